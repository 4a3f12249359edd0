// Stand-in for the form platform: the base of list plug-ins; the host hands in the view and calls the events.
package kd.bos.list.plugin;

import kd.bos.form.IFormView;
import kd.bos.form.PageCache;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeDoOperationEventArgs;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.list.events.BeforeShowBillFormEvent;

/**
 * Holds the view the host sets and passes control and page-cache lookups to it; each event hook
 * has an empty body that subclasses override.
 */
public abstract class AbstractListPlugin {

	private IFormView view;

	public void setView(IFormView view) {
		this.view = view;
	}

	public IFormView getView() {
		return view;
	}

	public Object getControl(String key) {
		return view.getControl(key);
	}

	public PageCache getPageCache() {
		return view.getPageCache();
	}

	public void afterDoOperation(AfterDoOperationEventArgs args) {
	}

	public void beforeDoOperation(BeforeDoOperationEventArgs args) {
	}

	public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
	}

	public void billListHyperLinkClick(HyperLinkClickArgs args) {
	}

	public void beforeShowBill(BeforeShowBillFormEvent e) {
	}

	public void beforeItemClick(BeforeItemClickEvent evt) {
	}

	public void setFilter(SetFilterEvent e) {
	}

	public void filterContainerInit(FilterContainerInitArgs args) {
	}
}
