/* Stand-in for the portal's Dubbo references: hands out the back-end stand-in beans of this application. */
package com.solrifen.minos.casp.portal.utils;

import com.solrifen.casp.expansion.dubbo.apps.feedback.service.DubboFeedbackService;
import com.solrifen.casp.mc.api.message.MessageSendService;
import com.solrifen.casp.sim.api.DubboOneThingService;
import com.solrifen.casp.sim.api.favouriteonething.DubboFavouriteOneThingService;
import com.solrifen.casp.tdc.api.DubboApplicationService;
import com.solrifen.casp.tdc.api.DubboTdcService;
import com.solrifen.minos.api.service.DubboAppServiceService;
import com.solrifen.minos.config.ApplicationContextUtil;
import org.springframework.stereotype.Component;

@Component
public class CardDubboUtil {

    public DubboTdcService getDubboTdcService() {
        return ApplicationContextUtil.get(DubboTdcService.class);
    }

    public DubboApplicationService getDubboApplicationService() {
        return ApplicationContextUtil.get(DubboApplicationService.class);
    }

    public MessageSendService getMessageSendService() {
        return ApplicationContextUtil.get(MessageSendService.class);
    }

    public DubboOneThingService getDubboOneThingService() {
        return ApplicationContextUtil.get(DubboOneThingService.class);
    }

    public DubboFavouriteOneThingService getDubboFavouriteOneThingService() {
        return ApplicationContextUtil.get(DubboFavouriteOneThingService.class);
    }

    public DubboFeedbackService getDubboFeedbackService() {
        return ApplicationContextUtil.get(DubboFeedbackService.class);
    }

    public DubboAppServiceService getAppServiceService() {
        return ApplicationContextUtil.get(DubboAppServiceService.class);
    }
}
