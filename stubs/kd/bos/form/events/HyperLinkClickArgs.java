// Stand-in for the form platform: a hyperlink click the plug-in may cancel.
package kd.bos.form.events;

public class HyperLinkClickArgs extends CancelEventArgs {

	private final HyperLinkClickEvent hyperLinkClickEvent;

	public HyperLinkClickArgs(HyperLinkClickEvent hyperLinkClickEvent) {
		this.hyperLinkClickEvent = hyperLinkClickEvent;
	}

	public HyperLinkClickEvent getHyperLinkClickEvent() {
		return hyperLinkClickEvent;
	}
}
