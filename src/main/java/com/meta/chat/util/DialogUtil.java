package com.meta.chat.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.meta.chat.view.AlertDialogBuilder;

public class DialogUtil {

	/**
	 * Asks to confirm a message; "确定" hands the callback a message, "取消" only closes.
	 */
	public static void showConfirm(Context context, String msg, final Handler.Callback callback) {
		new AlertDialogBuilder(context).setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.handleMessage(new Message());
					}
				}).setNegativeButton("取消", null).show();
	}
}
