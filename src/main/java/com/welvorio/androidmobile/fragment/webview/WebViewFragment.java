/*
 * Displays a web page built from one of two argument sets: a url with a title, or a
 * TypeWebViewEnum page type. onCreateView reads the arguments, enables JavaScript, and then either
 * loads the url directly or shows a loading indicator and asks the API client for the page body.
 * The body comes back in onDataResponse, which renders it as HTML and hides the indicator. The
 * path depends only on whether a type was stored, so a fragment built by the url factory never
 * calls the server.
 */
package com.welvorio.androidmobile.fragment.webview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.model.GetBodyModel;
import com.welvorio.androidmobile.others.constant.Constant;
import com.welvorio.androidmobile.others.enums.TypeWebViewEnum;

/**
 * Shows a web page: either a url, or one of the app's text pages (terms, about, contact, privacy),
 * whose HTML comes from the server.
 */
public class WebViewFragment extends BaseFragment {

    @BindView(R.id.fragmentWebView_webView)
    WebView webView;

    /**
     * Each factory fills only its own keys, so after getBundle type is null for the url form, and
     * url and title are null for the type form.
     */
    private String url;
    private String title;
    private TypeWebViewEnum type;

    public static WebViewFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString(Constant.URL, url);
        args.putString(Constant.TITLE, title);
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    public static WebViewFragment newInstance(TypeWebViewEnum type) {
        Bundle args = new Bundle();
        // The enum is stored as a Serializable and cast back in getBundle.
        args.putSerializable(Constant.TYPE, type);
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        ButterKnife.bind(this, view);
        setupBackButton(view);
        // Must run before the branch below, which depends on type.
        getBundle();
        webView.getSettings().setJavaScriptEnabled(true);
        // Links in the page open in this view instead of a browser.
        webView.setWebViewClient(new WebViewClient());

        if (type != null) {
            // Page types show their title upper-cased; the url form shows the given title
            // unchanged.
            setTitle(view, type.getTitle().toUpperCase());
            showLoading();
            // Each case sends one request, and its reply is rendered in onDataResponse.
            switch (type) {
                case TERMS_AND_CONDITIONS:
                    mApiClient.getTermsAndConditions();
                    break;
                case ABOUT:
                    mApiClient.getAbout();
                    break;
                case CONTACT:
                    mApiClient.getContact();
                    break;
                case PRIVACY_POLICY:
                    mApiClient.getPrivacyPolicy();
                    break;
            }
        } else {
            setTitle(view, title);
            // No loading indicator is shown on this path, and onDataResponse is not involved.
            webView.loadUrl(url);
        }
        return view;
    }

    public void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = (TypeWebViewEnum) bundle.getSerializable(Constant.TYPE);
            url = bundle.getString(Constant.URL);
            title = bundle.getString(Constant.TITLE);
        }
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        if (nData instanceof GetBodyModel) {
            // A null base URL loads the body with no origin of its own (as about:blank), and the
            // body is read as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, ((GetBodyModel) nData).getBody(), "text/html", "UTF-8", null);
        }
        // Runs for every reply, so a reply of another type still hides the indicator.
        dismissLoading();
    }
}
