/* Back-end stand-in helper: each user's favourite ids, in the order they were favourited, loaded from a data-file section. */
package com.solrifen.minos.portal.backend;

import com.solrifen.minos.portal.PortalData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Favourites {

    private final Map<String, Set<String>> byUser = new ConcurrentHashMap<>();

    Favourites(PortalData data, String section) {
        data.section(section).forEach((user, ids) -> own(user).addAll(((List<?>) ids).stream().map(String::valueOf).toList()));
    }

    boolean contains(String user, String id) {
        return user != null && byUser.getOrDefault(user, Set.of()).contains(id);
    }

    List<String> of(String user) {
        return new ArrayList<>(byUser.getOrDefault(user, Set.of()));
    }

    /** Flag "1" adds, "0" removes; false for any other flag or no user, and nothing changes. */
    boolean set(String user, String id, String flag) {
        if (user == null || user.isEmpty() || !("1".equals(flag) || "0".equals(flag))) {
            return false;
        }
        if ("1".equals(flag)) {
            own(user).add(id);
        } else {
            own(user).remove(id);
        }
        return true;
    }

    private Set<String> own(String user) {
        return byUser.computeIfAbsent(user, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }
}
