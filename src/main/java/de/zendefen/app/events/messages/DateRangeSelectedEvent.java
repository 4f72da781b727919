/*
 * Converts two epoch-millisecond values to Date once, at construction. The getters return those
 * same mutable Date objects, so a change by one subscriber is seen by all.
 */
package de.zendefen.app.events.messages;

import java.util.Date;

public class DateRangeSelectedEvent {
    private final Date from;
    private final Date to;

    public DateRangeSelectedEvent(
            final long from,
            final long to) {
        this.from = new Date(from);
        this.to = new Date(to);
    }

    public Date getFrom() {
        return from;
    }

    public Date getTo() {
        return to;
    }
}
