/*
 * Handles Alipay pay results for the two gift packs: msg.what 1 is the first-purchase gift and 3
 * the festival gift, and msg.obj carries the raw result string. In each case ResultChecker
 * verifies the signature, and a failed check shows an alert. Otherwise, only when the result holds
 * success="true", the handler credits the pack, shows a toast, records the order through
 * Connection.insertNewOrderInfo and queues its upload with commitCoinInformation. The count
 * recorded comes from Constant.coins indexed by pocketwwii.buyTag, which startPay sets before the
 * order is placed.
 */
package com.sg.melvono.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sg.melvono.pocketwwii.IAPListener;
import com.sg.melvono.pocketwwii.R;
import com.sg.melvono.pocketwwii.pocketwwii;

public class FirstBuyHandler extends Handler {

	public void callBack() {

	}

	public void handleMessage(Message msg) {
		try {
			String strRet = (String) msg.obj;

			Context context = pocketwwii.getActivity();
			switch (msg.what) {
			case 1: {
				try {
					// The memo is cut from after "memo=" up to ";result="; if either marker is
					// missing, the substring call throws and the catch below drops the message, so
					// nothing is credited.
					int imemoStart = strRet.indexOf("memo=");
					String tradeStatus = "memo=";
					imemoStart += tradeStatus.length();
					int imemoEnd = strRet.indexOf(";result=");
					tradeStatus = strRet.substring(imemoStart, imemoEnd);

					// 验证签名和交易状态
					ResultChecker resultChecker;
					resultChecker = new ResultChecker(strRet);
					// checkSign returns 1 (RESULT_CHECK_SIGN_FAILED) both for a bad signature and
					// for any result it cannot parse.
					int retVal = resultChecker.checkSign();
					// 1: sign check failed
					if (retVal == 1) {
						BaseHelper.showDialog(pocketwwii.getActivity(), "提示",
								context.getResources().getString(R.string.check_sign_failed),
								android.R.drawable.ic_dialog_alert);
					} else {
						if (strRet.indexOf("&success=\"true\"") > -1) {
							String strTotalfee = "total_fee=\"";
							// Given total_fee="2.00"&success=..., istart lands just after the
							// opening quote and iend on the next quote-ampersand, so the fee text
							// is "2.00", parsed to 2.0f.
							int istart = strRet.indexOf(strTotalfee);
							istart += strTotalfee.length();
							int iend = strRet.indexOf("\"&", istart);
							strTotalfee = strRet.substring(istart, iend);
							float fee = new Float(strTotalfee);

							// getIsPayed stays true until isPurchased is set here, so the
							// first-purchase gift is added at most once; pocketwwii.onPause saves
							// the flag.
							if (pocketwwii.getIsPayed()) {
								// 已付费在这里加预设积分
								IAPListener.addGift();
								pocketwwii.isPurchased = true;
							}

							pocketwwii.showInfoMessage("支付成功,获得首充礼包");
							// 获得这次购买的订单号
							String strorderno = "out_trade_no=\"";
							// Same cut as for the fee: out_trade_no="A1"& yields "A1".
							istart = strRet.indexOf(strorderno);
							istart += strorderno.length();
							iend = strRet.indexOf("\"&", istart);
							String orderid = strRet.substring(istart, iend);

							// Recorded with flat 1 and currency 1; commitCoinInformation(1) then
							// queues the upload of every incomplete order, this one included.
							com.sg.melvono.util.Connection.insertNewOrderInfo(orderid,
									com.sg.melvono.alipay.Constant.coins[pocketwwii.buyTag], fee, "口袋二战首充礼包", 1, 1);
							com.sg.melvono.util.Connection.commitCoinInformation(1);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			case 3: {
				try {
					int imemoStart = strRet.indexOf("memo=");
					String tradeStatus = "memo=";
					imemoStart += tradeStatus.length();
					int imemoEnd = strRet.indexOf(";result=");
					tradeStatus = strRet.substring(imemoStart, imemoEnd);

					// 验证签名和交易状态
					ResultChecker resultChecker;
					resultChecker = new ResultChecker(strRet);
					int retVal = resultChecker.checkSign();
					// 1: sign check failed
					if (retVal == 1) {
						BaseHelper.showDialog(pocketwwii.getActivity(), "提示",
								context.getResources().getString(R.string.check_sign_failed),
								android.R.drawable.ic_dialog_alert);
					} else {
						if (strRet.indexOf("&success=\"true\"") > -1) {
							String strTotalfee = "total_fee=\"";
							int istart = strRet.indexOf(strTotalfee);
							istart += strTotalfee.length();
							int iend = strRet.indexOf("\"&", istart);
							strTotalfee = strRet.substring(istart, iend);
							float fee = new Float(strTotalfee);

							// 这里增加购买的游戏内豆
							pocketwwii.giftCodeAddGold(5000);

							// The festival pack adds 15 stones on top of the 5000 gold, with no
							// first-purchase check; CgetFestivalGiftSuccess is a native call into
							// the library pocketwwii loads.
							pocketwwii.giftCodeAddStone(15);

							pocketwwii.CgetFestivalGiftSuccess();

							pocketwwii.showInfoMessage("支付成功,获得活动礼包");
							// 获得这次购买的订单号
							String strorderno = "out_trade_no=\"";
							istart = strRet.indexOf(strorderno);
							istart += strorderno.length();
							iend = strRet.indexOf("\"&", istart);
							String orderid = strRet.substring(istart, iend);

							com.sg.melvono.util.Connection.insertNewOrderInfo(orderid,
									com.sg.melvono.alipay.Constant.coins[pocketwwii.buyTag], fee, "口袋二战活动礼包", 1, 1);
							com.sg.melvono.util.Connection.commitCoinInformation(1);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			}

			// Runs after the switch for every what value, including codes neither case handles.
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
