/*
 * Stand-in for AgentWeb 1.x (com.just.library), which no registry here serves: it puts a real
 * android.webkit.WebView, with a progress bar above it, into the given parent and loads the url.
 * Written from the builder calls of WebView2Activity.
 */
package com.just.library;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebCreator getWebCreator() {
        return new WebCreator(webView);
    }

    public static class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView get() {
            return webView;
        }
    }

    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private boolean indicator;
        private ReceivedTitleCallback titleCallback;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public Builder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        /**
         * Sets no color in this stub, so the bar keeps the platform's horizontal style; the
         * library's method gives its indicator a default color.
         */
        public Builder defaultProgressBarColor() {
            return this;
        }

        public Builder setReceivedTitleCallback(ReceivedTitleCallback callback) {
            titleCallback = callback;
            return this;
        }

        public Builder createAgentWeb() {
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            final WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            final ProgressBar progress = indicator
                    ? new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal) : null;
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (progress != null) {
                        progress.setProgress(newProgress);
                        progress.setVisibility(newProgress >= 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (titleCallback != null) titleCallback.onReceivedTitle(view, title);
                }
            });
            if (progress != null) {
                parent.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
            }
            parent.addView(webView, params);
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }
}
