package com.vallero.dailystatus;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallero.dailystatus.APICallingPackage.Config;
import com.vallero.dailystatus.Bean.BeanMemes;

/**
 * Shows the memes of "list" large, a page each, opened at "position"; the image is loaded as the
 * Memes tab loads it.
 */
public class MemesViewActivity extends DetailsActivity {

    @Override
    protected View createPage(int position) {
        ImageView imMeme = new ImageView(this);
        Glide
                .with(this)
                .load(Config.MEMESIMAGE + ((BeanMemes) list.get(position)).getImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.dailyjokes)
                .into(imMeme);
        return imMeme;
    }
}
