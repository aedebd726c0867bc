/*
 * Each call opens a fresh connection, writes the body, then reads the whole reply. Nothing is kept
 * between calls, so a change to the shop.server property takes effect on the next request.
 */
package httpclient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/*
 * 把JSON文本POST到服务器的Servlet，返回服务器的应答文本
 * 服务器地址是一个设置：系统属性 shop.server，默认 http://localhost:8080/
 */
public class HttpClien {

	public static final String SERVER = "shop.server";

	public String do_client(String URL, String data) throws Exception {
		String server = System.getProperty(SERVER, "http://localhost:8080/");
		HttpURLConnection conn = (HttpURLConnection) new URL(server + URL).openConnection();
		conn.setConnectTimeout(6000);
		// With both timeouts at 6000 ms, a server that accepts the connection but never answers
		// makes the read fail after about six seconds.
		conn.setReadTimeout(6000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(data.getBytes("UTF-8"));
		out.close();

		// HttpURLConnection throws here for an error status such as 404 or 500, so callers see an
		// exception rather than the error body.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		in.close();
		// The reply is decoded only after all bytes are collected, so a multibyte character split
		// across two 1024-byte reads still decodes correctly.
		return bos.toString("UTF-8");
	}
}
