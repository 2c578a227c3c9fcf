/*
 * Serves a portal card's ajax calls by method name. One branch loads the department tree and
 * another loads one department's paged duty list, each from a remote REST service. Both branches
 * first read the card's stored config and return it as configInfo alongside the results. The
 * caller sent to the service is the current user's wid, or the lang parameter when no user is
 * logged in. Before the department tree is returned, top-level departments that have no duty lists
 * of their own and no counted children are pruned.
 */
package com.solrifen.amp.card.sys.dutylist.plugin;

import com.alibaba.fastjson.JSON;
import com.solrifen.amp.card.sys.dutylist.model.DutyDeptInfo;
import com.solrifen.amp.card.sys.dutylist.model.DutyDetail;
import com.solrifen.amp.card.sys.dutylist.model.DutyListQueryRequest;
import com.solrifen.amp.card.sys.dutylist.model.DutyListQueryResponse;
import com.solrifen.amp.card.sys.approvallist.model.ThreeListQueryDeptRequest;
import com.solrifen.amp.card.sys.dutylist.model.ThreeListQueryDeptResponse;
import com.solrifen.minos.casp.portal.common.resttemplate.RestTemplateUtils;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpEntity;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@MinosSPI
public class DutyListCard extends AbstractCard {

	private static final Logger logger = LogManager.getLogger(DutyListCard.class);

	@Override
	public String getCardId() {
		return "SYS_CARD_DUTYLIST";
	}

	@Override
	public void destroy() {
		logger.info("destroy..");
	}

	/**
	 * 分发
	 */
	@Override
	public Object execDispatcher(CardAjaxRequest request) {
		Object result = null;
		// The switch runs on the request's method name. A name that matches no case leaves result
		// null, and a null name makes the string switch throw.
		switch (request.getMethod()) {
			case "renderData":
				result = renderData(request);
				break;
			case "getDeptList":
				result = getDeptList(request);
				break;
			case "getDutyListByDept":
				result = getDutyListByDept(request);
				break;
			// getMarkNumber does no lookup and always answers 0.
			case "getMarkNumber":
				result = 0;
				break;
			default:
				break;
		}

		return result;
	}

	/**
	 * renderData ignores the request and always returns a new empty map.
	 */
	private Object renderData(CardAjaxRequest request) {

		return new HashMap<>();
	}


	private Object getDeptList(CardAjaxRequest request) {
		Map<String,Object> data = new HashMap<>();
		// Config is looked up by the card's wid and id. A null or empty config leaves configInfo
		// as an empty map.
		String  config = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(request.getCardWid(),request.getCardId());
		Map<String,Object> configMap = new HashMap<>(16);
		if (StringUtil.isNotEmpty(config)){
			// Parsing and then calling toString gives plain JSON text whether the stored config is
			// an object or a quoted string holding one, and toMap then reads that text.
			config = JSON.parse(config).toString();
			configMap =  toMap(config);
		}
		data.put("configInfo",configMap);

		ThreeListQueryDeptRequest threeListQueryDeptRequest = new ThreeListQueryDeptRequest();
		String lang = "";
		// 获取requestmap中lang传入值
		if (!request.getParam().isEmpty() && !StringUtils.isEmpty(request.getParam().get("lang"))) {
			lang = request.getParam().get("lang");
		}
		// lang，用户id二选一
		UserInfo currentUser = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
		if (null != currentUser) {
			threeListQueryDeptRequest.setUserId(currentUser.getWid());
		} else {
			if (org.apache.commons.lang.StringUtils.isNotEmpty(lang)) {
				threeListQueryDeptRequest.setLang(lang);
			}
		}
		threeListQueryDeptRequest.setType(0);
		HttpEntity entity = new HttpEntity<>(threeListQueryDeptRequest);
		ThreeListQueryDeptResponse response = null;
		String url = "/casp-sim/itemManager/queryDeptInfosByThreeListRestful";
		logger.debug("调用获取责任部门接口,参数=" + JSON.toJSONString(entity));
		try {
			// Any failure is only logged, which leaves response null, so the returned map holds
			// just configInfo.
			response =  RestTemplateUtils.post(url, entity, ThreeListQueryDeptResponse.class).getBody();
			logger.debug("调用获取责任部门接口返回结果..." + JSON.toJSONString(response));
		} catch (Exception e){
			logger.error("调用获取责任部门接口接口失败...,返回错误信息" + e);
		}

		if (null != response) {
			List<DutyDeptInfo> responseData = response.getData();
			dealDeptCount(responseData);
			data.put("dutyDeptInfoList", responseData);
		}

		return data;
	}

	/**
	 * Prunes the list in place, at the top level and one level below. Children keep only entries
	 * whose count is above 0, and a top-level department is removed when its own count is 0 and no
	 * child survives. For example, count 0 with children counted 0 and 3 keeps one child and
	 * stays, while count 0 with one child counted 0 is removed.
	 */
	private void dealDeptCount(List<DutyDeptInfo> responseData) {
		if(!CollectionUtils.isEmpty(responseData)){
			// 过滤掉无下级且自身无责任清单
			Iterator<DutyDeptInfo> iterator = responseData.iterator();
			while (iterator.hasNext()){
				DutyDeptInfo dutyDeptInfo = iterator.next();
				// 过滤无责任清单
				List<DutyDeptInfo> children = dutyDeptInfo.getChildren();
				if(!CollectionUtils.isEmpty(children)){
					children = children.stream().filter(i -> i.getCount() > 0).collect(Collectors.toList());
				}
				// The filtered list replaces the original. Null or empty children pass through
				// unchanged, and grandchildren are never filtered.
				dutyDeptInfo.setChildren(children);
				if(dutyDeptInfo.getCount() == 0  && CollectionUtils.isEmpty(children)){
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 获取部门责任清单列表
	 */
	private Object getDutyListByDept(CardAjaxRequest request) {
		Map<String,Object> result = new HashMap<>();
		String  config = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(request.getCardWid(),request.getCardId());
		Map<String,Object> configMap = new HashMap<>(16);
		if (StringUtil.isNotEmpty(config)){
			config = JSON.parse(config).toString();
			configMap =  toMap(config);
		}
		result.put("configInfo",configMap);

		DutyListQueryResponse response = new DutyListQueryResponse();

		String deptWid = request.getParam().get("deptWid");
		// Without a deptWid the method returns an empty DutyListQueryResponse rather than the
		// result map, so configInfo is not sent.
		if(StringUtils.isEmpty(deptWid)){
			logger.error("部门id不能为空");
			return response;
		}
		String isRelationServiceItem = request.getParam().get("isRelationServiceItem");

		DutyListQueryRequest dutyListQueryRequest = new DutyListQueryRequest();
		String lang = "";
		// 获取requestmap中lang传入值
		if (!request.getParam().isEmpty() && !StringUtils.isEmpty(request.getParam().get("lang"))) {
			lang = request.getParam().get("lang");
		}
		// lang，用户id二选一
		UserInfo currentUser = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
		if (null != currentUser) {
			dutyListQueryRequest.setUserId(currentUser.getWid());
		} else {
			if (org.apache.commons.lang.StringUtils.isNotEmpty(lang)) {
				dutyListQueryRequest.setLang(lang);
			}
		}
		dutyListQueryRequest.setSearchKey(request.getParam().get("searchKey"));
		dutyListQueryRequest.setDeptWid(deptWid);
		// pageNumber and pageSize must be numeric strings, because parseInt throws before any
		// remote call if either is missing or malformed.
		dutyListQueryRequest.setPageNumber(Integer.parseInt(request.getParam().get("pageNumber")));
		dutyListQueryRequest.setPageSize(Integer.parseInt(request.getParam().get("pageSize")));
		dutyListQueryRequest.setIsRelationServiceItem(isRelationServiceItem);
		HttpEntity entity = new HttpEntity<>(dutyListQueryRequest);
		String url = "/casp-sim/threeList/card/getDutyListByDept";
		Date startDate = new Date();
		logger.debug("调用获取部门下的责任清单接口,参数:{},开始时间:{}", JSON.toJSONString(entity),startDate);
		try {
			// On failure, response keeps the empty object created earlier, so the null check below
			// still passes and the map gets that object's values.
			response =  RestTemplateUtils.post(url, entity, DutyListQueryResponse.class).getBody();
			Date endDate = new Date();
			logger.debug("调用获取部门下的责任清单接口返回结果...{},耗时:{}" ,JSON.toJSONString(response),endDate);
		} catch (Exception e){
			logger.error("调用获取部门下的责任清单接口接口失败...,返回错误信息" + e);
		}

		// Only a null body from the service skips these keys. Otherwise the data and paging
		// figures are copied as returned.
		if (null != response) {
			List<DutyDetail> responseData = response.getData();
			result.put("dutyListData", responseData);
			result.put("pageNumber", response.getPageNumber());
			result.put("pageSize", response.getPageSize());
			result.put("totalSize", response.getTotalSize());
		}

		return result;
	}


	/**
	 * json转map
	 */
	public Map<String, Object> toMap(String json) {
		Map<String, Object> map = new HashMap<>();
		// Empty text or an empty JSON array yields an empty map instead of an attempt to parse an
		// array into a HashMap.
		if (StringUtil.isNotEmpty(json) && !"[]".equals(json)) {
			map = JSON.parseObject(json, HashMap.class);
		}
		return map;
	}

}
