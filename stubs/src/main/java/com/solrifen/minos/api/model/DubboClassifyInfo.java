/* Stand-in for the app-service back end's models: only the members the cards use. */
package com.solrifen.minos.api.model;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class DubboClassifyInfo implements Serializable {
    private String classifyWid;
    private String parentId;
    private String classifyIconUrl;
    private String classifyName;
    private Integer count;
    private List<DubboClassifyInfo> classifyInfoList;
}
