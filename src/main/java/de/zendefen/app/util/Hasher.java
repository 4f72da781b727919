package de.zendefen.app.util;

import java.security.MessageDigest;
import java.util.Arrays;

import kotlin.text.Charsets;

/**
 * Hasher Singleton
 *
 */
public final class Hasher {
    public static final Hasher INSTANCE = new Hasher();

    private Hasher() {
    }

    /**
     * Returns 64 lowercase hex characters, two for each of the 32 digest bytes.
     */
    public final String sha256Hex(String input) {
        try {
            byte[] bytes = input.getBytes(Charsets.UTF_8);
            MessageDigest mda = MessageDigest.getInstance("SHA-256");
            byte[] digest = mda.digest(bytes);
            String accumulator = "";

            for (int i = 0, length = digest.length; i < length; ++i) {
                Object[] formatArgs = new Object[]{digest[i]};
                // %02x on a byte prints two hex digits, e.g. -1 becomes "ff".
                String hex = String.format("%02x", Arrays.copyOf(formatArgs, formatArgs.length));
                accumulator = accumulator + hex;
            }

            return accumulator;
        } catch (Throwable thrown) {
            // Checked exceptions such as NoSuchAlgorithmException escape without being declared.
            throw Hasher.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
