/* Back-end stand-in for the one-thing service and its favourites: one-things, categories, roles, appraisals and favourites with their order, from the data file. */
package com.solrifen.minos.portal.backend;

import com.solrifen.casp.sim.api.DubboOneThingService;
import com.solrifen.casp.sim.api.favouriteonething.DubboFavouriteOneThingService;
import com.solrifen.casp.sim.model.AppraiseDimension;
import com.solrifen.casp.sim.model.DubboGetDetailRequest;
import com.solrifen.casp.sim.model.DubboGetOneThingAppraiseRequest;
import com.solrifen.casp.sim.model.DubboOneThingAppraise;
import com.solrifen.casp.sim.model.DubboOneThingAppraiseResponse;
import com.solrifen.casp.sim.model.DubboOneThingCategoryInfo;
import com.solrifen.casp.sim.model.DubboOneThingDetailInfo;
import com.solrifen.casp.sim.model.DubboOneThingInfo;
import com.solrifen.casp.sim.model.DubboOneThingRoleInfo;
import com.solrifen.casp.sim.model.DubboPaginationResponse;
import com.solrifen.casp.sim.model.DubboQueryOneThingRequest;
import com.solrifen.casp.sim.model.DubboResponse;
import com.solrifen.casp.sim.model.myfavouriteonething.BatchFavouriteOneThingRequest;
import com.solrifen.casp.sim.model.myfavouriteonething.GetFavouriteOneThingRequest;
import com.solrifen.casp.sim.model.myfavouriteonething.MyFavouriteOneThing;
import com.solrifen.minos.portal.PortalData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class OneThingStandIn implements DubboOneThingService, DubboFavouriteOneThingService {

    private final List<OneThing> oneThings;
    private final List<DubboOneThingCategoryInfo> categories;
    private final List<DubboOneThingRoleInfo> roles;
    private final List<AppraiseDimension> dimensions;
    private final List<DubboOneThingAppraise> appraisals;
    private final Map<String, List<String>> favourites = new ConcurrentHashMap<>();

    public OneThingStandIn(PortalData data) {
        oneThings = data.records("oneThings", OneThing.class);
        categories = data.records("oneThingCategories", DubboOneThingCategoryInfo.class);
        roles = data.records("oneThingRoles", DubboOneThingRoleInfo.class);
        dimensions = data.records("appraisalDimensions", AppraiseDimension.class);
        appraisals = data.records("oneThingAppraisals", DubboOneThingAppraise.class);
        data.section("oneThingFavorites").forEach((user, wids) ->
                favourites.put(user, Collections.synchronizedList(new ArrayList<>(((List<?>) wids).stream().map(String::valueOf).toList()))));
    }

    /** The request's language (a one-thing without one serves every language), keyword on the name, any of the categories and roles, chosen wids; sort 1 newest, 2 most visited, else by sort number; paged. */
    @Override
    public DubboPaginationResponse<List<DubboOneThingInfo>> queryList(DubboQueryOneThingRequest request) {
        Comparator<OneThing> order = switch (request.getSortType() == null ? 0 : request.getSortType()) {
            case 1 -> Comparator.comparing(OneThing::getCreateTime, Comparator.nullsLast(Comparator.reverseOrder()));
            case 2 -> Comparator.comparing(OneThing::getVisitCount, Comparator.nullsLast(Comparator.reverseOrder()));
            default -> Comparator.comparing(OneThing::getSortNum, Comparator.nullsLast(Comparator.naturalOrder()));
        };
        List<DubboOneThingInfo> found = oneThings.stream()
                .filter(o -> o.getLang() == null || o.getLang().equals(request.getLang()))
                .filter(o -> Paging.contains(o.getName(), request.getKeyword()))
                .filter(o -> anyOf(request.getCategoryWidList(), o.getCategoryWids()))
                .filter(o -> anyOf(request.getRoleWidList(), o.getRoleWids()))
                .filter(o -> request.getOneThingWidList() == null || request.getOneThingWidList().contains(o.getWid()))
                .sorted(order).map(o -> {
                    DubboOneThingInfo info = new DubboOneThingInfo();
                    BeanUtils.copyProperties(o, info);
                    info.setFavorite(isFavourite(request.getUserId(), o.getWid()));
                    return info;
                }).collect(Collectors.toList());
        DubboPaginationResponse<List<DubboOneThingInfo>> response = new DubboPaginationResponse<>();
        response.setErrcode("0");
        response.setData(Paging.page(found, (int) request.getPageNumber(), (int) request.getPageSize()));
        response.setPageNumber(request.getPageNumber());
        response.setPageSize(request.getPageSize());
        response.setTotal((long) found.size());
        return response;
    }

    @Override
    public DubboResponse<List<DubboOneThingCategoryInfo>> getCategoryList(String userId, String lang) {
        return ok(categories);
    }

    @Override
    public DubboResponse<List<DubboOneThingRoleInfo>> getRoleList(String userId, String lang) {
        return ok(roles);
    }

    @Override
    public DubboResponse<DubboOneThingDetailInfo> getDetail(DubboGetDetailRequest request) {
        return ok(find(request.getWid()).map(o -> {
            DubboOneThingDetailInfo detail = new DubboOneThingDetailInfo();
            BeanUtils.copyProperties(o, detail);
            detail.setFavorite(isFavourite(request.getUserId(), o.getWid()));
            return detail;
        }).orElse(null));
    }

    @Override
    public List<AppraiseDimension> getDimensionList(String lang, String userId) {
        return dimensions.stream().filter(d -> d.getLang() == null || d.getLang().equals(lang)).collect(Collectors.toList());
    }

    /** Mark type 1 keeps marks 4 and 5, 2 keeps 3, 3 keeps 1 and 2, 0 keeps all; newest first, paged. */
    @Override
    public DubboOneThingAppraiseResponse<List<DubboOneThingAppraise>> getOneThingAppraise(DubboGetOneThingAppraiseRequest request) {
        int markType = request.getMarkType() == null ? 0 : request.getMarkType();
        List<DubboOneThingAppraise> found = appraisals.stream().filter(a -> Objects.equals(request.getOneThingWid(), a.getOneThingWid()))
                .filter(a -> markType == 0 || (markType == 1 && a.getMark() >= 4) || (markType == 2 && a.getMark() == 3) || (markType == 3 && a.getMark() <= 2))
                .sorted(Comparator.comparing(DubboOneThingAppraise::getCreateTime, Comparator.nullsLast(Comparator.reverseOrder())))
                .collect(Collectors.toList());
        DubboOneThingAppraiseResponse<List<DubboOneThingAppraise>> response = new DubboOneThingAppraiseResponse<>();
        response.setErrcode("0");
        response.setData(Paging.page(found, request.getPageNumber(), request.getPageSize()));
        response.setTotal((long) found.size());
        response.setPageNumber(request.getPageNumber());
        response.setPageSize(request.getPageSize());
        return response;
    }

    /** Flag 1 favourites the one-thing (last in the user's order), 0 un-favourites it. */
    @Override
    public void collect(String oneThingWid, String userWid, Integer flag) {
        if (userWid == null || find(oneThingWid).isEmpty()) {
            throw new IllegalArgumentException("unknown one-thing or user");
        }
        List<String> own = favourites.computeIfAbsent(userWid, k -> Collections.synchronizedList(new ArrayList<>()));
        own.remove(oneThingWid);
        if (Integer.valueOf(1).equals(flag)) {
            own.add(oneThingWid);
        }
    }

    @Override
    public List<MyFavouriteOneThing> getFavouriteOneThings(GetFavouriteOneThingRequest request) {
        List<String> own = favourites.getOrDefault(request.getUserWid(), List.of());
        List<MyFavouriteOneThing> result = new ArrayList<>();
        for (String wid : own) {
            find(wid).ifPresent(o -> {
                MyFavouriteOneThing favourite = new MyFavouriteOneThing();
                favourite.setWid(o.getWid());
                favourite.setName(o.getName());
                favourite.setIconUrl(o.getIconUrl());
                favourite.setSortNum(result.size() + 1);
                result.add(favourite);
            });
        }
        return result;
    }

    /** Saves the user's favourites as the given one-things in the given order. */
    @Override
    public void batchFavouriteOneThing(BatchFavouriteOneThingRequest request) {
        favourites.put(request.getUserWid(), Collections.synchronizedList(new ArrayList<>(
                request.getWids().stream().filter(w -> find(w).isPresent()).distinct().toList())));
    }

    public boolean isFavourite(String userWid, String wid) {
        return userWid != null && favourites.getOrDefault(userWid, List.of()).contains(wid);
    }

    private java.util.Optional<OneThing> find(String wid) {
        return oneThings.stream().filter(o -> o.getWid().equals(wid)).findFirst();
    }

    private static boolean anyOf(List<String> wanted, List<String> own) {
        return wanted == null || wanted.isEmpty() || (own != null && own.stream().anyMatch(wanted::contains));
    }

    private static <T> DubboResponse<T> ok(T data) {
        DubboResponse<T> response = new DubboResponse<>();
        response.setErrcode("0");
        response.setData(data);
        return response;
    }

    /** A one-thing record with its handling guide for the detail view, and the language it is written in. */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class OneThing extends DubboOneThingInfo {
        private String guide;
        private String lang;
    }
}
