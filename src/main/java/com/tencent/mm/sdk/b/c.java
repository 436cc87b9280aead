/*
 * Writes to the Android log only while b.level is at most a per-method limit: d logs as info up to
 * 2, e as debug up to 1, and f as error up to 4.
 */
package com.tencent.mm.sdk.b;

import android.util.Log;

final class c implements b.a {
	@Override
	public final int b() {
		return b.level;
	}

	@Override
	public final void d(final String tag, final String msg) {
		if (b.level <= 2)
			Log.i(tag, msg);
	}

	@Override
	public final void e(final String tag, final String msg) {
		if (b.level <= 1)
			Log.d(tag, msg);
	}

	@Override
	public final void f(final String tag, final String msg) {
		if (b.level <= 4)
			Log.e(tag, msg);
	}
}
