/*
 * Renders the pending-task card, whose only dispatched method, renderData, resolves the logged-in
 * user and posts a task-count request to a task center whose base URL comes from system config.
 * Each returned record becomes an UndoneInfo with a capped count, a normalised earliest time and
 * links back into the task center keyed by its WID. The returned map combines that list, the
 * card's stored column config and the taskSource system config value. Method names other than
 * renderData yield null.
 */
package com.solrifen.amp.card.sys.undone.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrifen.amp.card.sys.undone.model.ConfigInfo;
import com.solrifen.amp.card.sys.undone.model.Constant;
import com.solrifen.amp.card.sys.undone.model.UndoneInfo;
import com.solrifen.amp.card.sys.undone.model.UndoneRequest;
import com.solrifen.amp.card.sys.undone.model.UndoneResponse;
import com.solrifen.minos.casp.portal.common.exception.BusinessException;
import com.solrifen.minos.casp.portal.common.exception.NoLoginException;
import com.solrifen.minos.casp.portal.common.resttemplate.RestTemplateUtils;
import com.solrifen.minos.casp.portal.common.utils.DateUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.service.impl.SystemConfigService;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpEntity;
import org.springframework.http.ResponseEntity;

@MinosSPI
public class Undone extends AbstractCard {

    private final static Logger logger = LogManager.getLogger(Undone.class);
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private final static long HOUR_IN_MILLIS = 3600000;
    private final static long FIFTEEN_IN_MILLIS = 15 * 60 * 1000;

    @Override
    public String getCardId() {
        return "SYS_CARD_UNDONE";
    }

    @Override
    public void destroy() {
        logger.debug("destroy...");
    }

    @Override
    public Object execDispatcher(CardAjaxRequest request) {
        Object result = null;
        //方法调度
        switch (request.getMethod()) {
            case "renderData":
                result = renderData(request);
                break;
            default:
                break;
        }
        return result;
    }

    private Object renderData(CardAjaxRequest request) {
        // Fails with NoLoginException before any config lookup or upstream call is made.
        UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
        if (user == null) {
            logger.error("未登录");
            throw new NoLoginException();
        }
        String userId = user.getUserAccount();
        SystemConfigService configService = ApplicationContextUtil.get(SystemConfigService.class);
        // The base URL is reused below both for the POST and for building every item's links.
        String taskCenterUrl = configService.getSystemConfigValue(Constant.taskCenterUrl);
        //请求上游
        UndoneRequest undoneRequest = new UndoneRequest();
        undoneRequest.setFlag("1");
        undoneRequest.setUserId(userId);
        HttpEntity<UndoneRequest> httpEntity = new HttpEntity<>(undoneRequest);
        // The user's account name and flag "1" are sent as the request body.
        ResponseEntity<UndoneResponse> undoneResponseResponseEntity = RestTemplateUtils.post(taskCenterUrl + "/taskCenter/task/getTaskCountByBusinessSourceForSeu.do",
                httpEntity, UndoneResponse.class);
        UndoneResponse response = undoneResponseResponseEntity.getBody();
        if (response == null) {
            logger.error("taskCenter response is null");
            throw new BusinessException("500", "taskCenter response is null");
        }
        // Only errcode "0" counts as success; any other value ends the request with a
        // BusinessException.
        if (!"0".equals(response.getErrcode())) {
            logger.error("taskCenter response return errorCode:{},errorMsg:{}", response.getErrcode(), response.getErrmsg());
            throw new BusinessException("500", "taskCenter response return error");
        }
        List<Object> data = response.getData();

        //结果集转换
        List<UndoneInfo> infos = new ArrayList<>();
        // Each element is turned into a JSONObject through JSON.toJSON, so its fields are read by
        // their upper-case keys.
        for (Object obj : data) {
            JSONObject json = (JSONObject) JSON.toJSON(obj);
            UndoneInfo undoneInfo = new UndoneInfo();
            undoneInfo.setWid(json.getString("WID"));
            undoneInfo.setSourceName(json.getString("SOURCE_NAME"));
            undoneInfo.setOrderNum(json.getInteger("ORDER_NUM"));

            Integer count = json.getInteger("COUNT");
            // Counts above 99 are capped for display, so 150 becomes "99+" while 42 stays "42".
            undoneInfo.setCount(count > 99 ? "99+" : String.valueOf(count));
            // Parsing and then formatting with the same pattern gives the earliest time back in
            // one fixed yyyy-MM-dd HH:mm:ss form.
            undoneInfo.setEarlyTime(DateUtil.getStrFromDate(DateUtil.getDateFromStr(json.getString("EARLY_TIME"),
                    "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
            // The desktop and H5 links are built from the same string, so both open the task's
            // classify page for this WID.
            undoneInfo.setUrl(taskCenterUrl + "/taskCenter/*default/index.do?wid=" +
                    json.getString("WID") + "#/todoClassify");
            undoneInfo.setH5Url(taskCenterUrl + "/taskCenter/*default/index.do?wid=" +
                    json.getString("WID") + "#/todoClassify");
            infos.add(undoneInfo);
        }

        Map<String, Object> result = new HashMap<>(10);
        result.put("undoneList", infos);
        // The card's settings are looked up by the card instance's wid together with its card id.
        String configInfo = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(request.getCardWid(),
                request.getCardId());
        if (StringUtils.isNotEmpty(configInfo)) {
            // Non-empty config text is parsed and written back out as JSON text before it is bound
            // to ConfigInfo.
            configInfo = JSON.parse(configInfo).toString();
        }
        ConfigInfo config = JSONObject.parseObject(configInfo , ConfigInfo.class);
        result.put("config", config);
        // The raw taskSource system config value is passed through unchanged to the card.
        result.put("taskSource", configService.getSystemConfigValue("taskSource"));
        return result;
    }


}
