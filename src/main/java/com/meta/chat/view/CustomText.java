/*
 * A TextView that keeps the caller's raw text and displays a Spanned built from it. Newlines
 * become <br/>, and characters that fall in the accepted byte ranges become img tags rendered
 * through a shared RichTextImageGetter. getText returns the stored raw text; subclasses reach the
 * real buffer through getSuperText and setSuperText. decodeFaces reverses the img-tag encoding
 * back into characters.
 */
package com.meta.chat.view;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomText extends TextView {

	/**
	 * Static but assigned in every constructor, so it holds the context of the most recently built
	 * view.
	 */
	private static Context context;
	private CharSequence text = "";
	private Pattern facePattern;
	/**
	 * Shared by all instances and replaced on each construction; setText recreates it if it is
	 * still null.
	 */
	static Html.ImageGetter imageGetter;

	public CustomText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Matches img tags whose quoted src is exactly four hex digits, capturing the digits.
		facePattern = Pattern.compile("<img src=\"([0-9A-Fa-f]{4})\">");
		imageGetter = new RichTextImageGetter(context);
	}

	public CustomText(Context context) {
		this(context, null);
	}

	public CustomText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Uses the NORMAL buffer type, which CustomEditText overrides to EDITABLE.
	 */
	public void setText(String text) {
		setText(text, BufferType.NORMAL);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (imageGetter == null) {
			imageGetter = new RichTextImageGetter(context);
		}
		this.text = text;
		// Null or "" calls the onTextCleared hook and sets the text unparsed; anything else is
		// parsed into spans first.
		if (this.text != null && !this.text.equals("")) {
			Spanned spanned = toSpanned(this.text.toString());
			super.setText(spanned, type);
			// When the view is enabled and the buffer is Editable, the cursor moves to the end of
			// the new text.
			if (isEnabled()) {
				CharSequence charSequence = super.getText();
				if (charSequence instanceof Editable) {
					Selection.setSelection((Editable) charSequence,
							charSequence.length());
				}
			}
		} else {
			onTextCleared();
			super.setText(this.text, type);
		}
	}
	
	protected void onTextCleared() {
	}

	private Spanned toSpanned(String source) {
		// Only when links are clickable: text containing "<a" turns auto-linking off and uses
		// LinkMovementMethod so its anchors respond; other text auto-links web URLs, phone numbers
		// and map addresses.
		if (getLinksClickable()) {
			if (source.indexOf("<a") != -1) {
				setAutoLinkMask(0);
				setMovementMethod(LinkMovementMethod.getInstance());
			} else {
				setAutoLinkMask(Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
			}
		}
		return parseFaces(source, true);
	}

	/**
	 * Goes through the characters one at a time: newline becomes <br/>; Basic Latin and
	 * halfwidth/fullwidth forms are copied; other characters go to appendFaceIfMatch, and i counts
	 * the matches. Copied '<' characters are not escaped, so markup in the source is interpreted.
	 * Any exception ends the loop, and whatever was built so far is still parsed.
	 */
	public Spanned parseFaces(String source, boolean isSendv) {
		Spanned result = null;
		if (source == null) {
			result = null;
		} else {
			StringBuilder sb = new StringBuilder();
			try {
				int i = 0;
				char[] srcChars = source.toCharArray();
				for (int j = 0; j < srcChars.length; j++) {
					if (srcChars[j] == '\n') {
						sb.append("<br/>");
						continue;
					}
					Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(srcChars[j]);
					if (unicodeBlock == Character.UnicodeBlock.BASIC_LATIN) {
						sb.append(srcChars[j]);
					} else if (unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
						sb.append(srcChars[j]);
					} else if (appendFaceIfMatch(String.valueOf(srcChars[j]).getBytes("unicode"), sb, srcChars[j], isSendv, i)) {
						i++;
					} else {
						sb.append(srcChars[j]);
					}
				}
			} catch (Exception e) {
			}
			result = Html.fromHtml(sb.toString(), imageGetter, null);
		}
		return result;
	}

	//表情图片库不连续，判断条件比较繁琐
	private boolean appendFaceIfMatch(byte[] bytes, StringBuilder sb, char b, boolean isSend, int faceCount) {
		// Only encodings of two or four bytes are tested. With four, bytes[3] and bytes[2] are
		// used; with two, bytes[0] and bytes[1]. Each accepted high byte has its own upper limit
		// for the low byte, and every range starts at 0x1.
		if (bytes.length == 2 || bytes.length == 4) {
			byte highByte;
			byte lowByte;
			if (bytes.length == 4) {
				highByte = bytes[3];
				lowByte = bytes[2];
			} else {
				highByte = bytes[0];
				lowByte = bytes[1];
			}
			switch (highByte) {
			case (byte) 0xE0:
			case (byte) 0xE1:
				if (lowByte >= 0x1 && lowByte <= 0x5a) {
					appendFace(sb, b, isSend, faceCount);
					return true;
				}
				break;
			case (byte) 0xE2:
				if (lowByte >= 0x1 && lowByte <= 0x53) {
					appendFace(sb, b, isSend, faceCount);
					return true;
				}
				break;
			case (byte) 0xE3:
				if (lowByte >= 0x1 && lowByte <= 0x4d) {
					appendFace(sb, b, isSend, faceCount);
					return true;
				}
				break;
			case (byte) 0xE4:
				if (lowByte >= 0x1 && lowByte <= 0x4c) {
					appendFace(sb, b, isSend, faceCount);
					return true;
				}
				break;
			case (byte) 0xE5:
				if (lowByte >= 0x1 && lowByte <= 0x37) {
					appendFace(sb, b, isSend, faceCount);
					return true;
				}
				break;
			}
		}
		return false;
	}

	/**
	 * isSend appends an img tag holding the character's hex code, e.g. char 0x1234 becomes "<img
	 * src=1234>"; otherwise a fixed placeholder text is appended.
	 */
	private static void appendFace(StringBuilder sb, char b, boolean isSend, int faceCount) {
		final int maxCount = 50;
		// faceCount 0 to 50 are written, so 51 faces appear. Past that, nothing is appended, but
		// the caller still counts a match, so the character is dropped.
		if (faceCount <= maxCount) {
			if (isSend) {
				sb.append("<img src=")
				.append(Integer.toHexString(b))
				.append(">");
			} else {
				sb.append("[表情]");
			}
		}
	}
	
	@Override
	public CharSequence getText() {
		// Returns the raw text last passed to setText, not the displayed spans.
		return text;
	}

	public Editable getSuperText() {
		return (Editable) super.getText();
	}

	void setSuperText(CharSequence text) {
		super.setText(text, BufferType.EDITABLE);
	}

	/**
	 * Each matched tag is replaced by the character its four hex digits encode, e.g. <img
	 * src="004a"> becomes "J". Every copy of that exact tag is replaced at once, and tags of a
	 * single letter such as <p> or </b> are removed. Null or empty input is returned unchanged.
	 */
	public String decodeFaces(String source) {
		if (source == null || source.equals("")) {
			return source;
		}
		Matcher matcher = facePattern.matcher(source);
		while (matcher.find()) {
			char emoij = (char) Integer.parseInt(matcher.group(1), 16);
			source = source.replace(matcher.group(), String.valueOf(emoij));
		}
		source = source.replaceAll("<[a-zA-Z]>", "").replaceAll("</[a-zA-Z]>", "");
		return source;
	}

}
