/*
 * Edits the user's profile: nickname, real name, ID and passport numbers, sex, nation, birthday,
 * blood type, education, work and avatar. initView asks the presenter to load the profile, and
 * showUserInfo fills the form from it. The pickers and NationActivity write their choices straight
 * into the text views, while the nation id and a picked photo path are held in fields. Saving
 * either submits at once or first asks for an upload token, and uploadPhoto then uploads the image
 * and submits.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.CityMode;
import com.renrador.sharedhousing.entity.QiniuToken;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.utils.CommonUtils;
import com.renrador.sharedhousing.utils.DateUtils;
import com.renrador.sharedhousing.utils.ImagePreviewUtils;
import com.renrador.sharedhousing.utils.ImageLoader;
import com.renrador.sharedhousing.utils.PickerDialog;
import com.renrador.sharedhousing.utils.QiniuUploader;
import com.renrador.sharedhousing.utils.ToastUtils;
import com.renrador.sharedhousing.widget.CustomPopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import app.config.FilterOptions;

import presenter.PersonalPresenter;

import java.util.Date;
import java.util.List;

public class PersonalActivity extends BasePActivity<PersonalPresenter> {
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_hz)
    EditText etHz;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_blood)
    TextView tvBlood;
    @BindView(R.id.tv_edu)
    TextView tvEdu;
    @BindView(R.id.et_work)
    EditText etWork;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.bg)
    LinearLayout llBg;

    /**
     * Created anew on each showPhotoPopup call; the field lets the row click handlers dismiss it.
     */
    private CustomPopupWindow photoPopup;
    /**
     * photoPath stays null until a photo is picked. nationId is "1" until the profile loads or a
     * nation comes back from NationActivity.
     */
    private String photoPath,nationId="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        initView();
    }

    @Override
    protected PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    private void initView(){
        // Binding comes before the load request so that the form views exist when the profile is
        // shown.
        ButterKnife.bind(this);
        presenter.loadUserInfo(this);
    }

    @OnClick({R.id.iv_back,R.id.rl_birthday,R.id.rl_photo,R.id.tv_right,
            R.id.ll_blood,R.id.ll_edu,R.id.ll_sex,R.id.ll_city})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_birthday:
                // The picked date is only written into tvBirthday, and submit later reads it back
                // from that text.
                PickerDialog.showDate(this, new PickerDialog.DatePickerListener() {
                    @Override
                    public void onDateSelected(Date birthday) {
                        tvBirthday.setText(DateUtils.formatDate(birthday));
                    }
                });
                break;
            case R.id.rl_photo:
                showPhotoPopup();
                break;
            case R.id.ll_city:
                // Request code 0 is not checked on return; the nation result is recognised by its
                // result code instead.
                startActivityForResult(new Intent(this,NationActivity.class),0);
                break;
            case R.id.tv_right:
                // a newly picked photo is uploaded first, then the form is submitted; one already
                // uploaded is submitted as it is
                if (TextUtils.isEmpty(photoPath)||photoPath.startsWith(QiniuUploader.FILE_DOMAIN)){
                    submit();
                }else {
                    // For example, a camera or gallery path on the device does not start with the
                    // upload domain, so a token is requested before anything is saved.
                    presenter.loadQiniuToken(this);
                }
                break;
            case R.id.ll_blood:
                PickerDialog.showOptions(this, "血型",
                        FilterOptions.getBloodTypes(), new PickerDialog.OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(int options1, int options2, int options3) {
                                // options1 indexes the same list that was shown, so the label
                                // written is the entry that was picked.
                                tvBlood.setText(FilterOptions.getBloodTypes().get(options1));
                            }
                        });
                break;
            case R.id.ll_edu:
                PickerDialog.showOptions(this, "教育背景",
                        FilterOptions.getEducationLevels(), new PickerDialog.OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(int options1, int options2, int options3) {
                                tvEdu.setText(FilterOptions.getEducationLevels().get(options1));
                            }
                        });
                break;
            case R.id.ll_sex:
                PickerDialog.showOptions(this, "性别",
                        FilterOptions.getGenders(), new PickerDialog.OnOptionSelectedListener() {
                            @Override
                            public void onOptionSelected(int options1, int options2, int options3) {
                                tvSex.setText(FilterOptions.getGenders().get(options1));
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data nothing changes, so a cancelled pick keeps the earlier values.
        if (data!=null){
            // result code 1 carries the nation picked in NationActivity
            if (resultCode==1){
                // Matched by result code alone; the nation id and the display name both come from
                // the returned CityMode.
                CityMode cityMode= (CityMode) data.getSerializableExtra("data");
                nationId=cityMode.getNation_id();
                tvArea.setText(cityMode.getName());
            }else if(resultCode==RESULT_OK&&requestCode==ImagePreviewUtils.REQUEST_CODE){
                List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used. The path stays local until an upload
                // replaces it.
                photoPath=media.get(0).getPath();
                ImageLoader.load(this,photoPath,ivPhoto);
            }
        }
    }

    /**
     * photoPath is either null or the uploaded path set by uploadPhoto. Whichever it holds is sent
     * as is; null keeps the stored avatar.
     */
    private void submit(){
        // Sex, nation, birthday, blood type and education pass through CommonUtils.toParam, while
        // the plain text fields are sent trimmed.
        String nickName=etNickName.getText().toString().trim();
        String name=etName.getText().toString().trim();
        String idCard=etCard.getText().toString().trim();
        String passport=etHz.getText().toString().trim();
        String sex=CommonUtils.toParam(tvSex.getText().toString().trim());
        // nationId holds the default "1", the loaded id or the id picked in NationActivity,
        // whichever was set last.
        String nation=CommonUtils.toParam(nationId);
        String birthday=CommonUtils.toParam(tvBirthday.getText().toString().trim());
        String blood=CommonUtils.toParam(tvBlood.getText().toString().trim());
        String edu=CommonUtils.toParam(tvEdu.getText().toString().trim());
        String work=etWork.getText().toString().trim();

        presenter.saveUserInfo(name,idCard,passport,sex,nation,birthday,blood,edu,work,nickName,photoPath,this);
    }

    public void showUserInfo(UserInfo info) {
        // The fields are filled straight from the loaded profile; blood type and education are
        // shown as returned, without matching them to the picker lists.
        ImageLoader.load(this,info.getHeadiconUrl(),ivPhoto);

        etName.setText(info.getName());
        etCard.setText(info.getCertNum());
        etNickName.setText(info.getNicName());
        etHz.setText(info.getPassportNum());

        // "M" shows 男, and any other value, including null, shows 女.
        if ("M".equals(info.getSex())){
            tvSex.setText("男");
        }else {
            tvSex.setText("女");
        }

        tvArea.setText(info.getNationName());
        // Overwrites the default "1", so a save without picking a nation keeps the stored one.
        nationId = info.getNation_id();
        tvBirthday.setText(DateUtils.formatDate(info.getBirthDate()));
        tvBlood.setText(info.getBloodType());
        tvEdu.setText(info.getEducation());
        etWork.setText(info.getComps());
    }

    private void showPhotoPopup(){
        View popupView = LayoutInflater.from(this).inflate(R.layout.item_take_photo, null);
        // Full width and wrapped height, anchored to the bottom of llBg when shown.
        photoPopup = new CustomPopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes input while open, and touches outside it do not dismiss
        // it.
        photoPopup.setFocusable(true);
        photoPopup.setBackgroundDrawable(new BitmapDrawable());
        photoPopup.setOutsideTouchable(false);
        photoPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        // The mask colour #a0000000 is black at alpha 0xa0, about 63% opacity. The mask is set,
        // built and applied before the popup is shown.
        photoPopup.setMaskHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        photoPopup.setMaskColor(Color.parseColor("#a0000000"));
        photoPopup.buildMask();
        photoPopup.applyMask();
        photoPopup.showAtLocation(llBg, Gravity.BOTTOM, 0, 0);
        popupView.findViewById(R.id.rl_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row starts its action and then closes the popup.
                ImagePreviewUtils.openCamera(PersonalActivity.this);
                photoPopup.dismiss();
            }
        });
        popupView.findViewById(R.id.rl_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreviewUtils.openGallery(PersonalActivity.this);
                photoPopup.dismiss();
            }
        });
        popupView.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });
    }

    /**
     * On success photoPath becomes the uploaded path. On "500" it is cleared, so the stored avatar
     * stays. submit runs in both cases, so the other fields are saved even when the avatar upload
     * fails.
     */
    public void uploadPhoto(QiniuToken token){
        // When reached from the save click, photoPath holds the local file, because a token is
        // only requested when the path is non-empty and not already on the upload domain.
        QiniuUploader.upload(photoPath, token.getQiniuToken(), new QiniuUploader.SingleUploadCallback() {
            @Override
            public void onComplete(String path) {
                // "500" signals a failed upload
                if (path.equals("500")){
                    ToastUtils.show(PersonalActivity.this,"头像上传失败");
                    photoPath=null;
                }else {
                    photoPath=path;
                }
                submit();
            }
        });
    }

}
