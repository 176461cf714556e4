// Stand-in for the config server and the feed host, which are not reachable here: a static file
// server on localhost. GET and POST answer with the file under the data folder that the request
// path names (a path ending in / gives that folder's index.json), or 404 where there is none.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FileServer {

    /** The one port of the stand-in; the addresses in stubs/data use it too. */
    public static final int PORT = 8765;

    public static HttpServer start(final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(root, path.endsWith("/") ? path + "index.json" : path);
            exchange.getRequestBody().readAllBytes();
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
