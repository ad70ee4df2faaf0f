package com.welvorio.androidmobile.others.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.interfaces.DialogListener;

/**
 * A confirm dialog with two modes. In title mode it shows a title and a confirm button labelled
 * "Delete" or a given text. In call mode it hides the title and shows an icon.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Called only by the confirm button; if it is null, pressing confirm does nothing.
     */
    private DialogListener clickListener;

    public void setOnItemClickListener(DialogListener listener) {
        this.clickListener = listener;
    }

    /**
     * These views are null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before the dialog is shown.
     */
    @BindView(R.id.dialogConfirm_tvTitle) TextView tvTitle;
    @BindView(R.id.dialogConfirm_imgIcon) ImageView imgIcon;
    @BindView(R.id.dialogConfirm_tvContent) TextView tvContent;
    @BindView(R.id.dialogConfirm_tvConfirm) TextView tvConfirm;

    private String content;
    private String title;
    private boolean isCall;

    /**
     * Read once in onCreate, so setTextConfirm only takes effect if it is called before the dialog
     * is first shown.
     */
    private String mConfirm;

    public ConfirmDialog(Context context, String title, String content) {
        super(context, android.R.style.Theme_Holo_Dialog);
        this.content = content;
        this.isCall = false;
        this.title = title;
        this.mConfirm = "Delete";
    }

    public ConfirmDialog(Context context, String title, String content, String confirm) {
        super(context, android.R.style.Theme_Holo_Dialog);
        this.content = content;
        this.isCall = false;
        this.title = title;
        this.mConfirm = confirm;
    }

    /**
     * Call mode leaves title null and sets the button label to "Call", which turns on the
     * empty-number check in onCreate.
     */
    public ConfirmDialog(Context context, String content) {
        super(context, android.R.style.Theme_Holo_Dialog);
        this.content = content;
        this.isCall = true;
        this.mConfirm = "Call";
    }

    public void setTextConfirm(String confirm) {
        this.mConfirm = confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this line
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setDimAmount(0.3f);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setContentView(R.layout.dialog_confirm);
        // Binding must follow setContentView so that the annotated views can be found in the
        // inflated layout.
        ButterKnife.bind(this);

        this.tvTitle.setVisibility(isCall ? View.GONE : View.VISIBLE);
        this.imgIcon.setVisibility(isCall ? View.VISIBLE : View.GONE);
        this.tvTitle.setText(title);
        // Applies whenever the label is exactly "Call", in either mode. TextUtils.isEmpty checks
        // for null first, so equals never runs on null. Content "Call " (label plus a space with
        // no number) becomes "No phone number" and the confirm button is hidden.
        if (this.mConfirm.equals("Call") && (TextUtils.isEmpty(content) || content.equals(mConfirm + " "))) {
            content = "No phone number";
            this.tvConfirm.setVisibility(View.GONE);
        }
        this.tvContent.setText(content);
        this.tvConfirm.setText(mConfirm);
    }

    @OnClick({R.id.dialogConfirm_tvConfirm, R.id.dialogConfirm_tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialogConfirm_tvConfirm:
                // Confirm does not close the dialog; the listener must call dismiss if it wants
                // the dialog closed.
                if (clickListener != null) clickListener.onConfirmClicked();
                break;
            case R.id.dialogConfirm_tvCancel:
                // Cancel closes the dialog without telling the listener.
                this.dismiss();
                break;
        }
    }
}
