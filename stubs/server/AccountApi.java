/*
 * Registers login, code, profile, staff, message, version, upload and feedback routes on a
 * StubServer. Each handler reads its parameters from the Req, reads or changes the Store's shared
 * users, messages, feedback and code maps, and returns JSON or throws ApiError with a status and a
 * Chinese message. Codes go in order: getValidBase64Code stores a random four-digit captcha under
 * a new key; sendSms needs that key and code, then stores "phone:code" for a six-digit SMS under
 * another key; checkSms accepts that pair once and removes the key on a match. Login returns an
 * access token from the Store and a refresh token that refreshToken removes on use, so each
 * refresh token works a single time. Both kinds of code are also printed and kept in LAST_CODES,
 * the captcha under "captcha" and each SMS under its phone.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import server.StubServer.ApiError;
import server.StubServer.Req;

import static server.Store.arr;
import static server.Store.find;
import static server.Store.n;
import static server.Store.newest;
import static server.Store.o;
import static server.Store.objs;
import static server.Store.page;
import static server.Store.s;
import static server.Store.where;

/**
 * Stand-in server endpoints (see StubServer) for login, captcha and SMS codes, the own profile,
 * staff lists, messages, the latest version, photo upload and feedback.
 */
public class AccountApi {

    private static final Random RND = new Random();
    /** The last captcha code issued (key "captcha") and the last SMS code sent to each phone. */
    private static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();

    /** The code a user would read off the last captcha picture, for a caller in the same JVM. */
    public static String lastCaptcha() {
        return LAST_CODES.get("captcha");
    }

    /** The code a user would read in the last SMS to this phone, for a caller in the same JVM. */
    public static String lastSms(String phone) {
        return LAST_CODES.get(phone);
    }

    static void register(StubServer r, Store st) {
        r.route("POST", "auth/v1/uaa/loginByPassword", true, q -> {
            String name = q.need("username");
            String pwd = q.need("password");
            for (JsonObject u : st.users) {
                if ((name.equals(s(u, "account")) || name.equals(s(u, "phone"))) && u.has("password")) {
                    if (pwd.equals(s(u, "password"))) {
                        return tokenInfo(st, s(u, "id"));
                    }
                    break;
                }
            }
            throw new ApiError(400, "用户名或密码错误");
        });
        r.route("POST", "auth/v1/uaa/refreshToken", true, q -> {
            String userId = st.refreshTokens.remove(q.need("refreshToken"));
            if (userId == null) {
                throw new ApiError(401, "登录已失效，请重新登录");
            }
            return tokenInfo(st, userId);
        });
        r.route("GET", "auth/v1/uaa/getValidBase64Code", true, q -> {
            String key = UUID.randomUUID().toString();
            String code = String.format("%04d", RND.nextInt(10000));
            st.captchas.put(key, code);
            LAST_CODES.put("captcha", code);
            System.out.println("captcha " + key + " = " + code);
            return o("base64", captchaPng(code), "validateCodeKey", key);
        });
        r.route("POST", "auth/v1/uaa/sendSms", true, q -> {
            String phone = q.need("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError(400, "手机号格式不正确");
            }
            String code = st.captchas.get(q.need("validateKey"));
            if (code == null || !code.equals(q.need("validateCode"))) {
                throw new ApiError(400, "图片验证码错误");
            }
            String key = UUID.randomUUID().toString();
            String sms = String.format("%06d", RND.nextInt(1000000));
            st.smsCodes.put(key, phone + ":" + sms);
            LAST_CODES.put(phone, sms);
            System.out.println("SMS to " + phone + ": 您的验证码是 " + sms);
            return o("phone", phone, "validateKey", key);
        });
        r.route("POST", "auth/v1/uaa/updatePwdBySmsCode", true, q -> {
            String phone = q.need("phone");
            String pwd = q.need("newPwd");
            checkSms(st, phone, q.need("validateKey"), q.need("smsCode"));
            JsonObject u = find(where(st.users, x -> x.has("password")), "phone", phone, "该手机号绑定的账号");
            u.addProperty("password", pwd);
            return true;
        });
        r.get("auth/v1/users/self/info", q -> userInfo(st, st.user(q.userId)));
        r.get("auth/v1/users/self/operations", q -> {
            JsonObject ops = st.seed.getAsJsonObject("operations");
            return ops.has(String.valueOf(q.role)) ? ops.get(q.role) : new JsonArray();
        });
        r.post("auth/v1/users/self/updateHeadPhoto", q -> {
            st.user(q.userId).addProperty("photo", q.need("photo"));
            return true;
        });
        r.post("auth/v1/users/self/updateName", q -> {
            st.user(q.userId).addProperty("name", q.need("name"));
            return true;
        });
        r.post("auth/v1/users/self/updatePhone", q -> {
            JsonObject me = st.user(q.userId);
            String phone = q.need("newPhone");
            if (q.p("oldPhone") != null) {
                if (!q.p("oldPhone").equals(s(me, "phone"))) {
                    throw new ApiError(400, "原手机号不正确");
                }
                checkSms(st, q.p("oldPhone"), q.need("oldPhoneValidateKey"), q.need("oldPhoneSmsCode"));
            }
            checkSms(st, phone, q.need("newPhoneValidateKey"), q.need("newPhoneSmsCode"));
            for (JsonObject u : st.users) {
                if (u != me && phone.equals(s(u, "phone"))) {
                    throw new ApiError(400, "该手机号已被其他账号绑定");
                }
            }
            me.addProperty("phone", phone);
            return true;
        });
        r.get("auth/v1/users/simple/maintenancePersonnels", q -> staff(st, q, "maintenance"));
        r.get("auth/v1/users/simple/regionalManagers", q -> staff(st, q, "manager"));

        r.get("msg/v1/self/msgs", q -> page(newest(mine(st, q), "createdAt"), q));
        r.get("msg/v1/self/msgs/get", q -> find(mine(st, q), "id", q.need("id"), "消息"));
        r.post("msg/v1/self/msgs/read", q -> {
            find(mine(st, q), "id", q.need("id"), "消息").addProperty("readFlag", true);
            return true;
        });
        r.post("msg/v1/self/msgs/delete", q -> {
            st.messages.remove(find(mine(st, q), "id", q.need("id"), "消息"));
            return true;
        });
        r.post("msg/v1/self/msgs/clean", q -> {
            st.messages.removeAll(mine(st, q));
            return true;
        });
        r.post("msg/v1/self/msgs/unreadnum", q -> where(mine(st, q), m -> !"true".equals(s(m, "readFlag"))).size());

        r.route("POST", "device/v1/version/getLatestVersion", true, q -> {
            String id = q.p("id") == null ? "Android" : q.p("id");
            return find(objs(st.seed, "versions"), "id", id, "版本信息");
        });
        r.post("device/v1/aliYun/uploadPhoto", q -> {
            if (q.file == null || q.file.length == 0) {
                throw new ApiError(400, "请选择要上传的图片");
            }
            return st.saveUpload(q.file, q.fileName);
        });
        r.post("device/v1/userFeedback/createUserFeedbackForApp", q -> {
            JsonObject fb = o("id", st.nextId(), "content", q.need("content"), "photo", q.p("photo"),
                    "source", q.p("source"), "user", q.p("user"), "userId", q.userId,
                    "createdAt", System.currentTimeMillis());
            st.feedbacks.add(fb);
            System.out.println("feedback " + fb);
            return true;
        });
    }

    private static JsonObject tokenInfo(Store st, String userId) {
        String refresh = UUID.randomUUID().toString();
        st.refreshTokens.put(refresh, userId);
        return o("access_token", st.issueToken(userId), "token_type", "bearer", "refresh_token", refresh,
                "expires_in", 7200, "scope", "app");
    }

    private static void checkSms(Store st, String phone, String key, String code) {
        String v = st.smsCodes.get(key);
        if (v == null || !v.equals(phone + ":" + code)) {
            throw new ApiError(400, "短信验证码错误或已失效");
        }
        st.smsCodes.remove(key);
    }

    static JsonObject userInfo(Store st, JsonObject u) {
        return o("id", s(u, "id"), "account", s(u, "account"), "name", s(u, "name"), "phone", s(u, "phone"),
                "photo", s(u, "photo"), "sex", s(u, "sex"), "area", n(u, "area"),
                "areaName", st.provinceName(n(u, "area")), "roles", u.get("roles"));
    }

    /** Users flagged maintenance/manager, filtered by area and topAreas (both province codes). */
    private static Object staff(Store st, Req q, String flag) {
        List<JsonObject> list = where(st.users, u -> u.has(flag) && u.get(flag).getAsBoolean()
                && (q.p("area") == null || q.i("area", 0) == n(u, "area"))
                && (q.p("topAreas") == null || q.i("topAreas", 0) == n(u, "area")));
        return arr(list.stream().map(u -> o("id", s(u, "id"), "name", s(u, "name"), "phone", s(u, "phone"),
                "area", n(u, "area"), "first", u.has("first") ? n(u, "first") : 0)).collect(Collectors.toList()));
    }

    private static List<JsonObject> mine(Store st, Req q) {
        return where(st.messages, m -> q.userId.equals(s(m, "userId")));
    }

    private static String captchaPng(String code) throws IOException {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(RND.nextInt(200), RND.nextInt(200), RND.nextInt(200)));
            g.drawLine(RND.nextInt(100), RND.nextInt(40), RND.nextInt(100), RND.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(RND.nextInt(120), RND.nextInt(120), RND.nextInt(120)));
            g.drawString(code.substring(i, i + 1), 10 + i * 22, 29 + RND.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return Base64.getEncoder().encodeToString(bo.toByteArray());
    }
}
