// Stand-in for the form platform: a view that holds its controls and page cache and records what the plug-in asked of it.
package kd.bos.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.OperateOption;

public class FormView implements IFormView {

	private final FormShowParameter formShowParameter;
	private final PageCache pageCache = new PageCache();
	public final Map<String, Object> controls = new HashMap<>();
	/** Notifications as "tip: text" or "error: text". */
	public final List<String> notifications = new ArrayList<>();
	public final List<FormShowParameter> shownForms = new ArrayList<>();
	public final Map<String, OperateOption> invokedOperations = new HashMap<>();

	public FormView(FormShowParameter formShowParameter) {
		this.formShowParameter = formShowParameter;
	}

	public void showTipNotification(String message) {
		notifications.add("tip: " + message);
	}

	public void showErrorNotification(String message) {
		notifications.add("error: " + message);
	}

	public void showForm(FormShowParameter parameter) {
		shownForms.add(parameter);
	}

	public FormShowParameter getFormShowParameter() {
		return formShowParameter;
	}

	public Object getControl(String key) {
		return controls.get(key);
	}

	public PageCache getPageCache() {
		return pageCache;
	}

	public void invokeOperation(String operateKey, OperateOption option) {
		invokedOperations.put(operateKey, option);
	}
}
