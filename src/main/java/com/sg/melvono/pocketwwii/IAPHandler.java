package com.sg.melvono.pocketwwii;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows on the UI thread what the MM listeners report: 10000 the init result, 10001 the order result.
 */
public class IAPHandler extends Handler {

	public IAPHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10000 || msg.what == 10001) {
			pocketwwii.showInfoMessage((String) msg.obj);
		}
	}
}
