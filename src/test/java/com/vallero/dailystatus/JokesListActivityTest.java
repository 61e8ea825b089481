/*
 * Follows a tap on the first Category tile into JokesListActivity, built from the very intent that
 * tap started, and checks that its paged list holds only that category's jokes, in order.
 */
package com.vallero.dailystatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.vallero.dailystatus.Fragments.CategoryFragment;
import com.vallero.dailystatus.Fragments.LatestFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class JokesListActivityTest extends AppTest {

    @Test
    public void aTappedCategoryListsItsOwnJokesOnly() throws Exception {
        final CategoryFragment category = openTab(1, CategoryFragment.class);
        final RecyclerView grid = category.getView().findViewById(R.id.RvCategory);
        waitFor(() -> grid.getChildCount() == 3);
        // Waiting until LatestFragment's static counter reads 6 gives the final check a settled
        // starting value, since it must still read 6 after the jokes list pages.
        waitFor(() -> LatestFragment.LIMITSTART == 6);

        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(category.getActivity()).getNextStartedActivity();
        assertEquals(JokesListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("CatId"));
        final JokesListActivity jokes = Robolectric.buildActivity(JokesListActivity.class, intent).setup().get();
        assertEquals("Puns", jokes.getTitle().toString());
        waitFor(() -> jokes.arrayJokes.size() == 6);

        // Scrolling 10000 pixels reaches the end of the list, which is expected to load the next
        // page and grow it from six jokes to seven.
        jokes.binding.RvCategory.scrollBy(0, 10000);
        waitFor(() -> jokes.arrayJokes.size() == 7);
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < jokes.arrayJokes.size(); i++) {
            ids.append(jokes.arrayJokes.get(i).getId()).append(' ');
        }
        assertEquals("1 3 5 6 8 9 10 ", ids.toString());
        assertEquals(6, LatestFragment.LIMITSTART);
    }
}
