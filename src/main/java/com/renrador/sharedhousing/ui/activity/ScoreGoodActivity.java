/*
 * Shows the user's points total above a paged two-column grid of goods. Tapping a good opens a
 * confirmation dialog, and confirming asks the presenter to exchange it. The presenter loads goods
 * pages and the score and reports back through showGoods and showScore. pageNum is shared by
 * refresh, load-more and showGoods: showGoods uses it to decide whether a page replaces the list
 * or is appended to it.
 */
package com.renrador.sharedhousing.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.ScoreGoodAdapter;
import com.renrador.sharedhousing.entity.Score;
import com.renrador.sharedhousing.entity.ScoreGoodInfo;
import com.renrador.sharedhousing.entity.ScoreGoodListInfo;
import com.renrador.sharedhousing.utils.DialogUtils;
import com.renrador.sharedhousing.utils.IntentUtils;
import com.renrador.sharedhousing.widget.SpacingItemDecoration;

import app.config.ApiUrls;
import presenter.ScoreGoodPresenter;

public class ScoreGoodActivity extends BasePActivity<ScoreGoodPresenter> implements  SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipRefresh;
    @BindView(R.id.rv_recode)
    RecyclerView rvRcode;

    private TextView scoreView;

    /**
     * Page numbers start at 1. Refresh resets pageNum and load-more raises it before each request.
     */
    private int pageNum =1;
    private ScoreGoodAdapter goodAdapter;
    @Override
    protected ScoreGoodPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_good);
        initView();
    }



    private void initView() {
        ButterKnife.bind(this);
        setTitleText("我的积分");

        // The header is inflated without a parent; it holds the points text and the links to
        // records and rules, which use this activity as their click listener.
        View headerView = View.inflate(this,R.layout.item_score_height,null);
        headerView.findViewById(R.id.tv_score_recode).setOnClickListener(this);
        headerView.findViewById(R.id.tv_rules).setOnClickListener(this);


        scoreView = headerView.findViewById(R.id.tv_score);

        goodAdapter = new ScoreGoodAdapter(R.layout.item_score_good,null);
        // Two columns, with the header added below as one more adapter item.
        rvRcode.setLayoutManager(new GridLayoutManager(ScoreGoodActivity.this,2));
        rvRcode.addItemDecoration(new SpacingItemDecoration());
        rvRcode.setHasFixedSize(true);
        goodAdapter.addHeaderView(headerView);
        // The points panel stays above the empty view while there are no goods.
        goodAdapter.setHeaderAndEmpty(true);

        rvRcode.setAdapter(goodAdapter);
        // The empty view is inflated into the RecyclerView's parent.
        goodAdapter.setEmptyView(R.layout.empty_view,(ViewGroup)rvRcode.getParent());
        goodAdapter.setOnLoadMoreListener(this, rvRcode);
        mSwipRefresh.setOnRefreshListener(this);

        goodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used to index the adapter's data list and look up the good that
                // was tapped.
                final ScoreGoodInfo goodInfo = (ScoreGoodInfo) adapter.getData().get(position);
                DialogUtils.showConfirmDialog(ScoreGoodActivity.this, "兑换积分", "是否确认兑换积分", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.exchangeGood(goodInfo.getGoodId(),ScoreGoodActivity.this);
                    }
                    @Override
                    public void onCancel() {

                    }
                });

            }
        });


        // The first page of goods and the score are requested separately, so either one may arrive
        // first.
        presenter.loadGoodList(pageNum,this);
        presenter.loadScore();
    }


    protected ScoreGoodPresenter newPresenter() {
        return new ScoreGoodPresenter();
    }


    @Override
    public void onRefresh() {
        // Load-more is turned off while page 1 reloads.
        pageNum =1;
        presenter.loadGoodList(pageNum,this);
        goodAdapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNum is raised before the request, so showGoods later sees the number of the page it
        // receives.
        pageNum ++ ;
        presenter.loadGoodList(pageNum,this);

    }

    public void showScore(Score score) {
        scoreView.setText(score.getScore());
    }

    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.tv_score_recode){
            IntentUtils.startActivity(this,ScoreRecodeActivity.class);
        }else if(v.getId()==R.id.tv_rules){
            IntentUtils.startActivity(this,WebLoadActivity.class,new String[]{"params_title","params_url"},new String[]{"积分规则",ApiUrls.HOST+"/page/rules"});
        }
    }


    /**
     * Page 1 replaces the list; a later page is appended only if it is not empty. When pageNum
     * reaches pageTotal, load-more is ended: with pageTotal 3, the response for page 3 ends it.
     */
    public void showGoods(ScoreGoodListInfo listInfo){

        // Runs first so both the swipe spinner and the load-more footer stop before the data
        // changes.
        finishRefresh();
        if(pageNum==1){
            goodAdapter.setNewData(listInfo.getList());
        }else{
            if(listInfo.getList().size()>0)
                goodAdapter.addData(listInfo.getList());
        }

        if(pageNum >= listInfo.getPageTotal()){
            goodAdapter.loadMoreEnd(false);
        }
    }

    /**
     * Stops the load-more footer and the pull-to-refresh spinner.
     */
    public void finishRefresh(){

        goodAdapter.loadMoreComplete();
        mSwipRefresh.setRefreshing(false);
    }
}
