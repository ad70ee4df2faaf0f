/*
 * Shows the feedback message from the dialog_feedback layout in a Holo dialog theme, with no title
 * bar and stretched to full width. Tapping the close text view dismisses it. All setup happens in
 * onCreate, which runs when the dialog is first created.
 */
package com.welvorio.androidmobile.others.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.welvorio.androidmobile.R;

/**
 * One-time message asking the user for feedback; the button closes it.
 */
public class FeedbackDialog extends Dialog {

    public FeedbackDialog(Context context) {
        super(context, android.R.style.Theme_Holo_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // The width spans the parent and the height wraps the content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setContentView(R.layout.dialog_feedback);
        // findViewById returns null until setContentView has run, so this listener must be
        // attached after it.
        findViewById(R.id.dialogFeedback_tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
