/*
 * Keeps the photo view of one MeetUserAdapter row for reuse.
 */
package com.meta.chat.adapter;

import android.widget.ImageView;

public class MeetUserHolder {
    ImageView photo;
}
