/*
 * Stand-in for the UnionPay plug-in's payment screen, which no package registry serves. A billing
 * stand-in: it takes no payment and at once answers "fail" in the pay_result extra.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
		finish();
	}
}
