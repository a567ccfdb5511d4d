/*
 * Loads one of two web pages, both URLs taken from string resources, into a WebView. The
 * "cource_id" extra picks the page: "2" loads the contact URL, and any other value, or a missing
 * extra, loads the about URL.
 */
package com.ralteza.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ralteza.R;

/**
 * The about page ("cource_id" 1) or the contact page ("cource_id" 2) in a WebView.
 */
public class Activity_webview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView webView = findViewById(R.id.webview);
        // Without a WebViewClient, tapped links would open outside the app.
        webView.setWebViewClient(new WebViewClient());
        if ("2".equals(getIntent().getStringExtra("cource_id"))) {
            webView.loadUrl(getString(R.string.contact_url));
        } else {
            webView.loadUrl(getString(R.string.about_url));
        }
    }
}
