package de.zendefen.app.poi;

import static de.zendefen.app.gastro.GastroActivityTest.click;
import static de.zendefen.app.gastro.GastroActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.bds.bielefeldapp.R;
import de.zendefen.app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class POIActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void listShowsPoisACategoryNarrowsItAndATapShowsDetails() {
        POIActivity activity = Robolectric.buildActivity(POIActivity.class).setup().get();
        RecyclerView list = activity.findViewById(android.R.id.list);
        TestServer.waitFor(() -> find(list, "Alte Burg") != null && find(list, "Stadtmuseum") != null);

        click(activity.findViewById(R.id.categoryList), "Sehenswürdigkeiten");
        TestServer.waitFor(() -> find(list, "Stadtmuseum") == null);
        click(list, "Bürgerpark");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(POIDetailsActivity.class.getName(), intent.getComponent().getClassName());
        POIDetailsActivity details = Robolectric.buildActivity(POIDetailsActivity.class, intent).setup().get();
        View root = details.findViewById(R.id.root);
        TestServer.waitFor(() -> find(root, "Bürgerpark") != null);
    }
}
