/*
 * Lists occupation_model rows as cards, each with a name and an image picked by row id, and
 * narrows the rows by a text query. The full list and the displayed list are static fields, so
 * every instance shares them. The constructor points both at the given list. The filter builds a
 * subset from the full list on a worker thread, and publishResults swaps in that subset and
 * redraws. The item view's click reports the position through onItemClick. The card's click starts
 * an activity chosen by the shown text, then passes the row's model to onContactSelected.
 */
package com.ralteza.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralteza.R;
import com.ralteza.holder.occupation_click;
import com.ralteza.main.Activity_webview;
import com.ralteza.main.MainActivity;
import com.ralteza.model.occupation_model;

import java.util.ArrayList;
import java.util.List;

public class Occupation_Adapter extends RecyclerView.Adapter<Occupation_Adapter.MyViewHolder> implements Filterable {
    private LayoutInflater inflater;
    /**
     * Unfiltered source list; every query is matched against it, and an empty query restores it as
     * the displayed list.
     */
    public static List<occupation_model> objuserList;
    /**
     * Rows currently on screen; getItemCount and onBindViewHolder index into this list, so adapter
     * positions refer to it, not to objuserList.
     */
    public static List<occupation_model> objuserListFiltered1;
    public static occupation_click userclickListener;
    Context context;
    ImageButton btn;
    Spinner spinner;

    public Occupation_Adapter(Context context, List<occupation_model> userList, occupation_click userclickListener) {
        this.context = context;

        // These fields are static, so building another adapter replaces the list and listener used
        // by all instances.
        this.userclickListener = userclickListener;
        this.objuserList = userList;
        // Both fields refer to the same list object, so until a filter runs the displayed rows are
        // the full list.
        this.objuserListFiltered1 = userList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.directory_list, parent, false);

        final MyViewHolder mViewHolder = new MyViewHolder(view);

        // One listener is set per holder when it is created, and the position is read at click
        // time, so a recycled holder reports the row it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, String.valueOf(mViewHolder.getPosition()), Toast.LENGTH_LONG).show();

                // The position passed on is an index into objuserListFiltered1.
                userclickListener.onItemClick(v, mViewHolder.getPosition());
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        occupation_model modelobj = objuserListFiltered1.get(position);
        // The language mode is read on every bind, so a changed preference shows on the next
        // redraw; an unset key yields the empty string.
        SharedPreferences shref_Language = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        String langmode = shref_Language.getString("languagemode", "");

        // An empty value or "Gujarati" shows getName, and any other value shows getEnglishName;
        // for example "English" picks the English name.
        if (langmode.equals(null) || (langmode.equals("")) || (langmode.equals("Gujarati"))) {
            holder.courseName.setText(modelobj.getName());
        } else {
            holder.courseName.setText(modelobj.getEnglishName());
        }
        // Ids "1" to "6" pick a fixed drawable and also reset the text to getName, overriding the
        // language choice above; with mode "English" and id "3" the card still shows getName. Any
        // other id keeps the language choice and loads no image here.
        String id1 = modelobj.getId();

        if (id1.equals("1")) {

            holder.courseName.setText(modelobj.getName());
            // Glide is given the application context, so the load follows the application
            // lifecycle instead of an activity's.
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.third)

                    .into(holder.thumbNail);

        } else if (id1.equals("2")) {

            holder.courseName.setText(modelobj.getName());
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.first)
                    .into(holder.thumbNail);
        } else if (id1.equals("3")) { // Autocad


            holder.courseName.setText(modelobj.getName());
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.autocad)

                    .into(holder.thumbNail);

        } else if (id1.equals("4")) {
            holder.courseName.setText(modelobj.getName());
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.four)
                    .into(holder.thumbNail);
        } else if (id1.equals("5")) {    //About us
            holder.courseName.setText(modelobj.getName());
            Glide.with(context.getApplicationContext())
                    .load(R.drawable.about_us)
                    .into(holder.thumbNail);
        } else if (id1.equals("6")) {    //Contact us
            holder.courseName.setText(modelobj.getName());
            Glide.with(context.getApplicationContext())

                    .load(R.drawable.contactus)
                    .into(holder.thumbNail);
        }
    }

    @Override
    public int getItemCount() {
        return objuserListFiltered1.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the filter's worker thread and only reads objuserList, returning either
                // the full list or a new list.
                String charString = charSequence.toString();
                List<occupation_model> filtered;
                if (charString.isEmpty()) {
                    filtered = objuserList;
                } else {
                    List<occupation_model> filteredList = new ArrayList<>();
                    // Matching is a case-insensitive substring test on either name; for example
                    // the query "CAD" keeps a row named "Autocad".
                    for (occupation_model row : objuserList) {

                        // keep rows whose name or English name contains the query
                        if (row.getName().toLowerCase().contains(charString.toLowerCase()) || row.getEnglishName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    // Only publishResults, on the UI thread, assigns the shared field.
                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread; the whole list is redrawn because the new list can differ
                // at any position.
                objuserListFiltered1 = (ArrayList<occupation_model>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }

    /**
     * Inner class, so click handling can reach context and the shared lists.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        TextView Mobile;
        ImageView thumbNail;
        TextView courseName, familymembers, familys, email;
        CardView cardview1;

        public MyViewHolder(View itemView) {

            super(itemView);
            cardview1 = itemView.findViewById(R.id.card1);
            thumbNail = itemView.findViewById(R.id.iconimage);
            courseName = itemView.findViewById(R.id.txtcity);


            // The shown text must equal one of these labels exactly, trailing spaces included, so
            // the model names must carry the same padding; text that matches none starts nothing.
            // Autocad sends cource_id "4" and Tally sends "3", while AboutUs and ContactUs open
            // Activity_webview with "1" and "2".
            cardview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courseName.getText().equals("Android     ")){
                        Toast.makeText(context, "Please wait while "+courseName.getText()+" video loading", Toast.LENGTH_LONG).show();
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                        // Activity.
                        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("cource_id","1"));
                    }
                    else if (courseName.getText().equals("Php          ")){
                        Toast.makeText(context, "Please wait while "+courseName.getText()+" video loading", Toast.LENGTH_LONG).show();
                        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("cource_id","2"));
                    }
                    else if (courseName.getText().equals("Autocad     ")){
                        Toast.makeText(context, "Please wait while "+courseName.getText()+" video loading", Toast.LENGTH_LONG).show();
                        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("cource_id","4"));
                    }
                    else if (courseName.getText().equals("Tally        ")){
                        Toast.makeText(context, "Please wait while "+courseName.getText()+" video loading", Toast.LENGTH_LONG).show();
                        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("cource_id","3"));
                    }
                    else  if (courseName.getText().equals("AboutUs     ")){
                        Toast.makeText(context, "Please wait while ourwebsite is loading ", Toast.LENGTH_LONG).show();
                        context.startActivity(new Intent(context, Activity_webview.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("cource_id","1"));
                    }
                    else  if (courseName.getText().equals("ContactUs  ")){
                        Toast.makeText(context, "Please wait while Contactus information is loading ", Toast.LENGTH_LONG).show();
                        context.startActivity(new Intent(context, Activity_webview.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("cource_id","2"));
                    }

                    // This runs after every card tap, matched or not. It passes the model at the
                    // current adapter position in the filtered list, if the row still has one.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    userclickListener.onContactSelected(objuserListFiltered1.get(getAdapterPosition()));
                }
            });
        }
    }

}
