/* Stand-in for the message centre's Dubbo models: only the members the cards use. */
package com.solrifen.casp.mc.api.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class QueryAppsDto implements Serializable {
    private String userAccount;
    private Boolean containsExtraAppIds;
}
