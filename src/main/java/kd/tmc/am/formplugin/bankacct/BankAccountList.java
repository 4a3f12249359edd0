/*
 * Serves the bank account list: it checks toolbar clicks and operations before they run and opens
 * the follow-up form, bill or list after they succeed. Before an operation, beforeDoOperation
 * copies the organization cached under "createOrg" into the operation options, and for
 * managetransferlist it rejects a selection of more than one row. After a successful operation,
 * afterDoOperation removes the deleted accounts' linked cas_bankvccheck rows or picks a target by
 * operate key, and then refreshes the list. Closing the close-detail modal sends its date and
 * reason into the "closeacct" operation, filter setup is handed to IBankAccountFilter extensions,
 * and exported rows get proxy entries filled from am_proxyinquiryaccount.
 */
package kd.tmc.am.formplugin.bankacct;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.base.BaseShowParameter;
import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.extplugin.PluginProxy;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.AfterQueryOfExportEvent;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.BillList;
import kd.bos.list.ListFilterParameter;
import kd.bos.list.ListShowParameter;
import kd.bos.list.events.BeforeShowBillFormEvent;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.sdk.annotation.SdkDeprecated;
import kd.sdk.tmc.am.extpoint.bankacct.IBankAccountFilter;
import kd.tmc.am.common.errorcode.BankAcctErrorCode;
import kd.tmc.am.common.helper.AmCommonHelper;
import kd.tmc.am.common.helper.AmParameterHelper;
import kd.tmc.am.common.helper.BankAcctHelper;
import kd.tmc.am.common.resource.BankAcctBizResource;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.enums.FinOrgTypeEnum;
import kd.tmc.fbp.common.enums.TmcParamEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.fbp.formplugin.list.AbstractTmcDataBaseList;

/**
 * 银行账户列表插件
 */
public class BankAccountList extends AbstractTmcDataBaseList {

	/**
	 * Routes each successful operation by operate key to the page it should open. A null or failed
	 * result only refreshes the list and returns. Branches that read selectedRows.get(0) need at
	 * least one selected row.
	 */
	@SdkDeprecated
	@Override
	public void afterDoOperation(AfterDoOperationEventArgs args) {
        super.afterDoOperation(args);
		String operateKey = args.getOperateKey();
        OperationResult result = args.getOperationResult();
        // The refresh on this early path matches the refresh at the end of the method, so the list
        // is reloaded whether or not the operation succeeded.
        if (null == result || !result.isSuccess()) {
        	((BillList) this.getControl("billlistap")).refreshData();
        	return;
        }
        BillList billList = (BillList) this.getControl("billlistap");
        ListSelectedRowCollection selectedRows = billList.getSelectedRows();
		// 删除
		if ("delete".equals(operateKey)) {
			// The cas_bankvccheck rows for the selected accounts are deleted only once the
			// delete operation has succeeded.
			List<Long> selectedIdList = this.getSelectedIdList();
			DeleteServiceHelper.delete("cas_bankvccheck", new QFilter[]{new QFilter("accountbank", "in",
					selectedIdList)});
		}
        if (operateKey.equals("preclose")) {
        	Object pkValue = selectedRows.get(0).getPrimaryKeyValue();
			// Only the first selected row is used, so preclose works on one account even when
			// several are selected.
			DynamicObject bankAcct = TmcDataServiceHelper.loadSingle(pkValue, "bd_accountbanks");
			
			Map<String, Object> param = new HashMap<>();
			Map<String, Object> customParam = new HashMap<>();
			customParam.put("accountbank", bankAcct);
			param.put("customParam", customParam);
			// 获取参数：银行账户关闭是否走关闭流程(AM002)
			boolean isCloseAcctByProcess = AmParameterHelper.getAppBoolParameter(bankAcct.getDynamicObject("company").getLong("id"), TmcParamEnum.AM002.getValue());
			// 未启用【银行账户关闭流程(AM002)】且非内部账户时，弹出关闭明细表单；否则打开关闭单
			if (!isCloseAcctByProcess && !BankAcctHelper.isInnerAcct(bankAcct)) {
				// needCallBack asks for a close callback; closedCallBack handles the action id
				// am_acctclosedetail by starting the closeacct operation.
				param.put("formId", "am_acctclosedetail");
				param.put("showType", ShowType.Modal);
				param.put("needCallBack", Boolean.TRUE);
				AmCommonHelper.showWebForm(param, this);
			} else {
				param.put("formId", "am_acctclosebill");
				param.put("showType", ShowType.MainNewTabPage);
				AmCommonHelper.showWebBill(param, this);
			}
		} else if (operateKey.equals("change")) {
			// Collecting into a Set keeps each key once; the set then feeds both the id filter and
			// the change-apply parameter.
			Set<Object> pkValues = selectedRows.stream().map(ListSelectedRow::getPrimaryKeyValue).collect(Collectors.toSet());

			QFilter idQFilter = new QFilter("id", "in", pkValues);
			DynamicObject[] bankAccounts = BusinessDataServiceHelper.load("bd_accountbanks", "company,company.id", new QFilter[] {idQFilter});
			// AM003 is read for the company of the first loaded account only, and that one setting
			// decides the path for every selected account.
			boolean isChangeApply = AmParameterHelper.getAppBoolParameter(bankAccounts[0].getDynamicObject("company").getLong("id"), TmcParamEnum.AM003.getValue());
			if (!isChangeApply) {
				// With change-apply off, one key taken from the set is opened as the account bill
				// in edit mode with changeOp true; the cast requires Long keys.
				this.showBill((Long) pkValues.iterator().next(), true);
			} else {
				Map<String, Object> param = new HashMap<>();
				Map<String, Object> customParam = new HashMap<>();
				// The key set is passed as a JSON array string, whereas assigncancel passes its
				// key list as the list object itself.
				customParam.put("accountbank", JSON.toJSONString(pkValues));
				param.put("customParam", customParam);
				param.put("formId", "am_changeapply");
				param.put("showType", ShowType.MainNewTabPage);
				AmCommonHelper.showWebBill(param, this);
			}
		} else if (operateKey.equals("checkupchangebill")) {
			Set<Object> pkValues = selectedRows.stream().map(ListSelectedRow::getPrimaryKeyValue).collect(Collectors.toSet());
			String entityName = "am_changeapply";
			// Change applies reference accounts through entry rows, so the filter goes through
			// entryentity2.e_accountbank.id; close bills hold the account in their header field
			// accountbank.
			QFilter idFilter = new QFilter("entryentity2.e_accountbank.id", "in", pkValues.toArray());
			queryRelevancyBill(entityName, idFilter);
		} else if (operateKey.equals("checkupclosedbill")) {
			Set<Object> pkValues = selectedRows.stream().map(ListSelectedRow::getPrimaryKeyValue).collect(Collectors.toSet());
			String entityName = "am_acctclosebill";
			QFilter idFilter = new QFilter("accountbank.id", "in",pkValues.toArray());
			queryRelevancyBill(entityName, idFilter);
		} else if (StringUtils.equals(operateKey, "managetransfer")) {
			// managetransfer opens the transfer bill for the first selected account, passing its
			// key as custom parameter "id".
			Object pkValue = selectedRows.get(0).getPrimaryKeyValue();
			Map<String, Object> param = new HashMap<>(8);
			Map<String, Object> customParam = new HashMap<>(8);
			customParam.put("id",pkValue);
			param.put("customParam", customParam);
			param.put("showType", ShowType.MainNewTabPage);
			param.put("formId","am_management_transfer");
			AmCommonHelper.showWebBill(param,this);
		} else if (StringUtils.equals(operateKey, "assigncancel")) {
			List<Object> pkValues = selectedRows.stream().map(ListSelectedRow::getPrimaryKeyValue).collect(Collectors.toList());
			Map<String, Object> param = new HashMap<>(8);
			Map<String, Object> customParam = new HashMap<>(8);
			customParam.put("accountbank",pkValues);
			param.put("customParam", customParam);
			param.put("showType", ShowType.MainNewTabPage);
			param.put("formId","am_assign_cancel");
			AmCommonHelper.showWebForm(param,this);
		} else if (StringUtils.equals(operateKey, "managetransferlist")) {
			// beforeDoOperation cancels managetransferlist when more than one row is selected, so
			// this row is the only one.
			Object pkValue = selectedRows.get(0).getPrimaryKeyValue();

			Map<String, Object> param = new HashMap<>(8);
			param.put("showType", ShowType.MainNewTabPage);
			param.put("billFormId","am_management_transfer");
			List<QFilter> qFilters = new ArrayList<>(10);
			// The opened list shows only transfer bills whose accountbank equals this account.
			qFilters.add(new QFilter("accountbank","=",pkValue));
			param.put("filters",qFilters);

			AmCommonHelper.showFormList(param,this);
		}
		((BillList) this.getControl("billlistap")).refreshData();
	}

	/**
	 * Looks up the ids of entityName bills matching idFilter and picks a view by how many there
	 * are. Zero shows a tip, exactly one opens that bill read-only, and more than one opens a list
	 * limited to those ids. For example, three matching change applies open a list, while one
	 * opens the bill directly.
	 */
	public void queryRelevancyBill(String entityName, QFilter idFilter) {
		
		Set<Object> idSet = getBillIds(entityName, idFilter);
		if (idSet.isEmpty()) {
			this.getView().showTipNotification(ResManager.loadKDString("没有关联数据。", "BankAccountList_2", "tmc-am-formplugin"));
		} else if(idSet.size() > 1) {
			showBillList(entityName, idSet);
		} else {
			showBill(entityName, idSet);
		}
	}

	/**
	 * Queries only the id column and collects ids into a HashSet, so an id returned more than once
	 * is kept once. A null or empty result gives an empty set, which queryRelevancyBill reports as
	 * no related data.
	 */
	public Set<Object> getBillIds(String entityName, QFilter idFilter) {
		DynamicObjectCollection bills = QueryServiceHelper.query(entityName, "id", new QFilter[]{idFilter});
		Set<Object> idSet = new HashSet<>(10);
		if (bills != null && bills.size() > 0){
			for (DynamicObject item : bills) {
				idSet.add(item.get("id"));
			}
		}
		return idSet;
	}

	public void showBillList(String formId, Set<Object> ids) {
		// The list's filter is fixed to exactly the ids found, so the new tab shows only the
		// related bills.
		QFilter idFilter = new QFilter("id", "in", ids.toArray());
		ListShowParameter listShowParameter = new ListShowParameter();
		ListFilterParameter lfp = new ListFilterParameter();
		lfp.setFilter(idFilter);
		listShowParameter.setListFilterParameter(lfp);
		listShowParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
		listShowParameter.setBillFormId(formId);
		// The custom parameter "from" = "am_accountbank" is passed on to the opened list.
		listShowParameter.setCustomParam("from", "am_accountbank");
		getView().showForm(listShowParameter);
	}

	/**
	 * Opens the first element of the set in VIEW status; queryRelevancyBill calls it only when the
	 * set holds exactly one id.
	 */
	public void showBill(String formId, Set<Object> ids) {
		BillShowParameter billShowParameter = new BaseShowParameter();
		billShowParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
		billShowParameter.setFormId(formId);
		billShowParameter.setPkId(ids.stream().toArray()[0]);
		billShowParameter.setStatus(OperationStatus.VIEW);
		this.getView().showForm(billShowParameter);
	}

	@Override
	public void billListHyperLinkClick(HyperLinkClickArgs args) {

		String fieldName = args.getHyperLinkClickEvent().getFieldName();
		if (Objects.equals("bankaccountnumber", fieldName)) {
			args.setCancel(true);
			// The cached custom filter is stored on this list's own show parameter, not on the
			// form being opened.
			ListShowParameter formShowParameter = (ListShowParameter) this.getView().getFormShowParameter();
			String customFilter = getPageCache().get("customfilter");
			if (!StringUtils.isEmpty(customFilter)) {
				formShowParameter.setCustomParam("customfilter", customFilter);
			}
			BillList billList = (BillList) args.getHyperLinkClickEvent().getSource();
			ListSelectedRow selectedRowInfo = billList.getCurrentSelectedRowInfo();
			// The cast requires the row key to be a Long.
			Long id = (Long) selectedRowInfo.getPrimaryKeyValue();
			showBill(id);
		}
	}

	/**
	 * Opens am_accountbank in EDIT status in a new tab. It passes the list's app id under
	 * checkRightAppId and the cached createOrg as "createorg". It matches the two-argument
	 * overload except that no changeOp parameter is set.
	 */
	private void showBill(Long billId) {

		BaseShowParameter parameter = new BaseShowParameter();
		parameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
		parameter.getCustomParams().put("checkRightAppId", this.getView().getFormShowParameter().getAppId());
		parameter.setPkId(billId);
		parameter.setStatus(OperationStatus.EDIT);
		parameter.setFormId("am_accountbank");
		parameter.setCustomParam("createorg", this.getPageCache().get("createOrg"));
		this.getView().showForm(parameter);
	}

	private void showBill(Long billId, boolean isChangeOp) {

		BaseShowParameter parameter = new BaseShowParameter();
		parameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
		parameter.getCustomParams().put("checkRightAppId", this.getView().getFormShowParameter().getAppId());
		parameter.setPkId(billId);
		parameter.setStatus(OperationStatus.EDIT);
		parameter.setFormId("am_accountbank");
		parameter.setCustomParam("createorg", this.getPageCache().get("createOrg"));
		// changeOp lets the opened account form tell that it was reached from the change
		// operation; the hyperlink path never sets it.
		parameter.setCustomParam("changeOp", isChangeOp);
		this.getView().showForm(parameter);
	}

    /**
     * Runs before any list operation to add option variables, do side work or cancel. The variable
     * name differs by key: freeze, unfreeze and assign receive "createOrg", while preclose,
     * managetransfer and assigncancel receive "createorg".
     */
    @Override
	public void beforeDoOperation(BeforeDoOperationEventArgs args) {

		super.beforeDoOperation(args);
		FormOperate operate = (FormOperate) args.getSource();
		String operateKey = operate.getOperateKey();
		String cacheCreateOrg = this.getPageCache().get("createOrg");
		OperateOption option = operate.getOption();
		if (operateKey.equals("freeze") || operateKey.equals("unfreeze") || operateKey.equals("assign")) {
			// 将当前创建组织传给操作
			option.setVariableValue("createOrg", cacheCreateOrg);
		}
		if("preclose".equals(operateKey)){
			option.setVariableValue("createorg", cacheCreateOrg);
		}
		switch (operateKey) {
			case "managetransfer":
			case "assigncancel":
				option.setVariableValue("createorg", cacheCreateOrg);
				break;
			case "managetransferlist":
				List<Long> selectedIdList = this.getSelectedIdList();
				// For example, selecting two accounts and choosing managetransferlist shows the
				// batch error and cancels, so afterDoOperation never reaches its get(0) for this
				// key.
				if(selectedIdList.size() > 1 ){
					this.getView().showTipNotification(new BankAcctErrorCode().BATCH_OP_ERROR().getMessage());
					args.setCancel(true);
					return;
				}
				break;
			default:
		}
    }
    
    /**
     * Handles the close-detail modal opened by preclose. Any other action id is ignored after the
     * superclass has handled the event.
     */
    @SdkDeprecated
	@Override
	public void closedCallBack(final ClosedCallBackEvent closedCallBackEvent) {
		super.closedCallBack(closedCallBackEvent);
		String action = closedCallBackEvent.getActionId();
		if (StringUtils.equals(action, "am_acctclosedetail")) {
			Map<String, Object> data = (Map) closedCallBackEvent.getReturnData();
			// When the modal returns no data, no operation is started.
			if (data != null) {
				Date closeDate = (Date)data.get("closedate");
				String reason = (String)data.get("closereason");
				//将参数传入上级处理
				OperateOption option = OperateOption.create();
				option.setVariableValue("closereason", reason);
				// The close date is formatted as "yyyy-MM-dd HH:mm:ss" text before being passed
				// with the reason to closeacct; the casts above require a Date and a String.
				option.setVariableValue("closedate", DateUtils.formatString(closeDate, "yyyy-MM-dd HH:mm:ss"));
				getView().invokeOperation("closeacct", option);
			}
		}			
	}

	/**
	 * Sets the caption of every bill opened from the list and, when an organization is cached,
	 * passes it as the preselected organization.
	 */
	@Override
	public void beforeShowBill(BeforeShowBillFormEvent e) {
		super.beforeShowBill(e);
		FormShowParameter parameter = e.getParameter();
		//设置标题
		parameter.setCaption( ResManager.loadKDString("银行账户","BankAccountList_0", "tmc-am-formplugin"));
		// 若筛选框中选择了管理组织，新建时自动带出管理组织
		String useOrgStr = getPageCache().get("createOrg");
		if (EmptyUtil.isNoEmpty(useOrgStr)) {
			// For example, a cached "123" becomes the JSON text "[123]" under selectedFilterOrgs;
			// the cached value must be numeric for Long.valueOf.
			List<Long> selOrgs = Collections.singletonList(Long.valueOf(useOrgStr));
			e.getParameter().getCustomParams().put("selectedFilterOrgs", JSON.toJSONString(selOrgs));
		}
	}

	/**
	 * Vets three toolbar items before they run. For bar_copy it blocks copying a clearing-house
	 * account. For bdctrlchange it blocks accounts that have pending bills or electronic payment
	 * enabled. It always blocks orgpermchange.
	 */
	@Override
	public void beforeItemClick(BeforeItemClickEvent evt) {
		if(evt.getItemKey().equals("bar_copy")){
			BillList billList = (BillList)this.getControl("billlistap");
			ListSelectedRowCollection selectedRows = billList.getSelectedRows();
			// The copy check only looks at a single selection; any other count passes through
			// without a check here.
			if (selectedRows.size() != 1) {
				return;
			}
			Object primaryKeyValue = selectedRows.get(0).getPrimaryKeyValue();
			DynamicObject bankAccount = BusinessDataServiceHelper.loadSingleFromCache(primaryKeyValue, "am_accountbank",
					"finorgtype");
			// Only accounts whose finorgtype equals the clearing-house value are refused; a
			// missing record is let through.
			if (Objects.nonNull(bankAccount) && Objects.equals(bankAccount.get("finorgtype"), FinOrgTypeEnum.CLEARINGHOUSE.getValue())){
				evt.setCancel(true);
				this.getView().showTipNotification(ResManager.loadKDString("结算中心内部账户不允许复制。", "BankAccountList_1",
						"tmc-am-formplugin"));
			}
		}

		if ("bdctrlchange".equals(evt.getItemKey())) { // 要校验是否存在进行中的业务操作单据
			BillList billList = (BillList) this.getView().getControl("billlistap");
			ListSelectedRowCollection rows = billList.getSelectedRows();
			List<Object> accountIds = rows.stream().map(ListSelectedRow::getPrimaryKeyValue).collect(Collectors.toList());

			QFilter acctFilter = new QFilter("id", "in", accountIds);
			DynamicObject[] bankAcctArray = TmcDataServiceHelper.load("am_accountbank",
					"id,bankaccountnumber,iselecpayment", new QFilter[] { acctFilter });
			// Accounts are checked one at a time, in three checks: an unaudited close bill, an
			// unaudited change apply, then electronic payment enabled. The first failure cancels
			// the click and break stops the loop, so only one message appears even if several
			// accounts fail.
			for (DynamicObject bankAcct : bankAcctArray) {
				// 银行账户预关闭，还没审核，不能进行基础资料申请
				QFilter acctCloseFilter = new QFilter("billstatus", "!=", BillStatusEnum.AUDIT.getValue());
				acctCloseFilter.and(new QFilter("accountbank", "=", bankAcct.getPkValue()));
				// 已关闭账户不校验
				boolean isExistAcctCloseBill = TmcDataServiceHelper.exists("am_acctclosebill",
						new QFilter[] { acctCloseFilter });
				if (isExistAcctCloseBill) {
					this.getView().showErrorNotification(new BankAcctBizResource().getExistAcctCloseBill(bankAcct.getString("bankaccountnumber")));
					evt.setCancel(true);
					break;
				}

				// 校验是否存在进行中的变更申请单
				QFilter acctChangeApplyFilter = new QFilter("billstatus", "!=", BillStatusEnum.AUDIT.getValue());
				acctChangeApplyFilter.and(new QFilter("entryentity2.e_accountbank", "=", bankAcct.getPkValue()));
				boolean isExistChangeApplyBill =QueryServiceHelper.exists("am_changeapply",new QFilter[] { acctChangeApplyFilter });
				if (isExistChangeApplyBill) {
					this.getView().showErrorNotification(new BankAcctBizResource().getExistChangeApplyBill(bankAcct.getString("bankaccountnumber")));
					evt.setCancel(true);
					break;
				}

				//启用电票的企业银行账户，不能进行基础资料申请
				if(bankAcct.getBoolean("iselecpayment")){
					this.getView().showTipNotification(new BankAcctBizResource().getElecPaymentValidator(bankAcct.getString("bankaccountnumber")));
					evt.setCancel(true);
					break;
				}
			}
		}

		// orgpermchange is refused every time and the user is pointed to the management transfer
		// function.
		switch (evt.getItemKey()) {
			case "orgpermchange":
				this.getView().showTipNotification(ResManager.loadKDString("请使用银行账户的“管理权转让”功能。",
						"BankAccountList_3", "tmc-am-formplugin"));
				evt.setCancel(true);
				break;
			default:
				break;
		}
	}

	@Override
	public void setFilter(SetFilterEvent e) {
		// The superclass filter runs first, then the extension plugins may add their own.
		super.setFilter(e);
		this.setIFilters(e, this.getView());
	}

	@Override
	public void filterContainerInit(FilterContainerInitArgs args) {
		super.filterContainerInit(args);
		addIFilterColumn(args,this.getView());
	}

	/**
	 * Adds proxy inquiry data to exported rows. First it finds out which proxyentry columns the
	 * export carries. To do so it adds a temporary row to the first record, checks the four
	 * properties on it, then clears the entry. queryValues must hold at least one record.
	 */
	public void afterQueryOfExport(AfterQueryOfExportEvent e) {
		DynamicObject[] queryValues = e.getQueryValues();
		boolean isContainsProxy = queryValues[0].containsProperty("proxyentry");
		if (isContainsProxy){
			DynamicObject proxyRow = queryValues[0].getDynamicObjectCollection("proxyentry").addNew();
			boolean isContainsCurrency = proxyRow.containsProperty("p_currency");
			boolean isContainsQueryAccount = proxyRow.containsProperty("p_queryaccount");
			boolean isContainsPayAccount = proxyRow.containsProperty("p_payaccount");
			boolean isContainsSwiftCode = proxyRow.containsProperty("swift_code");
			// clear() removes the probe row and every other row in the first record's proxyentry
			// before it is refilled below.
			queryValues[0].getDynamicObjectCollection("proxyentry").clear();
			// When none of the four columns is exported, the query values are left as they are
			// apart from that cleared entry.
			if (isContainsCurrency || isContainsQueryAccount || isContainsPayAccount || isContainsSwiftCode){
				List<Long> accountIds = Arrays.stream(queryValues).map(s -> s.getLong("id")).collect(Collectors.toList());
				QFilter qFilter = new QFilter("bankacct", "in", accountIds);
				// Only enabled proxy accounts of the exported account ids are loaded.
				qFilter.and("enable", "=", "1");
				Map<Object, DynamicObject> proxyAccounts = TmcDataServiceHelper.loadFromCache("am_proxyinquiryaccount", "bankacct.id,currency,proxyinquiryaccount,payaccount,swift_code", new QFilter[]{qFilter});
				// With no enabled proxy accounts the method returns before setQueryValues.
				if (EmptyUtil.isEmpty(proxyAccounts)){
					return;
				}
				// Groups proxy accounts by account id. For example, account 10 with two enabled
				// proxy records gets two new proxyentry rows, each filling only the columns that
				// exist.
				Map<Long, List<DynamicObject>> proxyAccountGroup = proxyAccounts.values().stream().collect(Collectors.groupingBy(s -> s.getLong("bankacct.id")));
				for (DynamicObject queryValue:queryValues){
					long id = queryValue.getLong("id");
					List<DynamicObject> proxyDatas = proxyAccountGroup.get(id);
					if (EmptyUtil.isEmpty(proxyDatas)){
						continue;
					}
					for (DynamicObject proxyData:proxyDatas){
						DynamicObjectCollection proxyEntry = queryValue.getDynamicObjectCollection("proxyentry");
						DynamicObject row = proxyEntry.addNew();
						if (isContainsCurrency){
							row.set("p_currency",proxyData.getDynamicObject("currency"));
						}
						if (isContainsQueryAccount){
							row.set("p_queryaccount",proxyData.getString("proxyinquiryaccount"));
						}
						if (isContainsPayAccount){
							row.set("p_payaccount",proxyData.getString("payaccount"));
						}
						if (isContainsSwiftCode){
							row.set("swift_code",proxyData.getString("swift_code"));
						}
					}
				}
				// Writes the filled records back so the export uses them.
				e.setQueryValues(queryValues);
			}
		}

	}

	/**
	 * @功能描述 添加过滤字段
	 * @param args 初始化参数
	 * @param formView 表单界面
	 */
	private void addIFilterColumn(FilterContainerInitArgs args, IFormView formView) {
		// Builds a proxy over IBankAccountFilter extensions and has each one add its filter
		// columns to the container.
		PluginProxy<IBankAccountFilter> pluginProxy = PluginProxy.create(IBankAccountFilter.class,
				"kd.sdk.tmc.am.extpoint.bankacct.interest.IBankAccountFilter");

		pluginProxy.callReplace(filter -> {
			filter.addIFilterColumn(args, formView);
			// The callback's return value is not used, so it returns null.
			return null;
		});
	}

	/**
	 * @功能描述 设置过滤字段事件
	 * @param e 过滤字段事件
	 * @param formView 表单界面
	 */
	private void setIFilters(SetFilterEvent e, IFormView formView) {
		// Same extension pattern as addIFilterColumn, but here the extensions adjust the list's
		// filter through setIFilters.
		PluginProxy<IBankAccountFilter> pluginProxy = PluginProxy.create(IBankAccountFilter.class,
				"kd.sdk.tmc.am.extpoint.bankacct.interest.IBankAccountFilter");

		pluginProxy.callReplace(filter -> {
			filter.setIFilters(e, formView);
			return null;
		});
	}
}
