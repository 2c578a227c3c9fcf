/* Back-end stand-in for the message centre's Dubbo service: the users' messages from the data file. */
package com.solrifen.minos.portal.backend;

import com.solrifen.casp.mc.api.message.MessageSendService;
import com.solrifen.casp.mc.api.model.BaseDubboResponse;
import com.solrifen.casp.mc.api.model.DubboMessageApps;
import com.solrifen.casp.mc.api.model.DubboMsgVo;
import com.solrifen.casp.mc.api.model.DubboPage;
import com.solrifen.casp.mc.api.model.QueryAppsDto;
import com.solrifen.casp.mc.api.model.QueryMsgListDto;
import com.solrifen.minos.portal.PortalData;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import org.springframework.stereotype.Service;

@Service
public class MessageCentre implements MessageSendService {

    private final List<DubboMsgVo> messages;

    public MessageCentre(PortalData data) {
        messages = data.records("messages", DubboMsgVo.class);
    }

    /** The user's messages with the asked collected flag, deleted ones included, by app, text and device, newest first. */
    @Override
    public BaseDubboResponse<DubboPage<DubboMsgVo>> queryCollectedMsgWithDeleted(DubboPage<DubboMsgVo> page, QueryMsgListDto dto) {
        List<DubboMsgVo> found = collected(dto.getUserAccount(), dto.getCollected()).stream()
                .filter(m -> dto.getAppId() == null || dto.getAppId().equals(m.getAppId()))
                .filter(m -> Paging.contains(m.getMsgTitle(), dto.getSearchContent()) || Paging.contains(m.getMsgContent(), dto.getSearchContent()))
                .filter(m -> dto.getDeviceType() == null || m.getDeviceTypes() == null || m.getDeviceTypes().contains(dto.getDeviceType()))
                .sorted(Comparator.comparing(DubboMsgVo::getMsgSendDate, Comparator.nullsLast(Comparator.reverseOrder())))
                .collect(Collectors.toList());
        DubboPage<DubboMsgVo> result = new DubboPage<>();
        result.setCurrent(page.getCurrent());
        result.setSize(page.getSize());
        result.setTotal(found.size());
        result.setRecords(Paging.page(found, (int) page.getCurrent(), (int) page.getSize()));
        return ok(result);
    }

    @Override
    public BaseDubboResponse<List<DubboMessageApps>> queryCollectedApps(QueryAppsDto dto) {
        Map<String, DubboMessageApps> apps = new LinkedHashMap<>();
        for (DubboMsgVo message : collected(dto.getUserAccount(), 1)) {
            DubboMessageApps app = new DubboMessageApps();
            app.setAppId(message.getAppId());
            app.setAppName(message.getAppName());
            apps.putIfAbsent(message.getAppId(), app);
        }
        return ok(List.copyOf(apps.values()));
    }

    private List<DubboMsgVo> collected(String userAccount, Integer collected) {
        return messages.stream().filter(m -> Objects.equals(userAccount, m.getUserAccount())
                && (collected == null || collected == m.getCollected())).collect(Collectors.toList());
    }

    private static <T> BaseDubboResponse<T> ok(T data) {
        BaseDubboResponse<T> response = new BaseDubboResponse<>();
        response.setErrcode("0");
        response.setData(data);
        return response;
    }
}
