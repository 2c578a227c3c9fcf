/*
 * Holds user id, app id and an operate string; setters return this for chaining.
 */
package com.solrifen.amp.card.sys.topics.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CollectAppRequest {
    private String userId;
    private String appId;
    private String operate;
}
