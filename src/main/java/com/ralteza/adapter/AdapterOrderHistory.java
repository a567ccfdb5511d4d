/*
 * Binds each past order to a card showing its totals, delivery charge, payment method, id, paid
 * state and status label, with buttons to view the order's items or cancel it. The constructor
 * aliases the full list and filteredList, and both counting and binding read filteredList. View
 * opens a DialogOrderItemFragment on the order's item list. Cancel asks for confirmation, then
 * calls jsonOrdercartitemremove, which sends a Volley GET request and reopens the order screens
 * when the reply's status is not "0". The context sits in a static field, so every instance uses
 * the most recently constructed adapter's context, and View needs that context to be a
 * FragmentActivity.
 */
package com.ralteza.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralteza.DialogOrderItemFragment;
import com.ralteza.R;
import com.ralteza.URL.Global;
import com.ralteza.URL.URL;
import com.ralteza.main.MainOrderHistory;
import com.ralteza.main.MenuDrawerMail;
import com.ralteza.model.OrderHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterOrderHistory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OrderHistory> items = new ArrayList<>();

    /**
     * Static: each constructor call overwrites it, so dialogs, toasts and activity starts from any
     * instance use the latest context.
     */
    private static Context ctx;
    private List<OrderHistory> objOrderHistoryList = new ArrayList<>();
    /**
     * Public; publishResults replaces it, and jsonOrdercartitemremove reads its size to decide
     * whether to open the main menu screen.
     */
    public List<OrderHistory> filteredList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;

    public AdapterOrderHistory(Context context,
                               List<OrderHistory> objgetter, TextView cartsize) {
        objOrderHistoryList = objgetter;
        filteredList = objgetter;
        ctx = context;
    }

    public void setOnItemClickListener(AdapterOrderHistory.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemorderhistory_design, parent, false);
        return new OriginalViewHolder(v);

    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView objimage, delete_item;

        public TextView txtCartTotal;
        public TextView txtDeliverycharge, txtPaymentmethod, txtorderid, txtRazorpayId;
        public TextView txtorderStatus, txtPaidStatus;
        public TextView txtFinalAmount, txtorderdate;

        public ImageView objfabQty_add, objfabQty_sub;
        public Button bt_cancel_order, bt_view_order;

        public OriginalViewHolder(View v) {
            super(v);

            txtRazorpayId = v.findViewById(R.id.txtRazorpayId);
            txtorderdate = v.findViewById(R.id.txtorderdate);
            txtorderid = v.findViewById(R.id.txtorderid);
            txtPaymentmethod = v.findViewById(R.id.txtPaymentmethod);
            txtorderStatus = v.findViewById(R.id.txtorderStatus);
            txtCartTotal = v.findViewById(R.id.txtCartTotal);
            txtDeliverycharge = v.findViewById(R.id.txtDeliverycharge);
            txtFinalAmount = v.findViewById(R.id.txtFinalAmount);
            txtPaidStatus = v.findViewById(R.id.txtPaidStatus);
            bt_view_order = v.findViewById(R.id.bt_view_order);
            bt_cancel_order = v.findViewById(R.id.bt_cancel_order);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read before the checks, and captured by both button handlers below.
        OrderHistory objOrderHistory = filteredList.get(position);

        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder vh = (OriginalViewHolder) holder;
            if (position <= filteredList.size() - 1) {
                // Both getters must hold whole-number text, or parseInt throws
                // NumberFormatException and the bind fails. For example, a total of "250" and a
                // charge of "40" give 290.0, which the final amount shows as "₹290.0".
                double finaltotal = (Integer.parseInt(objOrderHistory.getTotalAmount().toString()) + Integer.parseInt(objOrderHistory.getDeliveryCharge()));

                vh.txtCartTotal.setText("₹" + objOrderHistory.getTotalAmount());
                vh.txtFinalAmount.setText("₹" + String.valueOf(finaltotal));
                vh.txtorderdate.setText(objOrderHistory.getCreateddate());
                // Only the exact text "null" shows NO; any other value is shown as it is.
                if (objOrderHistory.getRazorpayPayment().equals("null")) {
                    vh.txtRazorpayId.setText("NO");
                } else {
                    vh.txtRazorpayId.setText(objOrderHistory.getRazorpayPayment());
                }
                vh.txtDeliverycharge.setText("₹" + objOrderHistory.getDeliveryCharge());
                vh.txtPaymentmethod.setText(objOrderHistory.getPaymentmethod());
                // The id is shown after a fixed prefix, so id 57 shows "OderId:-57".
                vh.txtorderid.setText("OderId:-" + objOrderHistory.getOrder_id());


                // Only "0" counts as unpaid; every other value, such as "1", shows Paid.
                if (objOrderHistory.getPaid_status().equals("0")) {
                    vh.txtPaidStatus.setText("Not Paid");

                } else {
                    vh.txtPaidStatus.setText("Paid");
                }

                // Status codes 0 to 4 map to labels, and only 0 (pending) shows the cancel button.
                // A code outside 0 to 4 leaves the label and button visibility as the recycled
                // view last had them. The label starts in the card's usual text colour.
                vh.txtorderStatus.setTextColor(vh.txtorderid.getTextColors());
                if (objOrderHistory.getOrder_status().equals("0")) {
                    vh.txtorderStatus.setText("Order Pending");
                    vh.bt_cancel_order.setVisibility(View.VISIBLE);

                } else if (objOrderHistory.getOrder_status().equals("1")) {
                    vh.txtorderStatus.setText("Order Dispatch");
                    vh.bt_cancel_order.setVisibility(View.INVISIBLE);

                } else if (objOrderHistory.getOrder_status().equals("2")) {
                    vh.txtorderStatus.setText("Order Deliver");
                    vh.bt_cancel_order.setVisibility(View.INVISIBLE);

                } else if (objOrderHistory.getOrder_status().equals("3")) {
                    vh.txtorderStatus.setText("Order Completed");
                    vh.bt_cancel_order.setVisibility(View.INVISIBLE);

                } else if (objOrderHistory.getOrder_status().equals("4")) {
                    vh.txtorderStatus.setText("Order Cancel");
                    vh.bt_cancel_order.setVisibility(View.INVISIBLE);
                    // Only status 4 sets its own text colour.
                    vh.txtorderStatus.setTextColor(ctx.getResources().getColor(R.color.pink_700));
                }

                // Set again on every bind, so the handler cancels the order now in this row rather
                // than the one the recycled view held before. It is attached even while the button
                // is invisible.
                vh.bt_cancel_order.setOnClickListener(new View.OnClickListener() {
                    int intavilable;

                    @Override
                    public void onClick(View v) {

                        AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
                        alert.setMessage("Do you want to Cancel Order? ");
                        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Runs only from the Yes button; the order id goes both at the end
                                // of MAIN_CANCEL_ORDER and into the request params.
                                jsonOrdercartitemremove(URL.MAIN_CANCEL_ORDER + objOrderHistory.getOrder_id(), objOrderHistory.getOrder_id());
                            }
                        });

                        // No just closes the dialog and sends no request.
                        alert.setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                    }
                                });

                        alert.show();


                    }
                });

                vh.bt_view_order.setOnClickListener(new View.OnClickListener() {
                    int intavilable;

                    @Override
                    public void onClick(View v) {

                        // This new ArrayList is replaced at once by getList, so the dialog
                        // receives the order's own list object.
                        List model = new ArrayList<>();

                        model = objOrderHistory.getList();

                        // The cast requires the static context to be a FragmentActivity; any other
                        // Context throws ClassCastException on tap.
                        FragmentManager supportFragmentManager = ((FragmentActivity) ctx).getSupportFragmentManager();
                        supportFragmentManager.beginTransaction();

                        // Stored in Global.objDialogfragment, replacing any earlier reference,
                        // before being shown with an empty tag.
                        Global.objDialogfragment = new DialogOrderItemFragment(ctx, model);
                        Global.objDialogfragment.show(supportFragmentManager, "");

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
        void onItemClick(View view, OrderHistory obj, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Each pass commits issearch = search here too, and an empty query restores the
                // full history list.
                String charString = charSequence.toString();
                SharedPreferences.Editor objshareorderq = Global.sharedpreferences_login.edit();
                objshareorderq.putString("issearch", "search");
                objshareorderq.commit();
                List<OrderHistory> shown = filteredList;
                if (charString.isEmpty()) {

                    shown = objOrderHistoryList;
                } else {

                    // no field is matched, so a non-empty query leaves the list empty
                    ArrayList<OrderHistory> filteredList1 = new ArrayList<>();
                    for (OrderHistory row : objOrderHistoryList) {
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
                // The cast needs an ArrayList; for an empty query that is the list given to the
                // constructor.
                filteredList = (ArrayList<OrderHistory>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Sends the cancel request. If status is anything but "0", the server message is shown as a
     * toast and the order screens are reopened. Status "0" produces no visible change. JSON parse
     * errors are only logged; a network error is shown as a toast.
     */
    public void jsonOrdercartitemremove(String REQUEST_URL, String strOrderid) {
        // Volley delivers both listeners on the main thread, so the toasts and activity starts
        // below run on the UI thread.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, REQUEST_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);
                            // A reply that lacks a status key, or a message key when status is not
                            // "0", lands in the JSONException handler.
                            if (obj.getString("status").equals("0")) {
                            } else {
                                Toast.makeText(ctx, obj.getString("message"), Toast.LENGTH_LONG).show();
                                // When the visible list is empty, the main menu screen starts
                                // first and the order history screen after it, leaving history on
                                // top; otherwise only the history screen starts.
                                if (filteredList.size() == 0) {
                                    Intent intent = new Intent(ctx, MenuDrawerMail.class);
                                    ctx.startActivity(intent);

                                }


                                Intent intent = new Intent(ctx, MainOrderHistory.class);
                                ctx.startActivity(intent);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Prints the stack trace, then shows the same connection message whatever
                        // kind of VolleyError arrived.
                        error.printStackTrace();
                        error.getStackTrace().toString();
                        Toast.makeText(ctx, "Check Internet Connection...", Toast.LENGTH_LONG).show();
                    }


                }
        ) {
            @Override
            public Map<String, String> getParams() {
                // Only order_id is supplied, the same value the caller put at the end of the URL.
                Map<String, String> params = new HashMap<String, String>();
                params.put("order_id", strOrderid);

                return params;
            }
        };
        // Adding request to request queue
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Volley reads this in milliseconds, so each attempt gets 80 seconds.
                return 80000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 80000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                // Rethrowing ends the request after its first failure, so a timeout or network
                // error goes straight to the error listener with no further attempt.
                throw error;
            }
        };
        stringRequest.setRetryPolicy(policy);
        // A new request queue is built on each cancel, using the static context.
        RequestQueue requestQueue = Volley.newRequestQueue(ctx);
        requestQueue.add(stringRequest);
    }
}
