/*
 * Fills the main screen's ViewPager with one fragment per entry of the tabs string array, each
 * page titled by its entry.
 */
package com.vallero.dailystatus;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallero.dailystatus.Fragments.CategoryFragment;
import com.vallero.dailystatus.Fragments.LatestFragment;
import com.vallero.dailystatus.Fragments.MemesFragment;

/**
 * The launcher activity: the Latest, Category and Memes fragments as tabs that the user swipes
 * between.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final String[] tabs = getResources().getStringArray(R.array.tabs);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // With this behaviour only the fragment of the shown page is resumed; neighbouring pages
        // are created but not resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives LatestFragment and 1 gives CategoryFragment; any later position
                // gets a MemesFragment.
                if (position == 0) {
                    return new LatestFragment();
                } else if (position == 1) {
                    return new CategoryFragment();
                }
                return new MemesFragment();
            }

            @Override
            public int getCount() {
                // The page count comes from the tabs array, so its length decides how many pages
                // exist.
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
    }
}
