/* Back-end stand-in for the item centre: service items, the users' visits of them and their favourite items, from the data file. */
package com.solrifen.minos.portal.backend;

import com.alibaba.fastjson.JSONObject;
import com.solrifen.minos.portal.PortalData;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ServiceItemController {

    private final List<JSONObject> items;
    private final List<JSONObject> visits;
    private final Favourites favourites;

    public ServiceItemController(PortalData data) {
        items = data.records("serviceItems", JSONObject.class);
        visits = data.records("itemVisits", JSONObject.class);
        favourites = new Favourites(data, "itemFavorites");
    }

    /** The items the user visited, newest first, each once, at most amount of them, with the visit time and favourite flag. */
    @PostMapping("/coosk/simManager/getRecentItemByUser")
    public Map<String, Object> recentItems(@RequestBody JSONObject body) {
        String userWid = body.getString("userWid");
        return TaskCentreController.ok(visits.stream().filter(v -> Objects.equals(userWid, v.getString("userWid")))
                .sorted(Comparator.comparing((JSONObject v) -> v.getString("time")).reversed())
                .filter(distinctBy())
                .map(v -> item(v.getString("itemWid")).map(item -> {
                    JSONObject row = new JSONObject(new java.util.LinkedHashMap<>(item));
                    row.put("visitItemDate", v.getString("time"));
                    row.put("favorite", favourites.contains(userWid, item.getString("itemWid")));
                    return row;
                }).orElse(null))
                .filter(Objects::nonNull).limit(Math.max(body.getIntValue("amount"), 0)).collect(Collectors.toList()));
    }

    /** Favourites ("1") or un-favourites ("0") an item; an unknown item or flag is an error. */
    @PostMapping("/coosk/itemManager/favoriteItem")
    public Map<String, Object> favoriteItem(@RequestBody JSONObject body) {
        String itemWid = body.getString("itemId");
        if (item(itemWid).isEmpty() || !favourites.set(body.getString("userId"), itemWid, body.getString("flag"))) {
            return Map.of("errcode", "1", "errmsg", "unknown item, user or flag");
        }
        return TaskCentreController.ok(null);
    }

    public boolean isFavourite(String userWid, String itemWid) {
        return favourites.contains(userWid, itemWid);
    }

    private java.util.Optional<JSONObject> item(String itemWid) {
        return items.stream().filter(i -> Objects.equals(itemWid, i.getString("itemWid"))).findFirst();
    }

    private static java.util.function.Predicate<JSONObject> distinctBy() {
        Set<String> seen = new java.util.HashSet<>();
        return v -> seen.add(v.getString("itemWid"));
    }
}
