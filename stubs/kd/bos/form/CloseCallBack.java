// Stand-in for the form platform: whom the host tells, and under which action id, when a form closes.
package kd.bos.form;

import kd.bos.list.plugin.AbstractListPlugin;

public class CloseCallBack {

	private final AbstractListPlugin plugin;
	private final String actionId;

	public CloseCallBack(AbstractListPlugin plugin, String actionId) {
		this.plugin = plugin;
		this.actionId = actionId;
	}

	public AbstractListPlugin getPlugin() {
		return plugin;
	}

	public String getActionId() {
		return actionId;
	}
}
