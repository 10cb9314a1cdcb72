/*
 * Part of the server replacement (stubs/server): activities: the list, details, works, votes, registration, uploads.
 * Tables (seed/activity.json):
 *   activities: id, title, description, photo_path, price, reg_time, activity_time,
 *               is_upload ("1": works may be uploaded), content (the html of its page)
 *   activity_regs: id, activity_id, member_id, real_name, contact_phone, time
 *   works: id, activity_id, member_id, real_name, num, title, photo_path, votes (a number)
 *   work_votes: id, work_id, member_id
 * Uploaded pictures are kept in memory and served under Uploads/works/{work id}.
 */
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

import static stubs.server.Server.ok;
import static stubs.server.Server.route;

public class ActivityApi {
    private static final Map<String, byte[]> photos = new HashMap<>();

    static void register() {
        // is_mine 1: only the activities the member registered for
        route("Api/Activity/getList", req -> {
            JSONObject member = req.param("is_mine").equals("1") ? req.member() : req.memberOrNull();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject activity : req.store.table("activities")) {
                JSONObject row = withReg(req, activity, member);
                if (!req.param("is_mine").equals("1") || row.getIntValue("has_reg") == 1) rows.add(row);
            }
            return ok(Store.page(rows, req.page()));
        });
        route("Api/Activity/getDetail", req -> ok(withReg(req, activity(req, req.param("id")), req.memberOrNull())));
        // the works of an activity, those whose author, number or title holds the keyword
        route("Api/Activity/worksList", req -> {
            String keyword = req.param("keyword");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject work : req.store.where("works", "activity_id", req.param("activity_id"))) {
                if ((work.getString("real_name") + "\n" + work.getString("num") + "\n" + work.getString("title")).contains(keyword)) {
                    rows.add(work);
                }
            }
            return ok(Store.page(rows, req.page()));
        });
        // one vote a member for a work
        route("Api/Activity/vote", req -> {
            JSONObject member = req.member();
            JSONObject work = req.store.find("works", "id", req.param("id"));
            if (work == null) throw Req.refuse("作品不存在");
            for (JSONObject vote : req.store.where("work_votes", "work_id", work.getString("id"))) {
                if (vote.getString("member_id").equals(member.getString("id"))) throw Req.refuse("您已投过票");
            }
            JSONObject vote = new JSONObject(true);
            vote.put("work_id", work.getString("id"));
            vote.put("member_id", member.getString("id"));
            req.store.insert("work_votes", vote);
            work.put("votes", work.getIntValue("votes") + 1);
            return ok("投票成功", null);
        });
        route("Api/Activity/activityReg", req -> {
            JSONObject member = req.member();
            JSONObject activity = activity(req, req.param("activity_id"));
            String realName = req.required("real_name", "请输入真实姓名");
            String phone = req.required("contact_phone", "请输入联系电话");
            if (registration(req, activity, member) != null) throw Req.refuse("您已报名该活动");
            JSONObject reg = new JSONObject(true);
            reg.put("activity_id", activity.getString("id"));
            reg.put("member_id", member.getString("id"));
            reg.put("real_name", realName);
            reg.put("contact_phone", phone);
            reg.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            req.store.insert("activity_regs", reg);
            return ok("报名成功", null);
        });
        // a work of a registered member: the picture (file param "photo") and its title
        route("Api/Activity/uploadPhoto", req -> {
            JSONObject member = req.member();
            JSONObject activity = activity(req, req.param("activity_id"));
            JSONObject reg = registration(req, activity, member);
            if (reg == null) throw Req.refuse("请先报名");
            if (!"1".equals(activity.getString("is_upload"))) throw Req.refuse("该活动不接受上传作品");
            byte[] photo = req.file("photo");
            if (photo == null || photo.length == 0) throw Req.refuse("请选择图片");
            String title = req.required("title", "请输入作品名称");
            JSONObject work = new JSONObject(true);
            work.put("activity_id", activity.getString("id"));
            work.put("member_id", member.getString("id"));
            work.put("real_name", reg.getString("real_name"));
            work.put("num", String.format("%03d", req.store.where("works", "activity_id", activity.getString("id")).size() + 1));
            work.put("title", title);
            work.put("votes", 0);
            String id = req.store.insert("works", work);
            work.put("photo_path", "http://api.example/Uploads/works/" + id);
            photos.put(id, photo);
            return ok("上传成功", work.getString("photo_path"));
        });
        route("Uploads/works/*", req -> {
            byte[] photo = photos.get(req.path.substring(req.path.lastIndexOf('/') + 1));
            if (photo == null) {
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "no such file");
            }
            String type;
            try {
                type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(photo));
            } catch (IOException e) {
                type = null;
            }
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK,
                    type == null ? "application/octet-stream" : type, new ByteArrayInputStream(photo), photo.length);
        });

        // pages
        route("Api/Index/activity", req -> {
            JSONObject activity = activity(req, req.param("id"));
            return Server.page(activity.getString("title"), "<p>活动时间: " + activity.getString("activity_time") + "</p>"
                    + "<p>" + activity.getString("reg_time") + "</p>" + activity.getString("content"));
        });
        route("Api/Index/shareActivity", req -> {
            JSONObject activity = activity(req, req.param("id"));
            JSONObject sharer = req.store.find("members", "id", req.param("member_id"));
            return Server.page(activity.getString("title"), "<img src=\"" + activity.getString("photo_path") + "\">"
                    + "<p>" + activity.getString("description") + "</p>"
                    + (sharer == null ? "" : "<p>" + sharer.getString("nickname") + " 邀请你参加</p>"));
        });
        // .../worksDetail/id/{work id}
        route("Api/Index/worksDetail/*", req -> {
            JSONObject work = req.store.find("works", "id", pathParam(req, "id"));
            if (work == null) throw Req.refuse("作品不存在");
            return Server.page(work.getString("title"), "<img src=\"" + work.getString("photo_path") + "\">"
                    + "<p>" + work.getString("num") + "号 " + work.getString("real_name") + "</p>"
                    + "<p>" + work.getIntValue("votes") + "票</p>");
        });
        // .../voteRank/id/{activity id}/member_id/{member id}: the works by votes, the member's own marked
        route("Api/Index/voteRank/*", req -> {
            JSONObject activity = activity(req, pathParam(req, "id"));
            List<JSONObject> works = req.store.where("works", "activity_id", activity.getString("id"));
            Collections.sort(works, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return b.getIntValue("votes") - a.getIntValue("votes");
                }
            });
            String me = pathParam(req, "member_id");
            StringBuilder html = new StringBuilder("<ol>");
            for (JSONObject work : works) {
                boolean mine = !me.isEmpty() && me.equals(work.getString("member_id"));
                html.append("<li>").append(work.getString("num")).append("号 ").append(work.getString("real_name"))
                        .append(" ").append(work.getIntValue("votes")).append("票").append(mine ? " (我的作品)" : "")
                        .append("</li>");
            }
            return Server.page(activity.getString("title") + " 投票排行", html.append("</ol>").toString());
        });
    }

    private static JSONObject activity(Req req, String id) {
        JSONObject activity = req.store.find("activities", "id", id);
        if (activity == null) throw Req.refuse("活动不存在");
        return activity;
    }

    private static JSONObject registration(Req req, JSONObject activity, JSONObject member) {
        for (JSONObject reg : req.store.where("activity_regs", "activity_id", activity.getString("id"))) {
            if (reg.getString("member_id").equals(member.getString("id"))) return reg;
        }
        return null;
    }

    /** the activity as the app reads it, with has_reg: 1 when the member registered for it */
    private static JSONObject withReg(Req req, JSONObject activity, JSONObject member) {
        JSONObject row = new JSONObject(true);
        row.putAll(activity);
        row.remove("content");
        row.put("has_reg", member != null && registration(req, activity, member) != null ? 1 : 0);
        return row;
    }

    /** in a path such as Api/Index/voteRank/id/1/member_id/2, the segment after the key */
    private static String pathParam(Req req, String key) {
        List<String> parts = Arrays.asList(req.path.split("/"));
        int i = parts.indexOf(key);
        return i >= 0 && i + 1 < parts.size() ? parts.get(i + 1) : "";
    }
}
