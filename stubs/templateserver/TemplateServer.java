/*
 * Stand-in for the app's template server (the server behind strings cx and cy), which can't be had
 * here. It serves the files under stubs/templateserver/www over http://127.0.0.1:18765/ :
 * ae_list.json (the template groups, HomeType), one template list per group, module_list.json
 * (ModuleActivity's list) and the cover images under covers/. A path without a file gives 404.
 * The files are read relative to the working directory (the project folder).
 */
package templateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class TemplateServer {

    public static final int PORT = 18765;
    public static final File ROOT = new File("stubs/templateserver/www");

    private static HttpServer server;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", TemplateServer::serve);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(ROOT, path);
        if (path.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type",
                path.endsWith(".json") ? "application/json; charset=utf-8" : "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until the process is ended. */
    public static void main(String[] args) {
        start();
        System.out.println("Template server on http://127.0.0.1:" + PORT + "/ serving " + ROOT.getAbsolutePath());
    }
}
