/* Back-end stand-in for the task centre's Dubbo services: to-do/done tasks, favourite tasks and started processes from the data file. */
package com.solrifen.minos.portal.backend;

import com.solrifen.casp.tdc.api.DubboApplicationService;
import com.solrifen.casp.tdc.api.DubboTdcService;
import com.solrifen.casp.tdc.model.ApplicationQueryRequest;
import com.solrifen.casp.tdc.model.DubboAppInfoModel;
import com.solrifen.casp.tdc.model.DubboBizSceneVo;
import com.solrifen.casp.tdc.model.DubboFavoriteQueryRequest;
import com.solrifen.casp.tdc.model.DubboIgnoreRequest;
import com.solrifen.casp.tdc.model.DubboModel;
import com.solrifen.casp.tdc.model.DubboPaginationResponse;
import com.solrifen.casp.tdc.model.DubboQueryRequest;
import com.solrifen.casp.tdc.model.DubboResponse;
import com.solrifen.casp.tdc.model.FavoriteTaskModel;
import com.solrifen.casp.tdc.model.ProcessInstance;
import com.solrifen.casp.tdc.model.Task;
import com.solrifen.minos.portal.PortalData;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import lombok.Data;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class TaskCentre implements DubboTdcService, DubboApplicationService {

    private final List<Task> tasks;
    private final List<FavoriteTaskModel> favoriteTasks;
    private final List<DubboBizSceneVo> bizScenes;
    private final List<ProcessRecord> processes;

    public TaskCentre(PortalData data) {
        tasks = data.records("tasks", Task.class);
        favoriteTasks = data.records("favoriteTasks", FavoriteTaskModel.class);
        bizScenes = data.records("bizScenes", DubboBizSceneVo.class);
        processes = data.records("processes", ProcessRecord.class);
    }

    public List<Task> tasksOf(String userId, int type) {
        return tasks.stream().filter(t -> Objects.equals(userId, t.getUserId()) && Objects.equals(type, t.getType())).collect(Collectors.toList());
    }

    public List<ProcessRecord> processesOf(String userId) {
        return processes.stream().filter(p -> Objects.equals(userId, p.getUserId())).collect(Collectors.toList());
    }

    @Override
    public synchronized DubboPaginationResponse<List<Task>> queryTaskList(DubboQueryRequest request) {
        List<Task> found = tasksOf(request.getUserId(), request.getType()).stream()
                .filter(t -> Paging.contains(t.getSubject(), request.getSubject()))
                .filter(equalsIfSet(request.getBizSceneCode(), Task::getBizSceneCode))
                .filter(equalsIfSet(request.getStatus(), Task::getStatus))
                .filter(equalsIfSet(request.getTaskType(), Task::getTaskType))
                .filter(equalsIfSet(request.getPriority(), Task::getPriority))
                .filter(equalsIfSet(request.getIsExpire(), Task::getIsExpire))
                .filter(equalsIfSet(request.getIsIgnore(), Task::getIsIgnore))
                .filter(t -> within(t.getCreateTime(), request.getStartTime(), request.getEndTime()))
                .sorted(Comparator.comparing(Task::getCreateTime, Comparator.nullsLast(Comparator.reverseOrder())))
                .map(t -> copy(t, new Task())).collect(Collectors.toList());
        return page(found, request.getPageNumber(), request.getPageSize());
    }

    @Override
    public DubboResponse<List<DubboBizSceneVo>> queryBizScene(String userId, Integer type) {
        List<String> codes = tasksOf(userId, type).stream().map(Task::getBizSceneCode).distinct().toList();
        return ok(bizScenes.stream().filter(s -> codes.contains(s.getSceneCode())).collect(Collectors.toList()));
    }

    @Override
    public synchronized DubboModel updateTaskIgnoreStatus(DubboIgnoreRequest request) {
        DubboModel model = new DubboModel();
        Task task = tasks.stream().filter(t -> Objects.equals(request.getUserId(), t.getUserId()) && Objects.equals(request.getTaskWid(), t.getTaskWid()))
                .findFirst().orElse(null);
        if (task == null) {
            model.setErrcode("404");
            model.setErrmsg("unknown task");
            return model;
        }
        task.setIsIgnore(request.getIsIgnore());
        model.setErrcode("0");
        return model;
    }

    @Override
    public DubboPaginationResponse<List<FavoriteTaskModel>> queryFavoriteTaskList(DubboFavoriteQueryRequest request) {
        List<FavoriteTaskModel> found = favoriteTasks.stream().filter(t -> Objects.equals(request.getUserId(), t.getUserId()))
                .filter(t -> Paging.contains(t.getSubject(), request.getSubject()))
                .filter(equalsIfSet(request.getType(), FavoriteTaskModel::getType))
                .filter(equalsIfSet(request.getAppId(), FavoriteTaskModel::getAppId))
                .collect(Collectors.toList());
        return page(found, request.getPageNumber(), request.getPageSize());
    }

    @Override
    public DubboResponse<List<DubboAppInfoModel>> queryAppListForFavoriteCard(DubboFavoriteQueryRequest request) {
        return ok(favoriteTasks.stream().filter(t -> Objects.equals(request.getUserId(), t.getUserId()))
                .map(t -> {
                    DubboAppInfoModel app = new DubboAppInfoModel();
                    app.setAppId(t.getAppId());
                    app.setAppName(t.getAppName());
                    return app;
                }).distinct().collect(Collectors.toList()));
    }

    @Override
    public DubboPaginationResponse<List<ProcessInstance>> queryApplicationList(ApplicationQueryRequest request) {
        List<ProcessInstance> found = processesOf(request.getUserId()).stream()
                .filter(p -> Paging.contains(p.getSubject(), request.getSubject()))
                .filter(equalsIfSet(request.getStatus(), ProcessRecord::getStatus))
                .filter(p -> within(parse(p.getStartTime(), false), request.getStartTime(), request.getEndTime()))
                .map(p -> copy(p, new ProcessInstance())).collect(Collectors.toList());
        return page(found, request.getPageNumber(), request.getPageSize());
    }

    private static <T> Predicate<T> equalsIfSet(Object wanted, java.util.function.Function<T, Object> field) {
        return t -> wanted == null || Objects.equals(String.valueOf(wanted), String.valueOf(field.apply(t)));
    }

    private static boolean within(LocalDateTime time, String start, String end) {
        return (start == null || (time != null && !time.isBefore(parse(start, false))))
                && (end == null || (time != null && !time.isAfter(parse(end, true))));
    }

    /** "yyyy-MM-dd" (the day's start, or its end) or "yyyy-MM-dd HH:mm:ss". */
    static LocalDateTime parse(String text, boolean endOfDay) {
        if (text == null) {
            return null;
        }
        if (text.length() == 10) {
            LocalDate day = LocalDate.parse(text);
            return endOfDay ? day.atTime(23, 59, 59) : day.atStartOfDay();
        }
        return LocalDateTime.parse(text, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static <T> T copy(Object source, T target) {
        BeanUtils.copyProperties(source, target);
        return target;
    }

    private static <T> DubboPaginationResponse<List<T>> page(List<T> found, Integer number, Integer size) {
        DubboPaginationResponse<List<T>> response = new DubboPaginationResponse<>();
        response.setErrcode("0");
        response.setDatas(Paging.page(found, number, size));
        response.setPageNumber(number);
        response.setPageSize(size);
        response.setTotal((long) found.size());
        response.setPages(Paging.pages(found.size(), size));
        return response;
    }

    private static <T> DubboResponse<T> ok(T data) {
        DubboResponse<T> response = new DubboResponse<>();
        response.setErrcode("0");
        response.setData(data);
        return response;
    }

    /** A process a user started, with its current node and status ("1" running, "2" completed). */
    @Data
    public static class ProcessRecord {
        private String processInstanceId;
        private String userId;
        private String appId;
        private String appName;
        private String subject;
        private String nodeName;
        private String bizDomain;
        private String startTime;
        private String endTime;
        private String status;
        private String processInstanceFormView;
        private String processInstanceRecordUrl;
    }
}
