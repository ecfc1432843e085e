package com.sg.melvono.alipay;

import android.app.Activity;
import android.app.AlertDialog;

import com.sg.melvono.pocketwwii.R;

public class BaseHelper {

	/** An alert with the given icon and an OK button. */
	public static void showDialog(Activity context, String strTitle, String strText, int icon) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(strTitle).setMessage(strText)
				.setPositiveButton(R.string.ok, null).show();
	}
}
