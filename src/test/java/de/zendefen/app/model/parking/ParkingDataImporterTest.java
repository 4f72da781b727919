/*
 * Unit tests for the parking feed import and the parking lot search. One test parses an inline CSV
 * string and checks which rows become lots and how their fields are read. The other checks that a
 * typed umlaut matches a title.
 */
package de.zendefen.app.model.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class ParkingDataImporterTest {

    @Test
    public void readsFeedRowsIntoParkingLots() throws Exception {
        // Rows: a header; a quoted title with a date; a row with no date column; a non-numeric
        // total; an empty uid; and a row with only three columns. The result has three lots, so
        // the header, the empty-uid row and the short row each produce none.
        String csv = "marker,uid,title,total,free,status,date\n"
                + "P,PHT001,\"Parkhaus Altstadt\",450,132,FREI,2016-03-01-14.05.30\n"
                + "P,PHT003,Tiefgarage Rathaus,220,0,BESETZT\n"
                + "P,PHT009,Ohne Ort,x,5,FREI\n"
                + "P,,No uid,10,5,FREI\n"
                + "P,PHT004,too short\n";

        List<ParkingLot> lots = ParkingDataImporter.fromCSVString(csv);

        assertEquals(3, lots.size());
        ParkingLot first = lots.get(0);
        assertEquals("PHT001", first.getUid());
        assertEquals("Parkhaus Altstadt", first.getTitle());
        assertEquals(450, first.getCapacity());
        // The status column FREI maps to Open, and BESETZT (second row) maps to Closed.
        assertEquals(ParkingLot.Status.Open, first.getCalcstatus());
        assertNotNull(first.getLastUpdate());
        assertNotNull(first.getLocation());

        assertEquals(ParkingLot.Status.Closed, lots.get(1).getCalcstatus());
        // The second row has no date column, so its last update stays null rather than failing the
        // row.
        assertNull(lots.get(1).getLastUpdate());

        // an unparsable total zeroes both counts; an unknown uid has no location
        ParkingLot unknown = lots.get(2);
        assertEquals(0, unknown.getCapacity());
        assertNull(unknown.getLocation());
    }

    @Test
    public void searchFindsALotByAnUmlautAsTyped() {
        // The lowercase query containing ü must match the capitalised umlaut title.
        assertTrue(new ParkingLot("PHT002", "Parkhaus Südstadt", 300, 40, null).matches("süd"));
    }
}
