/*
 * Maps a layout resource id to the binding object that wraps an inflated view of that layout. Only
 * the three fragment layouts are known, and every other lookup answers null or 0.
 */
package androidx.databinding;

import android.view.View;

import com.vallero.dailystatus.R;
import com.vallero.dailystatus.databinding.FragmentCategoryBinding;
import com.vallero.dailystatus.databinding.FragmentLatestBinding;
import com.vallero.dailystatus.databinding.FragmentMemesBinding;

/**
 * Written by hand in place of the data binding compiler's output: DataBindingUtil asks it for
 * the binding of each inflated layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_category) {
            return new FragmentCategoryBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_latest) {
            return new FragmentLatestBinding(bindingComponent, view);
        } else if (layoutId == R.layout.fragment_memes) {
            return new FragmentMemesBinding(bindingComponent, view);
        }
        // Any other layout id gets no binding.
        return null;
    }

    /**
     * Layouts with several root views are not handled, so every id gets null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returning 0 means no view tag maps to a layout.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
