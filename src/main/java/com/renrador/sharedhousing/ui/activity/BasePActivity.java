package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.app.MyApp;
import com.renrador.sharedhousing.manager.UserManager;

import presenter.BasePresenter;

/**
 * Base of every activity. T is the presenter; it is created and attached in onCreate, before the
 * subclass sets its content view, and detached in onDestroy. createPresenter may return null.
 * The top bar (tvTopTitle, tv_right, iv_back) is looked up in the subclass's own layout.
 */
public abstract class BasePActivity<T extends BasePresenter> extends AppCompatActivity {

    protected T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
        }
    }

    /**
     * 创建presenter对象
     */
    protected abstract T createPresenter();

    /**
     * Gives iv_back a plain finish. A subclass that binds iv_back afterwards (ButterKnife) replaces
     * this listener with its own.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public MyApp getMyApp() {
        return (MyApp) getApplication();
    }

    public UserManager getUserManager() {
        return UserManager.getInstance();
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    /**
     * Writes the screen's own top bar. Does nothing when the layout has no tvTopTitle.
     */
    public void setTitleText(String title) {
        TextView titleView = findViewById(R.id.tvTopTitle);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Shows tv_right with the given text.
     */
    public void setRightText(String text) {
        TextView rightView = findViewById(R.id.tv_right);
        if (rightView != null) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(text);
        }
    }
}
