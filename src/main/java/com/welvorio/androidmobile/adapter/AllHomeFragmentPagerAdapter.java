package com.welvorio.androidmobile.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of the home screen, one fragment per category. getItem returns the very fragment held in
 * the list, so the caller can change the page it shows.
 */
public class AllHomeFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fm;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public AllHomeFragmentPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * When the home screen's view is re-created, its pages are still added to the activity's
     * fragment manager with their views in the old pager. Such a page is removed first so it is
     * added again into this pager (adding it twice would throw).
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (fragment.isAdded() && fragment.getView() != null && fragment.getView().getParent() != container) {
            fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        return super.instantiateItem(container, position);
    }
}
