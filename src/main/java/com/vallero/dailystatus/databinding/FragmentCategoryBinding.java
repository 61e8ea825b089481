/*
 * Holds the views of an inflated fragment_category layout, each looked up once by id when the
 * binding is built, so fragments can reach them as fields.
 */
package com.vallero.dailystatus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallero.dailystatus.R;

/**
 * Binding of layout fragment_category.
 */
public class FragmentCategoryBinding extends LayoutBinding {
    public final RecyclerView RvCategory;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvNoDataFound;

    public FragmentCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById gives null for an id the layout lacks, so a field is non-null only if the
        // layout has that view.
        RvCategory = root.findViewById(R.id.RvCategory);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        tvNoDataFound = root.findViewById(R.id.tvNoDataFound);
    }
}
