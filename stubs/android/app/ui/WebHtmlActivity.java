// Stand-in for the vendor SDK's web page screen (android.app.ui.WebHtmlActivity): shows an HTML
// text or a URL in a WebView under the given title.
package android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class WebHtmlActivity extends AppCompatActivity {

    public static void openHtml(Activity activity, String title, String html) {
        activity.startActivity(new Intent(activity, WebHtmlActivity.class)
                .putExtra("title", title).putExtra("html", html));
    }

    // The flag (true at every caller) has no counterpart in this stand-in.
    public static void openUrl(Activity activity, boolean flag, String title, String url) {
        activity.startActivity(new Intent(activity, WebHtmlActivity.class)
                .putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // Links open inside this screen.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra("html"), "text/html", "utf-8", null);
        }
    }
}
