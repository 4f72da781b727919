/*
 * Carries a device token together with the app and OS versions, which Gson writes as app_version
 * and os_version.
 */
package de.zendefen.app.model.messaging;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceToken extends MessagingIdentObject {
    @SerializedName("os_version")
    private String osVersion;
    @SerializedName("app_version")
    private String appVersion;

    /**
     * The parameters come as appVersion and then osVersion, which is the reverse of the field
     * order. Swapped arguments would silently trade the two values.
     */
    public RegisterDeviceToken(String token, String appVersion, String osVersion) {
        super(token);
        this.appVersion = appVersion;
        this.osVersion = osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
