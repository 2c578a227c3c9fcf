/*
 * Drives the class-timetable card and the school-calendar card through the portal's card ajax
 * endpoint and checks the HTML or JSON they return. Each timetable test goes through render, which
 * builds the request body and posts it with the inherited call helper. It then scans the HTML with
 * courses, which maps each course code to its cell colour. Config, edit and mark-count requests go
 * through the inherited ajax helper, and calendar data through json.
 */
package com.solrifen.minos.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

class TimetableCardsTest extends PortalTestBase {

    private static final String CARD = "SYS_CARD_CLASSTIMETABLE";
    /**
     * Captures a course code and its background value from one tag; data-course must come before
     * style, and [^>]* keeps both in the same tag, so `<td data-course="MATH" class="c"
     * style="background:#abc">` gives MATH and #abc.
     */
    private static final Pattern COURSE = Pattern.compile("data-course=\"(\\w+)\"[^>]*style=\"background:([^\"]+)\"");

    /**
     * params are flat key/value pairs, so an odd count fails on params[i + 1]; any params switch
     * the method from render to selectWeek.
     */
    private String render(String user, String cardWid, String target, String... params) {
        Map<String, String> param = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            param.put(params[i], params[i + 1]);
        }
        // Map.of rejects null values, so cardWid must not be null; copying it into a HashMap makes
        // it mutable so target can be added.
        Map<String, Object> body = new HashMap<>(Map.of("cardId", CARD, "cardWid", cardWid, "method", params.length > 0 ? "selectWeek" : "render", "param", param));
        // With no target the key is left out entirely rather than sent as null.
        if (target != null) {
            body.put("target", target);
        }
        return call("/card/ajax", user, null, body).getBody();
    }

    private static Map<String, String> courses(String html) {
        Map<String, String> colours = new HashMap<>();
        Matcher m = COURSE.matcher(html);
        while (m.find()) {
            // A course seen again with the same colour keeps it, and a different one turns it into
            // "mixed": MATH #a then MATH #b gives "mixed".
            colours.merge(m.group(1), m.group(2), (a, b) -> a.equals(b) ? a : "mixed");
        }
        return colours;
    }

    @Test
    void rendersTheCurrentWeekWithColouredCourses() {
        String html = render("zhangsan", "timetable-1", null);
        // Week 3 of 4 must be the current week; the HTML is the failure message.
        assertTrue(html.contains("data-week=\"3\" data-total=\"4\""), html);
        assertTrue(html.contains("今天"));
        Map<String, String> colours = courses(html);
        assertEquals(2, colours.size());
        assertNotEquals("mixed", colours.get("MATH"));
        assertNotEquals(colours.get("MATH"), colours.get("ENG"));
        // A Monday-first week lists the 周一 header before 周日.
        assertTrue(html.indexOf(">周一<") < html.indexOf(">周日<"));
    }

    @Test
    void selectsAWeekByItsTagAndClampsTheName() {
        // Keys are sorted because HashMap order is unspecified; week 2 holds only MATH and PE.
        assertEquals(List.of("MATH", "PE"), courses(render("zhangsan", "timetable-1", "courses", "weekNo", "2")).keySet().stream().sorted().toList());
        // Week 9 is past the four-week total, yet the attribute still echoes 9 while no courses,
        // today marker or class-timetable" attribute appear.
        String beyond = render("zhangsan", "timetable-1", "courses", "weekNo", "9");
        assertTrue(beyond.contains("data-week=\"9\""));
        assertTrue(courses(beyond).isEmpty());
        assertFalse(beyond.contains("今天"));
        assertFalse(beyond.contains("class-timetable\""));
    }

    @Test
    void sundayFirstWeeksStartOnSunday() {
        String html = render("zhangsan", "timetable-sun", null);
        // On a Sunday a Sunday-first week has already moved on, so the expected week is 4 rather
        // than 3.
        int expected = LocalDate.now().getDayOfWeek() == DayOfWeek.SUNDAY ? 4 : 3;
        assertTrue(html.contains("data-week=\"" + expected + "\""), html);
        // Either 周日 heads the week or, when today's column is labelled 今天, that label does.
        assertTrue(html.indexOf(">周日<") < html.indexOf(">周一<") || html.indexOf(">今天<") < html.indexOf(">周一<"));
    }

    @Test
    void showsTheEmptyViewWithoutAUserOrDataSource() {
        // Both a missing user and a wid with no saved settings fall back to the 暂无课表 view.
        assertTrue(render(null, "timetable-1", null).contains("暂无课表"));
        assertTrue(render("zhangsan", "unsaved", null).contains("暂无课表"));
    }

    @Test
    void configAndEditShowTheSettingsForm() {
        String config = ajax("zhangsan", null, CARD, "timetable-1", "config").getBody();
        assertTrue(config.contains("<option value=\"portal\" selected>portal</option>"), config);
        assertTrue(config.contains("name=\"classLength\" value=\"40\""));
        String edit = ajax("zhangsan", null, CARD, "timetable-sun", "edit").getBody();
        assertTrue(edit.contains("value=\"sunday\" checked"), edit);
        assertTrue(edit.contains("<option value=\"portal\" selected>"));
        // The timetable card's mark count is the string "0".
        assertEquals("0", ajax("zhangsan", null, CARD, "timetable-1", "getMarkNumber").getBody());
    }

    @Test
    void schoolCalendarGivesYearAndTeachingWeek() {
        JSONObject data = json("zhangsan", "SYS_CARD_PRODUCTSCHOOLCALENDAR", "calendar-1", "renderData");
        // Counts whole weeks from the Monday 2000-01-03, starting at 1: ten days later gives 10 /
        // 7 + 1 = 2.
        long week = ChronoUnit.DAYS.between(LocalDate.of(2000, 1, 3), LocalDate.now()) / 7 + 1;
        assertEquals(week, data.getJSONObject("under").getLongValue("week"));
        assertEquals("2000-2099", data.getJSONObject("under").getString("xn"));
        assertEquals("", data.getString("post"));
        // A calendar wid without settings returns empty strings for both under and post instead of
        // objects.
        JSONObject unsaved = json("zhangsan", "SYS_CARD_PRODUCTSCHOOLCALENDAR", "calendar-none", "renderData");
        assertEquals("", unsaved.getString("under"));
        assertEquals("", unsaved.getString("post"));
    }
}
