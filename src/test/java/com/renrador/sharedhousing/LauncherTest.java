package com.renrador.sharedhousing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renrador.sharedhousing.ui.activity.TabActivity;
import com.renrador.sharedhousing.ui.fragment.HomeFragment;
import com.renrador.sharedhousing.ui.fragment.MeFragment;
import com.renrador.sharedhousing.ui.fragment.MessageFragment;
import com.renrador.sharedhousing.ui.fragment.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private static Fragment shown(TabActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void launcherStartsAndEachTabOpensLoggedOut() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        assertTrue(shown(activity) instanceof HomeFragment);

        activity.findViewById(R.id.rb_tab_order).performClick();
        Fragment order = shown(activity);
        assertTrue(order instanceof OrderFragment);
        assertEquals(View.VISIBLE, order.getView().findViewById(R.id.ll_logout_view).getVisibility());

        activity.findViewById(R.id.rb_tab_message).performClick();
        assertTrue(shown(activity) instanceof MessageFragment);

        activity.findViewById(R.id.rb_tab_me).performClick();
        Fragment me = shown(activity);
        assertTrue(me instanceof MeFragment);
        assertEquals("Hi~ 等你好久了", ((TextView) me.getView().findViewById(R.id.tv_name)).getText().toString());
    }
}
