/*
 * Fills the menu row holder's four text fields from the row's root view and nulls them again on
 * unbind. Lookups fail when a required id is absent. A second unbind throws, because the first one
 * clears the target.
 */
package de.zendefen.app.gastro;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;

public class GastroMenuListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GastroMenuListAdapter.ViewHolder target;

    public GastroMenuListAdapter$ViewHolder_ViewBinding(GastroMenuListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        GastroMenuListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so a repeated unbind reaches the null check above.
            this.target = null;

            target.txtTitle = null;
            target.txtDate = null;
            target.txtDescription = null;
            target.txtPrice = null;
        }
    }
}
