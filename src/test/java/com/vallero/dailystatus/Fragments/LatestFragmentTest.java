/*
 * Runs the Latest tab against the stub server. Pages of six jokes are appended as the list is
 * scrolled to its end, until an empty page brings the "No more record found" toast. A failed page
 * request does not block later scrolling, and a tapped joke opens DetailsActivity at that joke.
 */
package com.vallero.dailystatus.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vallero.dailystatus.AppTest;
import com.vallero.dailystatus.DetailsActivity;
import com.vallero.dailystatus.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LatestFragmentTest extends AppTest {

    @Test
    public void loadsPagesOfSixAsTheListIsScrolledToItsEnd() throws Exception {
        final LatestFragment latest = openTab(0, LatestFragment.class);
        // The first page holds six jokes, starting with id "1".
        waitFor(() -> latest.arrayJokes.size() == 6);
        assertFalse(latest.binding.swipeRefreshLayout.isRefreshing());
        assertEquals("1", latest.arrayJokes.get(0).getId());
        // No toast yet, since the first page was not empty.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Scrolling far past the end brings the last item into view, which triggers the next page.
        latest.binding.RvCategory.scrollBy(0, 10000);
        // Only four more jokes exist, so the list stops at 10 and the next request gets an empty
        // page.
        waitFor(() -> latest.arrayJokes.size() == 10);
        assertEquals("7", latest.arrayJokes.get(6).getId());

        latest.binding.RvCategory.scrollBy(0, 10000);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No more record found", ShadowToast.getTextOfLatestToast());
        assertEquals(10, latest.arrayJokes.size());
    }

    @Test
    public void aFailedPageRequestLetsTheNextScrollTryAgain() throws Exception {
        final LatestFragment latest = openTab(0, LatestFragment.class);
        waitFor(() -> latest.arrayJokes.size() == 6);
        stopServer();
        latest.binding.RvCategory.scrollBy(0, 10000);
        // The failed request is over once the loading bar hides again.
        waitFor(() -> latest.binding.prLoadingBar.getVisibility() == View.GONE);

        startServer();
        // The list already sits at its end, so it first moves up a little; the next downward
        // scroll can then move it and raise a scroll event.
        latest.binding.RvCategory.scrollBy(0, -100);
        latest.binding.RvCategory.scrollBy(0, 10000);
        waitFor(() -> latest.arrayJokes.size() == 10);
    }

    @Test
    public void aTappedJokeOpensInDetailsAndSwipesToTheNext() throws Exception {
        final LatestFragment latest = openTab(0, LatestFragment.class);
        waitFor(() -> latest.arrayJokes.size() == 6);

        latest.binding.RvCategory.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records the started Intent instead of launching it, and the Intent is then
        // used to build DetailsActivity.
        Intent intent = shadowOf(latest.getActivity()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        ViewPager viewPager = details.findViewById(R.id.viewPager);
        assertEquals(latest.arrayJokes.get(1).getJoke(), ((TextView) shownPage(viewPager)).getText().toString());

        // Jumps without animation to the third joke, to check that pages follow list order.
        viewPager.setCurrentItem(2, false);
        assertEquals(latest.arrayJokes.get(2).getJoke(), ((TextView) shownPage(viewPager)).getText().toString());
    }
}
