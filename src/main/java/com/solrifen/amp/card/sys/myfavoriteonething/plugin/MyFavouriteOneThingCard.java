/*
 * Implements a portal card that shows the current user's favourite one-things and lets the user
 * cancel or reorder them. Requests enter through execDispatcher, which turns away users who are
 * not logged in and routes by method name to viewData, cancelFavoriteOneThing or sort, or answers
 * a fixed mark count. Each handler looks up the current user and the Dubbo service beans from the
 * application context on every call instead of keeping them in fields. Both write paths clear the
 * user's cache after the remote call. viewData merges the stored card config, bound for PC or
 * mobile, with the favourites list into one map for the frontend.
 */
package com.solrifen.amp.card.sys.myfavoriteonething.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Splitter;
import com.solrifen.amp.card.sys.myfavoriteonething.model.ConfigH5;
import com.solrifen.amp.card.sys.myfavoriteonething.model.ConfigPc;
import com.solrifen.casp.sim.api.DubboOneThingService;
import com.solrifen.casp.sim.api.favouriteonething.DubboFavouriteOneThingService;
import com.solrifen.casp.sim.model.myfavouriteonething.BatchFavouriteOneThingRequest;
import com.solrifen.casp.sim.model.myfavouriteonething.GetFavouriteOneThingRequest;
import com.solrifen.casp.sim.model.myfavouriteonething.MyFavouriteOneThing;
import com.solrifen.minos.casp.portal.common.utils.CommonUtil;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.model.carcontainervalue.CardHeightContainer;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardDubboUtil;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <p>
 * 我收藏的一件卡片
 * </p>
 */
@MinosSPI
public class MyFavouriteOneThingCard extends AbstractCard {

    /**
     * Shared log4j logger, used by viewData for the missing-login and rendering-failure messages.
     */
    private static final Logger logger =
            LogManager.getLogger(MyFavouriteOneThingCard.class);

    @Override
    public String getCardId() {
        // Fixed id this card is registered under; viewData also sends it to the frontend as
        // cardId.
        return "SYS_CARD_MYFAVOURATE_ONETHING";
    }

    @Override
    public void destroy() {

    }

    /**
     * Returns null without calling any service when checkLogin fails, and an unrecognised method
     * name also leaves result null.
     */
    @Override
    public Object execDispatcher(CardAjaxRequest cardAjaxRequest) {
        Object result = null;
        if (!this.checkLogin()) {
            return result;
        }
        // 根据不同方法名分发到不同的方法中
        switch (cardAjaxRequest.getMethod()) {
            case "renderData":
                result = viewData(cardAjaxRequest);
                break;
            case "cancelfavoriteOneThing":
                result = cancelFavoriteOneThing(cardAjaxRequest);
                break;
            case "getMarkNumber":
                // 角标数量固定为0
                result = 0;
                break;
            case "sort":
                // sort returns null on every path, so this case always yields null.
                result = sort(cardAjaxRequest);
            default:
                break;
        }
        return result;
    }

    /**
     * 排序
     */
    private Object sort(CardAjaxRequest request) {
        // Stops before any remote call when no user is bound to the current context.
        UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
        if (user == null) {
            return null;
        }
        DubboFavouriteOneThingService dubboFavouriteOneThingService =
                ApplicationContextUtil.get(CardDubboUtil.class).getDubboFavouriteOneThingService();
        BatchFavouriteOneThingRequest batchFavouriteOneThingRequest =
                new BatchFavouriteOneThingRequest();
        if(null != request.getParam()) {
            // The comma-separated wids are trimmed and blanks dropped, so " a, ,b " becomes [a,
            // b], while a missing parameter becomes an empty list that is still sent.
            String widsStr = request.getParam().get("oneThingWids");
            List<String> oneThingWids = widsStr == null ? Collections.<String>emptyList() : Splitter.on(",").trimResults().omitEmptyStrings().splitToList(widsStr);
            batchFavouriteOneThingRequest.setWids(oneThingWids);
            batchFavouriteOneThingRequest.setUserWid(user.getWid());
            dubboFavouriteOneThingService.batchFavouriteOneThing(batchFavouriteOneThingRequest);
            // The cache is cleared only after the batch call returns, so an exception from the
            // service leaves it untouched.
            ApplicationContextUtil.get(UserUtil.class).clearUserCache(user.getUserAccount());
        }
        return null;
    }

    private Object cancelFavoriteOneThing(CardAjaxRequest request) {
        // Unlike sort, this path checks neither request.getParam() nor the current user for null
        // before using them.
        String oneThingWid = request.getParam().get("oneThingWid");
        UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
        DubboOneThingService dubboOneThingService =
                ApplicationContextUtil.get(CardDubboUtil.class).getDubboOneThingService();
        // 取消收藏
        dubboOneThingService.collect(oneThingWid, user.getWid(), 0);
        // 清除缓存
        ApplicationContextUtil.get(UserUtil.class).clearUserCache(user.getUserAccount());
        return null;
    }

    /**
     * 将绑定数据渲染前端
     */
    private Object viewData(CardAjaxRequest request) {
        try {

            Map<String, Object> result = new HashMap<>(10);
            UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
            // The stored config for this card instance arrives as a JSON string and is
            // re-serialised through JSON.parse before binding; an empty string skips that step.
            String configInfo = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(request.getCardWid(), request.getCardId());
            if (StringUtils.isNotEmpty(configInfo)) {
                configInfo = JSON.parse(configInfo).toString();
            }
            ConfigPc config = null;
            // 兼容移动端和pc端卡片  PC端卡片跳过解析正确
            if (!CommonUtil.isMobileDevice()) {
                // When the config text is empty or binds to null, defaults apply: height container
                // type 0 with value 500, no shown items, 4 columns and showManage 1.
                config = JSONObject.parseObject(configInfo, ConfigPc.class);
                if (null == config){
                    config = new ConfigPc();
                    // 设置默认值
                    CardHeightContainer containerType = new CardHeightContainer();
                    containerType.setType(0);
                    containerType.setValue(500);
                    config.setContainerType(containerType);
                    config.setShowItem(new ArrayList<String>());
                    config.setColumns(4);
                    config.setShowManage(1);
                }
            }
            // 兼容移动端和pc端卡片  移动端跳过解析正确
            ConfigH5 configH5 = null;
            // The mobile branch mirrors the PC one, with columns "5" as its only default, held as
            // a String unlike ConfigPc's Integer; since both branches test isMobileDevice, only
            // one of config and configH5 is filled.
            if (CommonUtil.isMobileDevice()) {
                configH5 = JSONObject.parseObject(configInfo, ConfigH5.class);
                if (null == configH5){
                    configH5 = new ConfigH5();
                    configH5.setColumns("5");
                }
            }
            List<MyFavouriteOneThing> favouriteOneThings = new ArrayList<>();
            // A missing user or blank wid is logged but not fatal, and the card still renders with
            // an empty list and its config.
            if (null == user || StringUtil.isEmpty(user.getWid())) {
                logger.error("未登录....");
            } else {
                DubboFavouriteOneThingService dubboFavouriteOneThingService =
                        ApplicationContextUtil.get(CardDubboUtil.class).getDubboFavouriteOneThingService();
                GetFavouriteOneThingRequest getFavouriteOneThingRequest =
                        new GetFavouriteOneThingRequest();
                getFavouriteOneThingRequest.setUserWid(user.getWid());
                // Favourites are requested in the user's preferred language.
                getFavouriteOneThingRequest.setLanguage(user.getPreferredLanguage());
                favouriteOneThings =
                        dubboFavouriteOneThingService.getFavouriteOneThings(getFavouriteOneThingRequest);
            }
            result.put("favouriteOneThings", favouriteOneThings);
            result.put("cardId", this.getCardId());
            // 卡片实例的 wid
            result.put("cardWid",request.getCardWid());
            // Sends whichever config object the device branch filled, so the frontend reads a
            // single config key on both device types.
            if(!CommonUtil.isMobileDevice()) {
                result.put("config",config);
            }else {
                result.put("config",configH5);
            }

            return result;
        } catch (Exception e) {
            logger.error("渲染我收藏一件事失败...,返回错误信息",e);
            return null;
        }

    }
}
