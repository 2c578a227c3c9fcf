/*
 * Backs the feedback card: it shapes the card's configuration form and answers the card's ajax
 * calls by name. Those calls list and submit the current user's feedback, list stock phrases and
 * search related services and service items, mostly through remote services fetched from the
 * application context. handleConfig reads the stored card configuration and fills in defaults.
 * Both getConfig and handleConfig use getCooskLicense to drop the "serviceItem" option when the
 * license check fails. search runs two lookups on a shared executor and waits for both on a latch
 * before returning one combined map.
 */
package com.solrifen.amp.card.sys.link.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.solrifen.amp.card.sys.link.model.Config;
import com.solrifen.amp.card.sys.link.model.FeedBackSettingModel;
import com.solrifen.amp.card.sys.link.model.FeedBackSettingValue;
import com.solrifen.amp.card.sys.link.model.ItemModel;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboFeedbackInfo;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboListFeedbackReq;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboListPhrasesReq;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboPhrasesInfo;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboSubmitResponse;
import com.solrifen.minos.api.model.DubboAllServiceAndAllClassifyRequest;
import com.solrifen.minos.api.model.DubboAllServiceAndAllClassifyResponse;
import com.solrifen.minos.api.model.DubboAppServiceInfo;
import com.solrifen.minos.api.model.DubboSearchObject;
import com.solrifen.minos.api.model.DubboUserServiceResponse;
import com.solrifen.minos.api.model.PageResponse;
import com.solrifen.minos.api.model.QueryAllServiceNoAuthReq;
import com.solrifen.minos.casp.portal.common.constant.Global;
import com.solrifen.minos.casp.portal.common.exception.BusinessException;
import com.solrifen.minos.casp.portal.common.utils.DateUtil;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.AllServiceItemRequest;
import com.solrifen.minos.casp.portal.model.AllServiceItemResponse;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.CardConfigReq;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.model.configcomponent.AbstractComponent;
import com.solrifen.minos.casp.portal.model.configcomponent.ComponentContainer;
import com.solrifen.minos.casp.portal.service.impl.ServiceItemApiService;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardDubboUtil;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;
import com.solrifen.minos.gateway.client.bean.LicenseInfo;
import com.solrifen.minos.gateway.client.license.MinosLicenseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * SYS_CARD_FEEDBACK 意见反馈
 */
@MinosSPI
public class FeedbackCard extends AbstractCard {

    private static final Logger logger = LogManager.getLogger(FeedbackCard.class);

    @Override
    public String getCardId() {
        // This id is also returned by renderData under "cardId".
        return "SYS_CARD_FEEDBACK";
    }

    /**
     * When getCooskLicense is false, each component keyed "feedBack" has its datas turned into a
     * FeedBackSettingModel, loses every related option whose value is "serviceItem", and is
     * written back under that key. With a license the container comes back untouched. Example:
     * related values service and serviceItem become just service.
     */
    @Override
    public ComponentContainer getConfig(CardConfigReq cardConfigReq) {
        ComponentContainer componentContainer = cardConfigReq.getComponentContainer();
        boolean cooskLicense = getCooskLicense();
        if (!cooskLicense) {
            List<AbstractComponent> components = componentContainer.getComponents();
            for (AbstractComponent component : components) {
                if ("feedBack".equals(component.getKey())) {
                    // Serializing and re-parsing turns whatever object the component holds into
                    // the typed model. An empty or missing relatedDatas list is left as it is but
                    // is still written back.
                    FeedBackSettingModel feedBackSettingModel = JSONArray.parseObject(JSON.toJSONString(component.getDatas()),
                            FeedBackSettingModel.class);
                    List<ItemModel> relatedDatas = feedBackSettingModel.getRelatedDatas();
                    if(CollectionUtils.isNotEmpty(relatedDatas)){
                        List<ItemModel> collect = relatedDatas.stream().filter(e -> !"serviceItem".equals(e.getValue())).collect(Collectors.toList());
                        feedBackSettingModel.setRelatedDatas(collect);
                    }
                    componentContainer.setData("feedBack", Global.ComponentParam.DATAS, feedBackSettingModel);
                }
            }
        }
        return componentContainer;
    }

    @Override
    public void destroy() {
        logger.info("destroy..");
    }

    /**
     * ajax请求转发
     *
     * @param request
     * @return
     */
    @Override
    public Object execDispatcher(CardAjaxRequest request) {
        // The result stays null when the user is not logged in or when the method name matches no
        // case, so callers get null rather than an error in both situations.
        Object result = null;
        if (!checkLogin()) {
            return result;
        }
        // Each name maps to one private handler. A new ajax action needs its own case here, or it
        // falls through to the null result.
        switch (request.getMethod()) {
            case "renderData":
                result = renderData(request);
                break;
            case "listFeedback":
                result = listFeedback(request);
                break;
            case "submitFeedback":
                result = submitFeedback(request);
                break;
            case "search":
                result = search(request);
                break;
            case "listPhrases":
                result = listPhrases(request);
                break;
        }
        return result;
    }

    /**
     * 查询常用语
     *
     * @param request
     * @return
     */
    private Object listPhrases(CardAjaxRequest request) {
        // The whole phrase list is requested for the language when the keyword is blank, because
        // the search key is then left unset.
        Map<String, Object> result = Maps.newHashMap();
        DubboListPhrasesReq dubboListPhrasesReq = new DubboListPhrasesReq();
        // A missing or empty "lang" parameter is sent as an empty string rather than null;
        // listFeedback and search derive lang the same way.
        String lang = (request.getParam().isEmpty() || StringUtil.isEmpty(request.getParam().get("lang"))) ? "" : request.getParam().get("lang");
        dubboListPhrasesReq.setLangCountry(lang);
        Map<String, String> params = request.getParam();
        String keyword = params.get("keyword");
        if (StringUtils.isNotBlank(keyword)) {
            dubboListPhrasesReq.setSearchKey(keyword);
        }
        List<DubboPhrasesInfo> phrasesInfoList = Lists.newArrayList();
        CardDubboUtil cardUtil = ApplicationContextUtil.get(CardDubboUtil.class);
        PageResponse<DubboPhrasesInfo> phrasesInfoPageResponse = cardUtil.getDubboFeedbackService().listPhrases(dubboListPhrasesReq);
        // When the page holds no rows, "phrasesList" still carries an empty list, so the client
        // always sees that key.
        if (CollectionUtils.isNotEmpty(phrasesInfoPageResponse.getDatas())) {
            phrasesInfoList = phrasesInfoPageResponse.getDatas();
        }
        result.put("phrasesList", phrasesInfoList);
        return result;
    }

    /**
     * 按关键字搜索配置中关联的服务和服务事项
     *
     * @param request
     * @return
     */
    private Object search(CardAjaxRequest request) {
        // Both lookup threads put into this map, so it is synchronized.
        Map<String, Object> results = Collections.synchronizedMap(new HashMap<String, Object>());
        // An empty keyword returns the empty map at once, without reading the config or starting
        // any lookup.
        String keyword = request.getParam().get("keyword");
        if (StringUtil.isEmpty(keyword)) {
            return results;
        }
        UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
        String lang = (request.getParam().isEmpty() || StringUtil.isEmpty(request.getParam().get("lang"))) ? "" : request.getParam().get("lang");
        // When the license check fails, handleConfig has already removed "serviceItem" from the
        // related values, so the item lookup below does nothing. With the default configuration
        // the related list is empty and the map comes back empty.
        Config config = handleConfig(request);
        FeedBackSettingValue feedBackSettingValue = config.getFeedBack();
        if (null != feedBackSettingValue) {
            List<String> relatedContent = CollectionUtils.isNotEmpty(feedBackSettingValue.getRelatedVal()) ? feedBackSettingValue.getRelatedVal() : Lists.newArrayList();
            if (CollectionUtils.isNotEmpty(relatedContent)) {
                String isRelate = config.getIsRelate();
                // The caller's request attributes are captured here because the lookups run on
                // executor threads that do not inherit them. Each task installs them and
                // afterwards puts back whatever that thread held before.
                RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
                Executor executor = ApplicationContextUtil.get("asyncExecutor");
                // 两个查询任务与当前线程各计数一次
                CountDownLatch countDownLatch = new CountDownLatch(3);
                // The Thread objects serve only as Runnables: the executor calls their run method
                // on its own threads, and start is never called.
                Thread serviceSearch = new Thread(() -> {
                    RequestAttributes previous = RequestContextHolder.getRequestAttributes();
                    RequestContextHolder.setRequestAttributes(requestAttributes);
                    try {
                        if (relatedContent.contains("service")) {
                            List<DubboAppServiceInfo> serviceInfos = Lists.newArrayList();
                            // isRelate "0" picks the unpermissioned query. Any other value, null
                            // included, goes through getAllServiceListRequest, which then sets
                            // console to false.
                            if (StringUtil.equals(isRelate, "0")) {
                                // 查询全部服务(无权限)
                                serviceInfos = getAllServiceNoAuth(keyword, user);
                            } else {
                                // 查询全部服务(有权限)
                                DubboAllServiceAndAllClassifyRequest allServiceListRequest = getAllServiceListRequest(user.getWid(), keyword, lang, isRelate);
                                DubboAllServiceAndAllClassifyResponse dubboAllServiceAndAllClassifyResponse = postAllServiceAndAllClassifyList(allServiceListRequest);
                                if (null != dubboAllServiceAndAllClassifyResponse && null != dubboAllServiceAndAllClassifyResponse.getUserServiceResponse()) {
                                    serviceInfos = dubboAllServiceAndAllClassifyResponse.getUserServiceResponse().getData();
                                }
                            }
                            // "service" is set even when the list is empty or the remote call
                            // failed, unlike "serviceItem", which is only set when rows come back.
                            results.put("service", serviceInfos);
                        }
                    } finally {
                        // A failed lookup still counts down, and the thread gets back the request state
                        // it had before.
                        RequestContextHolder.setRequestAttributes(previous);
                        countDownLatch.countDown();
                    }
                });
                executor.execute(serviceSearch);
                Thread serviceItemSearch = new Thread(() -> {
                    RequestAttributes previous = RequestContextHolder.getRequestAttributes();
                    RequestContextHolder.setRequestAttributes(requestAttributes);
                    try {
                        if (relatedContent.contains("serviceItem")) {
                            AllServiceItemRequest allServiceItemRequest = getAllServiceItemRequest(user.getWid(), user.getUserAccount(), keyword, lang, isRelate);
                            AllServiceItemResponse serviceItemResponse = ApplicationContextUtil.get(ServiceItemApiService.class).getAllServiceItemPage(allServiceItemRequest);
                            // A null response or an empty page leaves the "serviceItem" key absent
                            // from the result.
                            if (null != serviceItemResponse && CollectionUtils.isNotEmpty(serviceItemResponse.getData())) {
                                List<AllServiceItemResponse.ServiceItemModel> serviceItemModels = serviceItemResponse.getData();
                                results.put("serviceItem", serviceItemModels);
                            }
                        }
                    } finally {
                        RequestContextHolder.setRequestAttributes(previous);
                        countDownLatch.countDown();
                    }
                });
                executor.execute(serviceItemSearch);
                // The caller's own count comes after both tasks have been handed over. await then
                // returns once both tasks have counted down in their finally blocks.
                countDownLatch.countDown();
                try {
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    // On interruption the wait ends early, and the map may hold only the lookups
                    // that had already finished.
                    logger.error(e.getMessage());
                }
            }
        }
        return results;
    }

    /**
     * Builds a request for page 1 with up to Global.MAXSIZE services, adding the keyword only when
     * it is non-empty. console is true only when isRelate is "0", which search never passes here,
     * so on that path it is false.
     */
    private DubboAllServiceAndAllClassifyRequest getAllServiceListRequest(String userId, String searchKey, String lang, String isRelate) {
        DubboAllServiceAndAllClassifyRequest allServiceListRequest = new DubboAllServiceAndAllClassifyRequest();
        allServiceListRequest.setUserId(userId);
        if ((StringUtil.isEmpty(userId) || "guest".equals(userId)) && StringUtil.isNotEmpty(lang)) {
            // 如果是未登录且语言不为空，则前端传入语言参数，否则以后台有限的服务语言为基准
            allServiceListRequest.setLang(lang);
        }
        allServiceListRequest.setPageNumber(1);
        allServiceListRequest.setPageSize(Global.MAXSIZE);
        allServiceListRequest.setPermission(false);
        allServiceListRequest.setConsole(StringUtil.equals(isRelate, "0"));
        if (StringUtil.isNotEmpty(searchKey)) {
            allServiceListRequest.setSearchKey(searchKey);
        }
        return allServiceListRequest;
    }

    /**
     * 获取全部服务(无权限)
     *
     * @param keyword
     * @param user
     */
    public List<DubboAppServiceInfo> getAllServiceNoAuth(String keyword, UserInfo user) {
        // Any exception while building or sending the request, including one from a null user, is
        // logged and yields an empty list. A null response or null data also yields an empty list.
        List<DubboAppServiceInfo> serviceInfos = Lists.newArrayList();
        try {
            QueryAllServiceNoAuthReq queryAllServiceNoAuthReq = new QueryAllServiceNoAuthReq();
            queryAllServiceNoAuthReq.setSearchKey(keyword);
            queryAllServiceNoAuthReq.setUserId(user.getWid());
            // 过滤运维平台
            queryAllServiceNoAuthReq.setFilterMaintain(true);
            CardDubboUtil cardDubboUtil = ApplicationContextUtil.get(CardDubboUtil.class);
            DubboUserServiceResponse dubboUserServiceResponse = cardDubboUtil.getAppServiceService().queryAllServiceNoAuth(queryAllServiceNoAuthReq);
            if (null != dubboUserServiceResponse && null != dubboUserServiceResponse.getData()) {
                serviceInfos = dubboUserServiceResponse.getData();
            }
        } catch (Exception e) {
            logger.error("调用查询全部服务接口失败", e);
        }
        return serviceInfos;
    }

    /**
     * 查询全部服务(有权限)
     *
     * @param allServiceRequest
     */
    private DubboAllServiceAndAllClassifyResponse postAllServiceAndAllClassifyList(DubboAllServiceAndAllClassifyRequest allServiceRequest) {
        // Returns the response only when its errcode is "0". A null response, any other code, or
        // an exception gives null, which search treats as no services.
        try {
            CardDubboUtil cardDubboUtil = ApplicationContextUtil.get(CardDubboUtil.class);
            DubboAllServiceAndAllClassifyResponse allServiceAndAllClassifyResponse = cardDubboUtil.getAppServiceService().allServiceAndAllClassifyList(allServiceRequest);
            if (null != allServiceAndAllClassifyResponse && "0".equals(allServiceAndAllClassifyResponse.getErrcode())) {
                return allServiceAndAllClassifyResponse;
            } else {
                return null;
            }
        } catch (Exception e) {
            logger.error("获取获取全部服务接口失败", e);
        }
        return null;
    }

    /**
     * isRelate "1" maps to 1, and everything else, including null, maps to 0. The request always
     * asks for page 1 with page size Global.MAXSIZE, and unlike getAllServiceListRequest it sets
     * the search key even when that key is empty.
     */
    private AllServiceItemRequest getAllServiceItemRequest(String userId, String userAccount, String searchKey, String lang, String isRelate) {
        AllServiceItemRequest allServiceItemRequest = new AllServiceItemRequest();
        if ((StringUtil.isEmpty(userId) || "guest".equals(userId)) && StringUtil.isNotEmpty(lang)) {
            // 如果是未登录且语言不为空，则前端传入语言参数，否则以后台有限的服务语言为基准
            allServiceItemRequest.setLang(lang);
        }
        allServiceItemRequest.setUserId(userId);
        allServiceItemRequest.setUserAccount(userAccount);
        if (StringUtil.equals(isRelate, "1")) {
            allServiceItemRequest.setIsRelate(1);
        } else {
            allServiceItemRequest.setIsRelate(0);
        }
        int pageNumber = 1;
        int pageSize = Global.MAXSIZE;
        allServiceItemRequest.setSearchKey(searchKey);
        allServiceItemRequest.setPageSize(pageSize);
        allServiceItemRequest.setPageNumber(pageNumber);
        return allServiceItemRequest;
    }

    /**
     * Returns the stored card configuration together with the card id and wid, so the front end
     * always gets "configInfo" as an object.
     */
    private Map<String, Object> renderData(CardAjaxRequest request) {
        logger.debug("Prepare to call the FeedbackCard renderData method ..." + JSONObject.toJSONString(request));
        String configInfoStr = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(request.getCardWid(), request.getCardId());
        if (StringUtil.isNotEmpty(configInfoStr)) {
            // JSON.parse followed by toString unwraps a configuration stored as a JSON string: a
            // quoted string yields its inner text, while an object is simply serialized again.
            configInfoStr = JSON.parse(configInfoStr).toString();
        }
        JSONObject configInfo = JSONObject.parseObject(configInfoStr);
        // 如果初始化时，未进行卡片配置，配置信息为空，赋一个初始值
        if (null == configInfo) {
            configInfo = new JSONObject();
        }
        Map<String, Object> results = new HashMap<>(16);
        results.put("configInfo", configInfo);
        results.put("cardId", this.getCardId());
        results.put("cardWid", request.getCardWid());
        return results;
    }

    /**
     * 意见反馈列表(分页)
     *
     * @param request
     * @return
     */
    public Object listFeedback(CardAjaxRequest request) {
        // Returns the page of the current user's feedback under "feedbackList" and the resolved
        // config under "config". Paging values are passed on only when present, and a non-numeric
        // pageNumber or pageSize makes Integer.valueOf throw before any remote call.
        Map<String, Object> result = Maps.newHashMap();
        UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
        Config config = handleConfig(request);
        DubboListFeedbackReq dubboAppSearchRequest = new DubboListFeedbackReq();
        Map<String, String> params = request.getParam();
        String pageNumber = params.get("pageNumber");
        String pageSize = params.get("pageSize");
        String keyword = params.get("keyword");
        String startTime = params.get("startTime");
        String endTime = params.get("endTime");
        Boolean isReplied = null;
        // Boolean.valueOf gives true only for "true" in any letter case, so any other supplied
        // text filters for unreplied feedback. An absent parameter means no reply filter.
        if (params.get("isReplied") != null) {
            isReplied = Boolean.valueOf(params.get("isReplied"));
        }
        if (pageNumber != null) {
            dubboAppSearchRequest.setPageNumber(Integer.valueOf(pageNumber));
        }
        if (pageSize != null) {
            dubboAppSearchRequest.setPageSize(Integer.valueOf(pageSize));
        }
        List<DubboSearchObject> searchCriteria = generateDubboSearchObjects(user, keyword, startTime, endTime, isReplied);
        dubboAppSearchRequest.setSearchCriteria(searchCriteria);
        String lang = (request.getParam().isEmpty() || StringUtil.isEmpty(request.getParam().get("lang"))) ? "" : request.getParam().get("lang");
        dubboAppSearchRequest.setLangCountry(lang);
        PageResponse<DubboFeedbackInfo> dubboFeedbackInfoPageResponse = new PageResponse<>();
        // If the call fails, the empty PageResponse created above is returned, so the client still
        // gets the "feedbackList" key.
        try {
            CardDubboUtil cardUtil = ApplicationContextUtil.get(CardDubboUtil.class);
            dubboFeedbackInfoPageResponse = cardUtil.getDubboFeedbackService().listFeedback(dubboAppSearchRequest);
        } catch (Exception e) {
            logger.error("调用查询意见反馈接口失败", e);
        }
        result.put("feedbackList", dubboFeedbackInfoPageResponse);
        result.put("config", config);
        return result;
    }

    /**
     * Sends the title and content as given, with the current user's wid and name. Success means
     * errcode "0" and returns the response's data flag. Any other outcome throws BusinessException
     * with code "999" and the remote message, or a null message when there was no response.
     */
    private Object submitFeedback(CardAjaxRequest request) {
        UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
        Map<String, String> param = request.getParam();
        String userWid = user.getWid();
        String userName = user.getUserName();
        String feedbackTitle = param.get("feedbackTitle");
        String feedbackContent = param.get("feedbackContent");
        CardDubboUtil cardUtil = ApplicationContextUtil.get(CardDubboUtil.class);
        DubboSubmitResponse response = cardUtil.getDubboFeedbackService().submitFeedbackCasp(userWid, userName, feedbackTitle, feedbackContent);
        if (response != null && "0".equals(response.getErrcode())) {
            return response.isData();
        }
        throw new BusinessException("999", response == null ? null : response.getErrmsg());
    }

    /**
     * 生成查询对象
     *
     * @param user
     * @param keyword
     * @param startTime
     * @param endTime
     * @param isReplied
     * @return
     */
    private List<DubboSearchObject> generateDubboSearchObjects(UserInfo user, String keyword, String startTime, String endTime, Boolean isReplied) {
        // The user filter always comes first, so only the user's own feedback matches. Each
        // further filter is added only when its input is present, and every criterion is joined
        // with AND. Example: keyword "vpn", a startTime and a null isReplied give three criteria:
        // userId EQ wid, title LIKE vpn and createTime GE startTime.
        List<DubboSearchObject> searchCriteria = new ArrayList<>();
        DubboSearchObject dubboSearchObject = new DubboSearchObject();
        dubboSearchObject.setField("userId");
        dubboSearchObject.setCondition(DubboSearchObject.ConditionEnum.AND);
        dubboSearchObject.setComparator(DubboSearchObject.ComparatorEnum.EQ);
        dubboSearchObject.setValue(user.getWid());
        searchCriteria.add(dubboSearchObject);

        if (isReplied != null) {
            DubboSearchObject dubboSearchReplied = new DubboSearchObject();
            dubboSearchReplied.setField("isReplied");
            dubboSearchReplied.setComparator(DubboSearchObject.ComparatorEnum.EQ);
            dubboSearchReplied.setCondition(DubboSearchObject.ConditionEnum.AND);
            // true is sent as "1" and false as "0".
            dubboSearchReplied.setValue(isReplied ? "1" : "0");
            searchCriteria.add(dubboSearchReplied);
        }
        // The keyword is matched in the title, and the time range bounds the creation time.
        if (StringUtils.isNotBlank(keyword)) {
            searchCriteria.add(searchObject("title", DubboSearchObject.ComparatorEnum.LIKE, keyword));
        }
        if (StringUtils.isNotBlank(startTime)) {
            searchCriteria.add(searchObject("createTime", DubboSearchObject.ComparatorEnum.GE, startTime));
        }
        if (StringUtils.isNotBlank(endTime)) {
            searchCriteria.add(searchObject("createTime", DubboSearchObject.ComparatorEnum.LE, endTime));
        }
        return searchCriteria;
    }

    /**
     * Shared builder for a single-field criterion that is always joined with AND.
     */
    private DubboSearchObject searchObject(String field, DubboSearchObject.ComparatorEnum comparator, String value) {
        DubboSearchObject dubboSearchObject = new DubboSearchObject();
        dubboSearchObject.setField(field);
        dubboSearchObject.setCondition(DubboSearchObject.ConditionEnum.AND);
        dubboSearchObject.setComparator(comparator);
        dubboSearchObject.setValue(value);
        return dubboSearchObject;
    }


    /**
     * Returns a Config built from the stored card configuration, never null. search and
     * listFeedback both rely on this.
     */
    private Config handleConfig(CardAjaxRequest request) {
        String configInfo = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(request.getCardWid(), request.getCardId());
        if (org.apache.commons.lang.StringUtils.isNotEmpty(configInfo)) {
            // Removes one level of string encoding, as renderData does, before mapping to Config.
            configInfo = JSON.parse(configInfo).toString();
        }
        logger.debug("卡片配置信息:" + configInfo);
        // A null or empty string makes parseObject return null, which sends control to the
        // defaults below.
        Config config = JSONObject.parseObject(configInfo, Config.class);

        // The defaults turn relation on ("1"), turn quick feedback and image upload off ("0"), and
        // leave the related lists empty. The license check runs only in the else branch, and
        // nothing more is needed here because there is nothing to strip.
        if (config == null) {
            config = new Config();
            config.setRelatedContent(Lists.newArrayList());
            config.setIsRelate("1");
            config.setShowQuickFeedback("0");
            config.setShowUploadImg("0");
            FeedBackSettingValue feedBackSettingValue = new FeedBackSettingValue();
            feedBackSettingValue.setIsRelatedVal("1");
            feedBackSettingValue.setRelatedVal(Lists.newArrayList());
            config.setFeedBack(feedBackSettingValue);
        } else {
            boolean cooskLicense = getCooskLicense();
            FeedBackSettingValue feedBackSettingValue = config.getFeedBack();
            // Without a license, "serviceItem" is removed from relatedVal, so a list of service
            // and serviceItem becomes service only.
            if (!cooskLicense && null != feedBackSettingValue && CollectionUtils.isNotEmpty(feedBackSettingValue.getRelatedVal())) {
                List<String> relatedVal = feedBackSettingValue.getRelatedVal();
                List<String> relateds = relatedVal.stream().filter(e -> !"serviceItem".equals(e)).collect(Collectors.toList());
                feedBackSettingValue.setRelatedVal(relateds);
                config.setFeedBack(feedBackSettingValue);
            }
        }

        return config;
    }

    /**
     * Returns true when the license lists no apps, when any "casp" app has a module named
     * "casp-sim", or when any "coosk" app has at least one module and either no expiry or an
     * expiry after now. Otherwise it returns false. AtomicBoolean is used because the lambdas
     * cannot assign local variables.
     */
    public boolean getCooskLicense() {
        AtomicBoolean flag = new AtomicBoolean(false);
        LicenseInfo licenseInfo = MinosLicenseManager.getLicenseInfo();
        List<LicenseInfo.App> apps = licenseInfo.getApps();
        if(CollectionUtils.isEmpty(apps)){
            flag.set(true);
        } else {
            AtomicBoolean isAllExpired = new AtomicBoolean(true);
            apps.forEach(app -> {
                // 获取协同软件的过期时间
                List<LicenseInfo.Module> modules = app.getModules();
                String expired = app.getExpired();
                if ("coosk".equalsIgnoreCase(app.getId())) {
                    // The expiry belongs to the app, so every module repeats the same check. A
                    // coosk app with no modules never clears isAllExpired.
                    modules.forEach(module -> {
                        if (!StringUtils.isEmpty(expired)) {
                            // The string is parsed as yyyy-MM-dd, and the expiry must fall
                            // strictly after the current time to count as unexpired.
                            Date expire = DateUtil.getDateFromStr(expired, "yyyy-MM-dd");
                            if (expire.after(new Date())) {
                                isAllExpired.set(false);
                            }
                        } else {
                            isAllExpired.set(false);
                        }
                    });
                } else if ("casp".equalsIgnoreCase(app.getId())) {
                    modules.forEach(module -> {
                        if ("casp-sim".equalsIgnoreCase(module.getName())) {
                            flag.set(true);
                        }
                    });
                }
            });

            // 协同软件未全部过期时视为已授权
            if (!isAllExpired.get()) {
                flag.set(true);
            }
        }
        return flag.get();
    }


}
