/* Stand-in for the portal SDK's models: only the members the cards use. */
package com.solrifen.minos.casp.portal.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class AllServiceRequest implements Serializable {
    private String userId;
    private String lang;
    private Integer pageNumber;
    private Integer pageSize;
    private Boolean console;
    private String serviceStation;
}
