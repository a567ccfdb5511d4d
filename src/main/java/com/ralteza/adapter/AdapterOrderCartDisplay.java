/*
 * Lists the products in an order cart, one row per MainAllProduct, with its image, name, unit
 * price, ordered quantity and line total. The constructor points both the full list and
 * filteredList at the given list. The row count and each binding read filteredList, which
 * getFilter replaces with the rows whose search text contains the query. Here filteredList belongs
 * to each instance rather than being static.
 */
package com.ralteza.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralteza.R;
import com.ralteza.URL.Global;
import com.ralteza.model.MainAllProduct;
import com.ralteza.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class AdapterOrderCartDisplay  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Integer> items = new ArrayList<>();

    private Context ctx;
    /**
     * The unfiltered source for searches; only the constructor assigns it.
     */
    private List<MainAllProduct> objMainProduct = new ArrayList<>();
    /**
     * Public and replaced wholesale by publishResults, so a caller reading it sees the current
     * filtered view rather than the whole cart.
     */
    public List<MainAllProduct> filteredList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;

    public AdapterOrderCartDisplay(Context context,
                                 List<MainAllProduct> objgetter) {
        objMainProduct = objgetter;
        filteredList=objgetter;
        ctx = context;
    }

    public void setOnItemClickListener(AdapterOrderCartDisplay.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cart_display, parent, false);
        return new OriginalViewHolder(v);

    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView objimage;
        public TextView objproductname;
        public TextView cart_price,totalprice,txtPurchaseQty;

        public OriginalViewHolder(View v) {
            super(v);
            objimage = v.findViewById(R.id.image_cart);
            objproductname = v.findViewById(R.id.name_cart);
            txtPurchaseQty = v.findViewById(R.id.txtPurchaseQty);


            cart_price = v.findViewById(R.id.cart_price);
            totalprice = v.findViewById(R.id.totalprice);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read before the type and range checks; RecyclerView binds only positions below
        // getItemCount, which is filteredList's size.
        MainAllProduct objMainAllProduct = filteredList.get(position);

        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder vh = (OriginalViewHolder) holder;
            if (position <= filteredList.size() - 1) {
                // Prices are shown as the getter's raw text after a rupee sign, with no formatting
                // or rounding; for example, a price of "120" and a final total of "360" show
                // "₹120" and "₹360".
                vh.cart_price.setText("₹" + objMainAllProduct.getPrice());
                vh.objproductname.setText(objMainAllProduct.getName());
                vh.totalprice.setText("₹" + objMainAllProduct.getFinalTotal());
                // The ordered quantity is shown exactly as returned, with no prefix or unit.
                vh.txtPurchaseQty.setText(objMainAllProduct.getOrder_qty());
                Tools.displayImageOriginal_url(ctx, vh.objimage, objMainAllProduct.getPhotourl());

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
        void onItemClick(View view, MainAllProduct obj, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Each filter pass commits issearch = search to the login preferences first, even
                // for an empty query, and an empty query restores the whole cart.
                String charString = charSequence.toString();
                SharedPreferences.Editor objshareorderq= Global.sharedpreferences_login.edit();
                objshareorderq.putString("issearch","search");
                objshareorderq.commit();
                List<MainAllProduct> shown = filteredList;
                if (charString.isEmpty()) {

                    shown = objMainProduct;
                } else {

                    List<MainAllProduct> filteredList1 = new ArrayList<>();
                    // Matches on getSearch rather than the name, ignoring case and keeping cart
                    // order; with the query "oil", a row whose search text is "Sunflower Oil 1L"
                    // is kept.
                    for (MainAllProduct row : objMainProduct) {
                        if (row.getSearch().toLowerCase().contains(charString.toLowerCase())) {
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
                // Runs on the UI thread. The cast requires an ArrayList, and for an empty query
                // that is the constructor's list.
                filteredList = (ArrayList<MainAllProduct>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
