/*
 * Fetches panchang details for the date picked by the user and lists them under four headings plus
 * the weekday. A button tap builds the request URL into the shared strPanchang field and then
 * starts MyAsync. MyAsync reads that field on a background thread, and the order matters because
 * the field must be set before execute. The JSON reply's tithi, nakshatra, karana and yoga arrays
 * are appended to their text views, with each start and end time converted from UTC to the
 * device's time zone. Any fetch failure leaves only the headings showing.
 */
package com.brivenor.calendar15;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PanchangActivity extends AppCompatActivity {

    TextView tvTithi,tvNaxatra,tvYoga,tvKaran,tvDay;
    Button btnGet;
    DatePicker dt;
    /**
     * Overwritten on every button tap before any request is made.
     */
    String strPanchang="http://203.0.113.10/dbphp/api2.php?datetime=";
    String strPanchang1="http://203.0.113.10/dbphp/api2.php?datetime=2019-09-30T02:02:20Z";
    /**
     * Two-digit month and day strings, rebuilt on each tap from the picker.
     */
    String strm="0";
    String strd="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panchang);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTithi=findViewById(R.id.tvTithi);
        // Each view starts with only its heading and a blank line, and results are appended
        // beneath it.
        tvTithi.setText("Tithi" +"\n\n");
        tvNaxatra=findViewById(R.id.tvNaxatra);
        tvNaxatra.setText("Nakshatra" +"\n\n");
        tvYoga=findViewById(R.id.tvYoga);
        tvYoga.setText("Yoga" +"\n\n");
        tvKaran=findViewById(R.id.tvKaran);
        tvKaran.setText("Karan" +"\n\n");
        tvDay=findViewById(R.id.tvDay);
        dt = findViewById(R.id.dp1);
        btnGet=findViewById(R.id.btnOk);
        btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilt from the stored SERVER preference on each tap, falling back to a default
                // host, so a second tap does not add a date onto the previous URL.
                strPanchang=PreferenceConnector.readString(getApplicationContext(), PreferenceConnector.SERVER, "http://203.0.113.10")+"/dbphp/api2.php?datetime=";
                // Resetting the headings makes a new result replace the earlier one instead of
                // following it. tvDay is replaced later by setText.
                tvTithi.setText("Tithi" +"\n\n");
                tvNaxatra.setText("Nakshatra" +"\n\n");
                tvYoga.setText("Yoga" +"\n\n");
                tvKaran.setText("Karan" +"\n\n");
                int year  = dt.getYear();
                int imon  = dt.getMonth();
                // DatePicker months count from zero, so one is added before padding.
                imon=imon+1;

                // Pads to two digits: month 3 gives "03", month 11 stays "11"; the day below is
                // handled the same way.
                if(imon<10)
                {
                    strm="0" + Integer.toString(imon);
                }
                else
                {
                    strm=Integer.toString(imon);
                }
                int iday  = dt.getDayOfMonth();
                if(iday<10)
                {
                    strd="0" + Integer.toString(iday);
                }
                else
                {
                    strd=Integer.toString(iday);
                }
                // Always asks for midnight UTC of the chosen day: year Y, month 3, day 5 gives
                // "Y-03-05T00:00:00Z" after the base URL.
                strPanchang=strPanchang+Integer.toString(year)+"-"+strm+"-"+strd+"T00:00:00Z";
                new MyAsync().execute();
            }

        });

    }
    /**
     * Joins the lines without their line breaks. If reading fails partway, whatever was read so
     * far is returned.
     */
    private String inputStreamToString(InputStream is) {
        String line = "";
        StringBuilder total = new StringBuilder();

        // Wrap a BufferedReader around the InputStream
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));

        // Read response until the end
        try {
            while ((line = rd.readLine()) != null) {
                total.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Return full string
        return total.toString();
    }
    /**
     * Takes no input and reports no progress; its result is the raw response body, or null when
     * the request failed.
     */
    class MyAsync extends AsyncTask <Void,Void,String>
    {
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work and blocks the screen until
            // onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(
                    PanchangActivity.this,
                    "Calendar",
                    "Getting Panchang Detail..."
            );
        }

        @Override
        protected String doInBackground(Void... voids) {
            String response;
            try {
                // Reads strPanchang when the task runs, so it uses the URL built by the tap that
                // started it.
                URL url = new URL(strPanchang);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                InputStream in = new BufferedInputStream(conn.getInputStream());
                response = inputStreamToString(in);
                in.close();
                conn.disconnect();
            } catch (Exception e) {
                response = null;
                e.printStackTrace();
            }

            // Return the response
            return response;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed before the null check, so the dialog also closes when the request failed.
            progressDialog.dismiss();
            if (s == null) {
                return;
            }
            try {
                // Expects an object whose "response" holds four arrays and a "week_day" object. A
                // missing key throws JSONException, which skips every later section, while
                // sections already appended stay on screen.
                JSONObject jobj=new JSONObject(s);
                jobj=jobj.getJSONObject("response");
                JSONArray ja=jobj.getJSONArray("tithi");
                for(int i=0;i<ja.length();i++)
                {
                    String strName=ja.getJSONObject(i).getString("name");
                    String strStart=ja.getJSONObject(i).getString("start");
                    String strEnd=ja.getJSONObject(i).getString("end");
                    // Turning the "+00:00" offset into "Z" makes the text fit getLocalDateTime's
                    // pattern. Any other offset is left as it is, fails to parse, and shows as an
                    // empty time.
                    strStart=strStart.replace("+00:00","Z");
                    strEnd=strEnd.replace("+00:00","Z");
                    String strLocalStart=getLocalDateTime(strStart);
                    String strLocalEnd=getLocalDateTime(strEnd);
                    tvTithi.append("Name:" +strName+"\n");
                    tvTithi.append("Start:" +strLocalStart+"\n");
                    tvTithi.append("End:" +strLocalEnd+"\n");

                }
                ja=jobj.getJSONArray("nakshatra");
                for(int i=0;i<ja.length();i++)
                {
                    String strName=ja.getJSONObject(i).getString("name");
                    String strStart=ja.getJSONObject(i).getString("start");
                    String strEnd=ja.getJSONObject(i).getString("end");
                    strStart=strStart.replace("+00:00","Z");
                    strEnd=strEnd.replace("+00:00","Z");
                    String strLocalStart=getLocalDateTime(strStart);
                    String strLocalEnd=getLocalDateTime(strEnd);
                    tvNaxatra.append("Name:" +strName+"\n");
                    tvNaxatra.append("Start:" +strLocalStart+"\n");
                    tvNaxatra.append("End:" +strLocalEnd+"\n");

                }
                ja=jobj.getJSONArray("karana");
                for(int i=0;i<ja.length();i++)
                {
                    String strName=ja.getJSONObject(i).getString("name");
                    String strStart=ja.getJSONObject(i).getString("start");
                    String strEnd=ja.getJSONObject(i).getString("end");
                    strStart=strStart.replace("+00:00","Z");
                    strEnd=strEnd.replace("+00:00","Z");
                    String strLocalStart=getLocalDateTime(strStart);
                    String strLocalEnd=getLocalDateTime(strEnd);
                    tvKaran.append("Name:" +strName+"\n");
                    tvKaran.append("Start:" +strLocalStart+"\n");
                    tvKaran.append("End:" +strLocalEnd+"\n");

                }
                ja=jobj.getJSONArray("yoga");
                for(int i=0;i<ja.length();i++)
                {
                    String strName=ja.getJSONObject(i).getString("name");
                    String strStart=ja.getJSONObject(i).getString("start");
                    String strEnd=ja.getJSONObject(i).getString("end");
                    strStart=strStart.replace("+00:00","Z");
                    strEnd=strEnd.replace("+00:00","Z");
                    String strLocalStart=getLocalDateTime(strStart);
                    String strLocalEnd=getLocalDateTime(strEnd);
                    tvYoga.append("Name:" +strName+"\n");
                    tvYoga.append("Start:" +strLocalStart+"\n");
                    tvYoga.append("End:" +strLocalEnd+"\n");

                }
                JSONObject jobj1;
                // The weekday goes through setText, so it replaces rather than adds to the
                // previous result.
                jobj1=jobj.getJSONObject("week_day");
                String StrDay="Day :"+jobj1.getString("name")+"\n";
                tvDay.setText(StrDay);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Parses a UTC timestamp that ends in a literal Z and returns Date.toString(), which renders
     * in the device's default zone. For example, "…T00:00:00Z" shows as 05:30:00 on a device at
     * UTC+5:30.
     */
    private String getLocalDateTime(String s) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Returned unchanged when parsing fails, so a bad timestamp prints as an empty string.
        String localDateTime = "";
        try {
            localDateTime = formatter.parse(s).toString();
        } catch (Exception ex) {
            ex.getMessage();
        }

        return(localDateTime);
    }

}
