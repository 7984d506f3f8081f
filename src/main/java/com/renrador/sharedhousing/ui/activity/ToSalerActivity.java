/*
 * Collects the details a user must fill in before applying to become a merchant, then uploads the
 * chosen photos and submits the application through ToSalerPresenter. Picked images arrive in
 * onActivityResult and are stored in selectedMedia, which the grid adapter displays. Payee details
 * come back from SalerInfoActivity in the same callback. submitInfo reads and validates the form
 * into fields, then asks the presenter for an upload token. uploadAndSubmit uploads selectedMedia
 * and sends those stored form fields together with the payee details, so submitInfo must run first
 * or the form values it sends are still null.
 */
package com.renrador.sharedhousing.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.adapter.ImageGridAdapter;
import com.renrador.sharedhousing.entity.QiniuToken;
import com.renrador.sharedhousing.manager.FullyGridLayoutManager;
import com.renrador.sharedhousing.utils.FormValidator;
import com.renrador.sharedhousing.utils.ImagePreviewUtils;
import com.renrador.sharedhousing.utils.QiniuUploader;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.renrador.sharedhousing.widget.PhotoGridSpaceItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import presenter.ToSalerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于用户申请成为商家前，如果授权信息，这时需要完成的信息
 */
public class ToSalerActivity extends BasePActivity<ToSalerPresenter> implements ImageGridAdapter.OnItemClickListener, ImageGridAdapter.OnAddClickListener {

    @BindView(R.id.recycler)
    RecyclerView rvImage;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.tv_real_name)
    EditText etRealName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_bank_info)
    TextView tvBankInfo;
    /**
     * The adapter is handed the list again whenever selectedMedia is reassigned, so it always
     * shows the current selection.
     */
    private ImageGridAdapter imageAdapter;
    /**
     * Form values captured by submitInfo and read later by uploadAndSubmit.
     */
    private String phone;
    private String shopName;
    private String realName;
    private String address;
    /**
     * Payee details, assigned only from the SalerInfoActivity result; bankName also serves as the
     * check that a payee method was chosen.
     */
    private String bankName;
    private String cardId;
    private String accountName;
    /**
     * Photos picked for the application; the picker result replaces this list, submission needs at
     * least 5, and the grid is given a maximum of 9.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * URLs returned by the upload, cleared before each refill so a retried submission does not
     * append to the previous attempt's URLs.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * payType and accountType also come from the SalerInfoActivity result; accountType decides
     * which of the last two submit arguments receives accountName.
     */
    private String payType;
    private String accountType;

    @Override
    protected ToSalerPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_saler);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        setTitle("请先完善信息");
        // Three-column grid with normal-margin spacing between cells.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ToSalerActivity.this, 3);
        rvImage.addItemDecoration(new PhotoGridSpaceItemDecoration(getResources().getDimensionPixelOffset(
                R.dimen.margin_normal)));
        rvImage.setLayoutManager(manager);
        // The activity itself is passed to the adapter; it implements both adapter listener
        // interfaces, and the item-click one is registered explicitly below.
        imageAdapter = new ImageGridAdapter(ToSalerActivity.this, this);
        imageAdapter.setData(selectedMedia);
        imageAdapter.setMaxCount(9);
        rvImage.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are matched against a request code; the payee branch keys on
        // result code 101 alone, whatever request started it.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // result of the image picker
                case ImagePreviewUtils.REQUEST_CODE:
                    // The field now points at the picker's list, so it is handed to the adapter
                    // again before the redraw; earlier selections are replaced, not merged.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setData(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } else if (resultCode == 101) {
            // Payee result from SalerInfoActivity, started with request code 100; the label shows
            // bank name and card number joined with no separator.
            bankName = data.getStringExtra("bankName");
            cardId = data.getStringExtra("cardId");
            accountName = data.getStringExtra("name");
            payType = data.getStringExtra("payType");
            accountType = data.getStringExtra("accountType");
            tvBankInfo.setText(bankName + cardId);
        }

    }

    @OnClick({R.id.rl_sk, R.id.rl_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            // rl_sk opens SalerInfoActivity for the payee details; its answer arrives in
            // onActivityResult under result code 101.
            case R.id.rl_sk:
                Intent intent = new Intent(ToSalerActivity.this, SalerInfoActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_bottom:
                submitInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 提交认证信息
     */
    private void submitInfo() {
        // Values are trimmed and kept in fields because uploadAndSubmit, which runs after the
        // token request, sends them.
        phone = etPhone.getText().toString().trim();
        shopName = etIntro.getText().toString().trim();
        realName = etRealName.getText().toString().trim();
        address = etAddress.getText().toString().trim();
        // Checks run in form order and stop at the first one that returns true, so later fields
        // are not checked on that tap.
        if (FormValidator.isEmpty(ToSalerActivity.this, phone, "请输入手机号")) {
            return;
        }
        if (FormValidator.isEmpty(ToSalerActivity.this, shopName, "请输入酒店名称")) {
            return;
        }
        if (FormValidator.isEmpty(ToSalerActivity.this, realName, "请输入真实姓名")) {
            return;
        }
        if (FormValidator.isEmpty(ToSalerActivity.this, address, "请输入酒店地址")) {
            return;
        }
        // bankName is only assigned in the payee branch of onActivityResult, so this check depends
        // on that step having run.
        if (FormValidator.isEmpty(ToSalerActivity.this, bankName, "请完善收款方式")) {
            return;
        }
        // With 4 photos selected the toast is shown and nothing is sent; 5 or more pass.
        if (selectedMedia.size() < 5) {
            ToastUtils.show(ToSalerActivity.this, "请至少选择五张图片");
            return;
        }
        // Nothing is uploaded here; the upload waits until uploadAndSubmit is called with the
        // token.
        presenter.fetchQiniuToken(ToSalerActivity.this);
    }

    @Override
    public void onAddClick() {
        // The picker's result comes back through onActivityResult under ImagePreviewUtils.REQUEST_CODE.
        ImagePreviewUtils.showPicker(ToSalerActivity.this, selectedMedia);
    }

    @Override
    public void onItemClick(int position, View v) {
        // Full-screen preview starting at the tapped position within the current selectedMedia.
        PictureSelector.create(this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectedMedia);
    }

    protected ToSalerPresenter newPresenter() {
        return new ToSalerPresenter();
    }

    /**
     * 上传图片并提交申请
     */
    public void uploadAndSubmit(QiniuToken qiniuToken) {
        // Uploads every selected item with the token; the callback either submits the application
        // or shows the error text, so a failed upload sends nothing.
        QiniuUploader.upload(selectedMedia, qiniuToken.getQiniuToken(), new QiniuUploader.UploadCallback() {
            @Override
            public void onSuccess(List<String> urls) {
                uploadedUrls.clear();
                uploadedUrls.addAll(urls);
                // A "personal" account puts accountName in the second-to-last argument and an
                // empty string in the last; any other accountType, including null, swaps them. The
                // literal "1" is passed unchanged in both branches.
                if ("personal".equals(accountType)) {
                    presenter.submitSalerApply(phone, realName, shopName, address, "1", uploadedUrls, payType, bankName, cardId, accountName, "", ToSalerActivity.this);

                } else {
                    presenter.submitSalerApply(phone, realName, shopName, address, "1", uploadedUrls, payType, bankName, cardId, "", accountName, ToSalerActivity.this);

                }
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastUtils.show(ToSalerActivity.this, errorMessage);
            }
        });
    }
}
