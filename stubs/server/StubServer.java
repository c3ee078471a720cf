package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's REST server, which cannot be had here. Own code written from the app's
 * callers (presenters and beans): an in-memory store seeded from data.json, answering every
 * endpoint in the envelope {"status","statusText","data"}. This class holds the HTTP plumbing:
 * parameter parsing (query, JSON, form, multipart), the Bearer token check, routing and the
 * envelope. The endpoints live in AccountApi, DeviceApi, AlarmApi and WorkApi.
 */
public class StubServer {

    /** One endpoint. Returns the envelope's data (JsonElement, String, Number, Boolean or null). */
    interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** A refused request: answered with HTTP 200 and a non-"0" status in the envelope. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    /** A parsed request. p holds query, form, multipart text and top-level JSON values as text. */
    static class Req {
        String method;
        String path;
        final Map<String, String> p = new HashMap<>();
        final List<String> seg = new ArrayList<>();
        JsonObject json;
        byte[] file;
        String fileName;
        String userId;
        /** The role the app sends in x-zg-role. */
        String role;

        /** The param, or null when absent or empty. */
        String p(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        String need(String k) {
            String v = p(k);
            if (v == null) {
                throw new ApiError(400, "缺少参数" + k);
            }
            return v;
        }

        int i(String k, int def) {
            String v = p(k);
            try {
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数格式错误：" + k);
            }
        }

        long l(String k, long def) {
            String v = p(k);
            try {
                return v == null ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数格式错误：" + k);
            }
        }
    }

    private static class Route {
        String method;
        String[] parts;
        int wild;
        boolean open;
        Handler h;
    }

    static final Gson GSON = new Gson();

    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private Store store;
    private String baseUrl;

    /**
     * Starts a server bound to host only. Port 0 picks a free port. Without a data file the seed is
     * read from the system property stub.data, then the classpath resource server/data.json, then
     * the file stubs/server/data.json under the working directory.
     */
    public static StubServer start(String host, int port, File dataFileOrNull) {
        System.setProperty("java.awt.headless", "true");
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(host, port), 0);
            s.baseUrl = "http://" + host + ":" + s.http.getAddress().getPort() + "/";
            s.store = new Store(readSeed(dataFileOrNull), s.baseUrl, Files.createTempDirectory("stub-uploads").toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        AccountApi.register(s, s.store);
        DeviceApi.register(s, s.store);
        AlarmApi.register(s, s.store);
        WorkApi.register(s, s.store);
        s.http.createContext("/", s::serve);
        s.http.start();
        System.out.println("StubServer listening on " + s.baseUrl);
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** Args: --host H (default 127.0.0.1), --port P (default 8090), --data FILE; or -Dstub.host/port/data. */
    public static void main(String[] args) {
        String host = System.getProperty("stub.host", "127.0.0.1");
        int port = Integer.parseInt(System.getProperty("stub.port", "8090"));
        String data = System.getProperty("stub.data");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--host".equals(args[i])) {
                host = args[i + 1];
            } else if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--data".equals(args[i])) {
                data = args[i + 1];
            }
        }
        start(host, port, data == null ? null : new File(data));
    }

    private static JsonObject readSeed(File f) throws IOException {
        if (f == null && System.getProperty("stub.data") != null) {
            f = new File(System.getProperty("stub.data"));
        }
        if (f == null) {
            try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
                if (in != null) {
                    return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
            f = new File("stubs/server/data.json");
        }
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Registers a route. A "*" segment matches any one segment and is captured in Req.seg. */
    void route(String method, String pattern, boolean open, Handler h) {
        Route r = new Route();
        r.method = method;
        r.parts = pattern.split("/");
        for (String part : r.parts) {
            if ("*".equals(part)) {
                r.wild++;
            }
        }
        r.open = open;
        r.h = h;
        routes.add(r);
    }

    void get(String pattern, Handler h) {
        route("GET", pattern, false, h);
    }

    void post(String pattern, Handler h) {
        route("POST", pattern, false, h);
    }

    void put(String pattern, Handler h) {
        route("PUT", pattern, false, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        q.path = path;
        int httpCode = 200;
        String status = "0";
        byte[] out;
        String type = "application/json;charset=UTF-8";
        try {
            if ("GET".equals(q.method) && path.startsWith("files/")) {
                File f = store.uploadedFile(path.substring(6));
                if (f == null) {
                    httpCode = 404;
                    status = "404";
                    out = envelope("404", "文件不存在", null);
                } else {
                    out = Files.readAllBytes(f.toPath());
                    type = Files.probeContentType(f.toPath());
                    type = type == null ? "application/octet-stream" : type;
                }
            } else {
                parse(ex, q);
                Route r = match(q);
                if (r == null) {
                    httpCode = 404;
                    status = "404";
                    out = envelope("404", "接口不存在", null);
                } else {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    q.userId = auth != null && auth.startsWith("Bearer ") ? store.userOfToken(auth.substring(7).trim()) : null;
                    q.role = ex.getRequestHeaders().getFirst("x-zg-role");
                    if (!r.open && q.userId == null) {
                        httpCode = 401;
                        status = "401";
                        out = envelope("401", "登录已失效，请重新登录", null);
                    } else {
                        out = envelope("0", "成功", GSON.toJsonTree(r.h.handle(q)));
                    }
                }
            }
        } catch (ApiError e) {
            status = String.valueOf(e.code);
            out = envelope(status, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = "500";
            out = envelope("500", "服务器内部错误", null);
        }
        System.out.println(q.method + " /" + path + " -> " + httpCode + " status=" + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(httpCode, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] envelope(String status, String text, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("statusText", text);
        o.add("data", data);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** Picks the route of this method and path with the fewest wildcards. */
    private Route match(Req q) {
        String[] parts = q.path.split("/");
        Route best = null;
        for (Route r : routes) {
            if (!r.method.equals(q.method) || r.parts.length != parts.length || (best != null && best.wild <= r.wild)) {
                continue;
            }
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                ok = "*".equals(r.parts[i]) || r.parts[i].equals(parts[i]);
            }
            if (ok) {
                best = r;
            }
        }
        if (best != null) {
            for (int i = 0; i < parts.length; i++) {
                if ("*".equals(best.parts[i])) {
                    q.seg.add(parts[i]);
                }
            }
        }
        return best;
    }

    /** Query string always; the body by Content-Type: JSON, form or multipart. */
    private static void parse(HttpExchange ex, Req q) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), q.p);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/")) {
            parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), q);
        } else if (ct.contains("json") || (!ct.contains("form") && text.startsWith("{"))) {
            JsonElement e;
            try {
                e = JsonParser.parseString(text);
            } catch (JsonParseException bad) {
                throw new ApiError(400, "请求体格式错误");
            }
            if (e.isJsonObject()) {
                q.json = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> en : q.json.entrySet()) {
                    if (en.getValue().isJsonPrimitive()) {
                        q.p.put(en.getKey(), en.getValue().getAsString());
                    }
                }
            }
        } else {
            parseForm(text, q.p);
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Text parts go to params; the first part with a filename is kept as the file. */
    private static void parseMultipart(byte[] body, String contentType, Req q) {
        int bi = contentType.toLowerCase().indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = contentType.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps bytes 1:1 to chars, so string offsets are byte offsets.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = raw.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (raw.startsWith("--", start)) {
                break;
            }
            int headEnd = raw.indexOf("\r\n\r\n", start);
            int next = raw.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = raw.substring(start, headEnd);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            byte[] content = new byte[next - headEnd - 4];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            if (fileName != null) {
                if (q.file == null) {
                    q.file = content;
                    q.fileName = fileName;
                }
            } else if (name != null) {
                q.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }
}
