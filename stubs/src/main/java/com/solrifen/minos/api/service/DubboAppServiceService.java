/* Stand-in for the app-service Dubbo interface: only the methods the cards call. */
package com.solrifen.minos.api.service;

import com.solrifen.minos.api.model.DubboAllServiceAndAllClassifyRequest;
import com.solrifen.minos.api.model.DubboAllServiceAndAllClassifyResponse;
import com.solrifen.minos.api.model.DubboUserServiceResponse;
import com.solrifen.minos.api.model.QueryAllServiceNoAuthReq;

public interface DubboAppServiceService {

    DubboAllServiceAndAllClassifyResponse allServiceAndAllClassifyList(DubboAllServiceAndAllClassifyRequest request);

    DubboUserServiceResponse queryAllServiceNoAuth(QueryAllServiceNoAuthReq request);
}
