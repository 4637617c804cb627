// Stand-in for the policy server's api/getPolicyInfo: a small HTTP server answering from its own data file (policy_pages.properties).
package policyserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Answers a form POST to api/getPolicyInfo. The data file maps each known umengid to its page:
 * those get code 200 and obj.pageUrl, any other umengid gets code 0.
 */
public class PolicyServer {
    private final HttpServer server;
    private final Properties pages = new Properties();

    private PolicyServer(String baseUrl, File data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            pages.load(reader);
        }
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath() + "api/getPolicyInfo", this::getPolicyInfo);
    }

    /** Starts serving at the address baseUrl names (host, port and path). */
    public static PolicyServer start(String baseUrl, File data) throws IOException {
        PolicyServer policyServer = new PolicyServer(baseUrl, data);
        policyServer.server.start();
        return policyServer;
    }

    public void stop() {
        server.stop(0);
    }

    private void getPolicyInfo(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(readAll(in), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        String page = pages.getProperty(String.valueOf(form.get("umengid")));
        if (page != null) {
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("pageUrl", page);
            obj.put("privUid", form.get("umengid"));
            obj.put("channelId", form.get("channelId"));
            answer.put("code", 200);
            answer.put("msg", "success");
            answer.put("obj", obj);
        } else {
            answer.put("code", 0);
            answer.put("msg", "no policy for this umengid");
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
