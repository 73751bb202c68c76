/*
 * Runs one HTTP request for each RequestLoader on an AsyncTask and hands the parsed reply to the
 * caller's listeners. Builder gathers the settings into a ServiceRequest and constructs the
 * loader, and the constructor starts the task at once when the network is available. On the UI
 * thread onPreExecute builds the progressDialog, doInBackground calls ApiClient on a background
 * thread according to the method name, and onPostExecute passes the text through handleResult to
 * the anonymous onResult. onResult parses the text as a HomeResponse and calls onResponse or
 * onFailure depending on its code. The task's public fields carry the settings shared by these
 * stages.
 */
package com.solratec.newsy.request;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import a.a.a.b_2;
import com.google.gson.Gson;
import com.solratec.newsy.R;
import com.solratec.newsy.config.AppConstants;
import com.solratec.newsy.config.AppConstants.ActionType;
import com.solratec.newsy.data.post.HomeResponse;
import com.solratec.newsy.font.FontUtil;
import com.solratec.newsy.listener.ErrorListener;
import com.solratec.newsy.listener.ResponseListener;
import com.solratec.newsy.model.NewsObject;
import com.solratec.newsy.model.RequestParams;
import com.solratec.newsy.model.ServiceRequest;
import com.solratec.newsy.util.AppUtil;

/**
 * Constructing the object is what sends the request; there is no separate start call, so each new
 * RequestLoader sends exactly one request or none.
 */
public class RequestLoader {
    /**
     * Holds the running task; it stays null when the constructor found no network.
     */
    RequestTask task;

    /**
     * request.getParams() is dereferenced for the body, so the request must carry params;
     * Builder.build always sets them.
     */
    public RequestLoader(final ServiceRequest request) {
        // With no network the task is never created or run. The error listener is told if one is
        // set; otherwise a toast is shown.
        if (!AppUtil.isNetworkAvailable(request.getContext())) {
            if (request.getErrorListener() != null) {
                request.getErrorListener().onNoInternet();
            } else {
                AppUtil.showToast(request.getContext(), AppUtil.getStringById(request.getContext(), R.string.internet_not_available), Toast.LENGTH_LONG);
            }
        } else {

            // The anonymous subclass captures request, so onResult can still read the action and
            // listeners when the task finishes; context inside onResult is the task's own field.
            task = new RequestTask(
                    request.getContext(), request.getUrl(),
                    request.getProgressText(), request.getMethod(), request.isShowProgress(), request.getParams().getBody()) {

                @Override
                public void onResult(String result, b_2 progressDialog) {
                    Object data = null;
                    String messageText = null;
                    String code = null;

                    // The dialog is also checked in handleResult after onResult returns; because
                    // isShowing is false once dismissed, only one dismiss actually runs.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    // A null result skips parsing, and every listener is left uncalled.
                    if (result != null) {
                        // A result equal to this text, ignoring case, only shows a toast; neither
                        // the response listener nor the error listener is called.
                        if (result.equalsIgnoreCase("Connection Error")) {
                            AppUtil.showToast(context, AppUtil.getStringById(context, R.string.connection_error), Toast.LENGTH_LONG);

                        } else {
                            // For an action not matched below, response, code and messageText all
                            // stay null, and the code check that follows then routes the request
                            // to onFailure(null).
                            HomeResponse response = null;
                            Gson gson = new Gson();

                            // Every action parses the same HomeResponse. Only the value handed to
                            // onResponse differs: list-type actions get
                            // NewsObject.buildFromResponse, REGISTER and LOGIN get the user, and
                            // the rest get the whole response.
                            if (request.getAction() == ActionType.HOME) {
                                response = gson.fromJson(result, HomeResponse.class);
                                messageText = response.getMessage();
                                code = response.getCode();

                                data = NewsObject.buildFromResponse(request.getAction(), response);

                            } else if (request.getAction() == ActionType.SEARCH) {
                                response = gson.fromJson(result, HomeResponse.class);
                                messageText = response.getMessage();
                                code = response.getCode();

                                data = NewsObject.buildFromResponse(request.getAction(), response);

                            } else if (request.getAction() == ActionType.CATEGORY_NEWS) {
                                response = gson.fromJson(result, HomeResponse.class);
                                messageText = response.getMessage();
                                code = response.getCode();

                                data = NewsObject.buildFromResponse(request.getAction(), response);

                            } else if (request.getAction() == ActionType.RELATED_POST) {
                                response = gson.fromJson(result, HomeResponse.class);
                                messageText = response.getMessage();
                                code = response.getCode();

                                data = NewsObject.buildFromResponse(request.getAction(), response);

                            } else if (request.getAction() == ActionType.ADD_COMMENTS) {
                                response = gson.fromJson(result, HomeResponse.class);
                                messageText = response.getMessage();
                                code = response.getCode();

                                data = response;

                            } else if (request.getAction() == ActionType.FAVOURITES) {
                                response = gson.fromJson(result, HomeResponse.class);
                                messageText = response.getMessage();
                                code = response.getCode();

                                data = NewsObject.buildFromResponse(request.getAction(), response);

                            } else if (request.getAction() == ActionType.ADD_FAVOURITES) {
                                response = gson.fromJson(result, HomeResponse.class);
                                messageText = response.getMessage();
                                code = response.getCode();

                                data = response;

                            } else if (request.getAction() == ActionType.DELETE_FAVOURITES) {
                                response = gson.fromJson(result, HomeResponse.class);
                                messageText = response.getMessage();
                                code = response.getCode();

                                data = response;

                            } else if (request.getAction() == ActionType.REGISTER) {
                                response = gson.fromJson(result, HomeResponse.class);
                                messageText = response.getMessage();
                                code = response.getCode();

                                data = response.getUser();

                            } else if (request.getAction() == ActionType.LOGIN) {
                                response = gson.fromJson(result, HomeResponse.class);
                                messageText = response.getMessage();
                                code = response.getCode();

                                data = response.getUser();

                            } else if (request.getAction() == ActionType.UPDATE_PROFILE) {
                                response = gson.fromJson(result, HomeResponse.class);
                                messageText = response.getMessage();
                                code = response.getCode();

                                data = response;


                            } else if (request.getAction() == ActionType.REPORT_ARTICLE) {
                                response = gson.fromJson(result, HomeResponse.class);
                                messageText = response.getMessage();
                                code = response.getCode();

                                data = response;

                            } else if (request.getAction() == ActionType.FORGOT) {
                                response = gson.fromJson(result, HomeResponse.class);
                                messageText = response.getMessage();
                                code = response.getCode();

                                data = response;

                            }

                            // Only the httpAccepted code counts as success. Every other code,
                            // partial content included, goes to onFailure with the server's
                            // message. With no response listener the result is dropped.
                            if (request.getResponseListener() != null && AppConstants.HttpCodes.httpAccepted.equalsIgnoreCase(code)) {
                                request.getResponseListener().onResponse(data);

                            } else if (request.getResponseListener() != null && AppConstants.HttpCodes.httpPartialContent.equalsIgnoreCase(code)) {
                                request.getResponseListener().onFailure(messageText);

                            } else if (request.getResponseListener() != null) {
                                request.getResponseListener().onFailure(messageText);
                            }
                        }

                    }
                }
            };

            // doInBackground casts its params to String[]
            task.execute(new String[0]);
        }
    }

    /**
     * The generic params type is Object, but the caller passes a String[] that doInBackground
     * casts back; sendRequest accepts those params and never reads them. Subclasses supply
     * onResult, which runs on the UI thread by way of onPostExecute.
     */
    private static abstract class RequestTask extends AsyncTask<Object, Void, String> {
        /**
         * Created in onPreExecute, so it is null until the task has started; handleResult reads it
         * after the request completes.
         */
        public b_2 progressDialog;
        public String url;
        public String progressText;
        public String method;
        public Context context;
        /**
         * Sent only for POST; the GET branch in sendRequest ignores it.
         */
        public String postData;
        /**
         * Read in onPreExecute: the dialog is shown only when this is true and context is
         * non-null.
         */
        public boolean showProgress;

        /**
         * Only stores the values and logs them; nothing is sent until execute is called.
         */
        public RequestTask(Context context, String url, String progressText, String method, boolean showProgress, String postData) {
            this.url = url;
            this.progressText = progressText;
            this.method = method;
            this.context = context;
            this.postData = postData;
            this.showProgress = showProgress;
            AppUtil.logError("Data in One", "Server " + url + " Loading Message " + progressText + " Type " + method);
        }

        /**
         * Called on the UI thread with the raw response text, which may be null, and with the
         * dialog, which an implementation may dismiss itself.
         */
        public abstract void onResult(String result, b_2 progressDialog);

        /**
         * Runs on the background thread, and both ApiClient calls also receive the method string.
         * For example, a method of "post" matches POST.name() because case is ignored, so
         * postRequest(url, postData, "post") runs.
         */
        protected String sendRequest(String... params) {
            String result = null;

            // The method name is matched without regard to case; any value other than POST or GET
            // sends nothing, leaves the result null, and no listener is then called.
            if (method.equalsIgnoreCase(AppConstants.HttpMethod.POST.name())) {
                result = ApiClient.postRequest(url, postData, method);
            } else if (method.equalsIgnoreCase(AppConstants.HttpMethod.GET.name())) {
                result = ApiClient.getRequest(url, method);
            }

            return result;
        }

        @Override
        protected String doInBackground(Object[] params) {
            // The cast holds because execute is given a String[], which is passed through as the
            // Object[] params array.
            return sendRequest((String[]) params);
        }

        /**
         * Order matters here. onResult runs while the dialog may still be open so it can use it,
         * and the check afterward closes the dialog if onResult did not.
         */
        protected void handleResult(String result) {
            super.onPostExecute(result);
            AppUtil.logError("Data Getting Data", result + " ");
            onResult(result, progressDialog);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built whatever the value of showProgress, so handleResult always has a dialog object
            // to check later.
            progressDialog =
                    new b_2.a_2(context)
                            .c(100)
                            .a(-1)
                            .a(progressText)
                            .a(FontUtil.getTypeface(context))
                            .b(Color.DKGRAY)
                            .a();

            // A touch outside the dialog does not close it while the request is running.
            progressDialog.setCanceledOnTouchOutside(false);

            if (context != null && showProgress)
                progressDialog.show();

            AppUtil.logError("Data in Constructor", "Server " + url + " Loading Message " + progressText + " Type " + method);
        }
    }

    /**
     * Collects the settings without checking any of them. showProgress defaults to true, and every
     * other field stays null until its setter is called.
     */
    public static class Builder {
        AppConstants.ActionType requestType;
        Context context;
        String method;
        String authToken;
        ResponseListener responseListener;
        ErrorListener errorListener;
        String url;
        boolean showProgress = true;
        String progressText;
        String sessionId;
        String body;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Compared with POST and GET, ignoring case, in sendRequest; any other value sends
         * nothing.
         */
        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Selects how onResult turns the parsed HomeResponse into the value passed to onResponse.
         */
        public Builder setRequestType(AppConstants.ActionType requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setResponseListener(ResponseListener responseListener) {
            this.responseListener = responseListener;
            return this;
        }

        public Builder setErrorListener(ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder setProgressText(String progressText) {
            this.progressText = progressText;
            return this;
        }

        public Builder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setAuthToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        /**
         * The method is the HTTP method name ("POST" or "GET"). The sessionId and authToken go into
         * the params but are never read by RequestTask.
         */
        public RequestLoader build() {
            // A new RequestParams is always created here, so the constructor's getParams() call
            // never returns null for requests built this way.
            ServiceRequest request = new ServiceRequest()
                    .setContext(context)
                    .setUrl(url)
                    .setProgressText(progressText)
                    .setParams(new RequestParams().setBody(body).setSessionId(sessionId).setAuthToken(authToken))
                    .setMethod(method)
                    .setShowProgress(showProgress)
                    .setAction(requestType)
                    .setResponseListener(responseListener)
                    .setErrorListener(errorListener);

            // Calling build sends the request immediately, so calling it twice on the same Builder
            // sends two identical requests.
            return new RequestLoader(request);
        }
    }

}
