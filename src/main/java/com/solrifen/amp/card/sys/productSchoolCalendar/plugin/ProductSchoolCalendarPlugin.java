/*
 * Serves a portal card whose one Ajax method, "renderData", reads the card's stored JSON config
 * and takes its "type" value. It asks the school calendar adapter for two calendar entries, under
 * and post, for today. Each entry found becomes a map of today's date, xn and week number.
 * execDispatcher routes requests by method name, and toMap turns a JSON object string into a map
 * for renderData.
 */
package com.solrifen.amp.card.sys.productSchoolCalendar.plugin;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.SchoolCalendarModel;
import com.solrifen.minos.casp.portal.service.SchoolCalendarAdapter;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * 实现类描述: 产品-校历
 *
 */
@MinosSPI
public class ProductSchoolCalendarPlugin extends AbstractCard {

    /**
     * Returned by getCardId and used as the card id in the getCardConfigByCardWid call.
     */
    private static final String CARD_ID = "SYS_CARD_PRODUCTSCHOOLCALENDAR";

    @Override
    public String getCardId() {
        return CARD_ID;
    }

    @Override
    public void destroy() {

    }

    @Override
    public Object execDispatcher(CardAjaxRequest request) {
        // Only "renderData" is handled; any other method name falls through to return null.
        switch (request.getMethod()) {
            case "renderData":
                return renderData(request);
            default:
                break;
        }
        return null;
    }

    public Map<String, Object> toMap(String jsonStr) {
        Map<String, Object> resultMap = new HashMap<>();
        // An empty string or an empty JSON array "[]" both yield an empty map instead of being
        // parsed.
        if (StringUtil.isNotEmpty(jsonStr) && !"[]".equals(jsonStr)) {
            resultMap = JSON.parseObject(jsonStr, HashMap.class);
        }
        return resultMap;
    }

    private Map<String, Object> renderData(CardAjaxRequest request) {
        HashMap<String, Object> result = new HashMap<>();
        CardUtil cardUtil = ApplicationContextUtil.get(CardUtil.class);
        //通过CardWid获取配置信息
        String configStr = cardUtil.getCardConfigByCardWid(request.getCardWid(), request.getCardId());
        // The raw stored string is returned to the client as it was read, before the parse below.
        result.put("config", configStr);
        // Stays empty when the card has no stored config. Without a "type" no calendar is looked
        // up, and both levels stay empty below.
        Map<String, Object> configMap = new HashMap<>();
        //转换为Json
        if (StringUtil.isNotEmpty(configStr)) {
            // Round-trips the text through fastjson so toMap receives fastjson's own text form of
            // the parsed value.
            configStr = JSON.parse(configStr).toString();
            configMap = toMap(configStr);
        }

        //获得XQ的日历信息
        Object type = configMap.get("type");
        // String.valueOf lets a stored number 3 or string "3" both give 3; a non-numeric type
        // makes parseInt throw.
        SchoolCalendarModel underInfo = null == type ? null : ApplicationContextUtil.get(SchoolCalendarAdapter.class).getProductUnderInfo(Integer.parseInt(String.valueOf(type)), LocalDate.now());

        SchoolCalendarModel postInfo = null == type ? null : ApplicationContextUtil.get(SchoolCalendarAdapter.class).getProductPostInfo(Integer.parseInt(String.valueOf(type)), LocalDate.now());

        final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        String now = LocalDate.now().format(dateTimeFormatter);
        // Defaults keep both keys present as empty strings when no calendar entry is found.
        result.put("under", "");
        result.put("post", "");

        if (null != underInfo) {
            Map<String, Object> under = Maps.newHashMap();
            under.put("now", now);
            under.put("xn", underInfo.getXn());
            under.put("week", underInfo.getWeekNumber());
            result.put("under", under);
        }
        if (null != postInfo) {
            Map<String, Object> post = Maps.newHashMap();
            post.put("xn", postInfo.getXn());
            post.put("now", now);
            post.put("week", postInfo.getWeekNumber());
            result.put("post", post);
        }
        return result;
    }
}
