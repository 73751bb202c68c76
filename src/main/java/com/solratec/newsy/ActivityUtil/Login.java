/*
 * Email and password sign-in screen. setupViews binds the form, pre-fills it from stored settings
 * when the remember flag is set, and registers this activity as listener for every control.
 * Tapping login checks both fields, writes the remember choice, then sends a LOGIN request through
 * LocalStore with this activity as the ResponseListener. A non-null response is stored as user
 * data plus login flags before switching to BaseActivity. A failure shows its error text as a
 * toast.
 */
package com.solratec.newsy.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solratec.newsy.EditTextUtil.UbuntuRegularEditText;
import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.UbuntuMediumTextview;
import com.solratec.newsy.TextviewUtil.UbuntuRegularTextview;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.data.post.LoginResponse;
import com.solratec.newsy.font.FontUtil;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.model.SharedPrefObject;
import com.solratec.newsy.model.UserSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,ResponseListener {

    private TextView titleText;
    private ImageView backImage;
    private UbuntuRegularEditText emailField,passwordField;
    private AppCompatCheckBox rememberCheckBox;
    private UbuntuRegularTextview forgotText;
    private UbuntuMediumTextview loginButton,signUpText;

    private LocalStore localStore;
    private SharedPrefObject userInfo;

    private void setupViews(){
        titleText = (TextView) findViewById(R.id.txt_menu);
        titleText.setText(AppUtil.getStringById(this,R.string.login));

        backImage = (ImageView) findViewById(R.id.image_back);
        backImage.setVisibility(View.VISIBLE);
        backImage.setImageResource(R.drawable.back_icon);

        emailField = (UbuntuRegularEditText) findViewById(R.id.edit_email);
        passwordField = (UbuntuRegularEditText) findViewById(R.id.edit_password);

        rememberCheckBox = (AppCompatCheckBox) findViewById(R.id.checkbox_remember);
        rememberCheckBox.setTypeface(FontUtil.getTypeface(this));

        forgotText = (UbuntuRegularTextview) findViewById(R.id.txt_forgot);
        loginButton = (UbuntuMediumTextview) findViewById(R.id.txt_login);
        signUpText = (UbuntuMediumTextview) findViewById(R.id.txt_sign_up);

        localStore = new  LocalStore(this);
        // Reads stored settings through a UserSettings query with its remember flag set.
        // isRemember on the result then decides whether the form is pre-filled.
        userInfo = localStore.readSettings(new UserSettings().setRemember(true));

        // When remembered, the saved email and password fill the fields and the box is checked.
        // Otherwise only the box is cleared, and the fields keep their layout defaults.
        if (userInfo.isRemember()){
            rememberCheckBox.setChecked(userInfo.isRemember());
            emailField.setText(userInfo.getEmail());
            passwordField.setText(userInfo.getPass());
        }else {
            rememberCheckBox.setChecked(false);
        }

        loginButton.setOnClickListener(this);
        signUpText.setOnClickListener(this);
        forgotText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        rememberCheckBox.setOnCheckedChangeListener(this);
    }

    private void sendLoginRequest(){
        // The JSON body is built at send time, so it carries whatever the fields hold when login
        // is tapped, after both have passed the blank checks.
        localStore.sendRequest(new Request(
                AppConstants.ActionType.LOGIN,
                buildLoginJson(),
                this,
                null
        ));
    }

    @Override
    public void onResponse(Object response) {
        // A null response is ignored: nothing is stored and the screen stays open.
        if (response!=null){
            // The cast requires the LOGIN action to deliver a LoginResponse.
            LoginResponse data = (LoginResponse) response;

            // Server profile fields are written in one call with the user-data flag set, and the
            // password is written as null. The login flags follow in a separate write.
            localStore.writeSettings(new SharedPrefObject()
                    .setUserId(String.valueOf(data.getUserId()))
                    .setEmail(data.getEmail())
                    .setPass(null)
                    .setFirstName(data.getFirstName())
                    .setLastName(data.getLastName())
                    .setPhone(data.getPhone())
                    .setUserData(true)
                    .setPicture(data.getPicture()));

            localStore.writeSettings(new SharedPrefObject().setUserLogin(true)
                    .setSaveUserLogin(true));
            // finish removes Login from the back stack, so pressing back in BaseActivity does not
            // return here.
            startActivity(new Intent(this, BaseActivity.class));
            finish();
        }
    }

    @Override
    public void onFailure(String error) {
        AppUtil.showToast(this,error,Toast.LENGTH_LONG);
    }

    /**
     * Each key is added once to a new object, so accumulate stores a plain value rather than an
     * array. A JSONException is printed and whatever was built so far is still serialized and
     * returned.
     */
    public String buildLoginJson(){
        JSONObject loginObject = new JSONObject();
        try {
            loginObject.accumulate("email",emailField.getText().toString());
            loginObject.accumulate("password",passwordField.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String loginJson = loginObject.toString();
        return loginJson;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == rememberCheckBox){
        }
    }

    @Override
    public void onClick(View v) {
        // The checks stop at the first blank field, email first, so each tap shows at most one
        // toast.
        if (v==loginButton){
            if (AppUtil.isBlank(emailField.getText().toString())){
                AppUtil.showToast(this,AppUtil.getStringById(this,R.string.email_empty),Toast.LENGTH_LONG);
                return;
            }
            if (AppUtil.isBlank(passwordField.getText().toString())){
                AppUtil.showToast(this,AppUtil.getStringById(this,R.string.password_empty),Toast.LENGTH_LONG);
                return;
            }
            // The remember choice is saved before the request is sent, so it persists even if
            // login then fails. Unchecking also clears the stored email.
            if (rememberCheckBox.isChecked()){
                localStore.writeSettings(new SharedPrefObject().setSaveRemember(true)
                        .setRemember(true).setEmail(emailField.getText().toString())
                        .setPass(null));
            }else {
                localStore.writeSettings(new SharedPrefObject().setSaveRemember(true)
                        .setRemember(false).setEmail(null)
                        .setPass(null));
            }
            sendLoginRequest();
        }
        // Sign-up replaces this screen. Forgot-password opens on top of it, so back returns to the
        // form.
        if (v==signUpText){
            startActivity(new Intent(this,SignUp.class));
            finish();
        }
        if (v==forgotText){
            startActivity(new Intent(this, ForgotPassword.class));
        }
        if (v==backImage){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setupViews();
    }
}
