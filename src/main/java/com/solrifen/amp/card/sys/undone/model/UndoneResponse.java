/*
 * Adds an untyped Object list under data to AmpBaseResponse; callSuper = true makes equals and
 * hashCode cover inherited fields.
 */
package com.solrifen.amp.card.sys.undone.model;

import com.solrifen.minos.casp.portal.model.AmpBaseResponse;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
public class UndoneResponse extends AmpBaseResponse {
    private List<Object> data;
}
