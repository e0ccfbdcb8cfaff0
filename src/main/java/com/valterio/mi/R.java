package com.valterio.mi;

public final class R {

    public static final class string {
        public static final int already_login = 2131165184;
        public static final int app_name = 2131165185;
        public static final int billing_code_con = 2131165186;
        public static final int billing_code_non = 2131165187;
        public static final int button_text_login = 2131165188;
        public static final int button_text_purchase = 2131165189;
        public static final int cancel = 2131165190;
        public static final int change_account = 2131165191;
        public static final int change_debug_mode = 2131165192;
        public static final int change_screen = 2131165193;
        public static final int check_sys_account = 2131165194;
        public static final int check_value = 2131165195;
        public static final int consumable_prop_title = 2131165196;
        public static final int demo_already_purchased = 2131165197;
        public static final int demo_btn_ok = 2131165198;
        public static final int demo_choess_money = 2131165199;
        public static final int demo_input_amount = 2131165200;
        public static final int demo_islogin = 2131165201;
        public static final int demo_mibi_to_rmb = 2131165202;
        public static final int demo_pay_amount_100yuan = 2131165203;
        public static final int demo_pay_amount_10yuan = 2131165204;
        public static final int demo_pay_amount_12yuan = 2131165205;
        public static final int demo_pay_amount_12yuan_1 = 2131165206;
        public static final int demo_pay_amount_1fen = 2131165207;
        public static final int demo_pay_amount_1fen_1 = 2131165208;
        public static final int demo_pay_amount_1yuan = 2131165209;
        public static final int demo_pay_amount_500yuan = 2131165210;
        public static final int demo_pay_amount_50yuan = 2131165211;
        public static final int demo_pay_amount_5yuan = 2131165212;
        public static final int demo_pay_amount_6yuan = 2131165213;
        public static final int demo_pay_amount_6yuan_1 = 2131165214;
        public static final int demo_payment_cancel = 2131165215;
        public static final int demo_payment_failed = 2131165216;
        public static final int demo_payment_please_login = 2131165217;
        public static final int demo_payment_success = 2131165218;
        public static final int demo_tip = 2131165219;
        public static final int demo_tip1 = 2131165220;
        public static final int demo_tip_text = 2131165221;
        public static final int demo_title = 2131165222;
        public static final int exit = 2131165223;
        public static final int hello_world = 2131165224;
        public static final int in_app_friends = 2131165225;
        public static final int login_failed = 2131165226;
        public static final int login_mi = 2131165227;
        public static final int login_success = 2131165228;
        public static final int non_expendable_props_des = 2131165229;
        public static final int non_expendable_props_title = 2131165230;
        public static final int not_login = 2131165231;
        public static final int ok = 2131165232;
        public static final int out_app_friends = 2131165233;
        public static final int pay_by_amount = 2131165234;
        public static final int screen_h = 2131165235;
        public static final int screen_v = 2131165236;
        public static final int settings = 2131165237;
        public static final int should_send_message = 2131165238;
        public static final int social_relevance = 2131165239;
        public static final int update_me = 2131165240;
        public static final int useheart = 2131165241;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131099648;
        public static final int ic_launcher_round = 2131099649;
    }

    public static final class layout {
        public static final int activity_main = 2131034112;
        public static final int mio_activity_paylist = 2131034113;
        public static final int mio_item_pay = 2131034114;
        public static final int mio_login_item_method_square = 2131034115;
        public static final int payment = 2131034116;
    }

    public static final class integer {
        public static final int MiLinkGroupAppID = 2130968576;
    }

    public static final class id {
        public static final int act_item_arrow = 2130903040;
        public static final int botlayout = 2130903041;
        public static final int btn_a_1 = 2130903042;
        public static final int btn_a_120 = 2130903043;
        public static final int btn_a_5 = 2130903044;
        public static final int btn_a_60 = 2130903045;
        public static final int btn_b_1 = 2130903046;
        public static final int btn_b_120 = 2130903047;
        public static final int btn_b_60 = 2130903048;
        public static final int btn_change = 2130903049;
        public static final int btn_change_debugmode = 2130903050;
        public static final int btn_change_screen = 2130903051;
        public static final int btn_exit = 2130903052;
        public static final int btn_gam = 2130903053;
        public static final int btn_get_role = 2130903054;
        public static final int btn_login = 2130903055;
        public static final int btn_loginstaus = 2130903056;
        public static final int btn_moneypayment = 2130903057;
        public static final int btn_repeatpay = 2130903058;
        public static final int btn_set_role = 2130903059;
        public static final int btn_unrepeatpay = 2130903060;
        public static final int debugmodelayout = 2130903061;
        public static final int et_set_role_name = 2130903062;
        public static final int iv_logo = 2130903063;
        public static final int layout_repeatpay = 2130903064;
        public static final int layout_unrepeatpay = 2130903065;
        public static final int lineview = 2130903066;
        public static final int ll_container = 2130903067;
        public static final int lv_pay = 2130903068;
        public static final int mio_method_square_item_icon = 2130903069;
        public static final int mio_method_square_item_title = 2130903070;
        public static final int mipay_method_square = 2130903071;
        public static final int text_debugmode = 2130903072;
        public static final int text_screen = 2130903073;
        public static final int text_setting = 2130903074;
        public static final int toplayout = 2130903075;
        public static final int tv_name = 2130903076;
        public static final int tv_price = 2130903077;
        public static final int tv_purchase_name = 2130903078;
        public static final int tv_role_info = 2130903079;
        public static final int txt_bottext = 2130903080;
        public static final int txt_title = 2130903081;
        public static final int txt_title1 = 2130903082;
    }

    public static final class drawable {
        public static final int bg = 2130837505;
        public static final int ic_launcher = 2130837506;
        public static final int ic_launcher_background = 2130837507;
        public static final int ic_launcher_foreground = 2130837508;
        public static final int icon = 2130837509;
        public static final int mio_btn_bg = 2130837510;
        public static final int mio_btn_bg_click = 2130837511;
        public static final int mio_btn_change_account_nor = 2130837512;
        public static final int mio_btn_change_account_sel = 2130837513;
        public static final int mio_close = 2130837514;
        public static final int mio_icon_login_wait = 2130837515;
        public static final int mio_img_title = 2130837516;
        public static final int mio_list_item_single_bg_60_n = 2130837517;
        public static final int mio_list_item_single_bg_60_p = 2130837518;
        public static final int mio_login_third_account_mi = 2130837519;
        public static final int mio_login_third_account_mi_pure = 2130837520;
        public static final int mio_login_third_account_qq = 2130837521;
        public static final int mio_login_third_account_qq_pure = 2130837522;
        public static final int mio_login_third_account_wb = 2130837523;
        public static final int mio_login_third_account_wx = 2130837524;
        public static final int mio_mipay_payment_alipay = 2130837525;
        public static final int mio_mipay_payment_arrow = 2130837526;
        public static final int mio_mipay_payment_wx = 2130837527;
        public static final int mio_pad_bg_float_win = 2130837528;
        public static final int mio_selector_mipayment_item = 2130837529;
    }

    public static final class color {
        public static final int colorAccent = 2130771968;
        public static final int colorPrimary = 2130771969;
        public static final int colorPrimaryDark = 2130771970;
    }
}
