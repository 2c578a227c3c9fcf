/*
 * Backs a portal card that forwards three list queries (departments, duty list page, approval
 * service page) to a remote service. The service's base URL is read from the system config key
 * "amp_url" on every call. execDispatcher routes each ajax call by method name to a query method.
 * Each query method copies string parameters into a request object, POSTs it through
 * SysRestTemplateUtil to amp_url plus a fixed path, and asserts a non-null result with errcode "0"
 * before returning it. Private helpers bind checkbox and radio state into a Beetl Template and
 * turn task rows into HotServiceItems.
 */
package com.solrifen.amp.card.sys.threeList.plugin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solrifen.amp.card.sys.threeList.model.ApproveSerivceRequest;
import com.solrifen.amp.card.sys.threeList.model.ConfigInfo;
import com.solrifen.amp.card.sys.threeList.model.DutyListRequest;
import com.solrifen.amp.card.sys.threeList.model.HotServiceItems;
import com.solrifen.amp.card.sys.threeList.model.ResultUtil;
import com.solrifen.amp.card.sys.threeList.model.TaskJsonInfoResponse;
import com.solrifen.amp.card.sys.threeList.model.ThreeListDeptRequest;
import com.solrifen.amp.card.utils.SysRestTemplateUtil;
import com.solrifen.minos.casp.portal.common.result.ResultData;
import com.solrifen.minos.casp.portal.common.utils.StringUtil;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.CardConfigReq;
import com.solrifen.minos.casp.portal.model.configcomponent.ComponentContainer;
import com.solrifen.minos.casp.portal.service.impl.SystemConfigService;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import com.solrifen.minos.config.ApplicationContextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.beetl.core.Template;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.util.Assert;

/**
 * No state beyond the static logger, so a changed amp_url value takes effect on the next request.
 */
@MinosSPI
public class ListCard extends AbstractCard {
	private final static Logger logger = LogManager
			.getLogger(ListCard.class);

	@Override
	public String getCardId() {
		return "SYS_CARD_THREELIST";
	}

	@Override
	public ComponentContainer getConfig(CardConfigReq cardConfigReq) {
		return null;
	}

	@Override
	public void destroy() {
		logger.debug("destroy..");
	}

	@Override
	public Object execDispatcher(CardAjaxRequest request) {
		Object result = null;
		switch (request.getMethod()) {
		case "edit":
			result = this.edit();
			break;
		case "getDeptList":
			result = this.getDeptList(request);
			break;
		case "getDutyListPage":
			result = this.getDutyListPage(request);
			break;
		case "getApproveSerivcePage":
			result = this.getApproveSerivcePage(request);
			break;
		case "getMarkNumber":
			result = 0;
			break;
		}
		return result;
	}
	/**
	 * Posts only the "type" parameter to /getDeptList; the response data is a JSON array string of
	 * department maps.
	 */
	public ResultData getDeptList(CardAjaxRequest request) {
		List<Map> dataList = new ArrayList<Map>();
		String type = request.getParam().get("type");
		String searchValue = request.getParam().get("searchValue");
		String ampUrl = ApplicationContextUtil.get(SystemConfigService.class).getSystemConfigValue("amp_url");
		ThreeListDeptRequest threeListDeptRequest = new ThreeListDeptRequest();
		threeListDeptRequest.setType(type);
		HttpEntity entity = new HttpEntity(threeListDeptRequest);
		ResultData<String> result = SysRestTemplateUtil.httpRequestForObject(entity,
				ampUrl+"/restful/jsonp/ywtb/getDeptList", HttpMethod.POST, ResultData.class,
				String.class);
		// Assert throws IllegalArgumentException if the remote call returns null; the message
		// embeds the requested type.
		Assert.notNull(result,"部门获取"+ request.getParam().get("type")+"失败！");
		// The data is parsed only to serve the search filter; with no search text the original
		// JSON string is returned untouched.
		List<Map> resultList = JSONObject.parseArray(result.getData(), Map.class);
		// Filtering is a case-sensitive substring match on deptName: "Fin" keeps "Finance Office"
		// but not "finance". A null or empty parsed list leaves data as received, otherwise data
		// is replaced by a re-serialized array of just the matching maps.
		if (StringUtil.isNotEmpty(searchValue)) {
			if (resultList != null && resultList.size() > 0) {
				for (Map map : resultList) {
					if (map.get("deptName").toString().contains(searchValue)) {
						dataList.add(map);
					}
				}
				result.setData(JSON.toJSONString(dataList));
			}
		}
		// The errcode check runs after filtering, so a code other than "0" still throws
		// IllegalArgumentException with the remote errmsg as its message.
		Assert.isTrue("0".equals(result.getErrcode()), result.getErrmsg());
		return result;
	}
	/**
	 * Same call pattern as getDeptList, posting to /getDutyListPage, with no local filtering; the
	 * result is returned as received.
	 */
	public ResultData<Map<String, Object>> getDutyListPage(CardAjaxRequest request) {
		String searchKey = request.getParam().get("searchKey");
		String deptId = request.getParam().get("deptId");
		String pageNumber = request.getParam().get("pageNumber");
		String pageSize = request.getParam().get("pageSize");
		String isRelationServiceItem = request.getParam().get("isRelationServiceItem");
		String ampUrl = ApplicationContextUtil.get(SystemConfigService.class).getSystemConfigValue("amp_url");
		DutyListRequest dutyListRequest = new DutyListRequest();
		dutyListRequest.setDeptId(deptId);
		// pageNumber and pageSize must be decimal integer strings: "3" becomes 3, while a missing
		// or non-numeric value throws NumberFormatException before any request is sent.
		dutyListRequest.setPageNumber(Integer.parseInt(pageNumber));
		dutyListRequest.setPageSize(Integer.parseInt(pageSize));
		dutyListRequest.setIsRelationServiceItem(isRelationServiceItem);
		dutyListRequest.setSearchKey(searchKey);
		HttpEntity entity = new HttpEntity(dutyListRequest);
		ResultData<Map<String, Object>> result = SysRestTemplateUtil.httpRequestForObject(entity,
				ampUrl+"/restful/jsonp/ywtb/getDutyListPage", HttpMethod.POST, ResultData.class,
				String.class);
		Assert.notNull(result,"查询责任清单列表"+ request.getParam().get("type")+"失败！");
		Assert.isTrue("0".equals(result.getErrcode()), result.getErrmsg());
		return result;
    }
	/**
	 * Mirrors getDutyListPage, sending listType and isOnLineApp in place of isRelationServiceItem
	 * and posting to /getApproveSerivcePage.
	 */
	public ResultData<Map<String, Object>> getApproveSerivcePage(CardAjaxRequest request) {
		String searchKey = request.getParam().get("searchKey");
		String deptId = request.getParam().get("deptId");
		String pageNumber = request.getParam().get("pageNumber");
		String pageSize = request.getParam().get("pageSize");
		String listType = request.getParam().get("listType");
		String isOnLineApp = request.getParam().get("isOnLineApp");
		String ampUrl = ApplicationContextUtil.get(SystemConfigService.class).getSystemConfigValue("amp_url");
		ApproveSerivceRequest approveServiceListRequest = new ApproveSerivceRequest();
		approveServiceListRequest.setDeptId(deptId);
		approveServiceListRequest.setPageNumber(Integer.parseInt(pageNumber));
		approveServiceListRequest.setPageSize(Integer.parseInt(pageSize));
		approveServiceListRequest.setListType(listType);
		approveServiceListRequest.setSearchKey(searchKey);
		approveServiceListRequest.setIsOnLineApp(isOnLineApp);
		HttpEntity entity = new HttpEntity(approveServiceListRequest);
		ResultData<Map<String, Object>> result = SysRestTemplateUtil.httpRequestForObject(entity,
				ampUrl+"/restful/jsonp/ywtb/getApproveSerivcePage", HttpMethod.POST, ResultData.class,
				String.class);
		Assert.notNull(result,"查询审批清单列表"+ request.getParam().get("type")+"失败！");
		Assert.isTrue("0".equals(result.getErrcode()), result.getErrmsg());
		return result;
	}
	
	
	private List<HotServiceItems> getHotServiceItems(CardAjaxRequest request) {
		return null;
	}
	
	/**
	 * Binds configure0, configure1 and configure2 to "checked" or "". Every path binds all three
	 * names, and a null config or a null configure string clears all of them.
	 */
	private void handleCheckBoxData(Template t, ConfigInfo config) {
		if(null!=config){
			if(null != config.getConfigure()){
				// contains is a substring test, so a configure value of "0,2" checks configure0
				// and configure2 and leaves configure1 empty.
				if(config.getConfigure().contains(ResultUtil.CHECKED_FLAG.FWZT)){
					t.binding("configure0","checked");
				}else{
					t.binding("configure0","");
				}
				if(config.getConfigure().contains(ResultUtil.CHECKED_FLAG.ZRBM)){
					t.binding("configure1","checked");
				}else{
					t.binding("configure1","");
				}
				if(config.getConfigure().contains(ResultUtil.CHECKED_FLAG.FWSXTB)){
					t.binding("configure2","checked");
				}else{
					t.binding("configure2","");
				}
			}else{
				t.binding("configure0","");
				t.binding("configure1","");
				t.binding("configure2","");
			}
		}else{
			t.binding("configure0","");
			t.binding("configure1","");
			t.binding("configure2","");
		}
	}
	
	/**
	 * configInfo must be non-null, since it is dereferenced at once. cardWid only forms the CSS
	 * class "card-<cardWid>-hide" bound to hideClass1 and hideClass2.
	 */
	private void handleRadioData(Template t, ConfigInfo configInfo,String cardWid){
		// A sourceVal of "1" checks source1 and "0" checks source0; any other value or null clears
		// both.
		if(null!=configInfo.getSourceVal()){
			if(ResultUtil.RADIO_FLAG.YES.equals(configInfo.getSourceVal())){
				t.binding("source1", "checked");
				t.binding("source0", "");
			}else if(ResultUtil.RADIO_FLAG.NO.equals(configInfo.getSourceVal())){
				t.binding("source1", "");
				t.binding("source0", "checked");
			}else{
				t.binding("source1", "");
				t.binding("source0", "");
			}
		}else{
			t.binding("source1", "");
			t.binding("source0", "");
		}
		
		// the height type decides which of the two hideable blocks stay visible
		if(null != configInfo.getHeightFlag()){
			// Height "1" checks heightFlag1 and hides both blocks; "2" hides only block 2; "3"
			// hides only block 1; an unrecognised value checks nothing and hides both. With
			// cardWid "abc" the bound class is "card-abc-hide".
			if(ResultUtil.HEIGHT_TYPE.ZSYWZDXZ.equals(configInfo.getHeightFlag())){
				t.binding("heightFlag1", "checked");
				t.binding("heightFlag2", "");
				t.binding("heightFlag3", "");
				t.binding("hideClass1", "card-"+cardWid+"-hide");
				t.binding("hideClass2", "card-"+cardWid+"-hide");
			}else if(ResultUtil.HEIGHT_TYPE.ZSYYZDXZ.equals(configInfo.getHeightFlag())){
				t.binding("heightFlag1", "");
				t.binding("heightFlag2", "checked");
				t.binding("heightFlag3", "");
				t.binding("hideClass1", "");
				t.binding("hideClass2", "card-"+cardWid+"-hide");
			}else if(ResultUtil.HEIGHT_TYPE.GDGD.equals(configInfo.getHeightFlag())){
				t.binding("heightFlag1", "");
				t.binding("heightFlag2", "");
				t.binding("heightFlag3", "checked");
				t.binding("hideClass1", "card-"+cardWid+"-hide");
				t.binding("hideClass2", "");
			}else{
				t.binding("heightFlag1", "");
				t.binding("heightFlag2", "");
				t.binding("heightFlag3", "");
				t.binding("hideClass1", "card-"+cardWid+"-hide");
				t.binding("hideClass2", "card-"+cardWid+"-hide");
			}
		}else{
			// A null height flag binds no hideClass1 or hideClass2 values, unlike every other
			// branch.
			t.binding("heightFlag1", "");
			t.binding("heightFlag2", "");
			t.binding("heightFlag3", "");
		}
	}
	
	/**
	 * Returns an empty list, not null, when errcode is not "0" or the data has no rows.
	 */
	private List<HotServiceItems> handleTaskListData(TaskJsonInfoResponse response){
		List<HotServiceItems> taskList = new ArrayList<>();
		if("0".equals(response.getErrcode())){
			Map<String, Object> result = response.getData();
			Object rows = result.get("rows");
			if(rows !=null){
				// rows arrives as an untyped Object, so it is written back to JSON text and
				// re-parsed; fastjson then matches each row's keys to HotServiceItems properties.
				taskList = JSON.parseArray(JSON.toJSONString(rows), HotServiceItems.class);
			}
		}
		return taskList;
	}

	/**
	 * Returns null, which execDispatcher passes back as the result of the "edit" method.
	 */
	private String edit() {
		return null;
	
	}
}
