package com.solrifen.amp.card.sys.processingProgress.model;

import java.util.List;

public class ProcessingProgress {
    /**
     * Kept as a String, unlike the int pageSize sent in the request, so it holds whatever form the
     * task center returns.
     */
    private String pageSize;

    private int pageNumber;

    private int totalSize;

    /**
     * One page of results; the setter stores the list as passed, not copied.
     */
    private List<ProcessingProgressRow> rows;

    /**
     * Get pageSize
     * @return pageSize
     */
    public String getPageSize() {
        return pageSize;
    }

    /**
     * Get pageNumber
     * @return pageNumber
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Get totalSize
     * @return totalSize
     */
    public int getTotalSize() {
        return totalSize;
    }

    /**
     * Get rows
     * @return rows
     */
    public List<ProcessingProgressRow> getRows() {
        return rows;
    }

    /**
     * @param pageSize
     * @return ProcessingProgress
     */
    public ProcessingProgress setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * @param pageNumber
     * @return ProcessingProgress
     */
    public ProcessingProgress setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    /**
     * @param totalSize
     * @return ProcessingProgress
     */
    public ProcessingProgress setTotalSize(int totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    /**
     * @param rows
     * @return ProcessingProgress
     */
    public ProcessingProgress setRows(List<ProcessingProgressRow> rows) {
        this.rows = rows;
        return this;
    }

}
