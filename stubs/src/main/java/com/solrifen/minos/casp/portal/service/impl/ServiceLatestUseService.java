/* Stand-in for the portal's recently used services, answered from the service catalogue stand-in's visits. */
package com.solrifen.minos.casp.portal.service.impl;

import com.solrifen.minos.casp.portal.model.AllServiceResponse;
import com.solrifen.minos.portal.backend.ServiceCatalog;
import java.util.List;
import java.util.stream.Collectors;
import org.springframework.stereotype.Service;

@Service
public class ServiceLatestUseService {

    private final ServiceCatalog catalog;

    public ServiceLatestUseService(ServiceCatalog catalog) {
        this.catalog = catalog;
    }

    public List<AllServiceResponse.ServiceModel> getLatestServices(String userWid) {
        return catalog.recentServices(userWid, null).stream().map(ServiceApiService::toModel).collect(Collectors.toList());
    }
}
