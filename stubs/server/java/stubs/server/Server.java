/*
 * The server replacement: the app's HTTP API on ports 80 and 443 (TLS) of this machine, for the hosts
 * that stubs/server/hosts points here. State lives in memory (Store), starts from the seed files in
 * stubs/server/seed and changes with the requests. Every answer is {"status":..,"info":..,"data":..}:
 * 1 done, 0 refused (with info), -2 an unknown token. A token or password that reaches port 80 is
 * answered as usual and noted in cleartext(), for the tests.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;

import fi.iki.elonen.NanoHTTPD;

public class Server extends NanoHTTPD {

    /** one endpoint: answers a request from the store */
    public interface Endpoint {
        Object handle(Req req);
    }

    private static final Map<String, Endpoint> routes = new HashMap<>();
    private static Store store;
    private static File files;
    private static boolean started;
    private static final Set<String> cleartext = new LinkedHashSet<>();

    static {
        AccountApi.register();
        CourseApi.register();
        HomeApi.register();
        ExamApi.register();
        ActivityApi.register();
        MemberApi.register();
        JiGouApi.register();
    }

    public static void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    public static Store store() {
        return store;
    }

    /** the paths that got a token or a password over plain http since the last call; clears them */
    public static synchronized Set<String> cleartext() {
        Set<String> paths = new LinkedHashSet<>(cleartext);
        cleartext.clear();
        return paths;
    }

    private Server(int port) {
        super(port);
    }

    /** starts both ports once per JVM, with the state of the seed files */
    public static synchronized void startOnce() {
        if (started) return;
        try {
            File seed = new File(System.getProperty("server.seed", "stubs/server/seed"));
            store = new Store(seed);
            files = new File(seed.getParentFile(), "files");
            Server http = new Server(80);
            http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            Server https = new Server(443);
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(System.getProperty("server.keystore", "target/server.p12"))) {
                keyStore.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, "changeit".toCharArray());
            https.makeSecure(NanoHTTPD.makeSSLSocketFactory(keyStore, kmf), null);
            https.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            started = true;
        } catch (Exception e) {
            throw new IllegalStateException("server replacement did not start", e);
        }
    }

    /** "//Api/Public/login" -> "Api/Public/login" */
    static String path(String uri) {
        return uri.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            Map<String, String> uploads = new HashMap<>();
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
                session.parseBody(uploads);
            }
            String path = path(session.getUri());
            Map<String, List<String>> params = session.getParameters();
            if (getListeningPort() == 80 && !Collections.disjoint(params.keySet(), Arrays.asList("token", "password"))) {
                synchronized (Server.class) {
                    cleartext.add(path);
                }
            }
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                for (Map.Entry<String, Endpoint> e : routes.entrySet()) {
                    if (e.getKey().endsWith("/*") && path.startsWith(e.getKey().substring(0, e.getKey().length() - 1))) {
                        endpoint = e.getValue();
                    }
                }
            }
            File file = new File(files, path);
            if (endpoint == null && file.isFile()) {
                String type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
                return newFixedLengthResponse(Response.Status.OK, type, new FileInputStream(file), file.length());
            }
            if (endpoint == null) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no such endpoint: " + path);
            }
            Object answer;
            synchronized (store) {
                try {
                    answer = endpoint.handle(new Req(path, params, uploads, store));
                } catch (Req.Refused refused) {
                    answer = refused.answer;
                }
            }
            if (answer instanceof Response) return (Response) answer;
            String json = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue);
            return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", json);
        } catch (Exception e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", String.valueOf(e));
        }
    }

    // ---- answers ----------------------------------------------------------------------------

    public static JSONObject ok(String info, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", 1);
        o.put("info", info);
        o.put("data", data);
        return o;
    }

    public static JSONObject ok(Object data) {
        return ok("成功", data);
    }

    public static JSONObject fail(String info) {
        JSONObject o = new JSONObject(true);
        o.put("status", 0);
        o.put("info", info);
        o.put("data", null);
        return o;
    }

    public static JSONObject unknownToken() {
        JSONObject o = new JSONObject(true);
        o.put("status", -2);
        o.put("info", "登录已失效，请重新登录");
        o.put("data", null);
        return o;
    }

    /** a web page, for the screens that show a url */
    public static Response page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", html);
    }
}
