/*
 * STUB: a small stand-in for the shop's server, which is not part of this project. It answers the
 * servlets that the app's data classes call, keeping users, addresses and purchases in memory. The
 * goods come from stubs/goods.txt; each good's picture is a solid-colour PNG made here and served
 * at /img/<id>.png of the address the server is reached at.
 * Every request is a POST of a JSON object with "Mark"; every answer is {"mark": 0 or 500} with,
 * where there is data, "result" holding JSON text.
 * Start: ShopServer [port]   (default 8080)
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopServer implements HttpHandler {

	private static final int PAGE_SIZE = 10;

	private final HttpServer server;
	private final List<JSONObject> goods = new ArrayList<>();
	/** A user's id is its place in this list plus one. */
	private final List<JSONObject> users = new ArrayList<>();
	private final List<JSONObject> addresses = new ArrayList<>();
	private final List<JSONObject> buys = new ArrayList<>();
	private int lastAddressId = 0;

	/** Thrown for a request the shop refuses: it answers mark 500. */
	private static class Refused extends RuntimeException {
	}

	public ShopServer(int port) throws Exception {
		for (String line : Files.readAllLines(Paths.get("stubs/goods.txt"), StandardCharsets.UTF_8)) {
			if (line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\t");
			goods.add(new JSONObject().put("GoodsID", Integer.parseInt(f[0])).put("GoodsName", f[1])
					.put("GoodsPrice", f[2]).put("GoodsType", f[3])
					.put("GoodsSurplus", Integer.parseInt(f[4])).put("GoodsInfor", f[5]));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		ShopServer shop = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stub shop server at http://localhost:" + shop.port() + "/");
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
		int status = 200;
		byte[] body;
		try {
			if (path.startsWith("/img/") && path.endsWith(".png")) {
				body = picture(good(Integer.parseInt(path.substring(5, path.length() - 4))));
			} else {
				JSONObject request = new JSONObject(
						new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				Object result = answer(path.substring(1), request, base);
				JSONObject reply = new JSONObject().put("mark", 0);
				if (result != null) {
					reply.put("result", result.toString());
				}
				body = reply.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Refused e) {
			body = "{\"mark\":500}".getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			status = 404;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private Object answer(String servlet, JSONObject request, String base) throws Exception {
		int mark = request.getInt("Mark");
		switch (servlet + " " + mark) {
		case "GoodsList_Servlet 0": {
			JSONArray page = new JSONArray();
			int first = (request.getInt("Page") - 1) * PAGE_SIZE;
			for (int i = Math.max(first, 0); i < goods.size() && i < first + PAGE_SIZE; i++) {
				JSONObject g = goods.get(i);
				page.put(new JSONObject().put("GoodsID", g.getInt("GoodsID")).put("GoodsName", g.get("GoodsName"))
						.put("GoodsPrice", g.get("GoodsPrice")).put("GoodsIcon", icon(g, base))
						.put("GoodsSurplus", g.get("GoodsSurplus")));
			}
			return page;
		}
		case "GoodsList_Servlet 1": {
			JSONObject g = good(request.getInt("GoodsID"));
			return new JSONObject().put("GoodsInfor", g.get("GoodsInfor")).put("GoodsIconMore", icon(g, base));
		}
		case "GoodsList_Servlet 2":
			return new JSONObject().put("GoodsIcons", icon(good(request.getInt("GoodsID")), base));
		case "UserResigerLogin_Servlet 0":
			for (int i = 0; i < users.size(); i++) {
				if (users.get(i).getString("UserName").equals(request.getString("UserName"))
						&& users.get(i).getString("Password").equals(request.getString("Password"))) {
					return new JSONObject().put("UserId", i + 1);
				}
			}
			throw new Refused();
		case "UserResigerLogin_Servlet 1":
			refuseTakenName(request.getString("UserName"));
			users.add(new JSONObject().put("UserName", request.getString("UserName"))
					.put("Password", request.getString("Password")));
			return null;
		case "UserInfors_Servlet 0": {
			JSONObject u = user(request.getInt("UserId"));
			// A sex that was never set is left out, as the app expects.
			return new JSONObject().put("UserName", u.get("UserName")).putOpt("UserSex", u.opt("UserSex"))
					.put("UserPhone", "");
		}
		case "UserInfors_Servlet 1": {
			user(request.getInt("UserId"));
			JSONArray history = new JSONArray();
			for (JSONObject b : buys) {
				if (b.getInt("UserId") == request.getInt("UserId")) {
					JSONObject g = good(b.getInt("GoodsId"));
					history.put(new JSONObject(b.toString()).put("GoodsType", g.get("GoodsType"))
							.put("GoodsName", g.get("GoodsName")).put("GoodsPrice", g.get("GoodsPrice"))
							.put("GoodsIcon", icon(g, base)));
				}
			}
			return history;
		}
		case "UserInforsExchage_Servlet 0": {
			JSONObject u = user(request.getInt("Id"));
			if (!u.getString("UserName").equals(request.getString("NewName"))) {
				refuseTakenName(request.getString("NewName"));
			}
			u.put("UserName", request.getString("NewName"));
			return null;
		}
		case "UserInforsExchage_Servlet 1":
			user(request.getInt("Id")).put("UserSex", request.getString("Sex"));
			return null;
		case "UserInforsExchage_Servlet 2": {
			JSONObject u = user(request.getInt("Id"));
			if (!u.getString("Password").equals(request.getString("OldPassword"))) {
				throw new Refused();
			}
			u.put("Password", request.getString("NewPassword"));
			return null;
		}
		case "UserAddress_Servlet 0": {
			JSONArray list = new JSONArray();
			for (JSONObject a : addresses) {
				if (a.getInt("UserId") == request.getInt("UserId")) {
					list.put(a);
				}
			}
			return list;
		}
		case "UserAddress_Servlet 1": {
			int userId = request.getInt("UserId");
			user(userId);
			boolean first = true;
			for (JSONObject a : addresses) {
				first &= a.getInt("UserId") != userId;
			}
			// A user's first address becomes the default one.
			addresses.add(receiver(new JSONObject().put("Addid", ++lastAddressId).put("UserId", userId)
					.put("IsDefault", first ? 1 : 0), request));
			return null;
		}
		case "UserAddress_Servlet 2":
			addresses.remove(address(request));
			return null;
		case "UserAddress_Servlet 3":
			receiver(address(request), request);
			return null;
		case "UserAddress_Servlet 4": {
			JSONObject chosen = address(request);
			for (JSONObject a : addresses) {
				if (a.getInt("UserId") == chosen.getInt("UserId")) {
					a.put("IsDefault", a == chosen ? 1 : 0);
				}
			}
			return null;
		}
		case "GoodsBuy_Servlet 0": {
			user(request.getInt("UserId"));
			JSONObject g = good(request.getInt("GoodsID"));
			int number = request.getInt("BuyNumber");
			if (number < 1 || number > g.getInt("GoodsSurplus")) {
				throw new Refused();
			}
			g.put("GoodsSurplus", g.getInt("GoodsSurplus") - number);
			buys.add(receiver(new JSONObject().put("BuyId", buys.size() + 1).put("UserId", request.getInt("UserId"))
					.put("GoodsId", g.getInt("GoodsID")).put("BuyNumber", number)
					.put("BuyTimes", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())), request));
			return null;
		}
		default:
			throw new IllegalArgumentException("no such servlet or mark: " + servlet + " " + mark);
		}
	}

	private void refuseTakenName(String name) throws Exception {
		for (JSONObject u : users) {
			if (u.getString("UserName").equals(name)) {
				throw new Refused();
			}
		}
	}

	private JSONObject user(int id) throws Exception {
		if (id < 1 || id > users.size()) {
			throw new Refused();
		}
		return users.get(id - 1);
	}

	private JSONObject good(int id) throws Exception {
		for (JSONObject g : goods) {
			if (g.getInt("GoodsID") == id) {
				return g;
			}
		}
		throw new Refused();
	}

	/** The address named by the request's AddressId, when it is the requesting user's own. */
	private JSONObject address(JSONObject request) throws Exception {
		for (JSONObject a : addresses) {
			if (a.getInt("Addid") == request.getInt("AddressId") && a.getInt("UserId") == request.getInt("UserId")) {
				return a;
			}
		}
		throw new Refused();
	}

	private static JSONObject receiver(JSONObject target, JSONObject request) throws Exception {
		return target.put("ReceiveName", request.getString("ReceiveName"))
				.put("ReceivePhone", request.getString("ReceivePhone"))
				.put("ReceiveAddress", request.getString("ReceiveAddress"));
	}

	private static String icon(JSONObject good, String base) throws Exception {
		return base + "img/" + good.getInt("GoodsID") + ".png";
	}

	private static byte[] picture(JSONObject good) throws Exception {
		BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB(good.getInt("GoodsID") / 12f, 0.6f, 0.9f);
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
