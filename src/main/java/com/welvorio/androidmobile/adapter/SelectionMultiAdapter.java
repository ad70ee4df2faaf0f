/*
 * Shows selectable items in a RecyclerView, marks those already chosen, and reports taps to an
 * optional listener with the item's id and row position. The selection comes from a SparseArray
 * keyed by item id, which the caller owns. The adapter never changes that array, so a tap changes
 * the mark only after the caller updates the array and the row is bound again.
 */
package com.welvorio.androidmobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.interfaces.ItemSelectionListener;
import com.welvorio.androidmobile.model.SelectionModel;

import java.util.List;

public class SelectionMultiAdapter extends RecyclerView.Adapter<SelectionMultiAdapter.SelectionViewHolder> {

    private List<SelectionModel> data;
    /**
     * Only the presence of a key matters here: indexOfKey returns a negative index for an absent
     * id, so an id mapped to any value, even null, counts as selected.
     */
    private SparseArray<String> dataSelected;
    private ItemSelectionListener listener;

    public SelectionMultiAdapter(List<SelectionModel> data, SparseArray<String> dataSelected) {
        this.data = data;
        this.dataSelected = dataSelected;
    }

    public void setOnItemListener(ItemSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selection_multi, parent, false);
        return new SelectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectionViewHolder holder, final int position) {
        final SelectionModel item = data.get(position);
        holder.tvTitle.setText(item.getName());
        holder.imgSelected.setVisibility(dataSelected.indexOfKey(item.getId()) >= 0 ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reports the position captured when the row was bound, together with the id
                    // of that same bound item.
                    listener.onItemClicked(item.getId(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    static class SelectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemSelection_tvTitle) TextView tvTitle;
        @BindView(R.id.itemSelection_imgSelected) ImageView imgSelected;

        SelectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
