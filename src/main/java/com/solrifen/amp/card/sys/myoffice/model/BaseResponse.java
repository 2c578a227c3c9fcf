/*
 * Carries an error code and an error message, both strings; Serializable, with chained Lombok
 * setters.
 */
package com.solrifen.amp.card.sys.myoffice.model;

import java.io.Serializable;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class BaseResponse implements Serializable {
    private String errcode;
    private String errmsg;
}
