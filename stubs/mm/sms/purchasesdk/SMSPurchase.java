// Stand-in for China Mobile's MM SMS billing SDK (not in this project). It sends no SMS: it answers
// every order unpaid, unless a test's own call to setPaid(true) makes it answer paid (1001).
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class SMSPurchase {

	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 1001;
	public static final int ORDER_PAYING = 1201;
	public static final int ORDER_UNPAID = 1202;
	public static final int ORDER_SMS_VERIFIED = 1214;

	private static final SMSPurchase instance = new SMSPurchase();
	private static boolean paid;

	public static SMSPurchase getInstance() {
		return instance;
	}

	/** Test-only: whether orders are answered paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		HashMap<String, String> order = new HashMap<String, String>();
		order.put("Paycode", paycode);
		listener.onBillingFinish(paid ? ORDER_OK : ORDER_UNPAID, order);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case ORDER_PAYING:
			return "支付中";
		case ORDER_UNPAID:
			return "未付费";
		case ORDER_SMS_VERIFIED:
			return "短信通道验证成功";
		default:
			return "未知错误(" + code + ")";
		}
	}
}
