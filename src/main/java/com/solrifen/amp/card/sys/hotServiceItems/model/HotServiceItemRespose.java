/*
 * Response type that adds a list of HotServiceItems to the fields it inherits from
 * AmpBaseResponse.
 */
package com.solrifen.amp.card.sys.hotServiceItems.model;

import com.solrifen.minos.casp.portal.model.AmpBaseResponse;
import com.solrifen.amp.card.sys.threeList.model.HotServiceItems;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HotServiceItemRespose extends AmpBaseResponse {
    /**
     * Null until set through the Lombok-generated setData.
     */
    private List<HotServiceItems> data;
}
