/* Stand-in for the portal's Redis helper: an in-memory map whose entries expire. */
package com.solrifen.minos.casp.portal.common.redis;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class RedisUtil {

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    @Value("${portal.card-redis-expire-time:300}")
    private long cardRedisExpireTime;

    public Object get(String key) {
        Entry entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        if (System.currentTimeMillis() >= entry.expiresAt()) {
            entries.remove(key, entry);
            return null;
        }
        return entry.value();
    }

    public void set(String key, Object value, long timeout, TimeUnit unit) {
        entries.put(key, new Entry(value, System.currentTimeMillis() + unit.toMillis(timeout)));
    }

    public long getCardRedisExpireTime() {
        return cardRedisExpireTime;
    }

    private record Entry(Object value, long expiresAt) {
    }
}
