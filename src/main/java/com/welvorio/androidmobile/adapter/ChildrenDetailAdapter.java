/*
 * Edits a list of ChildrenModel entries in place. Each row shows an editable name plus age and
 * day/month/year, and typing in the name field writes straight back into its model. Taps on the
 * date area and on the remove icon are reported by adapter position to an ItemListener and a
 * RemoveListener, registered through the two setters. Because the callbacks pass positions rather
 * than models, callers must look the entries up in the same list this adapter was given.
 */
package com.welvorio.androidmobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.interfaces.RemoveListener;
import com.welvorio.androidmobile.model.ChildrenModel;

import java.util.ArrayList;
import java.util.List;

public class ChildrenDetailAdapter extends RecyclerView.Adapter<ChildrenDetailAdapter.ChildrenDetailViewHolder> {

    /**
     * Either listener may stay null; clicks are then ignored.
     */
    private RemoveListener removeListener;
    private ItemListener listener;
    private List<ChildrenModel> data = new ArrayList<>();

    /**
     * Keeps the caller's list itself, so name edits made here land in the caller's models.
     */
    public ChildrenDetailAdapter(List<ChildrenModel> data) {
        this.data = data;
    }

    public void setOnRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setOnItemListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ChildrenDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_children_details, parent, false);
        return new ChildrenDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChildrenDetailViewHolder holder, int position) {

        final ChildrenModel item = data.get(position);
        // Detach the watcher of the previously bound item so it is not overwritten by this bind
        if (holder.nameWatcher != null) {
            holder.edtName.removeTextChangedListener(holder.nameWatcher);
        }
        holder.edtName.setText(item.getName());
        holder.edtAge.setText(item.getAge() + "");
        holder.tvDay.setText(item.getDay());
        holder.tvMonth.setText(item.getMonth());
        holder.tvYear.setText(item.getYear());

        // Moves the cursor to the end of the name; for "Anna" it sits at index 4. An empty name
        // skips this.
        if (item.getName().length() > 0) {
            holder.edtName.setSelection(item.getName().length());
        }

        // A new watcher is made on each bind and captures this bind's item, so edits go to the
        // model now shown. It is stored on the holder so the next bind can detach it.
        holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke replaces the model's name with the field's full current text; the
                // other two callbacks do nothing.
                item.setName(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        holder.edtName.addTextChangedListener(holder.nameWatcher);

        holder.llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at click time, not at bind time, so it stays correct
                    // after rows move without a rebind. It can be RecyclerView.NO_POSITION (-1)
                    // while a layout is pending.
                    listener.onItemClicked(holder.getAdapterPosition());
                }
            }
        });

        holder.imgRemoveChildren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (removeListener != null) {
                    removeListener.onRemoveClick(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    static class ChildrenDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemChildrenDetail_edtName) EditText edtName;
        @BindView(R.id.itemChildrenDetail_edtAge) TextView edtAge;
        @BindView(R.id.itemChildrenDetail_llDate) LinearLayout llDate;
        @BindView(R.id.itemChildrenDetail_edtDay) TextView tvDay;
        @BindView(R.id.itemChildrenDetail_edtMonth) TextView tvMonth;
        @BindView(R.id.itemChildrenDetail_edtYear) TextView tvYear;
        @BindView(R.id.itemChildrenDetail_imgRemoveChildren) ImageView imgRemoveChildren;
        /**
         * This field is set during binding, not by ButterKnife, and is null until the first bind.
         */
        TextWatcher nameWatcher;

        ChildrenDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
