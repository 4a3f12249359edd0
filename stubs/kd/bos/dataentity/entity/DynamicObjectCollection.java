// Stand-in for the form platform: the rows of an entry, each new row carrying the entry's columns.
package kd.bos.dataentity.entity;

import java.util.ArrayList;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {

	private final String[] columns;

	public DynamicObjectCollection(String... columns) {
		this.columns = columns;
	}

	public DynamicObject addNew() {
		DynamicObject row = new DynamicObject();
		for (String column : columns) {
			row.set(column, null);
		}
		add(row);
		return row;
	}
}
