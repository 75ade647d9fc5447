/*
 * Shows live scores in a WebView by loading an inline HTML snippet whose script adds a remote
 * widget script to the page, with two banner ads and a delayed interstitial ad. onCreateView sets
 * up the ads and the WebView and does the first load, and onResume loads the same snippet again on
 * every resume. A main-frame load error clears the page and opens a dialog whose button reloads
 * the snippet. The back key is passed to the page's history through the handler, so the Activity
 * only handles back once the WebView has nothing to go back to.
 */
package com.miriria.iplstats.Fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.miriria.iplstats.R;
import com.miriria.iplstats.activity.MainActivity;
import com.miriria.iplstats.common.CommonUtils;

public class LiveScoreFragment extends Fragment {

    /**
     * Created in onCreateView, then shared by the error client, the key listener, webViewGoBack
     * and onResume, so none of them may run before the view exists.
     */
    private WebView webView;

    private InterstitialAd mInterstitialAd;

    /**
     * Back presses are routed through this main-thread handler as message 1, and the handler runs
     * webViewGoBack. Other message codes are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                webViewGoBack();
            }
        }
    };


    /**
     * The fragment is not attached when fields are set, so getActivity() returns null here;
     * onCreateView fills this in before anything reads it.
     */
    Context context=this.getActivity();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.live_score_webview, container, false);

        if (context == null) {
            context = this.getActivity();
        }

        // Counts each time this screen's view is created; only the increment happens here.
        MainActivity.clickCount++;

        // The interstitial is loaded here but not shown; the delayed task below shows it only if
        // the load has finished by then.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView1);
        CommonUtils.addGoogleAD(mAdView);
        AdView mAdView2 = (AdView) rootView.findViewById(R.id.adView2);
        CommonUtils.addGoogleAD(mAdView2);

        webView =  (WebView) rootView.findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        // JELLY_BEAN_MR2 is API 18, so only API 19 and above skip the cache; on API 18 or lower,
        // the WebView's default cache mode is kept.
        if (Build.VERSION_CODES.JELLY_BEAN_MR2 < Build.VERSION.SDK_INT) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webView.setWebViewClient(new myWebClient());
        // The widget is added by script, so without JavaScript only the "Loading" placeholder text
        // and link would show.
        webSettings.setJavaScriptEnabled(true);

        webView.loadData("<div id=\"_club_widget\">Loading <a href=\"https://www.cricket-score.club\">Cricket Scores</a></div><script type=\"text/javascript\">(function(){ var clubJs = document.createElement('script'); clubJs.type = 'text/javascript'; clubJs.async = true; clubJs.src = 'https://www.cricket-score.club/widget/js/widget.js?v=1.0.2'; (document.getElementsByTagName('body')[0]).appendChild(clubJs); })();</script>","text/html", "UTF-8");
        // This call replaces the myWebClient set above, so only this client receives callbacks. It
        // keeps the WebViewClient default for link loading.
        webView.setWebViewClient(new WebViewClient() {
            // This onReceivedError overload exists from API 23, so older devices never reach this
            // dialog. Only a failed page load shows it, not a failed part of the page.
            @TargetApi(Build.VERSION_CODES.M)
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, final WebResourceError error) {
                if (!request.isForMainFrame()) {
                    return;
                }
                try {
                    // Stopping can throw while the view is in a bad state, so a failure is logged
                    // and the recovery steps still run.
                    webView.stopLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (webView.canGoBack()) {
                    webView.goBack();
                }

                // Replaces the failed page with an empty one, so the browser's error page is not
                // left behind the dialog.
                webView.loadUrl("about:blank");
                AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                alertDialog.setTitle(error.getDescription().toString());
                alertDialog.setMessage("Check your internet connection and try again.");
                // Outside touches don't close the dialog; the back key can still cancel it, which
                // leaves the blank page without a retry.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Try Again",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Retry loads the same inline snippet as the first load, not the
                                // URL that failed.
                                webView.loadData("<div id=\"_club_widget\">Loading <a href=\"https://www.cricket-score.club\">Cricket Scores</a></div><script type=\"text/javascript\">(function(){ var clubJs = document.createElement('script'); clubJs.type = 'text/javascript'; clubJs.async = true; clubJs.src = 'https://www.cricket-score.club/widget/js/widget.js?v=1.0.2'; (document.getElementsByTagName('body')[0]).appendChild(clubJs); })();</script>","text/html", "UTF-8");
                            }
                        });
                alertDialog.show();

                super.onReceivedError(view, request, error);
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of a back press is consumed, and only when there is history.
                // Returning false in every other case lets the Activity handle back and other
                // keys.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && (webView.canGoBack() == true)) {
                    handler.sendEmptyMessage(1);
                    return true;
                }
                return false;
            }
        });


        Handler handlerInter = new Handler();
        // Shows the interstitial 3000 ms after view creation if it has loaded. If it is still
        // loading, it is not shown and is not tried again.
        handlerInter.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

        }, 3000);

        return rootView;
    }

    private void webViewGoBack() {
        webView.goBack();
    }

    /**
     * When set, this client loads every link in the same WebView and returns true, so the default
     * handling is skipped. onPageStarted only calls super.
     */
    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the snippet on each resume, replacing whatever page the WebView had moved to.
        // After the first onCreateView, this means the widget is loaded a second time.
        webView.loadData("<div id=\"_club_widget\">Loading <a href=\"https://www.cricket-score.club\">Cricket Scores</a></div><script type=\"text/javascript\">(function(){ var clubJs = document.createElement('script'); clubJs.type = 'text/javascript'; clubJs.async = true; clubJs.src = 'https://www.cricket-score.club/widget/js/widget.js?v=1.0.2'; (document.getElementsByTagName('body')[0]).appendChild(clubJs); })();</script>","text/html", "UTF-8");
    }
}
