/*
 * Runs a shake-to-match home screen. initData binds the views and gets the sensor manager,
 * vibrator and a one-stream sound pool. initListeners registers this screen for service messages
 * and app broadcasts, dispatches an update check, and sets the unread badge and ringtone toggle.
 * Accelerometer events arrive only between onResume and onPause; a strong enough one dispatches a
 * "Shake" request, latches shakeTriggered and starts an animation thread, while animateLayers
 * slides the top and bottom panels. Incoming service messages in handle() write unread and
 * card/VIP flags to the account preferences, and onDestroy undoes the registrations made in
 * initListeners.
 */
package com.meta.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.R;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.ImageCache;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.JsonMessage;
import com.meta.chat.model.UserProfile;
import com.meta.chat.model.VersionInfo;
import com.meta.chat.view.AlertDialogBuilder;

public class ShakeChatActivity extends BaseActivity implements
        SensorEventListener, View.OnClickListener, com.meta.chat.ice.MessageListener {

    private LinearLayout topLayout, bottomLayout;
    LinearLayout userInfoLayout;
    TextView msgCountView, userNameView, userIdView;
    private SensorManager sensorManager = null;
    ImageView topLine, bottomLine, myPhoto, musicButton;
    /**
     * Latch that makes onSensorChanged ignore every later jolt once a shake request has gone out;
     * no method in this class sets it back to false.
     */
    boolean shakeTriggered = false;
    Vibrator vibrator = null;
    /**
     * Built in the constructor so the same receiver object is registered in initListeners and
     * unregistered in onDestroy.
     */
    BroadcastReceiver receiver;

    UserAccount prefs;
    SoundPool soundPool;
    int soundId;

    public ShakeChatActivity() {
        receiver = new ShakeChatReceiver(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initData() {
        // Created before anything else because initListeners, toggleRingtone and reportPageView
        // all read it.
        prefs = new UserAccount(this);

        musicButton = (ImageView) findViewById(R.id.iv_music);
        msgCountView = (TextView) findViewById(R.id.tv_icon_msg);
        findViewById(R.id.view_icon_get).setOnClickListener(this);
        findViewById(R.id.view_icon_msg).setOnClickListener(this);
        findViewById(R.id.view_icon_my).setOnClickListener(this);
        musicButton.setOnClickListener(this);

        userInfoLayout = (LinearLayout) findViewById(R.id.lay_userinfo);
        myPhoto = (ImageView) findViewById(R.id.iv_my_photo);
        userNameView = (TextView) findViewById(R.id.userNameTitle);
        userIdView = (TextView) findViewById(R.id.iuseridtxt);

        topLayout = (LinearLayout) findViewById(R.id.shake_top_layout);
        topLine = (ImageView) findViewById(R.id.shake_top_line);
        bottomLayout = (LinearLayout) findViewById(R.id.shake_bottom_layout);
        bottomLine = (ImageView) findViewById(R.id.shake_bottom_line);
        // Both divider lines start hidden.
        topLine.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // At most one sound plays at a time on the system stream; load returns the id at once
        // while decoding continues in the background, so soundId is valid before the sound is
        // ready.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(this, R.raw.weichat_audio, 1);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_shake_chat);
    }

    @Override
    protected boolean handleBackKey() {
        return false;
    }

    @Override
    protected void initListeners() {
        app = (MsApplication) getApplication();
        // With no app key, the bridge is initialised from the stored account and the service logs
        // in with the stored username before any dispatch below.
        if (TextUtils.isEmpty(BridgeHandler.getInstance().getAppKey())) {
            UserAccount account = new UserAccount(this);
            BridgeHandler.getInstance().init(account);
            app.getService().login(account.getUsername());
        }
        if (app.getService() != null) {
            app.getService().addListener(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.meta.chat.action.ta_changed");
        filter.addAction("com.meta.chat.action_updatedownload_complete");
        filter.addAction("com.meta.chat.action.visit_changed");
        filter.addAction("com.meta.chat.action.meet_changed");
        filter.addAction("com.meta.chat.action.app_changed");
        filter.addAction("com.meta.chat.action.account_changed");
        filter.addAction("com.meta.chat.action.uid_changed");
        // This registration is paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, filter);
        // The update check's reply is handled by UpdateResponseListener, not by this activity.
        ResultHandler ag = new ResultHandler(this, new UpdateResponseListener(this), "getUpdate");
        BridgeHandler.getInstance().dispatch(ag);

        updateMsgCount();
        refreshMeet();
        refreshHall();
        reportPageView();
        // An unset "tip_ring" reads as 0 and leaves the button deselected; any non-zero value
        // selects it.
        if (prefs.getInt("tip_ring", 0) == 0) {
            musicButton.setSelected(false);
        } else {
            musicButton.setSelected(true);
        }

    }

    /**
     * Flips the stored flag between 0 and 1 and keeps the button's selected state in step; for
     * example, a stored 0 becomes 1 and the button shows as selected.
     */
    protected void toggleRingtone() {
        if (prefs.getInt("tip_ring", 0) == 0) {
            prefs.putInt("tip_ring", 1);
            musicButton.setSelected(true);
        } else {
            prefs.putInt("tip_ring", 0);
            musicButton.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_icon_get:
                Intent int1 = new Intent(this, ShakeHistoryActivity.class);
                startActivity(int1);
                break;
            case R.id.view_icon_msg:
                Intent it2 = new Intent(this, MessageActivity.class);
                startActivity(it2);
                break;
            case R.id.view_icon_my:
                startActivity(new Intent(this, MeActivity.class));
                break;
            case R.id.iv_music:
                toggleRingtone();
                break;
        }
    }

    /**
     * A count of 3 shows "3"; a count of 0 hides the badge with INVISIBLE, so it still keeps its
     * layout space.
     */
    final void updateMsgCount() {
        int count = MsApplication.getInstance().getHelper().getUnreadCount();
        msgCountView.setText(new StringBuilder(String.valueOf(count)).toString());
        if (count == 0) {
            msgCountView.setVisibility(View.INVISIBLE);
        } else {
            msgCountView.setVisibility(View.VISIBLE);
        }
    }

    final void refreshMeet() {

    }

    final void refreshHall() {

    }

    /**
     * Evicts the 40-pixel variant of the user's own photo from the memory cache, keyed as "px=40&"
     * plus the photo URL, so the next display loads it again.
     */
    final void reportPageView() {
        ImageCache.getInstance(this).removeMemory(
                "px=40&"
                        + UserProfile.buildImageUrl(prefs.getUsername()));
        prefs.getUserInfo().isProstateTwo().booleanValue();
    }

    Boolean checkFlag(int flat) {
        return false;
    }

    final void clearShakeState() {

    }

    @Override
    public void handle(JsonMessage message) {
        int msgType = message.getMsgType();
        String oid = message.getName();
        String jid = message.getTargetName();
        int nameColor = message.getTagType();
        String nameTag = message.getTagTitle();
        String sighTag = message.getTagSubtitle();
        // This local shadows the prefs field, so the writes below go through a fresh UserAccount.
        UserAccount prefs = new UserAccount(this);

        // Because of the else-if, a message with meet set to "1" never sets hall_unread, even when
        // it is type 6 in room 0.
        if (message.getOptionParams().getString("meet").equals("1")) {
            prefs.putInt("meet_unread", 1);
            refreshMeet();
        } else if (message.getMsgType() == 6 && message.getRoom() == 0) {
            prefs.putInt("hall_unread", 1);
            refreshHall();
        }

        // Only messages targeting "admin" change card state: pay "0" sets hascard, pay "2" sets
        // both isvip and hascard, and both clear stored chats; any other pay value changes
        // nothing.
        if (message.getTargetName().equals("admin")) {

            if (message.getOptionParams().getString("pay").equals("0")) {
                prefs.putString("hascard", "true");
                MsApplication.getInstance().getHelper().clearChats();
            } else if (message.getOptionParams().getString("pay").equals("2")) {
                prefs.putString("isvip", "true");
                prefs.putString("hascard", "true");
                MsApplication.getInstance().getHelper().clearChats();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops accelerometer callbacks while the screen is in the background; onResume registers
        // them again.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onDestroy() {
        // The receiver and service listener come off before the base class is destroyed.
        unregisterReceiver(receiver);
        if (app.getService() != null) {
            app.getService().removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        // Readings are in m/s² and include gravity, about 9.8 on the resting axis, so a still
        // phone stays under 17. A reading of (3, -18.2, 4) passes on the y axis.
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // a strong jolt on any axis counts as one shake until the flag is reset
            if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math
                    .abs(values[2]) > 17) && !shakeTriggered) {
                // The request goes out before the latch is set; both happen in one callback, so a
                // second event cannot arrive in between.
                sendShakeRequest();
                shakeTriggered = true;
                new ShakeChatAnimThread(this).start();
            }
        }
    }

    private void sendShakeRequest() {
        ResultHandler ag = new ResultHandler(this, new ShakeResponseListener(this), "Shake");
        BridgeHandler.getInstance().dispatch(ag);
    }

    /**
     * The loading dialog is shown before "GetShaker" is dispatched; the reply goes to
     * GetShakerResponseListener.
     */
    final void requestShaker() {
        showLoadingDialog();
        ResultHandler ag = new ResultHandler(this, new GetShakerResponseListener(this), "GetShaker");
        BridgeHandler.getInstance().dispatch(ag);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Offsets are fractions of each panel's own height. Closing moves the top panel from 0 to -0.5
     * and the bottom panel from 0 to 0.5; opening runs from those positions back to 0. Fill-after
     * keeps each 200 ms move at its end position, and only the opening run gets an end listener.
     */
    void animateLayers(boolean isOpen) {
        float topy0 = 0.0f;
        float topy1 = -0.5f;
        float boty0 = 0.0f;
        float boty1 = 0.5f;
        if (isOpen) {
            topy0 = -0.5f;
            topy1 = 0.0f;
            boty0 = 0.5f;
            boty1 = 0.0f;
        }
        TranslateAnimation topAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, topy0,
                Animation.RELATIVE_TO_SELF, topy1);
        topAnimation.setDuration(200);
        topAnimation.setFillAfter(true);

        TranslateAnimation bottomAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, boty0,
                Animation.RELATIVE_TO_SELF, boty1);
        bottomAnimation.setDuration(200);
        bottomAnimation.setFillAfter(true);

        if (isOpen) {
            bottomAnimation.setAnimationListener(new AnimationEndListener(this));
        }
        bottomLayout.startAnimation(bottomAnimation);
        topLayout.startAnimation(topAnimation);
    }

    /**
     * The version's description is appended to the message; the positive button hands vInfo to
     * ChatUpdateListener and the negative button to ChatExitListener.
     */
    public void showUpdateDialog(VersionInfo vInfo) {
        AlertDialogBuilder alert = new AlertDialogBuilder(this).setTitleText("更新提示");
        alert.setMessage("发现新版本！" + vInfo.getDescription());
        alert.setPositiveButton("更新", new ChatUpdateListener(this, vInfo));
        alert.setNegativeButton("以后再说", new ChatExitListener(this, vInfo));
        alert.show();
    }

}
