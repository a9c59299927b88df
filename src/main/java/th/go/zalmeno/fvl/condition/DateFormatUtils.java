/*
 * Tells whether a string is a valid yyyy-MM-dd date by attempting DateUtils.parse and catching its
 * failure.
 */
package th.go.zalmeno.fvl.condition;

import java.text.ParseException;

import th.go.zalmeno.utils.DateUtils;

public class DateFormatUtils {
	public static boolean isValidDate(String date) {
		try {
			DateUtils.parse(date);
			return true;
		} catch (ParseException e) {
			// Null also ends here, since parse throws ParseException for it.
			return false;
		}
	}
}
