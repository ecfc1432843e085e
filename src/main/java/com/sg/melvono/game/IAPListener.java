/*
 * Relays the SMS purchase SDK's initialization and billing results to the game. Init results go to
 * the IAPHandler as message text. A successful billing reports the item index held in the static
 * pocketwwii.buyTag to the native layer, adds its price to today's spend, and records the order on
 * a background thread. Other failures can offer a different payment method.
 */
package com.sg.melvono.game;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.sg.melvono.alipay.Constant;
import com.sg.melvono.platform.Platform_android;
import com.sg.melvono.pocketwwii.IAPHandler;
import com.sg.melvono.pocketwwii.pocketwwii;
import com.sg.melvono.util.Connection;
import com.sg.melvono.util.ContextConfigure;
import com.sg.melvono.util.DevilsDialog;
import com.sg.melvono.util.FirstTimeLoad;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化监听
 * 
 * 计费监听
 * 
 */

public class IAPListener implements OnSMSPurchaseListener {

	private final String TAG = "IAPListener";
	
	
	private SGBaseActivity context;
	private IAPHandler iapHandler;  
	
	/**
	 * The context must be an SGBaseActivity; any other Context fails this cast with a
	 * ClassCastException.
	 */
	public IAPListener(Context context, IAPHandler iapHandler)
	{
		this.context = (SGBaseActivity) context;
		this.iapHandler = iapHandler;
	}
	
	/**
	 * 初始化
	 */
	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);

		// The reason text is sent to the handler's thread rather than shown from this callback.
		Message msg = iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + SMSPurchase.getReason(code);
		
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);

		Message msg = iapHandler.obtainMessage(10001);
		
		if(code == 1001)
		{
			/***
			 * 交易成功
			 */
			Log.d("", "当前索引值为" + pocketwwii.buyTag);
			JSONObject js = new JSONObject();
			try {
				// buyTag is the same index used for the GOODS_* arrays below, sent as a string.
				js.put("payID", "" + pocketwwii.buyTag);
				js.put("payType", "mmmsg");
				Platform_android.callCinterfaceFunc("payCallBack", js.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 统计每天充值金额
			FirstTimeLoad.saveTodayCost(FirstTimeLoad.getTodayCost() + (int) ContextConfigure.GOODS_PRICES[pocketwwii.buyTag]);
			Runnable saveOrder = new Runnable() {
				@Override
				public void run() {
					try {
						Connection.insertNewOrderInfo(
								Constant.getOutTradeNo(),
								ContextConfigure.GOODS_NUM[pocketwwii.buyTag],
								ContextConfigure.GOODS_PRICES[pocketwwii.buyTag],
								ContextConfigure.GOODS_NAME[pocketwwii.buyTag],
								ContextConfigure.mmPayFlat, ContextConfigure.mmPayCurrency);
						Connection.commitCoinInformation(1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			// The order upload and coin commit run off the callback thread; their exceptions are
			// only printed.
			new Thread(saveOrder).start();
		}
		else if(code == 1201)
		{
			Log.d(TAG, "billing finish, status code = " + code);
			/***
			 * 支付中
			 */
		}
		else
		{
			// Another payment method is offered only when Alipay is enabled and a network is
			// available. The dialog goes through runOnUiThread because Android views must be
			// touched on the main thread.
			if(ContextConfigure.ISALIPAY && Connection.isNetworkAvailable(context))
			{
				Runnable askOtherPay = new Runnable() {
					public void run() {
						DevilsDialog.showDialog("", "支付失败，是否选择其他支付?", 22);
					}
				};
				pocketwwii.getActivity().runOnUiThread(askOtherPay);
			}
		}
	}
	
	
}
