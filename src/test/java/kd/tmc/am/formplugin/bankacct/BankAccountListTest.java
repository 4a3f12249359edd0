/*
 * Checks the bank account list plug-in by firing its events by hand. Before each test, two
 * accounts of company 100 are put into DataStore: the ordinary one and a clearing-house one.
 * Account 1 is selected and createOrg 100 is cached. Results are read from what FormView records:
 * shownForms (the last entry is the form under test), notifications, invokedOperations, and the
 * list's refresh count. Most jobs run in afterDoOperation with a successful result. Others run in
 * beforeDoOperation, beforeItemClick, closedCallBack, and the filter, link, show and export
 * events. Related bills are added per test through bill and changeApply.
 */
package kd.tmc.am.formplugin.bankacct;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.*;
import kd.bos.form.operate.FormOperate;
import kd.bos.list.BillList;
import kd.bos.list.ListShowParameter;
import kd.bos.list.events.BeforeShowBillFormEvent;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DataStore;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.sdk.tmc.am.extpoint.bankacct.IBankAccountFilter;

/** Fires each job's event on the plug-in as the host does, over rows in the stand-in store. */
class BankAccountListTest {

	/**
	 * The list's own show parameter; the link test reads customfilter back from it.
	 */
	private final ListShowParameter listParameter = new ListShowParameter();
	private final FormView view = new FormView(listParameter);
	private final BillList billList = new BillList();
	private final BankAccountList plugin = new BankAccountList();
	/**
	 * Company 100 is the org under which the AM002 and AM003 app parameters are set.
	 */
	private final DynamicObject company = new DynamicObject("id", 100L);
	private final DynamicObject ordinary = new DynamicObject("id", 1L, "bankaccountnumber", "6222001", "company", company, "finorgtype", "bank");
	/**
	 * The clearing-house account; tests select it to reach the inner-account rules.
	 */
	private final DynamicObject inner = new DynamicObject("id", 2L, "bankaccountnumber", "9001002", "company", company, "finorgtype", "clearinghouse");

	@BeforeEach
	void setUp() {
		// DataStore and the app parameters are static, so they are cleared before every test;
		// otherwise rows and parameters from one test would leak into the next.
		DataStore.clear();
		SystemParamServiceHelper.clear();
		DataStore.add("am_accountbank", ordinary, inner);
		listParameter.setAppId("am");
		view.controls.put("billlistap", billList);
		view.getPageCache().put("createOrg", "100");
		plugin.setView(view);
		billList.select(1L);
	}

	/**
	 * Uses a successful result, the only path on which forms are expected to be shown.
	 */
	private void after(String operateKey) {
		plugin.afterDoOperation(new AfterDoOperationEventArgs(operateKey, new OperationResult(true)));
	}

	/**
	 * Returns the args so callers can check isCancel and the options put on the operation.
	 */
	private BeforeDoOperationEventArgs before(String operateKey) {
		BeforeDoOperationEventArgs args = new BeforeDoOperationEventArgs(new FormOperate(operateKey));
		plugin.beforeDoOperation(args);
		return args;
	}

	/**
	 * Reads a variable that beforeDoOperation set on the operation's option.
	 */
	private String option(String operateKey, String name) {
		return ((FormOperate) before(operateKey).getSource()).getOption().getVariableValue(name);
	}

	/**
	 * The form shown last; this assumes at least one form was shown.
	 */
	private FormShowParameter shown() {
		return view.shownForms.get(view.shownForms.size() - 1);
	}

	private Object param(String key) {
		return shown().getCustomParams().get(key);
	}

	/**
	 * Every bill checked here opens in a main new tab; null status and pk mean a new bill was
	 * opened.
	 */
	private void assertShown(String formId, OperationStatus status, Object pkId) {
		assertEquals(formId, shown().getFormId());
		assertEquals(ShowType.MainNewTabPage, shown().getOpenStyle().getShowType());
		assertEquals(status, ((BillShowParameter) shown()).getStatus());
		assertEquals(pkId, ((BillShowParameter) shown()).getPkId());
	}

	/** The ids of the rows that the shown list's filters let through. */
	private List<Object> listed(String entityName) {
		// Using the shown list's own filters means the result is what that list would show; for
		// example, the close bills of account 1 give 401 and 402.
		List<QFilter> filters = ((ListShowParameter) shown()).getListFilterParameter().getQFilters();
		return QueryServiceHelper.query(entityName, "id", filters.toArray(new QFilter[0])).stream()
				.map(row -> row.get("id")).collect(Collectors.toList());
	}

	/**
	 * Status A is unaudited and C audited, as BillStatusEnum.AUDIT holds; field names the account
	 * reference, for example accountbank.
	 */
	private static DynamicObject bill(long id, String status, String field, Object value) {
		return new DynamicObject("id", id, "billstatus", status, field, value);
	}

	/**
	 * The account sits in an entry row, under e_accountbank of entryentity2, which is the path the
	 * change apply lookups go through.
	 */
	private static DynamicObject changeApply(long id, String status, DynamicObject account) {
		DynamicObjectCollection entry = new DynamicObjectCollection("e_accountbank");
		entry.addNew().set("e_accountbank", account);
		return bill(id, status, "entryentity2", entry);
	}

	@Test
	void precloseOpensCloseDetailOrCloseBill() {
		// With AM002 unset, the ordinary account opens the modal close detail form with a
		// callback, and the list refreshes once.
		after("preclose");
		assertEquals("am_acctclosedetail", shown().getFormId());
		assertEquals(ShowType.Modal, shown().getOpenStyle().getShowType());
		assertSame(ordinary, param("accountbank"));
		assertEquals("am_acctclosedetail", shown().getCloseCallBack().getActionId());
		assertEquals(1, billList.getRefreshCount());

		// A clearing-house account gets a new close bill even while AM002 is off.
		billList.select(2L);
		after("preclose");
		assertShown("am_acctclosebill", null, null);
		// With AM002 on, the ordinary account also gets a close bill, which carries the account.
		SystemParamServiceHelper.setAppParameter(100L, "AM002", true);
		billList.select(1L);
		after("preclose");
		assertShown("am_acctclosebill", null, null);
		assertSame(ordinary, param("accountbank"));
	}

	@Test
	void closingTheDetailFormInvokesCloseacct() {
		Calendar date = Calendar.getInstance();
		// The time is expected to reach closeacct as text of year-month-day hour:minute:second.
		date.set(2026, Calendar.DECEMBER, 16, 10, 30, 5);
		Map<String, Object> data = new HashMap<>();
		data.put("closedate", date.getTime());
		data.put("closereason", "销户");
		plugin.closedCallBack(new ClosedCallBackEvent("am_acctclosedetail", data));
		OperateOption option = view.invokedOperations.get("closeacct");
		assertEquals("2026-12-16 10:30:05", option.getVariableValue("closedate"));
		assertEquals("销户", option.getVariableValue("closereason"));

		// Cleared so that each of the next two calls, with null data and with a foreign action id,
		// must invoke nothing.
		view.invokedOperations.clear();
		plugin.closedCallBack(new ClosedCallBackEvent("am_acctclosedetail", null));
		plugin.closedCallBack(new ClosedCallBackEvent("am_other", data));
		assertTrue(view.invokedOperations.isEmpty());
	}

	@Test
	void changeOpensAccountOrChangeApply() {
		// Without AM003, the account itself opens in edit status, with changeOp true, its org and
		// the app id.
		after("change");
		assertShown("am_accountbank", OperationStatus.EDIT, 1L);
		assertEquals(true, param("changeOp"));
		assertEquals("100", param("createorg"));
		assertEquals("am", param("checkRightAppId"));

		// With AM003 on, a new change apply opens instead, taking the selected ids as text, here
		// [1].
		SystemParamServiceHelper.setAppParameter(100L, "AM003", true);
		after("change");
		assertShown("am_changeapply", null, null);
		assertEquals("[1]", param("accountbank"));
	}

	@Test
	void relatedBillsOpenOneBillOrAListOfExactlyThem() {
		// Only bill 301 holds account 1, so that one bill opens directly in view status.
		DataStore.add("am_changeapply", changeApply(301L, "A", ordinary), changeApply(302L, "A", inner));
		after("checkupchangebill");
		assertShown("am_changeapply", OperationStatus.VIEW, 301L);

		// 401 and 402 hold account 1, whatever their status, and 403 does not, so the list shown
		// must contain exactly those two.
		DataStore.add("am_acctclosebill", bill(401L, "A", "accountbank", ordinary), bill(402L, "C", "accountbank", ordinary),
				bill(403L, "A", "accountbank", inner));
		after("checkupclosedbill");
		assertEquals("am_acctclosebill", ((ListShowParameter) shown()).getBillFormId());
		assertEquals("am_accountbank", param("from"));
		assertEquals(Arrays.asList(401L, 402L), listed("am_acctclosebill"));
	}

	@Test
	void noRelatedBillShowsTip() {
		// No close bill is in the store, so a tip is shown in place of any form.
		after("checkupclosedbill");
		assertEquals(Arrays.asList("tip: 没有关联数据。"), view.notifications);
		assertTrue(view.shownForms.isEmpty());
	}

	@Test
	void managetransferOpensTransferBillOfFirstAccount() {
		// With two rows selected, only the first key, 1, goes to the transfer bill as id.
		billList.select(1L, 2L);
		after("managetransfer");
		assertShown("am_management_transfer", null, null);
		assertEquals(1L, param("id"));
	}

	@Test
	void assigncancelOpensFormWithSelectedKeys() {
		// Here every selected key is passed, in selection order.
		billList.select(1L, 2L);
		after("assigncancel");
		assertEquals("am_assign_cancel", shown().getFormId());
		assertEquals(ShowType.MainNewTabPage, shown().getOpenStyle().getShowType());
		assertEquals(Arrays.asList(1L, 2L), param("accountbank"));
	}

	@Test
	void managetransferlistListsTransfersOfOneAccount() {
		DataStore.add("am_management_transfer", bill(501L, "A", "accountbank", ordinary), bill(502L, "A", "accountbank", inner));
		// A single selection passes beforeDoOperation, and the list shows only transfer 501, the
		// one on account 1.
		assertFalse(before("managetransferlist").isCancel());
		after("managetransferlist");
		assertEquals("am_management_transfer", ((ListShowParameter) shown()).getBillFormId());
		assertEquals(ShowType.MainNewTabPage, shown().getOpenStyle().getShowType());
		assertEquals(Arrays.asList(501L), listed("am_management_transfer"));

		// Two rows are refused before the operation, with the BATCH_OP_ERROR message as a tip.
		billList.select(1L, 2L);
		assertTrue(before("managetransferlist").isCancel());
		assertEquals(Arrays.asList("tip: 不支持批量操作，请选择一条数据。"), view.notifications);
	}

	@Test
	void failedOrMissingResultOnlyRefreshes() {
		// A failed result and a null result each only refresh the list, two refreshes in all, and
		// show nothing.
		plugin.afterDoOperation(new AfterDoOperationEventArgs("preclose", new OperationResult(false)));
		plugin.afterDoOperation(new AfterDoOperationEventArgs("preclose", null));
		assertEquals(2, billList.getRefreshCount());
		assertTrue(view.shownForms.isEmpty());
	}

	@Test
	void operationsGetCreateOrgUnderTheirName() {
		// freeze gets the cached org under createOrg, while preclose and managetransfer get it
		// under createorg.
		assertEquals("100", option("freeze", "createOrg"));
		assertEquals("100", option("preclose", "createorg"));
		assertEquals("100", option("managetransfer", "createorg"));
	}

	@Test
	void successfulDeleteRemovesVcCheckRowsOfSelectedAccounts() {
		// Row 702 references the unselected clearing-house account, so it must survive the delete.
		DynamicObject kept = bill(702L, "A", "accountbank", inner);
		DataStore.add("cas_bankvccheck", bill(701L, "A", "accountbank", ordinary), kept);
		// before runs first, as the host does; a failed delete must leave both rows in place.
		before("delete");
		plugin.afterDoOperation(new AfterDoOperationEventArgs("delete", new OperationResult(false)));
		assertEquals(2, DataStore.rows("cas_bankvccheck").size());
		// A successful delete removes only the cas_bankvccheck row of the selected account.
		after("delete");
		assertEquals(Arrays.asList(kept), DataStore.rows("cas_bankvccheck"));
	}

	@Test
	void accountNumberLinkOpensAccount() {
		// customfilter in the page cache is expected to be copied onto the list's show parameter.
		view.getPageCache().put("customfilter", "f1");
		// A click on the account number column is taken over: it is cancelled and replaced by
		// opening account 1 in edit status.
		HyperLinkClickArgs args = new HyperLinkClickArgs(new HyperLinkClickEvent(billList, "bankaccountnumber"));
		plugin.billListHyperLinkClick(args);
		assertTrue(args.isCancel());
		assertShown("am_accountbank", OperationStatus.EDIT, 1L);
		assertEquals("100", param("createorg"));
		assertEquals("am", param("checkRightAppId"));
		assertEquals("f1", listParameter.getCustomParams().get("customfilter"));

		// A click on another column, here name, is left to the host and opens nothing new.
		HyperLinkClickArgs other = new HyperLinkClickArgs(new HyperLinkClickEvent(billList, "name"));
		plugin.billListHyperLinkClick(other);
		assertFalse(other.isCancel());
		assertEquals(1, view.shownForms.size());
	}

	@Test
	void shownBillGetsCaptionAndCachedOrg() {
		BillShowParameter parameter = new BillShowParameter();
		// The caption is set, and the cached org goes in as the text of a list, [100].
		plugin.beforeShowBill(new BeforeShowBillFormEvent(parameter));
		assertEquals("银行账户", parameter.getCaption());
		assertEquals("[100]", parameter.getCustomParams().get("selectedFilterOrgs"));

		// With no cached org, selectedFilterOrgs is left out rather than set empty.
		view.getPageCache().put("createOrg", null);
		BillShowParameter uncached = new BillShowParameter();
		plugin.beforeShowBill(new BeforeShowBillFormEvent(uncached));
		assertFalse(uncached.getCustomParams().containsKey("selectedFilterOrgs"));
	}

	private boolean clickCancelled(String itemKey) {
		BeforeItemClickEvent evt = new BeforeItemClickEvent(itemKey);
		plugin.beforeItemClick(evt);
		return evt.isCancel();
	}

	@Test
	void copyIsRefusedForClearingHouseAccountAndOrgpermchangeAlways() {
		// Copy passes on account 1 and is refused with a tip on clearing-house account 2;
		// orgpermchange is refused as well.
		assertFalse(clickCancelled("bar_copy"));
		billList.select(2L);
		assertTrue(clickCancelled("bar_copy"));
		assertEquals(Arrays.asList("tip: 结算中心内部账户不允许复制。"), view.notifications);
		assertTrue(clickCancelled("orgpermchange"));
	}

	@Test
	void controlChangeIsRefusedByFirstPendingBillOrElectronicPayment() {
		billList.select(1L, 2L);
		// Audited close and change bills (status C) do not block a control change on either
		// selected account.
		DataStore.add("am_acctclosebill", bill(401L, "C", "accountbank", ordinary));
		DataStore.add("am_changeapply", changeApply(301L, "C", ordinary));
		assertFalse(clickCancelled("bdctrlchange"));

		// Electronic payment on account 2 blocks the change with a tip.
		inner.set("iselecpayment", true);
		assertTrue(clickCancelled("bdctrlchange"));
		// A change apply in status B counts as pending too.
		DataStore.add("am_changeapply", changeApply(302L, "B", ordinary));
		assertTrue(clickCancelled("bdctrlchange"));
		DataStore.add("am_acctclosebill", bill(402L, "A", "accountbank", ordinary));
		assertTrue(clickCancelled("bdctrlchange"));
		// Each refused click adds only one message, from the first rule that holds: first an
		// unaudited close bill, then an unaudited change apply, then electronic payment.
		assertEquals(Arrays.asList("tip: 银行账户9001002已启用电票，不允许进行基础资料申请。",
				"error: 银行账户6222001存在未审核的变更申请单，不允许进行基础资料申请。",
				"error: 银行账户6222001存在未审核的关闭单，不允许进行基础资料申请。"), view.notifications);
	}

	/** A filter extension that the host hands in through META-INF/services. */
	public static class RecordingFilter implements IBankAccountFilter {

		/**
		 * Static and never cleared, so the assertion on exactly four calls assumes no other test
		 * fires the filter events.
		 */
		static final List<Object> CALLS = new ArrayList<>();

		public void addIFilterColumn(FilterContainerInitArgs args, IFormView formView) {
			CALLS.addAll(Arrays.asList(args, formView));
		}

		public void setIFilters(SetFilterEvent e, IFormView formView) {
			CALLS.addAll(Arrays.asList(e, formView));
		}
	}

	@Test
	void filterEventsReachRegisteredExtensions() {
		FilterContainerInitArgs init = new FilterContainerInitArgs();
		SetFilterEvent set = new SetFilterEvent();
		// Each event is expected to reach the registered extension together with the list's view,
		// in the order fired.
		plugin.filterContainerInit(init);
		plugin.setFilter(set);
		assertEquals(Arrays.asList(init, view, set, view), RecordingFilter.CALLS);
	}

	/** Exports the accounts, whose proxyentry carries two of the four columns, and gives back what was set back. */
	private static List<DynamicObject[]> export(DynamicObject[] rows) {
		for (DynamicObject row : rows) {
			// Only p_currency and p_queryaccount are columns of the entry, and one empty entry row
			// is added before export.
			row.set("proxyentry", new DynamicObjectCollection("p_currency", "p_queryaccount"));
			row.getDynamicObjectCollection("proxyentry").addNew();
		}
		List<DynamicObject[]> setBack = new ArrayList<>();
		// The subclass records each setQueryValues call, so an empty result means the plug-in set
		// nothing back.
		new BankAccountList().afterQueryOfExport(new AfterQueryOfExportEvent(rows) {
			@Override
			public void setQueryValues(DynamicObject[] queryValues) {
				setBack.add(queryValues);
			}
		});
		return setBack;
	}

	private static DynamicObject proxy(long id, DynamicObject account, String enable, String queryAccount) {
		// currency holds the account row itself, so p_currency can be checked by identity;
		// payaccount is set so the test can check that it stays out.
		return new DynamicObject("id", id, "bankacct", account, "enable", enable, "currency", account, "proxyinquiryaccount", queryAccount, "payaccount", "P");
	}

	@Test
	void exportAddsEnabledProxyAccountsInExportedColumns() {
		// 601 is enabled on account 1, 602 is disabled on account 1, and 603 is enabled on account
		// 2.
		DataStore.add("am_proxyinquiryaccount", proxy(601L, ordinary, "1", "Q1"), proxy(602L, ordinary, "0", "Q2"), proxy(603L, inner, "1", "Q3"));
		DynamicObject[] rows = { new DynamicObject("id", 1L), new DynamicObject("id", 2L) };
		// The same array comes back, changed in place.
		assertSame(rows, export(rows).get(0));
		DynamicObject first = rows[0].getDynamicObjectCollection("proxyentry").get(0);
		assertEquals(1, rows[0].getDynamicObjectCollection("proxyentry").size());
		assertSame(ordinary, first.get("p_currency"));
		assertEquals("Q1", first.get("p_queryaccount"));
		// p_payaccount is not a column of the exported entry, so it must not be added.
		assertFalse(first.containsProperty("p_payaccount"));
		assertEquals(Arrays.asList(null, "Q3"), rows[1].getDynamicObjectCollection("proxyentry").stream()
				.map(row -> row.get("p_queryaccount")).collect(Collectors.toList()));
	}

	@Test
	void exportWithoutEnabledProxyAccountSetsNothingBack() {
		// With only a disabled proxy account, nothing is set back, and the empty row that export
		// added is expected to be gone.
		DataStore.add("am_proxyinquiryaccount", proxy(602L, ordinary, "0", "Q2"));
		DynamicObject[] rows = { new DynamicObject("id", 1L) };
		assertTrue(export(rows).isEmpty());
		assertTrue(rows[0].getDynamicObjectCollection("proxyentry").isEmpty());
	}
}
