package com.ai.viewer.illustrator.framework.view.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.DialogUtils;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.NetworkUtil;

import javax.inject.Inject;

/**
 * Shows a policy page in a WebView; it needs a network connection when opened, otherwise it shows
 * a dialog and closes.
 */
public class WebViewActivity extends BaseActivity {

    @Inject
    public DialogUtils dialogUtils;
    @Inject
    public FunctionUtils functionUtils;
    public WebView webView;
    public ProgressDialog pageProgressDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.policy));
        // Injection must run before initResources, which uses dialogUtils and functionUtils from
        // the page callbacks and the no-network dialog.
        ViewerApplication.getAppComponent().injectWebViewActivity(WebViewActivity.this);
        initResources(savedInstanceState);
    }

    private void initResources(Bundle savedInstanceState) {

        webView = findViewById(R.id.idWebView);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                functionUtils.dismissProgressDialog(pageProgressDialog);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A redirect starts a page again before it finishes, so the previous dialog is
                // dismissed before pageProgressDialog takes the new one that onPageFinished dismisses.
                functionUtils.dismissProgressDialog(pageProgressDialog);
                pageProgressDialog = functionUtils.showProgress(WebViewActivity.this, getString(R.string.plsWait), true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors only show a short toast; the progress dialog is left to
                // onPageFinished.
                Toast.makeText(WebViewActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(),
                        req.getUrl().toString());
            }
        });

        // check for internet connection
        if (NetworkUtil.isNetworkAvailable(ViewerApplication.getInstance())) {
            // The URL is read from the intent extra "webviewUrl", so without extras nothing is
            // loaded here.
            if (savedInstanceState != null) {
                String url = savedInstanceState.getString("webviewUrl");
                webView.loadUrl(url);
            }
        } else {
            // The OK button's callback finishes the activity, so the user cannot stay on an empty
            // page offline.
            dialogUtils.showMessageDialog(this, getString(R.string.noInternetConnection),
                    getString(R.string.noIntMessage), getString(R.string.ok), () -> closeActivity());
        }
    }

    private void closeActivity() {
        finish();
    }
}
