/*
 * Keeps a local SQLite table, fish_coin_get, of purchase orders, each with an order id, coin
 * amount, money, item name and a complete flag. insertOrder adds a row with complete set to 0.
 * getIncompleteOrders reads back every row still at 0 as killdevilsOrder objects, and
 * updateOrderByOid sets one row to 1 by its generated oid. Each method opens the database and
 * closes it in finally, so the methods can be called in any order, and errors are logged rather
 * than thrown.
 */
package com.sg.melvono.alipay;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sg.melvono.pocketwwii.pocketwwii;

import java.util.ArrayList;

public class DBUtil extends SQLiteOpenHelper {
	/**
	 * Database file name given to SQLiteOpenHelper; both constructors fix the schema version at 1,
	 * which is why the empty onUpgrade is not reached.
	 */
	private static String DATABASE_NAME = "pocketwwii";

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public DBUtil(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	/**
	 * Takes its context from the game's static activity accessor instead of one supplied by the
	 * caller.
	 */
	public DBUtil() {
		super(pocketwwii.getActivity(), DATABASE_NAME, null, 1);
	}

	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created; oid is the auto-increment key that
		// updateOrderByOid matches on, and complete is 0 for pending orders and 1 for finished
		// ones.
		String table2sql = " CREATE TABLE  fish_coin_get  "
				+ " (oid INTEGER PRIMARY KEY AUTOINCREMENT," + "orderid varchar(255) ,"
				+ "coin INTEGER , money float(5,2)," + "itemname varchar(20) ,"
				+ "complete INTEGER)";

		db.execSQL(table2sql);
	}

	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	public void insertOrder(String orderid, int coin, float money, String itemname) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			ContentValues content = new ContentValues();
			content.put("orderid", orderid);
			content.put("coin", coin);
			content.put("money", money);
			content.put("itemname", itemname);
			// New orders start incomplete, so getIncompleteOrders returns them until
			// updateOrderByOid marks them done.
			content.put("complete", 0);
			db.insert("fish_coin_get", null, content);
		} catch (Exception ex) {
			Log.v(this.getClass().getName(), "err", ex);
		} finally {
			db.close();
		}
	}

	public ArrayList getIncompleteOrders() {
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList dbList = new ArrayList();
		Cursor result = null;
		try {
			String sql = "select oid,orderid,coin,money,itemname from fish_coin_get where complete=0";
			result = db.rawQuery(sql, null);
			// On an empty result, moveToFirst leaves the cursor after the last row, so the loop
			// body never runs and an empty list is returned.
			result.moveToFirst();
			while (!result.isAfterLast()) {
				killdevilsOrder ord = new killdevilsOrder();

				int sysid = result.getInt(0);

				String orderid = result.getString(1);
				int coin = result.getInt(2);
				float money = result.getFloat(3);
				String itemname = result.getString(4);
				result.moveToNext();

				ord.setOid(sysid);
				ord.setOrderid(orderid);
				ord.setCoin(coin);
				ord.setMoney(money);
				ord.setItemname(itemname);
				dbList.add(ord);

			}
		} catch (Exception ex) {
			Log.v(this.getClass().getName(), "err", ex);
		} finally {
			if (result != null) {
				result.close();
			}
			db.close();
		}
		// If an exception is caught, the list still holds the rows that were read before the
		// failure.
		return dbList;
	}

	public void updateOrderByOid(int oid) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			String whereSql = "oid=" + oid;
			ContentValues content = new ContentValues();
			content.put("complete", 1);
			db.update("fish_coin_get", content, whereSql, null);
		} catch (Exception ex) {
			Log.v(this.getClass().getName(), "err", ex);
		} finally {
			db.close();
		}
	}

}
