/*
 * Holds two Integer flags for which controls a to-do card offers in its top-right corner, with
 * getters, setters that return the same instance so calls can be chained, and equals, hashCode and
 * toString that compare and print both fields by value.
 */
package com.solrifen.amp.card.sys.card.todotasklist.model;

/**
 * 当前待办卡片的右上角可支持哪些功能
 */
public class ConfigInfo {

    /**
     * 是否显示【筛选】按钮
     */
    private Integer showFilter;

    /**
     * 是否显示【设置置顶】按钮
     */
    private Integer showSetTopButton;

    public Integer getShowFilter() {
        return showFilter;
    }

    public Integer getShowSetTopButton() {
        return showSetTopButton;
    }

    /**
     * Changes this object in place and returns it, so setters chain, as in new
     * ConfigInfo().setShowFilter(1).setShowSetTopButton(0).
     */
    public ConfigInfo setShowFilter(final Integer showFilter) {
        this.showFilter = showFilter;
        return this;
    }

    public ConfigInfo setShowSetTopButton(final Integer showSetTopButton) {
        this.showSetTopButton = showSetTopButton;
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConfigInfo)) {
            return false;
        }
        final ConfigInfo other = (ConfigInfo) o;
        // Asks the other object too, so a subclass that overrides canEqual can refuse equality in
        // both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object thisShowFilter = this.getShowFilter();
        final Object otherShowFilter = other.getShowFilter();
        // Two nulls count as equal; null against a value does not.
        if (thisShowFilter == null ? otherShowFilter != null : !thisShowFilter.equals(otherShowFilter)) {
            return false;
        }
        final Object thisShowSetTopButton = this.getShowSetTopButton();
        final Object otherShowSetTopButton = other.getShowSetTopButton();
        if (thisShowSetTopButton == null ? otherShowSetTopButton != null
                : !thisShowSetTopButton.equals(otherShowSetTopButton)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ConfigInfo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object showFilter = this.getShowFilter();
        // A null field adds 43 instead of a hash, so with both fields null the result is
        // (1*59+43)*59+43 = 6061.
        result = result * PRIME + (showFilter == null ? 43 : showFilter.hashCode());
        final Object showSetTopButton = this.getShowSetTopButton();
        result = result * PRIME + (showSetTopButton == null ? 43 : showSetTopButton.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as "null".
        return "ConfigInfo(showFilter=" + this.getShowFilter() + ", showSetTopButton=" + this.getShowSetTopButton() + ")";
    }

}
