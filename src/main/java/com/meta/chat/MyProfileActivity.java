/*
 * Shows and edits the signed-in user's profile. initViews sets the layout; initData binds views
 * and listeners; initListeners shows a loading dialog and requests the profile through
 * BridgeHandler. The reply arrives in onMessage under the action "getUserInfo" and fills the name,
 * id, gender, profile view and, for most app ids, the photo view. A nickname change arrives there
 * as "setUserinfo". Both edit buttons start editors with the last profile JSON under request code
 * 1000, and onActivityResult rebuilds the profile from their "u" extra. For app ids 4, 6 and 9 the
 * photo view is never looked up, and each later photo call is skipped under the same id check.
 */
package com.meta.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.LayoutRes;
import com.base.app.StringRes;
import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.bridge.BridgeHandler;
import com.meta.chat.bridge.MessageListener;
import com.meta.chat.bridge.ResultHandler;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.util.Logger;
import com.meta.chat.model.UserProfile;
import com.meta.chat.view.ProfileView;
import com.meta.chat.view.ProfileViewPhoto;

/**我的资料 页面
 * 1、设置 头像： 通过 ProfileViewPhoto 实现
 * 2、设置个人资料按钮：修改个人信息（携带json）、修改照片(携带json)  跳转到对应编辑 界面
 * 3、设置昵称：通过 MyProfileNameDialog 实现
 */
@SuppressLint("SimpleDateFormat")
public class MyProfileActivity extends MasterActivity implements View.OnClickListener, MessageListener
{
    /**
     * Filled from the loaded profile and again after a successful rename.
     */
    TextView nameText;

    private TextView editNameButton;

    private TextView idText;
    private TextView genderText;

    ProfileView profileView;

    ProfileViewPhoto photoView;

    /**
     * Local store in which a successful rename is saved under the key "name".
     */
    UserAccount userInfoStore;


    UserProfile userInfo;
    /**
     * Nickname that a successful setUserinfo reply copies into the view, the store and the result
     * intent.
     */
    String newName = "";
    /**
     * Raw JSON of the last loaded or edited profile, passed as the "userInfo" extra to both
     * editors; it is empty until getUserInfo succeeds.
     */
    String userInfoJson = "";

    @Override
    public void onClick(View paramView)
    {
        if (paramView.getId() == ViewIds.iv_edit_name)
        {// 点击修改昵称
            new MyProfileNameDialog(this, this, nameText.getText().toString()).show();
        }
        else if(paramView.getId()==ViewIds.iv_edit_me){// 我的资料修改用户信息按钮
            Intent intent = new Intent(MyProfileActivity.this, MyProfileEditActivity.class);
            // Both editors use request code 1000, so onActivityResult treats their results alike.
            intent.putExtra("userInfo", userInfoJson);// 携带json

            // 跳转到用户资料编辑界面, onActivityResult -> 返回 设置结果resultCode=1
            startActivityForResult(intent, 1000);
        }
        else if(paramView.getId()==ViewIds.iv_edit_ta){ // 我的资料修改照片按钮
        	Intent intent = new Intent(this, TaProfileEditActivity.class);
        	intent.putExtra("userInfo", userInfoJson);

            // 跳转到用户资料编辑界面, onActivityResult -> 返回 设置结果resultCode=1
            startActivityForResult(intent, 1000);
        }
    }

    // 初始化基本数据
    @Override
    protected void initData()
    {
        // 1，昵称
        nameText = (TextView) findViewById(ViewIds.tv_uname);
        editNameButton = (TextView) findViewById(ViewIds.iv_edit_name);
        editNameButton.setOnClickListener(this);
        // 2、用户标识
        idText = (TextView) findViewById(ViewIds.iuseridtxt);
        // 3、性别
        genderText = (TextView) findViewById(ViewIds.sextxt);

        // 设置按钮点击监听
        profileView = (ProfileView) findViewById(ViewIds.profileView);
        // The profile view forwards its edit-button clicks to onClick here.
        profileView.setOnClickListenerEdit(this);

        // 这些 AppID 不设置头像
        if(AppUrls.APP_ID.equals("4") || AppUrls.APP_ID.equals("6") || AppUrls.APP_ID.equals("9")){
            // For these ids photoView stays null; the later uses at setUserPhoto and
            // handleActivityResult check the same ids first.
            profileView.setPermissions(true,true,false);

        }else{
            // 默认开放全部权限
            profileView.setPermissions(true,true,true);


            photoView = (ProfileViewPhoto) findViewById(ViewIds.profileViewPhoto);
            // 头像 更新 监听处理
            photoView.setPhotoChangedListener(new MyProfileCallback(this));
        }

        userInfoStore = new UserAccount(this);

        // 标题 我的资料
        setTitleText("我的资料");
        // 右上角购物车按钮 监听
        setRightButton(StringRes.icon_cart, new MyProfileClickListener(this));
    }

    @Override
    protected void initViews()
    {
        // The findViewById calls in initData rely on this layout already being set.
        setContentView(LayoutRes.activity_profile);
    }


    @Override
    protected void initListeners()
    {
        // onMessage hides the progress dialog first for any reply, success or not.
        showLoadingDialog();
        requestUserInfo();

    }

    @Override
    public void onMessage(int handle, Object message, String action)
    {
        hideProgressDialog();
        try
        {
            // The action string chooses the branch, and handle 1 marks success in both. Any
            // exception inside is logged, not rethrown.
            if (action.equals("setUserinfo"))     //设置昵称
            {
                if (handle == 1)
                {
                    // 成功，更新内存数据
                    nameText.setText(newName);

                    userInfoStore.putString("name", newName);

                    Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
                    // 返回新昵称
                    Intent intent = new Intent();
                    intent.putExtra("name", newName);
                    // Result code 1 with the "name" extra hands the new nickname back to whichever
                    // screen opened this one.
                    setResult(1, intent);
                }
                else
                    Toast.makeText(this, "设置失败", Toast.LENGTH_SHORT).show();
            }
            else if (action.equals("getUserInfo"))    // 获取用户信息
            {
                if (handle == 1)
                {
                    // The raw text is kept before parsing so the editors receive exactly what the
                    // server sent.
                    userInfoJson = message.toString();
                    // 构建 用户信息
                    userInfo = new UserProfile(message.toString());
                    // 这些 AppID 不设置头像
                    if(AppUrls.APP_ID.equals("4") || AppUrls.APP_ID.equals("6") || AppUrls.APP_ID.equals("9")){

                    }else{

                        photoView.setUserPhoto(userInfo);
                    }


                    // profile 用户数据
                    profileView.setUser(userInfo);

                    nameText.setText(userInfo.getName());
                    //性别 中间设置APP_ID
                    if (userInfo.getSex() == 384)
                    {
                        idText.setText(AppUrls.APP_ID+"7"+userInfo.getUserId());
                        genderText.setText("男");
                    }
                    else
                    {
                        idText.setText(AppUrls.APP_ID+"6"+userInfo.getUserId());
                        genderText.setText("女");
                    }
                }
            }

        }
        catch (Exception e)
        {
            Logger.error("MyProfileActivity", "processData() :" + e.toString());
        }
    }

    /**
     * 获取用户数据
     */
    private void requestUserInfo()
    {
        // The action name given here is the one onMessage receives with the reply.
        ResultHandler handler = new ResultHandler(this, this, "getUserInfo");
        handler.putExtra("username", BridgeHandler.getInstance().getAppKey());
        // Template in single-quoted JSON style whose braced placeholders are filled on the other
        // side of the bridge, with tagged nested sections for cond, tags, gifts, alum, Relate and
        // counter.
        handler.putExtra("format",
                "{'userid':'{userid}','username':'{username}','groupid':'{groupid}','name':'{name}','appid':'{appid}','mob':'{mob}','birthday':'{birthday  t=yyyy-MM-dd}','sex':'{sex}','height':'{height}','region':'{region}','native':'{native}','mar':'{mar}','edu':'{edu}','trade':'{trade}','incom':'{incom}','hous':'{hous}','car':'{car}','blood':'{blood}','part':'{part}','live':'{live}','trait':'{trait}','hobby':'{hobby}','profile':'{profile}','logindate':'{logindate}','totalview':'{totalview}','prostate':'{prostate}','hascard':'{card}','isvip':'{isvip}','cond':\"<cond>{'age1':'{age1}','age2':'{age2}','hei1':'{hei1}','hei2':'{hei2}','region':'{region}','native':'{native}','mar':'{mar}','trade':'{trade}','edu':'{edu}','incom':'{incom}','profile':'{profile}'}</cond>\",'tags':\"<tags>{'tag0':'{tag0}','tag1':'{tag1}','tag2':'{tag2}','tag3':'{tag3}','tag4':'{tag4}','tag5':'{tag5}','tag6':'{tag6}','tag7':'{tag7}','tag8':'{tag8}','tag9':'{tag9}','tag10':'{tag10}','tag11':'{tag11}','tag12':'{tag12}','tag13':'{tag13}','tag14':'{tag14}','tag15':'{tag15}','tag16':'{tag16}','tag17':'{tag17}','tag18':'{tag18}','tag19':'{tag19}','tag20':'{tag20}','tag21':'{tag21}'}</tags>\",'gifts':\"<gifts>{'qty':'{qty}',<good>'title':'{subject}','pic':'<ThumbnailAtt>{filepath}</ThumbnailAtt>'</good>},</gifts>\",'alum':\"<alum>{'item':'{item}'},</alum>\",'Relate':\"<Relate>{'fav':'{fav}','denys':'{denys}','msgs':'{msgs}'}</Relate>\"},'balance':'{balance}','counter':'{<counter>\"chat\":\"{count4}\"</counter>}'}");
        BridgeHandler.getInstance().dispatch(handler);
    }

    // 编辑页面返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Exceptions here, such as a missing "u" extra, are printed and the screen keeps its
        // current data.
        try {
            // 从个人资料设置 返回
            if(requestCode == 1000 && resultCode==1){
                // 更新用户资料
                userInfoJson = data.getStringExtra("u");
                // Only profileView is refreshed from the edited profile; nameText is left
                // unchanged.
                userInfo = new UserProfile(userInfoJson);
                profileView.setUser(userInfo);
            }
            if(AppUrls.APP_ID.equals("4") || AppUrls.APP_ID.equals("6") || AppUrls.APP_ID.equals("9")){}
            else{
                // 头像设置界面 返回
                photoView.handleActivityResult(requestCode, resultCode, data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理返回按钮
     */
    @Override
    protected boolean handleBackKey() {
        return false;
    }
}
