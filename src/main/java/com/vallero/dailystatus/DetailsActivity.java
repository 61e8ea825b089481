/*
 * Builds a full-screen ViewPager in code over the list taken from the starting Intent, with one
 * page per item, and opens it at the given position. createPage makes each page. Subclasses
 * override it to show other item types, and the base version expects BeanJokes.
 */
package com.vallero.dailystatus;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallero.dailystatus.Bean.BeanJokes;

import java.util.List;

/**
 * Shows the "list" that it is given a page an item, opened at "position": here the jokes, each in
 * full; MemesViewActivity shows memes the same way.
 */
public class DetailsActivity extends FragmentActivity {
    protected List<?> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting Intent must carry "list"; without it list stays null and getCount cannot
        // answer.
        list = (List<?>) getIntent().getSerializableExtra("list");

        ViewPager viewPager = new ViewPager(this);
        // The id lets findViewById reach the pager, as the tests do.
        viewPager.setId(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object is the view itself, because instantiateItem returns the view it
                // added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = createPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Without a "position" extra the first page opens.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(viewPager);
    }

    protected View createPage(int position) {
        TextView tvJoke = new TextView(this);
        tvJoke.setPadding(32, 32, 32, 32);
        tvJoke.setTextSize(20);
        // The cast holds only while list contains BeanJokes; MemesViewActivity overrides this
        // method for its BeanMemes.
        tvJoke.setText(((BeanJokes) list.get(position)).getJoke());
        return tvJoke;
    }
}
