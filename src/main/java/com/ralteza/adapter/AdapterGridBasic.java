/*
 * Shows a grid of category images in a RecyclerView and narrows it with a name search. The
 * constructor points both the full list and the static filteredList at the same list. getItemCount
 * and onBindViewHolder read filteredList, so the grid shows whatever the Filter last published.
 * The Filter's worker step keeps the rows whose name contains the query, ignoring case, and its
 * publish step swaps filteredList and redraws. Tapping a cell passes its MainCategory and position
 * to the listener set by setOnItemClickListener.
 */
package com.ralteza.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralteza.R;
import com.ralteza.URL.Global;
import com.ralteza.model.MainCategory;
import com.ralteza.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class AdapterGridBasic extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so it is shared by every AdapterGridBasic: constructing another adapter or
     * publishing a filter in one instance changes what all of them count and bind.
     */
    public static List<MainCategory> filteredList = new ArrayList<>();
    private List<Integer> items = new ArrayList<>();
    private Context ctx;
    /**
     * The full list that every search runs over; only the constructor assigns it.
     */
    private List<MainCategory> objMainCategory = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;

    public AdapterGridBasic(Context context,
                            List<MainCategory> objgetter) {
        objMainCategory = objgetter;
        filteredList = objgetter;
        ctx = context;
    }

    public void setOnItemClickListener(AdapterGridBasic.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image, parent, false);
        return new OriginalViewHolder(v);

    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public View lyt_parent;
        public ImageView image;

        public OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder vh = (OriginalViewHolder) holder;
            // Guards the get below: a position at or past filteredList's size binds nothing, which
            // leaves the recycled cell's old image and click handler in place.
            if (position <= filteredList.size() - 1) {
                MainCategory objMainCategory = filteredList.get(position);
                Tools.displayImageOriginal_url(ctx, vh.image, objMainCategory.getPhotourl());

                // The handler captures this row and its bind-time position; with no listener set,
                // a tap does nothing.
                vh.lyt_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, objMainCategory, position);
                        }
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {

        return filteredList.size();

    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MainCategory obj, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter's worker thread. Each call commits issearch = search to the
                // login preferences before matching, so every change to the query writes
                // preferences, even an empty query.
                String charString = charSequence.toString();
                SharedPreferences.Editor objshareorderq = Global.sharedpreferences_login.edit();
                objshareorderq.putString("issearch", "search");
                objshareorderq.commit();
                List<MainCategory> shown = filteredList;
                if (charString.isEmpty()) {

                    shown = objMainCategory;
                } else {

                    List<MainCategory> filteredList1 = new ArrayList<>();
                    // A case-insensitive substring test on getName that keeps the original order;
                    // for example, the query "veg" keeps "Vegetables" and "Fresh Veggies" but
                    // drops "Fruits".
                    for (MainCategory row : objMainCategory) {
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList1.add(row);
                        }
                    }
                    if (filteredList.size() >= 0) {
                        shown = filteredList1;
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread after performFiltering. The cast needs an ArrayList, and
                // for an empty query that is the list first given to the constructor.
                filteredList = (ArrayList<MainCategory>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
