/*
 * Shows gastro entries in a RecyclerView. The adapter inflates one row layout per holder and hands
 * the item at each position to that holder's bindItem. Each holder binds its views through
 * ButterKnife, builds its open and closed tint filters once, and attaches its click listeners in
 * the constructor, so binding only changes content. bindItem sets the title, menu button, opening
 * badge, service icons and image. It loads a remote image through Glide behind a progress spinner,
 * or a placeholder when no media URL exists. Taps on the row or menu button post Otto bus events
 * carrying the bound item, while taps on service icons show a Snackbar naming the service.
 */
package de.zendefen.app.gastro;

import android.content.Context;
import android.graphics.ColorFilter;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dal.glide.GlideUrlBuilder;
import de.zendefen.app.gastro.events.GastroItemClickedEvent;
import de.zendefen.app.gastro.events.GastroMenuClickedEvent;
import de.zendefen.app.model.events.GastroListItem;
import de.zendefen.app.model.media.MediaItem;
import de.zendefen.app.ui.recycler.BaseRecyclerAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Adapter over GastroListItem. The context, bus and list are passed to the base class and reached
 * here through getItem, getInflater, getContext and getBus.
 */
public final class GastroListAdapter extends BaseRecyclerAdapter<GastroListAdapter.ViewHolder, GastroListItem> {

    public GastroListAdapter(Context context, com.squareup.otto.Bus eventBus, List<GastroListItem> gastros) {
        super(context, eventBus, gastros);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bindItem(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView;
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself, while
        // passing the parent still lets the row's layout params resolve.
        rootView = getInflater().inflate(R.layout.gastro_list_item, viewGroup, false);
        return new ViewHolder(rootView);
    }

    /**
     * Non-static so holders can reach the adapter's context and bus. One holder is reused for many
     * items while scrolling, so bindItem resets every view it may change in both branches of each
     * check.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.clickArea)
        public View clickArea;

        @BindView(R.id.imageProgress)
        public View imageProgress;

        @BindView(R.id.btnBusinessHours)
        public TextView btnBusinessHours;

        @BindView(R.id.txtTitle)
        public TextView txtTitle;

        @BindView(R.id.imageView)
        public ImageView imageView;

        @BindView(R.id.txtMittagstisch)
        public View btnGastroMenu;

        @BindView(R.id.service_barrierefrei)
        public View serviceBarrierefrei;

        @BindView(R.id.service_haustiere)
        public View serviceHaustiere;

        @BindView(R.id.service_kartenzahlung)
        public View serviceCard;

        @BindView(R.id.service_kinder)
        public View serviceKinder;

        @BindView(R.id.service_liefer)
        public View serviceLiefer;

        @BindView(R.id.service_mitnahme)
        public View serviceMitnahme;

        @BindView(R.id.service_vegan)
        public View serviceVegan;

        @BindView(R.id.service_vegetarisch)
        public View serviceVegetarisch;

        @BindView(R.id.service_wlan)
        public View serviceWlan;

        /**
         * Built once per holder and reused on every bind rather than recreated for each display.
         */
        private final ColorFilter openFilter;
        private final ColorFilter closedFilter;

        /**
         * The item most recently bound. Click events send this, so taps always refer to the row's
         * current content.
         */
        private GastroListItem item;

        /**
         * One listener shared by all nine service icons. showServiceInfo tells them apart by view
         * id.
         */
        private final View.OnClickListener serviceClickListener = clickedView -> showServiceInfo(clickedView);

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Context context = GastroListAdapter.this.getContext();
            int openColor = context.getResources().getColor(R.color.busineess_hours_open);
            // SRC_ATOP paints the color only over the drawable's opaque pixels, so the badge
            // background keeps its shape and takes on the status color.
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
            this.openFilter = new PorterDuffColorFilter(openColor, mode);
            context = GastroListAdapter.this.getContext();
            int closedColor = context.getResources().getColor(R.color.busineess_hours_closed);
            mode = PorterDuff.Mode.SRC_ATOP;
            this.closedFilter = new PorterDuffColorFilter(closedColor, mode);
            // Row and menu button share this holder's onClick, which dispatches by view id.
            clickArea.setOnClickListener(this);
            btnGastroMenu.setOnClickListener(this);
            serviceWlan.setOnClickListener(serviceClickListener);
            serviceVegetarisch.setOnClickListener(serviceClickListener);
            serviceVegan.setOnClickListener(serviceClickListener);
            serviceMitnahme.setOnClickListener(serviceClickListener);
            serviceLiefer.setOnClickListener(serviceClickListener);
            serviceKinder.setOnClickListener(serviceClickListener);
            serviceHaustiere.setOnClickListener(serviceClickListener);
            serviceBarrierefrei.setOnClickListener(serviceClickListener);
            serviceCard.setOnClickListener(serviceClickListener);
        }

        public final View getImageProgress() {
            return this.imageProgress;
        }

        public final void showServiceInfo(View view) {
            String serviceName;
            // Maps the tapped icon's id to a fixed German label. An id not listed gives an empty
            // label.
            switch (view.getId()){
                case R.id.service_wlan:
                    serviceName = "Wlan";
                    break;
                case R.id.service_vegetarisch:
                    serviceName = "Vegetarisch";
                    break;
                case R.id.service_vegan:
                    serviceName = "Vegan";
                    break;
                case R.id.service_mitnahme:
                    serviceName = "Mitnahme von Speisen und Getränken";
                    break;
                case R.id.service_liefer:
                    serviceName = "Lieferservice";
                    break;
                case R.id.service_kinder:
                    serviceName = "Kinderfreundlich";
                    break;
                case R.id.service_kartenzahlung:
                    serviceName = "Kartenzahlung";
                    break;
                case R.id.service_haustiere:
                    serviceName = "Haustiere erlaubt";
                    break;
                case R.id.service_barrierefrei:
                    serviceName = "Barrierefrei";
                    break;
                default:
                    serviceName = "";
            }
            Locale locale = Locale.getDefault();
            // Uppercased in the device locale, so for example Vegan is shown as VEGAN.
            String serviceNameUpper = serviceName.toUpperCase(locale);
            Snackbar.make(view, serviceNameUpper, Snackbar.LENGTH_LONG).show();
        }

        public final void bindItem(GastroListItem item) {
            this.item = item;
            txtTitle.setText(item.getName());
            // Both branches set visibility and enabled state because the holder is recycled.
            // INVISIBLE rather than GONE keeps the button's space, so rows with and without a menu
            // keep the same layout.
            if (item.isMenuAvailable()) {
                btnGastroMenu.setEnabled(true);
                btnGastroMenu.setVisibility(View.VISIBLE);
            } else {
                btnGastroMenu.setVisibility(View.INVISIBLE);
                btnGastroMenu.setEnabled(false);
            }
            ColorFilter colorFilter;
            // A null open state hides the badge entirely.
            if (item.getOpen() == null) {
                btnBusinessHours.setVisibility(View.GONE);
            } else {
                btnBusinessHours.setVisibility(View.VISIBLE);
                // getOpen is a boxed Boolean. It is unboxed here only after the null check above.
                btnBusinessHours.setText(item.getOpen() ? R.string.oh_open : R.string.oh_closed);
                Drawable btnBackground = btnBusinessHours.getBackground();
                if (item.getOpen()) {
                    colorFilter = this.openFilter;
                } else {
                    colorFilter = this.closedFilter;
                }

                // Tints the badge background with the open or closed color chosen above.
                btnBackground.setColorFilter(colorFilter);
            }

            // Each service flag is an int, and only the value 1 shows its icon. Any other value,
            // such as 0 or 2, hides it with GONE so missing services take no space.
            serviceBarrierefrei.setVisibility(item.getService_wheelchair() == 1? View.VISIBLE : View.GONE);
            serviceCard.setVisibility(item.getServiceCard() == 1? View.VISIBLE : View.GONE);
            serviceHaustiere.setVisibility(item.getService_pet_allowed() == 1? View.VISIBLE : View.GONE);
            serviceKinder.setVisibility(item.getService_child_friendly() == 1? View.VISIBLE : View.GONE);
            serviceLiefer.setVisibility(item.getService_delivery() == 1? View.VISIBLE : View.GONE);
            serviceMitnahme.setVisibility(item.getService_takeaway() == 1? View.VISIBLE : View.GONE);
            serviceVegan.setVisibility(item.getService_vegan() == 1? View.VISIBLE : View.GONE);
            serviceVegetarisch.setVisibility(item.getService_vegetarian() == 1? View.VISIBLE : View.GONE);
            serviceWlan.setVisibility(item.getService_wifi() == 1? View.VISIBLE : View.GONE);
            // A missing media object and a media object without a URL both lead to the placeholder
            // branch below.
            MediaItem media = item.getMedia();
            String mediaUrl;
            if (media != null) {
                mediaUrl = media.getMediaUrl();
            } else {
                mediaUrl = null;
            }

            if (mediaUrl != null) {
                // Non-null here, because the non-null URL checked above came from it.
                media = item.getMedia();
                imageProgress.setVisibility(View.VISIBLE);
                // The spinner is shown before the request starts, and the listener hides it once
                // Glide reports either outcome. The stored URL is passed through GlideUrlBuilder
                // with the context before loading.
                Glide.with(GastroListAdapter.this.getContext())
                        .load(GlideUrlBuilder.buildUrl(GastroListAdapter.this.getContext(), media.getMediaUrl()))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // The spinner is hidden on both success and failure.
                                getImageProgress().setVisibility(View.GONE);
                                // Returning false leaves Glide's default handling in place, so the
                                // target still receives the image or the failure itself.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                getImageProgress().setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            } else {
                // Loading the placeholder through Glide into the same ImageView replaces any
                // request still pending from an earlier item on this recycled holder, so an old
                // image cannot arrive afterwards.
                Glide.with(GastroListAdapter.this.getContext()).load(R.drawable.no_image_placeholder).into(imageView);
                imageProgress.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Only the two ids given this listener in the constructor occur here. Service icons
            // use serviceClickListener instead.
            switch(v.getId()) {
                case R.id.clickArea:
                    getBus().post(new GastroItemClickedEvent(item));
                    break;
                case R.id.txtMittagstisch:
                    getBus().post(new GastroMenuClickedEvent(item));
                    break;
            }
        }
    }
}
