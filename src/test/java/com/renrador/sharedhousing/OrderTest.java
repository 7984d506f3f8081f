/*
 * Tests for the order tab, the order detail, cancelling, the payment countdown, booking again and
 * writing reviews. order() writes orders straight into the Store under its lock. The tests then
 * log in, open the screens, and compare a string of status codes read from the OrderAdapter with
 * the expected one. The seeded orders show the code mapping: cancelled gives 0, unpaid 1, paid
 * with the stay ahead 2, paid with the stay under way 3, paid with the stay over 4, and reviewed
 * 5. Rows are newest first.
 */
package com.renrador.sharedhousing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renrador.sharedhousing.adapter.CommentAdapter;
import com.renrador.sharedhousing.adapter.OrderAdapter;
import com.renrador.sharedhousing.adapter.TagsAdapter;
import com.renrador.sharedhousing.entity.Comment;
import com.renrador.sharedhousing.entity.OrderInfo;
import com.renrador.sharedhousing.ui.activity.CommentActivity;
import com.renrador.sharedhousing.ui.activity.CommentListActivity;
import com.renrador.sharedhousing.ui.activity.LoginActivity;
import com.renrador.sharedhousing.ui.activity.OrderDetailActivity;
import com.renrador.sharedhousing.ui.activity.TabActivity;
import com.renrador.sharedhousing.ui.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import backend.Store;

public class OrderTest extends AppTestBase {
    private static final String HOTEL = "京华快捷酒店(王府井店)";

    /** An order of room 101 in the replacement, its stay from today + days for nights; state unpaid, paid, reviewed or cancelled. */
    private static String order(String tel, String state, int days, int nights) {
        // Every seeded order also gets its own new tenant, so the detail screen has a guest to
        // show.
        Store st = store();
        synchronized (st) {
            Store.User u = st.userByTel(tel);
            Store.Room rm = st.rooms.get("101");
            Store.Tenant t = new Store.Tenant();
            t.tenantId = st.nextId("T"); t.userId = u.userId; t.trueName = "李四";
            st.tenants.put(t.tenantId, t);
            Store.Order o = new Store.Order();
            o.orderId = st.nextOrderId(); o.userId = u.userId; o.roomTypeId = rm.roomTypeId; o.roomNum = 1; o.nights = nights;
            // The stay runs from today plus days for the given nights. Check-in is 14:00 on the
            // start day and check-out is 12:00 on the end day.
            o.startTime = st.today() + days * Store.DAY; o.endTime = o.startTime + nights * Store.DAY;
            o.stayStart = o.startTime + 14 * Store.HOUR; o.stayEnd = o.endTime + 12 * Store.HOUR;
            o.tenantIds.add(t.tenantId);
            // For room 101 at 188 and 2 nights, the total is 376; minus the 10 coupon and the 2
            // from scores, the amount paid is 364.
            o.totalPrice = rm.price * nights; o.couponMoney = 10; o.scoreMoney = 2; o.payPrice = o.totalPrice - 12;
            // Adding the current order count makes each seeded order date distinct, which fixes
            // the newest-first order of the rows. Payment is due 15 minutes after the order date,
            // which is what the countdown tests outlast.
            o.orderDate = st.now() + st.orders.size(); o.paidEnd = o.orderDate + 15 * Store.MINUTE;
            o.state = state; o.doorPwd = "135790";
            st.orders.put(o.orderId, o);
            return o.orderId;
        }
    }

    /**
     * The state is read under the Store lock because the backend thread writes it.
     */
    private static String state(String id) {
        synchronized (store()) {
            return store().orders.get(id).state;
        }
    }

    /**
     * Logs in, opens the tab screen, switches to the order tab, and returns the fragment that tab
     * shows.
     */
    private static OrderFragment orderTab(String tel) {
        store().setLatestVersion(1);
        loginAs(tel);
        TabActivity tabs = start(TabActivity.class);
        click(tabs.findViewById(R.id.rb_tab_order));
        return (OrderFragment) StartTest.shown(tabs);
    }

    private static RecyclerView list(OrderFragment f) {
        return f.getView().findViewById(R.id.rv_order);
    }

    /** The statuses of the rows shown, top down. */
    private static String statuses(OrderFragment f) {
        StringBuilder b = new StringBuilder();
        for (Object o : ((OrderAdapter) list(f).getAdapter()).getData()) {
            b.append(((OrderInfo) o).getOrderStatus());
        }
        return b.toString();
    }

    /** A tap, then the main looper's due tasks (ButterKnife takes the next tap only after them). */

    private static View row(RecyclerView rv, int position) {
        // Scrolling and then idling the main looper lays out the row; without this,
        // findViewHolderForAdapterPosition can return null for a row that is off screen.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Rows are found by order id rather than by position, because positions depend on the sort
     * order.
     */
    private static View row(OrderFragment f, String orderId) {
        List<?> data = ((OrderAdapter) list(f).getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((OrderInfo) data.get(i)).getOrderId().equals(orderId)) {
                return row(list(f), i);
            }
        }
        throw new AssertionError("no row for " + orderId);
    }

    /** The activity the app started last: checks its class and starts it. */

    /** The class of the activity the app started last and its extras under the keys (by default those of a room). */
    private static String extras(String... keys) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // The short class name is cut down to the simple name, after the last dot.
        StringBuilder b = new StringBuilder(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // With no keys given, the room extras are used: type, room id, hotel id and hotel name.
        for (String k : keys.length > 0 ? keys : new String[]{"hotel_type", "room_id", "hotel_id", "hotel_name"}) {
            b.append(' ').append(intent.getStringExtra(k));
        }
        return b.toString();
    }

    private static OrderDetailActivity detail(String id) {
        OrderDetailActivity a = start(OrderDetailActivity.class, "order_id", id);
        // A non-empty status title is the sign that the order has loaded.
        waitFor("the order", () -> !text(a, R.id.tv_title).isEmpty());
        return a;
    }


    /**
     * Hidden views read as "-", so one expected string covers both visibility and text.
     */
    private static String shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE ? text(a, id) : "-";
    }

    private static int colour(int res) {
        return ContextCompat.getColor(app(), res);
    }

    /** ButterKnife re-enables clicks from a posted task; one dropped at the end of an earlier test would swallow the clicks here. */
    @Test
    public void orderTabAsksToLogInThenListsOrdersByStatusInPages() {
        // Logged out, the order tab shows the login view, and its button starts LoginActivity.
        store().setLatestVersion(1);
        TabActivity out = start(TabActivity.class);
        click(out.findViewById(R.id.rb_tab_order));
        View logout = StartTest.shown(out).getView().findViewById(R.id.ll_logout_view);
        assertEquals(View.VISIBLE, logout.getVisibility());
        click(logout.findViewById(R.id.tv_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        String tel = newUser();
        order(tel, "unpaid", 2, 1);
        order(tel, "cancelled", 2, 1);
        order(tel, "paid", 1, 1);
        order(tel, "paid", -1, 2);
        order(tel, "paid", -3, 1);
        order(tel, "reviewed", -5, 1);
        loginAs(tel);
        // The activity is built through a controller so the test can pause and resume it later.
        ActivityController<TabActivity> tabs = Robolectric.buildActivity(TabActivity.class).setup();
        click(tabs.get().findViewById(R.id.rb_tab_order));
        OrderFragment f = (OrderFragment) StartTest.shown(tabs.get());
        // Newest first, the five rows are reviewed, ended, current, upcoming and cancelled; the
        // older unpaid order lands on page 2.
        waitFor("page 1", () -> statuses(f).equals("54320"));
        list(f).scrollToPosition(5);
        waitFor("page 2", () -> statuses(f).equals("543201"));
        list(f).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A pause and resume reloads the list; the five-code result shows page 1 replaced the list
        // rather than page 2 being added again.
        tabs.pause().resume();
        waitFor("page 1 again, not page 2 twice", () -> statuses(f).equals("54320"));
        // The filter buttons narrow the list: rb_wait to unpaid, rb_ing to current and upcoming
        // stays, rb_comment to stays awaiting review.
        click(f.getView().findViewById(R.id.rb_wait));
        waitFor("to pay", () -> statuses(f).equals("1"));
        click(f.getView().findViewById(R.id.rb_ing));
        waitFor("current", () -> statuses(f).equals("32"));
        click(f.getView().findViewById(R.id.rb_comment));
        waitFor("to review", () -> statuses(f).equals("4"));
    }

    @Test
    public void eachStatusGivesItsButtonsTextAndColour() {
        String tel = newUser();
        List<String> ids = Arrays.asList(order(tel, "cancelled", 2, 1), order(tel, "unpaid", 2, 1), order(tel, "paid", 1, 1),
                order(tel, "paid", -1, 2), order(tel, "paid", -3, 1), order(tel, "reviewed", -5, 1));
        // These arrays line up by index with ids: state colour, the row's state and buttons, and
        // the detail's texts.
        int[] colours = {R.color.tab_text_light, R.color.red, R.color.yellow, R.color.green1, R.color.green2, R.color.green};
        String[] rows = {"已取消 share again", "待付款 pay cancel share", "待入住 share", "已入住 share",
                "待评价 comment share again", "已完成 share again"};
        String[] details = {"已取消 - 再次预定 - -", "待付款 mm:ss 付款 取消订单 -", "待入住 - - 取消 135790",
                "已入住 - - - 135790", "待评价 - 再次预定 去评价 -", "已完成 - 再次预定 取消 -"};
        int[] buttons = {R.id.tv_pay, R.id.tv_comment, R.id.tv_cancel_order, R.id.tv_share, R.id.tv_try_order};
        String[] names = {"pay", "comment", "cancel", "share", "again"};
        OrderFragment f = orderTab(tel);
        waitFor("page 1", () -> statuses(f).equals("54321"));
        for (int s = 0; s < 6; s++) {
            // The cancelled order is the oldest, so it is only on page 2.
            if (s == 0) {
                list(f).scrollToPosition(5);
                waitFor("page 2", () -> statuses(f).equals("543210"));
            }
            View row = row(f, ids.get(s));
            StringBuilder shown = new StringBuilder(text(row, R.id.tv_state));
            for (int i = 0; i < buttons.length; i++) {
                if (row.findViewById(buttons[i]).getVisibility() == View.VISIBLE) {
                    shown.append(' ').append(names[i]);
                }
            }
            assertEquals(rows[s], shown.toString());
            assertEquals(colour(colours[s]), ((TextView) row.findViewById(R.id.tv_state)).getCurrentTextColor());

            OrderDetailActivity d = detail(ids.get(s));
            String pwd = d.findViewById(R.id.rl_pwd).getVisibility() == View.VISIBLE ? text(d, R.id.tv_pwd) : "-";
            // The countdown text is masked as mm:ss because its minutes depend on the time the
            // test runs.
            assertEquals(details[s], String.join(" ", shown(d, R.id.tv_title), shown(d, R.id.tv_title1).replaceAll("1[45]:\\d\\d", "mm:ss"),
                    shown(d, R.id.tv_bottom1), shown(d, R.id.tv_bottom2), pwd));
            assertEquals(colour(colours[s]), ((TextView) d.findViewById(R.id.tv_title)).getCurrentTextColor());
        }
    }

    @Test
    public void detailShowsTheOrderItsGuestPricesAndDoorPassword() {
        String tel = newUser();
        String id = order(tel, "paid", -1, 2);
        OrderFragment f = orderTab(tel);
        waitFor("the order", () -> statuses(f).equals("3"));
        click(row(f, id));
        OrderDetailActivity d = follow(OrderDetailActivity.class);
        waitFor("the order", () -> !text(d, R.id.tv_title).isEmpty());
        assertEquals("订单号:" + id, text(d, R.id.tvTopTitle));
        // The prices follow the sums in order(): 376 in total, a coupon of 10 and 2 from scores,
        // leaving 364 to pay over 2 nights.
        assertEquals(Arrays.asList(HOTEL, "房间:标准大床房", "预定数量:1", "李四", tel, "-￥10", "-￥2", "￥364", "￥376", "2", "135790"),
                Arrays.asList(text(d, R.id.tv_room_name), text(d, R.id.room_intro), text(d, R.id.tv_count), text(d, R.id.tv_name),
                        text(d, R.id.tv_mobile), text(d, R.id.tv_coupon), text(d, R.id.tv_score_price), text(d, R.id.tv_real_price),
                        text(d, R.id.tv_price), text(d, R.id.tv_total_day), text(d, R.id.tv_pwd)));
    }

    @Test
    public void unpaidOrderIsCancelledFromTheListTheDetailAndWhenTimeRunsOut() {
        String tel = newUser();
        String fromList = order(tel, "unpaid", 2, 1);
        OrderFragment f = orderTab(tel);
        waitFor("the order", () -> statuses(f).equals("1"));
        // Cancelling from the row refreshes the list, so the same order reappears with code 0.
        click(row(f, fromList).findViewById(R.id.tv_cancel_order));
        waitFor("the list refreshed", () -> statuses(f).equals("0"));
        assertEquals("成功取消订单", ShadowToast.getTextOfLatestToast());
        assertEquals("cancelled", state(fromList));

        String fromDetail = order(tel, "unpaid", 2, 1);
        OrderDetailActivity a = detail(fromDetail);
        // On an unpaid order, the second bottom button is the cancel button.
        click(a.findViewById(R.id.tv_bottom2));
        waitFor("cancelled", () -> text(a, R.id.tv_title).equals("已取消"));
        assertEquals("cancelled", state(fromDetail));

        String timedOut = order(tel, "unpaid", 2, 1);
        OrderDetailActivity b = detail(timedOut);
        // Idling past the 15-minute payment window lets the countdown expire, which cancels the
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        waitFor("cancelled at the end of the countdown", () -> text(b, R.id.tv_title).equals("已取消"));
        assertEquals("cancelled", state(timedOut));
    }

    @Test
    public void cancelFromTheDetailStopsItsCountdown() throws Exception {
        String tel = newUser();
        String id = order(tel, "unpaid", 2, 1);
        synchronized (store()) {
            // The order is marked as having used 100 points, the balance the user must hold at the
            // end.
            store().orders.get(id).scoreUsed = 100;
        }
        loginAs(tel);
        OrderDetailActivity a = detail(id);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_title1).getVisibility());
        click(a.findViewById(R.id.tv_bottom2));
        waitFor("cancelled", () -> text(a, R.id.tv_title).equals("已取消"));
        assertEquals(View.GONE, a.findViewById(R.id.tv_title1).getVisibility());
        // The countdown window is then run out in full; a single toast and an unchanged balance
        // show that the stopped countdown did not cancel a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        // The pause gives any backend call a chance to finish before the waitFor below drains it.
        Thread.sleep(300);
        waitFor("any call the countdown made", () -> true);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("成功取消订单", ShadowToast.getTextOfLatestToast());
        assertEquals(100, store().userByTel(tel).scores);
    }

    @Test
    public void bookAgainAndOpenTheHotelAndTheRoomOfAnOrder() {
        String tel = newUser();
        String id = order(tel, "paid", -3, 1);
        loginAs(tel);
        // Order id "0" does not exist: loading it toasts, and the book-again button then refuses
        // with its own toast.
        OrderDetailActivity none = start(OrderDetailActivity.class, "order_id", "0");
        waitFor("the refusal", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(none.findViewById(R.id.tv_bottom1));
        assertEquals("订单异常", ShadowToast.getTextOfLatestToast());
        OrderDetailActivity a = detail(id);
        // The room extras in the default key order: hotel type, room id, hotel id and hotel name.
        String room = "HotelDetailActivity 1 101 1 标准大床房";
        click(a.findViewById(R.id.tv_bottom1));
        assertEquals(room, extras());
        click(a.findViewById(R.id.rl_room));
        assertEquals(room, extras());
        click(a.findViewById(R.id.rl_hotel));
        assertEquals("HotelListActivity 1 " + HOTEL, extras("room_id", "hotel_name"));

        OrderFragment f = orderTab(tel);
        waitFor("the order", () -> statuses(f).equals("4"));
        click(row(f, id).findViewById(R.id.tv_try_order));
        assertEquals(room, extras());
    }

    @Test
    public void finishedStayIsReviewedWithScoreTagTextPhotoAndHiddenName() throws Exception {
        String tel = newUser();
        String id = order(tel, "paid", -3, 1);
        OrderFragment f = orderTab(tel);
        click(f.getView().findViewById(R.id.rb_comment));
        waitFor("to review", () -> statuses(f).equals("4"));
        click(row(f, id).findViewById(R.id.tv_comment));
        CommentActivity a = follow(CommentActivity.class);
        assertEquals(HOTEL, text(a, R.id.tv_name));
        RecyclerView tags = a.findViewById(R.id.rv_tags);
        waitFor("the tags", () -> tags.getAdapter().getItemCount() == 6);
        // Ticking tag row 1 stores tag id 2, and rb_good gives 4 points, as the final assertion
        // shows.
        click(row(tags, 1).findViewById(R.id.cb_check));
        click(a.findViewById(R.id.rb_good));
        ((EditText) a.findViewById(R.id.et_comment)).setText("安静，干净");
        // cb_wx is what makes the review anonymous, so it is shown as from an anonymous user.
        click(a.findViewById(R.id.cb_wx));

        // The first photo cell asks for content, and the result is handed back by hand with a file
        // Uri.
        click(row(a.findViewById(R.id.recycler), 0));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(app().getCacheDir(), "room.jpg");
        byte[] bytes = ("photo of " + id).getBytes();
        Files.write(photo.toPath(), bytes);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(a.findViewById(R.id.rl_submit));
        waitFor("sent", () -> a.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Store.Comment c;
        synchronized (store()) {
            c = store().comments.get(store().comments.size() - 1);
            assertEquals("reviewed", store().orders.get(id).state);
            String url = c.images.get(0);
            // An upload is stored under the last path segment of its URL, and its bytes must match
            // the file that was picked.
            assertArrayEquals(bytes, store().uploads.get(url.substring(url.lastIndexOf('/') + 1)).bytes);
        }
        assertEquals("4 [2] 安静，干净 true", c.point + " " + c.tagIds + " " + c.comment + " " + c.anonymous);

        // After the review the order is in the reviewed state, so the review filter empties.
        f.onRefresh();
        waitFor("no more to review", () -> statuses(f).isEmpty());
        CommentListActivity reviews = start(CommentListActivity.class, "hotel_id", "1");
        Fragment withPhotos = reviews.getSupportFragmentManager().getFragments().get(1);
        // The second tab of the review list is the photo filter, with type "1".
        assertEquals("1", withPhotos.getArguments().getString("type"));
        RecyclerView shown = withPhotos.getView().findViewById(R.id.rv_data);
        waitFor("the review among those with photos", () -> ((CommentAdapter) shown.getAdapter()).getData().size() > 0);
        Comment first = (Comment) ((CommentAdapter) shown.getAdapter()).getData().get(0);
        assertEquals("匿名用户 安静，干净 1", first.getNicName() + " " + first.getComment() + " " + first.getImageList().size());
        click(row(shown, 1));
        assertFalse(reviews.isFinishing());
    }

    @Test
    public void reviewWithoutScoreOrTextIsNotSent() {
        String tel = newUser();
        String id = order(tel, "paid", -3, 1);
        loginAs(tel);
        CommentActivity a = start(CommentActivity.class, "order_id", id, "hotel_name", HOTEL);
        ((EditText) a.findViewById(R.id.et_comment)).setText("很好");
        click(a.findViewById(R.id.rl_submit));
        assertEquals("请对房间进行评分", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_comment)).setText(" ");
        click(a.findViewById(R.id.rb_bad));
        click(a.findViewById(R.id.rl_submit));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        waitFor("the tags", () -> ((RecyclerView) a.findViewById(R.id.rv_tags)).getAdapter().getItemCount() == 6);
        assertFalse(a.isFinishing());
        // Neither refused submit changes the order.
        assertEquals("paid", state(id));
    }

    @Test
    public void aRecycledTagRowShowsItsOwnTick() {
        loginAs(newUser());
        CommentActivity a = start(CommentActivity.class, "order_id", "0", "hotel_name", HOTEL);
        RecyclerView tags = a.findViewById(R.id.rv_tags);
        waitFor("the tags", () -> tags.getAdapter().getItemCount() == 6);
        // Rebinding one holder to another position and back shows that the tick is kept per
        // position in the adapter, not left on the recycled CheckBox.
        RecyclerView.ViewHolder holder = tags.getChildViewHolder(row(tags, 1));
        CheckBox box = holder.itemView.findViewById(R.id.cb_check);
        click(box);
        tags.getAdapter().bindViewHolder(holder, 2);
        assertFalse(box.isChecked());
        tags.getAdapter().bindViewHolder(holder, 1);
        assertTrue(box.isChecked());
        assertEquals(1, ((TagsAdapter) tags.getAdapter()).getSelectedTagIds().size());
    }

    @Test
    public void meTabReviewRowOpensTheOrdersToReview() {
        String tel = newUser();
        order(tel, "unpaid", 2, 1);
        order(tel, "paid", -3, 1);
        OrderFragment f = orderTab(tel);
        waitFor("all orders", () -> statuses(f).equals("41"));
        TabActivity tabs = (TabActivity) f.getActivity();
        click(tabs.findViewById(R.id.rb_tab_me));
        click(StartTest.shown(tabs).getView().findViewById(R.id.ll_comment));
        // The me tab's review row switches back to the same order fragment with the review filter
        // checked.
        assertSame(f, StartTest.shown(tabs));
        assertTrue(((RadioButton) f.getView().findViewById(R.id.rb_comment)).isChecked());
        waitFor("to review", () -> statuses(f).equals("4"));
    }
}
