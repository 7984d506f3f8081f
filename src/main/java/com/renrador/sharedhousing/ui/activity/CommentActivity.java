/*
 * Collects a room rating, chosen tags, comment text, an anonymity flag and picked images, then
 * sends them through the presenter. Tags load through presenter.loadTags, and the result arrives
 * in onTagListLoaded. Without images, submitComment sends at once with an empty imageUrls list.
 * With images it asks the presenter for an upload token, and uploadImages takes that token,
 * uploads, and submits on success. Listeners update rating, hideName and selectedMedia, and these
 * are read at submit time, so each submit sends their current values.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.ImageGridAdapter;
import com.renrador.sharedhousing.adapter.TagsAdapter;
import com.renrador.sharedhousing.entity.QiniuToken;
import com.renrador.sharedhousing.entity.TagListInfo;
import com.renrador.sharedhousing.manager.FullyGridLayoutManager;
import com.renrador.sharedhousing.utils.FormValidator;
import com.renrador.sharedhousing.utils.ImagePreviewUtils;
import com.renrador.sharedhousing.utils.QiniuUploader;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.renrador.sharedhousing.widget.PhotoGridSpaceItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import presenter.CommentSubmitPresenter;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BasePActivity<CommentSubmitPresenter> implements ImageGridAdapter.OnItemClickListener, ImageGridAdapter.OnAddClickListener {

    private ImageGridAdapter imageAdapter;
    private String orderId;
    /**
     * -1 means no grade has been chosen; submitComment refuses to go on until the radio listener
     * sets a value from 1 to 5.
     */
    private int rating = -1;
    /**
     * The image adapter holds this same list object. onActivityResult replaces the reference, so
     * it must hand the new list to the adapter again.
     */
    List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Only the upload success callback fills this list. When no images are picked it stays empty
     * and is sent that way.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Sent as a string: "1" while the checkbox is checked, "0" otherwise.
     */
    private String hideName = "0";
    /**
     * Kept in a field so the asynchronous upload callback sends the same trimmed text that was
     * validated.
     */
    private String comment;

    @BindView(R.id.cb_wx)
    CheckBox cbHideName;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.rg_check)
    RadioGroup mRbCheck;

    @BindView(R.id.rv_tags)
    RecyclerView mRvTags;
    private TagsAdapter tagsAdapter;

    @BindView(R.id.recycler)
    RecyclerView rvImage;

    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected CommentSubmitPresenter createPresenter() {
        return newCommentPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitle("评价");
        // The tag list arrives later in onTagListLoaded, which hands it to tagsAdapter.
        this.presenter.loadTags(this);
        this.orderId = getIntent().getStringExtra("order_id");
        this.tvName.setText(getIntent().getStringExtra("hotel_name"));
        // Starts with no data; onTagListLoaded supplies the list.
        this.tagsAdapter = new TagsAdapter(R.layout.item_tag, null);
        this.mRvTags.setLayoutManager(new GridLayoutManager(this, 4));
        this.mRvTags.setHasFixedSize(true);
        this.mRvTags.setAdapter(this.tagsAdapter);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        this.rvImage.addItemDecoration(new PhotoGridSpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_normal)));
        this.rvImage.setLayoutManager(manager);
        this.imageAdapter = new ImageGridAdapter(this, this);
        this.imageAdapter.setData(this.selectedMedia);
        // Caps the grid at ImagePreviewUtils.MAX_IMAGES entries.
        this.imageAdapter.setMaxCount(ImagePreviewUtils.MAX_IMAGES);
        this.rvImage.setAdapter(this.imageAdapter);
        this.imageAdapter.setOnItemClickListener(this);
        this.mRbCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the radio buttons to grades 1 to 4; any other checked id gives 5. For
                // example, rb_better gives 3.
                if (checkedId == R.id.rb_bad) {
                    CommentActivity.this.rating = 1;
                } else if (checkedId == R.id.rb_normal) {
                    CommentActivity.this.rating = 2;
                } else if (checkedId == R.id.rb_better) {
                    CommentActivity.this.rating = 3;
                } else if (checkedId == R.id.rb_good) {
                    CommentActivity.this.rating = 4;
                } else {
                    CommentActivity.this.rating = 5;
                }
            }
        });
        this.cbHideName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CommentActivity.this.hideName = "1";
                } else {
                    CommentActivity.this.hideName = "0";
                }
            }
        });
    }

    @OnClick({R.id.rl_submit})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_submit) {
            submitComment();
        }
    }

    /**
     * Checks the rating first, then the text. FormValidator.isEmpty shows its own message when it
     * rejects. Trimming first means text made only of spaces reaches the validator as an empty
     * string.
     */
    private void submitComment() {
        if (this.rating == -1) {
            ToastUtils.show(this, "请对房间进行评分");
            return;
        }
        this.comment = this.etComment.getText().toString().trim();
        if (FormValidator.isEmpty(this, this.comment, "请输入评论内容")) {
            return;
        }
        // With images, submission waits until uploadImages has the uploaded URLs.
        if (this.selectedMedia.size() > 0) {
            this.presenter.loadUploadToken(this);
        } else {
            this.presenter.submitComment(this.orderId, String.valueOf(this.rating), this.tagsAdapter.getSelectedTagIds(), this.comment, this.imageUrls, this.hideName, this);
        }
    }

    protected CommentSubmitPresenter newCommentPresenter() {
        return new CommentSubmitPresenter();
    }

    public void onTagListLoaded(TagListInfo info) {
        this.tagsAdapter.setNewData(info.getList());
    }

    @Override
    public void onAddClick() {
        // Passes the current selection to the picker; the new selection comes back through
        // onActivityResult.
        ImagePreviewUtils.showPicker(this, this.selectedMedia);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with ImagePreviewUtils.REQUEST_CODE, whose result
        // PictureSelector.obtainMultipleResult reads.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == ImagePreviewUtils.REQUEST_CODE) {
                    // A cancelled pick (result not RESULT_OK) leaves the previous selection
                    // untouched.
                    this.selectedMedia = PictureSelector.obtainMultipleResult(data);
                    this.imageAdapter.setData(this.selectedMedia);
                    this.imageAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemClick(int position, View v) {
        // Opens a full-screen preview of selectedMedia starting at the tapped position.
        PictureSelector.create(this).themeStyle(R.style.picture_default_style).openExternalPreview(position, this.selectedMedia);
    }

    /**
     * Uploads every selected item with the token string. On success it submits using the fields
     * stored by submitComment. On failure it only shows the error, so nothing is submitted.
     */
    public void uploadImages(QiniuToken token) {
        QiniuUploader.upload(this.selectedMedia, token.getQiniuToken(), new QiniuUploader.UploadCallback() {
            @Override
            public void onSuccess(List<String> urls) {
                // Clearing first keeps URLs from an earlier upload out of a repeated submission.
                CommentActivity.this.imageUrls.clear();
                CommentActivity.this.imageUrls.addAll(urls);
                CommentActivity.this.presenter.submitComment(CommentActivity.this.orderId, String.valueOf(CommentActivity.this.rating), CommentActivity.this.tagsAdapter.getSelectedTagIds(), CommentActivity.this.comment, CommentActivity.this.imageUrls, CommentActivity.this.hideName, CommentActivity.this);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.show(CommentActivity.this, errorMsg);
            }
        });
    }
}
