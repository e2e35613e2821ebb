/*
 * Holds shared date and coordinate formatters and turns a distance in metres into a short display
 * string.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class FormatUtils {

	public static final DateFormat timeFormat = new SimpleDateFormat("HH:mm");

	public static final DateFormat dayMonthFormat = new SimpleDateFormat("dd-MM");

	public static final DateFormat dateFormatDMY = new SimpleDateFormat(
			"dd-MM-yyyy");

	public static final DateFormat isoDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	public static final DateFormat dateFormatSlash = new SimpleDateFormat(
			"dd/MM/yyyy");

	public static final DateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * Locale.US symbols keep the decimal point a '.', and the pattern prints a sign and at least
	 * two integer digits; 48.8566 gives "+48.8566" and -3.5 gives "-03.5000".
	 */
	public static final DecimalFormat latitudeFormat = new DecimalFormat("+00.0000;-00.0000", new DecimalFormatSymbols(Locale.US));

	public static final DecimalFormat longitudeFormat = new DecimalFormat("+000.0000;-000.0000", new DecimalFormatSymbols(Locale.US));

	public static String formatDistance(double distance) {

		// At 20 km or more, whole kilometres are shown; 25000 gives "25 km".
		if (distance >= 20000)
			return String.format("%1.0f km", distance / 1000);

		// From 1 km up to 20 km, one decimal is shown; 1234 gives "1.2 km". String.format uses the
		// default locale, so the decimal separator can differ.
		if (distance >= 1000)
			return String.format("%1.1f km", distance / 1000);

		// Below 1 km, the distance is rounded to the nearest 10 m; 847 gives round(84.7) = 85,
		// times 10, so "850 m".
		return String.format("%1.0f m", (double) (Math.round(distance / 10) * 10));
	}

}
