/*
 * Serves a portal card that lists "one thing" items along with their categories and roles. The
 * single "renderData" action builds a paginated query from the request parameters and the current
 * user, then calls the one-thing service three times: once for the filtered list, once for
 * categories and once for roles. It packs the results into a map together with the card's stored
 * configuration and a flag that is false when the viewer is treated as a guest.
 */
package com.solrifen.amp.card.sys.allonething.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrifen.casp.sim.model.DubboOneThingCategoryInfo;
import com.solrifen.casp.sim.model.DubboOneThingInfo;
import com.solrifen.casp.sim.model.DubboOneThingRoleInfo;
import com.solrifen.casp.sim.model.DubboPaginationResponse;
import com.solrifen.casp.sim.model.DubboQueryOneThingRequest;
import com.solrifen.casp.sim.model.DubboResponse;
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 全部一件事卡片
 *
 */
@MinosSPI
public class AllOneThingCard extends AbstractCard {
    private static final Logger logger = LogManager.getLogger(AllOneThingCard.class);

    @Override
    public String getCardId() {
        return "SYS_CARD_ALLONETHING";
    }

    @Override
    public void destroy() {
        logger.debug("card[" + getCardId() + "] destroyed ...");
    }

    @Override
    public Object execDispatcher(CardAjaxRequest cardAjaxRequest) {
        Object result = null;
        // Only "renderData" is dispatched; any other method name falls through and returns null.
        switch (cardAjaxRequest.getMethod()) {
            case "renderData":
                result = renderData(cardAjaxRequest);
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public ComponentContainer getConfig(CardConfigReq cardConfigReq) {
        // Hands back the request's own component container unchanged, so this card adds no
        // configuration components of its own.
        return cardConfigReq.getComponentContainer();
    }

    /**
     * 查询全部一件事信息
     */
    private Object renderData(CardAjaxRequest cardAjaxRequest) {

        String lang = "zh_CN";
        // Language defaults to "zh_CN" and is overridden only by a non-empty "lang" parameter.
        if (!cardAjaxRequest.getParam().isEmpty() && !StringUtils.isEmpty(cardAjaxRequest.getParam().get("lang"))) {
            lang = cardAjaxRequest.getParam().get("lang");
        }

        //请求参数
        DubboQueryOneThingRequest req = new DubboQueryOneThingRequest();

        //获取当前用户
        boolean hasToLogin = true;
        String userId;
        // A missing user or a failed lookup both fall back to "guest" and clear hasToLogin, so the
        // flag stays true only when a real user is found.
        try {
            UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
            if (user == null) {
                hasToLogin = false;
                userId = "guest";
            } else {
                userId = user.getWid();
            }
        } catch (Exception e) {
            hasToLogin = false;
            userId = "guest";
            logger.error("获取用户信息异常：" + e);
        }
        // If the user's wid is empty it is not set on the query, but the same value is still
        // passed to the category and role lookups below.
        if (StringUtils.isNotEmpty(userId)) req.setUserId(userId);
        if (StringUtils.isNotEmpty(lang)) req.setLang(lang);

        //获取参数关键字
        String keyword = cardAjaxRequest.getParam().get("keyword");
        if (StringUtils.isNotEmpty(keyword)) req.setKeyword(keyword);
        //分类
        String categories = cardAjaxRequest.getParam().get("categories");
        // The comma-separated value is split without trimming, so "a,b" gives [a, b] while "a, b"
        // keeps a leading space on the second id.
        if (StringUtils.isNotEmpty(categories)) req.setCategoryWidList(Arrays.asList(categories.split(",")));
        //角色
        String roles = cardAjaxRequest.getParam().get("roles");
        if (StringUtils.isNotEmpty(roles)) req.setRoleWidList(Arrays.asList(roles.split(",")));
        //排序类型
        String sortType = cardAjaxRequest.getParam().get("sortType");
        // Anything not made only of digits, such as "-1" or "asc", falls back to sort type 0. A
        // digit string too large for an int makes Integer.valueOf throw NumberFormatException.
        if (StringUtils.isNotEmpty(sortType) && StringUtils.isNumeric(sortType)) req.setSortType(Integer.valueOf(sortType));
        else req.setSortType(0);
        //分页参数
        String pageSize = cardAjaxRequest.getParam().get("pageSize");
        String pageNumber = cardAjaxRequest.getParam().get("pageNumber");
        // Missing or non-digit paging values default to page 1 with 10 rows, so pageSize "abc"
        // becomes 10. "0" passes the digit check and is kept as 0.
        if (StringUtils.isEmpty(pageSize) || !StringUtils.isNumeric(pageSize))
            pageSize = "10";
        if (StringUtils.isEmpty(pageNumber) || !StringUtils.isNumeric(pageNumber))
            pageNumber = "1";
        req.setPageNumber(Long.valueOf(pageNumber));
        req.setPageSize(Long.valueOf(pageSize));

        //一件事列表查询
        CardDubboUtil cardUtil = ApplicationContextUtil.get(CardDubboUtil.class);
        // The list query uses all filters, while the category and role lookups take only the user
        // id and language.
        DubboPaginationResponse<List<DubboOneThingInfo>> response = cardUtil.getDubboOneThingService().queryList(req);
        //一件事分类查询
        DubboResponse<List<DubboOneThingCategoryInfo>> categoryListRes = cardUtil.getDubboOneThingService().getCategoryList(userId, lang);
        //一件事角色
        DubboResponse<List<DubboOneThingRoleInfo>> roleListRes = cardUtil.getDubboOneThingService().getRoleList(userId, lang);

        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("config", handleConfig(cardAjaxRequest));
        resultMap.put("cardWid", cardAjaxRequest.getCardWid());
        resultMap.put("cardId", cardAjaxRequest.getCardId());
        resultMap.put("userId", userId);
        // Paging values are read from the service response rather than the request, so they show
        // what the service actually applied.
        resultMap.put("pageSize", response.getPageSize());
        resultMap.put("pageNumber", response.getPageNumber());
        resultMap.put("total", response.getTotal());
        resultMap.put("rows", response.getData());
        resultMap.put("categories", categoryListRes.getData());
        resultMap.put("roles", roleListRes.getData());
        resultMap.put("hasToLogin", hasToLogin);
        return resultMap;
    }

    /**
     * 获取当前用户的id
     */
    private String getCurrentUserId() {
        // Resolves the same way as in renderData, giving the user's wid or "guest", but it does
        // not report whether login is needed.
        String userId;
        try {
            UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
            if (user == null) {
                userId = "guest";
            } else {
                userId = user.getWid();
            }
        } catch (Exception e) {
            userId = "guest";
            logger.error("获取用户信息异常：" + e);
        }
        return userId;
    }

    /**
     * 处理卡片配置信息
     */
    private JSONObject handleConfig(CardAjaxRequest cardAjaxRequest) {
        // Stored configuration is looked up by both the card instance wid and the card id.
        String configInfo = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(cardAjaxRequest.getCardWid(), cardAjaxRequest.getCardId());
        // A non-empty config string is parsed and re-serialised to normalised JSON text before
        // being turned into a JSONObject.
        if (StringUtils.isNotEmpty(configInfo)) configInfo = JSON.parse(configInfo).toString();
        return JSONObject.parseObject(configInfo);
    }
}
