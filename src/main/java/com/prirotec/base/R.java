package com.prirotec.base;

/* Should not be modified by hand.
 */


public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int egame_blue_button_normal=0x7f020000;
		public static final int egame_blue_button_press=0x7f020001;
		public static final int egame_close_button_normal=0x7f020002;
		public static final int egame_close_button_press=0x7f020003;
		public static final int egame_fee_btn_close_selector=0x7f020004;
		public static final int egame_fee_btn_selector=0x7f020005;
		public static final int egame_icon_arrow=0x7f020006;
		public static final int egame_logo_icon=0x7f020007;
		public static final int ic_launcher=0x7f020008;
		public static final int pop_up_box_bg=0x7f020009;
	}

	public static final class id {
		public static final int close=0x7f07000d;
		public static final int footer=0x7f07000c;
		public static final int line=0x7f07000b;
		public static final int one_btn=0x7f07000e;
		public static final int one_btn1=0x7f070006;
		public static final int one_btn2=0x7f070007;
		public static final int one_layout=0x7f070001;
		public static final int one_text1=0x7f070002;
		public static final int one_text2=0x7f070003;
		public static final int one_text3=0x7f070004;
		public static final int one_text4=0x7f070005;
		public static final int three_btn=0x7f070015;
		public static final int three_layout=0x7f070013;
		public static final int three_text=0x7f070014;
		public static final int title=0x7f070000;
		public static final int two_btn=0x7f07000a;
		public static final int two_btn1=0x7f070011;
		public static final int two_btn2=0x7f070012;
		public static final int two_layout=0x7f070008;
		public static final int two_text=0x7f070009;
		public static final int two_text1=0x7f07000f;
		public static final int two_text2=0x7f070010;
	}

	public static final class layout {
		public static final int egame_fee_one_confirm_layout=0x7f030000;
		public static final int egame_fee_two_confirm_layout=0x7f030001;
	}

	public static final class raw {
		public static final int music0=0x7f040000;
		public static final int music1=0x7f040001;
		public static final int music10=0x7f040002;
		public static final int music11=0x7f040003;
		public static final int music12=0x7f040004;
		public static final int music13=0x7f040005;
		public static final int music14=0x7f040006;
		public static final int music15=0x7f040007;
		public static final int music16=0x7f040008;
		public static final int music17=0x7f040009;
		public static final int music18=0x7f04000a;
		public static final int music2=0x7f04000b;
		public static final int music3=0x7f04000c;
		public static final int music4=0x7f04000d;
		public static final int music5=0x7f04000e;
		public static final int music6=0x7f04000f;
		public static final int music7=0x7f040010;
		public static final int music8=0x7f040011;
		public static final int music9=0x7f040012;
	}

	public static final class string {
		public static final int app_name=0x7f050039;
		public static final int g_class_name=0x7f050000;
		public static final int gc_billing_check_network=0x7f050018;
		public static final int gc_billing_cmgc_game_tag=0x7f05001b;
		public static final int gc_billing_dialog_cancel=0x7f050038;
		public static final int gc_billing_dialog_charging=0x7f05001c;
		public static final int gc_billing_dialog_clear=0x7f050034;
		public static final int gc_billing_dialog_clear_space=0x7f05002f;
		public static final int gc_billing_dialog_continue=0x7f050030;
		public static final int gc_billing_dialog_exit=0x7f050031;
		public static final int gc_billing_dialog_information=0x7f050032;
		public static final int gc_billing_dialog_neutral=0x7f050037;
		public static final int gc_billing_dialog_positive=0x7f050036;
		public static final int gc_billing_dialog_reject=0x7f050035;
		public static final int gc_billing_dialog_sure=0x7f050033;
		public static final int gc_billing_dialog_sure_space=0x7f05002e;
		public static final int gc_billing_error_network=0x7f050011;
		public static final int gc_billing_fail=0x7f050014;
		public static final int gc_billing_fail_phone=0x7f05001e;
		public static final int gc_billing_fail_vericode=0x7f05001f;
		public static final int gc_billing_info_sms_1=0x7f050008;
		public static final int gc_billing_info_sms_2=0x7f050009;
		public static final int gc_billing_info_sms_3=0x7f05000a;
		public static final int gc_billing_info_sms_4=0x7f05000b;
		public static final int gc_billing_info_sms_6=0x7f05000c;
		public static final int gc_billing_info_sms_7=0x7f05000d;
		public static final int gc_billing_info_sms_8=0x7f05000e;
		public static final int gc_billing_info_sms_9=0x7f05000f;
		public static final int gc_billing_info_sms_a=0x7f050010;
		public static final int gc_billing_info_title=0x7f050023;
		public static final int gc_billing_info_title_2=0x7f050024;
		public static final int gc_billing_invalid_china_mobile_card=0x7f05001d;
		public static final int gc_billing_is_no_sound=0x7f050004;
		public static final int gc_billing_islow_version=0x7f050003;
		public static final int gc_billing_more_time_error=0x7f05002b;
		public static final int gc_billing_net_contacts=0x7f05002c;
		public static final int gc_billing_net_contacts_error=0x7f05002d;
		public static final int gc_billing_net_info=0x7f050025;
		public static final int gc_billing_net_phone=0x7f050029;
		public static final int gc_billing_net_phone_2=0x7f05002a;
		public static final int gc_billing_net_verifycode=0x7f050026;
		public static final int gc_billing_net_verifycode_1=0x7f050027;
		public static final int gc_billing_net_verifycode_2=0x7f050028;
		public static final int gc_billing_network_airplane=0x7f050019;
		public static final int gc_billing_network_multi=0x7f05001a;
		public static final int gc_billing_no_charge=0x7f050020;
		public static final int gc_billing_no_phone_number=0x7f050022;
		public static final int gc_billing_no_simcard=0x7f050016;
		public static final int gc_billing_no_vericode=0x7f050021;
		public static final int gc_billing_ok=0x7f050012;
		public static final int gc_billing_ok_history=0x7f050013;
		public static final int gc_billing_package_id=0x7f050001;
		public static final int gc_billing_package_name=0x7f050002;
		public static final int gc_billing_require=0x7f050015;
		public static final int gc_billing_sending=0x7f050007;
		public static final int gc_billing_simcard_unavailable=0x7f050017;
		public static final int gc_billing_title=0x7f050005;
		public static final int gc_billing_title_2=0x7f050006;
	}

	public static final class style {
		public static final int AppBaseTheme=0x7f060000;

		/**  Application theme. 
         */
		public static final int AppTheme=0x7f060001;
	}
}
