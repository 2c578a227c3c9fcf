/* Stand-in for the one-thing service's Dubbo interface: only the methods the cards call. */
package com.solrifen.casp.sim.api;

import com.solrifen.casp.sim.model.AppraiseDimension;
import com.solrifen.casp.sim.model.DubboGetDetailRequest;
import com.solrifen.casp.sim.model.DubboGetOneThingAppraiseRequest;
import com.solrifen.casp.sim.model.DubboOneThingAppraise;
import com.solrifen.casp.sim.model.DubboOneThingAppraiseResponse;
import com.solrifen.casp.sim.model.DubboOneThingCategoryInfo;
import com.solrifen.casp.sim.model.DubboOneThingDetailInfo;
import com.solrifen.casp.sim.model.DubboOneThingInfo;
import com.solrifen.casp.sim.model.DubboOneThingRoleInfo;
import com.solrifen.casp.sim.model.DubboPaginationResponse;
import com.solrifen.casp.sim.model.DubboQueryOneThingRequest;
import com.solrifen.casp.sim.model.DubboResponse;
import java.util.List;

public interface DubboOneThingService {

    DubboPaginationResponse<List<DubboOneThingInfo>> queryList(DubboQueryOneThingRequest request);

    DubboResponse<List<DubboOneThingCategoryInfo>> getCategoryList(String userId, String lang);

    DubboResponse<List<DubboOneThingRoleInfo>> getRoleList(String userId, String lang);

    DubboResponse<DubboOneThingDetailInfo> getDetail(DubboGetDetailRequest request);

    List<AppraiseDimension> getDimensionList(String lang, String userId);

    DubboOneThingAppraiseResponse<List<DubboOneThingAppraise>> getOneThingAppraise(DubboGetOneThingAppraiseRequest request);

    void collect(String oneThingWid, String userWid, Integer flag);
}
