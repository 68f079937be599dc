/*
 * Stand-in for the site's share report, which can't be had here: an HTTP server on 127.0.0.1 that
 * records shares. The first share of an id by a token earns points and experience, a repeat none;
 * status "500" is success. A share without a token is refused with status "400" and a message.
 */
package com.ralnevio.silutongcheng.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SiteServer implements Closeable {
	private static final int POINTS = 5;
	private static final int EXPERIENCE = 10;
	private final HttpServer server;
	private final Set<String> shares = new HashSet<>();

	/** Listens on 127.0.0.1 at port, 0 for any free one. */
	public SiteServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/wweb_8/share.php", this::share);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private void share(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] field = pair.split("=", 2);
			form.put(field[0], field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
		}
		String token = form.getOrDefault("token", "");
		JSONObject reply = new JSONObject();
		try {
			if (token.isEmpty()) {
				reply.put("status", "400").put("msg", "请先登录");
			} else {
				boolean first;
				synchronized (shares) {
					first = shares.add(form.get("id") + "\n" + token);
				}
				reply.put("status", "500").put("msg", new JSONObject()
						.put("add_jifen", first ? POINTS : 0)
						.put("add_empiric", first ? EXPERIENCE : 0).toString());
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
