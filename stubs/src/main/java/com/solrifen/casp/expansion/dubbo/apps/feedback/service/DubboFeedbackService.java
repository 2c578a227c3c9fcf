/* Stand-in for the feedback Dubbo interface: only the methods the cards call. */
package com.solrifen.casp.expansion.dubbo.apps.feedback.service;

import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboFeedbackInfo;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboListFeedbackReq;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboListPhrasesReq;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboPhrasesInfo;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboSubmitResponse;
import com.solrifen.minos.api.model.PageResponse;

public interface DubboFeedbackService {

    PageResponse<DubboFeedbackInfo> listFeedback(DubboListFeedbackReq request);

    DubboSubmitResponse submitFeedbackCasp(String userWid, String userName, String title, String content);

    PageResponse<DubboPhrasesInfo> listPhrases(DubboListPhrasesReq request);
}
