/*
 * Base activity the engine calls into. onCreate registers it as Platform_android.mContext and sets
 * the carrier flags in ContextConfigure from the SIM operator, and subclasses supply startPay. The
 * other methods open URLs, the dialer and the share sheet, send Umeng feedback and events, show a
 * "more games" web dialog and report device details. The getters return "" rather than null or an
 * exception, and calls that touch views are posted with runOnUiThread so they work when the engine
 * calls them from another thread.
 */
package com.sg.melvono.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.sg.melvono.platform.Platform_android;
import com.sg.melvono.pocketwwii.R;
import com.sg.melvono.util.Connection;
import com.sg.melvono.util.ContextConfigure;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.io.File;

/**
 * The game's activity as the engine sees it: Platform_android hands each platform function to it.
 */
public abstract class SGBaseActivity extends Activity {

	private Dialog more;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set right after super.onCreate so Platform_android can reach this activity from its
		// first call.
		Platform_android.mContext = this;
		// the carrier, from the SIM operator (MCC+MNC)
		String operator = String.valueOf(telephony().getSimOperator());
		// matches needs the whole string: "46001" sets only isLianTong and "46003" only isDianXin;
		// each onCreate rewrites all three flags, so a later activity clears stale ones.
		ContextConfigure.isYidong = operator.matches("4600[02478]");
		ContextConfigure.isLianTong = operator.matches("4600[169]");
		ContextConfigure.isDianXin = operator.matches("460(0[35]|11)");
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	}

	public abstract void startPay(String jsonContent);

	public void openSinaWeibo() {
		openUrl(getString(R.string.sina_weibo_url));
	}

	public void openTencentWeibo() {
		openUrl(getString(R.string.tencent_weibo_url));
	}

	public void openTwitter() {
		openUrl(getString(R.string.twitter_url));
	}

	public void openFacebook() {
		openUrl(getString(R.string.facebook_url));
	}

	public void openUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void phone(String number) {
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	public void openShare(String message, String imgPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Without an image path the share is plain text; with one, the file is attached as
		// EXTRA_STREAM.
		intent.setType(imgPath == null ? "text/plain" : "image/*");
		intent.putExtra(Intent.EXTRA_TEXT, message);
		if (imgPath != null) {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
		}
		startActivity(intent);
	}

	public void openUmengFeedback() {
		new FeedbackAgent(this).startFeedbackActivity();
	}

	public void openOnEvent(String event, String level) {
		MobclickAgent.onEvent(this, event, level);
	}

	public String getUmengMobclickAgent(String key) {
		return MobclickAgent.getConfigParams(this, key);
	}

	/** The "more games" panel: the more page in a dialog. */
	public void openMore() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Each call builds a new page and dialog and overwrites more, so closeMore and
				// isMoreOpen deal only with the newest one.
				WebView page = new WebView(SGBaseActivity.this);
				page.loadUrl(getString(R.string.more_url));
				more = new Dialog(SGBaseActivity.this);
				more.setContentView(page);
				more.show();
			}
		});
	}

	public void closeMore() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (more != null) {
					more.dismiss();
				}
			}
		});
	}

	public String isMoreOpen() {
		// Answers "1" or "0" as text, the form the engine reads switch values in.
		return more != null && more.isShowing() ? "1" : "0";
	}

	public void showMessage(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(SGBaseActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public String getMacAddress() {
		try {
			WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// orEmpty turns a null address into ""; a missing service or a permission error lands
			// in the catch.
			return orEmpty(wifi.getConnectionInfo().getMacAddress());
		} catch (Exception e) {
			return "";
		}
	}

	public String getVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public String getChannel() {
		return getString(R.string.channel);
	}

	public String getIMEI() {
		try {
			return orEmpty(telephony().getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	public String getPhoneModel() {
		return Build.MODEL;
	}

	public String getApkSign() {
		try {
			// toCharsString gives the first signature as hex text; missing package info or
			// signatures end in the catch.
			return getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
		} catch (Exception e) {
			return "";
		}
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}

	public boolean isNetwork() {
		return Connection.isNetworkAvailable(this);
	}

	public void exitGame() {
		finish();
	}
}
