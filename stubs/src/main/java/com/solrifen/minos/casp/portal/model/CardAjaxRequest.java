/* Stand-in for the portal SDK's models: only the members the cards use. */
package com.solrifen.minos.casp.portal.model;

import java.io.Serializable;
import java.util.Map;
import lombok.Data;

@Data
public class CardAjaxRequest implements Serializable {
    private String cardId;
    private String cardWid;
    private String method;
    private Map<String, String> param;
    private String target;
    private String lang;
}
