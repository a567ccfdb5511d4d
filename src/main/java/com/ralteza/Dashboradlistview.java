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

public class Dashboradlistview extends AppCompatActivity {

    private RecyclerView recyclerView1;

    /**
     * Static, so the list outlives this activity and is shared by every instance. getalluser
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
        recyclerView1 = findViewById(R.id.recycler_view_user);



        //************************************Recycler View************************
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // The adapter is built around the shared list before it is filled. getalluser then
        // notifies it after adding the six entries.
        occupation_adapter = new Occupation_Adapter(getApplicationContext(), alloccupation, new occupation_click() {
            @Override
            public void onContactSelected(occupation_model objoccupationModel) {


            }

            @Override
            public void onItemClick(View view, int position) {



            }


        });
        getalluser();
        recyclerView1.setLayoutManager(mLayoutManager);
        recyclerView1.setItemAnimator(new DefaultItemAnimator());
        recyclerView1.setAdapter(occupation_adapter);

    }


    /**
     * Rebuilds the fixed six-entry menu with ids "1" to "6". The names keep their trailing padding
     * as stored. For id "6", the name and the English name differ in padding.
     */
    public void getalluser() {

        // The list is static, so drop entries left over from an earlier instance
        alloccupation.clear();
        occupation_model user = new occupation_model();
        user.setId("1");
        user.setName("Android     ");
        user.setEnglishName("Android     ");
        alloccupation.add(user);
        occupation_model user1 = new occupation_model();

        user1.setId("2");
        user1.setName("Php          ");
        user1.setEnglishName("Php          ");
        alloccupation.add(user1);
        occupation_model user2 = new occupation_model();

        user2.setId("3");
        user2.setName("Autocad     ");
        user2.setEnglishName("Autocad     ");
        alloccupation.add(user2);
        occupation_model user3 = new occupation_model();
        user3.setId("4");
        user3.setName("Tally        ");
        user3.setEnglishName("Tally        ");
        alloccupation.add(user3);
        occupation_model user4 = new occupation_model();
        user4.setId("5");
        user4.setName("AboutUs     ");
        user4.setEnglishName("AboutUs     ");
        alloccupation.add(user4);
        occupation_model user5 = new occupation_model();
        user5.setId("6");
        user5.setName("ContactUs  ");
        user5.setEnglishName("ContactUs ");
        alloccupation.add(user5);
        recyclerView1.getRecycledViewPool().clear();
        occupation_adapter.notifyDataSetChanged();
        // A new divider is added on every call, so calling getalluser twice stacks the dividers.
        recyclerView1.addItemDecoration(new MyDividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL, 36));
        recyclerView1.setAdapter(occupation_adapter);

    }



}
