package com.example.shanshanshopping;

public final class R {
	public static final class anim {
		public static final int slide_in_from_bottom = 0x7f040000;
		public static final int slide_in_from_top = 0x7f040001;
		public static final int slide_out_to_bottom = 0x7f040002;
		public static final int slide_out_to_top = 0x7f040003;
	}

	public static final class attr {
		public static final int ptrAdapterViewBackground = 0x7f010010;
		public static final int ptrAnimationStyle = 0x7f01000c;
		public static final int ptrDrawable = 0x7f010006;
		public static final int ptrDrawableBottom = 0x7f010012;
		public static final int ptrDrawableEnd = 0x7f010008;
		public static final int ptrDrawableStart = 0x7f010007;
		public static final int ptrDrawableTop = 0x7f010011;
		public static final int ptrHeaderBackground = 0x7f010001;
		public static final int ptrHeaderSubTextColor = 0x7f010003;
		public static final int ptrHeaderTextAppearance = 0x7f01000a;
		public static final int ptrHeaderTextColor = 0x7f010002;
		public static final int ptrListViewExtrasEnabled = 0x7f01000e;
		public static final int ptrMode = 0x7f010004;
		public static final int ptrOverScroll = 0x7f010009;
		public static final int ptrRefreshableViewBackground = 0x7f010000;
		public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
		public static final int ptrShowIndicator = 0x7f010005;
		public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
	}

	public static final class dimen {
		public static final int ContextSize = 0x7f060007;
		public static final int HintSize = 0x7f060008;
		public static final int TitleSize = 0x7f060006;
		public static final int header_footer_internal_padding = 0x7f060005;
		public static final int header_footer_left_right_padding = 0x7f060003;
		public static final int header_footer_top_bottom_padding = 0x7f060004;
		public static final int indicator_corner_radius = 0x7f060001;
		public static final int indicator_internal_padding = 0x7f060002;
		public static final int indicator_right_padding = 0x7f060000;
	}

	public static final class drawable {
		public static final int appicon = 0x7f020000;
		public static final int back = 0x7f020001;
		public static final int button_style = 0x7f020002;
		public static final int buy_yes = 0x7f020003;
		public static final int buyhistory_wait = 0x7f020004;
		public static final int buylist_buynow = 0x7f020005;
		public static final int buylist_chick = 0x7f020006;
		public static final int buylist_zhifubao = 0x7f020007;
		public static final int default_indicator_arrow = 0x7f020008;
		public static final int default_indicator_rotate = 0x7f020009;
		public static final int goods_more_noload = 0x7f02000a;
		public static final int ic_launcher = 0x7f02000b;
		public static final int indicator_bg_bottom = 0x7f02000c;
		public static final int indicator_bg_top = 0x7f02000d;
		public static final int login_action = 0x7f02000e;
		public static final int login_uname = 0x7f02000f;
		public static final int login_upwd = 0x7f020010;
		public static final int main_bottom_main = 0x7f020011;
		public static final int main_bottom_wode = 0x7f020012;
		public static final int main_buy = 0x7f020013;
		public static final int main_default = 0x7f020014;
		public static final int mainturn = 0x7f020015;
		public static final int more_buynow = 0x7f020016;
		public static final int more_checkmore = 0x7f020017;
		public static final int persion_address = 0x7f020018;
		public static final int persion_backgrande = 0x7f020019;
		public static final int persion_buyhistory = 0x7f02001a;
		public static final int persion_defaulticon = 0x7f02001b;
		public static final int persion_edit = 0x7f02001c;
		public static final int persion_go_action = 0x7f02001d;
		public static final int persion_out_action = 0x7f02001e;
		public static final int persion_pwd = 0x7f02001f;
		public static final int persion_sex = 0x7f020020;
		public static final int persion_version = 0x7f020021;
		public static final int persona_def_click = 0x7f020022;
		public static final int personal_add = 0x7f020023;
		public static final int personal_change_name = 0x7f020024;
		public static final int personal_def_click = 0x7f020025;
		public static final int personal_def_unclick = 0x7f020026;
		public static final int personal_dell = 0x7f020027;
		public static final int personal_edit = 0x7f020028;
		public static final int personal_password_save_action = 0x7f020029;
		public static final int register_action = 0x7f02002a;
		public static final int register_action_on = 0x7f02002b;
		public static final int version_title = 0x7f02002c;
		public static final int version_version = 0x7f02002d;
		public static final int wellcom = 0x7f02002e;
	}

	public static final class id {
		public static final int Address = 0x7f05001f;
		public static final int BuyNow = 0x7f050042;
		public static final int DefaultAction = 0x7f050069;
		public static final int DellAction = 0x7f05006b;
		public static final int EditAction = 0x7f05006c;
		public static final int GoodsIcon = 0x7f050041;
		public static final int GoodsIconMore = 0x7f050047;
		public static final int GoodsMainCenter = 0x7f05003d;
		public static final int GoodsMainTitle = 0x7f05003c;
		public static final int GoodsName = 0x7f050022;
		public static final int GoodsPrice = 0x7f050023;
		public static final int Goodsicon = 0x7f050021;
		public static final int ItemGoods = 0x7f050040;
		public static final int L1 = 0x7f05001b;
		public static final int L2 = 0x7f05001e;
		public static final int Linear1 = 0x7f050052;
		public static final int Linear2 = 0x7f050055;
		public static final int LoginAction = 0x7f05004f;
		public static final int LoginName = 0x7f05004a;
		public static final int LoginPwd = 0x7f05004e;
		public static final int MoreBuyAction = 0x7f050046;
		public static final int Name = 0x7f05001c;
		public static final int PayAction = 0x7f05003b;
		public static final int PersionDefaultIcon = 0x7f050071;
		public static final int PersionEdit = 0x7f050072;
		public static final int PersionGetOut = 0x7f05007d;
		public static final int PersionName = 0x7f050073;
		public static final int PersionRelative1 = 0x7f050075;
		public static final int PersionRelative2 = 0x7f050076;
		public static final int PersionRelative3 = 0x7f050077;
		public static final int PersionRelative4 = 0x7f050079;
		public static final int PersionRelative5 = 0x7f05007b;
		public static final int PersionSex = 0x7f050074;
		public static final int PersionTitle = 0x7f050070;
		public static final int PersonalAddressAdd_Action = 0x7f050017;
		public static final int PersonalAddressChange_Action = 0x7f050062;
		public static final int PersonalAddressadd = 0x7f05000f;
		public static final int PersonalNewname = 0x7f050080;
		public static final int PersonalNewpwd = 0x7f05005c;
		public static final int PersonalOldpwd = 0x7f05005a;
		public static final int Personal_Address_add = 0x7f050063;
		public static final int Personal_Pwd_Action = 0x7f05005e;
		public static final int Phone = 0x7f05001d;
		public static final int R1 = 0x7f050068;
		public static final int ReceiveAddress = 0x7f050061;
		public static final int ReceiveName = 0x7f05005f;
		public static final int ReceivePhone = 0x7f050060;
		public static final int RegisterAction = 0x7f050050;
		public static final int RegisterName = 0x7f050087;
		public static final int RegisterPwd = 0x7f050088;
		public static final int RelativeCenter = 0x7f050058;
		public static final int SaveAction = 0x7f050081;
		public static final int YanZheng = 0x7f05008b;
		public static final int add = 0x7f050029;
		public static final int addl1 = 0x7f050010;
		public static final int addl2 = 0x7f050012;
		public static final int addl3 = 0x7f050014;
		public static final int allmoney = 0x7f050036;
		public static final int back = 0x7f05000e;
		public static final int both = 0x7f050003;
		public static final int buyReceiveAddress = 0x7f050015;
		public static final int buyReceiveName = 0x7f050011;
		public static final int buyReceivePhone = 0x7f050013;
		public static final int buytime = 0x7f05006d;
		public static final int disabled = 0x7f050000;
		public static final int fl_inner = 0x7f050086;
		public static final int flip = 0x7f050008;
		public static final int goodscheckmore = 0x7f050045;
		public static final int goodsicon = 0x7f05006e;
		public static final int goodsname = 0x7f050043;
		public static final int goodsnumber = 0x7f05006f;
		public static final int goodsprice = 0x7f050044;
		public static final int gridview = 0x7f050009;
		public static final int guide_bottom = 0x7f050051;
		public static final int isreceive = 0x7f05001a;
		public static final int iv1 = 0x7f05000c;
		public static final int iv2 = 0x7f05004c;
		public static final int iv3 = 0x7f050078;
		public static final int iv4 = 0x7f05007a;
		public static final int iv5 = 0x7f05007c;
		public static final int l1 = 0x7f05003e;
		public static final int line = 0x7f050067;
		public static final int listview = 0x7f050019;
		public static final int manualOnly = 0x7f050004;
		public static final int minus = 0x7f050025;
		public static final int newpwd = 0x7f05005b;
		public static final int newrelative = 0x7f05007e;
		public static final int number = 0x7f050027;
		public static final int oldpwd = 0x7f050059;
		public static final int pay = 0x7f05008c;
		public static final int ps = 0x7f050016;
		public static final int publishnew_ListView = 0x7f05003f;
		public static final int pullDownFromTop = 0x7f050005;
		public static final int pullFromEnd = 0x7f050002;
		public static final int pullFromStart = 0x7f050001;
		public static final int pullUpFromBottom = 0x7f050006;
		public static final int pull_to_refresh_image = 0x7f050082;
		public static final int pull_to_refresh_progress = 0x7f050083;
		public static final int pull_to_refresh_sub_text = 0x7f050085;
		public static final int pull_to_refresh_text = 0x7f050084;
		public static final int queren = 0x7f050018;
		public static final int r1 = 0x7f050020;
		public static final int r2 = 0x7f050024;
		public static final int r3 = 0x7f05002a;
		public static final int r4 = 0x7f05002b;
		public static final int r5 = 0x7f050035;
		public static final int r6 = 0x7f050037;
		public static final int r7 = 0x7f050038;
		public static final int receiveAddress = 0x7f050066;
		public static final int receiveIsDefaultIcon = 0x7f05006a;
		public static final int receiveName = 0x7f050064;
		public static final int receivePhone = 0x7f050065;
		public static final int receiveaddress = 0x7f050034;
		public static final int receiveaddressedit = 0x7f050033;
		public static final int receivename = 0x7f05002f;
		public static final int receivephone = 0x7f050030;
		public static final int relativeName = 0x7f050048;
		public static final int relativePwd = 0x7f05004b;
		public static final int relativeYanZheng = 0x7f050089;
		public static final int rotate = 0x7f050007;
		public static final int rr1 = 0x7f05002d;
		public static final int rr2 = 0x7f050031;
		public static final int rr3 = 0x7f05002c;
		public static final int scrollview = 0x7f05000b;
		public static final int tableMain_Image = 0x7f050053;
		public static final int tableMain_TextView = 0x7f050054;
		public static final int tablePersonal_Image = 0x7f050056;
		public static final int tablePersonal_TextView = 0x7f050057;
		public static final int tishi = 0x7f05005d;
		public static final int title = 0x7f05000d;
		public static final int tt1 = 0x7f05002e;
		public static final int tt2 = 0x7f050032;
		public static final int tv1 = 0x7f050049;
		public static final int tv2 = 0x7f05004d;
		public static final int tv3 = 0x7f05007f;
		public static final int v1 = 0x7f050026;
		public static final int v2 = 0x7f050028;
		public static final int webview = 0x7f05000a;
		public static final int yanzhengIcon = 0x7f05008a;
		public static final int zhifubaoicon = 0x7f05003a;
		public static final int zhifubaopoint = 0x7f050039;
	}

	public static final class layout {
		public static final int activity_wellcome = 0x7f030000;
		public static final int buy_receiveaddressadd = 0x7f030001;
		public static final int buy_receiveaddresschange = 0x7f030002;
		public static final int buy_receiveaddresschange_item = 0x7f030003;
		public static final int buylist = 0x7f030004;
		public static final int goods_main = 0x7f030005;
		public static final int goods_main_item = 0x7f030006;
		public static final int goods_more = 0x7f030007;
		public static final int goods_more_icon_more = 0x7f030008;
		public static final int login = 0x7f030009;
		public static final int main_guide = 0x7f03000a;
		public static final int persional_password_change = 0x7f03000b;
		public static final int personal_address_add = 0x7f03000c;
		public static final int personal_address_change = 0x7f03000d;
		public static final int personal_address_show = 0x7f03000e;
		public static final int personal_address_show_item = 0x7f03000f;
		public static final int personal_buyhistory = 0x7f030010;
		public static final int personal_buyhistory_item = 0x7f030011;
		public static final int personal_center = 0x7f030012;
		public static final int personal_namechange = 0x7f030013;
		public static final int personal_phone_change = 0x7f030014;
		public static final int pull_to_refresh_header = 0x7f030015;
		public static final int pull_to_refresh_header_horizontal = 0x7f030016;
		public static final int pull_to_refresh_header_vertical = 0x7f030017;
		public static final int register = 0x7f030018;
		public static final int test = 0x7f030019;
		public static final int version = 0x7f03001a;
	}

	public static final class string {
		public static final int LoginTitle = 0x7f07000a;
		public static final int app_name = 0x7f070006;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070003;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070005;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f070004;
		public static final int pull_to_refresh_pull_label = 0x7f070000;
		public static final int pull_to_refresh_refreshing_label = 0x7f070002;
		public static final int pull_to_refresh_release_label = 0x7f070001;
		public static final int shouye = 0x7f070008;
		public static final int wellcome = 0x7f070007;
		public static final int wode = 0x7f070009;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f080000;
		public static final int AppTheme = 0x7f080001;
		public static final int ContextStyle = 0x7f080003;
		public static final int HintStyle = 0x7f080004;
		public static final int PriceStyle = 0x7f080005;
		public static final int TitleStyle = 0x7f080002;
	}

	public static final class styleable {
		public static final int[] PullToRefresh = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
				0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
				0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012 };
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
	}
}
