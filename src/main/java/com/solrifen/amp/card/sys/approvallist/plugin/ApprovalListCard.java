/*
 * Answers portal card ajax calls by dispatching on the method name to handlers that return map
 * results. The department-list and approval-list handlers each load the card's stored config into
 * a map and build a backend request. That request carries the current user's wid, or the lang
 * parameter when no user is logged in. The handler POSTs it to a backend REST path and copies the
 * response data into its result next to configInfo. Department results are pruned in place so that
 * departments with nothing to show are dropped.
 */
package com.solrifen.amp.card.sys.approvallist.plugin;

import com.alibaba.fastjson.JSON;
import com.solrifen.amp.card.sys.approvallist.model.ApproveServiceDetail;
import com.solrifen.amp.card.sys.approvallist.model.ApproveServiceListQueryRequest;
import com.solrifen.amp.card.sys.approvallist.model.ApproveServiceListQueryResponse;
import com.solrifen.amp.card.sys.approvallist.model.DutyDeptInfo;
import com.solrifen.amp.card.sys.approvallist.model.ThreeListQueryDeptRequest;
import com.solrifen.amp.card.sys.approvallist.model.ThreeListQueryDeptResponse;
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
public class ApprovalListCard extends AbstractCard {

	private static final Logger logger = LogManager.getLogger(ApprovalListCard.class);

	@Override
	public String getCardId() {
		return "SYS_CARD_APPROVALLIST";
	}

	@Override
	public void destroy() {
		logger.info("destroy..");
	}

	@Override
	public Object execDispatcher(CardAjaxRequest request) {
		Object result = null;
		switch(request.getMethod()) {
		case "renderData":  // 初始化数据
			result = renderData(request);
			break;
		case "getDeptList":
			result = getDeptList(request);
			break;
		case "getApprovalListByDept":
			result = getApprovalListByDept(request);
			break;
		case "getMarkNumber":
			result = 0;
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Ignores the request and returns an empty map.
	 */
	private Object renderData(CardAjaxRequest request) {
		return new HashMap<>();
	}

	/**
	 * 获取责任部门列表
	 */
	private Object getDeptList(CardAjaxRequest request){
		Map<String, Object> data = new HashMap<>();
		// Config is looked up by the request's card wid and card id, not by getCardId(), and a
		// null or empty config leaves configMap as an empty map.
		String config = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(
				request.getCardWid(), request.getCardId());
		Map<String, Object> configMap = new HashMap<String, Object>(16);
		if(StringUtil.isNotEmpty(config)){
  			// The stored text is parsed and re-serialized before toMap, which treats the text []
  			// as no config.
  			config = JSON.parse(config).toString();
			configMap = toMap(config);
		}
		data.put("configInfo", configMap);
		ThreeListQueryDeptRequest threeListQueryDeptRequest = new ThreeListQueryDeptRequest();
		String lang = "";
		// Lang is taken only when the params map is non-empty and lang is non-blank, and
		// getParam() must not return null here.
		if(!request.getParam().isEmpty() && !StringUtils.isEmpty(request.getParam().get("lang"))){
			lang = request.getParam().get("lang");
		}
		UserInfo currentUser = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
		// A logged-in user's wid takes precedence, so lang is sent only for anonymous calls and
		// the two are never both set.
		if(null != currentUser){
			threeListQueryDeptRequest.setUserId(currentUser.getWid());
		}else if(org.apache.commons.lang.StringUtils.isNotEmpty(lang)){
			threeListQueryDeptRequest.setLang(lang);
		}
		threeListQueryDeptRequest.setType(2);  //只查询审批清单相关的部门,type=2
        HttpEntity entity = new HttpEntity(threeListQueryDeptRequest);
        ThreeListQueryDeptResponse response = null;
        String url =  "/coosk/itemManager/queryDeptInfosByThreeListRestful";
        logger.debug("调用获取责任部门接口,参数="+ JSON.toJSONString(entity));
        // Any exception from the POST is logged and swallowed, leaving response null, so data then
        // holds only configInfo.
        try{
              response = RestTemplateUtils.post( url, entity, ThreeListQueryDeptResponse.class).getBody();
			logger.debug("调用获取责任部门接口返回结果..."+JSON.toJSONString(response));
        }catch(Exception e){
        	logger.error("调用获取责任部门接口接口失败...,返回错误信息"+e);

        }
        if(null != response){
			List<DutyDeptInfo> responseData = response.getData();
			// The list is pruned in place before it is stored, so dutyDeptInfoList holds the
			// filtered departments.
			dealDeptCount(responseData);
			data.put("dutyDeptInfoList", responseData);
		}
		return data;
	}

	/**
	 * 获取某部门的所有审批清单
	 * @return 结构  map{configInfo:{配置1:,配置2}，}
	 */
	private Object getApprovalListByDept(CardAjaxRequest request){
		Map<String, Object> result = new HashMap<>();
		String config = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(
				request.getCardWid(), request.getCardId());
		Map<String, Object> configMap = new HashMap<String, Object>(16);
		if(StringUtil.isNotEmpty(config)){
  			config = JSON.parse(config).toString();
			configMap = toMap(config);
		}
		result.put("configInfo", configMap);
        ApproveServiceListQueryResponse response = new ApproveServiceListQueryResponse();
		// With a missing or empty deptWid, the method returns an empty response object rather than
		// the result map, so callers get a different shape with no configInfo.
		String deptWid = request.getParam().get("deptWid");
		if(org.apache.commons.lang.StringUtils.isEmpty(deptWid)){
			logger.error("部门id不能为空");
		    return response;
		}
		String isOnLineApp = request.getParam().get("isOnLineApp");
		ApproveServiceListQueryRequest approveServiceListQueryRequest = new ApproveServiceListQueryRequest();
		String lang = "";
		if(!request.getParam().isEmpty() && !StringUtils.isEmpty(request.getParam().get("lang"))){
			lang = request.getParam().get("lang");
		}
		UserInfo currentUser = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
		if(null != currentUser){
			approveServiceListQueryRequest.setUserId(currentUser.getWid());
		}else if(org.apache.commons.lang.StringUtils.isNotEmpty(lang)){
			approveServiceListQueryRequest.setLang(lang);
		}
		approveServiceListQueryRequest.setDeptWid(deptWid);
		approveServiceListQueryRequest.setListType(2);//审批清单,listType=2
		approveServiceListQueryRequest.setIsOnLineApp(isOnLineApp);
		approveServiceListQueryRequest.setSearchKey(request.getParam().get("searchKey"));
		// authorityEnabled is sent as an integer when the card config holds it, and left unset when
		// there is no config or no such key.
		Object authorityEnabled = configMap.get("authorityEnabled");
		approveServiceListQueryRequest.setAuthorityEnabled(null == authorityEnabled ? null : Integer.parseInt(String.valueOf(authorityEnabled)));
		// pageNumber and pageSize must be numeric params, because a missing or non-numeric value
		// makes Integer.parseInt throw before any remote call is made.
		approveServiceListQueryRequest.setPageNumber(Integer.parseInt(request.getParam().get("pageNumber")));
		approveServiceListQueryRequest.setPageSize(Integer.parseInt(request.getParam().get("pageSize")));
        HttpEntity entity = new HttpEntity(approveServiceListQueryRequest);
        String url =  "/coosk/threeList/card/getApproveServicePageByDept";
		// Start and end timestamps are logged at debug level only, so the call's duration can be
		// read from the log.
		Date startDate = new Date();
        logger.debug("调用获取部门下的审批清单接口,参数:{},开始时间:{}",JSON.toJSONString(entity),startDate);
        try{
              response = RestTemplateUtils.post( url, entity, ApproveServiceListQueryResponse.class).getBody();
			Date endDate = new Date();
			logger.debug("调用获取部门下的审批清单接口返回结果...{},结束时间:{}",JSON.toJSONString(response),endDate);
        }catch(Exception e){
        	logger.error("调用获取部门下的审批清单接口接口失败...,返回错误信息"+e);
        }
        // If the POST throws, the pre-built empty response is kept, so the four keys are still
        // written from its values; a null body skips them.
        if(null != response){
			List<ApproveServiceDetail> responseData = response.getDatas();
			result.put("approveListData", responseData);
			result.put("pageNumber", response.getPageNumber());
			result.put("pageSize", response.getPageSize());
			result.put("totalSize", response.getTotalSize());
		}
		return result;
	}

	/**
	 * Returns an empty HashMap for null, empty or [] input, and otherwise parses the JSON object
	 * text into a HashMap.
	 */
	public Map<String ,Object> toMap(String json){
		Map<String ,Object> map = new HashMap<>();
		if(StringUtil.isNotEmpty(json) && !"[]".equals(json)){
			map= JSON.parseObject(json,HashMap.class);
		}
		return map;
	}

	/****
	 * 过滤部门下的count,getCount()==0的子部门，为空则取消显示
	 */
	private void dealDeptCount(List<DutyDeptInfo> responseData){
		// For example, a department with count 0 and children counts [0, 3] keeps only the child
		// with count 3 and stays in the list. A department with count 0 and children [0] ends up
		// with no children and is removed. A department with count 5 and no children is kept.
		if(!CollectionUtils.isEmpty(responseData)){
			Iterator<DutyDeptInfo> iterator = responseData.iterator();
			while(iterator.hasNext()){
				DutyDeptInfo dutyDeptInfo = iterator.next();
				List<DutyDeptInfo> children = dutyDeptInfo.getChildren();
				if(!CollectionUtils.isEmpty(children)){
					// Only direct children are filtered, so grandchildren with zero counts are
					// left untouched, and the filter builds a new list instead of modifying the
					// original.
					children = children.stream().filter(i -> i.getCount() > 0).collect(Collectors.toList());
				}
				// setChildren runs for every department, even when children was null or empty and
				// so was left as it was.
				dutyDeptInfo.setChildren(children);
				if(dutyDeptInfo.getCount() == 0 && CollectionUtils.isEmpty(children)){
					// Removing through the iterator avoids a ConcurrentModificationException but
					// requires the response's list to support removal.
					iterator.remove();
				}
			}

		}
	}
}
