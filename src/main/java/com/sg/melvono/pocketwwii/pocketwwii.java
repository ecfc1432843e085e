/*
 * Game activity: it loads the native "game" library and restores the first-purchase flag from the
 * "player" preferences. It also starts MM SMS billing with an IAPListener that reports through
 * IAPHandler, and sets the Tapjoy notifier. Engine purchases arrive through startPay, which stores
 * buyTag for the result handlers before ordering. The static helpers act on the last created
 * activity and its preferences, so onCreate must run before any of them.
 */
package com.sg.melvono.pocketwwii;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sg.melvono.game.SGBaseActivity;
import com.sg.melvono.tapjoy.EarnedGoldNotifier;
import com.sg.melvono.util.ContextConfigure;
import com.tapjoy.TapjoyConnect;

import mm.sms.purchasesdk.SMSPurchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's activity: starts the engine, MM billing and Tapjoy, and keeps the player's gold and stones.
 */
public class pocketwwii extends SGBaseActivity {

	static {
		// Must be loaded before the native CgetFestivalGiftSuccess is called.
		System.loadLibrary("game");
	}

	public static int buyTag;
	// true once the first-purchase gift has been given
	public static boolean isPurchased;

	private static pocketwwii activity;
	private static SharedPreferences player;
	private IAPListener mListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		player = getSharedPreferences("player", MODE_PRIVATE);
		isPurchased = player.getBoolean("purchased", false);
		mListener = new IAPListener(this, new IAPHandler());
		SMSPurchase.getInstance().smsInit(this, mListener);
		TapjoyConnect.setEarnedPointsNotifier(new EarnedGoldNotifier());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isPurchased lives in a static field; this write is what keeps the gift once-only across
		// restarts.
		player.edit().putBoolean("purchased", isPurchased).commit();
	}

	public static Activity getActivity() {
		return activity;
	}

	public static boolean getIsPayed() {
		// True while the first-purchase gift is still owed.
		return !isPurchased;
	}

	public static void giftCodeAddGold(int gold) {
		// Read, add and write back, with 0 for a missing key: 0 gold plus 5000 saves 5000.
		player.edit().putInt("gold", player.getInt("gold", 0) + gold).commit();
	}

	public static void giftCodeAddStone(int stone) {
		player.edit().putInt("stone", player.getInt("stone", 0) + stone).commit();
	}

	public static void showInfoMessage(String message) {
		activity.showMessage(message);
	}

	public static native void CgetFestivalGiftSuccess();

	@Override
	public void startPay(String jsonContent) {
		try {
			// {"payID":4} sets buyTag 4 and orders PAYCODE[4]; only JSONException is caught, and
			// malformed JSON places no order.
			buyTag = new JSONObject(jsonContent).getInt("payID");
			SMSPurchase.getInstance().smsOrder(this, ContextConfigure.PAYCODE[buyTag], mListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
