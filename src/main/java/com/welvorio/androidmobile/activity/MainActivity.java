package com.welvorio.androidmobile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvorio.androidmobile.R;
import com.welvorio.androidmobile.base.BaseActivity;
import com.welvorio.androidmobile.base.BaseApplication;
import com.welvorio.androidmobile.fragment.home.HomeFragment;
import com.welvorio.androidmobile.fragment.link.LinkFragment;
import com.welvorio.androidmobile.fragment.message.MessageFragment;
import com.welvorio.androidmobile.fragment.profile.ProfileFragment;
import com.welvorio.androidmobile.fragment.vendor.VendorFragment;
import com.welvorio.androidmobile.model.CustomerModel;
import com.welvorio.androidmobile.model.PushNotificationBadgeModel;
import com.welvorio.androidmobile.others.constant.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen with the bottom bar of five tabs: 0 Home, 1 Vendors, 2 Links, 3 Messages, 4 Profile.
 * Each tab keeps one root fragment; screens opened from a tab go on the back stack, and Back with
 * an empty back stack closes the activity.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.activityMain_llTabs)
    LinearLayout llTabs;

    @BindView(R.id.activityMain_tvHome)
    TextView tvHome;

    @BindView(R.id.activityMain_tvVendors)
    TextView tvVendors;

    @BindView(R.id.activityMain_tvLinks)
    TextView tvLinks;

    @BindView(R.id.activityMain_tvMessages)
    TextView tvMessages;

    @BindView(R.id.activityMain_tvProfile)
    TextView tvProfile;

    @BindView(R.id.activityMain_tvBadge)
    TextView tvBadge;

    /**
     * True when the app was opened from a push notification; ProfileFragment then shows the
     * review tab, and ReviewFragment clears it.
     */
    public boolean isPush;

    private Fragment[] tabFragments;
    private TextView[] tabViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        isPush = getIntent().getBooleanExtra(Constant.IS_FROM_PUSH, false);

        // HomeFragment passes these arguments on to its first HomeTabsFragment, which opens the
        // deep link once its list has loaded.
        Bundle args = new Bundle();
        args.putString(Constant.DEEP_LINK, getIntent().getStringExtra(Constant.DEEP_LINK));
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(args);

        tabFragments = new Fragment[]{homeFragment, new VendorFragment(), new LinkFragment(),
                new MessageFragment(), new ProfileFragment()};
        tabViews = new TextView[]{tvHome, tvVendors, tvLinks, tvMessages, tvProfile};

        setCurrentTab(0);

        // The badge starts from the signed-in customer's unread count (0 before any login).
        CustomerModel customer = ((BaseApplication) getApplication()).getCustomer();
        EventBus.getDefault().postSticky(new PushNotificationBadgeModel(customer != null ? customer.badgeNumber : 0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The unread message count, posted by MessageFragment after each load.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBadgeEvent(PushNotificationBadgeModel item) {
        tvBadge.setText(String.valueOf(item.badge));
        tvBadge.setVisibility(item.badge > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.activityMain_tvHome, R.id.activityMain_tvVendors, R.id.activityMain_tvLinks,
            R.id.activityMain_tvMessages, R.id.activityMain_tvProfile})
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.activityMain_tvHome:
                setCurrentTab(0);
                break;
            case R.id.activityMain_tvVendors:
                setCurrentTab(1);
                break;
            case R.id.activityMain_tvLinks:
                setCurrentTab(2);
                break;
            case R.id.activityMain_tvMessages:
                setCurrentTab(3);
                break;
            case R.id.activityMain_tvProfile:
                setCurrentTab(4);
                break;
        }
    }

    /**
     * Drops every screen opened over the current tab and shows the root fragment of tab index.
     */
    public void setCurrentTab(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(R.id.activityMain_fmContainer, tabFragments[index])
                .commit();
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
    }

    public void setVisibilityTab(int visibility) {
        llTabs.setVisibility(visibility);
    }
}
