/*
 * Serves a portal card listing the current user's favourite tasks, answering AJAX calls routed by
 * method name through execDispatcher. renderData combines the card's stored configuration, the
 * request parameters and the logged-in user into one paged DubboFavoriteQueryRequest. It sends
 * that request to the TDC Dubbo service and converts the returned task models into TaskRes rows
 * with formatted time strings. getAppList asks the same service for the user's application list.
 * Helpers come from the application context on every call, so the class keeps no state besides its
 * logger.
 */
package com.solrifen.amp.card.sys.myfavoritetask.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrifen.amp.card.sys.card.todotasklist.model.TaskRes;
import com.solrifen.casp.tdc.api.DubboTdcService;
import com.solrifen.casp.tdc.model.DubboAppInfoModel;
import com.solrifen.casp.tdc.model.DubboFavoriteQueryRequest;
import com.solrifen.casp.tdc.model.DubboPaginationResponse;
import com.solrifen.casp.tdc.model.DubboResponse;
import com.solrifen.casp.tdc.model.FavoriteTaskModel;
import com.solrifen.minos.casp.portal.common.exception.NoLoginException;
import com.solrifen.minos.casp.portal.common.utils.DateUtil;
import com.solrifen.minos.casp.portal.common.utils.ObjectUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardDubboUtil;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@MinosSPI
public class MyFavoriteTaskCard extends AbstractCard {

    // logger
    private final static Logger logger = LogManager.getLogger(MyFavoriteTaskCard.class);

    @Override
    public String getCardId() {
        // Fixed identifier returned to the framework as this card's id.
        return "SYS_CARD_MYFAVORITE_TASK";
    }

    @Override
    public void destroy() {

    }

    @Override
    public Object execDispatcher(CardAjaxRequest ajaxRequest) {
        Object dispatchResult = null;
        // Any method name other than the two cases leaves dispatchResult null; a null method name
        // throws NullPointerException, as a Java string switch does.
        switch (ajaxRequest.getMethod()) {
            case "renderData":
                dispatchResult = renderData(ajaxRequest);
                break;
            case "getAppList":
                dispatchResult = getAppList(ajaxRequest);
                break;
            default:
        }
        return dispatchResult;
    }

    /**
     * 渲染卡片数据
     * @param request
     * @return
     */
    private Object renderData(CardAjaxRequest request) {
        // 获取当前登录用户
        UserUtil userUtil = ApplicationContextUtil.get(UserUtil.class);
        UserInfo currentUser = userUtil.getCurrentUser();
        // With no logged-in user this returns null quietly, whereas getAppList throws
        // NoLoginException.
        if (null == currentUser) {
            return null;
        }
        // 处理配置信息
        JSONObject cardConfigJson = handleConfig(request);
        // 拼装请求接口的参数
        Map<String,String> param = request.getParam();
        // The page size falls back to 10 unless the card config has an integer "columns" value; a
        // request "pageSize" can then override either.
        int configPageSize = 10;
        if(null != cardConfigJson && null != cardConfigJson.getInteger("columns")){//卡片配置的分页size
            configPageSize = cardConfigJson.getInteger("columns");
        }
        int pageSize = configPageSize;
        int pageNum = 1;
        DubboFavoriteQueryRequest favoriteRequest = new DubboFavoriteQueryRequest();
        if(null != param){
            // A "pageSize" of "0" is ignored, so the configured size stays; "20" gives 20.
            // Non-numeric text throws NumberFormatException, which nothing here catches.
            if(StringUtils.isNotBlank(param.get("pageSize")) && 0 != Integer.parseInt(param.get("pageSize"))){
                pageSize = Integer.parseInt(param.get("pageSize"));
            }
            // Unlike pageSize, pageNum is taken as given, including 0 or negative values.
            if(StringUtils.isNotBlank(param.get("pageNum"))){
                pageNum = Integer.parseInt(param.get("pageNum"));
            }
            favoriteRequest.setSubject(param.get("subject"));
            // A blank "type" leaves the type filter null instead of failing to parse.
            Integer type = StringUtils.isNotBlank(param.get("type")) ? Integer.parseInt(param.get("type")) : null;
            favoriteRequest.setType(type);
            favoriteRequest.setAppId(param.get("appId"));
        }
        favoriteRequest.setPageSize(pageSize);
        favoriteRequest.setPageNumber(pageNum);
        // The user id always comes from the session, never from the request parameters.
        favoriteRequest.setUserId(currentUser.getUserAccount());
        // dubboService
        CardDubboUtil cardDubboUtil = ApplicationContextUtil.get(CardDubboUtil.class);
        DubboTdcService dubboTdcService = cardDubboUtil.getDubboTdcService();
        // 请求dubbo服务，查询列表数据
        DubboPaginationResponse<List<FavoriteTaskModel>> taskResp = null;
        try {
            // If the remote call throws, the exception is only logged and taskResp stays null, so
            // the result holds just "config".
            taskResp = dubboTdcService.queryFavoriteTaskList(favoriteRequest);
        } catch (Exception e) {
            logger.info("-------我收藏的任务列表请求发生异常-----"+e);
        }

        Map<String, Object> map = new HashMap<>();
        // Only errcode "0" counts as success; any other code leaves out the paging keys and
        // "datas".
        if(null != taskResp && "0".equals(taskResp.getErrcode())){
            List<FavoriteTaskModel> taskList = taskResp.getDatas();
            // An empty or null list also leaves out the paging keys, so callers see no "total"
            // rather than a total of 0.
            if(CollectionUtils.isNotEmpty(taskList)){
                List<TaskRes> taskRes = ObjectUtil.copyListProperties(taskList, TaskRes::new, (task, taskRe) -> {
                    // The lambda overwrites the three time fields as strings in the "yyyy/MM/dd
                    // HH:mm:ss" pattern, converting them through DateUtil.asDate first.
                    taskRe.setUpdateTime(DateUtil.getStrFromDate(
                            DateUtil.asDate(task.getUpdateTime()), "yyyy/MM/dd HH:mm:ss"));
                    taskRe.setCreateTime(DateUtil.getStrFromDate(
                            DateUtil.asDate(task.getCreateTime()), "yyyy/MM/dd HH:mm:ss"));
                    taskRe.setExpireTime(DateUtil.getStrFromDate(
                            DateUtil.asDate(task.getExpireTime()), "yyyy/MM/dd HH:mm:ss"));
                });
                map.put("pageNumber", taskResp.getPageNumber());
                map.put("pages", taskResp.getPages());
                map.put("pageSize", taskResp.getPageSize());
                map.put("total", taskResp.getTotal());
                map.put("datas", taskRes);
            }
        }
        // "config" is always present, even when null or when the query failed.
        map.put("config", cardConfigJson);
        return map;
    }

    /**
     * 获取应用列表
     * @param ajaxRequest
     * @return
     */
    private Object getAppList(CardAjaxRequest ajaxRequest) {
        final Map<String, Object> resultMap = new HashMap<>();
        UserUtil userUtil = ApplicationContextUtil.get(UserUtil.class);
        UserInfo currentUser = userUtil.getCurrentUser();
        // Here a missing user raises NoLoginException rather than returning null.
        if(null != currentUser){
            // dubboService
            CardDubboUtil cardDubboUtil = ApplicationContextUtil.get(CardDubboUtil.class);
            DubboTdcService dubboTdcService = cardDubboUtil.getDubboTdcService();
            DubboFavoriteQueryRequest req = new DubboFavoriteQueryRequest();
            req.setUserId(currentUser.getUserAccount());
            // Only the user id is set on this request. The call has no try block, so remote
            // failures reach the caller.
            DubboResponse<List<DubboAppInfoModel>> response = dubboTdcService.queryAppListForFavoriteCard(req);
            // A null response yields an empty map with no "datas" key.
            if(null != response){
                resultMap.put("datas", response.getData());
            }
        }else{
            throw new NoLoginException();
        }
        return resultMap;
    }

    /**
     * 处理卡片配置信息
     * @param ajaxRequest
     * @return
     */
    private JSONObject handleConfig(CardAjaxRequest ajaxRequest) {
        CardUtil cardUtil = ApplicationContextUtil.get(CardUtil.class);
        String cardWid = ajaxRequest.getCardWid();
        String cardId = ajaxRequest.getCardId();
        // The stored config is looked up by both the card instance wid and the card id.
        String cardConfigInfo = cardUtil.getCardConfigByCardWid(cardWid, cardId);
        if(StringUtils.isNotEmpty(cardConfigInfo)){
            // Parsing and calling toString re-serialises the text. A stored value that parses to a
            // JSON string therefore passes that string's content to the second parse; an empty
            // config skips this step.
            cardConfigInfo = JSON.parse(cardConfigInfo).toString();
        }
        return JSONObject.parseObject(cardConfigInfo);
    }
}
