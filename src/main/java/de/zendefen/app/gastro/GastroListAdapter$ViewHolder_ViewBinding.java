/*
 * Binds each view field of the gastro list row holder by looking up its id in the row's root view,
 * and nulls those fields again on unbind. Each lookup uses ButterKnife's required-view helpers,
 * which throw when the id is absent from the inflated layout. The quoted field name is used in
 * that error message. The constructor must run first. unbind clears the stored target before
 * anything else, so a second unbind call throws IllegalStateException.
 */
package de.zendefen.app.gastro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bds.bielefeldapp.R;

public final class GastroListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It becomes null after the first unbind, and that null is how
     * a repeated unbind is detected.
     */
    private GastroListAdapter.ViewHolder target;

    public GastroListAdapter$ViewHolder_ViewBinding(GastroListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        // The menu button field is paired with the txtMittagstisch id, not an id matching its own
        // name, so renaming either side must keep this pairing.
        target.btnGastroMenu = Utils.findRequiredView(source, R.id.txtMittagstisch, "field 'btnGastroMenu'");
        target.clickArea = Utils.findRequiredView(source, R.id.clickArea, "field 'clickArea'");
        target.btnBusinessHours = Utils.findRequiredViewAsType(source, R.id.btnBusinessHours, "field 'btnBusinessHours'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.imageProgress = Utils.findRequiredView(source, R.id.imageProgress, "field 'imageProgress'");
        // The card-payment field is likewise paired with the service_kartenzahlung id.
        target.serviceCard = Utils.findRequiredView(source, R.id.service_kartenzahlung, "field 'serviceCard'");
        target.serviceBarrierefrei = Utils.findRequiredView(source, R.id.service_barrierefrei, "field 'serviceBarrierefrei'");
        target.serviceHaustiere = Utils.findRequiredView(source, R.id.service_haustiere, "field 'serviceHaustiere'");
        target.serviceKinder = Utils.findRequiredView(source, R.id.service_kinder, "field 'serviceKinder'");
        target.serviceLiefer = Utils.findRequiredView(source, R.id.service_liefer, "field 'serviceLiefer'");
        target.serviceMitnahme = Utils.findRequiredView(source, R.id.service_mitnahme, "field 'serviceMitnahme'");
        target.serviceVegan = Utils.findRequiredView(source, R.id.service_vegan, "field 'serviceVegan'");
        target.serviceVegetarisch = Utils.findRequiredView(source, R.id.service_vegetarisch, "field 'serviceVegetarisch'");
        target.serviceWlan = Utils.findRequiredView(source, R.id.service_wlan, "field 'serviceWlan'");
    }

    @Override
    public void unbind() {
        GastroListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields are reset so that any later unbind hits the null check
            // above.
            this.target = null;

            target.txtTitle = null;
            target.btnGastroMenu = null;
            target.clickArea = null;
            target.btnBusinessHours = null;
            target.imageView = null;
            target.imageProgress = null;
            target.serviceCard = null;
            target.serviceBarrierefrei = null;
            target.serviceHaustiere = null;
            target.serviceKinder = null;
            target.serviceLiefer = null;
            target.serviceMitnahme = null;
            target.serviceVegan = null;
            target.serviceVegetarisch = null;
            target.serviceWlan = null;
        }
    }
}
