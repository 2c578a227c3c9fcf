/*
 * Serves the ajax calls of a detail card for a single "one thing" item. execDispatcher routes each
 * call by its method name to rendering, collecting, appraisal listing or a fixed zero mark count.
 * Each handler resolves the current user through the application context, then calls the one-thing
 * remote service from CardDubboUtil. It returns that service's answer, a status response, or a map
 * assembled from several calls. renderData also attaches the card's stored JSON configuration
 * through handleConfig. Apart from the static logger, no state lives in the instance, so calls do
 * not affect each other.
 */
package com.solrifen.amp.card.sys.detailofonething.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrifen.casp.sim.model.AppraiseDimension;
import com.solrifen.casp.sim.model.DubboGetDetailRequest;
import com.solrifen.casp.sim.model.DubboGetOneThingAppraiseRequest;
import com.solrifen.casp.sim.model.DubboOneThingDetailInfo;
import com.solrifen.casp.sim.model.DubboResponse;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.AmpBaseResponse;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@MinosSPI
public class DetailOfOneThingCard extends AbstractCard {

    private static final Logger logger = LogManager.getLogger(DetailOfOneThingCard.class);

    @Override
    public String getCardId() {
        // The same id is written into the log message in destroy, so both must change together if
        // it is renamed.
        return "SYS_CARD_DETAILOFONETHING";
    }

    @Override
    public void destroy() {
        logger.debug("card[SYS_CARD_DETAILOFONETHING] destroyed ...");
    }

    @Override
    public Object execDispatcher(CardAjaxRequest request) {
        Object result = null;
        // A method name that matches no case falls to default and returns null. A null method name
        // throws NullPointerException, since a switch on a String dereferences it.
        switch (request.getMethod()) {
            case "renderData":
                result = renderData(request);
                break;
            case "collect":
                result = collectApp(request);
                break;
            case "getMarkNumber":
                // Answers 0 every time without calling any service.
                result = 0;
                break;
            case "getAppraise":
                result = getAppraisement(request);
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public ComponentContainer getConfig(CardConfigReq cardConfigReq) {
        return cardConfigReq.getComponentContainer();
    }

    private AmpBaseResponse collectApp(CardAjaxRequest request) {
        UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
        // A missing user or empty wid ends the call with errcode "500" before any parameter is
        // read. The appraisal and render paths fall back to "guest" instead.
        if (null == user || StringUtil.isEmpty(user.getWid())) {
            logger.error("收藏出错：用户获取失败！");
            AmpBaseResponse ampBaseResponse = new AmpBaseResponse();
            ampBaseResponse.setErrcode("500");
            ampBaseResponse.setErrmsg("收藏出错：用户获取失败！");
            return ampBaseResponse;
        }
        String userId = user.getWid();
        String wid = request.getParam().get("appId");
        // Parsed outside the try below, so a missing or non-numeric flag throws
        // NumberFormatException to the caller rather than producing the "500" response.
        Integer flag = Integer.parseInt(request.getParam().get("flag"));
        try {
            CardDubboUtil cardUtil = ApplicationContextUtil.get(CardDubboUtil.class);
            // Any exception from the remote collect call becomes errcode "500". Reaching the next
            // line means success and yields errcode "200".
            cardUtil.getDubboOneThingService().collect(wid, userId, flag);
            AmpBaseResponse ampBaseResponse = new AmpBaseResponse();
            ampBaseResponse.setErrcode("200");
            ampBaseResponse.setErrmsg("success");
            return ampBaseResponse;
        } catch (Exception e) {
            logger.warn("调用一件事收藏/取消收藏接口失败...,返回错误信息", e);
            AmpBaseResponse ampBaseResponse = new AmpBaseResponse();
            ampBaseResponse.setErrcode("500");
            ampBaseResponse.setErrmsg("收藏失败");
            return ampBaseResponse;
        }
    }

    public Object getAppraisement(CardAjaxRequest request) {
        String oneThingWid = request.getParam().get("oneThingWid");
        String lang = request.getParam().get("lang");
        // All three numbers are parsed before the user lookup, so a missing or non-numeric value
        // throws NumberFormatException before any service is contacted.
        Integer markType = Integer.parseInt(request.getParam().get("markType"));
        Integer pageNumber = Integer.parseInt(request.getParam().get("pageNumber"));
        Integer pageSize = Integer.parseInt(request.getParam().get("pageSize"));

        String userId;
        try {
            UserUtil userUtil = ApplicationContextUtil.get(UserUtil.class);
            UserInfo userInfo = userUtil.getCurrentUser();
            // A null user and a failed lookup both map to "guest". A user whose wid is null passes
            // null on to the service.
            if (userInfo == null) {
                userId = "guest";
            }else {
                userId = userInfo.getWid();
            }
        }catch (Exception e) {
            userId = "guest";
            logger.error("获取用户信息异常："+e);
        }

        CardDubboUtil cardUtil = ApplicationContextUtil.get(CardDubboUtil.class);
        DubboGetOneThingAppraiseRequest dubboRequest = new DubboGetOneThingAppraiseRequest();
        dubboRequest.setUserId(userId);
        dubboRequest.setLang(lang);
        // markType is forwarded only within 0..3. A value of 5, for example, leaves the request's
        // own markType untouched.
        if (null != markType && 0 <= markType && 3 >= markType) {
            dubboRequest.setMarkType(markType);
        }
        dubboRequest.setOneThingWid(oneThingWid);
        // Zero or negative page values are not set, so pageSize=0 or pageNumber=-1 leave the
        // request's own values in place.
        if (null != pageSize && pageSize > 0) {
            dubboRequest.setPageSize(pageSize);
        }
        if (null != pageNumber && pageNumber > 0) {
            dubboRequest.setPageNumber(pageNumber);
        }
        // The service's response object is returned unchanged, with no wrapping or status code.
        return cardUtil.getDubboOneThingService()
                .getOneThingAppraise(dubboRequest);
    }


    private Object renderData(CardAjaxRequest request) {
        String lang = "zh_CN";

        // The map's isEmpty check runs first, so an empty map or a blank lang keeps the zh_CN
        // default.
        if (!request.getParam().isEmpty()
                && !StringUtils.isEmpty(request.getParam().get("lang"))) {
            lang = request.getParam().get("lang");
        }

        // Stays true only when a user was resolved. It becomes false when the user is null or the
        // lookup throws.
        boolean hasToLogin = true;
        String userId;
        String userAccount;

        try {
            UserUtil userUtil = ApplicationContextUtil.get(UserUtil.class);
            UserInfo userInfo = userUtil.getCurrentUser();
            if (userInfo == null) {
                hasToLogin = false;
                userId = "guest";
                userAccount = "guest";
            }else {
                userId = userInfo.getWid();
                userAccount = userInfo.getUserAccount();
            }
        }catch (Exception e) {
            hasToLogin = false;
            userId = "guest";
            userAccount = "guest";
            logger.error("获取用户信息异常："+e);
        }

        CardDubboUtil cardUtil = ApplicationContextUtil.get(CardDubboUtil.class);

        DubboGetDetailRequest dubboGetDetailRequest = new DubboGetDetailRequest();
        dubboGetDetailRequest.setWid(request.getParam().get("wid"));
        dubboGetDetailRequest.setUserId(userId);
        dubboGetDetailRequest.setUserAccount(userAccount);
        dubboGetDetailRequest.setLang(lang);

        // The detail request carries wid, userId, account and lang, while the dimension list needs
        // only lang and userId. Both calls use the same resolved identity.
        DubboResponse<DubboOneThingDetailInfo> response = cardUtil.getDubboOneThingService().getDetail(dubboGetDetailRequest);
        List<AppraiseDimension> dimensionList = cardUtil.getDubboOneThingService().getDimensionList(lang,userId);

        // These six keys make up the whole renderData result. Only the data part of the detail
        // response is included, not its status.
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("datas", response.getData());
        resultMap.put("hasToLogin", hasToLogin);
        resultMap.put("dimensionList", dimensionList);
        resultMap.put("config", handleConfig(request));
        resultMap.put("cardWid",request.getCardWid());
        resultMap.put("cardId",request.getCardId());

        return resultMap;
    }

    /**
     * Returns the current user's wid, or "guest" when no user is found or the lookup throws. This
     * is the same fallback that getAppraisement and renderData write inline.
     */
    private String getCurrentUserId() {
        String userId;
        try {
            UserUtil userUtil = ApplicationContextUtil.get(UserUtil.class);
            UserInfo userInfo = userUtil.getCurrentUser();
            if (userInfo == null) {
                userId = "guest";
            }else {
                userId = userInfo.getWid();
            }
        }catch (Exception e) {
            userId = "guest";
            logger.error("获取用户信息异常："+e);
        }
        return userId;
    }

    /**
     * Loads the card's stored configuration and parses it as JSON.
     */
    private JSONObject handleConfig(CardAjaxRequest request){
        CardUtil cardUtil = ApplicationContextUtil.get(CardUtil.class);
        // The stored configuration is located by both the card's wid and its card id.
        String configInfo = cardUtil.getCardConfigByCardWid(request.getCardWid(),request.getCardId());
        // Non-empty text is parsed and reserialized by fastjson before the object parse. Null or
        // empty text skips this step and goes to parseObject as is.
        if (StringUtils.isNotEmpty(configInfo)) {
            configInfo = JSON.parse(configInfo).toString();
        }
        return JSONObject.parseObject(configInfo);
    }
}
