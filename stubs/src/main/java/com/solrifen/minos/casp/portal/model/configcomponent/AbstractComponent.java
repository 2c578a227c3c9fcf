/* Stand-in for the portal SDK's models: only the members the cards use. */
package com.solrifen.minos.casp.portal.model.configcomponent;

import java.io.Serializable;
import lombok.Data;

@Data
public class AbstractComponent implements Serializable {
    private String key;
    private Object value;
    private Object datas;
}
