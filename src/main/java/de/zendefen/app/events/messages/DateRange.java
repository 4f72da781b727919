/*
 * Holds a start and end as Joda DateTime values, which are immutable, so one instance can be
 * shared freely.
 */
package de.zendefen.app.events.messages;

import org.joda.time.DateTime;

public class DateRange {
    private final DateTime start;
    private final DateTime end;

    public DateRange(final DateTime start, final DateTime end) {
        this.start = start;
        this.end = end;
    }

    public DateTime getStart() {
        return start;
    }

    public DateTime getEnd() {
        return end;
    }
}
