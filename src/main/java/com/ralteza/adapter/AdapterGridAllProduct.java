/*
 * Lists products as cards that show price, unit and stock state, and lets the user add a product
 * to the cart, change its cart quantity or open its detail screen. Each bind chooses the row's
 * controls from two sources. The first is the product's stock string, where "0" shows the no-stock
 * text. The second is the quantity stored in DatabaseHandler for the product id, where zero shows
 * the add button and any other value shows the plus, minus and count. The handlers write
 * quantities back through DatabaseHandler, and some of them broadcast the cart item count under
 * "my.own.broadcast". A Filter narrows the static filteredList by search text.
 */
package com.ralteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteza.R;
import com.ralteza.URL.Global;
import com.ralteza.main.ProductDescription;
import com.ralteza.model.MainAllProduct;
import com.ralteza.utils.DatabaseHandler;
import com.ralteza.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class AdapterGridAllProduct extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    /**
     * This is static and is set by each constructor call, so it holds the counter view passed to
     * the most recently built adapter.
     */
    public static TextView tvPasscartcount ;


    private Context ctx;
    private OnLoadMoreListener onLoadMoreListener;
    private List<Integer> items = new ArrayList<>();
    private List<MainAllProduct> objMainProduct = new ArrayList();
    /**
     * This is static, so all instances share it. The constructor points it at the caller's list,
     * and publishResults replaces it.
     */
    public static List<MainAllProduct> filteredList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public AdapterGridAllProduct(Context context, List<MainAllProduct> objMainProduct,TextView tvPasscartcount) {
        this.objMainProduct = objMainProduct;
        filteredList = objMainProduct;
        ctx = context;
        AdapterGridAllProduct.tvPasscartcount = tvPasscartcount;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, MainAllProduct obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public Button add_item;
        public ImageView objimage,objfabQty_add,objfabQty_sub;
        public TextView objproductname, objavilablestatus,objunit,txtnostock;
        public TextView objourprice,objtvqty;
        public CardView objcartview;

        public OriginalViewHolder(View v) {
            super(v);
            //get_child view
            objimage = v.findViewById(R.id.image_feed);
            objproductname = v.findViewById(R.id.product_name_list);
            objunit = v.findViewById(R.id.unit);
            objourprice = v.findViewById(R.id.our_price_list);
            add_item = v.findViewById(R.id.add_item);
            objfabQty_add = v.findViewById(R.id.fab_qty_add);
            objfabQty_sub = v.findViewById(R.id.fab_qty_sub);
            objtvqty = v.findViewById(R.id.tv_qty);
            objavilablestatus = v.findViewById(R.id.available_status);
            txtnostock = v.findViewById(R.id.txtnostock);
            add_item = v.findViewById(R.id.add_item);
            objcartview = v.findViewById(R.id.cartviewforproductdetail);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_product_list, parent, false);
        RecyclerView.ViewHolder vh = new OriginalViewHolder(v);
        // Turning recycling off means no holder is reused for another row. This matters because
        // some branches below set a view's visibility without the other branches resetting it. For
        // example, txtnostock is made visible for stock "0" but is not hidden again in the
        // in-stock path when the stored quantity is zero.
        vh.setIsRecyclable(false);
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MainAllProduct objmain = filteredList.get(position);
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            if (position <= filteredList.size() - 1) {

                view.objourprice.setText("₹" + objmain.getPrice());
                view.objunit.setText(objmain.getUnit());
                view.objourprice.setText("₹" + objmain.getPrice());
                view.objproductname.setText(objmain.getName());


                // The stock value is compared as the string "0". Any other string, including an
                // empty one, counts as in stock.
                if (objmain.getStock().equals("0")) {
                    view.objavilablestatus.setText("Not Available");
                    view.objavilablestatus.setTextColor(ctx.getResources().getColor(R.color.pink_700));
                    view.add_item.setVisibility(View.GONE);
                    view.objfabQty_add.setVisibility(View.GONE);
                    view.objfabQty_sub.setVisibility(View.GONE);
                    view.objtvqty.setVisibility(View.GONE);
                    view.txtnostock.setVisibility(View.VISIBLE);
                } else {
                    view.add_item.setVisibility(View.VISIBLE);
                }

                DatabaseHandler db = new DatabaseHandler(ctx);
                // This stored cart quantity decides the controls. Because it runs after the stock
                // check, a product with stock "0" and a stored quantity of 2 ends up with the
                // no-stock text hidden and the plus, minus and count 2 shown.
                int available = db.getCartProductStockbyproduct_id(objmain.getId());
                // Not in the cart: the add button shows only when the product is in stock, and the
                // quantity controls are hidden.
                if (available == 0) {
                    if (objmain.getStock().equals("0")) {
                        view.add_item.setVisibility(View.GONE);
                    } else {
                        view.add_item.setVisibility(View.VISIBLE);
                    }
                    view.objfabQty_add.setVisibility(View.GONE);
                    view.objfabQty_sub.setVisibility(View.GONE);
                    view.objtvqty.setVisibility(View.GONE);


                } else {
                    view.txtnostock.setVisibility(View.GONE);
                    view.add_item.setVisibility(View.GONE);
                    view.objfabQty_add.setVisibility(View.VISIBLE);
                    view.objfabQty_sub.setVisibility(View.VISIBLE);
                    view.objtvqty.setVisibility(View.VISIBLE);
                    view.objtvqty.setText(String.valueOf(available));
                }

                Tools.displayImageOriginal_url(ctx, view.objimage, objmain.getPhotourl());

                // Reads the stored quantity, adds one, saves it and shows it. For example, a
                // stored 1 becomes 2. This handler sends no broadcast.
                view.objfabQty_add.setOnClickListener(new View.OnClickListener() {
                    int intavilable;
                    @Override
                    public void onClick(View view1) {

                        DatabaseHandler db1 = new DatabaseHandler(ctx);
                        intavilable = db1.getCartProductStockbyproduct_id(objmain.getId());

                        intavilable = intavilable + 1;
                        db1.updateStockbyLastvalue(objmain.getId(),intavilable);

                        view.objtvqty.setText(String.valueOf(intavilable));



                    }
                });
                // Decreases the stored quantity by one. A stored 2 is saved and shown as 1. A
                // stored 1 reaches 0, so the cart row is deleted instead and the card switches
                // back to the add button.
                view.objfabQty_sub.setOnClickListener(new View.OnClickListener() {
                    int intavilable;
                    @Override
                    public void onClick(View view1) {
                        DatabaseHandler db1 = new DatabaseHandler(ctx);
                        intavilable = db1.getCartProductStockbyproduct_id(objmain.getId());
                        intavilable = intavilable - 1;
                        if (intavilable >= 1) {
                            db1.updateStockbyLastvalue(objmain.getId(), intavilable);
                            view.objtvqty.setText(String.valueOf(intavilable));
                        }

                        // Only the path that removes the product from the cart broadcasts the new
                        // cart item count from this handler.
                        if (intavilable == 0) {
                            db1.deleteCartbyid(objmain.getId());
                            view.add_item.setVisibility(View.VISIBLE);
                            view.objfabQty_add.setVisibility(View.GONE);
                            view.objfabQty_sub.setVisibility(View.GONE);
                            view.objtvqty.setVisibility(View.GONE);

                            int cartcount = db1.getCartallitemCount();
                            // notify listeners of the new cart count
                            Intent intent = new Intent("my.own.broadcast");
                            intent.putExtra("result", cartcount);
                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                        }
                    }
                });
                // Hides the add button first, then shows the quantity controls at the end,
                // whichever branch ran.
                view.add_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        view1.setVisibility(View.GONE);
                        int intavilable;
                        DatabaseHandler db = new DatabaseHandler(ctx);

                        // The quantity is set to "1" on the product object before addCart receives
                        // that object.
                        objmain.setUser_selected_QTy("1");
                        // With no cart row for this product id, it adds one, broadcasts the count
                        // and shows 1. Otherwise it increments the stored quantity, for example
                        // from 3 to 4, without a broadcast.
                        if (db.getCartCountbyproduct_id(objmain.getId()) == 0) {
                            db.addCart(objmain);
                            int cartcount = new DatabaseHandler(ctx).getCartallitemCount();
                            // notify listeners of the new cart count
                            Intent intent = new Intent("my.own.broadcast");
                            intent.putExtra("result", cartcount);
                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                            view.objtvqty.setText(String.valueOf(1));
                        } else {

                            intavilable = db.getCartProductStockbyproduct_id(objmain.getId());
                            intavilable = intavilable + 1;
                            db.updateStockbyLastvalue(objmain.getId(), intavilable);

                            view.objtvqty.setText(String.valueOf(intavilable));
                        }

                        view.objfabQty_add.setVisibility(View.VISIBLE);
                        view.objfabQty_sub.setVisibility(View.VISIBLE);
                        view.objtvqty.setVisibility(View.VISIBLE);

                    }
                });
                // A tap on the card opens ProductDescription and passes the product's fields as
                // string extras under the keys below.
                view.objcartview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(ctx, ProductDescription.class);
                        i.putExtra("product_name", objmain.getName());
                        i.putExtra("product_id", objmain.getId());
                        i.putExtra("image_url", objmain.getPhotourl());
                        i.putExtra("product_price", objmain.getPrice());
                        i.putExtra("description", objmain.getDescription());
                        i.putExtra("stock", objmain.getStock());
                        i.putExtra("category_id", objmain.getCategory_Id());
                        i.putExtra("unit", objmain.getUnit());
                        // NEW_TASK allows the start from a non-activity context. CLEAR_TOP closes
                        // any activities above an existing ProductDescription in the task and
                        // delivers the intent to it.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(i);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // Filter calls this on a worker thread. Each call, even with an empty query,
                // stores "issearch" as "search" in Global.sharedpreferences_login before matching.
                String charString = constraint.toString();
                SharedPreferences.Editor editor = Global.sharedpreferences_login.edit();
                editor.putString("issearch", "search");
                editor.commit();

                List<MainAllProduct> shown = filteredList;
                // An empty query shows the full list object itself. Otherwise a new list holds the
                // products whose search string contains the query, ignoring case. For example,
                // "RICE" matches "basmati rice".
                if (charString.isEmpty()) {

                    shown = objMainProduct;
                } else {

                    List<MainAllProduct> filteredList1 = new ArrayList<>();
                    for (MainAllProduct row : objMainProduct) {
                        if (row.getSearch().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList1.add(row);
                        }
                    }
                    if(filteredList.size()>=0) {
                        shown = filteredList1;
                    }
                }


                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This swaps the shared static list and redraws every card. Each card's controls
                // are re-derived from the database on bind.
                filteredList = (ArrayList<MainAllProduct>) filterResults.values;
                notifyDataSetChanged();

            }
        };

    }
    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a product's id changes when the rows above it change.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder could only ever be matched with the
        // position it was created for.
        return position;
    }

    public interface Setcounter {
        public void setCounter(int cartcount);
    }
}
