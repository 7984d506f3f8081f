/*
 * Shows a paged list of comments for one hotel and room, filtered by a tag chosen from a grid in
 * the list header. initView sends the first comment request and the tag request to the presenter,
 * and the replies come back through showComments and showTags. pageIndex and tagId are shared by
 * every request: a tag click or pull-to-refresh resets pageIndex to 1 so the reply replaces the
 * list, while load-more increments it so the reply is appended. Each comment reply also updates
 * the tab title of the hosting CommentListActivity.
 */
package com.renrador.sharedhousing.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.CommentAdapter;
import com.renrador.sharedhousing.adapter.CommentTagAdapter;
import com.renrador.sharedhousing.entity.CommentListInfo;
import com.renrador.sharedhousing.entity.TagListInfo;
import com.renrador.sharedhousing.ui.activity.CommentListActivity;
import com.renrador.sharedhousing.widget.PhotoGridSpaceItemDecoration;

import presenter.CommentPresenter;

public class CommentFragment extends BaseFragment<CommentFragment, CommentPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * Page number of the latest request, starting at 1; showComments reads it to choose between
     * replacing and appending, so it must still match the page of the reply being shown.
     */
    private int pageIndex = 1;

    private CommentTagAdapter tagAdapter;
    private CommentAdapter adapter;
    private CommentListActivity commentListActivity;
    private String type, hotelId, roomId;
    private RecyclerView tagRecyclerView;
    /**
     * Tag filter sent with every comment request; it stays "" until a tag is clicked.
     */
    private String tagId = "";

    @Override
    protected CommentPresenter createPresenter() {
        return createCommentPresenter();
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The cast throws ClassCastException unless the host is a CommentListActivity, whose
        // updateTabTitle showComments calls.
        commentListActivity = (CommentListActivity) getActivity();
        type = getArguments().getString("type");
        hotelId = getArguments().getString("hotelId");
        roomId = getArguments().getString("roomId");
        // Both requests go out before either adapter is created, and showComments and showTags
        // rely on those adapters.
        presenter.loadComments(hotelId, roomId, type, tagId, pageIndex, getActivity());
        presenter.loadTags();
        // Inflated without a parent because it is attached as the comment adapter's header below,
        // so the tag grid scrolls together with the comments.
        View headView = View.inflate(getActivity(), R.layout.layout_head_comment, null);
        tagRecyclerView = headView.findViewById(R.id.rv_tags);
        // Four tag cells per row.
        tagRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        tagAdapter = new CommentTagAdapter(R.layout.item_comment_tag, null);
        tagRecyclerView.setHasFixedSize(true);
        tagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection must be stored first, because getSelectedTag reads it back from
                // tagAdapter.
                tagAdapter.selectPosition(position);
                tagId = tagAdapter.getSelectedTag().getTagId();
                // Starting again from page 1 makes showComments replace the old tag's comments
                // instead of appending to them.
                pageIndex = 1;
                presenter.loadComments(hotelId, roomId, type, tagId, pageIndex, getActivity());
            }
        });

        rvData.setHasFixedSize(true);
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        PhotoGridSpaceItemDecoration spaceItemDecoration = new PhotoGridSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_normal));
        adapter = new CommentAdapter(getActivity(), R.layout.item_comment, null, spaceItemDecoration);
        rvData.setAdapter(adapter);
        adapter.setHeaderView(headView);
        // The tag grid stays above the empty view, so a tag with no comments can be switched back.
        adapter.setHeaderAndEmpty(true);
        mSwipeRefresh.setOnRefreshListener(this);
        // When rvData scrolls to the end, the adapter calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvData);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) rvData.getParent());
    }

    protected CommentPresenter createCommentPresenter() {
        return new CommentPresenter();
    }

    public static CommentFragment newInstance(String type, String hotelId, String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("hotelId", hotelId);
        bundle.putString("roomId", roomId);
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    /**
     * Ends the load-more footer and the refresh spinner on every reply before touching the data.
     */
    public void showComments(CommentListInfo info) {
        commentListActivity.updateTabTitle(type, info.getTotal());
        adapter.loadMoreComplete();
        mSwipeRefresh.setRefreshing(false);
        if (pageIndex == 1) {
            adapter.setNewData(info.getList());
        } else {
            // An empty later page leaves the list unchanged.
            if (info.getList().size() > 0)
                adapter.addData(info.getList());
        }
        // For example, with getPageTotal() = 3, page 1 replaces the list, pages 2 and 3 are
        // appended, and at page 3 loadMoreEnd stops further requests; a page total of 0 ends
        // load-more straight away at page 1.
        if (pageIndex >= info.getPageTotal()){
            adapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more is switched off while a refresh runs, so a load-more request cannot also
        // change pageIndex before the page-1 reply arrives.
        adapter.setEnableLoadMore(false);
        presenter.loadComments(hotelId, roomId, type, tagId, pageIndex, getActivity());
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so showComments treats the reply as a later page and
        // appends it.
        pageIndex++;
        presenter.loadComments(hotelId, roomId, type, tagId, pageIndex, getActivity());
    }

    public void showTags(TagListInfo info) {
        // The whole tag list is replaced; which tag is selected is tracked inside tagAdapter.
        tagAdapter.setNewData(info.getList());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

}
