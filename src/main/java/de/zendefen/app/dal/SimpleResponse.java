package de.zendefen.app.dal;

import c.a.d.q;
import c.a.d.x.c_2;

public class SimpleResponse {

    /**
     * The key names must match the JSON field names; a missing "success" leaves the value false.
     */
    @c_2("success")
    private boolean success;

    @c_2("message")
    private q message;

    public q getMessage() {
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
