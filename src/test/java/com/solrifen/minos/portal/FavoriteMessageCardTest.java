/*
 * Exercises the favourite-message card through PortalTestBase calls: renderData paging and
 * filters, the mobile view, getAppList per user, and null bodies without a user. The expected
 * counts rest on fixtures where zhangsan has two favourites, m1 and m2.
 */
package com.solrifen.minos.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;

class FavoriteMessageCardTest extends PortalTestBase {

    private static final String CARD = "SYS_CARD_MYFAVORITEMESSAGE";

    @Test
    void rendersFavouritesPagedByColumnsDeletedIncluded() {
        // With the default page size of 1, the first of two pages holds m2 and pageNum 2 returns
        // m1.
        JSONObject page = json("zhangsan", CARD, "msg-1", "renderData");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getIntValue("pageSize"));
        assertEquals("m2", page.getJSONArray("datas").getJSONObject(0).getString("msgId"));
        // msgSendDate comes back formatted as year/month/day then hours, minutes and seconds.
        assertEquals("2026/12/03 09:00:00", page.getJSONArray("datas").getJSONObject(0).getString("msgSendDate"));
        assertEquals("m1", json("zhangsan", CARD, "msg-1", "renderData", "pageNum", "2").getJSONArray("datas").getJSONObject(0).getString("msgId"));
        // pageSize 5 overrides the default of 1, so both messages fit on one page.
        assertEquals(2, json("zhangsan", CARD, "msg-1", "renderData", "pageSize", "5").getJSONArray("datas").size());
    }

    @Test
    void filtersByAppTextAndMobileDevice() {
        // Each filter, appId hr or subject text 开会, narrows the two favourites to one.
        assertEquals(1, json("zhangsan", CARD, "msg-1", "renderData", "appId", "hr").getIntValue("total"));
        assertEquals(1, json("zhangsan", CARD, "msg-1", "renderData", "subject", "开会").getIntValue("total"));
        // Called with the MOBILE device, the card returns only m1 of zhangsan's two favourites.
        JSONObject mobile = JSON.parseObject(ajax("zhangsan", MOBILE, CARD, "msg-1", "renderData").getBody());
        assertEquals(1, mobile.getIntValue("total"));
        assertEquals("m1", mobile.getJSONArray("datas").getJSONObject(0).getString("msgId"));
    }

    @Test
    void listsTheAppsOfFavouriteMessages() {
        // The app list is per user: two apps for zhangsan, one for lisi.
        assertEquals(2, json("zhangsan", CARD, "msg-1", "getAppList").getJSONArray("datas").size());
        assertEquals(1, json("lisi", CARD, "msg-1", "getAppList").getJSONArray("datas").size());
    }

    @Test
    void anonymousGetsNothing() {
        // Without a user both methods yield a null body.
        assertNull(ajax(null, null, CARD, "msg-1", "renderData").getBody());
        assertNull(ajax(null, null, CARD, "msg-1", "getAppList").getBody());
    }
}
