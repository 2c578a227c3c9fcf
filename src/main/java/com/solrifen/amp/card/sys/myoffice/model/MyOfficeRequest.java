/*
 * Query body posted to the remote track endpoint for the office list: the user account, an
 * optional keyword, a state filter and paging. Setters return this so the card can fill it step by
 * step.
 */
package com.solrifen.amp.card.sys.myoffice.model;

public class MyOfficeRequest {
    /** 
     * 当前用户id
     */
    private String userId;
    /**
     * 查询关键字
     */
    private String searchKeyword;
    /** 
     * 状态
     */
    private String state;
    /** 
     * 当前页码
     */
    private int pageNumber;
    /** 
     * 每页显示条数
     */
    private int pageSize;

    public String getUserId() {
        return userId;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public String getState() {
        return state;
    }

    /**
     * Stays 0, like pageSize, when the card receives no request parameters, because the card then
     * sets neither; otherwise it defaults to 1, and pageSize to 10.
     */
    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public MyOfficeRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public MyOfficeRequest setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        return this;
    }

    public MyOfficeRequest setState(String state) {
        this.state = state;
        return this;
    }

    public MyOfficeRequest setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public MyOfficeRequest setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

}
