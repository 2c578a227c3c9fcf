/*
 * Renders a student's weekly timetable card and its settings page for the portal card framework.
 * execDispatcher sends "render" and "selectWeek" to view, and "config" and "edit" to config. view
 * reads the card's ClassTableConfig and points the two mapper fields at the configured data
 * source. It then finds the teaching calendar covering now, works out the week number, and binds
 * week headers, the week's date range and the colored course list into a Beetl template. The
 * mapper fields are instance state reassigned on each render, so initOuterDataSourceMapper must
 * run before any query.
 */
package com.solrifen.amp.card.sys.classtimetable.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.solrifen.amp.card.sys.classtimetable.entity.ClassTableConfig;
import com.solrifen.amp.card.sys.classtimetable.entity.ClassTimeTableCalendar;
import com.solrifen.amp.card.sys.classtimetable.entity.ClassTimeTableCourse;
import com.solrifen.amp.card.sys.classtimetable.entity.ClassTimeTableWeek;
import com.solrifen.amp.card.sys.classtimetable.mapper.ClassTimeTableCalendarMapper;
import com.solrifen.amp.card.sys.classtimetable.mapper.ClassTimeTableCourseMapper;
import com.solrifen.minos.casp.portal.common.exception.BusinessException;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.CardConfigReq;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.model.configcomponent.ComponentContainer;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.casp.portal.utils.DataSourceUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;
import com.solrifen.minos.util.jdbc.mybatis.SqlSessionContext;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.beetl.core.Template;

/**
 * 课表sdk示例
 *
 * @register:自定义插件，需要添加@MinosSPI注解。
 * @render:自定义插件，需要添加@MinosSPI注解。
 */
@MinosSPI
public class ClassTimeTableCard extends AbstractCard {
    private static final Logger logger = LogManager.getLogger(ClassTimeTableCard.class);
    //插件编号，请使用 SYS_CARD_ 做前缀
    public static final String CARD_ID = "SYS_CARD_CLASSTIMETABLE";

    /**
     * Both mapper fields are assigned only in initOuterDataSourceMapper and hold whatever the most
     * recent render chose.
     */
    private ClassTimeTableCalendarMapper classTimeTableCalendarMapper;

    private ClassTimeTableCourseMapper classTimeTableCourseMapper;


    @Override
    public String getCardId() {
        return CARD_ID;
    }

    @Override
    public ComponentContainer getConfig(CardConfigReq cardConfigReq) {
        // Returns no component container; the settings page comes from the "config" dispatch
        // instead.
        return null;
    }

    @Override
    public void destroy() {
        logger.debug("destroy..");
    }

    @Override
    public Object execDispatcher(CardAjaxRequest request) {
        Object result = null;
        // An unrecognized method name leaves the result null; a null method name throws, since
        // switching on a null string does.
        switch (request.getMethod()) {
            //插件内容展示
            case "render":
                result = view(request);
                break;
            //插件配置信息查看
            case "config":
                result = config(request);
                break;
            //插件配置信息编辑
            case "edit":
                result = edit(request);
                break;
            //切换周次，重新展示内容
            case "selectWeek":
                result = view(request);
                break;
            case "getMarkNumber":
                result = 0;
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * 页面渲染
     */
    private String view(CardAjaxRequest request) {
        // Read before the try so that the error branch can still bind the config.
        ClassTableConfig configInfo = getClassTableConfig(request);
        try {
            // An empty data source name throws here, which the catch below turns into the empty
            // template.
            initOuterDataSourceMapper(configInfo.getDataSourceName());
            Template t;
            if (StringUtils.isEmpty(request.getTarget())) {
                t = getGroupTemplate().getTemplate("/" + getCardId() + "/view.html");
            } else {
                t = getGroupTemplate().getAjaxTemplate("/" + getCardId() + "/view.html", request.getTarget());
            }
            //查询当前教学日历
            ClassTimeTableCalendar curCalendar = getCurCalendar();
            // Falls back to the empty template when no calendar covers today or there is no
            // current user. The user is checked here because getStudentCourseList reads it without
            // a null check.
            if (curCalendar == null || ApplicationContextUtil.get(UserUtil.class) == null || ApplicationContextUtil.get(UserUtil.class).getCurrentUser() == null) {
                logger.error("未获取到用户，返回空数据");
                t = getGroupTemplate().getTemplate("/" + getCardId() + "/empty.html");
                t.binding("cardWid", request.getCardWid());
                return t.render();
            }

            // Weeks start on Monday only when weekStartVal is exactly "monday"; otherwise they
            // start on Sunday. The week number comes from a non-blank weekNo parameter when
            // present, else from today's position in the calendar.
            boolean beginMonday = beginMonday(configInfo);
            //计算当前周次
            int curWeek = StringUtils.isNotBlank(request.getParam().get("weekNo")) ? Integer.parseInt(request.getParam().get("weekNo")) : getCurWeekIndex(curCalendar,beginMonday);

            t.binding("cardId", this.getCardId());
            t.binding("cardWid", request.getCardWid());
            t.binding("configInfo", configInfo);
            t.binding("weekList", getWeeks(beginMonday,curWeek,curCalendar));
            t.binding("dayClassNum", getDayClassNum(configInfo));
            t.binding("calendarName",curCalendar.getName());
            t.binding("curWeekIndex",curWeek);
            List<String> calendarList = getCalendarList(curCalendar, beginMonday);
            // Clamps only the upper end, after curWeekIndex was already bound unclamped. Example:
            // courseweek 18 and weekNo 20 give curWeek 18 here, so week 18's dates and courses are
            // shown. A value below 1 is not clamped; get then throws and the catch renders the
            // empty template.
            curWeek = curWeek > calendarList.size() ? calendarList.size() : curWeek;
            t.binding("curWeekName",calendarList.get(curWeek-1));
            t.binding("totalWeek",curCalendar.getCourseweek().intValue());
            t.binding("courseList",getStudentCourseList(curWeek));
            //单节课时长
            t.binding("courseCent",configInfo.getClassLength());

            return t.render();
        } catch (Exception e) {
            // Reached by any failure above, such as a missing data source name, a non-numeric
            // weekNo or an out-of-range week.
            logger.error("课表查询出错", e);

            Template t = getGroupTemplate().getTemplate("/" + getCardId() + "/empty.html");
            t.binding("cardWid", request.getCardWid());
            t.binding("configInfo", configInfo);
            return t.render();
        }


    }



    /**
     * Marks today only when the selected week is the current week. The returned elements are the
     * shared enum constants, whose labels are kept per thread; every label is reset first.
     */
    private ClassTimeTableWeek[] getWeeks(boolean beginMonday,int selectWeek,ClassTimeTableCalendar curCalendar){
        int curWeek = getCurWeekIndex(curCalendar,beginMonday);
        // values() returns a fresh array on each call, so reordering it for a Sunday start changes
        // only this copy.
        ClassTimeTableWeek[] weeks = beginMonday ? ClassTimeTableWeek.values() : beginSundayWeeks(ClassTimeTableWeek.values());
        for (ClassTimeTableWeek w : weeks){
            w.setShowName(w.getWeekName());
            if (curWeek == selectWeek) {
                // DayOfWeek ordinals run from 0 for Monday to 6 for Sunday, so ordinal+1 matches
                // weeklytag 1..7 whatever the display order. Example: on a Wednesday, 2+1 = 3
                // marks wednesday.
                if (w.getWeeklytag() == LocalDate.now().getDayOfWeek().ordinal()+1){
                    w.setShowName("今天");
                }
            }
        }
        return weeks;
    }

    /**
     * 配置读取
     *
     * @param request 配置参数携带
     * @return 配置页面内容
     */
    private String config(CardAjaxRequest request) {
        //数据源
        List<Object> dataSources = ApplicationContextUtil.get(DataSourceUtil.class).getDataSources().stream().map(dubboDataSourceInfo -> {
            Map<String, String> map = new HashMap<>();
            map.put("name", dubboDataSourceInfo.getName());
            map.put("displayName", StringUtil.subStringOmit(dubboDataSourceInfo.getName(), 20));
            return map;
        }).collect(Collectors.toList());

        Template t;
        if (StringUtils.isEmpty(request.getTarget())) {
            t = getGroupTemplate().getTemplate("/" + getCardId() + "/config.html");
        } else {
            t = getGroupTemplate().getAjaxTemplate("/" + getCardId() + "/config.html", request.getTarget());
        }
        t.binding("dataSources", dataSources);
        t.binding("cardId", this.getCardId());
        t.binding("cardWid", request.getCardWid());
        t.binding("config", getClassTableConfig(request));
        return t.render();
    }

    /**
     * Rotates the array right by one place, so [mon..sun] becomes [sun, mon, ..., sat].
     */
    private ClassTimeTableWeek[]  beginSundayWeeks(ClassTimeTableWeek[] mondayWeeks) {
        ClassTimeTableWeek[] weeks = new ClassTimeTableWeek[mondayWeeks.length];
        weeks[0] = mondayWeeks[mondayWeeks.length-1];
        for (int i = 1;i < mondayWeeks.length;i++){
            weeks[i] = mondayWeeks[i-1];
        }
        return weeks;
    }


    private boolean beginMonday(ClassTableConfig configInfo) {
        // Compares with the constant's name, so case matters; "Monday" selects a Sunday start.
        return ClassTimeTableWeek.monday.name().equals(configInfo.getWeekStartVal());
    }

    private Integer getDayClassNum(ClassTableConfig configInfo) {
        return configInfo.getDayClassNum();
    }


    /**
     * 获取插件配置信息
     */
    private ClassTableConfig getClassTableConfig(CardAjaxRequest request) {

        ClassTableConfig classTableConfig = new ClassTableConfig();
        try {
            String config;
            // A "config" request parameter takes precedence over the configuration stored for the
            // card wid.
            if (null != request.getParam() && null != request.getParam().get("config")) {
                config = request.getParam().get("config");
            } else {
                config = ApplicationContextUtil.get(CardUtil.class)
                        .getCardConfigByCardWid(request.getCardWid(), request.getCardId());
            }
            if (org.apache.commons.lang.StringUtils.isNotEmpty(config)) {
                config = JSON.parse(config).toString();
            }
            classTableConfig = JSONObject.parseObject(config, ClassTableConfig.class);
        } catch (Exception e) {
            return classTableConfig;
        }
        // A null parse result also gives the defaults.
        if (classTableConfig == null) {
            return new ClassTableConfig();
        }
        return classTableConfig;
    }

    /**
     * Returns the first calendar with startdate <= now <= enddate, or null when there is none. No
     * ordering is set, so if calendars overlap, the database's row order decides which one is
     * used.
     */
    private ClassTimeTableCalendar getCurCalendar() {
        QueryWrapper<ClassTimeTableCalendar> queryWrapper = Wrappers.query();
        queryWrapper.le("startdate", LocalDateTime.now());
        queryWrapper.ge("enddate", LocalDateTime.now());
        List<ClassTimeTableCalendar> list = classTimeTableCalendarMapper.selectList(queryWrapper);
        if (CollectionUtils.isNotEmpty(list)) {
            return list.get(0);
        }
        return null;
    }


    /**
     * The empty-name check sits outside the try, so that case throws instead of falling back. Any
     * failure while getting the session or the mappers switches both fields to the
     * application-context beans.
     */
    private void initOuterDataSourceMapper(String dataSourceName) {
        if (StringUtil.isEmpty(dataSourceName)) {
            throw new BusinessException("数据源为空，不能初始化数据源mapper");
        }
        try {
            SqlSessionContext sqlSessionContext = ApplicationContextUtil.get(DataSourceUtil.class).getSqlSessionContext(dataSourceName);
            classTimeTableCalendarMapper = sqlSessionContext.getMapper(ClassTimeTableCalendarMapper.class);
            classTimeTableCourseMapper = sqlSessionContext.getMapper(ClassTimeTableCourseMapper.class);
        } catch (Exception e) {
            logger.error("课表数据源mapper加载失败,尝试从本地加载：", e);
            classTimeTableCalendarMapper = ApplicationContextUtil.get(ClassTimeTableCalendarMapper.class);
            classTimeTableCourseMapper = ApplicationContextUtil.get(ClassTimeTableCourseMapper.class);
        }
    }


    /**
     * Builds one "MM月dd日-MM月dd日" label per teaching week. Week 1 starts on the Monday, or Sunday,
     * on or before the start date, except that a Sunday start date with Monday weeks begins week 1
     * on the next day.
     */
    private List<String> getCalendarList(ClassTimeTableCalendar calendar,boolean beginMonday){
        List<String> list = new ArrayList<>();
        if (calendar == null){
            return list;
        }
        // Offset from Monday: 0..5 for Monday to Saturday, and -1 for Sunday. Example: start on a
        // Wednesday, day d, with Monday weeks gives d-2 to d+4 for week 1 and d+5 to d+11 for week
        // 2. With Sunday weeks, week 1 is d-3 to d+3.
        int dayOfWeek = calendar.getStartdate().getDayOfWeek().ordinal() == 6 ? -1 : calendar.getStartdate().getDayOfWeek().ordinal();
        DateTimeFormatter fmt=DateTimeFormatter.ofPattern("MM月dd日");
        for (int i = 0;i<calendar.getCourseweek();i++){
            if(beginMonday){
                list.add(calendar.getStartdate().plusDays(7*i-dayOfWeek).format(fmt)+"-"+calendar.getStartdate().plusDays(7*i+6-dayOfWeek).format(fmt));
            }else{
                list.add(calendar.getStartdate().plusDays(7*i-dayOfWeek-1).format(fmt)+"-"+calendar.getStartdate().plusDays(7*i+5-dayOfWeek).format(fmt));
            }
        }
        return list;
    }

    /**
     * Uses the same Monday or Sunday anchor as getCalendarList and returns 0 for a null calendar.
     */
    private int getCurWeekIndex(ClassTimeTableCalendar calendar,boolean beginMonday){
        if (calendar == null){
            return 0;
        }
        int dayOfWeek = calendar.getStartdate().getDayOfWeek().ordinal() == 6 ? -1 : calendar.getStartdate().getDayOfWeek().ordinal();
        LocalDateTime beginDay = beginMonday ? calendar.getStartdate().plusDays(-dayOfWeek) : calendar.getStartdate().plusDays(-dayOfWeek-1);
        long days =  Duration.between(beginDay,LocalDateTime.now()).toDays();
        // Whole days divided by 7, plus one. Example: 10 days after the anchor gives 10/7+1 = 2.
        // Java division truncates toward zero, so up to six days before the anchor still gives
        // week 1.
        return (int)(days / 7) + 1;
    }

    /**
     * Loads all of the current user's rows and keeps only those whose weeklytag marks the given
     * week; the filtering happens in memory.
     */
    private List<ClassTimeTableCourse> getStudentCourseList(int week){
        QueryWrapper<ClassTimeTableCourse> queryWrapper = Wrappers.query();
        UserInfo user=ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
        queryWrapper.eq("studentnumber",user.getUserAccount());
        List<ClassTimeTableCourse> classTimeTableCourseList =  classTimeTableCourseMapper.selectList(queryWrapper);
        List<ClassTimeTableCourse> studentClassList = classTimeTableCourseList.stream().filter(e -> containWeeklyTag(e.getWeeklytag(), week)).collect(Collectors.toList());
        fillClassColor(studentClassList);
        return studentClassList;
    }

    private void fillClassColor(List<ClassTimeTableCourse> studentClassList){
        if (CollectionUtils.isEmpty(studentClassList)){
            return;
        }
        // groupingBy builds a HashMap, so the order of the course groups, and with it each
        // course's color, follows hash iteration order rather than query order.
        Map<String, List<ClassTimeTableCourse>> classMap = studentClassList.stream()
                .collect(Collectors.groupingBy(ClassTimeTableCourse::getCoursenumber));

        List<String> colorList = Arrays.asList("#FFF7E1","#FFEBDE","#ECFCE6","#F1E8FC","#E3FCFA",
                "#DBE2FF","#FFECEC","#CFFDE4","#EFFAFF","#FFDEE9");
        List<String> allColorList = new ArrayList<>();
        // Repeats the ten-color palette size/10+1 times so every group index has a color. Example:
        // 12 courses give 2 copies (20 entries), and the eleventh course reuses the first color.
        for (int i =0 ;i < classMap.size()/colorList.size()+1;i++){
            allColorList.addAll(colorList);
        }
        int i = 0;
        for(Map.Entry<String, List<ClassTimeTableCourse>> entry : classMap.entrySet()){
            for (ClassTimeTableCourse classTimeTableCourse : entry.getValue()) {
                classTimeTableCourse.setBgColor(allColorList.get(i));
            }
            i++;
        }
    }

    private boolean containWeeklyTag(String weeklyTag,int week){
        // Splitting on the empty pattern gives one element per character, so weeks[week] is the
        // character at position week.
        String[] weeks = weeklyTag.split("");
        if (weeks.length <= week){
            return false;
        }
        return "1".equals(weeks[week]);
    }


    /**
     * 编辑，暂时复用配置，用户需用户个性化时，可单独处理
     */
    private String edit(CardAjaxRequest request) {
        logger.debug("doEdit..");
        return config(request);
    }


}
