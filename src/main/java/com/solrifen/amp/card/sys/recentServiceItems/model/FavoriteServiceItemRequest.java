/*
 * Holds user id, item id and flag strings; setters return this for chaining.
 */
package com.solrifen.amp.card.sys.recentServiceItems.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FavoriteServiceItemRequest {
    private String userId;
    private String itemId;
    private String flag;
}
