/*
 * Wraps a single user id string; the Lombok setter chains.
 */
package com.solrifen.amp.card.sys.statistics.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UserIdRequest {
    private String userId;
}
