/*
 * Stand-in for the two servers that the app talks to and that can't be had here: the result
 * server (apps.php, at the URL in SubmitClickListener) and the push registration server
 * (http://server.example/register.php and unregister.php). It looks results up in results.tsv
 * beside this file and keeps the registered devices in memory. The app reaches it through the
 * JVM's proxy setting, so each request names the absolute URL as its target.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {

	/** The registered devices: registration id to name and email. */
	public static final Map<String, String> devices = new ConcurrentHashMap<>();

	/** GENERALINFO's keys for the columns after the five that a search gives and RESULTTYPE, HEADLINE1, HEADLINE2. */
	private static final String[] INFO = { "NAME", "FATHERNAME", "MOTHERNAME", "INSTITUTE", "GROUP",
			"SESSION", "STUDENTTYPE", "DOB", "RESULT", "GPA" };

	private static HttpServer server;

	/** Starts the server once, on a free loopback port, and points the JVM's HTTP proxy at it. */
	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/apps.php", StandInServer::result);
			server.createContext("/register.php", StandInServer::register);
			server.createContext("/unregister.php", StandInServer::unregister);
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static void result(HttpExchange exchange) throws IOException {
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		String key = String.join("\t", query.get("exam"), query.get("year"), query.get("board"),
				query.get("roll"), query.get("reg")) + "\t";
		String answer = "{\"ISSUCCESS\":\"N\",\"ERRORCODE\":\"404\","
				+ "\"MESSAGE\":\"No result found for this roll and registration number.\"}";
		List<String> lines = Files.readAllLines(Paths.get("stubs/server/results.tsv"), StandardCharsets.UTF_8);
		for (String line : lines) {
			if (line.startsWith(key)) {
				answer = json(line.split("\t"));
			}
		}
		send(exchange, answer);
	}

	/** One data line as the result server's answer. */
	private static String json(String[] f) {
		StringBuilder info = new StringBuilder("\"ROLL\":" + quote(f[3]) + ",\"REGNO\":" + quote(f[4])
				+ ",\"BOARD\":" + quote(f[2]));
		for (int i = 0; i < INFO.length; i++) {
			info.append(',').append(quote(INFO[i])).append(':').append(quote(f[8 + i]));
		}
		StringBuilder grades = new StringBuilder();
		for (String subject : f[8 + INFO.length].split(";")) {
			String[] s = subject.split(":");
			grades.append(grades.length() == 0 ? "" : ",").append("{\"CODE\":").append(quote(s[0]))
					.append(",\"SUBJECT\":").append(quote(s[1])).append(",\"GRADE\":").append(quote(s[2])).append('}');
		}
		return "{\"ISSUCCESS\":\"Y\",\"RESULTTYPE\":" + quote(f[5]) + ",\"HEADLINE1\":" + quote(f[6])
				+ ",\"HEADLINE2\":" + quote(f[7]) + ",\"GENERALINFO\":{" + info + "},\"SUBJECTGRADE\":["
				+ grades + "]}";
	}

	private static String quote(String value) {
		return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	private static void register(HttpExchange exchange) throws IOException {
		Map<String, String> device = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		devices.put(device.get("regId"), device.get("name") + " <" + device.get("email") + ">");
		System.out.println("stand-in server: registered " + device.get("regId") + " for "
				+ devices.get(device.get("regId")));
		send(exchange, "OK");
	}

	private static void unregister(HttpExchange exchange) throws IOException {
		Map<String, String> device = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		devices.remove(device.get("regId"));
		System.out.println("stand-in server: unregistered " + device.get("regId"));
		send(exchange, "OK");
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> values = new HashMap<>();
		for (String pair : encoded.split("&")) {
			String[] nameValue = pair.split("=", 2);
			values.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
					nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
		}
		return values;
	}

	private static void send(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
