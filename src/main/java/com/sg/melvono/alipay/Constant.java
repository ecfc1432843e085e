package com.sg.melvono.alipay;

import com.sg.melvono.util.ContextConfigure;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Constant {

	// what each good gives (gold, stones or a gift), by buyTag
	public static final int[] coins = ContextConfigure.GOODS_NUM;

	// Alipay's RSA public key (base64 X.509), a setting
	public static String RSA_ALIPAY_PUBLIC = "";

	private static int orderCount;

	/** A new order number each call. */
	public static synchronized String getOutTradeNo() {
		return new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date()) + (++orderCount);
	}
}
