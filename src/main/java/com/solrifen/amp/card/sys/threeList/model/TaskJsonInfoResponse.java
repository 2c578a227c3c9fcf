/*
 * Adds a string-keyed map of untyped values under data to AmpBaseResponse; callSuper = true
 * extends equals to inherited fields.
 */
package com.solrifen.amp.card.sys.threeList.model;

import com.solrifen.minos.casp.portal.model.AmpBaseResponse;
import java.util.Map;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
public class TaskJsonInfoResponse extends AmpBaseResponse {
    private Map<String, Object> data;
}
