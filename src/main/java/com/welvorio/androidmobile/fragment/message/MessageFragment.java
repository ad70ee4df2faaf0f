/*
 * Displays the signed-in customer's messages as a paged list that can be switched between boxes,
 * filtered by read state and sorted or marked through drop-down popups. Every fetch goes through
 * getData, which sends the current box, page, read filter and mark-as choice. Replies are
 * dispatched by type in onDataResponse, which appends pages, updates the per-box counters and
 * redraws the headers through handleBindData. When no customer id is known, onCreateView first
 * logs in again with stored credentials and fetches once the login reply has set the customer.
 * Changing a filter, refreshing or coming back from a reply resets to page one and clears the list
 * before fetching, and badge counts are kept in step through sticky EventBus events.
 */
package com.welvorio.androidmobile.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.MessageAdapter;
import com.welvorio.androidmobile.base.BaseApplication;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.home.SearchFragment;
import com.welvorio.androidmobile.interfaces.DialogListener;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.interfaces.MessageListener;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.model.DeleteMessageModel;
import com.welvorio.androidmobile.model.ErrorModel;
import com.welvorio.androidmobile.model.GetMessageModel;
import com.welvorio.androidmobile.model.LoginModel;
import com.welvorio.androidmobile.model.LoginSocialModel;
import com.welvorio.androidmobile.model.MessageModel;
import com.welvorio.androidmobile.model.PushNotificationBadgeChangeModel;
import com.welvorio.androidmobile.model.PushNotificationBadgeModel;
import com.welvorio.androidmobile.model.SelectionModel;
import com.welvorio.androidmobile.others.constant.CodeRequest;
import com.welvorio.androidmobile.others.database.DataHardCode;
import com.welvorio.androidmobile.others.dialog.ConfirmDialog;
import com.welvorio.androidmobile.others.dialog.SelectSinglePopup;
import com.welvorio.androidmobile.utils.SharedPrefUtils;
import com.welvorio.androidmobile.utils.StartActivityUtils;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements MessageListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.fragmentMessage_imgMarkAs)
    ImageView imgMarkAs;

    @BindView(R.id.fragmentMessage_imgUnread)
    ImageView imgUnread;

    @BindView(R.id.fragmentMessage_srlRefresh)
    SwipeRefreshLayout srlRefresh;

    @BindView(R.id.fragmentMessage_imgDrawInbox)
    ImageView imgDrawInbox;

    @BindView(R.id.fragmentMessage_rvMessage)
    RecyclerView rvMessage;

    @BindView(R.id.fragmentMessage_tvMarkAs)
    TextView tvMarkAs;

    @BindView(R.id.fragmentMessage_tvReadUnread)
    TextView tvReadUnread;

    @BindView(R.id.fragmentMessage_frmReadUnread)
    FrameLayout frmReadUnread;

    @BindView(R.id.fragmentMessage_frmLineCenter)
    FrameLayout frmLineCenter;

    @BindView(R.id.fragmentMessage_frmLine)
    FrameLayout frmLine;

    @BindView(R.id.fragmentMessage_tvInbox)
    TextView tvInbox;

    @BindView(R.id.fragmentMessage_llContainer)
    LinearLayout llContainer;

    @BindView(R.id.fragmentMessage_llContainerEmpty)
    LinearLayout llContainerEmpty;

    /**
     * Shared by reference with MessageAdapter; every change happens in place and is followed by a
     * matching notify call, so adapter positions stay in line with this list.
     */
    private List<MessageModel> dataMessage = new ArrayList<>();
    private List<SelectionModel> dataReadUnread = new ArrayList<>();
    private Unbinder unbind;
    private MessageAdapter messageAdapter;
    private LinearLayoutManager layoutManager;
    private SelectSinglePopup popupReadUnread;
    /**
     * True while a next-page request is outstanding. The scroll listener sets it, and a
     * GetMessageModel reply or any reset clears it, so scrolling does not send duplicate page
     * requests.
     */
    private boolean loading;
    /**
     * page starts at 1 and is capped by maxPage from the last reply. currentPositionMessage
     * remembers which row a read or delete request targets, because the reply carries no position.
     * The count fields hold the last server totals and are adjusted locally after reads and
     * deletes.
     */
    private int page, maxPage, currentPositionMessage, countInbox, countSent, countTrash, countUnread, countRead;
    private SelectionModel selectedReadUnread;
    private SelectionModel selectedMarkAs;
    private SelectionModel selectedInbox;
    public static final int CODE_REQUEST_MESSAGE = 1;
    /**
     * One-shot flag: while it is set, the next request sends 3 as the mark-as id instead of
     * selectedMarkAs, and that request's reply triggers an ordinary refetch instead of being
     * shown.
     */
    private boolean isMarkAs;

    // Loads the next page once the list is scrolled to its end.
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        int visibleItemCount, totalItemCount, pastVisibleItems;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            visibleItemCount = layoutManager.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

            // Example: 10 items loaded, the first visible at position 4 and 6 on screen gives 6 +
            // 4 >= 10, so page 2 is requested if maxPage is at least 2.
            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                if (!loading) {
                    if (page < maxPage) {
                        page++;
                        getData();
                        loading = true;
                    }
                }
            }

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        unbind = ButterKnife.bind(this, view);

        setTitle(view, getString(R.string.messages).toUpperCase());
        setupHomeButton(view);
        initialize();

        // A customer id of 0 is treated the same as no customer and leads to the stored-credential
        // login.
        if (getCustomer() != null && getCustomer().id != 0) {
            getData();
        } else {
            handleAutoLogin();
        }

        return view;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBadgeChangeEvent(PushNotificationBadgeChangeModel item) {
        // Removing the sticky event stops it from being delivered again on the next register in
        // onStart, which would refresh a second time.
        EventBus.getDefault().removeStickyEvent(item);
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the subscriber is sticky, a badge-change event posted while the fragment was
        // stopped is delivered as soon as this registration runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void handleAutoLogin() {
        showLoading();
        // typeLogin chooses which stored credentials to replay; any other value skips login and
        // fetches directly, so getData sends an empty token if there is no customer.
        String typeLogin = SharedPrefUtils.getString(getActivity(), "type_login");
        switch (typeLogin) {
            case "normal":
                // The request codes let onDataError recognise a failed login and send the user
                // back to the account screen.
                mApiClient.postLogin(CodeRequest.LOGIN, SharedPrefUtils.getString(getActivity(), "email"), SharedPrefUtils.getString(getActivity(), "pass"));
                break;
            case "social":
                mApiClient.postLoginSocial(CodeRequest.LOGIN_SOCIAL, SharedPrefUtils.getString(getActivity(), "id_social"), "", "", SharedPrefUtils.getBoolean(getActivity(), "login_facebook"));
                break;
            default:
                getData();
                break;
        }
    }

    private void initialize() {
        page = 1;
        loading = false;
        srlRefresh.setOnRefreshListener(this);
        dataMessage.clear();

        // Guarded so the choices survive view recreation; only the first creation gets the
        // defaults of all messages, latest order and inbox.
        if (selectedReadUnread == null) {
            selectedReadUnread = new SelectionModel(2, "All");
        }

        if (selectedMarkAs == null) {
            selectedMarkAs = new SelectionModel(1, "Latest");
        }

        if (selectedInbox == null) {
            selectedInbox = new SelectionModel(1, "INBOX");
        }

        // The content stays hidden until the first message reply makes it visible in
        // onDataResponse.
        if (!isCreated) {
            llContainer.setVisibility(View.GONE);
        }

        // The counters still hold their earlier values at this point, which are zero on the first
        // creation.
        handleBindData();
        tvReadUnread.setText(selectedReadUnread.getName() + " (" + countReadUnread() + ")");
        tvMarkAs.setText(selectedMarkAs.getName());
        messageAdapter = new MessageAdapter(dataMessage, selectedInbox);
        messageAdapter.setOnItemListener(this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMessage.setLayoutManager(layoutManager);
        rvMessage.addOnScrollListener(onScrollListener);
        rvMessage.setAdapter(messageAdapter);

        // The read/unread filter applies only to box id 1. INVISIBLE rather than GONE keeps the
        // header's space in the layout.
        frmReadUnread.setVisibility(selectedInbox.getId() == 1 ? View.VISIBLE : View.INVISIBLE);
        frmLineCenter.setVisibility(selectedInbox.getId() != 1 ? View.INVISIBLE : View.VISIBLE);
        llContainerEmpty.setVisibility(View.GONE);
    }

    /**
     * Maps the read filter id to a counter: 0 gives unread, 1 gives read, and any other id gives
     * the whole inbox total. For example, with id 2 ("All") and countInbox 12 the label reads "All
     * (12)".
     */
    private int countReadUnread() {
        int count;
        if (selectedReadUnread.getId() == 0) {
            count = countUnread;
        } else if (selectedReadUnread.getId() == 1) {
            count = countRead;
        } else {
            count = countInbox;
        }
        return count;
    }

    private void getData() {
        showLoading();
        // The sort argument is 3 while isMarkAs is set, which overrides selectedMarkAs for this
        // one request.
        mApiClient.getMessageScreen(getCustomer() != null ? getCustomer().getToken() : "", selectedInbox.getId(), page, selectedReadUnread.getId(), isMarkAs ? 3 : selectedMarkAs.getId());
    }

    private void createPopupReadUnread() {
        // Built once and reused. dataReadUnread is replaced with the hard-coded list at that
        // point, and the click handler indexes into that list.
        if (popupReadUnread == null) {
            dataReadUnread = DataHardCode.getListReadUnread();
            popupReadUnread = new SelectSinglePopup(getActivity(), dataReadUnread, false);
            popupReadUnread.setOnItemListener(new ItemListener() {
                @Override
                public void onItemClicked(int position) {
                    if (position < dataReadUnread.size()) {
                        selectedReadUnread = dataReadUnread.get(position);
                        // The filter label is updated before the fetch, so its count reflects the
                        // new filter straight away, using the counters already held.
                        handleBindData();
                        loadDataFromPopup();
                    }
                }
            });

            popupReadUnread.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imgUnread.setImageResource(R.drawable.ic_select_down);
                }
            });
        }
    }

    /**
     * Resets paging and empties the list, notifying the adapter before the request so no stale
     * rows remain, then fetches page one with the current selections.
     */
    private void loadDataFromPopup() {
        page = 1;
        loading = false;
        dataMessage.clear();
        messageAdapter.notifyDataSetChanged();
        getData();
    }

    private void openPopupMarkAs(View view) {
        // The option list depends on context: the flag passed is true only in box 1 with the
        // unread (0) or all (2) filter.
        final List<SelectionModel> dataMarkAs = DataHardCode.getListMarkAs(selectedInbox.getId() == 1 && (selectedReadUnread.getId() == 0 || selectedReadUnread.getId() == 2));
        SelectSinglePopup popupMarkAs = new SelectSinglePopup(getActivity(), dataMarkAs, false);
        popupMarkAs.setOnItemListener(new ItemListener() {
            @Override
            public void onItemClicked(int position) {
                if (position < dataMarkAs.size()) {
                    // Picking the entry with id 3 leaves selectedMarkAs and its label unchanged;
                    // it only arms isMarkAs for the next request.
                    if (dataMarkAs.get(position).getId() == 3) {
                        isMarkAs = true;
                    } else {
                        selectedMarkAs = dataMarkAs.get(position);
                        tvMarkAs.setText(selectedMarkAs.getName());
                    }
                    loadDataFromPopup();
                }
            }
        });

        popupMarkAs.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imgMarkAs.setImageResource(R.drawable.ic_select_down);
            }
        });

        popupMarkAs.showAsDropDown(view, 0, (int) getResources().getDimension(R.dimen._9dp));
    }

    private void openPopupInbox() {
        // Rebuilt on every open so the entries carry the current box counts.
        final List<SelectionModel> dataInbox = DataHardCode.getListInbox(countInbox, countSent, countTrash);
        final SelectSinglePopup popupInbox = new SelectSinglePopup(getActivity(), dataInbox, false);
        popupInbox.setOnItemListener(new ItemListener() {
            @Override
            public void onItemClicked(int position) {
                if (position < dataInbox.size()) {
                    selectedInbox = dataInbox.get(position);
                    tvInbox.setText(selectedInbox.getName());
                    frmReadUnread.setVisibility(dataInbox.get(position).getId() == 1 ? View.VISIBLE : View.INVISIBLE);
                    frmLineCenter.setVisibility(dataInbox.get(position).getId() != 1 ? View.INVISIBLE : View.VISIBLE);
                    loadDataFromPopup();
                }
            }
        });

        popupInbox.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imgDrawInbox.setImageResource(R.drawable.ic_select_down);
            }
        });

        // Anchored under the header line rather than under the clicked row.
        popupInbox.showAsDropDown(frmLine);
    }

    @Override
    public void onDataError(int nCode, ErrorModel error) {
        super.onDataError(nCode, error);
        // Only a failed stored-credential login clears the saved login and leaves for the account
        // screen; other errors are left to the base handler.
        if (nCode == CodeRequest.LOGIN || nCode == CodeRequest.LOGIN_SOCIAL) {
            SharedPrefUtils.removeLogout(getActivity());
            StartActivityUtils.toAccount(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        dismissLoading();

        // llContainer is null once the view is unbound, so a late reply is ignored entirely,
        // including the refresh spinner.
        if (llContainer != null) {
            if (nData instanceof LoginModel) {
                BaseApplication application = (BaseApplication) getActivity().getApplication();
                application.setCustomer(((LoginModel) nData).customer);
                // The customer is now set, so this fetch sends that customer's token.
                getData();
            } else if (nData instanceof LoginSocialModel) {
                BaseApplication application = (BaseApplication) getActivity().getApplication();
                application.setCustomer(((LoginSocialModel) nData).customer);
                getData();
            } else if (nData instanceof GetMessageModel) {
                // The reply to the one-shot mark-as request is not displayed. Instead the flag is
                // cleared, a normal fetch is made, and both the launcher badge and the posted
                // badge go to zero.
                if (!isMarkAs) {
                    llContainer.setVisibility(View.VISIBLE);
                    GetMessageModel item = (GetMessageModel) nData;
                    maxPage = item.maxPage;
                    loading = false;
                    // start marks where the new page begins so only the appended range is
                    // notified; for example, 20 rows plus 10 new ones notifies positions 20 to 29.
                    int start = dataMessage.size();
                    dataMessage.addAll(item.messages);

                    countInbox = item.countInbox;
                    countSent = item.countSend;
                    countTrash = item.countTrash;
                    countUnread = item.countUnReadMessage;
                    countRead = item.countReadMessage;

                    messageAdapter.setSelectionModel(selectedInbox);
                    messageAdapter.setSelectionRead(selectedReadUnread);
                    // Runs after the append, so the empty-state panel reflects the new rows.
                    handleBindData();
                    ((BaseApplication) getActivity().getApplication()).getCustomer().badgeNumber = countUnread;
                    // The server's unread total becomes the customer's badge number and is
                    // published as a sticky event for other screens.
                    EventBus.getDefault().postSticky(new PushNotificationBadgeModel(countUnread));
                    messageAdapter.notifyItemRangeInserted(start, item.messages.size());
                } else {
                    isMarkAs = false;
                    getData();
                    ShortcutBadger.removeCount(getActivity());
                    EventBus.getDefault().postSticky(new PushNotificationBadgeModel(0));
                }
            } else if (nData instanceof DeleteMessageModel) {
                // Relies on currentPositionMessage having been set in onRemoveClicked when the
                // delete was confirmed.
                dataMessage.remove(currentPositionMessage);
                messageAdapter.notifyItemRemoved(currentPositionMessage);

                // Only the open box's counts change. A message shows its delete icon only once
                // opened, so an inbox one is read.
                if (selectedInbox.getId() == 1) {
                    countInbox--;
                    countRead--;
                } else {
                    countSent--;
                }
                countTrash++;
                handleBindData();
            } else if (nData instanceof BodyMessageModel) {
                // Guarded because a refresh may have emptied the list between the request and this
                // reply.
                if (currentPositionMessage < dataMessage.size()) {
                    MessageModel item = dataMessage.get(currentPositionMessage);
                    item.isExpand = !item.isExpand;
                    item.setIsRead(true);
                    messageAdapter.notifyItemChanged(currentPositionMessage);
                    // Opening an unread message moves one from the unread count to the read count
                    // and lowers the app badge by one.
                    countUnread--;
                    countRead++;
                    ((BaseApplication) getActivity().getApplication()).decreaseBadge();
                    handleBindData();
                    llContainerEmpty.setVisibility(View.GONE);
                }
            }
            // Reached for every reply type while the view exists.
            srlRefresh.setRefreshing(false);
        }
    }

    private void handleBindData() {
        if (selectedInbox.getId() == 1) {
            // Trash shows no count, and an unknown box id leaves the label unchanged.
            tvInbox.setText("INBOX ( " + countInbox + " )");
        } else if (selectedInbox.getId() == 2) {
            tvInbox.setText("SENT ( " + countSent + " )");
        } else if (selectedInbox.getId() == 3) {
            tvInbox.setText("TRASH");
        }

        tvReadUnread.setText(selectedReadUnread.getName() + " (" + countReadUnread() + ")");
        // The empty-state panel shows whenever the list is empty, including after a reset before
        // the first page arrives.
        llContainerEmpty.setVisibility(dataMessage.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbind.unbind();
    }

    @OnClick({R.id.fragmentMessage_llInbox, R.id.fragmentMessage_llMarkAs, R.id.fragmentMessage_frmReadUnread, R.id.actionbar_imgSearch})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.fragmentMessage_llInbox:
                imgDrawInbox.setImageResource(R.drawable.ic_select_up);
                openPopupInbox();
                break;
            case R.id.fragmentMessage_llMarkAs:
                imgMarkAs.setImageResource(R.drawable.ic_select_up);
                openPopupMarkAs(view);
                break;
            case R.id.fragmentMessage_frmReadUnread:
                imgUnread.setImageResource(R.drawable.ic_select_up);
                createPopupReadUnread();
                // The popup is created on the first click and the same instance is shown
                // afterwards.
                popupReadUnread.showAsDropDown(view, 0, (int) getResources().getDimension(R.dimen._9dp));
                break;
            case R.id.actionbar_imgSearch:
                addFragment(new SearchFragment(), true);
                break;
        }
    }

    @Override
    public void onItemClicked(int position) {
        final MessageModel item = dataMessage.get(position);
        // An unread message expands only after the read request succeeds, in the BodyMessageModel
        // branch; a message already read toggles locally at once.
        if (!item.getIsRead()) {
            currentPositionMessage = position;
            showLoading();
            mApiClient.postReadMessage(getCustomer().getToken(), item.id);
        } else {
            item.isExpand = !item.isExpand;
            item.setIsRead(true);
            messageAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onRemoveClicked(final int position) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), getString(R.string.delete_message), getString(R.string.delete_message_content));
        confirmDialog.setOnItemClickListener(new DialogListener() {
            @Override
            public void onConfirmClicked() {
                confirmDialog.dismiss();
                final MessageModel item = dataMessage.get(position);
                // Stored so the delete reply removes the row that was confirmed.
                currentPositionMessage = position;
                showLoading();
                mApiClient.deleteMessage(getCustomer().getToken(), item.id);
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onReplyClicked(int position) {
        SendMessageFragment fragment = SendMessageFragment.newInstance(dataMessage.get(position).replyID, dataMessage.get(position).getSubject());
        // The target fragment and request code route the reply screen's result back to
        // onActivityResult below.
        fragment.setTargetFragment(this, CODE_REQUEST_MESSAGE);
        addFragment(fragment, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return from the reply screen reloads page one.
        if (requestCode == CODE_REQUEST_MESSAGE) {
            loadDataFromPopup();
        }
    }

    @Override
    public void onRefresh() {
        // Same reset as loadDataFromPopup; this path is also reached from badge-change events.
        page = 1;
        loading = false;
        dataMessage.clear();
        messageAdapter.notifyDataSetChanged();
        getData();
    }
}
