/*
 * Part of the server replacement (stubs/server): exams: categories, papers, questions, answers and results.
 * Tables (seed/exam.json):
 *   exams: id, title, type ("1" students, "2" parents, "3" teachers), category_id (a level-3 course
 *          category, "" for none), points (reward points for each right answer),
 *          comments ([{min, content}], highest min first: the comment of the first min the score reaches)
 *   exam_questions: id, exam_id, sort (from 1), type ("1" single choice, "2" multiple choice), title,
 *          photo_path, options ([{key, value}]), answer (keys joined by ","), analysis
 *   exam_members: id, exam_id, member_id, answers ({question id: answer}), status ("1" handed in),
 *          score, points, time. One a taking of an exam.
 * The categories are CourseApi's course_categories (levels 1-3); recommendations its courses.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubs.server.Server.ok;
import static stubs.server.Server.route;

public class ExamApi {

    static void register() {
        // the category tree of levels 1-3: [{name, children: [{name, children: [{id, name}]}]}]
        route("Api/Course/courseCategory", req -> ok(children(req, "0", 1)));
        route("Api/Exam/titleList", req -> {
            JSONArray papers = new JSONArray();
            for (JSONObject exam : req.store.where("exams", "type", req.param("type"))) {
                if (exam.getString("category_id").equals(req.param("category_id"))) {
                    JSONObject paper = new JSONObject(true);
                    paper.put("id", exam.getString("id"));
                    paper.put("title", exam.getString("title"));
                    paper.put("count", questions(req, exam).size());
                    papers.add(paper);
                }
            }
            return ok(papers);
        });
        // starts a taking of the exam, and gives its first question
        route("Api/Exam/examDetail", req -> {
            JSONObject member = req.member();
            JSONObject exam = req.store.find("exams", "id", req.param("exam_id"));
            if (exam == null) throw Req.refuse("试卷不存在");
            List<JSONObject> questions = questions(req, exam);
            if (questions.isEmpty()) throw Req.refuse("试卷暂无题目");
            JSONObject taking = new JSONObject(true);
            taking.put("exam_id", exam.getString("id"));
            taking.put("member_id", member.getString("id"));
            taking.put("answers", new JSONObject(true));
            taking.put("status", "0");
            taking.put("time", now());
            String id = req.store.insert("exam_members", taking);
            return ok(question(questions, 0, id));
        });
        // keeps the answer to a question, and gives the next one
        route("Api/Exam/nextQuestion", req -> {
            JSONObject taking = answer(req);
            List<JSONObject> questions = questions(req, req.store.find("exams", "id", taking.getString("exam_id")));
            int next = indexOf(questions, req.param("exam_questions_id")) + 1;
            if (next >= questions.size()) throw Req.refuse("已是最后一题");
            return ok(question(questions, next, taking.getString("id")));
        });
        // keeps the last answer, scores the taking and gives the member the points it earned
        route("Api/Exam/accomplish", req -> {
            JSONObject member = req.member();
            JSONObject taking = answer(req);
            JSONObject exam = req.store.find("exams", "id", taking.getString("exam_id"));
            List<JSONObject> questions = questions(req, exam);
            int right = 0;
            for (JSONObject question : questions) {
                String given = taking.getJSONObject("answers").getString(question.getString("id"));
                if (given != null && keys(given).equals(keys(question.getString("answer")))) right++;
            }
            int score = Math.round(100f * right / questions.size());
            int points = right * exam.getIntValue("points");
            taking.put("status", "1");
            taking.put("score", score);
            taking.put("points", points);
            member.put("points", String.valueOf(Integer.parseInt(member.getString("points")) + points));
            if (points > 0) {
                JSONObject log = new JSONObject(true);
                log.put("member_id", member.getString("id"));
                log.put("type", "3");
                log.put("change_num", "+" + points);
                log.put("desc", "测试奖励：" + exam.getString("title"));
                log.put("time", now());
                req.store.insert("account_log", log);
            }
            JSONObject result = new JSONObject(true);
            result.put("score", score);
            result.put("points", points);
            for (Object comment : exam.getJSONArray("comments")) {
                if (score >= ((JSONObject) comment).getIntValue("min")) {
                    result.put("content", ((JSONObject) comment).getString("content"));
                    break;
                }
            }
            result.put("recommend", recommend(req, exam));
            return ok(result);
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JSONArray children(Req req, String pid, int level) {
        JSONArray children = new JSONArray();
        for (JSONObject category : req.store.where("course_categories", "pid", pid)) {
            JSONObject child = new JSONObject(true);
            if (level == 3) child.put("id", category.getString("id"));
            child.put("name", category.getString("name"));
            if (level < 3) child.put("children", children(req, category.getString("id"), level + 1));
            children.add(child);
        }
        return children;
    }

    /** the questions of the exam, by sort */
    private static List<JSONObject> questions(Req req, JSONObject exam) {
        List<JSONObject> questions = req.store.where("exam_questions", "exam_id", exam.getString("id"));
        Collections.sort(questions, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.getIntValue("sort") - b.getIntValue("sort");
            }
        });
        return questions;
    }

    private static int indexOf(List<JSONObject> questions, String id) {
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getString("id").equals(id)) return i;
        }
        throw Req.refuse("题目不存在");
    }

    /** the question as the app shows it, in the taking */
    private static JSONObject question(List<JSONObject> questions, int index, String takingId) {
        JSONObject question = new JSONObject(true);
        question.putAll(questions.get(index));
        question.put("sort", String.valueOf(index + 1));
        question.put("count", String.valueOf(questions.size()));
        question.put("exam_member_id", takingId);
        return question;
    }

    /** the member's open taking, with the answer sent for the question sent kept in it */
    private static JSONObject answer(Req req) {
        JSONObject member = req.member();
        JSONObject taking = req.store.find("exam_members", "id", req.param("exam_member_id"));
        if (taking == null || !taking.getString("member_id").equals(member.getString("id"))) throw Req.refuse("答题记录不存在");
        if ("1".equals(taking.getString("status"))) throw Req.refuse("已交卷");
        List<JSONObject> questions = questions(req, req.store.find("exams", "id", taking.getString("exam_id")));
        String id = req.param("exam_questions_id");
        taking.getJSONObject("answers").put(questions.get(indexOf(questions, id)).getString("id"), req.param("answer"));
        return taking;
    }

    /** "C, A" -> "A,C" */
    private static String keys(String answer) {
        List<String> keys = new ArrayList<>();
        for (String key : answer.split(",")) {
            if (!key.trim().isEmpty()) keys.add(key.trim());
        }
        Collections.sort(keys);
        return String.join(",", keys);
    }

    /** up to 4 courses of the exam's category (by their level-4 category), else recommended ones */
    private static JSONArray recommend(Req req, JSONObject exam) {
        List<JSONObject> courses = new ArrayList<>();
        for (JSONObject course : req.store.table("courses")) {
            JSONObject category = req.store.find("course_categories", "id", course.getString("cat4_id"));
            if (category != null && category.getString("pid").equals(exam.getString("category_id"))) courses.add(course);
        }
        if (courses.isEmpty()) courses = req.store.where("courses", "recommend", "1");
        JSONArray recommend = new JSONArray();
        for (JSONObject course : courses.subList(0, Math.min(4, courses.size()))) {
            JSONObject row = new JSONObject(true);
            for (String key : Arrays.asList("id", "title", "introduce", "photo_path")) row.put(key, course.getString(key));
            recommend.add(row);
        }
        return recommend;
    }
}
