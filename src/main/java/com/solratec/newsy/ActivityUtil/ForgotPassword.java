/*
 * Requests a password reset for an email address. The send button posts the typed address through
 * LocalStore and reports the server's answer as a toast. A blank field is rejected locally with a
 * toast and no request. After a non-null response the field is cleared; after a failure the text
 * stays, so the user can tap again.
 */
package com.solratec.newsy.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solratec.newsy.EditTextUtil.UbuntuRegularEditText;
import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.NeuroPoliticalTextview;
import com.solratec.newsy.TextviewUtil.UbuntuLightTextview;
import com.solratec.newsy.TextviewUtil.UbuntuMediumTextview;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.data.post.HomeResponse;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity implements View.OnClickListener, ResponseListener{

    /* Widgets */
    private TextView titleView;
    private UbuntuLightTextview infoView;
    private UbuntuMediumTextview forgotButton;
    private NeuroPoliticalTextview appNameView;
    private UbuntuRegularEditText emailField;
    private ImageView backView;

    /* Data Loader */
    private LocalStore localStore;

    /**
     *  Initialization Start
     *
     */
    private void initViews(){
        titleView = (TextView)findViewById(R.id.txt_menu);
        titleView.setText(AppUtil.getStringById(this, R.string.forgot_password));
        backView = (ImageView)findViewById(R.id.image_back);
        backView.setVisibility(View.VISIBLE);
        backView.setImageResource(R.drawable.back_icon);

        localStore = new LocalStore(this);
        appNameView = (NeuroPoliticalTextview)findViewById(R.id.app_name);
        infoView = (UbuntuLightTextview)findViewById(R.id.txt_information);
        emailField = (UbuntuRegularEditText)findViewById(R.id.edit_email);
        forgotButton = (UbuntuMediumTextview)findViewById(R.id.txt_forgot);
        // Only the send and back views get listeners; onClick tells them apart by comparing the
        // clicked view with each field.
        forgotButton.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    private void sendRequest(){
        // The body is built at click time, so it carries the field's text as it was when tapped.
        Request request = new Request(AppConstants.ActionType.FORGOT, buildEmailJson(), this, null);
        localStore.sendRequest(request);
    }
    /**
     * Initialization End
     *
     */
    @Override
    public void onClick(View view) {
        if(view == forgotButton){
            // AppUtil.isBlank decides this check; if it passes, the raw field text is sent as it
            // is.
            if(AppUtil.isBlank(emailField.getText().toString())){
                AppUtil.showToast(this, AppUtil.getStringById(this, R.string.email_empty), Toast.LENGTH_LONG);
                // Returning early skips the request; the back check below could not match this
                // view anyway.
                return;
            }
            sendRequest();
        }
        if(view == backView){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initViews();
    }

    @Override
    public void onResponse(Object result) {
        if(result != null){
            HomeResponse response = (HomeResponse)result;
            AppUtil.showToast(this, response.getMessage(), Toast.LENGTH_SHORT);
            // Setting null empties the field, ready for the next entry.
            emailField.setText(null);
        }
    }

    @Override
    public void onFailure(String error) {
        // A failure leaves the typed address in place, so the user can retry without retyping.
        AppUtil.showToast(this, error, Toast.LENGTH_SHORT);
    }

    public String buildEmailJson(){
        JSONObject json = new JSONObject();

        try{
            json.accumulate("user_email", emailField.getText().toString());
        }catch (JSONException e){
            // On a JSONException the method still returns the JSON built so far.
            e.printStackTrace();
        }
        String requestJson = json.toString();
        AppUtil.logError("JSON", requestJson);
        return requestJson;
    }
}
