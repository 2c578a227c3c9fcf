/* Stand-in for the portal's service-item page model: only the members the cards use. */
package com.solrifen.minos.casp.portal.model;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class AllServiceItemResponse implements Serializable {

    private List<ServiceItemModel> data;
    private Long total;

    @Data
    public static class ServiceItemModel implements Serializable {
        private String itemWid;
        private String itemName;
        private String deptName;
    }
}
