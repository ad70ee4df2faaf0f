/*
 * Lets the user set how many children to record, edit each child's name and date of birth in a
 * vertical list, and post the whole list to the server. The starting list comes from the
 * "children" argument and is copied into dataChildren. The adapter, the count popup, the remove
 * callback and the date picker all edit dataChildren in place. Names are read back from the row
 * views only at save time, by isValidName, before postChildrenDetail sends dataChildren. A
 * successful reply sets hadChange, and onDestroy then tells either the target fragment or the
 * result listener so the caller can reload.
 */
package com.welvorio.androidmobile.fragment.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.ChildrenDetailAdapter;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.interfaces.DatePickerListener;
import com.welvorio.androidmobile.interfaces.ItemListener;
import com.welvorio.androidmobile.interfaces.OnResultFragmentListener;
import com.welvorio.androidmobile.interfaces.RemoveListener;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.model.ChildrenModel;
import com.welvorio.androidmobile.model.SelectionModel;
import com.welvorio.androidmobile.others.dialog.DatePickerFragment;
import com.welvorio.androidmobile.others.dialog.SelectSinglePopup;
import com.welvorio.androidmobile.utils.KeyboardUtils;
import com.welvorio.androidmobile.utils.MummyUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildrenDetailsFragment extends BaseFragment implements ItemListener, RemoveListener {
    @BindView(R.id.fragmentChildrenDetails_rvChildren)
    RecyclerView rvChildren;
    @BindView(R.id.fragmentChildrenDetails_tvChildNumber)
    TextView tvChildNumber;
    @BindView(R.id.fragmentChildrenDetails_imgChildNumber)
    ImageView imgChildNumber;

    /**
     * Count picked from the popup; rows are added or removed until the list size matches it.
     */
    private int currentChild = 0;   //selection
    /**
     * Row count when the list was loaded or last had a row removed, shown in tvChildNumber with a
     * leading zero below 10.
     */
    private int defaultChild = 0; //default when get data

    private ArrayList<ChildrenModel> dataChildren = new ArrayList<>();
    private ChildrenDetailAdapter adapter;

    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    /**
     * Set only by a successful save reply; onDestroy reports back to the caller only when it is
     * true.
     */
    private boolean hadChange = false;

    public void setResultFragmentListener(OnResultFragmentListener resultFragmentListener) {
        this.resultFragmentListener = resultFragmentListener;
    }

    private OnResultFragmentListener resultFragmentListener;

    /**
     * Puts the list into the arguments under "children", the key that initialize reads back.
     */
    public static ChildrenDetailsFragment newInstance(ArrayList<ChildrenModel> dataChildren) {
        Bundle args = new Bundle();
        args.putSerializable("children", dataChildren);
        ChildrenDetailsFragment fragment = new ChildrenDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_children_details, container, false);
        KeyboardUtils.setupUI(view, getActivity());
        setupBackButton(view);
        unbinder = ButterKnife.bind(this, view);
        setTitle(view, getString(R.string.children_detail).toUpperCase());
        initialize();
        return view;
    }

    private void initialize() {

        Bundle bundle = getArguments();
        ArrayList arrayList;
        if (bundle != null) {
            // A missing key or a null value leaves the list empty, so the screen starts with a
            // count of "00".
            arrayList = bundle.containsKey("children") ? (ArrayList) bundle.getSerializable("children") : null;
            dataChildren.addAll(arrayList == null ? new ArrayList<ChildrenModel>() : arrayList);
        }
        assert dataChildren != null;
        defaultChild = dataChildren.size();
        // Pads single digits to two characters: 3 shows "03" and 12 shows "12".
        tvChildNumber.setText(defaultChild < 10 ? "0" + defaultChild : String.valueOf(defaultChild));
        adapter = new ChildrenDetailAdapter(dataChildren);
        // The fragment handles row clicks itself, opening the date picker, and also handles remove
        // clicks.
        adapter.setOnItemListener(this);
        adapter.setOnRemoveListener(this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvChildren.setLayoutManager(layoutManager);
        // Nested scrolling is off so the list scrolls with its parent rather than on its own.
        rvChildren.setNestedScrollingEnabled(false);
        rvChildren.setAdapter(adapter);
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        // Only a BodyMessageModel reply counts as a saved change; any reply still dismisses the
        // loading indicator.
        if (nData instanceof BodyMessageModel) {
            hadChange = true;
            MummyUtils.showAlert(getActivity(), getString(R.string.success), ((BodyMessageModel) nData).message, null);
        }
        dismissLoading();
    }

    /**
     * Appends that many blank ChildrenModel rows; zero or a negative number adds nothing.
     */
    private void createEmptyChildren(int number) {
        for (int i = 0; i < number; i++) {
            dataChildren.add(new ChildrenModel());
        }
    }

    /**
     * Shows a drop-down of numbers from min to max, built by MummyUtils, and resizes dataChildren
     * to the chosen number.
     */
    private void createPopupChildNumber(int min, int max, View view) {
        final List<SelectionModel> dataNumber = MummyUtils.getListNumberSelection
                (min, max);
        SelectSinglePopup popupNumber = new SelectSinglePopup(getActivity(), dataNumber, true);
        popupNumber.setOnItemListener(new ItemListener() {
            @Override
            public void onItemClicked(int position) {
                if (position < dataNumber.size()) {
                    // The new count is the selection's id, not its position.
                    currentChild = dataNumber.get(position).getId();
                    tvChildNumber.setText(currentChild < 10 ? "0" + currentChild : String.valueOf(currentChild));
                    // Growing the list: with 2 rows and 5 chosen, three blank rows are appended.
                    if (currentChild >= adapter.getItemCount()) {
                        createEmptyChildren(currentChild - adapter.getItemCount());
                        adapter.notifyItemRangeChanged(adapter.getItemCount(),currentChild);
                    }else {
                        // Removes from the end backwards so the indices still to be removed stay
                        // valid; with 4 rows and 1 chosen, indices 3, 2 and 1 go.
                        for (int i = adapter.getItemCount() - 1; i >= currentChild; i--) {
                            dataChildren.remove(i);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A position past the end of the choices empties the list.
                    dataChildren.clear();
                }
                adapter.notifyDataSetChanged();

            }
        });
        popupNumber.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the down arrow that onClicked switched to up when the popup opened.
                imgChildNumber.setImageResource(R.drawable.ic_select_down);
            }
        });

        popupNumber.showAsDropDown(view);
    }

    @Override
    public void onItemClicked(final int position) {
        // Opens a date picker seeded with that child's date of birth; the chosen date is written
        // back as a long and only that row is redrawn.
        DatePickerFragment pickerFragment = DatePickerFragment.newInstance(dataChildren.get(position).getDob());
        pickerFragment.setDatePickerListener(new DatePickerListener() {
            @Override
            public void onDateSelected(long date) {
                dataChildren.get(position).setDob(date);
                adapter.notifyItemChanged(position);
            }
        });
        pickerFragment.show(getFragmentManager(), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A target fragment takes priority, and the listener is used only when none is set.
        // Neither is told anything unless a save succeeded.
        if (getTargetFragment() != null) {
            if (hadChange) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), 0, new Intent());
            }
        } else if (resultFragmentListener != null) {
            if (hadChange) {
                resultFragmentListener.onResultListener();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * @return true if all name are enter;
     * update name var in dataChildren
     */
    public boolean isValidName() {
        // Walks the rows through the layout manager and copies each row's name text into the child
        // at the same index. It stops at the first row with no name field, an empty name or no
        // matching child, and returns false. An empty list returns true. Names reach dataChildren
        // only through this method, so it must run before the list is posted.
        boolean rs = true;
        for (int i = 0; i < layoutManager.getItemCount(); i++) {
            EditText tvName = layoutManager.getChildAt(i).findViewById(R.id.itemChildrenDetail_edtName);
            if (tvName != null && !TextUtils.isEmpty(tvName.getText()) && i < dataChildren.size()) {
                dataChildren.get(i).setName(tvName.getText().toString());
            } else {
                rs = false;
                break;
            }

        }
        return rs;
    }

    @OnClick({R.id.fragmentChildrenDetails_flChildNumber, R.id.fragmentChildrenDetails_frmSave})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.fragmentChildrenDetails_flChildNumber:
                imgChildNumber.setImageResource(R.drawable.ic_select_up);
                // Offers counts from 1 to 8; the arrow shows up while the popup is open.
                createPopupChildNumber(1, 8, view);
                break;
            case R.id.fragmentChildrenDetails_frmSave:
                // The request is sent only when every row has a name; its reply arrives in
                // onDataResponse.
                if (isValidName()) {
                    showLoading();
                    mApiClient.postChildrenDetail(getCustomer().getToken(), dataChildren);
                } else {
                    MummyUtils.showAlert(getActivity(), getString(R.string.error), getString(R.string.error_input_name_children), null);
                }
                break;
        }
    }

    @Override
    public void onRemoveClick(int position) {
        // Also resets the shown count to the new list size, so removing one of 3 rows shows "02".
        dataChildren.remove(position);
        defaultChild = dataChildren.size();
        tvChildNumber.setText(defaultChild < 10 ? "0" + defaultChild : String.valueOf(defaultChild));
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
    }
}
