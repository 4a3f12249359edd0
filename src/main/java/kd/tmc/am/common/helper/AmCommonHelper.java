/*
 * Turns a param map into a platform show parameter and has the plug-in's view show it. The three
 * public methods only pick the parameter type: form, bill or list. show fills in what they share:
 * form id, show type, custom params and an optional close callback.
 */
package kd.tmc.am.common.helper;

import java.util.List;
import java.util.Map;

import kd.bos.bill.BillShowParameter;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.list.ListShowParameter;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.orm.query.QFilter;

/**
 * Shows a form, bill or list described by a param map: formId or billFormId, showType,
 * customParam, needCallBack (a close callback whose action id is the form id) and filters.
 */
public class AmCommonHelper {

	public static void showWebForm(Map<String, Object> param, AbstractListPlugin plugin) {
		show(param, plugin, new FormShowParameter());
	}

	public static void showWebBill(Map<String, Object> param, AbstractListPlugin plugin) {
		show(param, plugin, new BillShowParameter());
	}

	@SuppressWarnings("unchecked")
	public static void showFormList(Map<String, Object> param, AbstractListPlugin plugin) {
		ListShowParameter parameter = new ListShowParameter();
		parameter.setBillFormId((String) param.get("billFormId"));
		// filters must be a non-null List of QFilter; addAll throws on null, and the unchecked
		// cast fails only when an element is used.
		parameter.getListFilterParameter().getQFilters().addAll((List<QFilter>) param.get("filters"));
		show(param, plugin, parameter);
	}

	@SuppressWarnings("unchecked")
	private static void show(Map<String, Object> param, AbstractListPlugin plugin, FormShowParameter parameter) {
		String formId = (String) param.get("formId");
		parameter.setFormId(formId);
		parameter.getOpenStyle().setShowType((ShowType) param.get("showType"));
		Map<String, Object> customParam = (Map<String, Object>) param.get("customParam");
		// customParam is optional; its entries are copied into the parameter's own map.
		if (customParam != null) {
			parameter.getCustomParams().putAll(customParam);
		}
		// Only an explicit Boolean true attaches the callback. Its action id is the form id, for
		// example am_acctclosedetail, which is what the plug-in's closedCallBack compares.
		if (Boolean.TRUE.equals(param.get("needCallBack"))) {
			parameter.setCloseCallBack(new CloseCallBack(plugin, formId));
		}
		plugin.getView().showForm(parameter);
	}
}
