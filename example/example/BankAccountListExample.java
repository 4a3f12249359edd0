/*
 * Drives the bank account list plug-in by hand, as the host would. It first puts two accounts of
 * company 100 into DataStore, the ordinary 6222001 and the clearing-house 9001002, plus an
 * unaudited change apply bill on the first. It then builds a list view with the billlistap control
 * and a cached createOrg, and fires four events: a copy click, a preclose, the close of the form
 * that preclose showed, and a checkupchangebill. After each it prints what the view recorded. The
 * order matters: the callback step reads the form shown by preclose, and get(1) assumes exactly
 * one form was shown before it.
 */
package example;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kd.bos.bill.BillShowParameter;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.BillList;
import kd.bos.list.ListShowParameter;
import kd.bos.servicehelper.DataStore;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.tmc.am.formplugin.bankacct.BankAccountList;

/**
 * Plays the form platform's part: fills the store, creates the list plug-in with its view and
 * fires the events of a user's clicks, printing what the view recorded after each.
 */
public class BankAccountListExample {

	public static void main(String[] args) {
		// Both accounts reference this row, so their company id is 100, the org under which AM002
		// is set below.
		DynamicObject company = new DynamicObject("id", 100L);
		// finorgtype bank makes this the ordinary account; the second row's clearinghouse value is
		// the one BankAcctHelper.isInnerAcct tests for.
		DynamicObject ordinary = new DynamicObject("id", 1L, "bankaccountnumber", "6222001", "company", company, "finorgtype", "bank");
		DataStore.add("am_accountbank", ordinary,
				new DynamicObject("id", 2L, "bankaccountnumber", "9001002", "company", company, "finorgtype", "clearinghouse"));
		// An unaudited change apply bill (status A) whose entry row points at account 1, so
		// checkupchangebill has one related bill to open.
		DynamicObjectCollection entry = new DynamicObjectCollection("e_accountbank");
		entry.addNew().set("e_accountbank", ordinary);
		DataStore.add("am_changeapply", new DynamicObject("id", 301L, "billstatus", "A", "entryentity2", entry));
		// With AM002 false for org 100, the tests expect preclose on an ordinary account to open
		// the close detail form rather than a close bill.
		SystemParamServiceHelper.setAppParameter(100L, "AM002", false);

		ListShowParameter listParameter = new ListShowParameter();
		listParameter.setAppId("am");
		FormView view = new FormView(listParameter);
		BillList billList = new BillList();
		view.controls.put("billlistap", billList);
		view.getPageCache().put("createOrg", "100");
		BankAccountList plugin = new BankAccountList();
		plugin.setView(view);

		// Selecting the clearing-house account; the tests expect bar_copy to be cancelled here
		// with a tip.
		billList.select(2L);
		plugin.beforeItemClick(new BeforeItemClickEvent("bar_copy"));
		System.out.println("bar_copy on 9001002: " + view.notifications);

		billList.select(1L);
		// Before and then after, in the host's order; the tests expect forms to be shown only for
		// a successful result.
		plugin.beforeDoOperation(new BeforeDoOperationEventArgs(new FormOperate("preclose")));
		plugin.afterDoOperation(new AfterDoOperationEventArgs("preclose", new OperationResult(true)));
		// The detail form is the first one shown, and its close callback carries the plug-in and
		// the action id am_acctclosedetail.
		FormShowParameter closeDetail = view.shownForms.get(0);
		System.out.println("preclose on 6222001: " + describe(closeDetail));

		Map<String, Object> returnData = new HashMap<>();
		returnData.put("closedate", new Date());
		returnData.put("closereason", "账户不再使用");
		CloseCallBack callBack = closeDetail.getCloseCallBack();
		// Calls back as the host does when a form closes, passing the action id the callback was
		// given.
		callBack.getPlugin().closedCallBack(new ClosedCallBackEvent(callBack.getActionId(), returnData));
		System.out.println("close-detail closed: closeacct " + view.invokedOperations.get("closeacct"));

		// Account 1 is still selected, so the one unaudited change apply bill, 301, is expected to
		// open in view status.
		plugin.afterDoOperation(new AfterDoOperationEventArgs("checkupchangebill", new OperationResult(true)));
		System.out.println("checkupchangebill on 6222001: " + describe(view.shownForms.get(1)));
	}

	/**
	 * Adds status and pk only for bill parameters, giving for example "VIEW pk=301"; other forms
	 * print only form id, show type and custom params.
	 */
	private static String describe(FormShowParameter parameter) {
		String status = parameter instanceof BillShowParameter ? " " + ((BillShowParameter) parameter).getStatus()
				+ " pk=" + ((BillShowParameter) parameter).getPkId() : "";
		return parameter.getFormId() + status + " " + parameter.getOpenStyle().getShowType() + " " + parameter.getCustomParams();
	}
}
