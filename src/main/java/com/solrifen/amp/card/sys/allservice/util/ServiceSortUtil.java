/*
 * Orders service models by the first character of their names: each model gets an order tag and a
 * sort key, the list is split into Chinese-and-English, numeric and other groups, each group is
 * sorted on its own, and the groups are joined in that order. Tagging mutates the input models,
 * while the returned list is new.
 */
package com.solrifen.amp.card.sys.allservice.util;

import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.AllServiceResponse;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 服务排序处理（兼容中文、英文、数字）
 */
public class ServiceSortUtil {

    private final static String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final static String NUMBERS = "0123456789";

    /*
     * 按服务名首字符排序：中文与英文在前，其次数字，最后特殊字符
     */
    public static List<AllServiceResponse.ServiceModel> sortByInitialismForService(List<AllServiceResponse.ServiceModel> list) {
        for (AllServiceResponse.ServiceModel serviceInfo : list) {
            String serviceName = serviceInfo.getServiceName();
            String headChar = ChinesePinyinUtil.headChar(serviceName);
            serviceInfo.setPinyingFirstChar(headChar);
            // substring(0, 1) needs a non-empty name; a head character that differs from the
            // uppercased first character marks a Chinese-led name.
            if (!serviceName.substring(0, 1).toUpperCase().equals(headChar)) {
                serviceInfo.setOrder("0"); // 汉字的服务信息
                continue;
            }
            if (LETTERS.contains(headChar)) {
                serviceInfo.setOrder("1");
                continue;
            }
            if (NUMBERS.contains(headChar)) {
                // For digit-led names the key becomes the first run of digits, e.g. "12306 ticket"
                // gives "12306", so they compare by value.
                String pattern = "[0-9]+"; // 匹配连续出现的数字
                Pattern r = Pattern.compile(pattern);
                Matcher m = r.matcher(serviceName);
                serviceInfo.setPinyingFirstChar(m.find() ? m.group(0) : "");
                serviceInfo.setOrder("2");
                continue;
            }
            serviceInfo.setOrder("3");
        }
        // 拆分
        List<AllServiceResponse.ServiceModel> chineseAndEnglishList = list.stream().filter(serviceInfo -> "0".equals(serviceInfo.getOrder()) || "1".equals(serviceInfo.getOrder())).collect(Collectors.toList());
        List<AllServiceResponse.ServiceModel> numberList = list.stream().filter(serviceInfo -> "2".equals(serviceInfo.getOrder())).collect(Collectors.toList());
        List<AllServiceResponse.ServiceModel> specialList = list.stream().filter(serviceInfo -> "3".equals(serviceInfo.getOrder())).collect(Collectors.toList());
        // 排序
        compareHeadCnAndEnWithService(chineseAndEnglishList);
        compareHeadNumberWithService(numberList);
        compareHeadCharWithService(specialList);
        // 汇总
        List<AllServiceResponse.ServiceModel> sortList = new ArrayList<>();
        sortList.addAll(chineseAndEnglishList);
        sortList.addAll(numberList);
        sortList.addAll(specialList);
        return sortList;
    }

    /**
     * 中文、英文排序使用
     */
    private static void compareHeadCnAndEnWithService(List<AllServiceResponse.ServiceModel> list) {
        Comparator<Object> com = Collator.getInstance(Locale.CHINA);
        list.sort((entity1, entity2) -> {
            // Equal keys fall back to the order tag, so a group 0 entry precedes a group 1 entry
            // with the same key.
            int compare = com.compare(StringUtil.getString(entity1.getPinyingFirstChar()), StringUtil.getString(entity2.getPinyingFirstChar()));
            if (compare == 0) {
                compare = com.compare(StringUtil.getString(entity1.getOrder()), StringUtil.getString(entity2.getOrder()));
            }
            return compare;
        });
    }

    /**
     * 特殊字符的排序
     */
    private static void compareHeadCharWithService(List<AllServiceResponse.ServiceModel> list) {
        Comparator<Object> com = Collator.getInstance(Locale.CHINA);
        // There is no tie-breaker here, so entries with the same head keep their input order under
        // the stable List.sort.
        list.sort((o1, o2) -> com.compare(o1.getPinyingFirstChar(), o2.getPinyingFirstChar()));
    }

    /**
     * 数字的排序
     */
    private static void compareHeadNumberWithService(List<AllServiceResponse.ServiceModel> list) {
        // Parsing as int puts "9" before "12"; a digit run beyond int range, such as
        // "99999999999", makes parseInt throw NumberFormatException.
        list.sort(Comparator.comparingInt(o -> Integer.parseInt(o.getPinyingFirstChar())));
    }

}
