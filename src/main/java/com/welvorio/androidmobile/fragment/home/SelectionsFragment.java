/*
 * Lets the user pick one or more entries of a single kind (countries, cities, categories, sub
 * categories or price ranges) and hands the picks back to the fragment that opened it. newInstance
 * stores the kind, the previous selection and, optionally, parent ids as arguments. onCreateView
 * parses these, and handleType asks the API for the matching list. onDataResponse fills data and
 * puts an extra "all" entry with id 0 at position 0. onItemClicked edits the dataSelected
 * SparseArray, which is keyed by id and shared with the adapter. When Done is tapped,
 * onViewClicked sends that array as a string to the target fragment and goes back.
 */
package com.welvorio.androidmobile.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.adapter.SelectionMultiAdapter;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.interfaces.ItemSelectionListener;
import com.welvorio.androidmobile.model.CategoryModel;
import com.welvorio.androidmobile.model.CountryModel;
import com.welvorio.androidmobile.model.GetCategoriesModel;
import com.welvorio.androidmobile.model.GetCities;
import com.welvorio.androidmobile.model.GetCountriesModel;
import com.welvorio.androidmobile.model.PriceRangeModel;
import com.welvorio.androidmobile.model.SelectionModel;
import com.welvorio.androidmobile.model.SubCategoriesModel;
import com.welvorio.androidmobile.others.enums.SelectionsEnum;
import com.welvorio.androidmobile.utils.MummyUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectionsFragment extends BaseFragment implements ItemSelectionListener {

    private static final String TYPE = "type";
    private static final String DATA_SELECTED = "data_selected";
    private static final String SELECTED_PARENT_ID = "selected_parent_id";
    @BindView(R.id.fragmentSelections_rvSelection)
    RecyclerView rvSelection;
    private Unbinder unbinder;
    private SelectionMultiAdapter adapter;
    private List<SelectionModel> data = new ArrayList<>();
    private SelectionsEnum type;
    /**
     * This maps item id to name. Key 0 stands for the "all" entry, and onItemClicked keeps it
     * exclusive of every real id.
     */
    private SparseArray<String> dataSelected = new SparseArray<>();
    private String selectedParentIDs;

    public static SelectionsFragment newInstance(SelectionsEnum type, String dataSelected) {
        Bundle args = new Bundle();
        args.putSerializable(TYPE, type);
        args.putString(DATA_SELECTED, dataSelected);
        SelectionsFragment fragment = new SelectionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * selectedParentIDs must be non-null because replace is called on it directly. The cleaned id
     * list is later split on commas in handleType.
     */
    public static SelectionsFragment newInstance(SelectionsEnum type, String dataSelected, String selectedParentIDs) {
        // Turn a list string like "[1, 2]" into "1,2"
        String parentIds = selectedParentIDs.replace(" ", "").replace("[", "").replace("]", "");
        Bundle args = new Bundle();
        args.putSerializable(TYPE, type);
        args.putString(DATA_SELECTED, dataSelected);
        args.putString(SELECTED_PARENT_ID, parentIds);
        SelectionsFragment fragment = new SelectionsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selections, container, false);
        unbinder = ButterKnife.bind(this, view);

        setupBackButton(view);
        if (getArguments() != null) {
            type = (SelectionsEnum) getArguments().getSerializable(TYPE);
            setTitle(view, type != null ? type.getTitle().toUpperCase() : "");
            // dataSelected must be reassigned before the adapter is built at the next step. The
            // adapter keeps this instance, so building it earlier would leave the adapter reading
            // the old empty array.
            dataSelected = MummyUtils.convertStringToSparseArray(getArguments().getString(DATA_SELECTED));
            // When no parent ids were passed, the empty string makes handleType send an empty id
            // array.
            selectedParentIDs = getArguments().containsKey(SELECTED_PARENT_ID) ? getArguments().getString(SELECTED_PARENT_ID) : "";
        }

        adapter = new SelectionMultiAdapter(data, dataSelected);
        adapter.setOnItemListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvSelection.setLayoutManager(layoutManager);
        rvSelection.setAdapter(adapter);
        handleType();

        return view;
    }

    private void handleType() {
        // The list is emptied before each request and shown empty until onDataResponse refills it.
        data.clear();
        String[] ids;
        switch (type) {
            case COUNTRIES:
                showLoading();
                mApiClient.getCountries(getCustomer() != null ? getCustomer().getToken() : "");
                break;
            case CITIES:
                // "3,7" becomes ["3","7"]. Both "" and "0" (the id of the "all" entry) send an
                // empty array instead.
                ids = !selectedParentIDs.equals("") && !selectedParentIDs.equals("0") ? selectedParentIDs.split(",") : new String[]{};
                showLoading();
                mApiClient.postCities(getCustomer() != null ? getCustomer().getToken() : "", ids);
                break;
            case CATEGORY:
                showLoading();
                mApiClient.getCategory(getCustomer() != null ? getCustomer().getToken() : "");
                break;
            case SUB_CATEGORY:
                ids = !selectedParentIDs.equals("") && !selectedParentIDs.equals("0") ? selectedParentIDs.split(",") : new String[]{};
                showLoading();
                mApiClient.getSubCategory(getCustomer() != null ? getCustomer().getToken() : "", ids);
                break;
            case PRICE_RANGE:
                showLoading();
                mApiClient.getPriceRange(getCustomer() != null ? getCustomer().getToken() : "");
                break;
            default:
                break;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(int key, int position) {
        SelectionModel item = data.get(position);
        // Position 0 is the "all" entry, which replaces any other selection
        if (position == 0 && dataSelected.indexOfKey(key) < 0) {
            dataSelected.clear();
            dataSelected.put(item.getId(), item.getName());

            adapter.notifyDataSetChanged();
        } else {
            // Other taps toggle the key. For example, with {0} selected, tapping position 2 whose
            // id is 5 gives {0, 5}, and the removal of key 0 below leaves {5}.
            if (dataSelected.indexOfKey(key) >= 0) {
                dataSelected.remove(key);
            } else {
                dataSelected.put(item.getId(), item.getName());
            }

            // After any toggle that leaves something selected, the "all" key is dropped and all
            // rows are redrawn, so its checkmark clears. Tapping "all" while it is selected
            // empties the set and skips this branch.
            if (dataSelected.size() > 0) {
                dataSelected.remove(0);
                adapter.notifyDataSetChanged();
            }
            adapter.notifyItemChanged(position);
        }
    }

    @OnClick(R.id.btnDone)
    public void onViewClicked() {
        // An empty selection falls back to the first loaded entry, which after onDataResponse is
        // the "all" entry with id 0.
        if (dataSelected.size() <= 0 && data.size() > 0) {
            dataSelected.put(data.get(0).getId(), data.get(0).getName());
        }
        Intent intent = new Intent();
        // The result is the SparseArray's toString form, such as {5=Name}, under the key "data".
        intent.putExtra("data", dataSelected.toString());
        if (getTargetFragment() != null) {
            // The target fragment's onActivityResult is called directly with result code 0, before
            // this fragment is popped.
            getTargetFragment().onActivityResult(getTargetRequestCode(), 0, intent);
        }
        getActivity().onBackPressed();
    }

    @Override
    public void onDataResponse(int nCode, BaseModel nData) {
        // nameAll stays empty for an unknown response type, yet an "all" row is still inserted
        // with that empty name.
        String nameAll = "";

        if (nData instanceof GetCategoriesModel) {
            GetCategoriesModel item = (GetCategoriesModel) nData;
            for (CategoryModel iCategory : item.categories) {
                data.add(new SelectionModel(iCategory.id, iCategory.getName()));
            }
            nameAll = getString(R.string.all_categories);
        } else if (nData instanceof SubCategoriesModel) {
            SubCategoriesModel item = (SubCategoriesModel) nData;
            for (SubCategoriesModel.SubCategory iCategory : item.subCategories) {
                data.add(new SelectionModel(iCategory.id, iCategory.getName()));
            }
            nameAll = getString(R.string.all_sub_categories);
        } else if (nData instanceof PriceRangeModel) {
            PriceRangeModel item = (PriceRangeModel) nData;
            for (PriceRangeModel.PriceRange priceRange : item.priceRanges) {
                data.add(new SelectionModel(priceRange.id, priceRange.getPriceName()));
            }
            nameAll = getString(R.string.all_budgets);
        } else if (nData instanceof GetCountriesModel) {
            GetCountriesModel item = (GetCountriesModel) nData;
            for (CountryModel country : item.countries) {
                data.add(new SelectionModel(country.getId(), country.getName()));
            }
            nameAll = getString(R.string.all_countries);
        } else if (nData instanceof GetCities) {
            GetCities item = (GetCities) nData;
            for (GetCities.CityModel city : item.cities) {
                data.add(new SelectionModel(city.getId(), city.getName()));
            }
            nameAll = getString(R.string.all_cities);
        }

        // The "all" row is inserted after the loop, so it always sits at position 0 and every
        // server item moves down by one.
        data.add(0, new SelectionModel(0, nameAll));
        if (dataSelected.size() == 0) {
            // With no earlier selection, "all" starts out selected under key 0.
            dataSelected.put(0, nameAll);
        }

        adapter.notifyDataSetChanged();
        dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife bindings are released with the view, so rvSelection must not be used after
        // this.
        unbinder.unbind();
    }
}
