/*
 * Shows Image entries in a grid, binding each entry's name and picture into a tile. A tap on a
 * tile is handed to the listener set through setOnItemClickListener, along with the entry and its
 * position. The adapter keeps the caller's list object, so that list sets both the count and the
 * content of the tiles.
 */
package com.ralteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralteza.R;
import com.ralteza.model.Image;
import com.ralteza.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class AdapterGridAlbums extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private OnLoadMoreListener onLoadMoreListener;
    private List<Image> items = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    /**
     * Stores a reference to the caller's list, not a copy. Changes the caller makes show up after
     * a notify call.
     */
    public AdapterGridAlbums(Context context, List<Image> items) {
        this.items = items;
        ctx = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Image image, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView counter;
        public TextView name;
        /**
         * This is the tile's outer view and receives the tap.
         */
        public View lyt_parent;

        public OriginalViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            name = v.findViewById(R.id.name);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image_albums, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The image field is handed to Tools.displayImageOriginal unchanged, together with the
        // target ImageView.
        final Image image = items.get(position);
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            view.name.setText(image.name);
            Tools.displayImageOriginal(ctx, view.image, image.image);
            // The listener keeps the position from bind time and reads items at that position when
            // tapped. With no listener set, a tap does nothing.
            view.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The tile count follows the list size, so an empty list shows an empty grid.
        return items.size();
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

}
