/*
 * Serves a portal card that shows the current user's process tracking. execDispatcher routes by
 * method name: renderData fetches one page of processes with the card's config and jump links,
 * flowRecord fetches the transfer record of one process instance, and getMarkNumber answers 0.
 * Both fetch paths read the current user and the task center base URL from the "taskcenter_url"
 * system config. Each posts a request object to the task center and returns a map whose data entry
 * is null when the user is missing, the call throws, or errcode is not "0".
 */
package com.solrifen.amp.card.sys.processingProgress.plugin;

import com.alibaba.fastjson.JSON;
import com.solrifen.amp.card.sys.processingProgress.model.FlowRecord;
import com.solrifen.amp.card.sys.processingProgress.model.FlowRecordRequest;
import com.solrifen.amp.card.sys.processingProgress.model.FlowRecordResponse;
import com.solrifen.amp.card.sys.processingProgress.model.ProcessingProgress;
import com.solrifen.amp.card.sys.processingProgress.model.ProcessingProgressRequest;
import com.solrifen.amp.card.sys.processingProgress.model.ProcessingProgressResponse;
import com.solrifen.minos.casp.portal.common.resttemplate.RestTemplateUtils;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.service.impl.SystemConfigService;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;

/**
 * 获取当前用户自己办理流程的信息
 * 
 */
@MinosSPI
public class ProcessingProgressCard extends AbstractCard {

	private static final Logger logger = LoggerFactory.getLogger(ProcessingProgressCard.class);

	@Override
	public String getCardId() {
		return "SYS_CARD_PROCESSINGPROGRESS";
	}

	@Override
	public void destroy() {
		logger.info("destroy..");
	}

	// 待办事宜url参数
	public static String TASKCENTER_URL = "taskcenter_url";

	/**
	 * A switch on a String throws NullPointerException if getMethod returns null. A method name
	 * that matches no case returns null.
	 */
	@Override
	public Object execDispatcher(CardAjaxRequest request) {

		Object result = null;
		switch (request.getMethod()) {
		case "renderData":
			result = renderData(request);
			break;
		case "flowRecord":
			result = flowRecord(request);
			break;
		case "getMarkNumber":
			// No count is computed, so the mark is always 0.
			result = 0;
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * 获取当前用户自己办理的流程流转记录
	 * 
	 * @param request
	 * @return
	 */
	private Object flowRecord(CardAjaxRequest request) {

		// 返回结果
		Map<String, Object> data = new HashMap<>();

		// 当前用户
		UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
		// Without a user account the task center is never called, and the map still holds the
		// "flowRecord" key with a null value.
		if (null == user || StringUtil.isEmpty(user.getUserAccount())) {
			data.put("flowRecord", null);
			return data;
		}

		// 构造请求参数
		FlowRecordRequest flowRecordRequest = new FlowRecordRequest();
		flowRecordRequest.setUserId(user.getUserAccount());
		// 业务标识
		String appId = request.getParam().get("appId");
		// 流转编号
		String processInstanceId = request.getParam().get("processInstanceId");
		// Both ids are required. If either is empty the method returns before any remote call.
		if (StringUtil.isEmpty(appId) || StringUtil.isEmpty(processInstanceId)) {
			data.put("flowRecord", null);
			return data;
		}
		flowRecordRequest.setAppId(appId);
		flowRecordRequest.setProcessInstanceId(processInstanceId);

		// 包装成http请求
		HttpEntity<FlowRecordRequest> requestEntity = new HttpEntity<FlowRecordRequest>(flowRecordRequest);
		String taskCenterUrl = ApplicationContextUtil.get(SystemConfigService.class).getSystemConfigValue(TASKCENTER_URL);
		// 调用接口
		FlowRecordResponse response = null;
		// 返回的流转记录
		List<FlowRecord> responseData = null;
		try {
			// Any exception from the post is caught and logged, leaving response null, so the
			// caller still gets a map rather than an error.
			response = RestTemplateUtils.post(taskCenterUrl + "/taskCenter/task/getFlowRecord.do", requestEntity, FlowRecordResponse.class).getBody();
			logger.info("\u6d41\u8f6c\u8bb0\u5f55\u8fd4\u56de\u7ed3\u679c..." + JSON.toJSONString(response));
		} catch (Exception e) {
			logger.error("\u6d41\u8f6c\u8bb0\u5f55\u5931\u8d25,\u8fd4\u56de\u4fe1\u606f..." + e);
		}
		// 解析返回结果
		if (null != response && "0".equals(response.getErrcode())) {
			// Only errcode "0" counts as success. Any other code yields a null list, the same
			// result as a failed call.
			responseData = response.getData();
		}
		data.put("flowRecord", responseData);
		return data;
	}

	/**
	 * 获取综合办理进度信息
	 * 
	 * @param request
	 * @return
	 */
	private Object renderData(CardAjaxRequest request) {

		// 返回结果
		Map<String, Object> data = new HashMap<>();

		// 当前用户
		UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
		if (null == user || StringUtil.isEmpty(user.getUserAccount())) {
			data.put("processingProgress", null);
			return data;
		}
		// 卡片配置，含每页展示条数
		String cardWid = request.getCardWid();
		// The config is a JSON string looked up by card instance wid and card id, and it may be
		// empty.
		String config = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(cardWid, request.getCardId());
		Map<String, Object> configMap = new HashMap<String, Object>(16);
		if (StringUtil.isNotEmpty(config)) {
			// Parsing and then calling toString re-serialises the config before toMap parses it
			// again into a map.
			config = JSON.parse(config).toString();
			configMap = toMap(config);
		}
		// 自定义页面大小，未配置时为空
		Object rows = configMap.get("rows");
		// For example, rows 5 becomes "5". When rows is absent pageSize stays null here.
		String pageSize = null == rows ? null : String.valueOf(rows);

		// 构造请求参数
		ProcessingProgressRequest processingProgressRequest = new ProcessingProgressRequest();
		processingProgressRequest.setUserId(user.getUserAccount());

		// When there are no params at all, only userId is set, so state stays null and pageNumber
		// and pageSize stay 0.
		if (MapUtils.isNotEmpty(request.getParam())) {
			String searchKey = request.getParam().get("searchKey");
			if (StringUtil.isNotEmpty(searchKey)) {
				processingProgressRequest.setSearchkeyword(searchKey);
			}
			String state = request.getParam().get("state");
			if (StringUtil.isEmpty(state)) {
				state = "1";
			}
			processingProgressRequest.setState(state);
			String pageNumber = request.getParam().get("pageNumber");
			if (StringUtil.isEmpty(pageNumber)) {
				pageNumber = "1";
			}
			// A non-numeric value such as "abc" makes parseInt throw NumberFormatException, which
			// is not caught in this method.
			processingProgressRequest.setPageNumber(Integer.parseInt(pageNumber));
			if (StringUtil.isEmpty(pageSize)) {
				// When no rows value is configured the page size falls back to 1, so only one row
				// is fetched per page.
				pageSize = "1";
			}
			processingProgressRequest.setPageSize(Integer.parseInt(pageSize));
		}

		// 包装成http请求
		HttpEntity<ProcessingProgressRequest> requestEntity = new HttpEntity<ProcessingProgressRequest>(processingProgressRequest);
		String taskCenterUrl = ApplicationContextUtil.get(SystemConfigService.class).getSystemConfigValue(TASKCENTER_URL);
		// 调用接口
		ProcessingProgressResponse response = null;
		// 返回的综合办理进度结果
		ProcessingProgress processingProgress = null;
		try {
			// Failures are handled as in flowRecord: the exception is logged and
			// processingProgress stays null.
			response = RestTemplateUtils.post(taskCenterUrl + "/taskCenter/task/queryProcessTrack.do", requestEntity, ProcessingProgressResponse.class).getBody();
			logger.debug("\u6211\u7684\u529e\u4ef6\u63a5\u53e3\u8fd4\u56de\u7ed3\u679c..." + JSON.toJSONString(response));
		} catch (Exception e) {
			logger.error("\u6211\u7684\u529e\u4ef6\u63a5\u53e3\u8fd4\u56de\u5931\u8d25,\u8fd4\u56de\u4fe1\u606f..." + e);
		}
		// 解析返回结果
		if (null != response && "0".equals(response.getErrcode())) {
			processingProgress = response.getData();
		}

		// The parsed config is returned whether or not the remote call succeeded, and it is an
		// empty map when no config exists.
		data.put("config", configMap);
		data.put("processingProgress", processingProgress);
		// 综合办理进度跳转url
		data.put("taskCenterUrl", taskCenterUrl + "/taskCenter/*default/index.do#/processTrack");
		// taskSource is read from system config on every call and passed through unchanged.
		data.put("taskSource", ApplicationContextUtil.get(SystemConfigService.class).getSystemConfigValue("taskSource"));
		return data;
	}

	/**
	 * 配置项转化json
	 * 
	 * @param json
	 * @return
	 */
	private Map<String, Object> toMap(String json) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Empty text or the literal "[]" gives an empty map. Any other text is parsed as a JSON
		// object into a HashMap.
		if (StringUtil.isNotEmpty(json) && !"[]".equals(json)) {
			map = JSON.parseObject(json, HashMap.class);
		}
		return map;
	}

}
