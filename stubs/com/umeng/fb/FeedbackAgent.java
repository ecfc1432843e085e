// Stand-in for Umeng feedback (not in this project): records that the feedback page was asked for.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

	public static int opened;

	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
		opened++;
	}
}
