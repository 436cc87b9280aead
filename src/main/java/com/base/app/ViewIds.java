/*
 * Named int constants that other code refers to by name; the class has no methods, no instance
 * state and no required call order. Every field is a public static final int set from a literal,
 * so each is a compile-time constant. Other classes get the literal copied in when they compile,
 * and the constants can serve as switch case labels. A changed value therefore reaches only code
 * recompiled after the change. The class is final with no declared constructor, so it gets a
 * public default one whose instances hold nothing.
 */
package com.base.app;

/**
 * 视图 ID。
 */
public final class ViewIds {
	/**
	 * Fields are kept in ASCII name order, where upper-case letters sort before lower-case ones
	 * and before the underscore. That puts Bar and Lock ahead of about, and btnPlayUrl ahead of
	 * btn_append_atta, since 'P' sorts below '_'. Values do not follow that order (Bar is
	 * 2131296338, about is 2131296403), so a new field goes where its name sorts, whatever its
	 * number.
	 */
	public static final int Bar = 2131296338;
	public static final int Lock = 2131296550;
	public static final int about = 2131296403;
	public static final int advanced_search = 2131296496;
	public static final int ae = 2131296486;
	public static final int age = 2131296587;
	/**
	 * age1 and age2 are adjacent at 2131296477 and 2131296478, and hei1 and hei2 continue the run
	 * at 2131296479 and 2131296480 with no gap.
	 */
	public static final int age1 = 2131296477;
	public static final int age2 = 2131296478;
	public static final int amp_layout = 2131296598;
	public static final int anim = 2131296422;
	public static final int app_title = 2131296311;
	public static final int as = 2131296485;
	public static final int award = 2131296259;
	public static final int back = 2131296498;
	public static final int bankGrid = 2131296608;
	public static final int bar_launchMeet = 2131296697;
	public static final int bar_request_meet = 2131296569;
	public static final int birthday = 2131296456;
	public static final int blacklistReport = 2131296375;
	public static final int bookPlay = 2131296703;
	public static final int booklist = 2131296293;
	public static final int bootbar = 2131296376;
	public static final int bott = 2131296281;
	public static final int bt_reply = 2131296283;
	public static final int btnPlayUrl = 2131296701;
	public static final int btn_append_atta = 2131296711;
	public static final int btn_att = 2131296380;
	public static final int btn_camera = 2131296710;
	public static final int btn_cancel = 2131296442;
	public static final int btn_chat = 2131296379;
	public static final int btn_edit = 2131296713;
	public static final int btn_gift = 2131296378;
	public static final int btn_msgTop = 2131296290;
	public static final int btn_next = 2131296381;
	public static final int btn_ok = 2131296443;
	public static final int btn_praise = 2131296377;
	public static final int btn_request_meet = 2131296570;
	public static final int btn_submit = 2131296299;
	public static final int btn_vip = 2131296450;
	public static final int button_Login = 2131296385;
	public static final int button_female = 2131296384;
	public static final int button_male = 2131296383;
	public static final int cardNo = 2131296610;
	public static final int cardmsg = 2131296391;
	public static final int cbAgree = 2131296386;
	public static final int chatList = 2131296282;
	public static final int chatTop = 2131296286;
	public static final int chat_layout_bottom = 2131296709;
	public static final int chatcontent = 2131296257;
	public static final int cityMeet = 2131296339;
	public static final int close = 2131296523;
	public static final int content = 2131296313;
	public static final int contentSpan = 2131296353;
	public static final int conview = 2131296296;
	public static final int cursor = 2131296341;
	public static final int des = 2131296449;
	/**
	 * dialog_btn_layout, dialog_btn_left and dialog_btn_right run 2131296432 to 2131296434.
	 * dialog_btn_ok sits apart at 2131296718, so no offset from the other three reaches it.
	 */
	public static final int dialog_btn_layout = 2131296432;
	public static final int dialog_btn_left = 2131296433;
	public static final int dialog_btn_ok = 2131296718;
	public static final int dialog_btn_right = 2131296434;
	public static final int dialog_layout_main = 2131296429;
	public static final int dialog_title = 2131296430;
	public static final int dialog_view = 2131296482;
	public static final int dot = 2131296288;
	public static final int dotview = 2131296695;
	public static final int edu = 2131296495;
	public static final int et_contact_info = 2131296475;
	public static final int et_info = 2131296298;
	public static final int et_profile = 2131296476;
	public static final int et_subject = 2131296321;
	public static final int et_ta_profile = 2131296481;
	public static final int et_uname = 2131296445;
	public static final int face = 2131296704;
	public static final int faceView = 2131296708;
	/**
	 * face_00 through face_20 are 21 values one apart, 2131296500 to 2131296520, in name order, so
	 * face_00 + n equals face_n for n from 0 to 20. For example, face_00 + 13 is 2131296513, the
	 * value of face_13. The face_tab0, face_tab1 and face_del values (2131296691 to 2131296693)
	 * lie outside this run.
	 */
	public static final int face_00 = 2131296500;
	public static final int face_01 = 2131296501;
	public static final int face_02 = 2131296502;
	public static final int face_03 = 2131296503;
	public static final int face_04 = 2131296504;
	public static final int face_05 = 2131296505;
	public static final int face_06 = 2131296506;
	public static final int face_07 = 2131296507;
	public static final int face_08 = 2131296508;
	public static final int face_09 = 2131296509;
	public static final int face_10 = 2131296510;
	public static final int face_11 = 2131296511;
	public static final int face_12 = 2131296512;
	public static final int face_13 = 2131296513;
	public static final int face_14 = 2131296514;
	public static final int face_15 = 2131296515;
	public static final int face_16 = 2131296516;
	public static final int face_17 = 2131296517;
	public static final int face_18 = 2131296518;
	public static final int face_19 = 2131296519;
	public static final int face_20 = 2131296520;
	public static final int face_del = 2131296693;
	public static final int face_tab0 = 2131296691;
	public static final int face_tab1 = 2131296692;
	public static final int feedback = 2131296406;
	public static final int fl_alum = 2131296526;
	public static final int freshView = 2131296280;
	public static final int gift = 2131296260;
	public static final int goldRemains = 2131296584;
	public static final int goodname = 2131296577;
	public static final int goodsList = 2131296300;
	public static final int goodsPackageList = 2131296579;
	/**
	 * Each bar field sits one below its list. goodsPackageListbar is 2131296578 and
	 * goodsPackageList is 2131296579; meetUsersListbar and meetUsersList follow the same rule at
	 * 2131296565 and 2131296566.
	 */
	public static final int goodsPackageListbar = 2131296578;
	public static final int goods_des = 2131296453;
	public static final int goods_name = 2131296451;
	public static final int grid_des = 2131296548;
	public static final int grid_icon = 2131296546;
	public static final int grid_title = 2131296547;
	public static final int guidePages = 2131296287;
	public static final int gv_alum = 2131296372;
	public static final int gv_gift = 2131296620;
	public static final int gv_praise = 2131296455;
	/**
	 * hall, hall_icon and hall_unread hold 2131296262 to 2131296264, and meet, meet_icon and
	 * meet_unread repeat that shape at 2131296265 to 2131296267. So each _icon is its base plus 1
	 * and each _unread its base plus 2.
	 */
	public static final int hall = 2131296262;
	public static final int hall_icon = 2131296263;
	public static final int hall_unread = 2131296264;
	public static final int he = 2131296491;
	public static final int head = 2131296543;
	public static final int head_me = 2131296542;
	public static final int head_ta = 2131296536;
	public static final int hei = 2131296588;
	public static final int hei1 = 2131296479;
	public static final int hei2 = 2131296480;
	public static final int height = 2131296457;
	public static final int help = 2131296404;
	public static final int horizonvisit = 2131296349;
	public static final int hs = 2131296490;
	public static final int icon = 2131296580;
	public static final int icon_info = 2131296397;
	public static final int image = 2131296524;
	public static final int img = 2131296483;
	public static final int introduction = 2131296354;
	public static final int item1 = 2131296427;
	public static final int item2 = 2131296428;
	/**
	 * item_chat_letter_receiver and item_chat_letter_send are 2131296534 and 2131296535. head_ta,
	 * reSend and the four send_ fields follow directly, from 2131296536 to 2131296541.
	 */
	public static final int item_chat_letter_receiver = 2131296534;
	public static final int item_chat_letter_send = 2131296535;
	/**
	 * iuserid and iuseridtxt are 2131296363 and 2131296364, with sex and sextxt next at 2131296365
	 * and 2131296366. tv_uname_txt and tv_uname reverse the pattern: the txt name takes the lower
	 * value, 2131296367.
	 */
	public static final int iuserid = 2131296363;
	public static final int iuseridtxt = 2131296364;
	public static final int ivNotiIcon = 2131296590;
	public static final int iv_alum = 2131296527;
	public static final int iv_bank = 2131296530;
	public static final int iv_del = 2131296529;
	public static final int iv_edit_me = 2131296623;
	public static final int iv_edit_name = 2131296369;
	public static final int iv_edit_ta = 2131296663;
	public static final int iv_img = 2131296452;
	public static final int iv_my_photo = 2131296661;
	public static final int iv_title_head = 2131296675;
	public static final int lastMsg = 2131296574;
	public static final int lastTime = 2131296573;
	public static final int launchMeet = 2131296337;
	/**
	 * From lay_age to tv_profile, each lay_X value is followed by its tv_X partner one higher,
	 * with one exception. For example, lay_age is 2131296624 and tv_age 2131296625; lay_hobby is
	 * 2131296656 and tv_hobby 2131296657. Value order ignores name order: lay_region (2131296626)
	 * sorts after lay_profile (2131296658) yet is lower.
	 */
	public static final int lay_age = 2131296624;
	public static final int lay_blood = 2131296650;
	public static final int lay_chatcontent = 2131296437;
	public static final int lay_constellation = 2131296644;
	/**
	 * lay_contact_info (2131296640) is the exception to the lay_X/tv_X pairing. The value one
	 * above it belongs to tv_profile_contact (2131296641), while tv_contact_info is 2131296681.
	 */
	public static final int lay_contact_info = 2131296640;
	public static final int lay_edu = 2131296636;
	public static final int lay_height = 2131296632;
	public static final int lay_hobby = 2131296656;
	public static final int lay_incom = 2131296638;
	public static final int lay_info_me = 2131296622;
	public static final int lay_info_ta = 2131296662;
	public static final int lay_isCar = 2131296648;
	public static final int lay_isHous = 2131296642;
	public static final int lay_isLive = 2131296652;
	public static final int lay_logindate = 2131296373;
	public static final int lay_mar = 2131296628;
	public static final int lay_native = 2131296634;
	public static final int lay_part = 2131296646;
	public static final int lay_profile = 2131296658;
	public static final int lay_region = 2131296626;
	public static final int lay_trade = 2131296630;
	public static final int lay_trait = 2131296654;
	public static final int lay_userinfo = 2131296660;
	public static final int layout = 2131296606;
	public static final int layout_body = 2131296431;
	public static final int list = 2131296297;
	public static final int listView = 2131296698;
	public static final int login = 2131296303;
	public static final int mariHistory = 2131296494;
	public static final int meet = 2131296265;
	/**
	 * meetCityfreshView, meetCityListView, meetMyfreshView and meetMyListView run 2131296342 to
	 * 2131296345, so each freshView is one below its ListView.
	 */
	public static final int meetCityListView = 2131296343;
	public static final int meetCityfreshView = 2131296342;
	public static final int meetList = 2131296696;
	public static final int meetMyListView = 2131296345;
	public static final int meetMyfreshView = 2131296344;
	public static final int meetUsersList = 2131296566;
	public static final int meetUsersListbar = 2131296565;
	public static final int meet_icon = 2131296266;
	public static final int meet_unread = 2131296267;
	public static final int moneyTips = 2131296291;
	public static final int moneyTipsBar = 2131296289;
	public static final int more_search = 2131296492;
	/**
	 * ms_nt_layout, ms_nt_pic, ms_nt_title and ms_nt_msg run 2131296599 to 2131296602. nt_layout,
	 * nt_pic and nt_msg follow at 2131296603 to 2131296605 but have no title entry, so the two
	 * groups share offsets only up to pic.
	 */
	public static final int ms_nt_layout = 2131296599;
	public static final int ms_nt_msg = 2131296602;
	public static final int ms_nt_pic = 2131296600;
	public static final int ms_nt_title = 2131296601;
	public static final int msgTip = 2131296268;
	public static final int msgView = 2131296522;
	public static final int msg_content = 2131296533;
	public static final int msg_net_error_cry = 2131296346;
	public static final int msg_nothing_smile = 2131296351;
	public static final int msgwarning = 2131296532;
	public static final int myMeet = 2131296340;
	public static final int myProfile = 2131296392;
	public static final int mygoods = 2131296261;
	public static final int name = 2131296586;
	public static final int native_city = 2131296463;
	public static final int native_prov = 2131296461;
	public static final int nlink = 2131296462;
	public static final int nogood = 2131296700;
	public static final int notifi_btnPlayUrl = 2131296594;
	public static final int notifi_textbar = 2131296595;
	public static final int nt_layout = 2131296603;
	public static final int nt_msg = 2131296605;
	public static final int nt_pic = 2131296604;
	public static final int ok = 2131296408;
	public static final int page_frame = 2131296690;
	public static final int pager = 2131296607;
	public static final int password = 2131296302;
	/**
	 * password2 is 2131296407, far from password at 2131296302, so neither can be derived from the
	 * other.
	 */
	public static final int password2 = 2131296407;
	public static final int payText = 2131296609;
	/**
	 * The paytype_ values run from paytype_bank at 2131296356 to paytype_alipay at 2131296362. The
	 * one gap, 2131296357, belongs to vip_1_month_Subject. paytype_alipay has the highest value
	 * though it sorts first by name.
	 */
	public static final int paytype_alipay = 2131296362;
	public static final int paytype_bank = 2131296356;
	public static final int paytype_credit = 2131296358;
	public static final int paytype_phone = 2131296360;
	public static final int paytype_score = 2131296359;
	public static final int paytype_weixin = 2131296361;
	public static final int pbProcess = 2131296593;
	public static final int phone = 2131296613;
	public static final int photo = 2131296393;
	public static final int pic = 2131296447;
	public static final int price = 2131296448;
	public static final int profile = 2131296589;
	public static final int profileView = 2131296370;
	public static final int profileViewPhoto = 2131296314;
	/**
	 * The seven pull_to_ fields fill 2131296682 to 2131296688 without a gap, though not in name
	 * order. pull_to_refresh_header is lowest at 2131296682 and pull_to_refresh_updated_at highest
	 * at 2131296688.
	 */
	public static final int pull_to_load_progress = 2131296683;
	public static final int pull_to_load_text = 2131296684;
	public static final int pull_to_refresh_header = 2131296682;
	public static final int pull_to_refresh_image = 2131296686;
	public static final int pull_to_refresh_progress = 2131296685;
	public static final int pull_to_refresh_text = 2131296687;
	public static final int pull_to_refresh_updated_at = 2131296688;
	public static final int pwd = 2131296619;
	public static final int qty = 2131296582;
	public static final int radioGroup = 2131296615;
	/**
	 * rbDX, rbLT and rbYD are 2131296618, 2131296617 and 2131296616, descending as the names
	 * ascend. radioGroup sits just below them at 2131296615.
	 */
	public static final int rbDX = 2131296618;
	public static final int rbLT = 2131296617;
	public static final int rbYD = 2131296616;
	public static final int reSend = 2131296537;
	public static final int realtabcontent = 2131296304;
	/**
	 * rec_audio_layout_data, rec_audio, rec_audio_loading and rec_img run 2131296438 to
	 * 2131296441. Each matching send_ field is exactly 100 higher, for example send_audio minus
	 * rec_audio is 2131296539 - 2131296439 = 100.
	 */
	public static final int rec_audio = 2131296439;
	public static final int rec_audio_layout_data = 2131296438;
	public static final int rec_audio_loading = 2131296440;
	public static final int rec_img = 2131296441;
	public static final int recharge = 2131296583;
	public static final int regCity = 2131296489;
	public static final int regPro = 2131296487;
	/**
	 * region_prov, rlink and region_city hold 2131296458 to 2131296460. native_prov, nlink and
	 * native_city repeat the shape at 2131296461 to 2131296463, so in each triple the link value
	 * sits between the prov and city values.
	 */
	public static final int region_city = 2131296460;
	public static final int region_prov = 2131296458;
	public static final int registSpan = 2131296382;
	public static final int rlNewMsg = 2131296521;
	public static final int rlink = 2131296459;
	public static final int root = 2131296689;
	/**
	 * The eleven s_ fields fill 2131296464 to 2131296474 with no gap, from s_mar to s_hobby, in an
	 * order unrelated to their names.
	 */
	public static final int s_blood = 2131296470;
	public static final int s_car = 2131296469;
	public static final int s_edu = 2131296466;
	public static final int s_hobby = 2131296474;
	public static final int s_hous = 2131296468;
	public static final int s_incom = 2131296467;
	public static final int s_live = 2131296472;
	public static final int s_mar = 2131296464;
	public static final int s_part = 2131296471;
	public static final int s_trade = 2131296465;
	public static final int s_trait = 2131296473;
	public static final int salary = 2131296493;
	public static final int search = 2131296423;
	public static final int seekbar = 2131296292;
	public static final int send = 2131296706;
	public static final int sendExtraView = 2131296285;
	public static final int sendView = 2131296284;
	public static final int send_audio = 2131296539;
	public static final int send_audio_layout_data = 2131296538;
	public static final int send_audio_loading = 2131296540;
	public static final int send_img = 2131296541;
	public static final int sendmore = 2131296707;
	public static final int server = 2131296401;
	public static final int server_msg = 2131296390;
	public static final int server_vip = 2131296388;
	public static final int serversetting = 2131296402;
	public static final int settingsAccount = 2131296395;
	public static final int settingsAccountTitle = 2131296396;
	public static final int sex = 2131296365;
	public static final int sextxt = 2131296366;
	public static final int skbProgress = 2131296702;
	public static final int sortorder = 2131296425;
	public static final int spaceMarkForReg = 2131296488;
	public static final int start = 2131296525;
	public static final int startSearch = 2131296497;
	public static final int submit = 2131296614;
	public static final int subt = 2131296295;
	public static final int switchAccount = 2131296400;
	public static final int taList = 2131296352;
	public static final int taName = 2131296544;
	public static final int ta_net_error_cry = 2131296421;
	public static final int tab_item_icon = 2131296581;
	public static final int tab_left = 2131296714;
	public static final int tab_right = 2131296715;
	public static final int taname = 2131296572;
	public static final int termsAndConditon = 2131296387;
	public static final int text = 2131296499;
	public static final int textView = 2131296699;
	public static final int text_item = 2131296454;
	public static final int text_mic = 2131296712;
	public static final int textbox = 2131296705;
	public static final int time = 2131296531;
	public static final int timeV = 2131296560;
	public static final int timetxt = 2131296545;
	public static final int tip = 2131296355;
	public static final int tipTextView = 2131296484;
	public static final int tipVoiceMode = 2131296398;
	public static final int title = 2131296294;
	public static final int titleBar = 2131296336;
	public static final int title_music_name = 2131296597;
	public static final int title_title = 2131296596;
	/**
	 * titlebar and titleBar differ only in letter case. They are separate fields with different
	 * values, 2131296256 and 2131296336.
	 */
	public static final int titlebar = 2131296256;
	public static final int toAccount = 2131296315;
	public static final int top = 2131296575;
	/**
	 * top_left_button and top_right_button are 2131296310 and 2131296312, with app_title between
	 * them at 2131296311.
	 */
	public static final int top_left_button = 2131296310;
	public static final int top_right_button = 2131296312;
	public static final int tvAppName = 2131296591;
	public static final int tvState = 2131296592;
	public static final int tv_age = 2131296625;
	public static final int tv_award = 2131296528;
	public static final int tv_blood = 2131296651;
	public static final int tv_constellation = 2131296645;
	public static final int tv_contact_info = 2131296681;
	public static final int tv_edu = 2131296637;
	public static final int tv_end = 2131296564;
	public static final int tv_height = 2131296633;
	public static final int tv_hobby = 2131296657;
	public static final int tv_incom = 2131296639;
	public static final int tv_isCar = 2131296649;
	public static final int tv_isHous = 2131296643;
	public static final int tv_isLive = 2131296653;
	public static final int tv_mar = 2131296629;
	public static final int tv_meetUsersCount = 2131296568;
	public static final int tv_meetUsersCount_bar = 2131296567;
	/**
	 * tv_meet_end_1 through tv_meet_end_4 are consecutive, 2131296332 to 2131296335, so
	 * tv_meet_end_1 + 3 gives tv_meet_end_4.
	 */
	public static final int tv_meet_end_1 = 2131296332;
	public static final int tv_meet_end_2 = 2131296333;
	public static final int tv_meet_end_3 = 2131296334;
	public static final int tv_meet_end_4 = 2131296335;
	/**
	 * tv_meet_pay_1 and tv_meet_pay_2 are 2131296308 and 2131296309, but tv_meet_pay_3 is
	 * 2131296331. An offset from tv_meet_pay_1 therefore reaches only the first two.
	 */
	public static final int tv_meet_pay_1 = 2131296308;
	public static final int tv_meet_pay_2 = 2131296309;
	public static final int tv_meet_pay_3 = 2131296331;
	public static final int tv_meet_time = 2131296562;
	/**
	 * tv_meet_time_1 and tv_meet_time_2 are 2131296306 and 2131296307, just below tv_meet_pay_1.
	 * tv_meet_time_3 jumps to 2131296330, just before the tv_meet_end run.
	 */
	public static final int tv_meet_time_1 = 2131296306;
	public static final int tv_meet_time_2 = 2131296307;
	public static final int tv_meet_time_3 = 2131296330;
	public static final int tv_name = 2131296549;
	public static final int tv_native = 2131296635;
	public static final int tv_noaward = 2131296674;
	public static final int tv_nogift = 2131296621;
	public static final int tv_part = 2131296647;
	public static final int tv_pay = 2131296563;
	public static final int tv_praise = 2131296576;
	public static final int tv_profile = 2131296659;
	public static final int tv_profile_contact = 2131296641;
	public static final int tv_profile_logindate = 2131296374;
	public static final int tv_region = 2131296627;
	public static final int tv_service = 2131296305;
	public static final int tv_subject = 2131296561;
	/**
	 * tv_subject_1 to tv_subject_8 are 2131296322 to 2131296329, one apart in name order, so
	 * tv_subject_1 + 7 is 2131296329, the value of tv_subject_8. The bare tv_subject is separate
	 * at 2131296561.
	 */
	public static final int tv_subject_1 = 2131296322;
	public static final int tv_subject_2 = 2131296323;
	public static final int tv_subject_3 = 2131296324;
	public static final int tv_subject_4 = 2131296325;
	public static final int tv_subject_5 = 2131296326;
	public static final int tv_subject_6 = 2131296327;
	public static final int tv_subject_7 = 2131296328;
	public static final int tv_subject_8 = 2131296329;
	/**
	 * tv_taAge through tv_taProfile fill 2131296664 to 2131296672 with no gap, but not in name
	 * order. tv_taAge is lowest, tv_taProfile highest, and tv_taEdu sits at 2131296670.
	 */
	public static final int tv_taAge = 2131296664;
	public static final int tv_taEdu = 2131296670;
	public static final int tv_taHeight = 2131296668;
	public static final int tv_taIncom = 2131296671;
	public static final int tv_taMar = 2131296666;
	public static final int tv_taNative = 2131296669;
	public static final int tv_taProfile = 2131296672;
	public static final int tv_taRegion = 2131296665;
	public static final int tv_taTrade = 2131296667;
	public static final int tv_title = 2131296444;
	/**
	 * The five tv_title_ fields run 2131296676 to 2131296680 in name order, from tv_title_age to
	 * tv_title_logindate. They come right after iv_title_head at 2131296675.
	 */
	public static final int tv_title_age = 2131296676;
	public static final int tv_title_area = 2131296677;
	public static final int tv_title_height = 2131296678;
	public static final int tv_title_income = 2131296679;
	public static final int tv_title_logindate = 2131296680;
	public static final int tv_trade = 2131296631;
	public static final int tv_trait = 2131296655;
	public static final int tv_uname = 2131296368;
	public static final int tv_uname_txt = 2131296367;
	public static final int tv_wordflow = 2131296673;
	public static final int uid = 2131296612;
	public static final int uname = 2131296611;
	public static final int unread = 2131296571;
	public static final int update = 2131296405;
	public static final int userNameTitle = 2131296394;
	public static final int userSpan = 2131296258;
	public static final int username = 2131296301;
	public static final int vip_1_month_Subject = 2131296357;
	public static final int vip_icon = 2131296585;
	public static final int vipmsg = 2131296389;
	public static final int visitLayout = 2131296347;
	public static final int visitList = 2131296350;
	public static final int visitTxt = 2131296348;
	public static final int voice = 2131296399;
	public static final int vp = 2131296694;
	public static final int wallGrid = 2131296426;
	public static final int wallList = 2131296420;
	public static final int wall_tab = 2131296424;
	/**
	 * webClient and wheel_view_wv are adjacent at 2131296716 and 2131296717, one below
	 * dialog_btn_ok at 2131296718.
	 */
	public static final int webClient = 2131296716;
	public static final int wheel_view_wv = 2131296717;
	/**
	 * wordsflow and tv_wordflow are distinct fields with unrelated values, 2131296446 and
	 * 2131296673.
	 */
	public static final int wordsflow = 2131296446;
}
