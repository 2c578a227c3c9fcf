/*
 * Ties one named service item to a department id and a list id, with chained Lombok setters.
 */
package com.solrifen.amp.card.sys.approvallist.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ServiceItemDetail {
    private String wid;
    private String deptWid;
    private String listWid;
    private String ItemName;
}
