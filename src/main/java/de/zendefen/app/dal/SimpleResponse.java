/*
 * Gson model of a reply with a success flag and a message; message is a JsonPrimitive, so it can
 * hold a string, a number or a boolean.
 */
package de.zendefen.app.dal;

import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

public class SimpleResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private JsonPrimitive message;

    public JsonPrimitive getMessage() {
        return this.message;
    }

    public boolean isSuccess() {
        return this.success;
    }

    @Override
    public String toString() {
        return super.toString() + " { success: " + this.success + ", message: " + this.message + " }";
    }
}
