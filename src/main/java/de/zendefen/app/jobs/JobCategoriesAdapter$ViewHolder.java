/*
 * Bare RecyclerView view holder whose protected constructor hands null to the superclass as its
 * item view.
 */
package de.zendefen.app.jobs;

import androidx.recyclerview.widget.RecyclerView;

public class JobCategoriesAdapter$ViewHolder extends RecyclerView.ViewHolder {
    protected JobCategoriesAdapter$ViewHolder() {
        super(null);
    }
}
