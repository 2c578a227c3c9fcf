/* Stand-in for the portal's service list, answered from the service catalogue stand-in. */
package com.solrifen.minos.casp.portal.service.impl;

import com.solrifen.minos.api.model.DubboAppServiceInfo;
import com.solrifen.minos.casp.portal.model.AllServiceRequest;
import com.solrifen.minos.casp.portal.model.AllServiceResponse;
import com.solrifen.minos.portal.backend.ServiceCatalog;
import java.util.List;
import java.util.stream.Collectors;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class ServiceApiService {

    private final ServiceCatalog catalog;

    public ServiceApiService(ServiceCatalog catalog) {
        this.catalog = catalog;
    }

    /** The services of the requested station; outside the console only those the user may use. One page of them. */
    public List<AllServiceResponse.ServiceModel> getAllService(AllServiceRequest request) {
        int size = request.getPageSize() == null ? Integer.MAX_VALUE : request.getPageSize();
        int number = request.getPageNumber() == null ? 1 : request.getPageNumber();
        return catalog.services(request.getUserId(), request.getServiceStation()).stream()
                .filter(s -> Boolean.TRUE.equals(request.getConsole()) || Boolean.TRUE.equals(s.getPermission()))
                .skip((long) (number - 1) * size).limit(size).map(ServiceApiService::toModel).collect(Collectors.toList());
    }

    public static AllServiceResponse.ServiceModel toModel(DubboAppServiceInfo info) {
        AllServiceResponse.ServiceModel model = new AllServiceResponse.ServiceModel();
        BeanUtils.copyProperties(info, model, "classifyInfos");
        return model;
    }
}
