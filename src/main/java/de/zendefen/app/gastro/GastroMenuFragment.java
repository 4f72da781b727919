/*
 * Shows a gastro menu as a list inside a dialog. newInstance stores the uid under "UID" and
 * onCreate reads it back. loadData posts a LoadGastroMenuEvent with that uid on the bus and marks
 * the list as loading, and the reply arrives in onMenuLoaded, which hands the items to setItems.
 * The fragment is registered on the bus only between onResume and onPause, so a reply posted while
 * it is paused is not received.
 */
package de.zendefen.app.gastro;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;

import de.bds.bielefeldapp.R;
import de.zendefen.app.gastro.events.GastroMenuLoadedEvent;
import de.zendefen.app.gastro.events.LoadGastroMenuEvent;
import de.zendefen.app.model.events.GastroMenuItem;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;
import de.zendefen.app.ui.recycler.SimpleRecyclerFragment;

import java.util.List;

public class GastroMenuFragment extends SimpleRecyclerFragment<GastroMenuItem> {

    public static final String TAG = GastroMenuFragment.class.getSimpleName();

    private String uid;
    
    public static GastroMenuFragment newInstance(String uid) {
        GastroMenuFragment fragment = new GastroMenuFragment();

        Bundle args = new Bundle();
        // This key must match the one read in onCreate, and a fragment built without newInstance
        // has no arguments to read there.
        args.putString("UID", uid);
        fragment.setArguments(args);

        return fragment;
    }
    
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected BaseRecyclerAdapter createAdapter(List<GastroMenuItem> list) {
        return new GastroMenuListAdapter(
                getActivity(),
                getBus(),
                list
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gastro_menu_list;
    }

    @Override
    protected void loadData() {
        getBus().post(new LoadGastroMenuEvent(uid));
        setLoading(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getArguments().getString("UID");
    }

    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog's content is set, so the title is
        // removed here, where the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Subscribe
    public void onMenuLoaded(GastroMenuLoadedEvent event) {
        setItems(event.getItems());
    }

    @Override
    public void onPause() {
        // This unregister happens before super.onPause and pairs with the register in onResume.
        getBus().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBus().register(this);
        // Example: on a screen 1920 pixels tall, the dialog is 1820 pixels high and as wide as its
        // parent.
        final int height = getResources().getDisplayMetrics().heightPixels - 100;
        final Window window = getDialog().getWindow();
        window.setLayout(MATCH_PARENT, height);
    }
}
