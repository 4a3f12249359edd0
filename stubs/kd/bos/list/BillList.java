// Stand-in for the form platform: the list control, its selection and how often it was refreshed.
package kd.bos.list;

import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;

public class BillList {

	private final ListSelectedRowCollection selectedRows = new ListSelectedRowCollection();
	private int refreshCount;

	/** Host side: the user selects these rows, the first one current. */
	public void select(Object... primaryKeyValues) {
		selectedRows.clear();
		for (Object primaryKeyValue : primaryKeyValues) {
			selectedRows.add(new ListSelectedRow(primaryKeyValue));
		}
	}

	public ListSelectedRowCollection getSelectedRows() {
		return selectedRows;
	}

	public ListSelectedRow getCurrentSelectedRowInfo() {
		return selectedRows.isEmpty() ? null : selectedRows.get(0);
	}

	public void refreshData() {
		refreshCount++;
	}

	public int getRefreshCount() {
		return refreshCount;
	}
}
