/*
 * Shows a list of messages in a RecyclerView, one inflated row per MessageModel. onBindViewHolder
 * fills a recycled row from the model at its position: an expanded or collapsed layout, the read
 * or unread background, an optional avatar loaded by Picasso, and actions that depend on the
 * selected inbox. Clicks on the row, delete and reply are passed to the MessageListener as the
 * row's adapter position, if a listener is set. The selection model and the listener can be
 * swapped at any time, but rows change only when they are bound again.
 */
package com.welvorio.androidmobile.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.interfaces.MessageListener;
import com.welvorio.androidmobile.model.MessageModel;
import com.welvorio.androidmobile.model.SelectionModel;
import com.welvorio.androidmobile.others.view.CircularImageView;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * The caller's list is kept by reference. Changes to it show only after the caller notifies
     * the adapter.
     */
    private List<MessageModel> data;
    /**
     * Must be non-null whenever rows are bound, because onBindViewHolder calls getId() on it.
     */
    private SelectionModel selectedInbox;
    private SelectionModel selectionRead;
    private MessageListener listener;

    public MessageAdapter(List<MessageModel> nData, SelectionModel selectedInbox) {
        data = nData;
        this.selectedInbox = selectedInbox;
    }

    /**
     * Only replaces the field. Rows already on screen keep their delete visibility until they are
     * bound again.
     */
    public void setSelectionModel(SelectionModel selectedInbox) {
        this.selectedInbox = selectedInbox;
    }
    public void setSelectionRead(SelectionModel selectionRead) {
        this.selectionRead = selectionRead;
    }

    public void setOnItemListener (MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent supplies only the layout params, and RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {
        // position comes from RecyclerView and is always below getItemCount(), so get() stays in
        // range while the list and the adapter agree.
        final MessageModel item = data.get(position);

        //set visibility
        if (!item.isExpand) {
            setVisibilityItem(holder, false);
        } else {
            setVisibilityItem(holder, true);
        }

        holder.tvName.setText(item.getSenderName());
        holder.tvCountryCity.setText(item.getCountryCity());
        // createdAt is narrowed to an int before it is formatted.
        holder.tvTime.setText(MummyUtils.showDateTime(item.createdAt.intValue()));
        holder.tvSubjectCollapse.setText(item.getSubject());
        holder.tvMessageCollapse.setText(item.getMessage());

        holder.tvSubject.setText(item.getSubject());
        holder.tvMessage.setText(item.getMessage());
        // The expand container follows the same isExpand flag that setVisibilityItem used above,
        // so the two agree.
        holder.llContainerExpand.setVisibility(item.isExpand ? View.VISIBLE : View.GONE);

        // Reset on every bind because a recycled holder may still carry a line limit set
        // elsewhere.
        holder.tvMessage.setMaxLines(Integer.MAX_VALUE);

        // inbox 3 hides the delete action and its divider
        holder.imgDelete.setVisibility(selectedInbox.getId() == 3? View.GONE : View.VISIBLE);
        holder.frmSplit.setVisibility(selectedInbox.getId() == 3? View.GONE : View.VISIBLE);

        // Set on every bind, since a recycled row could otherwise keep the previous message's read
        // colour.
        holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                        holder.itemView.getContext(),
                        (item.getIsRead()? R.color.white : R.color.light_grey)
                )
        );

        // resize(0, h) scales to a fixed height and lets Picasso keep the aspect ratio. For
        // example, 50 dp at a density of 3 gives h = 150 px. onlyScaleDown leaves images shorter
        // than that at their own size.
        if (MummyUtils.isURL(item.getPhotoSender())) {
            // Cleared before the load so a recycled row does not show the earlier avatar while the
            // new one arrives.
            holder.imgAvatar.setImageDrawable(null);
            Picasso.with(holder.itemView.getContext())
                    .load(item.getPhotoSender())
                    .resize(0, (int)MummyUtils.convertDpToPx(holder.itemView.getContext(), 50))
                    .onlyScaleDown()
                    .into(holder.imgAvatar);
        } else {
            // No photo: the previous row's pending load is cancelled and its image cleared.
            Picasso.with(holder.itemView.getContext()).cancelRequest(holder.imgAvatar);
            holder.imgAvatar.setImageDrawable(null);
        }

        // A new listener is set on each bind. The position is read at click time with
        // getAdapterPosition(), so it reflects inserts and removals made after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored.
                if (MessageAdapter.this.listener != null) {
                    MessageAdapter.this.listener.onItemClicked(holder.getAdapterPosition());
                }
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MessageAdapter.this.listener != null) {
                    MessageAdapter.this.listener.onRemoveClicked(holder.getAdapterPosition());
                }
            }
        });
        holder.imgReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MessageAdapter.this.listener != null) {
                    MessageAdapter.this.listener.onReplyClicked(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        return (data != null? data.size() : 0);
    }

    /**
     * Fields are package-visible so the binding class can assign them. ButterKnife.bind fills them
     * all in the constructor and throws if any view is missing.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemMessage_tvCountryCity)
        TextView tvCountryCity;
        @BindView(R.id.itemMessage_tvTime)
        TextView tvTime;
        @BindView(R.id.itemMessage_tvName)
        TextView tvName;
        @BindView(R.id.itemMessage_imgAvatar)
        CircularImageView imgAvatar;
        @BindView(R.id.itemMessage_tvSubject)
        TextView tvSubject;
        @BindView(R.id.itemMessage_tvMessage)
        TextView tvMessage;
        @BindView(R.id.itemMessage_llContainerExpand)
        LinearLayout llContainerExpand;
        @BindView(R.id.itemMessage_imgDelete)
        ImageView imgDelete;
        @BindView(R.id.itemMessage_imgReply)
        ImageView imgReply;
        @BindView(R.id.itemMessage_frmSplit)
        FrameLayout frmSplit;

        @BindView(R.id.itemMessage_tvSubjectCollapse)
        TextView tvSubjectCollapse;
        @BindView(R.id.itemMessage_tvMessageCollapse)
        TextView tvMessageCollapse;

        MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Switches between the two text layouts. With isExpand true, country/city, tvSubject and
     * tvMessage are shown and the two collapse views are hidden. With false it is the reverse, and
     * country/city is hidden too.
     */
    private void setVisibilityItem(MessageViewHolder holder, boolean isExpand) {
        holder.tvCountryCity.setVisibility(isExpand? View.VISIBLE : View.GONE);

        holder.tvSubjectCollapse.setVisibility(!isExpand? View.VISIBLE : View.GONE);
        holder.tvMessageCollapse.setVisibility(!isExpand? View.VISIBLE : View.GONE);

        holder.tvSubject.setVisibility(isExpand? View.VISIBLE : View.GONE);
        holder.tvMessage.setVisibility(!isExpand? View.GONE : View.VISIBLE);
    }
}
