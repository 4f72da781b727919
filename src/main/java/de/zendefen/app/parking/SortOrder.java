/*
 * Maps the sort menu item ids to sort orders.
 */
package de.zendefen.app.parking;

import de.bds.bielefeldapp.R;

public enum SortOrder {
    Alphabetical(R.id.action_sort_alpahbetical),
    Distance(R.id.action_sort_distance),
    CountFree(R.id.action_sort_free);

    private int resId;
    private SortOrder(int resId){
        this.resId = resId;
    }

    /**
     * Scans the values in declaration order and returns the first whose id matches; an id matching
     * none gives null.
     */
    public static SortOrder fromResId(int value) {
        for (SortOrder order: SortOrder.values()) {
            if (order.resId == value){
                return order;
            }
        }
        return null;
    }
}
