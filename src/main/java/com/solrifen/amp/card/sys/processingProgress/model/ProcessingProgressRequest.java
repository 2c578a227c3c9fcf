package com.solrifen.amp.card.sys.processingProgress.model;

/**
 * Posted as the JSON body of the process-track query.
 */
public class ProcessingProgressRequest {
    private String userId;
    /**
     * Set only for a non-empty search key, so otherwise it stays null.
     */
    private String searchkeyword;
    /**
     * Defaults to "1" when empty, but only if the ajax request carried any parameters at all.
     */
    private String state;
    /**
     * pageNumber and pageSize stay 0 when the request has no parameters, because the card then
     * skips setting them.
     */
    private int pageNumber;
    private int pageSize;
    /**
     * @return userId
     */
    public String getUserId() {
        return userId;
    }
    /**
     * @return searchkeyword
     */
    public String getSearchkeyword() {
        return searchkeyword;
    }
    /**
     * @return state
     */
    public String getState() {
        return state;
    }
    /**
     * @return pageNumber
     */
    public int getPageNumber() {
        return pageNumber;
    }
    /**
     * @return pageSize
     */
    public int getPageSize() {
        return pageSize;
    }
    /**
     * @param userId the userId to set
     * @return 
     */
    public ProcessingProgressRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }
    /**
     * @param searchkeyword the searchkeyword to set
     * @return 
     */
    public ProcessingProgressRequest setSearchkeyword(String searchkeyword) {
        this.searchkeyword = searchkeyword;
        return this;
    }
    /**
     * @param state the state to set
     * @return 
     */
    public ProcessingProgressRequest setState(String state) {
        this.state = state;
        return this;
    }
    /**
     * @param pageNumber the pageNumber to set
     * @return 
     */
    public ProcessingProgressRequest setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }
    /**
     * @param pageSize the pageSize to set
     * @return 
     */
    public ProcessingProgressRequest setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
    
    
}
