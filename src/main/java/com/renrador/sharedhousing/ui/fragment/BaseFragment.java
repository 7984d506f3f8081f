/*
 * Ties layout inflation, ButterKnife view binding and a presenter to the fragment lifecycle so
 * that subclasses only supply a layout id, a presenter and view setup. onCreateView inflates
 * getLayoutId(), binds the views, creates the presenter through createPresenter(), attaches this
 * fragment to it as the view, and then passes the root to initView. onDestroyView undoes the
 * binding and detaches the presenter. The helper setters look views up in rootView, so they work
 * only between onCreateView and the destruction of that view.
 */
package com.renrador.sharedhousing.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.renrador.sharedhousing.app.MyApp;

import presenter.BasePresenter;

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {




    /**
     * Set in onCreate. getMyApp and loadImageById read it, so they depend on onCreate having run
     * first.
     */
    public FragmentActivity activity;
    /**
     * this page's root View, generally as the parameter of onCreateView method's return value
     */
    protected View rootView;

    protected T presenter;

    /**
     * 解绑黄油刀控件
     */
    protected Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    public MyApp getMyApp() {
        return (MyApp) activity.getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and adding it here as well would attach it twice.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A subclass may return null, and then no view is attached. The unchecked cast on the next
        // lines only holds when the subclass is its own V type, as OrderFragment is.
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView((V) this);
        }
        // Runs last so that the bound fields and the presenter are already set when subclass setup
        // code uses them.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Detaching here keeps the presenter from holding on to a view hierarchy that has just
        // been destroyed.
        if (null != presenter) {
            presenter.detachView();
        }
    }


    /**
     * 返回该fragment的根布局文件id
     */
    protected abstract int getLayoutId();

    /**
     * 视图初始化
     */
    protected abstract void initView(View rootView);


    /**
     * 创建presenter对象
     */
    protected abstract T createPresenter();



    public void setTextById(int id, String text) {
        TextView textView = findView(id);
        textView.setText(text);
    }

    public void setTextResById(int id, int stringId) {
        TextView textView = findView(id);
        textView.setText(stringId);
    }

    public void setImageResById(int id, int resId) {
        ImageView imageView = findView(id);
        imageView.setImageResource(resId);
    }

    public void setImageBitmapById(int id, Bitmap bitmap) {
        ImageView imageView = findView(id);
        imageView.setImageBitmap(bitmap);
    }

    public void loadImageById(int id, String url) {
        // Returns quietly when the fragment is detached or the url is null or empty, so no Glide
        // request is started. The request itself is tied to the activity field set in onCreate.
        if (getActivity() == null || TextUtils.isEmpty(url)) {
            return;
        }

        ImageView imageView = findView(id);

        Glide.with(activity)
                .load(url)
                .into(imageView);

    }


    /**
     * The generic return type lets callers assign the result without a cast. A wrong view type
     * fails with a ClassCastException at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

}
