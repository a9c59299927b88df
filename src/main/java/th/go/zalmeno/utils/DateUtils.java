package th.go.zalmeno.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	private static final long DAY = 24L * 60 * 60 * 1000;

	// the data sets' dates are yyyy-MM-dd; a date that does not exist (2010-13-01) is refused
	public static Date parse(String date) throws ParseException {
		if (date == null)
			throw new ParseException("no date", 0);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		return format.parse(date);
	}

	// whole days from date2 to date; rounded, so that a daylight saving hour does not cut a day
	public static BigDecimal calculateDifference(Date date, Date date2) {
		return new BigDecimal(Math.round((date.getTime() - date2.getTime()) / (double) DAY));
	}
}
