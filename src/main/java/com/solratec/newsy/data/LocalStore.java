/*
 * Bundles three kinds of storage and I/O behind one object. User settings live in a private
 * SharedPreferences file named after the app_name string. Article rows go through a QueryRunner
 * over a DatabaseHelper. Network calls are passed to a RequestLoader builder. readSettings and
 * writeSettings each test flags in a fixed order and handle only the group of keys for the first
 * true flag. queryItems turns a CacheQuery into a Query and either reads rows or only executes the
 * statement. sendRequest maps a Request's action type to a URL, progress title and HTTP method,
 * then builds the loader with the global session id and auth token.
 */
package com.solratec.newsy.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;

import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.config.AppConstants.ActionType;
import com.solratec.newsy.config.AppConstants.ApiUrls;
import com.solratec.newsy.config.AppConstants.HttpMethod;
import com.solratec.newsy.config.AppConstants.QueryType;
import com.solratec.newsy.config.AppConstants.UserPrefsKeys;
import com.solratec.newsy.database.DatabaseHelper;
import com.solratec.newsy.database.QueryRunner;
import com.solratec.newsy.query.Query;
import com.solratec.newsy.util.AppUtil;
import com.solratec.newsy.model.CacheQuery;
import com.solratec.newsy.model.Request;
import com.solratec.newsy.model.SharedPrefObject;
import com.solratec.newsy.model.UserSettings;
import com.solratec.newsy.request.RequestLoader;

import java.util.ArrayList;

public class LocalStore {
    /**
     * Kept for resource string lookups and passed to every RequestLoader built by sendRequest.
     */
    private Context context;
    /**
     * Runs the SQL and arguments produced by Query against the database helper below.
     */
    private QueryRunner cache;
    private SharedPreferences preferences;
    private SQLiteOpenHelper database;

    public LocalStore(Context context) {
        this.context = context;
        // The preference file name comes from the app_name string resource, so changing that
        // string makes the app read and write a different, initially empty file.
        this.preferences = context.getSharedPreferences(AppUtil.getStringById(context, R.string.app_name), Context.MODE_PRIVATE);
        this.database = new DatabaseHelper(context);
        this.cache = new QueryRunner();
    }

    /**
     * Returns a SharedPrefObject holding only the group of values asked for by the first true flag
     * of settings. The flags are checked in the order user data, login, remember, first launch,
     * dark mode. With no flag set it returns null, so callers must check for null.
     */
    public SharedPrefObject readSettings(UserSettings settings) {
        SharedPrefObject object = null;

        /* The first matching flag decides which stored values are read */
        if (settings.isUserData()) {
            // Keys that were never stored give "0" for user id, last name and picture, null for
            // the other strings and false for status; for example, a fresh install yields userId
            // "0" and email null.
            object = new SharedPrefObject()
                    .setUserId(preferences.getString(UserPrefsKeys.userIdKey, "0"))
                    .setEmail(preferences.getString(UserPrefsKeys.emailKey, null))
                    .setPass(preferences.getString(UserPrefsKeys.passwordKey, null))
                    .setFirstName(preferences.getString(UserPrefsKeys.firstNameKey, null))
                    .setLastName(preferences.getString(UserPrefsKeys.lastNameKey, "0"))
                    .setPhone(preferences.getString(UserPrefsKeys.phoneKey, null))
                    .setPicture(preferences.getString(UserPrefsKeys.pictureKey, "0"))
                    .setUserStatus(preferences.getBoolean(UserPrefsKeys.statusKey, false));
        } else if (settings.isUserLogin()) {
            object = new SharedPrefObject()
                    .setUserLogin(preferences.getBoolean(UserPrefsKeys.isLoginKey, false));
        } else if (settings.isRemember()) {
            // This group reads the same email and password keys that the user-data group reads and
            // writes, so both groups see the same stored values.
            object = new SharedPrefObject()
                    .setRemember(preferences.getBoolean(UserPrefsKeys.rememberKey, false))
                    .setEmail(preferences.getString(UserPrefsKeys.emailKey, null))
                    .setPass(preferences.getString(UserPrefsKeys.passwordKey, null));
        } else if (settings.isFirstLaunch()) {
            // First launch defaults to true, so it reads true until writeSettings stores a value
            // for it.
            object = new SharedPrefObject()
                    .setFirstLaunch(preferences.getBoolean(UserPrefsKeys.firstLaunchKey, true));
        } else if (settings.isDarkMode()) {
            object = new SharedPrefObject()
                    .setDarkTheme(preferences.getBoolean(UserPrefsKeys.removeAdKey, false));
        }

        return object;
    }

    /**
     * Builds SQL and arguments from the query's criteria and type. For any type other than
     * RETRIEVE, the returned list is always empty, so callers cannot use it to tell whether the
     * statement succeeded.
     */
    public ArrayList<Object> queryItems(CacheQuery query) {
        ArrayList<Object> result = new ArrayList<>();
        Query queryObject = new Query.QueryBuilder().setCriteria(query.getCriteria()).setType(query.getType()).build();

        /* Only retrieval queries return rows; everything else is just executed */
        if (query.getType() == QueryType.RETRIEVE) {
            result.addAll(cache.queryArticles(queryObject.getSql(), queryObject.getArgs(), database, query.getType()));
        } else {
            cache.executeStatement(queryObject.getSql(), queryObject.getArgs(), database);
        }
        return result;
    }

    /**
     * Derives the URL, progress text, HTTP method and action type from the request's type, then
     * passes them to RequestLoader.Builder together with the request's body, listeners and
     * progress flag.
     */
    public void sendRequest(Request object) {
        ActionType type = null;
        String serviceUrl = null;
        String serviceTitle = null;
        // POST is the default, and only HOME and LIST_OF_CATEGORY switch to GET; for example,
        // SEARCH goes out as POST to searchUrl with the loading title.
        String serviceMethod = HttpMethod.POST.name();

        /* Check request type and set parameters */
        if (object.getType() == ActionType.HOME) {
            serviceTitle = AppUtil.getStringById(context, R.string.loading);
            serviceUrl = ApiUrls.contentsUrl;
            type = ActionType.HOME;
            serviceMethod = HttpMethod.GET.name();
        } else if (object.getType() == ActionType.LIST_OF_CATEGORY) {
            serviceTitle = AppUtil.getStringById(context, R.string.loading);
            serviceUrl = ApiUrls.allCategoriesUrl;
            type = ActionType.LIST_OF_CATEGORY;
            serviceMethod = HttpMethod.GET.name();
        } else if (object.getType() == ActionType.CATEGORY_NEWS) {
            serviceTitle = AppUtil.getStringById(context, R.string.loading);
            serviceUrl = ApiUrls.categoriesUrl;
            type = ActionType.CATEGORY_NEWS;
        } else if (object.getType() == ActionType.RELATED_POST) {
            serviceTitle = AppUtil.getStringById(context, R.string.loading);
            serviceUrl = ApiUrls.relatedPostUrl;
            type = ActionType.RELATED_POST;
        } else if (object.getType() == ActionType.SEARCH) {
            serviceTitle = AppUtil.getStringById(context, R.string.loading);
            serviceUrl = ApiUrls.searchUrl;
            type = ActionType.SEARCH;
        } else if (object.getType() == ActionType.ADD_COMMENTS) {
            serviceTitle = AppUtil.getStringById(context, R.string.loading);
            serviceUrl = ApiUrls.addCommentUrl;
            type = ActionType.ADD_COMMENTS;
        } else if (object.getType() == ActionType.FAVOURITES) {
            serviceTitle = AppUtil.getStringById(context, R.string.loading);
            serviceUrl = ApiUrls.getFavouritesUrl;
            type = ActionType.FAVOURITES;
        } else if (object.getType() == ActionType.ADD_FAVOURITES) {
            // Write actions use their own progress strings, such as adding, delete or reporting,
            // instead of the shared loading text.
            serviceTitle = AppUtil.getStringById(context, R.string.adding);
            serviceUrl = ApiUrls.addFavouritesUrl;
            type = ActionType.ADD_FAVOURITES;
        } else if (object.getType() == ActionType.DELETE_FAVOURITES) {
            serviceTitle = AppUtil.getStringById(context, R.string.delete);
            serviceUrl = ApiUrls.deleteFavouritesUrl;
            type = ActionType.DELETE_FAVOURITES;
        } else if (object.getType() == ActionType.REPORT_ARTICLE) {
            serviceTitle = AppUtil.getStringById(context, R.string.reporting);
            serviceUrl = ApiUrls.reportArticleUrl;
            type = ActionType.REPORT_ARTICLE;
        } else if (object.getType() == ActionType.REGISTER) {
            serviceTitle = AppUtil.getStringById(context, R.string.register);
            serviceUrl = ApiUrls.registerUrl;
            type = ActionType.REGISTER;
        } else if (object.getType() == ActionType.LOGIN) {
            serviceTitle = AppUtil.getStringById(context, R.string.authentication);
            serviceUrl = ApiUrls.loginUrl;
            type = ActionType.LOGIN;
        } else if (object.getType() == ActionType.UPDATE_PROFILE) {
            serviceTitle = AppUtil.getStringById(context, R.string.update);
            serviceUrl = ApiUrls.updateUrl;
            type = ActionType.UPDATE_PROFILE;
        } else if (object.getType() == ActionType.FORGOT) {
            serviceTitle = AppUtil.getStringById(context, R.string.reset);
            serviceUrl = ApiUrls.forgotPasswordUrl;
            type = ActionType.FORGOT;
        }

        // The session id and auth token are read from AppConstants on every call, so whatever
        // values are set there before this call are the ones used.
        new RequestLoader.Builder()
                .setContext(context)
                .setProgressText(serviceTitle)
                .setUrl(serviceUrl)
                .setMethod(serviceMethod)
                .setBody(object.getBody())
                .setResponseListener(object.getListener())
                .setErrorListener(object.getErrorListener())
                .setShowProgress(object.isShowProgress())
                .setSessionId(AppConstants.getSessionId())
                .setAuthToken(AppConstants.getAuthToken())
                .setRequestType(type)
                .build();
    }

    /**
     * Stores one group of values, chosen by the first true flag in the order user data, remember,
     * login, first launch, then the remaining flag. This order differs from readSettings, so an
     * object with several flags set saves only its first group.
     */
    public void writeSettings (SharedPrefObject object) {
        SharedPreferences.Editor editor = preferences.edit();

        // User data writes the same email and password keys that the remember group writes, so
        // whichever is saved last wins.
        if (object.isUserData()) {
            editor.putString(UserPrefsKeys.userIdKey, object.getUserId());
            editor.putString(UserPrefsKeys.firstNameKey, object.getFirstName());
            editor.putString(UserPrefsKeys.lastNameKey, object.getLastName());
            editor.putString(UserPrefsKeys.emailKey, object.getEmail());
            editor.putString(UserPrefsKeys.passwordKey, object.getPass());
            editor.putString(UserPrefsKeys.phoneKey, object.getPhone());
            editor.putString(UserPrefsKeys.pictureKey, object.getPicture());
            editor.putBoolean(UserPrefsKeys.statusKey, object.isUserStatus());
        } else if (object.isSaveRemember()) {
            editor.putString(UserPrefsKeys.emailKey, object.getEmail());
            editor.putString(UserPrefsKeys.passwordKey, object.getPass());
            editor.putBoolean(UserPrefsKeys.rememberKey, object.isRemember());
        } else if (object.isSaveUserLogin()) {
            editor.putBoolean(UserPrefsKeys.isLoginKey, object.isUserLogin());
        } else if (object.isSaveFirstLaunch()) {
            editor.putBoolean(UserPrefsKeys.firstLaunchKey, object.isFirstLaunch());
        } else if (object.isSynced()) {
            editor.putBoolean(UserPrefsKeys.removeAdKey, object.isDarkTheme());
        }

        // commit writes synchronously on the calling thread, and its boolean result is ignored;
        // when no flag is set, an empty edit is committed.
        editor.commit();
    }
}
