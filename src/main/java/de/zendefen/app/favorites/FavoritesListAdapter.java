/*
 * Binds FavoriteItems into rows inflated from the given layout. Each bind stores the item as the
 * row view's tag. When the row's click area is tapped, the holder reads that tag and posts a
 * FavoriteSelectedEvent on the bus. Subtitle and advantage views are shown or hidden depending on
 * the item's data. Holders tint their advantage text and icons with the textColor and iconColor
 * fields taken from the base adapter.
 */
package de.zendefen.app.favorites;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.model.favorites.FavoriteItem;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;
import de.zendefen.app.util.StringUtils;

import java.util.List;

public class FavoritesListAdapter extends BaseRecyclerAdapter<FavoritesListAdapter.ViewHolder, FavoriteItem> {

	private int layoutId;

	public FavoritesListAdapter(final Context context, Bus bus, List<FavoriteItem> items, int layout) {
		super(context, bus, items);
		layoutId = layout;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		final FavoriteItem item = getItem(position);


		viewHolder.title.setText(item.getBaseItem().getTitle());
		// The tag is set again on every bind, so a recycled holder posts the item it currently
		// shows and not the one it was created for.
		viewHolder.itemView.setTag(item);
		viewHolder.txtSubtitle.setText(item.getSubTitle());
		// An empty or missing subtitle collapses the view with GONE, so it takes up no space in
		// the row.
		viewHolder.txtSubtitle.setVisibility(StringUtils.isNotEmpty(item.getSubTitle()) ? View.VISIBLE : View.GONE);

		// The advantage container is only toggled here; its text and icon colours are set once
		// when the holder is created.
		if (item.getBaseItem().getAdvantage() != null) {
			viewHolder.advantageBox.setVisibility(View.VISIBLE);
		} else
			viewHolder.advantageBox.setVisibility(View.GONE);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row view itself.
		return new ViewHolder(getInflater().inflate(layoutId, parent, false));
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.title)
		TextView title;
		@BindView(R.id.txtSubtitle)
		TextView txtSubtitle;
		@BindView(R.id.clickArea)
		View clickArea;
		@BindView(R.id.txtAdvantage)
		TextView txtAdvantage;
		@BindView(R.id.advantageIcon)
		ImageView advantageIcon;
		@BindView(R.id.advantage_container)
		View advantageBox;
		@BindView(R.id.arrowForwared)
		ImageView arrowForward;

		public ViewHolder(View itemView) {
			super(itemView);
			// The fields are null until binding runs, so binding has to come before the colour
			// calls below.
			ButterKnife.bind(this, itemView);
			txtAdvantage.setTextColor(textColor);
			advantageIcon.setColorFilter(iconColor);
			arrowForward.setColorFilter(iconColor);
		}

		@OnClick(R.id.clickArea)
		public void onClick() {
			// The item comes from the view tag and not from the adapter position, so it matches
			// the data last bound to this row.
			FavoriteItem favorite = (FavoriteItem) itemView.getTag();
			getBus().post(new FavoriteSelectedEvent(favorite));
		}
	}

}
