/*
 * Hosts the customer profile header, a tab host of four child screens and the flow for changing
 * the avatar. Name and photo arrive through setInformation, which MyVendorFragment calls with each
 * page reply; the first call also reveals the tab host, which is hidden until then. Tapping the
 * avatar or the edit icon checks storage permission, opens an image chooser, sends the picked
 * image to the cropper and uploads the cropped Uri. The upload reply shows that image and a toast.
 * Switching tabs hides two child views, clears the back stack and restyles the tab indicators.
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.activity.MainActivity;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.favourite.FavouriteFragment;
import com.welvorio.androidmobile.fragment.review.ReviewFragment;
import com.welvorio.androidmobile.others.constant.CodeRequest;
import com.welvorio.androidmobile.others.enums.TabsEnum;
import com.welvorio.androidmobile.others.view.CircularImageView;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.fragmentProfile_tvName)
    public TextView tvName;
    @BindView(R.id.fragmentProfile_civAvatar)
    CircularImageView imgAvatar;
    @BindView(android.R.id.tabhost)
    public FragmentTabHost tabHost;

    private Unbinder unbinder;
    /**
     * These start as empty strings so that the equals checks in setInformation have a value to
     * compare against, and the first real values are applied.
     */
    private String name = "", photo = "";
    /**
     * Holds the cropped image's Uri, set from the crop result and used both for the upload and for
     * showing the avatar when the upload replies.
     */
    private Uri imageUri;
    /**
     * Declared here, so it hides any inherited field of the same name; it becomes true on the
     * first setInformation call.
     */
    private boolean isCreated = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupHomeButton(view);
        // Re-applies the cached name and photo when the view is recreated; the photo is loaded
        // only if MummyUtils.isURL accepts it.
        tvName.setText(name);
        if (MummyUtils.isURL(photo)) {
            // A width of 0 keeps the aspect ratio while the height is capped at 110dp in pixels;
            // onlyScaleDown leaves smaller images at their own size.
            Picasso.with(getActivity()).load(photo)
                    .resize(0, (int) MummyUtils.convertDpToPx(getActivity(), 110))
                    .onlyScaleDown().into(imgAvatar);
        }
        initiateTabHost();
        // Stays hidden until setInformation runs after the first vendor page arrives.
        if (!isCreated) {
            tabHost.setVisibility(View.GONE);
        }
        return view;
    }

    @OnClick({R.id.actionbar_imgSetting, R.id.fragmentProfile_civAvatar, R.id.fragmentProfile_imgEditMyAvatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_imgSetting:
                addFragment(new SettingFragment(), true);
                break;
            case R.id.fragmentProfile_civAvatar:
                checkPermissionStorage();
                break;
            case R.id.fragmentProfile_imgEditMyAvatar:
                checkPermissionStorage();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The image chooser is started after the storage permission check; its result goes on to
        // cropping.
        if (requestCode == CodeRequest.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Resolves the picked image's Uri and opens the crop screen, whose result comes back
            // here under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            Uri imageUri = CropImage.getPickImageResultUri(getContext(), data);
            startCropImageActivity(imageUri);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // A null result leaves imageUri unchanged and uploads nothing.
            if (result != null) {
                imageUri = result.getUri();
                postData();
            }
        }
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        dismissLoading();
        // Shows the crop from its local Uri rather than fetching a new photo URL.
        imgAvatar.setImageURI(imageUri);
        Toast.makeText(getActivity(), R.string.update_success, Toast.LENGTH_SHORT).show();
    }

    private void postData() {
        if (imageUri != null) {
            showLoading();
            mApiClient.postUpdateAvatar(getCustomer().getToken(), imageUri);
        }
    }

    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri).start(getContext(), this);
    }

    private void checkPermissionStorage() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 201 is matched in onRequestPermissionsResult, which opens the chooser
            // once the permission is granted, just as the else branch does.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
        } else {
            startActivityForResult(CropImage.getPickImageChooserIntent(getActivity()), CodeRequest.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        View view = getView();
        // The result is ignored when this fragment no longer has a view.
        if (view != null) {
            switch (requestCode) {
                case 201:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(CropImage.getPickImageChooserIntent(getActivity()), CodeRequest.PICK_IMAGE_CHOOSER_REQUEST_CODE);
                    }
                    break;
            }
        }
    }

    public void setInformation(String name, String photo) {
        // Only changed values touch the views, so repeated page replies with the same name and
        // photo do not reload the image.
        if (!this.name.equals(name)) {
            tvName.setText(name);
        }
        if (!this.photo.equals(photo) && MummyUtils.isURL(photo)) {
            Picasso.with(getActivity()).load(photo)
                    .resize(0, (int) MummyUtils.convertDpToPx(getActivity(), 110))
                    .onlyScaleDown().into(imgAvatar);
        }
        this.name = name;
        this.photo = photo;
        // The first call reveals the tab host that was hidden in onCreateView.
        if (!isCreated) {
            tabHost.setVisibility(View.VISIBLE);
            isCreated = true;
        }
    }

    public void handlePush() {
        // When MainActivity's isPush flag is set, selects index 2, the third tab added
        // (MY_REVIEW); the host activity must be a MainActivity.
        if (((MainActivity) getActivity()).isPush) {
            tabHost.setCurrentTab(2);
        }
    }

    private void initiateTabHost() {
        // Must run before addTab; child screens live in this fragment's child manager and are
        // shown in tabcontent.
        tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);

        tabHost.addTab(createTabSpec(TabsEnum.FAVOURITES), FavouriteFragment.class, null);
        tabHost.addTab(createTabSpec(TabsEnum.MY_VENDOR), MyVendorFragment.class, null);
        tabHost.addTab(createTabSpec(TabsEnum.MY_REVIEW), ReviewFragment.class, null);
        tabHost.addTab(createTabSpec(TabsEnum.MY_ACCOUNT), MyAccountFragment.class, null);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                Fragment fragmentVendor = getChildFragmentManager().findFragmentByTag(TabsEnum.MY_VENDOR.getTitle());
                Fragment fragmentReview = getChildFragmentManager().findFragmentByTag(TabsEnum.MY_REVIEW.getTitle());
                // The vendor and review tabs' views are hidden, if they exist, before the switch
                // completes.
                if (fragmentVendor != null && fragmentVendor.getView() != null) {
                    fragmentVendor.getView().setVisibility(View.GONE);
                }
                if (fragmentReview != null && fragmentReview.getView() != null) {
                    fragmentReview.getView().setVisibility(View.GONE);
                }
                clearAllBackStack();
                setTabsColor();
            }
        });
        // Highlights the starting tab; later switches are restyled through setTabsColor.
        setColorForView(tabHost.getCurrentTab(), true);
    }

    public TabHost.TabSpec createTabSpec(TabsEnum tab) {
        // The tab's tag is tab.toString(), and the indicator view shows the enum's icon and title.
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tab.toString());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_tab_profile, null, false);
        ((ImageView) view.findViewById(R.id.viewTab_imgIcon)).setImageResource(tab.getIdIcon());
        ((TextView) view.findViewById(R.id.viewTab_tvTitle)).setText(tab.getTitle());
        tabSpec.setIndicator(view);
        return tabSpec;
    }

    private void setTabsColor() {
        // Resets every indicator to unselected and then marks the current one, so exactly one tab
        // is highlighted.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            setColorForView(i, false);
        }
        setColorForView(tabHost.getCurrentTab(), true);
    }

    private void setColorForView(int index, boolean select) {
        View view = tabHost.getTabWidget().getChildAt(index);
        TextView tvTitle = (TextView) view.findViewById(R.id.viewTab_tvTitle);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.viewTab_imgIcon);
        imgIcon.setSelected(select);
        // A selected tab gets the bold font, dark khaki text and the selected icon state; all
        // others get the regular font and warm grey.
        tvTitle.setTypeface(TypefaceUtils.load(getActivity().getAssets(),
                getString(select ? R.string.font_bold : R.string.font_regular)));
        tvTitle.setTextColor(ContextCompat.getColor(getActivity(), select ? R.color.dark_khaki : R.color.warm_grey));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }
}
