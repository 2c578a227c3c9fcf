/*
 * Drives the four one-thing cards through the portal's card endpoints as a signed-in user or a
 * guest, and checks listing, filtering, sorting, paging, favourites, appraisals and saved card
 * configuration. Each test posts through the helpers inherited from PortalTestBase, so all calls
 * reach one running application and its data. A favourite removed or an order saved here stays
 * changed for later calls, which is why the detail test adds its favourite back and the favourites
 * test saves an order again at its end.
 */
package com.solrifen.minos.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class OneThingCardsTest extends PortalTestBase {

    private static final String ALL = "SYS_CARD_ALLONETHING";
    private static final String DETAIL = "SYS_CARD_DETAILOFONETHING";
    private static final String FAVOURITES = "SYS_CARD_MYFAVOURATE_ONETHING";
    private static final String RECOMMEND = "SYS_CARD_RECOMMENDONETHING";

    /**
     * Collects the wid field of each row in the server's order, so the assertions check order as
     * well as membership.
     */
    private static List<String> wids(JSONArray array) {
        return values(array, "wid");
    }

    /**
     * Posts one component to /card/config and returns the first component of the answer, so a test
     * can see what the server kept or filled in for that key.
     */
    private JSONObject config(String cardId, String cardWid, Map<String, Object> component) {
        // Map.of rejects null keys and values, so every argument here must be non-null.
        Map<String, Object> body = Map.of("cardId", cardId, "cardWid", cardWid, "platformType", 0, "componentContainer", Map.of("components", List.of(component)));
        return JSON.parseObject(call("/card/config", "zhangsan", null, body).getBody()).getJSONArray("components").getJSONObject(0);
    }

    @Test
    void allOneThingsFilterSortAndPage() {
        JSONObject data = json("zhangsan", ALL, "all-ot", "renderData");
        assertEquals(List.of("ot-2", "ot-1", "ot-3"), wids(data.getJSONArray("rows")));
        // Asking in en_US adds ot-en to the three default rows, so the default language leaves
        // that row out instead of showing every row.
        assertEquals(List.of("ot-2", "ot-1", "ot-3", "ot-en"), wids(json("zhangsan", ALL, "all-ot", "renderData", "lang", "en_US").getJSONArray("rows")));
        assertEquals(2, data.getJSONArray("categories").size());
        assertEquals(2, data.getJSONArray("roles").size());
        // The second row, ot-1, is a favourite of this user, and the detail test below starts from
        // that same state.
        assertTrue(data.getJSONArray("rows").getJSONObject(1).getBooleanValue("favorite"));
        assertEquals(List.of("ot-2", "ot-1"), wids(json("zhangsan", ALL, "all-ot", "renderData", "keyword", "入").getJSONArray("rows")));
        assertEquals(List.of("ot-1", "ot-3"), wids(json("zhangsan", ALL, "all-ot", "renderData", "categories", "cat-study").getJSONArray("rows")));
        // Roles arrive comma-separated; the unknown x matches nothing and does not fail the call,
        // which leaves only ot-2.
        assertEquals(List.of("ot-2"), wids(json("zhangsan", ALL, "all-ot", "renderData", "roles", "role-teacher,x").getJSONArray("rows")));
        assertEquals(List.of("ot-1", "ot-3", "ot-2"), wids(json("zhangsan", ALL, "all-ot", "renderData", "sortType", "2").getJSONArray("rows")));
        // For a guest with pageSize 2, the second page holds only the third of three rows, while
        // total still counts all 3 matches; hasToLogin stays false, so this card serves guests.
        JSONObject second = json(null, ALL, "all-ot", "renderData", "pageSize", "2", "pageNumber", "2");
        assertEquals(List.of("ot-3"), wids(second.getJSONArray("rows")));
        assertEquals(3, second.getIntValue("total"));
        assertFalse(second.getBooleanValue("hasToLogin"));
        assertEquals("k", config(ALL, "all-ot", Map.of("key", "k")).getString("key"));
    }

    @Test
    void detailShowsAppraisalsAndTogglesTheFavourite() {
        JSONObject data = json("zhangsan", DETAIL, "detail-1", "renderData", "wid", "ot-1");
        assertEquals("携带证件", data.getJSONObject("datas").getString("guide"));
        assertTrue(data.getJSONObject("datas").getBooleanValue("favorite"));
        assertEquals(1, data.getJSONArray("dimensionList").size());
        assertEquals("200", json("zhangsan", DETAIL, "detail-1", "collect", "appId", "ot-1", "flag", "0").getString("errcode"));
        assertFalse(json("zhangsan", DETAIL, "detail-1", "renderData", "wid", "ot-1").getJSONObject("datas").getBooleanValue("favorite"));
        json("zhangsan", DETAIL, "detail-1", "collect", "appId", "ot-1", "flag", "1");
        // A failure comes back as errcode 500 inside a 2xx answer, because json() would throw
        // otherwise: once for a guest and once for an unknown appId.
        assertEquals("500", json(null, DETAIL, "detail-1", "collect", "appId", "ot-1", "flag", "1").getString("errcode"));
        assertEquals("500", json("zhangsan", DETAIL, "detail-1", "collect", "appId", "nope", "flag", "1").getString("errcode"));
        JSONObject good = json("zhangsan", DETAIL, "detail-1", "getAppraise", "oneThingWid", "ot-1", "markType", "1", "pageNumber", "1", "pageSize", "10");
        assertEquals(List.of("a1"), wids(good.getJSONArray("data")));
        // markType 1 narrows the appraisals to a1, while markType 0 returns all three, a3 then a2
        // on a page of two, with total 3.
        JSONObject all = json("zhangsan", DETAIL, "detail-1", "getAppraise", "oneThingWid", "ot-1", "markType", "0", "pageNumber", "1", "pageSize", "2");
        assertEquals(List.of("a3", "a2"), wids(all.getJSONArray("data")));
        assertEquals(3, all.getIntValue("total"));
        assertEquals("k", config(DETAIL, "detail-1", Map.of("key", "k")).getString("key"));
    }

    @Test
    void favouritesKeepTheirSavedOrderAndCancel() {
        JSONObject data = json("zhangsan", FAVOURITES, "myfav-ot-1", "renderData");
        assertEquals(3, data.getJSONObject("config").getIntValue("columns"));
        assertEquals("3", JSON.parseObject(ajax("zhangsan", MOBILE, FAVOURITES, "myfav-ot-1", "renderData").getBody()).getJSONObject("config").getString("columns"));
        // The space after the comma is accepted, and the saved order reads back as ot-1, ot-2.
        json("zhangsan", FAVOURITES, "myfav-ot-1", "sort", "oneThingWids", "ot-1, ot-2");
        assertEquals(List.of("ot-1", "ot-2"), wids(json("zhangsan", FAVOURITES, "myfav-ot-1", "renderData").getJSONArray("favouriteOneThings")));
        json("zhangsan", FAVOURITES, "myfav-ot-1", "cancelfavoriteOneThing", "oneThingWid", "ot-2");
        assertEquals(List.of("ot-1"), wids(json("zhangsan", FAVOURITES, "myfav-ot-1", "renderData").getJSONArray("favouriteOneThings")));
        json("zhangsan", FAVOURITES, "myfav-ot-1", "sort", "oneThingWids", "ot-2,ot-1");
        // A guest gets no body at all from this card, not an error.
        assertNull(ajax(null, null, FAVOURITES, "myfav-ot-1", "renderData").getBody());
    }

    @Test
    void recommendationsFollowTheSavedOrder() {
        assertEquals(List.of("ot-3", "ot-1"), wids(json("zhangsan", RECOMMEND, "recommend-1", "renderData").getJSONArray("oneThingList")));
        JSONObject unsaved = json("zhangsan", RECOMMEND, "recommend-none", "renderData");
        assertTrue(unsaved.containsKey("oneThingList"));
        // A card with no saved recommendation keeps the oneThingList key, but its value is null
        // instead of an empty list.
        assertNull(unsaved.get("oneThingList"));
        // The picker pages with pageNum, not pageNumber: two matches for the key, one per page, so
        // page 2 holds ot-3.
        JSONObject picker = json("zhangsan", RECOMMEND, "recommend-1", "queryAllOneThing", "searchKey", "学", "pageSize", "1", "pageNum", "2");
        assertEquals(2, picker.getIntValue("total"));
        assertEquals(List.of("ot-3"), wids(picker.getJSONArray("data")));
        JSONObject component = config(RECOMMEND, "recommend-1", Map.of("key", "addOneThingList"));
        assertEquals(List.of("ot-3", "ot-1"), wids(component.getJSONArray("value")));
    }
}
