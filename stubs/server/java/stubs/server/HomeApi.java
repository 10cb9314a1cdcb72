/*
 * Part of the server replacement (stubs/server): the home tab: messages, articles, sign-in, the library.
 * Tables (seed/home.json): sys_messages (member_id, title, push_time, course_id, teacher_id: a message
 * points at a course or a teacher), pushes (CourseApi's table: title, content, time; the
 * list also shows img and description), articles
 * (name, photo_path, introduce, add_time, content), book_categories (name), books (cate_id, name,
 * photo_path, download_path). A sign-in adds the points to the member and a row to account_log.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubs.server.Server.ok;
import static stubs.server.Server.route;

public class HomeApi {
    /** the points a daily sign-in grants */
    static final int SIGN_POINTS = 10;
    static final String SIGN_DESC = "每日签到";

    static void register() {
        route("Api/Push/getSysMesList", req -> ok(Store.page(req.store.where("sys_messages", "member_id", req.member().getString("id")), req.page())));
        // the pushes, newest first (their page is Api/Index/pushDetail/id/N), as the list reads them
        route("Api/Push/getList", req -> {
            List<JSONObject> pushes = new ArrayList<>(req.store.table("pushes"));
            pushes.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
            JSONArray list = new JSONArray();
            for (JSONObject push : Store.page(pushes, req.page())) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"id", "title", "img", "description"}) row.put(key, push.getString(key));
                row.put("push_time", push.getString("time"));
                list.add(row);
            }
            return ok(list);
        });
        route("Api/Index/articleList", req -> ok(Store.page(req.store.table("articles"), req.page())));
        route("Api/Index/article/id/*", req -> {
            JSONObject article = req.store.find("articles", "id", req.path.substring(req.path.lastIndexOf('/') + 1));
            if (article == null) throw Req.refuse("文章不存在");
            return Server.page(article.getString("name"), article.getString("content"));
        });
        // once a day: the points go to the member, the row to account_log; answers the points granted
        route("Api/Member/sign", req -> {
            JSONObject member = req.member();
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            for (JSONObject log : req.store.where("account_log", "member_id", member.getString("id"))) {
                if (SIGN_DESC.equals(log.getString("desc")) && log.getString("time").startsWith(now.substring(0, 10))) {
                    throw Req.refuse("今天已经签到过了");
                }
            }
            member.put("points", String.valueOf(member.getIntValue("points") + SIGN_POINTS));
            JSONObject log = new JSONObject(true);
            log.put("member_id", member.getString("id"));
            log.put("type", "3");
            log.put("change_num", "+" + SIGN_POINTS);
            log.put("desc", SIGN_DESC);
            log.put("time", now);
            req.store.insert("account_log", log);
            return ok("签到成功", String.valueOf(SIGN_POINTS));
        });
        route("Api/Book/bookCategory", req -> ok(req.store.table("book_categories")));
        route("Api/Book/getList", req -> ok(Store.page(req.store.where("books", "cate_id", req.param("cate_id")), req.page())));
    }
}
