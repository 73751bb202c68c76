/*
 * Static helpers for Android screens: resource lookup, logging, share and browser intents, network
 * checks, keyboard and toast handling, Base64 conversion of text and images, date formatting from
 * several input shapes, YouTube link handling, HTML wrapping, ads and an update dialog. The class
 * keeps no state except one static callback slot, which setCallback fills and getCallback reads
 * and which is shared across the whole process. Several methods build on each other: getShareLink,
 * parseDateTime and isYoutubeUrl log through logError, convertBase64 logs its result through
 * logLong, and the button in showUpdateDialog calls openPlayStore. The parsing helpers report
 * failure by returning null instead of throwing.
 */
package com.solratec.newsy.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solratec.newsy.FragmentUtil.FeatureNews;
import com.solratec.newsy.MyApplication;
import com.solratec.newsy.R;
import com.solratec.newsy.TextviewUtil.UbuntuMediumTextview;
import com.solratec.newsy.TextviewUtil.UbuntuRegularTextview;
import com.solratec.newsy.callback.AppCallback;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.model.Base64Payload;
import com.solratec.newsy.model.DateTime;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.ShareObject;
import com.solratec.newsy.model.SyncState;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {
    /**
     * Because the field is static, there is one callback per process. Each setCallback replaces
     * the previous one, and getCallback returns null until the first set.
     */
    private static AppCallback callback ;

    public static int getColorById(Context context, int id){
        return context.getResources().getColor(id);
    }

    public static void logError(String tag,String msg){
        Log.e(tag,msg);
    }

    /**
     * Returns true for null, for empty or whitespace-only text, and for text whose trimmed form is
     * exactly "null". So "  null " counts as blank, but "NULL" does not, because equals is
     * case-sensitive.
     */
    public static boolean isBlank(String text){
        if(text==null||text.trim().equals("null")||text.trim().length()<=0){
            return true;
        }
        return false;
    }

    public static String getStringById(Context context, int id){
              return context.getResources().getString(id);
    }

    public static String getCurrentDate(){
        // Builds a new formatter on each call, so the output uses the pattern from AppConstants
        // with the device's default locale and time zone.
        return  new SimpleDateFormat(AppConstants.DateFormats.longDateFormat).format(new Date());
    }

    public static void shareText(Context context,String text){
        // FLAG_ACTIVITY_NEW_TASK lets the share sheet start even when context is not an Activity,
        // for example an application context.
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.putExtra(Intent.EXTRA_TEXT,text);
        sharingIntent.setType("text/plain");

        context.startActivity(sharingIntent);
    }

    public static String getShareLink(ShareObject shareObject){
        // Stays null when the share event matches none of the five platforms or when encoding the
        // title fails. That null is then logged and returned to the caller.
        String url = null;
        try{
            // Only Twitter, LinkedIn and Google receive a URL-encoded title; Facebook and
            // Pinterest get only the post URL. The post URL itself is inserted without encoding,
            // and LinkedIn also receives the app name read through the application instance.
            if(shareObject.getShareEvent()== AppConstants.SharePlatform.FACEBOOK){
                    url = String.format(AppConstants.ApiUrls.facebookShareUrl,shareObject.getPostUrl());
            }
            else if(shareObject.getShareEvent()== AppConstants.SharePlatform.TWITTER){
                url = String.format(AppConstants.ApiUrls.twitterShareUrl,shareObject.getPostUrl(),
                        URLEncoder.encode(shareObject.getPostTitle(),"UTF-8"));
            }
            else if(shareObject.getShareEvent()== AppConstants.SharePlatform.LINKEDIN){
                url = String.format(AppConstants.ApiUrls.linkedinShareUrl,shareObject.getPostUrl(),
                        URLEncoder.encode(shareObject.getPostTitle(),"UTF-8"), AppUtil.getStringById(MyApplication.getInstance(), R.string.app_name));
            }
            else if(shareObject.getShareEvent()== AppConstants.SharePlatform.GOOGLE){
                url = String.format(AppConstants.ApiUrls.googlePlusShareUrl,shareObject.getPostUrl(),
                        URLEncoder.encode(shareObject.getPostTitle(),"UTF-8"));
            }
            else if(shareObject.getShareEvent()== AppConstants.SharePlatform.PINTEREST){
                url = String.format(AppConstants.ApiUrls.pinterestShareUrl, shareObject.getPostUrl());
            }
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AppUtil.logError("Social Sharing Link",url +" "+shareObject.toString());
        return url;
    }

    public static void shareApp(Context context){
        String appPackageName = context.getPackageName();
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The shared text is "Check out <app name> app at: " followed by the Play Store web page
        // for the running app's own package name.
        sharingIntent.putExtra(Intent.EXTRA_TEXT,"Check out "+AppUtil.getStringById(context,R.string.app_name )+" app at: "+"https://play.google.com/store/apps/details?id="+appPackageName);
        sharingIntent.setType("text/plain");
        context.startActivity(sharingIntent);
    }

    public static boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Returns true only for a connected Wi-Fi or mobile network. Any other connected type,
            // such as Ethernet, falls through to the final false, as does having no active
            // network.
            if (activeNetworkInfo != null&&activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                 }
                else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return true;
                   }
            }
            else{
                return false;
            }
            return false;
    }

    public static void hideKeyboard(Context context, EditText view)
    {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token, so the view must be attached to a window. Flag 0
        // places no restriction on hiding, so the keyboard is hidden however it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showToast(Context context,String text,int duration){
        Toast.makeText(context,text,duration).show();
    }

    /**
     * Tests the branches in a fixed order: encode a bitmap, then encode text, then decode text. A
     * bitmap with encoding requested wins even if text is also set, and a payload matching no
     * branch returns null.
     */
    public static String convertBase64(Base64Payload base64Payload){
        logError("Base64",base64Payload.toString());
        String encodedText=null;
        if(base64Payload.getBitmap()!=null&&base64Payload.isEncode()){
            // Width is fixed at 380 and height keeps the aspect ratio. A 1000x500 bitmap gives a
            // ratio of 2.0 and a height of round(380/2.0)=190; a 500x1000 bitmap gives 0.5 and
            // 760.
            int fixedSize = 380;
            float ratio = (float)base64Payload.getBitmap().getWidth()/base64Payload.getBitmap().getHeight();
            int width = fixedSize;
            int height = Math.round((float)width/ratio);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(base64Payload.getBitmap(), width,  height, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // NO_WRAP keeps the image output on a single line. The text branch uses DEFAULT
            // instead, which inserts line breaks into long output.
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 70, baos);

            byte[] mbyteArray =baos.toByteArray();
            encodedText= Base64.encodeToString(mbyteArray, Base64.NO_WRAP);
        }
        else if(base64Payload.isEncode()&&base64Payload.getText()!=null){
            byte[] bytes = {};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                bytes = base64Payload.getText().getBytes(StandardCharsets.UTF_8);
            } else {
                try {
                    bytes = base64Payload.getText().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            encodedText = Base64.encodeToString(bytes,Base64.DEFAULT);
        }
        else if(base64Payload.isDecode()&&base64Payload.getText()!=null){
            // Base64.decode throws IllegalArgumentException on malformed input. This method does
            // not catch it, so it reaches the caller.
            byte[] bytes =Base64.decode(base64Payload.getText(),Base64.DEFAULT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                encodedText = new String(bytes, StandardCharsets.UTF_8);
            } else {
                try {
                    encodedText = new String(bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // String.valueOf turns a null result into the text "null"; passing null straight to
        // logLong would throw on text.length().
        logLong("Base64",String.valueOf(encodedText));
        return encodedText;
    }

    // Logs the text in chunks of 2000 characters
    public static void logLong(String tag, String text){
        // The loop runs length/2000+1 times. For example, 4500 characters are logged as 0–2000,
        // 2000–4000 and 4000–4500. An exact multiple such as 4000 ends with one empty chunk, and
        // empty text logs a single empty line.
        for(int i = 0; i <= text.length() / 2000; i++) {
            int start = i * 2000;
            int end = (i+1) * 2000;
            end = end > text.length() ? text.length() : end;
            Log.e(tag, text.substring(start, end));
        }
    }

    public static void openUrl(Context context,String url){
        // NEW_TASK is set for the same reason as in shareText. If no app handles the URL,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(browserIntent);
    }

    /**
     * Parses the string once with the combined date-time pattern, then formats the same Date
     * twice, once with the date pattern and once with the time pattern. On a ParseException it
     * returns null, so callers must check the result.
     */
    public static DateTime parseDateTime(String dateTime){
        DateTime dateTimeObject = null;
        AppUtil.logError("Time Date",dateTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat(AppConstants.DateFormats.dateTimeFormat);
        try
        {
            Date date = dateFormat.parse(dateTime);
            String parsedDate = new SimpleDateFormat(AppConstants.DateFormats.dateFormat).format(date);
            String parsedTime = new SimpleDateFormat(AppConstants.DateFormats.timeFormat).format(date);
            dateTimeObject = new DateTime(parsedDate,parsedTime);
        }
        catch(ParseException pe) {
            pe.printStackTrace();
        }
        return dateTimeObject;
    }

    /**
     * Flags are tested in order: timestamp, then default format, then long format, so a SyncState
     * with several flags set uses the first. It always returns a new DateTime, but date and time
     * are both null when no usable flag is set, including a timestamp with neither timestamp
     * format flag.
     */
    public static DateTime formatDateInfo(SyncState syncState){
        String parsedTime = null;
        String parsedDate;
        if(syncState.isTimestamp()){
            // timestamp is in seconds
            if(syncState.isTimestampDefaultFormat()){
                // Multiplying by 1000L converts seconds to milliseconds, so a timestamp of 1
                // becomes new Date(1000). The default and custom branches differ only in which
                // date and time patterns they apply.
                parsedDate = new SimpleDateFormat(AppConstants.DateFormats.dateFormat).format(new Date(syncState.getTimestamp().longValue() * 1000L));
                parsedTime = new SimpleDateFormat(AppConstants.DateFormats.timestampTimeFormat).format(new Date(syncState.getTimestamp().longValue() * 1000L));
            }
            else if(syncState.isTimestampCustomFormat()){
                parsedDate = new SimpleDateFormat(AppConstants.DateFormats.timestampDateFormat).format(new Date(syncState.getTimestamp().longValue() * 1000L));
                parsedTime = new SimpleDateFormat(AppConstants.DateFormats.timeFormat).format(new Date(syncState.getTimestamp().longValue() * 1000L));
            }
            else{
                parsedDate = null;
            }
        }
        else if(syncState.isDefaultFormat()){
            // getDate must not be null here, because SimpleDateFormat.format throws a
            // NullPointerException on a null Date.
            parsedDate = new SimpleDateFormat(AppConstants.DateFormats.dateFormat).format(syncState.getDate());
            parsedTime = new SimpleDateFormat(AppConstants.DateFormats.timeFormat).format(syncState.getDate());
        }
        else if(syncState.isLongFormat()){
            parsedDate = new SimpleDateFormat(AppConstants.DateFormats.longDateFormat).format(syncState.getDate());
            parsedTime = new SimpleDateFormat(AppConstants.DateFormats.timeFormat).format(syncState.getDate());
        }
        else{
            parsedDate = null;
        }
        return new DateTime(parsedDate,parsedTime);
    }

    public static void setCallback(AppCallback mCallback){
       callback= mCallback;
    }

    /**
     * Uses the same pattern as parseDateTime but returns the raw Date, or null when parsing fails.
     */
    public static Date parseDate(String dateTime){
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(AppConstants.DateFormats.dateTimeFormat);
        try
        {
            date = dateFormat.parse(dateTime);
        }
        catch(ParseException pe) {
            pe.printStackTrace();
        }
        return date;
    }

    public static Fragment createFeatureNewsFragment(NewsObject newsObject){
        Bundle bundle = new Bundle();
        // The NewsObject is passed as a Parcelable under the feature-news key from AppConstants.
        // FeatureNews therefore receives it through the fragment's arguments, which Android keeps
        // when it recreates the fragment.
        bundle.putParcelable(AppConstants.IntentKeys.featureNewsType,newsObject);
        Fragment fragment = new FeatureNews();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void loadAd(final Context context){
        // Builds a request for the ad unit id from AppConstants, loads it and calls show straight
        // away. A second request is sent when a() returns false. The listener, attached last,
        // calls show again on the same ad from its overridden b().
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AppConstants.AdConfig.bannerAdUnitId);
        AdRequest adRequest = new AdRequest.Builder().b("B3EEABB8EE11C2BE770B684D95219ECB").b(AppConstants.AdConfig.testDeviceId).build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.show();
        if(!interstitialAd.a()){
            adRequest = new AdRequest.Builder().b("B3EEABB8EE11C2BE770B684D95219ECB").b(AppConstants.AdConfig.testDeviceId).build();
            interstitialAd.loadAd(adRequest);
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void b() {
                super.b();
                interstitialAd.show();
            }
        });
    }

    public static boolean isYoutubeUrl(String youTubeUrl){
        boolean success;
        if(youTubeUrl!=null){
            logError("Url Host 1",Uri.parse(youTubeUrl)+"");
            if(URLUtil.isValidUrl(youTubeUrl)){
                Uri uri = Uri.parse(youTubeUrl);
                logError("Url Host 2",uri.getHost());
                if ("www.youtube.com".equals(uri.getHost())||"youtu.be".equals(uri.getHost())) {
                    success = true;
                }
                else{
                    success = false;
                }
            }
            else{
                success = false;
            }
        }
        else{
            success = false;
        }
        return success;
    }

    public static String wrapHtml(String html) {
        // Both checks lowercase the HTML first. The opening check needs the exact "<body>", so
        // markup starting with <body class="x"> still gets a second <body> prepended, while the
        // closing check matches any text starting with "</body". The two style blocks always come
        // first, ahead of any body tag.
        boolean bodyStart = !html.toLowerCase().contains("<body>");
        boolean bodyEnd = !html.toLowerCase().contains("</body");
        String style = "<style type=\"text/css\">@font-face {font-family: CustomFont;src: url(\"Font/Raleway-Regular.ttf\")}body {font-family: CustomFont;font-size: medium ;}</style>";
        String youtubeLinkStyle = "<style> .youtubeThumbnail { position: relative; top: 0; left: 0; } .youtubeButton { position: absolute; top: 65px; left: 140px; } </style>";

        StringBuilder builder = new StringBuilder();
        builder.append(style);
        builder.append(youtubeLinkStyle);
        if (bodyStart){
            builder.append("<body>");
        }
        builder.append(html);
        if (bodyEnd){
            builder.append("</body>");
        }
        return builder.toString();
    }

    public static String extractYoutubeId(String url) {
        String id = null;
        // The lookbehind takes the id only after one of the listed prefixes, plain or
        // percent-encoded (%2F for "/", %3D for "="). The id runs until the first #, &, ? or
        // newline. For ".../watch?v=abc123&t=5" the result is "abc123", and for "youtu.be/xyz?t=1"
        // it is "xyz". No match gives null, and a prefix followed directly by ? gives an empty id.
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(url);
        if(matcher.find()){
            id = matcher.group();
        }
        return id;
    }

    /**
     * Tries the market: scheme first so a store app can handle it. If no app handles it, the
     * ActivityNotFoundException leads to the store web page in a browser, using an intent that
     * carries none of these flags.
     */
    public static void openPlayStore(Context context){
        Uri uri = Uri.parse("market://details?id="+context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of the back stack once the user leaves it. NEW_DOCUMENT
        // together with MULTIPLE_TASK opens the store in a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="+context.getPackageName())));
        }
    }

    /**
     * The layout must contain views with these ids, of exactly these text-view types, or the casts
     * and setText calls fail. The version gets a "V " prefix, so "2.1" is shown as "V 2.1", and
     * tapping update opens the store before dismissing the dialog.
     */
    public static void showUpdateDialog(final Context context, String versionCode, String description){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only the layout's own background shows, instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(R.layout.update_app_dialog);

        UbuntuMediumTextview txtVersionCode = (UbuntuMediumTextview) dialog.findViewById(R.id.txt_version_code);
        UbuntuRegularTextview txtDescription = (UbuntuRegularTextview)dialog.findViewById(R.id.txt_description);
        UbuntuMediumTextview txtUpdate = (UbuntuMediumTextview)dialog.findViewById(R.id.txt_update);

        txtVersionCode.setText("V "+versionCode);
        txtDescription.setText(description);

        txtUpdate.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                AppUtil.openPlayStore(context);
                                                dialog.dismiss();
                                            }
                                        });
         dialog.show();
    }

    public static AppCallback getCallback(){
        return callback;
    }

}
