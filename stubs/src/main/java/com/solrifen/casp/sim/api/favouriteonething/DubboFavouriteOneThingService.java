/* Stand-in for the favourite one-thing Dubbo interface: only the methods the cards call. */
package com.solrifen.casp.sim.api.favouriteonething;

import com.solrifen.casp.sim.model.myfavouriteonething.BatchFavouriteOneThingRequest;
import com.solrifen.casp.sim.model.myfavouriteonething.GetFavouriteOneThingRequest;
import com.solrifen.casp.sim.model.myfavouriteonething.MyFavouriteOneThing;
import java.util.List;

public interface DubboFavouriteOneThingService {

    List<MyFavouriteOneThing> getFavouriteOneThings(GetFavouriteOneThingRequest request);

    void batchFavouriteOneThing(BatchFavouriteOneThingRequest request);
}
