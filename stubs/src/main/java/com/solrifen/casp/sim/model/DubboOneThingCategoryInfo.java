/* Stand-in for the one-thing service's Dubbo models: only the members the cards use. */
package com.solrifen.casp.sim.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class DubboOneThingCategoryInfo implements Serializable {
    private String wid;
    private String name;
}
