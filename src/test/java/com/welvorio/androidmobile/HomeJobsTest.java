package com.welvorio.androidmobile;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.welvorio.androidmobile.activity.MainActivity;
import com.welvorio.androidmobile.adapter.AllHomeFragmentPagerAdapter;
import com.welvorio.androidmobile.adapter.HomeAdapter;
import com.welvorio.androidmobile.base.BaseModel;
import com.welvorio.androidmobile.fragment.home.HomeTabsFragment;
import com.welvorio.androidmobile.fragment.vendor.PortfolioFragment;
import com.welvorio.androidmobile.fragment.webview.WebViewFragment;
import com.welvorio.androidmobile.model.VendorModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends AppTestSupport {

    private MainActivity main;
    private View root;

    private void open(String email) throws Exception {
        main = loginAs(email, "secret123");
        root = main.getWindow().getDecorView();
        waitFor(() -> cards(0).size() > 0);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click on a ButterKnife-bound view; its click guard is released on the next loop. */
    private void tap(View in, int id) {
        in.findViewById(id).performClick();
        idle();
    }

    private void tapText(String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    private HomeTabsFragment page(int i) {
        ViewPager pager = root.findViewById(R.id.viewPager);
        return (HomeTabsFragment) ((AllHomeFragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private RecyclerView grid(int i) {
        return page(i).getView().findViewById(R.id.fragmentHome_rvHome);
    }

    private List<BaseModel> cards(int i) {
        if (root.findViewById(R.id.viewPager) == null || page(i).getView() == null) {
            return new ArrayList<>();
        }
        List<BaseModel> data = ((HomeAdapter) grid(i).getAdapter()).data;
        return data == null ? new ArrayList<BaseModel>() : data;
    }

    /** The vendor names of a page's cards, "ad" for an advertisement. */
    private List<String> names(int i) {
        List<String> out = new ArrayList<>();
        for (BaseModel m : cards(i)) {
            out.add(m instanceof VendorModel ? ((VendorModel) m).getName() : "ad");
        }
        return out;
    }

    private void pullToRefresh(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 10; y <= 610; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
        idle();
    }

    @Test
    public void feedPagesRefreshesAndFiltersByCategoryTab() throws Exception {
        open("ben@example.com");
        assertEquals(Arrays.asList("ad", "Jakarta Fun Hall", "Crafty Kids", "Happy Snaps Bali", "Cake Couture KL"), names(0));
        grid(0).scrollBy(0, 5000);
        waitFor(() -> cards(0).size() == 10);
        pullToRefresh(page(0).getView().findViewById(R.id.fragmentHome_srlRefresh));
        waitFor(() -> cards(0).size() == 5);

        tapText("PHOTOGRAPHY");
        waitFor(() -> names(2).equals(Arrays.asList("Happy Snaps Bali", "Little Moments Studio")));

        grid(2).getChildAt(0).performClick();
        Fragment shown = shown(main);
        assertTrue(shown instanceof PortfolioFragment);
        assertEquals(13, shown.getArguments().getInt("id"));
    }
}
