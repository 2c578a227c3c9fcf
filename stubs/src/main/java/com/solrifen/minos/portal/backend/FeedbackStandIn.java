/* Back-end stand-in for the feedback Dubbo service: feedback and stock phrases from the data file; new feedback is kept in memory. */
package com.solrifen.minos.portal.backend;

import com.alibaba.fastjson.JSONObject;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.DubboFeedbackService;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboFeedbackInfo;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboListFeedbackReq;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboListPhrasesReq;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboPhrasesInfo;
import com.solrifen.casp.expansion.dubbo.apps.feedback.service.vo.DubboSubmitResponse;
import com.solrifen.minos.api.model.DubboSearchObject;
import com.solrifen.minos.api.model.PageResponse;
import com.solrifen.minos.portal.PortalData;
import com.solrifen.minos.util.MinosCommonUtil;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import org.springframework.stereotype.Service;

@Service
public class FeedbackStandIn implements DubboFeedbackService {

    private final List<DubboFeedbackInfo> feedbacks;
    private final List<DubboPhrasesInfo> phrases;

    public FeedbackStandIn(PortalData data) {
        feedbacks = new CopyOnWriteArrayList<>(data.records("feedbacks", DubboFeedbackInfo.class));
        phrases = data.records("phrases", DubboPhrasesInfo.class);
    }

    /** Applies the criteria in turn (AND narrows, OR widens), newest first, paged. */
    @Override
    public PageResponse<DubboFeedbackInfo> listFeedback(DubboListFeedbackReq request) {
        Predicate<DubboFeedbackInfo> match = f -> true;
        for (DubboSearchObject criterion : request.getSearchCriteria() == null ? List.<DubboSearchObject>of() : request.getSearchCriteria()) {
            Predicate<DubboFeedbackInfo> test = f -> compare(criterion, ((JSONObject) JSONObject.toJSON(f)).getString(criterion.getField()));
            match = criterion.getCondition() == DubboSearchObject.ConditionEnum.OR ? match.or(test) : match.and(test);
        }
        List<DubboFeedbackInfo> found = feedbacks.stream().filter(match)
                .sorted(Comparator.comparing(DubboFeedbackInfo::getCreateTime, Comparator.nullsLast(Comparator.reverseOrder())))
                .collect(Collectors.toList());
        return page(found, request.getPageNumber(), request.getPageSize());
    }

    @Override
    public DubboSubmitResponse submitFeedbackCasp(String userWid, String userName, String title, String content) {
        DubboSubmitResponse response = new DubboSubmitResponse();
        if (userWid == null || title == null || title.isBlank() || content == null || content.isBlank()) {
            response.setErrcode("1");
            response.setErrmsg("a feedback needs a user, a title and a content");
            return response;
        }
        DubboFeedbackInfo feedback = new DubboFeedbackInfo();
        feedback.setWid(MinosCommonUtil.getWid());
        feedback.setUserId(userWid);
        feedback.setUserName(userName);
        feedback.setTitle(title);
        feedback.setContent(content);
        feedback.setIsReplied("0");
        feedback.setCreateTime(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        feedbacks.add(feedback);
        response.setErrcode("0");
        response.setData(true);
        return response;
    }

    @Override
    public PageResponse<DubboPhrasesInfo> listPhrases(DubboListPhrasesReq request) {
        String lang = request.getLangCountry();
        return page(phrases.stream().filter(p -> lang == null || lang.isEmpty() || lang.equals(p.getLangCountry()))
                .filter(p -> Paging.contains(p.getContent(), request.getSearchKey())).collect(Collectors.toList()), 1, 0);
    }

    private static boolean compare(DubboSearchObject criterion, String actual) {
        return switch (criterion.getComparator()) {
            case NE -> !Objects.equals(criterion.getValue(), actual);
            case LIKE -> Paging.contains(actual, criterion.getValue());
            case GE -> actual != null && actual.compareTo(criterion.getValue()) >= 0;
            case LE -> actual != null && actual.compareTo(criterion.getValue()) <= 0;
            default -> Objects.equals(criterion.getValue(), actual);
        };
    }

    private static <T> PageResponse<T> page(List<T> found, Integer number, Integer size) {
        PageResponse<T> response = new PageResponse<>();
        response.setDatas(Paging.page(found, number, size));
        response.setPageNumber(number);
        response.setPageSize(size);
        response.setTotal((long) found.size());
        return response;
    }
}
