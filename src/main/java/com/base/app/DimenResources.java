/*
 * Gathers int constants named after layout measurements, such as margins, paddings, heights and
 * widths for activities, dialogs, title bars and menus, as static fields of a final class.
 * popmenu_width and popmenu_yoff are blank finals set in the static block. The rest are inline
 * constants.
 */
package com.base.app;

public final class DimenResources {
    public static final int activity_horizontal_margin = 2131230720;
    public static final int activity_vertical_margin = 2131230721;
    public static final int bankicon_padding = 2131230738;
    public static final int dialog_body_height = 2131230729;
    public static final int dialog_btn_margin = 2131230737;
    public static final int dialog_item_min_height = 2131230730;
    public static final int dialog_item_padding = 2131230731;
    public static final int dialog_margin = 2131230728;
    public static final int dialog_min_height = 2131230726;
    public static final int dialog_min_width = 2131230727;
    public static final int dialog_text_margin = 2131230732;
    public static final int head_frame_margin = 2131230725;
    public static final int head_size = 2131230724;
    public static final int list_min_height = 2131230733;
    public static final int padding_progressdialog = 2131230739;
    /**
     * This is set in the static block, not inline. Code that reads it therefore loads this class
     * at run time instead of having the value copied in, and it cannot be a switch case label.
     */
    public static final int popmenu_width;
    public static final int popmenu_yoff;
    public static final int title_btn_paddingleft = 2131230734;
    public static final int title_btn_paddingtop = 2131230735;
    public static final int titlebar_height = 2131230736;

    static {
        popmenu_width = 2131230722;
        popmenu_yoff = 2131230723;
    }
}
