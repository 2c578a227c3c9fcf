/*
 * Covers the approval, duty and three-list cards, which all read one department tree and its list
 * rows. The approval and duty cards answer with department trees that hold only departments with
 * rows, and with pages of rows filtered by search key, online flag or linked items. The
 * authorisation flags depend on the user and on whether the card has saved config. The three-list
 * card wraps each answer as JSON text in a data field, so every result is parsed a second time.
 */
package com.solrifen.minos.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class ThreeListCardsTest extends PortalTestBase {

    private static final String APPROVAL = "SYS_CARD_APPROVALLIST";
    private static final String DUTY = "SYS_CARD_DUTYLIST";
    private static final String LIST = "SYS_CARD_THREELIST";

    @Test
    void approvalDepartmentsArePrunedOfEmptyOnes() {
        JSONObject data = json("zhangsan", APPROVAL, "approval-1", "getDeptList");
        JSONArray depts = data.getJSONArray("dutyDeptInfoList");
        // dept-b is not in the tree; dept-a has a count of 2 and an empty children list.
        assertEquals(List.of("dept-a", "dept-c"), values(depts, "deptWid"));
        assertEquals(2, depts.getJSONObject(0).getIntValue("count"));
        assertEquals(0, depts.getJSONObject(0).getJSONArray("children").size());
        assertEquals(1, data.getJSONObject("configInfo").getIntValue("authorityEnabled"));
        // renderData answers an empty object for this card, and getMarkNumber answers a bare 0.
        assertEquals(0, json("zhangsan", APPROVAL, "approval-1", "renderData").size());
        assertEquals("0", ajax("zhangsan", null, APPROVAL, "approval-1", "getMarkNumber").getBody());
    }

    @Test
    void approvalListsAreSearchedPagedAndAuthorised() {
        // On pages of one row, totalSize still counts both rows of dept-a; isAuthorized is 0 for
        // this user and 1 for the second user.
        JSONObject page = json("zhangsan", APPROVAL, "approval-1", "getApprovalListByDept", "deptWid", "dept-a", "pageNumber", "1", "pageSize", "1");
        assertEquals(2, page.getIntValue("totalSize"));
        assertEquals(1, page.getJSONArray("approveListData").size());
        assertEquals(0, page.getJSONArray("approveListData").getJSONObject(0).getIntValue("isAuthorized"));
        assertEquals(1, json("lisi", APPROVAL, "approval-1", "getApprovalListByDept", "deptWid", "dept-a", "pageNumber", "1", "pageSize", "1")
                .getJSONArray("approveListData").getJSONObject(0).getIntValue("isAuthorized"));
        assertEquals(List.of("ap-2"), values(json("zhangsan", APPROVAL, "approval-1", "getApprovalListByDept", "deptWid", "dept-a",
                "searchKey", "成绩", "pageNumber", "1", "pageSize", "10").getJSONArray("approveListData"), "wid"));
        assertEquals(List.of("ap-1"), values(json("zhangsan", APPROVAL, "approval-1", "getApprovalListByDept", "deptWid", "dept-a",
                "isOnLineApp", "1", "pageNumber", "1", "pageSize", "10").getJSONArray("approveListData"), "wid"));
        assertEquals(0, json("zhangsan", APPROVAL, "approval-1", "getApprovalListByDept", "deptWid", "dept-b", "pageNumber", "1", "pageSize", "10").getIntValue("totalSize"));
        // Without deptWid no rows come back, and approveListData is absent.
        assertNull(json("zhangsan", APPROVAL, "approval-1", "getApprovalListByDept", "pageNumber", "1").get("approveListData"));
        // A card wid with no saved config still lists the rows, but each row lacks isAuthorized.
        JSONObject unsaved = json("zhangsan", APPROVAL, "approval-none", "getApprovalListByDept", "deptWid", "dept-a", "pageNumber", "1", "pageSize", "10");
        assertEquals(2, unsaved.getIntValue("totalSize"));
        assertNull(unsaved.getJSONArray("approveListData").getJSONObject(0).get("isAuthorized"));
    }

    @Test
    void dutyDepartmentsAndListsWithTheirItems() {
        JSONArray depts = json("zhangsan", DUTY, "duty-1", "getDeptList").getJSONArray("dutyDeptInfoList");
        assertEquals(List.of("dept-a"), values(depts, "deptWid"));
        assertEquals(List.of("dept-a1"), values(depts.getJSONObject(0).getJSONArray("children"), "deptWid"));
        JSONObject page = json("zhangsan", DUTY, "duty-1", "getDutyListByDept", "deptWid", "dept-a", "pageNumber", "1", "pageSize", "10");
        assertEquals(2, page.getIntValue("totalSize"));
        assertEquals(List.of("du-2"), values(json("zhangsan", DUTY, "duty-1", "getDutyListByDept", "deptWid", "dept-a",
                "searchKey", "考务", "pageNumber", "1", "pageSize", "10").getJSONArray("dutyListData"), "wid"));
        // With isRelationServiceItem 1, each row carries a serviceItemList, and the first row's
        // first item is checked by name.
        JSONArray linked = json("zhangsan", DUTY, "duty-1", "getDutyListByDept", "deptWid", "dept-a", "isRelationServiceItem", "1",
                "pageNumber", "1", "pageSize", "10").getJSONArray("dutyListData");
        assertEquals("学位证明", linked.getJSONObject(0).getJSONArray("serviceItemList").getJSONObject(0).getString("itemName"));
        assertEquals(0, json("zhangsan", DUTY, "duty-1", "renderData").size());
    }

    @Test
    void threeListCardFiltersDepartmentsAndPagesLists() {
        // type selects the list: 2 with a search value finds dept-c, 0 gives dept-a and its child
        // as a flat list, 1 gives dept-b, and the unknown 9 gives an empty array.
        JSONArray found = JSON.parseArray(json("zhangsan", LIST, "list-1", "getDeptList", "type", "2", "searchValue", "后勤").getString("data"));
        assertEquals(List.of("dept-c"), values(found, "deptWid"));
        assertEquals(List.of("dept-a", "dept-a1"), values(JSON.parseArray(json("zhangsan", LIST, "list-1", "getDeptList", "type", "0").getString("data")), "deptWid"));
        // Three-list paging takes deptId rather than deptWid, and total is 2 over a page size of
        // 1.
        JSONObject duties = JSON.parseObject(json("zhangsan", LIST, "list-1", "getDutyListPage", "deptId", "dept-a", "pageNumber", "1", "pageSize", "1").getString("data"));
        assertEquals(2, duties.getIntValue("total"));
        assertEquals(1, duties.getJSONArray("rows").size());
        // listType 2 with isOnLineApp 1 leaves only ap-1, the same row that the approval card's
        // online filter returns.
        JSONObject approvals = JSON.parseObject(json("zhangsan", LIST, "list-1", "getApproveSerivcePage", "deptId", "dept-a", "listType", "2",
                "isOnLineApp", "1", "pageNumber", "1", "pageSize", "10").getString("data"));
        assertEquals(List.of("ap-1"), values(approvals.getJSONArray("rows"), "wid"));
        assertEquals(List.of("dept-b"), values(JSON.parseArray(json("zhangsan", LIST, "list-1", "getDeptList", "type", "1").getString("data")), "deptWid"));
        assertEquals(0, JSON.parseArray(json("zhangsan", LIST, "list-1", "getDeptList", "type", "9").getString("data")).size());
        // With no type at all, the call fails with a 500 status whose body mentions no list type.
        ResponseEntity<String> failed = ajax("zhangsan", null, LIST, "list-1", "getDeptList");
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, failed.getStatusCode());
        assertTrue(failed.getBody().contains("no list type"));
        // edit answers with an empty body.
        assertNull(ajax("zhangsan", null, LIST, "list-1", "edit").getBody());
    }
}
