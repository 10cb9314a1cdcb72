/*
 * Part of the server replacement (stubs/server): members, tokens and the account endpoints.
 */
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

import static stubs.server.Server.ok;
import static stubs.server.Server.route;

public class AccountApi {
    private static final SecureRandom random = new SecureRandom();

    static void register() {
        // type 1: a code to register with, type 2: a code to reset the password with
        route("Api/Public/sendSmsCode", req -> {
            String phone = req.required("phone", "请输入手机号");
            String type = req.param("type");
            boolean known = req.store.find("members", "phone", phone) != null;
            if (type.equals("1") && known) throw Req.refuse("该手机号已注册");
            if (type.equals("2") && !known) throw Req.refuse("该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            req.store.putSmsCode(phone, type, code);
            System.out.println("[server] SMS to " + phone + ": 验证码 " + code);
            return ok("验证码已发送", null);
        });
        route("Api/Public/register", req -> {
            String phone = req.required("phone", "请输入手机号");
            String password = req.required("password", "请输入密码");
            checkCode(req, phone, "1");
            if (req.store.find("members", "phone", phone) != null) throw Req.refuse("该手机号已注册");
            JSONObject member = new JSONObject(true);
            member.put("phone", phone);
            member.put("password", password);
            member.put("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            member.put("username", phone);
            member.put("type", "1");
            member.put("invitation_org", req.param("invitation_org"));
            member.put("money", "0.00");
            member.put("points", "0");
            req.store.insert("members", member);
            return ok("注册成功", login(member));
        });
        route("Api/Public/login", req -> {
            String phone = req.required("phone", "请输入手机号");
            String password = req.required("password", "请输入密码");
            JSONObject member = req.store.find("members", "phone", phone);
            if (member == null || !password.equals(member.getString("password"))) {
                throw Req.refuse("手机号或密码错误");
            }
            return ok("登录成功", login(member));
        });
        route("Api/Public/forgetPassword", req -> {
            String phone = req.required("phone", "请输入手机号");
            String password = req.required("password", "请输入密码");
            checkCode(req, phone, "2");
            JSONObject member = req.store.find("members", "phone", phone);
            if (member == null) throw Req.refuse("该手机号未注册");
            member.put("password", password);
            member.remove("token");
            return ok("重置成功", null);
        });
        route("Api/Member/getUserInfo", req -> ok(info(req.member())));
        route("Api/Index/agreement", req -> page(req, "agreement"));
        route("Api/Index/privacy", req -> page(req, "privacy"));
    }

    /** the code must be the one last sent to the phone for this purpose; it is used up */
    private static void checkCode(Req req, String phone, String purpose) {
        String code = req.required("code", "请输入验证码");
        if (!code.equals(req.store.smsCode(phone, purpose))) throw Req.refuse("验证码错误");
        req.store.removeSmsCode(phone, purpose);
    }

    /** a new token for the member, and what the app stores of it */
    private static JSONObject login(JSONObject member) {
        member.put("token", UUID.randomUUID().toString().replace("-", ""));
        return info(member);
    }

    /** the member as the app reads it: everything but the password */
    static JSONObject info(JSONObject member) {
        JSONObject info = new JSONObject(true);
        info.putAll(member);
        info.remove("password");
        return info;
    }

    /** a page of the "pages" table, by name */
    static Object page(Req req, String name) {
        JSONObject page = req.store.find("pages", "name", name);
        if (page == null) throw Req.refuse("页面不存在");
        return Server.page(page.getString("title"), page.getString("body"));
    }
}
