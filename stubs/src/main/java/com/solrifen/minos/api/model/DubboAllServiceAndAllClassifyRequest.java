/* Stand-in for the app-service back end's models: only the members the cards use. */
package com.solrifen.minos.api.model;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class DubboAllServiceAndAllClassifyRequest implements Serializable {
    private String userId;
    private String lang;
    private Integer pageNumber;
    private Integer pageSize;
    private Boolean permission;
    private String source;
    private String searchKey;
    private List<String> classifyList;
    private String serviceStation;
    private Boolean console;
}
