// Stand-in for China Mobile's MM SMS billing SDK (not in this project): the listener it reports to.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap arg1);
}
