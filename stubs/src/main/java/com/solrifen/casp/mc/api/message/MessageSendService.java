/* Stand-in for the message centre's Dubbo interface: only the methods the cards call. */
package com.solrifen.casp.mc.api.message;

import com.solrifen.casp.mc.api.model.BaseDubboResponse;
import com.solrifen.casp.mc.api.model.DubboMessageApps;
import com.solrifen.casp.mc.api.model.DubboMsgVo;
import com.solrifen.casp.mc.api.model.DubboPage;
import com.solrifen.casp.mc.api.model.QueryAppsDto;
import com.solrifen.casp.mc.api.model.QueryMsgListDto;
import java.util.List;

public interface MessageSendService {

    BaseDubboResponse<DubboPage<DubboMsgVo>> queryCollectedMsgWithDeleted(DubboPage<DubboMsgVo> page, QueryMsgListDto dto);

    BaseDubboResponse<List<DubboMessageApps>> queryCollectedApps(QueryAppsDto dto);
}
