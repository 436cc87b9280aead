/*
 * Stand-in for the UnionPay plug-in's UPPayAssistEx, which no package registry serves. A billing
 * stand-in: it opens the plug-in screen, which answers unpaid.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

	public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId,
			String sysProvider, String tn, String mode) {
		activity.startActivityForResult(new Intent(activity, payActivity).putExtra("tn", tn)
				.putExtra("mode", mode), 10);
		return 0;
	}
}
