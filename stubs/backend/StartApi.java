/*
 * Stand-in for the app server's account URLs (part "start"): password sign-in, SMS codes,
 * registration, setting a password and the daily /active report, plus the props and coins
 * that the red-envelope screen shows. Users are seeded from stubs/backend/seed/start.json;
 * passwords are kept as the lower-case MD5 hex that the app sends (UserApi, RegisterPresenter).
 * An SMS is "sent" by printing the code to the log; a login stores its token in backend.tokens.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StartApi implements Backend.Part {

    private static StartApi current;

    private final SecureRandom random = new SecureRandom();
    /** userId -> user (the LoginResultBean fields plus "password", the MD5 hex). */
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    /** The community's other readers (community.json members): named in lists, never signed in. */
    private final Map<Integer, JsonObject> readers = new LinkedHashMap<>();
    /** phone -> the last code sent to it. */
    private final Map<String, String> codes = new HashMap<>();
    /** userId -> the active times reported through /active. */
    private final Map<Integer, List<String>> activeTimes = new HashMap<>();
    private int nextUserId = 1;
    private Backend backend;

    /** A seed or registered user, or a reader of the community seed, by id, for the other parts' URLs (null when unknown). */
    public static JsonObject user(String userId) {
        try {
            int id = Integer.parseInt(userId);
            return current == null ? null : current.users.getOrDefault(id, current.readers.get(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** All users, seed and registered, for the other parts' lists. */
    public static java.util.List<JsonObject> users() {
        return current == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(current.users.values());
    }

    /** The last SMS code sent to a phone: what the user reads on the phone. */
    public static String lastCode(String phone) {
        return current == null ? null : current.codes.get(phone);
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        current = this;
        for (JsonElement e : Backend.seed("start").getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("password", md5(u.get("password").getAsString()));
            int id = u.get("userId").getAsInt();
            users.put(id, u);
            nextUserId = Math.max(nextUserId, id + 1);
        }
        // the community's other readers (community.json members) hold ids too: a new account takes none of them
        for (JsonElement e : Backend.seed("community").getAsJsonArray("members")) {
            int id = e.getAsJsonObject().get("userId").getAsInt();
            readers.put(id, e.getAsJsonObject());
            nextUserId = Math.max(nextUserId, id + 1);
        }
        backend.route("/signIn", this::signIn);
        backend.route("/sendVerificationCodeV2", this::sendCode);
        backend.route("/sendVerificationCodeInMob", this::sendCode);
        backend.route("/checkVerificationCodeV2", this::checkCode);
        backend.route("/setPasswordInMob", this::setPassword);
        backend.route("/registerV2", this::registerUser);
        backend.route("/active", this::active);
        // The code names no URL for the red-envelope rewards (RedEnvelopeRewardPresenter).
        backend.route("/redEnvelope/getAllReward", this::allReward);
    }

    private JsonObject byName(String userName) {
        for (JsonObject u : users.values()) {
            if (u.get("userName").getAsString().equals(userName)) return u;
        }
        return null;
    }

    /** The LoginResultBean of a user, with a new token stored in backend.tokens. */
    private JsonObject login(JsonObject user) {
        JsonObject bean = user.deepCopy();
        bean.remove("password");
        bean.remove("props");
        String token = new BigInteger(128, random).toString(16);
        backend.tokens.put(token, bean.get("userId").getAsString());
        bean.addProperty("token", token);
        return bean;
    }

    private Object signIn(Backend.Request r) throws Backend.ApiError {
        JsonObject user = byName(r.required("userName"));
        if (user == null) throw new Backend.ApiError(1001, "该账号不存在");
        if (!user.get("password").getAsString().equalsIgnoreCase(r.param("password", ""))) {
            throw new Backend.ApiError(1002, "密码错误");
        }
        return login(user);
    }

    private Object sendCode(Backend.Request r) throws Backend.ApiError {
        String phone = r.required("userName");
        if (!phone.matches("1\\d{10}")) throw new Backend.ApiError(1003, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
        return null;
    }

    private void verify(String phone, String code) throws Backend.ApiError {
        if (code == null || !code.equals(codes.get(phone))) throw new Backend.ApiError(1004, "验证码错误");
    }

    /** Checks the code; answers the phone's account (userId 0 when the phone has none). */
    private Object checkCode(Backend.Request r) throws Backend.ApiError {
        String phone = r.required("userName");
        verify(phone, r.param("code"));
        JsonObject user = byName(phone);
        JsonObject bean = new JsonObject();
        bean.addProperty("userName", phone);
        bean.addProperty("userId", user == null ? 0 : user.get("userId").getAsInt());
        return bean;
    }

    private Object setPassword(Backend.Request r) throws Backend.ApiError {
        String phone = r.required("userName");
        verify(phone, r.param("checkCode"));
        JsonObject user = byName(phone);
        if (user == null) throw new Backend.ApiError(1001, "该账号不存在");
        user.addProperty("password", r.required("password"));
        codes.remove(phone);
        JsonObject result = new JsonObject();
        result.addProperty("userId", user.get("userId").getAsInt());
        return result;
    }

    private Object registerUser(Backend.Request r) throws Backend.ApiError {
        String phone = r.required("userName");
        verify(phone, r.param("code"));
        if (byName(phone) != null) throw new Backend.ApiError(1005, "该手机号已注册");
        JsonObject u = new JsonObject();
        u.addProperty("userId", nextUserId++);
        u.addProperty("userName", phone);
        u.addProperty("password", r.required("password"));
        u.addProperty("realName", r.param("realName", ""));
        u.addProperty("sex", r.intParam("sex", 1));
        u.addProperty("birthDate", r.param("birthDate", ""));
        u.addProperty("headImgUrl", r.param("headImgUrl", ""));
        for (String zero : new String[]{"schoolId", "grade", "classNum", "classId", "coin", "exp"}) {
            u.addProperty(zero, 0);
        }
        u.addProperty("fullExp", 100);
        users.put(u.get("userId").getAsInt(), u);
        codes.remove(phone);
        return login(u);
    }

    private Object active(Backend.Request r) throws Backend.ApiError {
        int userId = Integer.parseInt(backend.userOf(r));
        activeTimes.computeIfAbsent(userId, k -> new ArrayList<>()).add(r.param("timeList", ""));
        return null;
    }

    private Object allReward(Backend.Request r) throws Backend.ApiError {
        JsonObject user = users.get(Integer.parseInt(backend.userOf(r)));
        JsonObject reward = new JsonObject();
        reward.addProperty("coin", user.get("coin").getAsInt());
        JsonArray props = user.has("props") ? user.getAsJsonArray("props") : new JsonArray();
        reward.add("propList", props);
        return reward;
    }

    public static String md5(String text) {
        return Backend.hex("MD5", text.getBytes(StandardCharsets.UTF_8));
    }
}
