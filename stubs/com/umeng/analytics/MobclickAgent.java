// Stand-in for Umeng analytics (not in this project): records the events it is given and answers the
// online parameters it holds (none unless set).
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

	public static final List<String> events = new ArrayList<String>();
	public static final Map<String, String> configParams = new HashMap<String, String>();

	public static void onEvent(Context context, String event, String label) {
		events.add(event + ":" + label);
	}

	public static String getConfigParams(Context context, String key) {
		return configParams.containsKey(key) ? configParams.get(key) : "";
	}
}
