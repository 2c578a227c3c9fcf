/*
 * Checks PrintTimeUtil.printTime against times taken relative to now, ten seconds back, three
 * hours back and a fixed day last year, each label ending in 使用过.
 */
package com.solrifen.amp.card.sys.recentServiceItems.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import org.junit.jupiter.api.Test;

class PrintTimeUtilTest {

    /**
     * Goes through the system default zone so printTime receives the same instant the test built
     * as local time.
     */
    private static String print(LocalDateTime time) {
        return PrintTimeUtil.printTime(Date.from(time.atZone(ZoneId.systemDefault()).toInstant()));
    }

    @Test
    void labelsEachRangeOfElapsedTime() {
        LocalDateTime now = LocalDateTime.now();
        assertEquals("刚刚 使用过", print(now.minusSeconds(10)));
        // If now is 01:30, three hours back is 22:30 of the previous day, so the expected label
        // switches to 昨天.
        LocalDateTime threeHoursAgo = now.minusHours(3);
        // Equal minute fields three hours apart read as three hours, not one.
        assertEquals(threeHoursAgo.toLocalDate().equals(now.toLocalDate()) ? "3小时前 使用过" : "昨天 使用过", print(threeHoursAgo));
        // March 5 of the previous year, so the label is that year followed by /03/05, with month
        // and day zero-padded.
        LocalDateTime lastYear = LocalDateTime.of(now.getYear() - 1, 3, 5, 8, 30);
        assertEquals((now.getYear() - 1) + "/03/05 使用过", print(lastYear));
    }
}
