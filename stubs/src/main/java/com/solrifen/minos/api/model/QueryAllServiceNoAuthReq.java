/* Stand-in for the app-service back end's models: only the members the cards use. */
package com.solrifen.minos.api.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class QueryAllServiceNoAuthReq implements Serializable {
    private String searchKey;
    private String userId;
    private Boolean filterMaintain;
}
