/*
 * Shows a web page inside the app. onCreate reads the "URL" extra from the launching Intent and
 * lowercases it. It then picks the action-bar title from that text and loads the address into the
 * WebView only when ConnectionDetector reports a connection; otherwise it shows a toast. The inner
 * client keeps followed links inside the same WebView.
 */
package com.brivenor.calendar15;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("SetJavaScriptEnabled")
public class VachanActivity extends AppCompatActivity {
    WebView browser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vachan);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These settings are applied before loadUrl further down, so the first page already runs
        // with JavaScript, DOM storage, a default font size of 20 and UTF-8 text encoding.
        browser = (WebView) findViewById(R.id.webdisplay);
        browser.setWebViewClient(new MyWebViewClient());
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setDefaultFontSize(20);
        browser.getSettings().setDefaultTextEncodingName("utf-8");

        String URL = getIntent().getExtras().get("URL").toString().toLowerCase();

        // "vachan" is tested first, so an address containing both words gets the Vachanamrut
        // title. An address with neither word keeps the activity's default title.
        if( URL.contains("vachan")) {
            getSupportActionBar().setTitle("Vachanamrut");
        } else if(URL.contains("prasang")){
            getSupportActionBar().setTitle("Prasang");
        }

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        boolean isInternetPresent = cd.isConnectingToInternet();

        if (isInternetPresent){
            browser.loadUrl(URL);
        }else{
            try{
                Toast.makeText(getApplicationContext(), "Internet Connection Required", Toast.LENGTH_LONG).show();
            }catch (Exception e){
                e.getMessage();
            }
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            browser.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }
    }
}
