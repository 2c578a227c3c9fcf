package com.solrifen.amp.card.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrifen.minos.casp.portal.common.resttemplate.RestTemplateUtils;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;

/**
 * Sends an entity and reads the JSON reply into a result class, its "data" as the given data class
 * (a String data class keeps the data as JSON text).
 */
public class SysRestTemplateUtil {

    public static <T> T httpRequestForObject(HttpEntity<?> entity, String url, HttpMethod method, Class<T> resultClass, Class<?> dataClass) {
        String body = RestTemplateUtils.exchange(url, method, entity, String.class).getBody();
        JSONObject reply = JSON.parseObject(body);
        if (reply == null) {
            return null;
        }
        Object data = reply.get("data");
        if (data != null) {
            reply.put("data", String.class == dataClass ? (data instanceof String ? data : JSON.toJSONString(data)) : JSON.toJavaObject((JSON) JSON.toJSON(data), dataClass));
        }
        return reply.toJavaObject(resultClass);
    }
}
