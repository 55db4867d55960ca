// Stand-in for the dictionary server that the app's URLs name (files.vocab.example and
// files.vendor.example), which can't be had here: the JDK's own HTTP server answers a GET with the
// file of the requested name from stubs/data, and 404 when there is none. The app's URLs stay as they
// are; the JVM that runs the app sends them here through http.proxyHost and http.proxyPort.
package dictionaryserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class DictionaryServer
{
    private static HttpServer server;

    /** Starts the server on a free port of 127.0.0.1, once, and points this JVM's HTTP proxy at it. */
    public static synchronized void start() throws IOException
    {
        if (server != null)
            return;
        final File folder = new File("stubs/data");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
            if (file.isFile())
            {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            else
            {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }
}
