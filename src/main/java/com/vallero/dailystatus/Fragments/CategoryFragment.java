/*
 * Loads the category list from the server and shows it as a two-column grid of name-and-image
 * cards; tapping a card opens the joke list for that category. onCreateView sets up the grid and
 * queues the first load. Both that load and pull-to-refresh go through callCategory, which passes
 * this fragment to APIRequestManager as its ResponseManager. The reply arrives through getResult,
 * which builds a fresh adapter from the "data" array, or through onError, which swaps the grid for
 * the no-data text. Every load replaces the whole list; nothing is paged.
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
import com.vallero.dailystatus.Bean.BeanCategroy;
import com.vallero.dailystatus.JokesListActivity;
import com.vallero.dailystatus.MainActivity;
import com.vallero.dailystatus.R;
import com.vallero.dailystatus.databinding.FragmentCategoryBinding;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment implements ResponseManager {
    MainActivity activity;
    FragmentCategoryBinding binding;
    Context context;
    APIRequestManager apiRequestManager;
    ResponseManager responseManager;
    AdapterCategory adapterCategory;

    public CategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);

        // Both fields hold the same host object; the cast requires the host to be a MainActivity,
        // and any other host throws ClassCastException here.
        context = activity = (MainActivity) getActivity();

        responseManager = this;
        apiRequestManager = new APIRequestManager(activity);

        binding.RvCategory.setHasFixedSize(true);
        binding.RvCategory.setNestedScrollingEnabled(false);
        // Two cards per row, so a reply with five categories fills three rows, the last one half
        // empty.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        binding.RvCategory.setLayoutManager(mLayoutManager);
        binding.RvCategory.setItemAnimator(new DefaultItemAnimator());

        // Posting queues the first load on the layout's message queue, so it runs after
        // onCreateView has returned and the view is attached.
        binding.swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                callCat();
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The gesture already shows the layout's spinner, so the request is sent directly
                // without setting it.
                callCategory(false);
            }
        });

        return binding.getRoot();
    }

    /**
     * Turns the spinner on by hand before requesting, for the load no swipe started; getResult or
     * onError turns it off again.
     */
    public void callCat() {
        binding.swipeRefreshLayout.setRefreshing(true);
        callCategory(false);
    }

    /**
     * Sends an empty JSON body to the category endpoint tagged CATEGORYTYPE; show goes straight to
     * callAPI, and both callers here pass false.
     */
    private void callCategory(boolean show) {
        try {
             JSONObject jsonBody = new JSONObject();

            apiRequestManager.callAPI(Config.CATEGORY_API, jsonBody, activity, activity, Constants.CATEGORYTYPE, show, responseManager);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getResult(Context context, String requestType, String message, JSONObject jsonObject) {
        // Indicators are reset before parsing, so a reply that fails to parse still leaves the
        // grid visible rather than the no-data text.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.RvCategory.setVisibility(View.VISIBLE);
        binding.tvNoDataFound.setVisibility(View.GONE);

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            Gson gson = new Gson();
            // Gson maps each element of "data" to a BeanCategroy by field name; a missing "data"
            // key or a malformed element throws into the catch below.
            List<BeanCategroy> categoryList = gson.fromJson(jsonArray.toString(), new TypeToken<List<BeanCategroy>>() {

            }.getType());

            // A new adapter is built for every reply, so a refresh replaces the list rather than
            // appending to it.
            adapterCategory = new AdapterCategory(categoryList, activity);
            binding.RvCategory.setAdapter(adapterCategory);

        } catch (Exception je) {
            je.printStackTrace();
        }
        // After a failed parse this redraws whatever adapter an earlier reply left, or does
        // nothing when none exists yet.
        if (adapterCategory != null) {
            adapterCategory.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Context context, String requestType, String message) {
        // A failure hides the grid and shows the no-data text, even when an earlier load had
        // filled it.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.RvCategory.setVisibility(View.GONE);
        binding.tvNoDataFound.setVisibility(View.VISIBLE);
    }

    public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.MyViewHolder> {
        Context mContext;
        private List<BeanCategroy> mCategoryList;

        public AdapterCategory(List<BeanCategroy> mCategoryList, Context mContext) {
            this.mContext = mContext;
            this.mCategoryList = mCategoryList;
        }

        @Override
        public int getItemCount() {
            return mCategoryList.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            String CategoryName = mCategoryList.get(position).getName();
            String Image = mCategoryList.get(position).getImage();

            holder.tv_CatName.setText(CategoryName);

            // The URL is CATEGORYIMAGE followed by the item's image field, so an image value of
            // "a.png" loads CATEGORYIMAGE + "a.png"; DiskCacheStrategy.ALL keeps both the fetched
            // and the resized copy on disk.
            Glide
                    .with(activity)
                    .load(Config.CATEGORYIMAGE + Image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.im_CategoryImage);


            // The captured position still names the same category at tap time, because this
            // adapter's list is never changed after construction; the tap opens JokesListActivity
            // with the category's id and name as CatId and CatName.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentDetail = new Intent(activity, JokesListActivity.class);
                    intentDetail.putExtra("CatId", mCategoryList.get(position).getId());
                    intentDetail.putExtra("CatName", mCategoryList.get(position).getName());
                    startActivity(intentDetail);
                }
            });
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView im_CategoryImage;
            TextView tv_CatName;

            public MyViewHolder(View itemView) {
                super(itemView);

                im_CategoryImage = itemView.findViewById(R.id.im_CategoryImage);
                tv_CatName = itemView.findViewById(R.id.tv_CatName);
            }
        }
    }
}
