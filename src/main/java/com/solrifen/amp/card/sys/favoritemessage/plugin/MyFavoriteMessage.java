/*
 * Serves a portal card that lists the current user's collected messages. execDispatcher routes by
 * method name to renderData or getAppList, and both return null when there is no current user.
 * renderData merges the card config and request params into a paged query, calls the remote
 * message service, and maps each record into MessageInfo with a reformatted send time. getAppList
 * asks the same service for the apps that have collected messages.
 */
package com.solrifen.amp.card.sys.favoritemessage.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrifen.amp.card.sys.favoritemessage.model.MessageInfo;
import com.solrifen.casp.mc.api.message.MessageSendService;
import com.solrifen.casp.mc.api.model.BaseDubboResponse;
import com.solrifen.casp.mc.api.model.DubboMessageApps;
import com.solrifen.casp.mc.api.model.DubboMsgVo;
import com.solrifen.casp.mc.api.model.DubboPage;
import com.solrifen.casp.mc.api.model.QueryAppsDto;
import com.solrifen.casp.mc.api.model.QueryMsgListDto;
import com.solrifen.minos.casp.portal.common.utils.CommonUtil;
import com.solrifen.minos.casp.portal.common.utils.DateUtil;
import com.solrifen.minos.casp.portal.common.utils.ObjectUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardDubboUtil;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * @description: 消息列表-我收藏的消息列表业务处理
 **/
@MinosSPI
public class MyFavoriteMessage extends AbstractCard {

	private static final Logger logger = LogManager.getLogger(MyFavoriteMessage.class);

	@Override
	public void destroy() {
		logger.debug("card[SYS_CARD_MYFAVORITEMESSAGE] destroyed ...");
	}

	@Override
	public String getCardId() {
		return "SYS_CARD_MYFAVORITEMESSAGE";
	}

	/**
	 * @description: 请求分发
	 * @param request
	 * @return java.lang.Object
	 */
	@Override
	public Object execDispatcher(CardAjaxRequest request) {
		// An unknown method name falls through to default and returns null. A null method name
		// makes the String switch throw NullPointerException.
		String method = request.getMethod();
		Object result = null;
		switch (method) {
		case "renderData":
			result = this.renderData(request);
			break;
		case "getAppList":
			result = this.getAppList();
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * @description: 渲染卡片数据
	 * @param request 请求信息
	 * @return java.lang.Object 渲染信息
	 */
	private Object renderData(CardAjaxRequest request) {
		UserInfo currentUser = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
		if (null == currentUser) {
			return null;
		}
		JSONObject config = this.handleConfig(request);
		Map<String, String> param = request.getParam();
		// Page size comes from the config's columns value, or 10 when there is no config or no
		// columns. A non-blank, non-zero pageSize param overrides it: with columns 5, "20" gives
		// 20 but "0" keeps 5. A non-numeric value throws NumberFormatException, which is not
		// caught here.
		int pageSize = null == config || null == config.getInteger("columns") ? 10 : config.getInteger("columns");
		int pageNum = 1;
		QueryMsgListDto dto = new QueryMsgListDto();
		if (null != param) {
			if (StringUtils.isNotBlank(param.get("pageSize")) && (0!=Integer.parseInt(param.get("pageSize")))) {
				pageSize = Integer.parseInt(param.get("pageSize"));
			}
			// pageNum is 1 when the param is blank or the whole param map is null.
			pageNum = StringUtils.isNotBlank(param.get("pageNum")) ? Integer.parseInt(param.get("pageNum")) : 1;
			dto.setSearchContent(param.get("subject"));
			if (StringUtils.isNotBlank(param.get("appId"))) {
				dto.setAppId(param.get("appId"));
			}
		}
		DubboPage page = new DubboPage();
		page.setCurrent(pageNum);
		page.setSize(pageSize);
		dto.setUserAccount(currentUser.getUserAccount());
		dto.setCollected(1);
		dto.setUnread(-1);
		// deviceType is set to 0 only on mobile devices and is otherwise left unset on the query.
		if (CommonUtil.isMobileDevice()) {
			dto.setDeviceType(0);
		}
		MessageSendService messageSendService = ApplicationContextUtil.get(CardDubboUtil.class).getMessageSendService();
		BaseDubboResponse<DubboPage<DubboMsgVo>> msgResp = null;
		// A failing remote call is logged and swallowed. msgResp then stays null, and the returned
		// map holds only config, with no paging keys or datas.
		try {
			msgResp = messageSendService.queryCollectedMsgWithDeleted(page, dto);
		} catch (Exception e) {
			logger.info("-------我收藏的消息列表请求发生异常-----" + e);
		}
		Map<String, Object> map = new HashMap<>();
		if (null != msgResp && null != msgResp.getData()) {
			DubboPage<DubboMsgVo> data = msgResp.getData();
			// Matching properties are copied first, and then msgSendDate is replaced by the
			// record's send time formatted as yyyy/MM/dd HH:mm:ss.
			List<MessageInfo> datas = ObjectUtil.copyListProperties(data.getRecords(), MessageInfo::new, (DubboMsgVo msgVo, MessageInfo info) -> {
				info.setMsgSendDate(DateUtil.getStrFromDate(DateUtil.asDate(msgVo.getMsgSendDate()), "yyyy/MM/dd HH:mm:ss"));
			});
			map.put("pageNumber", data.getCurrent());
			map.put("pageSize", data.getSize());
			map.put("total", data.getTotal());
			map.put("datas", datas);
		}
		// config is always added, even when it is null.
		map.put("config", config);
		return map;
	}

	/**
	 * @description: 调用dubbo接口获取应用列表
	 * @return: java.lang.Object
	 */
	private Object getAppList() {
		Map<String, Object> resultMap = new HashMap<>();
		UserInfo currentUser = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
		if (null == currentUser) {
			return null;
		}
		MessageSendService messageSendService = ApplicationContextUtil.get(CardDubboUtil.class).getMessageSendService();
		QueryAppsDto dto = new QueryAppsDto();
		dto.setUserAccount(currentUser.getUserAccount());
		dto.setContainsExtraAppIds(false);
		// Unlike renderData, this call is not wrapped in try, so an exception propagates to the
		// caller. A null response yields an empty map.
		BaseDubboResponse<List<DubboMessageApps>> response = messageSendService.queryCollectedApps(dto);
		if (null != response) {
			resultMap.put("datas", response.getData());
		}
		return resultMap;
	}

	/**
	* @description: 获取卡片配置属性
	* @param request
	* @return com.alibaba.fastjson.JSONObject
	*/
	private JSONObject handleConfig(CardAjaxRequest request) {
		// Non-empty config text is parsed and written back to a string before parsing it as an
		// object. Blank or null text goes straight to parseObject, and renderData already handles
		// a null config.
		String configInfo = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(request.getCardWid(), request.getCardId());
		if (StringUtils.isNotEmpty(configInfo)) {
			configInfo = JSON.parse(configInfo).toString();
		}
		return JSONObject.parseObject(configInfo);
	}

}
