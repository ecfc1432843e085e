/*
 * Checks through Robolectric that starting the game activity makes it the current activity and the
 * platform context and shows the billing-init toast. It also checks that gold and stone saved in
 * the "player" preferences outlive a destroy and a fresh start, while the static purchase flag
 * does not, and that earned points become gold.
 */
package com.sg.melvono.pocketwwii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sg.melvono.platform.Platform_android;
import com.tapjoy.TapjoyConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Reads a counter from the current activity's private "player" preferences; an absent key
	 * reads as 0, and Robolectric gives each test fresh preferences.
	 */
	public static int player(String key) {
		return pocketwwii.getActivity().getSharedPreferences("player", 0).getInt(key, 0);
	}

	@Test
	public void startJoinsTheGameAndThePlayerLastsAcrossStarts() {
		ActivityController<pocketwwii> first = Robolectric.buildActivity(pocketwwii.class).setup();
		assertSame(first.get(), pocketwwii.getActivity());
		assertSame(first.get(), Platform_android.mContext);
		// The text after the label is what the SMS billing SDK's getReason gives for INIT_OK
		// (100).
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
		assertTrue(pocketwwii.getIsPayed());

		pocketwwii.giftCodeAddGold(300);
		pocketwwii.giftCodeAddStone(4);
		pocketwwii.isPurchased = true;
		// Ends the first instance fully before the second setup, so the saved values must come
		// from preferences.
		first.pause().stop().destroy();
		pocketwwii.isPurchased = false; // as in a new process

		Robolectric.setupActivity(pocketwwii.class);
		assertFalse(pocketwwii.getIsPayed());
		assertEquals(300, player("gold"));
		assertEquals(4, player("stone"));
	}

	@Test
	public void tapjoyPointsBecomeGold() {
		Robolectric.setupActivity(pocketwwii.class);
		// Hands 25 straight to the notifier the activity registered when it started.
		TapjoyConnect.earnPoints(25);
		assertEquals("You Earned 25 Coins from Tapjoy!", ShadowToast.getTextOfLatestToast());
		assertEquals(25, player("gold"));
	}
}
