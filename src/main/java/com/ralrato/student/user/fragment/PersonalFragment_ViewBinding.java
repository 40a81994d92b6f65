/*
 * Connects a PersonalFragment to the views under a root view, and later undoes that link. The
 * constructor looks up each required view by id. It stores the views the fragment keeps as fields,
 * and gives each clickable view a debouncing listener that sends the click to the fragment's
 * single onViewClicked(View) method. The clickable views are also held in this object's own fields
 * so that unbind can detach their listeners. Call unbind once after construction; a second call
 * throws, and a binding cannot be reused after that.
 */
package com.ralrato.student.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first by unbind. A null value here marks the binding as
   * already cleared.
   */
  private PersonalFragment target;

  /**
   * This field and the other View fields below exist only so unbind can remove their click
   * listeners. Four of them (order, lemon tree, voice, download) have no matching fragment field,
   * so these are the only references to those views.
   */
  private View rankingListView;

  private View signView;

  private View settingsView;

  private View messageView;

  private View mySuccessView;

  private View myNoteView;

  private View myFootstepView;

  private View myAudioView;

  private View rechargeView;

  private View bindPublicNumberView;

  private View myExperienceView;

  private View myTaskView;

  private View suggestionFeedbackView;

  private View bindStudentAppView;

  private View joinClassView;

  private View myOrderView;

  private View lemonTreeView;

  private View myVoiceView;

  private View myDownloadView;

  /**
   * Must run on the main thread, after source's layout holds every id used below. If any id is
   * missing, Butterknife's findRequiredView throws rather than returning null, so the fragment
   * never sees a partly bound state.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view. Each view is stored in its own field right
    // after lookup, before the local is overwritten.
    View view;
    // The description string is used only in the exception message when the view is absent. It
    // names both the field and the click method so the failure points to the right binding.
    view = Utils.findRequiredView(source, R.id.tv_ranking_list, "field 'mTvRankingList' and method 'onViewClicked'");
    // castView checks the view against TextView and throws with the field name on a mismatch,
    // instead of failing later with a bare ClassCastException.
    target.mTvRankingList = Utils.castView(view, R.id.tv_ranking_list, "field 'mTvRankingList'", TextView.class);
    rankingListView = view;
    // Butterknife's DebouncingOnClickListener drops a click that arrives before an earlier
    // debounced click, on any view, has been re-enabled on the main thread. Two quick taps, even
    // on different rows, open only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same fragment method with the clicked view, so the fragment
        // must branch on v's id. Adding a clickable view means handling its id there too.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onViewClicked'");
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get no listener, so findRequiredViewAsType does the lookup and the type check in
    // one step. Nothing is kept here for unbind to undo beyond clearing the fragment field.
    target.tv_fullExp = Utils.findRequiredViewAsType(source, R.id.tv_fullExp, "field 'tv_fullExp'", TextView.class);
    target.pb_exp = Utils.findRequiredViewAsType(source, R.id.pb_exp, "field 'pb_exp'", ProgressBar.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The head view must be a CircleImageView, the project's own widget class. A plain ImageView
    // in the layout would fail the type check and throw.
    target.cv_head = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cv_head'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_settings, "field 'rl_settings' and method 'onViewClicked'");
    target.rl_settings = Utils.castView(view, R.id.rl_settings, "field 'rl_settings'", RelativeLayout.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onViewClicked'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_success, "field 'rl_my_success' and method 'onViewClicked'");
    target.rl_my_success = Utils.castView(view, R.id.rl_my_success, "field 'rl_my_success'", RelativeLayout.class);
    mySuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_note, "field 'rl_my_note' and method 'onViewClicked'");
    target.rl_my_note = Utils.castView(view, R.id.rl_my_note, "field 'rl_my_note'", RelativeLayout.class);
    myNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_footstep, "field 'rl_my_footstep' and method 'onViewClicked'");
    target.rl_my_footstep = Utils.castView(view, R.id.rl_my_footstep, "field 'rl_my_footstep'", RelativeLayout.class);
    myFootstepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_audio, "field 'rl_my_audio' and method 'onViewClicked'");
    target.rl_my_audio = Utils.castView(view, R.id.rl_my_audio, "field 'rl_my_audio'", RelativeLayout.class);
    myAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The grade text is display-only, unlike its clickable neighbours, so it takes the single-step
    // lookup.
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onViewClicked'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here the fragment fields use the mXxx naming; binding works the same way whatever the
    // field name, because only the id and the type are checked.
    view = Utils.findRequiredView(source, R.id.rl_bind_public_number, "field 'mRlBindPublicNumber' and method 'onViewClicked'");
    target.mRlBindPublicNumber = Utils.castView(view, R.id.rl_bind_public_number, "field 'mRlBindPublicNumber'", RelativeLayout.class);
    bindPublicNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_experience, "field 'mRlMyExperience' and method 'onViewClicked'");
    target.mRlMyExperience = Utils.castView(view, R.id.rl_my_experience, "field 'mRlMyExperience'", RelativeLayout.class);
    myExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_task, "field 'mRlMyTask' and method 'onViewClicked'");
    target.mRlMyTask = Utils.castView(view, R.id.rl_my_task, "field 'mRlMyTask'", RelativeLayout.class);
    myTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggestion_feedback, "field 'mRlSuggestionFeedback' and method 'onViewClicked'");
    target.mRlSuggestionFeedback = Utils.castView(view, R.id.rl_suggestion_feedback, "field 'mRlSuggestionFeedback'", RelativeLayout.class);
    suggestionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_student_app, "field 'mRlBindStudentApp' and method 'onViewClicked'");
    target.mRlBindStudentApp = Utils.castView(view, R.id.rl_bind_student_app, "field 'mRlBindStudentApp'", RelativeLayout.class);
    bindStudentAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The level text is display-only and has no listener.
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join_class, "field 'mTvJoinClass' and method 'onViewClicked'");
    target.mTvJoinClass = Utils.castView(view, R.id.tv_join_class, "field 'mTvJoinClass'", TextView.class);
    joinClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Neither of these two text fields has a listener. The fragment only writes to them, so unbind
    // only nulls them.
    target.tvTreeMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_tree_members, "field 'tvTreeMemberCount'", TextView.class);
    target.redMessageTv = Utils.findRequiredViewAsType(source, R.id.tv_read_message, "field 'redMessageTv'", TextView.class);
    // The description names only the method: this view is bound for click handling alone and is
    // never cast or given to the fragment.
    view = Utils.findRequiredView(source, R.id.rl_my_order, "method 'onViewClicked'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lemon_tree, "method 'onViewClicked'");
    lemonTreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_voice, "method 'onViewClicked'");
    myVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_download, "method 'onViewClicked'");
    myDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because the field is cleared on the next lines, and the fragment's
    // fields still need nulling through it.
    PersonalFragment target = this.target;
    // The null field is the only guard, so unbind is not idempotent: callers must track that it
    // has run or be ready for IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so a second call fails fast even if the
    // first one threw partway through.
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be garbage-collected while the
    // fragment object lives on. Any later access from the fragment then fails with a
    // NullPointerException instead of touching stale views.
    target.mTvRankingList = null;
    target.tv_sign = null;
    target.tv_fullExp = null;
    target.pb_exp = null;
    target.tv_coin = null;
    target.tv_name = null;
    target.cv_head = null;
    target.rl_settings = null;
    target.iv_message = null;
    target.rl_my_success = null;
    target.rl_my_note = null;
    target.rl_my_footstep = null;
    target.rl_my_audio = null;
    target.tv_grade = null;
    target.tv_recharge = null;
    target.mRlBindPublicNumber = null;
    target.mRlMyExperience = null;
    target.mRlMyTask = null;
    target.mRlSuggestionFeedback = null;
    target.mRlBindStudentApp = null;
    target.mTvLevel = null;
    target.mTvJoinClass = null;
    target.tvTreeMemberCount = null;
    target.redMessageTv = null;

    // Each listener holds the final target from the constructor, so removing it stops a view that
    // is still referenced elsewhere from calling back into the fragment after unbind. The same
    // pattern repeats for every stored view below.
    rankingListView.setOnClickListener(null);
    rankingListView = null;
    signView.setOnClickListener(null);
    signView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    mySuccessView.setOnClickListener(null);
    mySuccessView = null;
    myNoteView.setOnClickListener(null);
    myNoteView = null;
    myFootstepView.setOnClickListener(null);
    myFootstepView = null;
    myAudioView.setOnClickListener(null);
    myAudioView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    bindPublicNumberView.setOnClickListener(null);
    bindPublicNumberView = null;
    myExperienceView.setOnClickListener(null);
    myExperienceView = null;
    myTaskView.setOnClickListener(null);
    myTaskView = null;
    suggestionFeedbackView.setOnClickListener(null);
    suggestionFeedbackView = null;
    bindStudentAppView.setOnClickListener(null);
    bindStudentAppView = null;
    joinClassView.setOnClickListener(null);
    joinClassView = null;
    // These four views have no fragment field, so clearing their listener and reference here is
    // all the cleanup they need.
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    lemonTreeView.setOnClickListener(null);
    lemonTreeView = null;
    myVoiceView.setOnClickListener(null);
    myVoiceView = null;
    myDownloadView.setOnClickListener(null);
    myDownloadView = null;
  }
}
