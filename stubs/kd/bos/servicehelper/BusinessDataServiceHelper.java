// Stand-in for the form platform: loads rows from the in-memory store.
package kd.bos.servicehelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * Loads whole rows that match all filters from DataStore; selectProperties is ignored, unlike the
 * platform, which loads only the named properties.
 */
public class BusinessDataServiceHelper {

	public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
		return DataStore.find(entityName, filters).toArray(new DynamicObject[0]);
	}

	public static DynamicObject loadSingle(Object pk, String entityName) {
		List<DynamicObject> rows = DataStore.find(entityName, new QFilter[] { new QFilter("id", "=", pk) });
		return rows.isEmpty() ? null : rows.get(0);
	}

	public static DynamicObject loadSingleFromCache(Object pk, String entityName, String selectProperties) {
		return loadSingle(pk, entityName);
	}

	public static Map<Object, DynamicObject> loadFromCache(String entityName, String selectProperties, QFilter[] filters) {
		Map<Object, DynamicObject> rows = new LinkedHashMap<>();
		for (DynamicObject row : DataStore.find(entityName, filters)) {
			rows.put(row.getPkValue(), row);
		}
		return rows;
	}
}
