/* Stand-in for the app-service back end's models: only the members the cards use. */
package com.solrifen.minos.api.model;

import java.io.Serializable;
import lombok.Data;

@Data
public class DubboAllServiceAndAllClassifyResponse implements Serializable {
    private String errcode;
    private String errmsg;
    private DubboClassifyInfoResponse classifyInfoResponse;
    private DubboUserServiceResponse userServiceResponse;
}
