/*
 * Plain holder for one order row read back from DBUtil; Connection turns each one into a form post
 * and uses oid to mark it as sent.
 */
package com.sg.melvono.alipay;

/**
 * An order as DBUtil keeps it.
 */
public class killdevilsOrder {

	/**
	 * Local row id, passed to DBUtil.updateOrderByOid once the server answers 200.
	 */
	private int oid;
	private String orderid;
	/**
	 * Goods count taken from Constant.coins at purchase time; money holds the fee that was paid.
	 */
	private int coin;
	private float money;
	private String itemname;

	public int getOid() {
		return oid;
	}

	public void setOid(int oid) {
		this.oid = oid;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}
}
