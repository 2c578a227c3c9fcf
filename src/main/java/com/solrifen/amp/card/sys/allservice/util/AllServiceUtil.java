package com.solrifen.amp.card.sys.allservice.util;

import com.alibaba.fastjson.JSON;
import com.solrifen.amp.card.sys.allservice.model.NavModel;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the all-service card: the letter navigation, its four-letter groups and the config map.
 */
public class AllServiceUtil {

    public static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public enum SortType {
        ALPHABET("0");

        private final String index;

        SortType(String index) {
            this.index = index;
        }

        public String getIndex() {
            return index;
        }
    }

    /**
     * The navigation A to Z at positions 0 to 25, then "#", whose group the card names "other".
     */
    public static List<NavModel> navItem() {
        List<NavModel> navList = new ArrayList<>();
        for (char letter : LETTERS.toCharArray()) {
            String id = String.valueOf(letter);
            navList.add(new NavModel().setId(id).setName(id));
        }
        navList.add(new NavModel().setId("#").setName("#").setHref("other"));
        return navList;
    }

    /**
     * The four-letter group that starts with the given letter: "A" gives "ABCD", "Y" gives "YZ".
     */
    public static String nearly(String letter) {
        int start = LETTERS.indexOf(letter);
        return LETTERS.substring(start, Math.min(start + 4, LETTERS.length()));
    }

    public static Map<String, Object> toMap(String json) {
        Map<String, Object> map = new HashMap<>();
        if (StringUtil.isNotEmpty(json) && !"[]".equals(json)) {
            map.putAll(JSON.parseObject(json));
        }
        return map;
    }
}
