// Stand-in for the form platform: the rows an export has queried.
package kd.bos.form.events;

import kd.bos.dataentity.entity.DynamicObject;

public class AfterQueryOfExportEvent {

	private DynamicObject[] queryValues;

	public AfterQueryOfExportEvent(DynamicObject[] queryValues) {
		this.queryValues = queryValues;
	}

	public DynamicObject[] getQueryValues() {
		return queryValues;
	}

	public void setQueryValues(DynamicObject[] queryValues) {
		this.queryValues = queryValues;
	}
}
