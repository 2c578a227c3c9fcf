/*
 * Covers the task-centre cards: the to-do and done lists, favourite tasks, started processes,
 * per-source undone counts, the office and progress cards with their flow records, and statistics.
 * Every call goes through json or ajax as the same user unless a test passes another user or none.
 * The guest checks fix which cards answer 401 and which answer normally. The ignore test sets t2's
 * flag and then clears it, so the to-do counts stay as the other tests expect.
 */
package com.solrifen.minos.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class TaskCentreCardsTest extends PortalTestBase {

    private static final String TODO = "SYS_CARD_TODOTASKLIST";

    @Test
    void todoListPagesFiltersAndListsScenes() {
        // Three tasks on pages of two give pages 2; the first row is t3, with its createTime in
        // yyyy-MM-dd HH:mm:ss form.
        JSONObject page = json("zhangsan", TODO, "todo-1", "renderData", "pageSize", "2", "pageNum", "1");
        assertEquals(3, page.getIntValue("total"));
        assertEquals(2, page.getIntValue("pages"));
        assertEquals("t3", page.getJSONArray("datas").getJSONObject(0).getString("taskWid"));
        assertEquals("2026-12-10 08:00:00", page.getJSONArray("datas").getJSONObject(0).getString("createTime"));
        assertEquals(2, page.getJSONArray("bizScene").size());
        // Page 2 holds the one task left over.
        assertEquals(1, json("zhangsan", TODO, "todo-1", "renderData", "pageNum", "2", "pageSize", "2").getJSONArray("datas").size());
        // Each filter narrows the same three tasks: subject to 2, sceneCode to 1, startTime to 2
        // and priority to 2.
        assertEquals(2, json("zhangsan", TODO, "todo-1", "renderData", "subject", "请假").getIntValue("total"));
        assertEquals(1, json("zhangsan", TODO, "todo-1", "renderData", "sceneCode", "finance").getIntValue("total"));
        assertEquals(2, json("zhangsan", TODO, "todo-1", "renderData", "startTime", "2026-12-04").getIntValue("total"));
        assertEquals(2, json("zhangsan", TODO, "todo-1", "renderData", "priority", "1").getIntValue("total"));
    }

    @Test
    void ignoringATaskTogglesItsFlag() {
        // The ignore update answers the plain text success, and the isIgnore filter then shows t2.
        assertEquals("success", ajax("zhangsan", null, TODO, "todo-1", "updateTaskIgnoreStatus", "taskId", "t2", "isIgnore", "1").getBody());
        JSONArray ignored = json("zhangsan", TODO, "todo-1", "renderData", "isIgnore", "1").getJSONArray("datas");
        assertEquals("t2", ignored.getJSONObject(0).getString("taskWid"));
        ajax("zhangsan", null, TODO, "todo-1", "updateTaskIgnoreStatus", "taskId", "t2", "isIgnore", "0");
        // With no task ignored, datas is absent or null rather than an empty array.
        assertNull(json("zhangsan", TODO, "todo-1", "renderData", "isIgnore", "1").get("datas"));
        // A missing taskId is reported as errcode 500 inside a 2xx answer, while an unknown taskId
        // gives a 500 status with an errmsg.
        assertEquals("500", json("zhangsan", TODO, "todo-1", "updateTaskIgnoreStatus", "isIgnore", "1").getString("errcode"));
        ResponseEntity<String> unknown = ajax("zhangsan", null, TODO, "todo-1", "updateTaskIgnoreStatus", "taskId", "nope", "isIgnore", "1");
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, unknown.getStatusCode());
        assertEquals("处理异常", JSONObject.parseObject(unknown.getBody()).getString("errmsg"));
    }

    @Test
    void doneListAnswersDoneTasks() {
        JSONObject page = json("zhangsan", "SYS_CARD_DONETASKLIST", "done-1", "renderData", "status", "2");
        assertEquals(1, page.getIntValue("total"));
        assertEquals("t4", page.getJSONArray("datas").getJSONObject(0).getString("taskWid"));
    }

    @Test
    void favouriteTasksPageByColumnsAndListTheirApps() {
        JSONObject configured = json("zhangsan", "SYS_CARD_MYFAVORITE_TASK", "fav-task-1", "renderData");
        // The saved card limits the page to one task although total is 2, while a card wid with no
        // saved config returns both.
        assertEquals(1, configured.getJSONArray("datas").size());
        assertEquals(2, configured.getIntValue("total"));
        assertEquals(2, json("zhangsan", "SYS_CARD_MYFAVORITE_TASK", "unsaved", "renderData").getJSONArray("datas").size());
        assertEquals(1, json("zhangsan", "SYS_CARD_MYFAVORITE_TASK", "fav-task-1", "renderData", "appId", "hr").getIntValue("total"));
        assertEquals(2, json("zhangsan", "SYS_CARD_MYFAVORITE_TASK", "fav-task-1", "getAppList").getJSONArray("datas").size());
    }

    @Test
    void myTaskListFiltersStartedProcesses() {
        JSONObject page = json("zhangsan", "SYS_CARD_MYTASKLIST", "mine-1", "renderData", "processInstanceStatus", "2");
        assertEquals(1, page.getIntValue("total"));
        assertEquals("p2", page.getJSONArray("datas").getJSONObject(0).getString("processInstanceId"));
    }

    @Test
    void undoneCountsPerSourceCappedAt99() {
        // There is one entry per source. The first shows count 2 as a string, its earliest time
        // and a link that ends with the source wid, while the second user's count reads 99+.
        JSONArray mine = json("zhangsan", "SYS_CARD_UNDONE", "undone-1", "renderData").getJSONArray("undoneList");
        assertEquals(2, mine.size());
        assertEquals("2", mine.getJSONObject(0).getString("count"));
        assertEquals("2026-12-01 09:00:00", mine.getJSONObject(0).getString("earlyTime"));
        assertTrue(mine.getJSONObject(0).getString("url").endsWith("/taskCenter/*default/index.do?wid=src-oa#/todoClassify"));
        assertEquals("99+", json("lisi", "SYS_CARD_UNDONE", "undone-1", "renderData").getJSONArray("undoneList").getJSONObject(0).getString("count"));
    }

    @Test
    void myOfficeSearchesTracksAndTimesFlowSteps() {
        JSONObject office = json("zhangsan", "SYS_CARD_MYOFFICE", "office-1", "renderData", "searchKey", "请假").getJSONObject("myOffice");
        assertEquals(1, office.getIntValue("totalSize"));
        assertEquals(0, json("zhangsan", "SYS_CARD_MYOFFICE", "office-1", "renderData", "searchKey", "报销").getJSONObject("myOffice").getIntValue("totalSize"));
        assertEquals(1, json("zhangsan", "SYS_CARD_MYOFFICE", "office-1", "renderData", "state", "2").getJSONObject("myOffice").getIntValue("totalSize"));
        JSONArray steps = json("zhangsan", "SYS_CARD_MYOFFICE", "office-1", "flowRecord", "appId", "oa", "processInstanceId", "p1").getJSONArray("flowRecord");
        // The cost label is compared exactly, trailing space included, and the second step has no
        // cost time.
        assertEquals("1天 2小时 5秒 ", steps.getJSONObject(0).getString("costTime"));
        assertNull(steps.getJSONObject(1).getString("costTime"));
        // A guest gets an empty body from the office card.
        assertNull(ajax(null, null, "SYS_CARD_MYOFFICE", "office-1", "renderData").getBody());
    }

    @Test
    void processingProgressSearchesWithItsOwnKeyword() {
        // searchKey and state narrow the progress rows to p2, which is read from the rows inside
        // processingProgress.
        JSONObject data = json("zhangsan", "SYS_CARD_PROCESSINGPROGRESS", "progress-1", "renderData", "searchKey", "报销", "state", "2");
        assertEquals("p2", data.getJSONObject("processingProgress").getJSONArray("rows").getJSONObject(0).getString("processInstanceId"));
        assertEquals(2, json("zhangsan", "SYS_CARD_PROCESSINGPROGRESS", "progress-1", "flowRecord", "appId", "oa", "processInstanceId", "p1").getJSONArray("flowRecord").size());
    }

    @Test
    void statisticsCountsProcessesTasksAndManagedItems() {
        JSONObject data = json("zhangsan", "SYS_CARD_STATISTICS", "stat-1", "renderData");
        assertEquals(1, data.getIntValue("doing"));
        assertEquals(1, data.getIntValue("complete"));
        assertEquals(3, data.getIntValue("todo"));
        assertEquals(1, data.getIntValue("done"));
        assertEquals(2, data.getIntValue("mine"));
        assertEquals("http://127.0.0.1/items", data.getString("url"));
        assertTrue(data.getBooleanValue("taskCenterUrlIsTrue"));
    }

    @Test
    void taskCardsNeedASignedInUser() {
        assertEquals(HttpStatus.UNAUTHORIZED, ajax(null, null, TODO, "todo-1", "renderData").getStatusCode());
        assertEquals(HttpStatus.UNAUTHORIZED, ajax(null, null, "SYS_CARD_UNDONE", "undone-1", "renderData").getStatusCode());
        // Statistics does not answer 401 to a guest; it answers normally with isLogin false.
        assertEquals(false, json(null, "SYS_CARD_STATISTICS", "stat-1", "renderData").getBoolean("isLogin"));
    }
}
