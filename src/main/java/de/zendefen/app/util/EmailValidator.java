/*
 * Checks email syntax against Android's EMAIL_ADDRESS pattern; null is invalid.
 */
package de.zendefen.app.util;

import android.util.Patterns;

public class EmailValidator {

    public static boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
