/* Stand-in for the portal's school calendars: school year and teaching week of a date, from the data file's schoolTerms. */
package com.solrifen.minos.casp.portal.service;

import com.solrifen.minos.casp.portal.model.SchoolCalendarModel;
import com.solrifen.minos.portal.PortalData;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Objects;
import lombok.Data;
import org.springframework.stereotype.Service;

@Service
public class SchoolCalendarAdapter {

    private final List<Term> terms;

    public SchoolCalendarAdapter(PortalData data) {
        terms = data.records("schoolTerms", Term.class);
    }

    public SchoolCalendarModel getProductUnderInfo(int type, LocalDate date) {
        return find("under", type, date);
    }

    public SchoolCalendarModel getProductPostInfo(int type, LocalDate date) {
        return find("post", type, date);
    }

    private SchoolCalendarModel find(String level, int type, LocalDate date) {
        return terms.stream()
                .filter(t -> level.equals(t.getLevel()) && Objects.equals(type, t.getType())
                        && !date.isBefore(t.getStartDate()) && !date.isAfter(t.getEndDate()))
                .findFirst().map(t -> {
                    SchoolCalendarModel model = new SchoolCalendarModel();
                    model.setXn(t.getXn());
                    model.setWeekNumber((int) (ChronoUnit.DAYS.between(t.getStartDate(), date) / 7) + 1);
                    return model;
                }).orElse(null);
    }

    @Data
    public static class Term {
        private String level;
        private Integer type;
        private String xn;
        private LocalDate startDate;
        private LocalDate endDate;
    }
}
