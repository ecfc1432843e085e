/*
 * Receives Tapjoy earned-points callbacks, logs the amount, shows the player a message and credits
 * that amount of gold.
 */
package com.sg.melvono.tapjoy;

import android.util.Log;

import com.sg.melvono.pocketwwii.pocketwwii;
import com.tapjoy.TapjoyEarnedPointsNotifier;

public class EarnedGoldNotifier implements TapjoyEarnedPointsNotifier {
    
    @Override
    public void earnedTapPoints(int amount) {    

        Log.d("tapjoy", "free gold:" + amount);
        pocketwwii.showInfoMessage("You Earned " + amount + " Coins from Tapjoy!");

        // The credit goes through the gift-code gold path rather than a separate one.
        pocketwwii.giftCodeAddGold(amount);
    }
}
