/* Portal stand-in: the JSON data file that holds users, settings, saved card configs and back-end records. */
package com.solrifen.minos.portal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

@Component
public class PortalData {

    private final JSONObject root;

    public PortalData(@Value("${portal.data-file}") Resource dataFile) throws IOException {
        try (InputStream in = dataFile.getInputStream()) {
            root = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public JSONObject section(String name) {
        JSONObject section = root.getJSONObject(name);
        return section == null ? new JSONObject() : section;
    }

    /** A fresh, mutable list of the records under name, so each stand-in keeps its own copy in memory. */
    public <T> List<T> records(String name, Class<T> type) {
        JSONArray array = root.getJSONArray(name);
        return array == null ? new ArrayList<>() : new ArrayList<>(array.toJavaList(type));
    }
}
