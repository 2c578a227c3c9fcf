/*
 * Holds a user id, a service item id and a flag, all strings; Lombok setters return this for
 * chaining.
 */
package com.solrifen.amp.card.sys.allservice.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CollectServiceItemRequest {
    private String userId;
    private String serviceItemId;
    private String flag;
}
