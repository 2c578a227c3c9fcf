/* Back-end stand-in: the REST endpoints of the service catalogue that the cards post to. */
package com.solrifen.minos.portal.backend;

import com.alibaba.fastjson.JSONObject;
import java.util.Map;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ServiceCatalogController {

    private final ServiceCatalog catalog;

    public ServiceCatalogController(ServiceCatalog catalog) {
        this.catalog = catalog;
    }

    /** Favourites ("1") or un-favourites ("0") an app for a user named by account. */
    @PostMapping("/restful/app/collectApp.do")
    public Map<String, Object> collectApp(@RequestBody JSONObject body) {
        String userWid = catalog.userWidOfAccount(body.getString("userId"));
        return answer(catalog.setFavourite(userWid, body.getString("appId"), body.getString("operate")));
    }

    static Map<String, Object> answer(boolean done) {
        return done ? Map.of("errcode", "0", "errmsg", "success") : Map.of("errcode", "1", "errmsg", "unknown app, user or operation");
    }
}
