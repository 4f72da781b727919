/*
 * Lists profiles in rows built from a layout chosen by the caller. Each row shows a title, an open
 * or closed business-hours badge and an image. Binding stores the item as the row's tag, and a
 * click on the click area reads that tag back and posts a ProfileSelectedEvent to the bus. Images
 * load through Glide from a URL built by GlideUrlBuilder, with a progress view shown until loading
 * ends, or a placeholder when there is no URL. Two colour filters, shared by all rows, tint the
 * badge background.
 */
package de.zendefen.app.profiles;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dal.glide.GlideUrlBuilder;
import de.zendefen.app.util.StringUtils;
import de.zendefen.app.model.profiles.ProfileBaseItem;
import de.zendefen.app.profiles.events.ProfileSelectedEvent;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.List;

public class ProfilesListAdapter extends BaseRecyclerAdapter<ProfilesListAdapter.ViewHolder, ProfileBaseItem> {

    /**
     * Field initializers run after the super constructor, so getContext already returns the
     * context that was passed in. Both filters are built once per adapter.
     */
    private final PorterDuffColorFilter openFilter = new PorterDuffColorFilter(getContext().getResources().getColor(R.color.busineess_hours_open), PorterDuff.Mode.SRC_ATOP);
    private final PorterDuffColorFilter closedFilter = new PorterDuffColorFilter(getContext().getResources().getColor(R.color.busineess_hours_closed), PorterDuff.Mode.SRC_ATOP);

    /**
     * Any layout passed here must hold every view the holder binds, because binding fails on a
     * missing id.
     */
    private int layoutId;

    public ProfilesListAdapter(Context context, com.squareup.otto.Bus bus, List<ProfileBaseItem> items, int layoutId) {
        super(context, bus, items);
        this.layoutId = layoutId;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ProfileBaseItem item = getItem(position);
        // The tag is replaced on every bind. That way a recycled row's click reports the item the
        // row currently shows, not an earlier one.
        holder.bindItem(item);

        holder.txtTitle.setText(item.getTitle());

        holder.itemView.setTag(item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(this.layoutId, parent, false));
    }

    ///////////////////////////////////////////////////////////////////////////
    // ViewHolder
    ///////////////////////////////////////////////////////////////////////////
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTitle)
        TextView txtTitle;

        @BindView(R.id.clickArea)
        View clickArea;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.imageProgress)
        View imageProgress;
        @BindView(R.id.imageContainer)
        View imageContainer;
        @BindView(R.id.btnBusinessHours)
        TextView btnBusinessHours;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * getOpen is a three-state Boolean. Null hides the badge, true shows the open text with
         * the open tint, and false shows the closed text with the closed tint.
         */
        public void bindItem(ProfileBaseItem item) {
            if (item.getOpen() == null) {
                btnBusinessHours.setVisibility(View.GONE);
            } else {
                btnBusinessHours.setVisibility(View.VISIBLE);
                btnBusinessHours.setText(item.getOpen() ? R.string.oh_open : R.string.oh_closed);
                btnBusinessHours.getBackground().setColorFilter(item.getOpen() ? openFilter : closedFilter);
            }

            if (imageView != null) {
                Context context = this.itemView.getContext();

                // With a URL, the progress and container views are shown before Glide starts. The
                // listener hides the progress view once the load ends, whether it succeeds or
                // fails.
                if (!StringUtils.isEmpty(item.getImageUrl())) {
                    imageProgress.setVisibility(View.VISIBLE);
                    imageContainer.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(GlideUrlBuilder.buildUrl(context, item.getImageUrl()))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    imageProgress.setVisibility(View.GONE);
                                    // Returning false leaves Glide to put the drawable into
                                    // imageView itself.
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    imageProgress.setVisibility(View.GONE);
                                    // Returning false lets Glide carry on with its normal failure
                                    // handling for the target.
                                    return false;
                                }
                            })
                            .into(imageView);
                } else {
                    // Without a URL, a local placeholder is loaded and the progress view is hidden
                    // at once, since there is no download to wait for.
                    Glide.with(context)
                            .load(R.drawable.no_image_placeholder)
                            .into(imageView);
                    imageProgress.setVisibility(View.GONE);
                }
            }
        }

        @OnClick({ R.id.clickArea })
        public void onClick() {
            // The tag was set in onBindViewHolder, so it is the item this row shows now.
            final ProfileBaseItem item = (ProfileBaseItem) itemView.getTag();

            // The title view travels with the event, alongside the profile.
            getEventBus().post(new ProfileSelectedEvent(item, txtTitle));

        }
    }
}
