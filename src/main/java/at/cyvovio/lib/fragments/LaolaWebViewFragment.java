package at.cyvovio.lib.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import at.cyvovio.lib.config.model.LaolaContentParsingInfo;
import at.cyvovio.lib.config.model.LaolaContentParsingRequest;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;

import java.util.List;

/**
 * Shows the URL of the parsing info that the page's first request names in a WebView inside the
 * base layout; links open in it too. The progress circle shows while a page loads.
 */
public class LaolaWebViewFragment extends LaolaBaseFragment {

    private WebView webView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        webView = new WebView(getActivityContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
            }
        });
        root.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        List<LaolaContentParsingRequest> requests = getContentParsingRequests();
        if (requests != null && !requests.isEmpty()) {
            LaolaContentParsingInfo info = LaolaSystemConfigData.getInstance().getParsingInfosForItemKey(requests.get(0).getRequestKey());
            if (info != null) {
                webView.loadUrl(info.getUrl());
            }
        }
        return root;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Reloads the web page; the page's request is a URL, not XML to parse.
     */
    @Override
    public void refresh() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void parsingFinished(String requestKey, int parsingOrder) {
        hideProgress();
    }
}
