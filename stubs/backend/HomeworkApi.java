/*
 * Stand-in for the homework URLs of the app's server (part of the backend stand-in): reading
 * tasks (plans of a class: chapters to clock in, a test scored from its stored key, topics),
 * read-aloud batches (recordings, likes, ranks), masterpiece courses (plans, questions, topic
 * discussions, evaluations), the exercise notices and the study groups. State is seeded from
 * seed/homework.json; users (names, classes) are the start part's (StartApi.user). Every answer
 * is computed from the state and the request: lists are filtered by the user's class and paged,
 * what is posted is stored and then listed, likes count and ranks are computed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Backend.answers;
import static backend.Backend.array;
import static backend.Backend.find;
import static backend.Backend.found;
import static backend.Backend.millis;
import static backend.Backend.now;
import static backend.Backend.page;
import static backend.Backend.right;
import static backend.Backend.userField;
import static backend.Backend.userInt;

public final class HomeworkApi implements Backend.Part {

    private Backend backend;
    private final List<JsonObject> readPlans = new ArrayList<>();
    /** userId -> bookId -> clocked chapter ids. */
    private final Map<String, Map<Integer, Set<Integer>>> clocks = new HashMap<>();
    /** userId:bookId -> the last test answers, questionId -> answer. */
    private final Map<String, Map<Integer, String>> testAnswers = new HashMap<>();
    private final List<JsonObject> batches = new ArrayList<>();
    private final List<JsonObject> records = new ArrayList<>();
    /** recordId, commentId (course discussion) or topic comment id -> users who like it. */
    private final Map<Integer, Set<String>> recordLikes = new HashMap<>();
    private final Map<Integer, Set<String>> discussionLikes = new HashMap<>();
    private final Map<Integer, Set<String>> topicLikes = new HashMap<>();
    private final List<JsonObject> coursePlans = new ArrayList<>();
    /** userId:lessonPlanId -> the committed course test answers. */
    private final Map<String, JsonArray> courseAnswers = new HashMap<>();
    private final List<JsonObject> discussions = new ArrayList<>();
    private final List<JsonObject> evaluations = new ArrayList<>();
    private final List<JsonObject> topicComments = new ArrayList<>();
    private final List<JsonObject> exercises = new ArrayList<>();
    private final List<JsonObject> groups = new ArrayList<>();
    private int nextId = 100000;
    private static HomeworkApi current;

    /** Whether a user belongs to a study group, for UserApi's personal index. */
    public static boolean inStudyGroup(String userId) {
        for (JsonObject g : current.groups) {
            if (memberOf(g, userId)) return true;
        }
        return false;
    }

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        current = this;
        JsonObject seed = Backend.seed("homework");
        addAll(readPlans, seed, "readPlans");
        addAll(batches, seed, "aloudBatches");
        addAll(records, seed, "records");
        addAll(coursePlans, seed, "coursePlans");
        addAll(discussions, seed, "discussions");
        addAll(evaluations, seed, "evaluations");
        addAll(topicComments, seed, "topicComments");
        addAll(exercises, seed, "exercises");
        addAll(groups, seed, "groups");
        for (JsonElement e : array(seed, "clocks")) {
            JsonObject c = e.getAsJsonObject();
            clocked(c.get("userId").getAsString(), c.get("bookId").getAsInt()).add(c.get("chapterId").getAsInt());
        }
        for (JsonElement e : array(seed, "likes")) {
            JsonObject l = e.getAsJsonObject();
            likes(recordLikes, l.get("recordId").getAsInt()).add(l.get("userId").getAsString());
        }

        backend.route("/index/getHomeWorkIndex", this::homeworkIndex);
        backend.route("/readPlan/getPlanRankList", this::planRankList);
        backend.route("/readPlan/getMyPlanProgress", this::myPlanProgress);
        backend.route("/readPlan/getBookChapterList", this::bookChapterList);
        backend.route("/readPlan/bookReadingClose", this::bookReadingClose);
        backend.route("/readPlan/getQuestionList", this::questionList);
        backend.route("/readPlan/commitQuestionAnswer", this::commitQuestionAnswer);

        backend.route("/v2/readingAloudInClass/getReadingAloudList", this::readingAloudList);
        backend.route("/v2/readingAloudInClass/getLikeList", this::likeList);
        backend.route("/readingAloudInClass/saveLike", this::saveLike);
        backend.route("/v2/readingAloudInClass/getReadingAloudLikeByUser", this::likeByUser);
        backend.route("/v2/readingAloudInClass/getReadingAloudLikeRank", this::likeRank);
        backend.route("/readingAloudInClass/getReadingAloudResourcesDetail", this::resourcesDetail);
        backend.route("/v2/readingAloudInClass/saveReadingAloudRecord", this::saveRecord);

        backend.route("/masterpiece/getPlanList", this::planList);
        backend.route("/masterpiece/getPlanDetail", this::planDetail);
        backend.route("/masterpiece/getQuestions", this::courseQuestions);
        backend.route("/masterpiece/commitQuestionsAnswer", this::commitCourseAnswers);
        backend.route("/masterpiece/getTopicList", this::courseTopicList);
        backend.route("/masterpiece/getTopicComments", this::topicDiscussions);
        backend.route("/masterpiece/addTopicComment", this::addDiscussion);
        backend.route("/masterpiece/updateTopicComment", this::updateDiscussion);
        backend.route("/masterpiece/likeCommentOrNot", this::likeDiscussion);
        backend.route("/masterpiece/getCommentsStatistics", this::commentsStatistics);
        backend.route("/masterpiece/getLessonComments", this::lessonComments);
        backend.route("/masterpiece/commentLessonEntrance", this::commentEntrance);
        backend.route("/masterpiece/addLessonComment", this::addEvaluation);
        backend.route("/masterpiece/updateLessonComment", this::updateEvaluation);
        backend.route("/masterpiece/deleteQiniuSrc", r -> {
            backend.userOf(r);
            for (JsonElement key : parseArray(r.required("keys"))) UploadApi.delete(key.getAsString());
            return null;
        });
        backend.route("/masterpiece/getLessonStudentReport", this::lessonReport);

        backend.route("/topic/getList", this::topicList);
        backend.route("/topic/getCommentList", this::topicCommentList);
        backend.route("/topic/getCommentChildren", this::topicCommentChildren);
        backend.route("/topic/addComment", this::addTopicComment);
        backend.route("/topic/delComment", this::deleteTopicComment);
        backend.route("/topic/likeComment", r -> likeTopicComment(r, true));
        backend.route("/topic/delLikeComment", r -> likeTopicComment(r, false));

        backend.route("/exercise/getExerciseList", this::exerciseList);
        backend.route("/studyGroup/getGroupInfo", r -> group(r, true));
        backend.route("/studyGroup/searchGroup", r -> group(r, false));
        backend.route("/studyGroup/getMyGroups", this::myGroups);
        backend.route("/studyGroup/joinGroup", this::joinGroup);
    }

    // ---- reading tasks ----

    private Object homeworkIndex(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int classId = userInt(me, "classId");
        List<JsonObject> rows = new ArrayList<>();
        if (r.intParam("type", 1) == 2) {
            for (JsonObject b : batches) {
                if (b.get("classId").getAsInt() != classId) continue;
                JsonObject row = pick(b, "batchId", "name", "times", "endTime");
                row.addProperty("myFinishTimes", recordsOf(b.get("batchId").getAsInt(), me).size());
                row.addProperty("isOver", over(b) ? 1 : 0);
                rows.add(row);
            }
        } else {
            for (JsonObject p : readPlans) {
                if (p.get("classId").getAsInt() != classId) continue;
                JsonObject row = pick(p, "planId", "bookId", "name", "times", "endTime");
                row.addProperty("myFinishTimes", Math.min(p.get("times").getAsInt(), clocked(me, p.get("bookId").getAsInt()).size()));
                row.addProperty("isOver", over(p) ? 1 : 0);
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(o -> o.get("endTime").getAsString()));
        return page(rows, r, rows.size());
    }

    private JsonObject readPlan(int planId) throws Backend.ApiError {
        return found(readPlans, "planId", planId, "阅读计划不存在");
    }

    private JsonObject planOfBook(int bookId) throws Backend.ApiError {
        return found(readPlans, "bookId", bookId, "书籍不在阅读计划中");
    }

    private Set<Integer> clocked(String userId, int bookId) {
        return clocks.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(bookId, k -> new LinkedHashSet<>());
    }

    /** Reading progress in percent: the clocked share of the book's chapters. */
    private double percent(String userId, JsonObject plan) {
        int chapters = plan.getAsJsonArray("chapters").size();
        return chapters == 0 ? 0 : 100.0 * clocked(userId, plan.get("bookId").getAsInt()).size() / chapters;
    }

    private JsonObject readingOf(String userId, JsonObject plan) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", Integer.parseInt(userId));
        row.addProperty("realName", userField(userId, "realName"));
        row.addProperty("headImgUrl", userField(userId, "headImgUrl"));
        double percent = percent(userId, plan);
        row.addProperty("percent", Math.round(percent * 10) / 10.0);
        // a chapter read takes the plan's minutes per chapter
        int chapters = clocked(userId, plan.get("bookId").getAsInt()).size();
        row.addProperty("readTime", chapters * plan.get("minutesPerChapter").getAsLong() * 60000L);
        row.addProperty("wordNum", plan.get("wordNum").getAsInt());
        return row;
    }

    private Object planRankList(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject plan = readPlan(r.intParam("planId", -1));
        List<JsonObject> rows = new ArrayList<>();
        for (String classmate : classmates(plan.get("classId").getAsInt(), me)) {
            rows.add(readingOf(classmate, plan));
        }
        rows.sort(Comparator.comparingDouble((JsonObject o) -> -o.get("percent").getAsDouble()));
        JsonObject mine = null;
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", i + 1);
            if (rows.get(i).get("userId").getAsString().equals(me)) mine = rows.get(i);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isOver", over(plan) ? 1 : 0);
        answer.add("userData", mine);
        answer.add("rankList", page(rows, r, rows.size()));
        return answer;
    }

    /** The asking user and the students of a class who have read or recorded something. */
    private List<String> classmates(int classId, String me) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(me);
        ids.addAll(clocks.keySet());
        for (JsonObject rec : records) ids.add(rec.get("userId").getAsString());
        List<String> list = new ArrayList<>();
        for (String id : ids) {
            if (id.equals(me) || userInt(id, "classId") == classId) list.add(id);
        }
        return list;
    }

    private Object myPlanProgress(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject plan = readPlan(r.intParam("planId", -1));
        JsonObject d = new JsonObject();
        d.addProperty("title", plan.get("guideTitle").getAsString());
        d.addProperty("content", plan.get("guideContent").getAsString());
        d.addProperty("realName", userField(me, "realName"));
        d.addProperty("headImgUrl", userField(me, "headImgUrl"));
        d.addProperty("percent", percent(me, plan));
        d.addProperty("existTopic", plan.getAsJsonArray("topics").size() > 0);
        JsonArray questions = plan.getAsJsonArray("questions");
        d.addProperty("existQuestions", questions.size() > 0);
        int[] score = score(plan, testAnswers.get(me + ":" + plan.get("bookId").getAsInt()));
        d.addProperty("totalNum", questions.size());
        d.addProperty("rightCount", score[0]);
        d.addProperty("rate", questions.size() == 0 ? 0 : 100.0 * score[0] / questions.size());
        return d;
    }

    private Object bookChapterList(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int bookId = Integer.parseInt(r.required("bookId"));
        JsonObject plan = planOfBook(bookId);
        JsonArray chapters = new JsonArray();
        for (JsonElement e : plan.getAsJsonArray("chapters")) {
            JsonObject c = pick(e.getAsJsonObject(), "chapterId", "chapterName");
            c.addProperty("isRead", clocked(me, bookId).contains(c.get("chapterId").getAsInt()) ? 1 : 0);
            chapters.add(c);
        }
        return chapters;
    }

    private Object bookReadingClose(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int bookId = Integer.parseInt(r.required("bookId"));
        int chapterId = Integer.parseInt(r.required("chapterId"));
        JsonObject plan = planOfBook(bookId);
        boolean known = false;
        for (JsonElement e : plan.getAsJsonArray("chapters")) {
            known |= e.getAsJsonObject().get("chapterId").getAsInt() == chapterId;
        }
        if (!known) throw new Backend.ApiError(1, "章节不存在");
        if (!clocked(me, bookId).add(chapterId)) throw new Backend.ApiError(1, "本章已经打过卡了");
        return null;
    }

    /** Right answers and question count of a reading test against the stored key. */
    private static int[] score(JsonObject plan, Map<Integer, String> answers) {
        JsonArray questions = plan.getAsJsonArray("questions");
        return new int[]{answers == null ? 0 : right(questions, answers), questions.size()};
    }

    /** Passed: at most 2 wrong of 15 or more questions, at most 1 wrong of fewer. */
    private static boolean passed(int right, int total) {
        int wrong = total - right;
        return total >= 15 ? wrong <= 2 : wrong <= 1;
    }

    private Object questionList(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int bookId = Integer.parseInt(r.required("bookId"));
        JsonObject plan = planOfBook(bookId);
        Map<Integer, String> answers = testAnswers.get(me + ":" + bookId);
        JsonArray rows = new JsonArray();
        for (JsonElement e : plan.getAsJsonArray("questions")) {
            JsonObject q = pick(e.getAsJsonObject(), "questionId", "type", "title", "options");
            q.addProperty("userAnswer", answers == null ? "" : answers.getOrDefault(q.get("questionId").getAsInt(), ""));
            rows.add(q);
        }
        int[] score = score(plan, answers);
        JsonObject list = new JsonObject();
        list.addProperty("total", rows.size());
        list.addProperty("hasCommit", answers == null ? 0 : 1);
        list.addProperty("isPass", answers != null && passed(score[0], score[1]) ? 1 : 0);
        list.addProperty("rightNum", score[0]);
        list.addProperty("rightRate", score[1] == 0 ? 0 : 100f * score[0] / score[1]);
        list.add("rows", rows);
        return list;
    }

    private Object commitQuestionAnswer(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int bookId = Integer.parseInt(r.required("bookId"));
        JsonObject plan = planOfBook(bookId);
        Map<Integer, String> answers = answers(r.required("answer"), "answer");
        testAnswers.put(me + ":" + bookId, answers);
        int[] score = score(plan, answers);
        JsonObject report = new JsonObject();
        report.addProperty("totalNum", score[1]);
        report.addProperty("rightNum", score[0]);
        report.addProperty("rate", score[1] == 0 ? 0 : Math.round(1000f * score[0] / score[1]) / 10f);
        return report;
    }

    // ---- read aloud ----

    private JsonObject batch(int batchId) throws Backend.ApiError {
        return found(batches, "batchId", batchId, "朗读作业不存在");
    }

    private List<JsonObject> recordsOf(int batchId, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rec : records) {
            if (rec.get("batchId").getAsInt() == batchId && (userId == null || rec.get("userId").getAsString().equals(userId))) list.add(rec);
        }
        return list;
    }

    /** Stars of a recording's score: 3 from 80, 2 from 70, 1 from 60. */
    private static int stars(JsonObject rec) {
        double score = rec.get("score").getAsDouble();
        return score >= 80 ? 3 : score >= 70 ? 2 : score >= 60 ? 1 : 0;
    }

    private JsonObject recordRow(JsonObject rec, String me) {
        int recordId = rec.get("recordId").getAsInt();
        String owner = rec.get("userId").getAsString();
        JsonObject row = pick(rec, "recordId", "createtime", "time", "musicType", "submitIndex", "isOverTime");
        row.addProperty("recordUrl", UploadApi.url(rec.get("recordKey").getAsString()));
        row.addProperty("userId", Integer.parseInt(owner));
        row.addProperty("realName", userField(owner, "realName"));
        row.addProperty("headImgUrl", userField(owner, "headImgUrl"));
        row.addProperty("star", stars(rec));
        Set<String> likers = likes(recordLikes, recordId);
        row.addProperty("likeNum", likers.size());
        row.addProperty("isOwnLike", likers.contains(me) ? 1 : 0);
        JsonArray heads = new JsonArray();
        for (String liker : likers) {
            if (heads.size() == 3) break;
            heads.add(userField(liker, "headImgUrl"));
        }
        row.add("likeHeadImgList", heads);
        return row;
    }

    private Object readingAloudList(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int batchId = r.intParam("batchId", -1);
        batch(batchId);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> list = recordsOf(batchId, null);
        for (int i = list.size() - 1; i >= 0; i--) rows.add(recordRow(list.get(i), me));
        return page(rows, r, rows.size());
    }

    private Object likeList(Backend.Request r) throws Backend.ApiError {
        backend.userOf(r);
        JsonArray likers = new JsonArray();
        for (String liker : likes(recordLikes, r.intParam("recordId", -1))) {
            JsonObject l = new JsonObject();
            l.addProperty("realName", userField(liker, "realName"));
            l.addProperty("headImgUrl", userField(liker, "headImgUrl"));
            likers.add(l);
        }
        return likers;
    }

    private Object saveLike(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int recordId = Integer.parseInt(r.required("recordId"));
        found(records, "recordId", recordId, "作品不存在");
        Set<String> likers = likes(recordLikes, recordId);
        if (!likers.remove(me)) likers.add(me);
        return null;
    }

    private Object likeByUser(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        String userId = r.required("userId");
        int batchId = r.intParam("batchId", -1);
        batch(batchId);
        List<JsonObject> rows = new ArrayList<>();
        int stars = 0;
        int likeNum = 0;
        for (JsonObject rec : recordsOf(batchId, userId)) {
            JsonObject row = recordRow(rec, me);
            stars += row.get("star").getAsInt();
            likeNum += row.get("likeNum").getAsInt();
            rows.add(0, row);
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("realName", userField(userId, "realName"));
        msg.addProperty("headImgUrl", userField(userId, "headImgUrl"));
        msg.addProperty("starNum", stars);
        msg.addProperty("likeNum", likeNum);
        msg.addProperty("recordNum", rows.size());
        JsonObject answer = new JsonObject();
        answer.add("personalMsg", msg);
        answer.add("recordList", page(rows, r, rows.size()));
        return answer;
    }

    private Object likeRank(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int batchId = r.intParam("batchId", -1);
        batch(batchId);
        Map<String, JsonObject> byUser = new LinkedHashMap<>();
        for (JsonObject rec : recordsOf(batchId, null)) {
            String owner = rec.get("userId").getAsString();
            JsonObject row = byUser.computeIfAbsent(owner, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("userId", Integer.parseInt(k));
                o.addProperty("realName", userField(k, "realName"));
                o.addProperty("headImgUrl", userField(k, "headImgUrl"));
                o.addProperty("recordNum", 0);
                o.addProperty("starNum", 0);
                o.addProperty("likeNum", 0);
                return o;
            });
            JsonObject rec2 = recordRow(rec, me);
            row.addProperty("recordNum", row.get("recordNum").getAsInt() + 1);
            row.addProperty("starNum", row.get("starNum").getAsInt() + rec2.get("star").getAsInt());
            row.addProperty("likeNum", row.get("likeNum").getAsInt() + rec2.get("likeNum").getAsInt());
        }
        List<JsonObject> rows = new ArrayList<>(byUser.values());
        rows.sort(Comparator.comparingInt((JsonObject o) -> -o.get("likeNum").getAsInt())
                .thenComparingInt(o -> -o.get("starNum").getAsInt()));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("rank", i + 1);
        return page(rows, r, rows.size());
    }

    private Object resourcesDetail(Backend.Request r) throws Backend.ApiError {
        JsonObject b = batch(r.intParam("batchId", -1));
        JsonObject detail = pick(b, "content");
        detail.addProperty("demoRecordUrl", UploadApi.url(b.get("demoKey").getAsString()));
        return detail;
    }

    private Object saveRecord(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int batchId = Integer.parseInt(r.required("batchId"));
        JsonObject b = batch(batchId);
        if (b.get("classId").getAsInt() != userInt(me, "classId")) throw new Backend.ApiError(1, "不是本班的朗读作业");
        JsonObject rec = new JsonObject();
        rec.addProperty("recordId", nextId++);
        rec.addProperty("batchId", batchId);
        rec.addProperty("userId", me);
        rec.addProperty("recordKey", r.required("recordKey"));
        rec.addProperty("musicType", r.intParam("musicType", 0));
        rec.addProperty("time", r.intParam("time", 0));
        rec.addProperty("score", Double.parseDouble(r.param("score", "0")));
        rec.addProperty("createtime", now());
        rec.addProperty("submitIndex", recordsOf(batchId, me).size() + 1);
        rec.addProperty("isOverTime", over(b) ? 1 : 0);
        records.add(rec);
        return null;
    }

    // ---- masterpiece courses ----

    private JsonObject coursePlan(String lessonPlanId) throws Backend.ApiError {
        for (JsonObject p : coursePlans) {
            if (p.get("lessonPlanId").getAsString().equals(lessonPlanId)) return p;
        }
        throw new Backend.ApiError(1, "课程不存在");
    }

    private JsonObject courseOfLesson(String lessonId) throws Backend.ApiError {
        for (JsonObject p : coursePlans) {
            if (p.get("lessonId").getAsString().equals(lessonId)) return p;
        }
        throw new Backend.ApiError(1, "课程不存在");
    }

    private int undoTest(String me, JsonObject plan) {
        return plan.getAsJsonArray("questions").size() > 0 && !courseAnswers.containsKey(me + ":" + plan.get("lessonPlanId").getAsString()) ? 1 : 0;
    }

    /** Topics of the current round that the user has not discussed yet. */
    private int undoTopic(String me, JsonObject plan) {
        int undo = 0;
        for (JsonElement e : plan.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("round").getAsInt() == plan.get("currentRound").getAsInt() && !discussed(me, t.get("topicPlanId").getAsInt())) undo++;
        }
        return undo;
    }

    private boolean discussed(String me, int topicPlanId) {
        for (JsonObject d : discussions) {
            if (d.get("topicPlanId").getAsInt() == topicPlanId && d.get("userId").getAsString().equals(me)) return true;
        }
        return false;
    }

    private Object planList(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int classId = userInt(me, "classId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : coursePlans) {
            if (p.get("classId").getAsInt() != classId) continue;
            JsonObject row = pick(p, "lessonPlanId", "lessonId", "status", "bookName", "bookCover", "totalRound", "readTimeRange");
            row.addProperty("bookCover", backend.url(p.get("bookCover").getAsString()));
            row.addProperty("undoCount", undoTest(me, p) + undoTopic(me, p));
            int[] score = courseScore(me, p);
            row.addProperty("score", score[1] == 0 ? 0 : 100 * score[0] / score[1]);
            rows.add(row);
        }
        return page(rows, r, rows.size());
    }

    private Object planDetail(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject p = coursePlan(r.required("lessonPlanId"));
        JsonObject d = new JsonObject();
        d.addProperty("undoTest", undoTest(me, p));
        d.addProperty("undoTopic", undoTopic(me, p));
        d.addProperty("currentRound", p.get("currentRound").getAsInt());
        d.addProperty("questionExist", p.getAsJsonArray("questions").size() > 0);
        d.add("planDetail", pick(p, "lessonId", "bookId", "bookName", "author", "coverKey", "cValues", "tag", "grades", "lessonIntroduction",
                "teacherName", "teacherIntroduction", "teacherHeadImg", "lesson_video", "end_video"));
        d.getAsJsonObject("planDetail").addProperty("coverKey", backend.url(p.get("coverKey").getAsString()));
        d.add("material", p.get("material"));
        return d;
    }

    private Object courseQuestions(Backend.Request r) throws Backend.ApiError {
        backend.userOf(r);
        JsonArray rows = new JsonArray();
        for (JsonElement e : coursePlan(r.required("lessonPlanId")).getAsJsonArray("questions")) {
            rows.add(pick(e.getAsJsonObject(), "questionId", "title", "options"));
        }
        return rows;
    }

    private int[] courseScore(String me, JsonObject plan) {
        JsonArray answers = courseAnswers.get(me + ":" + plan.get("lessonPlanId").getAsString());
        JsonArray questions = plan.getAsJsonArray("questions");
        int right = 0;
        if (answers != null) {
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                JsonObject q = find(questions, "questionId", a.get("questionId").getAsInt());
                if (q != null && q.get("key").getAsString().equals(a.get("answers").getAsString())) right++;
            }
        }
        return new int[]{right, questions.size()};
    }

    private Object commitCourseAnswers(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject p = coursePlan(r.required("lessonPlanId"));
        JsonArray answers = parseArray(r.required("strAnswer"));
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            if (find(p.getAsJsonArray("questions"), "questionId", a.get("questionId").getAsInt()) == null
                    || !a.has("answers") || a.get("answers").getAsString().isEmpty()) {
                throw new Backend.ApiError(1, "答案不完整");
            }
        }
        courseAnswers.put(me + ":" + p.get("lessonPlanId").getAsString(), answers);
        int[] score = courseScore(me, p);
        return score[0] + "/" + score[1];
    }

    private Object courseTopicList(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject p = coursePlan(r.required("lessonPlanId"));
        int round = r.intParam("round", p.get("currentRound").getAsInt());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("round").getAsInt() != round) continue;
            JsonObject row = pick(t, "topicPlanId", "title");
            row.addProperty("commentStatus", discussed(me, t.get("topicPlanId").getAsInt()) ? 1 : 0);
            rows.add(row);
        }
        return page(rows, r, rows.size());
    }

    private Object topicDiscussions(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int topicPlanId = Integer.parseInt(r.required("topicPlanId"));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = discussions.size() - 1; i >= 0; i--) {
            JsonObject d = discussions.get(i);
            if (d.get("topicPlanId").getAsInt() != topicPlanId) continue;
            String owner = d.get("userId").getAsString();
            JsonObject row = pick(d, "commentId", "userId", "content", "createTime", "common", "star");
            row.addProperty("userId", owner);
            row.addProperty("realName", userField(owner, "realName"));
            row.addProperty("headImg", userField(owner, "headImgUrl"));
            Set<String> likers = likes(discussionLikes, d.get("commentId").getAsInt());
            row.addProperty("likeCount", likers.size());
            row.addProperty("likeId", likers.contains(me) ? d.get("commentId").getAsInt() : -1);
            rows.add(row);
        }
        JsonObject list = page(rows, r, rows.size());
        list.addProperty("utter", discussed(me, topicPlanId));
        return list;
    }

    private Object addDiscussion(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int topicPlanId = Integer.parseInt(r.required("topicPlanId"));
        boolean known = false;
        for (JsonObject p : coursePlans) {
            known |= find(p.getAsJsonArray("topics"), "topicPlanId", topicPlanId) != null;
        }
        if (!known) throw new Backend.ApiError(1, "话题不存在");
        JsonObject d = new JsonObject();
        d.addProperty("commentId", nextId++);
        d.addProperty("topicPlanId", topicPlanId);
        d.addProperty("userId", me);
        d.addProperty("content", r.required("content"));
        d.addProperty("createTime", now());
        d.addProperty("common", "");
        d.addProperty("star", 0);
        discussions.add(d);
        return null;
    }

    private Object updateDiscussion(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject d = found(discussions, "commentId", Integer.parseInt(r.required("commentId")), "讨论不存在");
        if (!d.get("userId").getAsString().equals(me)) throw new Backend.ApiError(1, "只能修改自己的讨论");
        d.addProperty("content", r.required("content"));
        return null;
    }

    private Object likeDiscussion(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int commentId = Integer.parseInt(r.required("commentId"));
        found(discussions, "commentId", commentId, "讨论不存在");
        Set<String> likers = likes(discussionLikes, commentId);
        if (!likers.remove(me)) likers.add(me);
        return null;
    }

    private List<JsonObject> evaluationsOf(String lessonId) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = evaluations.size() - 1; i >= 0; i--) {
            if (evaluations.get(i).get("lessonId").getAsString().equals(lessonId)) list.add(evaluations.get(i));
        }
        return list;
    }

    private static boolean matches(JsonObject e, String filter) {
        int star = e.get("star").getAsInt();
        String role = e.get("role").getAsString();
        switch (filter) {
            case "goodComments": return star >= 4;
            case "mediumComments": return star == 3;
            case "poorComments": return star <= 2;
            case "teacherComments": return role.equals("teacher");
            case "studentComments": return role.equals("student");
            case "parentComments": return role.equals("parent");
            default: return true;
        }
    }

    private Object commentsStatistics(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        String lessonId = r.required("lessonId");
        courseOfLesson(lessonId);
        List<JsonObject> list = evaluationsOf(lessonId);
        JsonObject s = new JsonObject();
        s.addProperty("total", list.size());
        s.addProperty("avgStar", average(list, "all"));
        s.addProperty("teachersStar", average(list, "teacherComments"));
        s.addProperty("studentsStar", average(list, "studentComments"));
        s.addProperty("parentsStar", average(list, "parentComments"));
        String[][] counts = {{"praiseCount", "goodComments"}, {"mediumCount", "mediumComments"}, {"poorCount", "poorComments"},
                {"teachersCount", "teacherComments"}, {"studentsCount", "studentComments"}, {"parentsCount", "parentComments"}};
        for (String[] c : counts) s.addProperty(c[0], count(list, c[1]));
        s.addProperty("praiseRate", list.isEmpty() ? 0 : (float) count(list, "goodComments") / list.size());
        boolean mine = false;
        for (JsonObject e : list) mine |= e.get("userId").getAsString().equals(me);
        s.addProperty("haveCommented", mine);
        return s;
    }

    private static int count(List<JsonObject> list, String filter) {
        int n = 0;
        for (JsonObject e : list) if (matches(e, filter)) n++;
        return n;
    }

    private static float average(List<JsonObject> list, String filter) {
        int n = 0;
        float sum = 0;
        for (JsonObject e : list) {
            if (matches(e, filter)) {
                n++;
                sum += e.get("star").getAsInt();
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    private JsonObject evaluationRow(JsonObject e, JsonObject plan) {
        JsonObject row = e.deepCopy();
        String owner = e.get("userId").getAsString();
        row.addProperty("userId", owner);
        JsonObject u = StartApi.user(owner);
        row.addProperty("nameDisplay", u != null ? u.get("realName").getAsString() : e.has("name") ? e.get("name").getAsString() : "");
        row.addProperty("openTime", millis(plan.get("openTime").getAsString()));
        return row;
    }

    private Object lessonComments(Backend.Request r) throws Backend.ApiError {
        backend.userOf(r);
        String lessonId = r.required("lessonId");
        JsonObject plan = courseOfLesson(lessonId);
        String filter = r.param("filter", "all");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : evaluationsOf(lessonId)) {
            if (matches(e, filter)) rows.add(evaluationRow(e, plan));
        }
        return page(rows, r, rows.size());
    }

    /**
     * The user's own evaluation of a lesson (an empty item while he has none); a lesson opened
     * less than its minimum minutes ago refuses with errcode 15 and the minutes left.
     */
    private Object commentEntrance(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        String lessonId = r.required("lessonId");
        JsonObject plan = courseOfLesson(lessonId);
        long minutes = (System.currentTimeMillis() - millis(plan.get("openTime").getAsString())) / 60000;
        int least = plan.get("commentAfterMinutes").getAsInt();
        if (minutes < least) {
            JsonObject left = new JsonObject();
            left.addProperty("minutesLeft", least - minutes);
            // refused with the minutes left as retobj, which the screen adds to the message
            String body = Backend.GSON.toJson(Backend.envelope(15, "课程开启" + least + "分钟后才能评价", left));
            return new Backend.Raw("application/json; charset=utf-8", body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        for (JsonObject e : evaluationsOf(lessonId)) {
            if (e.get("userId").getAsString().equals(me)) return evaluationRow(e, plan);
        }
        JsonObject none = new JsonObject();
        none.addProperty("lessonCommentId", 0);
        return none;
    }

    private Object addEvaluation(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        String lessonId = r.required("lessonId");
        courseOfLesson(lessonId);
        for (JsonObject e : evaluationsOf(lessonId)) {
            if (e.get("userId").getAsString().equals(me)) throw new Backend.ApiError(1, "已经评价过了");
        }
        JsonObject e = new JsonObject();
        e.addProperty("lessonCommentId", nextId++);
        e.addProperty("lessonId", lessonId);
        e.addProperty("userId", me);
        e.addProperty("role", "student");
        fillEvaluation(e, r);
        e.addProperty("hasUpdate", false);
        evaluations.add(e);
        return null;
    }

    private void fillEvaluation(JsonObject e, Backend.Request r) throws Backend.ApiError {
        int star = r.intParam("star", 0);
        if (star < 1 || star > 5) throw new Backend.ApiError(1, "请给课程评星");
        e.addProperty("content", r.required("content"));
        e.addProperty("star", star);
        JsonArray pics = new JsonArray();
        for (String key : r.param("picUrl", "").split(",")) {
            if (!key.isEmpty()) pics.add(key);
        }
        e.add("picUrl", pics);
        e.addProperty("commentTime", System.currentTimeMillis());
    }

    private Object updateEvaluation(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject e = find(evaluations, "lessonCommentId", Integer.parseInt(r.required("lessonCommentId")));
        if (e == null || !e.get("userId").getAsString().equals(me)) throw new Backend.ApiError(1, "评价不存在");
        if (e.get("hasUpdate").getAsBoolean()) throw new Backend.ApiError(1, "评价只能修改一次");
        fillEvaluation(e, r);
        e.addProperty("hasUpdate", true);
        return null;
    }

    private Object lessonReport(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject p = coursePlan(r.required("planId"));
        int[] score = courseScore(me, p);
        JsonObject report = new JsonObject();
        report.addProperty("total", score[1]);
        report.addProperty("rightNum", score[0]);
        return report;
    }

    // ---- reading plan topics ----

    private JsonObject topicCommentRow(JsonObject c, String me) {
        JsonObject row = pick(c, "commentId", "content", "createTime");
        String from = c.get("fromUserId").getAsString();
        row.addProperty("fromUserId", Integer.parseInt(from));
        row.addProperty("fromUserRealName", userField(from, "realName"));
        row.addProperty("fromHeadImg", userField(from, "headImgUrl"));
        Set<String> likers = likes(topicLikes, c.get("commentId").getAsInt());
        row.addProperty("likeCount", likers.size());
        row.addProperty("likeId", likers.contains(me) ? c.get("commentId").getAsInt() : -1);
        row.addProperty("allowDelete", from.equals(me));
        return row;
    }

    /** A reply in the shape of CommentResponse (createTime in epoch millis). */
    private JsonObject replyRow(JsonObject c) {
        JsonObject row = pick(c, "commentId", "content");
        row.addProperty("createTime", String.valueOf(millis(c.get("createTime").getAsString())));
        String from = c.get("fromUserId").getAsString();
        row.addProperty("fromUserId", Integer.parseInt(from));
        row.addProperty("fromUserRealName", userField(from, "realName"));
        row.addProperty("fromHeadImg", userField(from, "headImgUrl"));
        int to = c.get("toUserId").getAsInt();
        row.addProperty("toUserId", to);
        row.addProperty("toUserRealName", to > 0 ? userField(String.valueOf(to), "realName") : "");
        return row;
    }

    private List<JsonObject> repliesOf(int commentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : topicComments) {
            if (c.get("parentId").getAsInt() == commentId) list.add(c);
        }
        return list;
    }

    private String likeUsers(int commentId) {
        List<String> names = new ArrayList<>();
        for (String liker : likes(topicLikes, commentId)) names.add(userField(liker, "realName"));
        return String.join(",", names);
    }

    private Object topicList(Backend.Request r) throws Backend.ApiError {
        backend.userOf(r);
        JsonObject plan = readPlan(r.intParam("planId", -1));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : plan.getAsJsonArray("topics")) rows.add(e.getAsJsonObject());
        return page(rows, r, rows.size());
    }

    private Object topicCommentList(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int topicId = Integer.parseInt(r.required("topicId"));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = topicComments.size() - 1; i >= 0; i--) {
            JsonObject c = topicComments.get(i);
            if (c.get("topicId").getAsInt() != topicId || c.get("parentId").getAsInt() != 0) continue;
            int commentId = c.get("commentId").getAsInt();
            JsonObject item = new JsonObject();
            item.add("comment", topicCommentRow(c, me));
            List<JsonObject> replies = repliesOf(commentId);
            JsonArray children = new JsonArray();
            for (JsonObject reply : replies.subList(0, Math.min(3, replies.size()))) children.add(replyRow(reply));
            item.add("childComments", children);
            item.addProperty("childCommentsTotal", replies.size());
            item.addProperty("likeUsers", likeUsers(commentId));
            rows.add(item);
        }
        return page(rows, r, rows.size());
    }

    private Object topicCommentChildren(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int commentId = Integer.parseInt(r.required("commentId"));
        JsonObject c = found(topicComments, "commentId", commentId, "评论不存在");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject reply : repliesOf(commentId)) rows.add(replyRow(reply));
        JsonObject answer = new JsonObject();
        answer.addProperty("likeCount", likes(topicLikes, commentId).size());
        answer.add("comment", topicCommentRow(c, me));
        answer.add("children", page(rows, r, rows.size()));
        answer.addProperty("likeUsers", likeUsers(commentId));
        return answer;
    }

    private Object addTopicComment(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int topicId = Integer.parseInt(r.required("topicId"));
        boolean known = false;
        for (JsonObject p : readPlans) known |= find(p.getAsJsonArray("topics"), "topicId", topicId) != null;
        if (!known) throw new Backend.ApiError(1, "话题不存在");
        int parentId = r.intParam("commentId", 0);
        if (parentId > 0 && find(topicComments, "commentId", parentId) == null) throw new Backend.ApiError(1, "评论不存在");
        JsonObject c = new JsonObject();
        c.addProperty("commentId", nextId++);
        c.addProperty("topicId", topicId);
        c.addProperty("parentId", parentId);
        c.addProperty("fromUserId", me);
        c.addProperty("toUserId", r.intParam("toUserId", 0));
        c.addProperty("content", r.required("content"));
        c.addProperty("createTime", now());
        topicComments.add(c);
        return null;
    }

    private Object deleteTopicComment(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int commentId = Integer.parseInt(r.required("commentId"));
        JsonObject c = found(topicComments, "commentId", commentId, "评论不存在");
        if (!c.get("fromUserId").getAsString().equals(me)) throw new Backend.ApiError(1, "只能删除自己的评论");
        topicComments.removeIf(o -> o.get("commentId").getAsInt() == commentId || o.get("parentId").getAsInt() == commentId);
        return null;
    }

    private Object likeTopicComment(Backend.Request r, boolean like) throws Backend.ApiError {
        String me = backend.userOf(r);
        int commentId = Integer.parseInt(r.required("commentId"));
        found(topicComments, "commentId", commentId, "评论不存在");
        if (like) {
            likes(topicLikes, commentId).add(me);
        } else {
            likes(topicLikes, commentId).remove(me);
        }
        return null;
    }

    // ---- exercises and study groups ----

    private Object exerciseList(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int classId = userInt(me, "classId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : exercises) {
            boolean mine = !e.has("groupId") && e.get("classId").getAsInt() == classId;
            for (JsonObject g : groups) {
                mine |= g.get("groupId").equals(e.get("groupId")) && memberOf(g, me);
            }
            if (mine) rows.add(pick(e, "date", "list"));
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("date").getAsString()).reversed());
        return page(rows, r, rows.size());
    }

    private static boolean memberOf(JsonObject group, String userId) {
        for (JsonElement m : group.getAsJsonArray("members")) {
            if (m.getAsString().equals(userId)) return true;
        }
        return false;
    }

    private JsonObject groupRow(JsonObject g) {
        JsonObject row = pick(g, "groupId", "groupCode", "groupName", "teacherName");
        row.addProperty("memberCount", g.getAsJsonArray("members").size());
        return row;
    }

    /** The group of a code; mine: only when the user is in it. */
    private Object group(Backend.Request r, boolean mine) throws Backend.ApiError {
        String me = backend.userOf(r);
        String code = r.required("groupCode");
        for (JsonObject g : groups) {
            if (g.get("groupCode").getAsString().equals(code)) {
                if (mine && !memberOf(g, me)) throw new Backend.ApiError(1, "你还没有加入这个小组");
                return groupRow(g);
            }
        }
        throw new Backend.ApiError(1, "小组码不存在");
    }

    /** Adds the user to the group of a code (once) and answers the group. */
    private Object joinGroup(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        String code = r.required("groupCode");
        for (JsonObject g : groups) {
            if (g.get("groupCode").getAsString().equals(code)) {
                if (!memberOf(g, me)) g.getAsJsonArray("members").add(me);
                return groupRow(g);
            }
        }
        throw new Backend.ApiError(1, "小组码不存在");
    }

    private Object myGroups(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonArray rows = new JsonArray();
        for (JsonObject g : groups) {
            if (memberOf(g, me)) rows.add(groupRow(g));
        }
        return rows;
    }

    // ---- helpers ----

    private static void addAll(List<JsonObject> into, JsonObject seed, String name) {
        for (JsonElement e : array(seed, name)) into.add(e.getAsJsonObject().deepCopy());
    }

    private static JsonArray parseArray(String json) throws Backend.ApiError {
        try {
            return JsonParser.parseString(json).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Backend.ApiError(1, "答案格式不对");
        }
    }

    private static Set<String> likes(Map<Integer, Set<String>> likes, int id) {
        return likes.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k).deepCopy());
        }
        return o;
    }

    /** A task is over once its end time has passed. */
    private static boolean over(JsonObject task) {
        return millis(task.get("endTime").getAsString()) < System.currentTimeMillis();
    }
}
