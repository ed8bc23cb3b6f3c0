// Stand-in for the agency list's server, which can't be had. Data: one "name|address" a line.
package agencyserver;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.List;

public class AgencyServer {
	public static void main(String[] args) throws IOException {
		start(args[0], 8090);
	}

	// Answers how many names hold search, and that page of them.
	public static HttpServer start(String dataFile, int port) throws IOException {
		final List<String> agencies = Files.readAllLines(Paths.get(dataFile));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/agencies", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String[] query = exchange.getRequestURI().getRawQuery().split("[&=]", -1); // in RequestData's order
				String search = URLDecoder.decode(query[5], "UTF-8");
				int size = Integer.parseInt(query[3]), from = (Integer.parseInt(query[1]) - 1) * size, total = 0;
				String rows = "";
				for (String line : agencies) {
					String[] fields = line.split("\\|");
					if (fields[0].contains(search) && total++ >= from && total <= from + size) {
						rows += ",{\"name\":\"" + fields[0] + "\",\"address\":\"" + fields[1] + "\"}";
					}
				}
				byte[] body = ("{\"total\":" + total + ",\"rows\":[" + rows.replaceFirst(",", "") + "]}").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
