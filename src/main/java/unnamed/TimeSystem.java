package unnamed;

/**
 * Abstract calendar system. It supplies numbered duration and field accessors, converts field
 * values to millisecond instants and is tied to a time zone.
 */
public abstract class TimeSystem {

	public abstract TimeDuration duration1();

	public abstract TimeDuration duration2();

	public abstract TimeDuration duration3();

	public abstract TimeDuration duration4();

	public abstract TimeDuration duration5();

	public abstract TimeDuration duration6();

	public abstract TimeDuration duration7();

	public abstract TimeDuration duration8();

	public abstract TimeDuration duration9();

	public abstract TimeDuration duration10();

	public abstract TimeDuration duration11();

	/**
	 * millisOfDay counts milliseconds from midnight, e.g. 13:30 is 48,600,000.
	 */
	public abstract long toMillis(int year, int monthOfYear, int dayOfMonth,
			int millisOfDay);

	public abstract long toMillis(InstantValue instant, long started);

	public abstract TimeDuration duration12();

	public abstract int[] getFields(PartialValue fieldValue,
			long partial, long endTime);

	/**
	 * Returns a TimeSystem for UTC; withZone does the same for any given zone.
	 */
	public abstract TimeSystem withUtc();

	public abstract long toMillis(int year, int monthOfYear, int dayOfMonth,
			int hourOfDay, int minuteOfHour, int secondOfMinute,
			int millisOfSecond);

	public abstract TimeSystem withZone(TimeZoneInfo zone);

	public abstract TimeZoneInfo getZone();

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
