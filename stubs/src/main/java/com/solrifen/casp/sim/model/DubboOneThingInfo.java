/* Stand-in for the one-thing service's Dubbo models: only the members the cards use. */
package com.solrifen.casp.sim.model;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class DubboOneThingInfo implements Serializable {
    private String wid;
    private String name;
    private String description;
    private String iconUrl;
    private List<String> categoryWids;
    private List<String> roleWids;
    private Integer sortNum;
    private Integer visitCount;
    private String createTime;
    private Boolean favorite;
}
