/*
 * Parses parking-lot CSV text into ParkingLot objects, one per usable data row after a skipped
 * header line. Each row is split by tokenize and checked for a minimum field count and a non-empty
 * uid. Numbers fall back to zero when they fail to parse. Each lot then gets its status and a
 * location looked up by uid from ParkingLotStaticData. Rows that fail a check are dropped quietly,
 * so the returned list may be shorter than the input or empty.
 */
package de.zendefen.app.model.parking;

import de.zendefen.app.util.StringUtils;

import java.io.BufferedReader;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class ParkingDataImporter {
    public static List<ParkingLot> fromCSVString(String content) throws Exception {
        ArrayList<ParkingLot> parkingLots = new ArrayList<>();
        BufferedReader reader = null;
        // The pattern joins date and time with dashes and uses dots between hours, minutes and
        // seconds; a new formatter per call avoids sharing SimpleDateFormat, which is not
        // thread-safe.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");

        try {
            reader = new BufferedReader(new StringReader(content));
            String line;
            // Discards the first line as a header; with empty content it returns null and the loop
            // never runs.
            reader.readLine();
            while ((line = reader.readLine()) != null) {
                String[] tokens = tokenize(line);
                // Rows need uid, title, total, free and status at indexes 1 to 5; String.split
                // drops trailing empty fields, so a row ending in blanks can fall under this limit
                // and be skipped.
                if(tokens.length < 6) {
                    continue;
                }

                String uid = tokens[1];
                if(StringUtils.isEmpty(uid)) {
                    continue;
                }
                String title = tokens[2];

                int free;
                int total;

                // A bad total zeroes both counts, while a bad free value zeroes only free and
                // keeps the parsed total.
                try{
                    total = Integer.valueOf(tokens[3]);
                    try{
                        free = Integer.valueOf(tokens[4]);
                    }catch (NumberFormatException e){
                        free = 0;
                    }
                }catch (NumberFormatException e){
                    total = 0;
                    free = 0;
                }

                ParkingLot.Status status = ParkingLot.Status.Companion.byName(tokens[5]);
                Date date = null;
                // The date column is optional, so a six-field row yields a lot with a null date.
                if (tokens.length > 6) {
                    try {
                        date = dateFormat.parse(tokens[6]);
                    } catch(ParseException e){
                        // an unparsable date leaves the date unset
                    }
                }
                ParkingLot parkingLot = new ParkingLot(uid, title, total, free, date);
                parkingLot.setRealStatus(status);
                // Unknown uids get a null location from the static table.
                parkingLot.setLocation(ParkingLotStaticData.locationFor(parkingLot.getUid()));

                parkingLots.add(parkingLot);
            }
        } finally {
            IOUtils.closeQuietly(reader);
        }
        return parkingLots;
    }

    private static String[] tokenize (String line) {
        // Splitting happens before quotes are removed, so every comma separates fields, even one
        // inside quotes.
        String[] split = line.split(",");

        for(int i=0; i<split.length; i++){
            split[i] = split[i].replace("\"", "");
        }

        return split;
    }
}
