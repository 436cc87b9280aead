/*
 * An editable form of CustomText: its buffer is always an Editable, and its text can be changed in
 * place. Emoji are inserted as image spans through the shared imageGetter, and a per-view counter
 * caps how many can be added until the text is cleared. Cut, copy and paste are rewritten so that
 * the clipboard and pasted content pass through toPlainText. That method turns face image tags
 * back into characters and drops the other markup.
 */
package com.meta.chat.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.widget.Toast;

public class CustomEditText extends CustomText {

	/**
	 * Counts emoji added through insertEmoji; only onTextCleared resets it to zero.
	 */
	private int emojiCount;

	public CustomEditText(Context context) {
		this(context, null);
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLinksClickable(false);
	}

	@Override
	protected boolean getDefaultEditable() {
		return true;
	}

	@Override
	protected MovementMethod getDefaultMovementMethod() {
		return ArrowKeyMovementMethod.getInstance();
	}

	@Override
	public Editable getText() {
		// Returns the widget's real Editable buffer rather than the raw text CustomText stores, so
		// selections and edits act on the displayed spans.
		return getSuperText();
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Forces the EDITABLE buffer type whatever the caller asks for, so the Editable cast in
		// getSuperText holds.
		super.setText(text, BufferType.EDITABLE);
	}

	public void setSelection(int start) {
		Selection.setSelection(getText(), start);
	}

	@Override
	public void setEllipsize(TextUtils.TruncateAt ellipsis) {
		if (ellipsis == TextUtils.TruncateAt.MARQUEE) {
			throw new IllegalArgumentException(
					"EditText cannot use the ellipsize mode "
							+ "TextUtils.TruncateAt.MARQUEE");
		}
		super.setEllipsize(ellipsis);
	}

	public void insertEmoji(int emojiResId) {
		// The check runs before the increment, so counts 0 through 50 pass: the 51st insert still
		// succeeds and the 52nd shows the toast.
		if (emojiCount > 50) {
			Toast.makeText(getContext(), "你发送的表情过多", 1000).show();
		} else {
			try {
				// The resource entry name becomes the src of an img tag that imageGetter resolves
				// into a span; an unknown id throws NotFoundException, nothing is inserted and the
				// count is not raised.
				insertText(Html.fromHtml("<img src="
						+ getResources().getResourceEntryName(emojiResId) + ">",
						imageGetter, null));
				emojiCount++;
			} catch (Resources.NotFoundException e) {
			}
		}
	}

	@Override
	protected void onTextCleared() {
		emojiCount = 0;
	}

	/**
	 * Rebuilds the whole text as prefix, new text, suffix, so a selected range is replaced. For
	 * example, "abcd" with selection 1..3 and text "X" gives "aXd", with the cursor at 2.
	 */
	public void insertText(CharSequence text) {
		Editable editor = getText();
		// A negative selection offset, as when there is no selection, is treated as 0.
		int start = Math.max(getSelectionStart(), 0);
		CharSequence charSequence = editor.subSequence(
				Math.max(getSelectionEnd(), 0), editor.length());
		SpannableStringBuilder ssb = new SpannableStringBuilder("");
		ssb.append(editor.subSequence(0, start));
		ssb.append(text);
		int cursor = ssb.length();
		ssb.append(charSequence);
		// setSuperText skips CustomText's face parsing, so existing spans are kept as they are.
		setSuperText(ssb);
		setSelection(Math.min(cursor, getText().length()));
	}

	/**
	 * Removes the final character whatever the cursor position, then moves the cursor to the end;
	 * empty text is left untouched.
	 */
	public void deleteLast() {
		SpannableStringBuilder ssb = new SpannableStringBuilder("");
		ssb.append(getText());
		if (ssb.length() > 0) {
			ssb.delete(ssb.length() - 1, ssb.length());
			setSuperText(ssb);
			setSelection(ssb.length());
		}
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		// When focused, the range is the ordered selection; otherwise it spans the whole text.
		// Negative offsets are clamped to 0 below.
		int min = 0;
		int max = getSelectionStart();
		int selEnd = getSelectionEnd();
		Editable text = getText();
		boolean isFocused = isFocused();
		if (isFocused) {
			min = Math.min(max, selEnd);
			max = Math.max(max, selEnd);
		} else {
			max = text.length();
		}
		if (min < 0) {
			min = 0;
		}
		if (max < 0) {
			max = 0;
		}
		ClipboardManager clipboard = (ClipboardManager) getContext()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		boolean returnValue = true;
		switch (id) {
		case android.R.id.cut:
			// A cut with no selection takes the whole text.
			if (min == max) {
				min = 0;
				max = text.length();
			}
			clipboard.setText(toPlainText(text.subSequence(min, max)));
			text.delete(min, max);
			// Re-setting the remaining text runs it through CustomText's parsing again, as plain
			// text.
			setText(toPlainText(text));
			break;

		case android.R.id.copy:
			if (min == max) {
				min = 0;
				max = text.length();
			}
			clipboard.setText(toPlainText(text.subSequence(min, max)));
			break;

		case android.R.id.paste: {
			// The platform paste runs first; the result is then read back as plain text, cut to at
			// most 2000 characters and set again.
			super.onTextContextMenuItem(id);
			String txt = getTxt();
			if (txt != null) {
				CharSequence inputContent = txt.subSequence(0,
						Math.min(2000, txt.length()));
				setText(inputContent);
			}
			break;
		}
		default:
			returnValue = super.onTextContextMenuItem(id);
			break;
		}
		return returnValue;
	}

	public String getTxt() {
		return toPlainText(getText());
	}

	/**
	 * Html.toHtml serializes the spans, decodeFaces turns face img tags into characters, and
	 * Html.fromHtml strips the remaining markup. Trailing artifacts are then trimmed, so "abc "
	 * becomes "abc" and "abc \n\n" also becomes "abc". A null source returns null.
	 */
	private String toPlainText(CharSequence source) {
		String result = null;
		if (source == null) {
			result = null;
		} else {
			SpannedString editorSpannedString = new SpannedString(source);
			String html = Html.toHtml(editorSpannedString);
			html = decodeFaces(html);
			Spanned spanned = Html.fromHtml(html);
			result = spanned.toString();
			if (result.length() > 0) {
				if (result.charAt(result.length() - 1) == ' ') {
					result = result.substring(0, result.length() - 1);
				} else if (result.length() > 2 && result.charAt(result.length() - 1) == '\n' && result.charAt(result.length() - 2) == '\n' && result.charAt(result.length() - 3) == ' ') {
					result = result.substring(0, result.length() - 3);
				}
			}
		}
		return result;
	}
}
