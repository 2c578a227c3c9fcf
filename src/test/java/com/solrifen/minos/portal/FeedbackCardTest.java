/*
 * Drives the feedback card through PortalTestBase calls: renderData returns the saved config,
 * listFeedback filters and pages a user's own entries, submitFeedback adds one, listPhrases
 * filters by language and keyword, and search finds services. Search replies carry no serviceItem
 * key and /card/config strips that option. Every method returns a null body without a user.
 */
package com.solrifen.minos.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class FeedbackCardTest extends PortalTestBase {

    private static final String CARD = "SYS_CARD_FEEDBACK";

    @Test
    void rendersTheSavedConfig() {
        // feedback-1 has a saved config with showQuickFeedback "1"; an unsaved card wid gets an
        // empty configInfo object, not null.
        assertEquals("1", json("zhangsan", CARD, "feedback-1", "renderData").getJSONObject("configInfo").getString("showQuickFeedback"));
        assertEquals(0, json("zhangsan", CARD, "unsaved", "renderData").getJSONObject("configInfo").size());
    }

    @Test
    void listsOwnFeedbackByReplyAndSubmitsNew() {
        // pageSize 1 shows only fb-2 while total still counts both of zhangsan's entries.
        JSONObject list = json("zhangsan", CARD, "feedback-1", "listFeedback", "pageNumber", "1", "pageSize", "1").getJSONObject("feedbackList");
        assertEquals(List.of("fb-2"), values(list.getJSONArray("datas"), "wid"));
        assertEquals(2, list.getIntValue("total"));
        // isReplied true keeps only the replied entry fb-1.
        assertEquals(List.of("fb-1"), values(json("zhangsan", CARD, "feedback-1", "listFeedback", "isReplied", "true")
                .getJSONObject("feedbackList").getJSONArray("datas"), "wid"));
        // Keyword 食堂 matches fb-2 alone.
        assertEquals(List.of("fb-2"), values(json("zhangsan", CARD, "feedback-1", "listFeedback", "keyword", "食堂")
                .getJSONObject("feedbackList").getJSONArray("datas"), "wid"));
        // A start and end time spanning one day select fb-1 only.
        assertEquals(List.of("fb-1"), values(json("zhangsan", CARD, "feedback-1", "listFeedback", "startTime", "2026-12-01 00:00:00", "endTime", "2026-12-01 23:59:59")
                .getJSONObject("feedbackList").getJSONArray("datas"), "wid"));
        // A successful submit answers with the text true; lisi's new 空调 entry then lists ahead of
        // 图书馆 among his unreplied feedback.
        assertEquals("true", ajax("lisi", null, CARD, "feedback-1", "submitFeedback", "feedbackTitle", "空调", "feedbackContent", "教室太热").getBody());
        JSONArray unreplied = json("lisi", CARD, "feedback-1", "listFeedback", "isReplied", "false").getJSONObject("feedbackList").getJSONArray("datas");
        assertEquals(List.of("空调", "图书馆"), values(unreplied, "title"));
        // Without feedbackTitle the submit fails with HTTP 500 and errcode 999 in the JSON body.
        ResponseEntity<String> refused = ajax("lisi", null, CARD, "feedback-1", "submitFeedback", "feedbackContent", "no title");
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, refused.getStatusCode());
        assertEquals("999", JSON.parseObject(refused.getBody()).getString("errcode"));
    }

    @Test
    void listsPhrasesByLanguageAndKeyword() {
        // Both zh_CN phrases come back without a keyword; 谢谢 narrows them to ph-1.
        assertEquals(2, json("zhangsan", CARD, "feedback-1", "listPhrases", "lang", "zh_CN").getJSONArray("phrasesList").size());
        assertEquals(List.of("ph-1"), values(json("zhangsan", CARD, "feedback-1", "listPhrases", "lang", "zh_CN", "keyword", "谢谢").getJSONArray("phrasesList"), "wid"));
    }

    @Test
    void searchFindsServicesButNoItemsWithoutTheLicence() {
        // Keyword 图书 finds svc-library, and the reply has no serviceItem key at all.
        JSONObject found = json("zhangsan", CARD, "feedback-1", "search", "keyword", "图书");
        assertEquals(List.of("svc-library"), values(found.getJSONArray("service"), "serviceWid"));
        assertFalse(found.containsKey("serviceItem"));
        // Card wid feedback-all finds svc-secret for 内部, so which services are searchable depends
        // on the card wid.
        assertEquals(List.of("svc-secret"), values(json("zhangsan", CARD, "feedback-all", "search", "keyword", "内部").getJSONArray("service"), "serviceWid"));
        // An empty keyword returns an empty JSON object.
        assertEquals(0, json("zhangsan", CARD, "feedback-1", "search", "keyword", "").size());
    }

    @Test
    void configDropsTheServiceItemOptionWithoutTheLicence() {
        // The posted config offers two relatedDatas options, service and serviceItem; the response
        // keeps only service.
        Map<String, Object> datas = Map.of("relatedDatas", List.of(Map.of("label", "服务", "value", "service"), Map.of("label", "事项", "value", "serviceItem")));
        Map<String, Object> body = Map.of("cardId", CARD, "cardWid", "feedback-1", "componentContainer",
                Map.of("components", List.of(Map.of("key", "feedBack", "datas", datas))));
        JSONObject component = JSON.parseObject(call("/card/config", "zhangsan", null, body).getBody()).getJSONArray("components").getJSONObject(0);
        assertEquals(List.of("service"), values(component.getJSONObject("datas").getJSONArray("relatedDatas"), "value"));
    }

    @Test
    void everyJobNeedsASignedInUser() {
        // Each method, submitFeedback included, returns a null body when no user is given; the
        // method name labels a failing assertion.
        for (String method : List.of("renderData", "listFeedback", "submitFeedback", "listPhrases", "search")) {
            assertNull(ajax(null, null, CARD, "feedback-1", method, "keyword", "图书").getBody(), method);
        }
    }
}
