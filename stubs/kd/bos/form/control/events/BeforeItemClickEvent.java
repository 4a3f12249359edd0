// Stand-in for the form platform: a toolbar item about to be clicked.
package kd.bos.form.control.events;

import kd.bos.form.events.CancelEventArgs;

public class BeforeItemClickEvent extends CancelEventArgs {

	private final String itemKey;

	public BeforeItemClickEvent(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getItemKey() {
		return itemKey;
	}
}
