/*
 * Part of the server replacement (stubs/server): the me tab: member data, orders, points, wallet, bill, books, collections, follows, feedback, pages.
 *
 * Tables it owns: account_log (id, member_id, type "1" money / "3" points, change_num signed string
 * such as "-99.00" or "+10", desc, time "yyyy-MM-dd HH:mm:ss"), book_downloads (member_id, book_id,
 * time), feedback (member_id, content, time), contact (phone, QQ), and the about / contactUs / share
 * rows of pages. It reads members, the books of the library and CourseApi's orders, collects,
 * recently_viewed, course_teachers, courses and teachers (see CourseApi).
 */
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubs.server.Server.ok;
import static stubs.server.Server.route;

public class MemberApi {

    static void register() {
        route("Api/Member/editUserInfo", req -> {
            JSONObject member = req.member();
            boolean changed = false;
            for (String key : new String[]{"nickname", "member_code", "invitation_org"}) {
                if (!req.param(key).isEmpty()) {
                    member.put(key, req.param(key));
                    changed = true;
                }
            }
            if (!changed) throw Req.refuse("请输入内容");
            return ok("修改成功", AccountApi.info(member));
        });
        // the new password twice and the old one; the member logs in again with the new one
        route("Api/Member/modifyPassword", req -> {
            JSONObject member = req.member();
            String password = req.required("password", "请输入新密码");
            if (!password.equals(req.param("re_password"))) throw Req.refuse("新密码不一致");
            if (!req.param("old_password").equals(member.getString("password"))) throw Req.refuse("原密码错误");
            member.put("password", password);
            member.remove("token");
            return ok("修改成功", null);
        });
        route("Api/Member/feedBack", req -> {
            JSONObject member = req.member();
            JSONObject row = new JSONObject(true);
            row.put("member_id", member.getString("id"));
            row.put("content", req.required("content", "请输入反馈内容"));
            row.put("time", now());
            req.store.insert("feedback", row);
            return ok("提交成功，感谢您的反馈", null);
        });
        // type 1: the balance and its changes, type 3: the points and theirs; newest first
        route("Api/AccountLog/getList", req -> {
            JSONObject member = req.member();
            String type = req.param("type");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject log : req.store.where("account_log", "member_id", member.getString("id"))) {
                if (!log.getString("type").equals(type)) continue;
                String change = log.getString("change_num");
                if (change.startsWith("+")) change = change.substring(1);
                JSONObject row = new JSONObject(true);
                row.put("id", log.getString("id"));
                row.put("time", log.getString("time"));
                row.put("desc", log.getString("desc"));
                row.put("change_num", change);
                row.put("points", change);
                rows.add(row);
            }
            newestFirst(rows);
            JSONObject data = new JSONObject(true);
            data.put("total_num", member.getString(type.equals("3") ? "points" : "money"));
            data.put("list", Store.page(rows, req.page()));
            return ok(data);
        });
        // the books the member downloaded from the library
        route("Api/Member/myBook", req -> {
            JSONObject member = req.member();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject download : req.store.where("book_downloads", "member_id", member.getString("id"))) {
                JSONObject book = req.store.find("books", "id", download.getString("book_id"));
                if (book != null) rows.add(book);
            }
            return ok(Store.page(rows, req.page()));
        });
        route("Api/Book/download", req -> {
            JSONObject member = req.member();
            String bookId = req.required("book_id", "请选择图书");
            if (req.store.find("books", "id", bookId) == null) throw Req.refuse("图书不存在");
            for (JSONObject download : req.store.where("book_downloads", "member_id", member.getString("id"))) {
                if (download.getString("book_id").equals(bookId)) return ok("已下载", null);
            }
            JSONObject row = new JSONObject(true);
            row.put("member_id", member.getString("id"));
            row.put("book_id", bookId);
            row.put("time", now());
            req.store.insert("book_downloads", row);
            return ok("下载成功", null);
        });
        // status 0: waiting for payment, 1: paid
        route("Api/Order/getList", req -> {
            JSONObject member = req.member();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : req.store.where("orders", "member_id", member.getString("id"))) {
                if (!order.getString("status").equals(req.param("status"))) continue;
                JSONObject row = offer(req, order.getString("course_id"));
                row.put("id", order.getString("id"));
                row.put("out_trade_no", order.getString("order_sn"));
                row.put("time", order.getString("time"));
                row.put("time_format", order.getString("time"));
                row.put("goods_id", order.getString("course_id"));
                row.put("price", order.get("price"));
                row.put("status", order.getIntValue("status"));
                rows.add(row);
            }
            newestFirst(rows);
            return ok(Store.page(rows, req.page()));
        });
        route("Api/Member/myCollect", req -> offers(req, "collects"));
        route("Api/Member/recentlyLook", req -> offers(req, "recently_viewed"));
        // the offers the member paid for
        route("Api/Member/myCourse", req -> {
            JSONObject member = req.member();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : req.store.where("orders", "member_id", member.getString("id"))) {
                if (!order.getString("status").equals("1")) continue;
                JSONObject row = offer(req, order.getString("course_id"));
                row.put("time", order.getString("time"));
                rows.add(row);
            }
            newestFirst(rows);
            return ok(Store.page(rows, req.page()));
        });
        route("Api/Index/contact", req -> {
            List<JSONObject> contact = req.store.table("contact");
            if (contact.isEmpty()) throw Req.refuse("暂无客服");
            return ok(contact.get(0));
        });
        route("Api/Index/about", req -> AccountApi.page(req, "about"));
        route("Api/Index/contactUs", req -> AccountApi.page(req, "contactUs"));
        route("Api/Index/share", req -> AccountApi.page(req, "share"));
    }

    /** the offers (course_teachers) the member's rows of the table name, newest first */
    static Object offers(Req req, String table) {
        JSONObject member = req.member();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject mine : req.store.where(table, "member_id", member.getString("id"))) {
            JSONObject row = offer(req, mine.getString("course_teacher_id"));
            row.put("time", mine.getString("time"));
            rows.add(row);
        }
        newestFirst(rows);
        return ok(Store.page(rows, req.page()));
    }

    /** a course offer as the me lists read it: its course's title and photo, its teacher, its price */
    static JSONObject offer(Req req, String id) {
        JSONObject offer = req.store.find("course_teachers", "id", id);
        JSONObject course = req.store.find("courses", "id", offer.getString("course_id"));
        JSONObject row = new JSONObject(true);
        row.put("id", id);
        row.put("title", course.getString("title"));
        row.put("nickname", req.store.find("teachers", "id", offer.getString("teacher_id")).getString("nickname"));
        row.put("photo_path", course.getString("photo_path"));
        row.put("price", offer.get("price"));
        return row;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** by time, then by id, the newest first */
    static void newestFirst(List<JSONObject> rows) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int byTime = b.getString("time").compareTo(a.getString("time"));
                return byTime != 0 ? byTime : Integer.compare(b.getIntValue("id"), a.getIntValue("id"));
            }
        });
    }
}
