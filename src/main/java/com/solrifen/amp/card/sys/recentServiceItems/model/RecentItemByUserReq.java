/*
 * amount is a primitive int, so it is 0 when never set, while the string fields stay null.
 */
package com.solrifen.amp.card.sys.recentServiceItems.model;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class RecentItemByUserReq {
    private int amount;
    private String lang;
    private String userWid;
    private String userAccount;
}
