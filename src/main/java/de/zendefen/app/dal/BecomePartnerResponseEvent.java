package de.zendefen.app.dal;

public class BecomePartnerResponeEvent {
    private SimpleResponse response;

    public BecomePartnerResponeEvent(SimpleResponse response) {
        this.response = response;
    }

    public SimpleResponse getResponse() {
        return response;
    }

    public boolean isSuccess(){
        // A null response counts as failure.
        return response != null && response.isSuccess();
    }
}
