/*
 * Holds display and scheduling settings as a serializable bean, built through chained setters and
 * read back through plain getters. No setter checks or copies its argument, so any field may be
 * null and the lists are shared with whoever set them.
 */
package com.solrifen.amp.card.sys.messagecenter.model;

import com.solrifen.casp.cal.model.calgroup.DubboCalGroupReceiver;

import java.io.Serializable;
import java.util.List;

public class ConfigInfo implements Serializable{

    private ContainerType containerType;

    /**
     * Boxed Integer, so an unset value is null rather than 0, and callers that unbox it must check
     * first.
     */
    private Integer rows;

    private Integer showApps;

    /**
     * The getter returns the same list object the setter received, so later changes by either side
     * show through.
     */
    private List<String> events;

    private List<String> scheduleRemindChannel;

    private List<SimpleChannelObj> channels;

    //是否可创建日程
    private int canCreateSchedule = 0;

    //是否可创建群组日程
    private int canCreateGroupSche = 0;

    /**
     * Held by reference like the lists and left null unless setGroupCalReceivers is called.
     */
    private DubboCalGroupReceiver groupCalReceivers;

    public ContainerType getContainerType() {
        return containerType;
    }

    public Integer getRows() {
        return rows;
    }

    public Integer getShowApps() {
        return showApps;
    }

    public List<String> getEvents() {
        return events;
    }

    public List<String> getScheduleRemindChannel() { return scheduleRemindChannel; }

    public List<SimpleChannelObj> getChannels() {
        return channels;
    }

    public int getCanCreateSchedule() { return canCreateSchedule; }

    /**
     * Both schedule flags start at 0 and return whatever int was last set, with no mapping to a
     * boolean.
     */
    public int getCanCreateGroupSche() { return canCreateGroupSche; }

    public DubboCalGroupReceiver getGroupCalReceivers() { return groupCalReceivers; }

    /**
     * Every setter returns this, so a config can be built in one expression, e.g. new
     * ConfigInfo().setRows(3).setShowApps(4).
     */
    public ConfigInfo setContainerType(ContainerType containerType) {
        this.containerType = containerType;
        return this;
    }

    public ConfigInfo setRows(Integer rows) {
        this.rows = rows;
        return this;
    }

    public ConfigInfo setShowApps(Integer showApps) {
        this.showApps = showApps;
        return this;
    }

    public ConfigInfo setEvents(List<String> events) {
        this.events = events;
        return this;
    }

    public ConfigInfo setScheduleRemindChannel(List<String> scheduleRemindChannel) {
        this.scheduleRemindChannel = scheduleRemindChannel;
        return this;
    }

    public ConfigInfo setChannels(List<SimpleChannelObj> channels) {
        this.channels = channels;
        return this;
    }

    /**
     * Any int is accepted as given, since nothing limits the flag to 0 or 1.
     */
    public ConfigInfo setCanCreateSchedule(int canCreateSchedule) {
        this.canCreateSchedule = canCreateSchedule;
        return this;
    }

    public ConfigInfo setCanCreateGroupSche(int canCreateGroupSche) {
        this.canCreateGroupSche = canCreateGroupSche;
        return this;
    }

    public ConfigInfo setGroupCalReceivers(DubboCalGroupReceiver groupCalReceivers) {
        this.groupCalReceivers = groupCalReceivers;
        return this;
    }
}
