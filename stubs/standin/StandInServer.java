package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONObject;

/**
 * Stand-in server (stands in for the app's server, which can't be had): the JDK's HTTP server on a
 * loopback port. A request's route is its query's "action", else m + "." + a; each area's
 * *Actions class registers its handlers below. Answers are computed from the request and the
 * State. Any "&lt;baseUrl&gt;" in an answer becomes this server's address. GET /img/NAME.png and
 * /download/NAME give a plain one-colour placeholder PNG.
 * Start it alone: java -cp CLASSPATH standin.StandInServer [port] (from the repo root, for stubs/data).
 */
public final class StandInServer {
    public static final Map<String, Handler> routes = new HashMap<>();
    public static State state;
    private static HttpServer server;

    static {
        // registration block: one line per area
        AccountActions.register(routes);
        HomeActions.register(routes);
        WealthActions.register(routes);
        NotificationActions.register(routes);
        GuideActions.register(routes);
        OrderActions.register(routes);
        ExpActions.register(routes);
        PersonActions.register(routes);
    }

    private StandInServer() {
    }

    /** Starts the server on port (0 = a free port) and seeds its state. */
    public static synchronized void start(int port) throws Exception {
        seed();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StandInServer::serve);
        server.start();
    }

    /** Starts the state again from stubs/data. */
    public static synchronized void seed() throws Exception {
        state = new State(new File("stubs/data"));
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") || path.startsWith("/download/")) {
                byte[] up = PersonActions.uploaded(state, path);
                send(ex, 200, "image/png", up != null ? up : placeholder(path));
                return;
            }
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            String route = query.containsKey("action") ? query.get("action") : query.get("m") + "." + query.get("a");
            Handler handler = routes.get(route);
            if (handler == null) {
                send(ex, 404, "text/plain", ("no action " + route).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject body;
            try (InputStream in = ex.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                body = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
            }
            JSONObject answer = handler.handle(new Request(body, query, state, baseUrl()));
            send(ex, 200, "application/json; charset=utf-8",
                    answer.toString().replace("<baseUrl>", baseUrl()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.4f, 0.8f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("stand-in server at " + baseUrl() + " (the app: -Dvpaik.server=" + baseUrl() + ")");
    }
}
