// Stand-in for the Tapjoy ad SDK (not in this project): what is told of points earned.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {

	void earnedTapPoints(int amount);
}
