/*
 * Shows and edits the signed-in customer's account details: the CustomerModel passed through
 * newInstance fills the form, and Save sends the form to mApiClient. When a cropped avatar is
 * waiting in imageUri, saving first uploads it, and the BodyMessagePhotoModel reply in
 * onDataResponse then validates and posts the text fields. A BodyMessageModel reply marks
 * hadChange and shows the server message. Picking an avatar runs the storage permission check,
 * then the image chooser, then the crop activity, each step returning through
 * onRequestPermissionsResult or onActivityResult. When the fragment is destroyed after a save, it
 * tells either its target fragment or the registered listener.
 */
package com.welvorio.androidmobile.fragment.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.interfaces.OnResultFragmentListener;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.model.BodyMessagePhotoModel;
import com.welvorio.androidmobile.model.CustomerModel;
import com.welvorio.androidmobile.others.constant.CodeRequest;
import com.welvorio.androidmobile.others.view.RoundedImageView;
import com.welvorio.androidmobile.utils.KeyboardUtils;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

public class AccountDetailsFragment extends BaseFragment {

    @BindView(R.id.fragmentAccountDetails_edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.fragmentAccountDetails_edtLastName)
    EditText edtLastName;
    @BindView(R.id.fragmentAccountDetails_tvEmail)
    TextView tvEmail;
    @BindView(R.id.fragmentAccountDetails_edtPhoneNumber)
    EditText edtPhoneNumber;
    @BindView(R.id.fragmentAccountDetails_frmConnectFacebook)
    FrameLayout frmConnectFacebook;
    @BindView(R.id.fragmentAccountDetails_imgMyAvatar)
    RoundedImageView imgMyAvatar;
    @BindView(R.id.fragmentAccountDetails_tvPhoneCode)
    TextView tvPhoneCode;
    @BindView(R.id.fragmentAccountDetails_tvFacebook)
    TextView tvFacebook;

    /**
     * Set once any save reply arrives as a BodyMessageModel; onDestroy reads it to decide whether
     * to notify the caller.
     */
    private boolean hadChange;
    Unbinder unbinder;
    /**
     * Hold the last values sent to the server; the phone code is stored without its leading "+".
     */
    String firstName = "", lastName = "", phoneNumber = "", phoneCode = "";
    private CountryPicker picker;
    private CustomerModel customer;
    private OnResultFragmentListener resultFragmentListener;
    /**
     * Cropped avatar waiting for upload, set only when the crop activity succeeds. Nothing in this
     * class clears it, so once it is set, every later save goes through the upload first.
     */
    private Uri imageUri;

    /**
     * Used by onDestroy only when no target fragment is set.
     */
    public void setResultFragmentListener(OnResultFragmentListener resultFragmentListener) {
        this.resultFragmentListener = resultFragmentListener;
    }

    /**
     * The customer travels as a Serializable argument under "customer", which getBundle reads back
     * in onCreateView.
     */
    public static AccountDetailsFragment newInstance(CustomerModel customer) {
        AccountDetailsFragment fragment = new AccountDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("customer", customer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_details, container, false);
        setupBackButton(view);
        KeyboardUtils.setupUI(view, getActivity());
        setTitle(view, getString(R.string.account_details).toUpperCase());
        // Binding must come before getBundle and initialize, since initialize writes into the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        getBundle();
        initialize();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the Unbinder stored there is unbound once per
        // created view.
        unbinder.unbind();
    }

    @Override
    public void onDataResponse(int nCode, final BaseModel nData) {
        // Second half of a save with a new avatar: after the upload reply, the text fields are
        // validated and posted, and the BodyMessageModel reply to that post ends the loading state
        // below. If validation fails here, checkValidInput dismisses loading and the details are
        // not sent.
        if (nData instanceof BodyMessagePhotoModel) {
            if (checkValidInput()) {
                firstName = edtFirstName.getText().toString();
                lastName = edtLastName.getText().toString();
                phoneNumber = edtPhoneNumber.getText().toString();
                phoneCode = tvPhoneCode.getText().toString().replace("+", "");
                // An empty or null Facebook id is sent as null rather than as an empty string.
                mApiClient.postAccountDetail(getCustomer().getToken(), firstName, lastName, phoneCode, phoneNumber, TextUtils.isEmpty(customer.getFacebookId()) ? null : customer.getFacebookId());
            }
        }
        if (nData instanceof BodyMessageModel) {
            // Any BodyMessageModel reply counts as a change for onDestroy and closes the loading
            // state opened in postData.
            hadChange = true;
            BodyMessageModel models = (BodyMessageModel) nData;
            MummyUtils.showAlert(getActivity(), getString(R.string.success), models.message, null);
            dismissLoading();
        }
    }

    private void getBundle() {

        Bundle bundle = getArguments();
        // customer stays unset when the arguments lack the "customer" key.
        if (bundle != null && bundle.containsKey("customer")) {
            customer = (CustomerModel) bundle.getSerializable("customer");
        }
    }

    private void initialize() {
        edtFirstName.setText(customer.getFirstName());
        edtLastName.setText(customer.getLastName());
        tvEmail.setText(customer.getEmail());
        // The code is shown with a leading "+", which the save paths strip before sending; for
        // example, code 84 shows as "+84" and is sent back as "84".
        tvPhoneCode.setText("+" + customer.getPhoneCode());
        edtPhoneNumber.setText(customer.getPhone());
        // A linked Facebook account greys out and disables the connect button, the same state
        // postIDFacebook sets after linking.
        if (!customer.getFacebookId().isEmpty()) {
            frmConnectFacebook.setBackgroundResource(R.color.slate_grey);
            frmConnectFacebook.setEnabled(false);
            tvFacebook.setText(getString(R.string.facebook_is_connected));
        }
        // Only a photo given as a URL is loaded. A width of 0 in resize scales to a height of 50
        // dp while keeping the aspect ratio, and onlyScaleDown leaves smaller images at their own
        // size.
        if (MummyUtils.isURL(customer.getPhoto()))
            Picasso.with(getActivity()).load(customer.getPhoto()).resize(0, (int) MummyUtils.convertDpToPx(getActivity(), 50)).onlyScaleDown().into(imgMyAvatar);
    }

    private void postData() {
        // Loading is shown before validation. checkValidInput dismisses it on failure, and the
        // BodyMessageModel reply dismisses it after a save.
        showLoading();
        KeyboardUtils.hideSoftKeyboard(getActivity());
        // With a pending avatar, only the upload is sent here; the details follow from
        // onDataResponse once the upload reply arrives.
        if (imageUri != null)
            mApiClient.postUpdateAvatar(getCustomer().getToken(), imageUri);
        else {
            if (checkValidInput()) {
                firstName = edtFirstName.getText().toString();
                lastName = edtLastName.getText().toString();
                phoneNumber = edtPhoneNumber.getText().toString();
                phoneCode = tvPhoneCode.getText().toString().replace("+", "");
                mApiClient.postAccountDetail(getCustomer().getToken(), firstName, lastName, phoneCode, phoneNumber, TextUtils.isEmpty(customer.getFacebookId()) ? null : customer.getFacebookId());
            }
        }
    }

    private boolean checkValidInput() {
        // Checks first name, last name, then phone number, in that order, and reports only the
        // first empty one; for example, with both names empty, only the first-name error shows.
        String strError = "";
        if (TextUtils.isEmpty(edtFirstName.getText()))
            strError = getString(R.string.error_input_first_name);
        else if (TextUtils.isEmpty(edtLastName.getText()))
            strError = getString(R.string.error_input_last_name);
        else if(TextUtils.isEmpty(edtPhoneNumber.getText()))
            strError = getString(R.string.error_input_phone);
        if (TextUtils.isEmpty(strError))
            return true;
        else {
            MummyUtils.showAlert(getActivity(), getString(R.string.error), strError, null);
            // Dismisses loading as well, so callers that showed it need not close it on failure.
            dismissLoading();
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A target fragment takes precedence: when one is set, the listener is not called even if
        // hadChange is true. The target receives RESULT_CANCELED with an empty Intent.
        if (getTargetFragment() != null) {
            if (hadChange) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, new Intent());
            }
        } else if (resultFragmentListener != null && hadChange)
            resultFragmentListener.onResultListener();
    }

    private void showDialogPhoneCode() {
        // A new picker is created for each tap; its listener writes the chosen dial code into
        // tvPhoneCode and closes the dialog.
        picker = CountryPicker.newInstance("Select Country");
        picker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code, String dialCode, int imgID) {
                tvPhoneCode.setText(dialCode);
                picker.dismiss();
            }
        });
        picker.show(getActivity().getSupportFragmentManager(), "COUNTRY_PICKER");
    }

    private void postIDFacebook() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Nothing happens without a current Facebook access token that has a user id. The id is
        // stored on customer before postData so that the save sends it.
        if (accessToken != null && !TextUtils.isEmpty(accessToken.getUserId())) {
            customer.setFacebookId(accessToken.getUserId());
            postData();
            // The button is disabled right after postData is called, without waiting for
            // validation or for the server reply.
            frmConnectFacebook.setBackgroundResource(R.color.slate_grey);
            frmConnectFacebook.setEnabled(false);
            tvFacebook.setText(getString(R.string.facebook_is_connected));
        }
    }

    @OnClick({R.id.fragmentAccountDetails_flMobile, R.id.fragmentAccountDetails_frmConnectFacebook, R.id.fragmentAccountDetails_frmSave, R.id.fragmentAccountDetails_imgEditMyAvatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragmentAccountDetails_flMobile:
                showDialogPhoneCode();
                break;
            case R.id.fragmentAccountDetails_frmConnectFacebook:
                postIDFacebook();
                break;
            case R.id.fragmentAccountDetails_frmSave:
                postData();
                break;
            case R.id.fragmentAccountDetails_imgEditMyAvatar:
                // The avatar flow starts with the storage permission check; the chooser opens
                // either directly or from onRequestPermissionsResult.
                checkPermissionStorage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chooser request comes from startPickImage. The local imageUri shadows the field,
        // which is set only after cropping returns.
        if (requestCode == CodeRequest.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(getContext(), data);
            // Returns right away so the toast below is skipped; the crop activity reports back
            // with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            startCropImageActivity(imageUri);
            return;
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            Uri resultUri = result.getUri();
            // Keeping the cropped Uri makes the next save upload it; the preview is shown locally
            // before any upload.
            imageUri = resultUri;
            imgMyAvatar.setImageURI(resultUri);
        } else {
            // Any other request code or any non-OK result, including a cancelled chooser or crop,
            // shows this toast.
            Toast.makeText(getActivity(), "You haven't picked Image", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkPermissionStorage() {
        int permissionCheckStorage = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) // Nếu không có quyền, cần người dùng cấp quyền.
        {
            // Request code 201 is matched in onRequestPermissionsResult to resume the avatar flow
            // once permission is granted.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
        } else {
            startPickImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        View view = getView();
        // Stops here if the view is gone, so no chooser opens for a fragment without a view.
        if (view == null) {
            return;
        }
        switch (requestCode) {
            case 201: {

                // Only a grant of the single requested permission continues; a denial ends the
                // flow without a message.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startPickImage();
                }
                break;
            }
            default:
                break;
        }
    }

    private void startCropImageActivity(Uri imageUri) {
        // Passing this fragment sends the crop result back to its onActivityResult.
        CropImage.activity(imageUri)
                .start(getContext(), this);
    }

    private void startPickImage() {
        Intent chooseImageIntent = CropImage.getPickImageChooserIntent(getActivity());
        // The chooser result returns with PICK_IMAGE_CHOOSER_REQUEST_CODE, and onActivityResult
        // passes it on to cropping.
        startActivityForResult(chooseImageIntent, CodeRequest.PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }
}
