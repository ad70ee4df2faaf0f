/*
 * Shows a search screen with one name field. Pressing search wraps the typed text as a JSON body
 * under "name" and opens SearchResultFragment with it, or shows an alert when the field is empty.
 */
package com.welvorio.androidmobile.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseFragment;
import com.welvorio.androidmobile.network.builder.ApiParams;
import com.welvorio.androidmobile.utils.KeyboardUtils;
import com.welvorio.androidmobile.utils.MummyUtils;

public class SearchByNameFragment extends BaseFragment {
    @BindView(R.id.fragmentSearchName_edtName)
    EditText edtName;
    Unbinder unbinder;

    public SearchByNameFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_by_name, container, false);
        // The Unbinder is kept so onDestroyView can release the view bindings.
        unbinder = ButterKnife.bind(this, view);
        KeyboardUtils.setupUI(view, getActivity());
        setTitle(view, getString(R.string.search));
        setupBackButton(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.fragmentSearchName_btnSearch)
    public void onViewClicked() {
        // TextUtils.isEmpty rejects only null or zero-length text, so a name made of spaces is
        // still sent.
        if (!TextUtils.isEmpty(edtName.getText())) {
            ApiParams params = new ApiParams();
            // Only the name key is sent, so the result screen searches by name alone.
            params.add("name", edtName.getText().toString());
            addFragment(SearchResultFragment.newInstance(new Gson().toJson(params.getParams()), true), true);
        }else {
            MummyUtils.showAlert(getContext(), getString(R.string.error), "The field is required!", null);
        }
    }
}
