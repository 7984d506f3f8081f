/*
 * Robolectric tests drive the saved-guest screens end to end against the in-process backend Store.
 * Each test logs in a user with a known number of guests, opens the list, add or edit screen,
 * types into fields, taps buttons, and then waits until the list adapter or the Store shows the
 * change. The helpers read rows straight from the CustomerAdapter and map a row back to its Store
 * tenant by tenant id. That lets each assertion check both what the screen shows and what the
 * backend saved.
 */
package com.renrador.sharedhousing;

import static com.renrador.sharedhousing.BookTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.adapter.CustomerAdapter;
import com.renrador.sharedhousing.entity.CityMode;
import com.renrador.sharedhousing.entity.TeantInfo;
import com.renrador.sharedhousing.ui.activity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Store;

public class GuestTest extends AppTestBase {

    /**
     * Returns the adapter's current data list itself, not a copy, so a test can detect a reload by
     * comparing list references.
     */
    static List<TeantInfo> guests(CustomerActivity list) {
        return ((CustomerAdapter) ((RecyclerView) list.findViewById(R.id.rv_customer)).getAdapter()).getData();
    }

    /**
     * Opens the guest list and blocks until exactly count rows have loaded; callers pass the same
     * number they gave to user(n).
     */
    static CustomerActivity myGuests(int count) {
        CustomerActivity list = start(CustomerActivity.class, "flag", "check");
        waitFor("the guests", () -> guests(list).size() == count);
        return list;
    }

    /**
     * Resolves the row's tenant id to the backend record, so tests can assert on stored fields the
     * row does not show, such as sex or birthday.
     */
    static Store.Tenant guest(CustomerActivity list, int row) {
        return store().tenants.get(guests(list).get(row).getTenantId());
    }

    /**
     * Taps the sex row and clicks the given item of the newest alert dialog; the foreign-guest
     * test shows item 1 stored as "F" and item 0 as "M".
     */
    static void sex(AddForeignActivity form, int item) {
        tap(form, R.id.ll_sex);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void meTabListsMyGuestsPageByPage() {
        // Six guests with a page size of five: the first load gives 5 rows and scrolling adds the
        // sixth.
        user(6);
        TabActivity tab = start(TabActivity.class);
        tap(tab, R.id.rb_tab_me);
        tap(StartTest.shown(tab).getView().findViewById(R.id.rl_customer));
        CustomerActivity list = follow(CustomerActivity.class);
        assertEquals("常用入住人", text(list, R.id.tvTopTitle));
        waitFor("page 1", () -> guests(list).size() == 5);
        // Bringing the last loaded row (index 5 in the RecyclerView) into view is what triggers
        // the second page.
        row(list.findViewById(R.id.rv_customer), 5);
        waitFor("page 2", () -> guests(list).size() == 6);
        // The page-2 list is kept so that the resume below can be seen to install a new list; if
        // resume appended page 2 again, the reference would also change, which is why the label
        // names that case.
        List<TeantInfo> before = guests(list);
        new Instrumentation().callActivityOnResume(list);
        waitFor("page 1 again, not page 2 twice", () -> guests(list) != before);
        // The ID number in a row is masked in the middle, not shown in full.
        assertEquals("身份证:1101**********1000", text(row(list.findViewById(R.id.rv_customer), 0), R.id.tv_info));
    }

    @Test
    public void idCardGuestIsAddedThenEdited() {
        user(1);
        CustomerActivity list = myGuests(1);
        tap(list, R.id.ll_update);
        UpdateCustomerActivity add = follow(UpdateCustomerActivity.class);
        assertEquals("添加入住人", text(add, R.id.tvTopTitle));
        // type takes view id and text pairs and fills each field in turn.
        type(add, R.id.et_name, "李四", R.id.et_id, "110101199202021234", R.id.et_mobile, "13912345678");
        tap(add, R.id.tv_right);
        toast("添加入住人成功");
        // After the add screen closes, the list behind it reloads and must now show the original
        // guest plus the new one.
        waitFor("the list", () -> guests(list).size() == 2);

        // Row 1 is the guest just added, because the user started with exactly one.
        row(list.findViewById(R.id.rv_customer), 1).performClick();
        UpdateCustomerActivity edit = follow(UpdateCustomerActivity.class);
        waitFor("the guest", () -> text(edit, R.id.et_id).equals("110101199202021234"));
        assertEquals("编辑入住人 李四", text(edit, R.id.tvTopTitle) + " " + text(edit, R.id.et_name));
        type(edit, R.id.et_name, "李思");
        tap(edit, R.id.tv_right);
        toast("修改成功");
        // The Store already holds the new name once the success toast shows; the list catches up
        // only after its own reload, hence the wait below.
        assertEquals("李思", guest(list, 1).trueName);
        waitFor("the list", () -> "李思".equals(guests(list).get(1).getTrueName()));
    }

    @Test
    public void foreignGuestIsAddedThenEdited() {
        user(1);
        CustomerActivity list = myGuests(1);
        tap(list, R.id.tv_foreign);
        AddForeignActivity add = follow(AddForeignActivity.class);
        type(add, R.id.et_name, "Anna Lee");
        tap(add, R.id.ll_city);
        // The request intent is captured before follow() consumes it, so the nation result can
        // later be delivered against this same request.
        Intent asked = shadowOf(add).peekNextStartedActivityForResult().intent;
        NationActivity nations = follow(NationActivity.class);
        RecyclerView rv = nations.findViewById(R.id.rv_country);
        waitFor("the nations", () -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 3);
        // Picking row 2 sets the picker's result, and receiveResult hands it to the form by hand
        // because Robolectric does not route activity results between activities.
        row(rv, 2).performClick();
        Intent picked = shadowOf(nations).getResultIntent();
        shadowOf(add).receiveResult(asked, shadowOf(nations).getResultCode(), picked);
        // The picked nation is read back from the "data" extra so later assertions can compare its
        // name and id without hard-coding them.
        CityMode nation = (CityMode) picked.getSerializableExtra("data");
        sex(add, 1);
        tap(add, R.id.rl_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May; this is the "1990-05-20" checked at the
        // end.
        date.updateDate(1990, 4, 20);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(nation.getName() + " 女", text(add, R.id.tv_area) + " " + text(add, R.id.tv_sex));
        // The passport number is typed in lower case; the edit screen later shows "G7654321", so
        // it is upper-cased on the way through.
        type(add, R.id.et_hz, "g7654321", R.id.et_mobile, "13812345678");
        tap(add, R.id.tv_right);
        toast("添加入住人成功");
        waitFor("the list", () -> guests(list).size() == 2);
        assertEquals("F", guest(list, 1).sex);

        row(list.findViewById(R.id.rv_customer), 1).performClick();
        AddForeignActivity edit = follow(AddForeignActivity.class);
        // Waiting on the passport field confirms that the saved guest has loaded into the edit
        // form before its other fields are read.
        waitFor("the guest", () -> text(edit, R.id.et_hz).equals("G7654321"));
        assertEquals("编辑入住人 女 " + nation.getName(), text(edit, R.id.tvTopTitle) + " " + text(edit, R.id.tv_sex) + " " + text(edit, R.id.tv_area));
        sex(edit, 0);
        tap(edit, R.id.tv_right);
        toast("修改成功");
        Store.Tenant g = guest(list, 1);
        // Only the sex changed in the edit, so nation, birthday and passport number must survive
        // the save, and the list row labels the ID type by the passport.
        assertEquals("M " + nation.getNation_id() + " 1990-05-20 G7654321 护照",
                g.sex + " " + g.nationId + " " + Store.fmt(g.birthday, "yyyy-MM-dd") + " " + g.passportNum + " " + guests(list).get(1).getIdName());
    }

    @Test
    public void guestFormsRefuseEmptyFieldsAndABadPhone() {
        Store.User u = user(0);
        UpdateCustomerActivity add = start(UpdateCustomerActivity.class, "flag", "add_customer");
        // Each step is name, ID, phone and the expected toast. Every step fills the field the step
        // before rejected. The last step pairs a too-short ID with a valid phone, so the ID format
        // check runs after the phone check.
        String[][] steps = {{"", "", "", "请输入真实姓名"}, {"王五", "", "", "请输入身份证号"},
                {"王五", "110101199303031234", "2345", "请输入正确的手机号"}, {"王五", "1101", "13912345678", "身份证号格式不正确"}};
        for (String[] s : steps) {
            type(add, R.id.et_name, s[0], R.id.et_id, s[1], R.id.et_mobile, s[2]);
            tap(add, R.id.tv_right);
            toast(s[3]);
        }
        // No step may save anything, so the user still has no tenants in the Store.
        assertEquals(0, store().count(store().tenants, u));
    }
}
