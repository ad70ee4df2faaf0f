/*
 * Shows vendors near the user on a Google map and lets the user narrow them by name and by
 * category. Once the map is ready, location permission is checked; each GPS or network fix stores
 * the coordinates, recenters the camera and, when a customer token is present, asks the API client
 * for nearby vendors, and filtered searches reuse those coordinates. Each nearby result replaces
 * the vendor list and clears the map. One background task per vendor then downloads its marker
 * icon and adds a marker tagged with that vendor's list index. Tapping a marker fills the footer
 * card from that index and swaps in a selected icon, and tapping the card opens the vendor's
 * profile.
 */
package com.welvorio.androidmobile.fragment.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.vendor.VendorProfileFragment;
import com.welvorio.androidmobile.model.CategoryModel;
import com.welvorio.androidmobile.model.ErrorModel;
import com.welvorio.androidmobile.model.GetCategoriesModel;
import com.welvorio.androidmobile.model.GetNearByModel;
import com.welvorio.androidmobile.model.VendorModel;
import com.welvorio.androidmobile.others.enums.SelectionsEnum;
import com.welvorio.androidmobile.utils.MummyUtils;
import com.welvorio.androidmobile.utils.SharedPrefUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Search Fragment
 */
public class SearchNearbyFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    /**
     * Request code set as the target request code on SelectionsFragment; onActivityResult treats
     * it as a category choice.
     */
    public static final int CODE_REQUEST_CATEGORY = 3;
    /**
     * Request code for the location permission prompt, matched in onRequestPermissionsResult.
     */
    public static final int CODE_PERMISSION_REQUEST = 4;
    @BindView(R.id.fragSearchNearBy_imgVendor)
    ImageView imgVendor;
    @BindView(R.id.fragSearchNearBy_tvName)
    TextView tvName;
    @BindView(R.id.fragSearchNearBy_tvCategory)
    TextView tvCategory;
    @BindView(R.id.fragSearchNearBy_ctlContainerFooter)
    RelativeLayout ctlContainerFooter;
    @BindView(R.id.fragSearchNearBy_mrbRate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.fragSearchNearBy_tvReviews)
    TextView tvReviews;
    @BindView(R.id.fragmentSearch_tvAllCategories)
    TextView tvAllCategory;
    @BindView(R.id.fragmentSearch_edtSearchByName)
    EditText edtSearchByName;

    /**
     * Minimum distance in meters and minimum time in milliseconds between updates, as
     * LocationManager.requestLocationUpdates takes them; with 0 ms, only the 100 m distance limits
     * how often the listener fires.
     */
    private static final int MIN_DISTANCE = 100;
    private static final int MIN_TIME = 0;
    private Unbinder unbind;
    private LocationManager locationManager;
    private GoogleMap map;
    private List<VendorModel> mVendors = new ArrayList<>();
    /**
     * Coordinates of the last fix; they stay 0 until the first location update, so a filtered
     * search before then is sent with 0, 0.
     */
    private double currentLatitude = 0;
    private double currentLongitude = 0;
    /**
     * Set when location permission is refused; the next onResume pops this fragment and clears the
     * flag.
     */
    private boolean isDismissFlag;
    /**
     * Categories from the most recent GetCategoriesModel response, replaced as a whole each time.
     */
    private List<CategoryModel> data = new ArrayList<>();
    /**
     * Fragment that onViewClicked adds after its switch; branches that navigate on their own set
     * it to null so nothing extra is added.
     */
    private SelectionsFragment fragment = null;
    /**
     * Current category selection, rebuilt from the selection screen's result and emptied by
     * resetData; its toString() is what SelectionsFragment receives.
     */
    private SparseArray<String> categorySelected = new SparseArray<>();
    /**
     * Vendor shown in the footer card, set by onMarkerClick and cleared by each new nearby result;
     * AsyncTaskRunner reads its selected-marker URL.
     */
    private VendorModel model;

    /**
     * Each marker to the options that built it, so unselected markers get their default icon back.
     */
    private Map<Marker, MarkerOptions> markerMarkerOptionsMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_nearby, container, false);
        unbind = ButterKnife.bind(this, view);
        setTitle(view, getString(R.string.nearby));
        setupBackButton(view);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The map arrives later in onMapReady, and map stays null until then, which is why other
        // methods check it.
        mapFragment.getMapAsync(this);
        setVisibilityTab(View.GONE);
        // Wires the keyboard search action; it needs the bound views, so it runs after
        // ButterKnife.bind.
        searchName();
        return view;
    }

    /**
     * Runs a filtered search when the keyboard's search action fires with text in the field, and
     * shows an alert when the field is empty. Returning true consumes the search action; other
     * actions fall through to default handling.
     */
    private void searchName() {
        edtSearchByName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(edtSearchByName.getText())) {
                        handleSearch();
                    } else {
                        MummyUtils.showAlert(getContext(), getString(R.string.error), "The field is required!", null);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Posts a search with the last known coordinates, the selected category ids and the trimmed
     * name. Without a customer token nothing is sent and no loading indicator is shown. The reply
     * arrives in onDataResponse.
     */
    private void handleSearch() {
        if (getCustomer() != null && getCustomer().getToken() != null && !TextUtils.isEmpty(getCustomer().getToken())) {
            showLoading();

            mApiClient.postSearchNearByWithFilter(getCustomer().getToken(), currentLatitude, currentLongitude, MummyUtils.getListId(categorySelected), edtSearchByName.getText().toString().trim());
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Any tap on the map background hides the vendor card.
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                ctlContainerFooter.setVisibility(View.GONE);
            }
        });
        // Starts at the position from SharedPrefUtils at zoom 16, until a location fix moves the
        // camera.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(SharedPrefUtils.getLatLong(getActivity()), 16));
        // Below Android 6.0, location permission is granted at install time, so updates start
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        } else {
            setupLocation();
            map.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission was refused, so the screen is left instead of showing a map without location.
        if (isDismissFlag) {
            getActivity().onBackPressed();
            isDismissFlag = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the GPS and network updates registered in setupLocation so the listener no longer
        // receives fixes.
        locationManager.removeUpdates(locationListener);
        dismissLoading();
        setVisibilityTab(View.GONE);
        // The map may never have become ready
        if (map != null) {
            // Stores the camera center; onMapReady starts the camera at what
            // SharedPrefUtils.getLatLong returns.
            SharedPrefUtils.saveLatLong(getActivity(), map.getCameraPosition().target);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is ignored once the view is gone.
        View view = getView();
        if (view != null) {
            switch (requestCode) {
                case CODE_PERMISSION_REQUEST:
                    // Only the first result is checked because checkPermission asks for fine
                    // location alone; a denial or an empty result sets the dismiss flag.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            setupLocation();
                            map.setMyLocationEnabled(true);
                        }
                    } else isDismissFlag = true;
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final String selectedData = (data.getExtras().containsKey("data")) ? data.getStringExtra("data") : "";
        if (requestCode == CODE_REQUEST_CATEGORY) {
            categorySelected.clear();
            categorySelected = MummyUtils.convertStringToSparseArray(selectedData);
            tvAllCategory.setText(MummyUtils.getNameSelection(categorySelected));
            // The search runs before the name field is cleared, so it still filters by the typed
            // name.
            handleSearch();
            edtSearchByName.setText("");

            // The bound views are null after onDestroyView, so the card is hidden and blanked only
            // while the view exists; the new search will replace the markers the card referred to.
            if(ctlContainerFooter != null) {
                ctlContainerFooter.setVisibility(View.GONE);
                Glide.with(getActivity()).load("").apply(new RequestOptions().centerCrop()).into(imgVendor);
                tvName.setText("");
                tvCategory.setText("");
                tvReviews.setText("");
                mrbRate.setRating(0f);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void checkPermission() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            setupLocation();
            map.setMyLocationEnabled(true);
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, CODE_PERMISSION_REQUEST);
        }
    }

    @SuppressLint("MissingPermission")
    private void setupLocation() {
        // The loading indicator stays up until onDataResponse, onDataError or a disabled provider
        // dismisses it.
        showLoading();
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // GPS and network both feed the same listener, so whichever provider reports first
            // triggers the first search.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME, MIN_DISTANCE, locationListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME, MIN_DISTANCE, locationListener);
        }
    }

    /**
     * Each fix stores the coordinates, centers the camera at zoom 16 and requests an unfiltered
     * nearby search; any exception is printed and dropped.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 16));
            try {
                if (mApiClient != null && getCustomer().getToken() != null && !TextUtils.isEmpty(getCustomer().getToken())) {
                    mApiClient.postSearchNearBy(getCustomer().getToken(), currentLatitude, currentLongitude);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            // A disabled provider sends no fix, so the indicator shown by setupLocation is
            // dismissed here.
            dismissLoading();
        }
    };

    @Override
    public void onDataError(int nCode, ErrorModel error) {
        // Any API error only ends the loading indicator; the map keeps its current markers.
        dismissLoading();
    }


    /**
     * Starts one icon download per vendor on the shared thread pool so they run in parallel.
     * Markers therefore appear in completion order, and each task carries its index i to tag its
     * marker.
     */
    private void addClusterItems(List<VendorModel> vendors) {
        for (int i = 0; i < vendors.size(); i++) {
            VendorModel vendor = vendors.get(i);
            try {
                new DefaultAsyncTaskRunner(vendor, i).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        // Nearby results that arrive before the map is ready are dropped.
        if (nData instanceof GetNearByModel) {
            if (map != null) {
                // Clearing the map removes the old markers, so the footer's vendor and the
                // marker-to-options map are reset with it.
                map.clear();
                model = null;
                // The marker listener is installed on the first nearby result and set again on
                // each later one.
                map.setOnMarkerClickListener(SearchNearbyFragment.this);
                GetNearByModel item = (GetNearByModel) nData;
                mVendors = item.vendors;

                if(markerMarkerOptionsMap != null){
                    markerMarkerOptionsMap.clear();
                }

                addClusterItems(item.vendors);
            }
        }

        if (nData instanceof GetCategoriesModel) {
            data.clear();
            GetCategoriesModel item = (GetCategoriesModel) nData;
            data.addAll(item.categories);
        }
        // Every response, handled or not, ends the loading indicator.
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; code that touches them after this must check for null, as
        // onActivityResult does.
        unbind.unbind();
    }

    @SuppressLint("StaticFieldLeak")
    private class DefaultAsyncTaskRunner extends AsyncTask<String, String, Bitmap> {
        VendorModel vendor;
        /**
         * Position of the vendor in mVendors when the task was created; it becomes the marker's
         * tag.
         */
        int vendorIndex;

        DefaultAsyncTaskRunner(VendorModel vendor, int vendorIndex) {
            this.vendor = vendor;
            this.vendorIndex = vendorIndex;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Each task keeps its own bitmap: null when its download fails.
            Bitmap bmp = null;
            try (InputStream in = new URL(vendor.getMarker()).openConnection().getInputStream()) {
                // copy gives a mutable ARGB_8888 bitmap, and scaling to its own width and height
                // keeps the size unchanged. If the download or decoding fails, the exception is
                // caught and null is returned.
                Bitmap bmp1 = BitmapFactory.decodeStream(in).copy(Bitmap.Config.ARGB_8888, true);
                bmp = Bitmap.createScaledBitmap(bmp1, bmp1.getWidth(), bmp1.getHeight(), false);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap bmp) {
            // A task from an earlier result adds no marker to the new one.
            if (mVendors.indexOf(vendor) != vendorIndex) {
                return;
            }
            try {
                MarkerOptions markerOptions = new MarkerOptions()
                        .title(vendor.getName())
                        .position(new LatLng(vendor.lat, vendor.lng))
                        .icon(BitmapDescriptorFactory.fromBitmap(bmp))
                        .anchor(0.5f, 1);
                // Map calls run here in onPostExecute, on the main thread.
                Marker marker = map.addMarker(markerOptions);
                // The tag is the vendor's index into mVendors, read back by onMarkerClick.
                marker.setTag(vendorIndex);

                // Keeps the options so onMarkerClick can restore this default icon when another
                // marker is selected.
                markerMarkerOptionsMap.put(marker, markerOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the card from the tapped vendor, then gives that marker its selected icon and every
     * other recorded marker its default icon again. Returning true consumes the tap, so the map
     * opens no info window and does not move the camera.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            ctlContainerFooter.setVisibility(View.VISIBLE);
            // The card carries the same index, so tapping it in onViewClicked opens this vendor.
            ctlContainerFooter.setTag(marker.getTag());
            // A marker with no tag resolves to index 0; for example, tag 2 gives mVendors.get(2).
            model = mVendors.get(Integer.valueOf((marker.getTag() != null) ? marker.getTag().toString() : "0"));

            // The photo is loaded only for a URL; otherwise imgVendor keeps its previous image.
            if (MummyUtils.isURL(model.getPhoto())) {
                Glide.with(getActivity()).load(model.getPhoto()).apply(new RequestOptions().centerCrop()).into(imgVendor);
            }
            tvName.setText(model.getName());
            tvCategory.setText(model.getCategoryName());
            tvReviews.setText(model.getStringReview());
            mrbRate.setRating(model.rating);

            // Show the selected icon on the clicked marker, restore the default ones elsewhere
            if(markerMarkerOptionsMap.size() > 0){
                Set<Marker> keys = markerMarkerOptionsMap.keySet();
                for(Marker key : keys){
                    if(marker.equals(key)){
                        new AsyncTaskRunner(marker).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        key.setIcon(markerMarkerOptionsMap.get(key).getIcon());
                    }
                }
            } else {
                // With no recorded options there are no other markers to reset, so only the tapped
                // one changes.
                new AsyncTaskRunner(marker).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    @SuppressLint("StaticFieldLeak")
    private class AsyncTaskRunner extends AsyncTask<String, String, Bitmap> {
        Marker marker;

        AsyncTaskRunner(Marker marker) {
            this.marker = marker;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap selected_marker_bmp = null;
            // The URL comes from the model field at the moment this runs in the background, not
            // when the task was created.
            try (InputStream in = new URL(model.getSelected_marker()).openConnection().getInputStream()) {
                Bitmap selected_marker_bmp1 = BitmapFactory.decodeStream(in).copy(Bitmap.Config.ARGB_8888, true);
                selected_marker_bmp = Bitmap.createScaledBitmap(selected_marker_bmp1, selected_marker_bmp1.getWidth(), selected_marker_bmp1.getHeight(), false);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return selected_marker_bmp;
        }

        @Override
        protected void onPostExecute(Bitmap selected_marker_bmp) {
            try {
                // The clicked marker keeps its tag, so it still opens the same vendor.
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(selected_marker_bmp));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.fragSearchNearBy_ctlContainerFooter, R.id.actionbar_imgSearch, R.id.fragmentSearch_llAllCategories})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragSearchNearBy_ctlContainerFooter:
                fragment = null;
                // This local model shadows the field; the index comes from the card's tag set in
                // onMarkerClick, or 0 when the tag is absent.
                VendorModel model = mVendors.get(Integer.valueOf((view.getTag() != null) ? view.getTag().toString() : "0"));
                addFragment(VendorProfileFragment.newInstance(model.getId(), model.getName(), true), true);
                break;
            case R.id.actionbar_imgSearch:
                fragment = null;
                // The action bar search icon leaves this screen.
                getActivity().onBackPressed();
                break;
            case R.id.fragmentSearch_llAllCategories:
                fragment = SelectionsFragment.newInstance(SelectionsEnum.CATEGORY, categorySelected.toString());
                // The target fragment lets the selection screen send its result back to
                // onActivityResult with CODE_REQUEST_CATEGORY.
                fragment.setTargetFragment(this, CODE_REQUEST_CATEGORY);
                break;
        }

        // Only the category branch leaves fragment set, so only that branch adds a fragment here.
        if (fragment != null) addFragment(fragment, true);
    }

    @OnClick(R.id.fragmentSearch_tvReset)
    void resetContents() {
        resetData();
    }

    /**
     * Clears the name and categories, restores the label and runs a search with no filters;
     * resetContents is its click entry point.
     */
    void resetData(){
        edtSearchByName.setText("");
        categorySelected.clear();
        tvAllCategory.setText(getString(R.string.all_categories));
        handleSearch();
    }
}
