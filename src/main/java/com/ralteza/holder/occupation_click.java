/*
 * Callback through which Occupation_Adapter reports a tapped row's position and model.
 */
package com.ralteza.holder;

import android.view.View;

import com.ralteza.model.occupation_model;

public interface occupation_click {
    void onItemClick(View view, int position);

    void onContactSelected(occupation_model user);
}
