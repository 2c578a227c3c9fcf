/*
 * Renders the my-apps card: renderData gathers the user's favorite, recently used and recommended
 * services, loads the card's layout config or a default, and fills the grid slots from the three
 * lists. The slot count is columns times rows, split among the sources by the config's ratios; a
 * shortfall in favorites passes to recent apps, and recommendations take whatever remains.
 * Services are deduplicated by serviceWid, so one placed earlier is skipped later. The device type
 * decides the station filter sent to the backends and forces eight columns on mobile.
 */
package com.solrifen.amp.card.sys.myApp.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.solrifen.amp.card.sys.myApp.model.AppInfo;
import com.solrifen.amp.card.sys.myApp.model.AppInfoRequest;
import com.solrifen.amp.card.sys.myApp.model.AppInfoResponse;
import com.solrifen.amp.card.sys.myApp.model.Config;
import com.solrifen.amp.card.sys.myApp.model.ContainerType;
import com.solrifen.amp.card.sys.myApp.model.MyAppSelect;
import com.solrifen.amp.card.sys.myApp.model.RecommendServiceInfo;
import com.solrifen.amp.card.sys.myApp.model.RecommendServiceReq;
import com.solrifen.amp.card.sys.myApp.model.RecommendServiceResponse;
import com.solrifen.minos.casp.portal.common.constant.Global;
import com.solrifen.minos.casp.portal.common.resttemplate.RestTemplateUtils;
import com.solrifen.minos.casp.portal.common.utils.CommonUtil;
import com.solrifen.minos.casp.portal.common.utils.ObjectUtil;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.AllServiceRequest;
import com.solrifen.minos.casp.portal.model.AllServiceResponse;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.service.impl.ServiceApiService;
import com.solrifen.minos.casp.portal.service.impl.ServiceLatestUseService;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpEntity;

/**
 * 我的应用卡片
 *
 */
@MinosSPI
public class MyAppCard extends AbstractCard {

    private final static Logger logger = LogManager.getLogger(MyAppCard.class);

    @Override
    public String getCardId() {
        return "SYS_CARD_MYAPP";
    }

    @Override
    public void destroy() {
        logger.info("destroy..");
    }


    @Override
    public Object execDispatcher(CardAjaxRequest request) {
        Object result = null;
        // Only two method names do anything: renderData returns the map built below, getMarkNumber
        // reports 0, and any other name returns null.
        switch (request.getMethod()) {
            case "renderData":
                result = renderData(request);
                break;
            case "getMarkNumber":
                result = 0;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     *  获取收藏服务
     * @param user
     * @return
     */
    private List<AppInfo> getFavoriteApps(UserInfo user) {
        AppInfoRequest appInfoRequest = getAppInfoRequest(user);
        HttpEntity entity = new HttpEntity(appInfoRequest);
        AppInfoResponse response = null;
        try {
            // Any failure of the call is logged and swallowed, leaving response null, so the
            // caller gets null instead of an exception; fillAppList treats a null source as empty.
            response = RestTemplateUtils.post("/serviceFavorite/userServiceFavoriteList", entity, AppInfoResponse.class).getBody();
        } catch (Exception e) {
            logger.error("调用收藏应用查询接口失败，原因：" + e);
        }
        if (null != response && null != response.getData()) {
            return response.getData();
        } else {
            return null;
        }
    }


    /**
     * 获取最近使用服务
     * @param user
     * @return
     */
    private List<AppInfo> getRecuseApps(UserInfo user) {
        ServiceLatestUseService serviceLatestUseService =
                ApplicationContextUtil.get(ServiceLatestUseService.class);
        List<AllServiceResponse.ServiceModel> latestServices = serviceLatestUseService.getLatestServices(user.getWid());
        if(CollectionUtils.isNotEmpty(latestServices)){
            // Each ServiceModel becomes a new AppInfo by property copying; an empty or null list
            // yields null, which fillAppList treats as no recent apps.
            return ObjectUtil.copyListProperties(latestServices, AppInfo::new);
        }else {
            return null;
        }
    }


    /**
     * 获取推荐服务
     * @param user
     * @param lang
     * @return
     */
    private List<AppInfo> getRecommendApps(UserInfo user, String lang) {
        // 获取所有服务
        List<AllServiceResponse.ServiceModel> allServiceList = getAllServiceData(user.getWid(), false, lang);
        // 转换成map key为serviceWid,value为ServiceModel
        Map<String, AllServiceResponse.ServiceModel> allServiceMap = new HashMap<>();
        if(CollectionUtils.isNotEmpty(allServiceList)){
            // toMap needs each serviceWid to appear once, since a repeated key throws
            // IllegalStateException. The map supplies the id range sent to the recommender and
            // turns its answers back into full service data.
            allServiceMap = allServiceList.stream().collect(Collectors.toMap(AllServiceResponse.ServiceModel::getServiceWid, entity -> entity));
        }
        // 推荐服务所需要的serviceRangeList传值
        List<String> serviceRangeList = Lists.newArrayList(allServiceMap.keySet());
        //从自动推荐平台获取服务列表
        List<RecommendServiceInfo> recommendServiceListFromAuto = getAutoRecommendServiceList(user.getUserAccount(), serviceRangeList);
        List<AppInfo> appList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(recommendServiceListFromAuto)){
            //遍历自动推荐平台返回的服务wid集合
            for (RecommendServiceInfo info: recommendServiceListFromAuto){
                // 根据推荐服务中的wid去所有服务中找之前获得的map中的ServiceModel
                AllServiceResponse.ServiceModel model = allServiceMap.get(info.getServiceWid());
                // Recommended ids absent from the service list fetched above are dropped; the rest
                // keep the recommender's order.
                if(null != model){
                    AppInfo app = new AppInfo();
                    app = (AppInfo) ObjectUtil.copyProperties(model, app);
                    appList.add(app);
                }
            }
        }
        // Returns an empty list, not null, when nothing is recommended or matched.
        return appList;
    }

    /**
     * 调用自动推荐平台的服务，获取推荐结果
     * @param userAccount
     * @param serviceRangeList
     * @return
     */
    private List<RecommendServiceInfo> getAutoRecommendServiceList(String userAccount, List<String> serviceRangeList) {
        RecommendServiceResponse response = null;
        RecommendServiceReq recommendServiceReq = new RecommendServiceReq();
        recommendServiceReq.setUserAccount(userAccount);
        recommendServiceReq.setServiceRangeList(serviceRangeList);
        HttpEntity entity = new HttpEntity(recommendServiceReq);
        logger.debug("调用获取推荐服务接口,参数=" + JSON.toJSONString(entity));
        try {
            // A thrown exception is logged and yields an empty list; a response that arrives is
            // returned through getData as it is.
            response = RestTemplateUtils.post("/casp-expansion/serviceRecommend/getRecommendService", entity, RecommendServiceResponse.class).getBody();
            logger.debug("调用获取推荐服务接口返回结果..." + JSON.toJSONString(response));
        } catch (Exception e) {
            logger.error("调用获取推荐服务接口失败...,返回错误信息" + e);
        }
        if (response == null) {
            return new ArrayList<RecommendServiceInfo>();
        }
        return response.getData();
    }

    /**
     * 获取所有的服务
     * @param userId
     * @param console
     * @param lang
     * @return
     */
    private List<AllServiceResponse.ServiceModel> getAllServiceData( String userId, boolean console, String lang){
        AllServiceRequest allServiceListRequest = new AllServiceRequest();
        allServiceListRequest.setUserId(userId);
        // Language is sent only when the user id is empty or "guest"; renderData gives a user
        // without an account the wid "".
        if((StringUtils.isEmpty(userId) || "guest".equals(userId))
                && StringUtils.isNotEmpty(lang)) {
            allServiceListRequest.setLang(lang);
        }
        // One page of Global.MAXSIZE entries, so the whole list comes from a single call up to
        // that size.
        allServiceListRequest.setPageNumber(1);
        allServiceListRequest.setPageSize(Global.MAXSIZE);
        allServiceListRequest.setConsole(console);

        //是否显示PC服务
        boolean isMobileDevice = CommonUtil.isMobileDevice();
        // PC devices ask for station "0"; mobile devices ask for "1" unless PC services are
        // configured to show, in which case no station filter is set.
        if (isMobileDevice){
            boolean isShowPCService = ApplicationContextUtil.get(CardUtil.class).getIsShowPCService();
            if (!isShowPCService){
                allServiceListRequest.setServiceStation("1");
            }
        } else {
            allServiceListRequest.setServiceStation("0");
        }
        return ApplicationContextUtil.get(ServiceApiService.class).getAllService(allServiceListRequest);
    }

    /**
     * 默认配置信息
     * @return
     */
    private Config buildDefaultConfig() {
        // Default layout: container type 0 and value 500, six columns, one row on mobile or two on
        // PC, and ratios 4:3:3 for favorite, recent and recommended.
        Config config = new Config();
        ContainerType containerType = new ContainerType();
        containerType.setType(0);
        containerType.setValue(500);
        config.setContainerType(containerType);
        config.setColumns(6);
        // fillApps uses 8 columns on mobile regardless, so this default gives 8 slots on mobile
        // and 12 on PC.
        if (CommonUtil.isMobileDevice()) {
            config.setRows(1);
        } else {
            config.setRows(2);
        }

        MyAppSelect myAppSelect = new MyAppSelect();
        myAppSelect.setFavoriteRatio(4);
        myAppSelect.setRecuseRatio(3);
        myAppSelect.setRecommendRatio(3);
        config.setMyAppSelect(myAppSelect);

        return config;
    }



    /**
     * 按配比从收藏、最近使用、推荐服务中选出要显示的服务
     * @param config
     * @return
     */
    private List<AppInfo> fillApps(Config config, List<AppInfo> favoriteApps, List<AppInfo> recuseApps,
                                    List<AppInfo> recommendApps) {


        List<AppInfo> result = new ArrayList<>();
        // A missing column, row, ratio set or any single ratio means no slots and an empty list.
        if (null == config.getColumns() || null == config.getRows()
        ||  null == config.getMyAppSelect() || null == config.getMyAppSelect().getFavoriteRatio()
        || null == config.getMyAppSelect().getRecommendRatio() || null == config.getMyAppSelect().getRecuseRatio()) {
            return result;
        } else {
            // 判断是否是移动端还是PC端
            Integer columns = CommonUtil.isMobileDevice() ? 8 : config.getColumns();
            //获取可显示的服务格子总数
            Integer total = columns * config.getRows();
            // 配比总和
            Integer allPercent = config.getMyAppSelect().getFavoriteRatio() + config.getMyAppSelect().getRecuseRatio()
                    + config.getMyAppSelect().getRecommendRatio();
            // All ratios zero share out no slots.
            if (allPercent == 0) {
                return result;
            }
            // 记录每类应用占比
            Integer favoriteRatio = config.getMyAppSelect().getFavoriteRatio();
            // Shares are floored: with the PC default of 6x2=12 slots and ratios 4:3:3 (sum 10),
            // favorites get 48/10=4, recent 36/10=3 and recommended 3, totalling 10; the loop
            // below adds the two missing slots.
            Integer recuseRatio = config.getMyAppSelect().getRecuseRatio();
            Integer recommendRatio = config.getMyAppSelect().getRecommendRatio();
            //收藏应用服务分配格子数
            Integer favorite = total * config.getMyAppSelect().getFavoriteRatio() / allPercent;
            //最近应用服务分配格子数
            Integer recuse = total * config.getMyAppSelect().getRecuseRatio()  / allPercent;
            //推荐应用服务分配格子数
            Integer recommend = total * config.getMyAppSelect().getRecommendRatio() / allPercent;

            //防止某项分数不为0，但是数量为0
            if (favoriteRatio > 0 && favorite == 0 && favorite + recuse + recommend < total) {
                favorite++;
            }
            // As with favorites above, a positive ratio whose floored share is 0 gets one slot,
            // but only while slots remain unassigned; with 2 slots and ratios 10:1:1 favorites get
            // 1 and recent is raised from 0 to 1.
            if (recuseRatio > 0 && recuse == 0 && favorite + recuse + recommend < total) {
                recuse++;
            }
            // Recommended may also take a slot from favorites when none are spare, if favorites
            // hold more than one: 4 slots at 8:1:1 give 3,0,0, recent rises to 1, then recommended
            // takes one from favorites for 2,1,1. With 2 slots at 10:1:1 favorites hold only 1, so
            // recommended stays 0.
            if (recommendRatio > 0 && recommend == 0) {
                if (favorite + recuse + recommend < total) {
                    recommend++;
                } else if (favorite > 1) {
                    recommend++;
                    favorite--;
                }
            }

            // 补充位置
            int turn = 0;
            // Remaining slots are handed out round-robin as favorite, recent, recommended,
            // skipping zero-ratio sources: 12 PC slots go from 4,3,3 to 5,4,3 after two turns, and
            // 8 mobile slots go from 3,2,2 to 4,2,2 after one.
            while (favorite + recuse + recommend < total) {
                if (favoriteRatio > 0 && turn % 3 == 0) {
                    favorite++;
                }
                if (recuseRatio > 0 && turn % 3 == 1) {
                    recuse++;
                }
                if (recommendRatio > 0 && turn % 3 == 2) {
                    recommend++;
                }
                turn++;
            }

            // Sources are filled in order, so favorites have first claim and later sources skip
            // services already placed.
            if (favoriteRatio > 0) {
                fillAppList(result, favoriteApps, favorite);
            }
            // When recent has a zero ratio this block is skipped, and any favorite shortfall is
            // left for recommended through the recount below.
            if (recuseRatio > 0) {
                //小于代表收藏服务不足
                if (favorite > result.size()) {
                    //收藏不足的名额让给最近使用服务
                    recuse = recuse + (favorite - result.size());
                }
                // result.size() counts only placed favorites here: with 5 favorite slots and 2
                // favorites, recent gets its 4 slots plus 3.
                fillAppList(result, recuseApps, recuse);
            }
            if (recommendRatio > 0) {
                // Recommended takes every slot still empty rather than its computed share, so
                // shortfalls from both earlier sources end up here; with a zero recommended ratio
                // those slots stay empty and the list is shorter than total.
                recommend = total - result.size();
                fillAppList(result, recommendApps, recommend);
            }
            return result;
        }
    }

    /**
     * 从按序排列的源队列中，从前往后取出不重复的指定个数放入目标队列
     *
     * @param disList 目标队列
     * @param oriList 源队列
     * @param fillCount 加入个数
     */
    private void fillAppList(List<AppInfo> disList, List<AppInfo> oriList, Integer fillCount) {
        logger.info("向目标队列加入最多{}个服务，源队列：{}", fillCount, oriList);
        // A null or empty source adds nothing.
        if (!(CollectionUtils.isEmpty(oriList))) {
            //保存当前加入的数量
            int addedCount = 0;
            // Walks the source in order, skips services already in the target and stops once
            // fillCount have been added, so a count of 0 or less adds nothing; when the source
            // runs out first, the caller sees the shortfall through the target's size.
            for (AppInfo appOri : oriList) {
                //还可以继续放
                if (addedCount < fillCount) {
                    //检测目标队列中是否存在该服务
                    if (!checkListExistApp(disList, appOri)) {
                        disList.add(appOri);
                        addedCount++;
                    }
                } else {
                    break;
                }
            }
        }
    }
    /**
     * 检测列表中是否存在该应用
     *
     * @param list 需要检测的列表
     * @param app  需要检测的应用
     * @return 存在返回true ，否则返回false
     */
    private boolean checkListExistApp(List<AppInfo> list, AppInfo app) {
        // Linear scan comparing serviceWid with equals, so each service already in the list needs
        // a non-null serviceWid, and two AppInfo objects with the same wid count as one service.
        for (AppInfo appInfo : list) {
            if (appInfo.getServiceWid().equals(app.getServiceWid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 数据渲染
     * @param request
     * @return
     */
    private Object renderData(CardAjaxRequest request) {
        Map<String, Object> renderData = new HashMap<>();
        UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
        // A missing user or one without an account becomes a blank UserInfo with wid "", which
        // getAllServiceData treats as anonymous and so sends the language.
        if(null == user || StringUtil.isEmpty(user.getUserAccount())){
            user = new UserInfo();
            user.setWid("");
        }
        // lang is "" when the params map is empty or has no lang value.
        String lang = request.getParam().isEmpty() || StringUtils.isEmpty(request.getParam().get("lang")) ?
                "" : request.getParam().get("lang");
        // 获取收藏服务
        List<AppInfo> favoriteApps = getFavoriteApps(user);
        // 获取最近使用服务
        List<AppInfo> recuseApps = getRecuseApps(user);
        // 获取推荐服务
        List<AppInfo> recommendApps = getRecommendApps(user, lang);

        // The config is looked up per card instance by card wid and card id.
        String configInfo = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(request.getCardWid(), request.getCardId());
        if (StringUtil.isNotEmpty(configInfo)) {
            // Parsing and then calling toString gives object JSON text, whether the stored value
            // is an object or a JSON string wrapping one.
            configInfo = JSON.parse(configInfo).toString();
        }
        Config config = JSONObject.parseObject(configInfo, Config.class);
        // If parsing yields no object, buildDefaultConfig supplies one, and that default is also
        // what the page receives.
        if (null == config) {
            config = buildDefaultConfig();
        }
        // 计算渲染位置
        List<AppInfo> data = fillApps(config, favoriteApps, recuseApps, recommendApps);

        // The page receives the filled list, the config actually used and the device flag.
        renderData.put("appList", data);
        renderData.put("config", config);
        renderData.put("isMobileDevice",CommonUtil.isMobileDevice());
        return renderData;
    }



    /**
     * 构建获取收藏应用服务 参数
     * @param user
     * @return
     */
    private AppInfoRequest getAppInfoRequest(UserInfo user) {
        AppInfoRequest appInfoRequest = new AppInfoRequest();
        appInfoRequest.setUserId(user.getWid());
        // Same station rule as getAllServiceData: PC sends "0", mobile sends "1" unless PC
        // services are set to show, which leaves the station null.
        boolean isMobileDevice = CommonUtil.isMobileDevice();
        if (isMobileDevice) {
            boolean isShowPCService = ApplicationContextUtil.get(CardUtil.class).getIsShowPCService();
            if (!isShowPCService) {
                appInfoRequest.setServiceStation("1");
            }
        } else {
            appInfoRequest.setServiceStation("0");
        }
        return appInfoRequest;
    }
}
