/*
 * Robolectric tests for hotel search: home category entries, keyword search from the keyboard, the
 * city list with suggestions, result filtering, sorting and map markers, and picked dates reaching
 * searches and rooms. The helpers drain the main looper after clicks and force a `RecyclerView` to
 * lay out so a row's view exists. They also pop started intents by target class, because
 * Robolectric does not launch started activities. The tests build each target from its intent and
 * return results by hand; `pickDays` does this for `TimeSelectActivity`.
 */
package com.renrador.sharedhousing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.entity.DayTimeEntity;
import com.renrador.sharedhousing.entity.HotelInfo;
import com.renrador.sharedhousing.ui.activity.*;
import com.renrador.sharedhousing.utils.DayTimeSelector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class SearchTest extends AppTestBase {

    /**
     * Runs every task queued on the main looper, so work that click handlers post is finished
     * before the tests assert.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * After scrolling, a row may still be unbound while the list has no size in the test window.
     * Measuring and laying it out at an exact 1080 × 6000 lets `findViewHolderForAdapterPosition`
     * find it. A position that is still unbound makes the final call throw.
     */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 6000);
        }
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView rv, int position) {
        row(rv, position).performClick();
        idle();
    }

    /**
     * Pops started intents until one targets `cls`. Intents for other classes that come before it
     * are dropped. If the queue runs out, an `AssertionError` is thrown.
     */
    static Intent next(Class<?> cls) {
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        throw new AssertionError("not started: " + cls.getSimpleName());
    }

    static <A extends Activity> A open(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Reads the adapter's backing list, cast unchecked to `HotelInfo`.
     */
    static List<HotelInfo> hotels(Activity a, int listId) {
        return ((BaseQuickAdapter) ((RecyclerView) a.findViewById(listId)).getAdapter()).getData();
    }

    static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        for (HotelInfo h : hotels(a, R.id.rv_data)) out.add(h.getName());
        return out;
    }

    /**
     * The `lStart` that `DayTimeSelector.range` gives for now plus `fromToday` days. This is the
     * value `pickDays` looks up in the picker's cells.
     */
    static long day(int fromToday) {
        return DayTimeSelector.range(System.currentTimeMillis() + fromToday * 86400000L, 0).getlStart();
    }

    /**
     * Takes the for-result intent that `caller` just started and builds the picker from it. It
     * reads the private `cells` list by reflection and clicks the row holding each requested day,
     * in order. Finally it delivers the picker's result code and intent back to `caller`. A day
     * that is not among the cells gives index -1, and `row` fails.
     */
    static void pickDays(Activity caller, int... fromToday) throws Exception {
        ShadowActivity.IntentForResult sent = shadowOf(caller).getNextStartedActivityForResult();
        TimeSelectActivity picker = open(TimeSelectActivity.class, sent.intent);
        Field f = TimeSelectActivity.class.getDeclaredField("cells");
        f.setAccessible(true);
        for (int d : fromToday) clickRow(picker.findViewById(R.id.rv_time), ((List<?>) f.get(picker)).indexOf(day(d)));
        shadowOf(caller).receiveResult(sent.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * The most recently shown popup window, which holds the filter and sort choices.
     */
    static RecyclerView popupList(int id) {
        return shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Searches the whole window's decor view, not just the content root.
     */
    static String top(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void categoriesFromHomeListOnlyMatchingHotels() {
        TabActivity tab = start(TabActivity.class);
        // Waits for the home list and the entry view, since tapping before they exist would click
        // nothing.
        waitFor("home", () -> HomeTest.hotels(tab).size() > 0 && tab.findViewById(R.id.ll_gy) != null);
        tap(tab, R.id.ll_gy);
        SearchResultActivity a = open(SearchResultActivity.class, next(SearchResultActivity.class));
        waitFor("apartments", () -> names(a).size() == 2 && names(a).containsAll(Arrays.asList("望京悦居公寓", "静安寓所公寓")));

        tap(tab, R.id.ll_hour);
        SearchResultActivity b = open(SearchResultActivity.class, next(SearchResultActivity.class));
        waitFor("hourly", () -> names(b).size() >= 5);
        assertEquals("钟点房", top(b, R.id.tv_first));
        for (HotelInfo h : hotels(b, R.id.rv_data)) assertTrue(Double.parseDouble(h.getBasePrice()) < 160); // hourly prices

        tap(tab, R.id.ll_ls);
        SearchResultActivity c = open(SearchResultActivity.class, next(SearchResultActivity.class));
        assertEquals(top(tab, R.id.ll_ls), top(c, R.id.tv_second)); // the entry says what it opens
        waitFor("chain hotels", () -> names(c).size() == 2 && names(c).containsAll(Arrays.asList("如约连锁酒店(国贸店)", "如约连锁酒店(武林店)")));
    }

    @Test
    public void keywordFromTheKeyboardSearchesFromPageOne() {
        SearchResultActivity a = start(SearchResultActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_data);
        waitFor("page 1", () -> names(a).size() >= 5);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("page 2", () -> names(a).size() == 8);

        EditText box = a.findViewById(R.id.et_address);
        shadowOf(a).setCurrentFocus(box); // the user taps into the box
        EditorInfo keyboard = new EditorInfo();
        InputConnection typing = box.onCreateInputConnection(keyboard);
        assertEquals(0, keyboard.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION); // an action key, not a new line
        typing.commitText("外滩", 1);
        // Masking `imeOptions` extracts the action id that the keyboard's action key would send.
        typing.performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION); // the keyboard's action key
        waitFor("the keyword's hotels", () -> names(a).equals(Arrays.asList("外滩江景酒店")));
    }

    @Test
    public void citiesAndSuggestionsOpenResultsThatTakeAnotherCity() {
        TabActivity tab = start(TabActivity.class);
        waitFor("home", () -> tab.findViewById(R.id.ll_search_view) != null);
        tap(tab, R.id.ll_search_view);
        SearchActivity s = open(SearchActivity.class, next(SearchActivity.class));
        RecyclerView cities = s.findViewById(R.id.recycler);
        waitFor("cities", () -> cities.getAdapter().getItemCount() == 13); // a header row, then 12 cities by initials
        assertEquals("B", text(row(cities, 1), R.id.tv_letter));
        assertEquals("成都", text(row(cities, 2), R.id.tv_city));
        assertEquals(View.VISIBLE, row(cities, 2).findViewById(R.id.tv_letter).getVisibility());
        assertEquals(View.GONE, row(cities, 3).findViewById(R.id.tv_letter).getVisibility()); // 重庆, also C

        EditText box = s.findViewById(R.id.et_search);
        RecyclerView found = s.findViewById(R.id.rv_search);
        box.setText("西湖");
        waitFor("suggestions", () -> found.getVisibility() == View.VISIBLE);
        // Clearing the text must show the city list at once, so no wait is used.
        box.setText("");
        assertEquals(View.VISIBLE, cities.getVisibility());
        box.setText("西湖小筑");
        waitFor("one suggestion", () -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() == 1);
        clickRow(found, 0);
        SearchResultActivity r = open(SearchResultActivity.class, next(SearchResultActivity.class));
        waitFor("the hotel", () -> names(r).equals(Arrays.asList("西湖小筑民宿")));

        // The results page starts the city screen for result. Picking a hot city must return to it
        // and reload the hotels for that city.
        tap(r, R.id.ll_city_select); // the results' city row: a city picked goes back to them
        ShadowActivity.IntentForResult sent = shadowOf(r).getNextStartedActivityForResult();
        s = open(SearchActivity.class, sent.intent);
        // Hot cities sit in a nested list inside header row 0.
        RecyclerView hot = row(s.findViewById(R.id.recycler), 0).findViewById(R.id.rv_hot);
        waitFor("hot cities", () -> hot.getAdapter().getItemCount() == 6);
        clickRow(hot, 4);
        assertEquals(66, shadowOf(s).getResultCode());
        // The result code asserted above and the city screen's result intent are forwarded to the
        // results page.
        shadowOf(r).receiveResult(sent.intent, 66, shadowOf(s).getResultIntent());
        assertEquals("上海", top(r, R.id.tv_provice));
        waitFor("Shanghai", () -> names(r).size() == 2 && names(r).containsAll(Arrays.asList("外滩江景酒店", "静安寓所公寓")));
    }

    /**
     * Runs with `StartTest.LocatedApp` and waits for `MyApp.lastLocation`, so that rows show a
     * distance label and tags. The test then filters by the fourth price option, down to 3 hotels,
     * and sorts by the fourth sort option. Opening row 1 must carry room id "5", and the matching
     * map marker must carry "8".
     */
    @Test
    @Config(application = StartTest.LocatedApp.class)
    public void resultsPageFilterSortAndOpenFromListOrMap() {
        waitFor("the fix", () -> MyApp.lastLocation != null);
        SearchResultActivity a = start(SearchResultActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_data);
        waitFor("page 1", () -> names(a).size() >= 5);
        assertTrue(text(row(list, 0), R.id.tv_distance).matches("距您[0-9.]+公里"));
        assertTrue(((ViewGroup) row(list, 0).findViewById(R.id.id_flowlayout)).getChildCount() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("page 2", () -> names(a).size() == 8);

        tap(a, R.id.ll_three);
        clickRow(popupList(R.id.rv_data), 3); // 200-300元
        waitFor("filtered", () -> names(a).size() == 3);
        tap(a, R.id.ll_four);
        clickRow(popupList(R.id.rv_data), 3); // 价格最高
        waitFor("sorted", () -> names(a).equals(Arrays.asList("珠江假日酒店", "静安寓所公寓", "如约连锁酒店(国贸店)")));
        clickRow(list, 1);
        assertEquals("5", next(HotelListActivity.class).getStringExtra("room_id"));

        tap(a, R.id.iv_map);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_map).getVisibility());
        ViewGroup map = a.findViewById(R.id.map_view);
        assertEquals(3, map.getChildCount()); // one marker a hotel shown, none left from earlier pages
        for (int i = 0; i < map.getChildCount(); i++) {
            // Markers are found by their content description, which holds the hotel name.
            if ("珠江假日酒店".equals(map.getChildAt(i).getContentDescription())) map.getChildAt(i).performClick();
        }
        assertEquals("8", next(HotelListActivity.class).getStringExtra("room_id"));
    }

    @Test
    public void pickedDatesReachTheSearchAndTheHourlyRoom() throws Exception {
        SearchResultActivity a = start(SearchResultActivity.class, "city_code", "110100");
        waitFor("Beijing", () -> names(a).size() == 3);
        List<HotelInfo> before = hotels(a, R.id.rv_data);
        tap(a, R.id.ll_check_time);
        pickDays(a, 2, 5);
        assertEquals(DayTimeSelector.range(day(2), day(2)).getStartDay(), top(a, R.id.tv_start_time));
        assertEquals("3", top(a, R.id.tv_total_day));
        // Compares references: the wait ends when the adapter holds a new list object, whatever
        // its contents.
        waitFor("the list again", () -> hotels(a, R.id.rv_data) != before);
        clickRow(a.findViewById(R.id.rv_data), 0);
        // The picked start day must travel in the `"time"` extra to the hotel's room list.
        assertEquals(day(2), ((DayTimeEntity) next(HotelListActivity.class).getSerializableExtra("time")).getlStart());

        // An hourly room (hotel type "2") takes a single picked day and shows it as its start day.
        HotelDetailActivity hour = start(HotelDetailActivity.class, "hotel_type", "2", "room_id", "103", "hotel_id", "1");
        tap(hour, R.id.ll_time);
        pickDays(hour, 4);
        assertEquals(DayTimeSelector.range(day(4), day(4)).getStartDay(), top(hour, R.id.tv_zd_day));
    }
}
