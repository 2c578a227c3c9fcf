/*
 * Returns one page of the current user's tasks from a remote task service, formatted for a portal
 * card. execDispatcher routes on the request's method name, and only "renderData" yields data.
 * renderData builds a paged query from optional request parameters, fixes the query type to 2 and
 * the user to the logged-in account, then turns task timestamps into display strings. A second
 * remote call adds the user's business scenes to the same result map.
 */
package com.solrifen.amp.card.sys.donetasklist.plugin;

import com.solrifen.amp.card.sys.card.todotasklist.model.TaskRes;
import com.solrifen.casp.tdc.api.DubboTdcService;
import com.solrifen.casp.tdc.model.DubboBizSceneVo;
import com.solrifen.casp.tdc.model.DubboPaginationResponse;
import com.solrifen.casp.tdc.model.DubboQueryRequest;
import com.solrifen.casp.tdc.model.DubboResponse;
import com.solrifen.casp.tdc.model.Task;
import com.solrifen.minos.casp.portal.common.exception.NoLoginException;
import com.solrifen.minos.casp.portal.common.utils.DateUtil;
import com.solrifen.minos.casp.portal.common.utils.ObjectUtil;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardDubboUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@MinosSPI
public class DoneTaskList extends AbstractCard {


    private static final Logger logger = LogManager.getLogger(DoneTaskList.class);

    @Override
    public String getCardId() {
        return "SYS_CARD_DONETASKLIST";
    }

    @Override
    public void destroy() {

    }

    @Override
    public Object execDispatcher(CardAjaxRequest request) {

        Object result = null;

        // A method name other than "renderData" falls through the empty default and returns null,
        // while a null method name makes the String switch throw NullPointerException.
        switch(request.getMethod()) {
            case "renderData":
                result = renderData(request);
                break;
            default:
        }

        return result;
    }

    private Object renderData(CardAjaxRequest request) {
        UserUtil userService = ApplicationContextUtil.get(UserUtil.class);
        UserInfo currentUser = userService.getCurrentUser();

        // The login check runs before any parameter parsing or remote call, so anonymous requests
        // never reach the task service.
        if (null == currentUser) {
            throw new NoLoginException();
        }

        Map<String, String> param = request.getParam();
        Integer pageSize = 10;
        Integer pageNum = 1;
        DubboQueryRequest dubboQueryRequest = new DubboQueryRequest();
        if (null != param) {
            // The defaults of 10 and 1 also hold when the parameter map is null. Non-numeric text
            // makes Integer.valueOf throw NumberFormatException. For example, {"pageSize":"20"}
            // gives pageSize 20 and pageNum 1.
            pageSize = (null != param.get("pageSize")) ? Integer.valueOf(param.get("pageSize")) : 10;
            pageNum = (null != param.get("pageNum")) ? Integer.valueOf(param.get("pageNum")) : 1;
            String subject = param.get("subject");
            String startTime = param.get("startTime");
            String endTime = param.get("endTime");
            String status = param.get("status");
            String sceneCode = param.get("sceneCode");
            // Each filter is set only when non-empty, so a blank value leaves that query field
            // unset instead of sending an empty string.
            if (StringUtil.isNotEmpty(sceneCode)) {
                dubboQueryRequest.setBizSceneCode(sceneCode);
            }
            if (StringUtil.isNotEmpty(subject)) {
                dubboQueryRequest.setSubject(subject);
            }
            if (StringUtil.isNotEmpty(startTime)) {
                dubboQueryRequest.setStartTime(startTime);
            }
            if (StringUtil.isNotEmpty(endTime)) {
                dubboQueryRequest.setEndTime(endTime);
            }
            if (StringUtil.isNotEmpty(status)) {
                dubboQueryRequest.setStatus(status);
            }
        }
        // The same type value goes into both the task query and the scene query below, so changing
        // it affects both calls.
        Integer type = 2;
        dubboQueryRequest.setPageSize(pageSize);
        dubboQueryRequest.setPageNumber(pageNum);
        dubboQueryRequest.setType(type);
        dubboQueryRequest.setUserId(currentUser.getUserAccount());
        CardDubboUtil cardDubboUtil = ApplicationContextUtil.get(CardDubboUtil.class);
        DubboTdcService dubboTdcService = cardDubboUtil.getDubboTdcService();
        DubboPaginationResponse<List<Task>> taskList = null;
        // Exceptions are only logged, leaving taskList null, which the check below turns into a
        // null result.
        try {
            taskList = dubboTdcService.queryTaskList(dubboQueryRequest);
        } catch (Exception e) {
            logger.info("-------已办任务列表请求发生异常-----" + e);
        }

        Map<String,Object> map = new HashMap<>();
        // A failed call or any errcode other than "0" returns null rather than an empty map, and
        // the scene lookup is skipped.
        if (null == taskList || !"0".equals(taskList.getErrcode())) {
            return null;
        }
        List<Task> datas = taskList.getDatas();
        // With no tasks on the page, the map gets no paging keys, and at most "bizScene" is added.
        if (CollectionUtils.isNotEmpty(datas)) {
            // Each Task becomes a new TaskRes. The lambda then sets the update, create and expire
            // times as "yyyy-MM-dd HH:mm:ss" strings.
            List<TaskRes> taskRes = ObjectUtil.copyListProperties(datas, TaskRes::new, (task, taskRe) -> {
                // 将出入参的时间戳格式转换
                taskRe.setUpdateTime(DateUtil.getStrFromDate(DateUtil.asDate(task.getUpdateTime()), "yyyy-MM-dd HH:mm:ss"));
                taskRe.setCreateTime(DateUtil.getStrFromDate(DateUtil.asDate(task.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
                taskRe.setExpireTime(DateUtil.getStrFromDate(DateUtil.asDate(task.getExpireTime()), "yyyy-MM-dd HH:mm:ss"));
            });

            map.put("pageNumber", taskList.getPageNumber());
            map.put("pages", taskList.getPages());
            map.put("pageSize", taskList.getPageSize());
            map.put("total",taskList.getTotal());
            map.put("datas",taskRes);
        }
        //查该用户下的业务场景
        DubboResponse<List<DubboBizSceneVo>> list = null;
        // A scene lookup failure does not discard the task page. The map is returned without
        // "bizScene".
        try {
            list = dubboTdcService.queryBizScene(currentUser.getUserAccount(), type);
        } catch (Exception e) {
            logger.info("-------待办任务列表查询业务场景请求发生异常-----" + e);
        }
        if (null != list && "0".equals(list.getErrcode())) {
            map.put("bizScene", list.getData());
        }
        return map;
    }
}
