/*
 * Drives purchases through startPay as the engine would, with SMSPurchase.setPaid choosing whether
 * the MM order is paid. It checks buyTag, the result toast, the gold and stone counts and the
 * recorded orders. One test places an unpaid order; the other pays for four goods in a row.
 */
package com.sg.melvono.pocketwwii;

import static com.sg.melvono.pocketwwii.StartTest.player;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sg.melvono.alipay.DBUtil;
import com.sg.melvono.alipay.killdevilsOrder;
import com.sg.melvono.platform.Platform_android;
import com.sg.melvono.util.ContextConfigure;

import java.util.ArrayList;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@Before
	public void start() {
		Robolectric.setupActivity(pocketwwii.class);
	}

	@After
	public void unpaid() {
		// Paid mode is static on SMSPurchase; resetting it keeps the next test unpaid.
		SMSPurchase.setPaid(false);
	}

	private static void pay(int payID) {
		Platform_android.callPlatformFunc("startPay", "{\"payID\":" + payID + "}");
		// Idling lets the order result reach the main-thread handlers before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void anUnpaidOrderShowsTheReasonAndCreditsNothing() {
		pay(0);
		assertEquals(0, pocketwwii.buyTag);
		// An unpaid result only shows its reason: no credit and no order row.
		assertEquals("订购结果：未付费", ShadowToast.getTextOfLatestToast());
		assertEquals(0, player("gold"));
		assertEquals(0, new DBUtil().getIncompleteOrders().size());
	}

	@Test
	public void aPaidOrderCreditsItsGoodsAndTheFirstGiftOnce() {
		SMSPurchase.setPaid(true);
		pay(6); // first-purchase gift
		// payID 6 gives the first-purchase gift: 1500 gold and 10 stones.
		assertEquals(1500, player("gold"));
		assertEquals(10, player("stone"));
		pay(0); // gold
		assertEquals(1500 + ContextConfigure.GOODS_NUM[0], player("gold"));
		assertEquals(10, player("stone"));
		pay(4); // stones
		assertEquals(10 + ContextConfigure.GOODS_NUM[4], player("stone"));
		pay(7); // festival gift
		// The festival pack adds 5000 gold and 15 stones on top of goods 0 and 4: 1500+5000 = 6500
		// gold and 10+15 = 25 stones.
		assertEquals(6500 + ContextConfigure.GOODS_NUM[0], player("gold"));
		assertEquals(25 + ContextConfigure.GOODS_NUM[4], player("stone"));
		assertEquals("订购结果：订购成功。", ShadowToast.getTextOfLatestToast());

		ArrayList orders = new DBUtil().getIncompleteOrders();
		assertEquals(4, orders.size());
		// The third order is payID 4, recorded with its name, GOODS_NUM[4] and GOODS_PRICES[4].
		killdevilsOrder stones = (killdevilsOrder) orders.get(2);
		assertEquals("口袋二战金币", stones.getItemname());
		assertEquals(ContextConfigure.GOODS_NUM[4], stones.getCoin());
		assertEquals(ContextConfigure.GOODS_PRICES[4], stones.getMoney(), 0.001);
	}
}
