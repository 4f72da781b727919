/*
 * Adds a category filter to SimpleRecyclerFragment: a bottom sheet with a list of categories,
 * shown only when the filter is enabled. Subclasses supply the categories through setCategories. A
 * tap on a category stores it in selectedCategory and calls loadItems, so the subclass reloads
 * with the new choice. Views are bound after the base class creates its view and are unbound in
 * onDestroyView.
 */
package de.zendefen.app.ui.recycler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.bds.bielefeldapp.R;
import de.zendefen.app.dal.BaseDataObjectWithTitle;

import java.util.List;

/**
 * List with a bottom sheet (bottomSheet, in a CoordinatorLayout) whose list categoryList offers
 * the categories; a tap on one goes to onCategorySelected.
 */
public abstract class SimpleRecyclerWithCategoryFilterFragment<T, C extends BaseDataObjectWithTitle> extends SimpleRecyclerFragment<T> {

    @BindView(R.id.bottomSheet)
    View bottomSheet;

    @BindView(R.id.categoryList)
    RecyclerView categoryList;

    /**
     * This stays null until a category is tapped. loadItems overrides read it, as POIListFragment
     * does.
     */
    protected C selectedCategory;
    protected List<T> allItems;

    private boolean categoryFilterEnabled;
    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.simple_recycler_list_with_category_filter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the filter layout through getLayoutId, so binding has to wait
        // until super.onCreateView returns the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        categoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        // This applies a flag that may have been set before the view existed, as POIListFragment
        // does in onCreate.
        bottomSheet.setVisibility(categoryFilterEnabled ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after the base teardown. A second onDestroyView without a new onCreateView in
        // between would throw.
        unbinder.unbind();
    }

    public void setCategories(List<C> categories) {
        // Each call builds a new adapter for the category list, replacing any earlier one.
        // categoryList is bound only while a view exists, so this call needs one.
        categoryList.setAdapter(new ClickableRecyclerAdapter<SimpleTextViewHolder<C>, C>(getContext(), getBus(), categories) {
            @Override
            protected void onItemClick(C item) {
                onCategorySelected(item);
            }
        });
    }

    /**
     * This is the hook between a tap and the reload; an override can react to the tap and still
     * call selectCategory.
     */
    protected void onCategorySelected(C category) {
        selectCategory(category);
    }

    /**
     * Loads the items of the chosen category.
     */
    protected void selectCategory(C category) {
        selectedCategory = category;
        loadItems();
    }

    public void setCategoryFilterEnabled(boolean enabled) {
        categoryFilterEnabled = enabled;
        // bottomSheet is null before onCreateView and after onDestroyView. In those cases the
        // stored flag is applied the next time the view is created.
        if (bottomSheet != null) {
            bottomSheet.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setFilterEnabled(boolean enabled) {
        setCategoryFilterEnabled(enabled);
    }

    public BottomSheetBehavior<View> getBottomSheetBehavior() {
        // This throws unless bottomSheet's parent layout gives it a BottomSheetBehavior, which is
        // why the sheet must sit in a CoordinatorLayout.
        return BottomSheetBehavior.from(bottomSheet);
    }
}
