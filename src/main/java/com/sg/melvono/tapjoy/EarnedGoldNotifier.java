package com.sg.melvono.tapjoy;

import android.util.Log;

import com.sg.melvono.pocketwwii.pocketwwii;
import com.tapjoy.TapjoyEarnedPointsNotifier;

public class EarnedGoldNotifier implements TapjoyEarnedPointsNotifier {
    
    /**
     * Each Tapjoy point is announced and credited as one gold coin, with no conversion.
     */
    @Override
    public void earnedTapPoints(int amount) {    

        final int amountGold = amount;
        Log.d("tapjoy", "free gold:" + amountGold);
        pocketwwii.showInfoMessage("You Earned " + amountGold + " Coins from Tapjoy!");

        pocketwwii.giftCodeAddGold(amountGold);
    }
}
