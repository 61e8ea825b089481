/*
 * Loads the jokes of one category a page at a time into a one-column list, asking the server for
 * "limit" jokes from offset "start". The first page is fetched on creation. Later pages are
 * fetched when a downward scroll reaches the last item, and a pull to refresh starts again from
 * offset 0. The loading flag keeps scrolling from starting a second request while one is pending.
 * getResult appends each page, replacing the list when the page starts at 0. Tapping a joke opens
 * DetailsActivity over the whole loaded list at that joke.
 */
package com.vallero.dailystatus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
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
import com.vallero.dailystatus.databinding.FragmentLatestBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The jokes of category "CatId", titled "CatName", paged and refreshed as in LatestFragment but
 * with an offset of its own.
 */
public class JokesListActivity extends FragmentActivity implements ResponseManager {
    FragmentLatestBinding binding;
    APIRequestManager apiRequestManager;
    AdapterJokeList adapterJokeList;
    /**
     * Jokes loaded so far, in the order the server sent them. The adapter reads this list
     * directly, and it is passed whole to DetailsActivity.
     */
    ArrayList<BeanJokes> arrayJokes = new ArrayList<>();
    String catId;
    /**
     * Offset of the next page to request. It grows by LIMITEND after each non-empty page and
     * returns to 0 on refresh.
     */
    int LIMITSTART = 0;
    /**
     * Page size sent as "limit", and also the step of LIMITSTART: 0, 6, 12.
     */
    int LIMITEND = 6;
    /**
     * True while a scroll may start a request. It is false while one is pending, and after an
     * empty page has ended the list.
     */
    private boolean loading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil resolves this layout to a FragmentLatestBinding through
        // DataBinderMapperImpl.
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_latest);
        catId = getIntent().getStringExtra("CatId");
        setTitle(getIntent().getStringExtra("CatName"));
        apiRequestManager = new APIRequestManager(this);

        // A span count of 1 makes the grid a single column.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        binding.RvCategory.setLayoutManager(mLayoutManager);
        binding.RvCategory.setItemAnimator(new DefaultItemAnimator());
        adapterJokeList = new AdapterJokeList();
        binding.RvCategory.setAdapter(adapterJokeList);

        binding.RvCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll with no request pending, once the visible count
                // plus the first visible position reaches the item count. For example, 3 visible
                // from position 3 of 6 gives 3 + 3 >= 6.
                if (dy > 0 && loading
                        && mLayoutManager.getChildCount() + mLayoutManager.findFirstVisibleItemPosition() >= mLayoutManager.getItemCount()) {
                    // Cleared before the call, so further scroll events during the request send no
                    // duplicates.
                    loading = false;
                    binding.prLoadingBar.setVisibility(View.VISIBLE);
                    callJokesList();
                }
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again at 0 makes getResult replace the list instead of appending to it.
                LIMITSTART = 0;
                callJokesList();
            }
        });
        // The spinner shows during the first load; getResult and onError both stop it.
        binding.swipeRefreshLayout.setRefreshing(true);
        callJokesList();
    }

    private void callJokesList() {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("category_id", catId);
            // start and limit are sent as strings, not numbers.
            jsonBody.put("start", String.valueOf(LIMITSTART));
            jsonBody.put("limit", String.valueOf(LIMITEND));

            // No dialog is shown, and this activity is both the context and the ResponseManager.
            apiRequestManager.callAPI(Config.JOKESLIST_API, jsonBody, this, this, Constants.JOKESLISTTYPE, false, this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getResult(Context context, String requestType, String message, JSONObject jsonObject) {
        // Stopped on every answer, whether a refresh or a scroll asked for it.
        binding.swipeRefreshLayout.setRefreshing(false);

        try {
            // A missing "jokes" array throws and is caught below, which leaves the list and the
            // offset unchanged.
            JSONArray jsonArray = jsonObject.getJSONArray("jokes");
            if (jsonArray.length() > 0) {
                // Offset 0 means a first load or a refresh. The old jokes are dropped, but only
                // when the new page is non-empty.
                if (LIMITSTART == 0) {
                    arrayJokes.clear();
                }
                arrayJokes.addAll(new Gson().<List<BeanJokes>>fromJson(jsonArray.toString(), new TypeToken<List<BeanJokes>>() {
                }.getType()));
                // After the first page this gives 0 + 6 = 6, so the next request starts at joke 6.
                LIMITSTART = (LIMITSTART + LIMITEND);
                loading = true;
            } else {
                // An empty page ends paging: loading stays false, so scrolling asks for nothing
                // more.
                loading = false;
                Toast.makeText(this, "No more record found", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception je) {
            je.printStackTrace();
        }

        // Runs after a parse failure too, so the list and the footer bar are always brought up to
        // date.
        adapterJokeList.notifyDataSetChanged();
        binding.prLoadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Context context, String requestType, String message) {
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.prLoadingBar.setVisibility(View.GONE);
        // Re-armed so the next scroll to the end retries the same offset, which a failure leaves
        // unchanged.
        loading = true;
    }

    /**
     * Reads arrayJokes directly and keeps no copy, so notifyDataSetChanged after changing the list
     * is enough.
     */
    class AdapterJokeList extends RecyclerView.Adapter<AdapterJokeList.MyViewHolder> {

        @Override
        public int getItemCount() {
            return arrayJokes.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_jokes, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.tv_Joke.setText(arrayJokes.get(position).getJoke());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentDetail = new Intent(JokesListActivity.this, DetailsActivity.class);
                    // The whole ArrayList goes in as a Serializable extra, and position picks the
                    // page that opens first.
                    intentDetail.putExtra("list", arrayJokes);
                    intentDetail.putExtra("position", position);
                    startActivity(intentDetail);
                }
            });
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_Joke;

            MyViewHolder(View itemView) {
                super(itemView);
                tv_Joke = itemView.findViewById(R.id.tv_Joke);
            }
        }
    }
}
