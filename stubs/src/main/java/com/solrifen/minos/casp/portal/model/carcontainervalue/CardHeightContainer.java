/* Stand-in for the portal SDK's models: only the members the cards use. */
package com.solrifen.minos.casp.portal.model.carcontainervalue;

import java.io.Serializable;
import lombok.Data;

@Data
public class CardHeightContainer implements Serializable {
    private Integer type;
    private Integer value;
}
