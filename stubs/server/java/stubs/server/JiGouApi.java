/*
 * Part of the server replacement (stubs/server): institutions.
 */
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import static stubs.server.Server.ok;
import static stubs.server.Server.route;

public class JiGouApi {

    static void register() {
        // page p of the institutions
        route("Api/Institution/institutionList", req -> ok(Store.page(req.store.table("institutions"), req.page())));
        // the institution's page: Api/Index/institutionDetail/id/{id}
        route("Api/Index/institutionDetail/id/*", req -> {
            JSONObject institution = req.store.find("institutions", "id", req.path.substring(req.path.lastIndexOf('/') + 1));
            if (institution == null) throw Req.refuse("机构不存在");
            return Server.page(institution.getString("name"), "<p>" + institution.getString("introduce") + "</p>");
        });
    }
}
