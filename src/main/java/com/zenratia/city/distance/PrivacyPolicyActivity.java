/*
 * Shows a hosted privacy policy page in a WebView while a transparent loading dialog covers it.
 * The dialog and its message view are static fields: they are created and shown in onCreate,
 * dismissed by the WebView client when a page finishes, and cleared in onDestroy. That order is
 * why the client checks for null before dismissing.
 */
package com.zenratia.city.distance;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class PrivacyPolicyActivity extends Activity {
    public static Dialog loadingDialog;
    public static TextView loadingMessage;
    public String loadingText = "Fetching Privacy & Policy";

    public WebView webView;

    @Override
    public void onBackPressed() {
        // super is not called, and finishing directly means back always leaves the screen rather
        // than returning through pages opened in the WebView.
        PrivacyPolicyActivity.this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy_policy);

        loadingDialog = new Dialog(PrivacyPolicyActivity.this, R.style.TransparentBackground);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingMessage = (TextView) loadingDialog.findViewById(R.id.dialog_loading_txt_message);
        loadingMessage.setText(loadingText);
        loadingDialog.show();

        webView = (WebView) findViewById(R.id.privacy_web_view);
        webView.setWebViewClient(new PolicyWebViewClient());
        // Wide viewport together with overview mode fits the page width to the screen, and the two
        // zoom settings let the user pinch-zoom from there.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl("http://policyhost.example/app/privacy_policy.html");
    }

    @Override
    public void onDestroy() {
        // A page still loading leaves the dialog up; it closes with the screen and is let go.
        loadingDialog.dismiss();
        loadingDialog = null;
        loadingMessage = null;
        super.onDestroy();
    }

    public class PolicyWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded into this same WebView, and returning true tells WebView the
            // app has handled the navigation itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs for each finished page, including links followed later. The null check
            // covers a page finishing after onDestroy has cleared the static field.
            if(loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }
}
