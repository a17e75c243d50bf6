// Stand-in for the cape website: HTTPS on port 443, serving a folder and answering detect.php.
package standin;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class CapeSite {
    public static void start(String address, Path folder) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getQuery();
            Path file = folder.resolve(path.substring(1));
            byte[] body = "Not found".getBytes();
            int status = 404;
            if (path.equals("/api/client/detect.php")) {
                String uuid = query == null ? "" : query.replaceFirst("^minecraft-uuid=", "");
                body = ("{\"success\":" + Files.readAllLines(folder.resolve("registered-uuids.txt")).contains(uuid) + "}").getBytes();
                status = 200;
            } else if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                status = 200;
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public static void main(String[] args) throws Exception {
        start(args[0], Path.of(args[1]));
        System.out.println("Cape website stand-in on https://" + args[0] + ":443 serving " + args[1]);
    }
}
