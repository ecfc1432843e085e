/*
 * Calls the engine bridge Platform_android.callPlatformFunc by function name, with a string or
 * JSON argument, and checks what comes back or what the activity does. It covers the value
 * getters, Umeng config and events, and the opener functions through the activity's started
 * intents. It also covers the more-games dialog switch, exiting, and the switch values drawn from
 * ContextConfigure and the SIM carrier.
 */
package com.sg.melvono.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.sg.melvono.pocketwwii.pocketwwii;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Platform_androidTest {

	private static String call(String name, String json) {
		return Platform_android.callPlatformFunc(name, json);
	}

	@Test
	public void valuesAnswer() {
		Robolectric.setupActivity(pocketwwii.class);
		// Expects version "1.0" and channel "default", plus the game id 1001.
		assertEquals("1.0", call("getVersion", ""));
		assertEquals("default", call("getChannel", ""));
		assertEquals(Build.MODEL, call("getPhoneModel", ""));
		assertEquals("1001", call("getGameId", ""));
		// getIMEI answers "" here, the value SGBaseActivity gives for a null id or an error.
		assertEquals("", call("getIMEI", ""));
		// getUmengState returns a key seeded in configParams; an unknown key gives "".
		MobclickAgent.configParams.put("bonus", "3");
		assertEquals("3", call("getUmengState", "bonus"));
		assertEquals("", call("getUmengState", "none"));
		// openOnEvent returns "" and records the event with its level as "win:7".
		assertEquals("", call("openOnEvent", "{\"event\":\"win\",\"levelNumber\":\"7\"}"));
		assertTrue(MobclickAgent.events.contains("win:7"));
	}

	@Test
	public void openersOpen() {
		pocketwwii game = Robolectric.setupActivity(pocketwwii.class);
		ShadowActivity shadow = shadowOf(game);
		call("openSinaWeibo", "");
		// getNextStartedActivity hands back the started intents in order, one per call.
		assertEquals("http://weibo.com/", shadow.getNextStartedActivity().getDataString());
		call("openUrl", "http://example.com/x");
		assertEquals("http://example.com/x", shadow.getNextStartedActivity().getDataString());
		call("phone", "10086");
		Intent dial = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:10086", dial.getDataString());
		// With only messageInfo in the JSON, the share carries text and no image.
		call("openShare", "{\"messageInfo\":\"play with me\"}");
		Intent share = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("play with me", share.getStringExtra(Intent.EXTRA_TEXT));

		int feedbacks = FeedbackAgent.opened;
		call("openUmengFeedback", "");
		assertEquals(feedbacks + 1, FeedbackAgent.opened);

		// The test runs on the UI thread, where runOnUiThread runs the task at once, so the switch
		// reads "1" without idling.
		call("openMore", "");
		assertEquals("1", call("getSwitchValue", "isMoreOpen"));
		call("closeMore", "");
		assertEquals("0", call("getSwitchValue", "isMoreOpen"));

		Platform_android.callCinterfaceFunc("payCallBack", "{\"payID\":\"1\"}");
		shadowOf(Looper.getMainLooper()).idle(); // reaches the engine, or fails to link

		call("exitGame", "");
		// exitGame finishes the activity.
		assertTrue(game.isFinishing());
	}

	@Test
	public void switchesAnswer() {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The SIM operator is set before the activity starts, because onCreate reads it only then;
		// 46001 matches the Liantong pattern.
		shadowOf(telephony).setSimOperator("46001");
		Robolectric.setupActivity(pocketwwii.class);
		assertEquals("liantong", call("getSwitchValue", "getUserType"));
		// Switches mirror ContextConfigure: ISWAILIAN false gives "0", and ISALIPAY and ISMORE
		// true give "1".
		assertEquals("0", call("getSwitchValue", "isShowWaiLian"));
		assertEquals("1", call("getSwitchValue", "isShowAliPay"));
		assertEquals("1", call("getSwitchValue", "isShowMore"));
		assertEquals("1", call("getSwitchValue", "isNetwork"));
		// An unknown switch reads "0" and an unknown function returns "".
		assertEquals("0", call("getSwitchValue", "noSuchSwitch"));
		assertEquals("", call("noSuchFunction", ""));

		shadowOf(telephony).setSimOperator("46003");
		// A new activity re-reads the operator and resets all three flags, so 46003 now reports
		// dianxin.
		Robolectric.setupActivity(pocketwwii.class);
		assertEquals("dianxin", call("getSwitchValue", "getUserType"));
	}
}
