package net.velroto.core.utils;

import java.util.Date;
import java.util.TimeZone;

/**
 * Date helpers for values sent to the database.
 */
public class DateUtils {

	/**
	 * The offset of this machine's time zone from UTC at the given moment, as text such as
	 * "+10:00" or "-03:30".
	 */
	public static String getTimeZoneOffset(Date date) {
		int minutes = TimeZone.getDefault().getOffset(date.getTime()) / 60000;
		return String.format("%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
	}
}
