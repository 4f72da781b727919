package de.zendefen.app.news;

import androidx.fragment.app.Fragment;

/**
 * Only its tag is used, for the log lines of the details screens.
 */
public class NewsDetailsFragment extends Fragment {
    /**
     * Taken from the class name, so renaming the class changes the tag.
     */
    public static final String TAG = NewsDetailsFragment.class.getSimpleName();
}
