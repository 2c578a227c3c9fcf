/*
 * Serves a portal card that lists the signed-in user's office items and shows the flow history of
 * one process instance, both fetched from a remote task center. execDispatcher checks the login
 * and then routes by method name. renderData posts a paged query and adds the stored card
 * configuration and a task source setting. flowRecord posts a history query and fills each
 * record's elapsed time through dealCostTime and calcCostTimeByDate. Both remote calls read the
 * base address from system configuration on every request, log transport failures and accept only
 * error code "0", so a failed call yields a null entry.
 */
package com.solrifen.amp.card.sys.myoffice.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrifen.amp.card.sys.myoffice.model.ConfigInfo;
import com.solrifen.amp.card.sys.myoffice.model.FlowRecord;
import com.solrifen.amp.card.sys.myoffice.model.FlowRecordRequest;
import com.solrifen.amp.card.sys.myoffice.model.FlowRecordResponse;
import com.solrifen.amp.card.sys.myoffice.model.MyOffice;
import com.solrifen.amp.card.sys.myoffice.model.MyOfficeRequest;
import com.solrifen.amp.card.sys.myoffice.model.MyOfficeResponse;
import com.solrifen.minos.casp.portal.common.resttemplate.RestTemplateUtils;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.service.impl.SystemConfigService;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;

@MinosSPI
public class MyOfficeCard extends AbstractCard {

    private static final Logger logger = LoggerFactory.getLogger(MyOfficeCard.class);

    /**
     * Key of the system setting that holds the task center base address; both remote paths are
     * appended to its value.
     */
    private static final String TASKCENTER_URL = "taskcenter_url";

    /**
     * 我的办公插件id
     */
    @Override
    public String getCardId() {
        return "SYS_CARD_MYOFFICE";
    }

    /**
     * 插件销毁执行方法
     */
    @Override
    public void destroy() {
        logger.info("destroy..");
    }

    /**
     * 插件数据渲染
     */
    @Override
    public Object execDispatcher(CardAjaxRequest request) {
        // Stays null for users who are not logged in and for any method name not listed below, so
        // those requests get a null result.
        Object result = null;
        
        // 判断未登录用户
        if (!checkLogin()) {
            return result;
        }

        switch (request.getMethod()) {
            case "renderData": {
                result = renderData(request);
                break;
            }
            //流转记录
            case "flowRecord": {
                result = flowRecord(request);
                break;
            }
            // 返回待办事项数量[我的办公插件数量，返回0即可]
            case "getMarkNumber": {
                // This card keeps no pending count, so it always reports zero.
                result = 0;
                break;
            }
        }
        return result;
    }

    /**
     * 流转记录
     * @param request
     * @return
     */
    private Object flowRecord(CardAjaxRequest request) {
        Map<String, Object> data = new HashMap<String, Object>();
        // 创建userUtil工具类----获取当前登录用户的信息
        UserUtil userUtil = ApplicationContextUtil.get(UserUtil.class);
        // 获取当前用户信息
        UserInfo user = userUtil.getCurrentUser();
        // 创建接口请求参数类
        FlowRecordRequest flowRecordRequest = new FlowRecordRequest();
        // 设置当前用户id
        flowRecordRequest.setUserId(user.getUserAccount());
        // 应用id
        String appId = request.getParam().get("appId");
        // 流程实例id
        String processInstanceId = request.getParam().get("processInstanceId");
        // Without both ids no remote call is made, and the result still carries the flowRecord
        // key, set to null.
        if (StringUtil.isEmpty(appId) || StringUtil.isEmpty(processInstanceId)) {
            data.put("flowRecord", null);
            return data;
        }
        flowRecordRequest.setAppId(appId);
        flowRecordRequest.setProcessInstanceId(processInstanceId);
        HttpEntity<FlowRecordRequest> entity = new HttpEntity<FlowRecordRequest>(flowRecordRequest);
        // 获取办事大厅链接地址
        String taskCenterUrl = ApplicationContextUtil.get(SystemConfigService.class)
                .getSystemConfigValue(TASKCENTER_URL);
        // 流转记录返回值
        FlowRecordResponse response = null;
        // Stays null unless the call returns error code 0, so any failure is reported as a null
        // flowRecord.
        List<FlowRecord> responseData = null;
        try {
            response = RestTemplateUtils.post(taskCenterUrl + "/taskCenter/task/getFlowRecord.do",
                    entity, FlowRecordResponse.class).getBody();
        } catch (Exception e) {
            // Failures are only logged; response stays null and the method still returns its map.
            logger.error("流转记录失败,返回信息..." + e);
        }
        if (null != response && "0".equals(response.getErrcode())) {
            responseData = response.getData();
            if (CollectionUtils.isNotEmpty(responseData)) {
                // Records are updated in place, so the list put in the map carries the computed
                // cost times; a timestamp in another format throws here, outside the try, and
                // leaves the method.
                for (FlowRecord record : responseData) {
                    String costTime = dealCostTime(record);
                    record.setCostTime(costTime);
                }
            }
        }
        data.put("flowRecord", responseData);
        return data;
    }

    /**
     * 插件渲染数据方法
     */
    private Object renderData(CardAjaxRequest request) {
        Map<String, Object> data = new HashMap<String, Object>();
        // 创建userUtil工具类----获取当前登录用户的信息
        UserUtil userUtil = ApplicationContextUtil.get(UserUtil.class);
        // 获取当前用户信息
        UserInfo user = userUtil.getCurrentUser();
        // 创建接口请求参数类
        MyOfficeRequest myOfficeRequest = new MyOfficeRequest();
        // 设置当前用户id
        myOfficeRequest.setUserId(user.getUserAccount());

        // 处理分页和搜索
        if (MapUtils.isNotEmpty(request.getParam())) {
            // 查询关键字
            String searchKey = request.getParam().get("searchKey");
            // Only reached when the parameter map is non-empty; with no parameters, keyword, state
            // and paging all stay unset, so pageNumber and pageSize go out as 0. A blank keyword
            // is left null rather than set to an empty string.
            if (StringUtil.isNotEmpty(searchKey)) {
                myOfficeRequest.setSearchKeyword(searchKey);
            }
            // 状态
            String state = request.getParam().get("state");
            if (StringUtil.isEmpty(state)) {
                state = "1";
            }
            myOfficeRequest.setState(state);
            // 当前页数
            String pageNumber = request.getParam().get("pageNumber");
            if (StringUtil.isEmpty(pageNumber)) {
                pageNumber = "1";
            }
            // Integer.valueOf throws NumberFormatException for non-numeric text, before any remote
            // call. With pageNumber and pageSize both missing, the query asks for page 1 with 10
            // rows.
            myOfficeRequest.setPageNumber(Integer.valueOf(pageNumber));
            // 每页数量
            String pageSize = request.getParam().get("pageSize");
            if (StringUtil.isEmpty(pageSize)) {
                pageSize = "10";
            }
            myOfficeRequest.setPageSize(Integer.valueOf(pageSize));
        }
        HttpEntity<MyOfficeRequest> entity = new HttpEntity<MyOfficeRequest>(myOfficeRequest);
        // 获取办事大厅链接地址
        String taskCenterUrl = ApplicationContextUtil.get(SystemConfigService.class)
                .getSystemConfigValue(TASKCENTER_URL);
        // 我的办公返回值
        MyOfficeResponse response = null;
        // Null unless the call returns error code 0; the map then holds a null myOffice while
        // config and taskSource are still filled.
        MyOffice myOffice = null;
        try {
            response = RestTemplateUtils
                    .post(taskCenterUrl + "/taskCenter/task/queryProcessTrack.do", entity,
                            MyOfficeResponse.class)
                    .getBody();
        } catch (Exception e) {
            logger.error("我的办件接口返回失败,返回信息..." + e);
        }
        if (null != response && "0".equals(response.getErrcode())) {
            myOffice = response.getData();
        }
        data.put("myOffice", myOffice);
        // Config is read even when the remote call failed, so the stored card settings are
        // returned in every case.
        data.put("config", getConfig(request));
        // 配置里的任务来源类型
        String taskSource = ApplicationContextUtil.get(SystemConfigService.class)
                .getSystemConfigValue("taskSource");
        data.put("taskSource", taskSource);
        return data;
    }

    /**
     * 获取配置信息
     * 
     * @param request
     * @return
     */
    private ConfigInfo getConfig(CardAjaxRequest request) {
        CardUtil cardUtil = ApplicationContextUtil.get(CardUtil.class);
        String configInfo = cardUtil.getCardConfigByCardWid(request.getCardWid(),
                request.getCardId());
        if (StringUtils.isNotEmpty(configInfo)) {
            // If the stored text is a quoted JSON string, parsing unwraps it to the inner text; if
            // it is already an object, toString writes it back as JSON. Either way parseObject
            // receives object text.
            configInfo = JSON.parse(configInfo).toString();
        }
        ConfigInfo config = JSONObject.parseObject(configInfo, ConfigInfo.class);
        // Falling back to an empty object means callers never get null; refreshRate is then null.
        if (null == config) {
            config = new ConfigInfo();
        }
        return config;
    }

    /**
     * 计算流程耗时
     * @param record
     * @return
     */
    private String dealCostTime(FlowRecord record) {
        if (StringUtil.isEmpty(record.getCreatedOn())
                || StringUtil.isEmpty(record.getEndOn())) {
            return null;
        }
        return calcCostTimeByDate(record.getCreatedOn(), record.getEndOn());
    }
    
    /**
     * Splits the span into whole days, hours, minutes and seconds, and joins the non-zero parts
     * with their unit suffixes, each followed by a space.
     */
    public String calcCostTimeByDate(String startTime, String endTime) {
        String result = "";
        // Both inputs must match this pattern exactly, or LocalDateTime.parse throws
        // DateTimeParseException.
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime fromDateTime = LocalDateTime.parse(startTime, df);
        LocalDateTime toDateTime = LocalDateTime.parse(endTime, df);
        LocalDateTime tempDateTime = LocalDateTime.from(fromDateTime);

        // Each until counts only whole units, so adding them back moves tempDateTime up and leaves
        // only the remainder. For a span of 26 hours 5 seconds this gives 1 day, then 2 hours, 0
        // minutes and 5 seconds.
        long days = tempDateTime.until( toDateTime, ChronoUnit.DAYS );
        tempDateTime = tempDateTime.plusDays( days );

        long hours = tempDateTime.until( toDateTime, ChronoUnit.HOURS );
        tempDateTime = tempDateTime.plusHours( hours );

        long minutes = tempDateTime.until( toDateTime, ChronoUnit.MINUTES );
        tempDateTime = tempDateTime.plusMinutes( minutes );

        long seconds = tempDateTime.until( toDateTime, ChronoUnit.SECONDS );
        // That example yields "1天 2小时 5秒 " with a trailing space; zero parts are left out.
        result = (days > 0 ? days + "天 " : "") + (hours > 0 ? hours + "小时 " : "") 
                + (minutes > 0 ? minutes + "分钟 " : "") + (seconds > 0 ? seconds + "秒 " : "");
        // Equal times give every part 0; an end before the start gives parts of 0 or less, which
        // are all skipped too. Both cases return "0秒".
        if (StringUtil.isEmpty(result)) {
            result = "0秒";
        }
        return result;
    }

}
