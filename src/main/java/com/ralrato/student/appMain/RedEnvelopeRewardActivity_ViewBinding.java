/*
 * ButterKnife binding for RedEnvelopeRewardActivity. The constructor looks up each bound id in the
 * source view, casts it, and assigns it to the matching activity field. It also gives the back and
 * confirm views debouncing click listeners that call onViewClicked. unbind runs once: it nulls
 * every field and removes both listeners so the views stop referring to the activity.
 */
package com.ralrato.student.appMain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class RedEnvelopeRewardActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the binding is active. A null value means unbind has already run.
     */
    private RedEnvelopeRewardActivity target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View backView;
    private View determineView;

    @UiThread
    public RedEnvelopeRewardActivity_ViewBinding(RedEnvelopeRewardActivity target) {
        // Uses the window's decor view as the source, so the content layout must already be set. A
        // required id that cannot be found makes ButterKnife throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedEnvelopeRewardActivity_ViewBinding(final RedEnvelopeRewardActivity target, View source) {
        this.target = target;

        View view;
        // The quoted field description is the text ButterKnife puts into its error when the view
        // is missing or has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView and castView are called separately here because the uncast view is also
        // needed to attach the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // The debouncing listener keeps rapid repeated taps from calling onViewClicked several
        // times in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.ivSuperFertilizer = Utils.findRequiredViewAsType(source, R.id.iv_super_fertilizer, "field 'ivSuperFertilizer'", ImageView.class);
        target.tvSuperFertilizerCount = Utils.findRequiredViewAsType(source, R.id.tv_super_fertilizer_count, "field 'tvSuperFertilizerCount'", TextView.class);
        target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", ImageView.class);
        target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
        target.ivSuperInsecticide = Utils.findRequiredViewAsType(source, R.id.iv_super_insecticide, "field 'ivSuperInsecticide'", ImageView.class);
        target.tvSuperInsecticideCount = Utils.findRequiredViewAsType(source, R.id.tv_super_insecticide_count, "field 'tvSuperInsecticideCount'", TextView.class);
        target.ivKettle = Utils.findRequiredViewAsType(source, R.id.iv_kettle, "field 'ivKettle'", ImageView.class);
        target.tvKettleCount = Utils.findRequiredViewAsType(source, R.id.tv_kettle_count, "field 'tvKettleCount'", TextView.class);
        target.ivFertilizer = Utils.findRequiredViewAsType(source, R.id.iv_fertilizer, "field 'ivFertilizer'", ImageView.class);
        target.tvFertilizerCount = Utils.findRequiredViewAsType(source, R.id.tv_fertilizer_count, "field 'tvFertilizerCount'", TextView.class);
        target.ivHoe = Utils.findRequiredViewAsType(source, R.id.iv_hoe, "field 'ivHoe'", ImageView.class);
        target.tvHoeCount = Utils.findRequiredViewAsType(source, R.id.tv_hoe_count, "field 'tvHoeCount'", TextView.class);
        target.ivInsecticide = Utils.findRequiredViewAsType(source, R.id.iv_insecticide, "field 'ivInsecticide'", ImageView.class);
        target.tvInsecticideCount = Utils.findRequiredViewAsType(source, R.id.tv_insecticide_count, "field 'tvInsecticideCount'", TextView.class);
        // The confirm view is wired the same way as back, with both ending in the single
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_determine, "field 'ivDetermine' and method 'onViewClicked'");
        target.ivDetermine = Utils.castView(view, R.id.iv_determine, "field 'ivDetermine'", ImageView.class);
        determineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedEnvelopeRewardActivity target = this.target;
        // A second call to unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first marks the binding as used before the fields are released.
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.ivSuperFertilizer = null;
        target.tvSuperFertilizerCount = null;
        target.ivCoin = null;
        target.tvCoinCount = null;
        target.ivSuperInsecticide = null;
        target.tvSuperInsecticideCount = null;
        target.ivKettle = null;
        target.tvKettleCount = null;
        target.ivFertilizer = null;
        target.tvFertilizerCount = null;
        target.ivHoe = null;
        target.tvHoeCount = null;
        target.ivInsecticide = null;
        target.tvInsecticideCount = null;
        target.ivDetermine = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        determineView.setOnClickListener(null);
        determineView = null;
    }
}
