/* Stand-in for the app-service back end's models: only the members the cards use. */
package com.solrifen.minos.api.model;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class DubboAppServiceInfo implements Serializable {
    private String serviceId;
    private String serviceWid;
    private String serviceName;
    private String iconLink;
    private String mobileIconLink;
    private Boolean favorite;
    private Boolean permission;
    private List<DubboServiceClassifyInfo> classifyInfos;
    private String pcAccessUrl;
    private String mobileAccessUrl;
    private Integer serviceStation;
    private String createTime;
}
