/*
 * These tests check the home tab's hotel list and banner against the backend Store. The hotel list
 * is reached through the fragment the tab is showing, and its data through the HomeListAdapter. A
 * recursive search finds the ViewPager inside the Banner. Paging is triggered by scrolling, and
 * pull-to-refresh is started by calling the layout's private listener directly.
 */
package com.renrador.sharedhousing;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renrador.sharedhousing.adapter.HomeListAdapter;
import com.renrador.sharedhousing.entity.HotelInfo;
import com.renrador.sharedhousing.ui.activity.TabActivity;
import com.renrador.sharedhousing.utils.PrefsUtils;
import com.youth.banner.Banner;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class HomeTest extends AppTestBase {

    static RecyclerView list(TabActivity activity) {
        return StartTest.shown(activity).getView().findViewById(R.id.recyclerView);
    }

    static List<HotelInfo> hotels(TabActivity activity) {
        return ((HomeListAdapter) list(activity).getAdapter()).getData();
    }

    /**
     * Depth-first search that returns the first ViewPager in a view tree, or null if there is
     * none, so the Banner's pager is reached without relying on its child layout.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bannersShowAndHotelsPageWithRefresh() throws Exception {
        store().setLatestVersion(1);
        TabActivity activity = start(TabActivity.class);
        waitFor("page 1", () -> hotels(activity).size() == 5);
        Banner banner = activity.getWindow().getDecorView().findViewById(R.id.banner);
        waitFor("the banners", () -> pager(banner).getAdapter().getCount() == 3);

        RecyclerView list = list(activity);
        // Scrolling to the last row loads the next page: 5 hotels grow to 8, so page 2 holds 3.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("page 2 appended", () -> hotels(activity).size() == 8);
        // A second scroll to the end after the last page must load nothing, so the size stays at
        // 8.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the end of the list", () -> true);
        assertEquals(8, hotels(activity).size());

        SwipeRefreshLayout refresh = StartTest.shown(activity).getView().findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout keeps its refresh listener in a private field, read here by
        // reflection so a refresh can start without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        List<HotelInfo> before = hotels(activity);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor("page 1 again", () -> hotels(activity) != before);
        // After the refresh the list is a new object, yet it starts with the same hotel, which
        // shows page 1 was reloaded rather than shifted.
        assertEquals(before.get(0).getHotelId(), hotels(activity).get(0).getHotelId());
    }

    @Test
    public void savedLocationPutsTheNearestHotelFirst() {
        store().setLatestVersion(1);
        // The saved coordinates are stored as strings in the app prefs and are read when the list
        // loads, which moves the closest hotel to the top.
        PrefsUtils.getInstance(app()).putString("lat", "31.2286");
        PrefsUtils.getInstance(app()).putString("lng", "121.4480");
        TabActivity activity = start(TabActivity.class);
        waitFor("page 1", () -> hotels(activity).size() == 5);
        assertEquals("静安寓所公寓", hotels(activity).get(0).getName());
    }
}
