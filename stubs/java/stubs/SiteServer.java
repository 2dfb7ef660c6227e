package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the launcher's web site, on this machine: serves the files of its folder (the
 * settings text launcher.cfg), plays every .mp3 there as a radio stream (the file over and over
 * until the listener leaves) and appends the error reports posted to /report to reports.txt.
 * Run: java -cp target/launcher.jar stubs.SiteServer [port, 8773] [folder, stubs/site]
 */
public class SiteServer {

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8773, Paths.get(args.length > 1 ? args[1] : "stubs/site"));
	}

	public static HttpServer start(int port, Path folder) throws IOException {
		Path dir = folder.toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", exchange -> {
			try {
				String path = exchange.getRequestURI().getPath();
				Path file = dir.resolve(path.substring(1)).normalize();
				if (exchange.getRequestMethod().equals("POST") && path.equals("/report")) {
					String report = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
					Files.write(dir.resolve("reports.txt"), (report + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
					send(exchange, 200, "ok".getBytes());
				} else if (!file.startsWith(dir) || !Files.isRegularFile(file)) {
					send(exchange, 404, "not found".getBytes());
				} else if (path.endsWith(".mp3")) {
					byte[] data = Files.readAllBytes(file);
					exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
					exchange.sendResponseHeaders(200, 0);
					OutputStream out = exchange.getResponseBody();
					while (true) {
						out.write(data);
					}
				} else {
					send(exchange, 200, Files.readAllBytes(file));
				}
			} catch (IOException e) {
				// the listener left
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body.length);
		exchange.getResponseBody().write(body);
	}
}
