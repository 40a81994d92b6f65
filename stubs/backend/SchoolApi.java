/*
 * Stand-in for the school and discovery URLs of the app's server (part of the backend stand-in):
 * the reading ability test (papers, answers scored from the stored key, the score and the report
 * page computed from the stored result), the short essays of the reading training (types, pages,
 * questions, answers scored from the key, a reward once), the reading clearance (levels and
 * essays unlocked in order, answers scored, rewards once) and the daily clock-in (a day counts
 * once, it needs enough reading today). State is seeded from seed/school.json; a user's grade is
 * the start part's (StartApi.user). Every answer is computed from the state and the request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static backend.Backend.answers;
import static backend.Backend.array;
import static backend.Backend.escape;
import static backend.Backend.right;

public final class SchoolApi implements Backend.Part {

    private Backend backend;
    private int passPercent;
    private final List<JsonObject> papers = new ArrayList<>();
    private final JsonArray abilityRanges = new JsonArray();
    private final JsonArray essayTypes = new JsonArray();
    private final List<JsonObject> essays = new ArrayList<>();
    private final List<JsonObject> levels = new ArrayList<>();
    /** userId:paperId -> the scored test. */
    private final Map<String, JsonObject> testResults = new HashMap<>();
    /** userId -> short essays answered right / whose reward was taken; essayId -> users who answered. */
    private final Map<String, Set<Integer>> essaysPassed = new HashMap<>();
    private final Map<String, Set<Integer>> essaysRewarded = new HashMap<>();
    private final Map<Integer, Set<String>> essayReaders = new HashMap<>();
    /** userId -> clearance essays passed / rewarded, levels whose full-pass reward was taken. */
    private final Map<String, Set<Integer>> clearancePassed = new HashMap<>();
    private final Map<String, Set<Integer>> clearanceRewarded = new HashMap<>();
    private final Map<String, Set<Integer>> levelsRewarded = new HashMap<>();
    /** userId -> clocked days; userId -> day -> seconds read that day. */
    private final Map<String, TreeSet<LocalDate>> clockedDays = new HashMap<>();
    private final Map<String, Map<LocalDate, Long>> readingSeconds = new HashMap<>();
    private int clockInMinutes;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        JsonObject seed = Backend.seed("school");
        passPercent = seed.has("passPercent") ? seed.get("passPercent").getAsInt() : 60;
        for (JsonElement e : array(seed, "papers")) papers.add(e.getAsJsonObject());
        abilityRanges.addAll(array(seed, "abilityRanges"));
        essayTypes.addAll(array(seed, "essayTypes"));
        for (JsonElement e : array(seed, "essays")) essays.add(e.getAsJsonObject());
        for (JsonElement e : array(seed, "levels")) levels.add(e.getAsJsonObject());
        JsonObject clockIn = seed.has("clockIn") ? seed.getAsJsonObject("clockIn") : new JsonObject();
        clockInMinutes = clockIn.has("minutes") ? clockIn.get("minutes").getAsInt() : 10;
        LocalDate today = LocalDate.now();
        for (JsonElement e : array(clockIn, "reading")) {
            JsonObject r = e.getAsJsonObject();
            addReading(r.get("userId").getAsString(), today.minusDays(r.get("daysAgo").getAsInt()), r.get("minutes").getAsLong() * 60);
        }
        for (JsonElement e : array(clockIn, "days")) {
            JsonObject d = e.getAsJsonObject();
            days(d.get("userId").getAsString()).add(today.minusDays(d.get("daysAgo").getAsInt()));
        }

        backend.route("/test/getScore", this::score);
        backend.route("/test/getTestPaper", this::testPaper);
        backend.route("/test/commitAnswer", this::commitTest);
        backend.route("/chart/readReport", this::reportPage);

        backend.route("/v2/shortEssay/getShortEssayTypeList", this::essayTypeList);
        backend.route("/shortEssay/getShortEssayList", this::essayList);
        backend.route("/shortEssay/getShortEssayDetail", this::essayDetail);
        backend.route("/shortEssay/getEssayQuestionList", this::essayQuestions);
        backend.route("/shortEssay/commitQuestionAnswer", this::commitEssay);
        backend.route("/shortEssay/getReward", this::essayReward);

        backend.route("/readAdvance/getList", this::levelList);
        backend.route("/readAdvance/getArticleList", this::levelEssays);
        backend.route("/readAdvance/getArticleAndQuestions", this::clearanceEssay);
        backend.route("/readAdvance/commitAnswers", this::commitClearance);

        backend.route("/clockIn/getMonthClockInStatus", this::monthStatus);
        backend.route("/clockIn/getClockInInfo", this::clockInInfo);
        backend.route("/clockIn/clockIn", this::clockIn);
    }

    // ---- reading ability test ----

    /** The test paper of the user's grade (the first paper when no paper names that grade). */
    private JsonObject paperOf(String userId) throws Backend.ApiError {
        int grade = Backend.userInt(userId, "grade");
        for (JsonObject p : papers) {
            for (JsonElement g : p.getAsJsonArray("grades")) {
                if (g.getAsInt() == grade) return p;
            }
        }
        if (papers.isEmpty()) throw new Backend.ApiError(1, "暂无试卷");
        return papers.get(0);
    }

    private JsonObject paper(int paperId) throws Backend.ApiError {
        return Backend.found(papers, "paperId", paperId, "试卷不存在");
    }

    private Object score(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject paper = paperOf(me);
        int questions = 0;
        for (JsonElement a : paper.getAsJsonArray("articles")) {
            questions += a.getAsJsonObject().getAsJsonArray("questions").size();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("paperId", paper.get("paperId").getAsInt());
        answer.addProperty("paperTitle", paper.get("title").getAsString());
        answer.addProperty("articleCount", paper.getAsJsonArray("articles").size());
        answer.addProperty("questionCount", questions);
        answer.addProperty("testTime", paper.get("testTime").getAsInt());
        JsonObject result = testResults.get(me + ":" + paper.get("paperId").getAsInt());
        answer.addProperty("status", result == null ? "undo" : "done");
        if (result != null) {
            answer.addProperty("finalScore", result.get("finalScore").getAsInt());
            answer.addProperty("range", result.get("range").getAsString());
            answer.addProperty("createTime", result.get("createTime").getAsString());
        }
        return answer;
    }

    private Object testPaper(Backend.Request r) throws Backend.ApiError {
        backend.userOf(r);
        JsonArray pages = new JsonArray();
        for (JsonElement e : paper(Integer.parseInt(r.required("paperId"))).getAsJsonArray("articles")) {
            JsonObject article = e.getAsJsonObject();
            JsonObject page = new JsonObject();
            page.addProperty("content", article.get("content").getAsString());
            JsonArray questions = new JsonArray();
            for (JsonElement q : article.getAsJsonArray("questions")) {
                questions.add(withoutKey(q.getAsJsonObject()));
            }
            page.add("questions", questions);
            pages.add(page);
        }
        return pages;
    }

    /** Scores the answers (option letters; an empty answer is wrong) against the paper's key. */
    private Object commitTest(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject paper = paper(Integer.parseInt(r.required("paperId")));
        Map<Integer, String> answers = answers(r.required("answersList"), "answers");
        int right = 0;
        int total = 0;
        JsonArray articles = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("articles")) {
            JsonArray questions = e.getAsJsonObject().getAsJsonArray("questions");
            int articleRight = right(questions, answers);
            JsonObject article = new JsonObject();
            article.addProperty("right", articleRight);
            article.addProperty("total", questions.size());
            articles.add(article);
            right += articleRight;
            total += questions.size();
        }
        int finalScore = total == 0 ? 0 : Math.round(paper.get("fullScore").getAsFloat() * right / total);
        long timeCost = (long) Double.parseDouble(r.param("timeCost", "0"));
        JsonObject result = new JsonObject();
        result.addProperty("paperId", paper.get("paperId").getAsInt());
        result.addProperty("finalScore", finalScore);
        result.addProperty("right", right);
        result.addProperty("total", total);
        result.addProperty("range", range(finalScore));
        result.addProperty("timeCost", timeCost);
        result.addProperty("createTime", Backend.now());
        result.add("articles", articles);
        testResults.put(me + ":" + paper.get("paperId").getAsInt(), result);
        addReading(me, LocalDate.now(), timeCost / 1000);
        JsonObject answer = new JsonObject();
        answer.addProperty("paperId", paper.get("paperId").getAsInt());
        answer.addProperty("finalScore", finalScore);
        return answer;
    }

    /** The reading level of a score: the last range whose minimum the score reaches. */
    private String range(int score) {
        String text = "";
        for (JsonElement e : abilityRanges) {
            if (score >= e.getAsJsonObject().get("min").getAsInt()) text = e.getAsJsonObject().get("text").getAsString();
        }
        return text;
    }

    /** The report page of a test (what the report web page shows), from the stored result. */
    private Object reportPage(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject paper = paper(Integer.parseInt(r.required("paperId")));
        JsonObject result = testResults.get(me + ":" + paper.get("paperId").getAsInt());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(paper.get("title").getAsString())).append("</title></head><body>")
                .append("<h2>").append(escape(paper.get("title").getAsString())).append("</h2>");
        if (result == null) {
            html.append("<p>还没有测评结果</p>");
        } else {
            html.append("<p id=\"score\">").append(result.get("finalScore").getAsInt()).append("C</p>")
                    .append("<p>阅读能力相当于").append(escape(result.get("range").getAsString())).append("水平</p>")
                    .append("<p>答对 ").append(result.get("right").getAsInt()).append(" / ")
                    .append(result.get("total").getAsInt()).append(" 题</p><ol>");
            for (JsonElement e : result.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                html.append("<li>短文答对 ").append(a.get("right").getAsInt()).append(" / ").append(a.get("total").getAsInt()).append("</li>");
            }
            html.append("</ol>");
        }
        html.append("<button onclick=\"WebViewJavascriptBridge.callHandler('readingPractice', '')\">去阅读训练</button>")
                .append("<button onclick=\"WebViewJavascriptBridge.callHandler('lemonRecommend', '')\">推荐书目</button>")
                .append("</body></html>");
        return new Backend.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- reading training (short essays) ----

    private Object essayTypeList(Backend.Request r) throws Backend.ApiError {
        backend.userOf(r);
        Set<Integer> grades = new TreeSet<>();
        grades.add(0);
        for (JsonObject e : essays) grades.add(e.get("grade").getAsInt());
        JsonArray gradeList = new JsonArray();
        for (int g : grades) {
            JsonObject grade = new JsonObject();
            grade.addProperty("grade", g);
            gradeList.add(grade);
        }
        JsonObject answer = new JsonObject();
        answer.add("gradeList", gradeList);
        answer.add("typeList", essayTypes);
        return answer;
    }

    /** One page of the essays of a grade (0: all grades) and type. */
    private Object essayList(Backend.Request r) throws Backend.ApiError {
        backend.userOf(r);
        int grade = r.intParam("grade", 0);
        int type = r.intParam("type", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : essays) {
            if ((grade == 0 || e.get("grade").getAsInt() == grade) && e.get("type").getAsInt() == type) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"essayId", "title", "wordNum", "readingTime", "readingAbility"}) {
                    row.add(key, e.get(key));
                }
                row.addProperty("readNum", e.get("readNum").getAsInt() + readers(e.get("essayId").getAsInt()).size());
                rows.add(row);
            }
        }
        return Backend.page(rows, r, 20);
    }

    private JsonObject essay(Backend.Request r) throws Backend.ApiError {
        return Backend.found(essays, "essayId", Integer.parseInt(r.required("essayId")), "短文不存在");
    }

    private Object essayDetail(Backend.Request r) throws Backend.ApiError {
        backend.userOf(r);
        JsonObject answer = new JsonObject();
        answer.addProperty("content", essay(r).get("content").getAsString());
        return answer;
    }

    private Object essayQuestions(Backend.Request r) throws Backend.ApiError {
        backend.userOf(r);
        JsonArray questions = new JsonArray();
        for (JsonElement q : essay(r).getAsJsonArray("questions")) questions.add(withoutKey(q.getAsJsonObject()));
        return questions;
    }

    /** Scores the answers (option indexes) against the key; all right is a success. */
    private Object commitEssay(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject essay = essay(r);
        int id = essay.get("essayId").getAsInt();
        Map<Integer, String> answers = answers(r.required("answer"), "answer");
        JsonArray key = new JsonArray();
        int right = 0;
        JsonArray questions = essay.getAsJsonArray("questions");
        for (JsonElement q : questions) {
            JsonObject question = q.getAsJsonObject();
            String correct = question.get("key").getAsString();
            if (correct.equals(answers.get(question.get("questionId").getAsInt()))) right++;
            JsonObject k = new JsonObject();
            k.addProperty("questionId", question.get("questionId").getAsInt());
            k.addProperty("answer", correct);
            key.add(k);
        }
        boolean success = right == questions.size();
        if (success) set(essaysPassed, me).add(id);
        readers(id).add(me);
        addReading(me, LocalDate.now(), (long) Double.parseDouble(r.param("time", "0")) / 1000);
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", success ? 1 : 0);
        answer.add("questionAnswer", key);
        return answer;
    }

    private Object essayReward(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int id = essay(r).get("essayId").getAsInt();
        if (!set(essaysPassed, me).contains(id)) throw new Backend.ApiError(1, "挑战成功后才能领取奖励");
        if (!set(essaysRewarded, me).add(id)) throw new Backend.ApiError(2, "奖励已经领取过了");
        return null;
    }

    // ---- reading clearance ----

    private boolean levelPassed(String userId, JsonObject level) {
        for (JsonElement e : level.getAsJsonArray("essays")) {
            if (!set(clearancePassed, userId).contains(e.getAsJsonObject().get("essayId").getAsInt())) return false;
        }
        return true;
    }

    /** 0 locked (the level before is not passed yet), 1 being challenged, 2 passed. */
    private int levelStatus(String userId, int index) {
        if (levelPassed(userId, levels.get(index))) return 2;
        return index == 0 || levelPassed(userId, levels.get(index - 1)) ? 1 : 0;
    }

    private Object levelList(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonArray list = new JsonArray();
        for (int i = 0; i < levels.size(); i++) {
            JsonObject level = new JsonObject();
            level.addProperty("level", levels.get(i).get("level").getAsInt());
            level.addProperty("articleCount", levels.get(i).getAsJsonArray("essays").size());
            level.addProperty("status", levelStatus(me, i));
            list.add(level);
        }
        return list;
    }

    /** The essays of a level in order: passed 2, the first one not passed 1, the rest locked 0. */
    private Object levelEssays(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        int number = Integer.parseInt(r.required("level"));
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).get("level").getAsInt() != number) continue;
            boolean open = levelStatus(me, i) != 0;
            JsonArray list = new JsonArray();
            for (JsonElement e : levels.get(i).getAsJsonArray("essays")) {
                JsonObject essay = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("essayId", essay.get("essayId"));
                row.add("title", essay.get("title"));
                row.add("readingAbility", essay.get("readingAbility"));
                boolean passed = set(clearancePassed, me).contains(essay.get("essayId").getAsInt());
                row.addProperty("status", passed ? 2 : open ? 1 : 0);
                open = open && passed;
                list.add(row);
            }
            return list;
        }
        throw new Backend.ApiError(1, "关卡不存在");
    }

    /** The level holding a clearance essay and the essay itself. */
    private JsonObject[] clearance(int essayId) throws Backend.ApiError {
        for (JsonObject level : levels) {
            for (JsonElement e : level.getAsJsonArray("essays")) {
                if (e.getAsJsonObject().get("essayId").getAsInt() == essayId) return new JsonObject[]{level, e.getAsJsonObject()};
            }
        }
        throw new Backend.ApiError(1, "短文不存在");
    }

    private Object clearanceEssay(Backend.Request r) throws Backend.ApiError {
        backend.userOf(r);
        JsonObject essay = clearance(Integer.parseInt(r.required("essayId")))[1];
        JsonObject article = new JsonObject();
        article.add("title", essay.get("title"));
        article.add("content", essay.get("content"));
        JsonArray questions = new JsonArray();
        for (JsonElement q : essay.getAsJsonArray("questions")) questions.add(withoutKey(q.getAsJsonObject()));
        JsonObject answer = new JsonObject();
        answer.add("article", article);
        answer.add("questions", questions);
        return answer;
    }

    /**
     * Scores the answers (option indexes): passed when the right share reaches passPercent. The
     * first pass of an essay earns its reward; passing the last essay of a level passes the level,
     * and the first time earns the level's reward too.
     */
    private Object commitClearance(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        JsonObject[] found = clearance(Integer.parseInt(r.required("essayId")));
        JsonObject level = found[0];
        JsonObject essay = found[1];
        int id = essay.get("essayId").getAsInt();
        Map<Integer, String> answers = answers(r.required("answer"), "answers");
        JsonArray questions = essay.getAsJsonArray("questions");
        int right = right(questions, answers);
        boolean passed = right * 100 >= passPercent * questions.size();
        int reward = 0;
        int fullPassReward = 0;
        boolean fullPass = false;
        if (passed) {
            set(clearancePassed, me).add(id);
            if (set(clearanceRewarded, me).add(id)) reward = essay.get("reward").getAsInt();
            fullPass = levelPassed(me, level);
            if (fullPass && set(levelsRewarded, me).add(level.get("level").getAsInt())) {
                fullPassReward = level.get("reward").getAsInt();
            }
        }
        addReading(me, LocalDate.now(), (long) Double.parseDouble(r.param("time", "0")) / 1000);
        JsonObject answer = new JsonObject();
        answer.addProperty("passed", passed);
        answer.addProperty("fullPass", fullPass);
        answer.addProperty("getReward", reward);
        answer.addProperty("getFullPassReward", fullPassReward);
        return answer;
    }

    // ---- daily clock-in ----

    private Object monthStatus(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        YearMonth month;
        try {
            month = YearMonth.parse(r.required("month"));
        } catch (DateTimeParseException e) {
            throw new Backend.ApiError(1, "月份格式不对");
        }
        JsonArray days = new JsonArray();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            JsonObject day = new JsonObject();
            day.addProperty("day", String.format("%02d", d));
            day.addProperty("isClock", days(me).contains(month.atDay(d)) ? 1 : 0);
            days.add(day);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("month", month.toString());
        answer.add("days", days);
        return answer;
    }

    /** All the clocked days, and the days in a row up to today (up to yesterday while today is not clocked). */
    private Object clockInInfo(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        TreeSet<LocalDate> clocked = days(me);
        LocalDate day = clocked.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int consecutive = 0;
        while (clocked.contains(day)) {
            consecutive++;
            day = day.minusDays(1);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("consecutiveDays", consecutive);
        answer.addProperty("totalDays", clocked.size());
        return answer;
    }

    /** Clocks in today: 3 when today is clocked already, 2 while today's reading is too short, else 1. */
    private Object clockIn(Backend.Request r) throws Backend.ApiError {
        String me = backend.userOf(r);
        LocalDate today = LocalDate.now();
        if (!today.toString().equals(r.required("date"))) throw new Backend.ApiError(1, "只能为今天打卡");
        JsonObject answer = new JsonObject();
        long read = readingSeconds.getOrDefault(me, new HashMap<>()).getOrDefault(today, 0L) / 60;
        if (days(me).contains(today)) {
            answer.addProperty("status", 3);
            answer.addProperty("msg", "今天已经打过卡了");
        } else if (read < clockInMinutes) {
            answer.addProperty("status", 2);
            answer.addProperty("msg", String.format("今天已阅读%02d分钟，还需阅读%02d分钟才能打卡哦", read, clockInMinutes - read));
        } else {
            days(me).add(today);
            answer.addProperty("status", 1);
            answer.addProperty("msg", "打卡成功");
        }
        return answer;
    }

    // ---- helpers ----

    private static JsonObject withoutKey(JsonObject question) {
        JsonObject copy = question.deepCopy();
        copy.remove("key");
        return copy;
    }

    private static Set<Integer> set(Map<String, Set<Integer>> map, String userId) {
        return map.computeIfAbsent(userId, k -> new HashSet<>());
    }

    private Set<String> readers(int essayId) {
        return essayReaders.computeIfAbsent(essayId, k -> new HashSet<>());
    }

    private TreeSet<LocalDate> days(String userId) {
        return clockedDays.computeIfAbsent(userId, k -> new TreeSet<>());
    }

    private void addReading(String userId, LocalDate day, long seconds) {
        readingSeconds.computeIfAbsent(userId, k -> new HashMap<>()).merge(day, seconds, Long::sum);
    }
}
