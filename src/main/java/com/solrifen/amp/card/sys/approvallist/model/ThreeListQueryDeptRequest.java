/*
 * Holds user id, language and an Integer type that stays null until set; setters chain.
 */
package com.solrifen.amp.card.sys.approvallist.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ThreeListQueryDeptRequest {
    private String userId;
    private String lang;
    private Integer type;
}
