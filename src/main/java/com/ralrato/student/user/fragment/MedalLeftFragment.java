/*
 * Shows one list of medal categories and a detail dialog for a tapped medal. initData requests the
 * list with flag 1, and showMedalList hands it to the adapter or reveals the no-medal placeholder
 * when the list is empty. Tapping a medal opens a loading dialog and requests its details with the
 * same flag. showMedalDetail then fills a lazily built, reused dialog. Load errors go to the base
 * error state, and detail failures close the loading dialog and show a toast.
 */
package com.ralrato.student.user.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.NetworkUtils;
import com.ralrato.student.user.adapter.MedalCategoryAdapter;
import com.ralrato.student.user.contract.MedalContract;
import com.ralrato.student.user.entity.response.MedalDetailBean;
import com.ralrato.student.user.entity.response.MedalListBean;
import com.ralrato.student.user.presenter.MedalPresenter;

import java.util.List;

public class MedalLeftFragment extends BaseMvpFragment<MedalPresenter> implements MedalContract.MedalView {
    @BindView(R.id.fragment_left_listview)
    ListView mFragmentLeftListview;
    @BindView(R.id.ll_no_medal)
    LinearLayout mLlNoMedal;
    Unbinder unbinder;
    private MedalCategoryAdapter adapter;
    private List<MedalListBean> medals;
    private DialogBuilder medalDialog;
    public static MedalLeftFragment newInstance() {
        return new MedalLeftFragment();
    }


    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // The medals field is still null when the adapter is built; data arrives later through
        // setCategories in showMedalList.
        adapter = new MedalCategoryAdapter(getActivity(), medals, new ThrottledClickListener<Integer>() {
            @Override
            public void onClick(Integer integer) {
                showLoadingDialog();
                // The tapped medal's integer id is sent as a string, with flag 1 matching the list
                // request. The reply arrives in showMedalDetail or onRequestFailure, both of which
                // close this loading dialog.
                presenter.loadMedalDetail(String.valueOf(integer),1);
            }
        });
        mFragmentLeftListview.setAdapter(adapter);
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadingState();
                requestMedals();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Clears any previous error state before the first request; the retry listener does the
        // same.
        hideLoadingState();
        requestMedals();

    }

    /**
     * 请求勋章列表
     */
    private void requestMedals() {
        presenter.loadMedalList(1);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_left;
    }

    @Override
    protected void initArguments() {

    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);

    }

    @Override
    public void showMedalList(List<MedalListBean> medals) {
        this.medals = medals;
        // An empty list reveals the placeholder, while a null list changes nothing, and the
        // content is shown in both cases.
        if(this.medals!=null&&this.medals.size()==0){
            mLlNoMedal.setVisibility(View.VISIBLE);
        }
        // The null checks keep a null response from reaching the adapter, which keeps its previous
        // categories.
        if (adapter != null && this.medals != null) {
            adapter.setCategories(this.medals);
        }
        hideLoadingAndShowContent();
    }

    @Override
    public void onRequestError(int code, String message) {
        // Logs the message before the base class turns it into an error state that offers the
        // retry listener.
        AppLogger.warn("onError---->" + message);
        handleError(code, message);

    }

    @Override
    public void showMedalDetail(MedalDetailBean bean) {
        dismissLoadingDialog();
        // A null detail leaves no dialog open, only a toast.
        if (bean == null) {
            showToastRes(R.string.get_data_fail);
        } else {
            showMedalDialog(bean.getImgKeyUrl(), bean.getMedalName(), bean.getDescribe(), bean.getHint());
        }
    }

    @Override
    public void onRequestFailure(int code, String message) {
        dismissLoadingDialog();
        showErrorToast(code, message);
    }

    private void showMedalDialog(String imgKeyUrl, String medalName, String describe,String hint) {
        // The dialog and its close button are set up once; later calls only refresh the content
        // below.
        if (medalDialog == null) {
            medalDialog = DialogBuilder.create(context);
            medalDialog.setCanceledOnTouchOutside(true);
            medalDialog.position(DialogPosition.ralratoCenter)
                    .layout(R.layout.medal_dialog_left)
                    .width(NetworkUtils.remainingWidthDp(AndroidUtils2.getContext(), 0))
                    .animStyle(Constants.dialogDefault).gravity(Gravity.CENTER);
            ImageView ivCancle = (ImageView) medalDialog.findViewById(R.id.iv_cancle);
            ivCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    medalDialog.dismiss();
                }
            });
        }

        // Views are looked up on each call because the same dialog shows a different medal each
        // time.
        ImageView ivCover = (ImageView) medalDialog.findViewById(R.id.iv_dialog);
        TextView tvName = (TextView) medalDialog.findViewById(R.id.tv_medalName);
        TextView tvDescribe = (TextView) medalDialog.findViewById(R.id.tv_describe);
        TextView tvHint = (TextView) medalDialog.findViewById(R.id.tv_hint);

        ImageLoader2.getInstance().load(ivCover, imgKeyUrl);
        tvName.setText(medalName);
        tvDescribe.setText(describe);
        tvHint.setText(hint);

        // Showing only when hidden lets a second tap update an open dialog without showing it
        // twice.
        if (!medalDialog.isShowing()) {
            medalDialog.show();
        }

    }



}
