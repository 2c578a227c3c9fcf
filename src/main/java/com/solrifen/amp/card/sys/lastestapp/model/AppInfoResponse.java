/*
 * Adds an AppInfo list under data to AmpBaseResponse and is Serializable; with callSuper = true,
 * equals and hashCode also compare inherited fields.
 */
package com.solrifen.amp.card.sys.lastestapp.model;

import com.solrifen.minos.casp.portal.model.AmpBaseResponse;
import java.io.Serializable;
import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
public class AppInfoResponse extends AmpBaseResponse implements Serializable {
    private List<AppInfo> data;
}
