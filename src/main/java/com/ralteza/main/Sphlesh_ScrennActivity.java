/*
 * Calls Global.mySharedandgloablevariable, then shows the splash layout for 3000 ms. After that it
 * opens MenuDrawerMail in a new task and finishes itself, so pressing back from the menu does not
 * return here.
 */
package com.ralteza.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.ralteza.R;
import com.ralteza.URL.Global;

public class Sphlesh_ScrennActivity extends AppCompatActivity {

    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sphlesh__screnn);
        Global.mySharedandgloablevariable(getApplicationContext(),Sphlesh_ScrennActivity.this);

        handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Sphlesh_ScrennActivity.this, MenuDrawerMail.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Sphlesh_ScrennActivity.this.finish();
            }
        },3000);
    }
}
