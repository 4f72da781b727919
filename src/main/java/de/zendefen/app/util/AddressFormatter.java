package de.zendefen.app.util;

/**
 * Address Formatter
 *
 */
public class AddressFormatter {

    /**
     * Format Addressinformation
     * @param street Street
     * @param postalCode Postal Code
     * @param city City
     * @return Formated Address
     */
    public static String formatAddress(String street, String postalCode, String city) {
        // Blank parts are skipped along with their separator, e.g. (null, "33602", "Bielefeld")
        // gives "33602 Bielefeld".
        StringBuilder result = new StringBuilder();
        if (!StringUtils.isBlank(street)) {
            result.append(street);
            result.append(", ");
        }
        // With a street and no postal code or city, the result keeps a trailing ", ".
        if (!StringUtils.isBlank(postalCode)) {
            result.append(postalCode);
            result.append(" ");
        }
        if (!StringUtils.isBlank(city)) {
            result.append(city);
        }
        return result.toString();
    }

}
