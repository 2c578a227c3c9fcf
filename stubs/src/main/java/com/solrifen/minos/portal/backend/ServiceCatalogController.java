/* Back-end stand-in: the REST endpoints of the service catalogue that the cards post to. */
package com.solrifen.minos.portal.backend;

import com.alibaba.fastjson.JSONObject;
import com.solrifen.minos.api.model.DubboAppServiceInfo;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ServiceCatalogController {

    private final ServiceCatalog catalog;
    private final AppServiceStandIn appService;

    public ServiceCatalogController(ServiceCatalog catalog, AppServiceStandIn appService) {
        this.catalog = catalog;
        this.appService = appService;
    }

    /** The classify tree, each classify counting the services tagged with it or below it. */
    @PostMapping("/groupService/allClassifyList")
    public Map<String, Object> allClassifyList(@RequestBody JSONObject body) {
        return TaskCentreController.ok(appService.tree(null, catalog.services(body.getString("userId"), null)));
    }

    /** The services of the station the user may use, newest first, at most num of them. */
    @PostMapping("/groupService/newestServiceList")
    public Map<String, Object> newestServiceList(@RequestBody JSONObject body) {
        int num = body.getIntValue("num");
        return TaskCentreController.ok(catalog.services(body.getString("userId"), body.getString("serviceStation")).stream()
                .filter(s -> Boolean.TRUE.equals(s.getPermission()))
                .sorted(Comparator.comparing(DubboAppServiceInfo::getCreateTime, Comparator.nullsLast(Comparator.reverseOrder())))
                .limit(num > 0 ? num : Long.MAX_VALUE).collect(Collectors.toList()));
    }

    @PostMapping("/serviceFavorite/favoriteServiceItem")
    public Map<String, Object> favoriteService(@RequestBody JSONObject body) {
        return answer(catalog.setFavourite(body.getString("userId"), body.getString("serviceItemId"), body.getString("flag")));
    }

    /** The user's favourite services of the station, in the order they were favourited. */
    @PostMapping("/serviceFavorite/userServiceFavoriteList")
    public Map<String, Object> userServiceFavoriteList(@RequestBody JSONObject body) {
        String userWid = body.getString("userId");
        List<DubboAppServiceInfo> services = catalog.services(userWid, body.getString("serviceStation"));
        return TaskCentreController.ok(catalog.favourites(userWid).stream()
                .map(wid -> services.stream().filter(s -> s.getServiceWid().equals(wid)).findFirst().orElse(null))
                .filter(Objects::nonNull).collect(Collectors.toList()));
    }

    /** The user's recommended services that lie in the given range, in the recommender's order. */
    @PostMapping("/casp-expansion/serviceRecommend/getRecommendService")
    public Map<String, Object> recommendService(@RequestBody JSONObject body) {
        List<String> range = body.getJSONArray("serviceRangeList") == null ? List.of() : body.getJSONArray("serviceRangeList").toJavaList(String.class);
        return TaskCentreController.ok(catalog.recommendations(body.getString("userAccount")).stream().filter(range::contains)
                .map(wid -> {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("serviceWid", wid);
                    return row;
                }).collect(Collectors.toList()));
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
