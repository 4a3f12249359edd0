/*
 * Formats a date by a SimpleDateFormat pattern, building a new formatter on each call.
 */
package kd.tmc.fbp.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String formatString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
