/*
 * Holds a user id and a flag, both strings; setters chain.
 */
package com.solrifen.amp.card.sys.undone.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UndoneRequest {
    private String userId;
    private String flag;
}
