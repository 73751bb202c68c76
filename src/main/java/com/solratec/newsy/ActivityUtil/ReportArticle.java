/*
 * Report form for the article passed in the intent, pre-filled with the logged-in user's name and
 * email. Submitting with non-blank text sends a REPORT_ARTICLE request whose JSON body holds the
 * article title and link, the typed text, the current date and the user's email. A non-null reply
 * shows its message and closes the screen, and a failure shows the error text.
 */
package com.solratec.newsy.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solratec.newsy.EditTextUtil.UbuntuRegularEditText;
import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.UbuntuMediumTextview;
import com.solratec.newsy.TextviewUtil.UbuntuRegularTextview;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.data.post.HomeResponse;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.data.LocalStore;
import com.solratec.newsy.util.AppUtil;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.model.SharedPrefObject;
import com.solratec.newsy.model.UserSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportArticle extends AppCompatActivity implements View.OnClickListener, ResponseListener {
    private NewsObject article;
    private ImageView backButton;
    private UbuntuMediumTextview submitButton;
    private TextView menuText;
    private UbuntuRegularTextview nameText, emailText;
    private UbuntuRegularEditText commentEdit;
    private LocalStore localStore;
    private SharedPrefObject user;

    /**
     * The caller (ReadNews) passes the article under IntentKeys.newsType; buildReportJson reads
     * its title and link.
     */
    private void loadArticle() {
        Intent intent = getIntent();
        article = intent.getParcelableExtra(AppConstants.IntentKeys.newsType);
    }

    private void initViews() {
        menuText = (TextView) findViewById(R.id.txt_menu);
        menuText.setText(AppUtil.getStringById(this, R.string.add_comment));
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);
        localStore = new LocalStore(this);
        // Settings are read once here and supply the shown name and email as well as the email
        // sent in the report.
        user = localStore.readSettings(new UserSettings(true));
        nameText = (UbuntuRegularTextview) findViewById(R.id.txt_name);
        emailText = (UbuntuRegularTextview) findViewById(R.id.txt_email);
        commentEdit = (UbuntuRegularEditText) findViewById(R.id.txt_comment);
        submitButton = (UbuntuMediumTextview) findViewById(R.id.txt_submit);
        nameText.setText(user.getFirstName() + " " + user.getLastName());
        emailText.setText(user.getEmail());
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void loadAd() {
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().b(AppConstants.AdConfig.testDeviceId).build();
        adView.loadAd(adRequest);
    }


    /**
     * No error listener is passed, so a no-internet case is not reported back to this screen.
     */
    private void submitReport() {
        localStore.sendRequest(new Request(AppConstants.ActionType.REPORT_ARTICLE, buildReportJson(), this, null));
    }

    @Override
    public void onResponse(Object response) {
        // A non-null reply is treated as a HomeResponse; the screen closes only after it arrives,
        // so the user can retry after a failure.
        if (response != null) {
            HomeResponse apiResponse = (HomeResponse) response;
            AppUtil.showToast(this, apiResponse.getMessage(), Toast.LENGTH_LONG);
            finish();
        }
    }

    @Override
    public void onFailure(String error) {
        AppUtil.showToast(this, error, Toast.LENGTH_LONG);
    }

    /**
     * Example body: {"post_title":…, "post_description":<typed text>, "date":…, "email":…,
     * "url":…}. On JSONException the keys added so far are still sent.
     */
    public String buildReportJson() {
        JSONObject json = new JSONObject();
        try {
            json.accumulate("post_title", article.getTitle());
            json.accumulate("post_description", commentEdit.getText().toString());
            json.accumulate("date", AppUtil.getCurrentDate());
            json.accumulate("email", user.getEmail());
            json.accumulate("url", article.getLink());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String stringJson = json.toString();
        AppUtil.logError("JSON", stringJson);
        return stringJson;
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        }
        if (view == submitButton) {
            // Blank text is rejected with a toast and no request goes out.
            if (AppUtil.isBlank(commentEdit.getText().toString())) {
                AppUtil.showToast(this, AppUtil.getStringById(this, R.string.write_comemnt), Toast.LENGTH_LONG);
            } else {
                submitReport();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_article);
        loadArticle();
        initViews();
        loadAd();
    }
}
