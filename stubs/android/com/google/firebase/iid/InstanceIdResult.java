/*
 * Stand-in for Firebase's instance id result (Firebase is not served by any registry here).
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
