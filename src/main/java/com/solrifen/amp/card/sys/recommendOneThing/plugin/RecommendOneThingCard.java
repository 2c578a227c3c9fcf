/*
 * A pluggable portal card that shows a configured, ordered list of items fetched from a Dubbo
 * service. getConfig fills the template editor with the items already chosen. execDispatcher sends
 * front-end calls either to renderData, which loads the stored config and queries the chosen wids
 * for the current user and language, or to queryAllOneThing, which runs a paged keyword search.
 * Both display paths rebuild the service's result in the configured wid order.
 */
package com.solrifen.amp.card.sys.recommendOneThing.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrifen.amp.card.sys.recommendOneThing.model.Config;
import com.solrifen.casp.sim.api.DubboOneThingService;
import com.solrifen.casp.sim.model.DubboOneThingInfo;
import com.solrifen.casp.sim.model.DubboPaginationResponse;
import com.solrifen.casp.sim.model.DubboQueryOneThingRequest;
import com.solrifen.minos.casp.portal.common.constant.Global;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.CardConfigReq;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.model.configcomponent.ComponentContainer;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardDubboUtil;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@MinosSPI
public class RecommendOneThingCard extends AbstractCard {

    /**
     * Used by destroy for debug output and by getCurrentUserId to record failures.
     */
    private static final Logger logger = LogManager.getLogger(RecommendOneThingCard.class);

    @Override
    public String getCardId() {
        // Fixed identifier that renderData also copies into its result as cardId.
        return "SYS_CARD_RECOMMENDONETHING";
    }

    @Override
    public ComponentContainer getConfig(CardConfigReq cardConfigReq) {
        ComponentContainer container = cardConfigReq.getComponentContainer();
        // Reads the console-side config for this card wid, card id and platform type. This is a
        // different lookup from the one in handleConfig.
        String configInfo = ApplicationContextUtil.get(CardUtil.class).getConsoleCardConfigByCardWid(cardConfigReq.getCardWid(), cardConfigReq.getCardId(), cardConfigReq.getPlatformType());
        if (StringUtil.isNotEmpty(configInfo)) { // 模板配置文件中已有配置信息
            // fastjson's parse then toString turns text that is either a JSON object or a JSON
            // string wrapping one into plain object text before it is bound to Config.
            configInfo = JSON.parse(configInfo).toString();
            Config config = JSONObject.parseObject(configInfo, Config.class);
            List<String> oneThingWidList = config.getAddOneThingList();
            if(CollectionUtils.isNotEmpty(oneThingWidList)){
                // In template editing there is no real viewer, so the query uses the guest user,
                // isRelate 0 and the zh_CN language.
                List<DubboOneThingInfo> oneThingInfoList = queryAllOneThingForConfig(oneThingWidList, "guest", 0,"zh_CN");
                setCompentData(container, oneThingWidList, oneThingInfoList);
            }
        }
        return container;
    }

    /**
     * 模板配置时使用，设置用户已选下拉模型处理
     *
     * @param container        组件容器
     * @param oneThingWidList  亲清一件事
     * @param oneThingInfoList 应用信息
     */
    private void setCompentData(ComponentContainer container, List<String> oneThingWidList, List<DubboOneThingInfo> oneThingInfoList) {
        if(CollectionUtils.isNotEmpty(oneThingInfoList)){
            // Collectors.toMap throws IllegalStateException if the service returns the same wid
            // twice.
            Map<String, DubboOneThingInfo> oneThingMap = oneThingInfoList.stream().collect(Collectors.toMap(DubboOneThingInfo::getWid, Function.identity()));
            List<DubboOneThingInfo> recommendOneThingList = new ArrayList<>();
            // Walking the configured wids rather than the result keeps the chosen order and drops
            // wids the service did not return.
            for (String wid : oneThingWidList) {
                if(oneThingMap.get(wid) != null){
                    recommendOneThingList.add(oneThingMap.get(wid));
                }
            }
            // When the query returns nothing, this line is skipped and the container is returned
            // unchanged.
            container.setData("addOneThingList", Global.ComponentParam.VALUE, recommendOneThingList);
        }
    }

    @Override
    public void destroy() {
        logger.debug("destroy..");
    }

    @Override
    public Object execDispatcher(CardAjaxRequest request) {
        Object result = null;
        // Any method name other than these two returns null without calling the service.
        switch (request.getMethod()) {
            case "renderData":
                result = renderData(request);
                break;
            case "queryAllOneThing":
                result = queryAllOneThing(request);
                break;
            default:
                return null;
        }
        return result;
    }

    /**
     * 卡片展示内容获取
     *
     * @param request 前端请求信息
     * @return 卡片数据
     */
    private Map<String, Object> renderData(CardAjaxRequest request) {

        Map<String, Object> result = new HashMap(10);
        Config config = handleConfig(request);
        // The lang parameter is only read when the parameter map is not empty.
        String lang = "zh_CN";
        // lang defaults to zh_CN, and a missing or empty value keeps the default.
        if(!request.getParam().isEmpty()){
            if(!StringUtils.isEmpty(request.getParam().get("lang"))){
                lang = request.getParam().get("lang");
            }
        }
        result.put("cardId", this.getCardId());
        result.put("cardWid", request.getCardWid());
        result.put("config", config);
        // A missing config and an empty selection both give oneThingList null while still
        // returning cardId, cardWid and config.
        List<String> configThingWidList = null == config ? null : config.getAddOneThingList();
        if (CollectionUtils.isEmpty(configThingWidList)) {
            result.put("oneThingList", null);
            return result;
        }
        // Unlike getConfig, this query uses the real user, falling back to guest, and the stored
        // isRelate value.
        List<DubboOneThingInfo> dubboOneThingList = this.queryAllOneThingForConfig(configThingWidList, getCurrentUserId(), config.getIsRelate(),lang);
        if(CollectionUtils.isEmpty(dubboOneThingList)){
            result.put("oneThingList", null);
            return result;
        }
        // Keyed by wid so the configured order can be restored. For example, configured [a, b, c]
        // with the service returning c and a gives [a, c].
        Map<String, DubboOneThingInfo> oneThingMap = dubboOneThingList.stream().collect(Collectors.toMap(DubboOneThingInfo::getWid, Function.identity()));
        List<DubboOneThingInfo> dataList = new ArrayList<>();
        for (String wid : configThingWidList) {
            DubboOneThingInfo oneThing = oneThingMap.get(wid);
            if(null!=oneThing) {
                dataList.add(oneThing);
            }
        }
        result.put("oneThingList", dataList);
        return result;
    }

    /**
     * 预览页，查询应用数据
     */
    private DubboPaginationResponse<List<DubboOneThingInfo>> queryAllOneThing(CardAjaxRequest request) {
        DubboOneThingService dubboOneThingService = ApplicationContextUtil.get(CardDubboUtil.class).getDubboOneThingService();
        DubboQueryOneThingRequest req = new DubboQueryOneThingRequest();

        // The front end sends the page number as pageNum. An empty or non-digit value falls back
        // to the default: pageSize "abc" becomes 10, and a missing pageNum becomes 1.
        String pageSize = request.getParam().get("pageSize");
        String pageNumber = request.getParam().get("pageNum");
        if (StringUtils.isEmpty(pageSize) || !StringUtils.isNumeric(pageSize)) {
            pageSize = "10";
        }
        if (StringUtils.isEmpty(pageNumber) || !StringUtils.isNumeric(pageNumber)) {
            pageNumber = "1";
        }
        req.setPageNumber(Long.parseLong(pageNumber));
        req.setPageSize(Long.parseLong(pageSize));
        // A null keyword is passed on as is, so the service decides what an absent search means.
        req.setKeyword(request.getParam().get("searchKey"));
        // Returns the service's paging response unchanged, rather than only its data the way
        // queryAllOneThingForConfig does.
        return dubboOneThingService.queryList(req);
    }

    /**
     * 模板配置获取应用数据备用
     */
    private List<DubboOneThingInfo> queryAllOneThingForConfig(List<String> oneThingWidList, String userId, Integer isRelate,String lang) {
        DubboOneThingService dubboOneThingService = ApplicationContextUtil.get(CardDubboUtil.class).getDubboOneThingService();
        DubboQueryOneThingRequest req = new DubboQueryOneThingRequest();
        req.setPageNumber(1l);
        // Asks for one page of Global.MAXSIZE rows so that all selected wids come back in a single
        // call.
        req.setPageSize(Global.MAXSIZE.intValue());
        req.setOneThingWidList(oneThingWidList);
        req.setIsRelate(null != isRelate ? isRelate : 0);
        req.setUserId(userId);
        req.setLang(lang);
        // Only the data list is kept. Callers treat an empty or null list as "nothing to show".
        return dubboOneThingService.queryList(req).getData();
    }

    /**
     * 处理配置文件中的配置
     * @param request 请求信息
     * @return 配置
     */
    private Config handleConfig(CardAjaxRequest request) {
        String configInfo = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(request.getCardWid(), request.getCardId());
        if (StringUtils.isNotBlank(configInfo)) {
            // Normalised the same way as in getConfig. Blank text skips parsing, and renderData
            // then copes with a null config.
            configInfo = JSON.parse(configInfo).toString();
        }
        return JSONObject.parseObject(configInfo, Config.class);
    }

    /**
     * 获取当前用户id，失败时为guest
     *
     * @return 当前用户id
     */
    private String getCurrentUserId() {
        // The fallback when no user is found or the lookup throws. The exception is only logged,
        // so rendering carries on as guest.
        String userId = "guest";
        try {
            UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
            if (user != null) {
                userId = user.getWid();
            }
        } catch (Exception e) {
            logger.error("获取用户信息异常：" + e);
        }
        return userId;
    }
}
