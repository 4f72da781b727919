/*
 * Wires a FavoritesListAdapter.ViewHolder to its row views. The constructor looks up each view by
 * id in the source view and assigns it to the holder's field, and a missing id makes the lookup
 * fail with the quoted field name. The click area gets a debouncing listener that forwards to the
 * holder's onClick. unbind undoes all of this: it clears every field and the listener, and a
 * second call throws.
 */
package de.zendefen.app.favorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.bds.bielefeldapp.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FavoritesListAdapter$ViewHolder_ViewBinding implements Unbinder {
	private FavoritesListAdapter.ViewHolder target;

	/**
	 * The click view is kept here so that unbind can still remove its listener after the target's
	 * fields have been cleared.
	 */
	private View clickAreaView;

	public FavoritesListAdapter$ViewHolder_ViewBinding(final FavoritesListAdapter.ViewHolder target, View source) {
		this.target = target;

		View view;
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txtSubtitle, "field 'txtSubtitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.clickArea, "field 'clickArea' and method 'onClick'");
		target.clickArea = view;
		clickAreaView = view;
		// Butter Knife's debouncing listener ignores a click that arrives while an earlier click
		// is still being handled in the same frame, which stops double taps from posting two
		// events.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
		target.txtAdvantage = Utils.findRequiredViewAsType(source, R.id.txtAdvantage, "field 'txtAdvantage'", TextView.class);
		target.advantageIcon = Utils.findRequiredViewAsType(source, R.id.advantageIcon, "field 'advantageIcon'", ImageView.class);
		target.advantageBox = Utils.findRequiredView(source, R.id.advantage_container, "field 'advantageBox'");
		target.arrowForward = Utils.findRequiredViewAsType(source, R.id.arrowForwared, "field 'arrowForward'", ImageView.class);
	}

	@Override
	public void unbind() {
		FavoritesListAdapter.ViewHolder target = this.target;
		// A null target marks bindings that were already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.txtSubtitle = null;
		target.clickArea = null;
		target.txtAdvantage = null;
		target.advantageIcon = null;
		target.advantageBox = null;
		target.arrowForward = null;

		clickAreaView.setOnClickListener(null);
		clickAreaView = null;
	}
}
