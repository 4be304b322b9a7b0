// Stand-in for the app's own server: a local HTTP server that answers each path with the JSON
// document stored for it under the data folder (data/<path>.json), an empty success envelope where
// none is stored, and keeps what is posted so that a later read of that path returns it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppServer {

    public static final String EMPTY = "{\"responseCode\":1001,\"responseMessage\":\"\",\"responseData\":null}";

    public final HttpServer http;
    public final Path data;
    public final Map<String, String> posted = new ConcurrentHashMap<>();
    /** Every request received, as path and query, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public AppServer(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    /** The API base the app stores as "current_environment" to reach this server. */
    public String apiBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api";
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().toString());
        String body;
        if ("GET".equals(exchange.getRequestMethod())) {
            body = posted.containsKey(path)
                    ? "{\"responseCode\":1001,\"responseMessage\":\"\",\"responseData\":" + posted.get(path) + "}"
                    : stored(path);
        } else {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!sent.isEmpty()) {
                posted.put(path, sent);
            }
            body = stored(path);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String stored(String path) throws IOException {
        Path file = data.resolve(path.substring(1) + ".json").normalize();
        if (file.startsWith(data) && Files.isRegularFile(file)) {
            return Files.readString(file, StandardCharsets.UTF_8);
        }
        System.err.println("no data stored for " + path);
        return EMPTY;
    }

    /** Usage: AppServer [port] [data folder]; port 0 takes a free one. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath().normalize();
        AppServer server = new AppServer(port, data);
        System.out.println("App server stand-in at " + server.apiBase() + " serving " + data);
    }
}
