/*
 * Final Joda BaseDateTime subclass with no added behavior. The no-argument constructor takes the
 * current time in the default zone; the other takes an explicit instant and chronology.
 */
package unnamed;

import org.joda.time.Chronology;
import org.joda.time.ReadableDateTime;
import org.joda.time.base.BaseDateTime;

import java.io.Serializable;

public final class StandardTimeSystem extends BaseDateTime implements
		ReadableDateTime, Serializable {

	public StandardTimeSystem() {
	}

	public StandardTimeSystem(long millis, Chronology timeSystem) {
		super(millis, timeSystem);

	}

}
