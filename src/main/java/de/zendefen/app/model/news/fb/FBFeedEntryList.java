/*
 * Holds only valid feed entries and groups them by the calendar year of their creation, newest
 * year first.
 */
package de.zendefen.app.model.news.fb;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeMap;

public class FBFeedEntryList {

    private List<FBFeedEntry> entries;

    public FBFeedEntryList () {
        this.entries = new ArrayList<> ();
    }

    public TreeMap<Integer,List<FBFeedEntry>> createMapByYear() {
        // The reverse comparator puts the newest year first. Each year's list keeps the order of
        // the entries. Example: years Y1, Y2, Y1 with Y1 < Y2 give keys Y2 then Y1, and the Y1
        // list holds two entries.
        TreeMap<Integer,List<FBFeedEntry>> result = new TreeMap<> (Collections.reverseOrder());
        Integer year;
        // Uses the device's default time zone, so a post close to New Year may be counted in
        // either year.
        GregorianCalendar calendar = new GregorianCalendar();
        for (FBFeedEntry feedEntry : this.entries) {
            calendar.setTime( feedEntry.getCreatedTime() );
            year = calendar.get(Calendar.YEAR);
            if (!result.containsKey( year )) {
                result.put( year, new ArrayList<FBFeedEntry>() );
            }
            result.get( year ).add( feedEntry );
        }
        return result;
    }

    private void filterNullElements() {

    }

    /**
     * Returns the stored list itself. Adding through it skips the isValid filter.
     */
    public List<FBFeedEntry> getEntries () {
        return this.entries;
    }

    /**
     * Replaces the list with a new one that holds only entries passing isValid. This guarantees
     * the creation time that createMapByYear needs.
     */
    public void setEntries(List<FBFeedEntry> payload) {
        this.entries = new ArrayList<> ();
        for ( FBFeedEntry entry : payload ) {
            if (entry.isValid()) {
                this.entries.add( entry );
            }
        }
    }
}
