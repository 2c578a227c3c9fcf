/* Stand-in for the one-thing service's Dubbo models: only the members the cards use. */
package com.solrifen.casp.sim.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class DubboGetOneThingAppraiseRequest implements Serializable {
    private String oneThingWid;
    private String userId;
    private String lang;
    private Integer markType = 0;
    private Integer pageNumber = 1;
    private Integer pageSize = 10;
}
