/*
 * Shows a list of ChildrenModel rows, each with a name, a formatted date of birth and an age.
 * RecyclerView calls onCreateViewHolder to inflate item_children, then onBindViewHolder to copy
 * one model's values into the holder's bound text views.
 */
package com.welvorio.androidmobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.model.ChildrenModel;
import com.welvorio.androidmobile.utils.MummyUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildrenAdapter extends RecyclerView.Adapter<ChildrenAdapter.ChildrenViewHolder> {

    private List<ChildrenModel> data = new ArrayList<>();

    /**
     * The caller's list is kept by reference, not copied, so later changes to it appear only after
     * the caller notifies the adapter.
     */
    public ChildrenAdapter(List<ChildrenModel> data) {
        this.data = data;
    }

    @Override
    public ChildrenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_children, parent, false);
        return new ChildrenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChildrenViewHolder holder, int position) {

        ChildrenModel item = data.get(position);
        holder.tvName.setText(item.getName());
        holder.tvDOB.setText(MummyUtils.convertTimeStampChildToDate(item.getDob()));
        // Appending "" makes the value a String, so setText shows it as text rather than treating
        // an int as a resource id.
        holder.tvAge.setText(item.getAge() + "");

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return data != null ? data.size() : 0;
    }

    static class ChildrenViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemChildren_tvName) TextView tvName;
        @BindView(R.id.itemChildren_tvDOB) TextView tvDOB;
        @BindView(R.id.itemChildren_tvAge) TextView tvAge;

        ChildrenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
