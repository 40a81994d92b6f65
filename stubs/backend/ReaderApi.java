/*
 * Stand-in for the e-book reader's URLs of the app's server (part of the backend stand-in): the
 * check whether a user may post notes, the upload of lines and notes (a gzip'd, Base64 JSON list)
 * and their deletion, the upload of reading records, the fonts list (each font's URL and size are
 * those of the file that DownloadApi serves), and buying a book. The lines
 * and notes are the user's notes that My Notes lists: they are kept in UserApi's store. A book is
 * never sold here: the purchase answers unpaid unless the book is bought in ReadApi's purchase
 * store, which only a test's own call (ReadApi.setPurchased) or taking a free book fills.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

public final class ReaderApi implements Backend.Part {
    private final JsonObject seed = Backend.seed("reader");
    private final Set<String> banned = new HashSet<String>();
    private final Map<String, List<JsonObject>> records = new LinkedHashMap<String, List<JsonObject>>();

    @Override
    public void register(Backend backend) {
        if (seed.has("bannedUsers")) {
            for (JsonElement e : seed.getAsJsonArray("bannedUsers")) {
                banned.add(e.getAsString());
            }
        }
        backend.route("/checkBannedToPost", request -> {
            String user = backend.userOf(request);
            if (banned.contains(user)) {
                throw new Backend.ApiError(11, "你已被禁止发表笔记");
            }
            return new JsonObject();
        });
        backend.route("/v2/readingNotes/createInBulk", request -> createNotes(backend.userOf(request), request.required("list")));
        backend.route("/v2/readingNotes/delNote", request -> {
            if (!UserApi.deleteNote(backend.userOf(request), "noteId", Integer.parseInt(request.required("noteId")))) {
                throw new Backend.ApiError(1, "笔记不存在");
            }
            return "";
        });
        backend.route("/v2/readingNotes/delQuote", request -> {
            if (!UserApi.deleteNote(backend.userOf(request), "quoteId", Integer.parseInt(request.required("quoteId")))) {
                throw new Backend.ApiError(1, "划线不存在");
            }
            return "";
        });
        backend.route("/reading/uploadReadingRecord", request -> {
            String user = backend.userOf(request);
            JsonArray list = JsonParser.parseString(decompress(request.required("readingData"))).getAsJsonArray();
            List<JsonObject> kept = records.computeIfAbsent(user, k -> new ArrayList<JsonObject>());
            for (JsonElement e : list) {
                kept.add(e.getAsJsonObject());
            }
            return new JsonObject();
        });
        backend.route("/reader/fonts", request -> {
            JsonArray fonts = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("fonts")) {
                JsonObject font = e.getAsJsonObject().deepCopy();
                String name = "fonts/" + font.remove("file").getAsString();
                font.addProperty("fontUrl", backend.baseUrl() + "/download/" + name);
                font.addProperty("fontSize", DownloadApi.size(name) / 1024 + "K");
                fonts.add(font);
            }
            return fonts;
        });
        backend.route("/reader/buyBook", request -> {
            String user = backend.userOf(request);
            String bookId = request.required("bookId");
            if (!ReadApi.purchased(user, bookId)) {
                throw new Backend.ApiError(20, "余额不足，请先充值");
            }
            JsonObject bought = new JsonObject();
            bought.addProperty("bookId", bookId);
            return bought;
        });
    }

    /**
     * Keeps each uploaded line (and its note) among the user's notes and answers the ids it got, by
     * unique id. A shared line (share 1) becomes a note post of the class circle, whose id is postId.
     */
    private JsonArray createNotes(String user, String list) throws Backend.ApiError {
        JsonArray answer = new JsonArray();
        for (JsonElement e : JsonParser.parseString(decompress(list)).getAsJsonArray()) {
            JsonObject note = UserApi.saveNote(user, e.getAsJsonObject());
            JsonObject ids = new JsonObject();
            ids.add("uniqueId", note.get("uniqueId"));
            ids.add("quoteId", note.get("quoteId"));
            ids.add("noteId", note.get("noteId"));
            ids.addProperty("postId", note.get("shareToCircle").getAsInt() == 1 ? CommunityApi.shareNote(Integer.parseInt(user), note) : 0);
            answer.add(ids);
        }
        return answer;
    }

    /** The app's upload form: Base64 (no line breaks) of the gzip'd text. */
    private static String decompress(String data) throws Backend.ApiError {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            throw new Backend.ApiError(1, "数据格式错误");
        }
    }
}
