/* Stand-in for the one-thing service's Dubbo models: only the members the cards use. */
package com.solrifen.casp.sim.model;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class DubboQueryOneThingRequest implements Serializable {
    private String userId;
    private String lang;
    private String keyword;
    private List<String> categoryWidList;
    private List<String> roleWidList;
    private Integer sortType;
    private long pageNumber;
    private long pageSize;
    private List<String> oneThingWidList;
    private Integer isRelate;
}
