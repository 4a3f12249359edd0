// Stand-in for the form platform: before an operation runs; the source is the operation.
package kd.bos.form.events;

import kd.bos.form.operate.FormOperate;

public class BeforeDoOperationEventArgs extends CancelEventArgs {

	private final FormOperate source;

	public BeforeDoOperationEventArgs(FormOperate source) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}
}
