/*
 * One page of the user's office items as returned by the remote track query: page size, page
 * number, total count and the rows of that page. Page size is kept as text here, while the request
 * sends it as a number.
 */
package com.solrifen.amp.card.sys.myoffice.model;

import java.util.List;

public class MyOffice {
    /** 
     * 每页显示条数 
     */
    private String pageSize;
    /** 
     * 当前页码 
     */
    private int pageNumber;
    /** 
     * 总数 
     */
    private int totalSize;
    /** 
     * 我的办公列表 
     */
    private List<MyOfficeRow> rows;

    public String getPageSize() {
        return pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public List<MyOfficeRow> getRows() {
        return rows;
    }

    public MyOffice setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public MyOffice setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public MyOffice setTotalSize(int totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    public MyOffice setRows(List<MyOfficeRow> rows) {
        this.rows = rows;
        return this;
    }

}
