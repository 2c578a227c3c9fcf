/* Back-end stand-in for the app-service Dubbo service: services and their classify tree from the service catalogue. */
package com.solrifen.minos.portal.backend;

import com.solrifen.minos.api.model.DubboAllServiceAndAllClassifyRequest;
import com.solrifen.minos.api.model.DubboAllServiceAndAllClassifyResponse;
import com.solrifen.minos.api.model.DubboAppServiceInfo;
import com.solrifen.minos.api.model.DubboClassifyInfo;
import com.solrifen.minos.api.model.DubboClassifyInfoResponse;
import com.solrifen.minos.api.model.DubboServiceClassifyInfo;
import com.solrifen.minos.api.model.DubboUserServiceResponse;
import com.solrifen.minos.api.model.QueryAllServiceNoAuthReq;
import com.solrifen.minos.api.service.DubboAppServiceService;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import org.springframework.stereotype.Service;

@Service
public class AppServiceStandIn implements DubboAppServiceService {

    private final ServiceCatalog catalog;

    public AppServiceStandIn(ServiceCatalog catalog) {
        this.catalog = catalog;
    }

    /** Services by permission, station, search key and classify (a classify also takes in those below it), paged; the classify tree with counts. */
    @Override
    public DubboAllServiceAndAllClassifyResponse allServiceAndAllClassifyList(DubboAllServiceAndAllClassifyRequest request) {
        Set<String> classifies = request.getClassifyList() == null ? null
                : request.getClassifyList().stream().flatMap(wid -> withDescendants(wid).stream()).collect(Collectors.toSet());
        List<DubboAppServiceInfo> found = catalog.services(request.getUserId(), request.getServiceStation()).stream()
                .filter(s -> !Boolean.TRUE.equals(request.getPermission()) || Boolean.TRUE.equals(s.getPermission()))
                .filter(s -> Paging.contains(s.getServiceName(), request.getSearchKey()))
                .filter(s -> classifies == null || tags(s).stream().anyMatch(classifies::contains))
                .collect(Collectors.toList());
        DubboClassifyInfoResponse classifyResponse = new DubboClassifyInfoResponse();
        classifyResponse.setErrcode("0");
        classifyResponse.setData(tree(null, found));
        DubboAllServiceAndAllClassifyResponse response = new DubboAllServiceAndAllClassifyResponse();
        response.setErrcode("0");
        response.setClassifyInfoResponse(classifyResponse);
        response.setUserServiceResponse(services(Paging.page(found, request.getPageNumber(), request.getPageSize()), found.size()));
        return response;
    }

    @Override
    public DubboUserServiceResponse queryAllServiceNoAuth(QueryAllServiceNoAuthReq request) {
        List<DubboAppServiceInfo> found = catalog.services(request.getUserId(), null).stream()
                .filter(s -> Paging.contains(s.getServiceName(), request.getSearchKey())).collect(Collectors.toList());
        return services(found, found.size());
    }

    /** The classifies under parentId (roots for null), each counting the services tagged with it or a classify below it. */
    List<DubboClassifyInfo> tree(String parentId, List<DubboAppServiceInfo> services) {
        List<DubboClassifyInfo> level = new ArrayList<>();
        for (ServiceCatalog.Classify classify : catalog.classifies()) {
            if (Objects.equals(parentId, classify.getParentId())) {
                Set<String> wids = withDescendants(classify.getClassifyWid());
                DubboClassifyInfo info = new DubboClassifyInfo();
                info.setClassifyWid(classify.getClassifyWid());
                info.setParentId(classify.getParentId());
                info.setClassifyName(classify.getClassifyName());
                info.setClassifyIconUrl(classify.getClassifyIconUrl());
                info.setCount((int) services.stream().filter(s -> tags(s).stream().anyMatch(wids::contains)).count());
                info.setClassifyInfoList(tree(classify.getClassifyWid(), services));
                level.add(info);
            }
        }
        return level;
    }

    private Set<String> withDescendants(String wid) {
        Set<String> wids = new java.util.HashSet<>(Set.of(wid));
        catalog.classifies().stream().filter(c -> wid.equals(c.getParentId())).forEach(c -> wids.addAll(withDescendants(c.getClassifyWid())));
        return wids;
    }

    private static List<String> tags(DubboAppServiceInfo service) {
        return service.getClassifyInfos() == null ? List.of() : service.getClassifyInfos().stream().map(DubboServiceClassifyInfo::getWid).toList();
    }

    private static DubboUserServiceResponse services(List<DubboAppServiceInfo> data, int total) {
        DubboUserServiceResponse response = new DubboUserServiceResponse();
        response.setErrcode("0");
        response.setData(data);
        response.setTotal((long) total);
        return response;
    }
}
