package com.welvorio.androidmobile.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.MalformedJsonException;
import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.activity.AccountActivity;
import com.welvorio.androidmobile.activity.MainActivity;
import com.welvorio.androidmobile.model.CustomerModel;
import com.welvorio.androidmobile.model.ErrorModel;
import com.welvorio.androidmobile.network.builder.ApiClient;
import com.welvorio.androidmobile.network.builder.ApiRequestListener;
import com.welvorio.androidmobile.network.builder.ApiResponseListener;
import com.welvorio.androidmobile.utils.MummyUtils;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parent of every screen. It runs the requests its ApiClient prepares and hands each result back
 * to onDataResponse or onDataError with the request's own code.
 */
public class BaseFragment extends Fragment implements ApiRequestListener, ApiResponseListener {

    protected ApiClient mApiClient = new ApiClient(this);

    /**
     * False until the first view of this fragment is destroyed, so a re-created view (tab
     * re-attach) sees true.
     */
    protected boolean isCreated;

    /**
     * The JSON of the successful reply being handed to onDataResponse, for a screen that reads
     * more of it than its model holds.
     */
    protected JsonObject responseBody;

    private ProgressDialog mLoading;

    /**
     * Keys (see requestKey) of this screen's calls still on their way.
     */
    private final Set<String> pendingRequests = new HashSet<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Results that arrive after this are dropped, so nothing would close the dialog later.
        dismissLoading();
        isCreated = true;
    }

    /**
     * Shows f in the host activity's fragment container over the current screen, which is hidden
     * but keeps its view until f is popped.
     */
    public void addFragment(Fragment f, boolean addToBackStack) {
        int container = getActivity() instanceof AccountActivity
                ? R.id.activityAccount_fmContainer : R.id.activityMain_fmContainer;
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment current = manager.findFragmentById(container);
        if (current != null) {
            transaction.hide(current);
        }
        transaction.add(container, f);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Pops every screen the host activity's back stack holds.
     */
    public void clearAllBackStack() {
        getActivity().getSupportFragmentManager()
                .popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Shows this fragment's modal progress dialog; while it is showing, further calls do nothing.
     */
    public void showLoading() {
        if (mLoading == null) {
            mLoading = new ProgressDialog(getActivity());
            mLoading.setMessage(getString(R.string.core_loading));
            mLoading.setCancelable(false);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        mLoading = null;
    }

    /**
     * The logged-in customer, or null before any login.
     */
    public CustomerModel getCustomer() {
        return ((BaseApplication) getActivity().getApplication()).getCustomer();
    }

    public void setTitle(View root, String title) {
        TextView tvTitle = root.findViewById(R.id.actionbar_tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Shows the action bar's back arrow and makes it act like the device back key.
     */
    public void setupBackButton(View root) {
        View back = root.findViewById(R.id.actionbar_imgBack);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * Tab root screens have no back arrow.
     */
    public void setupHomeButton(View root) {
        View back = root.findViewById(R.id.actionbar_imgBack);
        if (back != null) {
            back.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides MainActivity's bottom tab bar; does nothing in another activity.
     */
    public void setVisibilityTab(int visibility) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setVisibilityTab(visibility);
        }
    }

    @Override
    public void onDataResponse(int requestCode, BaseModel response) {
    }

    @Override
    public void onDataError(int requestCode, ErrorModel error) {
        dismissLoading();
        MummyUtils.showAlert(getActivity(), getString(R.string.error), error.getMessage(), null);
    }

    /**
     * Runs the call in the background. Retrofit delivers the result on the main thread, where it
     * is converted to the given Type and passed on under requestCode. Several calls may run at
     * once; none cancels another, but a call identical to one of this screen's still on its way
     * is not sent: that one's reply serves both.
     */
    @Override
    public void onRequestApi(final int requestCode, final Type type, Call<JsonObject> request) {
        final String key = requestKey(request.request());
        if (!pendingRequests.add(key)) {
            return;
        }
        request.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pendingRequests.remove(key);
                if (!isAdded() || getView() == null) {
                    // A screen whose view has gone (its tab was left) would otherwise keep its
                    // spinner up over the screen the user is on.
                    dismissLoading();
                    return;
                }
                BaseModel model = null;
                ErrorModel error = null;
                if (!response.isSuccessful()) {
                    error = new ErrorModel(readErrorMessage(response));
                } else if (response.body() == null) {
                    error = new ErrorModel(getString(R.string.error_parse_json));
                } else {
                    try {
                        model = (BaseModel) new Gson().fromJson(response.body(), type);
                    } catch (JsonParseException | ClassCastException e) {
                        error = new ErrorModel(getString(R.string.error_parse_type));
                    }
                    if (model == null && error == null) {
                        error = new ErrorModel(getString(R.string.error_parse_type));
                    }
                }
                dismissLoading();
                if (error != null) {
                    onDataError(requestCode, error);
                } else {
                    responseBody = response.body();
                    onDataResponse(requestCode, model);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pendingRequests.remove(key);
                if (!isAdded() || getView() == null) {
                    // A screen whose view has gone (its tab was left) would otherwise keep its
                    // spinner up over the screen the user is on.
                    dismissLoading();
                    return;
                }
                String message;
                if (t instanceof JsonParseException || t instanceof MalformedJsonException
                        || t instanceof EOFException) {
                    // The reply was not a JSON object.
                    message = getString(R.string.error_parse_json);
                } else if (t.getMessage() != null) {
                    message = t.getMessage();
                } else {
                    message = getString(R.string.error_server);
                }
                dismissLoading();
                onDataError(requestCode, new ErrorModel(message));
            }
        });
    }

    /**
     * The method, address and body of a request, the same for identical requests.
     */
    private static String requestKey(Request request) {
        Buffer body = new Buffer();
        try {
            if (request.body() != null) {
                request.body().writeTo(body);
            }
        } catch (IOException e) {
            return request.toString() + System.identityHashCode(request);
        }
        return request.method() + " " + request.url() + " " + body.readUtf8();
    }

    /**
     * The "message" of a JSON error body, or the HTTP status text when the body has none.
     */
    private String readErrorMessage(Response<JsonObject> response) {
        ResponseBody body = response.errorBody();
        if (body != null) {
            try {
                JsonElement json = new JsonParser().parse(body.string());
                if (json.isJsonObject() && json.getAsJsonObject().has("message")
                        && json.getAsJsonObject().get("message").isJsonPrimitive()) {
                    return json.getAsJsonObject().get("message").getAsString();
                }
            } catch (IOException | JsonParseException e) {
                // Not JSON: fall back to the status text.
            }
        }
        return response.message() != null && !response.message().isEmpty()
                ? response.message() : getString(R.string.error_server);
    }
}
