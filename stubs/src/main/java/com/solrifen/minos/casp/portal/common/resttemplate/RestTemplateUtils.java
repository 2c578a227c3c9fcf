/* Stand-in for the portal SDK's REST helper: JSON bodies over Spring's RestTemplate. */
package com.solrifen.minos.casp.portal.common.resttemplate;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.solrifen.minos.config.ApplicationContextUtil;
import java.util.List;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class RestTemplateUtils {

    private static final RestTemplate REST_TEMPLATE = new RestTemplate(List.of(new StringHttpMessageConverter(),
            new MappingJackson2HttpMessageConverter(new ObjectMapper().findAndRegisterModules()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false))));

    private RestTemplateUtils() {
    }

    public static <T> ResponseEntity<T> post(String url, HttpEntity<?> entity, Class<T> responseType) {
        return exchange(url, HttpMethod.POST, entity, responseType);
    }

    public static <T> ResponseEntity<T> exchange(String url, HttpMethod method, HttpEntity<?> entity, Class<T> responseType) {
        return REST_TEMPLATE.exchange(resolve(url), method, entity, responseType);
    }

    private static String resolve(String url) {
        if (url.startsWith("/")) {
            Environment environment = ApplicationContextUtil.get(Environment.class);
            return environment.resolveRequiredPlaceholders(environment.getRequiredProperty("portal.rest-base-url")) + url;
        }
        return url;
    }
}
