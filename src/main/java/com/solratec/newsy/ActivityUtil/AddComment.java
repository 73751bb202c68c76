/*
 * Screen where the stored user writes a comment on one article and sends it. onCreate shows the
 * layout, reads the article id from the intent, fills the name and email from saved settings, and
 * loads a banner ad. A submit with non-blank text builds JSON from the user, the article id and
 * the typed text, then hands a Request to LocalStore with this activity as the listener.
 * onResponse shows the server message and closes the screen; onFailure shows the error message.
 * readIntentExtras must run before initViews, and initViews before any click, because later steps
 * read postId, user and the views.
 */
package com.solratec.newsy.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.solratec.newsy.EditTextUtil.UbuntuRegularEditText;
import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.UbuntuMediumTextview;
import com.solratec.newsy.TextviewUtil.UbuntuRegularTextview;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.data.post.HomeResponse;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.model.SharedPrefObject;
import com.solratec.newsy.model.UserSettings;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddComment extends AppCompatActivity implements View.OnClickListener,
        ResponseListener {

    private TextView titleView;
    private ImageView backButton;
    private UbuntuMediumTextview submitButton;
    private UbuntuRegularEditText commentInput;
    private UbuntuRegularTextview nameView;
    private UbuntuRegularTextview emailView;
    private LocalStore localStore;
    /**
     * Null when the intent carries no article id extra.
     */
    private String postId;
    private SharedPrefObject user;


    /**
     * Reads the article id from the intent
     */
    private void readIntentExtras() {
        postId = getIntent().getStringExtra(AppConstants.IntentKeys.articleIdKey);
    }


    /**
     * initViews this method initialize these views
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.txt_menu);
        titleView.setText(AppUtil.getStringById(this, R.string.add_comment));
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);
        localStore = new LocalStore(this);
        // Every later use of the user's name, email and id reads this object, so it must be loaded
        // before those fields are filled and before buildCommentJson runs.
        user = localStore.readSettings(new UserSettings(true));
        nameView = (UbuntuRegularTextview) findViewById(R.id.txt_name);
        emailView = (UbuntuRegularTextview) findViewById(R.id.txt_email);
        commentInput = (UbuntuRegularEditText) findViewById(R.id.txt_comment);
        submitButton = (UbuntuMediumTextview) findViewById(R.id.txt_submit);

        // String concatenation turns a null first or last name into the text "null".
        nameView.setText(user.getFirstName() + " " + user.getLastName()
        );
        emailView.setText(user.getEmail());

        AppUtil.logError("Artile Id", postId);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * LOAD an ad into adview
     */

    private void loadAd() {
        AdView adView = (AdView) findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .b(AppConstants.AdConfig.testDeviceId)
                .build();
        adView.loadAd(adRequest);
    }


    /**
     * Sends the comment to the server
     */
    private void submitComment() {
        // This activity is the listener, so the outcome arrives in onResponse or onFailure.
        localStore.sendRequest(new Request(AppConstants.ActionType.ADD_COMMENTS, buildCommentJson(), this, null));
    }

    /**
     * Shows the server message and closes the screen
     *
     * @param response
     */

    @Override
    public void onResponse(Object response) {
        // A null response is ignored, so the screen stays open with no message.
        if (response != null) {
            // The cast assumes an ADD_COMMENTS reply arrives as a HomeResponse; any other type
            // throws ClassCastException.
            HomeResponse homeResponse = (HomeResponse) response;
            AppUtil.showToast(AddComment.this, homeResponse.getMessage(), Toast.LENGTH_LONG);
            finish();
        }
    }

    /**
     * onFailure method used to display the error message
     *
     * @param message is the error message
     */
    @Override
    public void onFailure(String message) {
        AppUtil.showToast(this, message, Toast.LENGTH_LONG);
    }


    /**
     * Build Comment data json object
     *
     * @return the json string
     */
    public String buildCommentJson() {
        JSONObject jObject = new JSONObject();
        try {
            // On a new object accumulate acts like put, since each key is added once; a repeated
            // key would turn its value into an array.
            jObject.accumulate("user_id", user.getUserId());
            // With a null postId, org.json stores no mapping, so the key is left out of the JSON.
            jObject.accumulate("comment_post_ID", postId);
            jObject.accumulate("comment_author", user.getFirstName() + " " + user.getLastName());
            jObject.accumulate("comment_author_email", user.getEmail());
            jObject.accumulate("comment_content", commentInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jObject.toString();
        AppUtil.logError("JSON", json);
        return json;
    }

    /**
     * onClick Listener which is overridden on child view
     *
     * @param view is the clicked view
     */
    @Override
    public void onClick(View view) {
        // The two checks are independent, but a view can match only one of the fields.
        if (view == backButton) {
            finish();
        }
        if (view == submitButton) {
            // An empty or blank comment only shows a prompt; nothing is sent.
            if (AppUtil.isBlank(commentInput.getText().toString())) {
                AppUtil.showToast(this, AppUtil.getStringById(this, R.string.write_comemnt), Toast.LENGTH_LONG);
            } else {
                submitComment();
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        readIntentExtras();
        initViews();
        loadAd();
    }
}
