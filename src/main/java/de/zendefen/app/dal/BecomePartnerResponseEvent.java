/*
 * Carries the SimpleResponse of the become-partner request; isSuccess treats a null response as a
 * failure.
 */
package de.zendefen.app.dal;

public class BecomePartnerResponseEvent {
    private SimpleResponse response;

    public BecomePartnerResponseEvent(SimpleResponse response) {
        this.response = response;
    }

    public SimpleResponse getResponse() {
        return response;
    }

    public boolean isSuccess(){
        return response != null && response.isSuccess();
    }
}
