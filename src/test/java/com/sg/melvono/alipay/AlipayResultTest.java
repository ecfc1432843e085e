/*
 * Runs the Alipay result handlers under Robolectric against results signed with a fresh RSA key
 * pair, whose public half replaces Constant.RSA_ALIPAY_PUBLIC before each test. It checks the
 * credited gold and stones, the toasts and dialogs, and the orders left in DBUtil. One test pays
 * for a valid sequence of purchases; the other sends a result altered after signing.
 */
package com.sg.melvono.alipay;

import static com.sg.melvono.pocketwwii.StartTest.player;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.sg.melvono.pocketwwii.pocketwwii;
import com.sg.melvono.util.ContextConfigure;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlipayResultTest {

	private KeyPair keys;

	@Before
	public void start() throws Exception {
		Robolectric.setupActivity(pocketwwii.class);
		keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		// NO_WRAP keeps the key on one line; ResultChecker decodes it with Base64.DEFAULT, which
		// accepts it.
		Constant.RSA_ALIPAY_PUBLIC = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
	}

	/** Alipay's pay result for one order, signed with the test's key. */
	private String result(String orderNo, String fee) throws Exception {
		// The content ends with success="true" so the handlers credit it, and total_fee comes
		// before it so the fee cut finds its closing quote-ampersand.
		String content = "partner=\"2088\"&out_trade_no=\"" + orderNo + "\"&subject=\"gift\"&total_fee=\"" + fee
				+ "\"&success=\"true\"";
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keys.getPrivate());
		signer.update(content.getBytes("UTF-8"));
		String sign = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
		// Uses the layout the handlers parse: a memo ending at ";result=", then the signed
		// content, sign_type and the quoted signature before the closing brace.
		return "resultStatus={9000};memo={};result={" + content + "&sign_type=\"RSA\"&sign=\"" + sign + "\"}";
	}

	private static void handle(Handler handler, int what, String result) {
		handler.obtainMessage(what, result).sendToTarget();
		// Idling runs the queued message so its effects are in place before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void signedResultsCreditAndRecordTheOrder() throws Exception {
		handle(new FirstBuyHandler(), 1, result("A1", "2.00"));
		assertEquals("支付成功,获得首充礼包", ShadowToast.getTextOfLatestToast());
		// The 1500 gold and 10 stones come from the first-purchase gift, added on this first paid
		// result.
		assertEquals(1500, player("gold"));
		assertEquals(10, player("stone"));

		handle(new FirstBuyHandler(), 3, result("A2", "10.00"));
		// The festival case adds 5000 gold and 15 stones: 1500+5000 = 6500 and 10+15 = 25.
		assertEquals(6500, player("gold"));
		assertEquals(25, player("stone"));

		pocketwwii.buyTag = 4;
		handle(new StoneHandler(), 1, result("A3", "5.00"));
		// buyTag 4 is a stone good, so the stone count rises by GOODS_NUM[4].
		assertEquals(25 + ContextConfigure.GOODS_NUM[4], player("stone"));
		assertEquals(6500, player("gold")); // the first-purchase gift was given already

		ArrayList orders = new DBUtil().getIncompleteOrders();
		// One order per paid result, all still incomplete, in the order they were paid.
		assertEquals(3, orders.size());
		killdevilsOrder stones = (killdevilsOrder) orders.get(2);
		assertEquals("A3", stones.getOrderid());
		assertEquals(5.0f, stones.getMoney(), 0.001);
		assertEquals(ContextConfigure.GOODS_NUM[4], stones.getCoin());
	}

	@Test
	public void aTamperedResultShowsTheFailureAndCreditsNothing() throws Exception {
		// Base64 has no '.', so the replace changes only the fee, and the altered content no
		// longer matches its signature.
		handle(new FirstBuyHandler(), 3, result("B1", "10.00").replace("10.00", "0.01"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(pocketwwii.getActivity().getString(com.sg.melvono.pocketwwii.R.string.check_sign_failed),
				shadowOf(dialog).getMessage().toString());
		assertEquals(0, player("gold"));
		assertEquals(0, new DBUtil().getIncompleteOrders().size());
	}
}
