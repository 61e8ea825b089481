/*
 * Opens the third tab and checks through the ViewPager adapter that there are exactly three pages
 * titled Latest, Category and Memes, and that the Memes fragment is resumed with its view matching
 * the page that shownPage returns.
 */
package com.vallero.dailystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.vallero.dailystatus.Fragments.MemesFragment;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void showsTheThreeTabsAndSwitchesBetweenThem() {
        MemesFragment memes = openTab(2, MemesFragment.class);
        ViewPager viewPager = memes.getActivity().findViewById(R.id.viewPager);

        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals("Latest", viewPager.getAdapter().getPageTitle(0));
        assertEquals("Category", viewPager.getAdapter().getPageTitle(1));
        assertEquals("Memes", viewPager.getAdapter().getPageTitle(2));
        assertTrue(memes.isResumed());
        assertEquals(memes.getView(), shownPage(viewPager));
    }
}
