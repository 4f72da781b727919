/*
 * Shows parking lots in a RecyclerView, one row per lot, with capacity, free spaces, street
 * address, a navigation button and, when a device location is set, the distance to the lot. The
 * adapter inflates rows and hands each holder its lot plus the adapter's current location; the
 * holder fills every view on each bind. Row tinting reads the static ParkingColors values that the
 * adapter constructor sets, so an adapter must exist before any row is bound.
 */
package de.zendefen.app.parking;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.model.parking.ParkingLot;
import de.zendefen.app.model.parking.ParkingLotLocation;
import de.zendefen.app.navigation.NavigationHelper;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;
import de.zendefen.app.util.DistanceFormatter;

import java.util.List;

public final class ParkingLotAdapter extends BaseRecyclerAdapter<ParkingLotAdapter.ParkingLotViewHolder, ParkingLot> {
    private Location location;

    public ParkingLotAdapter(Context ctx, Bus eventBus, List<ParkingLot> items) {
        super(ctx, eventBus, items);

        // Resolves the colors once per adapter and stores them statically, so the static view
        // holder class can read them without a Context.
        ParkingColors.setDenyColor(ctx.getResources().getColor(R.color.deny_red));
        ParkingColors.setAcceptColor(ctx.getResources().getColor(R.color.accept_green));
    }

    /**
     * A new location reaches rows only when they are bound again, since it is read in
     * onBindViewHolder.
     */
    public final void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public void onBindViewHolder(ParkingLotViewHolder holder, int position) {
        holder.bind(this.getItems().get(position), this.location);
    }

    @Override
    public ParkingLotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent; RecyclerView attaches the row itself.
        View inflate = this.getLayoutInflater().inflate(R.layout.parkinglot_listitem, parent, false);
        return new ParkingLotViewHolder(inflate);
    }

    public static final class ParkingLotViewHolder extends RecyclerView.ViewHolder {
        private ParkingLot parkingLot;

        public ParkingLotViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind(ParkingLot parkingLot, Location location) {
            // Kept in a field so the click listener reads the lot this holder shows at click time,
            // even after the holder is recycled for another row.
            this.parkingLot = parkingLot;
            TextView txtTitle = this.itemView.findViewById(R.id.txtTitle);

            txtTitle.setText(this.parkingLot.getTitle());
            TextView txtCountTotal = this.itemView.findViewById(R.id.txtCountTotal);
            String entriesTotal = "%s Parkpl\u00e4tze insgesamt";
            // %s accepts any capacity value, e.g. 450 gives "450 Parkplätze insgesamt".
            String textTotal = String.format(entriesTotal, this.parkingLot.getCapacity());
            txtCountTotal.setText(textTotal);

            AppCompatButton txtCountCurrent = this.itemView.findViewById(R.id.txtCountCurrent);
            String entriesCurrent = "%d freie Pl\u00e4tze";

            // %d requires an integral value, e.g. 37 gives "37 freie Plätze"; the Closed branch
            // below replaces this text.
            String textCurrent = String.format(entriesCurrent, this.parkingLot.getCurrentFree$main());
            txtCountCurrent.setText(textCurrent);
            TextView txtAddress = this.itemView.findViewById(R.id.txtAddress);

            ParkingLotLocation addressLocation = this.parkingLot.getLocation();
            txtAddress.setText(addressLocation != null ? addressLocation.getStreet() : null);
            Button btnNavigation = this.itemView.findViewById(R.id.btnNavigation);

            // The button is enabled only when the lot has a location, and the click handler checks
            // again before navigating.
            btnNavigation.setEnabled(this.parkingLot.getLocation() != null);
            btnNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if (ParkingLotViewHolder.this.parkingLot.getLocation() != null) {
                        View holderView = ParkingLotViewHolder.this.itemView;
                        Context context = holderView.getContext();
                        ParkingLotLocation target = ParkingLotViewHolder.this.parkingLot.getLocation();
                        // Latitude, longitude and street are each read from the lot's location at
                        // click time, with null passed for any part whose location is missing.
                        Double lat = target != null ? Double.valueOf(target.getLat()) : null;
                        target = ParkingLotViewHolder.this.parkingLot.getLocation();
                        Double lon = target != null ? Double.valueOf(target.getLon()) : null;
                        target = ParkingLotViewHolder.this.parkingLot.getLocation();
                        NavigationHelper.startNavigation(context, lat, lon, target != null ? target.getStreet() : null);
                    }

                }
            });
            // Without a device location the distance view is set to GONE, so it takes no space in
            // the row.
            if (location != null) {
                Spannable formattedString = DistanceFormatter.format(this.parkingLot.getDistanceMeter(location));
                TextView txtDistance = this.itemView.findViewById(R.id.txtDistance);
                txtDistance.setText(formattedString);
                txtDistance.setVisibility(View.VISIBLE);
            } else {
                TextView txtDistance = this.itemView.findViewById(R.id.txtDistance);
                txtDistance.setVisibility(View.GONE);
            }

            // Open and NearClosed tint the free-count button with the accept color via SRC_ATOP,
            // which colors only the drawable's drawn pixels; Closed and any other status use the
            // deny color and replace the count with "BESETZT".
            switch (this.parkingLot.getCalcstatus()) {
                case Open:
                case NearClosed:
                    Button btnFree = this.itemView.findViewById(R.id.txtCountCurrent);
                    Drawable stateBackground = btnFree.getBackground();

                    stateBackground.setColorFilter(
                        new PorterDuffColorFilter(ParkingColors.getAcceptColor(), PorterDuff.Mode.SRC_ATOP));
                    break;
                case Closed:
                default:
                    Button btnCountCurrent = this.itemView.findViewById(R.id.txtCountCurrent);
                    Drawable closedBackground = btnCountCurrent.getBackground();

                    closedBackground.setColorFilter(
                        new PorterDuffColorFilter(ParkingColors.getDenyColor(), PorterDuff.Mode.SRC_ATOP));
                    Button btnOccupied = this.itemView.findViewById(R.id.txtCountCurrent);
                    btnOccupied.setText("BESETZT");
            }

        }

    }
}
