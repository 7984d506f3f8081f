package com.renrador.sharedhousing.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.entity.MessageEvent;
import com.renrador.sharedhousing.entity.Version;
import com.renrador.sharedhousing.ui.fragment.HomeFragment;
import com.renrador.sharedhousing.ui.fragment.MeFragment;
import com.renrador.sharedhousing.ui.fragment.MessageFragment;
import com.renrador.sharedhousing.ui.fragment.OrderFragment;

import app.util.UpdateManager;

import presenter.VersionPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: four tabs (home, orders, messages, me) under a bottom bar, each fragment added the
 * first time its tab is shown and hidden afterwards. Checks for a new app version on start, and asks
 * for the location permission when it is not granted.
 */
public class TabActivity extends BasePActivity<VersionPresenter> {
    private static final String[] TAGS = {"tab_home", "tab_order", "tab_message", "tab_me"};
    private static final int LOCATION_REQUEST = 1;

    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.rb_tab_order)
    RadioButton rbTabOrder;

    @Override
    protected VersionPresenter createPresenter() {
        return new VersionPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        ButterKnife.bind(this);
        initView();
        EventBus.getDefault().register(this);
        presenter.checkVersion(this);
        if (!locationAllowed()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
        }
    }

    private boolean locationAllowed() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * MyApp started the location before the permission was there, and so took no fix: once the
     * user allows it, the location starts again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST && locationAllowed()) {
            MyApp.locationHelper.stop();
            MyApp.locationHelper.start();
        }
    }

    private void initView() {
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked tab's text is green, the others grey.
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton button = (RadioButton) group.getChildAt(i);
                    button.setTextColor(ContextCompat.getColor(TabActivity.this,
                            button.getId() == checkedId ? R.color.green : R.color.tab_text_nor));
                }
                showTab(indexOf(checkedId));
            }
        });
        // Fragments restored after a re-creation are found again by tag in showTab.
        rgTab.check(R.id.rb_tab_home);
    }

    private int indexOf(int checkedId) {
        if (checkedId == R.id.rb_tab_order) {
            return 1;
        } else if (checkedId == R.id.rb_tab_message) {
            return 2;
        } else if (checkedId == R.id.rb_tab_me) {
            return 3;
        }
        return 0;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new OrderFragment();
            case 2:
                return new MessageFragment();
            case 3:
                return new MeFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * Shows the tab at index and hides the others. Runs at once (commitNow), so the shown
     * fragment's view exists when this returns.
     */
    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.fl_content, newTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }

    /**
     * Result of VersionPresenter.checkVersion; UpdateManager offers the update when it is newer.
     */
    public void checkAppVersion(Version version) {
        UpdateManager.checkUpdate(this, version);
    }

    /**
     * Type 6 (MeFragment's review row): show the order tab, then post type 7 so that OrderFragment
     * selects its review tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.type == 6) {
            rbTabOrder.setChecked(true);
            EventBus.getDefault().post(new MessageEvent(7, 0, null));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
