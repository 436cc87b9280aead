/*
 * Renders a chat message, given as a list of JSON parts, as HTML in a TextView. setText(List)
 * turns each part into an HTML fragment: user mentions become " @name " text, plain text goes
 * through encodeText and its emoji table, and images become img tags. While building, it records
 * each mention's range in the rendered text, then lays clickable and coloured spans over those
 * ranges. Images load through a static Html.ImageGetter that every constructor replaces. Call
 * setOnPartClickListener before setText(List), because mention colours are read only while the
 * text is built.
 */
package com.meta.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meta.chat.app.AppUrls;
import com.meta.chat.model.JsonParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class RichText extends TextView {
    /**
     * Static, so every RichText shares the getter made by the most recently built instance, along
     * with that instance's Context.
     */
    static Html.ImageGetter imageGetter;
    SelectionCallback selectionCallback;
    private Context context;
    private Pattern pattern = Pattern.compile("<img src=\"([0-9A-Fa-f]{4})\">");

    public RichText(Context context) {
        this(context, null);
        context = this.context;
    }

    public RichText(Context context, AttributeSet set) {
        this(context, set, 0);
        context = this.context;
    }

    public RichText(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        imageGetter = new RichTextImageGetter(context);
    }

    /**
     * Each part's type field picks how it is encoded. Parts of any other type append their text
     * field unchanged.
     */
    public void setText(List parts) {
        Map spanRange = new HashMap();
        String content = "";
        int startIndex = 0;
        Iterator iter = parts.iterator();
        while (iter.hasNext()) {
            JsonParams part = (JsonParams) iter.next();
            String type = part.getString("type");
            String value = part.getString("text");
            if (type.equals("user")) {
                String display = " @" + value + " ";
                // The range is measured before HTML encoding, so it covers the rendered text. With
                // startIndex 5 and name "bob", display is " @bob " (6 chars) and the range is
                // [5,10]. setSpan treats the end as exclusive, so the span covers chars 5 to 9 and
                // leaves the trailing space out.
                spanRange.put(part, new int[]{startIndex, (display.length() + startIndex) - 1});
                value = " @" + TextUtils.htmlEncode(value) + " ";
            } else if (type.equals("text")) {
                value = encodeText(value, true);
            } else if (type.equals("image")) {
                String imageUrl = part.getString("src");
                // When src is empty, value keeps the part's text field unchanged.
                if (imageUrl.length() > 0) {
                    if(imageUrl.startsWith("http://") || imageUrl.startsWith("https://")){
                        // Absolute http(s) URLs are used as given. Any other src is prefixed with
                        // AppUrls.BASE_URL. Both are HTML-encoded so that a quote in the URL
                        // cannot end the attribute early.
                        value = "<img src=\"" + TextUtils.htmlEncode(imageUrl) + "\">";
                    }else{
                        value = "<img src=\"" + TextUtils.htmlEncode(AppUrls.BASE_URL + imageUrl)
                                + "\">";
                    }
                }
            }
            content = new StringBuilder(String.valueOf(content)).append(value).toString();
            // startIndex is the length of the text rendered so far, where the spans go.
            startIndex = Html.fromHtml(content).length();
        }
        // Only this final parse uses the image getter. The per-part length measurement above
        // parses without it.
        SpannableString richText = new SpannableString(Html.fromHtml(content, imageGetter, null));
        for (JsonParams part : (Set<JsonParams>) spanRange.keySet()) {
            int start = ((int[]) spanRange.get(part))[0];
            int end = ((int[]) spanRange.get(part))[1];
            // spanRange only ever receives user parts, so this test holds for every entry.
            if (part.getString("type").equals("user")) {
                // Text typed at the end of the range is taken into the span.
                richText.setSpan(makeUserSpan(part), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // Opaque blue is used when no callback is set.
                int color = Color.BLUE;
                if (selectionCallback != null) {
                    // Whatever int the callback's indexOf returns is used directly as the ARGB
                    // colour.
                    color = selectionCallback.indexOf(part);
                }
                richText.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        // Without LinkMovementMethod, taps are not delivered to the ClickableSpans.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(richText);
    }

    public ClickableSpan makeUserSpan(JsonParams part) {
        return new LinkClickSpan(this, part);
    }

    public void setOnPartClickListener(SelectionCallback callback) {
        selectionCallback = callback;
    }

    /**
     * Walks the input one UTF-16 char at a time. Newlines become <br/>, Basic Latin chars are
     * HTML-escaped (so "<" becomes "&lt;"), and halfwidth/fullwidth forms pass through. Any other
     * char is checked against the emoji table and otherwise appended raw. If an exception is
     * thrown, the output built up to that point is returned.
     */
    public String encodeText(String input, boolean replacementImg) {
        if (input == null) {
            return null;
        }
        StringBuilder encoded = new StringBuilder();
        int emojiCount = 0;
        int i;
        try {
            char[] chars = input.toCharArray();
            for (i = 0; i < chars.length; i++) {
                if (chars[i] == '\n') {
                    encoded.append("<br/>");
                } else {
                    Character.UnicodeBlock block = Character.UnicodeBlock.of(chars[i]);
                    if (block == Character.UnicodeBlock.BASIC_LATIN) {
                        encoded.append(TextUtils.htmlEncode(String.valueOf(chars[i])));
                    } else if (block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
                        encoded.append(chars[i]);
                    } else {
                        // The char is encoded with the "unicode" charset. appendEmoji handles only
                        // 2- or 4-byte results; any other length means the char is appended as it
                        // is.
                        byte[] bytes = String.valueOf(chars[i]).getBytes("unicode");
                        // emojiCount is passed by value and only counted here. Once it is over
                        // 50, the emoji is still consumed, but appendEmojiTag writes nothing.
                        if (appendEmoji(bytes, encoded, chars[i], replacementImg,emojiCount)) {
                        	emojiCount++;
                            continue;
                        }
                        encoded.append(chars[i]);
                    }
                }
            }
        } catch (Exception e) {
        }
        return encoded.toString();
    }

    private boolean appendEmoji(byte[] bytes, StringBuilder builder, char c, boolean replacementImg, int emojiCount) {
        boolean consumed = false;
        // For a 4-byte result, bytes 3 and 2 are used in that order. For a 2-byte result, bytes 0
        // and 1 are used as they are. The first byte picks a case, and the second must fall in
        // that case's range for the char to count as consumed.
        if ((bytes.length == 2) || (bytes.length == 4)) {
            byte[] temp = new byte[2];
            if (bytes.length == 4) {
                temp[0] = bytes[3];
                temp[1] = bytes[2];
            } else {
                temp[0] = bytes[0];
                temp[1] = bytes[1];
            }
            switch (temp[0]) {
                case -32:
                case -31:
                    if ((temp[1] >= 1) && (temp[1] <= 90)) {
                        appendEmojiTag(builder, c, replacementImg, emojiCount);
                        consumed = true;
                    }
                    break;
                case -30:
                    if ((temp[1] >= 1) && (temp[1] <= 83)) {
                        appendEmojiTag(builder, c, replacementImg, emojiCount);
                        consumed = true;
                    }
                    break;
                case -29:
                    if ((temp[1] >= 1) && (temp[1] <= 77)) {
                        appendEmojiTag(builder, c, replacementImg, emojiCount);
                        consumed = true;
                    }
                    break;
                case -28:
                    if ((temp[1] >= 1) && (temp[1] <= 76)) {
                        appendEmojiTag(builder, c, replacementImg, emojiCount);
                        consumed = true;
                    }
                    break;
                case -27:
                    if ((temp[1] >= 1) && (temp[1] <= 55)) {
                        appendEmojiTag(builder, c, replacementImg, emojiCount);
                        consumed = true;
                    }
            }
        }
        return consumed;
    }

    private static void appendEmojiTag(StringBuilder builder, char c, boolean replacementImg, int emojiCount) {
    	// Counts 0 through 50 pass this test, so at most 51 tags or placeholders are written per
    	// encodeText call.
    	if(emojiCount<=50){
		    if (replacementImg) {
		        builder.append("<img src=");
		        // Integer.toHexString gives lowercase digits with no leading zeros and no quotes,
		        // so char 0x00E9 would become <img src=e9>.
		        builder.append(Integer.toHexString(c));
		        builder.append(">");
		    } else {
		        // When images are not wanted, a fixed text placeholder stands in for each emoji.
		        builder.append("[表情]");
		    }
    	}
    }

    /**
     * BufferType.EDITABLE makes TextView hold the text as an Editable, so its spans can be changed
     * in place later.
     */
    void setSuperText(CharSequence s) {
        super.setText(s, BufferType.EDITABLE);
    }
}
