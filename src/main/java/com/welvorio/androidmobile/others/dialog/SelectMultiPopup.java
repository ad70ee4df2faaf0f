/*
 * A full-width popup with a scrolling list where several options can be selected at once. The
 * chosen ids and names live in the SparseArray passed to the constructor. Clicks from the adapter
 * go to listenerSelection, which edits that array and refreshes the rows. Because the array is
 * kept by reference rather than copied, the caller sees each change directly.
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
import com.welvorio.androidmobile.interfaces.ItemSelectionListener;
import com.welvorio.androidmobile.model.SelectionModel;
import com.welvorio.androidmobile.utils.MummyUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectMultiPopup extends PopupWindow {

    private List<SelectionModel> data = new ArrayList<>();
    private SelectionMultiAdapter adapter;

    /**
     * The constructor replaces this empty array with the caller's, so the popup and the adapter
     * share one selection map.
     */
    private SparseArray<String> dataSelected = new SparseArray<>();

    public SelectMultiPopup(Context context, List<SelectionModel> data, SparseArray<String> dataSelected) {
        super(context);
        this.data = data;
        this.dataSelected = dataSelected;
        // Builds the view inside the constructor, so data and dataSelected must already be set, as
        // they are on the lines above.
        onCreateView(context);
    }

    private void onCreateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_select, null);
        setContentView(view);
        // The height is set to the screen width, which gives a roughly square list.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(MummyUtils.getScreenWidth());
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable lets the popup take key input such as the back key while it is open.
        setFocusable(true);
        RecyclerView recyclerView = view.findViewById(R.id.popupSelect_recyclerView);
        adapter = new SelectionMultiAdapter(data, dataSelected);
        adapter.setOnItemListener(listenerSelection);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clicking the first row when its id is not selected clears everything and selects only that
     * row. Any other click toggles the row's id. If anything is then selected, key 0 is removed
     * and the whole list is refreshed. For example, with {0} selected, clicking id 5 at position 3
     * gives {0,5} and then {5}.
     */
    private ItemSelectionListener listenerSelection = new ItemSelectionListener() {
        @Override
        public void onItemClicked(int id, int position) {
            // position must be a valid index into data, and is assumed to be the row that carries
            // id.
            SelectionModel item = data.get(position);
            if (position == 0 && dataSelected.indexOfKey(id) < 0) {
                dataSelected.clear();
                dataSelected.put(item.getId(), item.getName());
                adapter.notifyDataSetChanged();
            } else {
                if (dataSelected.indexOfKey(id) >= 0) dataSelected.remove(id);
                else dataSelected.put(item.getId(), item.getName());
                if (dataSelected.size() > 0) {
                    dataSelected.remove(0);
                    adapter.notifyDataSetChanged();
                }
                // This refresh runs even when the selection is now empty and no full refresh
                // happened above.
                adapter.notifyItemChanged(position);
            }
        }
    };
}
