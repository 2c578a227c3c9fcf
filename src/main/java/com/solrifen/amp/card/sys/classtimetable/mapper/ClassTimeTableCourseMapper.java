package com.solrifen.amp.card.sys.classtimetable.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.solrifen.amp.card.sys.classtimetable.entity.ClassTimeTableCourse;

/**
 * <p>
 * 学生课表 Mapper 接口
 * </p>
 */
public interface ClassTimeTableCourseMapper extends BaseMapper<ClassTimeTableCourse> {

}
