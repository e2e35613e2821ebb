/*
 * Abstract contract for a calendar system. It provides accessors for duration and date-time
 * fields, converts calendar values to milliseconds, splits a period into field values and gives
 * variants for another time zone. All members are abstract: twelve numbered DurationField
 * accessors and twenty-three numbered TimeField accessors, whose meaning each subclass sets.
 * withUtc and withZone return this abstract type rather than a Joda Chronology, so results stay
 * within these classes.
 */
package unnamed;

import org.joda.time.DateTimeZone;
import org.joda.time.DurationField;
import org.joda.time.ReadablePartial;
import org.joda.time.ReadablePeriod;

public abstract class TimeSystem {

	public abstract DurationField duration1();

	public abstract DurationField duration2();

	public abstract DurationField duration3();

	public abstract DurationField duration4();

	public abstract DurationField duration5();

	public abstract DurationField duration6();

	public abstract DurationField duration7();

	public abstract DurationField duration8();

	public abstract DurationField duration9();

	public abstract DurationField duration10();

	public abstract DurationField duration11();

	/**
	 * There are two calendar-value overloads of toMillis: this one takes the time as milliseconds
	 * of the day, the one below takes separate hour, minute, second and millisecond values.
	 */
	public abstract long toMillis(int year, int monthOfYear, int dayOfMonth,
			int millisOfDay);

	public abstract long toMillis(ReadablePartial instant, long started);

	public abstract DurationField duration12();

	/**
	 * The field values come back as an int array whose length and order are left to the
	 * implementation.
	 */
	public abstract int[] getFields(ReadablePeriod fieldValue,
			long partial, long endTime);

	public abstract TimeSystem withUtc();

	public abstract long toMillis(int year, int monthOfYear, int dayOfMonth,
			int hourOfDay, int minuteOfHour, int secondOfMinute,
			int millisOfSecond);

	public abstract TimeSystem withZone(DateTimeZone zone);

	public abstract DateTimeZone getZone();

	public abstract TimeField field1();

	public abstract TimeField field2();

	public abstract TimeField field3();

	public abstract TimeField field4();

	public abstract TimeField field5();

	public abstract TimeField field6();

	public abstract TimeField field7();

	public abstract TimeField field8();

	public abstract TimeField field9();

	public abstract TimeField field10();

	public abstract TimeField field11();

	public abstract TimeField field12();

	public abstract TimeField field13();

	public abstract TimeField field14();

	public abstract TimeField field15();

	public abstract TimeField field16();

	public abstract TimeField field17();

	public abstract TimeField field18();

	public abstract TimeField field19();

	public abstract TimeField field20();

	public abstract TimeField field21();

	public abstract TimeField field22();

	public abstract TimeField field23();

}
