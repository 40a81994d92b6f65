/*
 * Shows and edits a student's profile: nickname, gender, avatar, birthday and grade. Each change
 * is sent through mPresenter, and the result comes back through the PersonalInfoView callbacks
 * below. After a nickname, gender or grade update succeeds, the profile is reloaded and
 * showPersonalInfo redraws the screen; a birthday success instead copies the pending date into the
 * label. The avatar takes the longest path: permissions, a photo dialog, the image picker,
 * onActivityResult, an upload token from the presenter, a file upload with UploadManager under
 * headImageKey, and finally saveHeadImage with that same key. The sex and nickName fields keep the
 * last loaded values because every grade update sends them again.
 */
package com.ralrato.student.user.activity;

import com.ralrato.reader.base.ServerConfig;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.ServerTime;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.AppSettingsHelper;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.ColorRelativeLayout;
import com.ralrato.student.base.widget.ImagePickerLoader;
import com.ralrato.student.base.widget.picktimeview.adapter.ArrayWheelAdapter;
import com.ralrato.student.base.widget.picktimeview.lib.WheelView;
import com.ralrato.student.base.widget.picktimeview.view.TimeType;
import com.ralrato.student.user.contract.PersonalInfoContract;
import com.ralrato.student.user.entity.response.SetHeadResultBean;
import com.ralrato.student.user.presenter.PersonalInfoPresenter;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;
import com.ralrato.student.user.api.DialogFactory;
import com.ralrato.student.user.view.BirthdayPickerDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The activity is the view side of PersonalInfoContract. Click handlers start the requests, and
 * the presenter answers through the overridden callbacks, which update the labels, toasts and
 * loading dialog.
 */
public class PersonalInfoActivity extends SwipeBackActivity<PersonalInfoPresenter> implements PersonalInfoContract.PersonalInfoView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_personal_info_arrow_icon)
    ImageView mIvPersonalInfoArrowIcon;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.title)
    ColorRelativeLayout mTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_grade_filter)
    TextView mTvGradeFilter;
    @BindView(R.id.rl_name)
    RelativeLayout mRlName;
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.rl_grade_filter)
    RelativeLayout mRlGradeFilter;
    @BindView(R.id.CircleImageView_head)
    CircleImageView mCircleImageViewHead;
    @BindView(R.id.tv_birthday)
    TextView birthdayTv;
    /**
     * Anchor view passed to the birthday picker's show call.
     */
    @BindView(R.id.layout_content)
    View contentView;


    /**
     * Gender code from the last loaded profile; it is sent again, unchanged, with each grade
     * update.
     */
    private int sex;
    /**
     * Nickname from the last loaded profile; it is also sent again with each grade update.
     */
    private String nickName;
    /**
     * Storage key of the avatar being uploaded. requestUploadToken sets it, and both the upload in
     * onUploadTokenLoaded and updateHeadImage read it, so a second pick made before the first
     * finishes replaces the key for both.
     */
    private String headImageKey;

    /**
     * These two are rebuilt on each click of the name row; the save listener reads the text field
     * and dismisses that same dialog.
     */
    private EditText nicknameEdit;
    private DialogBuilder nameDialog;

    /**
     * Wheel adapter over gradeNames, built once in initGradeList and shared by every grade dialog.
     */
    private ArrayWheelAdapter<String> gradePickerAdapter;

    /**
     * Request code that links the Permissions4M-annotated camera handlers near the end of the
     * class.
     */
    private static final int permissionRequestCode = 4;
    /**
     * Request codes for the gallery and camera routes. onActivityResult checks only the result
     * code, so both routes end in the same upload path.
     */
    private static final int requestPickImage = 0x65;
    private static final int requestTakePhoto = 110;

    private String cachedSecretValue;
    private String cachedUserValue;

    /**
     * Set only by onCameraPermissionGranted.
     */
    private boolean cameraPermissionGranted = false;

    /**
     * Built lazily on the first birthday click and reused after that.
     */
    private BirthdayPickerDialog birthdayPicker;
    /**
     * Birthday that was loaded from the profile or confirmed by a successful save; the picker
     * opens on this date.
     */
    private Date birthday;
    /**
     * Date sent in the pending birthday request. It is copied into birthday only when that request
     * succeeds.
     */
    private Date selectedBirthday;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void inject() {
        getComponent().inject(this);
    }

    @Override
    protected void initView() {
        initTitle();
        initGradeList();
        initImagePicker();
        // The screen shows the user's information as soon as it opens.
        loadPersonalInfo();
        // The retry listener reloads the profile, the same as onRetry.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadingState();
                loadPersonalInfo();
            }
        });
    }

    /**
     * The nine grade names in wheel order; position i stands for grade i + 1, the same numbering
     * showPersonalInfo's switch uses.
     */
    private ArrayList<String> gradeNames = new ArrayList<>();
    /**
     * Grade name the wheel opens on. Within this class it is only ever set to the first-grade
     * name.
     */
    private String selectedGrade;

    /**
     * Fills gradeNames with the nine grade strings in order and starts the selection at the first
     * one. The method must run only once, because it appends to the list each time.
     */
    private void initGradeList() {
        selectedGrade = getText(R.string.first_grade).toString();
        gradeNames.add(getText(R.string.first_grade).toString());
        gradeNames.add(getText(R.string.second_grade).toString());
        gradeNames.add(getText(R.string.three_grade).toString());
        gradeNames.add(getText(R.string.fourth_grade).toString());
        gradeNames.add(getText(R.string.fifth_grade).toString());
        gradeNames.add(getText(R.string.six_grade).toString());
        gradeNames.add(getText(R.string.seven_grade).toString());
        gradeNames.add(getText(R.string.eight_grade).toString());
        gradeNames.add(getText(R.string.nine_grade).toString());

        gradePickerAdapter = new ArrayWheelAdapter<>(gradeNames, gradeNames.size());
    }

    /**
     * Linear search for the position of a grade name in gradeNames; each name is also printed to
     * standard output. The first entry gives 0 and the third gives 2. A name not in the list
     * resets selectedGrade and returns 2. grade must not be null, because equals is called on it.
     */
    public int findGradeIndex(String grade) {
        // index always equals i here; it is returned at the first match.
        int index = 0;
        int size = gradeNames.size();
        for (int i = 0; i < size; i++) {
            System.out.println(gradeNames.get(i));
            if (grade.equals(gradeNames.get(i))) {
                return index;
            } else {
                index++;
            }
        }
        // Grade not in the list: reset the selection and fall back to a fixed index
        selectedGrade = getText(R.string.first_grade).toString();
        return 2;
    }

    @Override
    protected void onRetry() {
        hideLoadingState();
        loadPersonalInfo();
    }

    private void initTitle() {
        mTvTitle.setText(R.string.title_tip_personal_info);
    }

    /**
     * Nickname save succeeded. The reload refreshes the name label and also the nickName field
     * that grade updates send.
     */
    @Override
    public void onUpdateSuccess() {
        showToast(R.string.set_nickname_success);
        loadPersonalInfo();
    }

    /**
     * Nickname save failed. The server's code and message go to showRequestFailure, with
     * set_nickname_failed as the message resource passed alongside them.
     */
    @Override
    public void onRequestError(int code, String msg) {
        dismissLoadingDialog();
        showRequestFailure(code, msg, R.string.set_nickname_failed);
    }

    /**
     * Last step of the avatar flow, after saveHeadImage. The returned URL is stored in AppPrefs
     * under imgUrl and shown at once, with the default portrait drawable passed for all three of
     * the loader's drawable arguments. A null bean only closes the loading dialog.
     */
    @Override
    public void showHeadUpload(SetHeadResultBean bean) {
        dismissLoadingDialog();
        if (bean != null) {
            String imgUrl = bean.getImgUrl();
            AppLogger.error("图片的url---->" + imgUrl);
            AppPrefs.getInstance(this).putString("imgUrl", imgUrl);
            ImageLoader2.getLoader().displayUrl(mCircleImageViewHead, imgUrl, R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        }


    }

    /**
     * Failure of saveHeadImage, the last avatar step; the head image stays as it was.
     */
    @Override
    public void onRequestFailure(int code, String msg) {
        dismissLoadingDialog();
        showRequestFailure(code, msg, R.string.set_head_failed);
    }

    /**
     * Gender saved. The reload replaces the label that the dialog already set with the server's
     * value.
     */
    @Override
    public void onGenderUpdateSuccess() {
        showToast(R.string.set_sex_success);
        loadPersonalInfo();
    }

    /**
     * Gender save failed. The label keeps the text chosen in the dialog until the next load.
     */
    @Override
    public void onGenderError(int code, String msg) {
        dismissLoadingDialog();
        showRequestFailure(code, msg, R.string.set_sex_failed);
    }

    /**
     * Second avatar step. The presenter returns the token together with the file path that was
     * given to loadUploadToken. The file is uploaded under headImageKey, so the later
     * saveHeadImage call names the same stored object.
     */
    @Override
    public void onUploadTokenLoaded(String token, String mFilePath) {
        AppLogger.error("获取token成功");
        UploadManager uploadManager = new UploadManager(ServerConfig.uploadConfiguration());
        uploadManager.put(new File(mFilePath), headImageKey, token, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // When the activity is already finishing as the upload ends, all dialog and toast
                // work is skipped so nothing touches a screen that is closing.
                if (!isFinishedState()) {
                    if (info.isOK()) {
                        AppLogger.info("Upload Success");
                        // The loading dialog is shown again to cover the saveHeadImage request
                        // that follows.
                        showLoadingDialog();
                        updateHeadImage();
                    } else {
                        AppLogger.info("Upload Fail");
                        dismissLoadingDialog();
                        showToast(R.string.set_head_failed);
                    }
                    // The key, response info and JSON body are logged for every upload, whether it
                    // succeeded or failed.
                    AppLogger.info(key + ",\r\n " + info + ",\r\n " + res);
                }
            }
        }, null);

    }

    /**
     * Token request failed, so the upload never starts and the loading dialog from
     * onActivityResult is closed here.
     */
    @Override
    public void onUploadError(int code, String msg) {
        dismissLoadingDialog();
        showRequestFailure(code, msg, R.string.set_head_failed);
        AppLogger.error("获取token失败" + msg);
    }

    /**
     * Profile load failed. Only a toast is shown; no loading dialog is dismissed on this path.
     */
    @Override
    public void onPersonalInfoError(int code, String msg) {
        showErrorToast(code, msg);
    }

    /**
     * Grade update through updateField succeeded; the reload redraws both grade labels from the
     * server.
     */
    @Override
    public void onInfoUpdateSuccess() {
        AppLogger.debug("修改个人信息成功---->");
        loadPersonalInfo();
    }

    /**
     * Grade update failed. The filter label keeps the name chosen in the wheel until the next
     * load.
     */
    @Override
    public void onInfoUpdateError(int code, String msg) {
        dismissLoadingDialog();
        showServerError(code, msg);
    }

    /**
     * Birthday saved. Only now do the label and birthday take selectedBirthday, so a failed save
     * leaves both at their old values.
     */
    @Override
    public void onBirthdayUpdateSuccess() {
        dismissLoadingDialog();
        showToast(R.string.set_birthday_success);
        birthdayTv.setText(formatDate(selectedBirthday));
        birthday = selectedBirthday;
    }

    @Override
    public void onBirthdayUpdateError(int code, String msg) {
        dismissLoadingDialog();
        showRequestFailure(code, msg, R.string.set_birthday_failed);
    }

    /**
     * Fills every label from the loaded profile and keeps nickName and sex for later grade
     * updates. A null bean still hides the loading state but changes nothing else.
     */
    @Override
    public void showPersonalInfo(PersonalInfoBean infoBean) {
        hideLoadingAndShowContent();
        if (infoBean != null) {
            nickName = infoBean.getNickName();
            mTvRealName.setText(infoBean.getRealName());
            ImageLoader2.getLoader().displayUrl(mCircleImageViewHead, infoBean.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);

            mTvName.setText(infoBean.getNickName());
            sex = infoBean.getSex();
            // Gender codes 0 and 1 both show the male text, and 2 shows the female text; any other
            // value leaves the label as it was. The gender dialog sends 1 for male and 2 for
            // female.
            if (infoBean.getSex() == 0) {
                mTvSex.setText(R.string.male);
            } else if (infoBean.getSex() == 1) {
                mTvSex.setText(R.string.male);
            } else if (infoBean.getSex() == 2) {
                mTvSex.setText(R.string.female);
            }
            mTvSchoolName.setText(infoBean.getSchoolName());

            // Grade filter is only shown when the student has not joined a class
            int classId = infoBean.getClassId();
            AppLogger.debug("classId==" + classId);
            AppLogger.debug("BaseConstants.SP_KEY.CLASSID--->classId");
            AppLogger.debug("classId1--->" + AppPrefs.getInstance(this).getString("classId", ""));

            if (classId == 0) {
                mRlGradeFilter.setVisibility(View.VISIBLE);
            } else {
                mRlGradeFilter.setVisibility(View.GONE);
            }
            // Grade 0 shows the not-joined text and leaves the filter label alone. Grades 1 to 9
            // also set the filter label. Any other nonzero grade still updates the stored
            // preference and the class label but keeps the old filter text.
            if (infoBean.getGrade() == 0) {
                mTvGrade.setText(R.string.not_join_class);
            } else if (infoBean.getGrade() != 0) {
                switch (infoBean.getGrade()) {
                    case 1:
                        mTvGradeFilter.setText(getText(R.string.first_grade));
                        break;
                    case 2:
                        mTvGradeFilter.setText(getText(R.string.second_grade));
                        break;
                    case 3:
                        mTvGradeFilter.setText(getText(R.string.three_grade));
                        break;
                    case 4:
                        mTvGradeFilter.setText(getText(R.string.fourth_grade));
                        break;
                    case 5:
                        mTvGradeFilter.setText(getText(R.string.fifth_grade));
                        break;
                    case 6:
                        mTvGradeFilter.setText(getText(R.string.six_grade));
                        break;
                    case 7:
                        mTvGradeFilter.setText(getText(R.string.seven_grade));
                        break;
                    case 8:
                        mTvGradeFilter.setText(getText(R.string.eight_grade));
                        break;
                    case 9:
                        mTvGradeFilter.setText(getText(R.string.nine_grade));
                        break;
                }
                // The grade is stored as text; grade 3, for example, becomes "3" under the key
                // grade.
                AppPrefs.getInstance(this).putString("grade", String.valueOf(infoBean.getGrade()));
                // grade_class is formatted with the grade number first and the class name second.
                mTvGrade.setText(String.format(getText(R.string.grade_class).toString(), infoBean.getGrade(), infoBean.getClassName()));
            }

            // 生日
            String birthDate = infoBean.getBirthDate();
            // A blank date shows the choose-birthday prompt and leaves the birthday field
            // unchanged.
            if (StringUtils.isBlank(birthDate)) {
                birthdayTv.setText(R.string.please_choose_birthday);
            } else {
                try {
                    // The text must match yyyy-MM-dd, the pattern formatDate writes. When parsing
                    // fails the error is only logged, so birthday and the label both keep their
                    // previous values.
                    birthday = new SimpleDateFormat("yyyy-MM-dd").parse(birthDate);
                    birthdayTv.setText(birthDate);
                } catch (Exception e) {
                    AppLogger.error("Error DateFormat:" + e.getMessage());
                }
            }
        }
    }

    private void saveNickname(String nickName) {
        mPresenter.updateNickname(nickName);
    }

    /**
     * Sends the same key the file was uploaded under in onUploadTokenLoaded.
     */
    private void updateHeadImage() {
        mPresenter.saveHeadImage(headImageKey);
    }

    // The file path is handed on with the token request and comes back with the token
    private void requestUploadToken(String filePath, String token, String userId) {
        // The key is the server time followed by headImg.jpg, so a time of 12345 gives
        // 12345headImg.jpg. The token is requested with the name bucketHeadimg and this exact key.
        // filePath passes through unchanged to onUploadTokenLoaded.
        headImageKey = ServerTime.getInstance().currentTime() + "headImg.jpg";
        mPresenter.loadUploadToken("bucketHeadimg", headImageKey, filePath);
    }

    /**
     * Every time the screen closes, a MessageEvent is posted to the default EventBus, so any
     * subscribers can refresh after edits made here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus mEventBus = EventBus.getDefault();
        mEventBus.post(new com.ralrato.reader.base.event.MessageEvent(
                "更新我的界面"));
    }

    /**
     * Reached only after all three permissions are granted. The gallery choice calls openGallery
     * and the camera choice calls openImagePicker. Both choices and cancel dismiss the dialog, so
     * at most one picker is started per dialog.
     */
    private void showPhotoDialog() {
        DialogBuilder dialog = DialogBuilder.create(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setPosition(DialogPosition.ralratoCenter)
                .setLayout(R.layout.dialog_select_photo)
                .setAnimStyle(Constants.dialogDefault)
                .setGravity(Gravity.CENTER).show();
        dialog.show();

        TextView tvSelectGallery = (TextView) dialog.findViewById(R.id.tv_select_gallery);
        tvSelectGallery.setFocusable(true);
        TextView tvTakePhoto = (TextView) dialog.findViewById(R.id.tv_select_camera);
        TextView tvPhotoCancle = (TextView) dialog.findViewById(R.id.tv_cancle);
        tvPhotoCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSelectGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
                dialog.dismiss();
            }
        });
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openImagePicker();
            }
        });
    }

    /**
     * Reapplies the same settings as initImagePicker to the shared ImagePicker singleton before
     * the camera route starts: one image, a rectangular 800 by 800 crop frame, and 1000 by 1000
     * output.
     */
    private void openImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

        openCamera();
    }

    /**
     * Starts the picker screen with the TAKE flag and requestTakePhoto; the cropped result comes
     * back through onActivityResult.
     */
    private void openCamera() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, requestTakePhoto);
    }

    /**
     * Passes the previous result list as IMAGES; it is null until a pick has come back at least
     * once.
     */
    private void openGallery() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("IMAGES", selectedImages);
        startActivityForResult(intent, requestPickImage);
    }

    /**
     * Configures the shared picker once at start-up: single selection, a rectangular crop saved as
     * a rectangle, an 800 by 800 crop frame and 1000 by 1000 output.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * Last list returned by the picker; only its first item is uploaded.
     */
    ArrayList<ImageItem> selectedImages = null;

    /**
     * Acts only on the picker's RESULT_CODE_ITEMS, whatever the request code, so both the gallery
     * and camera routes land here. The first item's path starts the upload chain under a loading
     * dialog. That dialog stays up until the token, upload or head-save callback closes it. An
     * empty list does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages.size() > 0) {
                    String filePath = selectedImages.get(0).path;
                    AppLogger.info("选择的相册图片路径---"+filePath);
                    showLoadingDialog();
                    requestUploadToken(filePath, App.getmToken(), App.getmUserId());
                }
            }
        }
    }

    private void saveGender(String gender) {
        mPresenter.updateGender(gender);
    }

    /**
     * Sends the grade together with gender and nickname, both taken from the last loaded profile
     * rather than from the current labels.
     */
    private void updateGrade(int sex, String nickName, int grade) {
        mPresenter.updateField(sex, nickName, grade);
    }

    private void loadPersonalInfo() {
        mPresenter.loadPersonalInfo();
    }

    /**
     * One handler for all clickable rows, dispatched by view id; ids not listed fall through to
     * default and do nothing.
     */
    @OnClick({R.id.iv_back, R.id.rl_sex, R.id.rl_head, R.id.rl_name, R.id.rl_birthday, R.id.rl_grade_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();

                break;
            case R.id.rl_sex:
                // Index 0 is male and 1 is female. The server codes sent for them are 1 and 2.
                final String[] items = {getText(R.string.male).toString(), getText(R.string.female).toString()};
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getText(R.string.sex))
                        .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The label changes before the server answers; the loading dialog
                                // covers the request until a callback returns.
                                mTvSex.setText(items[which]);
                                dialog.dismiss();
                                showLoadingDialog();
                                if (which == 0) {
                                    saveGender("1");
                                } else if (which == 1) {
                                    saveGender("2");
                                }
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                break;
            case R.id.rl_head:
                // RxPermissions emits each result only after the prompt is answered. The three
                // single requests below only log their results; the combined request after them
                // decides what happens next.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                AppLogger.debug("已有拍照权限");
                            }
                        });
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                AppLogger.debug("已有WRITE_EXTERNAL_STORAGE权限");
                            }
                        });
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                AppLogger.debug("已有READ_EXTERNAL_STORAGE权限");
                            }
                        });
                // This check waits until the prompts are answered. The photo dialog needs all three
                // permissions; if any one is missing, the app settings screen opens instead.
                rxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(allGranted -> {
                            AppLogger.info("granted===" + allGranted);
                            if (allGranted) {
                                showPhotoDialog();
                            } else {
                                ToastUtils.showToast("没有拍照或者存储权限");
                                AppSettingsHelper.openAppSettings(this);
                            }
                        });

                break;
            case R.id.rl_name:
                // A new dialog is built on each click, prefilled with the trimmed nickname shown
                // on screen and with the cursor placed at its end.
                nameDialog = DialogBuilder.create(this);
                nameDialog.setLayout(R.layout.set_name_dialog)
                        .setPosition(DialogPosition.ralratoCenter)
                        .setGravity(Gravity.CENTER)
                        .setAnimStyle(Constants.dialogDefault).show();
                nicknameEdit = (EditText) nameDialog.findViewById(R.id.modification_remark);
                TextView saveTextView = (TextView) nameDialog.findViewById(R.id.save_code);
                TextView cancleTextView = (TextView) nameDialog.findViewById(R.id.cancle_code);

                nicknameEdit.setText(mTvName.getText().toString().trim());
                nicknameEdit.setSelection(nicknameEdit.getText().toString().length());

                saveTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Whitespace-only input counts as empty: the toast shows and the dialog
                        // stays open. Otherwise the dialog closes and the trimmed name is saved.
                        String name = nicknameEdit.getText().toString().trim();
                        if (name.isEmpty()) {
                            showToast(R.string.nickname_cannot_be_empty);
                        } else {
                            nameDialog.dismiss();
                            showLoadingDialog();
                            saveNickname(name);
                        }

                    }
                });

                cancleTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        nameDialog.dismiss();
                    }
                });

                break;
            case R.id.rl_birthday:
                showBirthdayPicker();
                break;
            case R.id.rl_grade_filter:
                showGradeDialog(view);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the grade wheel over the shared adapter. The wheel does not wrap, uses 19 as its text
     * size and opens at findGradeIndex(selectedGrade). Cancel only closes the dialog.
     */
    private void showGradeDialog(View displayView) {
        final Dialog gradeDialog = DialogFactory.createChangeGradePopup(this);
        WheelView wvGrade = (WheelView) gradeDialog.findViewById(R.id.wv_grade);
        TextView tvMyinfoSure = (TextView) gradeDialog.findViewById(R.id.btn_myinfo_sure);
        TextView tvMyinfoCancel = (TextView) gradeDialog.findViewById(R.id.btn_myinfo_cancel);

        wvGrade.setAdapter(gradePickerAdapter);
        wvGrade.setTextSize(19);
        wvGrade.setCyclic(false);
        wvGrade.setCurrentItem(findGradeIndex(selectedGrade));
        tvMyinfoSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gradeDialog.dismiss();
                // The filter label shows the chosen name before the server answers;
                // onInfoUpdateSuccess later reloads it from the profile.
                String item = (String) gradePickerAdapter.getItem(wvGrade.getCurrentItem());
                mTvGradeFilter.setText(item);
                // Wheel positions are zero-based, grades start at 1
                int grade = wvGrade.getCurrentItem() + 1;
                dismissLoadingDialog();
                // The wheel position is turned into a grade number before sending; for example,
                // position 2, the third entry, is sent as grade 3.
                updateGrade(sex, nickName, grade);
            }
        });
        tvMyinfoCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gradeDialog.dismiss();
            }
        });
    }

    /**
     * The picker is built once, with a range from the first day of 1900 (month 0 is January in
     * Calendar) to the current server time, so future dates cannot be chosen. Days wrap
     * cyclically.
     */
    private void showBirthdayPicker() {
        if (birthdayPicker == null) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.setTimeInMillis(ServerTime.getInstance().currentTime());
            // Picking a date records it as selectedBirthday and sends it as yyyy-MM-dd. The label
            // changes only in onBirthdayUpdateSuccess.
            birthdayPicker = new BirthdayPickerDialog.Builder(this, new BirthdayPickerDialog.OnDateSelectListener() {
                @Override
                public void onDateSelected(Date date, View v) {
                    selectedBirthday = date;
                    showLoadingDialog();
                    mPresenter.updateBirthday(formatDate(date));
                }
            }).setCancelable(true)
                    .setPickMode(TimeType.PickMode.YEAR_MONTH_DAY)
                    .setLabels("年", "月", "日", "", "", "")
                    .setShowLabel(false)
                    .setTextColorCenter(getResources().getColor(R.color.color_222222))
                    .setTextColorOut(getResources().getColor(R.color.color_222222))
                    .setDividerColor(getResources().getColor(R.color.color_222222))
                    .setRange(startDate, endDate)
                    .setCyclic(true)
                    .build();
        }
        // The picker opens on the confirmed birthday, or on the device's current date when none is
        // known. If the picker is already showing, nothing happens.
        if (!birthdayPicker.isShowing()) {
            Calendar time = Calendar.getInstance();
            if (birthday != null) {
                time.setTime(birthday);
            }
            birthdayPicker.setDate(time);
            birthdayPicker.show(contentView);
        }
    }

    /**
     * Formats with the pattern yyyy-MM-dd in the default locale and time zone, the same pattern
     * showPersonalInfo parses.
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Permissions4M handler for request code 4, the camera request; a grant only sets the flag.
     */
    @com.joker.annotation.PermissionsGranted(permissionRequestCode)
    public void onCameraPermissionGranted() {
        AppLogger.debug("拍照权限申请成功");
        cameraPermissionGranted = true;
    }

    /**
     * Camera permission denied under request code 4; the user gets a toast and nothing else
     * changes.
     */
    @com.joker.annotation.PermissionsDenied(permissionRequestCode)
    public void onCameraPermissionDenied() {
        AppLogger.debug("拍照权限申请失败");
        ToastUtils.showToast("拍照权限申请失败");
    }

    /**
     * Rationale dialog. Confirming asks for CAMERA again under the same request code, so the
     * result returns to these same handlers.
     */
    @com.joker.annotation.PermissionsCustomRationale(permissionRequestCode)
    public void showPermissionRationale() {
        new AlertDialog.Builder(this)
                .setMessage("拍照权限申请：\n我们需要您开启拍照权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.joker.api.Permissions4M.get(PersonalInfoActivity.this).requestOnRationale().requestPermissions(new String[]{
                                Manifest.permission.CAMERA})
                                .requestCodes(new int[]{permissionRequestCode})
                                .request();
                    }
                })
                .show();
    }

    @com.joker.annotation.PermissionsNonRationale(permissionRequestCode)
    public void onPermissionNeverAsk(int requestCode, final Intent intent) {
        switch (requestCode) {
            case permissionRequestCode:
                new AlertDialog.Builder(this)
                        .setMessage("用户您好，我们需要您开启拍照权限\n请点击前往设置页面\n")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permissions4M gets the results first, so its annotated handlers for request code 4 run;
        // the superclass call follows.
        com.joker.api.Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
