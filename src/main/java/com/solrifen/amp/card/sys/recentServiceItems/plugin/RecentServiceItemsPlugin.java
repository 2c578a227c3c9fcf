/*
 * Serves the recent service items card: execDispatcher checks login, then routes "renderData" or
 * "favoriteServiceItem" to a private handler. renderData loads the card's stored configuration,
 * asks the item-center endpoint for the current user's recent items through getRecentItemByUser,
 * reformats visit times and returns a map for the card. favoriteServiceItem forwards a favorite
 * toggle for one item to a second endpoint and reports success. A failed remote call is logged and
 * yields null. renderData turns that null into an empty list, while favoriteServiceItem turns it
 * into an exception.
 */
package com.solrifen.amp.card.sys.recentServiceItems.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrifen.minos.casp.portal.model.AmpBaseResponse;
import com.solrifen.amp.card.sys.recentServiceItems.model.Config;
import com.solrifen.amp.card.sys.recentServiceItems.model.FavoriteServiceItemRequest;
import com.solrifen.amp.card.sys.recentServiceItems.model.RecentItemByUserReq;
import com.solrifen.amp.card.sys.recentServiceItems.model.RecentItemByUserRes;
import com.solrifen.amp.card.sys.recentServiceItems.model.RecentItemDto;
import com.solrifen.amp.card.sys.recentServiceItems.utils.PrintTimeUtil;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.common.resttemplate.RestTemplateUtils;
import com.solrifen.minos.casp.portal.common.result.ResultData;
import com.solrifen.minos.casp.portal.common.utils.DateUtil;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpEntity;
import org.springframework.util.Assert;

@MinosSPI
public class RecentServiceItemsPlugin extends AbstractCard {
    private static final Logger logger = LogManager.getLogger(RecentServiceItemsPlugin.class);

    /**
     * Fixed identifier for this card; renderData echoes the request's own card id back rather than
     * this value.
     */
    public String getCardId() {
        return "SYS_CARD_RECENTSERVICEITEMS";
    }

    /**
     * Returns null both when no user is logged in and when the method name matches neither case.
     * getMethod must not be null, since switching on a null String throws NullPointerException.
     */
    public Object execDispatcher(CardAjaxRequest request) {
        Object result = null;
        if (!this.checkLogin()) {
            return result;
        } else {
            switch(request.getMethod()) {
                case "renderData":
                    result = this.renderData(request);
                    break;
                case "favoriteServiceItem":
                    result = this.favoriteServiceItem(request);
                    break;
                default:
            }

            return result;
        }
    }

    /**
     * 功能描述: 渲染数据
     *
     * @Param: [request]
     * @Return: java.util.Map<java.lang.String,java.lang.Object>
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> renderData(CardAjaxRequest request) {
        // The result holds exactly four entries: config, cardId, cardWid and recentServiceItems.
        Map<String, Object> map = new HashMap<>(4);
        String lang = "zh_CN";
        // Falls back to zh_CN when params are absent, lack "lang", or carry an empty value.
        if(MapUtils.isNotEmpty(request.getParam()) && request.getParam().containsKey("lang") && StringUtil.isNotEmpty(request.getParam().get("lang"))) {
            lang = request.getParam().get("lang");
        }
        //获取卡片配置信息
        String configInfo = ApplicationContextUtil.get(CardUtil.class)
                .getCardConfigByCardWid(request.getCardWid(),request.getCardId());
        if (StringUtil.isNotEmpty(configInfo)){
            // If the stored text is a JSON-quoted string, fastjson's parse returns the inner
            // string, so toString unwraps one level of quoting before parseObject reads it.
            configInfo = JSON.parse(configInfo).toString();
        }
        Config config = JSONObject.parseObject(configInfo, Config.class);
        // A missing or unparseable configuration leaves config null; a fresh Config then supplies
        // the defaults of 8 rows and 4 columns.
        if(null==config){
            config = new Config();
        }
        int amount = config.getRows();
        map.put("config", config);
        map.put("cardId", request.getCardId());
        map.put("cardWid",request.getCardWid());
        //设置默认值
        map.put("recentServiceItems", Collections.EMPTY_LIST);
        //根据当前登陆用户调用接口
        RecentItemByUserRes res = getRecentItemByUser(amount,lang);
        //校验服务调用返回值
        if (null != res &&  "0".equals(res.getErrcode()) && CollectionUtils.isNotEmpty(res.getData())) {
            List<RecentItemDto> data = res.getData();
            //转换访问时间的显示格式
            data.forEach(item->{
                // Each item's visit time is parsed with the pattern yyyy-MM-dd HH:mm:ss and
                // overwritten in place with the display string.
                String time = PrintTimeUtil.printTime(DateUtil.getDateFromStr(item.getVisitItemDate(), "yyyy-MM-dd HH:mm:ss"));
                item.setVisitItemDate(time);
            });
            map.put("recentServiceItems", data);
        }
        return map;
    }

    /**
     * 获取用户最近使用的事项数据
     */
    private RecentItemByUserRes getRecentItemByUser(int amount, String lang) {
        UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
        RecentItemByUserReq requestModel = new RecentItemByUserReq();
        //需要查询的事项中心数据行数
        requestModel.setAmount(amount);
        requestModel.setLang(lang);
        // Without a current user, the request still goes out with only amount and lang set.
        if (null != user) {
            requestModel.setUserWid(user.getWid());
            requestModel.setUserAccount(user.getUserAccount());
        }
        HttpEntity entity = new HttpEntity(requestModel);
        RecentItemByUserRes response = null;
        logger.debug("开始调用获取用户最近使用的事项接口，参数="+ JSON.toJSONString(entity));
        try {
            // Any exception, including a remote failure, is caught and logged, so this method
            // returns null instead of throwing; renderData treats that null as no data.
            response =  RestTemplateUtils.post("/coosk/simManager/getRecentItemByUser", entity, RecentItemByUserRes.class).getBody();
            logger.debug("获取用户最近使用的事项返回结果..." + JSON.toJSONString(response));
        } catch (Exception e) {
            logger.error("获取用户最近使用的事项数据接口失败...,返回信息=" + e);
        }
        return response;
    }

    /**
     * 调用事项中心接口完成取消收藏/收藏功能
     */
    private ResultData favoriteServiceItem(CardAjaxRequest request) {
        // Relies on execDispatcher's login check having passed, because user.getWid() below needs
        // a non-null user.
        UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
        FavoriteServiceItemRequest favoriteServiceItemRequest = new FavoriteServiceItemRequest();
        // flag and serviceItemId are copied from the request params unchecked; the item-center
        // service decides what they mean.
        favoriteServiceItemRequest.setFlag(request.getParam().get("flag"));
        logger.debug("最近服务事项收藏时flag值:"+ request.getParam().get("flag"));
        favoriteServiceItemRequest.setItemId(request.getParam().get("serviceItemId"));
        logger.debug("最近服务事项收藏时item值:"+ request.getParam().get("serviceItemId"));
        favoriteServiceItemRequest.setUserId(user.getWid());
        HttpEntity entity = new HttpEntity(favoriteServiceItemRequest);
        AmpBaseResponse response = null;
        try {
            response =  RestTemplateUtils.post("/coosk/itemManager/favoriteItem", entity, AmpBaseResponse.class).getBody();
            logger.debug("调用服务事项收藏/取消收藏接口返回结果..." + JSON.toJSONString(response));
        } catch (Exception e) {
            logger.error("调用服务事项收藏/取消收藏接口失败...,返回错误信息" + e);
        }

        // A failed call or a missing body, and a non-zero errcode, throw IllegalArgumentException
        // (the latter carrying the service's errmsg), so only success reaches the result below.
        Assert.notNull(response, "调用服务事项收藏/取消收藏接口失败");
        Assert.isTrue("0".equals(response.getErrcode()), response.getErrmsg());

        // Only reached on success, so errcode is always "0" here and the message is fixed.
        ResultData retModel = new ResultData();
        retModel.setErrcode(response.getErrcode());
        retModel.setErrmsg("取消收藏/收藏成功");
        return retModel;
    }

    /**
     * The card holds no resources, so nothing is released.
     */
    public void destroy() {
    }
}
