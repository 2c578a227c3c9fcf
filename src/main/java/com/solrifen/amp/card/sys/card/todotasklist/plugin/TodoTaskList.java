/*
 * Card plugin that routes card ajax calls by method name to a paged to-do task query or to a task
 * ignore-status update. Both handlers require a logged-in user, look up UserUtil and CardDubboUtil
 * from ApplicationContextUtil, and call the remote DubboTdcService. renderData turns optional
 * string parameters into a DubboQueryRequest, converts the returned tasks into TaskRes with
 * formatted times, and adds the business-scene list for the search drop-down. Remote exceptions
 * are logged and swallowed, so failures show up as a null result or a BusinessException rather
 * than as the remote exception.
 */
package com.solrifen.amp.card.sys.card.todotasklist.plugin;

import com.alibaba.fastjson.JSON;
import com.solrifen.amp.card.sys.card.todotasklist.model.TaskRes;
import com.solrifen.casp.tdc.api.DubboTdcService;
import com.solrifen.casp.tdc.model.DubboBizSceneVo;
import com.solrifen.casp.tdc.model.DubboIgnoreRequest;
import com.solrifen.casp.tdc.model.DubboModel;
import com.solrifen.casp.tdc.model.DubboPaginationResponse;
import com.solrifen.casp.tdc.model.DubboQueryRequest;
import com.solrifen.casp.tdc.model.DubboResponse;
import com.solrifen.casp.tdc.model.Task;
import com.solrifen.minos.casp.portal.common.exception.BusinessException;
import com.solrifen.minos.casp.portal.common.exception.NoLoginException;
import com.solrifen.minos.casp.portal.common.result.ResultData;
import com.solrifen.minos.casp.portal.common.utils.DateUtil;
import com.solrifen.minos.casp.portal.common.utils.ObjectUtil;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardDubboUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@MinosSPI
public class TodoTaskList extends AbstractCard {
	private final static Logger logger = LogManager.getLogger(TodoTaskList.class);
	@Override
	public String getCardId() {
		return  "SYS_CARD_TODOTASKLIST";
	}
	@Override
	public void destroy() {
	}
	@Override
	public Object execDispatcher(CardAjaxRequest request) {
		Object result = null;
        // Unknown method names hit the default branch and return null; a null method name throws
        // NullPointerException, as switch on a String does.
        switch (request.getMethod()) {
            case "renderData": {
            	result = renderData(request);
            	break;
            }
            case "updateTaskIgnoreStatus": {
                result = updateTaskIgnoreStatus(request);
            	break;
            }
            default: {
            	break;
            }
        }
		return result;
	}
	
	/**
	 * 加载待办任务列表相关数据信息
	 */
	private Object renderData(CardAjaxRequest request) {
		UserUtil userUtil = ApplicationContextUtil.get(UserUtil.class);
		UserInfo currentUser = userUtil.getCurrentUser();
		if (null == currentUser) {
			throw new NoLoginException();
		}
		Map<String, String> param = request.getParam();
		// These defaults apply when the param map is null, and also when the map lacks pageSize or
		// pageNum.
		Integer pageSize = 10;
		Integer pageNum = 1;
		DubboQueryRequest dubboQueryRequest = new DubboQueryRequest();
		if(null != param) {
			//分页参数处理
			pageSize = null != param.get("pageSize") ? Integer.valueOf(param.get("pageSize")) : 10;
			pageNum = null != param.get("pageNum") ? Integer.valueOf(param.get("pageNum")) : 1;
			
			//待办标题、待办时间、待办类型、优先级、场景类型等查询条件
			String subject = param.get("subject");
			String sceneCode = param.get("sceneCode");

			String startTime = param.get("startTime");
			String endTime = param.get("endTime");
			
			// Absent numeric filters stay null, and the checks below set only non-null or
			// non-empty criteria, so the request carries just what the caller supplied.
			Integer taskType = null != param.get("taskType") ? Integer.valueOf(param.get("taskType")) : null;
			Integer priority = null != param.get("priority") ? Integer.valueOf(param.get("priority")) : null;
			Integer isExpire = null != param.get("isExpire") ? Integer.valueOf(param.get("isExpire")) : null;
			Integer isIgnore = null != param.get("isIgnore") ? Integer.valueOf(param.get("isIgnore")) : null;
			
			if(StringUtil.isNotEmpty(sceneCode)) {
				dubboQueryRequest.setBizSceneCode(sceneCode);
			}
			if(StringUtil.isNotEmpty(subject)) {
				dubboQueryRequest.setSubject(subject);
			}
			if(StringUtil.isNotEmpty(startTime)) {
				dubboQueryRequest.setStartTime(startTime);
			}
			if(StringUtil.isNotEmpty(endTime)) {
				dubboQueryRequest.setEndTime(endTime);
			}
			if(null != taskType) {
				dubboQueryRequest.setTaskType(taskType);
			}
			if(null != priority) {
				dubboQueryRequest.setPriority(priority);
			}
			if(null != isExpire) {
				dubboQueryRequest.setIsExpire(isExpire);
			}
			if(null != isIgnore) {
				dubboQueryRequest.setIsIgnore(isIgnore);
			}
		}
		// The same value is reused for the business-scene query further down, so both remote calls
		// use one type.
		Integer type = 1;
		dubboQueryRequest.setPageSize(pageSize);
		dubboQueryRequest.setPageNumber(pageNum);
		dubboQueryRequest.setType(type);
		// The user id comes from the session account, not from the parameters, so the list is
		// scoped to the logged-in user.
		dubboQueryRequest.setUserId(currentUser.getUserAccount());
		CardDubboUtil cardDubboUtil = ApplicationContextUtil.get(CardDubboUtil.class);
		DubboTdcService dubboTdcService = cardDubboUtil.getDubboTdcService();
		
		//任务搜索列表分页
		DubboPaginationResponse<List<Task>> taskList = null;
		// A thrown exception is only logged; taskList stays null and the method then returns null.
		try {
			logger.info("---------待办任务列表请求信息---------"+JSON.toJSONString(dubboQueryRequest));
			taskList = dubboTdcService.queryTaskList(dubboQueryRequest);
			logger.info("---------待办任务列表返回数据---------"+JSON.toJSONString(taskList));
		} catch (Exception e) {
			logger.info("-------待办任务列表请求发生异常-----"+e);
		}
		Map<String, Object> map = new HashMap<String, Object>();



		// Only errcode "0" builds a result; any other code or a null response returns null and
		// skips the scene lookup.
		if (null != taskList && "0".equals(taskList.getErrcode())) {
			List<Task> datas = taskList.getDatas();
			// On an empty page the paging keys and datas are left out, so the map may hold only
			// bizScene or nothing.
			if(CollectionUtils.isNotEmpty(datas)) {
				// A TaskRes is built per Task with its constructor, then the callback sets the
				// three time fields as strings in yyyy-MM-dd HH:mm:ss form.
				List<TaskRes> taskRes = ObjectUtil.copyListProperties(datas, TaskRes::new,(task, taskRe) -> {
					taskRe.setUpdateTime(DateUtil.getStrFromDate(DateUtil.asDate(task.getUpdateTime()), "yyyy-MM-dd HH:mm:ss"));
					taskRe.setCreateTime(DateUtil.getStrFromDate(DateUtil.asDate(task.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
					taskRe.setExpireTime(DateUtil.getStrFromDate(DateUtil.asDate(task.getExpireTime()), "yyyy-MM-dd HH:mm:ss"));
				});
				
				map.put("pageNumber", taskList.getPageNumber());
				map.put("pages", taskList.getPages());
				map.put("pageSize", taskList.getPageSize());
				map.put("total", taskList.getTotal());
				map.put("datas", taskRes);
			}
			
			//任务搜索下拉业务场景
			DubboResponse<List<DubboBizSceneVo>> list = null;
			// A failed scene query does not fail the list: the bizScene key is simply left out of
			// the map.
			try {
				logger.info("---------待办任务列表查询业务场景请求信息---------"+currentUser.getUserAccount());
				list = dubboTdcService.queryBizScene(currentUser.getUserAccount(),type);
				logger.info("---------待办任务列表查询业务场景返回数据---------"+JSON.toJSONString(list));
			}catch(Exception e) {
				logger.info("-------待办任务列表查询业务场景请求发生异常-----"+e);
			}
			
			if(null != list && "0".equals(list.getErrcode())) {
				map.put("bizScene", list.getData());
			}
			return map;
		}
		return null;
	}
	
	private Object updateTaskIgnoreStatus(CardAjaxRequest request) {
		UserUtil userUtil = ApplicationContextUtil.get(UserUtil.class);
		UserInfo currentUser = userUtil.getCurrentUser();
		if (null == currentUser) {
			throw new NoLoginException();
		}
		// A null param map is replaced by an empty one, so the lookups below yield null and end in
		// the error result instead of a NullPointerException.
		Map<String, String> param = null != request.getParam() ? request.getParam() : new HashMap<String, String>();
		String taskId = param.get("taskId");
		Integer isIgnore = null != param.get("isIgnore") ? Integer.valueOf(param.get("isIgnore")) : null;
		// Missing input returns a ResultData error object, while a failed remote update throws
		// BusinessException, so callers see two different failure shapes.
		if(StringUtil.isEmpty(taskId) || null == isIgnore) {
			return ResultData.error("待办任务列表忽略/取消忽略接口传参错误！");
		}
		CardDubboUtil cardDubboUtil = ApplicationContextUtil.get(CardDubboUtil.class);
		DubboTdcService dubboTdcService = cardDubboUtil.getDubboTdcService();
		
		DubboIgnoreRequest dubboUpdateReq = new DubboIgnoreRequest();
		dubboUpdateReq.setUserId(currentUser.getUserAccount());
		dubboUpdateReq.setIsIgnore(isIgnore);
		dubboUpdateReq.setTaskWid(taskId);
		DubboModel dubboModel = null;
		// A thrown exception is only logged; dubboModel stays null and control reaches the
		// BusinessException at the end.
		try {
			logger.info("---------待办任务列表忽略/取消忽略接口请求信息---------"+JSON.toJSONString(dubboUpdateReq));
			dubboModel = dubboTdcService.updateTaskIgnoreStatus(dubboUpdateReq);
			logger.info("---------待办任务列表忽略/取消忽略接口返回信息---------"+JSON.toJSONString(dubboModel));
		}catch(Exception e) {
			logger.info("-------待办任务列表忽略/取消忽略接口请求发生异常-----"+e);
		}
		// The plain string "success" is returned only for errcode "0".
		if(null != dubboModel && "0".equals(dubboModel.getErrcode())) {
			return "success";
		}
		// Reached on a null response, a swallowed exception or any non-zero errcode.
		throw new BusinessException("处理异常");
	}
}
