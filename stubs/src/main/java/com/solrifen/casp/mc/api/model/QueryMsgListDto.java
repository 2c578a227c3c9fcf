/* Stand-in for the message centre's Dubbo models: only the members the cards use. */
package com.solrifen.casp.mc.api.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class QueryMsgListDto implements Serializable {
    private String searchContent;
    private String appId;
    private String userAccount;
    private Integer collected;
    private Integer unread;
    private Integer deviceType;
}
