/*
 * Unpacks strings that begin with "!" and returns other strings unchanged. A length before the
 * first "@" selects a segment that goes through r.a, and the rest is appended. Results are put in
 * s under the full input, and s is checked first.
 */
package com.tencent.mm.sdk.b;

import com.tencent.mm.a.a_2;

/**
 * 解析字符串，去混淆化
 */
public final class e {
	private a_2 r;
	private d s;

	public final String b(final String pack) {
		// text shown after "[td]" when unpacking fails
		String failed = pack;
		try {
			if (!pack.startsWith("!")) {
				return pack;
			}

			if (s.a(pack)) {
				return (String) s.get(pack);
			}

			String result = null;

			final String nobang = pack.substring(1);
			failed = nobang;
			final String[] parts = nobang.split("@");
			// split drops trailing empty strings, so "!5@" has one part and is returned as "5@"
			// without being stored.
			if (parts.length > 1) {
				final String lastPart = parts[0];
				// For example, "!3@abcXYZ" gives nobang "3@abcXYZ", seclen 3, secencode "abc" and
				// first "XYZ", so the result is r.a("abc") followed by "XYZ".
				final int seclen = Integer.valueOf(lastPart);
				final String secencode = nobang.substring(lastPart.length()
						+ 1, lastPart.length() + 1 + seclen);
				final String first = nobang.substring(seclen
						+ (lastPart.length() + 1));
				final String second = r.a(secencode);
				result = second + first;
				s.put(pack, result);
				return result;
			} else {
				return nobang;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// A null input fails at startsWith and gives "[td]null". A non-numeric prefix or a
			// length past the end gives "[td]" plus the text after "!".
			return "[td]" + failed;
		}
	}
}
