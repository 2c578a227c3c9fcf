package com.solrifen.amp.card.sys.classtimetable.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.solrifen.amp.card.sys.classtimetable.entity.ClassTimeTableCalendar;

/**
 * <p>
 * 教学日历 Mapper 接口
 * </p>
 */
public interface ClassTimeTableCalendarMapper extends BaseMapper<ClassTimeTableCalendar> {

}
