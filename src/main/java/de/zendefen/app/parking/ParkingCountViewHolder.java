/*
 * Header for the parking list showing how many parking lots are free and how many are closed, each
 * as a number plus a quantity-dependent label. bind tallies the lots and then writes all four text
 * views.
 */
package de.zendefen.app.parking;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.bds.bielefeldapp.R;
import de.zendefen.app.model.parking.ParkingLot;
import de.zendefen.app.ui.recycler.ParallaxHeaderDecoration;

import java.util.List;

public class ParkingCountViewHolder extends ParallaxHeaderDecoration {
    private TextView freeLabel;
    private TextView occupiedLabel;
    private TextView fullCountText;
    private TextView freeCountText;


    public ParkingCountViewHolder(View itemView) {
        // The meaning of these base-class arguments is defined in ParallaxHeaderDecoration.
        super(itemView, false, 0.5F, 10.0F, 1);

        // The views are looked up once here, so bind only sets text.
        fullCountText = itemView.findViewById(R.id.txtCountFull);
        freeCountText = itemView.findViewById(R.id.txtCountFree);
        freeLabel = itemView.findViewById(R.id.lblFreieParkhaueser);
        occupiedLabel = itemView.findViewById(R.id.lblBelegteParkhaueser);
    }

    public void bind(Context context, List<ParkingLot> items){
        int freeCount = 0;
        int occupiedCount = 0;
        // A null or empty list leaves both counts at 0, and the views are still updated with those
        // zero values.
        if (items != null && ! items.isEmpty()) {

            for (ParkingLot parkingLot : items) {
                // Only the Closed status counts as occupied; every other status counts as free, so
                // lots with Open, Closed and NearClosed give 2 free and 1 occupied.
                if (parkingLot.getCalcstatus() == ParkingLot.Status.Closed) {
                    occupiedCount++;
                } else {
                    freeCount++;
                }
            }
        }

        freeLabel.setText(context.getResources().getQuantityString(R.plurals.freie_parkhaeuser, freeCount));
        occupiedLabel.setText(context.getResources().getQuantityString(R.plurals.belegte_parkhaeuser, occupiedCount));
        fullCountText.setText(String.valueOf(occupiedCount));
        freeCountText.setText(String.valueOf(freeCount));
    }
}
