/* Stand-in for the portal SDK's bean-copy helpers, handing on to Spring's BeanUtils. */
package com.solrifen.minos.casp.portal.common.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import org.springframework.beans.BeanUtils;

public final class ObjectUtil {

    private ObjectUtil() {
    }

    public static Object copyProperties(Object source, Object target) {
        BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <S, T> List<T> copyListProperties(List<S> sources, Supplier<T> target) {
        return copyListProperties(sources, target, null);
    }

    public static <S, T> List<T> copyListProperties(List<S> sources, Supplier<T> target, BiConsumer<S, T> callBack) {
        List<T> list = new ArrayList<>();
        if (sources == null) {
            return list;
        }
        for (S source : sources) {
            T copy = target.get();
            BeanUtils.copyProperties(source, copy);
            if (callBack != null) {
                callBack.accept(source, copy);
            }
            list.add(copy);
        }
        return list;
    }
}
