/*
 * Holds only type, as a String rather than the Integer used in ThreeListQueryDeptRequest.
 */
package com.solrifen.amp.card.sys.threeList.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ThreeListDeptRequest {
    private String type;
}
