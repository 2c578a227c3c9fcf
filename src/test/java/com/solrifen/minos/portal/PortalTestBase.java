/*
 * Gives every portal test class the same way to reach the running application. call builds a JSON
 * POST with optional user and agent headers; ajax wraps card parameters into the body that
 * /card/ajax expects; json adds a status check and parsing; values pulls one field out of each
 * array row. The @SpringBootTest settings sit on this base, so subclasses with unchanged settings
 * share one cached application context and its data.
 */
package com.solrifen.minos.portal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/** Posts to the running portal stand-in as the portal's front end does, with the tests' own data file and the example rows. */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "portal.data-file=classpath:test-data.json")
public abstract class PortalTestBase {

    /**
     * An iPhone user agent, for the calls that check the mobile form of an answer.
     */
    protected static final String MOBILE = "Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X) Mobile/15E148";

    @Autowired
    protected TestRestTemplate rest;

    protected ResponseEntity<String> call(String path, String user, String agent, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // Leaving out X-User makes the request a guest's, and a null agent keeps the client's
        // default User-Agent.
        if (user != null) {
            headers.set("X-User", user);
        }
        if (agent != null) {
            headers.set("User-Agent", agent);
        }
        // TestRestTemplate returns 4xx and 5xx answers as entities instead of throwing, which lets
        // tests assert on error statuses.
        return rest.postForEntity(path, new HttpEntity<>(JSON.toJSONString(body), headers), String.class);
    }

    /** Calls a card job; params alternate key, value. */
    protected ResponseEntity<String> ajax(String user, String agent, String cardId, String cardWid, String method, String... params) {
        Map<String, String> param = new HashMap<>();
        // params needs an even length, because an odd one throws ArrayIndexOutOfBoundsException; a
        // repeated key keeps its last value.
        for (int i = 0; i < params.length; i += 2) {
            param.put(params[i], params[i + 1]);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("cardId", cardId);
        body.put("cardWid", cardWid);
        body.put("method", method);
        body.put("param", param);
        return call("/card/ajax", user, agent, body);
    }

    protected JSONObject json(String user, String cardId, String cardWid, String method, String... params) {
        ResponseEntity<String> response = ajax(user, null, cardId, cardWid, method, params);
        // Turns any non-2xx status into a test failure that shows the status and body; callers
        // that expect an error use ajax instead.
        if (!response.getStatusCode().is2xxSuccessful()) {
            throw new AssertionError(response.getStatusCode() + " " + response.getBody());
        }
        return JSON.parseObject(response.getBody());
    }

    /** The given field of each object in a JSON array, in order. */
    protected static List<String> values(JSONArray array, String key) {
        return array.stream().map(o -> ((JSONObject) o).getString(key)).collect(Collectors.toList());
    }
}
