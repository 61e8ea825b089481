/*
 * Shows the newest jokes as a single-column list that loads six at a time and opens a detail
 * screen on tap. Paging state lives in the static LIMITSTART and LIMITEND and in the loading flag.
 * callRecentJokesList sends the current window; getResult appends the returned page to arrayJokes
 * and advances LIMITSTART; the scroll listener asks for the next window when the last row comes
 * into view. The first load and pull-to-refresh reset LIMITSTART to 0, so the next non-empty reply
 * replaces the list instead of extending it. The adapter reads arrayJokes itself, so each change
 * needs only notifyDataSetChanged.
 */
package com.vallero.dailystatus.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallero.dailystatus.APICallingPackage.Class.APIRequestManager;
import com.vallero.dailystatus.APICallingPackage.Config;
import com.vallero.dailystatus.APICallingPackage.Constants;
import com.vallero.dailystatus.APICallingPackage.Interface.ResponseManager;
import com.vallero.dailystatus.Bean.BeanJokes;
import com.vallero.dailystatus.DetailsActivity;
import com.vallero.dailystatus.MainActivity;
import com.vallero.dailystatus.R;
import com.vallero.dailystatus.databinding.FragmentLatestBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestFragment extends Fragment implements ResponseManager {
    MainActivity activity;
    FragmentLatestBinding binding;
    Context context;
    APIRequestManager apiRequestManager;
    ResponseManager responseManager;
    AdapterJokeList adapterJokeList;
    ArrayList<BeanJokes> arrayJokes;
    /**
     * Static, so the offset outlives this fragment and is shared by every instance; callJokes and
     * refresh reset it to 0 before their request.
     */
    public static int LIMITSTART = 0;
    /**
     * Page size sent as "limit", and also the step LIMITSTART advances by after each non-empty
     * page.
     */
    public static int LIMITEND = 6;
    /**
     * True while scrolling may request a page; it is cleared when a scroll request goes out and
     * when an empty page arrives.
     */
    private boolean loading = true;
    /**
     * Scratch values recomputed on each downward scroll; they only feed the end-of-list test.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;

    public LatestFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_latest, container, false);

        context = activity = (MainActivity) getActivity();

        responseManager = this;
        apiRequestManager = new APIRequestManager(activity);
        arrayJokes = new ArrayList<>();

        // A one-column grid, which lays the jokes out as a plain vertical list.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 1);
        binding.RvCategory.setLayoutManager(mLayoutManager);
        binding.RvCategory.setItemAnimator(new DefaultItemAnimator());
        binding.RvCategory.setHasFixedSize(false);
        binding.RvCategory.setNestedScrollingEnabled(false);
        // The adapter holds the same arrayJokes object, so appending to it and notifying is how
        // new pages reach the screen.
        adapterJokeList = new AdapterJokeList(arrayJokes, activity);
        binding.RvCategory.setAdapter(adapterJokeList);

        binding.RvCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls, where dy is positive, can start a page request.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // Request the next page once the end of the list is reached
                    if (loading) {
                        // Example: with 6 rows loaded, the first visible row at position 3 and 3
                        // rows on screen, 3 + 3 >= 6 fires; with the first visible row at 2 it
                        // gives 5 and does not.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the call so that later scroll events send no
                            // duplicate request while this one is outstanding.
                            loading = false;
                            binding.prLoadingBar.setVisibility(View.VISIBLE);
                            callRecentJokesList(false);
                        }
                    }
                }
            }
        });

        binding.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                callJokes();
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With the offset back at 0, a non-empty reply clears the old rows in getResult
                // before adding the new ones.
                LIMITSTART = 0;
                callRecentJokesList(false);
            }
        });

        return binding.getRoot();
    }

    /**
     * Start of the first load: resets paging and turns the spinner on by hand, since no swipe
     * gesture started it.
     */
    public void callJokes() {
        LIMITSTART = 0;
        binding.swipeRefreshLayout.setRefreshing(true);
        callRecentJokesList(false);
    }

    public void callRecentJokesList(boolean show) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("category_id", "");
            // Both values go as strings; the first request sends start 0 and limit 6, and after
            // each non-empty page start moves on to 6, then 12.
            jsonBody.put("start", String.valueOf(LIMITSTART));
            jsonBody.put("limit", String.valueOf(LIMITEND));

            apiRequestManager.callAPI(Config.JOKESLIST_API, jsonBody, activity, activity, Constants.JOKESLISTTYPE, show, responseManager);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getResult(Context context, String requestType, String message, JSONObject jsonObject) {
        binding.RvCategory.setVisibility(View.VISIBLE);
        binding.tvNoDataFound.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("jokes");
            if (jsonArray.length() > 0) {
                // An offset of 0 means this reply answers a first load or a refresh, so old rows
                // are dropped; an empty reply never reaches here and leaves them in place.
                if (LIMITSTART == 0) {
                    arrayJokes.clear();
                }
                Gson gson = new Gson();
                List<BeanJokes> jokesList = gson.fromJson(jsonArray.toString(), new TypeToken<List<BeanJokes>>() {

                }.getType());

                arrayJokes.addAll(jokesList);
                // The offset grows by the page size requested, not by the rows received: a page of
                // 4 returned for start 6 still moves it to 12.
                LIMITSTART = (LIMITSTART + LIMITEND);
                loading = true;
            } else {
                // An empty page stops scroll paging until a later non-empty response or an error sets
                // loading again.
                loading = false;
                Toast.makeText(getActivity(), "No more record found", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception je) {
            // A missing "jokes" key or a malformed element lands here with loading unchanged, and
            // the adapter is still notified and the bar hidden below.
            je.printStackTrace();
        }

        adapterJokeList.notifyDataSetChanged();
        binding.prLoadingBar.setVisibility(View.GONE);
    }

    /**
     * Hides both indicators and lets scrolling request the page again; LIMITSTART stays as it was.
     */
    @Override
    public void onError(Context context, String requestType, String message) {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.prLoadingBar.setVisibility(View.GONE);
        loading = true;
    }


    /**
     * Shows each joke's text; the list it holds is the fragment's arrayJokes, not a copy.
     */
    public class AdapterJokeList extends RecyclerView.Adapter<AdapterJokeList.MyViewHolder> {
        private List<BeanJokes> mJokesList;
        Context mContext;

        AdapterJokeList(List<BeanJokes> mJokesList, Context mContext) {
            this.mContext = mContext;
            this.mJokesList = mJokesList;
        }

        @Override
        public int getItemCount() {
            return mJokesList.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_jokes, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            String Joke = mJokesList.get(position).getJoke();

            holder.tv_Joke.setText(Joke);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the whole loaded list as a Serializable extra with the tapped
                    // position; the cast holds because the list is the fragment's ArrayList.
                    Intent intentDetail = new Intent(activity, DetailsActivity.class);
                    intentDetail.putExtra("list", (Serializable) mJokesList);
                    intentDetail.putExtra("position", position);
                    startActivity(intentDetail);
                }
            });
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView im_JokesImage;
            TextView tv_Joke;

            MyViewHolder(View itemView) {
                super(itemView);

                im_JokesImage = itemView.findViewById(R.id.im_JokesImage);
                tv_Joke = itemView.findViewById(R.id.tv_Joke);
            }
        }
    }
}
