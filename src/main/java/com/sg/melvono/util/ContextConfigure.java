package com.sg.melvono.util;

/**
 * The game's settings: its id, the switches the engine asks for, the carrier, and the goods table.
 */
public class ContextConfigure {

	public static int GAMEID = 1001;

	public static boolean ISWAILIAN = false;
	public static boolean ISACTCODE = false;
	public static boolean ISALIPAY = true;
	public static boolean ISMORE = true;
	public static boolean ISOPENCHALLENGE = true;

	// set at start from the SIM operator
	public static boolean isYidong;
	public static boolean isDianXin;
	public static boolean isLianTong;

	// goods by buyTag: 0-2 gold, 3-5 stones, 6 first-purchase gift, 7 festival gift
	public static int[] GOODS_NUM = { 2000, 6000, 12000, 20, 60, 120, 1, 1 };
	public static float[] GOODS_PRICES = { 2, 5, 10, 2, 5, 10, 2, 10 };
	public static String[] GOODS_NAME = { "口袋二战银币", "口袋二战银币", "口袋二战银币", "口袋二战金币",
			"口袋二战金币", "口袋二战金币", "口袋二战首充礼包", "口袋二战活动礼包" };
	// MM pay codes of the goods, and how orders paid through MM are recorded
	public static String[] PAYCODE = { "30000000000001", "30000000000002", "30000000000003",
			"30000000000004", "30000000000005", "30000000000006", "30000000000007", "30000000000008" };
	public static int mmPayFlat = 22;
	public static int mmPayCurrency = 1;
}
