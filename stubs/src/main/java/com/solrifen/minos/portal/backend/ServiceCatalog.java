/* Back-end stand-in: one catalogue of services, classifies, favourites, visits and recommendations from the data file, kept in memory. */
package com.solrifen.minos.portal.backend;

import com.alibaba.fastjson.JSONObject;
import com.solrifen.minos.api.model.DubboAppServiceInfo;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.portal.PortalData;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

@Component
public class ServiceCatalog {

    private final List<CatalogService> services;
    private final List<Classify> classifies;
    private final List<Visit> visits;
    private final List<UserInfo> users;
    private final JSONObject recommends;
    private final Favourites favourites;

    public ServiceCatalog(PortalData data) {
        services = data.records("services", CatalogService.class);
        classifies = data.records("classifies", Classify.class);
        visits = data.records("serviceVisits", Visit.class);
        users = data.records("users", UserInfo.class);
        recommends = data.section("serviceRecommends");
        favourites = new Favourites(data, "serviceFavorites");
    }

    /** The services of a station ("0" PC, "1" mobile, empty for both), with the user's favourite and permission flags. */
    public List<DubboAppServiceInfo> services(String userWid, String station) {
        return services.stream().filter(s -> station == null || station.isEmpty() || station.equals(String.valueOf(s.getServiceStation())))
                .map(s -> s.view(isFavourite(userWid, s.getServiceWid()), s.getUserWids() == null || s.getUserWids().contains(userWid)))
                .collect(Collectors.toList());
    }

    public DubboAppServiceInfo service(String userWid, String serviceWid) {
        return services(userWid, null).stream().filter(s -> s.getServiceWid().equals(serviceWid)).findFirst().orElse(null);
    }

    public List<Classify> classifies() {
        return classifies;
    }

    public boolean isFavourite(String userWid, String serviceWid) {
        return favourites.contains(userWid, serviceWid);
    }

    public List<String> favourites(String userWid) {
        return favourites.of(userWid);
    }

    /** Favourites ("1") or un-favourites ("0") a service; false for an unknown service, user or flag. */
    public boolean setFavourite(String userWid, String serviceWid, String flag) {
        return service(userWid, serviceWid) != null && favourites.set(userWid, serviceWid, flag);
    }

    /** The services the user visited, newest visit first, each once. */
    public List<DubboAppServiceInfo> recentServices(String userWid, String station) {
        List<DubboAppServiceInfo> all = services(userWid, station);
        return visits.stream().filter(v -> Objects.equals(userWid, v.getUserWid()))
                .sorted(Comparator.comparing(Visit::getTime).reversed()).map(Visit::getServiceWid).distinct()
                .map(wid -> all.stream().filter(s -> s.getServiceWid().equals(wid)).findFirst().orElse(null))
                .filter(Objects::nonNull).collect(Collectors.toList());
    }

    public List<String> recommendations(String userAccount) {
        return userAccount == null || recommends.getJSONArray(userAccount) == null ? List.of()
                : recommends.getJSONArray(userAccount).toJavaList(String.class);
    }

    public String userWidOfAccount(String userAccount) {
        return users.stream().filter(u -> Objects.equals(userAccount, u.getUserAccount())).map(UserInfo::getWid).findFirst().orElse(null);
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class CatalogService extends DubboAppServiceInfo {
        /** The users allowed to use the service; none listed means everyone. */
        private List<String> userWids;

        DubboAppServiceInfo view(boolean favourite, boolean permission) {
            DubboAppServiceInfo info = new DubboAppServiceInfo();
            BeanUtils.copyProperties(this, info);
            info.setFavorite(favourite);
            info.setPermission(permission);
            return info;
        }
    }

    @Data
    public static class Classify {
        private String classifyWid;
        private String parentId;
        private String classifyName;
        private String classifyIconUrl;
    }

    @Data
    public static class Visit {
        private String userWid;
        private String serviceWid;
        private String time;
    }
}
