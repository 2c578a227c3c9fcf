/* Stand-in for the portal's service-item search over the data file's serviceItems. */
package com.solrifen.minos.casp.portal.service.impl;

import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.AllServiceItemRequest;
import com.solrifen.minos.casp.portal.model.AllServiceItemResponse;
import com.solrifen.minos.portal.PortalData;
import java.util.List;
import java.util.stream.Collectors;
import org.springframework.stereotype.Service;

@Service
public class ServiceItemApiService {

    private final List<AllServiceItemResponse.ServiceItemModel> items;

    public ServiceItemApiService(PortalData data) {
        items = data.records("serviceItems", AllServiceItemResponse.ServiceItemModel.class);
    }

    public AllServiceItemResponse getAllServiceItemPage(AllServiceItemRequest request) {
        List<AllServiceItemResponse.ServiceItemModel> found = items.stream()
                .filter(i -> StringUtil.isEmpty(request.getSearchKey()) || i.getItemName().contains(request.getSearchKey()))
                .collect(Collectors.toList());
        AllServiceItemResponse response = new AllServiceItemResponse();
        response.setTotal((long) found.size());
        response.setData(found.stream().skip((long) (request.getPageNumber() - 1) * request.getPageSize())
                .limit(request.getPageSize()).collect(Collectors.toList()));
        return response;
    }
}
