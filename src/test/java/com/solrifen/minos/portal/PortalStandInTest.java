/*
 * Checks portal behaviour shared by all cards: the number of cards in the registry, favouriting
 * through the topics card, and the HTTP answers for an unknown card and for a guest on a card that
 * needs a user. The favourite checks read ServiceCatalog directly, so they see the same state that
 * the HTTP calls change.
 */
package com.solrifen.minos.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.solrifen.minos.portal.backend.ServiceCatalog;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class PortalStandInTest extends PortalTestBase {

    @Autowired
    private ServiceCatalog catalog;

    @Autowired
    private CardRegistry registry;

    @Test
    void registersEveryCard() {
        // Adding or removing a registered card changes this count.
        assertEquals(24, registry.all().size());
    }

    @Test
    void topicsCollectAppFavouritesThenCancels() {
        JSONObject added = json("zhangsan", "SYS_CARD_TOPICS", "topics-1", "collectApp", "appId", "svc-library", "operate", "1");
        // collectApp answers errcode 0 on success and 1 for an unknown appId, unlike the 200 and
        // 500 codes of the one-thing cards.
        assertEquals("0", added.getString("errcode"));
        assertTrue(catalog.isFavourite("u-1001", "svc-library"));
        json("zhangsan", "SYS_CARD_TOPICS", "topics-1", "collectApp", "appId", "svc-library", "operate", "0");
        assertFalse(catalog.isFavourite("u-1001", "svc-library"));
        assertEquals("1", json("zhangsan", "SYS_CARD_TOPICS", "topics-1", "collectApp", "appId", "nope", "operate", "1").getString("errcode"));
        // getMarkNumber answers a bare 0 as the body, not JSON.
        assertEquals("0", ajax("zhangsan", null, "SYS_CARD_TOPICS", "topics-1", "getMarkNumber").getBody());
    }

    @Test
    void unknownCardAnswersAnError() {
        ResponseEntity<String> response = ajax("zhangsan", null, "SYS_CARD_NONE", "x", "renderData");
        // An unknown card gives a 500 status, but its body still carries errcode 404.
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, response.getStatusCode());
        assertEquals("404", JSONObject.parseObject(response.getBody()).getString("errcode"));
    }

    @Test
    void anonymousDoneTaskListAnswers401() {
        assertEquals(HttpStatus.UNAUTHORIZED, ajax(null, null, "SYS_CARD_DONETASKLIST", "d-1", "renderData").getStatusCode());
    }
}
