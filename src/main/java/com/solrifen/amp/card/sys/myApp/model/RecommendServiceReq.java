/*
 * Holds a user account and a list of service range strings; the list stays null until set.
 */
package com.solrifen.amp.card.sys.myApp.model;

import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class RecommendServiceReq {
    private String userAccount;
    private List<String> serviceRangeList;
}
