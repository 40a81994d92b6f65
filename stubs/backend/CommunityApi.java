/*
 * Stand-in for the community URLs of the app's server: the class circle and the book-friend feed
 * (posts, likes, comments, messages), the recitations (texts, recordings, likes, comments), the
 * community home page, a reader's page and shelf, and the real-name change. State in memory,
 * seeded from stubs/backend/seed/community.json; every answer is computed from it and the request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Backend.array;
import static backend.Backend.millis;
import static backend.Backend.minutes;
import static backend.Backend.num;
import static backend.Backend.page;
import static backend.Backend.text;

public final class CommunityApi implements Backend.Part {

    /** Post types: 1 a reading note, 2 a text post, 4 a book review (the book-friend feed shows 1 and 4). */
    private static final int NOTE = 1;
    private static final int BOOK_REVIEW = 4;
    /** The errcode of a comment or post refused because its author is muted. */
    private static final String MUTED = "11";

    private static final class Comment {
        int commentId;
        int fromUserId;
        int toUserId;
        String content;
        long createTime;
        boolean read;
    }

    /** A like, remembered for the author's unread messages. */
    private static final class Like {
        int userId;
        long createTime;
        boolean read;
    }

    /** A class-circle post or, with recording set, a recitation. */
    private static final class Post {
        int id;
        int type;
        int userId;
        String content;
        long createTime;
        int bookId;
        String quote;
        int star;
        boolean wellChosen;
        String uniqueId;
        // recitation only
        boolean recording;
        boolean published;
        int resourcesId;
        int score;
        int seconds;
        String recordKey;
        String title;
        final Map<Integer, Like> likes = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
        final Set<Integer> collectedBy = new LinkedHashSet<>();
    }

    private Backend backend;
    private final Map<Integer, JsonObject> muted = new HashMap<>();
    private final Map<Integer, JsonObject> books = new LinkedHashMap<>();
    private final JsonObject shelves = new JsonObject();
    private final JsonObject readTime = new JsonObject();
    private static CommunityApi current;
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<Integer, Post> recitations = new LinkedHashMap<>();
    private final JsonArray categories = new JsonArray();
    private final Map<Integer, JsonObject> resources = new LinkedHashMap<>();
    private int nextId = 1;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        current = this;
        load(Backend.seed("community"));
        backend.route("/v2/lovelyBooks/fetchList", this::bookFriendList);
        backend.route("/lovelyBooks/comment", this::addComment);
        backend.route("/v2/socialCircle/addComment", this::addComment);
        backend.route("/lovelyBooks/thumbsUp", this::likePost);
        backend.route("/v2/socialCircle/like", this::likePost);
        backend.route("/v2/socialCircle/removeComment", r -> removeComment(r, posts));
        backend.route("/v2/socialCircle/delPost", this::deletePost);
        backend.route("/v2/socialCircle/add", this::addPost);
        backend.route("/v2/socialCircle/collect", this::collect);
        backend.route("/v3/socialCircle/fetchClassMoment", this::classMoments);
        backend.route("/v3/socialCircle/fetchWellChosenList", this::wellChosen);
        backend.route("/v3/socialCircle/fetchNewHomepage", this::homepage);
        backend.route("/v3/socialCircle/fetchDetails", this::postDetail);
        backend.route("/v2/socialCircle/getNoteCommentsList", r -> commentList(r, posts.get(r.intParam("postId", 0))));
        backend.route("/v2/socialCircle/getUnreadMsgList", r -> messages(r, "postId", classPostsOf(userId(r))));
        backend.route("/lovelyBooks/fetchUnreadMsgList", r -> messages(r, "postId", bookFriendPostsOf(userId(r))));
        backend.route("/freeRecitation/fetchUnreadMsgList", r -> messages(r, "recitationId", recitationsOf(userId(r))));
        backend.route("/v2/socialCircle/getPersonalHomepageInfo", this::personalHomepage);
        backend.route("/v2/socialCircle/getBookrackListByType", this::bookrack);
        backend.route("/modifyRealName", this::modifyRealName);
        backend.route("/freeRecitation/getRecitationCategoryList", r -> categories);
        backend.route("/freeRecitation/getResourcesListByCategoryGrade", this::resourcesByGrade);
        backend.route("/freeRecitation/searchResources", this::searchResources);
        backend.route("/freeRecitation/getResourcesDetail", this::resourceDetail);
        backend.route("/freeRecitation/saveRecitationRecord", this::saveRecitation);
        backend.route("/freeRecitation/releaseRecitationRecord", this::releaseRecitation);
        backend.route("/v3/socialCircle/getRecitationRecordList", this::recitationList);
        backend.route("/v2/freeRecitation/getRecitationRecordDetail", this::recitationDetail);
        backend.route("/freeRecitation/getRecitationRecordCommentList", r -> commentList(r, recitations.get(r.intParam("recitationId", 0))));
        backend.route("/freeRecitation/like", this::likeRecitation);
        backend.route("/freeRecitation/addComment", this::commentRecitation);
        backend.route("/freeRecitation/deleteComment", r -> removeComment(r, recitations));
        backend.route("/freeRecitation/deleteRecitationRecord", this::deleteRecitation);
    }

    private void load(JsonObject seed) {
        for (JsonElement e : array(seed, "muted")) muted.put(e.getAsJsonObject().get("userId").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : array(seed, "books")) books.put(e.getAsJsonObject().get("bookId").getAsInt(), e.getAsJsonObject());
        // the store's catalogue names the books of the notes that the reader shares here
        for (JsonElement e : array(Backend.seed("read"), "books")) {
            JsonObject b = e.getAsJsonObject();
            b.addProperty("bookAuthor", text(b, "author"));
            books.putIfAbsent(b.get("bookId").getAsInt(), b);
        }
        if (seed.has("shelves")) for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("shelves").entrySet()) shelves.add(e.getKey(), e.getValue());
        if (seed.has("readTime")) for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("readTime").entrySet()) readTime.add(e.getKey(), e.getValue());
        for (JsonElement e : array(seed, "categories")) categories.add(e);
        for (JsonElement e : array(seed, "resources")) resources.put(e.getAsJsonObject().get("resourcesId").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : array(seed, "posts")) {
            Post p = seedPost(e.getAsJsonObject());
            p.type = e.getAsJsonObject().get("postType").getAsInt();
            posts.put(p.id, p);
        }
        for (JsonElement e : array(seed, "recitations")) {
            JsonObject o = e.getAsJsonObject();
            Post p = seedPost(o);
            p.recording = true;
            p.published = !o.has("published") || o.get("published").getAsBoolean();
            p.resourcesId = o.get("resourcesId").getAsInt();
            p.score = o.get("score").getAsInt();
            p.seconds = o.get("seconds").getAsInt();
            p.recordKey = text(o, "recordKey");
            p.title = text(o, "title");
            recitations.put(p.id, p);
        }
    }

    private Post seedPost(JsonObject o) {
        Post p = new Post();
        p.id = o.get("id").getAsInt();
        nextId = Math.max(nextId, p.id + 1);
        p.userId = o.get("userId").getAsInt();
        p.content = text(o, "content");
        p.createTime = millis(text(o, "createTime"));
        p.bookId = num(o, "bookId");
        p.quote = text(o, "quote");
        p.star = num(o, "star");
        p.wellChosen = o.has("wellChosen") && o.get("wellChosen").getAsBoolean();
        for (JsonElement like : array(o, "likes")) {
            Like l = new Like();
            l.userId = like.getAsInt();
            l.createTime = p.createTime;
            l.read = true;
            p.likes.put(l.userId, l);
        }
        for (JsonElement c : array(o, "comments")) {
            JsonObject co = c.getAsJsonObject();
            Comment comment = new Comment();
            comment.commentId = nextId++;
            comment.fromUserId = co.get("fromUserId").getAsInt();
            comment.toUserId = num(co, "toUserId");
            comment.content = text(co, "content");
            comment.createTime = millis(text(co, "createTime"));
            comment.read = !co.has("read") || co.get("read").getAsBoolean();
            p.comments.add(comment);
        }
        return p;
    }

    // ---- users ----

    private int userId(Backend.Request r) throws Backend.ApiError {
        return Integer.parseInt(backend.userOf(r));
    }

    /** A user of the start part or a classmate of the seed. */
    private JsonObject user(int userId) {
        return StartApi.user(String.valueOf(userId));
    }

    private String name(int userId) {
        return text(user(userId), "realName");
    }

    private String head(int userId) {
        return text(user(userId), "headImgUrl");
    }

    private int classId(int userId) {
        return num(user(userId), "classId");
    }

    /** Refuses a muted user's comment or post: the answer carries errcode 11, the reason and the deadline. */
    private Map<String, Object> mutedAnswer(int userId) {
        JsonObject m = muted.get(userId);
        if (m == null) return null;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errcode", MUTED);
        answer.put("reason", text(m, "reason"));
        answer.put("deadline", text(m, "deadline"));
        return answer;
    }

    // ---- posts ----

    private List<Post> newestFirst(Iterable<Post> all, java.util.function.Predicate<Post> keep) {
        List<Post> list = new ArrayList<>();
        for (Post p : all) if (keep.test(p)) list.add(p);
        list.sort((a, b) -> Long.compare(b.createTime, a.createTime) != 0 ? Long.compare(b.createTime, a.createTime) : b.id - a.id);
        return list;
    }

    private Object bookFriendList(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        boolean justOwn = r.intParam("justOwn", 0) == 1;
        return page(newestFirst(posts.values(), p -> (p.type == NOTE || p.type == BOOK_REVIEW) && (!justOwn || p.userId == me)), r, 20, p -> row(p, me));
    }

    private Object classMoments(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        int myClass = classId(me);
        if (myClass == 0) throw new Backend.ApiError(1, "请先加入班级");
        return page(newestFirst(posts.values(), p -> classId(p.userId) == myClass), r, 20, p -> row(p, me));
    }

    private Object wellChosen(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        return page(newestFirst(posts.values(), p -> p.wellChosen), r, 20, p -> row(p, me));
    }

    private Object homepage(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Post p : Backend.page(newestFirst(posts.values(), p -> p.wellChosen), 1, r.intParam("pageSize", 4), 1)) rows.add(row(p, me));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("wellChosenList", rows);
        return answer;
    }

    /** One post in the shape of the list rows (BookFriendListResponse, AllChosenNoteListBean, NewCommunityResponse). */
    private Map<String, Object> row(Post p, int me) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("postId", p.id);
        row.put("postType", p.type);
        row.put("userId", p.userId);
        row.put("headImgUrl", head(p.userId));
        row.put("realName", name(p.userId));
        row.put("postContent", p.content);
        row.put("commentContent", p.content);
        row.put("star", p.star);
        row.put("createTime", minutes(p.createTime));
        counts(row, p, me);
        JsonObject book = books.get(p.bookId);
        if (book != null) {
            Map<String, Object> b = bookInfo(book);
            row.put("bookInfo", new LinkedHashMap<>(b));
            b.put("quoteContent", p.quote);
            row.put("note", b);
        }
        row.put("userCommentsList", comments(p.comments));
        return row;
    }

    private void counts(Map<String, Object> row, Post p, int me) {
        row.put("commentsCount", p.comments.size());
        row.put("likesCount", p.likes.size());
        row.put("haveOwnLike", p.likes.containsKey(me) ? 1 : 0);
        List<Map<String, Object>> likers = new ArrayList<>();
        for (int id : p.likes.keySet()) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("likeUserId", id);
            l.put("likeRealName", name(id));
            likers.add(0, l);
        }
        row.put("userLikeList", likers);
    }

    private Map<String, Object> bookInfo(JsonObject book) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("bookId", book.get("bookId").getAsInt());
        b.put("bookName", text(book, "bookName"));
        b.put("bookAuthor", text(book, "bookAuthor"));
        b.put("coverUrl", backend.url(text(book, "coverUrl")));
        return b;
    }

    private List<Map<String, Object>> comments(List<Comment> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) rows.add(comment(list.get(i)));
        return rows;
    }

    /** A comment in the shape of CommentResponse. */
    private Map<String, Object> comment(Comment c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commentId", c.commentId);
        m.put("commentsContent", c.content);
        m.put("createTime", String.valueOf(c.createTime));
        m.put("fromUserId", c.fromUserId);
        m.put("fromUserRealName", name(c.fromUserId));
        m.put("fromUserHeadImgUrl", head(c.fromUserId));
        m.put("toUserId", c.toUserId);
        m.put("toUserRealName", c.toUserId == 0 ? "" : name(c.toUserId));
        return m;
    }

    private Post post(Map<Integer, Post> in, int id) throws Backend.ApiError {
        Post p = in.get(id);
        if (p == null) throw new Backend.ApiError(1, "内容不存在或已删除");
        return p;
    }

    private Object addComment(Backend.Request r) throws Backend.ApiError {
        return addComment(r, post(posts, r.intParam("postId", 0)));
    }

    private Object commentRecitation(Backend.Request r) throws Backend.ApiError {
        return addComment(r, post(recitations, r.intParam("recitationId", 0)));
    }

    private Object addComment(Backend.Request r, Post p) throws Backend.ApiError {
        int me = userId(r);
        Map<String, Object> refused = mutedAnswer(me);
        if (refused != null) return refused;
        String content = r.param("content", "").trim();
        if (content.isEmpty()) throw new Backend.ApiError(1, "评论内容不能为空");
        Comment c = new Comment();
        c.commentId = nextId++;
        c.fromUserId = me;
        c.toUserId = r.intParam("toUserId", 0);
        c.content = content;
        c.createTime = System.currentTimeMillis();
        c.read = c.fromUserId == p.userId;
        p.comments.add(c);
        return comment(c);
    }

    /** A comment may be removed by its author or by the author of the post it is on. */
    private Object removeComment(Backend.Request r, Map<Integer, Post> in) throws Backend.ApiError {
        int me = userId(r);
        int id = r.intParam("commentId", 0);
        for (Post p : in.values()) {
            for (Comment c : p.comments) {
                if (c.commentId == id) {
                    if (c.fromUserId != me && p.userId != me) throw new Backend.ApiError(1, "只能删除自己的评论");
                    p.comments.remove(c);
                    return null;
                }
            }
        }
        throw new Backend.ApiError(1, "评论不存在或已删除");
    }

    /** Likes a post, or takes the like back when the user has liked it already. */
    private Object likePost(Backend.Request r) throws Backend.ApiError {
        return toggleLike(userId(r), post(posts, r.intParam("postId", 0)));
    }

    private Object likeRecitation(Backend.Request r) throws Backend.ApiError {
        return toggleLike(userId(r), post(recitations, r.intParam("recitationId", 0)));
    }

    private Object toggleLike(int me, Post p) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (p.likes.remove(me) == null) {
            Like l = new Like();
            l.userId = me;
            l.createTime = System.currentTimeMillis();
            l.read = me == p.userId;
            p.likes.put(me, l);
            answer.put("likeId", p.id * 10000 + me % 10000);
        } else {
            answer.put("likeId", 0);
        }
        return answer;
    }

    private Object deletePost(Backend.Request r) throws Backend.ApiError {
        return delete(userId(r), posts, r.intParam("postId", 0));
    }

    private Object deleteRecitation(Backend.Request r) throws Backend.ApiError {
        return delete(userId(r), recitations, r.intParam("recitationId", 0));
    }

    private Object delete(int me, Map<Integer, Post> in, int id) throws Backend.ApiError {
        Post p = post(in, id);
        if (p.userId != me) throw new Backend.ApiError(1, "只能删除自己发布的内容");
        in.remove(id);
        return null;
    }

    /** A new text post of the class circle; a repeated uniqueId gets the post it made before. */
    private Object addPost(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        Map<String, Object> refused = mutedAnswer(me);
        if (refused != null) return refused;
        if (classId(me) == 0) throw new Backend.ApiError(1, "请先加入班级");
        String content = r.param("content", "").trim();
        if (content.isEmpty()) throw new Backend.ApiError(1, "内容不能为空");
        String uniqueId = r.param("uniqueId", "");
        Post p = null;
        for (Post old : posts.values()) if (!uniqueId.isEmpty() && uniqueId.equals(old.uniqueId)) p = old;
        if (p == null) {
            p = new Post();
            p.id = nextId++;
            p.type = 2;
            p.userId = me;
            p.content = content;
            p.uniqueId = uniqueId;
            p.createTime = System.currentTimeMillis();
            posts.put(p.id, p);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("postId", p.id);
        return answer;
    }

    /**
     * A line that the reader shares (share 1, as UserApi stores it) becomes a note post of its
     * writer's class circle, once per uniqueId. Its post id, or 0 when the writer is in no class.
     */
    public static synchronized int shareNote(int userId, JsonObject note) {
        CommunityApi api = current;
        if (api == null || api.classId(userId) == 0) return 0;
        String uniqueId = text(note, "uniqueId");
        for (Post old : api.posts.values()) if (!uniqueId.isEmpty() && uniqueId.equals(old.uniqueId)) return old.id;
        Post p = new Post();
        p.id = api.nextId++;
        p.type = NOTE;
        p.userId = userId;
        p.content = text(note, "noteContent");
        p.quote = text(note, "quoteContent");
        p.bookId = note.get("bookId").getAsInt();
        p.uniqueId = uniqueId;
        p.createTime = System.currentTimeMillis();
        api.posts.put(p.id, p);
        return p.id;
    }

    private Object collect(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        Post p = post(posts, r.intParam("postId", 0));
        boolean collected = !p.collectedBy.remove(me);
        if (collected) p.collectedBy.add(me);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("collectId", collected ? p.id : 0);
        return answer;
    }

    /** The detail of a post (SocailDetailVBean): createTime in milliseconds, isDelete 1 for the reader's own post. */
    private Object postDetail(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        Post p = post(posts, r.intParam("postId", 0));
        Map<String, Object> detail = row(p, me);
        detail.put("createTime", p.createTime);
        detail.put("isDelete", p.userId == me ? 1 : 0);
        detail.remove("userCommentsList");
        return detail;
    }

    private Object commentList(Backend.Request r, Post p) throws Backend.ApiError {
        if (p == null) throw new Backend.ApiError(1, "内容不存在或已删除");
        JsonObject answer = page(comments(p.comments), r, 20);
        Map<String, Object> likes = new LinkedHashMap<>();
        counts(likes, p, userId(r));
        answer.add("userLikeList", Backend.GSON.toJsonTree(likes.get("userLikeList")));
        return answer;
    }

    // ---- messages ----

    private List<Post> classPostsOf(int me) {
        return newestFirst(posts.values(), p -> p.userId == me);
    }

    private List<Post> bookFriendPostsOf(int me) {
        return newestFirst(posts.values(), p -> p.userId == me && (p.type == NOTE || p.type == BOOK_REVIEW));
    }

    private List<Post> recitationsOf(int me) {
        return newestFirst(recitations.values(), p -> p.userId == me);
    }

    /**
     * The likes and comments that others left on the reader's posts and that the reader has not
     * seen yet, newest first; listing them marks them seen.
     */
    private Object messages(Backend.Request r, String idKey, List<Post> mine) {
        List<Object[]> unread = new ArrayList<>();
        for (Post p : mine) {
            for (Like l : p.likes.values()) if (!l.read) unread.add(new Object[]{l.createTime, p, l});
            for (Comment c : p.comments) if (!c.read) unread.add(new Object[]{c.createTime, p, c});
        }
        unread.sort((a, b) -> Long.compare((long) b[0], (long) a[0]));
        return page(unread, r, 20, u -> {
            Post p = (Post) u[1];
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(idKey, p.id);
            int from;
            if (u[2] instanceof Like) {
                from = ((Like) u[2]).userId;
                ((Like) u[2]).read = true;
                m.put("subCommentContent", "");
            } else {
                from = ((Comment) u[2]).fromUserId;
                ((Comment) u[2]).read = true;
                m.put("subCommentContent", ((Comment) u[2]).content);
            }
            m.put("fromUserId", from);
            m.put("fromUserRealName", name(from));
            m.put("fromUserHeadImgUrl", head(from));
            m.put("createTime", minutes((long) u[0]));
            return m;
        });
    }

    // ---- a reader's page and shelf ----

    private List<Integer> shelf(int userId, String kind) {
        List<Integer> ids = new ArrayList<>();
        JsonObject s = shelves.getAsJsonObject(String.valueOf(userId));
        if (s != null && s.has(kind)) for (JsonElement e : s.getAsJsonArray(kind)) ids.add(e.getAsInt());
        return ids;
    }

    private List<Integer> sameReading(int a, int b) {
        List<Integer> same = shelf(a, "reading");
        same.addAll(shelf(a, "read"));
        List<Integer> other = shelf(b, "reading");
        other.addAll(shelf(b, "read"));
        same.retainAll(other);
        return same;
    }

    private List<Map<String, Object>> bookRows(List<Integer> ids) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : ids) {
            JsonObject book = books.get(id);
            if (book == null) continue;
            Map<String, Object> b = bookInfo(book);
            b.put("bookUrl", text(book, "bookUrl"));
            b.put("isDelete", 0);
            rows.add(b);
        }
        return rows;
    }

    private Object personalHomepage(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        int student = r.intParam("studentId", 0);
        if (user(student) == null) throw new Backend.ApiError(1, "用户不存在");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("realName", name(student));
        info.put("headImgUrl", head(student));
        info.put("totalReadTime", readTime.has(String.valueOf(student)) ? readTime.get(String.valueOf(student)).getAsLong() : 0);
        int thumbs = 0;
        List<Post> theirs = newestFirst(posts.values(), p -> p.userId == student);
        theirs.addAll(newestFirst(recitations.values(), p -> p.userId == student && p.published));
        theirs.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        for (Post p : theirs) thumbs += p.likes.size();
        info.put("receivedThumpsUpNum", thumbs);
        List<Integer> read = shelf(student, "read");
        List<Integer> same = sameReading(student, me);
        info.put("recentReadingBooksList", bookRows(shelf(student, "reading")));
        info.put("haveBeenReadBooksNum", read.size());
        info.put("haveBeenReadBooksList", bookRows(read));
        info.put("theSameReadingBooksNum", same.size());
        info.put("theSameReadingBooksList", bookRows(same));
        info.put("modifyNamePermit", student == me);
        List<Map<String, Object>> circle = new ArrayList<>();
        for (Post p : Backend.page(theirs, r.intParam("currentPage", 0), r.intParam("pageSize", 20), 0)) {
            Map<String, Object> row = p.recording ? recitationRow(p, me) : row(p, me);
            if (p.recording) {
                row.put("postType", 3);
                row.put("recitationId", p.id);
                row.put("postContent", p.content);
                JsonObject res = resources.get(p.resourcesId);
                row.put("resourcesName", res == null ? p.title : text(res, "resourcesName"));
                row.put("resourcesCover", res == null ? "" : text(res, "cover"));
                row.put("times", readers(p.resourcesId));
            }
            circle.add(row);
        }
        info.put("socialCircleList", circle);
        return info;
    }

    /** Shelf type 0 what the reader is reading, 1 the books read, 2 the books both readers have. */
    private Object bookrack(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        int student = r.intParam("studentId", 0);
        int type = r.intParam("type", 0);
        List<Integer> ids = type == 0 ? shelf(student, "reading") : type == 1 ? shelf(student, "read") : sameReading(student, me);
        return page(bookRows(ids), r, 20);
    }

    /** Sets a user's real name: Chinese characters only, 2 to 6 of them. */
    private Object modifyRealName(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        int student = r.intParam("studentId", me);
        if (student != me) throw new Backend.ApiError(1, "只能修改自己的姓名");
        String name = r.param("modifiedName", "").trim();
        if (!name.matches("[\\u4e00-\\u9fa5]{2,6}")) throw new Backend.ApiError(1, "请输入2到6个汉字的真实姓名");
        JsonObject u = user(me);
        if (u == null) throw new Backend.ApiError(1, "用户不存在");
        u.addProperty("realName", name);
        return null;
    }

    // ---- recitations ----

    private int readers(int resourcesId) {
        Set<Integer> who = new LinkedHashSet<>();
        for (Post p : recitations.values()) if (p.resourcesId == resourcesId && p.published) who.add(p.userId);
        return who.size();
    }

    private Object resourcesByGrade(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        int category = r.intParam("categoryId", 0);
        String grade = r.param("grade", "");
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonObject res : resources.values()) {
            if (res.get("categoryId").getAsInt() != category || !grade.equals(text(res, "grade"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            int id = res.get("resourcesId").getAsInt();
            m.put("resourcesId", id);
            m.put("resourcesName", text(res, "resourcesName"));
            boolean read = false;
            for (Post p : recitations.values()) read |= p.resourcesId == id && p.userId == me;
            m.put("isRead", read ? 1 : 0);
            all.add(m);
        }
        return page(all, r, 20);
    }

    /** The texts whose name or author holds the search word. */
    private Object searchResources(Backend.Request r) throws Backend.ApiError {
        String word = r.required("searchWord").trim();
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonObject res : resources.values()) {
            if (!text(res, "resourcesName").contains(word) && !text(res, "author").contains(word)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            int id = res.get("resourcesId").getAsInt();
            m.put("resourcesId", id);
            m.put("resourcesName", text(res, "resourcesName"));
            m.put("author", text(res, "author"));
            m.put("category", res.get("categoryId").getAsInt());
            m.put("times", readers(id));
            m.put("type", res.get("type").getAsInt());
            all.add(m);
        }
        return page(all, r, 20);
    }

    private Object resourceDetail(Backend.Request r) throws Backend.ApiError {
        JsonObject res = resources.get(r.intParam("resourcesId", 0));
        if (res == null || res.get("categoryId").getAsInt() != r.intParam("categoryId", 0)) {
            throw new Backend.ApiError(1, "诗文不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resourcesId", res.get("resourcesId").getAsInt());
        m.put("categoryId", res.get("categoryId").getAsInt());
        m.put("resourcesName", text(res, "resourcesName"));
        m.put("author", text(res, "author"));
        m.put("content", text(res, "content"));
        m.put("type", res.get("type").getAsInt());
        return m;
    }

    /** Keeps an uploaded recording as a draft: it is listed once it is released. */
    private Object saveRecitation(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        JsonObject res = resources.get(r.intParam("resourcesId", 0));
        if (res == null) throw new Backend.ApiError(1, "诗文不存在");
        String key = r.required("recordKey");
        int score = r.intParam("score", 0);
        if (score < 60) throw new Backend.ApiError(1, "得分低于60分，不能发布");
        Post p = new Post();
        p.id = nextId++;
        p.recording = true;
        p.userId = me;
        p.resourcesId = res.get("resourcesId").getAsInt();
        p.score = score;
        p.seconds = (int) Double.parseDouble(r.param("time", "0")) / 1000;
        p.recordKey = key;
        p.title = text(res, "resourcesName");
        p.createTime = System.currentTimeMillis();
        recitations.put(p.id, p);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("recitationId", p.id);
        return answer;
    }

    /** Publishes a draft of the reader's own; the answer is empty on success (PushRecordResponse on a mute). */
    private Object releaseRecitation(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        Post p = post(recitations, r.intParam("recitationId", 0));
        if (p.userId != me) throw new Backend.ApiError(1, "只能发布自己的录音");
        JsonObject m = muted.get(me);
        if (m != null) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("errcode", Integer.parseInt(MUTED));
            answer.put("reason", text(m, "reason"));
            answer.put("deadline", text(m, "deadline"));
            return answer;
        }
        String content = r.param("content", "").trim();
        if (content.isEmpty()) throw new Backend.ApiError(1, "请输入你的感悟");
        p.title = r.param("title", p.title);
        p.content = content;
        p.published = true;
        p.createTime = System.currentTimeMillis();
        return null;
    }

    private Object recitationList(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        return page(newestFirst(recitations.values(), p -> p.published), r, 20, p -> recitationRow(p, me));
    }

    /** A recitation in the shape of FreeReciteListBean.RowsBean. */
    private Map<String, Object> recitationRow(Post p, int me) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("postId", p.id);
        row.put("userId", p.userId);
        row.put("headImgUrl", head(p.userId));
        row.put("realName", name(p.userId));
        row.put("content", p.content);
        row.put("score", p.score);
        row.put("time", String.format(Locale.ROOT, " %02d:%02d", p.seconds / 60, p.seconds % 60));
        row.put("recordUrl", p.recordKey == null ? "" : backend.baseUrl() + "/recordings/" + p.recordKey);
        row.put("createTime", minutes(p.createTime));
        counts(row, p, me);
        JsonObject res = resources.get(p.resourcesId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("resourcesId", p.resourcesId);
        info.put("resourcesName", res == null ? p.title : text(res, "resourcesName"));
        info.put("resourcesCover", res == null ? "" : text(res, "cover"));
        info.put("times", readers(p.resourcesId));
        row.put("resourceInfo", info);
        row.put("userCommentsList", comments(p.comments));
        return row;
    }

    private Object recitationDetail(Backend.Request r) throws Backend.ApiError {
        int me = userId(r);
        Post p = post(recitations, r.intParam("recitationId", 0));
        Map<String, Object> row = recitationRow(p, me);
        row.put("recitationId", p.id);
        row.put("title", p.title);
        row.put("resourcesName", ((Map<?, ?>) row.get("resourceInfo")).get("resourcesName"));
        row.remove("userCommentsList");
        return row;
    }
}
