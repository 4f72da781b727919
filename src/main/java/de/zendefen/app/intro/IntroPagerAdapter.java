/*
 * Supplies one IntroSlideFragment per IntroSlide to a pager, in list order. getItem looks for a
 * fragment already registered under the slide's tag and reuses it, or creates a new one, and
 * either way hands it the slide. The slides list is held by reference, so getCount follows its
 * current size.
 */
package de.zendefen.app.intro;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.zendefen.app.model.intros.IntroSlide;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IntroPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;
    private final List<IntroSlide> slides;

    public IntroPagerAdapter(
            final FragmentManager fm,
            final List<IntroSlide> slides
    ) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(slides, "slides");
        fragmentManager = fm;
        this.slides = slides;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public Fragment getItem(int position) {
        IntroSlide slide = slides.get(position);
        // A fragment already known to the FragmentManager under the slide's tag is reused rather
        // than creating a second one for the same slide.
        Fragment f = fragmentManager.findFragmentByTag(slide.getTag());
        // Anything else under that tag, or nothing, leads to a fresh fragment.
        if (!(f instanceof IntroSlideFragment)) {
            f = null;
        }
        IntroSlideFragment fragment = (IntroSlideFragment) f;
        if (fragment == null) fragment = IntroSlideFragment.Companion.newInstance();
        fragment.setSlide(slide);
        return fragment;
    }
}
