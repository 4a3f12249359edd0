// Stand-in for the form platform: a data row, its properties by name; a dotted name reads through a reference.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicObject {

	private final Map<String, Object> values = new LinkedHashMap<>();

	/** Host side: a row from name/value pairs. */
	public DynamicObject(Object... nameValues) {
		// Rows here take any name/value pairs as properties, with no entity type behind them;
		// platform rows take their properties from the entity type they are created with.
		for (int i = 0; i < nameValues.length; i += 2) {
			values.put((String) nameValues[i], nameValues[i + 1]);
		}
	}

	public Object get(String name) {
		int dot = name.indexOf('.');
		if (dot < 0) {
			return values.get(name);
		}
		DynamicObject ref = getDynamicObject(name.substring(0, dot));
		return ref == null ? null : ref.get(name.substring(dot + 1));
	}

	public void set(String name, Object value) {
		values.put(name, value);
	}

	public String getString(String name) {
		Object value = get(name);
		return value == null ? null : value.toString();
	}

	public long getLong(String name) {
		Object value = get(name);
		return value == null ? 0L : ((Number) value).longValue();
	}

	public boolean getBoolean(String name) {
		return Boolean.TRUE.equals(get(name));
	}

	public DynamicObject getDynamicObject(String name) {
		return (DynamicObject) get(name);
	}

	public DynamicObjectCollection getDynamicObjectCollection(String name) {
		return (DynamicObjectCollection) get(name);
	}

	public Object getPkValue() {
		return get("id");
	}

	public boolean containsProperty(String name) {
		return values.containsKey(name);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
