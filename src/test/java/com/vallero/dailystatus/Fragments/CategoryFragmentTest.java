/*
 * Opens the Category tab against the stub server and checks the loaded two-column grid. It also
 * checks that with the server stopped, the list is hidden, the no-data text shows and the spinner
 * stops.
 */
package com.vallero.dailystatus.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallero.dailystatus.AppTest;
import com.vallero.dailystatus.R;

import org.junit.Test;

public class CategoryFragmentTest extends AppTest {

    @Test
    public void loadsTheCategoriesIntoATwoColumnGrid() throws Exception {
        final CategoryFragment category = openTab(1, CategoryFragment.class);
        final RecyclerView grid = category.binding.RvCategory;
        // Waits until the adapter field is set and all three served categories are laid out.
        waitFor(() -> category.adapterCategory != null && grid.getChildCount() == 3);
        // Also waits until the third category's image view holds a drawable.
        waitFor(() -> ((CategoryFragment.AdapterCategory.MyViewHolder) grid.findViewHolderForAdapterPosition(2)).im_CategoryImage.getDrawable() != null);

        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Child 1 is the second category, which the stub names Animals.
        assertEquals("Animals", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_CatName)).getText().toString());
        assertEquals(View.GONE, category.binding.tvNoDataFound.getVisibility());
        assertFalse(category.binding.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void showsTheNoDataTextWhenTheServerIsDown() throws Exception {
        // Stopping the server before the tab opens makes the category request fail.
        stopServer();
        final CategoryFragment category = openTab(1, CategoryFragment.class);
        waitFor(() -> category.binding.tvNoDataFound.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, category.binding.RvCategory.getVisibility());
        assertFalse(category.binding.swipeRefreshLayout.isRefreshing());
    }
}
