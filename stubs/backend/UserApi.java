/*
 * Stand-in for the app server's user URLs (part "user"): profile and class, sign-in calendar,
 * levels and rankings, messages, feedback, tasks and their rewards, medals, orders, recharge,
 * recharge cards, lemon fruits and the lemon tree, notes, footsteps, recordings and collected
 * albums, the public account's page and QR code. The users themselves are StartApi's
 * (seed/start.json), their study groups HomeworkApi's; what the user part adds is seeded from seed/user.json. Every answer is
 * computed from that state and the request: an edited field is shown the next time, an empty
 * feedback is refused, a task's reward is received once, a card is redeemed once. There is no card
 * but those that a test's own call registers (addCard). Recharge answers with an order that stays
 * unpaid: no coins are added.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static backend.Backend.now;
import static backend.Backend.num;
import static backend.Backend.page;
import static backend.Backend.text;

public final class UserApi implements Backend.Part {

    private static UserApi current;

    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed = Backend.seed("user");
    private Backend backend;
    /** userId -> the days signed in (yyyy-MM-dd). */
    private final Map<String, Set<String>> signs = new HashMap<>();
    /** userId -> read, deleted and rewarded message ids. */
    private final Map<String, Set<Integer>> readBulletins = new HashMap<>();
    private final Map<String, Set<Integer>> deletedBulletins = new HashMap<>();
    private final Map<String, Set<Integer>> rewardedBulletins = new HashMap<>();
    /** userId -> taskId -> times done, and times received. */
    private final Map<String, Map<Integer, Integer>> taskDone = new HashMap<>();
    private final Map<String, Map<Integer, Integer>> taskReceived = new HashMap<>();
    private final List<JsonObject> receiveDetails = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> rechargeRecords = new ArrayList<>();
    /** Recharge orders placed; none is ever paid here. */
    private final List<JsonObject> payOrders = new ArrayList<>();
    /** Recharge cards by upper-case code {type, coin or books}: only a test's own call adds one. */
    private final Map<String, JsonObject> cards = new HashMap<>();
    private final Set<String> usedCards = new HashSet<>();
    /** userId -> fruit kind ("lemon", "superLemon") -> count. */
    private final Map<String, Map<String, Integer>> fruits = new HashMap<>();
    private final List<JsonObject> exchangeRecords = new ArrayList<>();
    private final List<JsonObject> notes = new ArrayList<>();

    /** Only a test calls this: a card of amount coins (type 1) or amount books' reading rights (type 2). */
    public static void addCard(String code, int type, int amount) {
        synchronized (Backend.get()) {
            JsonObject card = new JsonObject();
            card.addProperty("type", type);
            card.addProperty(type == 1 ? "coin" : "books", amount);
            current.cards.put(code.toUpperCase(), card);
        }
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        current = this;
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("profiles").entrySet()) {
            JsonObject user = StartApi.user(e.getKey());
            if (user == null) continue;
            for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                if (!user.has(f.getKey())) user.add(f.getKey(), f.getValue());
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("taskProgress").entrySet()) {
            Map<Integer, Integer> done = new HashMap<>();
            for (Map.Entry<String, JsonElement> t : e.getValue().getAsJsonObject().entrySet()) {
                done.put(Integer.parseInt(t.getKey()), t.getValue().getAsInt());
            }
            taskDone.put(e.getKey(), done);
        }
        for (JsonElement e : seed.getAsJsonArray("taskReceived")) {
            JsonObject r = e.getAsJsonObject();
            receiveDetails.add(r.deepCopy());
            taskReceived.computeIfAbsent(r.get("userId").getAsString(), k -> new HashMap<>())
                    .merge(r.get("taskId").getAsInt(), r.get("propNum").getAsInt(), Integer::sum);
        }
        copyAll("orders", orders);
        copyAll("notes", notes);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("fruits").entrySet()) {
            Map<String, Integer> counts = new HashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                counts.put(f.getKey(), f.getValue().getAsInt());
            }
            fruits.put(e.getKey(), counts);
        }

        // profile and class
        backend.route("/personal/getIndividualBasicInfo", this::basicInfo);
        backend.route("/index/getPersonalIndex", this::personalIndex);
        backend.route("/personal/editUserNickName", this::editNickName);
        backend.route("/personal/editUserSex", this::editSex);
        backend.route("/personal/editBirthDate", this::editBirthDate);
        backend.route("/personal/saveUserMessage", this::saveUserMessage);
        backend.route("/personal/uptoken", this::uploadToken);
        backend.route("/personal/saveHeadimg", this::saveHeadImg);
        backend.route("/personal/verifyAuthCode", this::verifyAuthCode);
        backend.route("/personal/joinClassViaAuthCode", this::joinClass);
        backend.route("/personal/getUserIdCode", this::userIdCode);
        backend.route("/v2/personal/getWebUrl", this::webUrl);
        backend.route("/wechat/getWechatCode", r -> backend.url(seed.get("wechatCode").getAsString()));
        backend.route("/wechat/getPublicNumPage", r -> backend.url(seed.get("publicNumPage").getAsString()));
        backend.route(seed.get("wechatCode").getAsString(), r -> qrCode(backend.url(seed.get("publicNumPage").getAsString())));
        // sign-in, levels, rankings
        backend.route("/v2/personal/getWeekSign", this::weekSign);
        backend.route("/v2/personal/userSign", this::sign);
        backend.route("/personal/getLevelList", this::levelList);
        backend.route("/personal/getLevelRankListInMob", this::classRank);
        backend.route("/rank/getServerRankList", this::serverRank);
        // messages and feedback
        backend.route("/v3/bulletin/getBulletinList", this::bulletinList);
        backend.route("/v3/bulletin/getBulletinListDetail", this::bulletinDetail);
        backend.route("/v3/bulletin/receiveReward", this::receiveBulletinReward);
        backend.route("/bulletin/deleteBulletin", this::deleteBulletin);
        backend.route("/bulletin/getBulletinList", this::classNotices);
        backend.route("/v2/bulletin/getBulletinIndex", this::bulletinIndex);
        backend.route("/v2/bulletin/getBulletinListByType", this::bulletinsByType);
        backend.route("/feedback/userFeedback", this::feedback);
        // tasks and medals
        backend.route("/newTask/getTaskList", this::taskList);
        backend.route("/newTask/receive", this::receiveTask);
        backend.route("/newTask/getReceiveDetail", this::receiveDetail);
        backend.route("/medal/getMedalList", this::medalList);
        backend.route("/medal/getMedalDetail", this::medalDetail);
        // orders, recharge, cards
        backend.route("/purchase/order", this::orderList);
        backend.route("/pay/getPayList", r -> seed.getAsJsonArray("payList"));
        backend.route("/pay/recharge", this::recharge);
        backend.route("/pay/getPayRecordList", this::rechargeRecords);
        backend.route("/lemonCoinRechargeCard/checkExt", r -> card(r, false));
        backend.route("/lemonCoinRechargeCard/rechargeExt", r -> card(r, true));
        // lemon fruits and the lemon tree
        backend.route("/lemonFruit/getMyFruit", this::myFruit);
        backend.route("/lemonFruit/exchange", this::exchangeFruit);
        backend.route("/lemonFruit/exchangeList", this::exchangeList);
        backend.route("/ralratoTree/treeIndex", this::treeIndex);
        backend.route("/ralratoTree/getTreeRankList", this::treeRank);
        backend.route("/ralratoTree/shareTree", this::shareTree);
        backend.route("/ralratoTree/getTreeReport", this::treeReport);
        backend.route("/ralratoTree/getTreeLogList", this::treeLogs);
        // notes, footsteps, recordings, albums, reading statistics
        backend.route("/v2/readingNotes/getBookList", this::noteBooks);
        backend.route("/v2/readingNotes/getPersonalListByBookId", this::notesOfBook);
        // the notes are kept here; the reader's part (ReaderApi) serves createInBulk, delNote and
        // delQuote and writes them through saveNote and deleteNote below
        backend.route("/v2/personal/getReadingBook", this::footSteps);
        backend.route("/v2/personal/getMyRecord", this::records);
        backend.route("/xmlyFM/fetchAlbumCollectionList", this::albumCollections);
        backend.route("/personal/getReadingStatisticsInMob", this::readingStatistics);
        // the pages that the notice and customer-service screens show
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet()) {
            JsonObject page = e.getValue().getAsJsonObject();
            String html = "<html><head><meta charset=\"utf-8\"><title>" + text(page, "title") + "</title></head><body><h3>"
                    + text(page, "title") + "</h3><p>" + text(page, "body") + "</p></body></html>";
            backend.route("/static/" + e.getKey(), r -> new Backend.Raw("text/html; charset=utf-8",
                    html.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        }
    }

    private void copyAll(String key, List<JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.add(e.getAsJsonObject().deepCopy());
    }

    // ---- helpers ----

    private JsonObject me(Backend.Request r) throws Backend.ApiError {
        JsonObject user = StartApi.user(backend.userOf(r));
        if (user == null) throw new Backend.ApiError(401, "请先登录");
        return user;
    }

    private static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /** The public account's code: a QR code (PNG) of its page's address. */
    private static Backend.Raw qrCode(String text) throws Backend.ApiError {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Backend.Raw("image/png", png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new Backend.ApiError(500, e.getMessage());
        }
    }

    private List<JsonObject> mine(List<JsonObject> list, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (o.get("userId").getAsString().equals(id(user))) out.add(o);
        }
        return out;
    }

    private JsonObject classOf(int classId) {
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            if (e.getAsJsonObject().get("classId").getAsInt() == classId) return e.getAsJsonObject();
        }
        return null;
    }

    private String schoolName(JsonObject user) {
        JsonElement name = seed.getAsJsonObject("schools").get(String.valueOf(num(user, "schoolId")));
        return name == null ? "" : name.getAsString();
    }

    /** The highest level whose experience the user has reached. */
    private JsonObject levelOf(int exp) {
        JsonObject level = null;
        for (JsonElement e : seed.getAsJsonArray("levels")) {
            if (e.getAsJsonObject().get("exp").getAsInt() <= exp) level = e.getAsJsonObject();
        }
        return level;
    }

    /** The experience of the next level (the last level's own when the user is at the top). */
    private int fullExp(int exp) {
        JsonArray levels = seed.getAsJsonArray("levels");
        for (JsonElement e : levels) {
            if (e.getAsJsonObject().get("exp").getAsInt() > exp) return e.getAsJsonObject().get("exp").getAsInt();
        }
        return levels.get(levels.size() - 1).getAsJsonObject().get("exp").getAsInt();
    }

    private void addExp(JsonObject user, int exp) {
        user.addProperty("exp", num(user, "exp") + exp);
        user.addProperty("fullExp", fullExp(num(user, "exp")));
    }

    /** The user's prop of this id (created with 0 when missing). */
    private JsonObject prop(JsonObject user, int propId) {
        if (!user.has("props")) user.add("props", new JsonArray());
        for (JsonElement e : user.getAsJsonArray("props")) {
            if (e.getAsJsonObject().get("propId").getAsInt() == propId) return e.getAsJsonObject();
        }
        JsonObject p = new JsonObject();
        p.addProperty("propId", propId);
        p.addProperty("propName", propName(propId));
        p.addProperty("propIconUrl", "");
        p.addProperty("propNum", 0);
        user.getAsJsonArray("props").add(p);
        return p;
    }

    private static String propName(int propId) {
        String[] names = {"", "水壶", "锄头", "肥料", "超级肥料", "杀虫剂", "超级杀虫剂", "柠檬币"};
        return propId > 0 && propId < names.length ? names[propId] : "道具";
    }

    private List<JsonObject> usersOfClass(int classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : StartApi.users()) {
            if (classId == 0 || num(u, "classId") == classId) list.add(u);
        }
        return list;
    }

    // ---- profile and class ----

    private Object basicInfo(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"realName", "nickName", "headImgUrl", "birthDate"}) o.addProperty(k, text(user, k));
        for (String k : new String[]{"sex", "classId", "grade"}) o.addProperty(k, num(user, k));
        o.addProperty("schoolName", schoolName(user));
        JsonObject cls = classOf(num(user, "classId"));
        o.addProperty("className", cls == null ? "" : cls.get("className").getAsString());
        return o;
    }

    private Object personalIndex(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"realName", "nickName", "headImgUrl"}) o.addProperty(k, text(user, k));
        for (String k : new String[]{"grade", "classNum", "classId", "coin", "exp"}) o.addProperty(k, num(user, k));
        o.addProperty("schoolName", schoolName(user));
        o.addProperty("joinedGroup", HomeworkApi.inStudyGroup(backend.userOf(r)));
        o.addProperty("level", levelOf(num(user, "exp")).get("level").getAsInt());
        o.addProperty("fullExp", fullExp(num(user, "exp")));
        int treeing = 0;
        for (JsonObject u : usersOfClass(num(user, "classId"))) {
            if (num(user, "classId") != 0 && u.has("treeing") && u.get("treeing").getAsBoolean()) treeing++;
        }
        o.addProperty("treeingUserNum", treeing);
        o.addProperty("noReadMsgNum", visibleBulletins(user).size() - readOf(user).size());
        return o;
    }

    private Object editNickName(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        String name = r.param("nickName", "").trim();
        if (name.isEmpty()) throw new Backend.ApiError(1, "昵称不能为空");
        if (name.length() > 10) throw new Backend.ApiError(2, "昵称不能超过10个字");
        user.addProperty("nickName", name);
        return null;
    }

    private Object editSex(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        int sex = r.intParam("sex", 0);
        if (sex != 1 && sex != 2) throw new Backend.ApiError(1, "性别不正确");
        user.addProperty("sex", sex);
        return null;
    }

    private Object editBirthDate(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        String date = r.required("birthDate");
        try {
            if (LocalDate.parse(date).isAfter(LocalDate.now())) throw new Backend.ApiError(2, "生日不能晚于今天");
        } catch (DateTimeParseException e) {
            throw new Backend.ApiError(1, "生日格式不正确");
        }
        user.addProperty("birthDate", date);
        return null;
    }

    /** Saves sex, nick name and grade at once (the fields that are sent). */
    private Object saveUserMessage(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        int sex = r.intParam("sex", num(user, "sex"));
        if (sex == 1 || sex == 2) user.addProperty("sex", sex);
        String nick = r.param("nickName", "").trim();
        if (!nick.isEmpty()) user.addProperty("nickName", nick);
        int grade = r.intParam("grade", 0);
        if (grade < 0 || grade > 9) throw new Backend.ApiError(1, "年级不正确");
        if (grade > 0) user.addProperty("grade", grade);
        return null;
    }

    /** A token for uploading the named image to the storage service. */
    private Object uploadToken(Backend.Request r) throws Backend.ApiError {
        me(r);
        return UploadApi.token("student:" + r.required("imgName"));
    }

    private Object saveHeadImg(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        String key = r.required("imgKey");
        String imgUrl = UploadApi.url(key);
        user.addProperty("headImgUrl", imgUrl);
        JsonObject o = new JsonObject();
        o.addProperty("imgUrl", imgUrl);
        return o;
    }

    private JsonObject classByCode(String code) throws Backend.ApiError {
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            if (e.getAsJsonObject().get("authCode").getAsString().equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        throw new Backend.ApiError(1, "班级码不存在");
    }

    private Object verifyAuthCode(Backend.Request r) throws Backend.ApiError {
        me(r);
        classByCode(r.required("authCode"));
        return null;
    }

    private Object joinClass(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        JsonObject cls = classByCode(r.required("authCode"));
        String realName = r.required("realName").trim();
        user.addProperty("realName", realName);
        user.addProperty("sex", r.intParam("sex", num(user, "sex")));
        for (String k : new String[]{"classId", "schoolId", "grade", "classNum"}) user.addProperty(k, cls.get(k).getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("realName", realName);
        o.addProperty("sex", num(user, "sex"));
        o.addProperty("classId", cls.get("classId").getAsInt());
        o.addProperty("className", cls.get("className").getAsString());
        return o;
    }

    private Object userIdCode(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        JsonObject o = new JsonObject();
        o.addProperty("userId", num(user, "userId"));
        o.addProperty("randomCode", String.format("%06d", random.nextInt(1000000)));
        return o;
    }

    private Object webUrl(Backend.Request r) throws Backend.ApiError {
        me(r);
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("webUrl").entrySet()) {
            o.addProperty(e.getKey(), backend.url(e.getValue().getAsString()));
        }
        return o;
    }

    // ---- sign-in, levels, rankings ----

    private Set<String> signsOf(JsonObject user) {
        return signs.computeIfAbsent(id(user), k -> new HashSet<>());
    }

    /** Monday to Sunday of this week, each with its reward and whether the user signed in. */
    private Object weekSign(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        JsonArray days = new JsonArray();
        JsonArray rewards = seed.getAsJsonArray("signRewards");
        int exp = 0;
        for (int i = 0; i < 7; i++) {
            JsonObject day = rewards.get(i).getAsJsonObject().deepCopy();
            String date = monday.plusDays(i).toString();
            day.addProperty("date", date);
            day.addProperty("isSign", signsOf(user).contains(date) ? 1 : 0);
            if (signsOf(user).contains(date)) exp += num(day, "exp");
            days.add(day);
        }
        JsonObject o = new JsonObject();
        o.addProperty("startDate", monday.toString());
        o.addProperty("endDate", monday.plusDays(6).toString());
        o.addProperty("exp", exp);
        o.add("dayList", days);
        return o;
    }

    /** Today's sign-in: once a day, with the day's experience and coins. */
    private Object sign(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        LocalDate today = LocalDate.now();
        if (!signsOf(user).add(today.toString())) throw new Backend.ApiError(1, "今天已经签到了");
        JsonObject reward = seed.getAsJsonArray("signRewards").get(today.getDayOfWeek().getValue() - 1).getAsJsonObject();
        addExp(user, num(reward, "exp"));
        user.addProperty("coin", num(user, "coin") + num(reward, "coin"));
        taskDone.computeIfAbsent(id(user), k -> new HashMap<>()).merge(3, 1, Integer::sum);
        JsonObject o = new JsonObject();
        o.addProperty("exp", num(reward, "exp"));
        o.addProperty("coin", num(reward, "coin"));
        return o;
    }

    private Object levelList(Backend.Request r) throws Backend.ApiError {
        me(r);
        String target = r.param("targetUserId", backend.userOf(r));
        JsonObject user = StartApi.user(target);
        if (user == null) throw new Backend.ApiError(1, "用户不存在");
        JsonObject level = levelOf(num(user, "exp"));
        JsonObject info = new JsonObject();
        info.addProperty("headImgUrl", text(user, "headImgUrl"));
        info.addProperty("level", level.get("level").getAsInt());
        info.addProperty("levelStar", level.get("level").getAsInt());
        info.addProperty("userTitle", level.get("title").getAsString());
        info.addProperty("titleDisplayName", level.get("title").getAsString());
        info.addProperty("exp", num(user, "exp"));
        info.addProperty("fullExp", fullExp(num(user, "exp")));
        JsonObject o = new JsonObject();
        o.add("levelList", seed.getAsJsonArray("levels"));
        o.add("userInfo", info);
        return o;
    }

    /** The users sorted by experience, best first. */
    private List<JsonObject> byExp(List<JsonObject> users) {
        users.sort(Comparator.comparingInt((JsonObject u) -> num(u, "exp")).reversed());
        return users;
    }

    private Object classRank(Backend.Request r) throws Backend.ApiError {
        me(r);
        int classId = r.intParam("classId", 0);
        List<JsonObject> rows = new ArrayList<>();
        if (classId != 0) {
            int rank = 0;
            for (JsonObject u : byExp(usersOfClass(classId))) {
                JsonObject row = new JsonObject();
                row.addProperty("rank", ++rank);
                row.addProperty("realName", text(u, "realName"));
                row.addProperty("headImgUrl", text(u, "headImgUrl"));
                row.addProperty("level", "LV" + levelOf(num(u, "exp")).get("level").getAsInt());
                rows.add(row);
            }
        }
        JsonObject o = new JsonObject();
        o.add("classRank", page(rows, r, 200));
        return o;
    }

    private Object serverRank(Backend.Request r) throws Backend.ApiError {
        me(r);
        List<JsonObject> rows = new ArrayList<>();
        int rank = 0;
        for (JsonObject u : byExp(usersOfClass(0))) {
            JsonObject row = new JsonObject();
            row.addProperty("rankNum", ++rank);
            row.addProperty("realName", text(u, "realName"));
            row.addProperty("headImgUrl", text(u, "headImgUrl"));
            row.addProperty("point", num(u, "exp") + "经验");
            rows.add(row);
        }
        return page(rows, r, 100);
    }

    // ---- messages and feedback ----

    private Set<Integer> readOf(JsonObject user) {
        return readBulletins.computeIfAbsent(id(user), k -> new HashSet<>());
    }

    /** The user's messages (to all, or to the user) that are not deleted, newest first. */
    private List<JsonObject> visibleBulletins(JsonObject user) {
        Set<Integer> deleted = deletedBulletins.computeIfAbsent(id(user), k -> new HashSet<>());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("bulletins")) {
            JsonObject b = e.getAsJsonObject();
            // a message addressed to one user (userId) is that user's alone
            if (b.has("userId") && !b.get("userId").getAsString().equals(id(user))) continue;
            if (!deleted.contains(b.get("bulletinId").getAsInt())) list.add(b);
        }
        list.sort(Comparator.comparingLong((JsonObject b) -> b.get("createtime").getAsLong()).reversed());
        readOf(user).removeIf(idn -> list.stream().noneMatch(b -> b.get("bulletinId").getAsInt() == idn));
        return list;
    }

    private JsonObject bulletinItem(JsonObject b, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("bulletinId", b.get("bulletinId").getAsInt());
        o.addProperty("typeId", b.get("typeId").getAsInt());
        o.addProperty("title", b.get("title").getAsString());
        o.addProperty("content", b.get("content").getAsString());
        o.addProperty("createtime", b.get("createtime").getAsString());
        o.addProperty("isReading", readOf(user).contains(b.get("bulletinId").getAsInt()) ? 1 : 0);
        return o;
    }

    /** One page of messages; sortType 1 marks all of them read first. */
    private Object bulletinList(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        List<JsonObject> visible = visibleBulletins(user);
        if (r.intParam("sortType", 0) == 1) {
            for (JsonObject b : visible) readOf(user).add(b.get("bulletinId").getAsInt());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : visible) rows.add(bulletinItem(b, user));
        return page(rows, r, 15);
    }

    private JsonObject bulletin(JsonObject user, int bulletinId) throws Backend.ApiError {
        for (JsonObject b : visibleBulletins(user)) {
            if (b.get("bulletinId").getAsInt() == bulletinId) return b;
        }
        throw new Backend.ApiError(1, "消息不存在");
    }

    /** A message, marked read by reading it. */
    private Object bulletinDetail(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        JsonObject b = bulletin(user, r.intParam("bulletinId", 0));
        readOf(user).add(b.get("bulletinId").getAsInt());
        JsonObject o = bulletinItem(b, user);
        o.add("socialCircle", b.get("socialCircle"));
        JsonArray rewards = b.has("rewards") ? b.getAsJsonArray("rewards") : new JsonArray();
        o.add("rewardList", rewards);
        o.addProperty("isGot", rewardedBulletins.computeIfAbsent(id(user), k -> new HashSet<>())
                .contains(b.get("bulletinId").getAsInt()) ? 1 : 0);
        return o;
    }

    /** A message's rewards go to the user's props, once. */
    private Object receiveBulletinReward(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        JsonObject b = bulletin(user, r.intParam("bulletinId", 0));
        if (!b.has("rewards")) throw new Backend.ApiError(1, "这条消息没有奖励");
        if (!rewardedBulletins.computeIfAbsent(id(user), k -> new HashSet<>()).add(b.get("bulletinId").getAsInt())) {
            throw new Backend.ApiError(2, "奖励已经领取过了");
        }
        for (JsonElement e : b.getAsJsonArray("rewards")) {
            JsonObject reward = e.getAsJsonObject();
            JsonObject prop = prop(user, num(reward, "propId"));
            prop.addProperty("propNum", num(prop, "propNum") + num(reward, "num"));
        }
        return null;
    }

    private Object deleteBulletin(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        for (String s : r.required("bulletinIds").split(",")) {
            int bulletinId = bulletin(user, Integer.parseInt(s.trim())).get("bulletinId").getAsInt();
            deletedBulletins.get(id(user)).add(bulletinId);
        }
        return null;
    }

    /** The notices of the user's class (type 2), newest first. */
    private Object classNotices(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("classNotices")) {
            JsonObject n = e.getAsJsonObject();
            if (num(n, "classId") == num(user, "classId")) rows.add(0, n);
        }
        return page(rows, r, 50);
    }

    /** The message types with their newest title and how many are unread. */
    private Object bulletinIndex(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        Map<Integer, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject b : visibleBulletins(user)) {
            JsonObject t = types.computeIfAbsent(b.get("typeId").getAsInt(), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("type", k);
                o.addProperty("title", b.get("title").getAsString());
                o.addProperty("noReadNum", 0);
                return o;
            });
            if (!readOf(user).contains(b.get("bulletinId").getAsInt())) t.addProperty("noReadNum", num(t, "noReadNum") + 1);
        }
        return new ArrayList<>(types.values());
    }

    private Object bulletinsByType(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : visibleBulletins(user)) {
            if (b.get("typeId").getAsInt() != r.intParam("type", 0)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("type", b.get("typeId").getAsInt());
            o.addProperty("title", b.get("title").getAsString());
            o.addProperty("noReadNum", readOf(user).contains(b.get("bulletinId").getAsInt()) ? 0 : 1);
            rows.add(o);
        }
        return page(rows, r, 15);
    }

    /** A suggestion of a signed-in user is taken (nothing here reads it back); an empty one is refused. */
    private Object feedback(Backend.Request r) throws Backend.ApiError {
        me(r);
        if (r.param("content", "").trim().isEmpty()) throw new Backend.ApiError(1, "反馈内容不能为空");
        return null;
    }

    // ---- tasks and medals ----

    private int done(JsonObject user, int taskId) {
        return taskDone.computeIfAbsent(id(user), k -> new HashMap<>()).getOrDefault(taskId, 0);
    }

    private int received(JsonObject user, int taskId) {
        return taskReceived.computeIfAbsent(id(user), k -> new HashMap<>()).getOrDefault(taskId, 0);
    }

    private List<JsonObject> tasks(int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            if (type == 0 || e.getAsJsonObject().get("type").getAsInt() == type) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** How many more props of this group (kind of task, prop) the user may receive. */
    private int unreceived(JsonObject user, int type, int propId) {
        int got = 0;
        for (JsonObject t : tasks(type)) {
            if (num(t, "propId") == propId) got += received(user, num(t, "taskId"));
        }
        return Math.max(0, seed.get("groupCap").getAsInt() - got);
    }

    /** The tasks of one kind (1 novice, 2 daily, 3 weekly), grouped by the prop they give. */
    private Object taskList(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        int type = r.intParam("type", 1);
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject t : tasks(type)) {
            int propId = num(t, "propId");
            JsonObject g = groups.computeIfAbsent(propId, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("propId", k);
                o.addProperty("propName", propName(k));
                o.addProperty("propIconUrl", "");
                o.addProperty("unreceived", unreceived(user, type, k));
                o.addProperty("userPropNum", num(prop(user, k), "propNum"));
                o.add("taskList", new JsonArray());
                return o;
            });
            JsonObject item = t.deepCopy();
            item.addProperty("propName", propName(propId));
            item.addProperty("finishTimes", done(user, num(t, "taskId")) - received(user, num(t, "taskId")));
            g.getAsJsonArray("taskList").add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("userPropMaxNum", seed.get("propMax").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject g : groups.values()) list.add(g);
        o.add("list", list);
        return o;
    }

    /**
     * Receives what a finished task gives: a prop for each time it was done (as far as the group's
     * allowance and the prop's maximum let) and its experience. What is received is not given again.
     */
    private Object receiveTask(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        int taskId = r.intParam("taskId", 0);
        JsonObject task = null;
        for (JsonObject t : tasks(0)) {
            if (num(t, "taskId") == taskId) task = t;
        }
        if (task == null) throw new Backend.ApiError(1, "任务不存在");
        int finished = done(user, taskId) - received(user, taskId);
        if (finished <= 0) throw new Backend.ApiError(2, "任务还没有完成或奖励已领取");
        JsonObject prop = prop(user, num(task, "propId"));
        int room = seed.get("propMax").getAsInt() - num(prop, "propNum");
        int n = Math.min(finished, Math.min(room, unreceived(user, num(task, "type"), num(task, "propId"))));
        if (n <= 0) throw new Backend.ApiError(3, "道具已达上限");
        taskReceived.get(id(user)).merge(taskId, n, Integer::sum);
        prop.addProperty("propNum", num(prop, "propNum") + n);
        int exp = num(task, "exp") * n;
        addExp(user, exp);
        JsonObject detail = new JsonObject();
        detail.addProperty("userId", num(user, "userId"));
        detail.addProperty("taskId", taskId);
        detail.addProperty("content", text(task, "content"));
        detail.addProperty("propName", propName(num(task, "propId")));
        detail.addProperty("propNum", n);
        detail.addProperty("exp", exp);
        detail.addProperty("createtime", now());
        receiveDetails.add(detail);
        JsonObject o = new JsonObject();
        o.addProperty("exp", num(user, "exp"));
        o.addProperty("fullExp", fullExp(num(user, "exp")));
        o.addProperty("level", "LV" + levelOf(num(user, "exp")).get("level").getAsInt());
        o.addProperty("receiveExp", exp);
        o.addProperty("receivePropNum", n);
        o.addProperty("receivePropName", propName(num(task, "propId")));
        o.addProperty("receivePropId", num(task, "propId"));
        return o;
    }

    private Object receiveDetail(Backend.Request r) throws Backend.ApiError {
        List<JsonObject> rows = mine(receiveDetails, me(r));
        java.util.Collections.reverse(rows);
        return page(rows, r, 15);
    }

    private int medalProgress(JsonObject user, int medalId) {
        JsonObject p = seed.getAsJsonObject("medalProgress").getAsJsonObject(id(user));
        return p == null ? 0 : num(p, String.valueOf(medalId));
    }

    /** The medals won (isHave 1) or still to win (isHave 0), grouped by their kind. */
    private Object medalList(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        boolean have = r.intParam("isHave", 1) == 1;
        Map<String, JsonObject> kinds = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("medals")) {
            JsonObject m = e.getAsJsonObject();
            int finish = Math.min(medalProgress(user, num(m, "medalId")), num(m, "totalNum"));
            if ((finish >= num(m, "totalNum")) != have) continue;
            JsonObject kind = kinds.computeIfAbsent(text(m, "typeName"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("typeName", k);
                o.add("medal", new JsonArray());
                return o;
            });
            JsonObject medal = new JsonObject();
            for (String k : new String[]{"medalId", "medalName", "imgKeyUrl", "totalNum"}) medal.add(k, m.get(k));
            medal.addProperty("finishNum", finish);
            kind.getAsJsonArray("medal").add(medal);
        }
        return new ArrayList<>(kinds.values());
    }

    private Object medalDetail(Backend.Request r) throws Backend.ApiError {
        me(r);
        for (JsonElement e : seed.getAsJsonArray("medals")) {
            JsonObject m = e.getAsJsonObject();
            if (num(m, "medalId") != r.intParam("medalId", 0)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"imgKeyUrl", "medalName", "describe", "hint"}) o.add(k, m.get(k));
            return o;
        }
        throw new Backend.ApiError(1, "勋章不存在");
    }

    // ---- orders, recharge, cards ----

    /** The user's purchases, newest first; status -1 is all, else one status (0 waiting, 1 done, 2 cancelled). */
    private Object orderList(Backend.Request r) throws Backend.ApiError {
        int status = r.intParam("status", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : mine(orders, me(r))) {
            if (status == -1 || num(o, "status") == status) rows.add(0, o.deepCopy());
        }
        for (JsonObject o : rows) if (o.has("coverUrl")) o.addProperty("coverUrl", backend.url(text(o, "coverUrl")));
        return page(rows, r, 10);
    }

    /**
     * A recharge order for the chosen option. The order stays unpaid: the answer is what the app
     * needs to ask WeChat Pay, and no coins are added until a payment arrives, which never happens
     * here.
     */
    private Object recharge(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        JsonObject option = null;
        for (JsonElement e : seed.getAsJsonArray("payList")) {
            if (e.getAsJsonObject().get("index").getAsString().equals(r.param("index", ""))) option = e.getAsJsonObject();
        }
        if (option == null || num(option, "money") != r.intParam("money", -1)) throw new Backend.ApiError(1, "充值金额不正确");
        String orderId = "P" + System.currentTimeMillis() + random.nextInt(1000);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("userId", id(user));
        order.addProperty("money", num(option, "money"));
        order.addProperty("paid", false);
        payOrders.add(order);
        JsonObject o = new JsonObject();
        o.addProperty("partnerid", "stand-in");
        o.addProperty("prepayid", orderId);
        o.addProperty("noncestr", new BigInteger(64, random).toString(16));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign field is left empty here, while WeChat Pay checks a signature over these
        // payment fields before it starts a payment, so an app that passes this answer on to
        // WeChat Pay cannot complete it, which matches the order staying unpaid.
        o.addProperty("sign", "");
        o.addProperty("codeUrl", backend.baseUrl() + "/pay/qr/" + orderId);
        return o;
    }

    private Object rechargeRecords(Backend.Request r) throws Backend.ApiError {
        List<JsonObject> rows = mine(rechargeRecords, me(r));
        java.util.Collections.reverse(rows);
        return page(rows, r, 20);
    }

    /**
     * Checks (redeem false) or redeems a card. A refused card answers its errCode and type with the
     * error, as the app reads them.
     */
    private Object card(Backend.Request r, boolean redeem) throws Backend.ApiError {
        JsonObject user = me(r);
        String password = r.param("password", "").trim();
        JsonObject card = cards.get(password.toUpperCase());
        JsonObject o = new JsonObject();
        o.addProperty("type", card == null ? 1 : num(card, "type"));
        if (card == null || usedCards.contains(password.toUpperCase())) {
            o.addProperty("errCode", 2);
            String msg = card == null ? "兑换码不存在" : "兑换码已经使用过了";
            o.addProperty("message", msg);
            return new Backend.Raw("application/json; charset=utf-8",
                    Backend.GSON.toJson(Backend.envelope(1, msg, o)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        boolean coins = num(card, "type") == 1;
        String number = coins ? num(card, "coin") + "柠檬币" : num(card, "books") + "本";
        o.addProperty("errCode", 0);
        o.addProperty("number", number);
        o.addProperty("message", coins ? "兑换后可获得" : "兑换后可免费阅读");
        if (redeem) {
            usedCards.add(password.toUpperCase());
            if (coins) {
                user.addProperty("coin", num(user, "coin") + num(card, "coin"));
                JsonObject record = new JsonObject();
                record.addProperty("userId", id(user));
                record.addProperty("createtime", now());
                record.addProperty("coin", num(card, "coin"));
                record.addProperty("payType", "充值卡");
                rechargeRecords.add(record);
            }
            o.addProperty("head", "恭喜你获得");
            o.addProperty("middle", number);
            o.addProperty("end", coins ? "，已存入你的账户" : "图书阅读权");
        }
        return o;
    }

    // ---- lemon fruits and the lemon tree ----

    private Map<String, Integer> fruitsOf(JsonObject user) {
        return fruits.computeIfAbsent(id(user), k -> new HashMap<>());
    }

    private int value(String kind) {
        return num(seed.getAsJsonObject("fruitValue"), kind);
    }

    private Object myFruit(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        Map<String, Integer> f = fruitsOf(user);
        int lemons = f.getOrDefault("lemon", 0);
        int supers = f.getOrDefault("superLemon", 0);
        JsonArray list = new JsonArray();
        String[] kinds = {"lemon", "superLemon"};
        for (int i = 0; i < kinds.length; i++) {
            JsonObject fruit = new JsonObject();
            fruit.addProperty("propId", 7 + i);
            fruit.addProperty("userPropId", 7 + i);
            fruit.addProperty("number", f.getOrDefault(kinds[i], 0));
            list.add(fruit);
        }
        JsonObject exchange = new JsonObject();
        exchange.addProperty("lemonCount", lemons);
        exchange.addProperty("superLemonCount", supers);
        exchange.addProperty("totalExchangeCoin", lemons * value("lemon") + supers * value("superLemon"));
        JsonObject o = new JsonObject();
        o.add("userFruit", list);
        o.add("exchange", exchange);
        o.addProperty("userCoin", num(user, "coin"));
        return o;
    }

    /** Exchanges all fruits of one kind (userPropId 7 lemons, 8 super lemons) for coins. */
    private Object exchangeFruit(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        int propId = r.intParam("userPropId", 0);
        if (propId != 7 && propId != 8) throw new Backend.ApiError(1, "不能兑换这种果实");
        String kind = propId == 7 ? "lemon" : "superLemon";
        int count = fruitsOf(user).getOrDefault(kind, 0);
        if (count <= 0) throw new Backend.ApiError(2, "没有可以兑换的果实");
        int coin = count * value(kind);
        fruitsOf(user).put(kind, 0);
        user.addProperty("coin", num(user, "coin") + coin);
        JsonObject record = new JsonObject();
        record.addProperty("userId", id(user));
        record.addProperty("propId", propId);
        record.addProperty("propNum", count);
        record.addProperty("addCoin", coin);
        record.addProperty("currentCoin", num(user, "coin"));
        record.addProperty("createTime", now());
        exchangeRecords.add(record);
        return null;
    }

    private Object exchangeList(Backend.Request r) throws Backend.ApiError {
        List<JsonObject> rows = mine(exchangeRecords, me(r));
        java.util.Collections.reverse(rows);
        return page(rows, r, 15);
    }

    private int round() {
        return seed.getAsJsonObject("tree").get("round").getAsInt();
    }

    private Object treeIndex(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        if (!user.has("treeing") || !user.get("treeing").getAsBoolean()) throw new Backend.ApiError(1, "你还没有种下柠檬树");
        JsonObject o = new JsonObject();
        o.addProperty("round", round());
        o.add("treeMesg", seed.getAsJsonObject("tree").get("treeMesg"));
        return o;
    }

    /** The classmates growing a tree, by growth. */
    private Object treeRank(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        List<JsonObject> rows = new ArrayList<>();
        if (num(user, "classId") != 0) {
            for (JsonObject u : usersOfClass(num(user, "classId"))) {
                if (!u.has("treeing") || !u.get("treeing").getAsBoolean()) continue;
                JsonObject row = new JsonObject();
                row.addProperty("userId", num(u, "userId"));
                row.addProperty("realName", text(u, "realName"));
                row.addProperty("headImgUrl", text(u, "headImgUrl"));
                row.addProperty("growthDegree", num(seed.getAsJsonObject("growth"), id(u)));
                Map<String, Integer> f = fruitsOf(u);
                row.addProperty("fruitNum", f.getOrDefault("lemon", 0) + f.getOrDefault("superLemon", 0));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject row) -> num(row, "growthDegree")).reversed());
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("sort", i + 1);
        JsonObject o = page(rows, r, 15);
        o.addProperty("round", round());
        return o;
    }

    private Object shareTree(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        int growth = num(seed.getAsJsonObject("growth"), id(user));
        int ranking = 1;
        int below = 0;
        List<JsonObject> all = usersOfClass(0);
        for (JsonObject u : all) {
            int g = num(seed.getAsJsonObject("growth"), id(u));
            if (g > growth && num(u, "classId") == num(user, "classId")) ranking++;
            if (g < growth) below++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("realName", text(user, "realName"));
        o.addProperty("classRanking", ranking);
        o.addProperty("globalRate", all.isEmpty() ? 0 : below / (double) all.size());
        o.addProperty("treeIndex", r.intParam("round", round()));
        o.addProperty("shareId", num(user, "userId") * 100 + r.intParam("round", round()));
        return o;
    }

    private Object treeReport(Backend.Request r) throws Backend.ApiError {
        JsonObject user = me(r);
        String round = r.param("round", String.valueOf(round() - 1));
        JsonObject reports = seed.getAsJsonObject("treeReports").getAsJsonObject(id(user));
        if (reports == null || !reports.has(round)) throw new Backend.ApiError(1, "这一轮还没有报告");
        JsonObject o = reports.getAsJsonObject(round).deepCopy();
        o.addProperty("realName", text(user, "realName"));
        o.addProperty("treeIndex", round);
        return o;
    }

    private Object treeLogs(Backend.Request r) throws Backend.ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("treeLogs")) rows.add(e.getAsJsonObject());
        rows = mine(rows, me(r));
        java.util.Collections.reverse(rows);
        return page(rows, r, 15);
    }

    // ---- notes, footsteps, recordings, albums, statistics ----

    /** A book of the store's catalogue (the read part's seed), which names the books of notes and footsteps. */
    private JsonObject book(int bookId) {
        for (JsonElement e : CATALOGUE) {
            if (e.getAsJsonObject().get("bookId").getAsInt() == bookId) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    private static final JsonArray CATALOGUE = Backend.seed("read").getAsJsonArray("books");

    /** The books the user has notes in, with how many notes and underlines. */
    private Object noteBooks(Backend.Request r) throws Backend.ApiError {
        Map<Integer, JsonObject> books = new LinkedHashMap<>();
        for (JsonObject n : mine(notes, me(r))) {
            if (num(n, "isLogicDelete") == 1) continue;
            JsonObject b = books.computeIfAbsent(num(n, "bookId"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("bookId", k);
                o.addProperty("bookName", text(book(k), "bookName"));
                o.addProperty("coverUrl", "");
                o.addProperty("notesNum", 0);
                o.addProperty("quotesNum", 0);
                return o;
            });
            if (!text(n, "noteContent").isEmpty()) b.addProperty("notesNum", num(b, "notesNum") + 1);
            else b.addProperty("quotesNum", num(b, "quotesNum") + 1);
        }
        return page(new ArrayList<>(books.values()), r, 20);
    }

    private Object notesOfBook(Backend.Request r) throws Backend.ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : mine(notes, me(r))) {
            if (num(n, "bookId") == r.intParam("bookId", 0)) rows.add(n);
        }
        rows.sort(Comparator.comparingInt(n -> num(n, "chapterIndex")));
        return page(rows, r, 3000);
    }

    /**
     * Keeps a line (and its thought) as the reader uploads it (UploadBookNoteBean: quote, note,
     * noteStart, noteEnd, share) among the user's notes, under the names the notes are listed by;
     * a line sent again (same uniqueId) is updated. The stored note, with its quoteId and noteId.
     */
    public static JsonObject saveNote(String userId, JsonObject upload) {
        UserApi api = current;
        String uniqueId = text(upload, "uniqueId");
        JsonObject n = null;
        int last = 0;
        for (JsonObject o : api.notes) {
            if (!uniqueId.isEmpty() && uniqueId.equals(text(o, "uniqueId")) && text(o, "userId").equals(userId)) n = o;
            last = Math.max(last, Math.max(num(o, "quoteId"), num(o, "noteId")));
        }
        if (n == null) {
            n = new JsonObject();
            n.addProperty("userId", Integer.valueOf(userId));
            n.addProperty("uniqueId", uniqueId);
            n.addProperty("quoteId", ++last);
            api.notes.add(n);
        }
        String thought = text(upload, "note");
        n.addProperty("noteId", thought.isEmpty() ? 0 : num(n, "noteId") != 0 ? num(n, "noteId") : ++last);
        n.addProperty("bookId", num(upload, "bookId"));
        n.addProperty("chapterId", text(upload, "chapterId"));
        n.addProperty("chapterIndex", num(upload, "chapterIndex"));
        n.addProperty("chapterName", text(upload, "chapterName"));
        n.addProperty("quoteStart", num(upload, "noteStart"));
        n.addProperty("quoteEnd", num(upload, "noteEnd"));
        n.addProperty("quoteContent", text(upload, "quote"));
        n.addProperty("noteContent", thought);
        n.addProperty("shareToCircle", num(upload, "share"));
        n.addProperty("isLogicDelete", num(upload, "isLogicDelete"));
        return n;
    }

    /**
     * Deletes the thought (key "noteId") or the underline (key "quoteId", the whole note) of a note
     * of the user listed here; false when the user has no such note.
     */
    public static boolean deleteNote(String userId, String key, int value) {
        UserApi api = current;
        if (api == null || value == 0) return false;
        for (JsonObject n : api.notes) {
            if (!n.get("userId").getAsString().equals(userId)) continue;
            if (num(n, key) != value || num(n, "isLogicDelete") == 1) continue;
            if ("noteId".equals(key)) {
                n.addProperty("noteContent", "");
                n.addProperty("noteId", 0);
            } else {
                n.addProperty("isLogicDelete", 1);
            }
            return true;
        }
        return false;
    }

    private List<JsonObject> readings(JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("readings")) rows.add(e.getAsJsonObject());
        rows = mine(rows, user);
        rows.sort(Comparator.comparingLong((JsonObject o) -> o.get("lastReadingTime").getAsLong()).reversed());
        return rows;
    }

    private Object footSteps(Backend.Request r) throws Backend.ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject reading : readings(me(r))) {
            JsonObject o = reading.deepCopy();
            o.addProperty("bookName", text(book(num(o, "bookId")), "bookName"));
            o.addProperty("bookAuthor", text(book(num(o, "bookId")), "author"));
            o.addProperty("coverUrl", "");
            rows.add(o);
        }
        return page(rows, r, 20);
    }

    /** The user's recordings of one kind (1 homework reading, 2 free reading). */
    private Object records(Backend.Request r) throws Backend.ApiError {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("records")) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "type") != r.intParam("type", 1)) continue;
            o = o.deepCopy();
            o.addProperty("recordUrl", backend.url(text(o, "recordUrl")));
            rows.add(o);
        }
        return page(mine(rows, me(r)), r, 10);
    }

    private Object albumCollections(Backend.Request r) throws Backend.ApiError {
        JsonArray ids = seed.getAsJsonObject("albumCollections").getAsJsonArray(id(me(r)));
        List<JsonObject> rows = new ArrayList<>();
        if (ids != null) {
            for (JsonElement e : ids) {
                com.ximalaya.ting.android.opensdk.model.album.Album album =
                        com.ximalaya.ting.android.opensdk.datatrasfer.Catalog.get().album(e.getAsLong());
                JsonObject o = new JsonObject();
                o.addProperty("albumId", e.getAsInt());
                o.addProperty("title", album == null ? "" : album.getAlbumTitle());
                o.addProperty("coverUrl", album == null || album.getCoverUrlLarge() == null ? "" : album.getCoverUrlLarge());
                rows.add(o);
            }
        }
        return page(rows, r, 20);
    }

    /** Totals, the minutes read in each hour of the day, recent books and the share of each kind. */
    private Object readingStatistics(Backend.Request r) throws Backend.ApiError {
        List<JsonObject> rows = readings(me(r));
        double words = 0;
        long time = 0;
        int[] hours = new int[24];
        Map<String, Long> kinds = new LinkedHashMap<>();
        JsonArray recent = new JsonArray();
        for (JsonObject o : rows) {
            words += o.get("readingNum").getAsDouble();
            time += o.get("readingTime").getAsLong();
            hours[num(o, "hour")] += (int) (o.get("readingTime").getAsLong() / 60000);
            kinds.merge(text(o, "categoryName"), o.get("readingTime").getAsLong(), Long::sum);
            JsonObject b = new JsonObject();
            b.addProperty("bookId", num(o, "bookId"));
            b.addProperty("bookName", text(book(num(o, "bookId")), "bookName"));
            b.addProperty("coverUrl", "");
            recent.add(b);
        }
        JsonArray each = new JsonArray();
        JsonArray names = new JsonArray();
        int best = 0;
        for (int h = 0; h < 24; h++) {
            each.add(hours[h]);
            names.add(h + "点");
            if (hours[h] > hours[best]) best = h;
        }
        JsonArray maxBucket = new JsonArray();
        maxBucket.add(best + "点");
        JsonObject stats = new JsonObject();
        stats.add("eveHourReadingTime", each);
        stats.add("maxBucket", maxBucket);
        stats.add("hourName", names);
        JsonArray scatter = new JsonArray();
        int i = 0;
        for (Map.Entry<String, Long> k : kinds.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("categoryId", ++i);
            s.addProperty("categoryName", k.getKey());
            s.addProperty("categoryPercent", time == 0 ? 0 : 100.0 * k.getValue() / time);
            scatter.add(s);
        }
        JsonObject o = new JsonObject();
        o.addProperty("bookCount", rows.size());
        o.addProperty("wordNum", words);
        o.addProperty("totalReadingTime", time);
        o.add("readingTimeStatistics", stats);
        o.add("recentReading", recent);
        o.add("scattergramData", scatter);
        return o;
    }
}
