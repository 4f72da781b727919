/*
 * Fixed lookup table from parking-lot uid to coordinates plus street and city lines, built once in
 * a static initializer when the class loads. ParkingDataImporter calls locationFor to attach these
 * locations to lots parsed from CSV. Writes happen only during that initializer, and afterwards
 * the map is only read.
 */
package de.zendefen.app.model.parking;

import java.util.HashMap;
import java.util.Map;

public class ParkingLotStaticData {
    /**
     * Keyed by lot uid; a later put with the same uid would replace the earlier entry.
     */
    private static Map<String, ParkingLotLocation> locationMap = new HashMap<>();

    static {
        // These first two entries call put directly, with the same effect as addLocation.
        locationMap.put("PHT001", new ParkingLotLocation(52.02468689999999,8.539302099999986, "Friedrich-Ebert-Straße 17", "33602 Bielefeld"));
        locationMap.put("PHT002", new ParkingLotLocation(52.0304248,8.532625000000053, "Joseph-Massolle-Straße 1", "33613 Bielefeld"));
        addLocation("PHT003", 52.0217702,8.529230900000016, "Ritterstraße 5", "33602 Bielefeld");
        addLocation("PHT004", 52.0270679,8.53350409999996, "Feilenstraße 5", "33602 Bielefeld");
        addLocation("PHT005", 52.02455989999999,8.53440169999999, "Herforder Str. 9", "33602 Bielefeld");
        addLocation("PHT006", 52.0266083,8.533461699999975, "Zimmerstraße 10", "33602 Bielefeld");
        addLocation("PHT007", 52.0220579,8.532938000000058, "Renteistraße 6", "33602 Bielefeld");
        addLocation("PHT008", 52.0239433,8.529323500000032, "Elsa-Brändström-Straße 6-8", "33602 Bielefeld");
        addLocation("PHT010", 52.02979999999999,8.53615000000002, "Nahariyastraße 1", "33602 Bielefeld");
        addLocation("PHT011", 52.02209999999999,8.536191899999949, "Körnerstraße ggü. 7", " 33602 Bielefeld");
        addLocation("PHT012", 52.0278491,8.52872160000004, "Jöllenbecker Str. 21", "33613 Bielefeld");
        addLocation("PHT013", 52.0190664,8.52987619999999, "Waldhof 19", "33602 Bielefeld");
        addLocation("PHT014", 52.024525,8.528387, "Elsa-Brändström-Straße 15-19", "33602 Bielefeld");
        addLocation("PHT015", 52.0181341,8.53544510000006, "Hermannstraße 14", "33602 Bielefeld");
        addLocation("PHT016", 52.02553,8.5308, "Friedenstraße 20", "33602 Bielefeld");
        addLocation("PHT017", 52.02038899999999,8.536483999999973, "Brunnenstraße 8", "33602 Bielefeld");
        addLocation("PHT018", 52.0266609,8.53785270000003, "Kavalleriestraße 17", "33602 Bielefeld");
        addLocation("PHT019", 52.0189999,8.530960700000037, "Am Bach 20", "33602 Bielefeld");
        addLocation("PHT020", 52.03151099999999,8.53742920000002, "Herforder Str. 267", "33609 Bielefeld");
        addLocation("PHT021", 52.02323,8.52783999999997, "Am Zwinger 14", "33602 Bielefeld");
        addLocation("PHT022", 52.0270141,8.527552900000046, "Große-Kurfürsten-Straße 75", "33615 Bielefeld");
    }

    /**
     * Private and called only from the static block, so the map is never changed after class
     * loading.
     */
    private static void addLocation(String uid, double lat, double lon, String street, String city) {
        locationMap.put(uid, new ParkingLotLocation(lat, lon, street, city));
    }

    /**
     * Returns null for any uid without an entry, including a null uid.
     */
    public static ParkingLotLocation locationFor(String uid) {
        return locationMap.get(uid);
    }
}
