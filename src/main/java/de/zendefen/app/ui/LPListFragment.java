/*
 * Base for list screens that bind their views by annotation from a layout the subclass chooses,
 * with an optional search bar and progress indicator. onCreateView inflates getLayoutResId, binds
 * the views, shows or hides the search bar according to searchEnabled, and forwards every text
 * change to filterItems. The clear button empties the field, hides the keyboard, and hides the bar
 * again unless search is enabled. showSearchView opens the bar on demand.
 */
package de.zendefen.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.squareup.otto.Bus;

import de.bds.bielefeldapp.R;
import de.zendefen.app.util.KeyboardUtils;

/**
 * A list (android.R.id.list) with an optional search bar (searchBar with the field txtSearch and
 * the button btnClearSearch) whose text goes to filterItems, and an optional progressBar.
 */
public abstract class LPListFragment extends BaseFragment {

    @BindView(android.R.id.list)
    protected RecyclerView recyclerView;

    @Nullable
    @BindView(R.id.searchBar)
    View searchBar;

    @Nullable
    @BindView(R.id.txtSearch)
    EditText txtSearch;

    @Nullable
    @BindView(R.id.progressBar)
    View progressBar;

    /**
     * This flag is read only in onCreateView and in the clear click. setSearchEnabled must
     * therefore run before the view is created to affect the initial visibility of the bar.
     */
    private boolean searchEnabled;

    protected abstract int getLayoutResId();

    protected abstract void refreshCategory();

    protected abstract void filterItems(String query);

    public Bus getBus() {
        return getEventBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        // The views marked @Nullable may be absent from the layout, which is why each one is
        // null-checked before use.
        if (searchBar != null) {
            searchBar.setVisibility(searchEnabled ? View.VISIBLE : View.GONE);
        }
        if (txtSearch != null) {
            txtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This runs after every edit, including setText("") from the clear button, so
                    // clearing the field also calls filterItems with an empty query.
                    filterItems(s.toString());
                }
            });
        }
        return view;
    }

    @Optional
    @OnClick(R.id.btnClearSearch)
    public void onClearSearchClick() {
        if (txtSearch != null) {
            txtSearch.setText("");
        }
        KeyboardUtils.hideKeyboard(getActivity());
        // When search is disabled, the bar can only have been opened through showSearchView, so
        // clearing closes it again. With search enabled, the bar stays visible.
        if (!searchEnabled && searchBar != null) {
            searchBar.setVisibility(View.GONE);
        }
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    public void showSearchView() {
        if (searchBar != null) {
            searchBar.setVisibility(View.VISIBLE);
        }
        if (txtSearch != null) {
            txtSearch.requestFocus();
        }
    }

    public void showProgress(boolean show) {
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
