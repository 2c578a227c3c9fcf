/* Back-end stand-in for the task centre's REST endpoints and the item manager's count of managed items. */
package com.solrifen.minos.portal.backend;

import com.alibaba.fastjson.JSONObject;
import com.solrifen.casp.tdc.model.Task;
import com.solrifen.minos.casp.portal.service.impl.SystemConfigService;
import com.solrifen.minos.portal.PortalData;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import lombok.Data;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TaskCentreController {

    private final TaskCentre taskCentre;
    private final SystemConfigService systemConfig;
    private final List<BusinessSource> sources;
    private final List<JSONObject> flowRecords;
    private final List<JSONObject> managedItems;

    public TaskCentreController(TaskCentre taskCentre, SystemConfigService systemConfig, PortalData data) {
        this.taskCentre = taskCentre;
        this.systemConfig = systemConfig;
        sources = data.records("businessSources", BusinessSource.class);
        flowRecords = data.records("flowRecords", JSONObject.class);
        managedItems = data.records("managedItems", JSONObject.class);
    }

    /** The user's pending tasks counted per business source, with the earliest creation time. */
    @PostMapping("/taskCenter/task/getTaskCountByBusinessSourceForSeu.do")
    public Map<String, Object> countBySource(@RequestBody JSONObject body) {
        List<Task> pending = taskCentre.tasksOf(body.getString("userId"), 1);
        List<Map<String, Object>> data = sources.stream().map(source -> {
            List<Task> own = pending.stream().filter(t -> Objects.equals(source.getWid(), t.getBusinessSource())).toList();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("WID", source.getWid());
            row.put("SOURCE_NAME", source.getSourceName());
            row.put("ORDER_NUM", source.getOrderNum());
            row.put("COUNT", own.size());
            own.stream().map(Task::getCreateTime).filter(Objects::nonNull).min(Comparator.naturalOrder())
                    .ifPresent(t -> row.put("EARLY_TIME", t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
            return row;
        }).filter(row -> (int) row.get("COUNT") > 0).collect(Collectors.toList());
        return ok(data);
    }

    /** The user's processes, keyword on the subject (either spelling), state, paged. */
    @PostMapping("/taskCenter/task/queryProcessTrack.do")
    public Map<String, Object> processTrack(@RequestBody JSONObject body) {
        String keyword = body.getString("searchKeyword") != null ? body.getString("searchKeyword") : body.getString("searchkeyword");
        String state = body.getString("state");
        List<Map<String, Object>> rows = taskCentre.processesOf(body.getString("userId")).stream()
                .filter(p -> Paging.contains(p.getSubject(), keyword) && (state == null || state.equals(p.getStatus())))
                .map(p -> {
                    JSONObject row = (JSONObject) JSONObject.toJSON(p);
                    row.put("processInstanceStatus", p.getStatus());
                    return (Map<String, Object>) row;
                }).collect(Collectors.toList());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageSize", String.valueOf(body.getIntValue("pageSize")));
        page.put("pageNumber", body.getIntValue("pageNumber"));
        page.put("totalSize", rows.size());
        page.put("rows", Paging.page(rows, body.getInteger("pageNumber"), body.getInteger("pageSize")));
        return ok(page);
    }

    @PostMapping("/taskCenter/task/getFlowRecord.do")
    public Map<String, Object> flowRecord(@RequestBody JSONObject body) {
        return ok(flowRecords.stream().filter(r -> Objects.equals(body.getString("processInstanceId"), r.getString("processInstanceId"))
                && Objects.equals(body.getString("appId"), r.getString("appId"))).collect(Collectors.toList()));
    }

    @PostMapping("/taskCenter/task/getMyProcessCount.do")
    public Map<String, Object> myProcessCount(@RequestBody JSONObject body) {
        List<TaskCentre.ProcessRecord> own = taskCentre.processesOf(body.getString("userId"));
        return ok(Map.of("runningCount", own.stream().filter(p -> "1".equals(p.getStatus())).count(),
                "completeCount", own.stream().filter(p -> "2".equals(p.getStatus())).count()));
    }

    @PostMapping("/taskCenter/task/getTaskTodoAndDoneCount.do")
    public Map<String, Object> todoAndDoneCount(@RequestBody JSONObject body) {
        String userId = body.getString("userId");
        return ok(Map.of("todoCount", taskCentre.tasksOf(userId, 1).size(), "doneCount", taskCentre.tasksOf(userId, 2).size()));
    }

    @PostMapping("/casp-sim/card/queryManageItem")
    public Map<String, Object> manageItem(@RequestBody JSONObject body) {
        Map<String, Object> answer = new LinkedHashMap<>(ok(null));
        answer.put("count", managedItems.stream().filter(i -> Objects.equals(body.getString("userId"), i.getString("userWid"))).count());
        answer.put("url", systemConfig.getSystemConfigValue("manageItemUrl"));
        return answer;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errcode", "0");
        answer.put("errmsg", "success");
        answer.put("data", data);
        return answer;
    }

    @Data
    public static class BusinessSource {
        private String wid;
        private String sourceName;
        private Integer orderNum;
    }
}
