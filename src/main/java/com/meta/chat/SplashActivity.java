/*
 * Shows the splash logo, then routes the user. initListeners posts SplashLoginRunnable for three
 * seconds later, and its result arrives in onMessage. Code 1 parses a profile, logs the service in
 * and opens the app's main activity; -3 opens registration; other codes show an error. In every
 * case SplashFinishRunnable is posted one second later.
 */
package com.meta.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.base.app.LayoutRes;
import com.base.app.ViewIds;
import com.meta.chat.app.MsApplication;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.AnimTextView;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends BaseActivity implements MessageListener {

    AnimTextView logoText;

    @Override
    public void onMessage(int resultCode, Object result, String tag) {
        switch (resultCode) {
            case 1:
                // The result string is parsed into a profile only to get the username for login.
                UserProfile profile = new UserProfile(result.toString());
                getService().login(profile.getUsername());
                Intent it = new Intent();
                it.setClass(this, MsApplication.getInstance().getMainActivityClass());
                startActivity(it);
                break;
            case -3:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            default:
                showErrorMessage(resultCode);
                break;
        }
        // Posted for every result code, so the next screen has a second to start before the
        // finishing runnable runs.
        new Handler().postDelayed(new SplashFinishRunnable(this), 1000L);
    }

    @Override
    protected boolean handleBackKey() {
        return false;
    }

    @Override
    protected void initData() {
        logoText = (AnimTextView) findViewById(ViewIds.anim);
        logoText.performClick();
        // Refreshes the analytics agent's online configuration at startup.
        MobclickAgent.updateOnlineConfig(this);
    }

    @Override
    protected void initViews() {
        setContentView(LayoutRes.activity_splash);
    }

    @Override
    protected void initListeners() {
        UserAccount prefs = new UserAccount(this);
        // The handler is created on the UI thread, so the login runnable runs there after 3000 ms.
        new Handler()
                .postDelayed(
                        new SplashLoginRunnable(this, prefs), 3000L);
    }


    final String getAvailableMemory() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is in bytes, and shifting right by 10 gives KiB; for example, 2147483648 bytes
        // becomes "2097152".
        return new StringBuilder(String.valueOf(mi.availMem >> 10)).toString();
    }

}
