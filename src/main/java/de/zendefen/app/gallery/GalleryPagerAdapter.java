/*
 * Supplies a ViewPager2 with one page fragment per media item in the list passed at construction.
 * Video items get a VideoFragment, and every other item gets a MediaFragment that also receives
 * its position and the thumb and single-image flags. getItemViewType separates videos from other
 * items, and getItemCount follows the list size, so the pager shows exactly as many pages as the
 * list holds.
 */
package de.zendefen.app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.squareup.otto.Bus;

import de.zendefen.app.bus.BusProvider;
import de.zendefen.app.model.media.MediaContract;
import de.zendefen.app.model.media.MediaType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryPagerAdapter extends FragmentStateAdapter {


    private List<? extends MediaContract> items;

    private boolean singleImage;
    private final Bus bus;

    public GalleryPagerAdapter(FragmentManager fm, Lifecycle lifeCycle, List<? extends MediaContract> data) {
        super(fm, lifeCycle);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(lifeCycle, "lifeCycle");
        Intrinsics.checkNotNullParameter(data, "data");
        this.items = data;
        bus  = BusProvider.getBus();
    }



    private boolean thumb;


    @Override
    public Fragment createFragment(int position) {
        MediaContract currentItem = this.items.get(position);

        if(currentItem.getMediaType() == MediaType.Video){
            return VideoFragment.Companion.newInstance(currentItem);

        }


     // thumb and singleImage are read only when a page's fragment is created, so setSingleImage
     // affects only pages created after the call.
     return MediaFragment.Companion.newInstance(currentItem ,position, this.thumb, this.singleImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        MediaType mediaType = this.items.get(position).getMediaType();
        // A null media type falls through to type 0, the same as images.
        if(mediaType != null) {
            switch (mediaType) {
                case Video: {
                    return 1;
                }
                default: {
                    break;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the adapter's own list reference, cast to a concrete element type.
     */
    public final List<MediaContract> getItems() {
        return (List<MediaContract>) this.items;
    }

    public final void setSingleImage(boolean singleImage) {
        this.singleImage = singleImage;
    }
}
