/*
 * Profile editor. setupViews fills the form from stored user data and loads the stored picture,
 * with the app icon as placeholder and error image. Tapping the picture opens a dialog that starts
 * a camera or gallery activity. onActivityResult shows the chosen image and keeps a Base64 copy in
 * avatarData, with photoChanged set. The update button sends an UPDATE_PROFILE request whose JSON
 * carries the form fields plus that avatar state. A non-null response rewrites the stored user
 * data, shows the server message and reloads the picture.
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
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.solratec.newsy.EditTextUtil.UbuntuRegularEditText;
import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.UbuntuMediumTextview;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.data.post.HomeResponse;
import com.solratec.newsy.data.post.LoginResponse;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;
import com.solratec.newsy.model.Base64Payload;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.model.SharedPrefObject;
import com.solratec.newsy.model.UserSettings;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    private TextView titleText;
    private ImageView backImage;
    private RoundedImageView profileImage;
    private UbuntuRegularEditText firstNameField, lastNameField, emailField, phoneField, passwordField;
    private UbuntuMediumTextview updateButton;

    private LocalStore localStore;
    private SharedPrefObject user;

    private Bitmap photoBitmap;
    /**
     * Avatar state read by buildUpdateJson. avatarData keeps this initial string, and photoChanged
     * stays false, until an image is picked and converted, so in that case isPicture is sent as
     * "0".
     */
    private String avatarData = "null";
    private boolean photoChanged;

    /**
     * Shows a dialog with no title bar on a transparent window background, using a custom layout
     * with camera and gallery rows. Each row starts its picker and then dismisses the dialog.
     */
    private void showImagePickerDialog(Context context){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        dialog.setContentView(R.layout.custom_dialog_layout);

        LinearLayout cameraLayout = (LinearLayout) dialog.findViewById(R.id.layout_camera);
        LinearLayout galleryLayout = (LinearLayout) dialog.findViewById(R.id.layout_gallery);

        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                dialog.dismiss();
            }
        });

        galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void setupViews() {
        titleText = (TextView) findViewById(R.id.txt_menu);
        titleText.setText(AppUtil.getStringById(this, R.string.profile));

        backImage = (ImageView) findViewById(R.id.image_back);
        backImage.setVisibility(View.VISIBLE);
        backImage.setImageResource(R.drawable.back_icon);

        localStore = new LocalStore(this);

        profileImage = (RoundedImageView) findViewById(R.id.image_profile);

        firstNameField = (UbuntuRegularEditText) findViewById(R.id.edit_fName);
        lastNameField = (UbuntuRegularEditText) findViewById(R.id.edit_lName);
        emailField = (UbuntuRegularEditText) findViewById(R.id.edit_email);
        phoneField = (UbuntuRegularEditText) findViewById(R.id.edit_phone);
        passwordField = (UbuntuRegularEditText) findViewById(R.id.edit_password);

        updateButton = (UbuntuMediumTextview) findViewById(R.id.txt_update);

        // Reads the stored profile through a query with the user-data flag set, the same flag that
        // is set when user data is written after login or an update.
        user = localStore.readSettings(new UserSettings().setUserData(true));

        firstNameField.setText(user.getFirstName());
        lastNameField.setText(user.getLastName());
        emailField.setText(user.getEmail());
        passwordField.setText(user.getPass());
        phoneField.setText(user.getPhone());

        AppUtil.logError("Picture Url",AppConstants.ApiUrls.picturesUrl + user.getPicture());

        // Glide shows the app icon while loading and on failure. Passing the application context
        // ties the load to the app rather than to this activity's lifecycle.
        com.bumptech.glide.Glide.with(getApplicationContext()).load(user.getPicture())
                .apply(new RequestOptions().placeholder(AppConstants.SectionLabels.appIconRes).error(AppConstants.SectionLabels.appIconRes)).into(profileImage);

        //disable email field
        emailField.setEnabled(false);

        updateButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        profileImage.setOnClickListener(this);
    }

    private void sendUpdateRequest() {
        // The body is built at tap time, so it reflects the current field contents and any image
        // picked so far.
        localStore.sendRequest(new Request(
                AppConstants.ActionType.UPDATE_PROFILE,
                buildUpdateJson(),
                this,
                null
        ));
    }

    @Override
    public void onResponse(Object response) {
        if (response != null) {
            // The cast requires UPDATE_PROFILE to deliver a HomeResponse. Only its nested user and
            // message are used.
            HomeResponse data = (HomeResponse) response;
            LoginResponse loginResponse = data.getUser();

            // Overwrites stored user data with the server's copy, using the same fields and flags
            // as Login's response handling, including a null password.
            localStore.writeSettings(new SharedPrefObject()
                    .setUserId(String.valueOf(loginResponse.getUserId()))
                    .setEmail(loginResponse.getEmail())
                    .setPass(null)
                    .setFirstName(loginResponse.getFirstName())
                    .setLastName(loginResponse.getLastName())
                    .setPhone(loginResponse.getPhone())
                    .setUserData(true)
                    .setPicture(loginResponse.getPicture()));
            AppUtil.showToast(this, data.getMessage(), Toast.LENGTH_SHORT);
            // The picture is reloaded from the returned value, which replaces any locally picked
            // preview.
            com.bumptech.glide.Glide.with(getApplicationContext()).load(loginResponse.getPicture())
                    .apply(new RequestOptions().placeholder(AppConstants.SectionLabels.appIconRes).error(AppConstants.SectionLabels.appIconRes)).into(profileImage);
        }
    }

    @Override
    public void onFailure(String error) {
        AppUtil.showToast(this, error, Toast.LENGTH_LONG);
    }

    /**
     * user_id comes from stored settings rather than a field, and email is not sent at all, so the
     * disabled email field cannot change it. isPicture is "1" only after a pick has been converted
     * successfully.
     */
    public String buildUpdateJson() {
        JSONObject profileObject = new JSONObject();
        try {
            profileObject.accumulate("user_id", user.getUserId());
            profileObject.accumulate("fName", firstNameField.getText().toString());
            profileObject.accumulate("lName", lastNameField.getText().toString());
            profileObject.accumulate("phone", phoneField.getText().toString());
            profileObject.accumulate("password", passwordField.getText().toString());
            profileObject.accumulate("isPicture", (photoChanged) ? "1" : "0");
            profileObject.accumulate("avatar", avatarData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String profileJson = profileObject.toString();
        return profileJson;
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Request codes from AppConstants.TabIndex are matched in onActivityResult to tell camera
        // results from gallery results.
        startActivityForResult(cameraIntent, AppConstants.TabIndex.cameraRequest);
    }

    private void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, AppConstants.TabIndex.galleryRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == AppConstants.TabIndex.cameraRequest && resultCode == RESULT_OK) {
            // Without an output URI, the camera returns its image as a bitmap in the "data" extra.
            photoBitmap = (Bitmap) data.getExtras().get("data");
            profileImage.setImageBitmap(photoBitmap);
            photoChanged = true;
            avatarData = AppUtil.convertBase64(new Base64Payload(true, false, photoBitmap));
        }

        if (requestCode == AppConstants.TabIndex.galleryRequest && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            // The preview is set from the URI before decoding. If getBitmap throws, the new image
            // still shows, but avatarData and photoChanged keep their previous values.
            profileImage.setImageURI(selectedImage);
            try {
                photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                avatarData = AppUtil.convertBase64(new Base64Payload(true, false, photoBitmap));
                photoChanged = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs, and each registered view matches at most one of them.
        if (v == backImage) {
            finish();
        }
        if (v == updateButton) {
            sendUpdateRequest();
        }
        if (v == profileImage) {
            showImagePickerDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        setupViews();
        // The ad is loaded after setupViews, once the layout has been inflated.
        AppUtil.loadAd(this);
    }
}
