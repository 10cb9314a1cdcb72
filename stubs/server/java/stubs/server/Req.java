/*
 * Part of the server replacement (stubs/server): one request's params, and the member its token names.
 */
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public class Req {
    /** thrown to answer at once with a refusal */
    public static class Refused extends RuntimeException {
        final Object answer;

        Refused(Object answer) {
            super(null, null, false, false);
            this.answer = answer;
        }
    }

    public final String path;
    public final Store store;
    private final Map<String, List<String>> params;
    /** the files of a multipart request: param -> the temporary file that holds it */
    private final Map<String, String> uploads;

    Req(String path, Map<String, List<String>> params, Map<String, String> uploads, Store store) {
        this.path = path;
        this.params = params;
        this.uploads = uploads;
        this.store = store;
    }

    /** the param, or "" when it was not sent */
    public String param(String key) {
        List<String> values = params.get(key);
        return values == null || values.isEmpty() || values.get(0) == null ? "" : values.get(0).trim();
    }

    /** the bytes of the file sent as this param, or null when none was sent */
    public byte[] file(String key) {
        String path = uploads.get(key);
        if (path == null) return null;
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int intParam(String key, int defaultValue) {
        try {
            return Integer.parseInt(param(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** the page asked for: p, from 1 */
    public int page() {
        return Math.max(1, intParam("p", 1));
    }

    /** a param that must be given */
    public String required(String key, String info) {
        String value = param(key);
        if (value.isEmpty()) throw refuse(info);
        return value;
    }

    public static Refused refuse(String info) {
        return new Refused(Server.fail(info));
    }

    /** the member of the token; refused when none was sent, -2 when the server does not know it */
    public JSONObject member() {
        String token = param("token");
        if (token.isEmpty()) throw refuse("请先登录");
        JSONObject member = store.find("members", "token", token);
        if (member == null) throw new Refused(Server.unknownToken());
        return member;
    }

    /** the member of the token, or null when none was sent or it is unknown */
    public JSONObject memberOrNull() {
        String token = param("token");
        return token.isEmpty() ? null : store.find("members", "token", token);
    }
}
