/* Stand-in for the portal SDK's models: only the members the cards use. */
package com.solrifen.minos.casp.portal.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class AllServiceItemRequest implements Serializable {
    private String lang;
    private String userId;
    private String userAccount;
    private Integer isRelate;
    private String searchKey;
    private Integer pageSize;
    private Integer pageNumber;
}
