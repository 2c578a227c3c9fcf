/*
 * Request body for the favorites query: the user's wid plus a station filter, "0" on PC, "1" on
 * mobile, or null when mobile shows PC services.
 */
package com.solrifen.amp.card.sys.myApp.model;

public class AppInfoRequest {

    private String userId;
    private String serviceStation;

    public String getUserId(){
        return this.userId;
    }

    public String getServiceStation(){
        return this.serviceStation;
    }

    public AppInfoRequest setUserId(String userId){
        this.userId = userId;
        return this;
    }

    public AppInfoRequest setServiceStation(String serviceStation){
        this.serviceStation = serviceStation;
        return this;
    }
}
