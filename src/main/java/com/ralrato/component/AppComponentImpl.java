package com.ralrato.component;

import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.appMain.startup.SplashActivity;
import com.ralrato.student.appMain.startup.SplashActivityMembersInjector;
import com.ralrato.student.appMain.startup.presenter.SplashPresenter;
import com.ralrato.student.appMain.startup.presenter.SplashPresenter_Factory;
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
import com.ralrato.student.community.presenter.BookFriendMessagePresenterFactory;
import com.ralrato.student.community.presenter.BookFriendPresenterFactory;
import com.ralrato.student.community.presenter.CommunityDetailPresenter_Factory;
import com.ralrato.student.community.presenter.CommunityPresenter_Factory;
import com.ralrato.student.community.presenter.FreeRecitationMessagePresenter_Factory;
import com.ralrato.student.community.presenter.FreeRecitePresenter;
import com.ralrato.student.community.presenter.FreeRecitePresenterFactory;
import com.ralrato.student.community.presenter.RecitationCategoryPresenter;
import com.ralrato.student.community.presenter.RecitationCategoryPresenterFactory;
import com.ralrato.student.community.presenter.ReciteDetailPresenterFactory;
import com.ralrato.student.community.presenter.ReleaseRecordPresenter;
import com.ralrato.student.community.presenter.ReleaseRecordPresenterFactory;
import com.ralrato.student.community.presenter.CircleMessagePresenter;
import com.ralrato.student.community.presenter.CircleMessagePresenterFactory;
import com.ralrato.student.community.presenter.ReciteDetailPresenter;
import com.ralrato.student.community.presenter.SocialCirclePresenter_Factory;
import com.ralrato.student.community.presenter.SocialRecordPresenter;
import com.ralrato.student.community.presenter.SocialRecordPresenterFactory;
import com.ralrato.student.community.presenter.CommunityPresenter;
import com.ralrato.student.community.presenter.SocialCirclePresenter;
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
import com.ralrato.student.homework.activity.ReadingAloudListActivity_MembersInjector;
import com.ralrato.student.homework.presenter.BookChapterPresenter;
import com.ralrato.student.homework.presenter.ReadRankPresenterFactory;
import com.ralrato.student.homework.presenter.ReadingAloudLikePresenter_Factory;
import com.ralrato.student.homework.presenter.ReadingAloudListPresenter_Factory;
import com.ralrato.student.homework.presenter.ReadingAloudRankPresenter_Factory;
import com.ralrato.student.homework.presenter.TopicCommentPresenter2;
import com.ralrato.student.homework.presenter.TopicDiscussionPresenter;
import com.ralrato.student.homework.presenter.TopicPresenterFactory;
import com.ralrato.student.homework.entity.response.AloudShowPresenter;
import com.ralrato.student.read.activity.AllCategoryActivity;
import com.ralrato.student.read.activity.BookCommentDetailActivity;
import com.ralrato.student.read.activity.BookDanDetailListActivity;
import com.ralrato.student.read.activity.BookDanDetailListActivityMembersInjector;
import com.ralrato.student.read.activity.BookDetailActivity;
import com.ralrato.student.read.activity.BookDetailActivityMembersInjector;
import com.ralrato.student.read.activity.BookListActivity;
import com.ralrato.student.read.activity.BookListActivityMembersInjector;
import com.ralrato.student.read.activity.LemonRecommendActivity;
import com.ralrato.student.read.activity.LemonRecommendActivityMembersInjector;
import com.ralrato.student.read.activity.NewsCommentDetailActivity;
import com.ralrato.student.read.activity.NewsCommentsListActivity;
import com.ralrato.student.read.activity.NewsCommentsListActivityMembersInjector;
import com.ralrato.student.read.activity.NewsDetailActivity;
import com.ralrato.student.read.activity.NewsDetailActivityMembersInjector;
import com.ralrato.student.read.activity.ReleaseCommentActivity;
import com.ralrato.student.read.activity.SearchActivity;
import com.ralrato.student.read.activity.SearchDetailActivity;
import com.ralrato.student.read.activity.SingleShelfGroupActivity;
import com.ralrato.student.read.presenter.BookDanPresenterFactory;
import com.ralrato.student.read.presenter.BookDanPresenterFactory2;
import com.ralrato.student.read.presenter.BookListPresenterFactory;
import com.ralrato.student.read.presenter.BookPresenterFactory;
import com.ralrato.student.read.presenter.CommentPresenter;
import com.ralrato.student.read.presenter.BookDanPresenter;
import com.ralrato.student.read.presenter.BookPresenter;
import com.ralrato.student.read.presenter.BookDanPresenter2;
import com.ralrato.student.read.presenter.NewsPresenterFactory;
import com.ralrato.student.read.presenter.RecommendBooksPresenterFactory;
import com.ralrato.student.read.listenbook.activity.AlbumSearchDetailActivity;
import com.ralrato.student.read.listenbook.activity.BuyALbumActivity;
import com.ralrato.student.read.listenbook.activity.ListenBookActivity;
import com.ralrato.student.read.listenbook.activity.ListenBookAlbumActivity;
import com.ralrato.student.read.listenbook.activity.XmDownLoadListActivity;
import com.ralrato.student.read.listenbook.presenter.AlbumListPresenter;
import com.ralrato.student.school.activity.ArticleListActivity;
import com.ralrato.student.school.activity.ClearanceTestActivity;
import com.ralrato.student.school.activity.ExerciseActivity;
import com.ralrato.student.school.activity.ReadExerciseActivity;
import com.ralrato.student.school.activity.ReadTestActivity;
import com.ralrato.student.school.activity.ReadingClearanceActivity;
import com.ralrato.student.school.activity.ReadingComprehensionActivity;
import com.ralrato.student.school.presenter.ArticleListPresenterImpl;
import com.ralrato.student.school.presenter.ClearancePresenter;
import com.ralrato.student.school.presenter.ClearancePresenterFactory;
import com.ralrato.student.school.presenter.ReadingComprehensionTypePresenterFactory;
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
import com.ralrato.student.user.activity.LoginActivity;
import com.ralrato.student.user.activity.ModifyPasswordActivity;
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
import com.ralrato.student.user.activity.FootStepActivityInjector;
import com.ralrato.student.user.entity.response.MyExperiencePresenter;
import com.ralrato.student.user.entity.response.MyExperiencePresenter_Factory;
import com.ralrato.student.user.presenter.ExchangeRecordPresenter;
import com.ralrato.student.user.presenter.ExchangeRecordPresenterFactory;
import com.ralrato.student.user.presenter.TreeLogPresenter;
import com.ralrato.student.user.presenter.TreePresenter;
import com.ralrato.student.user.presenter.TreePresenterFactory;
import com.ralrato.student.user.presenter.TreeReportPresenter;
import com.ralrato.student.user.presenter.TreeReportPresenterFactory;
import com.ralrato.student.user.presenter.LoginPresenter;
import com.ralrato.student.user.presenter.LoginPresenterFactory;
import com.ralrato.student.user.presenter.PasswordPresenter;
import com.ralrato.student.user.presenter.ReadingNotesPresenter;
import com.ralrato.student.user.presenter.RegisterPresenter;
import com.ralrato.student.user.presenter.RegisterPresenter_Factory;
import com.ralrato.student.user.presenter.PersonalInfoPresenter;
import com.ralrato.student.user.presenter.LoginPresenter2;
import com.ralrato.student.user.presenter.LoginPresenterFactory2;
import com.ralrato.student.user.presenter.FeedbackPresenter;
import com.ralrato.student.user.presenter.FeedbackPresenterFactory;
import com.ralrato.student.user.presenter.TaskAwardPresenter;
import com.ralrato.student.user.presenter.TaskAwardPresenterFactory;
import com.ralrato.student.user.presenter.FruitPresenter;
import com.ralrato.student.user.presenter.FruitPresenterFactory;
import com.ralrato.student.user.presenter.BulletinDetailPresenter;
import com.ralrato.student.user.presenter.FootStepPresenterFactory;

import javax.inject.Provider;

public final class AppComponentImpl implements com.ralrato.component.AppComponent {
    private Provider<android.app.Activity> activityProvider;

    private Provider<com.ralrato.student.appMain.presenter.MainPresenter> mainPresenterProvider;

    private a.g_2<MainActivity> mainActivityInjector;

    private Provider<com.ralrato.student.read.presenter.TrackListPresenter> trackListPresenterProvider;

    private a.g_2<XmDownLoadListActivity> xmDownLoadListActivityInjector;

    private Provider<com.ralrato.student.school.presenter.ReadingComprehensionTypePresenter>
            readingComprehensionTypePresenterProvider;

    private a.g_2<ReadingComprehensionActivity> readingComprehensionActivityInjector;

    private Provider<com.ralrato.student.user.presenter.FootStepPresenter> footStepPresenterProvider;

    private a.g_2<FootStepActivity> footStepActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.ReadRankPresenter> readRankPresenterProvider;

    private a.g_2<WorkReadListActivity> workReadListActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.ReadingAloudListPresenter>
            readingAloudListPresenterProvider;

    private a.g_2<ReadingAloudListActivity> readingAloudListActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.ReadingAloudRankPresenter>
            readingAloudRankPresenterProvider;

    private a.g_2<ReadingAloudRankActivity> readingAloudRankActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.ReadingAloudLikePresenter>
            readingAloudLikePresenterProvider;

    private a.g_2<PersonalAloudDetailActivity> personalAloudDetailActivityInjector;

    private Provider<com.ralrato.student.school.presenter.ShortEssayPresenter> shortEssayPresenterProvider;

    private a.g_2<ExerciseActivity> exerciseActivityInjector;

    private Provider<FreeRecitePresenter> freeRecitePresenterProvider;

    private a.g_2<FreeReciteActivity> freeReciteActivityInjector;

    private Provider<RecitationCategoryPresenter> recitationCategoryPresenterProvider;

    private a.g_2<ReciteResourcesActivity> reciteResourcesActivityInjector;

    private Provider<com.ralrato.student.read.presenter.RecommendBooksPresenter> recommendBooksPresenterProvider;

    private a.g_2<LemonRecommendActivity> lemonRecommendActivityInjector;

    private Provider<BookPresenter> bookPresenterProvider;

    private a.g_2<BookDetailActivity> bookDetailActivityInjector;

    private Provider<BookDanPresenter2> bookDanPresenter2Provider;

    private a.g_2<BookListActivity> bookListActivityInjector;

    private Provider<BookDanPresenter> bookDanPresenterProvider;

    private a.g_2<BookDanDetailListActivity> bookDanDetailListActivityInjector;

    private Provider<SocialCirclePresenter> socialCirclePresenterProvider;

    private a.g_2<PersonalCenterActivity> personalCenterActivityInjector;

    private Provider<CommunityPresenter> communityPresenterProvider;

    private a.g_2<MoreChosenNoteActivity> moreChosenNoteActivityInjector;

    private Provider<CircleMessagePresenter> circleMessagePresenterProvider;

    private a.g_2<SocialMessageActivity> socialMessageActivityInjector;

    private Provider<SocialRecordPresenter> socialRecordPresenterProvider;

    private a.g_2<IdeaActivity> ideaActivityInjector;

    private Provider<ReciteDetailPresenter> reciteDetailPresenterProvider;

    private a.g_2<FreedomAloudDetailActivity> freedomAloudDetailActivityInjector;

    private Provider<ReleaseRecordPresenter> releaseRecordPresenterProvider;

    private a.g_2<ReleaseRecitationRecordActivity> releaseRecitationRecordActivityInjector;

    private Provider<com.ralrato.student.community.presenter.FreeRecitationMessagePresenter>
            freeRecitationMessagePresenterProvider;

    private a.g_2<FreeRecitationMessageActivity> freeRecitationMessageActivityInjector;

    private Provider<com.ralrato.student.community.presenter.BookFriendPresenter> bookFriendPresenterProvider;

    private a.g_2<BookFriendActivity> bookFriendActivityInjector;

    private Provider<com.ralrato.student.community.presenter.BookFriendMessagePresenter>
            bookFriendMessagePresenterProvider;

    private a.g_2<BookFriendMessageActivity> bookFriendMessageActivityInjector;

    private Provider<com.ralrato.student.community.presenter.CommunityDetailPresenter>
            communityDetailPresenterProvider;

    private a.g_2<CommentDetailActivity> commentDetailActivityInjector;

    private Provider<com.ralrato.student.user.presenter.RechargeRecordPresenter>
            rechargeRecordPresenterProvider;

    private a.g_2<RechargeRecordActivity> rechargeRecordActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.ReadAloudRecordPresenter>
            readAloudRecordPresenterProvider;

    private a.g_2<AloudMarkingActivity> aloudMarkingActivityInjector;

    private Provider<com.ralrato.student.read.presenter.NewsPresenter> newsPresenterProvider;

    private a.g_2<NewsDetailActivity> newsDetailActivityInjector;

    private Provider<com.ralrato.student.read.presenter.NewsCommentPresenter> newsCommentPresenterProvider;

    private a.g_2<NewsCommentsListActivity> newsCommentsListActivityInjector;

    private Provider<TreePresenter> treePresenterProvider;

    private a.g_2<LemonTreeActivity> lemonTreeActivityInjector;

    private Provider<TaskAwardPresenter> taskAwardPresenterProvider;

    private a.g_2<TaskReceiveListActivity> taskReceiveListActivityInjector;

    private Provider<ExchangeRecordPresenter> exchangeRecordPresenterProvider;

    private a.g_2<LemonExchangeRecordActivity> lemonExchangeRecordActivityInjector;

    private Provider<FruitPresenter> fruitPresenterProvider;

    private a.g_2<UserLemonFruitExchangeActivity> userLemonFruitExchangeActivityInjector;

    private Provider<TreeLogPresenter> treeLogPresenterProvider;

    private a.g_2<LemonTreeLogActivity> lemonTreeLogActivityInjector;

    private Provider<TreeReportPresenter> treeReportPresenterProvider;

    private a.g_2<LemonTreeReportActivity> lemonTreeReportActivityInjector;

    private Provider<AlbumListPresenter> albumListPresenterProvider;

    private a.g_2<ListenBookActivity> listenBookActivityInjector;

    private Provider<com.ralrato.student.read.listenbook.presenter.XmPayFavoritePresenter>
            xmPayFavoritePresenterProvider;

    private a.g_2<ListenBookAlbumActivity> listenBookAlbumActivityInjector;

    private Provider<com.ralrato.student.read.listenbook.presenter.AlbumSearchPresenter>
            albumSearchPresenterProvider;

    private a.g_2<AlbumSearchDetailActivity> albumSearchDetailActivityInjector;

    private Provider<LoginPresenter> loginPresenterProvider;

    private a.g_2<LoginActivity> loginActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.LessonCommentEditPresenter>
            lessonCommentEditPresenterProvider;

    private a.g_2<CourseEvaluationReleaseAndDetailActivity>
            courseEvaluationReleaseAndDetailActivityInjector;

    private Provider<com.ralrato.student.user.presenter.WechatPresenter> wechatPresenterProvider;

    private a.g_2<BindPublicActivity> bindPublicActivityInjector;

    private Provider<com.ralrato.student.user.presenter.UserCenterPresenter>
            userCenterPresenterProvider;

    private a.g_2<BindStudentAppActivity> bindStudentAppActivityInjector;

    private Provider<com.ralrato.student.user.presenter.ReadingNotePresenter>
            readingNotePresenterProvider;

    private a.g_2<BookNoteDetailNewActivity> bookNoteDetailNewActivityInjector;

    private Provider<com.ralrato.student.user.presenter.BulletinListPresenter>
            bulletinListPresenterProvider;

    private a.g_2<BulletinActivity> bulletinActivityInjector;

    private Provider<MyExperiencePresenter> myExperiencePresenterProvider;

    private a.g_2<MyExperienceActivity> myExperienceActivityInjector;

    private Provider<ReadingNotesPresenter> readingNotesPresenterProvider;

    private a.g_2<MyNotesActivity> myNotesActivityInjector;

    private Provider<FeedbackPresenter> feedbackPresenterProvider;

    private a.g_2<SuggestionActivity> suggestionActivityInjector;

    private Provider<PersonalInfoPresenter> personalInfoPresenterProvider;

    private a.g_2<PersonalInfoActivity> personalInfoActivityInjector;

    private Provider<com.ralrato.student.user.presenter.VerifyAuthCodePresenter>
            verifyAuthCodePresenterProvider;

    private a.g_2<JoinActivity> joinActivityInjector;

    private Provider<com.ralrato.student.user.presenter.PersonalPresenter> personalPresenterProvider;

    private a.g_2<JoinSetpTwoActivity> joinSetpTwoActivityInjector;

    private Provider<com.ralrato.student.user.presenter.AlbumCollectionPresenter>
            albumCollectionPresenterProvider;

    private a.g_2<MyVoiceActivity> myVoiceActivityInjector;

    private Provider<com.ralrato.student.community.presenter.ModifyNamePresenter>
            modifyNamePresenterProvider;

    private a.g_2<ModifyNameActivity> modifyNameActivityInjector;

    private Provider<com.ralrato.student.community.presenter.PoemDetailPresenter>
            poemDetailPresenterProvider;

    private a.g_2<PoemRecordActivity> poemRecordActivityInjector;

    private Provider<com.ralrato.student.community.presenter.SocialDetailPresenter>
            socialDetailPresenterProvider;

    private a.g_2<BookFriendCommentDetailActivity> bookFriendCommentDetailActivityInjector;

    private Provider<AloudShowPresenter> aloudShowPresenterProvider;

    private a.g_2<AloudShowActivity> aloudShowActivityInjector;

    private Provider<com.ralrato.student.read.presenter.CategoryPresenter> categoryPresenterProvider;

    private a.g_2<AllCategoryActivity> allCategoryActivityInjector;

    private Provider<com.ralrato.student.read.presenter.BookCommentPresenter>
            bookCommentPresenterProvider;

    private a.g_2<ReleaseCommentActivity> releaseCommentActivityInjector;

    private Provider<com.ralrato.student.read.presenter.SearchWordPresenter>
            searchWordPresenterProvider;

    private a.g_2<SearchActivity> searchActivityInjector;

    private Provider<com.ralrato.student.read.presenter.SearchBookPresenter>
            searchBookPresenterProvider;

    private a.g_2<SearchDetailActivity> searchDetailActivityInjector;

    private Provider<RegisterPresenter> registerPresenterProvider;

    private a.g_2<PerfectInfoActivity> perfectInfoActivityInjector;

    private Provider<com.ralrato.student.school.presenter.ScorePresenter> scorePresenterProvider;

    private a.g_2<ReadExerciseActivity> readExerciseActivityInjector;

    private Provider<com.ralrato.student.school.presenter.PaperPresenter> paperPresenterProvider;

    private a.g_2<ReadTestActivity> readTestActivityInjector;

    private Provider<PasswordPresenter> passwordPresenterProvider;

    private a.g_2<ModifyPasswordActivity> modifyPasswordActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.ReadGuidePresenter> readGuidePresenterProvider;

    private a.g_2<WorkReadGuideActivity> workReadGuideActivityInjector;

    private Provider<BookChapterPresenter> bookChapterPresenterProvider;

    private a.g_2<WorkClockActivity> workClockActivityInjector;

    private Provider<BulletinDetailPresenter> bulletinDetailPresenterProvider;

    private a.g_2<BulletinDetailActivity> bulletinDetailActivityInjector;

    private Provider<LoginPresenter2> loginPresenter2Provider;

    private a.g_2<SetPwdActivity> setPwdActivityInjector;

    private Provider<com.ralrato.student.read.presenter.BookCommentPresenter2>
            bookCommentPresenter2Provider;

    private a.g_2<BookCommentDetailActivity> bookCommentDetailActivityInjector;

    private Provider<CommentPresenter> commentPresenterProvider;

    private a.g_2<NewsCommentDetailActivity> newsCommentDetailActivityInjector;

    private Provider<com.ralrato.student.community.presenter.SearchRecitePresenter>
            searchRecitePresenterProvider;

    private a.g_2<ReciteResourcesSearchActivity> reciteResourcesSearchActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.TopicListPresenter2>
            topicListPresenter2Provider;

    private a.g_2<TopicListActivity> topicListActivityInjector;

    private Provider<SplashPresenter> splashPresenterProvider;

    private a.g_2<SplashActivity> splashActivityInjector;

    private Provider<TopicDiscussionPresenter> topicDiscussionPresenterProvider;

    private a.g_2<TopicDiscussionsActivity> topicDiscussionsActivityInjector;

    private Provider<ClearancePresenter> clearancePresenterProvider;

    private a.g_2<ReadingClearanceActivity> readingClearanceActivityInjector;

    private Provider<com.ralrato.student.school.presenter.QuestionPresenter> questionPresenterProvider;

    private a.g_2<ClearanceTestActivity> clearanceTestActivityInjector;

    private Provider<ArticleListPresenterImpl> articleListPresenterProvider;

    private a.g_2<ArticleListActivity> articleListActivityInjector;

    private Provider<TopicCommentPresenter2> topicCommentPresenter2Provider;

    private a.g_2<TopicCommentDetailActivity> topicCommentDetailActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.HomeworkDetailPresenter>
            homeworkDetailPresenterProvider;

    private a.g_2<CourseDetailActivity> courseDetailActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.TopicCommentPresenter>
            topicCommentPresenterProvider;

    private a.g_2<CourseTopicDiscussionsActivity> courseTopicDiscussionsActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.QuestionAnswerPresenter>
            questionAnswerPresenterProvider;

    private a.g_2<CourseTestActivity> courseTestActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.TopicListPresenter>
            topicListPresenterProvider;

    private a.g_2<CourseTopicActivity> courseTopicActivityInjector;

    private Provider<com.ralrato.student.read.listenbook.presenter.XmPayPresenter>
            xmPayPresenterProvider;

    private a.g_2<BuyALbumActivity> buyALbumActivityInjector;

    private Provider<com.ralrato.student.read.presenter.BookshelfPresenter> bookshelfPresenterProvider;

    private a.g_2<SingleShelfGroupActivity> singleShelfGroupActivityInjector;

    /**
     * Private so that the only way to get an instance is Builder.build(), which has already
     * rejected a missing module. The first half of the wiring must run before the second:
     * initializeSecond reads modifyNamePresenterProvider, which is assigned at the end of
     * initializeFirst.
     */
    private AppComponentImpl(Builder builder) {
        // This check only runs when the JVM has assertions enabled. Otherwise a null builder fails
        // at the first read of builder.appModule inside initializeFirst.
        assert builder != null;
        initializeFirst(builder);
        initializeSecond(builder);
    }

    /**
     * Each call returns a fresh Builder with no module set. appModule(...) must be called before
     * build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Sets the activity provider, then pairs each presenter provider with the injector that
     * receives it. The provider field is always assigned before its injector's create(...) call,
     * because create reads the field's value at that moment. If an injector line moved above its
     * provider line, create would get null. The list is split across two methods at
     * modifyNamePresenterProvider, so that pair crosses the boundary.
     */
    @SuppressWarnings("unchecked")
    private void initializeFirst(final Builder builder) {
        // The only binding here built from the builder's module. Every presenter factory below is
        // created from a.a.j.a() and does not touch builder.appModule.
        this.activityProvider =
                a.a.d_2.a(
                        com.ralrato.injection.module.ActivityModuleProvideActivityFactory.create(
                                builder.appModule));
        // All presenter factories in this class are created the same way, from a.a.j.a(). None of
        // them depends on activityProvider or on another presenter provider.
        this.mainPresenterProvider =
                com.ralrato.student.appMain.presenter.MainPresenter_Factory.create(
                        a.a.j.a());
        this.mainActivityInjector =
                com.ralrato.student.appMain.MainActivityMembersInjector.create(
                        mainPresenterProvider);
        this.readingComprehensionTypePresenterProvider =
                ReadingComprehensionTypePresenterFactory.create(a.a.j.a());
        this.readingComprehensionActivityInjector =
                com.ralrato.student.school.activity.ReadingComprehensionActivityInjector.create(
                        readingComprehensionTypePresenterProvider);
        this.footStepPresenterProvider =
                FootStepPresenterFactory.create(a.a.j.a());
        this.footStepActivityInjector =
                FootStepActivityInjector.create(footStepPresenterProvider);
        this.readRankPresenterProvider =
                ReadRankPresenterFactory.create(a.a.j.a());
        this.workReadListActivityInjector =
                com.ralrato.student.homework.activity.WorkReadListActivity_MembersInjector.create(
                        readRankPresenterProvider);
        this.readingAloudListPresenterProvider =
                ReadingAloudListPresenter_Factory.create(a.a.j.a());
        this.readingAloudListActivityInjector =
                ReadingAloudListActivity_MembersInjector.create(readingAloudListPresenterProvider);
        this.readingAloudRankPresenterProvider =
                ReadingAloudRankPresenter_Factory.create(a.a.j.a());
        this.readingAloudRankActivityInjector =
                com.ralrato.student.homework.activity.ReadingAloudRankActivity_MembersInjector
                        .create(readingAloudRankPresenterProvider);
        this.readingAloudLikePresenterProvider =
                ReadingAloudLikePresenter_Factory.create(a.a.j.a());
        this.personalAloudDetailActivityInjector =
                com.ralrato.student.homework.activity.PersonalAloudDetailActivity_MembersInjector
                        .create(readingAloudLikePresenterProvider);
        this.shortEssayPresenterProvider =
                com.ralrato.student.school.presenter.ShortEssayPresenterFactory.create(
                        a.a.j.a());
        this.exerciseActivityInjector =
                com.ralrato.student.school.activity.ExerciseActivityInjector.create(
                        shortEssayPresenterProvider);
        this.freeRecitePresenterProvider =
                FreeRecitePresenterFactory.create(a.a.j.a());
        this.freeReciteActivityInjector =
                com.ralrato.student.community.activity.FreeReciteActivity_MembersInjector.create(
                        freeRecitePresenterProvider);
        this.recitationCategoryPresenterProvider =
                RecitationCategoryPresenterFactory.create(a.a.j.a());
        this.reciteResourcesActivityInjector =
                com.ralrato.student.community.activity.ReciteResourcesActivity_MembersInjector
                        .create(recitationCategoryPresenterProvider);
        this.recommendBooksPresenterProvider =
                RecommendBooksPresenterFactory.create(a.a.j.a());
        this.lemonRecommendActivityInjector =
                LemonRecommendActivityMembersInjector.create(recommendBooksPresenterProvider);
        this.bookPresenterProvider =
                BookPresenterFactory.create(a.a.j.a());
        this.bookDetailActivityInjector =
                BookDetailActivityMembersInjector.create(bookPresenterProvider);
        this.bookDanPresenter2Provider =
                BookDanPresenterFactory2.create(a.a.j.a());
        this.bookListActivityInjector =
                BookListActivityMembersInjector.create(bookDanPresenter2Provider);
        this.bookDanPresenterProvider =
                BookDanPresenterFactory.create(a.a.j.a());
        this.bookDanDetailListActivityInjector =
                BookDanDetailListActivityMembersInjector.create(bookDanPresenterProvider);
        this.socialCirclePresenterProvider =
                SocialCirclePresenter_Factory.create(a.a.j.a());
        this.personalCenterActivityInjector =
                com.ralrato.student.community.activity.PersonalCenterActivity_MembersInjector
                        .create(socialCirclePresenterProvider);
        this.communityPresenterProvider =
                CommunityPresenter_Factory.create(a.a.j.a());
        this.moreChosenNoteActivityInjector =
                com.ralrato.student.community.activity.MoreChosenNoteActivity_MembersInjector
                        .create(communityPresenterProvider);
        this.circleMessagePresenterProvider =
                CircleMessagePresenterFactory.create(a.a.j.a());
        this.socialMessageActivityInjector =
                com.ralrato.student.community.activity.SocialMessageActivity_MembersInjector
                        .create(circleMessagePresenterProvider);
        this.socialRecordPresenterProvider =
                SocialRecordPresenterFactory.create(a.a.j.a());
        this.ideaActivityInjector =
                com.ralrato.student.community.activity.IdeaActivity_MembersInjector.create(
                        socialRecordPresenterProvider);
        this.reciteDetailPresenterProvider =
                ReciteDetailPresenterFactory.create(a.a.j.a());
        this.freedomAloudDetailActivityInjector =
                com.ralrato.student.community.activity.FreedomAloudDetailActivity_MembersInjector
                        .create(reciteDetailPresenterProvider);
        this.releaseRecordPresenterProvider =
                ReleaseRecordPresenterFactory.create(a.a.j.a());
        this.releaseRecitationRecordActivityInjector =
                com.ralrato.student.community.activity
                        .ReleaseRecitationRecordActivity_MembersInjector
                        .create(releaseRecordPresenterProvider);
        this.freeRecitationMessagePresenterProvider =
                FreeRecitationMessagePresenter_Factory.create(a.a.j.a());
        this.freeRecitationMessageActivityInjector =
                com.ralrato.student.community.activity
                        .FreeRecitationMessageActivity_MembersInjector
                        .create(freeRecitationMessagePresenterProvider);
        this.bookFriendPresenterProvider =
                BookFriendPresenterFactory.create(a.a.j.a());
        this.bookFriendActivityInjector =
                com.ralrato.student.community.activity.BookFriendActivity_MembersInjector.create(
                        bookFriendPresenterProvider);
        this.bookFriendMessagePresenterProvider =
                BookFriendMessagePresenterFactory.create(a.a.j.a());
        this.bookFriendMessageActivityInjector =
                com.ralrato.student.community.activity.BookFriendMessageActivity_MembersInjector
                        .create(bookFriendMessagePresenterProvider);
        this.communityDetailPresenterProvider =
                CommunityDetailPresenter_Factory.create(a.a.j.a());
        this.commentDetailActivityInjector =
                com.ralrato.student.community.activity.CommentDetailActivity_MembersInjector
                        .create(communityDetailPresenterProvider);
        this.rechargeRecordPresenterProvider =
                com.ralrato.student.user.presenter.RechargeRecordPresenterFactory.create(
                        a.a.j.a());
        this.rechargeRecordActivityInjector =
                com.ralrato.student.user.activity.RechargeRecordActivity_MembersInjector.create(
                        rechargeRecordPresenterProvider);
        this.readAloudRecordPresenterProvider =
                com.ralrato.student.homework.presenter.HomeworkPresenterFactory.create(
                        a.a.j.a());
        this.aloudMarkingActivityInjector =
                com.ralrato.student.homework.activity.AloudMarkingActivity_MembersInjector.create(
                        readAloudRecordPresenterProvider);
        this.newsPresenterProvider =
                NewsPresenterFactory.create(a.a.j.a());
        this.newsDetailActivityInjector =
                NewsDetailActivityMembersInjector.create(newsPresenterProvider);
        // This field is declared as a NewsCommentPresenter provider but is built by
        // BookListPresenterFactory. Changing the factory here also changes what
        // NewsCommentsListActivity receives.
        this.newsCommentPresenterProvider =
                BookListPresenterFactory.create(a.a.j.a());
        this.newsCommentsListActivityInjector =
                NewsCommentsListActivityMembersInjector.create(newsCommentPresenterProvider);
        this.treePresenterProvider = TreePresenterFactory.create(a.a.j.a());
        this.lemonTreeActivityInjector =
                com.ralrato.student.user.activity.LemonTreeActivity_MembersInjector.create(
                        treePresenterProvider);
        this.taskAwardPresenterProvider =
                TaskAwardPresenterFactory.create(a.a.j.a());
        this.taskReceiveListActivityInjector =
                com.ralrato.student.user.activity.TaskReceiveListActivity_MembersInjector.create(
                        taskAwardPresenterProvider);
        this.exchangeRecordPresenterProvider =
                ExchangeRecordPresenterFactory.create(a.a.j.a());
        this.lemonExchangeRecordActivityInjector =
                com.ralrato.student.user.activity.LemonExchangeRecordActivity_MembersInjector
                        .create(exchangeRecordPresenterProvider);
        this.fruitPresenterProvider =
                FruitPresenterFactory.create(a.a.j.a());
        this.userLemonFruitExchangeActivityInjector =
                com.ralrato.student.user.activity.UserLemonFruitExchangeActivity_MembersInjector
                        .create(fruitPresenterProvider);
        this.treeLogPresenterProvider =
                com.ralrato.student.user.presenter.TreeLogPresenterFactory.create(
                        a.a.j.a());
        this.lemonTreeLogActivityInjector =
                com.ralrato.student.user.activity.LemonTreeLogActivity_MembersInjector.create(
                        treeLogPresenterProvider);
        this.treeReportPresenterProvider =
                TreeReportPresenterFactory.create(a.a.j.a());
        this.lemonTreeReportActivityInjector =
                com.ralrato.student.user.activity.LemonTreeReportActivity_MembersInjector.create(
                        treeReportPresenterProvider);
        this.albumListPresenterProvider =
                com.ralrato.student.read.listenbook.presenter.AlbumListPresenter_Factory.create(
                        a.a.j.a());
        this.listenBookActivityInjector =
                com.ralrato.student.read.listenbook.activity.ListenBookActivity_MembersInjector
                        .create(albumListPresenterProvider);
        this.xmPayFavoritePresenterProvider =
                com.ralrato.student.read.listenbook.presenter.XmPayFavoritePresenter_Factory.create(
                        a.a.j.a());
        this.listenBookAlbumActivityInjector =
                com.ralrato.student.read.listenbook.activity
                        .ListenBookAlbumActivity_MembersInjector
                        .create(xmPayFavoritePresenterProvider);
        this.albumSearchPresenterProvider =
                com.ralrato.student.read.listenbook.presenter.AlbumSearchPresenter_Factory.create(
                        a.a.j.a());
        this.albumSearchDetailActivityInjector =
                com.ralrato.student.read.listenbook.activity
                        .AlbumSearchDetailActivity_MembersInjector
                        .create(albumSearchPresenterProvider);
        this.loginPresenterProvider =
                LoginPresenterFactory.create(a.a.j.a());
        this.loginActivityInjector =
                com.ralrato.student.user.activity.LoginActivity_MembersInjector.create(
                        loginPresenterProvider);
        this.wechatPresenterProvider =
                com.ralrato.student.user.presenter.WechatPresenterFactory.create(
                        a.a.j.a());
        this.bindPublicActivityInjector =
                com.ralrato.student.user.activity.BindPublicActivity_MembersInjector.create(
                        wechatPresenterProvider);
        this.userCenterPresenterProvider =
                com.ralrato.student.user.presenter.UserCenterPresenterFactory.create(
                        a.a.j.a());
        this.bindStudentAppActivityInjector =
                com.ralrato.student.user.activity.BindStudentAppActivity_MembersInjector.create(
                        userCenterPresenterProvider);
        this.readingNotePresenterProvider =
                com.ralrato.student.user.presenter.ReadingNotePresenterFactory.create(
                        a.a.j.a());
        this.bookNoteDetailNewActivityInjector =
                com.ralrato.student.user.activity.BookNoteDetailNewActivity_MembersInjector
                        .create(readingNotePresenterProvider);
        this.bulletinListPresenterProvider =
                com.ralrato.student.user.presenter.BulletinListPresenterFactory.create(
                        a.a.j.a());
        this.bulletinActivityInjector =
                com.ralrato.student.user.activity.BulletinActivity_MembersInjector.create(
                        bulletinListPresenterProvider);
        this.myExperiencePresenterProvider =
                MyExperiencePresenter_Factory.create(a.a.j.a());
        this.myExperienceActivityInjector =
                com.ralrato.student.user.activity.MyExperienceActivity_MembersInjector.create(
                        myExperiencePresenterProvider);
        this.readingNotesPresenterProvider =
                com.ralrato.student.user.presenter.ReadingNotesPresenter_Factory.create(
                        a.a.j.a());
        this.myNotesActivityInjector =
                com.ralrato.student.user.activity.MyNotesActivityInjector.create(
                        readingNotesPresenterProvider);
        this.feedbackPresenterProvider =
                FeedbackPresenterFactory.create(a.a.j.a());
        this.suggestionActivityInjector =
                com.ralrato.student.user.activity.SuggestionActivity_MembersInjector.create(
                        feedbackPresenterProvider);
        this.personalInfoPresenterProvider =
                com.ralrato.student.user.presenter.PersonalInfoPresenter_Factory.create(
                        a.a.j.a());
        this.personalInfoActivityInjector =
                com.ralrato.student.user.activity.PersonalInfoActivity_MembersInjector.create(
                        personalInfoPresenterProvider);
        this.verifyAuthCodePresenterProvider =
                com.ralrato.student.user.presenter.VerifyAuthCodePresenterFactory.create(
                        a.a.j.a());
        this.joinActivityInjector =
                com.ralrato.student.user.activity.JoinActivity_MembersInjector.create(
                        verifyAuthCodePresenterProvider);
        this.personalPresenterProvider =
                com.ralrato.student.user.presenter.PersonalPresenterFactory.create(
                        a.a.j.a());
        this.joinSetpTwoActivityInjector =
                com.ralrato.student.user.activity.JoinSetpTwoActivity_MembersInjector.create(
                        personalPresenterProvider);
        // Built by AccountPresenter_Factory although the field is typed as an
        // AlbumCollectionPresenter provider. MyVoiceActivity receives whatever this factory
        // yields.
        this.albumCollectionPresenterProvider =
                com.ralrato.student.user.presenter.AccountPresenter_Factory.create(
                        a.a.j.a());
        this.myVoiceActivityInjector =
                com.ralrato.student.user.activity.MyVoiceActivity_MembersInjector.create(
                        albumCollectionPresenterProvider);
        // Last assignment in this method. modifyNameActivityInjector, created first thing in
        // initializeSecond, needs this field to be non-null.
        this.modifyNamePresenterProvider =
                com.ralrato.student.community.presenter.ModifyNamePresenterFactory.create(
                        a.a.j.a());
    }

    /**
     * Must run after initializeFirst. Its first statement reads modifyNamePresenterProvider, which
     * only initializeFirst assigns. It also assigns trackListPresenterProvider and
     * xmDownLoadListActivityInjector, even though those fields are declared near the top of the
     * class, so nothing in initializeFirst may read them.
     */
    @SuppressWarnings("unchecked")
    private void initializeSecond(final Builder builder) {
        this.modifyNameActivityInjector =
                com.ralrato.student.community.activity.ModifyNameActivity_MembersInjector.create(
                        modifyNamePresenterProvider);
        this.poemDetailPresenterProvider =
                com.ralrato.student.community.presenter.PoemDetailPresenterFactory.create(
                        a.a.j.a());
        this.poemRecordActivityInjector =
                com.ralrato.student.community.activity.PoemRecordActivity_MembersInjector.create(
                        poemDetailPresenterProvider);
        this.socialDetailPresenterProvider =
                com.ralrato.student.community.presenter.SocialDetailPresenterFactory.create(
                        a.a.j.a());
        this.bookFriendCommentDetailActivityInjector =
                com.ralrato.student.community.activity
                        .BookFriendCommentDetailActivity_MembersInjector
                        .create(socialDetailPresenterProvider);
        this.aloudShowPresenterProvider =
                com.ralrato.student.homework.entity.response.AloudShowPresenter_Factory.create(
                        a.a.j.a());
        this.aloudShowActivityInjector =
                com.ralrato.student.homework.activity.AloudShowActivity_MembersInjector.create(
                        aloudShowPresenterProvider);
        this.categoryPresenterProvider =
                com.ralrato.student.read.presenter.CategoryPresenterFactory.create(
                        a.a.j.a());
        this.allCategoryActivityInjector =
                com.ralrato.student.read.activity.AllCategoryActivity_MembersInjector.create(
                        categoryPresenterProvider);
        this.bookCommentPresenterProvider =
                com.ralrato.student.read.presenter.BookCommentPresenterFactory.create(
                        a.a.j.a());
        this.releaseCommentActivityInjector =
                com.ralrato.student.read.activity.ReleaseCommentActivity_MembersInjector.create(
                        bookCommentPresenterProvider);
        this.searchWordPresenterProvider =
                com.ralrato.student.read.presenter.SearchWordPresenterFactory.create(
                        a.a.j.a());
        this.searchActivityInjector =
                com.ralrato.student.read.activity.SearchActivity_MembersInjector.create(
                        searchWordPresenterProvider);
        this.searchBookPresenterProvider =
                com.ralrato.student.read.presenter.SearchBookPresenterFactory.create(
                        a.a.j.a());
        this.searchDetailActivityInjector =
                com.ralrato.student.read.activity.SearchDetailActivity_MembersInjector.create(
                        searchBookPresenterProvider);
        this.registerPresenterProvider =
                RegisterPresenter_Factory.create(a.a.j.a());
        this.perfectInfoActivityInjector =
                com.ralrato.student.user.activity.PerfectInfoActivity_MembersInjector.create(
                        registerPresenterProvider);
        this.scorePresenterProvider =
                com.ralrato.student.school.presenter.ScorePresenterFactory.create(
                        a.a.j.a());
        this.readExerciseActivityInjector =
                com.ralrato.student.school.activity.ReadExerciseActivity_MembersInjector.create(
                        scorePresenterProvider);
        this.paperPresenterProvider =
                com.ralrato.student.school.presenter.PaperPresenterFactory.create(
                        a.a.j.a());
        this.readTestActivityInjector =
                com.ralrato.student.school.activity.ReadTestActivity_MembersInjector.create(
                        paperPresenterProvider);
        this.passwordPresenterProvider =
                com.ralrato.student.user.presenter.PasswordPresenter_Factory.create(
                        a.a.j.a());
        this.modifyPasswordActivityInjector =
                com.ralrato.student.user.activity.ModifyPasswordActivity_MembersInjector.create(
                        passwordPresenterProvider);
        this.readGuidePresenterProvider =
                com.ralrato.student.homework.presenter.ReadGuidePresenterFactory.create(
                        a.a.j.a());
        this.workReadGuideActivityInjector =
                com.ralrato.student.homework.activity.WorkReadGuideActivity_MembersInjector
                        .create(readGuidePresenterProvider);
        this.bookChapterPresenterProvider =
                com.ralrato.student.homework.presenter.BookChapterPresenterFactory.create(
                        a.a.j.a());
        this.workClockActivityInjector =
                com.ralrato.student.homework.activity.WorkClockActivity_MembersInjector.create(
                        bookChapterPresenterProvider);
        this.bulletinDetailPresenterProvider =
                com.ralrato.student.user.presenter.BulletinDetailPresenterFactory.create(
                        a.a.j.a());
        this.bulletinDetailActivityInjector =
                com.ralrato.student.user.activity.BulletinDetailActivity_MembersInjector.create(
                        bulletinDetailPresenterProvider);
        this.loginPresenter2Provider =
                LoginPresenterFactory2.create(a.a.j.a());
        this.setPwdActivityInjector =
                com.ralrato.student.user.activity.SetPwdActivity_MembersInjector.create(
                        loginPresenter2Provider);
        this.bookCommentPresenter2Provider =
                com.ralrato.student.read.presenter.BookCommentPresenterFactory2.create(
                        a.a.j.a());
        this.bookCommentDetailActivityInjector =
                com.ralrato.student.read.activity.BookCommentDetailActivity_MembersInjector
                        .create(bookCommentPresenter2Provider);
        this.commentPresenterProvider =
                com.ralrato.student.read.presenter.CommentPresenterFactory.create(
                        a.a.j.a());
        this.newsCommentDetailActivityInjector =
                com.ralrato.student.read.activity.NewsCommentDetailActivity_MembersInjector
                        .create(commentPresenterProvider);
        this.searchRecitePresenterProvider =
                com.ralrato.student.community.presenter.SearchRecitePresenterFactory.create(
                        a.a.j.a());
        this.reciteResourcesSearchActivityInjector =
                com.ralrato.student.community.activity
                        .ReciteResourcesSearchActivity_MembersInjector
                        .create(searchRecitePresenterProvider);
        this.topicListPresenter2Provider =
                com.ralrato.student.homework.presenter.TopicListPresenterFactory2.create(
                        a.a.j.a());
        this.topicListActivityInjector =
                com.ralrato.student.homework.activity.TopicListActivity_MembersInjector.create(
                        topicListPresenter2Provider);
        this.splashPresenterProvider =
                SplashPresenter_Factory.create(a.a.j.a());
        this.splashActivityInjector =
                SplashActivityMembersInjector.create(splashPresenterProvider);
        this.topicDiscussionPresenterProvider =
                TopicPresenterFactory.create(a.a.j.a());
        this.topicDiscussionsActivityInjector =
                com.ralrato.student.homework.activity.TopicDiscussionsActivity_MembersInjector
                        .create(topicDiscussionPresenterProvider);
        this.clearancePresenterProvider =
                ClearancePresenterFactory.create(a.a.j.a());
        this.readingClearanceActivityInjector =
                com.ralrato.student.school.activity.ReadingClearanceActivity_MembersInjector
                        .create(clearancePresenterProvider);
        this.questionPresenterProvider =
                com.ralrato.student.school.presenter.QuestionPresenterFactory.create(
                        a.a.j.a());
        this.clearanceTestActivityInjector =
                com.ralrato.student.school.activity.ClearanceTestActivity_MembersInjector.create(
                        questionPresenterProvider);
        this.articleListPresenterProvider =
                com.ralrato.student.school.presenter.ArticleListPresenterFactory.create(
                        a.a.j.a());
        this.articleListActivityInjector =
                com.ralrato.student.school.activity.ArticleListActivity_MembersInjector.create(
                        articleListPresenterProvider);
        this.topicCommentPresenter2Provider =
                com.ralrato.student.homework.presenter.TopicCommentPresenter_Factory.create(
                        a.a.j.a());
        this.topicCommentDetailActivityInjector =
                com.ralrato.student.homework.activity.TopicCommentDetailActivity_MembersInjector
                        .create(topicCommentPresenter2Provider);
        this.homeworkDetailPresenterProvider =
                com.ralrato.student.homework.presenter.HomeworkDetailPresenterFactory.create(
                        a.a.j.a());
        this.courseDetailActivityInjector =
                com.ralrato.student.homework.activity.CourseDetailActivity_MembersInjector.create(
                        homeworkDetailPresenterProvider);
        this.topicCommentPresenterProvider =
                com.ralrato.student.homework.presenter.TopicCommentPresenterFactory.create(
                        a.a.j.a());
        this.courseTopicDiscussionsActivityInjector =
                com.ralrato.student.homework.activity
                        .CourseTopicDiscussionsActivity_MembersInjector
                        .create(topicCommentPresenterProvider);
        this.questionAnswerPresenterProvider =
                com.ralrato.student.homework.presenter.QuestionAnswerPresenterFactory.create(
                        a.a.j.a());
        this.courseTestActivityInjector =
                com.ralrato.student.homework.activity.CourseTestActivity_MembersInjector.create(
                        questionAnswerPresenterProvider);
        this.topicListPresenterProvider =
                com.ralrato.student.homework.presenter.TopicListPresenterFactory.create(
                        a.a.j.a());
        this.courseTopicActivityInjector =
                com.ralrato.student.homework.activity.CourseTopicActivity_MembersInjector.create(
                        topicListPresenterProvider);
        // Assigned here, not in initializeFirst, despite the field's early declaration. Inject
        // XmDownLoadListActivity only after construction finishes.
        this.trackListPresenterProvider =
                com.ralrato.student.read.presenter.TrackListPresenterFactory.create(
                        a.a.j.a());
        this.xmDownLoadListActivityInjector =
                com.ralrato.student.read.listenbook.activity
                        .XmDownLoadListActivity_MembersInjector
                        .create(trackListPresenterProvider);
        this.lessonCommentEditPresenterProvider =
                com.ralrato.student.homework.presenter.LessonCommentEditPresenterFactory.create(
                        a.a.j.a());
        this.courseEvaluationReleaseAndDetailActivityInjector =
                com.ralrato.student.homework.activity
                        .CourseEvaluationReleaseAndDetailActivity_MembersInjector
                        .create(lessonCommentEditPresenterProvider);
        this.xmPayPresenterProvider =
                com.ralrato.student.read.listenbook.presenter.XmPayPresenter_Factory.create(
                        a.a.j.a());
        this.buyALbumActivityInjector =
                com.ralrato.student.read.listenbook.activity.BuyALbumActivity_MembersInjector
                        .create(xmPayPresenterProvider);
        this.bookshelfPresenterProvider =
                com.ralrato.student.read.presenter.BookshelfPresenterFactory.create(
                        a.a.j.a());
        this.singleShelfGroupActivityInjector =
                com.ralrato.student.read.activity.SingleShelfGroupActivity_MembersInjector
                        .create(bookshelfPresenterProvider);
    }

    /**
     * Returns whatever activityProvider yields on each call. That provider wraps the module's
     * activity factory.
     */
    @Override
    public android.app.Activity getActivity() {
        return activityProvider.get();
    }

    /**
     * The inject overloads are chosen at compile time from the argument's declared type. A
     * subclass passed under its own type uses its own injector only if one is declared; otherwise
     * the nearest matching overload is used. Each overload does nothing but hand the activity to
     * the injector built for that type during construction.
     */
    @Override
    public void inject(MainActivity activity) {
        mainActivityInjector.a(activity);
    }

    @Override
    public void inject(ReadingComprehensionActivity activity) {
        readingComprehensionActivityInjector.a(activity);
    }

    @Override
    public void inject(FootStepActivity activity) {
        footStepActivityInjector.a(activity);
    }

    @Override
    public void inject(WorkReadListActivity activity) {
        workReadListActivityInjector.a(activity);
    }

    @Override
    public void inject(ReadingAloudListActivity activity) {
        readingAloudListActivityInjector.a(activity);
    }

    @Override
    public void inject(ReadingAloudRankActivity activity) {
        readingAloudRankActivityInjector.a(activity);
    }

    @Override
    public void inject(PersonalAloudDetailActivity activity) {
        personalAloudDetailActivityInjector.a(activity);
    }

    @Override
    public void inject(ExerciseActivity activity) {
        exerciseActivityInjector.a(activity);
    }

    @Override
    public void inject(FreeReciteActivity activity) {
        freeReciteActivityInjector.a(activity);
    }

    @Override
    public void inject(ReciteResourcesActivity activity) {
        reciteResourcesActivityInjector.a(activity);
    }

    @Override
    public void inject(LemonRecommendActivity activity) {
        lemonRecommendActivityInjector.a(activity);
    }

    @Override
    public void inject(BookDetailActivity activity) {
        bookDetailActivityInjector.a(activity);
    }

    @Override
    public void inject(BookListActivity activity) {
        bookListActivityInjector.a(activity);
    }

    @Override
    public void inject(BookDanDetailListActivity activity) {
        bookDanDetailListActivityInjector.a(activity);
    }

    @Override
    public void inject(PersonalCenterActivity activity) {
        personalCenterActivityInjector.a(activity);
    }

    @Override
    public void inject(MoreChosenNoteActivity activity) {
        moreChosenNoteActivityInjector.a(activity);
    }

    @Override
    public void inject(SocialMessageActivity activity) {
        socialMessageActivityInjector.a(activity);
    }

    @Override
    public void inject(IdeaActivity activity) {
        ideaActivityInjector.a(activity);
    }

    @Override
    public void inject(FreedomAloudDetailActivity activity) {
        freedomAloudDetailActivityInjector.a(activity);
    }

    @Override
    public void inject(ReleaseRecitationRecordActivity activity) {
        releaseRecitationRecordActivityInjector.a(activity);
    }

    @Override
    public void inject(FreeRecitationMessageActivity activity) {
        freeRecitationMessageActivityInjector.a(activity);
    }

    @Override
    public void inject(BookFriendActivity activity) {
        bookFriendActivityInjector.a(activity);
    }

    @Override
    public void inject(BookFriendMessageActivity activity) {
        bookFriendMessageActivityInjector.a(activity);
    }

    @Override
    public void inject(CommentDetailActivity activity) {
        commentDetailActivityInjector.a(activity);
    }

    @Override
    public void inject(RechargeRecordActivity activity) {
        rechargeRecordActivityInjector.a(activity);
    }

    @Override
    public void inject(AloudMarkingActivity activity) {
        aloudMarkingActivityInjector.a(activity);
    }

    @Override
    public void inject(NewsDetailActivity activity) {
        newsDetailActivityInjector.a(activity);
    }

    @Override
    public void inject(NewsCommentsListActivity activity) {
        newsCommentsListActivityInjector.a(activity);
    }

    @Override
    public void inject(LemonTreeActivity activity) {
        lemonTreeActivityInjector.a(activity);
    }

    @Override
    public void inject(TaskReceiveListActivity activity) {
        taskReceiveListActivityInjector.a(activity);
    }

    @Override
    public void inject(LemonExchangeRecordActivity activity) {
        lemonExchangeRecordActivityInjector.a(activity);
    }

    @Override
    public void inject(UserLemonFruitExchangeActivity activity) {
        userLemonFruitExchangeActivityInjector.a(activity);
    }

    @Override
    public void inject(LemonTreeLogActivity activity) {
        lemonTreeLogActivityInjector.a(activity);
    }

    @Override
    public void inject(LemonTreeReportActivity activity) {
        lemonTreeReportActivityInjector.a(activity);
    }

    @Override
    public void inject(ListenBookActivity activity) {
        listenBookActivityInjector.a(activity);
    }

    @Override
    public void inject(ListenBookAlbumActivity activity) {
        listenBookAlbumActivityInjector.a(activity);
    }

    @Override
    public void inject(AlbumSearchDetailActivity activity) {
        albumSearchDetailActivityInjector.a(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
        loginActivityInjector.a(activity);
    }

    @Override
    public void inject(BindPublicActivity activity) {
        bindPublicActivityInjector.a(activity);
    }

    @Override
    public void inject(BindStudentAppActivity activity) {
        bindStudentAppActivityInjector.a(activity);
    }

    @Override
    public void inject(BookNoteDetailNewActivity activity) {
        bookNoteDetailNewActivityInjector.a(activity);
    }

    @Override
    public void inject(BulletinActivity activity) {
        bulletinActivityInjector.a(activity);
    }

    @Override
    public void inject(MyExperienceActivity activity) {
        myExperienceActivityInjector.a(activity);
    }

    @Override
    public void inject(MyNotesActivity activity) {
        myNotesActivityInjector.a(activity);
    }

    @Override
    public void inject(SuggestionActivity activity) {
        suggestionActivityInjector.a(activity);
    }

    @Override
    public void inject(PersonalInfoActivity activity) {
        personalInfoActivityInjector.a(activity);
    }

    @Override
    public void inject(JoinActivity activity) {
        joinActivityInjector.a(activity);
    }

    @Override
    public void inject(JoinSetpTwoActivity activity) {
        joinSetpTwoActivityInjector.a(activity);
    }

    @Override
    public void inject(MyVoiceActivity activity) {
        myVoiceActivityInjector.a(activity);
    }

    @Override
    public void inject(ModifyNameActivity activity) {
        modifyNameActivityInjector.a(activity);
    }

    @Override
    public void inject(PoemRecordActivity activity) {
        poemRecordActivityInjector.a(activity);
    }

    @Override
    public void inject(BookFriendCommentDetailActivity activity) {
        bookFriendCommentDetailActivityInjector.a(activity);
    }

    @Override
    public void inject(AloudShowActivity activity) {
        aloudShowActivityInjector.a(activity);
    }

    @Override
    public void inject(AllCategoryActivity activity) {
        allCategoryActivityInjector.a(activity);
    }

    @Override
    public void inject(ReleaseCommentActivity activity) {
        releaseCommentActivityInjector.a(activity);
    }

    @Override
    public void inject(SearchActivity activity) {
        searchActivityInjector.a(activity);
    }

    @Override
    public void inject(SearchDetailActivity activity) {
        searchDetailActivityInjector.a(activity);
    }

    @Override
    public void inject(PerfectInfoActivity activity) {
        perfectInfoActivityInjector.a(activity);
    }

    @Override
    public void inject(ReadExerciseActivity activity) {
        readExerciseActivityInjector.a(activity);
    }

    @Override
    public void inject(ReadTestActivity activity) {
        readTestActivityInjector.a(activity);
    }

    @Override
    public void inject(ModifyPasswordActivity activity) {
        modifyPasswordActivityInjector.a(activity);
    }

    @Override
    public void inject(WorkReadGuideActivity activity) {
        workReadGuideActivityInjector.a(activity);
    }

    @Override
    public void inject(WorkClockActivity activity) {
        workClockActivityInjector.a(activity);
    }

    @Override
    public void inject(BulletinDetailActivity activity) {
        bulletinDetailActivityInjector.a(activity);
    }

    @Override
    public void inject(SetPwdActivity activity) {
        setPwdActivityInjector.a(activity);
    }

    @Override
    public void inject(BookCommentDetailActivity activity) {
        bookCommentDetailActivityInjector.a(activity);
    }

    @Override
    public void inject(NewsCommentDetailActivity activity) {
        newsCommentDetailActivityInjector.a(activity);
    }

    @Override
    public void inject(ReciteResourcesSearchActivity activity) {
        reciteResourcesSearchActivityInjector.a(activity);
    }

    @Override
    public void inject(TopicListActivity activity) {
        topicListActivityInjector.a(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
        splashActivityInjector.a(activity);
    }

    @Override
    public void inject(TopicDiscussionsActivity activity) {
        topicDiscussionsActivityInjector.a(activity);
    }

    @Override
    public void inject(ReadingClearanceActivity activity) {
        readingClearanceActivityInjector.a(activity);
    }

    @Override
    public void inject(ClearanceTestActivity activity) {
        clearanceTestActivityInjector.a(activity);
    }

    @Override
    public void inject(ArticleListActivity activity) {
        articleListActivityInjector.a(activity);
    }

    @Override
    public void inject(TopicCommentDetailActivity activity) {
        topicCommentDetailActivityInjector.a(activity);
    }

    @Override
    public void inject(CourseDetailActivity activity) {
        courseDetailActivityInjector.a(activity);
    }

    @Override
    public void inject(CourseTopicDiscussionsActivity activity) {
        courseTopicDiscussionsActivityInjector.a(activity);
    }

    @Override
    public void inject(CourseTestActivity activity) {
        courseTestActivityInjector.a(activity);
    }

    @Override
    public void inject(CourseTopicActivity activity) {
        courseTopicActivityInjector.a(activity);
    }

    @Override
    public void inject(XmDownLoadListActivity activity) {
        xmDownLoadListActivityInjector.a(activity);
    }

    @Override
    public void inject(CourseEvaluationReleaseAndDetailActivity activity) {
        courseEvaluationReleaseAndDetailActivityInjector.a(activity);
    }

    @Override
    public void inject(BuyALbumActivity activity) {
        buyALbumActivityInjector.a(activity);
    }

    @Override
    public void inject(SingleShelfGroupActivity activity) {
        singleShelfGroupActivityInjector.a(activity);
    }

    /**
     * Holds the single module the component needs. build() may be called more than once, and each
     * call yields a new AppComponentImpl that shares the same module instance.
     */
    public static final class Builder {
        private com.ralrato.injection.module.ActivityModule appModule;

        private Builder() {
        }

        /**
         * Fails fast with IllegalStateException when appModule(...) was never called. The message
         * names the module class via its canonical name.
         */
        public com.ralrato.component.AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(
                        com.ralrato.injection.module.ActivityModule.class.getCanonicalName()
                                + " must be set");
            }
            // The builder itself is passed in, not a copy. Construction reads appModule from it
            // once, during initializeFirst.
            return new AppComponentImpl(this);
        }

        /**
         * Returns this so calls can be chained. A later call replaces the module stored by an
         * earlier one.
         */
        public Builder appModule(com.ralrato.injection.module.ActivityModule appModule) {
            this.appModule = a.a.k.a(appModule);
            return this;
        }
    }
}
