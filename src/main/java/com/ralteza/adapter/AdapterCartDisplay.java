/*
 * Shows the cart's products as rows and lets the user delete a row or step its quantity up or
 * down. Each row's buttons read and write the quantity in DatabaseHandler by product id, then send
 * a local broadcast with action "my.own.broadcast" and the new cart item count in the "result"
 * extra. getItemCount and onBindViewHolder both read the static filteredList. The constructor
 * points filteredList at the caller's list, and the Filter's publishResults replaces it with the
 * search result or with the full list.
 */
package com.ralteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteza.R;
import com.ralteza.URL.Global;
import com.ralteza.main.MenuDrawerMail;
import com.ralteza.model.MainAllProduct;
import com.ralteza.utils.DatabaseHandler;
import com.ralteza.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class AdapterCartDisplay  extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private Context ctx;
    private OnLoadMoreListener onLoadMoreListener;
    private List<Integer> items = new ArrayList<>();
    private List<MainAllProduct> objMainProduct = new ArrayList();
    /**
     * This is static, so every instance of this adapter shares it. Until a filter result replaces
     * it, it is the same object as objMainProduct, so a remove through one name changes the other.
     */
    public static List<MainAllProduct> filteredList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public AdapterCartDisplay(Context context, List<MainAllProduct> objMainProduct) {
        this.objMainProduct = objMainProduct;
        // Aliases the shared list to the caller's list rather than to a copy. Deleting a row
        // therefore also changes the list the caller holds.
        filteredList = objMainProduct;
        ctx = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, MainAllProduct obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView objproductname;

        public TextView objtvqty, objourprice;

        public ImageView objimage;
        public ImageView objfabQty_add,delete_item;
        public ImageView objfabQty_sub;
        public OriginalViewHolder(View v) {
            super(v);
            //get_child view
            objimage =  v.findViewById(R.id.image_cart);
            objproductname = v.findViewById(R.id.name_cart);
            objourprice =  v.findViewById(R.id.cart_price);
            objfabQty_add =  v.findViewById(R.id.fab_qty_add);
            objfabQty_sub =  v.findViewById(R.id.fab_qty_sub);
            objtvqty = v.findViewById(R.id.cart_qty);
            delete_item =  v.findViewById(R.id.delete);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_display, parent, false);
        return new OriginalViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MainAllProduct objmain = filteredList.get(position);
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            if (position <= filteredList.size() - 1) {


                view.objourprice.setText("₹" + objmain.getPrice());
                view.objproductname.setText(objmain.getName());
                // Shows the quantity stored on the product object, not the database value. The
                // plus and minus handlers overwrite this text with the database value once tapped.
                view.objtvqty.setText(objmain.getUser_selected_QTy());
                Tools.displayImageOriginal_url(ctx, view.objimage, objmain.getPhotourl());
                view.delete_item.setOnClickListener(new View.OnClickListener() {
                    int intavilable;
                    @Override
                    public void onClick(View view) {
                        // Removes by the position captured when the row was bound. The
                        // notifyDataSetChanged below rebinds every row, so each listener picks up
                        // its current position again. While a search shows a copy, the full list
                        // loses the row too.
                        filteredList.remove(position);
                        // With no search active, both names refer to one list. The row is already
                        // gone from it, so this remove normally finds nothing.
                        objMainProduct.remove(objmain);

                        DatabaseHandler db1 = new DatabaseHandler(ctx);
                        db1.deleteCartbyid(objmain.getId());
                        db1.getAllCart();
                        // The count is read after the delete, so the broadcast and the check below
                        // both reflect the cart without this row.
                        int cartcount = db1.getCartallitemCount();
                        // notify listeners of the new cart count
                        Intent intent = new Intent("my.own.broadcast");
                        intent.putExtra("result", cartcount);
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                        notifyDataSetChanged();
                        // When the database reports no cart items left, it leaves the cart by
                        // starting MenuDrawerMail from the adapter's context.
                        if(cartcount==0){
                            ctx.startActivity(new Intent(ctx,MenuDrawerMail.class));
                        }

                    }
                });


                // Increments the stored quantity by one. For example, a stored 2 is saved and
                // shown as 3, and then the cart count is broadcast.
                view.objfabQty_add.setOnClickListener(new View.OnClickListener() {
                    int intavilable;
                    @Override
                    public void onClick(View view1) {
                        DatabaseHandler db1 = new DatabaseHandler(ctx);
                        intavilable = db1.getCartProductStockbyproduct_id(objmain.getId());

                        intavilable = intavilable + 1;
                        db1.updateStockbyLastvalue(objmain.getId(), intavilable);


                        // The result of getAllCart is not used here. The displayed value comes
                        // from intavilable and the count from getCartallitemCount.
                        db1.getAllCart();
                        view.objtvqty.setText(String.valueOf(intavilable));
                        int cartcount = db1.getCartallitemCount();
                        // notify listeners of the new cart count
                        Intent intent = new Intent("my.own.broadcast");
                        intent.putExtra("result", cartcount);
                        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);


                    }
                });

                // Keeps the quantity at 1 or more. A stored 3 is saved and shown as 2 with a
                // broadcast. A stored 1 would become 0, so nothing is saved and only the toast
                // below appears.
                view.objfabQty_sub.setOnClickListener(new View.OnClickListener() {
                    int intavilable;
                    @Override
                    public void onClick(View view1) {

                        DatabaseHandler db1 = new DatabaseHandler(ctx);
                        intavilable = db1.getCartProductStockbyproduct_id(objmain.getId());


                        intavilable = intavilable - 1;
                        if (intavilable >= 1) {
                            db1.updateStockbyLastvalue(objmain.getId(), intavilable);
                            db1.getAllCart();
                            view.objtvqty.setText(String.valueOf(intavilable));
                            int cartcount = db1.getCartallitemCount();
                            // notify listeners of the new cart count
                            Intent intent = new Intent("my.own.broadcast");
                            intent.putExtra("result", cartcount);
                            LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);

                        }
                        // A stored value of 0 or less becomes negative and matches neither branch,
                        // so the tap has no visible effect.
                        if (intavilable == 0) {
                            Toast.makeText(ctx, "ATLEAST ONE ITEM IN CART", Toast.LENGTH_SHORT).show();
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

                String charString = constraint.toString();
                // Every filter call, including an empty query, stores "issearch" as "search" in
                // Global.sharedpreferences_login. commit writes synchronously.
                SharedPreferences.Editor editor = Global.sharedpreferences_login.edit();
                editor.putString("issearch", "search");
                editor.commit();

                List<MainAllProduct> shown = filteredList;
                if (charString.isEmpty()) {

                    // An empty query shows the full list object again, not a copy of it.
                    shown = objMainProduct;
                } else {

                    List<MainAllProduct> filteredList1 = new ArrayList<>();
                    for (MainAllProduct row : objMainProduct) {
                        // The match is a case-insensitive substring test on the product's search
                        // string. For example, the query "App" matches "green apple".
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
                // After this, filteredList is either a new result list or the full list itself.
                // Only in the second case do deletes reach objMainProduct through the alias.
                filteredList = (ArrayList<MainAllProduct>) filterResults.values;
                notifyDataSetChanged();

            }
        };

    }

}
