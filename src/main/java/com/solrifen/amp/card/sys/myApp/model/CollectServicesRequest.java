/*
 * Pairs a user id with a list of service item ids; each setter returns this so a request can be
 * built in one chained expression.
 */
package com.solrifen.amp.card.sys.myApp.model;

import java.util.List;

public class CollectServicesRequest {
    private String userId;
    private List<String> serviceItemIds;

    public String getUserId(){
        return this.userId;
    }

    public List<String> getServiceItemIds(){
        return this.serviceItemIds;
    }

    public CollectServicesRequest setUserId(String userId){
        this.userId = userId;
        return this;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show up here.
     */
    public CollectServicesRequest setServiceItemIds(List<String> serviceItemIds){
        this.serviceItemIds = serviceItemIds;
        return this;
    }
}
