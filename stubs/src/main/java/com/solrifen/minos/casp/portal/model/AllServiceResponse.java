/* Stand-in for the portal's all-service model: only the members the cards use. */
package com.solrifen.minos.casp.portal.model;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class AllServiceResponse implements Serializable {

    private List<ServiceModel> data;

    @Data
    public static class ServiceModel implements Serializable {
        private String serviceId;
        private String serviceWid;
        private String serviceName;
        private String iconLink;
        private String mobileIconLink;
        private Boolean favorite;
        private Boolean permission;
        private List<ClassifyInfo> classifyInfos;
        private String pcAccessUrl;
        private String mobileAccessUrl;
        private Integer serviceStation;
        private String pinyingFirstChar;
        private String order;

        @Data
        public static class ClassifyInfo implements Serializable {
            private String wid;
            private String classifyName;
            private Integer sortNum;
        }
    }
}
