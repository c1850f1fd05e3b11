// Stand-in for the Easebuzz payment kit's entry activity (com.easebuzz.payment.kit, a vendor AAR no
// registry serves). A billing stand-in: no money moves, so it always answers unpaid (status
// "failure"). Only test code may set testPaidAmount to make it answer "success" with that amount;
// nothing in the app, no setting and no property sets it.
package com.easebuzz.payment.kit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PWECouponsActivity extends Activity {
    /** Test-only switch: null = unpaid (the default); an amount = paid with that amount. */
    public static volatile String testPaidAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String accessKey = getIntent().getStringExtra("access_key");
        String paid = testPaidAmount;
        JSONObject response = new JSONObject();
        try {
            response.put("addedon", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            if (paid != null) {
                response.put("status", "success")
                        .put("net_amount_debit", paid)
                        .put("easepayid", "E" + Math.abs(String.valueOf(accessKey).hashCode()));
            } else {
                response.put("status", "failure")
                        .put("net_amount_debit", "0")
                        .put("easepayid", "")
                        .put("error_Message", "Payment not completed");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent().putExtra("payment_response", response.toString()));
        finish();
    }
}
