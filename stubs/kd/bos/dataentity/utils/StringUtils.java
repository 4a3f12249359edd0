// Stand-in for the form platform: null-safe text checks.
package kd.bos.dataentity.utils;

import java.util.Objects;

public class StringUtils {

	public static boolean equals(String a, String b) {
		return Objects.equals(a, b);
	}

	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}
}
