/*
 * Robolectric tests for the imprint screen. The shared stub server is started once per class. Each
 * test builds the screen from an intent and waits until its long text contains a phrase. It then
 * checks the version line, which is shown for the plain imprint and hidden when the data privacy
 * extra is set.
 */
package de.zendefen.app.imprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ImprintActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Builds the screen through its whole start-up lifecycle. It then polls until the long text
     * holds the expected phrase, because that text is filled in after setup returns. It returns
     * the version view so each test can check it against the text it waited for.
     */
    private TextView open(Intent intent, String expected) {
        ImprintActivity activity = Robolectric.buildActivity(ImprintActivity.class, intent).setup().get();
        TextView text = activity.findViewById(R.id.txtLongText);
        TestServer.waitFor(() -> text.getText().toString().contains(expected));
        return activity.findViewById(R.id.txtVersion);
    }

    @Test
    public void showsTheImprintWithTheVersionLine() {
        TextView version = open(new Intent(RuntimeEnvironment.getApplication(), ImprintActivity.class), "Rathausplatz 1");
        assertEquals(View.VISIBLE, version.getVisibility());
        // The actual text is passed as the assertion message, so a failing prefix check shows what
        // was really displayed.
        assertTrue(version.getText().toString(), version.getText().toString().startsWith("Version: 1.0 B.1"));
    }

    @Test
    public void theDataPrivacyExtraShowsTheDataPrivacyText() {
        // The key is read through the Kotlin companion object's generated getter. The value true
        // selects the data privacy text instead of the imprint.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImprintActivity.class)
                .putExtra(ImprintActivity.Companion.getARG_KEY(), true);
        TextView version = open(intent, "Push-Token");
        // The version line is not only emptied but removed from the layout when the data privacy
        // text is shown.
        assertEquals(View.GONE, version.getVisibility());
        // the rights are an ordered list
        String text = ((TextView) version.getRootView().findViewById(R.id.txtLongText)).getText().toString();
        assertTrue(text, text.contains("1. Auskunft\n2. Löschung"));
    }
}
