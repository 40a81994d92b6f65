/*
 * Stand-in for the app server's reading URLs (part "read"): the book store home and its lists,
 * categories and filters, search, book details, buying and the book file's URL, the shelf and
 * its groups, book comments and their replies, book lists, teacher news with their comments and
 * replies, and the vouchers (the wallet's, and those that can pay a book). Seeded from
 * stubs/backend/seed/read.json; users (names, class, coins) are the start part's. Buying answers
 * unpaid: a book is bought only when it is free or when a test calls setPurchased.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static backend.Backend.minutes;
import static backend.Backend.page;
import static backend.Backend.userField;
import static backend.Backend.userInt;
import static backend.DownloadApi.md5;

public final class ReadApi implements Backend.Part {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static ReadApi current;

    private final JsonObject seed = Backend.seed("read");
    private final Map<Integer, JsonObject> books = new LinkedHashMap<>();
    /** userId -> shelf entries {bookId, groupName, percent}. */
    private final Map<String, List<JsonObject>> shelves = new HashMap<>();
    /** "userId:bookId" of the books bought. */
    private final Set<String> purchases = new HashSet<>();
    /** "userId:bookId" of the removed books that a user wants to read (nothing in the app lists them). */
    private final Set<String> wanted = new HashSet<>();
    /** Book comments and news comments {id, ownerId (book or news), userId, content, rating, createTime}. */
    private final List<JsonObject> bookComments = new ArrayList<>();
    private final List<JsonObject> newsComments = new ArrayList<>();
    /** Replies {replayId, commentId, fromUserId, toUserId, content, createTime}. */
    private final List<JsonObject> bookReplies = new ArrayList<>();
    private final List<JsonObject> newsReplies = new ArrayList<>();
    /** comment id -> user ids who like it. */
    private final Map<Integer, Set<String>> bookLikes = new HashMap<>();
    private final Map<Integer, Set<String>> newsLikes = new HashMap<>();
    /** "userId:newsId" -> 1 agrees, 0 disagrees (absent: no opinion). */
    private final Map<String, Integer> attention = new HashMap<>();
    private final Map<Integer, Integer> newsTimes = new HashMap<>();
    private final Map<String, Integer> readingRecords = new HashMap<>();
    private int nextId = 1000;
    private Backend backend;

    /** A test's own purchase of a book: the only way a paid book becomes bought. */
    public static void setPurchased(String userId, int bookId) {
        synchronized (Backend.get()) {
            current.purchases.add(userId + ":" + bookId);
        }
    }

    /** Whether the user bought the book (a test's own purchase, or a free book taken). */
    static boolean purchased(String userId, String bookId) {
        synchronized (Backend.get()) {
            return current.purchases.contains(userId + ":" + bookId);
        }
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        current = this;
        for (JsonElement e : seed.getAsJsonArray("books")) {
            books.put(e.getAsJsonObject().get("bookId").getAsInt(), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("shelves").entrySet()) {
            List<JsonObject> shelf = new ArrayList<>();
            for (JsonElement b : e.getValue().getAsJsonArray()) {
                shelf.add(b.getAsJsonObject().deepCopy());
            }
            shelves.put(e.getKey(), shelf);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("bookComments")) {
            JsonObject c = e.getAsJsonObject();
            bookComments.add(comment(c.get("id").getAsInt(), c.get("bookId").getAsInt(), c.get("userId").getAsString(),
                    c.get("content").getAsString(), c.get("rating").getAsInt(), now - c.get("daysAgo").getAsLong() * DAY));
            bookLikes.put(c.get("id").getAsInt(), strings(c.getAsJsonArray("likes")));
        }
        for (JsonElement e : seed.getAsJsonArray("newsComments")) {
            JsonObject c = e.getAsJsonObject();
            newsComments.add(comment(c.get("commentId").getAsInt(), c.get("newsId").getAsInt(), c.get("fromUserId").getAsString(),
                    c.get("content").getAsString(), 0, now - c.get("daysAgo").getAsLong() * DAY));
            newsLikes.put(c.get("commentId").getAsInt(), strings(c.getAsJsonArray("likes")));
        }
        // store
        backend.route("/newBookstore/getBookstoreHome", this::home);
        backend.route("/newBookstore/getClassmateBeReadingList", this::classmateBooks);
        backend.route("/newBookstore/getHotBookList", r -> page(sorted(all(), "readers"), r, 20, this::bookRow));
        backend.route("/newBookstore/getYouNeedList", r -> youNeed(r));
        backend.route("/banner/get", r -> seed.getAsJsonArray("banners"));
        backend.route("/bookstore/getFirstCategoryList", this::categories);
        backend.route("/newBookstore/getRecommendedBookListCommon", this::recommended);
        backend.route("/newBookstore/getBookList", this::filteredBooks);
        backend.route("/newBookstore/getBookFilterMessage", r -> filterMessage());
        backend.route("/newBookstore/getFreeBagBookList", this::freeBagBooks);
        backend.route("/newBookstore/getLibraryFilterList", r -> schoolbagFilters());
        backend.route("/newBookstore/getBookstoreTagMsg", r -> seed.getAsJsonObject("tagMsg"));
        backend.route("/newBookstore/getSearchBookList", this::search);
        backend.route("/newBookstore/getHotSearchWordList", this::hotWords);
        // book
        backend.route("/newBookstore/getBookDetailsInMob", this::bookDetail);
        backend.route("/newBookstore/buyBook", this::buyBook);
        backend.route("/newBookstore/getBookUrl", this::bookUrl);
        backend.route("/bookstore/wantToRead", r -> {
            wanted.add(backend.userOf(r) + ":" + id(book(r)));
            return null;
        });
        // shelf
        backend.route("/newBookstore/getBookshelfList", this::shelf);
        backend.route("/bookstore/addBookToBookshelf", this::addToShelf);
        backend.route("/bookstore/deleteBookFromBookshelf", this::deleteFromShelf);
        backend.route("/newBookstore/moveBookToGroup", this::moveToGroup);
        backend.route("/newBookstore/updateReadingRecord", r -> {
            readingRecords.put(backend.userOf(r) + ":" + book(r).get("bookId").getAsInt(), r.intParam("lastReadSpineIndex", 0));
            return null;
        });
        // book comments
        backend.route("/bookstore/getOnlyBookCommetsByBookId", this::bookCommentList);
        backend.route("/bookstore/addBookComment", this::addBookComment);
        backend.route("/newBookstore/updateBookCommentLike", r -> toggle(bookLikes, find(bookComments, r), backend.userOf(r)));
        backend.route("/v3/socialCircle/fetchBookCommentsDetail", this::bookCommentDetail);
        backend.route("/newBookstore/replay", r -> reply(r, bookComments, bookReplies));
        backend.route("/newBookstore/fetchReplayList", r -> replies(r, bookComments, bookReplies));
        backend.route("/newBookstore/delBookComment", r -> delete(r, bookComments, find(bookComments, r)));
        backend.route("/newBookstore/delReplay", r -> deleteReply(r, bookReplies));
        // book lists
        backend.route("/bookDan/getBookDanList", r -> page(list(seed.getAsJsonArray("bookDans")), r, 20, this::bookDanRow));
        backend.route("/bookDan/getBookDanDetail", r -> bookDanDetail(bookDan(r)));
        backend.route("/bookDan/getBookDanBookList", this::bookDanBooks);
        // news
        backend.route("/news/v3/getNewsList", this::newsList);
        backend.route("/news/v3/getNewsDetail", this::newsDetail);
        backend.route("/news/v3/getNewsLinkBooks", r -> linkBooks(news(r)));
        backend.route("/news/v3/attentionOrNot", this::attention);
        backend.route("/news/v3/getCommentList", this::newsCommentList);
        backend.route("/news/v3/addComment", this::addNewsComment);
        backend.route("/news/v3/likeComment", r -> like(newsLikes, find(newsComments, r), backend.userOf(r), true));
        backend.route("/news/v3/delLikeComment", r -> like(newsLikes, find(newsComments, r), backend.userOf(r), false));
        backend.route("/news/v3/deleteComment", r -> delete(r, newsComments, find(newsComments, r)));
        backend.route("/v3/socialCircle/fetchNewsCommentsDetail", this::newsCommentDetail);
        backend.route("/news/v3/replay", r -> reply(r, newsComments, newsReplies));
        backend.route("/news/v3/fetchReplayList", r -> replies(r, newsComments, newsReplies));
        backend.route("/news/v3/delReplay", r -> deleteReply(r, newsReplies));
        // vouchers
        backend.route("/lemonCoupon/getPayCouponList", this::vouchers);
    }

    // ---- the store ----

    private Object home(Backend.Request r) {
        String me = backend.userOrNull(r);
        int grade = r.intParam("grade", 0);
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("ifDidReadTest", me != null && contains(seed.getAsJsonArray("didReadTest"), me) ? "did" : "did't");
        List<Integer> grades = new ArrayList<>();
        for (JsonElement g : seed.getAsJsonArray("grades")) {
            grades.add(g.getAsJsonObject().get("grade").getAsInt());
        }
        home.put("gradeList", grades);
        List<Object> dans = new ArrayList<>();
        for (JsonObject dan : list(seed.getAsJsonArray("bookDans"))) {
            dans.add(bookDanRow(dan));
        }
        home.put("bookDanList", dans);
        List<Object> recommend = new ArrayList<>();
        for (JsonObject b : sorted(filter(all(), b -> grade == 0 || hasGrade(b, grade)), "readers")) {
            recommend.add(bookRow(b));
        }
        home.put("recommendList", recommend);
        home.put("classmateBeReadList", classmateBooks(r));
        home.put("hotBookList", page(sorted(all(), "readers"), r, 2, this::bookRow));
        home.put("youNeedList", youNeed(r));
        home.put("readingAbilityList", seed.getAsJsonArray("readingAbilities"));
        List<Object> categories = new ArrayList<>();
        for (JsonObject c : list(seed.getAsJsonArray("categories")).subList(0, 3)) {
            categories.add(map("categoryId", c.get("categoryId"), "describe", c.get("categoryName")));
        }
        categories.add(map("categoryId", 0, "describe", "全部分类"));
        home.put("categoryList", categories);
        return home;
    }

    /** Books on the shelves of the user's classmates, with who reads them. */
    private Object classmateBooks(Backend.Request r) {
        String me = backend.userOrNull(r);
        int classId = me == null ? 0 : userInt(me, "classId");
        Map<Integer, List<String>> readers = new LinkedHashMap<>();
        for (Map.Entry<String, List<JsonObject>> e : shelves.entrySet()) {
            if (classId != 0 && !e.getKey().equals(me) && userInt(e.getKey(), "classId") == classId) {
                for (JsonObject entry : e.getValue()) {
                    readers.computeIfAbsent(entry.get("bookId").getAsInt(), k -> new ArrayList<>()).add(e.getKey());
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, List<String>> e : readers.entrySet()) {
            Map<String, Object> row = bookRow(books.get(e.getKey()));
            row.put("beReadingPeople", userField(e.getValue().get(0), "realName"));
            row.put("beReadingPeopleNum", e.getValue().size());
            rows.add(row);
        }
        return page(rows, r, 2);
    }

    /** Books of the user's grade that are not on the user's shelf yet. */
    private Object youNeed(Backend.Request r) {
        String me = backend.userOrNull(r);
        int grade = me == null ? 0 : userInt(me, "grade");
        List<JsonObject> list = filter(all(), b -> (grade == 0 || hasGrade(b, grade)) && (me == null || shelfEntry(me, id(b)) == null));
        return page(sorted(list, "readers"), r, 4, this::bookRow);
    }

    private Object categories(Backend.Request r) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : list(seed.getAsJsonArray("categories"))) {
            rows.add(c);
        }
        int skip = Math.min(Math.max(r.intParam("skip", 0), 0), rows.size());
        return rows.subList(skip, rows.size());
    }

    /** Books of one reading ability, 0 (or none picked yet, -1) for all; the index answered is the one used, its list position. */
    private Object recommended(Backend.Request r) {
        int index = Math.max(r.intParam("index", 0), 0);
        JsonObject ability = Backend.find(seed.getAsJsonArray("readingAbilities"), "index", index);
        JsonObject page = page(sorted(filter(all(), b -> index == 0 || b.get("ability").getAsInt() == index), "readers"), r, 20, this::bookRow);
        page.addProperty("index", index);
        page.addProperty("describe", ability == null ? "全部" : ability.get("describe").getAsString());
        return page;
    }

    /** Books by grades, categories, update time and word count, in the order asked for. */
    private Object filteredBooks(Backend.Request r) {
        Set<String> grades = ids(r.param("grades"));
        Set<String> categories = ids(r.param("categoryIds"));
        int days = r.intParam("updateTime", 0);
        JsonObject words = Backend.find(seed.getAsJsonArray("wordNums"), "index", r.intParam("wordNumIndexs", 0));
        List<JsonObject> list = filter(all(), b -> (grades.isEmpty() || anyGrade(b, grades))
                && (categories.isEmpty() || categories.contains(b.get("categoryId").getAsString()))
                && (days == 0 || b.get("updatedDaysAgo").getAsInt() <= days)
                && (words == null || inRange(b.get("wordNum").getAsInt(), words)));
        switch (r.intParam("sort", 0)) {
            case 2:
                list.sort(Comparator.comparingInt(b -> b.get("updatedDaysAgo").getAsInt()));
                break;
            case 3:
                list.sort(Comparator.comparingInt(b -> b.get("wordNum").getAsInt()));
                break;
            default:
                list = sorted(list, "readers");
        }
        return page(list, r, 20, this::bookRow);
    }

    private Object filterMessage() {
        List<Object> categories = new ArrayList<>();
        for (JsonObject c : list(seed.getAsJsonArray("categories"))) {
            categories.add(map("categoryId", c.get("categoryId"), "describe", c.get("categoryName")));
        }
        return map("gradeList", seed.getAsJsonArray("grades"), "sortList", seed.getAsJsonArray("sorts"),
                "categoryList", categories, "wordNumList", seed.getAsJsonArray("wordNums"),
                "updateTimeList", seed.getAsJsonArray("updateTimes"));
    }

    /** The free book bag: free books by reading ability (0 for all), grades and categories. */
    private Object freeBagBooks(Backend.Request r) {
        int index = r.intParam("index", 0);
        Set<String> grades = ids(r.param("grades"));
        Set<String> categories = ids(r.param("categoryIds"));
        return page(sorted(filter(all(), b -> b.get("free").getAsInt() == 1
                && (index == 0 || b.get("ability").getAsInt() == index)
                && (grades.isEmpty() || anyGrade(b, grades))
                && (categories.isEmpty() || categories.contains(b.get("categoryId").getAsString()))), "readers"), r, 20, this::bookRow);
    }

    private Object schoolbagFilters() {
        JsonObject message = (JsonObject) Backend.GSON.toJsonTree(filterMessage());
        return map("gradeList", message.get("gradeList"), "categoryList", message.get("categoryList"),
                "readingAbilityList", seed.getAsJsonArray("readingAbilities"));
    }

    /** Books whose name or author holds the word. */
    private Object search(Backend.Request r) {
        String word = r.param("searchWord", "").trim().toLowerCase();
        List<JsonObject> list = word.isEmpty() ? new ArrayList<>() : filter(all(), b -> b.get("bookName").getAsString().toLowerCase().contains(word)
                || b.get("author").getAsString().toLowerCase().contains(word));
        return page(sorted(list, "readers"), r, 20, this::bookRow);
    }

    private Object hotWords(Backend.Request r) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement w : seed.getAsJsonArray("hotWords")) {
            rows.add(map("searchWord", w.getAsString()));
        }
        return page(rows, r, 8);
    }

    // ---- a book ----

    private Object bookDetail(Backend.Request r) throws Backend.ApiError {
        JsonObject b = book(r);
        String me = backend.userOrNull(r);
        Map<String, Object> detail = bookRow(b);
        detail.put("categoryName", Backend.find(seed.getAsJsonArray("categories"), "categoryId", b.get("categoryId").getAsInt()).get("categoryName").getAsString());
        detail.put("price", String.valueOf(b.get("coin").getAsInt()));
        detail.put("currentCoin", me == null ? 0 : userInt(me, "coin"));
        detail.put("isHaveBuy", me != null && bought(me, b) ? 1 : 0);
        detail.put("isOnShelf", me != null && shelfEntry(me, id(b)) != null ? 1 : 0);
        detail.put("isExist", 1);
        detail.put("isLibraryBook", b.get("libraryBook").getAsInt());
        detail.put("md5", md5(fileName(b, me)));
        detail.put("press", b.get("press").getAsString());
        detail.put("publicationDate", b.get("publicationDate").getAsString());
        for (JsonObject dan : list(seed.getAsJsonArray("bookDans"))) {
            if (contains(dan.getAsJsonArray("bookIds"), String.valueOf(id(b)))) {
                detail.put("bookDanName", dan.get("bookDanName").getAsString());
                break;
            }
        }
        return detail;
    }

    /** Unpaid unless the book is free (then it is taken at no cost) or a test bought it. */
    private Object buyBook(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject b = book(r);
        if (b.get("coin").getAsInt() == 0) {
            purchases.add(me + ":" + id(b));
        }
        if (!bought(me, b)) {
            return map("status", 0);
        }
        String name = fileName(b, me);
        return map("status", 1, "bookUrl", backend.baseUrl() + "/download/" + name, "md5", md5(name), "secretKey", DownloadApi.secretKey(id(b), me));
    }

    /**
     * The book file: the full book encrypted when bought (with its key wrapped for the buyer, which
     * the app decrypts it with), the full book when free, else its trial part. A free book comes with
     * a key (its file's MD5): the reader offers the purchase at the end of a book that is neither
     * bought nor keyed.
     */
    private Object bookUrl(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject b = book(r);
        String name = fileName(b, me);
        return map("bookUrl", backend.baseUrl() + "/download/" + name, "md5", md5(name), "secretKey",
                bought(me, b) ? DownloadApi.secretKey(id(b), me) : b.get("coin").getAsInt() == 0 ? md5(name) : "");
    }

    private boolean bought(String userId, JsonObject b) {
        return purchases.contains(userId + ":" + id(b));
    }

    private String fileName(JsonObject b, String userId) {
        if (bought(userId, b)) {
            return "book_" + id(b) + "_bought.epub";
        }
        return "book_" + id(b) + (b.get("coin").getAsInt() == 0 ? "" : "_trial") + ".epub";
    }

    private JsonObject book(Backend.Request r) throws Backend.ApiError {
        JsonObject b = books.get(r.intParam("bookId", -1));
        if (b == null) throw new Backend.ApiError(1, "书籍不存在");
        return b;
    }

    // ---- the shelf ----

    private Object shelf(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        List<Object> items = new ArrayList<>();
        for (JsonObject entry : shelves.getOrDefault(me, new ArrayList<>())) {
            JsonObject b = books.get(entry.get("bookId").getAsInt());
            Map<String, Object> item = bookRow(b);
            item.put("groupName", entry.get("groupName").getAsString());
            item.put("percent", entry.has("percent") ? entry.get("percent").getAsDouble() : 0);
            item.put("wordNum", b.get("wordNum").getAsInt());
            item.put("isHaveBuy", bought(me, b) ? 1 : 0);
            item.put("isLibraryBook", b.get("libraryBook").getAsInt());
            item.put("md5", md5(fileName(b, me)));
            items.add(item);
        }
        return items;
    }

    private Object addToShelf(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject b = book(r);
        if (shelfEntry(me, id(b)) == null) {
            JsonObject entry = new JsonObject();
            entry.addProperty("bookId", id(b));
            entry.addProperty("groupName", "");
            shelves.computeIfAbsent(me, k -> new ArrayList<>()).add(entry);
        }
        return null;
    }

    /** bookIds like ",12,34,". */
    private Object deleteFromShelf(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        Set<String> ids = ids(r.required("bookIds"));
        shelves.getOrDefault(me, new ArrayList<>()).removeIf(e -> ids.contains(e.get("bookId").getAsString()));
        return null;
    }

    /** groupChangeDatas: a JSON list of {bookId, groupName}. */
    private Object moveToGroup(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonElement changes;
        try {
            changes = JsonParser.parseString(r.required("groupChangeDatas"));
        } catch (RuntimeException e) {
            throw new Backend.ApiError(1, "分组数据有误");
        }
        if (!changes.isJsonArray()) throw new Backend.ApiError(1, "分组数据有误");
        for (JsonElement e : changes.getAsJsonArray()) {
            JsonObject change = e.getAsJsonObject();
            JsonObject entry = shelfEntry(me, change.get("bookId").getAsInt());
            if (entry != null) {
                entry.addProperty("groupName", change.has("groupName") && !change.get("groupName").isJsonNull() ? change.get("groupName").getAsString() : "");
            }
        }
        return null;
    }

    private JsonObject shelfEntry(String userId, int bookId) {
        for (JsonObject entry : shelves.getOrDefault(userId, new ArrayList<>())) {
            if (entry.get("bookId").getAsInt() == bookId) return entry;
        }
        return null;
    }

    // ---- comments ----

    private static JsonObject comment(int id, int ownerId, String userId, String content, int rating, long createTime) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("ownerId", ownerId);
        c.addProperty("userId", userId);
        c.addProperty("content", content);
        c.addProperty("rating", rating);
        c.addProperty("createTime", createTime);
        return c;
    }

    /** A banned user's post is refused in the answer: errcode 11 and when posting is allowed again. */
    private Map<String, Object> ban(String userId) {
        JsonObject banned = seed.getAsJsonObject("banned");
        return banned.has(userId) ? map("errcode", "11", "errmsg", "你已被禁言", "deadline", banned.get(userId).getAsString()) : null;
    }

    private Object bookCommentList(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOrNull(r);
        int bookId = book(r).get("bookId").getAsInt();
        List<JsonObject> list = filter(bookComments, c -> c.get("ownerId").getAsInt() == bookId);
        if (r.intParam("orderType", 0) == 1) {
            list.sort(Comparator.comparingInt((JsonObject c) -> bookLikes.getOrDefault(id(c), new HashSet<>()).size()).reversed());
        } else {
            list.sort(Comparator.comparingLong((JsonObject c) -> c.get("createTime").getAsLong()).reversed());
        }
        Set<String> readers = new HashSet<>();
        for (JsonObject c : list) {
            readers.add(c.get("userId").getAsString());
        }
        JsonObject page = page(list, r, 20, c -> {
            Set<String> likes = bookLikes.getOrDefault(id(c), new HashSet<>());
            String userId = c.get("userId").getAsString();
            return map("id", id(c), "userId", Integer.parseInt(userId), "realName", userField(userId, "realName"),
                    "headImgUrl", userField(userId, "headImgUrl"), "content", c.get("content").getAsString(),
                    "createTime", minutes(c.get("createTime").getAsLong()), "rating", c.get("rating").getAsInt(),
                    "likeCount", likes.size(), "hasOwnLike", likes.contains(me) ? 1 : 0,
                    "commentCount", filter(bookReplies, p -> p.get("commentId").getAsInt() == id(c)).size(),
                    "deleteAllowed", userId.equals(me));
        });
        return map("commentsReadersCount", readers.size(), "bookComments", page);
    }

    private Object addBookComment(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject b = book(r);
        String content = r.required("commentContent").trim();
        if (content.isEmpty()) throw new Backend.ApiError(1, "评论内容不能为空");
        Map<String, Object> refused = ban(me);
        if (refused != null) return refused;
        bookComments.add(comment(nextId++, id(b), me, content, Math.max(0, Math.min(5, r.intParam("commentRating", 0))), System.currentTimeMillis()));
        return null;
    }

    private Object bookCommentDetail(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOrNull(r);
        JsonObject c = find(bookComments, r);
        JsonObject b = books.get(c.get("ownerId").getAsInt());
        Map<String, Object> detail = commentDetail(c, bookLikes, bookReplies, me);
        detail.put("star", c.get("rating").getAsInt());
        detail.put("bookInfo", map("bookId", id(b), "bookName", b.get("bookName").getAsString(),
                "bookAuthor", b.get("author").getAsString(), "coverUrl", cover(b)));
        return detail;
    }

    private Object newsCommentDetail(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOrNull(r);
        JsonObject c = find(newsComments, r);
        JsonObject n = Backend.find(seed.getAsJsonArray("news"), "newsId", c.get("ownerId").getAsInt());
        Map<String, Object> detail = commentDetail(c, newsLikes, newsReplies, me);
        detail.put("newInfo", map("newsId", id(n), "newsTitle", n.get("title").getAsString(), "newsOrigin",
                n.get("origin").getAsString(), "newsImgUrls", n.get("imgUrl").getAsString(), "newsCreateTime", created(n)));
        return detail;
    }

    private Map<String, Object> commentDetail(JsonObject c, Map<Integer, Set<String>> likes, List<JsonObject> replies, String me) {
        String userId = c.get("userId").getAsString();
        Set<String> likers = likes.getOrDefault(id(c), new HashSet<>());
        List<Object> likeList = new ArrayList<>();
        for (String liker : likers) {
            likeList.add(map("likeUserId", Integer.parseInt(liker), "likeNickName", userField(liker, "realName"), "likeRealName", userField(liker, "realName")));
        }
        return map("commentId", id(c), "userId", Integer.parseInt(userId), "realName", userField(userId, "realName"),
                "headImgUrl", userField(userId, "headImgUrl"), "commentContent", c.get("content").getAsString(),
                "createTime", c.get("createTime").getAsLong(), "likesCount", likers.size(),
                "commentsCount", filter(replies, p -> p.get("commentId").getAsInt() == id(c)).size(),
                "haveOwnLike", likers.contains(me) ? 1 : 0, "deleteAllowed", userId.equals(me), "userLikeList", likeList);
    }

    /** A reply to a comment (book or news), answered as stored; a banned user's reply is refused in the answer. */
    private Object reply(Backend.Request r, List<JsonObject> comments, List<JsonObject> replies) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject c = find(comments, r);
        String content = r.required("content").trim();
        Map<String, Object> refused = ban(me);
        if (refused != null) return refused;
        JsonObject reply = new JsonObject();
        reply.addProperty("replayId", nextId++);
        reply.addProperty("commentId", id(c));
        reply.addProperty("fromUserId", me);
        reply.addProperty("toUserId", r.param("toUserId", c.get("userId").getAsString()));
        reply.addProperty("content", content);
        reply.addProperty("createTime", System.currentTimeMillis());
        replies.add(reply);
        return replyRow(reply);
    }

    private Object replies(Backend.Request r, List<JsonObject> comments, List<JsonObject> replies) throws Backend.ApiError {
        int commentId = id(find(comments, r));
        List<JsonObject> list = filter(replies, p -> p.get("commentId").getAsInt() == commentId);
        return page(list, r, 20, this::replyRow);
    }

    /** A reply as CommentResponse reads it (createTime in milliseconds). */
    private Map<String, Object> replyRow(JsonObject p) {
        String from = p.get("fromUserId").getAsString();
        String to = p.get("toUserId").getAsString();
        return map("replayId", p.get("replayId").getAsInt(), "commentId", p.get("commentId").getAsInt(), "content",
                p.get("content").getAsString(), "createTime", p.get("createTime").getAsLong(), "fromUserId", Integer.parseInt(from),
                "fromUserRealName", userField(from, "realName"), "fromUserHeadImgUrl", userField(from, "headImgUrl"),
                "toUserId", Integer.parseInt(to), "toUserRealName", userField(to, "realName"));
    }

    /** Only the writer deletes a comment; its replies go with it. */
    private Object delete(Backend.Request r, List<JsonObject> comments, JsonObject c) throws Backend.ApiError {
        if (!c.get("userId").getAsString().equals(backend.userOf(r))) throw new Backend.ApiError(1, "只能删除自己的评论");
        comments.remove(c);
        (comments == bookComments ? bookReplies : newsReplies).removeIf(p -> p.get("commentId").getAsInt() == id(c));
        return null;
    }

    private Object deleteReply(Backend.Request r, List<JsonObject> replies) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject reply = Backend.found(replies, "replayId", r.intParam("replayId", -1), "回复不存在");
        if (!reply.get("fromUserId").getAsString().equals(me)) throw new Backend.ApiError(1, "只能删除自己的回复");
        replies.remove(reply);
        return null;
    }

    private Object toggle(Map<Integer, Set<String>> likes, JsonObject c, String userId) {
        Set<String> likers = likes.computeIfAbsent(id(c), k -> new HashSet<>());
        if (!likers.remove(userId)) likers.add(userId);
        return null;
    }

    private Object like(Map<Integer, Set<String>> likes, JsonObject c, String userId, boolean on) throws Backend.ApiError {
        Set<String> likers = likes.computeIfAbsent(id(c), k -> new HashSet<>());
        if (on ? !likers.add(userId) : !likers.remove(userId)) {
            throw new Backend.ApiError(1, on ? "已经赞过了" : "还没有赞过");
        }
        return null;
    }

    /** The comment named by commentId (or id). */
    private JsonObject find(List<JsonObject> comments, Backend.Request r) throws Backend.ApiError {
        return Backend.found(comments, "id", r.intParam("commentId", r.intParam("id", -1)), "评论不存在");
    }

    // ---- book lists ----

    private Map<String, Object> bookDanRow(JsonObject dan) {
        return map("bookDanId", dan.get("bookDanId").getAsInt(), "bookDanName", dan.get("bookDanName").getAsString(),
                "coverUrl", dan.get("coverUrl").getAsString(), "bookNum", dan.getAsJsonArray("bookIds").size(),
                "peopleNum", dan.get("peopleNum").getAsInt(), "introduction", dan.get("introduction").getAsString(),
                "gradeList", dan.getAsJsonArray("gradeList"));
    }

    private JsonObject bookDan(Backend.Request r) throws Backend.ApiError {
        return Backend.found(seed.getAsJsonArray("bookDans"), "bookDanId", r.intParam("bookDanId", -1), "书单不存在");
    }

    private Object bookDanDetail(JsonObject dan) {
        return map("bookDanId", dan.get("bookDanId").getAsInt(), "name", dan.get("bookDanName").getAsString(),
                "introduction", dan.get("introduction").getAsString(), "gradeList", dan.getAsJsonArray("gradeList"));
    }

    /** The books of a list, of one grade when a grade is given ("0": none picked). */
    private Object bookDanBooks(Backend.Request r) throws Backend.ApiError {
        JsonObject dan = bookDan(r);
        String grade = r.param("grade", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : dan.getAsJsonArray("bookIds")) {
            JsonObject b = books.get(id.getAsInt());
            if (grade.isEmpty() || "null".equals(grade) || "0".equals(grade) || hasGrade(b, Integer.parseInt(grade))) list.add(b);
        }
        return page(list, r, 20, this::bookRow);
    }

    // ---- news ----

    private JsonObject news(Backend.Request r) throws Backend.ApiError {
        return Backend.found(seed.getAsJsonArray("news"), "newsId", r.intParam("newsId", -1), "内容不存在");
    }

    private long created(JsonObject n) {
        return System.currentTimeMillis() - n.get("daysAgo").getAsLong() * DAY;
    }

    private int times(JsonObject n) {
        return newsTimes.getOrDefault(id(n), n.get("times").getAsInt());
    }

    private Map<String, Object> newsRow(JsonObject n) {
        return map("newsId", id(n), "title", n.get("title").getAsString(), "origin", n.get("origin").getAsString(),
                "imgUrl", n.get("imgUrl").getAsString(), "createTime", minutes(created(n)), "times", times(n));
    }

    /** The most read news item heads the list; the rest are paged newest first. */
    private Object newsList(Backend.Request r) {
        List<JsonObject> all = list(seed.getAsJsonArray("news"));
        JsonObject hot = null;
        for (JsonObject n : all) {
            if (hot == null || times(n) > times(hot)) hot = n;
        }
        final JsonObject head = hot;
        List<JsonObject> rest = filter(all, n -> n != head);
        rest.sort(Comparator.comparingLong(this::created).reversed());
        return map("hotNews", head == null ? null : newsRow(head), "newsList", page(rest, r, 20, this::newsRow));
    }

    /** Opening a news item counts one read. */
    private Object newsDetail(Backend.Request r) throws Backend.ApiError {
        JsonObject n = news(r);
        String me = backend.userOrNull(r);
        newsTimes.put(id(n), times(n) + 1);
        int agree = n.get("attention").getAsInt();
        int disagree = n.get("notAttention").getAsInt();
        for (Map.Entry<String, Integer> e : attention.entrySet()) {
            if (e.getKey().endsWith(":" + id(n))) {
                if (e.getValue() == 1) agree++;
                else disagree++;
            }
        }
        List<Object> linkBooks = new ArrayList<>();
        for (JsonElement id : n.getAsJsonArray("linkBooks")) {
            JsonObject b = books.get(id.getAsInt());
            linkBooks.add(map("bookId", id(b), "bookName", b.get("bookName").getAsString(), "author", b.get("author").getAsString(),
                    "imgurl", cover(b), "readingCount", readers(b)));
        }
        Map<String, Object> detail = map("newsId", id(n), "title", n.get("title").getAsString(), "origin", n.get("origin").getAsString(),
                "content", n.get("content").getAsString(), "imgUrl", n.get("imgUrl").getAsString(), "createTime", created(n),
                "times", times(n), "attention", agree, "notAttention", disagree,
                "care", attention.getOrDefault(me + ":" + id(n), -1), "linkBooks", linkBooks);
        return map("commentCount", filter(newsComments, c -> c.get("ownerId").getAsInt() == id(n)).size(), "newsDetail", detail);
    }

    private Object linkBooks(JsonObject n) {
        List<Object> list = new ArrayList<>();
        for (JsonElement id : n.getAsJsonArray("linkBooks")) {
            JsonObject b = books.get(id.getAsInt());
            list.add(map("bookId", id(b), "bookName", b.get("bookName").getAsString(), "author", b.get("author").getAsString(), "coverUrl", cover(b)));
        }
        return list;
    }

    /** attention 1 agrees, 0 disagrees, -1 takes the opinion back. */
    private Object attention(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject n = news(r);
        int value = r.intParam("attention", -1);
        if (value == -1) {
            attention.remove(me + ":" + id(n));
        } else {
            attention.put(me + ":" + id(n), value == 1 ? 1 : 0);
        }
        return null;
    }

    private Object newsCommentList(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOrNull(r);
        int newsId = id(news(r));
        List<JsonObject> list = filter(newsComments, c -> c.get("ownerId").getAsInt() == newsId);
        list.sort(Comparator.comparingLong((JsonObject c) -> c.get("createTime").getAsLong()).reversed());
        return page(list, r, 20, c -> {
            String from = c.get("userId").getAsString();
            Set<String> likes = newsLikes.getOrDefault(id(c), new HashSet<>());
            String to = c.has("toUserId") ? c.get("toUserId").getAsString() : "0";
            return map("commentId", id(c), "fromUserId", Integer.parseInt(from), "fromRealName", userField(from, "realName"),
                    "headImgKey", userField(from, "headImgUrl"), "toUserId", Integer.parseInt(to),
                    "toRealName", "0".equals(to) ? "" : userField(to, "realName"), "content", c.get("content").getAsString(),
                    "createTime", minutes(c.get("createTime").getAsLong()), "likeCount", likes.size(),
                    "likeId", likes.contains(me) ? id(c) : -1,
                    "commentCount", filter(newsReplies, p -> p.get("commentId").getAsInt() == id(c)).size(),
                    "allowDelete", from.equals(me));
        });
    }

    /** A comment on a news item, or an answer to another reader's comment when toUserId is set. */
    private Object addNewsComment(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject n = news(r);
        String content = r.required("content").trim();
        Map<String, Object> refused = ban(me);
        if (refused != null) {
            refused.put("errcode", 11);
            return refused;
        }
        JsonObject c = comment(nextId++, id(n), me, content, 0, System.currentTimeMillis());
        c.addProperty("toUserId", r.intParam("toUserId", 0));
        newsComments.add(c);
        return null;
    }

    // ---- vouchers ----

    /**
     * The wallet (coin 0): status 1 unused, 2 used, 3 expired. The pay screen (coin > 0), among the
     * unused: status 1 the vouchers that can pay coin (coin reaches their minimum), status 0 the others.
     */
    private Object vouchers(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int coin = r.intParam("coin", 0);
        int status = r.intParam("status", 1);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonObject all = seed.getAsJsonObject("vouchers");
        List<JsonObject> list = all.has(me) ? list(all.getAsJsonArray(me)) : new ArrayList<>();
        return page(filter(list, v -> {
            int state = v.has("used") && v.get("used").getAsBoolean() ? 2 : v.get("expireTime").getAsString().compareTo(today) < 0 ? 3 : 1;
            return coin == 0 ? state == status : state == 1 && (coin >= v.get("minCoin").getAsInt()) == (status == 1);
        }), r, 20);
    }

    // ---- helpers ----

    private Map<String, Object> bookRow(JsonObject b) {
        return map("bookId", id(b), "bookName", b.get("bookName").getAsString(), "author", b.get("author").getAsString(),
                "coverUrl", cover(b), "introduction", b.get("introduction").getAsString(), "readingAbility", abilityName(b),
                "beReadingPeopleNum", readers(b), "coin", b.get("coin").getAsInt(), "wordNum", b.get("wordNum").getAsInt());
    }

    /** The book's cover as the app loads it (the seed names one placeholder picture that DownloadApi serves). */
    private String cover(JsonObject b) {
        return backend.url(b.get("coverUrl").getAsString());
    }

    private String abilityName(JsonObject b) {
        JsonObject ability = Backend.find(seed.getAsJsonArray("readingAbilities"), "index", b.get("ability").getAsInt());
        return ability == null ? "" : ability.get("describe").getAsString();
    }

    /** The seed's readers plus everyone who has the book on the shelf. */
    private int readers(JsonObject b) {
        int n = b.get("readers").getAsInt();
        for (String userId : shelves.keySet()) {
            if (shelfEntry(userId, id(b)) != null) n++;
        }
        return n;
    }

    private List<JsonObject> all() {
        return new ArrayList<>(books.values());
    }

    private List<JsonObject> sorted(List<JsonObject> list, String key) {
        List<JsonObject> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparingInt((JsonObject b) -> "readers".equals(key) ? readers(b) : b.get(key).getAsInt()).reversed());
        return copy;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (keep.test(t)) out.add(t);
        }
        return out;
    }

    private static boolean hasGrade(JsonObject b, int grade) {
        return contains(b.getAsJsonArray("grades"), String.valueOf(grade));
    }

    private static boolean anyGrade(JsonObject b, Set<String> grades) {
        for (String g : grades) {
            if (contains(b.getAsJsonArray("grades"), g)) return true;
        }
        return false;
    }

    private static boolean inRange(int value, JsonObject range) {
        return value >= range.get("min").getAsInt() && value < range.get("max").getAsInt();
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    /** Ids from "1,2", ",12,34," or "null". */
    private static Set<String> ids(String value) {
        Set<String> ids = new HashSet<>();
        if (value != null) {
            for (String s : value.split(",")) {
                if (!s.trim().isEmpty() && !"null".equals(s.trim()) && !"0".equals(s.trim())) ids.add(s.trim());
            }
        }
        return ids;
    }

    private static Set<String> strings(JsonArray array) {
        Set<String> set = new HashSet<>();
        for (JsonElement e : array) {
            set.add(e.getAsString());
        }
        return set;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static int id(JsonObject o) {
        for (String key : Arrays.asList("bookId", "newsId", "id")) {
            if (o.has(key)) return o.get(key).getAsInt();
        }
        throw new IllegalArgumentException(String.valueOf(o));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
