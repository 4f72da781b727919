/*
 * Turns a string into the lowercase hex text of the SHA-256 digest of its UTF-8 bytes. Any
 * exception, checked or not, escapes unchanged through sneakyThrow.
 */
package de.zendefen.app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Hasher Singleton
 *
 */
public final class Hasher {
    public static final Hasher INSTANCE = new Hasher();

    private Hasher() {
    }

    public final String sha256Hex(String input) {
        try {
            byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] digest = messageDigest.digest(bytes);
            String accumulator = "";

            // The digest has 32 bytes, so the result has 64 hex characters. With a byte argument,
            // %02x prints the unsigned value, so -1 becomes "ff" and 10 becomes "0a".
            for (int i = 0, length = digest.length; i < length; ++i) {
                String hex = String.format("%02x", digest[i]);
                accumulator = accumulator + hex;
            }

            return accumulator;
        } catch (Throwable thrown) {
            // The explicit type argument makes T a RuntimeException for the compiler, so the
            // checked NoSuchAlgorithmException needs no throws clause. The throw keyword satisfies
            // the return path.
            throw Hasher.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
