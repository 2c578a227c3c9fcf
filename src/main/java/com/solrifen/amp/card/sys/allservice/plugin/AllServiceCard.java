/*
 * Serves a portal card that lists every service, either grouped into pinyin first-letter ranges
 * with a letter navigation bar or grouped under the sub-classifications of one configured
 * top-level classification. execDispatcher routes the card's ajax calls: renderData and
 * searchServiceForVue build the listing, collectService toggles a favourite, and getMarkNumber
 * answers 0. renderData resolves the card config and the user, then fetches services and
 * classifications over Dubbo, with guest results that carry no filter cached in Redis. It then
 * hands them to the letter path or the classification path. The static globalServiceNameSortList
 * is shared by all instances and keeps each service name's first letter and sort name across
 * requests.
 */
package com.solrifen.amp.card.sys.allservice.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.solrifen.amp.card.sys.allservice.model.AllClassify;
import com.solrifen.amp.card.sys.allservice.model.AllServiceClassifyReq;
import com.solrifen.amp.card.sys.allservice.model.AllServiceClassifyRes;
import com.solrifen.minos.casp.portal.model.AmpBaseResponse;
import com.solrifen.amp.card.sys.allservice.model.ChildrenService;
import com.solrifen.amp.card.sys.allservice.model.CollectServiceItemRequest;
import com.solrifen.amp.card.sys.allservice.model.ContentModel;
import com.solrifen.amp.card.sys.allservice.model.Labels;
import com.solrifen.amp.card.sys.allservice.model.LabelsRequest;
import com.solrifen.amp.card.sys.allservice.model.LabelsResponse;
import com.solrifen.amp.card.sys.allservice.model.NavModel;
import com.solrifen.amp.card.sys.allservice.model.RadioAndBox;
import com.solrifen.amp.card.sys.allservice.model.ServiceInfo;
import com.solrifen.amp.card.sys.allservice.model.ServiceNameSortBean;
import com.solrifen.amp.card.sys.allservice.util.AllServiceUtil;
import com.solrifen.amp.card.sys.allservice.util.ChinesePinyinUtil;
import com.solrifen.minos.api.model.DubboAllServiceAndAllClassifyRequest;
import com.solrifen.minos.api.model.DubboAllServiceAndAllClassifyResponse;
import com.solrifen.minos.api.model.DubboAppServiceInfo;
import com.solrifen.minos.api.model.DubboClassifyInfo;
import com.solrifen.minos.api.model.DubboServiceClassifyInfo;
import com.solrifen.minos.casp.portal.common.constant.Global;
import com.solrifen.minos.casp.portal.common.exception.NoLoginException;
import com.solrifen.minos.casp.portal.common.redis.RedisUtil;
import com.solrifen.minos.casp.portal.common.resttemplate.RestTemplateUtils;
import com.solrifen.minos.casp.portal.common.utils.CommonUtil;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.AllServiceResponse;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.CardConfigReq;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.model.configcomponent.AbstractComponent;
import com.solrifen.minos.casp.portal.model.configcomponent.ComponentContainer;
import com.solrifen.minos.casp.portal.service.impl.SystemConfigService;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardDubboUtil;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.math.BigInteger;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpEntity;

/**
 * 全部服务卡片
 **/
@MinosSPI
public class AllServiceCard extends AbstractCard {

    private static final Logger logger = LogManager.getLogger(AllServiceCard.class);
    /**
     * Process-wide cache of one entry per service name, holding its first letter and its sort
     * name. It is shared by every card instance and every request, and it grows with each new name
     * seen. Readers iterate a snapshot, so they never see a write half done.
     */
    private static List<ServiceNameSortBean> globalServiceNameSortList = new CopyOnWriteArrayList<ServiceNameSortBean>();
    /**
     * Errcode value that every remote response handled here must carry to count as a success.
     */
    private static final String SUCCESS = "0";
    /**
     * Digit set tested with contains against a name's head character, which sends the name to the
     * numeric sort in sortByTs.
     */
    private static final String NUMBERS = "0123456789";
    /**
     * Key of the config component that holds the radio choice (how to group) and the checkbox list
     * (which top-level classifications to report). It is used both as the component key and as the
     * config map key.
     */
    private static final String ALL_SERVER_RADIO_AND_BOX = "allServerRadioAndBox";
    private static final String ZERO = "0";
    /**
     * Radio value that means group by first letter. getGroupBy also falls back to it when the
     * configured classification is not among the top-level labels.
     */
    private static final String GROUPING_BY_FIRST_LETTER = "0";
    /**
     * Matches characters in the CJK Unified Ideographs range U+4E00 to U+9FA5. It is applied to a
     * single first character to decide whether a name gets a pinyin prefix.
     */
    private static final String REGEX = "[\\u4e00-\\u9fa5]+";


    @Override
    public String getCardId() {
        return "SYS_CARD_ALLSERVICE";
    }

    /**
     * Fills the card's configuration form. Classifications are fetched with an empty user id from
     * the console source. On success each one becomes a label/value option of the radio and
     * checkbox component, and processComponent then checks the saved choice against them. On a
     * failed call, an errcode other than "0" or empty data, the container is returned untouched.
     */
    public ComponentContainer getConfig(CardConfigReq cardConfigReq) {
        ComponentContainer componentContainer = cardConfigReq.getComponentContainer();
        //封装请求参数
        AllServiceClassifyReq allServiceClassifyReq = new AllServiceClassifyReq();
        allServiceClassifyReq.setUserId("");
        allServiceClassifyReq.setSource("console");
        HttpEntity entity = new HttpEntity(allServiceClassifyReq);
        //调用支撑平台接口
        logger.debug("allClassifyList请求参数：" + JSON.toJSONString(allServiceClassifyReq));
        AllServiceClassifyRes allServiceClassifyRes = null;
        // Any transport or parsing failure is logged and leaves the response null, which the check
        // below treats the same as no data.
        try {
            allServiceClassifyRes = RestTemplateUtils.post("/groupService/allClassifyList", entity, AllServiceClassifyRes.class).getBody();
        } catch (Exception e) {
            logger.error("allClassifyList请求失败，错误原因", e);
        }
        // 列表（查询成功）
        if (null != allServiceClassifyRes && SUCCESS.equals(allServiceClassifyRes.getErrcode()) && CollectionUtils.isNotEmpty(allServiceClassifyRes.getData())) {
            // 原始接口返回的分类列表数据
            List<AllClassify> allServiceClassifyResData = allServiceClassifyRes.getData();
            List<Map<String, String>> groupDisplayList = new ArrayList<>();
            // labels是所有分类列表数据
            for (AllClassify allClassify : allServiceClassifyResData) {
                Map<String, String> map = new HashMap<>();
                map.put("label", allClassify.getClassifyName());
                map.put("value", allClassify.getClassifyWid());
                // 向datas置数据
                groupDisplayList.add(map);
            }
            componentContainer.setData(ALL_SERVER_RADIO_AND_BOX, Global.ComponentParam.DATAS, groupDisplayList);
            List<AbstractComponent> components = componentContainer.getComponents();
            for (AbstractComponent component : components) {
                processComponent(componentContainer, allServiceClassifyResData, component);
            }

        }
        return componentContainer;
    }

    /**
     * Only the radio/checkbox component is checked. If its saved radiobox no longer names a
     * returned classification wid, the value is reset to radiobox "0" (first-letter grouping) and
     * the saved checkbox list is kept. For example, a saved radiobox "x9" against wids [a1, b2]
     * becomes "0". A null value is left alone.
     */
    private void processComponent(ComponentContainer componentContainer, List<AllClassify> allServiceClassifyResData, AbstractComponent component) {
        // 对分组信息设置相关内容
        if (ALL_SERVER_RADIO_AND_BOX.equals(component.getKey())) {
            // Matching is by wid, not by display name, so a renamed classification still counts as
            // present.
            List<String> wids = allServiceClassifyResData.stream().map(AllClassify::getClassifyWid).collect(Collectors.toList());
            if (null != component.getValue()) {
                ObjectMapper mapper = new ObjectMapper();
                // The stored value is a loosely typed object, and Jackson's convertValue maps it
                // onto RadioAndBox.
                RadioAndBox value = mapper.convertValue(component.getValue(), RadioAndBox.class);
                if (!wids.contains(value.getRadiobox())) {
                    RadioAndBox radioAndBox = new RadioAndBox();
                    radioAndBox.setCheckbox(value.getCheckbox());
                    radioAndBox.setRadiobox(ZERO);
                    componentContainer.setData(ALL_SERVER_RADIO_AND_BOX, Global.ComponentParam.VALUE, radioAndBox);
                }
            }
        }
    }


    @Override
    public void destroy() {
        logger.info("card[" + this.getCardId() + "] destroyed ...");
    }

    /**
     * Routes by request method name. searchServiceForVue renders the same data as renderData,
     * getMarkNumber always answers 0, and an unknown method yields null.
     */
    @Override
    public Object execDispatcher(CardAjaxRequest request) {
        Object result = null;
        switch (request.getMethod()) {
            case "renderData":
                result = renderData(request);
                break;
            case "searchServiceForVue":
                result = searchServiceForVue(request);
                break;
            case "collectService":
                result = collectService(request);
                break;
            case "getMarkNumber":
                result = 0;
                break;
            default:
                break;
        }
        return result;
    }

    /*
     * 收藏接口
     * */
    private Object collectService(CardAjaxRequest request) {
        //数据返回
        AmpBaseResponse response;
        //收藏接口地址
        String collectUrl = ApplicationContextUtil.get(SystemConfigService.class)
                .getSystemConfigValue("collect_app_interface");
        //用户信息
        UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
        //用户id
        String userId;
        // A missing current user makes getWid fail. The failure is logged and turned into
        // NoLoginException, so favouriting requires a login, unlike rendering, which falls back to
        // an empty user id.
        try {
            userId = user.getWid();
        } catch (Exception e) {
            logger.error("获取用户信息失败", e);
            throw new NoLoginException();
        }
        //入参
        CollectServiceItemRequest collect = new CollectServiceItemRequest();
        //应用id
        collect.setServiceItemId(request.getParam().get("appId"));
        //操作标记
        collect.setFlag(request.getParam().get("operate"));
        //用户id
        collect.setUserId(userId);
        HttpEntity entity = new HttpEntity(collect);
        //打印日志
        logger.debug(">>请求地址：" + collectUrl);
        logger.debug(">>请求参数：" + JSON.toJSONString(collect));
        //调用收藏接口
        response = RestTemplateUtils.post(StringUtil.isNotEmpty(collectUrl) ? collectUrl : "/serviceFavorite/favoriteServiceItem",
                entity, AmpBaseResponse.class).getBody();
        //处理返回参数
        logger.debug(">>返回参数：" + JSON.toJSONString(response));
        // The configured collect_app_interface URL is used when it is non-empty, otherwise the
        // default favourite path. The answer is a Boolean that is true only when the favourite
        // service returns errcode "0".
        return SUCCESS.equals(response.getErrcode());
    }

    /*
     * 按首字母分组时生成导航及分组数据
     * */
    private List<NavModel> getNavModels(String rules, List<NavModel> navList, List<AllServiceResponse.ServiceModel> list, List<ContentModel> serviceList) {
        // Builds navigation only for first-letter grouping, and handlerList calls it only with
        // "0". The order matters: navItem supplies the nav entries, dealInitialHasValue marks
        // which entries have services and sets each service's first char, dealResultData reads
        // those flags and chars to build the ranges, and dealNavList links nav entries to the
        // finished ranges. For any other rule navList comes back unchanged.
        if (rules.equals(AllServiceUtil.SortType.ALPHABET.getIndex()) || ZERO.equals(rules)) {
            navList.addAll(AllServiceUtil.navItem());
            dealInitialHasValue(list, navList);
            dealResultData(navList, list, serviceList);
            dealNavList(serviceList, navList);
        }
        return navList;
    }

    /**
     * Buckets services by pinyingFirstChar and builds up to seven range groups from the highest to
     * the lowest. A range with no services is merged into the next higher range that has any. A
     * "#" group for the remaining services goes at the end. Groups are inserted at index 0, so
     * serviceList ends in ascending range order followed by "#".
     */
    private void dealResultData(List<NavModel> navList, List<AllServiceResponse.ServiceModel> list, List<ContentModel> serviceList) {
        // 该数据结构表示 A~Z 对应的应用
        Map<String, List<AllServiceResponse.ServiceModel>> firstCharServiceMap = new HashMap<>();
        for (AllServiceResponse.ServiceModel serviceModel : list) {
            // 判断当前首字母是否存在于该map中
            if (!firstCharServiceMap.containsKey(serviceModel.getPinyingFirstChar())) {
                // 如果不存在，给赋初始值
                firstCharServiceMap.put(serviceModel.getPinyingFirstChar(), new ArrayList<>());

            }
            // 将对应的服务加入到该首字母的位置
            firstCharServiceMap.get(serviceModel.getPinyingFirstChar()).add(serviceModel);
        }

        // 服务名称和服务名称中加了“&”用于比较的列表形成的map 对应关系
        Map<String, String> serviceNameSortMap = globalServiceNameSortList.stream().collect(Collectors.toMap(ServiceNameSortBean::getServiceName, ServiceNameSortBean::getSortServiceName, (oldVal, currVal) -> currVal));
        // 从大到小对服务进行分组
        for (int i = 7; i > 0; i--) {
            ContentModel data = new ContentModel();
            // Takes the single LETTERS character at index 4*i-4, which is 24, 20, 16, 12, 8, 4 and
            // 0 as i goes from 7 to 1. AllServiceUtil.nearly turns it into the range name, whose
            // characters are treated as the range's letters.
            String name = AllServiceUtil.nearly(AllServiceUtil.LETTERS.substring(4 * i - 4, 4 * i - 3));
            //判断该分区是否有数据

            boolean hasData = hasData(name, navList);
            if (hasData) {
                data.setNavId(name.substring(0, 1));
                data.setNavValue(name);
                // navName spans the first and last characters of the range name, so a name "ABCD"
                // gets navId "A" and label "A-D".
                data.setNavName(name.substring(0, 1) + "-" + name.substring(name.length() - 1));
                data.setDatas(getList(name, firstCharServiceMap, serviceNameSortMap));
                // Inserting at the front keeps the ranges ascending even though the loop runs
                // downward.
                serviceList.add(0, data);
            } else {
                // An empty range has nothing to show, so its characters are prepended to the range
                // inserted just before it, which widens that group's id and label. For example, an
                // empty "ABCD" ahead of "EFGH" yields value "ABCDEFGH", id "A" and name "A-H". If
                // no higher range had data, the empty range is dropped.
                if (!CollectionUtils.isEmpty(serviceList)) {
                    String nextname = serviceList.get(0).getNavValue();
                    name += nextname;
                    serviceList.get(0).setNavId(name.substring(0, 1));
                    serviceList.get(0).setNavValue(name);
                    serviceList.get(0).setNavName(name.substring(0, 1) + "-" + name.substring(name.length() - 1));
                }
            }
        }
        // “#”分组排序
        List<AllServiceResponse.ServiceModel> otherList = sortByTs(list);
        ContentModel data = new ContentModel();
        data.setNavId("other");
        data.setNavValue("other");
        data.setNavName("#");
        data.setDatas(otherList);
        if (!CollectionUtils.isEmpty(otherList)) {
            serviceList.add(data);
            // The last entry of navList stands for "#", both here and in dealInitialHasValue.
            navList.get(navList.size() - 1).setHasValue(true);
        }

    }

    /**
     * Caches any new names first, so the lookup below normally hits. A name that is still missing
     * falls back to ChinesePinyinUtil.headChar directly. A head char found in LETTERS marks the
     * nav entry at that same index and becomes the service's pinyingFirstChar; anything else marks
     * the last nav entry and is recorded as "#". This relies on navList being ordered like
     * LETTERS, with the "#" entry last.
     */
    private void dealInitialHasValue(List<AllServiceResponse.ServiceModel> list, List<NavModel> navList) {
        quickProcessServiceNameForSort(list);
        // When a name occurs more than once, the later entry wins instead of making toMap throw.
        Map<String, String> serviceNameHeadMap = globalServiceNameSortList.stream().collect(Collectors.toMap(ServiceNameSortBean::getServiceName, ServiceNameSortBean::getPinyingFirstChar, (oldVal, currVal) -> currVal));
        // 标记有数据的字母导航，并设置服务的首字母
        for (AllServiceResponse.ServiceModel service : list) {
            String serviceName = service.getServiceName();
            String headChar = serviceNameHeadMap.get(serviceName);
            if (StringUtils.isEmpty(headChar)) {
                headChar = ChinesePinyinUtil.headChar(serviceName);
            }

            if (AllServiceUtil.LETTERS.contains(headChar)) {
                // 给该部分内容的nav设置为hasValue
                navList.get(AllServiceUtil.LETTERS.indexOf(headChar)).setHasValue(true);
                service.setPinyingFirstChar(headChar);
            } else {
                navList.get(navList.size() - 1).setHasValue(true);
                service.setPinyingFirstChar("#");
            }
        }
    }

    /**
     * 将尚未缓存的服务名称加入全局排序列表，汉字开头的名称以"拼音首字母&名称"作为排序名称
     *
     * @param list
     **/
    private void quickProcessServiceNameForSort(List<AllServiceResponse.ServiceModel> list) {
        // The first pass runs outside the lock and gathers the names not yet cached. It returns
        // early when there are none, so the common case takes no lock.
        List<String> serviceNameSortList = globalServiceNameSortList.stream().map(ServiceNameSortBean::getServiceName).collect(Collectors.toList());
        List<AllServiceResponse.ServiceModel> toAddList = new ArrayList<>();
        for (AllServiceResponse.ServiceModel serviceModel : list) {
            if (!serviceNameSortList.contains(serviceModel.getServiceName())) {
                toAddList.add(serviceModel);
            }
        }
        if (CollectionUtils.isEmpty(toAddList)) {
            return;
        } else {
            // The names are read again inside the lock so that a name added by another caller
            // is not appended twice. The lock is the class, as the list is shared by every
            // instance. Entries are only ever added to the shared static list, never removed.
            synchronized (AllServiceCard.class) {
                serviceNameSortList = globalServiceNameSortList.stream().map(ServiceNameSortBean::getServiceName).collect(Collectors.toList());
                for (AllServiceResponse.ServiceModel serviceModel : toAddList) {
                    if (!serviceNameSortList.contains(serviceModel.getServiceName())) {
                        ServiceNameSortBean serviceNameSortBean = new ServiceNameSortBean();
                        serviceNameSortBean.setServiceName(serviceModel.getServiceName());
                        // The cached first letter is the same headChar used for navigation,
                        // computed once per distinct name.
                        serviceNameSortBean.setPinyingFirstChar(ChinesePinyinUtil.headChar(serviceModel.getServiceName()));
                        serviceNameSortBean.setSortServiceName(serviceModel.getServiceName());
                        String str = serviceModel.getServiceName();
                        // Only the first character decides. "财务" counts as a CJK name, while
                        // "OA系统" does not and keeps its plain name as its sort name.
                        String alphabet = str.substring(0, 1);
                        // 正则表达式
                        if (alphabet.matches(REGEX)) {
                            // Prefixes the pinyin initial of the first character, so "财务" becomes
                            // "c&财务".
                            str = getAlphabet(str) + "&" + str;
                            serviceNameSortBean.setSortServiceName(str);
                        }
                        // getAlphabet returns one character, so after prefixing, '&' sits at index
                        // 1. The split with limit 2 keeps the text after the first '&', so tracing
                        // "c&财务" stores "财务" as the sort name.
                        if (alphabet.matches(REGEX) && str.indexOf("&") == 1) {
                            serviceNameSortBean.setSortServiceName(str.split("&", 2)[1]);
                        }
                        globalServiceNameSortList.add(serviceNameSortBean);
                    }
                }

            }
        }
    }

    /**
     * Points each nav entry at the group whose range contains its id. href is set to the group's
     * first character, which equals that group's navId, so a letter merged into a wider range
     * jumps to that range. Entries that no group contains keep whatever href they already had.
     */
    private void dealNavList(List<ContentModel> serviceList, List<NavModel> navList) {
        for (ContentModel contentModel : serviceList) {
            // 该部分情况的名称列表
            String name = contentModel.getNavValue();
            // 该部分情况中首个字母的情况
            String headChar = name.substring(0, 1);
            for (NavModel nav : navList) {
                // 此处为点击跳转，应该定为首个字母
                String id = nav.getId();
                if (name.contains(id)) {
                    nav.setHref(headChar);
                }
            }
        }
    }

    /*
     * 根据分组标签以及类内父标签获取全部服务接口
     * */
    public DubboAllServiceAndAllClassifyResponse getAllServiceAndAllClassifyList(DubboAllServiceAndAllClassifyRequest allServiceRequest) {
        // Requests with a search key or a classification filter always go straight to Dubbo and
        // are never cached.
        boolean isConditionSearch = StringUtil.isNotEmpty(allServiceRequest.getSearchKey()) || CollectionUtils.isNotEmpty(allServiceRequest.getClassifyList());
        if (isConditionSearch) {
            return postAllServiceAndAllClassifyList(allServiceRequest);
        }
        RedisUtil redisUtil = ApplicationContextUtil.get(RedisUtil.class);
        // An empty user id is treated as "guest" for the caching decision, but the request itself
        // still carries the original id.
        String userId = StringUtil.isNotEmpty(allServiceRequest.getUserId()) ? allServiceRequest.getUserId() : "guest";
        // 只有游客的数据走缓存
        if ("guest".equals(userId)) {
            // The key includes the service station and the language. When a mobile request shows
            // PC services, the station is unset and the key holds "platform:null".
            String key = "allServiceAndAllClassify2:userId:" + userId + "platform:" + allServiceRequest.getServiceStation() + "lang:" + StringUtil.getString(allServiceRequest.getLang());
            // Logged-in users always get a fresh Dubbo call; only the guest listing is shared
            // through Redis.
            return getData(redisUtil, key, allServiceRequest);
        } else {
            return postAllServiceAndAllClassifyList(allServiceRequest);
        }
    }

    /**
     * Cache-aside read. A hit is cast back to the response type. A miss calls Dubbo and stores the
     * result with a TTL equal to the configured card expiry but never under 20 seconds, so a
     * configured 5 gives 20 and 300 stays 300. A null result is not stored, so a failing backend
     * is tried again on the next request.
     */
    private DubboAllServiceAndAllClassifyResponse getData(RedisUtil redisUtil, String key, DubboAllServiceAndAllClassifyRequest allServiceRequest) {
        Object result = redisUtil.get(key);
        if (result == null) {
            DubboAllServiceAndAllClassifyResponse data = postAllServiceAndAllClassifyList(allServiceRequest);
            if (data != null) {
                redisUtil.set(key, data, redisUtil.getCardRedisExpireTime() < 20 ? 20 : redisUtil.getCardRedisExpireTime(), TimeUnit.SECONDS);
            }
            return data;
        }
        return (DubboAllServiceAndAllClassifyResponse) result;
    }


    /**
     * Returns null on any thrown exception, a null response or an errcode other than "0". Callers
     * treat null as no services and no classifications.
     */
    private DubboAllServiceAndAllClassifyResponse postAllServiceAndAllClassifyList(DubboAllServiceAndAllClassifyRequest allServiceRequest) {
        try {
            CardDubboUtil cardDubboUtil = ApplicationContextUtil.get(CardDubboUtil.class);
            DubboAllServiceAndAllClassifyResponse allServiceAndAllClassifyResponse = cardDubboUtil.getAppServiceService().allServiceAndAllClassifyList(allServiceRequest);
            if (null == allServiceAndAllClassifyResponse || !SUCCESS.equals(allServiceAndAllClassifyResponse.getErrcode())) {
                return null;
            }
            return allServiceAndAllClassifyResponse;
        } catch (Exception e) {
            logger.error("获取获取全部服务接口失败", e);
            return null;
        }
    }

    /**
     * 全部分组标签列表接口
     */
    private List<Labels> getLabels(String userId, String lang) {
        //封装请求参数
        LabelsRequest labelsRequest = new LabelsRequest();
        // lang is sent only for an empty user id, like the guest rule in getAllServiceListRequest.
        // A failure is logged and yields an empty list, so the result is never null.
        labelsRequest.setUserId(userId);
        if (StringUtils.isEmpty(userId) && StringUtils.isNotEmpty(lang)) {
            labelsRequest.setLang(lang);
        }
        //入参（来源标记）
        labelsRequest.setSource("console");
        HttpEntity entity = new HttpEntity(labelsRequest);
        //调用支撑平台接口
        LabelsResponse labelsResponse = null;
        logger.debug("开始调用allClassifyList 所以分类列表接口,参数=" + JSON.toJSONString(entity));
        try {
            labelsResponse = RestTemplateUtils
                    .post("/groupService/allClassifyList", entity, LabelsResponse.class).getBody();
            logger.debug("开始调用allClassifyList 所以分类列表接口,参数=" + JSON.toJSONString(labelsResponse));
        } catch (Exception e) {
            logger.error("调用allClassifyList 所以分类列表接口失败,失败原因", e);
        }
        List<Labels> labelsList = new ArrayList<>();
        if (null != labelsResponse && null != labelsResponse.getData()) {
            labelsList = labelsResponse.getData();
        }

        return labelsList;
    }

    /**
     * 按分区内的首字母获取服务列表并排序
     */
    private List<AllServiceResponse.ServiceModel> getList(String name, Map<String, List<AllServiceResponse.ServiceModel>> firstCharServiceMap, Map<String, String> serviceNameSortMap) {
        // split("") yields each character of the range name, so "ABCD" gives A, B, C and D. Their
        // buckets are concatenated in that order before sorting, and an empty name gives an empty
        // list.
        List<AllServiceResponse.ServiceModel> resultList = new ArrayList<>();
        if (StringUtils.isNotEmpty(name)) {
            for (String s : name.split("")) {
                // 该部分情况的首字符是否包含于A~Z中
                if (firstCharServiceMap.containsKey(s)) {
                    resultList.addAll(firstCharServiceMap.get(s));
                }
            }
        }
        sort(resultList, serviceNameSortMap);
        return resultList;
    }

    /**
     * 对列表排序
     */
    private void sort(List<AllServiceResponse.ServiceModel> resultList, Map<String, String> serviceNameSortMap) {
        // Each service's name is overwritten with its cached sort name, so the value compared and
        // later rendered is the sort name. These are the same ServiceModel objects held in the
        // caller's list.
        for (AllServiceResponse.ServiceModel serviceInfo : resultList) {
            serviceInfo.setServiceName(serviceNameSortMap.get(serviceInfo.getServiceName()));
        }
        // A Collator for Locale.CHINA compares by Chinese locale rules rather than by raw char
        // codes.
        Comparator comparator = Collator.getInstance(Locale.CHINA);
        Collections.sort(resultList, (o1, o2) -> {
            return comparator.compare(o1.getServiceName(), o2.getServiceName());
        });

    }

    /**
     * 获取str的首字母
     */
    private static String getAlphabet(String str) {
        // 定义汉字转换为拼音的转换格式
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();

        // 输出拼音全部小写
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);

        // 不带声调
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // pinyin4j returns every reading of the character, lowercase and without tone. Only the
        // first reading is used, and only its first letter is returned. It is called only for
        // names whose first character matched REGEX.
        String pinyin = "";
        try {
            pinyin = PinyinHelper.toHanyuPinyinStringArray(str.charAt(0), defaultFormat)[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            logger.error("BadHanyuPinyinOutputFormatCombinationy异常", e);
        }
        return pinyin.substring(0, 1);
    }

    /**
     * 判断当前分区是否有值
     */
    private static boolean hasData(String name, List<NavModel> navList) {
        // Stops at the first character whose nav entry is marked. Each character is looked up by
        // its index in LETTERS, so navList must be aligned with LETTERS and every character must
        // occur there.
        for (int i = 0; i < name.length(); i++) {
            String str = name.substring(i, i + 1);
            int index = AllServiceUtil.LETTERS.indexOf(str);
            if (navList.get(index).isHasValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 对非”a~z“的字母进行排序
     */
    private List<AllServiceResponse.ServiceModel> sortByTs(List<AllServiceResponse.ServiceModel> list) {
        // Only services that dealInitialHasValue marked "#" are sorted here. Those whose head char
        // is a digit form the first block and are sorted numerically. The rest follow, and the two
        // blocks are concatenated in that order.
        List<AllServiceResponse.ServiceModel> collect = list.stream().filter(serviceInfo1 -> "#".equals(serviceInfo1.getPinyingFirstChar())).collect(Collectors.toList());

        List<AllServiceResponse.ServiceModel> numberList = new ArrayList<>();
        List<AllServiceResponse.ServiceModel> specialList = new ArrayList<>();

        for (AllServiceResponse.ServiceModel serviceInfo : collect) {
            String serviceName = serviceInfo.getServiceName();
            String headChar = ChinesePinyinUtil.headChar(serviceName);
            if (NUMBERS.contains(headChar)) {
                String pattern = "[0-9]+";
                Pattern r = Pattern.compile(pattern);
                Matcher m = r.matcher(serviceInfo.getServiceName());
                // The first digit run in the name replaces pinyingFirstChar and becomes the
                // numeric sort key. Because the name starts with a digit, the run starts there, so
                // "12306查询" gives "12306". Runs of any length compare by their numeric value.
                serviceInfo.setPinyingFirstChar(m.find() ? m.group(0) : "");
                numberList.add(serviceInfo);
            } else {
                specialList.add(serviceInfo);
            }
        }
        //比较名称首字符为数字的名称
        compareHeadNumberWithService(numberList);
        //比较名称首字符非数字名称
        compareHeadCharWithService(specialList);
        List<AllServiceResponse.ServiceModel> sortList = new ArrayList<>();
        sortList.addAll(numberList);
        sortList.addAll(specialList);
        return sortList;
    }

    /**
     * 对非数字开头的字母进行排序
     *
     * @param list
     */
    private static void compareHeadCharWithService(List<AllServiceResponse.ServiceModel> list) {
        // Orders by pinyingFirstChar with Chinese collation. List.sort is stable, so entries with
        // equal keys keep their incoming order.
        Comparator<Object> comparator = Collator.getInstance(Locale.CHINA);
        list.sort((o1, o2) -> comparator.compare(o1.getPinyingFirstChar(), o2.getPinyingFirstChar()));
    }

    /**
     * 对数字开头的字母排序
     *
     * @param list
     */
    private static void compareHeadNumberWithService(List<AllServiceResponse.ServiceModel> list) {
        // BigInteger compares by numeric value, so "9" sorts before "12306", and digit runs too
        // long for a long still parse.
        list.sort(Comparator.comparing(o -> new BigInteger(o.getPinyingFirstChar())));
    }

    /**
     * Rebuilds the classification tree three levels deep as Labels. It also fills labelMap from
     * every second- and third-level wid to its top-level ancestor wid, so a third-level t1 under
     * s1 under top p1 maps t1 to p1. Levels below the third are not copied. Callers check that
     * getClassifyInfoResponse and its data are present first.
     */
    private void getLabel(List<Labels> labels, Map<String, String> labelMap, DubboAllServiceAndAllClassifyResponse allServiceAndAllClassifyResponse) {
        List<DubboClassifyInfo> data = allServiceAndAllClassifyResponse.getClassifyInfoResponse().getData();
        for (DubboClassifyInfo dubboClassifyInfo : data) {
            Labels label = convetClassifyInfoToLabel(dubboClassifyInfo);
            if (CollectionUtils.isNotEmpty(dubboClassifyInfo.getClassifyInfoList())) {
                // A fresh child list is created only when children exist; otherwise the label's
                // child list is never set here.
                label.setClassifyInfoList(new ArrayList<>());
                for (DubboClassifyInfo subClassify : dubboClassifyInfo.getClassifyInfoList()) {
                    labelMap.put(subClassify.getClassifyWid(), dubboClassifyInfo.getClassifyWid());
                    Labels childLabel = convetClassifyInfoToLabel(subClassify);
                    if (CollectionUtils.isNotEmpty(subClassify.getClassifyInfoList())) {
                        childLabel.setClassifyInfoList(new ArrayList<>());
                        for (DubboClassifyInfo tertiaryClassify : subClassify.getClassifyInfoList()) {
                            labelMap.put(tertiaryClassify.getClassifyWid(), dubboClassifyInfo.getClassifyWid());
                            childLabel.getClassifyInfoList().add(convetClassifyInfoToLabel(tertiaryClassify));
                        }
                    }
                    label.getClassifyInfoList().add(childLabel);
                }
            }
            labels.add(label);
        }
    }

    private void getServiceModel(List<AllServiceResponse.ServiceModel> list, DubboAllServiceAndAllClassifyResponse allServiceAndAllClassifyResponse) {
        // Does nothing when the response or its service data is missing. The list then stays empty
        // and handlerList renders an empty serviceList.
        if (allServiceAndAllClassifyResponse == null
                || allServiceAndAllClassifyResponse.getUserServiceResponse() == null
                || CollectionUtils.isEmpty(allServiceAndAllClassifyResponse.getUserServiceResponse().getData())) {
            return;
        }
        for (DubboAppServiceInfo dubboAppServiceInfo : allServiceAndAllClassifyResponse.getUserServiceResponse().getData()) {
            AllServiceResponse.ServiceModel serviceModel = new AllServiceResponse.ServiceModel();
            serviceModel.setServiceId(dubboAppServiceInfo.getServiceId());
            serviceModel.setServiceWid(dubboAppServiceInfo.getServiceWid());
            serviceModel.setServiceName(dubboAppServiceInfo.getServiceName());
            serviceModel.setIconLink(dubboAppServiceInfo.getIconLink());
            serviceModel.setMobileIconLink(dubboAppServiceInfo.getMobileIconLink());
            serviceModel.setFavorite(dubboAppServiceInfo.getFavorite());
            serviceModel.setPermission(dubboAppServiceInfo.getPermission());
            // Each classification link carries its own sortNum, which later orders the service
            // inside that classification.
            serviceModel.setClassifyInfos(getClassifyInfos(dubboAppServiceInfo.getClassifyInfos()));
            serviceModel.setPcAccessUrl(dubboAppServiceInfo.getPcAccessUrl());
            serviceModel.setMobileAccessUrl(dubboAppServiceInfo.getMobileAccessUrl());
            serviceModel.setServiceStation(dubboAppServiceInfo.getServiceStation());
            list.add(serviceModel);
        }
    }

    /**
     * 渲染卡片
     */
    private Map<String, Object> renderData(CardAjaxRequest request) {
        // 获取配置
        Map<String, Object> configMap = getConfig(request);
        // An empty user id stands for an anonymous visitor. It selects the guest cache and lets
        // lang through to the request.
        String userId = getUserId();
        String searchKey = "";
        String classifyParam = "";
        // lang becomes "" when there are no params or the lang param is empty.
        String lang = (request.getParam() == null || request.getParam().isEmpty()) ? ""
                : (StringUtils.isNotEmpty(request.getParam().get("lang"))
                ? request.getParam().get("lang") : "");
        if (request.getParam() != null) {
            searchKey = StringUtil.getString(request.getParam().get("searchKey"));
            classifyParam = StringUtil.getString(request.getParam().get("classifyList"));
        }
        // 是否移动端
        boolean isMobileDevice = CommonUtil.isMobileDevice();

        // 获取全部服务及分类信息
        DubboAllServiceAndAllClassifyRequest allServiceRequest = getAllServiceListRequest(userId, searchKey, classifyParam, isMobileDevice, lang);
        // May return null, and the null checks below then leave labels and list empty.
        DubboAllServiceAndAllClassifyResponse allServiceAndAllClassifyResponse = getAllServiceAndAllClassifyList(allServiceRequest);
        List<Labels> labels = new ArrayList<>();
        List<AllServiceResponse.ServiceModel> list = new ArrayList<>();
        Map<String, String> labelMap = new HashMap<>();
        if (allServiceAndAllClassifyResponse != null
                && allServiceAndAllClassifyResponse.getClassifyInfoResponse() != null
                && CollectionUtils.isNotEmpty(allServiceAndAllClassifyResponse.getClassifyInfoResponse().getData())) {
            getLabel(labels, labelMap, allServiceAndAllClassifyResponse);
        }
        getServiceModel(list, allServiceAndAllClassifyResponse);

        Map<String, Object> results = new HashMap<>();
        List<NavModel> navList = new ArrayList<>();
        List<ContentModel> serviceList = new ArrayList<>();
        List<Labels> labelsResult = null;
        //默认的分类按钮select 为 ”0“
        String groupBy = GROUPING_BY_FIRST_LETTER;

        //配置信息 config数据
        RadioAndBox radioAndBox = JSON.toJavaObject((JSONObject) configMap.get(ALL_SERVER_RADIO_AND_BOX), RadioAndBox.class);
        // 判断是否有所有应用数据
        handlerList(list, groupBy, labels, radioAndBox, navList, serviceList, results);

        // handlerList fills navList and serviceList in place and writes serviceList into results;
        // the groupBy it derives is not passed back, so groupBy here stays "0". With a config
        // present, only the checked top-level labels are reported as serviceType, after
        // handlerLabelResult may swap one of them for its unfiltered copy.
        if (null != radioAndBox) {
            List<String> strsToList = radioAndBox.getCheckbox();
            // Keeps the top-level labels whose wid is in the checked list, in the order the
            // backend returned them.
            labelsResult = labels.stream().filter(s -> strsToList.contains(s.getClassifyWid())).collect(Collectors.toList());

            handlerLabelResult(allServiceRequest, userId, labelsResult, labelMap, strsToList);
            results.put("serviceType", labelsResult);
        }

        // navList stays empty when there are no services or when grouping is by classification.
        results.put("navList", navList);
        results.put("config", configMap);
        results.put("cardWid", request.getCardWid());
        results.put("cardId", request.getCardId());
        results.put("userId", userId);
        results.put("isMobileDevice", isMobileDevice);
        return results;
    }

    /**
     * Unfiltered requests store the labels passed in, which renderData has already narrowed to the
     * checked ones, in Redis under a key per user, station and language, with a TTL of at least 20
     * seconds. When exactly one classification is selected, its top-level ancestor is found
     * through labelMap. The unfiltered labels are then read from Redis, or fetched and stored, and
     * the matching entry in labelsResult is replaced by its unfiltered copy.
     */
    private void handlerLabelResult(DubboAllServiceAndAllClassifyRequest allServiceRequest, String userId, List<Labels> labelsResult, Map<String, String> labelMap, List<String> radioAndBox) {
        RedisUtil redisUtil = ApplicationContextUtil.get(RedisUtil.class);
        String labelKey = "allClassify:userId:" + userId + "platform:" + allServiceRequest.getServiceStation() + "lang:" + StringUtil.getString(allServiceRequest.getLang());
        boolean isConditionSearch = StringUtil.isNotEmpty(allServiceRequest.getSearchKey()) || CollectionUtils.isNotEmpty(allServiceRequest.getClassifyList());
        if (!isConditionSearch) {
            redisUtil.set(labelKey, JSON.toJSONString(labelsResult), redisUtil.getCardRedisExpireTime() < 20 ? 20 : redisUtil.getCardRedisExpireTime(), TimeUnit.SECONDS);
        }
        // The replacement applies only to a single-classification filter; selecting several leaves
        // labelsResult as filtered.
        if (CollectionUtils.isNotEmpty(allServiceRequest.getClassifyList()) && allServiceRequest.getClassifyList().size() == 1) {
            Object o = redisUtil.get(labelKey);
            // 获取被点击的二级目录的classifyWid
            String parentWid = labelMap.get(allServiceRequest.getClassifyList().get(0));
            List<Labels> originLabelList = Lists.newArrayList();
            // 父级classifyWid没有缓存，则获取一次再进行处理
            if (o != null) {
                originLabelList = JSONObject.parseArray(o.toString(), Labels.class);
            } else {
                // On a cache miss the labels are rebuilt from a request with no search key or
                // filter, which for a guest may itself be served from the guest Redis cache.
                DubboAllServiceAndAllClassifyRequest request = getAllServiceListRequest(userId, "", "", CommonUtil.isMobileDevice(), StringUtil.getString(allServiceRequest.getLang()));
                DubboAllServiceAndAllClassifyResponse response = getAllServiceAndAllClassifyList(request);
                if (response != null
                        && response.getClassifyInfoResponse() != null
                        && CollectionUtils.isNotEmpty(response.getClassifyInfoResponse().getData())) {
                    getLabel(originLabelList, labelMap, response);
                }
                // Filtered by the same checked wids as labelsResult before caching, so both cache
                // paths hold the same shape.
                originLabelList = originLabelList.stream().filter(s -> radioAndBox.contains(s.getClassifyWid())).collect(Collectors.toList());
                redisUtil.set(labelKey, JSON.toJSONString(originLabelList), redisUtil.getCardRedisExpireTime() < 20 ? 20 : redisUtil.getCardRedisExpireTime(), TimeUnit.SECONDS);
            }
            // Only the first matching entry is replaced, and the method then returns. Nothing
            // changes when the ancestor is missing from the cached labels or from labelsResult.
            List<Labels> collect = originLabelList.stream().filter(i -> i.getClassifyWid().equals(parentWid)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(collect)) {
                for (int i = 0; i < labelsResult.size(); i++) {
                    if (labelsResult.get(i).getClassifyWid().equals(parentWid)) {
                        labelsResult.set(i, collect.get(0));
                        return;
                    }
                }
            }
        }
    }

    /**
     * With no services, serviceList is an empty list and navList stays empty. Otherwise the
     * configured radio choice decides: "0" builds the letter ranges into serviceList, while any
     * valid top-level wid builds groups from that label's children. navList and serviceList are
     * the caller's lists and are filled in place.
     */
    private void handlerList(List<AllServiceResponse.ServiceModel> list, String groupBy, List<Labels> labels, RadioAndBox radioAndBox, List<NavModel> navList, List<ContentModel> serviceList, Map<String, Object> results) {
        if (CollectionUtils.isEmpty(list)) {
            results.put("serviceList", Collections.emptyList());
        } else {
            // 判断当前分组按钮是否为有效分类 无效使用0
            groupBy = getGroupBy(labels, groupBy, radioAndBox);
            // GROUPING_BY_FIRST_LETTER is "0", the same value getGroupBy falls back to.
            if (GROUPING_BY_FIRST_LETTER.equals(groupBy)) {
                // 获取所有服务对应的所有分组按钮 以及其中包含的数据
                navList = getNavModels(groupBy, navList, list, serviceList);
                results.put("serviceList", serviceList);
            } else {
                // 根据分组按钮对应的分类信息获取对应的分类下是否有其所属的结果
                List<Labels> displayClass = getDisplayClass(labels, groupBy);
                List<Map<String, Object>> serviceInfoList = searchServiceWithClassify(displayClass, list);
                results.put("serviceList", serviceInfoList);
            }
        }

    }

    /**
     * A null or empty input gives an empty list, never null, and findServiceClassfiy skips
     * services whose list is empty.
     */
    private List<AllServiceResponse.ServiceModel.ClassifyInfo> getClassifyInfos(List<DubboServiceClassifyInfo> dubboServiceClassifyInfos) {
        List<AllServiceResponse.ServiceModel.ClassifyInfo> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(dubboServiceClassifyInfos)) {
            return list;
        }
        for (DubboServiceClassifyInfo dubboServiceClassifyInfo : dubboServiceClassifyInfos) {
            AllServiceResponse.ServiceModel.ClassifyInfo classifyInfo = new AllServiceResponse.ServiceModel.ClassifyInfo();
            classifyInfo.setWid(dubboServiceClassifyInfo.getWid());
            classifyInfo.setClassifyName(dubboServiceClassifyInfo.getClassifyName());
            classifyInfo.setSortNum(dubboServiceClassifyInfo.getSortNum());
            list.add(classifyInfo);
        }
        return list;
    }

    /**
     * Copies the flat fields only; getLabel attaches the children.
     */
    private Labels convetClassifyInfoToLabel(DubboClassifyInfo dubboClassifyInfo) {
        Labels label = new Labels();
        label.setClassifyWid(dubboClassifyInfo.getClassifyWid());
        label.setParentId(dubboClassifyInfo.getParentId());
        label.setClassifyIconUrl(dubboClassifyInfo.getClassifyIconUrl());
        label.setClassifyName(dubboClassifyInfo.getClassifyName());
        label.setCount(dubboClassifyInfo.getCount());
        return label;
    }

    /**
     * Takes the configured radiobox when a config exists and keeps it only if it is a top-level
     * label wid; otherwise the result is "0". With labels [p1, p2], a radiobox "p1" stays "p1" and
     * "x" becomes "0".
     */
    private String getGroupBy(List<Labels> labels, String groupBy, RadioAndBox radioAndBox) {
        if (null != radioAndBox) {
            groupBy = radioAndBox.getRadiobox();
        }
        List<String> classifyWids = labels.stream().map(Labels::getClassifyWid).collect(Collectors.toList());
        if (!classifyWids.contains(groupBy)) {
            groupBy = ZERO;
        }
        return groupBy;
    }

    //获取搜索接口
    private Object searchServiceForVue(CardAjaxRequest request) {
        return renderData(request);
    }

    /**
     * For each second-level label of the chosen top-level classification, builds a map with its
     * wid, its navName, its own services under "datas" and its third-level groups under
     * "children". A label appears only when it or one of its children has services. Within each
     * list, services are sorted by descending sortNum, such as 9, 5, 1.
     */
    private List<Map<String, Object>> searchServiceWithClassify(List<Labels> displayClass, List<AllServiceResponse.ServiceModel> list) {
        List<Map<String, Object>> serviceInfoList = new ArrayList<>();
        for (Labels label : displayClass) {
            Map<String, Object> map = new HashMap<>();
            map.put("classifyWid", label.getClassifyWid());
            map.put("navName", label.getClassifyName());

            List<ChildrenService> childrenServices = new ArrayList<>();
            List<Labels> classifyInfoListThrees = label.getClassifyInfoList();
            List<String> classifyWidThrees = null;

            classifyWidThrees = handleClassifyThreeData(childrenServices, classifyInfoListThrees, classifyWidThrees);

            // modelMap shares the very lists held by childrenServices, so services added through
            // it land in the children. For a duplicate third-level wid, the first list is kept.
            Map<String, List<ServiceInfo>> modelMap = childrenServices.stream().collect(Collectors.toMap(ChildrenService::getClassifyWid, ChildrenService::getDatas, (entity1, entity2) -> entity1));

            List<ServiceInfo> twoClassifyServices = new ArrayList<>();
            // 找到对应的分类下有此应用的服务
            findServiceClassfiy(list, label, twoClassifyServices, classifyInfoListThrees, classifyWidThrees, modelMap);

            if (!CollectionUtils.isEmpty(twoClassifyServices)) {
                // b minus a puts the higher sortNum first.
                twoClassifyServices.sort((a, b) -> b.getSortNum() - a.getSortNum());
                map.put("datas", twoClassifyServices);
            }

            handleChildrenServices(map, childrenServices);
            // A label with neither direct services nor a non-empty child is left out of the
            // result.
            if (CollectionUtils.isNotEmpty(childrenServices) || CollectionUtils.isNotEmpty(twoClassifyServices)) {
                serviceInfoList.add(map);
            }
        }
        return serviceInfoList;
    }

    /**
     * Scans every service once per second-level label. A service carrying the label's wid goes
     * into twoClassifyServices, and one carrying a third-level wid goes into that child's list,
     * each time with the sortNum from the service's link to that wid. A single service can land in
     * several lists. Services without classifications are skipped.
     */
    private void findServiceClassfiy(List<AllServiceResponse.ServiceModel> list, Labels label, List<ServiceInfo> twoClassifyServices, List<Labels> classifyInfoListThrees, List<String> classifyWidThrees, Map<String, List<ServiceInfo>> modelMap) {
        for (AllServiceResponse.ServiceModel serviceInfo : list) {
            List<AllServiceResponse.ServiceModel.ClassifyInfo> classifyInfos = serviceInfo.getClassifyInfos();
            if (CollectionUtils.isEmpty(classifyInfos)) {
                continue;
            }
            List<String> serviceClassifyWid = classifyInfos.stream().map(AllServiceResponse.ServiceModel.ClassifyInfo::getWid).collect(Collectors.toList());
            // When a service links to the same wid more than once, the first sortNum is kept.
            Map<String, Integer> classifySortMap = classifyInfos.stream().collect(Collectors.toMap(AllServiceResponse.ServiceModel.ClassifyInfo::getWid, AllServiceResponse.ServiceModel.ClassifyInfo::getSortNum, (entity1, entity2) -> entity1));
            String classifyWid = label.getClassifyWid();
            boolean contains = serviceClassifyWid.contains(classifyWid);
            if (contains) {
                ServiceInfo service = getServiceInfo(classifyWid, serviceInfo, classifySortMap);
                twoClassifyServices.add(service);
            }
            // classifyWidThrees is non-null whenever classifyInfoListThrees is non-empty, because
            // handleClassifyThreeData sets them together, so this check guards the loop below.
            if (CollectionUtils.isEmpty(classifyInfoListThrees)) {
                continue;
            }
            for (String classifyWidThree : classifyWidThrees) {
                if (serviceClassifyWid.contains(classifyWidThree)) {
                    List<ServiceInfo> serviceModels = modelMap.get(classifyWidThree);
                    ServiceInfo service = getServiceInfo(classifyWidThree, serviceInfo, classifySortMap);
                    serviceModels.add(service);
                }
            }
        }

    }

    /**
     * Drops children with no services and sorts the others by descending sortNum. The "children"
     * entry is written only if any remain.
     */
    private void handleChildrenServices(Map<String, Object> map, List<ChildrenService> childrenServices) {
        for (int i = 0; i < childrenServices.size(); i++) {
            if (CollectionUtils.isEmpty(childrenServices.get(i).getDatas())) {
                childrenServices.remove(childrenServices.get(i));
                // Stepping back after a removal keeps the element that shifted into slot i from
                // being skipped.
                i--;
            } else {
                childrenServices.get(i).getDatas().sort((a, b) -> b.getSortNum() - a.getSortNum());
            }
        }
        if (CollectionUtils.isNotEmpty(childrenServices)) {
            map.put("children", childrenServices);
        }
    }


    /**
     * Creates one empty ChildrenService per third-level label and returns their wids. With no
     * third-level labels it creates nothing and returns the incoming value unchanged, which is
     * null from searchServiceWithClassify.
     */
    private List<String> handleClassifyThreeData(List<ChildrenService> childrenServices, List<Labels> classifyInfoListThrees, List<String> classifyWidThrees) {
        if (!CollectionUtils.isEmpty(classifyInfoListThrees)) {
            classifyWidThrees = classifyInfoListThrees.stream().map(Labels::getClassifyWid).collect(Collectors.toList());
            for (Labels classifyInfoListThree : classifyInfoListThrees) {
                ChildrenService childrenService = new ChildrenService();
                childrenService.setClassifyWid(classifyInfoListThree.getClassifyWid());
                childrenService.setNavName(classifyInfoListThree.getClassifyName());
                childrenService.setDatas(new ArrayList<>());
                childrenServices.add(childrenService);
            }
        }
        return classifyWidThrees;
    }

    /**
     * sortNum is the service's order within the given classification, looked up by classifyWid in
     * classifySortMap.
     */
    private ServiceInfo getServiceInfo(String classifyWid, AllServiceResponse.ServiceModel serviceInfo, Map<String, Integer> classifySortMap) {
        ServiceInfo service = new ServiceInfo();
        service.setServiceId(serviceInfo.getServiceId());
        service.setServiceWid(serviceInfo.getServiceWid());
        service.setServiceName(serviceInfo.getServiceName());
        service.setIconLink(serviceInfo.getIconLink());
        service.setMobileIconLink(serviceInfo.getMobileIconLink());
        service.setMobileAccessUrl(serviceInfo.getMobileAccessUrl());
        service.setFavorite(serviceInfo.getFavorite());
        service.setPermission(serviceInfo.getPermission());
        service.setPcAccessUrl(serviceInfo.getPcAccessUrl());
        service.setSortNum(classifySortMap.get(classifyWid));
        service.setServiceStation(serviceInfo.getServiceStation());
        return service;
    }


    /**
     * Unlike collectService, this never throws. A missing user or any lookup failure yields "",
     * which later code treats as a guest.
     */
    private String getUserId() {
        // 获取用户信息
        String userId = "";
        try {
            UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
            if (user != null) {
                userId = user.getWid();
            }
        } catch (Exception e) {
            logger.error("AllServiceCard获取用户信息失败", e);
        }
        return userId;
    }

    // 对labels列表中二级 三级 为0的数据删除。
    private List<Labels> filterLabelsResult2(List<Labels> labelsList) {
        // Prunes zero-count classifications. A top-level label stays if its own count is non-zero
        // or if handleTwo kept any of its second-level labels, and its children are replaced by
        // the kept ones. A top with count 0 whose second-level labels count [0, 0] and have no
        // counted children is dropped; if one of them counts 2, the top stays with only that
        // child.
        List<Labels> resultLabelList = new ArrayList<>();

        for (Labels label : labelsList) {
            //定义一个一级分类是否下有子服务的标示，如果一级分类下的二级或三级有分类应用，则值为true
            boolean flag1 = false;

            //创建二级封装分类的对象
            List<Labels> resultLabelListTwo = new ArrayList<>();
            List<Labels> labelsListOne = label.getClassifyInfoList();
            if (!CollectionUtils.isEmpty(labelsListOne)) {
                for (Labels labelTwo : labelsListOne) {
                    //处理二级分类下通过Three得到的初始化数据，如果是0，就删除Three
                    flag1 = handleTwo(flag1, resultLabelListTwo, labelTwo);
                }
            }
            //如果一级下的二级/三级有显示服务的分类，则添加，或者该层的分类下有服务，也添加
            if (!flag1) {
                if (0 == label.getCount()) {
                    continue;
                }
            }
            label.setClassifyInfoList(resultLabelListTwo);
            resultLabelList.add(label);
        }
        return resultLabelList;
    }

    /**
     * Keeps the third-level labels with a non-zero count. The second-level label is kept, with
     * only those children, when any survived or its own count is non-zero; counts of 0 with
     * children [0, 3] keep it with the child counting 3. Returns true when the label is kept and
     * otherwise returns the incoming flag, so flag1 stays true once any sibling was kept.
     */
    private boolean handleTwo(boolean flag1, List<Labels> resultLabelListTwo, Labels labelTwo) {
        boolean flag2 = false;
        //提交处理三级标签
        List<Labels> resultLabelListTree = new ArrayList<>();
        List<Labels> labelsListTwo = labelTwo.getClassifyInfoList();
        //如果二级下的三级分类集合为空，则这一层这不封装了，如果不空，则判断是否该下面三级的classifyinfoList都为0
        if (!CollectionUtils.isEmpty(labelsListTwo)) {
            for (Labels labelThree : labelsListTwo) {
                //判断三级分类下是否有应用，如果有的话，将分类添加用于打印
                if (0 != labelThree.getCount()) {
                    flag2 = true;
                    resultLabelListTree.add(labelThree);
                }
            }
        }
        //如果此次的二级分类下面的服务为true,二级分类下的Three有服务，则不删除。
        if (flag2 || 0 != labelTwo.getCount()) {
            flag1 = true;
            labelTwo.setClassifyInfoList(resultLabelListTree);
            resultLabelListTwo.add(labelTwo);
        }
        return flag1;
    }

    //获取配置信息服务
    private Map<String, Object> getConfig(CardAjaxRequest request) {
        // When stored config exists, fastjson parses the JSON and writes it back out, and
        // AllServiceUtil.toMap turns it into a map. Without stored config, the defaults enable the
        // search box ("1") and leave the radio/checkbox entry null.
        Map<String, Object> configMap = new HashMap<>();
        String config = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(request.getCardWid(), request.getCardId());
        //验证配置信息
        if (StringUtil.isNotEmpty(config)) {
            //把json字符串转换成json对象
            config = JSON.parse(config).toString();
            //拼json字符串转换map
            configMap = AllServiceUtil.toMap(config);
        } else {
            // 方便获取默认数据
            configMap.put("SERVICE_SEARCH_BOX", "1");
            configMap.put(ALL_SERVER_RADIO_AND_BOX, null);
        }
        return configMap;
    }


    /**
     * Builds a request for everything in a single page of up to 9999 items, not limited to the
     * user's permissions. lang is sent only for anonymous or guest users. classifyList is a
     * comma-separated wid list: "a1,b2" becomes [a1, b2], while "," splits to nothing and sets no
     * filter. The station is "0" on desktop and "1" on mobile, unless the portal shows PC services
     * on mobile, in which case it stays unset.
     */
    private DubboAllServiceAndAllClassifyRequest getAllServiceListRequest(String userId, String searchKey, String labels, boolean isMobileDevice, String lang) {
        DubboAllServiceAndAllClassifyRequest allServiceListRequest = new DubboAllServiceAndAllClassifyRequest();
        allServiceListRequest.setUserId(userId);
        if ((StringUtils.isEmpty(userId) || "guest".equals(userId)) && StringUtils.isNotEmpty(lang)) {
            allServiceListRequest.setLang(lang);
        }
        allServiceListRequest.setPageNumber(1);
        allServiceListRequest.setPageSize(9999);
        //是否只显示分配权限内的应用
        allServiceListRequest.setPermission(false);
        allServiceListRequest.setSource("console");
        if (StringUtil.isNotEmpty(searchKey)) {
            allServiceListRequest.setSearchKey(searchKey);
        }
        if (StringUtil.isNotEmpty(labels)) {
            List<String> asList = Arrays.asList(labels.split(","));
            if (!CollectionUtils.isEmpty(asList)) {
                allServiceListRequest.setClassifyList(asList);
            }
        }
        if (isMobileDevice) {
            boolean isShowPCService = ApplicationContextUtil.get(CardUtil.class).getIsShowPCService();
            if (!isShowPCService) {
                allServiceListRequest.setServiceStation("1");
            }
        } else {
            allServiceListRequest.setServiceStation("0");
        }
        return allServiceListRequest;
    }

    /**
     * Returns the children list, as the same list object, of the top-level label whose wid equals
     * rules. It returns an empty list when no label matches or the match has no children.
     */
    private List<Labels> getDisplayClass(List<Labels> labels, String rules) {
        List<Labels> displayClass = new ArrayList<>();
        for (Labels label : labels) {
            if (rules.equals(label.getClassifyWid())) {
                if (null != label.getClassifyInfoList()) {
                    displayClass = label.getClassifyInfoList();
                }
                break;
            }
        }
        return displayClass;
    }

}
