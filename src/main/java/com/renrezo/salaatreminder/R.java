package com.renrezo.salaatreminder;

public final class R {
	public static final class array {
		public static final int reminderToneValues=0x7f060001;
		public static final int remindertone=0x7f060000;
		public static final int salaatModeDuartionValues=0x7f060003;
		public static final int salaatModeDuration=0x7f060002;
	}
	public static final class attr {
	}
	public static final class drawable {
		public static final int blue_curved=0x7f020000;
		public static final int border_only=0x7f020001;
		public static final int button_selector=0x7f020002;
		public static final int cell_shape=0x7f020003;
		public static final int cyan_curved=0x7f020004;
		public static final int disable_button_selector=0x7f020005;
		public static final int dissable=0x7f020006;
		public static final int dissable_active=0x7f020007;
		public static final int gradient_green=0x7f020008;
		public static final int help=0x7f020009;
		public static final int icon=0x7f02000a;
		public static final int kaaba=0x7f02000b;
		public static final int kaaba_icon=0x7f02000c;
		public static final int kaaba_notification=0x7f02000d;
		public static final int next_active=0x7f02000e;
		public static final int next_button_selector=0x7f02000f;
		public static final int next_inactive=0x7f020010;
		public static final int prev_button_selector=0x7f020011;
		public static final int previous_active=0x7f020012;
		public static final int previous_inactive=0x7f020013;
		public static final int settings=0x7f020014;
		public static final int tick=0x7f020015;
	}
	public static final class id {
		public static final int alarmTxt=0x7f0a0000;
		public static final int asr=0x7f0a001d;
		public static final int blackView1=0x7f0a0009;
		public static final int blackView2=0x7f0a000b;
		public static final int checkBoxAsr=0x7f0a0020;
		public static final int checkBoxFajr=0x7f0a0016;
		public static final int checkBoxIsha=0x7f0a002a;
		public static final int checkBoxMaghrib=0x7f0a0025;
		public static final int checkBoxZuhr=0x7f0a001b;
		public static final int dateGregorian=0x7f0a0007;
		public static final int digitalClock1=0x7f0a0008;
		public static final int fajr=0x7f0a0013;
		public static final int help=0x7f0a0038;
		public static final int isha=0x7f0a0027;
		public static final int kaabaImg=0x7f0a0001;
		public static final int line=0x7f0a002f;
		public static final int linearLayout=0x7f0a000c;
		public static final int listView1=0x7f0a0035;
		public static final int maghrib=0x7f0a0022;
		public static final int message1=0x7f0a000a;
		public static final int next=0x7f0a0034;
		public static final int pickTimeAsr=0x7f0a001e;
		public static final int pickTimeFajr=0x7f0a0014;
		public static final int pickTimeIsha=0x7f0a0028;
		public static final int pickTimeMaghrib=0x7f0a0023;
		public static final int pickTimeZuhr=0x7f0a0019;
		public static final int previous=0x7f0a0033;
		public static final int relativeLayout1=0x7f0a0032;
		public static final int reset=0x7f0a0010;
		public static final int resetAsr=0x7f0a001f;
		public static final int resetFajr=0x7f0a0015;
		public static final int resetIsha=0x7f0a0029;
		public static final int resetMaghrib=0x7f0a0024;
		public static final int resetZuhr=0x7f0a001a;
		public static final int salaat=0x7f0a000e;
		public static final int salaat_brief=0x7f0a0031;
		public static final int salaat_brief_title=0x7f0a002e;
		public static final int scrollView1=0x7f0a0030;
		public static final int select=0x7f0a0011;
		public static final int settings=0x7f0a0037;
		public static final int startAlarmHp=0x7f0a002c;
		public static final int stopAlarmHp=0x7f0a002d;
		public static final int tabla_cuerpo=0x7f0a0036;
		public static final int tableLayout1=0x7f0a000d;
		public static final int tableRow1=0x7f0a0012;
		public static final int tableRow2=0x7f0a0017;
		public static final int tableRow3=0x7f0a001c;
		public static final int tableRow4=0x7f0a0021;
		public static final int tableRow5=0x7f0a0026;
		public static final int tableRow6=0x7f0a002b;
		public static final int textView1=0x7f0a0002;
		public static final int textView2=0x7f0a0003;
		public static final int textView3=0x7f0a0004;
		public static final int textView4=0x7f0a0005;
		public static final int textView5=0x7f0a0006;
		public static final int time=0x7f0a000f;
		public static final int zuhr=0x7f0a0018;
	}
	public static final class layout {
		public static final int display=0x7f030000;
		public static final int helpdata=0x7f030001;
		public static final int homepage=0x7f030002;
		public static final int reboot_layout=0x7f030003;
		public static final int salaatbrief=0x7f030004;
		public static final int sound_settings=0x7f030005;
		public static final int test=0x7f030006;
	}
	public static final class menu {
		public static final int menu=0x7f090000;
	}
	public static final class raw {
		public static final int allahuakbar=0x7f050000;
		public static final int as_salatu_khayru_min_an_nawm=0x7f050001;
		public static final int ashadu_anna_muhammadan_rasool_allah=0x7f050002;
		public static final int ashhadu_an_la_ilaha_illa_allah=0x7f050003;
		public static final int give_thanks_to_allah=0x7f050004;
		public static final int hayya_las_salah_hayya_lal_falah=0x7f050005;
		public static final int labaik=0x7f050006;
		public static final int oh_allah_the_almighty=0x7f050007;
		public static final int subhanallah_glorybetoallah=0x7f050008;
	}
	public static final class string {
		public static final int app_name=0x7f070004;
		public static final int hello=0x7f070000;
		public static final int message1=0x7f070001;
		public static final int service_label=0x7f070005;
		public static final int start=0x7f070002;
		public static final int stop=0x7f070003;
	}
	public static final class style {
		public static final int PreferenceTheme=0x7f080000;
	}
	public static final class xml {
		public static final int preferences=0x7f040000;
	}
}
