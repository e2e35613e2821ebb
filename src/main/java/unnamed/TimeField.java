/*
 * Abstract contract for a single date-time field: converting between a millisecond instant and the
 * field's value, producing locale text, doing arithmetic, rounding and parsing. Every member is
 * abstract, so each subclass defines all behavior, including value ranges and leniency. The method
 * set follows Joda's DateTimeField, whose types it uses, but the class neither extends nor
 * implements a Joda type, so it cannot be passed where Joda expects a DateTimeField.
 */
package unnamed;

import org.joda.time.DateTimeFieldType;
import org.joda.time.DurationField;
import org.joda.time.ReadablePartial;

import java.util.Locale;

public abstract class TimeField {

	public TimeField() {
	}

	public abstract DateTimeFieldType getType();

	public abstract DurationField getDurationField();

	public abstract DurationField getRangeDurationField();

	public abstract boolean isLenient();

	public abstract String getName();

	/**
	 * Text methods come in three overloads, by instant, partial and raw value; a subclass
	 * implements each one separately.
	 */
	public abstract String getAsShortText(long instantMillis, Locale locale);

	public abstract String getAsShortText(ReadablePartial partial, Locale locale);

	public abstract String getAsShortText(int fieldValue, Locale locale);

	public abstract String getAsText(long instantMillis, Locale locale);

	public abstract String getAsText(ReadablePartial partial, Locale locale);

	public abstract String getAsText(int fieldValue, Locale locale);

	public abstract int getMaximumTextLength(Locale locale);

	/**
	 * The int and long overloads of add are separate abstract methods, so a subclass must
	 * implement both.
	 */
	public abstract long add(long instantMillis, int value);

	public abstract long add(long instantMillis, long value);

	/**
	 * getDifference further down is a distinct int-returning method; nothing here links it to this
	 * long form.
	 */
	public abstract long getDifferenceAsLong(long minuendInstant,
			long subtrahendInstant);

	public abstract long set(long instantMillis, int value);

	public abstract int get(long instantMillis);

	public abstract boolean hasValue(long instant);

	public abstract long roundFloor(long instant);

	public abstract long roundCeiling(long instant);

	public abstract long roundHalfFloor(long instant);

	public abstract long roundHalfCeiling(long instant);

	public abstract long roundUp(long instant);

	public abstract int getMinimumValue();

	public abstract long getRemainder(long instant);

	public abstract int getLeapAmount(long instant);

	public abstract int getDifference(long minuendInstant,
			long subtrahendInstant);

	public abstract DurationField getLeapDurationField();

	public abstract long parse(long startInstant, String textValue, Locale locale);

	public abstract int getMaximumValue();
}
