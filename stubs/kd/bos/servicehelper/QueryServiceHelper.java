// Stand-in for the form platform: queries plain rows of the selected fields from the in-memory store.
package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

	public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
		DynamicObjectCollection result = new DynamicObjectCollection();
		for (DynamicObject row : DataStore.find(entityName, filters)) {
			DynamicObject plain = new DynamicObject();
			for (String field : selectFields.split(",")) {
				plain.set(field.trim(), row.get(field.trim()));
			}
			result.add(plain);
		}
		return result;
	}

	public static boolean exists(String entityName, QFilter[] filters) {
		return !DataStore.find(entityName, filters).isEmpty();
	}
}
