/*
 * Shows one bundled HTML month page in a WebView, choosing the page from the "month" extra of the
 * launching intent. The activity sets up the WebView, installs its own client so followed links
 * load back into the same view, then loads the chosen asset URL once in onCreate. A static helper,
 * separate from the page display, sets the JVM working directory.
 */
package com.brivenor.calendar15;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class HtmlActivity extends AppCompatActivity {
    
    /**
     * Shared by onCreate and by MyWebViewClient, which loads every followed link back into this
     * same view.
     */
    WebView browser;
    private File file;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        browser=(WebView)findViewById(R.id.webdisplay);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setDefaultFontSize(20);
        browser.getSettings().setBuiltInZoomControls(true);
        browser.getSettings().setDefaultTextEncodingName("utf-8");
        // Without this client, a tapped link would be handed to another app instead of staying
        // inside this screen.
        browser.setWebViewClient(new MyWebViewClient());

// Stays empty when the extra matches no case below, and loadUrl is then called with the empty
// string.
String url="";

        // "month" extra is the two-digit year followed by the month number
        switch (getIntent().getExtras().get("month").toString())
        {
            // The launching intent must carry a "month" extra, matched as text. There is no zero
            // padding, so year 20 month 1 is "201" and month 10 is "2010", giving 20month10.html.
            case "201":
                url="file:///android_asset/html/20month1.html";
                break;
            case "202":
                url="file:///android_asset/html/20month2.html";
                break;
            case "203":
                url="file:///android_asset/html/20month3.html";
                break;
            case "204":
                url="file:///android_asset/html/20month4.html";
                break;
            case "205":
                url="file:///android_asset/html/20month5.html";
                break;
            case "206":
                url="file:///android_asset/html/20month6.html";
                break;
            case "207":
                url="file:///android_asset/html/20month7.html";
                break;
            case "208":
                url="file:///android_asset/html/20month8.html";
                break;
            case "209":
                url="file:///android_asset/html/20month9.html";
                break;
            case "2010":
                url="file:///android_asset/html/20month10.html";

                break;
            case "2011":
                url="file:///android_asset/html/20month11.html";
                break;
            case "2012":
                url="file:///android_asset/html/20month12.html";
                break;
            // Same pattern for year 21: "21" followed by the month number 1 to 12.
            case "211":
                url="file:///android_asset/html/21month1.html";
                break;
            case "212":
                url="file:///android_asset/html/21month2.html";
                break;
            case "213":
                url="file:///android_asset/html/21month3.html";
                break;
            case "214":
                url="file:///android_asset/html/21month4.html";
                break;
            case "215":
                url="file:///android_asset/html/21month5.html";
                break;
            case "216":
                url="file:///android_asset/html/21month6.html";
                break;
            case "217":
                url="file:///android_asset/html/21month7.html";
                break;
            case "218":
                url="file:///android_asset/html/21month8.html";
                break;
            case "219":
                url="file:///android_asset/html/21month9.html";
                break;
            case "2110":
                url="file:///android_asset/html/21month10.html";

                break;
            case "2111":
                url="file:///android_asset/html/21month11.html";
                break;
            case "2112":
                url="file:///android_asset/html/21month12.html";
                break;
        };
        browser.loadUrl(url);
    }


    /**
     * An inner class, not a static one, so it can reach the enclosing activity's browser field.
     */
    public class MyWebViewClient extends WebViewClient
    {
        //If you will not use this method url links are opened in a new browser, not in the webview
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Returning true tells the WebView the app handled the navigation, which it does by
            // loading the URL into the same view.
            browser.loadUrl(url);
            return true;
        }

        /**
         * Only defers to the base class, so finishing a page has no extra effect here.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Only defers to the base class; a load error is not reported to the user by this code.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }


    // Creates the directory if needed and sets it as the current directory (user.dir)
    public static boolean setCurrentDirectory(String newDirectory)
    {
        // A relative path is resolved against the current user.dir before it is checked or
        // created.
        File f = new File(newDirectory).getAbsoluteFile();

        // mkdirs runs only when the path is missing. setProperty returns the previous value, so
        // the result is true only when the directory exists or was made and user.dir already held
        // a value.
        return (f.exists() || f.mkdirs())
                && System.setProperty("user.dir", f.getAbsolutePath()) != null;
    }
}
