/*
 * Shows a dialog listing ordered products through AdapterOrderCartDisplay, backed by the static
 * objMainProduct list. The two-argument constructor replaces that list, so every instance,
 * including one the system recreates with the no-argument constructor, shows the list passed in
 * most recently. onCreateView puts the fragment's toolbar in place as the host activity's action
 * bar, sets its title and fills the RecyclerView. The options menu adds the close menu, whose
 * items dismiss the dialog.
 */
package com.ralteza;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteza.URL.Global;
import com.ralteza.adapter.AdapterOrderCartDisplay;
import com.ralteza.model.MainAllProduct;

import java.util.ArrayList;
import java.util.List;

public class DialogOrderItemFragment extends DialogFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private AdapterOrderCartDisplay mAdapter;
    private RecyclerView recyclerView;
    private MenuInflater itemmenuinflator;
    private SearchView searchView;
    /**
     * Static and shared by all instances. The constructor stores the caller's list object itself,
     * so later changes to that list appear when the adapter next binds.
     */
    public static List<MainAllProduct> objMainProduct = new ArrayList<>();
    public  Context objcontext;
    /** Used when the system recreates the dialog; it shows the shared list. */
    public DialogOrderItemFragment() {
    }

    public DialogOrderItemFragment(Context objcontext,List<MainAllProduct> objMainProduct) {
       DialogOrderItemFragment.objMainProduct=objMainProduct;
        this.objcontext=objcontext;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog, container, false);

        // On API 21 and above, the layout's toolbar becomes the activity's action bar. On lower
        // levels, the title goes to whatever action bar the activity already has. Both casts need
        // the host to be an AppCompatActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toolbar toolbar = v.findViewById(R.id.toolbar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Ordered Items");
         recyclerView = v.findViewById(R.id.recyclerallprodut);
         recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
         mAdapter = new AdapterOrderCartDisplay(getContext(),objMainProduct);
        recyclerView.setAdapter(mAdapter);
        // Needs the fragment to be shown as a dialog, because getDialog returns null when it is
        // added as an ordinary fragment.
        getDialog().setTitle("Order Items");
        return v;
    }

    private void  initToolbar() {
    }
    private void initComponent() {

        mAdapter.setOnItemClickListener(new AdapterOrderCartDisplay.OnItemClickListener() {
            public void onItemClick(View view, Integer obj, int position)
            {
            }
            @Override
            public void onItemClick(View view, MainAllProduct obj, int position) {

            }

        });
    }

/**
 * Both branches dismiss the dialog held in Global.objDialogfragment, which may be a different
 * object from this one. Home also finishes the host activity.
 */
@Override public boolean
onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
        Global.objDialogfragment.dismiss();
        getActivity().finish();
    } else {
        Global.objDialogfragment.dismiss();
    }
    return super.onOptionsItemSelected(item);
}

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        // Inflates through the activity's inflater instead of the one passed in, adding the close
        // menu's items to this menu.
        getActivity().getMenuInflater().inflate(R.menu.menu_close, menu);

    }


}
