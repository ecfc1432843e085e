/*
 * Receives callbacks from the SMS purchase SDK and turns them into in-game rewards and result text
 * for the player. onBillingFinish reads the static pocketwwii.buyTag, which must be set before the
 * purchase starts, to choose what to credit: tags below 3 add gold, tag 6 is the first-charge
 * pack, tag 7 the event pack, and every other tag adds stone. Each success branch also records the
 * order through Connection and commits coin information. Both callbacks post their result string
 * in Message.obj to the IAPHandler.
 */
package com.sg.melvono.pocketwwii;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.sg.melvono.util.ContextConfigure;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class IAPListener implements OnSMSPurchaseListener {
    private final String TAG = "IAPListener";

    private IAPHandler iapHandler;
    /**
     * The constructor casts the Context it is given, so passing anything other than a pocketwwii
     * activity throws ClassCastException.
     */
    private pocketwwii context;

    public IAPListener(Context context, IAPHandler iapHandler) {
        this.context = (pocketwwii) context;
        this.iapHandler = iapHandler;
    }

    @Override
    public void onBillingFinish(int code, HashMap arg1) {
        Log.d(TAG, "billing finish, status code = " + code);

        String result = "";
        // The message is obtained first so that the success path and the failure path each end by
        // sending exactly one message.
        Message message = iapHandler.obtainMessage(10001);
        // 1001: purchase success, 1214: SMS channel verified
        if (code == 1001
                || code == 1214) {
            result = "订购结果：" + "订购成功。";
            // buyTag is the index into GOODS_NUM and GOODS_PRICES; for example, buyTag 1 credits
            // GOODS_NUM[1] gold and records GOODS_PRICES[1] as the price.
            if (pocketwwii.buyTag < 3) {

                pocketwwii.giftCodeAddGold(ContextConfigure.GOODS_NUM[pocketwwii.buyTag]);

				// On the paid version, the addGift bonus is granted on top of the purchased goods
				// and isPurchased is set.
				if ((pocketwwii.getIsPayed())) {
                    addGift();
					pocketwwii.isPurchased = true;
				}
                // 获得这次购买的订单号

                com.sg.melvono.util.Connection.insertNewOrderInfo(com.sg.melvono.alipay.Constant
                        .getOutTradeNo(), ContextConfigure.GOODS_NUM[pocketwwii.buyTag],
                        ContextConfigure.GOODS_PRICES[pocketwwii.buyTag],
                        "口袋二战银币", ContextConfigure.mmPayFlat, ContextConfigure.mmPayCurrency);
                // Called after insertNewOrderInfo in every success branch.
                com.sg.melvono.util.Connection.commitCoinInformation(1);

            } else if (pocketwwii.buyTag == 6) {
                Log.e("~~~~~~~~~~~~~~~","~~~~~~~~~~~~~~~~~");
                // 首充礼包
                if ((pocketwwii.getIsPayed())) {
                    addGift();
                    pocketwwii.isPurchased = true;
                }

                com.sg.melvono.util.Connection.insertNewOrderInfo(com.sg.melvono.alipay.Constant
                                .getOutTradeNo(), ContextConfigure.GOODS_NUM[pocketwwii.buyTag],
                        ContextConfigure.GOODS_PRICES[pocketwwii.buyTag],
                        "口袋二战首充礼包", ContextConfigure.mmPayFlat, ContextConfigure.mmPayCurrency);
                com.sg.melvono.util.Connection.commitCoinInformation(1);
            } else {
                // Tags 3 to 5 and tags above 7 are handled here and credit stone from GOODS_NUM;
                // tag 7 is passed on to the next branch.
                if (pocketwwii.buyTag != 7) {
                    pocketwwii.giftCodeAddStone(ContextConfigure.GOODS_NUM[pocketwwii.buyTag]);
                    // 判断是否已付费版
                    if ((pocketwwii.getIsPayed())) {
                        addGift();
                        pocketwwii.isPurchased = true;
                    }

                    com.sg.melvono.util.Connection.insertNewOrderInfo(com.sg.melvono.alipay.Constant
                            .getOutTradeNo(), ContextConfigure.GOODS_NUM[pocketwwii.buyTag],
                            ContextConfigure.GOODS_PRICES[pocketwwii.buyTag],
                            "口袋二战金币", ContextConfigure.mmPayFlat, ContextConfigure.mmPayCurrency);
                    com.sg.melvono.util.Connection.commitCoinInformation(1);

                } else if (pocketwwii.buyTag == 7) {
					// The event pack credits fixed amounts, 5000 gold and 15 stone, instead of a
					// GOODS_NUM entry, and it neither checks paid status nor calls addGift.
					pocketwwii.giftCodeAddGold(5000);

					pocketwwii.giftCodeAddStone(15);

					pocketwwii.CgetFestivalGiftSuccess();
                    com.sg.melvono.util.Connection.insertNewOrderInfo(com.sg.melvono.alipay.Constant
                            .getOutTradeNo(), ContextConfigure.GOODS_NUM[pocketwwii.buyTag],
                            ContextConfigure.GOODS_PRICES[pocketwwii.buyTag],
                            "口袋二战活动礼包", ContextConfigure.mmPayFlat, ContextConfigure.mmPayCurrency);
                    com.sg.melvono.util.Connection.commitCoinInformation(1);
                }

            }

        } else {
            // On failure, the SDK's getReason turns the code into text; no goods are credited and
            // no order is recorded.
            result = "订购结果：" + SMSPurchase.getReason(code);
        }

        message.obj = result;
        message.sendToTarget();
    }

    /**
     * Grants a fixed bonus of 1500 gold and 10 stone; it is static, so it can be called without a
     * listener instance.
     */
    public static void addGift() {
        pocketwwii.giftCodeAddGold(1500);

        pocketwwii.giftCodeAddStone(10);
    }

    @Override
    public void onInitFinish(int code) {
        Log.d(TAG, "Init finish, status code = " + code);

        String result = "";
        // The init result is sent with what 10000 and the billing result with 10001, so the
        // handler can tell the two apart.
        Message message = iapHandler.obtainMessage(10000);
        result = "初始化结果：" + SMSPurchase.getReason(code);
        message.obj = result;
        message.sendToTarget();
    }

}
