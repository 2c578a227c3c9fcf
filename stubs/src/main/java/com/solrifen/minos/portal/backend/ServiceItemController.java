/* Back-end stand-in for the item centre: service items, the users' visits of them and their favourite items, from the data file. */
package com.solrifen.minos.portal.backend;

import com.alibaba.fastjson.JSONObject;
import com.solrifen.minos.portal.PortalData;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ServiceItemController {

    private final List<JSONObject> items;
    private final List<JSONObject> visits;
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();

    public ServiceItemController(PortalData data) {
        items = data.records("serviceItems", JSONObject.class);
        visits = data.records("itemVisits", JSONObject.class);
        data.section("itemFavorites").forEach((user, wids) ->
                favourites.put(user, Collections.synchronizedSet(new LinkedHashSet<>(((List<?>) wids).stream().map(String::valueOf).toList()))));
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
                    row.put("favorite", favourites.getOrDefault(userWid, Set.of()).contains(item.getString("itemWid")));
                    return row;
                }).orElse(null))
                .filter(Objects::nonNull).limit(Math.max(body.getIntValue("amount"), 0)).collect(Collectors.toList()));
    }

    /** Favourites ("1") or un-favourites ("0") an item; an unknown item or flag is an error. */
    @PostMapping("/coosk/itemManager/favoriteItem")
    public Map<String, Object> favoriteItem(@RequestBody JSONObject body) {
        String flag = body.getString("flag");
        String itemWid = body.getString("itemId");
        if (body.getString("userId") == null || item(itemWid).isEmpty() || !("1".equals(flag) || "0".equals(flag))) {
            return Map.of("errcode", "1", "errmsg", "unknown item or flag");
        }
        Set<String> own = favourites.computeIfAbsent(body.getString("userId"), k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        if ("1".equals(flag)) {
            own.add(itemWid);
        } else {
            own.remove(itemWid);
        }
        return TaskCentreController.ok(null);
    }

    public boolean isFavourite(String userWid, String itemWid) {
        return favourites.getOrDefault(userWid, Set.of()).contains(itemWid);
    }

    private java.util.Optional<JSONObject> item(String itemWid) {
        return items.stream().filter(i -> Objects.equals(itemWid, i.getString("itemWid"))).findFirst();
    }

    private static java.util.function.Predicate<JSONObject> distinctBy() {
        Set<String> seen = new java.util.HashSet<>();
        return v -> seen.add(v.getString("itemWid"));
    }
}
