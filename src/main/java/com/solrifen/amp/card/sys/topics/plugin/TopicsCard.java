/*
 * Handles a portal card's ajax calls by method name. "collectApp" sends the current user's
 * account, with the request's appId and operate parameters, to the collectApp.do endpoint under
 * the configured amp_url base, and returns the parsed reply. "getMarkNumber" always answers zero.
 * The card supplies no configuration component, and destroy only writes a debug log.
 */
package com.solrifen.amp.card.sys.topics.plugin;

import com.alibaba.fastjson.JSON;
import com.solrifen.minos.casp.portal.model.AmpBaseResponse;
import com.solrifen.amp.card.sys.lastestapp.model.AppInfoResponse;
import com.solrifen.amp.card.sys.topics.model.CollectAppRequest;
import com.solrifen.minos.casp.portal.common.resttemplate.RestTemplateUtils;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.CardConfigReq;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.model.configcomponent.ComponentContainer;
import com.solrifen.minos.casp.portal.service.impl.SystemConfigService;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpEntity;

@MinosSPI
public class TopicsCard extends AbstractCard {
    private static final Logger logger = LogManager.getLogger(TopicsCard.class);
    @Override
    public String getCardId() {
        // Identifier that the portal uses to pair ajax requests and configuration with this card.
        return "SYS_CARD_TOPICS";
    }
    @Override
    public ComponentContainer getConfig(CardConfigReq cardConfigReq) {
        // The card has no configurable settings, so no component container is built.
        return null;
    }
    @Override
    public void destroy() {
        logger.debug("destroy..");
    }
    @Override
    public Object execDispatcher(CardAjaxRequest request) {
        Object result = null;
        // A switch on a String throws NullPointerException when the method name is null, and any
        // unmatched name leaves result as null.
        switch (request.getMethod()) {
            case "collectApp":
                result = this.collectApp(request);
                break;
            case "getMarkNumber":
                // The mark count is fixed, so this returns the boxed Integer zero without any
                // remote call.
                result = 0;
                break;
        }
        return result;
    }

    /**
     * 应用收藏/取消收藏
     */
    private AmpBaseResponse collectApp(CardAjaxRequest request) {
        // These lookups, the parameters and the current user are read outside the try block,
        // so failures here reach the caller instead of being logged.
        SystemConfigService systemConfigService = ApplicationContextUtil.get(SystemConfigService.class);
        String ampUrl = systemConfigService.getSystemConfigValue("amp_url");
        UserUtil userUtil = ApplicationContextUtil.get(UserUtil.class);
        UserInfo userInfo = userUtil.getCurrentUser();
        CollectAppRequest collectAppRequest = new CollectAppRequest();
        // The user ID sent to the remote service is the account name of the logged-in user, not an
        // ID passed in by the caller.
        collectAppRequest.setUserId(userInfo.getUserAccount());//设置用户ID
        collectAppRequest.setAppId(request.getParam().get("appId"));//设置应用ID
        collectAppRequest.setOperate(request.getParam().get("operate"));//设置操作
        // The request object becomes the POST body, and no extra headers are set.
        HttpEntity httpEntity = new HttpEntity(collectAppRequest);
        AmpBaseResponse response = null;
        logger.debug("调用应用收藏/取消收藏接口,usr="+ampUrl+"/restful/app/collectApp.do"+"参数="+JSON.toJSONString(httpEntity));
        try{
            response = RestTemplateUtils.post(ampUrl+"/restful/app/collectApp.do",httpEntity, AppInfoResponse.class).getBody();
            logger.debug("调用应用收藏/取消收藏接口返回结果..."+JSON.toJSONString(response));
        }catch (Exception e){
            // Any exception from the call is logged here, and response stays null, so the caller
            // receives null.
            logger.error("调用应用收藏/取消收藏接口失败...,返回错误信息"+e);
        }
        return response;
    }
}
