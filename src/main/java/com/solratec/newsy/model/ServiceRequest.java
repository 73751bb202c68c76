/*
 * Fluent description of one network call: context, action type, URL, HTTP method, progress text
 * and flag, response and error listeners, and body parameters. Every setter returns the same
 * instance, so a request is built in one chain and read back through the getters. Nothing is
 * validated on set, so unset references stay null and showProgress stays false.
 */
package com.solratec.newsy.model;

import android.content.Context;

import com.solratec.newsy.config.AppConstants.ActionType;
import com.solratec.newsy.listener.ErrorListener;
import com.solratec.newsy.listener.ResponseListener;

public class ServiceRequest {
    private Context context;
    private ActionType action;
    private String url;
    private String progressText;
    private String method;
    /**
     * Progress display stays off unless setShowProgress(true) is called.
     */
    private boolean showProgress = false;
    private ResponseListener responseListener;
    private ErrorListener errorListener;
    /**
     * Groups the body, session id and auth token in one object instead of holding them as separate
     * fields here.
     */
    private RequestParams params;

    public Context getContext() {
        return context;
    }

    public ServiceRequest setContext(Context context) {
        this.context = context;
        return this;
    }

    public ServiceRequest setAction(ActionType action) {
        this.action = action;
        return this;
    }

    public ServiceRequest setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
        return this;
    }

    public ServiceRequest setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public ServiceRequest setParams(RequestParams params) {
        this.params = params;
        return this;
    }

    public ServiceRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public ServiceRequest setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public ServiceRequest setProgressText(String progressText) {
        this.progressText = progressText;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ServiceRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getProgressText() {
        return progressText;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public RequestParams getParams() {
        return params;
    }

    public String getMethod() {
        return method;
    }

    public ActionType getAction() {
        return action;
    }

    public ResponseListener getResponseListener() {
        return responseListener;
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }
}
