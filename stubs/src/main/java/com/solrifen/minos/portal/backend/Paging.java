/* Back-end stand-in helper: one page of a list, and the page count. */
package com.solrifen.minos.portal.backend;

import java.util.List;

final class Paging {

    private Paging() {
    }

    /** Page number from 1; a size of 0 or less, or null, means the whole list. */
    static <T> List<T> page(List<T> list, Integer number, Integer size) {
        if (size == null || size <= 0) {
            return list;
        }
        int from = Math.min(list.size(), (Math.max(number == null ? 1 : number, 1) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    static int pages(int total, Integer size) {
        return size == null || size <= 0 ? 1 : (total + size - 1) / size;
    }

    static boolean contains(String text, String part) {
        return part == null || part.isEmpty() || (text != null && text.contains(part));
    }
}
