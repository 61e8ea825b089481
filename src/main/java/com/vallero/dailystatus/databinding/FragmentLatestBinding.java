/*
 * Holds the views of an inflated fragment_latest layout, each looked up once by id when the
 * binding is built. JokesListActivity uses this binding for its own screen as well.
 */
package com.vallero.dailystatus.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallero.dailystatus.R;

/**
 * Binding of layout fragment_latest.
 */
public class FragmentLatestBinding extends LayoutBinding {
    public final RecyclerView RvCategory;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvNoDataFound;
    /**
     * The footer bar that JokesListActivity shows while a further page loads.
     */
    public final ProgressBar prLoadingBar;

    public FragmentLatestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        RvCategory = root.findViewById(R.id.RvCategory);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        tvNoDataFound = root.findViewById(R.id.tvNoDataFound);
        prLoadingBar = root.findViewById(R.id.prLoadingBar);
    }
}
