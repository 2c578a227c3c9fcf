/* Stand-in for the app-service back end's models: only the members the cards use. */
package com.solrifen.minos.api.model;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class DubboClassifyInfoResponse implements Serializable {
    private String errcode;
    private String errmsg;
    private List<DubboClassifyInfo> data;
}
