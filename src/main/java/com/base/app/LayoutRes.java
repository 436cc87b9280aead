/*
 * Defines a flat table of named int constants with no methods or state. Each field is a
 * compile-time constant, so Java copies its value into any class that reads it, and a changed
 * number reaches those classes only when they are recompiled. Values rise with the alphabetical
 * order of the names, from 2130903040 to 2130903162, and no two fields share a value. Other code
 * uses these numbers only as identifiers, so the only thing that matters about them is whether two
 * are equal.
 */
package com.base.app;

/**
 * The class is final and has only static fields, so it is used purely through its constants and
 * holds nothing per instance.
 */
public final class LayoutRes {
	/**
	 * This is the lowest value in the table, and each later field is larger than the one before
	 * it.
	 */
	public static final int activity_account = 2130903040;

	public static final int activity_app = 2130903041;

	/**
	 * The numbers are not contiguous: activity_app is 2130903041 and this field is 2130903043, so
	 * adding one to an ID does not give the next one.
	 */
	public static final int activity_chat = 2130903043;

	public static final int activity_chat_room = 2130903044;

	public static final int activity_contents = 2130903045;

	public static final int activity_detail = 2130903046;

	public static final int activity_feedback = 2130903047;

	public static final int activity_goods = 2130903048;

	public static final int activity_login = 2130903049;

	public static final int activity_main = 2130903050;

	public static final int activity_manage = 2130903051;

	public static final int activity_master = 2130903052;

	/**
	 * Another value is skipped here: activity_master is 2130903052 and activity_meet_edit is
	 * 2130903054, so 2130903053 is not used.
	 */
	public static final int activity_meet_edit = 2130903054;

	public static final int activity_meet_launch = 2130903055;

	public static final int activity_meet_room = 2130903056;

	public static final int activity_message = 2130903057;

	public static final int activity_pay = 2130903058;

	public static final int activity_pay_bank = 2130903059;

	public static final int activity_pay_package = 2130903060;

	public static final int activity_pay_type = 2130903061;

	public static final int activity_pay_vip = 2130903062;

	public static final int activity_profile = 2130903063;

	public static final int activity_profile_ta = 2130903064;

	public static final int activity_profile_ta_more = 2130903065;

	public static final int activity_regist = 2130903066;

	public static final int activity_server_type = 2130903067;

	public static final int activity_settings = 2130903068;

	public static final int activity_settings_account = 2130903069;

	/**
	 * This is the widest gap among the activity_ names: activity_settings_account is 2130903069
	 * and activity_shop is 2130903074, so the four numbers between them are unassigned.
	 */
	public static final int activity_shop = 2130903074;

	public static final int activity_splash = 2130903075;

	public static final int activity_wall = 2130903076;

	public static final int activity_wall_list = 2130903077;

	/**
	 * The dialog_ names start right after the last activity_ entry (2130903077, then 2130903078).
	 * Between dialog_base and dialog_chat_tips, the values 2130903079 and 2130903080 are skipped.
	 */
	public static final int dialog_base = 2130903078;

	public static final int dialog_chat_tips = 2130903081;

	public static final int dialog_goods = 2130903082;

	public static final int dialog_goods_info = 2130903083;

	public static final int dialog_list = 2130903084;

	public static final int dialog_list_item = 2130903085;

	public static final int dialog_list_long_item = 2130903086;

	public static final int dialog_mobile_number = 2130903087;

	public static final int dialog_praise = 2130903088;

	public static final int dialog_profile = 2130903089;

	public static final int dialog_profile_name = 2130903090;

	public static final int dialog_profile_ta = 2130903091;

	public static final int dialog_progress = 2130903092;

	public static final int dialog_search = 2130903093;

	public static final int dialog_text = 2130903094;

	public static final int face_layout = 2130903095;

	public static final int gloable_msg_tip = 2130903096;

	public static final int guide_item = 2130903097;

	public static final int item_alum = 2130903098;

	public static final int item_award = 2130903099;

	public static final int item_bank = 2130903100;

	public static final int item_chat_letter = 2130903101;

	public static final int item_chat_letter_receiver = 2130903102;

	public static final int item_chat_letter_send = 2130903103;

	public static final int item_chat_receiver = 2130903104;

	public static final int item_chat_send = 2130903105;

	public static final int item_chat_time = 2130903106;

	public static final int item_chatroom_receiver = 2130903107;

	public static final int item_content = 2130903108;

	public static final int item_gift = 2130903109;

	public static final int item_goods = 2130903110;

	public static final int item_goods_package = 2130903111;

	/**
	 * item_goods_package is 2130903111 and item_meet is 2130903116, so four numbers between them
	 * are unassigned.
	 */
	public static final int item_meet = 2130903116;

	public static final int item_meet_user = 2130903117;

	public static final int item_message_ta = 2130903118;

	public static final int item_message_visit = 2130903119;

	public static final int item_praise = 2130903120;

	public static final int item_shop_good = 2130903121;

	public static final int item_tab = 2130903122;

	public static final int item_usergood = 2130903123;

	public static final int item_userspan = 2130903124;

	public static final int item_voice_att_content = 2130903125;

	public static final int item_wall = 2130903126;

	public static final int item_wall_list = 2130903127;

	/**
	 * One value is skipped here: item_wall_list is 2130903127 and this field is 2130903129.
	 */
	public static final int layout_download = 2130903129;

	public static final int layout_voice_notification = 2130903130;

	public static final int mic_layout = 2130903131;

	public static final int ms_nt_view = 2130903132;

	public static final int nt_remote_view = 2130903133;

	public static final int pager = 2130903134;

	public static final int pay_bankcard = 2130903135;

	public static final int pay_bankcardedit = 2130903136;

	public static final int pay_creditcard = 2130903137;

	public static final int pay_phonecard = 2130903138;

	public static final int profile_gift = 2130903139;

	public static final int profile_me = 2130903140;

	public static final int profile_myinfo = 2130903141;

	/**
	 * profile_myinfo is 2130903141 and profile_ta is 2130903143, so one number is skipped.
	 */
	public static final int profile_ta = 2130903143;

	public static final int profile_ta_award = 2130903144;

	public static final int profile_userinfo = 2130903145;

	public static final int refresh_footer = 2130903146;

	public static final int refresh_header = 2130903147;

	public static final int view_app_tip = 2130903148;

	public static final int view_face = 2130903149;

	public static final int view_image_pager = 2130903150;

	public static final int view_meet_list = 2130903151;

	public static final int view_menu = 2130903152;

	public static final int view_menu_item = 2130903153;

	public static final int view_mygoods = 2130903154;

	public static final int view_profile = 2130903155;

	public static final int view_profile_photo = 2130903156;

	public static final int view_seekbar = 2130903157;

	public static final int view_send = 2130903158;

	public static final int view_send_extra = 2130903159;

	public static final int view_tab = 2130903160;

	public static final int web_activity = 2130903161;

	/**
	 * This is the highest value. The 109 fields span the 123 numbers from 2130903040 to
	 * 2130903162, and the 14 skipped numbers account for the difference, so the field count cannot
	 * be worked out from the two ends.
	 */
	public static final int wheel_view = 2130903162;
}
