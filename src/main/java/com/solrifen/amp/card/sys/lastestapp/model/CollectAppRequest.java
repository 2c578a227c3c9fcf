/*
 * Holds user id, service item id and flag, all strings; setters chain by returning this.
 */
package com.solrifen.amp.card.sys.lastestapp.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CollectAppRequest {
    private String userId;
    private String serviceItemId;
    private String flag;
}
