/*
 * Builds a titled report screen with a back button from the vendor review report layout, binding
 * the views before running its setup steps.
 */
package com.welvorio.androidmobile.fragment.vendor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseFragment;

public class VendorReportFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_vendor_review_report, container, false);
        ButterKnife.bind(this, view);
        setupBackButton(view);
        initialize();
        // toUpperCase() with no argument uses the device's default locale.
        setTitle(view, getString(R.string.report).toUpperCase());
        postData();
        return view;
    }

    private void initialize() {
    }

    private void postData() {
    }
}
