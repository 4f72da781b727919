/*
 * View holder for one row of a location list, showing title, address and distance. It keeps the
 * bound item so subclasses can act on it. The enabled flag decides whether the row reacts to taps
 * at all. The distance is shown only when the caller passes the user's location.
 */
package de.zendefen.app.poi;

import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.bds.bielefeldapp.R;
import de.zendefen.app.model.BaseLocation;
import de.zendefen.app.util.DistanceFormatter;

/**
 * Row of a location list: title, address and, once the user's location is known, the distance.
 */
public class BaseLocationViewHolder<L extends BaseLocation> extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView txtTitle;
    private final TextView txtAddress;
    private final TextView txtDistance;
    private L item;

    /**
     * highlighted sets the activated state, which the layout can style. When enabled is false no
     * listener is set, so onClick is never called.
     */
    public BaseLocationViewHolder(View v, boolean enabled, boolean highlighted) {
        super(v);
        txtTitle = v.findViewById(R.id.txtTitle);
        txtAddress = v.findViewById(R.id.txtAddress);
        txtDistance = v.findViewById(R.id.txtDistance);
        v.setActivated(highlighted);
        if (enabled) {
            v.setOnClickListener(this);
        }
    }

    /**
     * Rebinding replaces the stored item, so a recycled holder always refers to the row it
     * currently shows.
     */
    public void bind(L item, Location userLocation) {
        this.item = item;
        txtTitle.setText(item.getTitle());
        txtAddress.setText(item.getAddress());
        // A null location hides the distance view, so a recycled row does not keep a distance that
        // belongs to another item.
        if (userLocation != null) {
            txtDistance.setText(DistanceFormatter.format(item.getDistanceMeter(userLocation)));
            txtDistance.setVisibility(View.VISIBLE);
        } else {
            txtDistance.setVisibility(View.GONE);
        }
    }

    /**
     * Empty here; taps on enabled rows do nothing unless a subclass overrides this method.
     */
    @Override
    public void onClick(View v) {
    }

    public L getItem() {
        return item;
    }
}
