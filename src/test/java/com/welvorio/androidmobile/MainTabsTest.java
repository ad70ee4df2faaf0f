/*
 * Drives the main activity after a login through its five bottom tabs and through a search screen
 * opened from the action bar. Each step checks which fragment is shown, that its view exists, and
 * whether the tab row is selected or visible. Both tests log in the same user and read every view
 * from the window's decor view, so each lookup sees the whole screen.
 */
package com.welvorio.androidmobile;

import android.view.View;

import com.welvorio.androidmobile.activity.MainActivity;
import com.welvorio.androidmobile.fragment.home.HomeFragment;
import com.welvorio.androidmobile.fragment.home.SearchFragment;
import com.welvorio.androidmobile.fragment.link.LinkFragment;
import com.welvorio.androidmobile.fragment.message.MessageFragment;
import com.welvorio.androidmobile.fragment.profile.ProfileFragment;
import com.welvorio.androidmobile.fragment.vendor.VendorFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainTabsTest extends AppTestSupport {

    @Test
    public void afterALoginEachTabOpens() throws Exception {
        MainActivity main = loginAs("ben@example.com", "secret123");
        View root = main.getWindow().getDecorView();
        // Parallel arrays: clicking tabs[i] must show a fragment of class screens[i]. The two
        // arrays must keep the same length and order. Home is clicked last, after the other four
        // tabs have moved away from it.
        int[] tabs = {R.id.activityMain_tvVendors, R.id.activityMain_tvLinks, R.id.activityMain_tvMessages,
                R.id.activityMain_tvProfile, R.id.activityMain_tvHome};
        Class<?>[] screens = {VendorFragment.class, LinkFragment.class, MessageFragment.class,
                ProfileFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(root, tabs[i]);
            assertEquals(screens[i], shown(main).getClass());
            assertNotNull(shown(main).getView());
            // The clicked tab view itself has to be marked selected, not only the fragment
            // swapped.
            assertTrue(root.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void aScreenOpenedFromATabHidesTheBarAndBackReturns() throws Exception {
        MainActivity main = loginAs("ben@example.com", "secret123");
        View root = main.getWindow().getDecorView();
        // The search icon opens a screen on top of the tab screens. While it shows, the tab row is
        // GONE rather than INVISIBLE, so it takes no space.
        click(root, R.id.actionbar_imgSearch);
        assertTrue(shown(main) instanceof SearchFragment);
        assertEquals(View.GONE, root.findViewById(R.id.activityMain_llTabs).getVisibility());
        // Back from search has to land on Home and bring the tab row back to VISIBLE.
        main.onBackPressed();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(View.VISIBLE, root.findViewById(R.id.activityMain_llTabs).getVisibility());
    }
}
