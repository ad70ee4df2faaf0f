/*
 * Connects MyVendorFragment's bound view fields and its sort click handler to views in the
 * inflated layout, and disconnects them on unbind. The constructor looks up each required view by
 * id and casts it to the field's type. The sort container gets a debouncing click listener that
 * forwards the tap to onViewClicked. unbind nulls the target first, so a second call throws
 * IllegalStateException; it then clears the fields and the listener.
 */
package com.welvorio.androidmobile.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorio.androidmobile.R;

public class MyVendorFragment_ViewBinding implements Unbinder {
    private MyVendorFragment target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View frmSortVendor;

    @UiThread
    public MyVendorFragment_ViewBinding(final MyVendorFragment target, View source) {
        this.target = target;

        target.rvVendor = Utils.findRequiredViewAsType(source, R.id.fragmentMyVendor_rvVendor,
                "field 'rvVendor'", RecyclerView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.fragmentMyVendor_tvCount,
                "field 'tvCount'", TextView.class);
        target.tvEmptyVendor = Utils.findRequiredViewAsType(source,
                R.id.fragmentMyVendor_tvEmptyVendor, "field 'tvEmptyVendor'", TextView.class);
        target.imgSortVendors = Utils.findRequiredViewAsType(source,
                R.id.fragmentMyVendor_imgSortVendors, "field 'imgSortVendors'", ImageView.class);
        target.svMyVendor = Utils.findRequiredViewAsType(source,
                R.id.fragmentMyVendor_svMyVendor, "field 'svMyVendor'", NestedScrollView.class);

        // The description names what needs this view and appears in the error raised if the id is
        // not in the layout.
        frmSortVendor = Utils.findRequiredView(source, R.id.fragmentMyVendor_frmSortVendor, "method 'onViewClicked'");
        frmSortVendor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVendorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvVendor = null;
        target.tvCount = null;
        target.tvEmptyVendor = null;
        target.imgSortVendors = null;
        target.svMyVendor = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        frmSortVendor.setOnClickListener(null);
        frmSortVendor = null;
    }
}
