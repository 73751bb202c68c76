/*
 * Runs the account sign-up screen: it collects name, email, phone and password, takes a profile
 * picture from the camera or the gallery, checks the input, and sends a REGISTER request through
 * LocalStore. onActivityResult stores the chosen image in selectedBitmap and sets pictureSelected,
 * and onClick reads both later when the sign-up button is pressed. onClick encodes the bitmap into
 * avatarData just before sendRegistration, because buildJson reads that field when it builds the
 * request body. The outcome arrives through the ResponseListener callbacks: onResponse saves the
 * returned profile and login flags and opens BaseActivity, while onFailure only shows the message.
 */
package com.solratec.newsy.ActivityUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solratec.newsy.EditTextUtil.UbuntuRegularEditText;
import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.UbuntuMediumTextview;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.data.post.LoginResponse;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;
import com.solratec.newsy.model.Base64Payload;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.model.SharedPrefObject;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUp extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    /**
     * Set to true only after a camera or gallery result yields a bitmap; until then sign-up is
     * refused with the select_picture message.
     */
    private boolean pictureSelected;
    /**
     * Holds either the camera's "data" bitmap or the gallery image decoded from its URI; a later
     * successful pick replaces it.
     */
    private Bitmap selectedBitmap;
    private TextView titleText;
    private ImageView backButton;
    private LocalStore localStore;
    private UbuntuRegularEditText firstNameEdit, lastNameEdit;
    private ImageView profileImage;
    private UbuntuMediumTextview signUpButton, loginButton;
    private UbuntuRegularEditText emailEdit, phoneEdit,
            passwordEdit, confirmPasswordEdit;

    /**
     * Filled in onClick right before sendRegistration, so buildJson sends the picture picked most
     * recently.
     */
    private String avatarData;

    /**
     * Both choices start a picker and then close the dialog; the picked image comes back through
     * onActivityResult, not through this method.
     */
    private void showImageSourceDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        // The transparent window background lets only custom_dialog_layout's own drawing show.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.custom_dialog_layout);
        LinearLayout layoutCamera = (LinearLayout) dialog.findViewById(R.id.layout_camera);
        LinearLayout layoutGallery = (LinearLayout) dialog.findViewById(R.id.layout_gallery);
        layoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                dialog.dismiss();
            }
        });
        layoutGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.txt_menu);
        titleText.setText(AppUtil.getStringById(this, R.string.create_account));
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);
        localStore = new LocalStore(this);
        firstNameEdit = (UbuntuRegularEditText) findViewById(R.id.edit_firstName);
        lastNameEdit = (UbuntuRegularEditText) findViewById(R.id.edit_lastName);
        profileImage = (ImageView) findViewById(R.id.image_profile);
        emailEdit = (UbuntuRegularEditText) findViewById(R.id.edit_email);
        passwordEdit = (UbuntuRegularEditText) findViewById(R.id.edit_password);
        phoneEdit = (UbuntuRegularEditText) findViewById(R.id.edit_phone);
        confirmPasswordEdit = (UbuntuRegularEditText) findViewById(R.id.edit_confirm_password);
        signUpButton = (UbuntuMediumTextview) findViewById(R.id.txt_sign_up);
        loginButton = (UbuntuMediumTextview) findViewById(R.id.txt_login);
        signUpButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * buildJson runs at call time, so the request carries the field values as they are now;
     * passing this routes the result to onResponse or onFailure.
     */
    private void sendRegistration() {
        localStore.sendRequest(new Request(AppConstants.ActionType.REGISTER, buildJson(), this, null));
    }

    private void openCamera() {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The request code tells onActivityResult which branch handles the returned Intent.
        startActivityForResult(camera, AppConstants.TabIndex.cameraRequest);
    }

    private void openGallery() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, AppConstants.TabIndex.galleryRequest);
    }

    /**
     * A null response does nothing: no message, no saved data and no navigation.
     */
    @Override
    public void onResponse(Object object) {
        if (object != null) {
            LoginResponse response = (LoginResponse) object;
            // Stores the profile from the server response rather than the typed fields; the
            // password entry is written as null instead of the typed password.
            localStore.writeSettings(new SharedPrefObject().setUserId(
                    String.valueOf(response.getUserId()))
                    .setEmail(response.getEmail()).setPass(null)
                    .setFirstName(response.getFirstName()).setLastName(response.getLastName()).setPhone(response.getPhone())
                    .setUserData(true).setPicture(response.getPicture()));
            // The login flags go in a second, separate write after the profile has been stored.
            localStore.writeSettings(new SharedPrefObject().setUserLogin(true).setSaveUserLogin(true));
            startActivity(new Intent(SignUp.this, BaseActivity.class));
            // Finishing removes sign-up from the back stack, so Back from BaseActivity does not
            // return here.
            finish();
        }
    }

    @Override
    public void onFailure(String message) {
        AppUtil.showToast(this, message, Toast.LENGTH_LONG);
    }

    public String buildJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("fName", firstNameEdit.getText().toString());
            jsonObject.accumulate("lName", lastNameEdit.getText().toString());
            jsonObject.accumulate("email", emailEdit.getText().toString());
            jsonObject.accumulate("phone", phoneEdit.getText().toString());
            jsonObject.accumulate("password", passwordEdit.getText().toString());
            jsonObject.accumulate("avatar", avatarData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        return json;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no output location given, the camera app returns a small bitmap in the "data"
        // extra, and that bitmap becomes the upload source.
        if (requestCode == AppConstants.TabIndex.cameraRequest && resultCode == RESULT_OK) {
            selectedBitmap = (Bitmap) data.getExtras().get("data");
            profileImage.setImageBitmap(selectedBitmap);
            pictureSelected = true;
        }
        if (requestCode == AppConstants.TabIndex.galleryRequest && resultCode == RESULT_OK) {
            Uri selectedImageUri = data.getData();
            // The preview is set before decoding, so if getBitmap throws, the preview shows the
            // new image while selectedBitmap and pictureSelected keep their earlier values.
            profileImage.setImageURI(selectedImageUri);
            try {
                selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                pictureSelected = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in a fixed order, and the first one that fails shows its message and stops;
        // phone is never checked. Example: first name "Ana" with a blank last name shows
        // empty_last_name, and no request is sent.
        if (v == signUpButton) {
            if (AppUtil.isBlank(firstNameEdit.getText().toString())) {
                AppUtil.showToast(this, AppUtil.getStringById(this, R.string.empty_first_name), Toast.LENGTH_SHORT);
                return;
            }
            if (AppUtil.isBlank(lastNameEdit.getText().toString())) {
                AppUtil.showToast(this, AppUtil.getStringById(this, R.string.empty_last_name), Toast.LENGTH_SHORT);
                return;
            }
            if (AppUtil.isBlank(emailEdit.getText().toString())) {
                AppUtil.showToast(this, AppUtil.getStringById(this, R.string.email_empty), Toast.LENGTH_SHORT);
                return;
            }
            if (AppUtil.isBlank(passwordEdit.getText().toString())) {
                AppUtil.showToast(this, AppUtil.getStringById(this, R.string.password_empty), Toast.LENGTH_SHORT);
                return;
            }
            // A blank confirmation shows the same password_empty message as a blank password.
            if (AppUtil.isBlank(confirmPasswordEdit.getText().toString())) {
                AppUtil.showToast(this, AppUtil.getStringById(this, R.string.password_empty), Toast.LENGTH_SHORT);
                return;
            }
            if (!pictureSelected) {
                AppUtil.showToast(this, AppUtil.getStringById(this, R.string.select_picture), Toast.LENGTH_SHORT);
                return;
            }
            // Exact string comparison: "abc" and "abc " count as different, so the mismatch
            // message appears.
            if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
                AppUtil.showToast(this, AppUtil.getStringById(this, R.string.password_mis_match), Toast.LENGTH_SHORT);
                return;
            }
            // Encoding happens only after every check passes, so a rejected attempt never converts
            // the bitmap.
            avatarData = AppUtil.convertBase64(
                    new Base64Payload(
                            true, false, selectedBitmap));
            sendRegistration();
        }
        // These are separate ifs rather than else-if, but v is one view, so at most one branch
        // runs per click.
        if (v == loginButton) {
            startActivity(new Intent(this, Login.class));
            finish();
        }
        if (v == profileImage) {
            showImageSourceDialog(this);
        }
        if (v == backButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there needs it.
        setContentView(R.layout.activity_sign_up);
        initViews();
    }
}
