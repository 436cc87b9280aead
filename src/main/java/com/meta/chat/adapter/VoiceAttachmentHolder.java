/*
 * Keeps a row's title view and the attachment path it shows.
 */
package com.meta.chat.adapter;

import android.widget.TextView;

public class VoiceAttachmentHolder {
    TextView titleView;
    String path;
}
