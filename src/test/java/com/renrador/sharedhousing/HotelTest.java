/*
 * Tests for the hotel page, room detail, favourites, reviews, photo preview and sharing. They run
 * against the shared backend Store and the app's activities. Most tests open a hotel through
 * hotel(), which waits for its room list. They interact through tap, clickRow and pickDays, then
 * check the next started intent, toasts, view text or Store state. Tests that change Store data do
 * it inside synchronized(store()) and restore it in finally blocks, so later tests see the seed
 * data again.
 */
package com.renrador.sharedhousing;

import static com.renrador.sharedhousing.SearchTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.entity.DayTimeEntity;
import com.renrador.sharedhousing.ui.activity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

public class HotelTest extends AppTestBase {

    /**
     * The hotel id goes in the "room_id" extra along with the hotel's name from the Store, and the
     * call returns only once at least one room row has loaded.
     */
    static HotelListActivity hotel(String id) {
        HotelListActivity a = start(HotelListActivity.class, "room_id", id, "hotel_name", store().hotels.get(id).name);
        waitFor("the rooms", () -> count(a, R.id.rv_room) > 0);
        return a;
    }

    static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    static Object data(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData();
    }

    /**
     * Reports which drawable resource the favourite icon was inflated from, so the test can tell
     * the selected and normal icons apart.
     */
    static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.iv_favor)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The banner's first child is its pager, and the pager's first child is the current page view,
     * which is clicked.
     */
    static void clickBanner(View banner) {
        ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0).performClick();
    }

    @Test
    public void bannerOpensItsPageFromTheBackend() throws Exception {
        TabActivity tab = start(TabActivity.class);
        View banner = tab.getWindow().getDecorView().findViewById(R.id.banner);
        waitFor("the banners", () -> ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount() == 3);
        clickBanner(banner);
        WebLoadActivity web = open(WebLoadActivity.class, next(WebLoadActivity.class));
        assertEquals("新用户专享立减", top(web, R.id.tvTopTitle));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page URL is fetched over a real stream, so the check covers the content the backend
        // serves, not just the address.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("新用户注册即送新人立减券"));
    }

    @Test
    public void hotelPageShowsRoomsAndRecordsTheVisit() {
        String tel = newUser();
        loginAs(tel);
        HotelListActivity a = hotel("1");
        assertEquals("京华快捷酒店(王府井店)", top(a, R.id.tv_name));
        assertEquals(1, count(a, R.id.rv_time_room));
        assertEquals(4, count(a, R.id.rv_hotel_service));
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.id_flowlayout)).getChildCount());
        String uid = store().userByTel(tel).userId;
        // Each visit is stored as a string array of user id then hotel id, and is recorded
        // asynchronously, hence the wait.
        waitFor("the visit", () -> store().visits.stream().anyMatch(v -> v[0].equals(uid) && v[1].equals("1")));
        clickRow(a.findViewById(R.id.rv_room), 0);
        Intent room = next(HotelDetailActivity.class);
        assertEquals("101", room.getStringExtra("room_id"));
        assertEquals("1", room.getStringExtra("hotel_type"));
    }

    @Test
    public void roomBookedOutOnTheChosenDatesSaysSo() throws Exception {
        // The order is placed straight into the Store and needs no screen flow.
        Store.Order o = new Store.Order(); // the only 舒适两居室, taken for the night 100 days on
        o.orderId = "full202"; o.userId = store().userByTel(newUser()).userId; o.roomTypeId = "202";
        o.state = "paid"; o.roomNum = 1; o.startTime = day(100); o.endTime = day(101);
        // The Store is shared with the backend thread, so it is only changed under its lock.
        synchronized (store()) { store().orders.put(o.orderId, o); }
        try {
            HotelListActivity a = hotel("2");
            RecyclerView rooms = a.findViewById(R.id.rv_room);
            Object before = data(rooms);
            tap(a, R.id.ll_select);
            pickDays(a, 100, 101);
            // Choosing new dates reloads the rooms; a change of list reference shows that the
            // reload happened.
            waitFor("the rooms of those dates", () -> data(rooms) != before);
            // Row 1 is the booked-out two-room flat and only toasts; row 0 still opens the detail,
            // carrying the chosen start day.
            clickRow(rooms, 1);
            assertEquals("该房型已订满", ShadowToast.getTextOfLatestToast());
            clickRow(rooms, 0);
            assertEquals(day(100), ((DayTimeEntity) next(HotelDetailActivity.class).getSerializableExtra("time")).getlStart());
        } finally {
            synchronized (store()) { store().orders.remove(o.orderId); }
        }
    }

    @Test
    public void roomDetailPricesTheNightsAndOffersHourlyPeriods() throws Exception {
        HotelListActivity a = hotel("1");
        clickRow(a.findViewById(R.id.rv_room), 0);
        HotelDetailActivity d = open(HotelDetailActivity.class, next(HotelDetailActivity.class));
        // Room 101 costs 188.00 a night; picking days 1 to 4 makes 3 nights, so 3 × 188.00 =
        // 564.00.
        waitFor("the room", () -> "188.00".equals(top(d, R.id.tv_price)));
        assertEquals(7, count(d, R.id.rv_service));
        assertEquals(4, count(d, R.id.rv_rules));
        assertTrue(top(d, R.id.tv_rules).startsWith("可取消"));
        tap(d, R.id.ll_select);
        pickDays(d, 1, 4);
        assertEquals("共3晚", top(d, R.id.tv_total));
        assertEquals("564.00", top(d, R.id.tv_price));

        // The hourly room list on the hotel page opens a detail whose default period is
        // 10:00-14:00; row 1 of the period popup switches it to 14:00-18:00.
        clickRow(a.findViewById(R.id.rv_time_room), 0);
        HotelDetailActivity h = open(HotelDetailActivity.class, next(HotelDetailActivity.class));
        waitFor("the periods", () -> "10:00-14:00".equals(top(h, R.id.tv_between)));
        tap(h, R.id.ll_zd);
        clickRow(popupList(R.id.rv_time), 1);
        assertEquals("14:00-18:00", top(h, R.id.tv_between));
    }

    @Test
    public void favouriteTogglesFromBothPagesAndNeedsLogin() {
        // Without a login, a favourite tap opens the login screen instead of saving anything.
        tap(hotel("3"), R.id.iv_favor);
        next(LoginActivity.class);

        String tel = newUser();
        loginAs(tel);
        HotelListActivity a = hotel("3");
        tap(a, R.id.iv_favor);
        waitFor("added", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.hotel_favor_select, icon(a));
        assertTrue(store().userByTel(tel).favorites.contains("3"));

        // The detail page loads the favourite state from the backend, so it starts selected, and
        // the tap there removes it.
        HotelDetailActivity d = start(HotelDetailActivity.class, "hotel_type", "1", "room_id", "301", "hotel_id", "3");
        waitFor("the state", () -> icon(d) == R.drawable.hotel_favor_select);
        tap(d, R.id.iv_favor);
        waitFor("removed", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.hotel_favor_normal, icon(d));
        assertFalse(store().userByTel(tel).favorites.contains("3"));
    }

    @Test
    public void favouritesListPagesAndOpensTheHotel() {
        String tel = newUser();
        // Six favourites with a page size of five need a second page.
        synchronized (store()) { store().userByTel(tel).favorites.addAll(Arrays.asList("1", "2", "3", "4", "5", "6")); }
        loginAs(tel);
        TabActivity tab = start(TabActivity.class);
        tap(tab, R.id.rb_tab_me);
        StartTest.shown(tab).getView().findViewById(R.id.ll_favor).performClick();
        FavoriteListActivity f = open(FavoriteListActivity.class, next(FavoriteListActivity.class));
        RecyclerView list = f.findViewById(R.id.rv_favorite);
        waitFor("page 1", () -> hotels(f, R.id.rv_favorite).size() >= 5);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("page 2", () -> hotels(f, R.id.rv_favorite).size() == 6);
        clickRow(list, 0);
        // Row 0 is hotel 6, the last favourite added, so the list puts the newest favourite first.
        assertEquals("6", next(HotelListActivity.class).getStringExtra("room_id"));
    }

    static RecyclerView reviews(CommentListActivity c, int tab) { // all, with photos, newest
        return c.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rv_data);
    }

    @Test
    public void reviewsCountInTabsFilterByTagAndPage() {
        Store st = store();
        Store.Comment[] added = new Store.Comment[6];
        synchronized (st) {
            // Each review is posted one day earlier than the previous one. Indexes 0 to 2 carry a
            // photo. Tags alternate: indexes 0, 2 and 4 get tag 1 and indexes 1, 3 and 5 get tag
            // 2.
            for (int i = 0; i < 6; i++) { // hotel 8 has none: 6, 3 with photos, 3 of tag 1
                Store.Comment c = added[i] = new Store.Comment();
                c.hotelId = "8"; c.roomTypeId = "801"; c.point = 5; c.postTime = st.now() - i * Store.DAY;
                if (i < 3) c.images.add("/files/room2.png");
                c.tagIds.add(i % 2 == 0 ? "1" : "2");
                st.comments.add(c);
            }
        }
        try {
            tap(hotel("8"), R.id.rl_comment);
            CommentListActivity c = open(CommentListActivity.class, next(CommentListActivity.class));
            TabLayout tabs = c.findViewById(R.id.tablayout);
            waitFor("counts", () -> "全部（6)".equals(tabs.getTabAt(0).getText()) && "晒图（3)".equals(tabs.getTabAt(1).getText()));
            // The tag grid lives inside row 0 of the "all" list, so it is looked up from that row.
            RecyclerView all = reviews(c, 0), tags = row(all, 0).findViewById(R.id.rv_tags);
            all.scrollToPosition(all.getAdapter().getItemCount() - 1);
            // Six reviews span two pages, so the second page must load when the list is scrolled
            // to the end.
            waitFor("page 2", () -> ((java.util.List<?>) data(all)).size() == 6);
            waitFor("the tags", () -> tags.getAdapter().getItemCount() == 6);
            clickRow(tags, 0);
            // Filtering by tag 1 leaves indexes 0, 2 and 4, so the tab count becomes 3.
            waitFor("tag 1", () -> "全部（3)".equals(tabs.getTabAt(0).getText()));
            clickRow(tags, 2); // 服务热情: none of these
            waitFor("none", () -> "全部（0)".equals(tabs.getTabAt(0).getText()));
            assertSame(tags, row(all, 0).findViewById(R.id.rv_tags)); // the grid stays to switch back
            clickRow(tags, 0);
            waitFor("tag 1 again", () -> "全部（3)".equals(tabs.getTabAt(0).getText()));
            // Clicking a photo review must not close the list.
            clickRow(reviews(c, 1), 1);
            assertFalse(c.isFinishing());
        } finally {
            // The seeded reviews are removed by identity so that hotel 8 has no reviews again for
            // other tests.
            synchronized (st) { st.comments.removeAll(Arrays.asList(added)); }
        }
    }

    @Test
    public void photosShowFullScreenPageByPage() {
        // The hotel page banner opens a preview of the hotel's three photos, titled by position.
        clickBanner(hotel("1").findViewById(R.id.banner));
        PreviewActivity p = open(PreviewActivity.class, next(PreviewActivity.class));
        assertEquals("1/3", top(p, R.id.picture_title));
        ((ViewPager) p.findViewById(R.id.preview_pager)).setCurrentItem(2);
        assertEquals("3/3", top(p, R.id.picture_title));
        tap(p, R.id.left_back);
        assertTrue(p.isFinishing());
    }

    @Test
    public void orderTappedBeforeTheRoomHasLoadedWaitsForIt() {
        loginAs(newUser());
        HotelDetailActivity d;
        // Holding the Store lock keeps the backend from answering, so the order tap lands before
        // the room data exists and only a toast appears.
        synchronized (store()) { // the room's answer waits until after the tap
            d = start(HotelDetailActivity.class, "hotel_type", "1", "room_id", "101", "hotel_id", "1");
            tap(d, R.id.ll_order);
        }
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        waitFor("the room", () -> "188.00".equals(top(d, R.id.tv_price)));
        tap(d, R.id.ll_order);
        next(HotelOrderActivity.class);
    }

    @Test
    public void hotelWithoutPhotosIsSharedAndBooked() {
        Store.Hotel h = store().hotels.get("6");
        Store.Room rm = h.rooms.get(0);
        List<String> hotelImages = new ArrayList<>(h.images), roomImages = new ArrayList<>(rm.images);
        // The hotel's photos are cleared before its page loads, and the room's photos after the
        // room list is shown. Sharing and ordering must both still work without images.
        synchronized (store()) { h.images.clear(); }
        try {
            loginAs(newUser());
            HotelListActivity a = hotel("6");
            tap(a, R.id.iv_share);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            synchronized (store()) { rm.images.clear(); }
            clickRow(a.findViewById(R.id.rv_room), 0);
            HotelDetailActivity d = open(HotelDetailActivity.class, next(HotelDetailActivity.class));
            waitFor("the room", () -> count(d, R.id.rv_rules) > 0);
            // Toasts are reset so that the next assertion sees the detail page's own share toast,
            // not the one from the list page.
            ShadowToast.reset();
            tap(d, R.id.iv_share);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            tap(d, R.id.ll_order);
            // With no room photos, the order screen gets no image extra at all.
            assertNull(next(HotelOrderActivity.class).getStringExtra("hotel_image"));
        } finally {
            synchronized (store()) { h.images.addAll(hotelImages); rm.images.addAll(roomImages); }
        }
    }

    @Test
    public void shareHotel() {
        loginAs(newUser());
        tap(hotel("1"), R.id.iv_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Sharing starts a chooser whose wrapped EXTRA_INTENT carries text that names the hotel.
        Intent sheet = shadowOf(app()).getNextStartedActivity();
        assertTrue(((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("京华快捷酒店"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
