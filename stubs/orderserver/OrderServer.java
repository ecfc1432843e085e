// Stand-in for the game's order server (not in this project): takes each order posted to /order on a
// port of this machine, prints it and answers "ok". Start: java -cp target/classes orderserver.OrderServer PORT
package orderserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrderServer {

	public static final List<String> taken = new CopyOnWriteArrayList<String>();

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/order", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String order = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8");
				System.out.println("order server took: " + order);
				taken.add(order);
				byte[] ok = "ok".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, ok.length);
				exchange.getResponseBody().write(ok);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
