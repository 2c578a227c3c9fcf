/* Stand-in for the portal's saved card configs, read from the data file's cardConfigs (per cardWid). */
package com.solrifen.minos.casp.portal.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrifen.minos.casp.portal.service.impl.SystemConfigService;
import com.solrifen.minos.portal.PortalData;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import org.springframework.stereotype.Component;

@Component
public class CardUtil {

    private final JSONObject cardConfigs;
    private final SystemConfigService systemConfigService;

    public CardUtil(PortalData portalData, SystemConfigService systemConfigService) {
        this.cardConfigs = portalData.section("cardConfigs");
        this.systemConfigService = systemConfigService;
    }

    public String getCardConfigByCardWid(String cardWid, String cardId) {
        return getConsoleCardConfigByCardWid(cardWid, cardId, null);
    }

    public String getConsoleCardConfigByCardWid(String cardWid, String cardId, Integer platformType) {
        JSONObject saved = cardWid == null ? null : cardConfigs.getJSONObject(cardWid);
        return saved != null && matches(saved, cardId, platformType) ? configText(saved) : null;
    }

    public List<String> queryCardConfig(String cardWid, String cardId, int platformType) {
        return cardConfigs.entrySet().stream()
                .filter(e -> cardWid == null || cardWid.isEmpty() || cardWid.equals(e.getKey()))
                .map(e -> (JSONObject) JSON.toJSON(e.getValue()))
                .filter(saved -> matches(saved, cardId, platformType))
                .map(CardUtil::configText).collect(Collectors.toList());
    }

    public boolean getIsShowPCService() {
        return "1".equals(systemConfigService.getSystemConfigValue("isShowPCService"));
    }

    public boolean getIsPcServiceSupported() {
        return "1".equals(systemConfigService.getSystemConfigValue("isPcServiceSupported"));
    }

    private static boolean matches(JSONObject saved, String cardId, Integer platformType) {
        return Objects.equals(cardId, saved.getString("cardId"))
                && (platformType == null || saved.getInteger("platformType") == null || platformType.equals(saved.getInteger("platformType")));
    }

    private static String configText(JSONObject saved) {
        Object config = saved.get("config");
        return config == null || config instanceof String ? (String) config : JSON.toJSONString(config);
    }
}
