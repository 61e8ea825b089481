/*
 * Shows memes as a two-column image grid that loads six at a time, and opens a viewer on tap.
 * Paging works through the static LIMITSTART and LIMITEND and the loading flag. callMemesList
 * sends the current start and limit; getResult appends a non-empty page to arrayMemes and moves
 * the offset forward; the scroll listener asks for more when the grid's last cell is reached. The
 * first load and pull-to-refresh put LIMITSTART back to 0, so the next non-empty reply replaces
 * the grid instead of extending it. The adapter shares arrayMemes, so every change ends with
 * notifyDataSetChanged.
 */
package com.vallero.dailystatus.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallero.dailystatus.APICallingPackage.Class.APIRequestManager;
import com.vallero.dailystatus.APICallingPackage.Config;
import com.vallero.dailystatus.APICallingPackage.Constants;
import com.vallero.dailystatus.APICallingPackage.Interface.ResponseManager;
import com.vallero.dailystatus.Bean.BeanMemes;
import com.vallero.dailystatus.MainActivity;
import com.vallero.dailystatus.MemesViewActivity;
import com.vallero.dailystatus.R;
import com.vallero.dailystatus.databinding.FragmentMemesBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemesFragment extends Fragment implements ResponseManager {
    MainActivity activity;
    FragmentMemesBinding binding;
    Context context;
    APIRequestManager apiRequestManager;
    ResponseManager responseManager;
    AdapterMemeList adapterMemeList;
    ArrayList<BeanMemes> arrayMemes;
    /**
     * Static offset, kept across fragment instances; callMemes and refresh set it back to 0 before
     * requesting.
     */
    public static int LIMITSTART = 0;
    /**
     * Page size sent as "limit", and the amount LIMITSTART grows by after each non-empty page.
     */
    public static int LIMITEND = 6;
    /**
     * Prevents stacked requests: set false as a request is sent, and true again when a page with
     * items arrives or the request fails.
     */
    private boolean loading = true;
    /**
     * Recomputed on each downward scroll and only used for the end-of-grid test.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;


    public MemesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_memes, container, false);

        context = activity = (MainActivity) getActivity();

        responseManager = this;
        apiRequestManager = new APIRequestManager(activity);
        arrayMemes = new ArrayList<>();

        // Two columns, so one page of six memes fills three rows.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        binding.RvMemes.setLayoutManager(mLayoutManager);
        binding.RvMemes.setItemAnimator(new DefaultItemAnimator());
        binding.RvMemes.setHasFixedSize(false);
        binding.RvMemes.setNestedScrollingEnabled(false);
        // The adapter holds the same arrayMemes object that getResult appends to, which is why a
        // notify alone is enough to show new pages.
        adapterMemeList = new AdapterMemeList(arrayMemes, activity);
        binding.RvMemes.setAdapter(adapterMemeList);

        binding.RvMemes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Upward scrolls, with dy of zero or less, never start a page request.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // Request the next page once the end of the list is reached
                    if (loading) {
                        // The counts are in cells, not rows: with 12 memes loaded, the first
                        // visible cell at position 6 and 6 cells on screen, 6 + 6 >= 12 requests
                        // the next page.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the call so that further scroll events send nothing
                            // while this request is outstanding.
                            loading = false;
                            binding.prLoadingBar.setVisibility(View.VISIBLE);
                            callMemesList(false);
                        }
                    }
                }
            }
        });

        binding.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                callMemes();
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset offset makes a non-empty reply replace the grid; the swipe already
                // shows its own spinner.
                LIMITSTART = 0;
                callMemesList(false);
            }
        });

        return binding.getRoot();
    }

    /**
     * Used for the first load: resets paging and turns the spinner on by hand.
     */
    public void callMemes() {
        LIMITSTART = 0;
        binding.swipeRefreshLayout.setRefreshing(true);
        callMemesList(false);
    }

    public void callMemesList(boolean show) {
        try {
            JSONObject jsonBody = new JSONObject();
            // Sent as strings: start 0 and limit 6 first, then start 6 and 12 after each non-empty
            // page; no category is sent for this list.
            jsonBody.put("start", String.valueOf(LIMITSTART));
            jsonBody.put("limit", String.valueOf(LIMITEND));

            apiRequestManager.callAPI(Config.MEMESLIST_API, jsonBody, activity, activity, Constants.MEMESLISTTYPE, show, responseManager);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getResult(Context context, String requestType, String message, JSONObject jsonObject) {
        // Indicators are reset before parsing, so even a malformed reply leaves the grid visible
        // and the no-data text hidden.
        binding.RvMemes.setVisibility(View.VISIBLE);
        binding.tvNoDataFound.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("memes");
            if (jsonArray.length() > 0) {
                // Offset 0 marks the answer to a first load or a refresh, so the old memes are
                // dropped; an empty reply skips this and keeps them.
                if (LIMITSTART == 0) {
                    arrayMemes.clear();
                }
                Gson gson = new Gson();

                List<BeanMemes> memesList = gson.fromJson(jsonArray.toString(), new TypeToken<List<BeanMemes>>() {

                }.getType());

                arrayMemes.addAll(memesList);
                // Grows by the requested size rather than the count received, so a page of 3 for
                // start 12 still moves the offset to 18.
                LIMITSTART = (LIMITSTART + LIMITEND);
                loading = true;
            } else {
                // After an empty page, scrolling requests nothing more until a refresh brings
                // items back or a request fails.
                loading = false;
                Toast.makeText(getActivity(), "No more record found", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception je) {
            // A missing "memes" key or a malformed element ends here with loading left as it was;
            // the notify and the hidden bar below still run.
            je.printStackTrace();
        }

        adapterMemeList.notifyDataSetChanged();
        binding.prLoadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Context context, String requestType, String message) {
        // Clears both spinners and sets loading back to true, so the next scroll to the end
        // repeats the same request with LIMITSTART unchanged.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.prLoadingBar.setVisibility(View.GONE);
        loading = true;
    }

    public class AdapterMemeList extends RecyclerView.Adapter<AdapterMemeList.MyViewHolder> {
        private List<BeanMemes> mMemesList;
        Context mContext;

        AdapterMemeList(List<BeanMemes> mMemesList, Context mContext) {
            this.mContext = mContext;
            this.mMemesList = mMemesList;
        }

        @Override
        public int getItemCount() {
            return mMemesList.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_memes, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            String Image = mMemesList.get(position).getImage();

            // Loads MEMESIMAGE followed by the item's image field, caching both the fetched and
            // the resized copy; a failed load shows the dailyjokes drawable instead.
            Glide
                    .with(activity)
                    .load(Config.MEMESIMAGE + Image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.dailyjokes)
                    .into(holder.im_MemeImage);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Passes the whole loaded list as a Serializable extra together with the
                    // tapped position; the cast holds because the list is the fragment's
                    // ArrayList.
                    Intent intentDetail = new Intent(activity, MemesViewActivity.class);
                    intentDetail.putExtra("list", (Serializable) mMemesList);
                    intentDetail.putExtra("position", position);
                    startActivity(intentDetail);
                }
            });
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView im_MemeImage;

            MyViewHolder(View itemView) {
                super(itemView);

                im_MemeImage = itemView.findViewById(R.id.im_MemeImage);
            }
        }
    }
}
