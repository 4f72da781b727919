/*
 * Binds the views of an LPDetailsActivity layout to the activity's fields, and clears those fields
 * again in unbind. The constructor and unbind must touch the same set of fields, so a new bound
 * view needs a lookup in one and a null assignment in the other.
 */
package de.zendefen.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.bds.bielefeldapp.R;

public class LPDetailsActivity_ViewBinding implements Unbinder {
    private LPDetailsActivity target;

    public LPDetailsActivity_ViewBinding(LPDetailsActivity target, View source) {
        this.target = target;

        // Required lookups fail here if the layout lacks the id, and the quoted description names
        // the field in that error.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.attributesContainer = Utils.findRequiredViewAsType(source, R.id.attributesContainer, "field 'attributesContainer'", ViewGroup.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        // Optional lookup: layouts without a collapsing toolbar bind null.
        target.toolbarLayout = Utils.findOptionalViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.imagePager = Utils.findRequiredViewAsType(source, R.id.imagePager, "field 'imagePager'", ViewPager2.class);
        target.thumbsList = Utils.findRequiredViewAsType(source, R.id.thumbsList, "field 'thumbsList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before the views, so a second
        // unbind hits the null check and throws.
        LPDetailsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to views of a layout that is being
        // torn down.
        target.root = null;
        target.progressBar = null;
        target.attributesContainer = null;
        target.appBar = null;
        target.toolbarLayout = null;
        target.imagePager = null;
        target.thumbsList = null;
    }
}
