/*
 * Declares a Dagger component for activities: Dagger builds its implementation from
 * ActivityModule, and each inject method fills the @Inject members of one activity type from the
 * bindings that module supplies. The getActivity provision method exposes the module's Activity
 * binding. The ActivityScope annotation ties scoped bindings to the lifetime of one component
 * instance. Callers obtain a built component, then call the inject overload that matches the
 * activity before it reads any injected member, since those members stay unset until then.
 * Overloads are chosen at compile time by the argument's static type, so the declared parameter
 * types decide which fields get filled.
 */
package com.ralrato.component;

import android.app.Activity;

import com.ralrato.injection.module.ActivityModule;
import com.ralrato.injection.scope.ActivityScope;
import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.appMain.RedEnvelopeRewardActivity;
import com.ralrato.student.appMain.startup.SplashActivity;
import com.ralrato.student.community.activity.BookFriendActivity;
import com.ralrato.student.community.activity.BookFriendCommentDetailActivity;
import com.ralrato.student.community.activity.BookFriendMessageActivity;
import com.ralrato.student.community.activity.CommentDetailActivity;
import com.ralrato.student.community.activity.FreeRecitationMessageActivity;
import com.ralrato.student.community.activity.FreeReciteActivity;
import com.ralrato.student.community.activity.FreedomAloudDetailActivity;
import com.ralrato.student.community.activity.IdeaActivity;
import com.ralrato.student.community.activity.ModifyNameActivity;
import com.ralrato.student.community.activity.MoreChosenNoteActivity;
import com.ralrato.student.community.activity.PersonalCenterActivity;
import com.ralrato.student.community.activity.PoemRecordActivity;
import com.ralrato.student.community.activity.ReciteResourcesActivity;
import com.ralrato.student.community.activity.ReciteResourcesSearchActivity;
import com.ralrato.student.community.activity.ReleaseRecitationRecordActivity;
import com.ralrato.student.community.activity.SocialMessageActivity;
import com.ralrato.student.homework.activity.AloudMarkingActivity;
import com.ralrato.student.homework.activity.AloudShowActivity;
import com.ralrato.student.homework.activity.CourseDetailActivity;
import com.ralrato.student.homework.activity.CourseEvaluationReleaseAndDetailActivity;
import com.ralrato.student.homework.activity.CourseTestActivity;
import com.ralrato.student.homework.activity.CourseTopicActivity;
import com.ralrato.student.homework.activity.CourseTopicDiscussionsActivity;
import com.ralrato.student.homework.activity.PersonalAloudDetailActivity;
import com.ralrato.student.homework.activity.ReadingAloudListActivity;
import com.ralrato.student.homework.activity.ReadingAloudRankActivity;
import com.ralrato.student.homework.activity.TopicCommentDetailActivity;
import com.ralrato.student.homework.activity.TopicDiscussionsActivity;
import com.ralrato.student.homework.activity.TopicListActivity;
import com.ralrato.student.homework.activity.WorkClockActivity;
import com.ralrato.student.homework.activity.WorkReadGuideActivity;
import com.ralrato.student.homework.activity.WorkReadListActivity;
import com.ralrato.student.read.activity.AllCategoryActivity;
import com.ralrato.student.read.activity.BookCommentDetailActivity;
import com.ralrato.student.read.activity.BookDanDetailListActivity;
import com.ralrato.student.read.activity.BookDetailActivity;
import com.ralrato.student.read.activity.BookListActivity;
import com.ralrato.student.read.activity.LemonRecommendActivity;
import com.ralrato.student.read.activity.NewsCommentDetailActivity;
import com.ralrato.student.read.activity.NewsCommentsListActivity;
import com.ralrato.student.read.activity.NewsDetailActivity;
import com.ralrato.student.read.activity.ReleaseCommentActivity;
import com.ralrato.student.read.activity.SearchActivity;
import com.ralrato.student.read.activity.SearchDetailActivity;
import com.ralrato.student.read.activity.SingleShelfGroupActivity;
import com.ralrato.student.read.listenbook.activity.AlbumSearchDetailActivity;
import com.ralrato.student.read.listenbook.activity.BatchBuyAlbumActivity;
import com.ralrato.student.read.listenbook.activity.BuyThisTrackActivity;
import com.ralrato.student.read.listenbook.activity.BuyALbumActivity;
import com.ralrato.student.read.listenbook.activity.ListenBookActivity;
import com.ralrato.student.read.listenbook.activity.ListenBookAlbumActivity;
import com.ralrato.student.read.listenbook.activity.XmDownLoadListActivity;
import com.ralrato.student.school.activity.ArticleListActivity;
import com.ralrato.student.school.activity.ClearanceTestActivity;
import com.ralrato.student.school.activity.ExerciseActivity;
import com.ralrato.student.school.activity.ReadExerciseActivity;
import com.ralrato.student.school.activity.ReadTestActivity;
import com.ralrato.student.school.activity.ReadingClearanceActivity;
import com.ralrato.student.school.activity.ReadingComprehensionActivity;
import com.ralrato.student.user.activity.BindPublicActivity;
import com.ralrato.student.user.activity.BindStudentAppActivity;
import com.ralrato.student.user.activity.BookNoteDetailNewActivity;
import com.ralrato.student.user.activity.BulletinActivity;
import com.ralrato.student.user.activity.BulletinDetailActivity;
import com.ralrato.student.user.activity.FootStepActivity;
import com.ralrato.student.user.activity.JoinActivity;
import com.ralrato.student.user.activity.JoinSetpTwoActivity;
import com.ralrato.student.user.activity.LemonExchangeRecordActivity;
import com.ralrato.student.user.activity.LemonTreeActivity;
import com.ralrato.student.user.activity.LemonTreeLogActivity;
import com.ralrato.student.user.activity.LemonTreeReportActivity;
import com.ralrato.student.user.activity.LevelDetailActivity;
import com.ralrato.student.user.activity.LoginActivity;
import com.ralrato.student.user.activity.ModifyPasswordActivity;
import com.ralrato.student.user.activity.MyAccountActivity;
import com.ralrato.student.user.activity.MyExperienceActivity;
import com.ralrato.student.user.activity.MyNotesActivity;
import com.ralrato.student.user.activity.MyVoiceActivity;
import com.ralrato.student.user.activity.PerfectInfoActivity;
import com.ralrato.student.user.activity.PersonalInfoActivity;
import com.ralrato.student.user.activity.RechargeRecordActivity;
import com.ralrato.student.user.activity.SetPwdActivity;
import com.ralrato.student.user.activity.SuggestionActivity;
import com.ralrato.student.user.activity.TaskReceiveListActivity;
import com.ralrato.student.user.activity.UserLemonFruitExchangeActivity;

import dagger.Component;

/**
 * Any scoped binding in ActivityModule must use this same scope, or Dagger rejects the component
 * at compile time. A binding with this scope is created once per component instance and reused by
 * every inject and getActivity call on that instance, so a new component instance is the only way
 * to get fresh scoped objects.
 */
@ActivityScope
@Component(modules = {ActivityModule.class})
public interface AppComponent {
    // Provision method, not an injection: it returns the Activity bound in ActivityModule without
    // writing to any object's fields. If that binding is scoped, repeated calls on one component
    // return the same instance.
    Activity getActivity();


    // Each inject overload takes one exact activity class. Passing a subclass through an overload
    // declared for its parent fills only the parent's @Inject members, so a new activity needs its
    // own overload here before its own fields can be injected. A type that matches no overload and
    // extends none of these classes fails to compile.
    void inject(MainActivity activity);

    void inject(SplashActivity activity);

    void inject(RedEnvelopeRewardActivity activity);

    // Activities from the community package begin here. Each overload is independent of the
    // others, so their order in this interface has no effect on injection.
    void inject(BookFriendActivity activity);

    void inject(BookFriendCommentDetailActivity activity);

    void inject(BookFriendMessageActivity activity);

    void inject(CommentDetailActivity activity);

    void inject(FreeRecitationMessageActivity activity);

    void inject(FreeReciteActivity activity);

    void inject(FreedomAloudDetailActivity activity);

    void inject(IdeaActivity activity);

    void inject(ModifyNameActivity activity);

    void inject(MoreChosenNoteActivity activity);

    void inject(PersonalCenterActivity activity);

    void inject(PoemRecordActivity activity);

    void inject(ReciteResourcesActivity activity);

    void inject(ReciteResourcesSearchActivity activity);

    void inject(ReleaseRecitationRecordActivity activity);

    void inject(SocialMessageActivity activity);

    // Homework-package activities follow. Calling an overload a second time on the same activity
    // assigns its @Inject members again: scoped bindings yield the same objects as before,
    // unscoped ones yield new objects.
    void inject(AloudMarkingActivity activity);

    void inject(AloudShowActivity activity);

    void inject(CourseDetailActivity activity);

    void inject(CourseEvaluationReleaseAndDetailActivity activity);

    void inject(CourseTestActivity activity);

    void inject(CourseTopicActivity activity);

    void inject(CourseTopicDiscussionsActivity activity);

    void inject(PersonalAloudDetailActivity activity);

    void inject(ReadingAloudListActivity activity);

    void inject(ReadingAloudRankActivity activity);

    void inject(TopicCommentDetailActivity activity);

    void inject(TopicDiscussionsActivity activity);

    void inject(TopicListActivity activity);

    void inject(WorkClockActivity activity);

    void inject(WorkReadGuideActivity activity);

    void inject(WorkReadListActivity activity);

    // Read-package activities. Unscoped bindings give each injected activity its own objects, even
    // when two of these activities are injected through one component instance.
    void inject(AllCategoryActivity activity);

    void inject(BookCommentDetailActivity activity);

    void inject(BookDanDetailListActivity activity);

    void inject(BookDetailActivity activity);

    void inject(BookListActivity activity);

    void inject(LemonRecommendActivity activity);

    void inject(NewsCommentDetailActivity activity);

    void inject(NewsCommentsListActivity activity);

    void inject(NewsDetailActivity activity);

    void inject(ReleaseCommentActivity activity);

    void inject(SearchActivity activity);

    void inject(SearchDetailActivity activity);

    void inject(SingleShelfGroupActivity activity);

    // Listen-book activities are declared in a different order from their imports. This has no
    // effect, because overloads are matched by parameter type, not by position.
    void inject(AlbumSearchDetailActivity activity);

    void inject(BuyALbumActivity activity);

    void inject(ListenBookActivity activity);

    void inject(ListenBookAlbumActivity activity);

    void inject(XmDownLoadListActivity activity);

    void inject(BatchBuyAlbumActivity activity);

    void inject(BuyThisTrackActivity activity);

    // Activities from the school package; like every overload here, the call returns nothing, and
    // its result is seen only through the fields it sets on the argument.
    void inject(ArticleListActivity activity);

    void inject(ClearanceTestActivity activity);

    void inject(ExerciseActivity activity);

    void inject(ReadExerciseActivity activity);

    void inject(ReadTestActivity activity);

    void inject(ReadingClearanceActivity activity);

    void inject(ReadingComprehensionActivity activity);

    // User-package activities start here and continue to the end of the interface, including the
    // last two overloads placed after the others.
    void inject(BindPublicActivity activity);

    void inject(BindStudentAppActivity activity);

    void inject(BookNoteDetailNewActivity activity);

    void inject(BulletinActivity activity);

    void inject(BulletinDetailActivity activity);

    void inject(FootStepActivity activity);

    void inject(JoinActivity activity);

    void inject(JoinSetpTwoActivity activity);

    void inject(LemonExchangeRecordActivity activity);

    void inject(LemonTreeActivity activity);

    void inject(LemonTreeLogActivity activity);

    void inject(LemonTreeReportActivity activity);

    void inject(LoginActivity activity);

    void inject(ModifyPasswordActivity activity);

    void inject(MyExperienceActivity activity);

    void inject(MyNotesActivity activity);

    void inject(MyVoiceActivity activity);

    void inject(PerfectInfoActivity activity);

    void inject(PersonalInfoActivity activity);

    void inject(RechargeRecordActivity activity);

    void inject(SetPwdActivity activity);

    void inject(SuggestionActivity activity);

    void inject(TaskReceiveListActivity activity);

    void inject(UserLemonFruitExchangeActivity activity);

    // These two user-package overloads follow the rest but behave like any other; moving them
    // changes nothing, since Dagger matches each by its parameter type.
    void inject(LevelDetailActivity activity);

    void inject(MyAccountActivity activity);
}
