/*
 * Fills in BecomePartnerActivity's form and checks what reaches StubServer. A complete form is
 * recorded as a partner request and shows the success view. An empty field or a malformed email
 * shows its snackbar message and records nothing. open starts the server and a new activity before
 * each test.
 */
package de.zendefen.app.become_partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BecomePartnerActivityTest {
    /**
     * Its partner request list is read by count before sending, so only the requests this test
     * adds are checked.
     */
    private StubServer server;
    private BecomePartnerActivity activity;

    @Before
    public void open() {
        server = TestServer.start();
        activity = Robolectric.buildActivity(BecomePartnerActivity.class).setup().get();
    }

    /**
     * The inputs are found by id, and the ids differ from their meaning: name goes into
     * firstNameInput and phone into lastNameInput.
     */
    private void send(String company, String name, String email, String phone) {
        ((EditText) activity.findViewById(R.id.titleInput)).setText(company);
        ((EditText) activity.findViewById(R.id.firstNameInput)).setText(name);
        ((EditText) activity.findViewById(R.id.emailInput)).setText(email);
        ((EditText) activity.findViewById(R.id.lastNameInput)).setText(phone);
        ((CompoundButton) activity.findViewById(R.id.chkDataPrivacy)).setChecked(true);
        // The button must be enabled once every input is filled and privacy is accepted.
        assertTrue(activity.findViewById(R.id.btnCommit).isEnabled());
        activity.findViewById(R.id.btnCommit).performClick();
        // Runs the work posted to the main thread, so the validation result or the request is
        // under way before the checks.
        ShadowLooper.idleMainLooper();
    }

    private String snackbarText() {
        // Finds the snackbar's text by Material's id; null means no snackbar is showing.
        View snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return snackbar == null ? null : ((TextView) snackbar).getText().toString();
    }

    @Test
    public void aCompleteFormIsStoredOnTheServerAndConfirmed() {
        int before = server.partnerRequests().size();
        send("Bäckerei Korn", "Anna Korn", "anna@example.org", "0521 1234");
        View success = activity.findViewById(R.id.successView);
        // Waits until the server's reply makes the success view visible.
        TestServer.waitFor(() -> success.getVisibility() == View.VISIBLE);
        // Index before is the first request recorded after this send.
        Map<String, String> request = server.partnerRequests().get(before);
        assertEquals("Bäckerei Korn", request.get("companyname"));
        assertEquals("anna@example.org", request.get("email"));
        assertEquals("0521 1234", request.get("phone"));
    }

    @Test
    public void anEmptyFieldOrAMalformedEmailShowsItsMessageAndSendsNothing() {
        int before = server.partnerRequests().size();
        // Only the name is empty here, so the fill-in message appears; the next send then isolates
        // the email syntax error.
        send("Bäckerei Korn", "", "anna@example.org", "0521 1234");
        assertEquals(activity.getString(R.string.err_fill_in_all_fields), snackbarText());
        send("Bäckerei Korn", "Anna Korn", "anna.example.org", "0521 1234");
        assertEquals(activity.getString(R.string.err_check_email_syntax), snackbarText());
        // Neither rejected form reached the server.
        assertEquals(before, server.partnerRequests().size());
        assertFalse(activity.findViewById(R.id.successView).getVisibility() == View.VISIBLE);
    }
}
