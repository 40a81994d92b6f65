/*
 * Screen that shows the counts of reward items and coins. Once listeners are set up it asks the
 * presenter for all rewards. The presenter answers through showRewardInfo, which fills the count
 * views, or through onError, which shows the error state with a retry that reloads. The back and
 * confirm images both close the screen.
 */
package com.ralrato.student.appMain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.R;
import com.ralrato.student.appMain.contract.RedEnvelopeRewardContract;
import com.ralrato.student.appMain.presenter.RedEnvelopeRewardPresenter;
import com.ralrato.student.appMain.entity.response.AllReward;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.statusbar.StatusBarUtils;

import java.util.List;

/**
 * @desc 显示红包奖励的类
 */
public class RedEnvelopeRewardActivity extends BaseMvpActivity<RedEnvelopeRewardPresenter> implements RedEnvelopeRewardContract.RedEnvelopeRewardView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_super_fertilizer)
    ImageView ivSuperFertilizer;
    @BindView(R.id.tv_super_fertilizer_count)
    TextView tvSuperFertilizerCount;
    @BindView(R.id.iv_coin)
    ImageView ivCoin;
    @BindView(R.id.tv_coin_count)
    TextView tvCoinCount;
    @BindView(R.id.iv_super_insecticide)
    ImageView ivSuperInsecticide;
    @BindView(R.id.tv_super_insecticide_count)
    TextView tvSuperInsecticideCount;
    @BindView(R.id.iv_kettle)
    ImageView ivKettle;
    @BindView(R.id.tv_kettle_count)
    TextView tvKettleCount;
    @BindView(R.id.iv_fertilizer)
    ImageView ivFertilizer;
    @BindView(R.id.tv_fertilizer_count)
    TextView tvFertilizerCount;
    @BindView(R.id.iv_hoe)
    ImageView ivHoe;
    @BindView(R.id.tv_hoe_count)
    TextView tvHoeCount;
    @BindView(R.id.iv_insecticide)
    ImageView ivInsecticide;
    @BindView(R.id.tv_insecticide_count)
    TextView tvInsecticideCount;
    @BindView(R.id.iv_determine)
    ImageView ivDetermine;


    @Override protected void initInject() {
        getComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_red_envelope_reward;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBarMode(mActivity, false);
    }



    @Override
    protected void initListener() {
        super.initListener();
        // This first request starts when listeners are attached. Its result comes back through
        // showRewardInfo or onError.
        mPresenter.getAllReward();
        // The retry listener shows loading and requests the rewards again.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                mPresenter.getAllReward();
            }
        });
    }

    @Override
    public void onError(int code, String msg) {
        // After showError, the retry listener set in initListener can start the request again.
        showError(code, msg);
    }



    @Override
    public void showRewardInfo(BaseBean<AllReward> data) {
        // Dismisses the loading shown by the retry listener before filling in the counts.
        dismissLoading();
        // Reads retobj once per field. An empty propList changes no view, so every count keeps the
        // value from the layout.
        List<AllReward.PropListBean> list = data.getRetobj().propList;
        int coin = data.getRetobj().coin;
        for (int i = 0; i < list.size(); i++) {
            int id = list.get(i).propId;
            int count = list.get(i).propNum;
            // Ids of zero or below are skipped here, and ids above 7 match no case. If an id
            // appears twice, the later entry overwrites the earlier text.
            if (id > 0) {
                switch (id) {
                    case 1:
                        tvKettleCount.setText(String.valueOf(count));
                        break;
                    case 2:
                        tvHoeCount.setText(String.valueOf(count));
                        break;
                    case 3:
                        tvFertilizerCount.setText(String.valueOf(count));
                        break;
                    case 4:
                        tvSuperFertilizerCount.setText(String.valueOf(count));
                        break;
                    case 5:
                        tvInsecticideCount.setText(String.valueOf(count));
                        break;
                    case 6:
                        tvSuperInsecticideCount.setText(String.valueOf(count));
                        break;
                    // Id 7 shows retobj.coin instead of propNum. For example, the entry {propId 7,
                    // propNum 2} with coin 150 displays "150". If no entry has id 7, the coin
                    // count stays unset.
                    case 7:
                        tvCoinCount.setText(String.valueOf(coin));
                        break;
                }
            }
        }
    }

    /**
     * Both the back image and the confirm image end the activity the same way.
     */
    @OnClick({ R.id.iv_back,R.id.iv_determine})
    public void onViewClicked() {
        finish();

    }
}
