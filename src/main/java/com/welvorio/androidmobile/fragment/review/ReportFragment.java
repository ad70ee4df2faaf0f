/*
 * Lets the user report a review. The review id comes from the arguments, and clicking one of four
 * reason radio buttons sets a reason label. Submit sends the label and the typed text, joined by a
 * newline, to the API. A BodyMessageModel response shows a success alert whose confirm leaves the
 * screen.
 */
package com.welvorio.androidmobile.fragment.review;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.interfaces.DialogListener;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.utils.KeyboardUtils;
import com.welvorio.androidmobile.utils.MummyUtils;

public class ReportFragment extends BaseFragment implements DialogListener {
    Unbinder unbinder;
    @BindView(R.id.fragmentVendorReviewReport_rdbSpamming)
    RadioButton rdbSpamming;
    @BindView(R.id.fragmentVendorReviewReport_rdbScams)
    RadioButton rdbScams;
    @BindView(R.id.fragmentVendorReviewReport_rdbInappropriate)
    RadioButton rdbInappropriate;
    @BindView(R.id.fragmentVendorReviewReport_rdbOther)
    RadioButton rdbOther;
    @BindView(R.id.fragmentVendorReviewReport_edtContent)
    EditText edtContent;

    /**
     * Label of the selected reason. It stays empty until a reason is clicked, and in that case the
     * sent text starts with the newline.
     */
    String typeReport = "";
    int idReview;

    public ReportFragment() {
    }

    /**
     * The id is stored as a boxed Integer through putSerializable and read back by getBundle with
     * an Integer cast.
     */
    public static ReportFragment newInstance(int idReview) {
        Bundle args = new Bundle();
        args.putSerializable("review_id", idReview);
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vendor_review_report, container, false);
        setupBackButton(view);
        setTitle(view, getString(R.string.report).toUpperCase());
        KeyboardUtils.setupUI(view, getActivity());
        unbinder = ButterKnife.bind(this, view);
        getBundle();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.fragmentVendorReviewReport_frmSubmit)
    public void onViewClicked() {
        if (checkValidInput()) {
            showLoading();
            // For example, with Scams selected and "fake prices" typed, the message is the scams
            // string resource, a newline, then "fake prices".
            mApiClient.postReportReview(getCustomer().getToken(), idReview, typeReport + "\n" + edtContent.getText().toString());
        }
    }


    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        if (nData instanceof BodyMessageModel) {
            BodyMessageModel model = (BodyMessageModel) nData;
            MummyUtils.showAlert(getActivity(), getString(R.string.success), model.message, this);
        }
        dismissLoading();
    }

    /**
     * Only the text field is required; choosing a reason is not checked.
     */
    public boolean checkValidInput() {
        String strError = "";

        if (TextUtils.isEmpty(edtContent.getText())) {
            strError = getString(R.string.error_input_title);
        }

        if (TextUtils.isEmpty(strError)) {
            return true;
        } else {
            MummyUtils.showAlert(getActivity(), getString(R.string.error), strError, null);
            return false;
        }
    }

    private void getBundle() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A missing key yields id 0. With no arguments at all, idReview keeps its default of
            // 0.
            idReview = bundle.containsKey("review_id") ? ((Integer) bundle.getSerializable("review_id")) : 0;
        }
    }

    private void unCheckAllRadioButton() {
        rdbInappropriate.setChecked(false);
        rdbSpamming.setChecked(false);
        rdbScams.setChecked(false);
        rdbOther.setChecked(false);
    }

    @Override
    public void onConfirmClicked() {
        // Runs as the success alert's listener and pops this screen.
        getActivity().onBackPressed();
    }

    /**
     * All four buttons are cleared first, so only the clicked one ends checked after its toggle.
     * typeReport is then replaced by that reason's string resource.
     */
    @OnClick({R.id.fragmentVendorReviewReport_rdbInappropriate, R.id.fragmentVendorReviewReport_rdbOther, R.id.fragmentVendorReviewReport_rdbScams, R.id.fragmentVendorReviewReport_rdbSpamming})
    public void onViewClicked(View view) {
        unCheckAllRadioButton();
        switch (view.getId()) {
            case R.id.fragmentVendorReviewReport_rdbInappropriate:
                rdbInappropriate.toggle();
                typeReport = getString(R.string.inappropriate_language);
                break;
            case R.id.fragmentVendorReviewReport_rdbOther:
                rdbOther.toggle();
                typeReport = getString(R.string.others);
                break;
            case R.id.fragmentVendorReviewReport_rdbScams:
                rdbScams.toggle();
                typeReport = getString(R.string.scams);
                break;
            case R.id.fragmentVendorReviewReport_rdbSpamming:
                rdbSpamming.toggle();
                typeReport = getString(R.string.spamming_advertisements_links);
                break;
        }
    }
}
