// Stand-in for the Tapjoy ad SDK (not in this project): it holds the notifier; no offer is shown,
// and only a test's own call to earnPoints earns points.
package com.tapjoy;

public class TapjoyConnect {

	private static TapjoyEarnedPointsNotifier notifier;

	public static void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier earnedPointsNotifier) {
		notifier = earnedPointsNotifier;
	}

	/** Test-only: points earned, as the service would report them. */
	public static void earnPoints(int amount) {
		notifier.earnedTapPoints(amount);
	}
}
