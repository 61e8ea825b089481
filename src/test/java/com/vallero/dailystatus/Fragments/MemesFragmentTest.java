/*
 * Runs the Memes tab against the stub server. Memes load six to a page into a two-column grid, a
 * meme whose image fails shows the dailyjokes drawable, and paging ends with the toast after eight
 * memes. A tapped meme opens MemesViewActivity, whose shown page must carry the served image.
 */
package com.vallero.dailystatus.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.vallero.dailystatus.AppTest;
import com.vallero.dailystatus.MemesViewActivity;
import com.vallero.dailystatus.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class MemesFragmentTest extends AppTest {

    /**
     * Works only for positions that are currently laid out, since only those have a view holder.
     */
    private static ImageView image(MemesFragment memes, int position) {
        return ((MemesFragment.AdapterMemeList.MyViewHolder) memes.binding.RvMemes.findViewHolderForAdapterPosition(position)).im_MemeImage;
    }

    @Test
    public void loadsPagesOfMemeImagesIntoATwoColumnGrid() throws Exception {
        final MemesFragment memes = openTab(2, MemesFragment.class);
        waitFor(() -> memes.arrayMemes.size() == 6);
        // Waits until both first image views hold a drawable, whether a loaded one or the
        // fallback.
        waitFor(() -> image(memes, 0).getDrawable() != null && image(memes, 1).getDrawable() != null);

        assertEquals(2, ((GridLayoutManager) memes.binding.RvMemes.getLayoutManager()).getSpanCount());
        // The first meme's image loads from the server, so its drawable is not the dailyjokes
        // resource.
        assertNotEquals(R.drawable.dailyjokes, shadowOf(image(memes, 0).getDrawable()).getCreatedFromResId());
        // The second meme ends on the dailyjokes drawable, the image its load falls back to.
        assertEquals(R.drawable.dailyjokes, shadowOf(image(memes, 1).getDrawable()).getCreatedFromResId());

        memes.binding.RvMemes.scrollBy(0, 10000);
        // The second page brings two memes, eight in all, and the request after it comes back
        // empty.
        waitFor(() -> memes.arrayMemes.size() == 8);
        memes.binding.RvMemes.scrollBy(0, 10000);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No more record found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Native graphics mode decodes the served PNG into real pixels, so a pixel's colour can be
     * read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTappedMemeOpensLargeWithTheServedImage() throws Exception {
        final MemesFragment memes = openTab(2, MemesFragment.class);
        waitFor(() -> memes.arrayMemes.size() == 6);

        // Clicks the first meme's image view, so the viewer opens at position 0.
        image(memes, 0).performClick();
        Intent intent = shadowOf(memes.getActivity()).getNextStartedActivity();
        assertEquals(MemesViewActivity.class.getName(), intent.getComponent().getClassName());
        MemesViewActivity viewer = Robolectric.buildActivity(MemesViewActivity.class, intent).setup().get();
        final ViewPager viewPager = viewer.findViewById(R.id.viewPager);
        // The page image loads asynchronously, so the test waits until the shown page has one.
        waitFor(() -> ((ImageView) shownPage(viewPager)).getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) ((ImageView) shownPage(viewPager)).getDrawable()).getBitmap();
        // The colour of stubs/images/memes/meme1.png, the tapped meme's image.
        assertEquals(0xffe91e63, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
