/*
 * Exercises the service catalogue cards: the all-services card grouped by letter range or by
 * configured classify, with its search, guest caching, favourites and config, plus the my-app,
 * latest-app and recent-item cards. After the HTTP calls, checks read Spring beans directly:
 * ServiceCatalog and ServiceItemController for favourites, RedisUtil for cache entries and
 * LatestUseService for access rows. State written by one path is therefore checked through the
 * other. Toggles are undone inside the test when later checks depend on them.
 */
package com.solrifen.minos.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.solrifen.minos.casp.portal.common.redis.RedisUtil;
import com.solrifen.minos.casp.portal.dao.entity.LastestappUseEntity;
import com.solrifen.minos.casp.portal.service.impl.LatestUseService;
import com.solrifen.minos.portal.backend.ServiceCatalog;
import com.solrifen.minos.portal.backend.ServiceItemController;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

class ServiceCatalogCardsTest extends PortalTestBase {

    private static final String ALL = "SYS_CARD_ALLSERVICE";

    @Autowired
    private ServiceCatalog catalog;

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private LatestUseService latestUseService;

    @Autowired
    private ServiceItemController items;

    @Test
    void allServicesGroupByLetterWithNavigation() {
        JSONObject data = json("zhangsan", ALL, "allsvc-1", "renderData");
        JSONArray groups = data.getJSONArray("serviceList");
        // The letter card groups names into ranges, with a final # group for names that start with
        // a digit; the Chinese name is placed with Mail in the first range.
        assertEquals(List.of("A-P", "Q-T", "U-X", "#"), values(groups, "navName"));
        assertEquals(List.of("Mail", "内部系统"), values(groups.getJSONObject(0).getJSONArray("datas"), "serviceName"));
        assertEquals(List.of("12306查询"), values(groups.getJSONObject(3).getJSONArray("datas"), "serviceName"));
        JSONArray nav = data.getJSONArray("navList");
        // The navigation has 27 entries, with A first and Q at index 19; hasValue is false for A
        // and true at index 13.
        assertEquals(27, nav.size());
        assertEquals("A", nav.getJSONObject(0).getString("href"));
        assertEquals("Q", nav.getJSONObject(19).getString("href"));
        assertTrue(nav.getJSONObject(13).getBooleanValue("hasValue"));
        assertFalse(nav.getJSONObject(0).getBooleanValue("hasValue"));
        // Search answers in the same grouped shape, so the match is read from the first group's
        // datas.
        JSONArray found = json("zhangsan", ALL, "allsvc-1", "searchServiceForVue", "searchKey", "图书").getJSONArray("serviceList");
        assertEquals(List.of("图书馆"), values(found.getJSONObject(0).getJSONArray("datas"), "serviceName"));
    }

    @Test
    void allServicesGroupByTheConfiguredClassify() {
        // This card wid groups by classify: top-level groups come in order, child classifies sit
        // under children, and serviceType lists cls-top.
        JSONObject data = json("zhangsan", ALL, "allsvc-cls", "renderData");
        JSONArray groups = data.getJSONArray("serviceList");
        assertEquals(List.of("cls-study", "cls-office"), values(groups, "classifyWid"));
        JSONObject child = groups.getJSONObject(0).getJSONArray("children").getJSONObject(0);
        assertEquals("cls-study-lib", child.getString("classifyWid"));
        assertEquals(List.of("svc-library"), values(child.getJSONArray("datas"), "serviceWid"));
        assertEquals(List.of("svc-bus", "svc-mail"), values(groups.getJSONObject(1).getJSONArray("datas"), "serviceWid"));
        assertEquals(List.of("cls-top"), values(data.getJSONArray("serviceType"), "classifyWid"));
        // Passing one classify wid in classifyList leaves a single group.
        assertEquals(1, json("zhangsan", ALL, "allsvc-cls", "renderData", "classifyList", "cls-study-lib").getJSONArray("serviceList").size());
    }

    @Test
    void allServicesKeepAmpersandNamesAndOrderLongNumbers() {
        // Asked with the mobile agent, names that contain & come back unchanged.
        JSONArray groups = JSON.parseObject(ajax("zhangsan", MOBILE, ALL, "allsvc-1", "renderData").getBody()).getJSONArray("serviceList");
        List<String> names = groups.stream().flatMap(g -> values(((JSONObject) g).getJSONArray("datas"), "serviceName").stream()).toList();
        assertTrue(names.containsAll(List.of("Q&A", "迎新&离校")), names.toString());
        // 12345678901 is beyond the int range, yet the test expects it after 110 in the last
        // group.
        assertEquals(List.of("110报警", "12345678901热线"), values(groups.getJSONObject(groups.size() - 1).getJSONArray("datas"), "serviceName"));
    }

    @Test
    void guestListsAreCachedPerLanguage() {
        json(null, ALL, "allsvc-1", "renderData");
        json(null, ALL, "allsvc-1", "renderData", "lang", "en_US");
        // Guest answers are cached per language: for the default language the key ends at lang:
        // with nothing after it, and for en_US the code is appended.
        assertNotNull(redisUtil.get("allServiceAndAllClassify2:userId:guestplatform:0lang:"));
        assertNotNull(redisUtil.get("allServiceAndAllClassify2:userId:guestplatform:0lang:en_US"));
    }

    @Test
    void collectServiceTogglesTheFavourite() {
        // collectService answers a bare true or false body, false for an unknown appId, while a
        // guest gets 401.
        assertEquals("true", ajax("zhangsan", null, ALL, "allsvc-1", "collectService", "appId", "svc-bus", "operate", "1").getBody());
        assertTrue(catalog.isFavourite("u-1001", "svc-bus"));
        assertEquals("true", ajax("zhangsan", null, ALL, "allsvc-1", "collectService", "appId", "svc-bus", "operate", "0").getBody());
        assertFalse(catalog.isFavourite("u-1001", "svc-bus"));
        assertEquals("false", ajax("zhangsan", null, ALL, "allsvc-1", "collectService", "appId", "nope", "operate", "1").getBody());
        assertEquals(HttpStatus.UNAUTHORIZED, ajax(null, null, ALL, "allsvc-1", "collectService", "appId", "svc-bus", "operate", "1").getStatusCode());
    }

    @Test
    void configOffersTheClassifiesAndResetsAVanishedChoice() {
        // radiobox names a classify that does not exist, so the answer resets it to 0; the
        // checkbox keeps cls-top, which is still offered in datas.
        Map<String, Object> component = Map.of("key", "allServerRadioAndBox", "value", Map.of("radiobox", "gone", "checkbox", List.of("cls-top")));
        Map<String, Object> body = Map.of("cardId", ALL, "cardWid", "allsvc-1", "platformType", 0, "componentContainer", Map.of("components", List.of(component)));
        JSONObject answer = JSON.parseObject(call("/card/config", "zhangsan", null, body).getBody()).getJSONArray("components").getJSONObject(0);
        assertEquals(List.of("cls-top"), values(answer.getJSONArray("datas"), "value"));
        assertEquals("0", answer.getJSONObject("value").getString("radiobox"));
        assertEquals(List.of("cls-top"), answer.getJSONObject("value").getJSONArray("checkbox").toJavaList(String.class));
    }

    @Test
    void myAppFillsFavouritesRecentAndRecommendedWithoutRepeats() {
        // Favourites come first, then recent and recommended services, with each wid listed once;
        // myapp-fav shows only the favourite.
        assertEquals(List.of("svc-mail", "svc-bus", "svc-library", "svc-12306"),
                values(json("zhangsan", "SYS_CARD_MYAPP", "myapp-1", "renderData").getJSONArray("appList"), "serviceWid"));
        assertEquals(List.of("svc-mail"), values(json("zhangsan", "SYS_CARD_MYAPP", "myapp-fav", "renderData").getJSONArray("appList"), "serviceWid"));
    }

    @Test
    void latestAppsKeepThePeriodAndHideOpenedOnes() {
        // latest-week holds two apps within its period and latest-all holds three. Recording an
        // access sets pcRead to 1, because the request has no mobile agent, and the opened svc-bus
        // then drops out of the week list.
        assertEquals(List.of("svc-library", "svc-bus"), values(json("zhangsan", "SYS_CARD_LASTESTAPP", "latest-week", "renderData").getJSONArray("appList"), "serviceWid"));
        assertEquals(3, json("zhangsan", "SYS_CARD_LASTESTAPP", "latest-all", "renderData").getJSONArray("appList").size());
        assertEquals("0", json("zhangsan", "SYS_CARD_LASTESTAPP", "latest-week", "accessRecords", "serviceWid", "svc-bus").getString("errcode"));
        assertEquals(1, latestUseService.list(Wrappers.<LastestappUseEntity>lambdaQuery().eq(LastestappUseEntity::getUserWid, "u-1001")).get(0).getPcRead());
        assertEquals(List.of("svc-library"), values(json("zhangsan", "SYS_CARD_LASTESTAPP", "latest-week", "renderData").getJSONArray("appList"), "serviceWid"));
        assertEquals("0", json("zhangsan", "SYS_CARD_LASTESTAPP", "latest-week", "collectApp", "appId", "svc-library", "operate", "1").getString("errcode"));
        assertTrue(catalog.isFavourite("u-1001", "svc-library"));
        json("zhangsan", "SYS_CARD_LASTESTAPP", "latest-week", "collectApp", "appId", "svc-library", "operate", "0");
    }

    @Test
    void recentItemsShowTimeLabelsAndToggleFavourites() {
        // Recent items come newest first, each with a label built from the visit date; an unknown
        // item gives a 500 status, not an errcode in the body.
        JSONArray recent = json("zhangsan", "SYS_CARD_RECENTSERVICEITEMS", "recent-1", "renderData").getJSONArray("recentServiceItems");
        assertEquals(List.of("item-2", "item-1"), values(recent, "itemWid"));
        assertEquals("2025/03/06 使用过", recent.getJSONObject(0).getString("visitItemDate"));
        assertEquals("0", json("zhangsan", "SYS_CARD_RECENTSERVICEITEMS", "recent-1", "favoriteServiceItem", "serviceItemId", "item-1", "flag", "1").getString("errcode"));
        assertTrue(items.isFavourite("u-1001", "item-1"));
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR,
                ajax("zhangsan", null, "SYS_CARD_RECENTSERVICEITEMS", "recent-1", "favoriteServiceItem", "serviceItemId", "nope", "flag", "1").getStatusCode());
    }
}
