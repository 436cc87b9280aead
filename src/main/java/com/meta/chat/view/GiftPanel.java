/*
 * Presents a full-screen prompt dialog with cancel, confirm and membership buttons, leaving the
 * meaning of a chosen option to subclasses through onOptionSelected. The constructor sets the
 * content and connects the buttons before sizing the window to the whole display. Every button tap
 * and every list item tap ends in dismiss. Before that, it either reports an option, opens the
 * payment screen, or does nothing (for cancel).
 */
package com.meta.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.base.app.ArrayResources;
import com.base.app.LayoutRes;
import com.base.app.StyleRes;
import com.base.app.ViewIds;
import com.meta.chat.app.AppUrls;
import com.meta.chat.app.MsApplication;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.util.Logger;

public abstract class GiftPanel extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private TextView tipView;

    public GiftPanel(Context context) {
        super(context, StyleRes.praise_dialog);
        this.context = context;
        setCancelable(true);
        setContentView(LayoutRes.dialog_chat_tips);
        initViews();
        // Width and height come from the full display, so the window covers the screen instead of
        // wrapping its content.
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        int height = windowManager.getDefaultDisplay().getHeight();
        int width = windowManager.getDefaultDisplay().getWidth();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        lp.height = height;
        getWindow().setAttributes(lp);
    }

    private void initViews() {
        // All three buttons share this dialog as their click listener, and onClick tells them
        // apart by view id.
        tipView = (TextView) findViewById(ViewIds.btn_cancel);
        tipView.setOnClickListener(this);
        ((TextView) findViewById(ViewIds.btn_ok)).setOnClickListener(this);

        ((TextView) findViewById(ViewIds.btn_vip)).setOnClickListener(this);

        // The tip text and the membership button label differ for app id "4", which gets service
        // wording instead of VIP wording.
        if (AppUrls.APP_ID.equals("4")) {
            ((TextView) findViewById(ViewIds.tip)).setText("送个礼物成为好友吧！或者开通服务可以查看所有人的私密信息哦！");
            ((TextView) findViewById(ViewIds.btn_vip)).setText("开通服务");
        } else {
            ((TextView) findViewById(ViewIds.tip)).setText("送个礼物成为好友吧！或者成为VIP可以查看所有人的私密信息哦！");
            ((TextView) findViewById(ViewIds.btn_vip)).setText("开通VIP");
        }

        try {
            if (new UserAccount(context).getUserInfo().getSex() == 384) {
                MsApplication
                        .getInstance()
                        .getResources()
                        .getStringArray(ArrayResources.arr_women);
            } else {
                MsApplication
                        .getInstance()
                        .getResources()
                        .getStringArray(ArrayResources.arr_man);
            }

        } catch (Exception e) {
            Logger.warn("ProfileView", e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm reports option 1, and the membership button opens the activity class returned by
        // getPayPageClass. Cancel falls through to the dismiss call alone.
        if (v.getId() == ViewIds.btn_ok) {
            onOptionSelected(1);
        } else if (v.getId() == ViewIds.btn_vip) {
            Intent inspected = new Intent(context, MsApplication.getInstance().getPayPageClass());
            context.startActivity(inspected);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the tapped list position directly as the option, so list position 1 and the
        // confirm button reach onOptionSelected with the same value.
        onOptionSelected(position);
        dismiss();
    }

    public abstract void onOptionSelected(int position);

}
