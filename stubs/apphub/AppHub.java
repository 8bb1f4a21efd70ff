/*
 * Stand-in for the app-hub server behind BoxConst.HOST_PRE (the maker's server, not rebuilt): a JDK HttpServer on
 * 127.0.0.1 answering each GET from the file beside it named as the path's last part ("api/x" from x.json).
 * The app reaches it as its HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort), so the code keeps its host names.
 * Run: java -cp target/classes apphub.AppHub [port] (8089 by default; from the project's folder).
 */
package apphub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppHub {

	private final HttpServer mServer;
	private final List<String> mRequests = Collections.synchronizedList(new ArrayList<String>());

	public AppHub(final File dir, int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				String name = path.substring(path.lastIndexOf('/') + 1);
				File file = new File(dir, path.contains("/api/") ? name + ".json" : name);
				mRequests.add(exchange.getRequestURI().toString());
				System.out.println("app hub: GET " + exchange.getRequestURI() + (file.isFile() ? "" : " (none)"));
				if (!file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					exchange.sendResponseHeaders(200, file.length());
					OutputStream out = exchange.getResponseBody();
					Files.copy(file.toPath(), out);
					out.close();
				}
				exchange.close();
			}
		});
		mServer.start();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public List<String> getRequests() {
		return new ArrayList<String>(mRequests);
	}

	public void stop() {
		mServer.stop(0);
	}

	public static void main(String[] args) throws IOException {
		AppHub hub = new AppHub(new File("stubs/apphub"), args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("app hub on 127.0.0.1:" + hub.getPort());
	}
}
