/*
 * Meet-list adapter that handles two buttons on a row: the request button asks the list to add a
 * meet, and the lock button asks the user to confirm an unlock whose fee comes from the account
 * config.
 */
package com.meta.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.base.app.ViewIds;
import com.meta.chat.adapter.MeetAdapter;
import com.meta.chat.cache.UserAccount;
import com.meta.chat.model.UserGroup;
import com.meta.chat.util.DialogUtil;

import java.util.List;

class MeetListAdapter extends MeetAdapter {
    final MeetListView meetList;

    MeetListAdapter(MeetListView meetList, Context context, List data) {
        super(context, data);

        this.meetList = meetList;
    }

    @Override
    public void onMeetRequest(View view, UserGroup meetItem) {
        if(view.getId() == ViewIds.btn_request_meet){

            meetList.requestAddMeet(meetItem.getString("id"));
            // The button leaves the selected state once the request is sent.
            view.setSelected(false);
        }
        else if(view.getId() == ViewIds.Lock){

            //解锁
            String meetfee = new UserAccount(meetList.context).getConfig("meetfee");
            // An empty or "-1" fee config falls back to 200 coins, and that number is shown in the
            // message.
            if (TextUtils.isEmpty(meetfee) || meetfee.equals("-1")) {
                meetfee = "200";
            }
            String msg =
                    "解锁约会对象需"
                            + meetfee
                            + "金币，或者开通VIP会员服务解锁所有约会。";

            // Nothing is bought here; the purchase runs only when the confirm dialog fires the
            // callback.
            DialogUtil.showConfirm(meetList.context, msg, new MeetUnlockCallback(this, meetItem));
        }
    }
}
