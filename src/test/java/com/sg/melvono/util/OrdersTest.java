/*
 * Checks that orders recorded through Connection stay incomplete in DBUtil's store while no server
 * answers on local port 18089. Once OrderServer runs there, the next commit sends the old and the
 * new order as form bodies and marks both complete.
 */
package com.sg.melvono.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sg.melvono.alipay.DBUtil;
import com.sg.melvono.pocketwwii.pocketwwii;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import orderserver.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	/**
	 * Waiting on an empty task submitted after the commit blocks until the queued send has run,
	 * provided sender runs tasks in order.
	 */
	private static void commit() throws Exception {
		Connection.commitCoinInformation(1);
		Connection.sender.submit(new Runnable() {
			public void run() {
			}
		}).get();
	}

	@Test
	public void ordersWaitForTheServerAndAreMarkedCompleteWhenTaken() throws Exception {
		Robolectric.setupActivity(pocketwwii.class);
		Connection.insertNewOrderInfo("M1", 2000, 2f, "口袋二战银币", 22, 1);
		commit(); // the server is down
		// The failed send keeps M1 as incomplete instead of dropping it.
		assertEquals(1, new DBUtil().getIncompleteOrders().size());

		HttpServer server = OrderServer.start(18089);
		try {
			Connection.insertNewOrderInfo("M2", 20, 2f, "口袋二战金币", 1, 1);
			commit();
			assertEquals(0, new DBUtil().getIncompleteOrders().size());
			assertEquals(2, OrderServer.taken.size());
			// The held order M1 goes first; startsWith allows more fields after currency.
			assertTrue(OrderServer.taken.get(0).startsWith("orderid=M1&coin=2000&money=2.0&itemname=口袋二战银币&flat=22&currency=1"));
			assertTrue(OrderServer.taken.get(1).startsWith("orderid=M2&coin=20&money=2.0&itemname=口袋二战金币&flat=1&currency=1"));
		} finally {
			// Frees the port even when an assert fails.
			server.stop(0);
		}
	}
}
