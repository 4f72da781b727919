package de.zendefen.app.dal;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null if the platform has
 * no MD5.
 */
public class MD5Helper {
    public static String getMD5(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            // getBytes uses the platform default charset, so the same non-ASCII text can hash
            // differently on different devices.
            digest.update(in.getBytes());
            byte[] hash = digest.digest();
            // Signum 1 keeps the number non-negative, so toString(16) never emits a minus sign.
            BigInteger number = new BigInteger(1, hash);
            StringBuilder sb = new StringBuilder(number.toString(16));
            // left-pad with zeros to 32 hex digits
            while (sb.length() < 32) {
                sb.insert(0, "0");
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
