/*
 * Adds a DutyDetail list with pageNumber, pageSize and totalSize to AmpBaseResponse; callSuper =
 * true makes equals and hashCode include the inherited fields.
 */
package com.solrifen.amp.card.sys.dutylist.model;

import com.solrifen.minos.casp.portal.model.AmpBaseResponse;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
public class DutyListQueryResponse extends AmpBaseResponse {
    private List<DutyDetail> data;
    private Integer pageNumber;
    private Integer pageSize;
    private Integer totalSize;
}
