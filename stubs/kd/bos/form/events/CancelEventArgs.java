// Stand-in for the form platform: an event the plug-in may cancel; the host reads the flag.
package kd.bos.form.events;

public class CancelEventArgs {

	private boolean cancel;

	public boolean isCancel() {
		return cancel;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}
}
