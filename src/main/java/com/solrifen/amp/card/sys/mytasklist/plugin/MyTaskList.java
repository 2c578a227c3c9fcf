/*
 * Serves a portal card that lists the current user's applications. execDispatcher routes the
 * "renderData" method to renderData, which requires a logged-in user. It builds an
 * ApplicationQueryRequest from optional filter and paging parameters, calls the Dubbo application
 * service and logs the request and response as JSON. The service response is returned only when
 * its errcode is "0"; otherwise the card returns null.
 */
package com.solrifen.amp.card.sys.mytasklist.plugin;

import com.alibaba.fastjson.JSON;
import com.solrifen.casp.tdc.api.DubboApplicationService;
import com.solrifen.casp.tdc.model.ApplicationQueryRequest;
import com.solrifen.casp.tdc.model.DubboPaginationResponse;
import com.solrifen.casp.tdc.model.ProcessInstance;
import com.solrifen.minos.casp.portal.common.exception.NoLoginException;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardDubboUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@MinosSPI
public class MyTaskList extends AbstractCard {
    private static final Logger logger = LogManager.getLogger(MyTaskList.class);

    @Override
    public String getCardId() {
        return "SYS_CARD_MYTASKLIST";
    }

    @Override
    public void destroy() {

    }

    @Override
    public Object execDispatcher(CardAjaxRequest request) {
        Object result = null;
        // Only "renderData" is handled; any other method name leaves result null.
        switch (request.getMethod()) {
            case "renderData":
                result = this.renderData(request);
                break;
            default:
                break;
        }
        return result;
    }

    private Object renderData(CardAjaxRequest request) {
        // 从容器拿userUtil获取当前登录用户
        UserInfo currentUser = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
        // 未登录，抛出异常
        if(null == currentUser) {
            // Thrown before any query is built, so no request reaches the Dubbo service without a
            // user.
            throw new NoLoginException();
        }
        Map<String, String> param = request.getParam();
        ApplicationQueryRequest myTaskQueryReq = new ApplicationQueryRequest();

        // 申请列表默认分页大小
        Integer pageSize = 10;
        // These defaults apply when param is null. When param exists, a missing pageSize or
        // pageNum falls back to the same 10 and 1, and a non-numeric value makes Integer.valueOf
        // throw NumberFormatException.
        Integer pageNum = 1;

        // 判断是否带有查询条件
        if(null != param) {
            // 申请主题
            String subject = param.get("subject");

            // 申请开始时间
            String startTime = param.get("startTime");

            // 申请结束时间
            String endTime = param.get("endTime");

            // 申请状态
            String processInstanceStatus = param.get("processInstanceStatus");

            // 分页大小
            pageSize = null != param.get("pageSize")?Integer.valueOf(param.get("pageSize")):10;

            // 页码
            pageNum = null != param.get("pageNum")?Integer.valueOf(param.get("pageNum")):1;

            // 判断条件是否为空，如果非空，放入Dubbo服务的查询参数中
            if(StringUtil.isNotEmpty(subject)) {
                // Empty or missing filters stay unset on the request, so they do not narrow the
                // query.
                myTaskQueryReq.setSubject(subject);
            }
            if(StringUtil.isNotEmpty(startTime)) {
                myTaskQueryReq.setStartTime(startTime);
            }
            if(StringUtil.isNotEmpty(endTime)) {
                myTaskQueryReq.setEndTime(endTime);
            }
            if(StringUtil.isNotEmpty(processInstanceStatus)) {
                myTaskQueryReq.setStatus(processInstanceStatus);
            }
        }
        myTaskQueryReq.setPageNumber(pageNum);
        myTaskQueryReq.setPageSize(pageSize);
        // The user id always comes from the logged-in account, never from the request parameters,
        // so the query only covers the caller's own applications.
        myTaskQueryReq.setUserId(currentUser.getUserAccount());
        DubboPaginationResponse<List<ProcessInstance>> myTaskListResult = null;
        CardDubboUtil cardDubboUtil = ApplicationContextUtil.get(CardDubboUtil.class);
        DubboApplicationService myTaskDubboService = cardDubboUtil.getDubboApplicationService();
        try {
            // 调用DUBBO工具类，获取我的任务列表
            logger.info("---------我申请的列表请求信息---------" + JSON.toJSONString(myTaskQueryReq));
            // If this call throws, the exception is only logged and myTaskListResult stays null,
            // which leads to the null return below.
            myTaskListResult = myTaskDubboService.queryApplicationList(myTaskQueryReq);
            logger.info("---------我申请的列表返回数据---------" + JSON.toJSONString(myTaskListResult));
        } catch (Exception e) {
            // 如果发生异常，则打印信息，不做处理
            logger.info("-------我申请的列表请求发生异常-----" + e);
        }
        // A response counts as success only when errcode equals "0". For example, errcode "1" and
        // a thrown service exception both end in null.
        if(null!= myTaskListResult && "0".equals(myTaskListResult.getErrcode())) {
            return myTaskListResult;
        } else {
            return null;
        }
    }
}
