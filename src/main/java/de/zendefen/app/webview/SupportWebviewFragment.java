package de.zendefen.app.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Shows the web page of the "url" argument; links open inside the page. As the main content of its screen, the
 * page's title becomes the screen's title.
 */
public class SupportWebviewFragment extends Fragment {
    private WebView webView;
    private boolean mainContent;

    public void setMainContent(boolean mainContent) {
        this.mainContent = mainContent;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a client, links would leave for an outside browser; this one keeps them inside
        // the web view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // isAdded keeps a page that finishes after the fragment left its activity from
                // reaching requireActivity, which would throw.
                if (mainContent && isAdded() && view.getTitle() != null) {
                    requireActivity().setTitle(view.getTitle());
                }
            }
        });
        // The "url" argument must be set: requireArguments throws when the fragment has no
        // arguments.
        webView.loadUrl(requireArguments().getString("url"));
        return webView;
    }

    /**
     * Goes back in the page history first.
     *
     * @return true when the web view went back, false when there is no page to go back to
     */
    public boolean handleBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
