/*
 * Shows one web page inside the fragment. newInstance stores the address in the fragment's
 * arguments, and onCreateView inflates the layout, binds the views, installs a WebViewClient and
 * then loads the address. The progress bar is hidden once the page has finished loading.
 * onDestroyView releases the bindings.
 */
package dk.brimerel.ui.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dk.brimerel.R;

/**
 * Shows the privacy policy page whose address it is given, with a progress bar until the page
 * has loaded.
 */
public class PrivacyPolicyFragment extends Fragment {

    /**
     * This key ties the argument written in newInstance to the one read in onCreateView, so both
     * must use the same constant.
     */
    private static final String ARG_URL = "url";

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    Unbinder unbinder;

    /**
     * Passing the address through setArguments rather than a field means the framework restores it
     * when it re-creates the fragment.
     */
    public static PrivacyPolicyFragment newInstance(String url) {
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The client is installed before loadUrl so that it receives onPageFinished for this load.
        // With a WebViewClient set, links also open inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // ButterKnife's unbind nulls the bound views, so a page finishing after
                // onDestroyView must not touch the progress bar.
                if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
            }
        });
        // Without arguments nothing is loaded and the progress bar stays visible.
        if (getArguments() != null) mWebView.loadUrl(getArguments().getString(ARG_URL));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder was set in onCreateView, so this assumes that onCreateView has run.
        unbinder.unbind();
    }
}
