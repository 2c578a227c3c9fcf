/* Stand-in for the portal SDK's models: only the members the cards use. */
package com.solrifen.minos.casp.portal.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class AmpBaseResponse implements Serializable {
    private String errcode;
    private String errmsg;
}
