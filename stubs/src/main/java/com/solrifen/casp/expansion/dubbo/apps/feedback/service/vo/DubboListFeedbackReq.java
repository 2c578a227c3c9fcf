/* Stand-in for the feedback service's Dubbo models: only the members the cards use. */
package com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo;

import com.solrifen.minos.api.model.DubboSearchObject;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class DubboListFeedbackReq implements Serializable {
    private Integer pageNumber = 1;
    private Integer pageSize = 10;
    private List<DubboSearchObject> searchCriteria;
    private String langCountry;
}
