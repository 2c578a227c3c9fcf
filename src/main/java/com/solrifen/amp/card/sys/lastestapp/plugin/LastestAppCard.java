/*
 * Serves the ajax calls of a card that lists recently added apps, choosing the handler by the
 * request's method name. renderData asks a remote service for the newest apps, drops those outside
 * the configured "new" window, and trims the list to the configured size. When the card's viewMode
 * is "0", it also hides apps the signed-in user has already opened. accessRecords writes the
 * per-user, per-app usage flags that renderData reads, and collectApp forwards favorite or
 * unfavorite requests to a remote interface. Card settings come from handleConfig, which falls
 * back to defaults when no stored config parses.
 */
package com.solrifen.amp.card.sys.lastestapp.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.solrifen.minos.casp.portal.model.AmpBaseResponse;
import com.solrifen.amp.card.sys.lastestapp.model.AppInfo;
import com.solrifen.amp.card.sys.lastestapp.model.AppInfoResponse;
import com.solrifen.amp.card.sys.lastestapp.model.CollectAppRequest;
import com.solrifen.amp.card.sys.lastestapp.model.Config;
import com.solrifen.amp.card.sys.lastestapp.model.ContainerType;
import com.solrifen.amp.card.sys.lastestapp.model.LastestAppRequest;
import com.solrifen.amp.card.sys.lastestapp.model.NewDisplayEnum;
import com.solrifen.amp.card.sys.lastestapp.model.ResultUtil;
import com.solrifen.minos.casp.portal.common.exception.NoLoginException;
import com.solrifen.minos.casp.portal.common.resttemplate.RestTemplateUtils;
import com.solrifen.minos.casp.portal.common.result.ResultData;
import com.solrifen.minos.casp.portal.common.utils.CommonUtil;
import com.solrifen.minos.casp.portal.common.utils.DateUtil;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.dao.entity.LastestappUseEntity;
import com.solrifen.minos.casp.portal.dao.mapper.LastestappUseMapper;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.casp.portal.service.impl.LatestUseService;
import com.solrifen.minos.casp.portal.service.impl.SystemConfigService;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.casp.portal.utils.CardUtil;
import com.solrifen.minos.casp.portal.utils.UserUtil;
import com.solrifen.minos.config.ApplicationContextUtil;
import com.solrifen.minos.util.MinosCommonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpEntity;
import org.springframework.http.ResponseEntity;

/**
 * 最新应用卡片
 */

@MinosSPI
public class LastestAppCard extends AbstractCard {

	private static final Logger logger = LogManager.getLogger(LastestAppCard.class);
	@Override
	public String getCardId() {
		// Also used by isConsistent to load the stored configs of every card of this type.
		return "SYS_CARD_LASTESTAPP";
	}
	@Override
	public void destroy() {
		logger.debug("destroy..");
	}

	@Override
	public Object execDispatcher(CardAjaxRequest cardAjaxRequest) {
		Object result = null;
		// An unrecognized method name matches no case and returns null; getMarkNumber always
		// answers 0.
		switch (cardAjaxRequest.getMethod()){
			case "renderData":
				result = renderData(cardAjaxRequest);break;
			case "collectApp":
				result = collectApp(cardAjaxRequest);break;
			case "accessRecords":
				result = accessRecords(cardAjaxRequest);break;
			case "getMarkNumber":
				result = 0; break;
		}
		return result;
	}

	/**
	 * 记录用户访问应用情况
	 */
	private ResultData accessRecords(CardAjaxRequest request) {
		Map<String,String> param = request.getParam();
		//应用id
		String serviceWid = param.get("serviceWid");

		// Without a signed-in user nothing is stored, but success is still returned.
		UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
		if(null != user){
			String userWid = user.getWid();
			boolean isMobileDevice = CommonUtil.isMobileDevice();
			boolean isPcServiceSupported= ApplicationContextUtil.get(CardUtil.class).getIsPcServiceSupported();
			LastestappUseMapper latestAppUseMapper = ApplicationContextUtil.get(LastestappUseMapper.class);
			// Looks up the single usage row for this user and app; its absence decides between
			// insert and update below.
			LastestappUseEntity latestAppUseEntity = latestAppUseMapper.selectOne(Wrappers.<LastestappUseEntity>lambdaQuery()
					.eq(LastestappUseEntity::getServiceWid , serviceWid)
					.eq(LastestappUseEntity::getUserWid, userWid));
			Date now = new Date();
			if(null == latestAppUseEntity){
				latestAppUseEntity = new LastestappUseEntity();
				latestAppUseEntity.setWid(MinosCommonUtil.getWid());
				latestAppUseEntity.setUserWid(userWid);
				latestAppUseEntity.setServiceWid(serviceWid);
				// A mobile visit sets mobileRead, and also pcRead when PC services are supported
				// on mobile; a PC visit sets pcRead only. Flags are only ever set to 1 here, never
				// cleared.
				if(isMobileDevice){
					latestAppUseEntity.setMobileRead(1);
					if(isPcServiceSupported){
						latestAppUseEntity.setPcRead(1);
					}
				}else {
					latestAppUseEntity.setPcRead(1);
				}
				latestAppUseEntity.setCreateTime(now);
				latestAppUseEntity.setUpdateTime(now);
				latestAppUseMapper.insert(latestAppUseEntity);
			}else {
				if(isMobileDevice){
					latestAppUseEntity.setMobileRead(1);
					if(isPcServiceSupported){
						latestAppUseEntity.setPcRead(1);
					}
				}else {
					latestAppUseEntity.setPcRead(1);
				}
				// Only the read flags change on an existing row; the row's other fields are
				// written back as loaded.
				latestAppUseMapper.updateById(latestAppUseEntity);
			}
		}
		return ResultData.success();
	}

	private Object renderData(CardAjaxRequest cardAjaxRequest) {
		Map<String, Object> renderData = new HashMap<>();
		logger.debug("Prepare to call the LatestAppCard view method ...");
		//获取当前登录用户信息
		UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
		//请求参数
		LastestAppRequest lastestAppRequest =  new LastestAppRequest();
		// Anonymous callers get an empty wid, so the request carries an empty userId and the later
		// usage filter is skipped because the wid is blank.
		if(null == user){
			user = new UserInfo();
			user.setWid("");
		}
		//设置用户id
		lastestAppRequest.setUserId(user.getWid());
		//设置语言
		String lang=  (!cardAjaxRequest.getParam().isEmpty() && StringUtils.isNotEmpty(cardAjaxRequest.getParam().get("lang"))) ?
				cardAjaxRequest.getParam().get("lang") : "";
		lastestAppRequest.setLang(lang);

		//封装卡片配置信息
		Config config =  handleConfig(cardAjaxRequest);

		//设置返回条数，默认为8
		int limitNum = 8;
		// Stored rows override the default of 8; this count limits both the remote request and the
		// PC result.
		if(config.getRows() != null){
			limitNum = config.getRows();
		}
		lastestAppRequest.setNum(limitNum);
		//设置移动端和PC端标识
		boolean isMobileDevice = CommonUtil.isMobileDevice();
		boolean isShowPCService = ApplicationContextUtil.get(CardUtil.class).getIsShowPCService();
		// Tells the service which station's apps to return; see setStation for the three cases.
		setStation(lastestAppRequest,isMobileDevice,isShowPCService);
		//开启使用排序
		lastestAppRequest.setIsUseNum(1);
		HttpEntity entity = new HttpEntity(lastestAppRequest);
		ResponseEntity<AppInfoResponse> resultResponseEntity = null;
		AppInfoResponse response = null;
		try {
			// Any failure is logged and leaves response null, so the card renders with an empty
			// appList rather than an error.
			resultResponseEntity = RestTemplateUtils.post("/groupService/newestServiceList", entity, AppInfoResponse.class);
			response = resultResponseEntity.getBody();
		} catch (Exception e) {
			logger.error("调用获取最新应用数据接口失败...,返回信息=" + e);
		}
		List<AppInfo> data = new ArrayList<>();
		// Only a response whose errcode equals the SUCCESS index is used; any other code also
		// yields an empty list.
		if(null != response && ResultUtil.ResponseStatus.SUCCESS.getIndex().equals(response.getErrcode())){
			//获取结果
			data = response.getData();
			//校验new标识、应用使用记录、应用在不同模式下的服务站点
			if(CollectionUtils.isNotEmpty(data)){
				//处理new显示时长
				String latestServiceCycle = config.getLatestServiceCycle();
				// Apps outside the "new" window are dropped first; the survivors have createTime
				// rewritten to "yyyy-MM-dd HH:mm" by parsing and reformatting it in place.
				data = data.stream()
						/** 处理new显示时长 */
						.filter(i -> isServiceCycle(i.getCreateTime(), latestServiceCycle))
						.peek(i -> {
							String createTime = i.getCreateTime();
							if(StringUtil.isNotEmpty(createTime)){
								i.setCreateTime(DateUtil.getStrFromDate(DateUtil.getDateFromStr(createTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
							}
						}).collect(Collectors.toList());
				/** 不区分应用模式应用去重 */
				if("0".equals(config.getViewMode()) && StringUtils.isNotBlank(user.getWid())){
					LatestUseService latestUseService = ApplicationContextUtil.get(LatestUseService.class);
					//获取已使用应用记录
					List<LastestappUseEntity> latestUseList = latestUseService.list(Wrappers.<LastestappUseEntity>lambdaQuery()
							.eq(LastestappUseEntity::getUserWid, user.getWid()));
					if(CollectionUtils.isNotEmpty(latestUseList)){
						//过滤出PC端使用应用
						List<String> usePcServiceIdList = latestUseList.stream()
								.filter(i -> 1 == i.getPcRead().intValue())
								.map(LastestappUseEntity::getServiceWid).collect(Collectors.toList());
						//0、PC端，1、移动端 平台标记
						int platformType = isMobileDevice ? 1 : 0;
						// True when another stored config for this platform also uses viewMode "0"
						// with the same noDataDisplay; on mobile it widens the filter for
						// PC-station apps.
						boolean isModelViewConsistent = isConsistent(config, platformType);
						if(isMobileDevice){
							//过滤出移动端使用应用
							List<String> useMobileServiceIdList = latestUseList.stream()
									.filter(i -> 1 == i.getMobileRead().intValue())
									.map(LastestappUseEntity::getServiceWid).collect(Collectors.toList());
							// On mobile, a PC-station app (serviceStation 0) is hidden when it was
							// opened on either PC or mobile if the modes match; every other app is
							// hidden only when opened on mobile.
							data = data.stream()
									.filter(i -> {
										//当前应用是PC端应用，且PC端、移动端设置为同一模式时，同时按PC端使用记录过滤
										if(0 == i.getServiceStation() && isModelViewConsistent){
											return !(usePcServiceIdList.contains(i.getServiceWid()))
													&& !(useMobileServiceIdList.contains(i.getServiceWid()));
										}
										return !(useMobileServiceIdList.contains(i.getServiceWid()));
									}).collect(Collectors.toList());
						}else {
							// On PC only PC usage counts, so an app opened just on mobile still
							// appears.
							data = data.stream().filter(i -> !(usePcServiceIdList.contains(i.getServiceWid())))
									.collect(Collectors.toList());
						}
					}
				}
			}
			if(CollectionUtils.isNotEmpty(data)){
				if(isMobileDevice){
					// Mobile shows rowsMobile times columnsMobile apps, e.g. the defaults 4 by 2
					// give 8; PC uses limitNum instead.
					int length = config.getRowsMobile() * config.getColumnsMobile();
					data = data.stream().limit(Math.min(data.size(), length)).collect(Collectors.toList());
				}else {
					data = data.stream().limit(Math.min(data.size(), limitNum)).collect(Collectors.toList());
				}
			}
		}

		// The view receives the list, the config used and the device flag under these three keys.
		renderData.put("appList", data);
		renderData.put("config", config);
		renderData.put("isMobileDevice",isMobileDevice);

		return renderData;
	}

	/**
	 * 设置移动端和PC端
	 */
	private void setStation(LastestAppRequest lastestAppRequest, boolean isMobileDevice, boolean isShowPCService) {
		// Mobile without PC services asks for station "1"; mobile with PC services leaves the
		// station unset, so no station is sent; PC asks for station "0".
		if(isMobileDevice){
			//移动端，处理PC端独有应用
			if(!isShowPCService){
				lastestAppRequest.setServiceStation("1");
			}
		}else {
			lastestAppRequest.setServiceStation("0");
		}
	}

	/**
	 * 应用收藏/取消收藏
	 */
	private AmpBaseResponse collectApp(CardAjaxRequest cardAjaxRequest) {
		//获取当前登录用户信息
		UserInfo user = ApplicationContextUtil.get(UserUtil.class).getCurrentUser();
		//用户信息为空
		if(null == user){
			// Favoriting needs a user, so an anonymous call fails here instead of returning a
			// response.
			throw new NoLoginException();
		}
		//设置请求实体
		CollectAppRequest collectAppRequest = new CollectAppRequest();
		collectAppRequest.setUserId(user.getWid());
		// appId and operate are passed through unchecked as the service item id and the flag.
		collectAppRequest.setServiceItemId(cardAjaxRequest.getParam().get("appId"));
		collectAppRequest.setFlag(cardAjaxRequest.getParam().get("operate"));
		HttpEntity entity = new HttpEntity(collectAppRequest);
		ResponseEntity<AppInfoResponse> resultResponseEntity = null;
		AmpBaseResponse response = null;
		// The collect_app_interface system setting can override the default favorite endpoint.
		String collectUrl = ApplicationContextUtil.get(SystemConfigService.class).getSystemConfigValue("collect_app_interface");
		logger.debug("调用应用收藏/取消收藏接口" + collectUrl + "参数=" + JSON.toJSONString(entity));
		try {
			// The configured collect interface is called, the fixed path when none is set. The body
			// is read as AppInfoResponse and returned as AmpBaseResponse; null is returned when the
			// call fails.
			resultResponseEntity = RestTemplateUtils.post(StringUtil.isNotEmpty(collectUrl) ? collectUrl : "/serviceFavorite/favoriteServiceItem", entity, AppInfoResponse.class);
			response = resultResponseEntity.getBody();
			logger.debug("调用应用收藏/取消收藏接口返回结果..." + JSON.toJSONString(response));
		} catch (Exception e) {
			logger.error("调用应用收藏/取消收藏接口失败...,返回错误信息" + e);
		}
		return response;
	}

	/**
	 * 判断应用是否在new允许范围内
	 */
	private boolean isServiceCycle(String dateStr, String code) {
		//显示所有new标识
		if (NewDisplayEnum.HIDDEN.getCode().equals(code)) {
			// The HIDDEN code keeps every app, including those without a createTime.
			return true;
		}
		if(StringUtils.isEmpty(dateStr)){
			// With any other code, an app lacking createTime is dropped.
			return false;
		}
		//当前时间值
		Calendar nowCal = Calendar.getInstance();
		nowCal.setTime(new Date());
		//服务创建时间
		Date serviceDate = DateUtil.getDateFromStr(dateStr, "yyyy-MM-dd HH:mm");
		Calendar serviceCal = Calendar.getInstance();
		serviceCal.setTime(serviceDate);

		// The window start is now minus the chosen span; e.g. with ONE_WEEK, an app created 5 days
		// ago is kept and one created 8 days ago is dropped.
		if (NewDisplayEnum.ONE_DAY.getCode().equals(code)) {
			nowCal.add(Calendar.DATE, -1);
		} else if (NewDisplayEnum.THREE_DAYS.getCode().equals(code)) {
			nowCal.add(Calendar.DATE, -3);
		} else if (NewDisplayEnum.ONE_WEEK.getCode().equals(code)) {
			nowCal.add(Calendar.DATE, -7);
		} else if (NewDisplayEnum.ONE_MONTH.getCode().equals(code)) {
			nowCal.add(Calendar.MONTH, -1);
		} else if (NewDisplayEnum.THREE_WEEK.getCode().equals(code)) {
			// THREE_WEEK moves the cutoff back three months, the same span used for a three-month
			// window.
			nowCal.add(Calendar.MONTH, -3);
		} else if (NewDisplayEnum.HALF_YEAR.getCode().equals(code)) {
			nowCal.add(Calendar.MONTH, -6);
		}
		// The check is strictly after, so an app created exactly at the cutoff is dropped; an
		// unmatched code leaves the cutoff at now, so nearly every app fails.
		return serviceCal.after(nowCal);
	}

	/**
	 * 封装卡片配置信息
	 */
	private Config handleConfig(CardAjaxRequest cardAjaxRequest) {
		//调用卡片接口获取配置信息
		String configInfo = ApplicationContextUtil.get(CardUtil.class).getCardConfigByCardWid(cardAjaxRequest.getCardWid(),cardAjaxRequest.getCardId());
		if (StringUtils.isNotEmpty(configInfo)) {
			// Parsing and re-serializing with fastjson normalizes the stored text before it is
			// mapped to Config.
			configInfo = JSON.parse(configInfo).toString();
		}
		logger.debug("卡片配置信息:"+configInfo);
		Config config = JSONObject.parseObject(configInfo, Config.class);
		// When no config is parsed, defaults apply: 8 by 4 on PC, 4 by 2 on mobile, HIDDEN cycle
		// so no age filter, and viewMode "1" so no usage filtering.
		if(null == config){
			config = new Config();
			ContainerType containerType = new ContainerType();
			containerType.setType(0);
			containerType.setValue(500);
			config.setContainerType(containerType);
			config.setRows(8);
			config.setColumns(4);
			config.setRowsMobile(4);
			config.setColumnsMobile(2);
			config.setLatestServiceCycle(NewDisplayEnum.HIDDEN.getCode());
			config.setViewMode("1");
			config.setNoDataDisplay("1");
		}
		return config;
	}

	/**
	 * 判断PC端移动端模式和无数据显示是否一致
	 */
	private boolean isConsistent(Config thisConfig, int platformType){
		//根据卡片id查询多个卡片配置信息
		List<String> cardConfigList = ApplicationContextUtil.get(CardUtil.class).queryCardConfig("", getCardId(), platformType);
		for(String cardConfig : cardConfigList){
			if (StringUtils.isNotEmpty(cardConfig)) {
				cardConfig = JSON.parse(cardConfig).toString();
			}
			logger.debug("卡片配置信息:"+cardConfig);
			Config config = JSONObject.parseObject(cardConfig, Config.class);
			// Only configs in viewMode "0" are compared; since the caller runs this only when its
			// own viewMode is "0", the result in practice turns on noDataDisplay.
			if(null != config && "0".equals(config.getViewMode())){
				boolean isViewMode = StringUtils.equals(thisConfig.getViewMode(), config.getViewMode());
				boolean isNoDataDisplay = StringUtils.equals(thisConfig.getNoDataDisplay(), config.getNoDataDisplay());
				if(isViewMode && isNoDataDisplay){
					return true;
				}
			}
		}
		// No matching config, including an empty list, gives false.
		return false;
	}

}
