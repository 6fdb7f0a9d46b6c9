/*
 * Assigns each image name a distinct short id, numbered 0 to 310 without gaps in ASCII order of
 * the constant names, and ends with IMG_LEN = 311, the count of ids. Because ids run 0..IMG_LEN-1,
 * an array of length IMG_LEN has exactly one slot per image. The fields are static but not final,
 * so they are not compile-time constants: they cannot serve as switch case labels, and any code
 * may reassign them at run time.
 */
package com.prirotec.base;

/**
 * Ids follow string order, not numeric order of the name suffixes, so a digit-suffixed family is
 * contiguous as a block but its members are not ordered by suffix once the suffix reaches two
 * digits. Inserting a name shifts every later id by one, and IMG_LEN must then grow by one.
 */
public class ImageName {
	/**
	 * The first id is 0 and each following field is exactly one more, so the set of ids has no
	 * holes.
	 */
	public static short IMG_A=0;
	public static short IMG_ADDADD=1;
	public static short IMG_APPEAR0=2;
	public static short IMG_APPEAR1=3;
	/**
	 * IMG_APPEAR10 (4) sorts between IMG_APPEAR1 (3) and IMG_APPEAR11 (5), while IMG_APPEAR2 is
	 * 11. So IMG_APPEAR0 + k names frame k only for k = 0 and 1.
	 */
	public static short IMG_APPEAR10=4;
	public static short IMG_APPEAR11=5;
	public static short IMG_APPEAR12=6;
	public static short IMG_APPEAR13=7;
	public static short IMG_APPEAR14=8;
	public static short IMG_APPEAR15=9;
	public static short IMG_APPEAR16=10;
	public static short IMG_APPEAR2=11;
	public static short IMG_APPEAR3=12;
	public static short IMG_APPEAR4=13;
	public static short IMG_APPEAR5=14;
	public static short IMG_APPEAR6=15;
	public static short IMG_APPEAR7=16;
	public static short IMG_APPEAR8=17;
	public static short IMG_APPEAR9=18;
	/**
	 * The BT family spans 19..30 for suffixes 0..11, ordered 0, 1, 10, 11, 2..9. BT0 + k matches
	 * suffix k only for k = 0 and 1.
	 */
	public static short IMG_BT0=19;
	public static short IMG_BT1=20;
	public static short IMG_BT10=21;
	public static short IMG_BT11=22;
	public static short IMG_BT2=23;
	public static short IMG_BT3=24;
	public static short IMG_BT4=25;
	public static short IMG_BT5=26;
	public static short IMG_BT6=27;
	public static short IMG_BT7=28;
	public static short IMG_BT8=29;
	public static short IMG_BT9=30;
	public static short IMG_BUBU0=31;
	public static short IMG_BUBU1=32;
	public static short IMG_BUBU2=33;
	public static short IMG_CAONIMA=34;
	/**
	 * The CARD family holds 61 ids, 35..95, for suffixes 0..60. Example: IMG_CARD0 + 2 = 37, which
	 * is IMG_CARD10, not IMG_CARD2 (47). Look a card up by its named field or a table, not by
	 * adding an offset to IMG_CARD0.
	 */
	public static short IMG_CARD0=35;
	public static short IMG_CARD1=36;
	public static short IMG_CARD10=37;
	public static short IMG_CARD11=38;
	public static short IMG_CARD12=39;
	public static short IMG_CARD13=40;
	public static short IMG_CARD14=41;
	public static short IMG_CARD15=42;
	public static short IMG_CARD16=43;
	public static short IMG_CARD17=44;
	public static short IMG_CARD18=45;
	public static short IMG_CARD19=46;
	public static short IMG_CARD2=47;
	public static short IMG_CARD20=48;
	public static short IMG_CARD21=49;
	public static short IMG_CARD22=50;
	public static short IMG_CARD23=51;
	public static short IMG_CARD24=52;
	public static short IMG_CARD25=53;
	public static short IMG_CARD26=54;
	public static short IMG_CARD27=55;
	public static short IMG_CARD28=56;
	public static short IMG_CARD29=57;
	public static short IMG_CARD3=58;
	public static short IMG_CARD30=59;
	public static short IMG_CARD31=60;
	public static short IMG_CARD32=61;
	public static short IMG_CARD33=62;
	public static short IMG_CARD34=63;
	public static short IMG_CARD35=64;
	public static short IMG_CARD36=65;
	public static short IMG_CARD37=66;
	public static short IMG_CARD38=67;
	public static short IMG_CARD39=68;
	public static short IMG_CARD4=69;
	public static short IMG_CARD40=70;
	public static short IMG_CARD41=71;
	public static short IMG_CARD42=72;
	public static short IMG_CARD43=73;
	public static short IMG_CARD44=74;
	public static short IMG_CARD45=75;
	public static short IMG_CARD46=76;
	public static short IMG_CARD47=77;
	public static short IMG_CARD48=78;
	public static short IMG_CARD49=79;
	public static short IMG_CARD5=80;
	public static short IMG_CARD50=81;
	public static short IMG_CARD51=82;
	public static short IMG_CARD52=83;
	public static short IMG_CARD53=84;
	public static short IMG_CARD54=85;
	public static short IMG_CARD55=86;
	public static short IMG_CARD56=87;
	public static short IMG_CARD57=88;
	public static short IMG_CARD58=89;
	public static short IMG_CARD59=90;
	public static short IMG_CARD6=91;
	public static short IMG_CARD60=92;
	public static short IMG_CARD7=93;
	public static short IMG_CARD8=94;
	public static short IMG_CARD9=95;
	/**
	 * CPP0..5 (96..101) have single-digit suffixes only, so IMG_CPP0 + k equals IMG_CPPk for k in
	 * 0..5. The same holds for BUBU, EFFECTEFFECT, HIT, OPEN, TOUCH and WOM.
	 */
	public static short IMG_CPP0=96;
	public static short IMG_CPP1=97;
	public static short IMG_CPP2=98;
	public static short IMG_CPP3=99;
	public static short IMG_CPP4=100;
	public static short IMG_CPP5=101;
	public static short IMG_D=102;
	public static short IMG_EFFECTEFFECT0=103;
	public static short IMG_EFFECTEFFECT1=104;
	public static short IMG_EFFECTEFFECT2=105;
	public static short IMG_EFFECTEFFECT3=106;
	public static short IMG_EFFECTEFFECT4=107;
	public static short IMG_EFFECTEFFECT5=108;
	public static short IMG_EFFECTEFFECT6=109;
	public static short IMG_EFFECTEFFECT7=110;
	public static short IMG_EFFECTEFFECT8=111;
	public static short IMG_G=112;
	public static short IMG_HELP=113;
	public static short IMG_HIT0=114;
	public static short IMG_HIT1=115;
	public static short IMG_HIT2=116;
	public static short IMG_HIT3=117;
	public static short IMG_HIT4=118;
	public static short IMG_HIT5=119;
	public static short IMG_HIT6=120;
	public static short IMG_I=121;
	public static short IMG_L=122;
	/**
	 * LEVEL0..7 (123..130) are in suffix order, so IMG_LEVEL0 + k is IMG_LEVELk for k in 0..7.
	 */
	public static short IMG_LEVEL0=123;
	public static short IMG_LEVEL1=124;
	public static short IMG_LEVEL2=125;
	public static short IMG_LEVEL3=126;
	public static short IMG_LEVEL4=127;
	public static short IMG_LEVEL5=128;
	public static short IMG_LEVEL6=129;
	public static short IMG_LEVEL7=130;
	/**
	 * LEVELNUMBER0..9 occupy 131..140 in digit order. IMG_LEVELNUMBER0 + d gives the image for
	 * digit d, e.g. d = 7 gives 138.
	 */
	public static short IMG_LEVELNUMBER0=131;
	public static short IMG_LEVELNUMBER1=132;
	public static short IMG_LEVELNUMBER2=133;
	public static short IMG_LEVELNUMBER3=134;
	public static short IMG_LEVELNUMBER4=135;
	public static short IMG_LEVELNUMBER5=136;
	public static short IMG_LEVELNUMBER6=137;
	public static short IMG_LEVELNUMBER7=138;
	public static short IMG_LEVELNUMBER8=139;
	public static short IMG_LEVELNUMBER9=140;
	/**
	 * LIANJINUMBER0..9 occupy 141..150 in digit order, so IMG_LIANJINUMBER0 + d works for any
	 * digit d from 0 to 9.
	 */
	public static short IMG_LIANJINUMBER0=141;
	public static short IMG_LIANJINUMBER1=142;
	public static short IMG_LIANJINUMBER2=143;
	public static short IMG_LIANJINUMBER3=144;
	public static short IMG_LIANJINUMBER4=145;
	public static short IMG_LIANJINUMBER5=146;
	public static short IMG_LIANJINUMBER6=147;
	public static short IMG_LIANJINUMBER7=148;
	public static short IMG_LIANJINUMBER8=149;
	public static short IMG_LIANJINUMBER9=150;
	public static short IMG_LOADING=151;
	public static short IMG_LOGO=152;
	/**
	 * The LUCK family spans 153..172 for suffixes 0..19. Ids 155..164 are LUCK10..19, and LUCK2 is
	 * 165, so only suffixes 0 and 1 line up with IMG_LUCK0 + k.
	 */
	public static short IMG_LUCK0=153;
	public static short IMG_LUCK1=154;
	public static short IMG_LUCK10=155;
	public static short IMG_LUCK11=156;
	public static short IMG_LUCK12=157;
	public static short IMG_LUCK13=158;
	public static short IMG_LUCK14=159;
	public static short IMG_LUCK15=160;
	public static short IMG_LUCK16=161;
	public static short IMG_LUCK17=162;
	public static short IMG_LUCK18=163;
	public static short IMG_LUCK19=164;
	public static short IMG_LUCK2=165;
	public static short IMG_LUCK3=166;
	public static short IMG_LUCK4=167;
	public static short IMG_LUCK5=168;
	public static short IMG_LUCK6=169;
	public static short IMG_LUCK7=170;
	public static short IMG_LUCK8=171;
	public static short IMG_LUCK9=172;
	/**
	 * MARK0..14 span 173..187. MARK10..14 sit at 175..179 and MARK2 at 180, so offsets from
	 * IMG_MARK0 do not follow the suffix past 1.
	 */
	public static short IMG_MARK0=173;
	public static short IMG_MARK1=174;
	public static short IMG_MARK10=175;
	public static short IMG_MARK11=176;
	public static short IMG_MARK12=177;
	public static short IMG_MARK13=178;
	public static short IMG_MARK14=179;
	public static short IMG_MARK2=180;
	public static short IMG_MARK3=181;
	public static short IMG_MARK4=182;
	public static short IMG_MARK5=183;
	public static short IMG_MARK6=184;
	public static short IMG_MARK7=185;
	public static short IMG_MARK8=186;
	public static short IMG_MARK9=187;
	/**
	 * IMG_MENU (188) sorts before IMG_MENU0 (189), so the suffixed MENU family starts one id
	 * later. Within MENU0..14 the two-digit suffixes 10..14 come right after MENU1.
	 */
	public static short IMG_MENU=188;
	public static short IMG_MENU0=189;
	public static short IMG_MENU1=190;
	public static short IMG_MENU10=191;
	public static short IMG_MENU11=192;
	public static short IMG_MENU12=193;
	public static short IMG_MENU13=194;
	public static short IMG_MENU14=195;
	public static short IMG_MENU2=196;
	public static short IMG_MENU3=197;
	public static short IMG_MENU4=198;
	public static short IMG_MENU5=199;
	public static short IMG_MENU6=200;
	public static short IMG_MENU7=201;
	public static short IMG_MENU8=202;
	public static short IMG_MENU9=203;
	public static short IMG_MENUDIAN=204;
	public static short IMG_MENUPAO=205;
	public static short IMG_MYACTION=206;
	/**
	 * IMG_RD0..10 span 212..222. RD10 is 214 and RD2 is 215, so IMG_RD0 + 2 is RD10.
	 */
	public static short IMG_N=207;
	public static short IMG_O=208;
	public static short IMG_OPEN0=209;
	public static short IMG_OPEN1=210;
	public static short IMG_OPEN2=211;
	public static short IMG_RD0=212;
	public static short IMG_RD1=213;
	public static short IMG_RD10=214;
	public static short IMG_RD2=215;
	public static short IMG_RD3=216;
	public static short IMG_RD4=217;
	public static short IMG_RD5=218;
	public static short IMG_RD6=219;
	public static short IMG_RD7=220;
	public static short IMG_RD8=221;
	public static short IMG_RD9=222;
	/**
	 * SCORENUMBER has eleven entries, 223..233, and SCORENUMBER10 (225) sits between 1 and 2.
	 * IMG_SCORENUMBER0 + d is digit d only for d = 0 and 1: for d = 2 it gives 225, the
	 * SCORENUMBER10 image, not SCORENUMBER2 (226).
	 */
	public static short IMG_SCORENUMBER0=223;
	public static short IMG_SCORENUMBER1=224;
	public static short IMG_SCORENUMBER10=225;
	public static short IMG_SCORENUMBER2=226;
	public static short IMG_SCORENUMBER3=227;
	public static short IMG_SCORENUMBER4=228;
	public static short IMG_SCORENUMBER5=229;
	public static short IMG_SCORENUMBER6=230;
	public static short IMG_SCORENUMBER7=231;
	public static short IMG_SCORENUMBER8=232;
	public static short IMG_SCORENUMBER9=233;
	/**
	 * The SECUI family holds 32 ids, 234..265, for suffixes 0..31, with 10..19 directly after
	 * SECUI1 and SECUI2 at 246.
	 */
	public static short IMG_SECUI0=234;
	public static short IMG_SECUI1=235;
	public static short IMG_SECUI10=236;
	public static short IMG_SECUI11=237;
	public static short IMG_SECUI12=238;
	public static short IMG_SECUI13=239;
	public static short IMG_SECUI14=240;
	public static short IMG_SECUI15=241;
	public static short IMG_SECUI16=242;
	public static short IMG_SECUI17=243;
	public static short IMG_SECUI18=244;
	public static short IMG_SECUI19=245;
	public static short IMG_SECUI2=246;
	public static short IMG_SECUI20=247;
	public static short IMG_SECUI21=248;
	public static short IMG_SECUI22=249;
	public static short IMG_SECUI23=250;
	public static short IMG_SECUI24=251;
	public static short IMG_SECUI25=252;
	public static short IMG_SECUI26=253;
	public static short IMG_SECUI27=254;
	public static short IMG_SECUI28=255;
	public static short IMG_SECUI29=256;
	public static short IMG_SECUI3=257;
	public static short IMG_SECUI30=258;
	public static short IMG_SECUI31=259;
	public static short IMG_SECUI4=260;
	public static short IMG_SECUI5=261;
	public static short IMG_SECUI6=262;
	public static short IMG_SECUI7=263;
	public static short IMG_SECUI8=264;
	public static short IMG_SECUI9=265;
	/**
	 * TITLEPP0..14 span 266..280 with the same ordering: TITLEPP10..14 follow TITLEPP1, and
	 * TITLEPP2 is 273.
	 */
	public static short IMG_TITLEPP0=266;
	public static short IMG_TITLEPP1=267;
	public static short IMG_TITLEPP10=268;
	public static short IMG_TITLEPP11=269;
	public static short IMG_TITLEPP12=270;
	public static short IMG_TITLEPP13=271;
	public static short IMG_TITLEPP14=272;
	public static short IMG_TITLEPP2=273;
	public static short IMG_TITLEPP3=274;
	public static short IMG_TITLEPP4=275;
	public static short IMG_TITLEPP5=276;
	public static short IMG_TITLEPP6=277;
	public static short IMG_TITLEPP7=278;
	public static short IMG_TITLEPP8=279;
	public static short IMG_TITLEPP9=280;
	/**
	 * TOTOLA0..9 (281..290) and TOTOLB0..9 (291..300) are each in digit order, so IMG_TOTOLA0 + d
	 * and IMG_TOTOLB0 + d pick digit d directly.
	 */
	public static short IMG_TOTOLA0=281;
	public static short IMG_TOTOLA1=282;
	public static short IMG_TOTOLA2=283;
	public static short IMG_TOTOLA3=284;
	public static short IMG_TOTOLA4=285;
	public static short IMG_TOTOLA5=286;
	public static short IMG_TOTOLA6=287;
	public static short IMG_TOTOLA7=288;
	public static short IMG_TOTOLA8=289;
	public static short IMG_TOTOLA9=290;
	public static short IMG_TOTOLB0=291;
	public static short IMG_TOTOLB1=292;
	public static short IMG_TOTOLB2=293;
	public static short IMG_TOTOLB3=294;
	public static short IMG_TOTOLB4=295;
	public static short IMG_TOTOLB5=296;
	public static short IMG_TOTOLB6=297;
	public static short IMG_TOTOLB7=298;
	public static short IMG_TOTOLB8=299;
	public static short IMG_TOTOLB9=300;
	public static short IMG_TOUCH0=301;
	public static short IMG_TOUCH1=302;
	public static short IMG_TOUCH2=303;
	public static short IMG_TOUCH3=304;
	public static short IMG_WOM0=305;
	public static short IMG_WOM1=306;
	public static short IMG_WOM2=307;
	public static short IMG_WOM3=308;
	public static short IMG_WOM4=309;
	public static short IMG_WOM5=310;
	
	/**
	 * IMG_LEN equals the last id (IMG_WOM5 = 310) plus one. It is the count of images, not an
	 * image id itself, and must be raised whenever an entry is added.
	 */
	public static short IMG_LEN=311;
	
}
