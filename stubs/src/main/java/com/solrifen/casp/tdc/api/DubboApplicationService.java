/* Stand-in for the task centre's application Dubbo interface: only the method the cards call. */
package com.solrifen.casp.tdc.api;

import com.solrifen.casp.tdc.model.ApplicationQueryRequest;
import com.solrifen.casp.tdc.model.DubboPaginationResponse;
import com.solrifen.casp.tdc.model.ProcessInstance;
import java.util.List;

public interface DubboApplicationService {

    DubboPaginationResponse<List<ProcessInstance>> queryApplicationList(ApplicationQueryRequest request);
}
