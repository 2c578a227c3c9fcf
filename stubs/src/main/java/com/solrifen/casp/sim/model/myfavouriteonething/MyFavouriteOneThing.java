/* Stand-in for the one-thing service's Dubbo models: only the members the cards use. */
package com.solrifen.casp.sim.model.myfavouriteonething;

import java.io.Serializable;
import lombok.Data;

@Data
public class MyFavouriteOneThing implements Serializable {
    private String wid;
    private String name;
    private String iconUrl;
    private Integer sortNum;
}
