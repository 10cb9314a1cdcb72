/*
 * Part of the server replacement (stubs/server): the course tab, courses, teachers, categories, follows, collects, orders and payment.
 *
 * Rows of the tables CourseApi owns (seed/course.json); the other endpoint classes read them. All ids are strings.
 * - courses:            id, title, introduce, photo_path, cat4_id (a level-4 category), recommend ("1" recommended)
 * - teachers:           id, nickname, photo_path, detail, recommend ("1" recommended)
 * - course_teachers:    id, course_id, teacher_id, price (number), sales_volume (number), introduce.
 *                       One teacher's offer of a course: what CoursePlayActivity shows ("id"), what is
 *                       bought, collected and recently viewed.
 * - chapters:           id, course_teacher_id, title, free ("1": may be watched before buying)
 * - course_categories:  id, pid ("0" for level 1), name. Levels 1-3 are the classify tree, level 4 the
 *                       tabs of a level-3 category; courses name a level-4 category.
 * - course_follows:     id, member_id, course_id
 * - teacher_follows:    id, member_id, teacher_id
 * - collects:           id, member_id, course_teacher_id, time
 * - recently_viewed:    id, member_id, course_teacher_id, time (one row per member and offer, time of the last view)
 * - orders:             id, order_sn, member_id, course_id (the course_teachers id bought), price (number),
 *                       status ("0" waiting for payment, "1" paid), pay_code (1 Alipay, 2 WeChat, 3 balance,
 *                       4 points), time
 * - banners:            id, position, img, type (0 web url, 1 push, 2 course, 3 activity), url, table_id
 * - pushes:             id, title, content, time (the page Api/Index/pushDetail/id/N shows); HomeApi's
 *                       list also reads img and description
 * Times are "yyyy-MM-dd HH:mm:ss". A balance payment also adds an account_log row (type "1"), a points
 * payment one of type "3" (one point for one yuan).
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static stubs.server.Server.ok;
import static stubs.server.Server.route;

public class CourseApi {

    static void register() {
        route("Api/Index/slideShow", req -> {
            JSONArray banners = new JSONArray();
            for (JSONObject row : req.store.table("banners")) {
                if (req.param("position").isEmpty() || req.param("position").equals(row.getString("position"))) {
                    banners.add(pick(row, "img", "type", "url", "table_id"));
                }
            }
            return ok(banners);
        });
        // open without a token; -2 for a token the server does not know (the member logged in elsewhere)
        route("Api/Index/recommendCourse", req -> {
            if (!req.param("token").isEmpty()) req.member();
            return ok(courses(req, Store.page(req.store.where("courses", "recommend", "1"), req.page())));
        });
        route("Api/Index/recommendTeacher", req ->
                ok(teachers(req, Store.page(req.store.where("teachers", "recommend", "1"), req.page()))));
        // with cat4_id: the courses of that category; without: the courses the member follows
        route("Api/Member/loveCourse", req -> {
            String category = req.param("cat4_id");
            if (!category.isEmpty() && req.store.find("course_categories", "id", category) == null) throw Req.refuse("分类不存在");
            List<JSONObject> rows = category.isEmpty()
                    ? followed(req, "course_follows", "course_id", "courses")
                    : req.store.where("courses", "cat4_id", category);
            return ok(courses(req, Store.page(rows, req.page())));
        });
        route("Api/Member/loveTeacher", req ->
                ok(teachers(req, Store.page(followed(req, "teacher_follows", "teacher_id", "teachers"), req.page()))));
        route("Api/Member/addOrCancelCourse", req ->
                toggle(req, "course_follows", "course_id", required(req, "courses", "course_id", "课程不存在"), "关注"));
        route("Api/Member/addOrCancelFocus", req ->
                toggle(req, "teacher_follows", "teacher_id", required(req, "teachers", "member_id", "老师不存在"), "关注"));
        route("Api/Member/addOrCancelCollect", req ->
                toggle(req, "collects", "course_teacher_id", required(req, "course_teachers", "id", "课程不存在"), "收藏"));
        route("Api/Course/search", req -> {
            String keyword = req.param("keyword");
            boolean teachers = req.param("type").equals("2");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject row : req.store.table(teachers ? "teachers" : "courses")) {
                String text = teachers ? row.getString("nickname") : row.getString("title") + row.getString("introduce");
                if (text.contains(keyword)) found.add(row);
            }
            found = Store.page(found, req.page());
            return ok(teachers ? teachers(req, found) : courses(req, found));
        });
        // the level-4 categories under a level-3 one (the tree of levels 1-3 is ExamApi's courseCategory)
        route("Api/Course/courseCate4", req -> {
            JSONArray categories = new JSONArray();
            for (JSONObject row : req.store.where("course_categories", "pid", req.required("cat3_id", "请选择分类"))) {
                categories.add(pick(row, "id", "name"));
            }
            return ok(categories);
        });
        route("Api/Course/courseDetail", req -> {
            JSONObject course = required(req, "courses", "id", "课程不存在");
            JSONObject detail = course(req, course);
            JSONArray offers = new JSONArray();
            for (JSONObject offer : req.store.where("course_teachers", "course_id", course.getString("id"))) {
                JSONObject teacher = req.store.find("teachers", "id", offer.getString("teacher_id"));
                JSONObject row = pick(offer, "id", "price");
                row.put("nickname", teacher.getString("nickname"));
                row.put("photo_path", teacher.getString("photo_path"));
                offers.add(row);
            }
            detail.put("course_teacher", offers);
            List<JSONObject> others = new ArrayList<>(req.store.where("courses", "cat4_id", course.getString("cat4_id")));
            others.remove(course);
            detail.put("guess_like", courses(req, others.subList(0, Math.min(4, others.size()))));
            return ok(detail);
        });
        route("Api/Course/courseTeacherDetail", req -> {
            JSONObject offer = required(req, "course_teachers", "id", "课程不存在");
            String id = offer.getString("id");
            JSONObject course = req.store.find("courses", "id", offer.getString("course_id"));
            JSONObject teacher = req.store.find("teachers", "id", offer.getString("teacher_id"));
            JSONObject member = req.memberOrNull();
            if (member != null) viewed(req, member.getString("id"), id);
            JSONObject detail = pick(offer, "id", "teacher_id", "price", "sales_volume", "introduce");
            detail.put("title", course.getString("title"));
            detail.put("photo_path", course.getString("photo_path"));
            detail.put("teacher_photo", teacher.getString("photo_path"));
            detail.put("is_collect", member != null && has(req, "collects", member, "course_teacher_id", id) ? 1 : 0);
            detail.put("is_buy", member != null && paidOrder(req, member, id) != null ? 1 : 0);
            JSONArray schedules = new JSONArray();
            for (JSONObject chapter : req.store.where("chapters", "course_teacher_id", id)) {
                schedules.add(pick(chapter, "id", "title", "free"));
            }
            detail.put("schedules", schedules);
            List<JSONObject> others = new ArrayList<>(req.store.where("courses", "cat4_id", course.getString("cat4_id")));
            others.remove(course);
            detail.put("guess_like", courses(req, others.subList(0, Math.min(4, others.size()))));
            return ok(detail);
        });
        route("Api/Course/teacherDetail", req -> {
            JSONObject teacher = required(req, "teachers", "teacher_id", "老师不存在");
            JSONObject data = new JSONObject(true);
            data.put("teacher", teachers(req, Collections.singletonList(teacher)).get(0));
            JSONArray courses = new JSONArray();
            for (JSONObject offer : Store.page(req.store.where("course_teachers", "teacher_id", teacher.getString("id")), req.page())) {
                JSONObject row = pick(req.store.find("courses", "id", offer.getString("course_id")), "photo_path", "title", "introduce");
                row.put("course_teacher_id", offer.getString("id"));
                courses.add(row);
            }
            data.put("course", courses);
            return ok(data);
        });
        route("Api/Order/buyCourseTeacher", CourseApi::buy);
        route("Api/Index/pushDetail/*", req -> {
            JSONObject push = req.store.find("pushes", "id", req.path.substring(req.path.lastIndexOf('/') + 1));
            if (push == null) throw Req.refuse("推送不存在");
            return Server.page(push.getString("title"), "<p>" + push.getString("time") + "</p>" + push.getString("content"));
        });
    }

    /** creates the member's order for an offer (or takes the one waiting for payment) and pays it by pay_code */
    private static Object buy(Req req) {
        JSONObject member = req.member();
        JSONObject offer = required(req, "course_teachers", "id", "课程不存在");
        String payCode = req.required("pay_code", "请选择支付方式");
        if (paidOrder(req, member, offer.getString("id")) != null) throw Req.refuse("您已购买该课程");
        JSONObject order = null;
        for (JSONObject row : req.store.where("orders", "member_id", member.getString("id"))) {
            if (row.getString("course_id").equals(offer.getString("id")) && row.getString("status").equals("0")) order = row;
        }
        if (order == null) {
            order = new JSONObject(true);
            order.put("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + member.getString("id") + offer.getString("id"));
            order.put("member_id", member.getString("id"));
            order.put("course_id", offer.getString("id"));
            order.put("price", offer.getBigDecimal("price"));
            order.put("status", "0");
            order.put("time", now());
            req.store.insert("orders", order);
        }
        order.put("pay_code", payCode);
        BigDecimal price = order.getBigDecimal("price");
        String title = req.store.find("courses", "id", offer.getString("course_id")).getString("title");
        if (payCode.equals("1")) {
            // Alipay's app SDK expects a signed order string from the merchant's server. This one
            // carries no sign or app fields, so it cannot start a real Alipay payment. The order
            // stays at status "0" until it is paid some other way.
            return ok("订单已生成", "out_trade_no=" + order.getString("order_sn") + "&total_amount=" + price.toPlainString()
                    + "&subject=" + title);
        }
        if (payCode.equals("2")) {
            // WeChat Pay issues prepayid from its own order API, and sign must be computed over
            // these fields with the merchant key. Here prepayid and sign come only from order_sn,
            // so the WeChat SDK cannot complete a payment with them, and nothing in this stub ever
            // sets such an order to paid.
            JSONObject prepay = new JSONObject(true);
            prepay.put("appid", "wx-taofenba");
            prepay.put("partnerid", "taofenba");
            prepay.put("prepayid", "prepay" + order.getString("order_sn"));
            prepay.put("noncestr", Long.toHexString(System.nanoTime()));
            prepay.put("timestamp", System.currentTimeMillis() / 1000);
            prepay.put("sign", Integer.toHexString(order.getString("order_sn").hashCode()));
            return ok("订单已生成", prepay);
        }
        boolean points = payCode.equals("4");
        if (!points && !payCode.equals("3")) throw Req.refuse("不支持的支付方式");
        String field = points ? "points" : "money";
        BigDecimal cost = points ? price.setScale(0, java.math.RoundingMode.UP) : price.setScale(2);
        BigDecimal have = new BigDecimal(member.getString(field));
        if (have.compareTo(cost) < 0) throw Req.refuse(points ? "积分不足" : "余额不足");
        member.put(field, points ? have.subtract(cost).toPlainString() : have.subtract(cost).setScale(2).toPlainString());
        order.put("status", "1");
        offer.put("sales_volume", offer.getIntValue("sales_volume") + 1);
        JSONObject log = new JSONObject(true);
        log.put("member_id", member.getString("id"));
        log.put("type", points ? "3" : "1");
        log.put("change_num", "-" + cost.toPlainString());
        log.put("desc", "购买课程：" + title);
        log.put("time", now());
        req.store.insert("account_log", log);
        return ok("购买成功", null);
    }

    private static JSONObject paidOrder(Req req, JSONObject member, String offerId) {
        for (JSONObject row : req.store.where("orders", "member_id", member.getString("id"))) {
            if (row.getString("course_id").equals(offerId) && row.getString("status").equals("1")) return row;
        }
        return null;
    }

    /** the row whose id the param names, or a refusal */
    private static JSONObject required(Req req, String table, String param, String info) {
        JSONObject row = req.store.find(table, "id", req.required(param, info));
        if (row == null) throw Req.refuse(info);
        return row;
    }

    /** type 1 adds the member's row for the target, type 2 removes it */
    private static Object toggle(Req req, String table, String field, JSONObject target, String what) {
        JSONObject member = req.member();
        JSONObject mine = null;
        for (JSONObject row : req.store.where(table, "member_id", member.getString("id"))) {
            if (row.getString(field).equals(target.getString("id"))) mine = row;
        }
        if (req.param("type").equals("2")) {
            if (mine == null) throw Req.refuse("您还未" + what);
            req.store.table(table).remove(mine);
            return ok("取消" + what + "成功", null);
        }
        if (mine != null) throw Req.refuse("您已" + what);
        JSONObject row = new JSONObject(true);
        row.put("member_id", member.getString("id"));
        row.put(field, target.getString("id"));
        row.put("time", now());
        req.store.insert(table, row);
        return ok(what + "成功", null);
    }

    private static boolean has(Req req, String table, JSONObject member, String field, String id) {
        for (JSONObject row : req.store.where(table, "member_id", member.getString("id"))) {
            if (row.getString(field).equals(id)) return true;
        }
        return false;
    }

    /** the rows of the target table that the member's rows of the follow table name, newest first */
    private static List<JSONObject> followed(Req req, String table, String field, String targets) {
        JSONObject member = req.member();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : req.store.where(table, "member_id", member.getString("id"))) {
            JSONObject target = req.store.find(targets, "id", row.getString(field));
            if (target != null) rows.add(0, target);
        }
        return rows;
    }

    private static void viewed(Req req, String memberId, String offerId) {
        for (JSONObject row : req.store.where("recently_viewed", "member_id", memberId)) {
            if (row.getString("course_teacher_id").equals(offerId)) req.store.table("recently_viewed").remove(row);
        }
        JSONObject row = new JSONObject(true);
        row.put("member_id", memberId);
        row.put("course_teacher_id", offerId);
        row.put("time", now());
        req.store.insert("recently_viewed", row);
    }

    /** courses as the lists read them, with is_focus for the member of the token */
    private static JSONArray courses(Req req, List<JSONObject> rows) {
        JSONObject member = req.memberOrNull();
        JSONArray list = new JSONArray();
        for (JSONObject row : rows) {
            JSONObject course = pick(row, "id", "title", "introduce", "photo_path");
            course.put("is_focus", member != null && has(req, "course_follows", member, "course_id", row.getString("id")) ? 1 : 0);
            list.add(course);
        }
        return list;
    }

    private static JSONObject course(Req req, JSONObject row) {
        return courses(req, Collections.singletonList(row)).getJSONObject(0);
    }

    /** teachers as the lists read them; recommend and is_focus both say whether the member follows them */
    private static JSONArray teachers(Req req, List<JSONObject> rows) {
        JSONObject member = req.memberOrNull();
        JSONArray list = new JSONArray();
        for (JSONObject row : rows) {
            JSONObject teacher = pick(row, "id", "nickname", "photo_path", "detail");
            int focus = member != null && has(req, "teacher_follows", member, "teacher_id", row.getString("id")) ? 1 : 0;
            teacher.put("recommend", focus);
            teacher.put("is_focus", focus);
            list.add(teacher);
        }
        return list;
    }

    private static JSONObject pick(JSONObject row, String... fields) {
        JSONObject o = new JSONObject(true);
        for (String field : fields) o.put(field, row.get(field));
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
