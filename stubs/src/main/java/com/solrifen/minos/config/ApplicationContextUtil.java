/* Stand-in for the portal SDK's access to the Spring context. */
package com.solrifen.minos.config;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class ApplicationContextUtil implements ApplicationContextAware {

    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static <T> T get(Class<T> type) {
        return context.getBean(type);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String beanName) {
        return (T) context.getBean(beanName);
    }
}
