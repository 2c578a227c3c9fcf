/* Back-end stand-in for the three-list service: departments, duty lists (type 0) and approval lists (any other type, by their listType) from the data file. */
package com.solrifen.minos.portal.backend;

import com.alibaba.fastjson.JSONObject;
import com.solrifen.minos.portal.PortalData;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ThreeListController {

    private final List<JSONObject> departments;
    private final List<JSONObject> dutyLists;
    private final List<JSONObject> approvalLists;

    public ThreeListController(PortalData data) {
        departments = data.records("departments", JSONObject.class);
        dutyLists = data.records("dutyLists", JSONObject.class);
        approvalLists = data.records("approvalLists", JSONObject.class);
    }

    /** The department tree, each department with the count of its own entries of the list type. */
    @PostMapping({"/coosk/itemManager/queryDeptInfosByThreeListRestful", "/casp-sim/itemManager/queryDeptInfosByThreeListRestful"})
    public Map<String, Object> deptTree(@RequestBody JSONObject body) {
        List<JSONObject> entries = entries(body.getString("type"));
        return entries == null ? error() : TaskCentreController.ok(tree(null, entries));
    }

    @PostMapping("/coosk/threeList/card/getApproveServicePageByDept")
    public Map<String, Object> approvalPage(@RequestBody JSONObject body) {
        List<JSONObject> found = approvals(body.getString("deptWid"), body.getString("searchKey"), body.getString("isOnLineApp"), body.getString("listType")).stream().map(entry -> {
            JSONObject row = new JSONObject(new LinkedHashMap<>(entry));
            if (Integer.valueOf(1).equals(body.getInteger("authorityEnabled"))) {
                List<String> users = entry.getJSONArray("userWids") == null ? null : entry.getJSONArray("userWids").toJavaList(String.class);
                row.put("isAuthorized", users == null || users.contains(body.getString("userId")) ? 1 : 0);
            }
            row.remove("userWids");
            return row;
        }).collect(Collectors.toList());
        Map<String, Object> answer = TaskCentreController.ok(null);
        answer.putAll(page("datas", found, body));
        return answer;
    }

    @PostMapping("/casp-sim/threeList/card/getDutyListByDept")
    public Map<String, Object> dutyPage(@RequestBody JSONObject body) {
        Map<String, Object> answer = TaskCentreController.ok(null);
        answer.putAll(page("data", duties(body.getString("deptWid"), body.getString("searchKey"), body.getString("isRelationServiceItem")), body));
        return answer;
    }

    /** The departments that have entries of the list type, flat, each with its count. */
    @PostMapping("/restful/jsonp/ywtb/getDeptList")
    public Map<String, Object> deptList(@RequestBody JSONObject body) {
        List<JSONObject> entries = entries(body.getString("type"));
        if (entries == null) {
            return error();
        }
        return TaskCentreController.ok(departments.stream().map(d -> withCount(d, entries)).filter(d -> d.getIntValue("count") > 0).collect(Collectors.toList()));
    }

    @PostMapping("/restful/jsonp/ywtb/getDutyListPage")
    public Map<String, Object> dutyListPage(@RequestBody JSONObject body) {
        return TaskCentreController.ok(page("rows", duties(body.getString("deptId"), body.getString("searchKey"), body.getString("isRelationServiceItem")), body));
    }

    @PostMapping("/restful/jsonp/ywtb/getApproveSerivcePage")
    public Map<String, Object> approveServicePage(@RequestBody JSONObject body) {
        List<JSONObject> found = approvals(body.getString("deptId"), body.getString("searchKey"), body.getString("isOnLineApp"), body.getString("listType"));
        return TaskCentreController.ok(page("rows", found, body));
    }

    /** Type "0" is the duty lists, any other the approval lists of that listType; no type is an error. */
    private List<JSONObject> entries(String type) {
        return type == null ? null : "0".equals(type) ? dutyLists
                : approvalLists.stream().filter(e -> type.equals(e.getString("listType"))).collect(Collectors.toList());
    }

    private List<JSONObject> tree(String parentWid, List<JSONObject> entries) {
        return departments.stream().filter(d -> Objects.equals(parentWid, d.getString("parentWid"))).map(d -> {
            JSONObject node = withCount(d, entries);
            List<JSONObject> children = tree(d.getString("deptWid"), entries);
            node.put("children", children.isEmpty() ? null : children);
            return node;
        }).collect(Collectors.toList());
    }

    private static JSONObject withCount(JSONObject dept, List<JSONObject> entries) {
        JSONObject node = new JSONObject(new LinkedHashMap<>(dept));
        node.put("count", entries.stream().filter(e -> dept.getString("deptWid").equals(deptOf(e))).count());
        return node;
    }

    /** Search key on the list name; "1" for online keeps online lists only; a list type keeps lists of that type only. */
    private List<JSONObject> approvals(String deptWid, String searchKey, String online, String listType) {
        return approvalLists.stream().filter(e -> Objects.equals(deptWid, deptOf(e)))
                .filter(e -> listType == null || listType.equals(e.getString("listType")))
                .filter(e -> Paging.contains(e.getString("listName"), searchKey))
                .filter(e -> !"1".equals(online) || Integer.valueOf(1).equals(e.getInteger("isOnline"))).collect(Collectors.toList());
    }

    /** Search key on the duty or the station; "1" keeps duties with linked service items only. */
    private List<JSONObject> duties(String deptWid, String searchKey, String related) {
        return dutyLists.stream().filter(e -> Objects.equals(deptWid, deptOf(e)))
                .filter(e -> Paging.contains(e.getString("dutyContent"), searchKey) || Paging.contains(e.getString("stationName"), searchKey))
                .filter(e -> !"1".equals(related) || (e.getJSONArray("serviceItemList") != null && !e.getJSONArray("serviceItemList").isEmpty()))
                .collect(Collectors.toList());
    }

    /** Duty lists name their department deptWid, approval lists deptId. */
    private static String deptOf(JSONObject entry) {
        return entry.containsKey("deptWid") ? entry.getString("deptWid") : entry.getString("deptId");
    }

    private static Map<String, Object> page(String key, List<JSONObject> found, JSONObject body) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put(key, Paging.page(found, body.getInteger("pageNumber"), body.getInteger("pageSize")));
        page.put("pageNumber", body.getInteger("pageNumber"));
        page.put("pageSize", body.getInteger("pageSize"));
        page.put("totalSize", found.size());
        page.put("total", found.size());
        return page;
    }

    private static Map<String, Object> error() {
        return Map.of("errcode", "1", "errmsg", "no list type");
    }
}
