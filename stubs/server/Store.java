package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import server.StubServer.ApiError;
import server.StubServer.Req;

/**
 * In-memory store of the stand-in server (see StubServer): the seed records of data.json as
 * JsonObjects, the issued tokens and codes, uploaded files, and the JSON helpers the endpoint
 * classes share. Seed strings "@-3d2h" (relative to start time, units d/h/m/s) become epoch ms,
 * and "{base}" becomes the server's base URL.
 */
class Store {

    static final long MIN = 60000L;
    static final long DAY = 24 * 60 * MIN;

    final JsonObject seed;
    final String baseUrl;
    final File uploadDir;
    final long started = System.currentTimeMillis();

    final List<JsonObject> users;
    final List<JsonObject> companies;
    final List<JsonObject> contracts;
    final List<JsonObject> devices;
    final List<JsonObject> faultCodes;
    final List<JsonObject> faults;
    final List<JsonObject> orders;
    final List<JsonObject> logs;
    final List<JsonObject> reports;
    final List<JsonObject> messages;
    final List<JsonObject> feedbacks = new ArrayList<>();
    final JsonObject dicts;

    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    /** captcha key -> 4-digit code */
    final Map<String, String> captchas = new HashMap<>();
    /** sms key -> phone + ":" + 6-digit code */
    final Map<String, String> smsCodes = new HashMap<>();
    private long seq = 100000;

    Store(JsonObject seed, String baseUrl, File uploadDir) {
        this.baseUrl = baseUrl;
        this.uploadDir = uploadDir;
        this.seed = resolve(seed).getAsJsonObject();
        users = list("users");
        companies = list("companies");
        contracts = list("contracts");
        devices = list("devices");
        faultCodes = list("faultCodes");
        faults = list("faultAlarms");
        orders = list("orders");
        logs = list("orderLogs");
        reports = list("reports");
        messages = list("messages");
        dicts = this.seed.getAsJsonObject("dicts");
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> r = new ArrayList<>();
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                r.add(e.getAsJsonObject());
            }
        }
        return r;
    }

    private static final Pattern REL = Pattern.compile("@([+-])((?:\\d+[dhms])+)");
    private static final Pattern PART = Pattern.compile("(\\d+)([dhms])");

    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject r = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                r.add(en.getKey(), resolve(en.getValue()));
            }
            return r;
        }
        if (e.isJsonArray()) {
            JsonArray r = new JsonArray();
            for (JsonElement c : e.getAsJsonArray()) {
                r.add(resolve(c));
            }
            return r;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = REL.matcher(s);
            if (m.matches()) {
                long ms = 0;
                Matcher pm = PART.matcher(m.group(2));
                while (pm.find()) {
                    long n = Long.parseLong(pm.group(1));
                    char u = pm.group(2).charAt(0);
                    ms += n * (u == 'd' ? DAY : u == 'h' ? 60 * MIN : u == 'm' ? MIN : 1000L);
                }
                return new JsonPrimitive(started + ("-".equals(m.group(1)) ? -ms : ms));
            }
            return new JsonPrimitive(s.replace("{base}", baseUrl));
        }
        return e;
    }

    // ---- JSON helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
    }

    static int n(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static double d(JsonObject o, String k, double def) {
        String v = s(o, k);
        return v.isEmpty() ? def : Double.parseDouble(v);
    }

    static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : StubServer.GSON.toJsonTree(v);
    }

    /** An object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                r.add((String) kv[i], tree(kv[i + 1]));
            }
        }
        return r;
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> r = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                r.add(e.getAsJsonObject());
            }
        }
        return r;
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> r = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                r.add(e.getAsString());
            }
        }
        return r;
    }

    static <T> List<T> where(List<T> in, Predicate<T> p) {
        return in.stream().filter(p).collect(Collectors.toList());
    }

    /** Newest first by a time field. */
    static List<JsonObject> newest(List<JsonObject> in, String timeKey) {
        List<JsonObject> r = new ArrayList<>(in);
        r.sort(Comparator.comparingLong((JsonObject x) -> l(x, timeKey)).reversed());
        return r;
    }

    /** True when kw is null or some field contains it. */
    static boolean matches(String kw, String... fields) {
        if (kw == null) {
            return true;
        }
        for (String f : fields) {
            if (f != null && f.contains(kw)) {
                return true;
            }
        }
        return false;
    }

    /** Time t within [startTime|from, endTime|to] of the request (each bound optional). */
    static boolean inRange(Req q, long t, String fromKey, String toKey) {
        long from = q.l(fromKey, 0);
        long to = q.l(toKey, 0);
        return (from == 0 || t >= from) && (to == 0 || t <= to);
    }

    /** {pageNo,pageSize,totalCount,data} by pageNo/pageSize or page/size (1-based). */
    static JsonObject page(List<? extends JsonElement> all, Req q) {
        int no = Math.max(1, q.i("pageNo", q.i("page", 1)));
        int size = Math.max(1, q.i("pageSize", q.i("size", 20)));
        int from = Math.min(all.size(), (no - 1) * size);
        int to = Math.min(all.size(), from + size);
        return o("pageNo", no, "pageSize", size, "totalCount", all.size(), "data", arr(all.subList(from, to)));
    }

    static JsonObject find(List<JsonObject> in, String key, String val, String what) {
        if (val != null) {
            for (JsonObject o : in) {
                if (val.equals(s(o, key))) {
                    return o;
                }
            }
        }
        throw new ApiError(404, what + "不存在");
    }

    static JsonObject findOrNull(List<JsonObject> in, String key, String val) {
        for (JsonObject o : in) {
            if (val != null && val.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    /** The name of a code in a dictionary list of {code,name}. */
    String dictName(String dict, Object code) {
        JsonObject e = findOrNull(objs(dicts, dict), "code", String.valueOf(code));
        return e == null ? "" : s(e, "name");
    }

    // ---- users and tokens ----

    JsonObject user(String id) {
        return findOrNull(users, "id", id);
    }

    String userName(String id) {
        return s(user(id), "name");
    }

    String issueToken(String userId) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, userId);
        return t;
    }

    String userOfToken(String token) {
        return tokens.get(token);
    }

    // ---- relations shared by several APIs ----

    JsonObject contract(String id) {
        return findOrNull(contracts, "id", id);
    }

    JsonObject company(String id) {
        return findOrNull(companies, "id", id);
    }

    JsonObject companyOfDevice(JsonObject dev) {
        return company(s(contract(s(dev, "contractId")), "companyId"));
    }

    /** The regional manager of an area. */
    JsonObject manager(int area) {
        for (JsonObject u : users) {
            if (u.has("manager") && u.get("manager").getAsBoolean() && n(u, "area") == area) {
                return u;
            }
        }
        return null;
    }

    String provinceName(int code) {
        for (JsonObject p : objs(seed, "provinces")) {
            if (n(p, "cityCode") == code) {
                return s(p, "cityName");
            }
        }
        return "";
    }

    // ---- uploads ----

    String saveUpload(byte[] data, String name) throws IOException {
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String file = UUID.randomUUID().toString().replace("-", "") + ext.replaceAll("[^.A-Za-z0-9]", "");
        Files.write(new File(uploadDir, file).toPath(), data);
        return baseUrl + "files/" + file;
    }

    File uploadedFile(String name) {
        if (name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            return null;
        }
        File f = new File(uploadDir, name);
        return f.isFile() ? f : null;
    }
}
