/* Stand-in for the task centre's Dubbo interface: only the methods the cards call. */
package com.solrifen.casp.tdc.api;

import com.solrifen.casp.tdc.model.DubboAppInfoModel;
import com.solrifen.casp.tdc.model.DubboBizSceneVo;
import com.solrifen.casp.tdc.model.DubboFavoriteQueryRequest;
import com.solrifen.casp.tdc.model.DubboIgnoreRequest;
import com.solrifen.casp.tdc.model.DubboModel;
import com.solrifen.casp.tdc.model.DubboPaginationResponse;
import com.solrifen.casp.tdc.model.DubboQueryRequest;
import com.solrifen.casp.tdc.model.DubboResponse;
import com.solrifen.casp.tdc.model.FavoriteTaskModel;
import com.solrifen.casp.tdc.model.Task;
import java.util.List;

public interface DubboTdcService {

    DubboPaginationResponse<List<Task>> queryTaskList(DubboQueryRequest request);

    DubboResponse<List<DubboBizSceneVo>> queryBizScene(String userId, Integer type);

    DubboModel updateTaskIgnoreStatus(DubboIgnoreRequest request);

    DubboPaginationResponse<List<FavoriteTaskModel>> queryFavoriteTaskList(DubboFavoriteQueryRequest request);

    DubboResponse<List<DubboAppInfoModel>> queryAppListForFavoriteCard(DubboFavoriteQueryRequest request);
}
