/*
 * Holds the views of one chat row so a recycled row can be refilled without new lookups;
 * VoicePlayListener hands one, with its timeText, to the adapter's playVoice.
 */
package com.meta.chat.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meta.chat.view.CustomText;

class ChatItemHolder {
    TextView nameText;
    TextView timeText;
    TextView durationText;
    CustomText contentText;
    ImageView avatar;
    ImageView playIcon;
    
    ImageView statusIcon;
    RelativeLayout contentLayout;
    LinearLayout bubble;
    
    ImageView levelIcon;
    ImageView vipIcon;
    ImageView badge;
    ImageView genderIcon;
    
    boolean selected;
}
