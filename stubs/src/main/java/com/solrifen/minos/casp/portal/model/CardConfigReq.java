/* Stand-in for the portal SDK's models: only the members the cards use. */
package com.solrifen.minos.casp.portal.model;

import com.solrifen.minos.casp.portal.model.configcomponent.ComponentContainer;
import java.io.Serializable;
import lombok.Data;

@Data
public class CardConfigReq implements Serializable {
    private String cardId;
    private String cardWid;
    private Integer platformType;
    private ComponentContainer componentContainer;
}
