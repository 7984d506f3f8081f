/*
 * Shows a swipeable pager of images passed in the launching Intent, opens it at a given position
 * and keeps a "current/total" title in step with the page. onCreate binds the views, then initData
 * reads the "position" and "previewSelectList" extras and initPager builds the adapter and page
 * listener from them. The back button and system back both close the screen with the same exit
 * animation.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.PicturePreviewAdapter;
import com.luck.picture.lib.widget.PreviewViewPager;

import presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BasePActivity implements View.OnClickListener {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.picture_title)
    TextView tvTitle;
    @BindView(R.id.preview_pager)
    PreviewViewPager mViewPager;
    private PicturePreviewAdapter adapter;
    private List<String> previewList = new ArrayList<>();
    /**
     * Zero-based index of the first page shown. It is overwritten from the "position" extra, which
     * defaults to 0.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent=getIntent();
        currentIndex=intent.getIntExtra("position",0);
        // Replaces the empty list assigned at the field. The Intent must carry this extra, because
        // initPager calls size() on it right away.
        previewList=intent.getStringArrayListExtra("previewSelectList");
        initPager();
        leftBack.setOnClickListener(this);
    }

    private void initPager() {

        // The addition runs before the string concatenation, so currentIndex 0 with 5 images shows
        // "1/5".
        tvTitle.setText(currentIndex+1 + "/" + previewList.size());
        adapter=new PicturePreviewAdapter(this,previewList);
        mViewPager.setAdapter(adapter);
        // Set after the adapter so the pager has items to move to.
        mViewPager.setCurrentItem(currentIndex);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so adding 1 keeps this in line with the initial title:
                // position 2 of 5 shows "3/5".
                tvTitle.setText(position+1 + "/" + previewList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, and nothing in this activity calls one.
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // 0 gives no enter animation to the screen being returned to, and R.anim.a3 plays as this
        // one leaves.
        overridePendingTransition(0, R.anim.a3);
    }

    @Override
    public void onClick(View v) {
        // This listener is set only on leftBack, so any click here means going back.
        finish();
        overridePendingTransition(0, R.anim.a3);

    }
}
