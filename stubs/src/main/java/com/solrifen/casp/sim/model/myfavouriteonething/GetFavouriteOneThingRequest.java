/* Stand-in for the one-thing service's Dubbo models: only the members the cards use. */
package com.solrifen.casp.sim.model.myfavouriteonething;

import java.io.Serializable;
import lombok.Data;

@Data
public class GetFavouriteOneThingRequest implements Serializable {
    private String userWid;
    private String language;
}
