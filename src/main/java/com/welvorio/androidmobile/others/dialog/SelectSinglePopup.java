/*
 * Inflates the popup_select layout and lists data in its RecyclerView through
 * SelectionMultiAdapter, given an empty selection. A row click is passed on to the ItemListener
 * stored by setOnItemListener, and then the popup closes.
 */
package com.welvorio.androidmobile.others.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.SelectionMultiAdapter;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.interfaces.ItemSelectionListener;
import com.welvorio.androidmobile.model.SelectionModel;

import java.util.List;

/**
 * Single-choice popup. Picking a row reports its position in data and closes the popup. Form
 * pickers (isFullWidth true) span the whole width; sort dropdowns are as wide as their rows.
 */
public class SelectSinglePopup extends PopupWindow {

    /**
     * Read only when a row is clicked, so it may be set after construction; while null, a click
     * just closes the popup.
     */
    private ItemListener listener;

    public SelectSinglePopup(Context context, List<SelectionModel> data, boolean isFullWidth) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select, null);
        setContentView(view);
        setWidth(isFullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent, so only the layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the popup takes key events such as Back while it is shown.
        setFocusable(true);
        RecyclerView recyclerView = view.findViewById(R.id.popupSelect_recyclerView);
        // Nothing is marked as selected in a single-choice list.
        SelectionMultiAdapter adapter = new SelectionMultiAdapter(data, new SparseArray<String>());
        adapter.setOnItemListener(new ItemSelectionListener() {
            @Override
            public void onItemClicked(int id, int position) {
                // The adapter's id argument is ignored; the caller gets only the row's position in
                // data.
                if (listener != null) {
                    listener.onItemClicked(position);
                }
                // Runs after the listener, whether or not one is set.
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemListener(ItemListener listener) {
        this.listener = listener;
    }
}
