/* Stand-in for the app-service back end's models: only the members the cards use. */
package com.solrifen.minos.api.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class DubboServiceClassifyInfo implements Serializable {
    private String wid;
    private String classifyName;
    private Integer sortNum;
}
