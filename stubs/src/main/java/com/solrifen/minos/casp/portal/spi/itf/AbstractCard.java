/* Stand-in for the portal SDK's card base class. */
package com.solrifen.minos.casp.portal.spi.itf;

import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.CardConfigReq;
import com.solrifen.minos.casp.portal.model.configcomponent.ComponentContainer;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;
import java.io.IOException;
import org.beetl.core.Configuration;
import org.beetl.core.GroupTemplate;
import org.beetl.core.resource.ClasspathResourceLoader;

public abstract class AbstractCard {

    private static GroupTemplate groupTemplate;

    public abstract String getCardId();

    public abstract Object execDispatcher(CardAjaxRequest request);

    public abstract void destroy();

    public ComponentContainer getConfig(CardConfigReq cardConfigReq) {
        return cardConfigReq.getComponentContainer();
    }

    public boolean checkLogin() {
        return ApplicationContextUtil.get(UserUtil.class).getCurrentUser() != null;
    }

    public GroupTemplate getGroupTemplate() {
        synchronized (AbstractCard.class) {
            if (groupTemplate == null) {
                try {
                    groupTemplate = new GroupTemplate(new ClasspathResourceLoader("/"), Configuration.defaultConfiguration());
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return groupTemplate;
        }
    }
}
