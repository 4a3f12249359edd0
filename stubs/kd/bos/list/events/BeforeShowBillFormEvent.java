// Stand-in for the form platform: a bill is about to be shown from the list.
package kd.bos.list.events;

import kd.bos.form.FormShowParameter;

public class BeforeShowBillFormEvent {

	private final FormShowParameter parameter;

	public BeforeShowBillFormEvent(FormShowParameter parameter) {
		this.parameter = parameter;
	}

	public FormShowParameter getParameter() {
		return parameter;
	}
}
