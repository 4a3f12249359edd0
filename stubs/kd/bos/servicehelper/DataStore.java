// Stand-in for the form platform: the in-memory store that the host fills, entity name to rows.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class DataStore {

	private static final Map<String, List<DynamicObject>> TABLES = new HashMap<>();

	public static List<DynamicObject> rows(String entityName) {
		// bd_accountbanks and am_accountbank are two forms over the same account rows
		String table = "bd_accountbanks".equals(entityName) ? "am_accountbank" : entityName;
		return TABLES.computeIfAbsent(table, k -> new ArrayList<>());
	}

	public static void add(String entityName, DynamicObject... rows) {
		rows(entityName).addAll(Arrays.asList(rows));
	}

	public static void clear() {
		TABLES.clear();
	}

	public static List<DynamicObject> find(String entityName, QFilter[] filters) {
		return rows(entityName).stream().filter(row -> Arrays.stream(filters).allMatch(f -> f.test(row)))
				.collect(Collectors.toList());
	}
}
