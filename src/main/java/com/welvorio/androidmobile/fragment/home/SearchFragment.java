/*
 * Collects search filters (countries, cities, categories, sub-categories, price range and a name)
 * and opens a result screen built from them. Each picker row opens a SelectionsFragment targeted
 * back at this fragment with its own request code, and onActivityResult parses the returned "data"
 * string into the matching SparseArray and relabels the row. The five SparseArrays are the state
 * that handleSearch reads and resetData clears. Picking a country or a category clears the
 * dependent city or sub-category choice, and the city row opens a picker only when the country
 * label differs from the "all countries" text.
 */
package com.welvorio.androidmobile.fragment.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.network.builder.ApiParams;
import com.welvorio.androidmobile.others.enums.SelectionsEnum;
import com.welvorio.androidmobile.utils.KeyboardUtils;
import com.welvorio.androidmobile.utils.MummyUtils;

public class SearchFragment extends BaseFragment {
    @BindView(R.id.fragmentSearch_tvAllCountries)
    TextView tvAllCountries;
    @BindView(R.id.fragmentSearch_tvAllCities)
    TextView tvAllCities;
    @BindView(R.id.fragmentSearch_edtSearchByName)
    EditText edtSearchByName;
    @BindView(R.id.fragmentSearch_tvAllSubCategories)
    TextView tvAllSubCategory;
    @BindView(R.id.fragmentSearch_tvAllCategories)
    TextView tvAllCategory;
    @BindView(R.id.fragmentSearch_tvSelectPriceRange)
    TextView tvSelectPriceRange;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views must not be touched
     * after the view is destroyed.
     */
    Unbinder unbinder;

    /**
     * Passed to setTargetFragment and compared in onActivityResult to tell which picker returned,
     * so each code must stay distinct.
     */
    public static final int CODE_REQUEST_COUNTRY = 1;
    public static final int CODE_REQUEST_CITY = 2;
    public static final int CODE_REQUEST_CATEGORY = 3;
    public static final int CODE_REQUEST_SUBCATEGORY = 4;
    public static final int CODE_REQUEST_PRICE_RANGE = 5;

    /**
     * Current choices keyed by int. Each array's toString is handed to its picker as the existing
     * selection, and the array is replaced by whatever the picker sends back.
     */
    private SparseArray<String> countrySelected = new SparseArray<>();
    private SparseArray<String> citySelected = new SparseArray<>();
    private SparseArray<String> categorySelected = new SparseArray<>();
    private SparseArray<String> subCategorySelected = new SparseArray<>();
    private SparseArray<String> priceRangeSelected = new SparseArray<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        KeyboardUtils.setupUI(view, getActivity());

        setTitle(view, getString(R.string.search));
        setupBackButton(view);
        // Hides the tab bar while this screen is open. onDestroy shows it again.
        setVisibilityTab(View.GONE);

        // Must run after ButterKnife.bind, because it attaches a listener to the bound
        // edtSearchByName.
        searchName();
        return view;
    }

    @OnClick({R.id.fragmentSearch_llAllCountries, R.id.fragmentSearch_llAllCities, R.id.fragmentSearch_llAllCategories, R.id.fragmentSearch_llAllSubCategories, R.id.fragmentSearch_frmSearch, R.id.fragmentSearch_llSelectPriceRange, R.id.fragmentSearch_llNearBy, R.id.fragmentSearch_tvReset})
    public void onClicked(View view) {
        // Stays null for search, nearby, reset and a city tap with no country chosen, so the check
        // at the end pushes a screen only when a picker was built here.
        SelectionsFragment fragment = null;
        switch (view.getId()) {
            case R.id.fragmentSearch_llAllCountries:
                fragment = SelectionsFragment.newInstance(SelectionsEnum.COUNTRIES, countrySelected.toString());
                fragment.setTargetFragment(this, CODE_REQUEST_COUNTRY);
                break;
            case R.id.fragmentSearch_llAllCities:
                // Cities can only be picked once a country has been selected
                if (!tvAllCountries.getText().toString().toLowerCase().equals(getString(R.string.all_countries).toLowerCase())) {
                    // The third argument is the list of IDs of the chosen countries, turned into a
                    // string.
                    fragment = SelectionsFragment.newInstance(SelectionsEnum.CITIES, citySelected.toString(), MummyUtils.getListId(countrySelected).toString());
                    fragment.setTargetFragment(this, CODE_REQUEST_CITY);
                }
                break;
            case R.id.fragmentSearch_llAllCategories:
                fragment = SelectionsFragment.newInstance(SelectionsEnum.CATEGORY, categorySelected.toString());
                fragment.setTargetFragment(this, CODE_REQUEST_CATEGORY);
                break;
            case R.id.fragmentSearch_llAllSubCategories:
                // Unlike the city row, this opens even with no category chosen. The category ID
                // list is then built from an empty array.
                fragment = SelectionsFragment.newInstance(SelectionsEnum.SUB_CATEGORY, subCategorySelected.toString(), MummyUtils.getListId(categorySelected).toString());
                fragment.setTargetFragment(this, CODE_REQUEST_SUBCATEGORY);
                break;
            case R.id.fragmentSearch_frmSearch:
                handleSearch();
                break;
            case R.id.fragmentSearch_llSelectPriceRange:
                fragment = SelectionsFragment.newInstance(SelectionsEnum.PRICE_RANGE, priceRangeSelected.toString());
                fragment.setTargetFragment(this, CODE_REQUEST_PRICE_RANGE);
                break;
            case R.id.fragmentSearch_llNearBy:
                // With GPS off, the dialog's confirm button opens the system location settings,
                // and the nearby screen is not opened. The user must tap the row again after
                // enabling GPS.
                if (!MummyUtils.isGPSEnable(getActivity())) {
                    MummyUtils.showConfirmDialog(getActivity(), getString(R.string.gps_is_disable), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    });
                } else {
                    addFragment(new SearchNearbyFragment(), true);

                }
                break;
            case R.id.fragmentSearch_tvReset:
                resetData();
                break;
        }
        if (fragment != null) {
            addFragment(fragment, true);
        }
    }

    /**
     * Returns every filter to its default. The city label is greyed again because no country
     * remains selected.
     */
    private void resetData() {
        edtSearchByName.setText("");

        countrySelected.clear();
        citySelected.clear();
        categorySelected.clear();
        subCategorySelected.clear();
        priceRangeSelected.clear();

        tvAllCountries.setText(getString(R.string.all_countries));
        tvAllCities.setText(getString(R.string.all_cities));
        tvAllCategory.setText(getString(R.string.all_categories));
        tvAllSubCategory.setText(getString(R.string.all_sub_categories));
        tvSelectPriceRange.setText(getString(R.string.select_price_range));

        // Matches the grey that onActivityResult applies when the country label reads "all
        // countries".
        tvAllCities.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDisable));
    }

    /**
     * Sends every filter, including empty ones, as ApiParams serialized to JSON with Gson. The
     * false flag passed to SearchResultFragment differs from the name-only search in searchName,
     * which passes true.
     */
    private void handleSearch() {
        ApiParams params = new ApiParams();
        params.add("country_id", MummyUtils.getListId(countrySelected));
        params.add("city_id", MummyUtils.getListId(citySelected));
        params.add("category_id", MummyUtils.getListId(categorySelected));
        params.add("sub_category_id", MummyUtils.getListId(subCategorySelected));
        params.add("price_range_id", MummyUtils.getListId(priceRangeSelected));
        params.add("name", edtSearchByName.getText().toString());

        addFragment(SearchResultFragment.newInstance(new Gson().toJson(params.getParams()), false), true);
    }

    /**
     * Lets the keyboard's search action run a search by name alone, skipping the other filters.
     */
    private void searchName() {
        edtSearchByName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty name shows an alert instead of navigating. The action is still
                    // reported as handled, so the keyboard does not process it further.
                    if (!TextUtils.isEmpty(edtSearchByName.getText())) {
                        ApiParams params = new ApiParams();
                        params.add("name", edtSearchByName.getText().toString());
                        addFragment(SearchResultFragment.newInstance(new Gson().toJson(params.getParams()), true), true);
                    } else {
                        MummyUtils.showAlert(getContext(), getString(R.string.error), "The field is required!", null);
                    }
                    handled = true;
                }
                // Other editor actions return false and fall through to the default handling.
                return handled;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stays at its default when the result carries no "data" extra. data and its extras are
        // read without null checks, so each picker is expected to return an Intent with extras.
        String strData = "";
        if (data.getExtras().containsKey("data")) {
            strData = data.getStringExtra("data");
        }
        if (requestCode == CODE_REQUEST_COUNTRY) {
            countrySelected = MummyUtils.convertStringToSparseArray(strData);
            tvAllCountries.setText(MummyUtils.getNameSelection(countrySelected));

            // Compares case-insensitively against the "all countries" string. For example, a label
            // equal to that text in any letter case greys the city row, and any other label turns
            // it black.
            if (!tvAllCountries.getText().toString().toLowerCase().equals(getString(R.string.all_countries).toLowerCase())) {
                tvAllCities.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            } else {
                tvAllCities.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDisable));
            }
            // Any new country result drops the chosen cities and resets their label. The city
            // picker is fed the country IDs, so the earlier city choice no longer matches its
            // input.
            citySelected.clear();
            tvAllCities.setText(getString(R.string.all_cities));

        } else if (requestCode == CODE_REQUEST_CITY) {
            citySelected.clear();
            // The clear acts on the old array, and the assignment then replaces it with the parsed
            // result.
            citySelected = MummyUtils.convertStringToSparseArray(strData);
            tvAllCities.setText(MummyUtils.getNameSelection(citySelected));

        } else if (requestCode == CODE_REQUEST_CATEGORY) {
            categorySelected.clear();
            categorySelected = MummyUtils.convertStringToSparseArray(strData);
            tvAllCategory.setText(MummyUtils.getNameSelection(categorySelected));

            // A new category result resets the sub-category choice, because the sub-category
            // picker is fed the category IDs, just as countries feed cities.
            subCategorySelected.clear();
            tvAllSubCategory.setText(getString(R.string.all_sub_categories));

        } else if (requestCode == CODE_REQUEST_SUBCATEGORY) {
            subCategorySelected.clear();
            subCategorySelected = MummyUtils.convertStringToSparseArray(strData);
            tvAllSubCategory.setText(MummyUtils.getNameSelection(subCategorySelected));

        } else if (requestCode == CODE_REQUEST_PRICE_RANGE) {
            priceRangeSelected.clear();
            priceRangeSelected = MummyUtils.convertStringToSparseArray(strData);
            tvSelectPriceRange.setText(MummyUtils.getNameSelection(priceRangeSelected));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the hiding done in onCreateView. It runs when the fragment itself is destroyed,
        // not when only its view is.
        setVisibilityTab(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
