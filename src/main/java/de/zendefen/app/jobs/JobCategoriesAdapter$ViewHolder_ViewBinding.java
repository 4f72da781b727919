/*
 * Butter Knife binding for the category view holder: the constructor looks up the required
 * TextView with id text in the source view, and unbind throws IllegalStateException when no target
 * is held.
 */
package de.zendefen.app.jobs;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JobCategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private JobCategoriesAdapter$ViewHolder target;

    public JobCategoriesAdapter$ViewHolder_ViewBinding(JobCategoriesAdapter$ViewHolder target, View source) {
        TextView text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        throw null;
    }
}
