package com.solrifen.amp.card.sys.statistics.plugin;

import com.alibaba.fastjson.JSON;
import com.solrifen.amp.card.sys.statistics.model.GetMyProcessCountResponse;
import com.solrifen.amp.card.sys.statistics.model.GetTaskTodoAndDoneCountRespone;
import com.solrifen.amp.card.sys.statistics.model.QueryManageItemResponse;
import com.solrifen.amp.card.sys.statistics.model.RunningAndCompleteModel;
import com.solrifen.amp.card.sys.statistics.model.TaskTodoAndDoneModel;
import com.solrifen.amp.card.sys.statistics.model.UserIdRequest;
import com.solrifen.amp.card.sys.statistics.model.WidRequest;
import com.solrifen.minos.casp.portal.common.resttemplate.RestTemplateUtils;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.service.impl.SystemConfigService;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpEntity;

@MinosSPI
public class StatisticsPlugin extends AbstractCard {
    private static final Logger logger = LogManager.getLogger(StatisticsPlugin.class);
    @Override
    public String getCardId() {
        return "SYS_CARD_STATISTICS";
    }
    
    /**
     * Nothing to release: the plugin keeps no state besides the static logger.
     */
    @Override
    public void destroy() {
    }
    @Override
    public Object execDispatcher(CardAjaxRequest request) {
        Object obj = null;
        // Any method name other than renderData falls through and returns null.
        switch (request.getMethod()) {
            case "renderData":
                obj = this.renderData(request);
                break;
        }
        return obj;
    }
    /**
     * 渲染我的流程
     *
     * @param request　CardAjaxRequest
     * @return Object
     */
    private Map<String, Object> renderData(CardAjaxRequest request) {
        Map<String, Object> result = new HashMap<String, Object>();
        UserUtil userUtil = ApplicationContextUtil.get(UserUtil.class);
        UserInfo user = userUtil.getCurrentUser();
        // Without a current user only isLogin=false is returned, and no remote call is made.
        if (null == user) {
            logger.debug("我发起的任务列表出错：用户获取失败！");
            result.put("isLogin", false);
            return result;
        }
        // This entity carries only the user account, stored in the userId field, and is reused for
        // both task-center calls.
        UserIdRequest userIdRequest = getUserIdRequest(user);
        HttpEntity<UserIdRequest> entity =  new HttpEntity<UserIdRequest>(userIdRequest);
        boolean taskCenterUrlIsTrue = true;
        SystemConfigService systemConfigService = ApplicationContextUtil.get(SystemConfigService.class);
        String taskCenterUrl = systemConfigService.getSystemConfigValue("taskcenter_url");
        // An empty value only clears the flag; both task-center calls below still run and build
        // their URLs from it, and any exception they throw is caught.
        if (StringUtil.isEmpty(taskCenterUrl)) {
            taskCenterUrlIsTrue = false;
        }
        // Stays null if the call throws, which the check below handles the same way as a missing
        // body.
        GetMyProcessCountResponse getMyProcessCountResponse = null;
        logger.debug("调用我发起的数量接口参数：" + userIdRequest);
        try {
            getMyProcessCountResponse = RestTemplateUtils.post(taskCenterUrl+"/taskCenter/task/getMyProcessCount.do",entity, GetMyProcessCountResponse.class).getBody();
            logger.debug("调用我发起的数量接口查询接口成功，返回结果："+getMyProcessCountResponse);
        } catch (Exception e) {
            logger.error("调用我发起的数量接口查询接口失败，错误原因："+e);
        }
        int runningCount = 0;
        int completeCount = 0;
        // A null body or null data leaves both counts at 0 and clears the flag; for example, a
        // thrown call gives doing=0, complete=0 and taskCenterUrlIsTrue=false.
        if (null != getMyProcessCountResponse && null != getMyProcessCountResponse.getData()) {
        	RunningAndCompleteModel runningAndCompleteModel = getMyProcessCountResponse.getData();
        	runningCount = runningAndCompleteModel.getRunningCount();
        	completeCount = runningAndCompleteModel.getCompleteCount();
        } else {
            taskCenterUrlIsTrue = false;
        }
        
        // 请求获取待办，已办的总数
        GetTaskTodoAndDoneCountRespone getTaskTodoAndDoneCountRespone = null;
        logger.debug("调用待办、已办条目接口参数："+JSON.toJSONString(userIdRequest));
        try {
        	getTaskTodoAndDoneCountRespone = RestTemplateUtils.post(taskCenterUrl+"/taskCenter/task/getTaskTodoAndDoneCount.do",entity, GetTaskTodoAndDoneCountRespone.class).getBody();
            logger.debug("调用待办、已办条目查询接口成功，返回结果："+JSON.toJSONString(getTaskTodoAndDoneCountRespone));
        } catch (Exception e) {
            logger.error("调用待办、已办条目接口查询接口失败，错误原因："+e);
        }
        int doneCount = 0;
        int todoCount = 0;
        // Same rule as the first call; the flag only ever moves from true to false, so a success
        // here cannot undo an earlier failure.
        if (null != getTaskTodoAndDoneCountRespone && null != getTaskTodoAndDoneCountRespone.getData()) {
        	TaskTodoAndDoneModel taskTodoAndDoneModel = getTaskTodoAndDoneCountRespone.getData();
        	doneCount = taskTodoAndDoneModel.getDoneCount();
        	todoCount = taskTodoAndDoneModel.getTodoCount();
        } else {
            taskCenterUrlIsTrue = false;
        }
        
        // 调用我管理的事项数量接口
        WidRequest widRequest = this.getWidRequest(user);
        // Unlike the task-center entity, this one sends the wid as userId along with the account.
        HttpEntity<WidRequest> widEntity =  new HttpEntity<WidRequest>(widRequest);
        QueryManageItemResponse queryManageItemResponse = null;
        logger.debug("调用我管理的事项接口参数："+JSON.toJSONString(widRequest));
        try {
            // Posted to a fixed path rather than taskCenterUrl, so its outcome never touches
            // taskCenterUrlIsTrue.
            queryManageItemResponse = RestTemplateUtils.post("/casp-sim/card/queryManageItem", widEntity, QueryManageItemResponse.class).getBody();
            logger.debug("调用我管理的事项接口成功，返回结果："+JSON.toJSONString(queryManageItemResponse));
        } catch (Exception e) {
            logger.error("调用我管理的事项接口查询接口失败，错误原因："+e);
        }
        // count stays 0 when the body or its count is null; url becomes whatever the body holds,
        // including null, once the body exists.
        long count = 0;
        String url = "";
        if (null != queryManageItemResponse) {
        	if (null != queryManageItemResponse.getCount()) {
        		count = queryManageItemResponse.getCount();
        	}
        	url = queryManageItemResponse.getUrl();
        }
        result.put("taskCenterUrl", taskCenterUrl);
        result.put("isLogin", true);
        result.put("doing", runningCount);
        result.put("complete", completeCount);
        result.put("done", doneCount);
        result.put("todo", todoCount);
        result.put("mine", count);
        result.put("url", url);
        result.put("taskCenterUrlIsTrue", taskCenterUrlIsTrue);
        // Read from config again on every render and returned as is.
        String taskSource = systemConfigService.getSystemConfigValue("taskSource");
		result.put("taskSource", taskSource);
        return result;
    }
    /**
     * The caller must pass a non-null user, which renderData checks before getting here.
     */
    private WidRequest getWidRequest(UserInfo user) {
    	WidRequest widRequest = new WidRequest();
    	widRequest.setUserId(user.getWid());
    	widRequest.setUserAccount(user.getUserAccount());
    	return widRequest;
    }
    
    private UserIdRequest getUserIdRequest(UserInfo user) {
    	UserIdRequest userIdRequest = new UserIdRequest();
    	userIdRequest.setUserId(user.getUserAccount());
    	return userIdRequest;
    }
    
}
