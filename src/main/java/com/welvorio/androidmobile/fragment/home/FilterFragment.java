/*
 * Shows a filter screen with four selection rows (countries, categories, sub-categories, price
 * range) whose current choices are kept in the application object. Tapping a row opens a
 * SelectionsFragment picker with this fragment as its target, and the picker's result comes back
 * through onActivityResult, which replaces the matching selection and its label. Apply copies the
 * four selections back to the application, packs their id lists into JSON and hands that to this
 * fragment's own target fragment before popping back. The bottom tabs are hidden while this screen
 * exists and shown again when it is destroyed.
 */
package com.welvorio.androidmobile.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseApplication;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.network.builder.ApiParams;
import com.welvorio.androidmobile.others.enums.SelectionsEnum;
import com.welvorio.androidmobile.utils.MummyUtils;

public class FilterFragment extends BaseFragment {

    /**
     * Request codes given to each picker through setTargetFragment; onActivityResult uses them to
     * decide which selection the returned data replaces.
     */
    public static final int CODE_REQUEST_COUNTRY = 1;
    public static final int CODE_REQUEST_CATEGORY = 3;
    public static final int CODE_REQUEST_SUBCATEGORY = 4;
    public static final int CODE_REQUEST_PRICE_RANGE = 5;

    /**
     * These initial empty arrays are only placeholders, because onCreateView points each field at
     * the application's array.
     */
    private SparseArray<String> countrySelected = new SparseArray<>();
    private SparseArray<String> categorySelected = new SparseArray<>();
    private SparseArray<String> subCategorySelected = new SparseArray<>();
    private SparseArray<String> priceRangeSelected = new SparseArray<>();

    @BindView(R.id.fragmentFilter_tvAllCountries) TextView tvAllCountries;
    @BindView(R.id.fragmentFilter_tvAllCategories) TextView tvAllCategory;
    @BindView(R.id.fragmentFilter_tvSubCategories) TextView tvAllSubCategory;
    @BindView(R.id.fragmentFilter_tvSelectPriceRange) TextView tvSelectPriceRange;



    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound views
     * are only valid between those two calls.
     */
    private Unbinder unbinder;

    public FilterFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle(view, getString(R.string.filter).toUpperCase());
        setupBackButton(view);
        setVisibilityTab(View.GONE);

        // The fields now refer to the same arrays as the application, so clear() here or in
        // resetData empties the application's copy at once. A picker result instead assigns a new
        // array, which reaches the application only when Apply is pressed.
        countrySelected = ((BaseApplication)getActivity().getApplication()).countrySelected;
        categorySelected = ((BaseApplication)getActivity().getApplication()).categorySelected;
        subCategorySelected = ((BaseApplication)getActivity().getApplication()).subCategorySelected;
        priceRangeSelected = ((BaseApplication)getActivity().getApplication()).priceRangeSelected;

        // Labels are replaced only for non-empty selections; an empty one keeps the text from the
        // layout.
        if(countrySelected.size() > 0) {
            tvAllCountries.setText(MummyUtils.getNameSelection(countrySelected));
        }
        if(categorySelected.size() > 0) {
            tvAllCategory.setText(MummyUtils.getNameSelection(categorySelected));
        }
        if(subCategorySelected.size() > 0) {
            tvAllSubCategory.setText(MummyUtils.getNameSelection(subCategorySelected));
        }
        if(priceRangeSelected.size() > 0) {
            tvSelectPriceRange.setText(MummyUtils.getNameSelection(priceRangeSelected));
        }

        return view;
    }

    @OnClick({
            R.id.fragmentFilter_llSelectPriceRange,
            R.id.fragmentFilter_llAllCategories,
            R.id.fragmentFilter_llAllCountries,
            R.id.fragmentFilter_llSubCategories,
            R.id.fragmentFilter_tvReset,
            R.id.fragmentFilter_frmApply
    })
    public void onClicked(View view) {
        // Stays null for Reset and Apply, so only the four picker rows push a new fragment at the
        // end.
        SelectionsFragment selectionsFragment = null;
        switch (view.getId()) {
            case R.id.fragmentFilter_llAllCountries:
                // The current selection is passed as the SparseArray's toString() form so the
                // picker can show what is already chosen.
                selectionsFragment = SelectionsFragment
                        .newInstance(SelectionsEnum.COUNTRIES, countrySelected.toString());
                selectionsFragment.setTargetFragment(this, CODE_REQUEST_COUNTRY);
                break;

            case R.id.fragmentFilter_llAllCategories:
                selectionsFragment = SelectionsFragment
                        .newInstance(SelectionsEnum.CATEGORY, categorySelected.toString());
                selectionsFragment.setTargetFragment(this, CODE_REQUEST_CATEGORY);
                break;

            case R.id.fragmentFilter_llSubCategories:
                // The sub-category picker also receives the ids of the chosen categories, tying
                // its options to the category selection.
                selectionsFragment = SelectionsFragment.newInstance(
                        SelectionsEnum.SUB_CATEGORY,
                        subCategorySelected.toString(),
                        MummyUtils.getListId(categorySelected).toString());
                selectionsFragment.setTargetFragment(this, CODE_REQUEST_SUBCATEGORY);
                break;

            case R.id.fragmentFilter_llSelectPriceRange:
                selectionsFragment = SelectionsFragment.newInstance(
                        SelectionsEnum.PRICE_RANGE,
                        priceRangeSelected.toString());
                selectionsFragment.setTargetFragment(this, CODE_REQUEST_PRICE_RANGE);
                break;

            case R.id.fragmentFilter_tvReset: {
                resetData();
            }
            break;

            // Writing the fields back is needed because picker results may have replaced them with
            // arrays the application does not yet hold.
            case R.id.fragmentFilter_frmApply: {
                ((BaseApplication)getActivity().getApplication()).countrySelected = countrySelected;
                ((BaseApplication)getActivity().getApplication()).categorySelected = categorySelected;
                ((BaseApplication)getActivity().getApplication()).subCategorySelected = subCategorySelected;
                ((BaseApplication)getActivity().getApplication()).priceRangeSelected = priceRangeSelected;

                // Each parameter is the id list of one selection, so an empty selection yields an
                // empty list rather than being left out.
                ApiParams params = new ApiParams();
                params.add("country_id", MummyUtils.getListId(countrySelected));
                params.add("category_id", MummyUtils.getListId(categorySelected));
                params.add("sub_category_id", MummyUtils.getListId(subCategorySelected));
                params.add("price_range_id", MummyUtils.getListId(priceRangeSelected));

                Intent dataToSend = new Intent();
                dataToSend.putExtra("data", new Gson().toJson(params.getParams()));
                // The filter result goes to whichever fragment opened this one, reusing its
                // request code, with a fixed result code of 0.
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(),
                            0, dataToSend);
                }
                // Leaves the screen after delivering the result; onDestroy then shows the tabs
                // again.
                getActivity().onBackPressed();
            }
        }
        if (selectionsFragment != null)
            addFragment(selectionsFragment, true);
    }

    /**
     * Empties all four selections in place and restores the default labels, but does not write to
     * the application or notify the target.
     */
    private void resetData() {
        countrySelected.clear();
        categorySelected.clear();
        subCategorySelected.clear();
        priceRangeSelected.clear();

        tvAllCountries.setText(getString(R.string.all_countries));
        tvAllCategory.setText(getString(R.string.all_categories));
        tvAllSubCategory.setText(getString(R.string.all_sub_categories));
        tvSelectPriceRange.setText(getString(R.string.select_price_range));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Falls back to an empty string when the returned extras lack the "data" key; the code
        // reads getExtras() without a check, so data must carry extras.
        String strData = "";
        if (data.getExtras().containsKey("data"))
            strData = data.getStringExtra("data");

        // Each picker's result fully replaces its selection with a freshly parsed array rather
        // than merging into it.
        if(requestCode == CODE_REQUEST_COUNTRY) {
            // update countrySelected
            countrySelected = MummyUtils.convertStringToSparseArray(strData);
            // update selection tvAllCountries text
            tvAllCountries.setText(MummyUtils.getNameSelection(countrySelected));
        } else if(requestCode == CODE_REQUEST_CATEGORY) {
            // clear categorySelected
            categorySelected.clear();
            // update categorySelected
            categorySelected = MummyUtils.convertStringToSparseArray(strData);
            // update selection tvAllCategory text
            tvAllCategory.setText(MummyUtils.getNameSelection(categorySelected));

            // clear subCategorySelected
            subCategorySelected.clear();
            // update tvAllSubCategory
            tvAllSubCategory.setText(getString(R.string.all_sub_categories));
        } else if(requestCode == CODE_REQUEST_SUBCATEGORY) {
            // clear subCategorySelected
            subCategorySelected.clear();
            // update subCategorySelected
            subCategorySelected = MummyUtils.convertStringToSparseArray(strData);
            // update selection tvAllSubCategory text
            tvAllSubCategory.setText(MummyUtils.getNameSelection(subCategorySelected));
        } else if(requestCode == CODE_REQUEST_PRICE_RANGE) {
            // clear priceRangeSelected
            priceRangeSelected.clear();
            // update priceRangeSelected
            priceRangeSelected = MummyUtils.convertStringToSparseArray(strData);
            // update selection tvSelectPriceRange text
            tvSelectPriceRange.setText(MummyUtils.getNameSelection(priceRangeSelected));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the setVisibilityTab(View.GONE) from onCreateView.
        setVisibilityTab(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings; the views must not be used after this point.
        unbinder.unbind();
    }
}
