// Stand-in for the form platform: a query condition, evaluated on each stored row.
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class QFilter {

	private final String property;
	private final String cp;
	private final Object value;
	private final List<QFilter> ands = new ArrayList<>();

	public QFilter(String property, String cp, Object value) {
		this.property = property;
		this.cp = cp;
		this.value = value;
	}

	public QFilter and(QFilter filter) {
		ands.add(filter);
		return this;
	}

	public QFilter and(String property, String cp, Object value) {
		return and(new QFilter(property, cp, value));
	}

	/**
	 * Whether the row meets this condition and all joined to it. A dotted property reads through
	 * references, an entry on the path matches when any of its rows does, and a reference at the
	 * end is compared by its id.
	 */
	public boolean test(DynamicObject row) {
		List<Object> found = new ArrayList<>();
		collect(row, property.split("\\."), 0, found);
		return found.stream().anyMatch(this::compare) && ands.stream().allMatch(f -> f.test(row));
	}

	private static void collect(Object node, String[] path, int i, List<Object> found) {
		if (node instanceof DynamicObjectCollection) {
			for (DynamicObject entryRow : (DynamicObjectCollection) node) {
				collect(entryRow, path, i, found);
			}
		} else if (i == path.length) {
			found.add(node instanceof DynamicObject ? ((DynamicObject) node).getPkValue() : node);
		} else if (node instanceof DynamicObject) {
			collect(((DynamicObject) node).get(path[i]), path, i + 1, found);
		}
	}

	private boolean compare(Object found) {
		switch (cp) {
			case "=":
				return same(found, value);
			case "!=":
				return !same(found, value);
			case "in":
				Collection<?> values = value instanceof Collection ? (Collection<?>) value : Arrays.asList((Object[]) value);
				return values.stream().anyMatch(v -> same(found, v));
			default:
				throw new IllegalArgumentException("unsupported compare: " + cp);
		}
	}

	private static boolean same(Object a, Object b) {
		return String.valueOf(a).equals(String.valueOf(b));
	}
}
