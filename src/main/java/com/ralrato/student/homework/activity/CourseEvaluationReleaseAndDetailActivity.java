/*
 * Shows, creates or edits a student's course evaluation (star rating, text and photos) on one
 * screen, with the mode taken from the page type extra. initView reads the intent extras and wires
 * the listeners, and initData hands off to one of three setup methods that switch views between
 * read-only and editable. updateSubmitButton recomputes the submit button after every change. The
 * images list is shared by the thumbnail flow adapter and the full-screen pager adapter, while
 * removedImages and uploadedImages track server files to delete and files already uploaded. A new
 * photo gets an upload token from the presenter before UploadManager sends it, and a submit first
 * asks the presenter to delete removed images (mode 0), then continues in onImagesDeleted.
 */
package com.ralrato.student.homework.activity;

import com.ralrato.reader.base.ServerConfig;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.ServerTime;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.listener.MaxLengthTextWatcher;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.AppSettingsHelper;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.ImagePickerLoader;
import com.ralrato.student.base.widget.PhotoViewPager;
import com.ralrato.student.base.widget.flowtag.FlowTagAdapter;
import com.ralrato.student.base.widget.flowtag.FlowTagLayout;
import com.ralrato.student.homework.contract.WorkSubmitContract;
import com.ralrato.student.homework.entity.response.CourseEvaluationItem;
import com.ralrato.student.homework.helper.DialogFactory;
import com.ralrato.student.homework.presenter.LessonCommentEditPresenter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 学生评价详情/评价发布/评价更改
 * <p>
 * 自己的评价在15天以内允许修改一次
 */
public class CourseEvaluationReleaseAndDetailActivity extends BaseMvpActivity<LessonCommentEditPresenter>
        implements WorkSubmitContract.View2 {
    // 拍照调用
    private static final int REQUEST_CODE_TAKE_PHOTO = 110;
    // 相册选择调用
    private static final int REQUEST_CODE_SELECT_IMAGE = 101;

    // 必要参数
    public static final String EXTRA_PAGE_TYPE = "page_type";
    /**
     * initView reads these intent extras. The evaluation extra must be a Serializable
     * CourseEvaluationItem, and it is required unless the page type is create.
     */
    public static final String EXTRA_LESSON_ID = "lesson_id";
    public static final String EXTRA_EVALUATION_ITEM = "evaluation_item";
    public static final String EXTRA_LIST_POSITION = "list_position";

    // 页面类型
    public static final int PAGE_TYPE_CREATE = -1;
    /**
     * Page type values. initView falls back to detail when the extra is missing, and setupPageMode
     * does nothing for any other value.
     */
    public static final int PAGE_TYPE_DETAIL = 0;
    public static final int PAGE_TYPE_EDIT = 1;

    public static final String TAG = CourseEvaluationReleaseAndDetailActivity.class.getSimpleName();
    /**
     * Views bound through ButterKnife annotations. Some methods below still null-check evaluateEt
     * and ratingBar before using them.
     */
    @BindView(R.id.tv_change_evaluation_tip)
    TextView changeEvaluateTipTv;
    @BindView(R.id.tv_change_evaluation)
    TextView changeEvaluateTv;
    @BindView(R.id.cl_ed_evaluate)
    View editEvaluateLayout;
    @BindView(R.id.tv_edit_tip)
    TextView editTipTv;
    @BindView(R.id.et_evaluate)
    EditText evaluateEt;
    @BindView(R.id.tv_evaluate)
    TextView evaluateTv;
    @BindView(R.id.iv_delete)
    ImageView imageDeleteIv;
    @BindView(R.id.ftl_image)
    FlowTagLayout imageTagLayout;
    @BindView(R.id.tv_input_count)
    TextView inputCountTv;
    @BindView(R.id.tv_re_upload)
    TextView photoReUploadTv;
    @BindView(R.id.cl_photo_view)
    View photoViewLayout;
    @BindView(R.id.vp_photo)
    PhotoViewPager photoViewPager;
    @BindView(R.id.rb_stars)
    RatingBar ratingBar;
    @BindView(R.id.tv_star_tip)
    TextView starTipTv;
    @BindView(R.id.btn_submit)
    TextView submitTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_upload_image_tip)
    TextView uploadImageTipTv;
    // 适配器
    private ImageTagAdapter imageTagAdapter;
    /**
     * getImageTagAdapter and getPhotoPagerAdapter create these lazily. Both hold the same images
     * list, so changing images and notifying both adapters keeps the thumbnails and the pager in
     * step.
     */
    private PhotoPagerAdapter photoPagerAdapter;
    // 页面类型
    private int pageType = PAGE_TYPE_DETAIL;
    // 最多上传图片数
    private int maxImageCount = 3;
    // 最大评价文字数
    private int maxContentLength = 1000;
    // 最小评价文字数
    private int minContentLength = 15;
    public static final int STATE_NONE = 0;
    public static final int STATE_SET = 1;

    // 列表位置
    private int listPosition = 0;
    /**
     * Photos currently shown, in display order. Photos loaded from an existing evaluation carry a
     * URL path and use its file name as the key. Photos uploaded here carry a local path and their
     * upload key.
     */
    private List<PhotoItem> images = new ArrayList<>();
    /**
     * Photos whose server copies should be deleted. addToRemoved keeps this list free of duplicate
     * paths. It is sent to presenter.deleteImages before a submit or when the screen is left.
     */
    private List<PhotoItem> removedImages = new ArrayList<>();
    /**
     * Every photo uploaded while this screen is open, with no duplicate paths. If the same file is
     * picked again, its existing key is reused instead of uploading it a second time.
     */
    private List<PhotoItem> uploadedImages = new ArrayList<>();
    // 历史评价
    private CourseEvaluationItem evaluationItem;
    // 对话框
    private Dialog exitDialog;
    /**
     * Both dialogs are built on first use and then reused, so their click handlers read the field
     * values current at click time.
     */
    private Dialog editConfirmDialog;
    // 预览图页码
    private int currentIndex = 0;
    /**
     * Last result from the image picker. openGallery hands it back to the picker as the initial
     * selection.
     */
    private ArrayList<ImageItem> selectedImageItems = null;
    private String lessonId;

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pan mode shifts the window to keep the focused text field visible instead of resizing
        // the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_evaluation_release_and_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Placeholder title only; each setup method called from initData replaces it.
        titleTv.setText(R.string.evaluate_detail);
        // 页面类型
        pageType = getIntent().getIntExtra(EXTRA_PAGE_TYPE, PAGE_TYPE_DETAIL);
        // 课程 id
        lessonId = getIntent().getStringExtra(EXTRA_LESSON_ID);
        // 评论
        evaluationItem = (CourseEvaluationItem) getIntent().getSerializableExtra(EXTRA_EVALUATION_ITEM);
        // 列表位置
        listPosition = getIntent().getIntExtra(EXTRA_LIST_POSITION, 0);
        // 空检查
        if (PAGE_TYPE_CREATE != pageType && evaluationItem == null) {
            // A detail or edit page cannot be built without the passed evaluation, so the screen
            // closes. Create mode needs only the lesson id.
            showToastMessage("\u6570\u636e\u4e3a\u7a7a");
            finish();
        }
        // 文字输入区域提示
        editTipTv.setText("\u8bc4\u4ef7\u4e0d\u5c11\u4e8e" + minContentLength + "\u5b57");
        uploadImageTipTv.setText("\u53ef\u6dfb\u52a0\u4e0a\u8bfe\u8fc7\u7a0b\u7684\u56fe\u7247\uff0c\u6700\u591a\u53ef\u6dfb\u52a0"
                + maxImageCount + "\u5f20");
        // 预览图
        photoViewPager.setOffscreenPageLimit(maxImageCount);
        // 图片选择器初始化
        initImagePicker();

        // 事件处理
        // 评分
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Both calls also run on programmatic setRating calls from the setup methods, so
                // the tip text and the button stay consistent with a loaded evaluation.
                updateStarTip(rating);
                updateSubmitButton();
            }
        });
        // 评价
        evaluateEt.addTextChangedListener(new MaxLengthTextWatcher(maxContentLength, evaluateEt) {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                String countText = String.valueOf(evaluateEt.length());
                String fullCountText = countText + "/" + maxContentLength;
                // The minimum length does not block typing; it is signalled by color and by the
                // submit button state instead.
                if (evaluateEt.length() >= minContentLength) {
                    inputCountTv.setText(fullCountText);
                } else {
                    // Only the count part is colored, from index 0 to countText.length(). Example:
                    // with 9 characters the text is "9/1000" and only "9" gets the color; from 15
                    // characters on, plain text is shown.
                    SpannableStringBuilder builder = new SpannableStringBuilder(fullCountText);
                    builder.setSpan(new ForegroundColorSpan(getResources()
                                    .getColor(R.color.color_f97979)), 0, countText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    inputCountTv.setText(builder);
                }
                // The submit state depends on the text length, so it is recomputed on every edit.
                updateSubmitButton();
            }
        });
        // 预览图翻页
        photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title counter is updated only while the full-screen preview is open.
                // currentIndex is always tracked, because deleteCurrentImage and addPhoto act on
                // that position.
                if (photoViewLayout.getVisibility() == View.VISIBLE) {
                    titleTv.setText("\u56fe" + (position + 1) + "/" + images.size());
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        setupPageMode();
    }

    /**
     * Picks the setup method for the current pageType. An edit request can still end in detail
     * mode, because setupEditMode checks its own conditions.
     */
    private void setupPageMode() {
        switch (pageType) {
            case PAGE_TYPE_CREATE:
                setupCreateMode();
                break;
            case PAGE_TYPE_DETAIL:
                setupDetailMode();

                break;
            case PAGE_TYPE_EDIT:
                setupEditMode();
                break;
            default:
                break;
        }
    }

    /**
     * 评论界面
     */
    private void setupCreateMode() {
        // The setup methods are also called later, for example detail after saving or edit from
        // the change link. Each one therefore forces pageType to its own mode, since
        // updateSubmitButton, showPhoto and handleBack all read it.
        if (pageType != PAGE_TYPE_CREATE) {
            pageType = PAGE_TYPE_CREATE;
        }
        titleTv.setText("\u53d1\u5e03\u8bc4\u4ef7");
        // A new evaluation starts with no photos. Notifying the pager through its getter also
        // attaches the adapter on first use.
        images.clear();
        getImageTagAdapter().setAddEnabled(true);
        getPhotoPagerAdapter().notifyDataSetChanged();
        ratingBar.setIsIndicator(false);
        starTipTv.setText("\u70b9\u51fb\u8bc4\u661f");
        evaluateTv.setText("");
        evaluateTv.setVisibility(View.GONE);
        evaluateEt.setText("");
        editEvaluateLayout.setVisibility(View.VISIBLE);

        uploadImageTipTv.setVisibility(View.VISIBLE);
        timeTv.setVisibility(View.GONE);
        changeEvaluateTv.setVisibility(View.GONE);
        changeEvaluateTipTv.setVisibility(View.GONE);

        updateSubmitButton();
    }

    /**
     * 详情界面
     */
    private void setupDetailMode() {
        if (pageType != PAGE_TYPE_DETAIL) {
            pageType = PAGE_TYPE_DETAIL;
        }
        titleTv.setText("\u8bc4\u4ef7\u8be6\u60c5");
        // With no evaluation, only the title and pageType change and the rest of the screen keeps
        // its state.
        if (evaluationItem != null) {

            ratingBar.setRating(evaluationItem.getStar());
            // 文字
            evaluateTv.setText(evaluationItem.getContent());
            evaluateEt.setText(evaluationItem.getContent());
            // 图片
            images.clear();
            images.addAll(toPhotoItems(evaluationItem.getPicUrl()));
            getImageTagAdapter().setAddEnabled(false);
            getPhotoPagerAdapter().notifyDataSetChanged();
            // 时间
            ratingBar.setIsIndicator(true);
            // Ownership is decided by comparing the evaluation's user id with the logged-in user
            // id. Other users' evaluations never show the change link or its tip.
            if (TextUtils.equals(evaluationItem.getUserId(), App.getmUserId())) {
                titleTv.setText("\u6211\u7684\u8bc4\u4ef7");
                // An evaluation may be changed only once. Once hasUpdate is set, the change link
                // is hidden but still takes up its space (INVISIBLE), and the time is shown as a
                // modification time.
                if (evaluationItem.isHasUpdate()) {
                    changeEvaluateTv.setVisibility(View.INVISIBLE);
                    changeEvaluateTipTv.setText("\u8be5\u8bc4\u4ef7\u5df2\u4fee\u6539\u8fc7\u4e00\u6b21\uff0c\u4e0d\u80fd\u518d\u4fee\u6539");
                    timeTv.setText("\u4fee\u6539\u4e8e\uff1a" + TimeUtils.formatDateMinute(evaluationItem.getCommentTime()));
                } else {
                    timeTv.setText(TimeUtils.formatDateMinute(evaluationItem.getCommentTime()));
                    // The limit is 15 days in milliseconds, 1000*60*60*24*15 = 1,296,000,000,
                    // compared against server time. Example: a comment made 10 days ago is
                    // 864,000,000 ms old, which is within the limit, so the change link shows.
                    if (ServerTime.getInstance().currentTime() - evaluationItem.getCommentTime()
                            <= 1000L * 60 * 60 * 24 * 15) {
                        changeEvaluateTv.setVisibility(View.VISIBLE);
                        changeEvaluateTipTv.setText("15\u5929\u4ee5\u5185\u7684\u8bc4\u4ef7\uff0c\u5141\u8bb8\u4fee\u65391\u6b21");
                    } else {
                        changeEvaluateTv.setVisibility(View.INVISIBLE);
                        changeEvaluateTipTv.setText("\u8bc4\u4ef7\u65f6\u95f4\u8d85\u8fc715\u5929\uff0c\u65e0\u6cd5\u4fee\u6539");
                    }
                }
                changeEvaluateTipTv.setVisibility(View.VISIBLE);
            } else {
                timeTv.setText(TimeUtils.formatDateMinute(evaluationItem.getCommentTime()));
                changeEvaluateTv.setVisibility(View.GONE);
                changeEvaluateTipTv.setVisibility(View.GONE);
            }
            evaluateTv.setVisibility(View.VISIBLE);
            editEvaluateLayout.setVisibility(View.GONE);

            // The thumbnail row is hidden when the evaluation has no pictures, because adding is
            // disabled in this mode and the row would be empty.
            if (images == null || images.isEmpty()) {
                imageTagLayout.setVisibility(View.GONE);
            } else {
                imageTagLayout.setVisibility(View.VISIBLE);
            }
            uploadImageTipTv.setVisibility(View.GONE);

            timeTv.setVisibility(View.VISIBLE);
            // 按钮状态更新
            updateSubmitButton();
        }
    }

    /**
     * 编辑界面
     */
    private void setupEditMode() {
        // Re-checks the owner and 15-day rules from setupDetailMode, so an edit request that fails
        // them shows the details instead. The test here is strictly greater than the limit, the
        // exact opposite of detail mode's less-or-equal.
        if (evaluationItem != null) {
            // 非本人/超过15天
            if (!(TextUtils.equals(evaluationItem.getUserId(), App.getmUserId())) ||
                    ServerTime.getInstance().currentTime() - evaluationItem.getCommentTime() > 1000L * 60 * 60 * 24 * 15) {
                setupDetailMode();
            } else {
                if (pageType != PAGE_TYPE_EDIT) {
                    pageType = PAGE_TYPE_EDIT;
                }
                titleTv.setText("\u8bc4\u4ef7\u4fee\u6539");
                ratingBar.setRating(evaluationItem.getStar());
                // 文字
                evaluateTv.setText(evaluationItem.getContent());
                evaluateEt.setText(evaluationItem.getContent());
                // 图片
                images.clear();
                // Rebuilds images from the saved URLs, which drops any unsaved changes. Each key
                // is the URL's file name, so joinKeys(images) equals joinFileNames(picUrl) until a
                // photo changes.
                images.addAll(toPhotoItems(evaluationItem.getPicUrl()));
                if (images == null || images.isEmpty()) {
                    imageTagLayout.setVisibility(View.GONE);
                } else {
                    imageTagLayout.setVisibility(View.VISIBLE);
                }
                getImageTagAdapter().setAddEnabled(true);
                getPhotoPagerAdapter().notifyDataSetChanged();
                ratingBar.setIsIndicator(false);
                evaluateTv.setVisibility(View.GONE);
                editEvaluateLayout.setVisibility(View.VISIBLE);
                // The row is shown even with no pictures, so the add tile stays reachable in edit
                // mode.
                imageTagLayout.setVisibility(View.VISIBLE);
                uploadImageTipTv.setVisibility(View.VISIBLE);

                timeTv.setVisibility(View.GONE);
                changeEvaluateTv.setVisibility(View.GONE);
                changeEvaluateTipTv.setVisibility(View.GONE);
                // 按钮状态更新
                updateSubmitButton();
            }
        }
    }

    /**
     * Maps the rating to a color and a text in five bands: below 2, below 3, below 4, below 5, and
     * 5. Example: 3.5 falls in the below-4 band; 0 falls in the lowest band.
     */
    private void updateStarTip(float rating) {
        // setRating fires the change listener, which calls back here with the same value. The
        // equality check ends that loop after one round.
        if (ratingBar.getRating() != rating) {
            ratingBar.setRating(rating);
        }
        if (rating < 3) {
            starTipTv.setTextColor(getResources().getColor(R.color.color_9da3a8));
            if (rating < 2) {
                starTipTv.setText("\u5f88\u5dee\u7684\u8bfe\u7a0b");
            } else {
                starTipTv.setText("\u4e0d\u592a\u597d\u7684\u8bfe\u7a0b");
            }
        } else if (rating < 4) {
            starTipTv.setTextColor(getResources().getColor(R.color.color_4A4A4A));
            starTipTv.setText("\u4e00\u822c\u7684\u8bfe\u7a0b");
        } else {
            starTipTv.setTextColor(getResources().getColor(R.color.color_f59123));
            if (rating < 5) {
                starTipTv.setText("\u4e0d\u9519\u7684\u8bfe\u7a0b");
            } else {
                starTipTv.setText("\u5f88\u597d\u7684\u8bfe\u7a0b");
            }
        }
    }

    /**
     * Detail mode hides the button. Otherwise the button needs at least one star and
     * minContentLength characters. Edit mode also needs the star, the text or the photo keys to
     * differ from the saved evaluation.
     */
    private void updateSubmitButton() {
        if (pageType == PAGE_TYPE_DETAIL) {
            submitTv.setVisibility(View.GONE);
        } else {
            submitTv.setVisibility(View.VISIBLE);
            if (ratingBar.getRating() > 0 && evaluateEt.length() >= minContentLength) {
                if (PAGE_TYPE_CREATE == pageType) {
                    submitTv.setEnabled(true);
                    submitTv.setText("\u63d0\u4ea4\u8bc4\u4ef7");
                } else {
                    submitTv.setText("\u4fdd\u5b58\u4fee\u6539");
                    if (evaluationItem != null) {
                        // Photos are compared as comma-joined strings. Example: saved URLs ending
                        // in a.jpg and b.jpg join to "a.jpg,b.jpg", and unchanged images have
                        // those same keys, so the button stays disabled. Replacing b brings in a
                        // new upload key, which enables the button.
                        if (ratingBar.getRating() == evaluationItem.getStar() &&
                                TextUtils.equals(evaluateEt.getText().toString(), evaluationItem.getContent()) &&
                                TextUtils.equals(joinFileNames(evaluationItem.getPicUrl()), joinKeys(images))) {
                            submitTv.setEnabled(false);
                        } else {
                            submitTv.setEnabled(true);
                        }
                    } else {
                        submitTv.setEnabled(false);
                    }

                }
            } else {
                submitTv.setEnabled(false);
                // A missing rating is reported before short text, so the user sees one message at
                // a time.
                if (ratingBar.getRating() <= 0) {
                    submitTv.setText("\u8bf7\u8bc4\u9009\u661f\u7ea7");
                } else if (evaluateEt.length() < minContentLength) {
                    submitTv.setText("\u8bf7\u8f93\u5165" + minContentLength + "\u5b57\u4ee5\u4e0a\u7684\u6587\u5b57\u8bc4\u4ef7");
                } else {
                    submitTv.setText("\u8bf7\u68c0\u67e5\u586b\u5199\u5185\u5bb9");
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_submit, R.id.tv_change_evaluation,
            R.id.tv_re_upload, R.id.iv_delete})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                handleBack();
                break;
            case R.id.btn_submit:
                // Edit asks for confirmation first; create submits directly. Either way, pending
                // deletions are sent first (mode 0), and onImagesDeleted continues with the submit once
                // they finish.
                if (PAGE_TYPE_EDIT == pageType) {
                    showSaveDialog();
                } else if (PAGE_TYPE_CREATE == pageType && evaluateEt != null && ratingBar != null) {
                    // 查找可删除图片
                    showLoadingDialog();
                    // With nothing to delete, the request goes out at once; otherwise submitNew
                    // runs from onImagesDeleted. The loading dialog stays up until showAdded or an
                    // error callback closes it.
                    if (removedImages.isEmpty()) {
                        submitNew();
                    } else {
                        presenter.deleteImages(getKeys(removedImages), 0);
                    }
                }
                break;
            case R.id.tv_re_upload:
                showPhotoSourceDialog();
                break;
            case R.id.iv_delete:
                deleteCurrentImage();
                break;
            // Entering edit mode re-validates ownership and the 15-day limit inside setupEditMode.
            case R.id.tv_change_evaluation:
                setupEditMode();
                break;
            default:
                break;

        }
    }

    /**
     * 添加到待删列表
     *
     * @param photoItem
     */
    private void addToRemoved(PhotoItem photoItem) {
        // Duplicates are detected by path, so repeatedly deleting or replacing the same photo
        // queues only one deletion.
        if (photoItem != null) {
            boolean exists = false;
            for (PhotoItem p : removedImages) {
                if (photoItem.getPath().equals(p.getPath())) {
                    exists = true;
                }
            }
            if (!exists) {
                removedImages.add(photoItem);
            }
        }
    }

    /**
     * 删除预览图
     */
    private void deleteCurrentImage() {
        // currentIndex comes from the pager's onPageSelected. The photo is moved to removedImages,
        // so its server copy is deleted at submit or when the screen is left.
        PhotoItem photoItem = images.get(currentIndex);
        if (photoItem != null) {
            images.remove(photoItem);
            addToRemoved(photoItem);
            getImageTagAdapter().notifyDataSetChanged();
            getPhotoPagerAdapter().notifyDataSetChanged();
            if (images.size() == 0) {
                // Removing the last photo closes the preview through handleBack, because the pager
                // has nothing left to show.
                handleBack();
            } else {
                if (currentIndex < images.size()) {
                    titleTv.setText("\u56fe" + (currentIndex + 1) + "/" + images.size());
                } else {
                    titleTv.setText("\u56fe" + (images.size() - 1) + "/" + images.size());
                }
            }
        }
        updateSubmitButton();
    }

    /**
     * 添加到选择列表
     */
    private void addPhoto(PhotoItem photoItem) {
        // Called after an upload succeeds, or when a picked file was uploaded earlier this
        // session. With the preview open, the new photo replaces the one at currentIndex, which is
        // queued for deletion; otherwise the new photo is appended.
        if (photoItem != null) {
            boolean exists = false;
            for (PhotoItem p : uploadedImages) {
                exists = TextUtils.equals(p.getPath(), photoItem.getPath());
                if (exists) {
                    break;
                }
            }
            if (!exists) {
                uploadedImages.add(photoItem);
            }
            // 从删除列表中移除
            for (PhotoItem p : removedImages) {
                // A reused photo may have been queued for deletion earlier. Removing it from that
                // list keeps its server file.
                if (TextUtils.equals(p.getPath(), photoItem.getPath())) {
                    removedImages.remove(p);
                    break;
                }
            }

            if (photoViewLayout.getVisibility() == View.VISIBLE) {
                addToRemoved(images.get(currentIndex));
                images.remove(currentIndex);
                images.add(currentIndex, photoItem);
            } else {
                images.add(photoItem);
            }
            updateSubmitButton();
            getImageTagAdapter().notifyDataSetChanged();
            getPhotoPagerAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Collects the keys that presenter.deleteImages receives. A null key becomes an empty string
     * through PhotoItem.getKey.
     */
    private List<String> getKeys(List<PhotoItem> photoItems) {
        List<String> keys = new ArrayList<>();
        if (photoItems != null) {
            for (PhotoItem p : photoItems) {
                keys.add(p.getKey());
            }
        }

        return keys;
    }

    /**
     * Used by showUpdated to store the new picture list. New photos keep their local paths there,
     * so the detail view can load them from disk.
     */
    private List<String> getPaths(List<PhotoItem> photoItems) {
        List<String> paths = new ArrayList<>();
        if (photoItems != null) {
            for (PhotoItem p : photoItems) {
                paths.add(p.getPath());
            }
        }

        return paths;
    }

    /**
     * 提交新评论
     */
    private void submitNew() {
        // The star count is truncated to int. Picture keys are sent as one comma-joined string in
        // display order.
        if (evaluateEt != null && ratingBar != null) {
            presenter.addComment(lessonId, evaluateEt.getText().toString(), (int) ratingBar.getRating(),
                    joinKeys(images));
        }
    }

    /**
     * 提交评论修改
     */
    private void submitEdit() {
        if (evaluationItem != null && evaluateEt != null && ratingBar != null) {
            // Same payload as submitNew, plus the id of the comment being updated.
            presenter.updateComment(lessonId, String.valueOf(evaluationItem.getLessonCommentId()),
                    evaluateEt.getText().toString(), (int) ratingBar.getRating(), joinKeys(images));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is consumed, so the back key never reaches the default handler that would
        // close the screen. The matching key-up still goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Back works in layers. First it closes the full-screen preview and restores the mode's title.
     * Next, edit mode returns to detail if nothing changed and otherwise asks whether to discard.
     * Create mode asks only if something was entered. Detail mode finishes.
     */
    private void handleBack() {
        if (photoViewLayout != null && photoViewLayout.getVisibility() == View.VISIBLE) {
            photoViewLayout.setVisibility(View.GONE);
            imageDeleteIv.setVisibility(View.GONE);
            if (pageType == PAGE_TYPE_CREATE) {
                titleTv.setText("\u53d1\u5e03\u8bc4\u4ef7");
            } else if (pageType == PAGE_TYPE_DETAIL) {
                if (evaluationItem != null && TextUtils.equals(evaluationItem.getUserId(), App.getmUserId())) {
                    titleTv.setText("\u6211\u7684\u8bc4\u4ef7");
                } else {
                    titleTv.setText("\u8bc4\u4ef7\u8be6\u60c5");
                }
            } else if (pageType == PAGE_TYPE_EDIT) {
                titleTv.setText("\u8bc4\u4ef7\u4fee\u6539");
            }
        } else {
            if (pageType == PAGE_TYPE_EDIT) {
                if (evaluationItem != null) {
                    if (ratingBar.getRating() == evaluationItem.getStar() &&
                            TextUtils.equals(evaluateEt.getText().toString(), evaluationItem.getContent()) &&
                            TextUtils.equals(joinFileNames(evaluationItem.getPicUrl()), joinKeys(images))) {
                        setupDetailMode();
                    } else {
                        showExitDialog();
                    }
                } else {
                    finish();
                }
            } else if (PAGE_TYPE_CREATE == pageType) {
                // Any star, any text or any photo counts as unsaved input worth confirming.
                if (ratingBar.getRating() > 0 || evaluateEt.length() > 0 || images.size() > 0) {
                    showExitDialog();
                } else {
                    finish();
                }
            } else {
                finish();
                // 离开时删除不必要的图片
                if (!removedImages.isEmpty()) {
                    // Mode 1 marks a leave-time deletion; onImagesDeleted does not submit for it,
                    // and errors from it are silent.
                    presenter.deleteImages(getKeys(removedImages), 1);
                }
            }
        }
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            // Discarding edits takes the saved evaluation's own photos off the delete list, so
            // they survive. Photos added this session, those whose paths do not start with http,
            // are queued, so their uploads are removed.
            exitDialog = DialogFactory.createExitEditDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (evaluationItem != null) {
                        // 不删除原有图片
                        for (String path : evaluationItem.getPicUrl()) {
                            for (PhotoItem item : removedImages) {
                                if (path.equals(item.getPath())) {
                                    // The break right after remove stops the for-each before it
                                    // would continue over the modified list.
                                    removedImages.remove(item);
                                    break;
                                }
                            }
                        }
                    }
                    // 添加新图片到待删列表
                    for (PhotoItem item : images) {
                        if (!item.getPath().startsWith("http")) {
                            addToRemoved(item);
                        }
                    }
                    if (!removedImages.isEmpty()) {
                        presenter.deleteImages(getKeys(removedImages), 1);
                    }
                    exitDialog.dismiss();
                    if (PAGE_TYPE_EDIT == pageType) {
                        // In edit mode, discarding returns to the detail view, and setupDetailMode
                        // reloads the photos from the saved evaluation.
                        setupDetailMode();
                    } else {
                        finish();
                    }
                }
            });
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    private void showSaveDialog() {
        if (editConfirmDialog == null) {
            editConfirmDialog = DialogFactory.createEditConfirmDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes before the request starts, so only the loading dialog is
                    // visible during the save.
                    editConfirmDialog.dismiss();
                    if (evaluationItem != null && evaluateEt != null && ratingBar != null) {
                        // 查找可删除图片
                        showLoadingDialog();
                        if (removedImages.isEmpty()) {
                            submitEdit();
                        } else {
                            presenter.deleteImages(getKeys(removedImages), 0);
                        }
                    }
                }
            });
        }
        if (!editConfirmDialog.isShowing()) {
            editConfirmDialog.show();
        }
    }

    /**
     * 显示预览图
     *
     * @param index
     */
    private void showPhoto(int index) {
        // Notifying first makes the pager rebuild its pages, because getItemPosition returns
        // POSITION_NONE. setCurrentItem without smooth scrolling then jumps straight to the tapped
        // thumbnail.
        getPhotoPagerAdapter().notifyDataSetChanged();
        photoViewLayout.setVisibility(View.VISIBLE);
        // Delete and re-upload are offered only in create and edit modes.
        if (pageType != PAGE_TYPE_DETAIL) {
            imageDeleteIv.setVisibility(View.VISIBLE);
            photoReUploadTv.setVisibility(View.VISIBLE);
        } else {
            imageDeleteIv.setVisibility(View.GONE);
            photoReUploadTv.setVisibility(View.GONE);
        }
        photoViewPager.setCurrentItem(index, false);
        titleTv.setText("\u56fe" + (index + 1) + "/" + images.size());
    }

    /**
     * 选择相册/拍照功能
     */
    private void checkPermissionAndPick() {
        // The limit is checked before asking for permissions, so a full set of photos never opens
        // the picker.
        if (images.size() >= maxImageCount) {
            showToastMessage("\u6700\u5927\u53ef\u4e0a\u4f20" + maxImageCount + "\u5f20\u56fe\u7247");
        } else {
            //动态权限检查
            final RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            // The combined flag passed in is not used. Each permission is queried
                            // on its own, all three must be granted, and otherwise the app
                            // settings screen opens.
                            boolean isCameraGranted = rxPermissions.isGranted(Manifest.permission.CAMERA);
                            boolean isWriteGranted = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            boolean isReadGranted = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
                            AppLogger.info("granted===" + isCameraGranted + isWriteGranted + isReadGranted);
                            if (isCameraGranted & isWriteGranted & isReadGranted) {
                                showPhotoSourceDialog();
                            } else {
                                ToastUtils.showToast("\u6ca1\u6709\u62cd\u7167\u6216\u8005\u5b58\u50a8\u6743\u9650");
                                AppSettingsHelper.openAppSettings(CourseEvaluationReleaseAndDetailActivity.this);
                            }
                        }
                    });
        }
    }

    /**
     * 选择图片获取方式
     */
    private void showPhotoSourceDialog() {
        DialogBuilder dialog = DialogBuilder.create(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setPosition(DialogPosition.ralratoCenter).setLayout(R.layout.dialog_select_photo)
                .setWindowStyle(Constants.dialogDefault)
                .setGravity(Gravity.CENTER).show();
        dialog.show();
        TextView gallery = dialog.findViewById(R.id.tv_select_gallery);
        gallery.setFocusable(true);
        TextView camera = dialog.findViewById(R.id.tv_select_camera);
        TextView cancel = dialog.findViewById(R.id.tv_cancle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
                dialog.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openCamera();
            }
        });
    }

    private void openCamera() {
        startCameraCapture();
    }

    /**
     * Starts ImageGridActivity with the TAKE extra. onActivityResult handles its result through
     * the same path as the gallery.
     */
    private void startCameraCapture() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * 打开图片选择页
     */
    private void openGallery() {
        Intent intent = new Intent(CourseEvaluationReleaseAndDetailActivity.this, ImageGridActivity.class);
        // Passing the previous selection lets the picker start from what was chosen last time.
        intent.putExtra("IMAGES", selectedImageItems);
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    /**
     * Configures the shared ImagePicker singleton for single selection without cropping. It runs
     * in initView, before any picker can be opened.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);    //裁剪框的形状
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so camera and gallery results take the same path. Only the
        // first item is used, matching the select limit of 1.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            //添加图片返回
            selectedImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (selectedImageItems.size() > 0) {
                String imagePath = selectedImageItems.get(0).path;
                AppLogger.info("\u9009\u62e9\u7684\u76f8\u518c\u56fe\u7247\u8def\u5f84---" + imagePath);
                // 检查重复
                boolean exists = false;
                // A path already on screen is rejected. A path uploaded earlier this session but
                // since removed is reused with its old key through addPhoto. Anything else is
                // uploaded.
                for (PhotoItem p : images) {
                    exists = TextUtils.equals(imagePath, p.getPath());
                    if (exists) {
                        break;
                    }
                }
                if (exists) {
                    showToastMessage("\u5f53\u524d\u56fe\u7247\u5df2\u9009\u62e9");
                    return;
                }
                boolean isUsed = false;
                for (PhotoItem p : uploadedImages) {
                    if (TextUtils.equals(p.getPath(), imagePath)) {
                        // 直接使用
                        isUsed = true;
                        addPhoto(p);
                        break;
                    }
                }
                if (!isUsed) {
                    // 开始七牛上传
                    uploadPhoto(imagePath);
                }
            }
        }
    }

    /**
     * Pairs a display path, either a URL or a local file, with the storage key sent to the server.
     * The getters turn null into an empty string, so comparisons and joins never see null.
     */
    class PhotoItem implements Serializable {
        private String path;
        private String key;

        public PhotoItem() {
        }

        public PhotoItem(String path, String key) {
            this.path = path;
            this.key = key;
        }

        public String getPath() {
            return path == null ? "" : path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getKey() {
            return key == null ? "" : key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Thumbnail adapter for the FlowTagLayout over the shared images list. When adding is enabled
     * and fewer than maxImageCount photos exist, one extra add tile follows the photos.
     */
    class ImageTagAdapter extends BaseAdapter implements FlowTagAdapter {
        private boolean addEnabled = false;

        private Context context;
        private List<PhotoItem> photos;
        private View.OnClickListener addClickListener;
        private ThrottledClickListener<PhotoItem> itemClickListener;

        ImageTagAdapter(Context context, List<PhotoItem> photos) {
            this.context = context;
            this.photos = photos;
        }

        void setAddEnabled(boolean addEnabled) {
            this.addEnabled = addEnabled;
            notifyDataSetChanged();
        }

        void setAddClickListener(View.OnClickListener addClickListener) {
            this.addClickListener = addClickListener;
        }

        void setItemClickListener(ThrottledClickListener<PhotoItem> itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * Example with maxImageCount 3: two photos with adding enabled give 3 cells (two photos
         * and the add tile). Three photos give 3 cells with no add tile. Two photos in detail mode
         * give 2 cells.
         */
        @Override
        public int getCount() {
            if (photos == null) {
                return addEnabled ? 1 : 0;
            } else {
                if (photos.size() < maxImageCount) {
                    return addEnabled ? photos.size() + 1 : photos.size();
                } else {
                    return maxImageCount;
                }
            }
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_image_course_evaluation_detail,
                    null);
            ImageView image = contentView.findViewById(R.id.iv_image);
            // Positions below photos.size() are photos; the position equal to photos.size() is the
            // add tile.
            if (photos.size() >= maxImageCount || position < photos.size()) {
                String path = photos.get(position).getPath();
                // Local files are loaded by Glide from a File object; URLs go through
                // ImageLoader2.
                if (path != null && !path.startsWith("http")) {
                    Glide.with(context).load(new File(path)).asBitmap().placeholder(R.drawable.image_default)
                            .error(R.drawable.image_default).fallback(R.drawable.image_default).into(image);
                } else {
                    ImageLoader2.getInstance().load(image, path);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // The position is passed on so showPhoto can open the pager at the
                            // same photo.
                            itemClickListener.onClick(v, 0, position, photos.get(position));
                        }
                    }
                });
            } else {
                image.setImageResource(R.drawable.icon_round_add);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addClickListener != null) {
                            addClickListener.onClick(v);
                        }
                    }
                });
            }

            return contentView;
        }

        @Override
        public boolean isSelectable(int position) {
            return position % 2 == 0;
        }
    }

    /**
     * Full-screen pager over the same images list. getItemPosition returns POSITION_NONE, so every
     * notifyDataSetChanged recreates all pages, which is how deletions and replacements appear.
     */
    protected class PhotoPagerAdapter extends PagerAdapter {
        private Context context;
        private List<PhotoItem> photos;
        private View primaryView;

        public PhotoPagerAdapter(Context context, List<PhotoItem> photos) {
            this.context = context;
            this.photos = photos;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return photos == null ? 0 : photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View contentView = LayoutInflater.from(context).inflate(R.layout
                    .item_course_evaluation_image_vp, null);
            final ImageView image = contentView.findViewById(R.id.iv_photo_vp);
            final ImageView loading = contentView.findViewById(R.id.iv_loading);
            PhotoItem photoItem = photos.get(position);
            if (photoItem != null) {
                String path = photoItem.getPath();
                if (!StringUtils.isBlank(path)) {
                    // URLs are loaded as strings and local paths as File objects.
                    Glide.with(context).load(path.startsWith("http") ? path : new File(path)).asBitmap()
                            .into(new ImageViewTarget<Bitmap>(image) {
                                @Override
                                public void onResourceReady(final Bitmap resource,
                                                            GlideAnimation<? super Bitmap> glideAnimation) {
                                    super.onResourceReady(resource, glideAnimation);
                                    // Hardware-accelerated drawing rejects bitmaps larger than the
                                    // GL maximum texture size. Oversized images are therefore
                                    // redrawn into a smaller copy before display.
                                    float maxTextureSize = getMaxTextureSize();
                                    // 超过纹理上限时按比例缩小后再显示
                                    if (resource.getWidth() > maxTextureSize || resource.getHeight() > maxTextureSize) {
                                        Rect rect;
                                        // The longer side is scaled to the limit and the other
                                        // side by the same ratio. Example: limit 4096, image
                                        // 8192x3000 gives 4096x1500.
                                        if (resource.getWidth() >= resource.getHeight()) {
                                            int height = (int) ((maxTextureSize / resource.getWidth() *
                                                    resource.getHeight()));
                                            rect = new Rect(0, 0, (int) maxTextureSize,
                                                    height);
                                        } else {
                                            int width = (int) ((maxTextureSize / resource.getHeight() *
                                                    resource.getWidth()));
                                            rect = new Rect(0, 0, width, (int) maxTextureSize);
                                        }
                                        // Drawing with a destination rect scales the whole source
                                        // bitmap into the new ARGB_8888 bitmap in one step.
                                        Bitmap bitmap = Bitmap.createBitmap(rect.right, rect.bottom, Bitmap.Config
                                                .ARGB_8888);
                                        Canvas canvas = new Canvas(bitmap);
                                        canvas.drawBitmap(resource, null, rect, null);

                                        image.setImageBitmap(bitmap);
                                    } else {
                                        image.setImageBitmap(resource);
                                    }
                                    if (loading != null) {
                                        loading.setVisibility(View.GONE);
                                    }
                                }

                                // super.onResourceReady passes the bitmap to setResource. Leaving
                                // this method empty means the bitmap chosen above is the one that
                                // gets shown.
                                @Override
                                protected void setResource(Bitmap resource) {

                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    if (loading != null) {
                                        loading.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onLoadStarted(Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                    if (loading != null) {
                                        loading.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                }
            }


            container.addView(contentView);
            return contentView;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            primaryView = (View) object;
        }

        public View getPrimaryView() {
            return primaryView;
        }
    }

    /**
     * Creates the adapter once, with its click handlers, and attaches it whenever the layout holds
     * a different adapter. Callers can therefore use it without any setup of their own.
     */
    private ImageTagAdapter getImageTagAdapter() {
        if (imageTagAdapter == null) {
            imageTagAdapter = new ImageTagAdapter(this, images);
            imageTagAdapter.setItemClickListener(new ThrottledClickListener<PhotoItem>() {
                @Override
                public void onClick(View view, int position, PhotoItem data) {
                    super.onClick(view, position, data);
                    showPhoto(position);
                }
            });
            imageTagAdapter.setAddClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the add tile does nothing in detail mode.
                    if (pageType != PAGE_TYPE_DETAIL) {
                        checkPermissionAndPick();
                    }
                }
            });
        }
        if (imageTagLayout != null && imageTagLayout.getAdapter() != imageTagAdapter) {
            imageTagLayout.setAdapter(imageTagAdapter);
        }

        return imageTagAdapter;
    }

    /**
     * Same lazy creation and attachment as getImageTagAdapter, for the pager.
     */
    private PhotoPagerAdapter getPhotoPagerAdapter() {
        if (photoPagerAdapter == null) {
            photoPagerAdapter = new PhotoPagerAdapter(this, images);
        }
        if (photoViewPager != null && photoViewPager.getAdapter() != photoPagerAdapter) {
            photoViewPager.setAdapter(photoPagerAdapter);
        }

        return photoPagerAdapter;
    }

    @Override
    public void showAdded() {
        // Posts a MessageEvent on the default EventBus for subscribers elsewhere, then closes the
        // screen.
        dismissLoadingDialog();
        showToastMessage("\u8bc4\u4ef7\u6210\u529f");
        EventBus.getDefault().post(new MessageEvent("53"));
        finish();
    }

    @Override
    public void showError(int errorCode, String msg) {
        dismissLoadingDialog();
        showErrorToast(errorCode, msg);
    }

    @Override
    public void showUpdated() {
        dismissLoadingDialog();
        showToastMessage("\u4fee\u6539\u6210\u529f");
        // Updates the local evaluation to match what was saved, so setupDetailMode shows it.
        // Setting hasUpdate hides the change link, and commentTime becomes the current server
        // time.
        if (evaluationItem != null) {
            evaluationItem.setCommentTime(ServerTime.getInstance().currentTime());
            evaluationItem.setContent(evaluateEt.getText().toString());
            evaluationItem.setHasUpdate(true);
            evaluationItem.setPicUrl(getPaths(images));
            evaluationItem.setStar((int) ratingBar.getRating());
            EventBus.getDefault().post(new MessageEvent("54"));
        }
        setupDetailMode();
    }

    @Override
    public void showUpdateError(int errorCode, String msg) {
        dismissLoadingDialog();
        showErrorToast(errorCode, msg);
    }

    @Override
    public void onImagesDeleted(int result) {
        // The delete list is cleared whenever deletion succeeds. Result 0 continues the pending
        // submit for the current mode; result 1 triggers nothing more.
        removedImages.clear();
        if (PAGE_TYPE_EDIT == pageType) {
            if (result == 0) {
                submitEdit();
            }
        } else if (PAGE_TYPE_CREATE == pageType) {
            if (result == 0) {
                submitNew();
            }
        }

    }

    @Override
    public void showDeleteImagesError(int errorCode, String msg, int result) {
        // Errors from leave-time deletions (mode 1) are silent. For submit-time deletions, the
        // loading dialog closes and the submit is not sent.
        if (1 != result) {
            dismissLoadingDialog();
            showErrorToast(errorCode, msg);
        }
    }

    /**
     * 七牛上传调用代码
     *
     * @param token
     * @param key
     * @param localFilePath
     */
    @Override
    public void onUploadTokenLoaded(String token, final String key, final String localFilePath) {

        // Called by the presenter after loadUploadToken. Uploads the local file under the key
        // chosen in uploadPhoto and, on success, adds a PhotoItem with that path and key.
        try {
            UploadManager uploadManager = new UploadManager(ServerConfig.uploadConfiguration());
            File file = new File(localFilePath);
            uploadManager.put(file, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String responseKey, ResponseInfo info, JSONObject res) {
                    // The callback can arrive after the screen has started finishing; its result
                    // is then ignored.
                    if (!isActivityFinishing()) {
                        if (info.isOK()) {
                            AppLogger.info("Upload Success ");
                            addPhoto(new PhotoItem(localFilePath, key));
                        } else {
                            AppLogger.info("Upload Fail");
                            showToastMessage("\u4e0a\u4f20\u5931\u8d25");
                        }
                        dismissLoadingDialog();
                    }
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
            showToastMessage("\u4e0a\u4f20\u5931\u8d25");
        }
    }

    @Override
    public void showUploadTokenError(int errorCode, String msg) {
        dismissLoadingDialog();
        showErrorToastWithMessage(errorCode, msg, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
    }

    /**
     * Returns the text after the last slash, or the whole string when there is no slash, because
     * lastIndexOf gives -1. Example: "dir/b.jpg" gives "b.jpg".
     */
    private String getFileName(String path) {
        if (path != null && !StringUtils.isBlank(path)) {
            return path.substring(path.lastIndexOf("/") + 1, path.length());
        }

        return "";
    }

    /**
     * Example: ["x/a.jpg", "y/b.jpg"] gives "a.jpg,b.jpg"; a null or empty list gives "". The
     * result is compared with joinKeys to detect photo changes, so order matters.
     */
    private String joinFileNames(List<String> paths) {
        StringBuilder builder = new StringBuilder();
        if (paths != null) {
            for (String s : paths) {
                if (builder.length() == 0) {
                    builder.append(getFileName(s));
                } else {
                    builder.append("," + getFileName(s));
                }
            }
        }
        return builder.toString();
    }

    /**
     * Same comma-joined form that add and update send to the server. Example: keys k1 and k2 give
     * "k1,k2".
     */
    private String joinKeys(List<PhotoItem> photoItems) {
        StringBuilder builder = new StringBuilder();
        if (photoItems != null) {
            for (PhotoItem p : photoItems) {
                if (builder.length() == 0) {
                    builder.append(p.getKey());
                } else {
                    builder.append("," + p.getKey());
                }
            }
        }
        return builder.toString();
    }

    /**
     * Photos from the server use their URL file name as the key, matching the form joinFileNames
     * produces.
     */
    private List<PhotoItem> toPhotoItems(List<String> paths) {
        List<PhotoItem> photoItems = new ArrayList<>();
        if (paths != null) {
            for (String s : paths) {
                photoItems.add(new PhotoItem(s, getFileName(s)));
            }
        }
        return photoItems;
    }

    /**
     * 开始上传照片到七牛
     */
    private void uploadPhoto(String path) {
        // The key is server time, an underscore and the file name. Example: time 123 and IMG_1.jpg
        // give "123_IMG_1.jpg", so the same file picked at different times gets different keys.
        // The loading dialog stays up until the upload callback.
        File file = new File(path);
        long nowTime = ServerTime.getInstance().currentTime();
        String key = nowTime + "_" + file.getName();
        showLoadingDialog();
        presenter.loadUploadToken("bucketMasterpieceLessons", key, path);

    }

    /**
     * 图片最大长度限制
     */
    public static int getMaxTextureSize() {
        final int maxTextureSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            maxTextureSize = getMaxTextureSizeEgl();
        } else {
            maxTextureSize = getMaxTextureSizeGles();
        }
        return maxTextureSize == 0 ? 4096 : maxTextureSize;
    }

    private static int getMaxTextureSizeGles() {
        final int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        return maxTextureSize[0];
    }

    /**
     * Initializes the default display and picks one config. It then creates a 64x64 pbuffer
     * surface and a GLES 1 context, making them current only long enough to read
     * GL_MAX_TEXTURE_SIZE. Afterwards it unbinds, destroys both and terminates the display.
     */
    private static int getMaxTextureSizeEgl() {
        final EGL10 egl = (EGL10) EGLContext.getEGL();
        final EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);

        // RGB 颜色缓冲、层级 0、支持 pbuffer 的配置
        final int[] configAttributes = {
                12351, 12430, 12329, 0, 12339, 1, 12344
        };
        final EGLConfig[] configs = new EGLConfig[1];
        final int[] configCount = new int[1];
        egl.eglChooseConfig(display, configAttributes, configs, 1, configCount);

        if (configCount[0] == 0) {

        }

        final EGLConfig config = configs[0];

        final EGLSurface surface = egl.eglCreatePbufferSurface(display, config, new int[]{
                EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE
        });
        final EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE});
        egl.eglMakeCurrent(display, surface, surface, context);

        final int[] maxTextureSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);

        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);

        return maxTextureSize[0];
    }
}
