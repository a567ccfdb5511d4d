/*
 * Lists six fixed course entries in a vertical RecyclerView, with a divider between rows. onCreate
 * builds the adapter around the static alloccupation list, then calls getallcourses to refill that
 * list and notify the adapter. It then sets the layout manager, animator and adapter. Both click
 * callbacks are empty, so tapping a row has no effect here.
 */
package com.ralteza;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteza.adapter.Occupation_Adapter;
import com.ralteza.holder.occupation_click;
import com.ralteza.model.occupation_model;
import com.ralteza.utils.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is read from storage or the network. Every row comes from the fixed entries in
 * getallcourses.
 */
public class Dashboradlistview extends AppCompatActivity {

    private RecyclerView recyclerView;

    /**
     * Static, so the list outlives this activity and is shared by every instance. getallcourses
     * clears it first so entries are not duplicated.
     */
    public static List<occupation_model> alloccupation = new ArrayList<>();

    Occupation_Adapter occupation_adapter;

    int position;
    private SearchView searchView;
    ImageView imgview;
    private SharedPreferences sharedpreferences;
    private String pusername;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_userview_by_occupation);
        recyclerView = findViewById(R.id.recycler_view_user);



        //************************************Recycler View************************
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // The adapter is built around the shared list before it is filled. getallcourses then
        // notifies it after adding the six entries.
        occupation_adapter = new Occupation_Adapter(getApplicationContext(), alloccupation, new occupation_click() {
            @Override
            public void onContactSelected(occupation_model objoccupationModel) {


            }

            @Override
            public void onItemClick(View view, int position) {



            }


        });
        // Runs before setLayoutManager. getallcourses already attaches the adapter itself, and the
        // setAdapter call two lines below attaches the same instance again.
        getallcourses();
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(occupation_adapter);

    }


    /**
     * Adds six entries with ids "1" to "6" in display order. Each name carries trailing spaces,
     * and the English name repeats it. Clearing the recycled view pool before notifying makes the
     * view create fresh holders instead of reusing cached ones from the previous contents.
     */
    public void getallcourses() {

        // The list is static, so drop entries left over from an earlier instance
        alloccupation.clear();
        occupation_model course = new occupation_model();
        course.setId("1");
        course.setName("Android     ");
        course.setEnglishName("Android     ");
        alloccupation.add(course);
        occupation_model course1 = new occupation_model();

        course1.setId("2");
        course1.setName("Php          ");
        course1.setEnglishName("Php          ");
        alloccupation.add(course1);
        occupation_model course2 = new occupation_model();

        course2.setId("3");
        course2.setName("Autocad     ");
        course2.setEnglishName("Autocad     ");
        alloccupation.add(course2);
        occupation_model course3 = new occupation_model();
        course3.setId("4");
        course3.setName("Tally        ");
        course3.setEnglishName("Tally        ");
        alloccupation.add(course3);
        occupation_model course4 = new occupation_model();
        course4.setId("5");
        course4.setName("AboutUs     ");
        course4.setEnglishName("AboutUs     ");
        alloccupation.add(course4);
        occupation_model course5 = new occupation_model();
        course5.setId("6");
        course5.setName("ContactUs  ");
        course5.setEnglishName("ContactUs ");
        alloccupation.add(course5);
        recyclerView.getRecycledViewPool().clear();
        occupation_adapter.notifyDataSetChanged();
        // A new divider is added on every call, so calling getallcourses twice stacks the dividers.
        recyclerView.addItemDecoration(new MyDividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL, 36));
        // Attaches the adapter, now backed by the filled list, so the rows are bound from all six
        // entries.
        recyclerView.setAdapter(occupation_adapter);

    }



}
