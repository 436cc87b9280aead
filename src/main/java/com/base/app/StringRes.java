/*
 * Lists named int constants in alphabetical order by name, though not in numeric order. The 59
 * values fill the range 2131361792 to 2131361850 with no gap and no repeat. Because each is a
 * compile-time constant, callers hold a copy of the number and must be recompiled when it changes.
 */
package com.base.app;

public final class StringRes {
	/**
	 * Name order differs from value order: about_text is 2131361843, while the next field,
	 * action_settings, is 2131361793. Walking the fields in declaration order therefore yields
	 * unsorted numbers.
	 */
	public static final int about_text = 2131361843;

	public static final int action_settings = 2131361793;

	public static final int app = 2131361798;

	/**
	 * app_name holds the lowest value in the range, 2131361792.
	 */
	public static final int app_name = 2131361792;

	public static final int chatroom = 2131361803;

	public static final int copyright = 2131361794;

	public static final int forget = 2131361842;

	public static final int icon_acc = 2131361808;

	public static final int icon_app = 2131361815;

	public static final int icon_att_text = 2131361833;

	public static final int icon_back = 2131361807;

	public static final int icon_camera = 2131361826;

	public static final int icon_cart = 2131361810;

	/**
	 * StyleRes also has a field named icon_close, with a different value (2131427352), so
	 * references need the class name to pick the right one.
	 */
	public static final int icon_close = 2131361834;

	public static final int icon_edit = 2131361820;

	public static final int icon_face = 2131361823;

	public static final int icon_gift_text = 2131361830;

	public static final int icon_image = 2131361827;

	public static final int icon_info = 2131361818;

	public static final int icon_meet = 2131361814;

	public static final int icon_menu = 2131361806;

	public static final int icon_mic_send = 2131361828;

	public static final int icon_msg = 2131361813;

	public static final int icon_msg_text = 2131361832;

	public static final int icon_next = 2131361821;

	public static final int icon_next_text = 2131361831;

	public static final int icon_ok = 2131361811;

	public static final int icon_play = 2131361822;

	public static final int icon_plus = 2131361824;

	public static final int icon_reload = 2131361817;

	public static final int icon_right = 2131361825;

	public static final int icon_search = 2131361805;

	public static final int icon_set = 2131361816;

	public static final int icon_user = 2131361809;

	public static final int icon_wall = 2131361812;

	public static final int icon_xin = 2131361819;

	public static final int icon_xin_text = 2131361829;

	public static final int listenbook = 2131361804;

	public static final int loading = 2131361796;

	public static final int meetroom = 2131361802;

	public static final int message = 2131361797;

	public static final int net_unavailable_txt = 2131361841;

	public static final int pay_vip_tips = 2131361844;

	public static final int profile = 2131361801;

	/**
	 * The six pull_to_refresh_ values sit together from 2131361835 to 2131361840, with the header
	 * labels first and the footer labels after them.
	 */
	public static final int pull_to_refresh_footer_pull_label = 2131361839;

	public static final int pull_to_refresh_footer_refreshing_label = 2131361840;

	public static final int pull_to_refresh_footer_release_label = 2131361838;

	public static final int pull_to_refresh_pull_label = 2131361835;

	public static final int pull_to_refresh_refreshing_label = 2131361837;

	public static final int pull_to_refresh_release_label = 2131361836;

	public static final int settings = 2131361799;

	/**
	 * The str_ values occupy 2131361845 to 2131361850, starting with str_net_failed and ending
	 * with str_invalid_account at the top of the range.
	 */
	public static final int str_empty = 2131361846;

	public static final int str_failed = 2131361847;

	public static final int str_invalid_account = 2131361850;

	public static final int str_net_failed = 2131361845;

	public static final int str_net_timeout = 2131361848;

	public static final int str_not_login = 2131361849;

	public static final int supportphone = 2131361795;

	public static final int wall = 2131361800;
}
