/*
 * Records paid orders and uploads them. insertNewOrderInfo writes the order through DBUtil and
 * keeps its platform and currency in an in-memory map. commitCoinInformation then posts, on a
 * single background thread, every order DBUtil still lists as incomplete to the order server URL,
 * and marks each one done when the server answers 200. Orders that fail stay incomplete and are
 * retried by the next commit.
 */
package com.sg.melvono.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.sg.melvono.alipay.DBUtil;
import com.sg.melvono.alipay.killdevilsOrder;
import com.sg.melvono.pocketwwii.R;
import com.sg.melvono.pocketwwii.pocketwwii;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps each order and sends those not yet complete to the order server.
 */
public class Connection {

	// how each order was paid (platform and currency), by order id
	private static final Map<String, String> payments = new ConcurrentHashMap<String, String>();
	/**
	 * One thread, so uploads from back-to-back commits run in turn instead of posting the same
	 * order at the same time.
	 */
	static final ExecutorService sender = Executors.newSingleThreadExecutor();

	public static void insertNewOrderInfo(String orderid, int coin, float money, String itemname,
			int flat, int currency) {
		new DBUtil().insertOrder(orderid, coin, money, itemname);
		// Kept only in memory: an order left over from an earlier run is posted without flat and
		// currency.
		payments.put(orderid, "&flat=" + flat + "&currency=" + currency);
	}

	public static void commitCoinInformation(final int type) {
		// Read on the caller's thread, so the activity must exist when this is called.
		final String url = pocketwwii.getActivity().getString(R.string.order_server_url);
		sender.execute(new Runnable() {
			public void run() {
				DBUtil db = new DBUtil();
				for (Object o : db.getIncompleteOrders()) {
					killdevilsOrder order = (killdevilsOrder) o;
					try {
						// For order A1 with coin 1, money 2.0f, flat 1, currency 1 and type 1, the
						// body reads
						// orderid=A1&coin=1&money=2.0&itemname=...&flat=1&currency=1&type=1&gameid=1001.
						byte[] body = ("orderid=" + URLEncoder.encode(order.getOrderid(), "UTF-8")
								+ "&coin=" + order.getCoin() + "&money=" + order.getMoney()
								+ "&itemname=" + URLEncoder.encode(order.getItemname(), "UTF-8")
								+ payments.getOrDefault(order.getOrderid(), "") + "&type=" + type + "&gameid=" + ContextConfigure.GAMEID)
								.getBytes("UTF-8");
						HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
						http.setDoOutput(true);
						OutputStream out = http.getOutputStream();
						out.write(body);
						out.close();
						// Any other status leaves the order incomplete for the next commit.
						if (http.getResponseCode() == HttpURLConnection.HTTP_OK) {
							db.updateOrderByOid(order.getOid());
						}
						http.disconnect();
					} catch (IOException e) {
						Log.v("Connection", "order " + order.getOrderid() + " not sent", e);
					}
				}
			}
		});
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, reported as false.
		return info != null && info.isConnected();
	}
}
