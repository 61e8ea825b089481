/*
 * Holds the views of an inflated fragment_memes layout, each looked up once by id when the binding
 * is built, so the memes screen can reach them as fields.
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
 * Binding of layout fragment_memes.
 */
public class FragmentMemesBinding extends LayoutBinding {
    /**
     * The meme list; unlike the other two bindings, its id is RvMemes.
     */
    public final RecyclerView RvMemes;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tvNoDataFound;
    /**
     * Loading bar, looked up by the same id as in fragment_latest.
     */
    public final ProgressBar prLoadingBar;

    public FragmentMemesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        RvMemes = root.findViewById(R.id.RvMemes);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        tvNoDataFound = root.findViewById(R.id.tvNoDataFound);
        prLoadingBar = root.findViewById(R.id.prLoadingBar);
    }
}
