/*
 * Checks emptiness by type: text, collections and maps. Any other non-null object, such as 0 or an
 * empty array, counts as present.
 */
package kd.tmc.fbp.common.util;

import java.util.Collection;
import java.util.Map;

public class EmptyUtil {

	/**
	 * Null, empty text, an empty collection or an empty map.
	 */
	public static boolean isEmpty(Object value) {
		if (value instanceof CharSequence) {
			return ((CharSequence) value).length() == 0;
		}
		if (value instanceof Collection) {
			return ((Collection<?>) value).isEmpty();
		}
		if (value instanceof Map) {
			return ((Map<?, ?>) value).isEmpty();
		}
		// null fails every instanceof above, so it falls through to here and counts as empty.
		return value == null;
	}

	public static boolean isNoEmpty(Object value) {
		return !isEmpty(value);
	}
}
