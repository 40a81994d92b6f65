/*
 * Collects a new user's real name, sex, birthday and optional avatar, then finishes registration
 * with the phone, SMS code and password handed over in the intent. Typing a name and picking a sex
 * each set a flag, and updateSubmitState enables the submit button only when both flags hold. The
 * avatar takes several steps: the picker returns an image, a key is built from server time, and
 * the presenter fetches an upload token. The file is then uploaded under that key, and the
 * presenter saves the key and returns the image URL through showHeadResult. Submitting calls the
 * presenter's register, and showLoginResult stores the session in preferences and the local user
 * table before opening the main screen.
 */
package com.ralrato.student.user.activity;

import com.ralrato.reader.base.ServerConfig;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.User;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.manager.UserDbUtils;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.ServerTime;
import com.ralrato.student.R;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.ImagePickDialog;
import com.ralrato.student.base.widget.LimitEditText;
import com.ralrato.student.base.widget.PickerImageLoader;
import com.ralrato.student.base.widget.picktimeview.view.TimeType;
import com.ralrato.student.user.contract.LoginContract;
import com.ralrato.student.user.entity.response.LoginResultBean;
import com.ralrato.student.user.entity.response.SetHeadResultBean;
import com.ralrato.student.user.presenter.RegisterPresenter;
import com.ralrato.student.user.view.BirthdayPickerDialog;
import com.ralrato.student.user.view.SexPickerDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 完善我的信息
 *
 */
public class PerfectInfoActivity extends BaseMvpActivity<RegisterPresenter> implements
    LoginContract.LoginView {

  /**
   * Intent keys the caller uses for the account name, SMS code and password; initViews reads them
   * once.
   */
  public static final String USER_NAME_KEY = "user_name";
  public static final String SMS_CODE_KEY = "sms_code";
  public static final String PASSWORD_KEY = "passward";

  /**
   * Request codes for the picker screen. onActivityResult checks only the result code, so both
   * requests lead into the same upload path.
   */
  private static final int REQUEST_ALBUM = 101;
  private static final int REQUEST_CAMERA = 110;
  @BindView(R.id.iv_camera)
  ImageView headIv;
  @BindView(R.id.ed_real_name)
  LimitEditText nameEditTextView;
  @BindView(R.id.tv_sex_select)
  TextView selectSexTv;
  @BindView(R.id.tv_birthday_select)
  TextView selectBirthdayTv;
  @BindView(R.id.layout_content)
  View contentView;
  @BindView(R.id.tv_action)
  TextView actionBtn;
  private String userName;
  private String smsCode;
  private String password;
  /**
   * Defaults to "1", which the sex picker shows as male, so register receives it even when the
   * user never picks.
   */
  private String sex = "1";
  private Date birthday;
  private String realName;
  private String headImgUrl;
  private String headKey;
  private ImagePickDialog imagePickDialog;
  private SexPickerDialog sexDialog;
  private BirthdayPickerDialog birthdayDialog;
  private boolean headUploaded = false;
  /**
   * Both flags feed updateSubmitState. They start false so the button stays disabled until a valid
   * name is typed and a sex is picked.
   */
  private boolean nameValid = false;
  private boolean sexSelected = false;
  /**
   * Last picker result, passed back to the album screen; it is null until the first pick.
   */
  ArrayList<ImageItem> selectedImages = null;

  @Override
  protected void initInjector() {
    getActivityComponent().inject(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_perfect_info;
  }

  @Override
  protected void initViews() {
    super.initViews();
    // A missing extra stays null and is passed to register unchanged.
    userName = getIntent().getStringExtra(USER_NAME_KEY);
    smsCode = getIntent().getStringExtra(SMS_CODE_KEY);
    password = getIntent().getStringExtra(PASSWORD_KEY);
    initImagePicker();
    // Starts disabled because neither flag is set yet.
    actionBtn.setEnabled(false);
    nameEditTextView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        realName = s.toString();
        // Valid names have 2 to 5 characters, so "Li" passes while "A" and a six-character name
        // fail. An empty field also counts as invalid here.
        if (realName.length() < 2 || realName.length() > 5) {
          nameValid = false;
        } else {
          nameValid = true;
        }
        updateSubmitState();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    // 失去焦点时有内容且长度不符才提示错误
    nameEditTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        String realName = nameEditTextView.getText().toString();
        if (!hasFocus && ((realName.length() > 0 && realName.length() < 2) || realName.length() > 5)){
          showToast(R.string.real_name_incorrect);
        }
      }
    });
  }

  @Override
  protected void onRestoreData() {
    super.onRestoreData();
  }

  @OnClick({R.id.iv_back, R.id.iv_camera, R.id.tv_action, R.id.layout_content, R.id.tv_sex_select,
      R.id.tv_birthday_select})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        closePage();
        break;
      case R.id.iv_camera:
        // Pickers open only when validateName passes, and it accepts an empty field, so the user
        // can pick before typing a name.
        if (validateName()) {
          showImagePicker();
        }
        break;
      case R.id.tv_action:
        // Loading stays shown until showLoginResult or an error callback hides it. The birthday
        // goes as "" when none was picked, and headImgUrl is null until showHeadResult sets it.
        showLoading();
        presenter.register(userName, smsCode, headImgUrl, password, formatDate(birthday), sex, realName);
        break;
      case R.id.layout_content:
        // Tapping the background shows the name toast if needed and always hides the keyboard.
        validateName();
        AndroidUtils2.hideKeyboard(this);
        break;
      case R.id.tv_sex_select:
        if (validateName()) {
          showSexPicker(sex);
        }
        AndroidUtils2.hideKeyboard(this);
        break;
      case R.id.tv_birthday_select:
        if (validateName()) {
          showBirthdayPicker();
        }
        AndroidUtils2.hideKeyboard(this);
        break;
    }
  }

  private void closePage() {
    finish();
  }

  /**
   * Returns false and shows a toast for a 1-character name or one longer than 5. Empty text
   * returns true, unlike the nameValid flag, so this only blocks clearly wrong input.
   */
  private boolean validateName() {
    String realName = nameEditTextView.getText().toString();
    boolean valid = true;
    if ((realName.length() > 0 && realName.length() < 2) || realName.length() > 5) {
      showToast(R.string.real_name_incorrect);
      valid = false;
    }
    return valid;
  }

  private void showImagePicker() {
    // The dialog and its listener are built once and reused; each choice launches its screen and
    // then dismisses the dialog.
    if (imagePickDialog == null) {
      imagePickDialog = new ImagePickDialog(this);
      imagePickDialog.setOnItemClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          switch (v.getId()) {
            case R.id.tv_camera:
              openCamera();
              if (imagePickDialog != null) {
                imagePickDialog.dismiss();
              }
              break;
            case R.id.tv_album:
              launchAlbum();
              if (imagePickDialog != null) {
                imagePickDialog.dismiss();
              }
              break;
          }
        }
      });
    }
    imagePickDialog.show(contentView);
  }

  private void showSexPicker(String curSex) {
    // The dialog is built once, and curSex lets it open on the current value. The listener stores
    // whatever code it gets and marks sex as chosen, but only "1" and "2" change the label.
    if (sexDialog == null) {
      sexDialog = new SexPickerDialog(this);
      sexDialog.setOnSexSelectedListener(new SexPickerDialog.OnSexSelectedListener() {
        @Override
        public void onSexSelected(String sexNum) {
          sex = sexNum;
          if ("1".equals(sexNum)) {
            selectSexTv.setText(R.string.male);
          } else if ("2".equals(sexNum)) {
            selectSexTv.setText(R.string.female);
          }
          sexSelected = true;
          updateSubmitState();
        }
      });
    }
    sexDialog.show(contentView, curSex);
  }

  private void showBirthdayPicker() {

    // Built once, with a range from the start of 1900 (Calendar months start at 0) to the current
    // server time.
    if(birthdayDialog == null){
      //时间选择器
      Calendar startDate = Calendar.getInstance();
      startDate.set(1900, 0, 1);
      Calendar endDate = Calendar.getInstance();
      endDate.setTimeInMillis(ServerTime.getInstance().currentTime());
      birthdayDialog = new BirthdayPickerDialog.Builder(this, new BirthdayPickerDialog.OnDateSelectListener(){
        @Override
        public void onDateSelected(Date date, View v) {
          birthday = date;
          selectBirthdayTv.setText(formatDate(birthday));
        }
      }).setCyclic(true)
              .setPickMode(TimeType.PickMode.YEAR_MONTH_DAY)
              .setLabels("年", "月", "日", "", "", "")
              .setShowLabel(false)
              .setTextColorCenter(getResources().getColor(R.color.color_222222))
              .setTextColorOut(getResources().getColor(R.color.color_222222))
              .setDividerColor(getResources().getColor(R.color.color_222222))
              .setRange(startDate, endDate)
              .setCancelable(true)
              .build();
    }

    // Skips when the dialog is already open. Otherwise it preselects the saved birthday, or the
    // device's current date when none was picked.
    if (!birthdayDialog.isShowing()) {
      Calendar currentCal = Calendar.getInstance();
      if (birthday != null) {
        currentCal.setTime(birthday);
      }
      birthdayDialog.setDate(currentCal);
      birthdayDialog.show(contentView);
    }
  }

  private void openCamera() {
    launchCamera();
  }

  private void launchCamera(){
    Intent intent = new Intent(PerfectInfoActivity.this, ImageGridActivity.class);
    // The camera flow reuses the picker screen, so its result comes back through the same
    // onActivityResult branch as the album.
    intent.putExtra("TAKE", true); // 是否是直接打开相机
    startActivityForResult(intent, REQUEST_CAMERA);
  }

  private void launchAlbum(){
    Intent intent = new Intent(PerfectInfoActivity.this, ImageGridActivity.class);
    intent.putExtra("IMAGES", selectedImages);
    startActivityForResult(intent, REQUEST_ALBUM);
  }

  // 配置图片选择器
  private void  initImagePicker(){
    // Configures the picker before any launch: one image in single mode, a rectangular crop with
    // an 800 by 800 focus box, and 1000 by 1000 output.
    ImagePicker imagePicker = ImagePicker.getInstance();
    imagePicker.setImageLoader(new PickerImageLoader()); // 设置图片加载器
    imagePicker.setShowCamera(true);
    imagePicker.setCrop(true);
    imagePicker.setSaveRectangle(true);
    imagePicker.setSelectLimit(1);
    imagePicker.setMultiMode(false);
    imagePicker.setStyle(CropImageView.Style.RECTANGLE); // 设置为矩形裁剪框
    imagePicker.setFocusWidth(800);
    imagePicker.setFocusHeight(800);
    imagePicker.setOutPutX(1000);
    imagePicker.setOutPutY(1000);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_CODE_ITEMS is handled. Cancelling, any other result, or an empty list leaves the
    // avatar and the loading state unchanged.
    if (resultCode == ImagePicker.RESULT_CODE_ITEMS) { // 处理返回的结果
      if (data != null) {
        selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

        if (selectedImages.size() > 0) {
          String localPath = selectedImages.get(0).path;
          AppLogger.info("选择的相册图片路径---" + localPath);
          // This loading is hidden by an upload failure, a request error or showHeadResult.
          showLoading();
          requestUploadToken(localPath);
        }
      }
    }
  }

  private void requestUploadToken(String localPath) {
    // 生成上传用的key并请求上传token
    headKey = ServerTime.getInstance().currentTime() + "headImg" + ".jpg";
    // The key is the server time followed by "headImg.jpg", so time 123 gives "123headImg.jpg". It
    // is kept in headKey because the upload and saveHeadImage both need it later.
    presenter.loadUploadToken("bucketHeadimg", headKey, localPath);
  }

  @Override
  public void onUploadTokenLoaded(final String token, final String headPath) {
    AppLogger.error("获取token成功");
    UploadManager uploadManager = new UploadManager(ServerConfig.uploadConfiguration());
    // token goes to UploadManager.put as the upload token and headKey as the object key, so headKey
    // must be set before this runs.
    uploadManager.put(new File(headPath), headKey, token, new UpCompletionHandler() {
      @Override
      public void complete(String s, ResponseInfo info, JSONObject response) {
        // Does nothing once the page is gone, so no views are touched after it closes.
        if (!isPageGone()) {
          if (info.isOK()) {
            AppLogger.info("Upload Success");
            // On success, loading stays shown until the presenter answers saveHeadImage. On
            // failure, loading is hidden and headImgUrl keeps its previous value.
            saveHeadImage();
          } else {
            AppLogger.info("Upload Fail");
            hideLoading();
          }
          // The local file is shown as the avatar whether or not the upload succeeded.
          ImageLoader2.getLoader().displayUrl(headIv, headPath, R.drawable.default_head_portrait,
                  R.drawable.default_head_portrait,R.drawable.default_head_portrait);
          AppLogger.info(s + ",\r\n " + info + ",\r\n " + response);
        }
      }
    }, null);
  }

  @Override
  public void onRequestError(int code, String msg) {
    AppLogger.error("获取token失败"+msg);
    // Hides loading and passes set_head_failed to handleError as the message resource for this
    // error.
    hideLoading();

    handleError(code, msg, R.string.set_head_failed);

  }

  @Override
  public void showHeadResult(SetHeadResultBean result) {
    hideLoading();

    // A null result only hides loading; the avatar URL and the flags stay as they were.
    if(result == null){
      return;
    }

    headImgUrl = result.getImgUrl();
    AppLogger.error("图片的url---->"+headImgUrl);

    // The URL is also saved under "imgUrl" in preferences; showLoginResult overwrites it with the
    // server's value after registering.
    AppPrefs.getInstance(this).putString("imgUrl",headImgUrl);
    ImageLoader2.getLoader().displayUrl(headIv, headImgUrl, R.drawable.default_head_portrait, R.drawable.default_head_portrait,R.drawable.default_head_portrait);
    headUploaded = true;
    updateSubmitState();
  }

  @Override
  public void onRequestFailure(int code, String msg) {
    hideLoading();

    handleError(code, msg, R.string.set_head_failed);
  }

  @Override
  public void onVerifyFailure(int code, String msg) {
    hideLoading();

    showMessage(code, msg);
  }

  @Override
  public void showLoginResult(LoginResultBean bean) {
    // Null means registration failed: loading is hidden, a toast is shown, and the user stays on
    // the page and can submit again.
    if (null == bean) {
      hideLoading();

      showToast(R.string.register_failed);
    } else {
      // 保存用户信息到本地
      AppPrefs.getInstance(this).setLoginSuccess(true);
      AppPrefs.getInstance(this).putString("token", bean.getToken());
      AppPrefs.getInstance(this).putString("userId",String.valueOf(bean.getUserId()));
      AppPrefs.getInstance(this).putString("classId",String.valueOf(bean.getClassId()));
      // The token and user id are read back from preferences into App. saveUserLocally parses
      // App's user id as an int, so this must run before it.
      App.setmToken(AppPrefs.getInstance(this).getString("token",""));
      App.setmUserId(AppPrefs.getInstance(this).getString("userId",""));
      AppPrefs.getInstance(this).putString("imgUrl", bean.getHeadImgUrl());
      AppPrefs.getInstance(this).putString("username", bean.getRealName());

      saveUserLocally(bean);

      hideLoading();
      showToast(R.string.register_success);
      // 注册成功后跳转到首页
      Intent intent = new Intent(PerfectInfoActivity.this,MainActivity.class);
      startActivity(intent);

      // finish removes this page, so going back from the main screen does not return to the form.
      finish();
    }
  }

  private void saveHeadImage() {
    presenter.saveHeadImage(headKey);
  }

  private String formatDate(Date date) {
    // No birthday gives an empty string. Otherwise the pattern gives a four-digit year and a
    // two-digit month and day joined by dashes.
    if(date == null){
      return "";
    }
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    return sdf.format(date);
  }

  /** 更新确定按钮的使用状态 */
  private void updateSubmitState() {
    // Disables the button only when it is currently enabled and enables it otherwise, so it
    // follows both flags after each change.
    if (!nameValid || !sexSelected) {
      if (actionBtn.isEnabled()) {
        actionBtn.setEnabled(false);
      }
    } else {
      actionBtn.setEnabled(true);
    }
  }

  /**
   * 登录成功后存储用户数据
   * @param bean 服务器返回的用户数据
   */
  private void saveUserLocally(LoginResultBean bean){
    AppLogger.error("insertData");
    User user = new User();

    user.setUserId(bean.getUserId());
    user.setUserName(bean.getUserName());
    user.setRealName(bean.getRealName());
    user.setHeadImgUrl(bean.getHeadImgUrl());
    user.setSex(bean.getSex());
    user.setSchoolId(bean.getSchoolId());
    user.setGrade(bean.getGrade());
    user.setClassNum(bean.getClassNum());
    user.setClassId(bean.getClassId());
    user.setCoin(bean.getCoin());
    user.setExp(bean.getExp());
    user.setToken(bean.getToken());
    user.setFullExp(bean.getFullExp());

    // 插入前先删除该用户的旧数据
    List<User> userList = UserDbUtils.getInstance(this).getUsersByUserId(Integer.parseInt(App.getmUserId()));
    // Deletes every stored row with this user id before inserting, so the new record replaces
    // earlier ones instead of adding a duplicate.
    if(userList.size() > 0){
      for(int i = 0; i < userList.size(); i++){
        User userTmp = userList.get(i);
        UserDbUtils.getInstance(this).deleteUser(userTmp);
      }
    }

    UserDbUtils.getInstance(this).insertUser(user);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // A back key press closes the page directly and is consumed; key-up events and other keys go
    // to the default handling.
    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      closePage();
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
