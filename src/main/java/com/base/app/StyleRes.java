/*
 * Names 26 int constants that fill the range 2131427328 to 2131427353 with no gap or repeat.
 * Declaration order does not follow the values.
 */
package com.base.app;

public final class StyleRes {
	public static final int AppBaseTheme = 2131427328;

	public static final int AppTheme = 2131427329;

	public static final int Default = 2131427331;

	public static final int MainTab = 2131427332;

	public static final int bar = 2131427333;

	public static final int custom_dialog = 2131427334;

	public static final int praise_dialog = 2131427335;

	/**
	 * dialog is 2131427330, which puts it between AppTheme and Default by value, although it is
	 * declared after praise_dialog.
	 */
	public static final int dialog = 2131427330;

	public static final int face_button = 2131427340;

	public static final int face_dialog = 2131427339;

	public static final int face_image = 2131427338;

	public static final int icon_arrow_right = 2131427350;

	/**
	 * Shares its name with StringRes.icon_close (2131361834) but not its value. If both classes'
	 * members are statically imported, a bare icon_close is ambiguous and will not compile.
	 */
	public static final int icon_close = 2131427352;

	public static final int line = 2131427353;

	public static final int meet_edit = 2131427343;

	public static final int meet_tab_bg = 2131427344;

	public static final int mydialog = 2131427337;

	public static final int nav_bar = 2131427346;

	public static final int nav_btn = 2131427349;

	public static final int nav_item = 2131427347;

	public static final int nav_title = 2131427348;

	public static final int pop_activity = 2131427336;

	public static final int progress_dialog = 2131427341;

	public static final int title = 2131427345;

	public static final int tool_item = 2131427351;

	public static final int view_padding = 2131427342;
}
