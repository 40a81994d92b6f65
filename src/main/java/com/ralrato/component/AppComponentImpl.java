/*
 * Wires presenters into the app's Android screens using Dagger. A Builder takes an ActivityModule,
 * and the private constructor then fills one Provider field per presenter type and one
 * MembersInjector field per screen, each injector created from its own presenter provider. After
 * construction the fields are only read. Each inject overload hands its screen to the matching
 * injector, and getActivity reads a memoized Activity provider built from the module. Five screens
 * bypass the stored injectors and use BaseMvpActivityInjector with a presenter constructor
 * reference instead. Callers must go builder(), appModule(...), build(), and only then call inject
 * or getActivity on the result.
 */
package com.ralrato.component;

import com.ralrato.student.appMain.MainActivity;
import com.ralrato.student.appMain.RedEnvelopeRewardActivity;
import com.ralrato.student.appMain.presenter.RedEnvelopeRewardPresenter;
import com.ralrato.student.base.BaseMvpActivityInjector;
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
import com.ralrato.student.read.listenbook.activity.BatchBuyAlbumActivity;
import com.ralrato.student.read.listenbook.activity.BuyThisTrackActivity;
import com.ralrato.student.read.listenbook.presenter.ListenBookPresenter;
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
import com.ralrato.student.user.activity.LevelDetailActivity;
import com.ralrato.student.user.activity.MyAccountActivity;
import com.ralrato.student.user.presenter.LevelDetailPresenter;
import com.ralrato.student.user.presenter.MyAccountPresenter;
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

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The class is final and can only be created through Builder, because its constructor is private.
 * Every provider and injector field is assigned once, during construction, and never reassigned,
 * so inject calls only read shared state. The fields are not final, so their values depend on the
 * constructor's call order rather than on anything the compiler enforces.
 */
public final class AppComponentImpl implements com.ralrato.component.AppComponent {
    /**
     * Wrapped in DoubleCheck, unlike every presenter provider, so the Activity it yields is kept
     * for the life of this component. A component from another build() call keeps its own separate
     * value.
     */
    private Provider<android.app.Activity> activityProvider;

    /**
     * Not wrapped in DoubleCheck, so nothing in this class caches what it produces. The
     * MainActivity injector is handed this provider object rather than a presenter, which leaves
     * when and how often a presenter is made to the injector and the factory.
     */
    private Provider<com.ralrato.student.appMain.presenter.MainPresenter> mainPresenterProvider;

    /**
     * Read only by inject(MainActivity). It stays null until initializeFirst runs, and the
     * constructor runs that before the instance is returned from build().
     */
    private MembersInjector<MainActivity> mainActivityInjector;

    /**
     * Declared first among the presenter fields but assigned only near the end of
     * initializeSecond, together with xmDownLoadListActivityInjector. Declaration order has no
     * effect on when a field is filled.
     */
    private Provider<com.ralrato.student.read.presenter.TrackListPresenter> trackListPresenterProvider;

    private MembersInjector<XmDownLoadListActivity> xmDownLoadListActivityInjector;

    /**
     * Consumed only by the ReadingComprehensionActivity injector. Like every presenter provider in
     * this class it feeds exactly one screen injector, so changing one binding does not affect
     * other screens.
     */
    private Provider<com.ralrato.student.school.presenter.ReadingComprehensionTypePresenter>
            readingComprehensionTypePresenterProvider;

    private MembersInjector<ReadingComprehensionActivity> readingComprehensionActivityInjector;

    /**
     * FootStepPresenter comes from FootStepPresenterFactory and reaches FootStepActivity through
     * FootStepActivityInjector; both classes are imported by simple name.
     */
    private Provider<com.ralrato.student.user.presenter.FootStepPresenter> footStepPresenterProvider;

    private MembersInjector<FootStepActivity> footStepActivityInjector;

    /**
     * Feeds WorkReadListActivity, not a screen named after ranking. Follow the injector wiring
     * rather than the name when tracing which screen uses this presenter.
     */
    private Provider<com.ralrato.student.homework.presenter.ReadRankPresenter> readRankPresenterProvider;

    private MembersInjector<WorkReadListActivity> workReadListActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.ReadingAloudListPresenter>
            readingAloudListPresenterProvider;

    private MembersInjector<ReadingAloudListActivity> readingAloudListActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.ReadingAloudRankPresenter>
            readingAloudRankPresenterProvider;

    private MembersInjector<ReadingAloudRankActivity> readingAloudRankActivityInjector;

    /**
     * Supplies the PersonalAloudDetailActivity injector. The ReadingAloudList and ReadingAloudRank
     * providers just above serve their own, separate screens.
     */
    private Provider<com.ralrato.student.homework.presenter.ReadingAloudLikePresenter>
            readingAloudLikePresenterProvider;

    private MembersInjector<PersonalAloudDetailActivity> personalAloudDetailActivityInjector;

    /**
     * Supplies ExerciseActivity's presenter. ReadExerciseActivity further down uses
     * scorePresenterProvider instead, so these two exercise screens do not share a presenter type.
     */
    private Provider<com.ralrato.student.school.presenter.ShortEssayPresenter> shortEssayPresenterProvider;

    private MembersInjector<ExerciseActivity> exerciseActivityInjector;

    /**
     * Serves FreeReciteActivity. The next pair's recitationCategoryPresenterProvider serves
     * ReciteResourcesActivity, and searchRecitePresenterProvider, much further down, serves
     * ReciteResourcesSearchActivity.
     */
    private Provider<FreeRecitePresenter> freeRecitePresenterProvider;

    private MembersInjector<FreeReciteActivity> freeReciteActivityInjector;

    private Provider<RecitationCategoryPresenter> recitationCategoryPresenterProvider;

    private MembersInjector<ReciteResourcesActivity> reciteResourcesActivityInjector;

    /**
     * RecommendBooksPresenter is the presenter behind LemonRecommendActivity, through
     * LemonRecommendActivityMembersInjector.
     */
    private Provider<com.ralrato.student.read.presenter.RecommendBooksPresenter> recommendBooksPresenterProvider;

    private MembersInjector<LemonRecommendActivity> lemonRecommendActivityInjector;

    /**
     * Three book providers sit together: BookPresenter goes to BookDetailActivity,
     * BookDanPresenter2 to BookListActivity, and BookDanPresenter to BookDanDetailListActivity.
     * The numbered and unnumbered BookDan types are easy to cross when editing this wiring.
     */
    private Provider<BookPresenter> bookPresenterProvider;

    private MembersInjector<BookDetailActivity> bookDetailActivityInjector;

    private Provider<BookDanPresenter2> bookDanPresenter2Provider;

    private MembersInjector<BookListActivity> bookListActivityInjector;

    private Provider<BookDanPresenter> bookDanPresenterProvider;

    private MembersInjector<BookDanDetailListActivity> bookDanDetailListActivityInjector;

    /**
     * Wired to PersonalCenterActivity, while communityPresenterProvider below goes to
     * MoreChosenNoteActivity. Neither screen's name matches its presenter's, so check the
     * initializer before moving a binding.
     */
    private Provider<SocialCirclePresenter> socialCirclePresenterProvider;

    private MembersInjector<PersonalCenterActivity> personalCenterActivityInjector;

    private Provider<CommunityPresenter> communityPresenterProvider;

    private MembersInjector<MoreChosenNoteActivity> moreChosenNoteActivityInjector;

    private Provider<CircleMessagePresenter> circleMessagePresenterProvider;

    private MembersInjector<SocialMessageActivity> socialMessageActivityInjector;

    /**
     * Wired to IdeaActivity. The community providers after it, ReciteDetail and ReleaseRecord, go
     * to FreedomAloudDetailActivity and ReleaseRecitationRecordActivity.
     */
    private Provider<SocialRecordPresenter> socialRecordPresenterProvider;

    private MembersInjector<IdeaActivity> ideaActivityInjector;

    private Provider<ReciteDetailPresenter> reciteDetailPresenterProvider;

    private MembersInjector<FreedomAloudDetailActivity> freedomAloudDetailActivityInjector;

    private Provider<ReleaseRecordPresenter> releaseRecordPresenterProvider;

    private MembersInjector<ReleaseRecitationRecordActivity> releaseRecitationRecordActivityInjector;

    /**
     * FreeRecitationMessagePresenter, BookFriendPresenter and BookFriendMessagePresenter each back
     * the single community screen with the matching name.
     */
    private Provider<com.ralrato.student.community.presenter.FreeRecitationMessagePresenter>
            freeRecitationMessagePresenterProvider;

    private MembersInjector<FreeRecitationMessageActivity> freeRecitationMessageActivityInjector;

    private Provider<com.ralrato.student.community.presenter.BookFriendPresenter> bookFriendPresenterProvider;

    private MembersInjector<BookFriendActivity> bookFriendActivityInjector;

    private Provider<com.ralrato.student.community.presenter.BookFriendMessagePresenter>
            bookFriendMessagePresenterProvider;

    private MembersInjector<BookFriendMessageActivity> bookFriendMessageActivityInjector;

    /**
     * Serves CommentDetailActivity in the community package. That screen is separate from
     * TopicCommentDetailActivity, BookCommentDetailActivity and NewsCommentDetailActivity, each of
     * which is wired to its own presenter.
     */
    private Provider<com.ralrato.student.community.presenter.CommunityDetailPresenter>
            communityDetailPresenterProvider;

    private MembersInjector<CommentDetailActivity> commentDetailActivityInjector;

    /**
     * RechargeRecordPresenter backs RechargeRecordActivity. Its factory and injector are
     * referenced by fully qualified name in initializeFirst because neither is imported.
     */
    private Provider<com.ralrato.student.user.presenter.RechargeRecordPresenter>
            rechargeRecordPresenterProvider;

    private MembersInjector<RechargeRecordActivity> rechargeRecordActivityInjector;

    /**
     * Typed as ReadAloudRecordPresenter but filled by HomeworkPresenterFactory during
     * initializeFirst. It is consumed by AloudMarkingActivity's injector.
     */
    private Provider<com.ralrato.student.homework.presenter.ReadAloudRecordPresenter>
            readAloudRecordPresenterProvider;

    private MembersInjector<AloudMarkingActivity> aloudMarkingActivityInjector;

    /**
     * NewsPresenter backs NewsDetailActivity. The news comment screens use
     * newsCommentPresenterProvider and commentPresenterProvider instead.
     */
    private Provider<com.ralrato.student.read.presenter.NewsPresenter> newsPresenterProvider;

    private MembersInjector<NewsDetailActivity> newsDetailActivityInjector;

    /**
     * Typed as NewsCommentPresenter and read by the NewsCommentsListActivity injector. The
     * provider stored here comes from BookListPresenterFactory, so that factory is where this
     * presenter is made.
     */
    private Provider<com.ralrato.student.read.presenter.NewsCommentPresenter> newsCommentPresenterProvider;

    private MembersInjector<NewsCommentsListActivity> newsCommentsListActivityInjector;

    /**
     * The six providers from here to treeReportPresenterProvider are wired, in order, to
     * LemonTreeActivity, TaskReceiveListActivity, LemonExchangeRecordActivity,
     * UserLemonFruitExchangeActivity, LemonTreeLogActivity and LemonTreeReportActivity.
     */
    private Provider<TreePresenter> treePresenterProvider;

    private MembersInjector<LemonTreeActivity> lemonTreeActivityInjector;

    private Provider<TaskAwardPresenter> taskAwardPresenterProvider;

    private MembersInjector<TaskReceiveListActivity> taskReceiveListActivityInjector;

    private Provider<ExchangeRecordPresenter> exchangeRecordPresenterProvider;

    private MembersInjector<LemonExchangeRecordActivity> lemonExchangeRecordActivityInjector;

    private Provider<FruitPresenter> fruitPresenterProvider;

    private MembersInjector<UserLemonFruitExchangeActivity> userLemonFruitExchangeActivityInjector;

    private Provider<TreeLogPresenter> treeLogPresenterProvider;

    private MembersInjector<LemonTreeLogActivity> lemonTreeLogActivityInjector;

    private Provider<TreeReportPresenter> treeReportPresenterProvider;

    private MembersInjector<LemonTreeReportActivity> lemonTreeReportActivityInjector;

    /**
     * The listen-book providers split by screen: AlbumListPresenter for ListenBookActivity,
     * XmPayFavoritePresenter for ListenBookAlbumActivity, and AlbumSearchPresenter for
     * AlbumSearchDetailActivity. XmPayPresenter further down is a separate type used by
     * BuyALbumActivity.
     */
    private Provider<AlbumListPresenter> albumListPresenterProvider;

    private MembersInjector<ListenBookActivity> listenBookActivityInjector;

    private Provider<com.ralrato.student.read.listenbook.presenter.XmPayFavoritePresenter>
            xmPayFavoritePresenterProvider;

    private MembersInjector<ListenBookAlbumActivity> listenBookAlbumActivityInjector;

    private Provider<com.ralrato.student.read.listenbook.presenter.AlbumSearchPresenter>
            albumSearchPresenterProvider;

    private MembersInjector<AlbumSearchDetailActivity> albumSearchDetailActivityInjector;

    /**
     * LoginPresenter belongs to LoginActivity only. SetPwdActivity takes the separate
     * LoginPresenter2 from loginPresenter2Provider.
     */
    private Provider<LoginPresenter> loginPresenterProvider;

    private MembersInjector<LoginActivity> loginActivityInjector;

    /**
     * Declared among the first-phase fields, yet assigned in initializeSecond together with the
     * CourseEvaluationReleaseAndDetailActivity injector.
     */
    private Provider<com.ralrato.student.homework.presenter.LessonCommentEditPresenter>
            lessonCommentEditPresenterProvider;

    private MembersInjector<CourseEvaluationReleaseAndDetailActivity>
            courseEvaluationReleaseAndDetailActivityInjector;

    /**
     * Supplies BindPublicActivity, while userCenterPresenterProvider below supplies
     * BindStudentAppActivity; the two binding screens use unrelated presenter types.
     */
    private Provider<com.ralrato.student.user.presenter.WechatPresenter> wechatPresenterProvider;

    private MembersInjector<BindPublicActivity> bindPublicActivityInjector;

    private Provider<com.ralrato.student.user.presenter.UserCenterPresenter>
            userCenterPresenterProvider;

    private MembersInjector<BindStudentAppActivity> bindStudentAppActivityInjector;

    /**
     * ReadingNotePresenter (singular) serves BookNoteDetailNewActivity.
     * readingNotesPresenterProvider (plural) further down serves MyNotesActivity, so the two names
     * differ by one letter but feed different screens.
     */
    private Provider<com.ralrato.student.user.presenter.ReadingNotePresenter>
            readingNotePresenterProvider;

    private MembersInjector<BookNoteDetailNewActivity> bookNoteDetailNewActivityInjector;

    private Provider<com.ralrato.student.user.presenter.BulletinListPresenter>
            bulletinListPresenterProvider;

    private MembersInjector<BulletinActivity> bulletinActivityInjector;

    /**
     * MyExperiencePresenter and its factory are imported from the user entity.response package,
     * not the presenter package.
     */
    private Provider<MyExperiencePresenter> myExperiencePresenterProvider;

    private MembersInjector<MyExperienceActivity> myExperienceActivityInjector;

    private Provider<ReadingNotesPresenter> readingNotesPresenterProvider;

    private MembersInjector<MyNotesActivity> myNotesActivityInjector;

    /**
     * FeedbackPresenter backs SuggestionActivity, and personalInfoPresenterProvider after it backs
     * PersonalInfoActivity.
     */
    private Provider<FeedbackPresenter> feedbackPresenterProvider;

    private MembersInjector<SuggestionActivity> suggestionActivityInjector;

    private Provider<PersonalInfoPresenter> personalInfoPresenterProvider;

    private MembersInjector<PersonalInfoActivity> personalInfoActivityInjector;

    /**
     * The two join screens use different presenters: VerifyAuthCodePresenter for JoinActivity and
     * PersonalPresenter for JoinSetpTwoActivity.
     */
    private Provider<com.ralrato.student.user.presenter.VerifyAuthCodePresenter>
            verifyAuthCodePresenterProvider;

    private MembersInjector<JoinActivity> joinActivityInjector;

    private Provider<com.ralrato.student.user.presenter.PersonalPresenter> personalPresenterProvider;

    private MembersInjector<JoinSetpTwoActivity> joinSetpTwoActivityInjector;

    /**
     * Typed as AlbumCollectionPresenter and consumed by MyVoiceActivity's injector, but filled
     * from AccountPresenter_Factory.
     */
    private Provider<com.ralrato.student.user.presenter.AlbumCollectionPresenter>
            albumCollectionPresenterProvider;

    private MembersInjector<MyVoiceActivity> myVoiceActivityInjector;

    /**
     * Assigned as the last step of initializeFirst, while its injector is assigned as the first
     * step of initializeSecond. That split ties the two initializer phases to a fixed call order.
     */
    private Provider<com.ralrato.student.community.presenter.ModifyNamePresenter>
            modifyNamePresenterProvider;

    private MembersInjector<ModifyNameActivity> modifyNameActivityInjector;

    /**
     * PoemDetailPresenter goes to PoemRecordActivity, and SocialDetailPresenter, next, goes to
     * BookFriendCommentDetailActivity.
     */
    private Provider<com.ralrato.student.community.presenter.PoemDetailPresenter>
            poemDetailPresenterProvider;

    private MembersInjector<PoemRecordActivity> poemRecordActivityInjector;

    private Provider<com.ralrato.student.community.presenter.SocialDetailPresenter>
            socialDetailPresenterProvider;

    private MembersInjector<BookFriendCommentDetailActivity> bookFriendCommentDetailActivityInjector;

    /**
     * AloudShowPresenter is imported from the homework entity.response package, not the presenter
     * package, and its factory comes from that same package.
     */
    private Provider<AloudShowPresenter> aloudShowPresenterProvider;

    private MembersInjector<AloudShowActivity> aloudShowActivityInjector;

    /**
     * CategoryPresenter backs AllCategoryActivity through AllCategoryActivityMembersInjector.
     */
    private Provider<com.ralrato.student.read.presenter.CategoryPresenter> categoryPresenterProvider;

    private MembersInjector<AllCategoryActivity> allCategoryActivityInjector;

    /**
     * BookCommentPresenter feeds ReleaseCommentActivity and BookCommentPresenter2 feeds
     * BookCommentDetailActivity. CommentPresenter, below them, is used by
     * NewsCommentDetailActivity.
     */
    private Provider<com.ralrato.student.read.presenter.BookCommentPresenter>
            bookCommentPresenterProvider;

    private MembersInjector<ReleaseCommentActivity> releaseCommentActivityInjector;

    /**
     * SearchWordPresenter backs SearchActivity, and SearchBookPresenter backs
     * SearchDetailActivity.
     */
    private Provider<com.ralrato.student.read.presenter.SearchWordPresenter>
            searchWordPresenterProvider;

    private MembersInjector<SearchActivity> searchActivityInjector;

    private Provider<com.ralrato.student.read.presenter.SearchBookPresenter>
            searchBookPresenterProvider;

    private MembersInjector<SearchDetailActivity> searchDetailActivityInjector;

    /**
     * RegisterPresenter is wired to PerfectInfoActivity, ScorePresenter to ReadExerciseActivity,
     * and PaperPresenter to ReadTestActivity.
     */
    private Provider<RegisterPresenter> registerPresenterProvider;

    private MembersInjector<PerfectInfoActivity> perfectInfoActivityInjector;

    private Provider<com.ralrato.student.school.presenter.ScorePresenter> scorePresenterProvider;

    private MembersInjector<ReadExerciseActivity> readExerciseActivityInjector;

    private Provider<com.ralrato.student.school.presenter.PaperPresenter> paperPresenterProvider;

    private MembersInjector<ReadTestActivity> readTestActivityInjector;

    /**
     * PasswordPresenter backs ModifyPasswordActivity. SetPwdActivity is wired to LoginPresenter2
     * instead.
     */
    private Provider<PasswordPresenter> passwordPresenterProvider;

    private MembersInjector<ModifyPasswordActivity> modifyPasswordActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.ReadGuidePresenter> readGuidePresenterProvider;

    private MembersInjector<WorkReadGuideActivity> workReadGuideActivityInjector;

    /**
     * Feeds WorkClockActivity, whereas readGuidePresenterProvider just above feeds
     * WorkReadGuideActivity.
     */
    private Provider<BookChapterPresenter> bookChapterPresenterProvider;

    private MembersInjector<WorkClockActivity> workClockActivityInjector;

    /**
     * BulletinDetailPresenter serves BulletinDetailActivity, separately from
     * BulletinListPresenter, which serves BulletinActivity.
     */
    private Provider<BulletinDetailPresenter> bulletinDetailPresenterProvider;

    private MembersInjector<BulletinDetailActivity> bulletinDetailActivityInjector;

    private Provider<LoginPresenter2> loginPresenter2Provider;

    private MembersInjector<SetPwdActivity> setPwdActivityInjector;

    private Provider<com.ralrato.student.read.presenter.BookCommentPresenter2>
            bookCommentPresenter2Provider;

    private MembersInjector<BookCommentDetailActivity> bookCommentDetailActivityInjector;

    private Provider<CommentPresenter> commentPresenterProvider;

    private MembersInjector<NewsCommentDetailActivity> newsCommentDetailActivityInjector;

    private Provider<com.ralrato.student.community.presenter.SearchRecitePresenter>
            searchRecitePresenterProvider;

    private MembersInjector<ReciteResourcesSearchActivity> reciteResourcesSearchActivityInjector;

    /**
     * TopicListPresenter2, made by TopicListPresenterFactory2, serves TopicListActivity. The
     * unnumbered TopicListPresenter further down serves CourseTopicActivity.
     */
    private Provider<com.ralrato.student.homework.presenter.TopicListPresenter2>
            topicListPresenter2Provider;

    private MembersInjector<TopicListActivity> topicListActivityInjector;

    private Provider<SplashPresenter> splashPresenterProvider;

    private MembersInjector<SplashActivity> splashActivityInjector;

    /**
     * Filled by TopicPresenterFactory, whose name does not carry this field's type name, and used
     * by TopicDiscussionsActivity.
     */
    private Provider<TopicDiscussionPresenter> topicDiscussionPresenterProvider;

    private MembersInjector<TopicDiscussionsActivity> topicDiscussionsActivityInjector;

    /**
     * ClearancePresenter goes to ReadingClearanceActivity, and QuestionPresenter, next, goes to
     * ClearanceTestActivity.
     */
    private Provider<ClearancePresenter> clearancePresenterProvider;

    private MembersInjector<ReadingClearanceActivity> readingClearanceActivityInjector;

    private Provider<com.ralrato.student.school.presenter.QuestionPresenter> questionPresenterProvider;

    private MembersInjector<ClearanceTestActivity> clearanceTestActivityInjector;

    /**
     * Typed with the concrete ArticleListPresenterImpl class, so the ArticleListActivity injector
     * is created from a provider of that exact class.
     */
    private Provider<ArticleListPresenterImpl> articleListPresenterProvider;

    private MembersInjector<ArticleListActivity> articleListActivityInjector;

    /**
     * TopicCommentPresenter2 comes from TopicCommentPresenter_Factory and serves
     * TopicCommentDetailActivity. The unnumbered TopicCommentPresenter comes from
     * TopicCommentPresenterFactory and serves CourseTopicDiscussionsActivity; the two factory
     * names differ only by an underscore.
     */
    private Provider<TopicCommentPresenter2> topicCommentPresenter2Provider;

    private MembersInjector<TopicCommentDetailActivity> topicCommentDetailActivityInjector;

    /**
     * HomeworkDetailPresenter feeds CourseDetailActivity, and QuestionAnswerPresenter feeds
     * CourseTestActivity.
     */
    private Provider<com.ralrato.student.homework.presenter.HomeworkDetailPresenter>
            homeworkDetailPresenterProvider;

    private MembersInjector<CourseDetailActivity> courseDetailActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.TopicCommentPresenter>
            topicCommentPresenterProvider;

    private MembersInjector<CourseTopicDiscussionsActivity> courseTopicDiscussionsActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.QuestionAnswerPresenter>
            questionAnswerPresenterProvider;

    private MembersInjector<CourseTestActivity> courseTestActivityInjector;

    private Provider<com.ralrato.student.homework.presenter.TopicListPresenter>
            topicListPresenterProvider;

    private MembersInjector<CourseTopicActivity> courseTopicActivityInjector;

    private Provider<com.ralrato.student.read.listenbook.presenter.XmPayPresenter>
            xmPayPresenterProvider;

    private MembersInjector<BuyALbumActivity> buyALbumActivityInjector;

    /**
     * Read only by the SingleShelfGroupActivity injector, which is built in the final step of
     * initializeSecond.
     */
    private Provider<com.ralrato.student.read.presenter.BookshelfPresenter> bookshelfPresenterProvider;

    private MembersInjector<SingleShelfGroupActivity> singleShelfGroupActivityInjector;

    /**
     * Runs both initializer phases in a fixed order. The constructor is private, so its only
     * caller is Builder.build, which has already rejected a missing module.
     */
    private AppComponentImpl(Builder builder) {
        // The assert only runs when assertions are enabled. Otherwise a null builder would surface
        // as a NullPointerException when initializeFirst reads builder.appModule.
        assert builder != null;
        initializeFirst(builder);
        // Must follow initializeFirst, because its first step reads modifyNamePresenterProvider,
        // which initializeFirst assigns last. Swapping the two calls would hand that injector a
        // null provider.
        initializeSecond(builder);
    }

    /**
     * The only way to obtain a Builder, since its constructor is private. Each call returns a
     * fresh Builder with no module set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns the activity provider and the first block of presenter-provider and screen-injector
     * pairs. Within each pair the provider line must come before the injector line, because the
     * injector's create call reads the field and would get null if the order were flipped.
     */
    @SuppressWarnings("unchecked")
    private void initializeFirst(final Builder builder) {
        // The only binding here built from the builder's module. Every presenter factory below is
        // created from MembersInjectors.noOp() and does not touch builder.appModule.
        this.activityProvider =
                DoubleCheck.provider(
                        com.ralrato.injection.module.ActivityModuleProvideActivityFactory.create(
                                builder.appModule));
        // All presenter factories in this class are created the same way, from
        // MembersInjectors.noOp(). None of them depends on activityProvider or on another
        // presenter provider.
        this.mainPresenterProvider =
                com.ralrato.student.appMain.presenter.MainPresenter_Factory.create(
                        MembersInjectors.noOp());
        // Reads the field assigned on the line above. This provider-then-injector pattern repeats
        // for every screen in both phases.
        this.mainActivityInjector =
                com.ralrato.student.appMain.MainActivityMembersInjector.create(
                        mainPresenterProvider);
        this.readingComprehensionTypePresenterProvider =
                ReadingComprehensionTypePresenterFactory.create(MembersInjectors.noOp());
        this.readingComprehensionActivityInjector =
                com.ralrato.student.school.activity.ReadingComprehensionActivityInjector.create(
                        readingComprehensionTypePresenterProvider);
        this.footStepPresenterProvider =
                FootStepPresenterFactory.create(MembersInjectors.noOp());
        this.footStepActivityInjector =
                FootStepActivityInjector.create(footStepPresenterProvider);
        this.readRankPresenterProvider =
                ReadRankPresenterFactory.create(MembersInjectors.noOp());
        this.workReadListActivityInjector =
                com.ralrato.student.homework.activity.WorkReadListActivity_MembersInjector.create(
                        readRankPresenterProvider);
        this.readingAloudListPresenterProvider =
                ReadingAloudListPresenter_Factory.create(MembersInjectors.noOp());
        this.readingAloudListActivityInjector =
                ReadingAloudListActivity_MembersInjector.create(readingAloudListPresenterProvider);
        this.readingAloudRankPresenterProvider =
                ReadingAloudRankPresenter_Factory.create(MembersInjectors.noOp());
        this.readingAloudRankActivityInjector =
                com.ralrato.student.homework.activity.ReadingAloudRankActivity_MembersInjector
                        .create(readingAloudRankPresenterProvider);
        this.readingAloudLikePresenterProvider =
                ReadingAloudLikePresenter_Factory.create(MembersInjectors.noOp());
        this.personalAloudDetailActivityInjector =
                com.ralrato.student.homework.activity.PersonalAloudDetailActivity_MembersInjector
                        .create(readingAloudLikePresenterProvider);
        // Written with a fully qualified name because ShortEssayPresenterFactory is not imported.
        // The same holds for every fully qualified factory and injector in both phases.
        this.shortEssayPresenterProvider =
                com.ralrato.student.school.presenter.ShortEssayPresenterFactory.create(
                        MembersInjectors.noOp());
        this.exerciseActivityInjector =
                com.ralrato.student.school.activity.ExerciseActivityInjector.create(
                        shortEssayPresenterProvider);
        this.freeRecitePresenterProvider =
                FreeRecitePresenterFactory.create(MembersInjectors.noOp());
        this.freeReciteActivityInjector =
                com.ralrato.student.community.activity.FreeReciteActivity_MembersInjector.create(
                        freeRecitePresenterProvider);
        this.recitationCategoryPresenterProvider =
                RecitationCategoryPresenterFactory.create(MembersInjectors.noOp());
        this.reciteResourcesActivityInjector =
                com.ralrato.student.community.activity.ReciteResourcesActivity_MembersInjector
                        .create(recitationCategoryPresenterProvider);
        this.recommendBooksPresenterProvider =
                RecommendBooksPresenterFactory.create(MembersInjectors.noOp());
        this.lemonRecommendActivityInjector =
                LemonRecommendActivityMembersInjector.create(recommendBooksPresenterProvider);
        this.bookPresenterProvider =
                BookPresenterFactory.create(MembersInjectors.noOp());
        this.bookDetailActivityInjector =
                BookDetailActivityMembersInjector.create(bookPresenterProvider);
        // The numbered BookDanPresenterFactory2 produces the BookDanPresenter2 provider for
        // BookListActivity. The next pair uses the unnumbered factory for
        // BookDanDetailListActivity.
        this.bookDanPresenter2Provider =
                BookDanPresenterFactory2.create(MembersInjectors.noOp());
        this.bookListActivityInjector =
                BookListActivityMembersInjector.create(bookDanPresenter2Provider);
        this.bookDanPresenterProvider =
                BookDanPresenterFactory.create(MembersInjectors.noOp());
        this.bookDanDetailListActivityInjector =
                BookDanDetailListActivityMembersInjector.create(bookDanPresenterProvider);
        this.socialCirclePresenterProvider =
                SocialCirclePresenter_Factory.create(MembersInjectors.noOp());
        this.personalCenterActivityInjector =
                com.ralrato.student.community.activity.PersonalCenterActivity_MembersInjector
                        .create(socialCirclePresenterProvider);
        this.communityPresenterProvider =
                CommunityPresenter_Factory.create(MembersInjectors.noOp());
        this.moreChosenNoteActivityInjector =
                com.ralrato.student.community.activity.MoreChosenNoteActivity_MembersInjector
                        .create(communityPresenterProvider);
        this.circleMessagePresenterProvider =
                CircleMessagePresenterFactory.create(MembersInjectors.noOp());
        this.socialMessageActivityInjector =
                com.ralrato.student.community.activity.SocialMessageActivity_MembersInjector
                        .create(circleMessagePresenterProvider);
        this.socialRecordPresenterProvider =
                SocialRecordPresenterFactory.create(MembersInjectors.noOp());
        this.ideaActivityInjector =
                com.ralrato.student.community.activity.IdeaActivity_MembersInjector.create(
                        socialRecordPresenterProvider);
        this.reciteDetailPresenterProvider =
                ReciteDetailPresenterFactory.create(MembersInjectors.noOp());
        this.freedomAloudDetailActivityInjector =
                com.ralrato.student.community.activity.FreedomAloudDetailActivity_MembersInjector
                        .create(reciteDetailPresenterProvider);
        this.releaseRecordPresenterProvider =
                ReleaseRecordPresenterFactory.create(MembersInjectors.noOp());
        this.releaseRecitationRecordActivityInjector =
                com.ralrato.student.community.activity
                        .ReleaseRecitationRecordActivity_MembersInjector
                        .create(releaseRecordPresenterProvider);
        this.freeRecitationMessagePresenterProvider =
                FreeRecitationMessagePresenter_Factory.create(MembersInjectors.noOp());
        this.freeRecitationMessageActivityInjector =
                com.ralrato.student.community.activity
                        .FreeRecitationMessageActivity_MembersInjector
                        .create(freeRecitationMessagePresenterProvider);
        this.bookFriendPresenterProvider =
                BookFriendPresenterFactory.create(MembersInjectors.noOp());
        this.bookFriendActivityInjector =
                com.ralrato.student.community.activity.BookFriendActivity_MembersInjector.create(
                        bookFriendPresenterProvider);
        this.bookFriendMessagePresenterProvider =
                BookFriendMessagePresenterFactory.create(MembersInjectors.noOp());
        this.bookFriendMessageActivityInjector =
                com.ralrato.student.community.activity.BookFriendMessageActivity_MembersInjector
                        .create(bookFriendMessagePresenterProvider);
        this.communityDetailPresenterProvider =
                CommunityDetailPresenter_Factory.create(MembersInjectors.noOp());
        this.commentDetailActivityInjector =
                com.ralrato.student.community.activity.CommentDetailActivity_MembersInjector
                        .create(communityDetailPresenterProvider);
        this.rechargeRecordPresenterProvider =
                com.ralrato.student.user.presenter.RechargeRecordPresenterFactory.create(
                        MembersInjectors.noOp());
        this.rechargeRecordActivityInjector =
                com.ralrato.student.user.activity.RechargeRecordActivityInjector.create(
                        rechargeRecordPresenterProvider);
        // HomeworkPresenterFactory's product lands in readAloudRecordPresenterProvider, and
        // AloudMarkingActivity's injector sees it through that field's declared type.
        this.readAloudRecordPresenterProvider =
                com.ralrato.student.homework.presenter.HomeworkPresenterFactory.create(
                        MembersInjectors.noOp());
        this.aloudMarkingActivityInjector =
                com.ralrato.student.homework.activity.AloudMarkingActivity_MembersInjector.create(
                        readAloudRecordPresenterProvider);
        this.newsPresenterProvider =
                NewsPresenterFactory.create(MembersInjectors.noOp());
        this.newsDetailActivityInjector =
                NewsDetailActivityMembersInjector.create(newsPresenterProvider);
        // The provider for NewsCommentsListActivity is created by BookListPresenterFactory, so
        // changes to how that screen's presenter is built belong in that factory.
        this.newsCommentPresenterProvider =
                BookListPresenterFactory.create(MembersInjectors.noOp());
        this.newsCommentsListActivityInjector =
                NewsCommentsListActivityMembersInjector.create(newsCommentPresenterProvider);
        // Starts the run of six pairs for the tree-related screens, each built from its own
        // factory with its own no-op members injector.
        this.treePresenterProvider = TreePresenterFactory.create(MembersInjectors.noOp());
        this.lemonTreeActivityInjector =
                com.ralrato.student.user.activity.LemonTreeActivityInjector.create(
                        treePresenterProvider);
        this.taskAwardPresenterProvider =
                TaskAwardPresenterFactory.create(MembersInjectors.noOp());
        this.taskReceiveListActivityInjector =
                com.ralrato.student.user.activity.TaskReceiveListActivity_MembersInjector.create(
                        taskAwardPresenterProvider);
        this.exchangeRecordPresenterProvider =
                ExchangeRecordPresenterFactory.create(MembersInjectors.noOp());
        this.lemonExchangeRecordActivityInjector =
                com.ralrato.student.user.activity.LemonExchangeRecordActivityInjector
                        .create(exchangeRecordPresenterProvider);
        this.fruitPresenterProvider =
                FruitPresenterFactory.create(MembersInjectors.noOp());
        this.userLemonFruitExchangeActivityInjector =
                com.ralrato.student.user.activity.UserLemonFruitExchangeActivityInjector
                        .create(fruitPresenterProvider);
        this.treeLogPresenterProvider =
                com.ralrato.student.user.presenter.TreeLogPresenterFactory.create(
                        MembersInjectors.noOp());
        this.lemonTreeLogActivityInjector =
                com.ralrato.student.user.activity.LemonTreeLogActivityInjector.create(
                        treeLogPresenterProvider);
        this.treeReportPresenterProvider =
                TreeReportPresenterFactory.create(MembersInjectors.noOp());
        this.lemonTreeReportActivityInjector =
                com.ralrato.student.user.activity.LemonTreeReportActivityInjector.create(
                        treeReportPresenterProvider);
        this.albumListPresenterProvider =
                com.ralrato.student.read.listenbook.presenter.AlbumListPresenter_Factory.create(
                        MembersInjectors.noOp());
        this.listenBookActivityInjector =
                com.ralrato.student.read.listenbook.activity.ListenBookActivity_MembersInjector
                        .create(albumListPresenterProvider);
        this.xmPayFavoritePresenterProvider =
                com.ralrato.student.read.listenbook.presenter.XmPayFavoritePresenter_Factory.create(
                        MembersInjectors.noOp());
        this.listenBookAlbumActivityInjector =
                com.ralrato.student.read.listenbook.activity
                        .ListenBookAlbumActivity_MembersInjector
                        .create(xmPayFavoritePresenterProvider);
        this.albumSearchPresenterProvider =
                com.ralrato.student.read.listenbook.presenter.AlbumSearchPresenter_Factory.create(
                        MembersInjectors.noOp());
        this.albumSearchDetailActivityInjector =
                com.ralrato.student.read.listenbook.activity
                        .AlbumSearchDetailActivity_MembersInjector
                        .create(albumSearchPresenterProvider);
        // LoginPresenterFactory here and LoginPresenterFactory2 in initializeSecond create two
        // separate providers, so LoginActivity and SetPwdActivity do not share one.
        this.loginPresenterProvider =
                LoginPresenterFactory.create(MembersInjectors.noOp());
        this.loginActivityInjector =
                com.ralrato.student.user.activity.LoginActivityInjector.create(
                        loginPresenterProvider);
        this.wechatPresenterProvider =
                com.ralrato.student.user.presenter.WechatPresenterFactory.create(
                        MembersInjectors.noOp());
        this.bindPublicActivityInjector =
                com.ralrato.student.user.activity.BindPublicActivity_MembersInjector.create(
                        wechatPresenterProvider);
        this.userCenterPresenterProvider =
                com.ralrato.student.user.presenter.UserCenterPresenterFactory.create(
                        MembersInjectors.noOp());
        this.bindStudentAppActivityInjector =
                com.ralrato.student.user.activity.BindStudentAppActivityInjector.create(
                        userCenterPresenterProvider);
        this.readingNotePresenterProvider =
                com.ralrato.student.user.presenter.ReadingNotePresenterFactory.create(
                        MembersInjectors.noOp());
        this.bookNoteDetailNewActivityInjector =
                com.ralrato.student.user.activity.BookNoteDetailNewActivityInjector
                        .create(readingNotePresenterProvider);
        this.bulletinListPresenterProvider =
                com.ralrato.student.user.presenter.BulletinListPresenterFactory.create(
                        MembersInjectors.noOp());
        this.bulletinActivityInjector =
                com.ralrato.student.user.activity.BulletinActivityInjector.create(
                        bulletinListPresenterProvider);
        this.myExperiencePresenterProvider =
                MyExperiencePresenter_Factory.create(MembersInjectors.noOp());
        this.myExperienceActivityInjector =
                com.ralrato.student.user.activity.MyExperienceActivityInjector.create(
                        myExperiencePresenterProvider);
        this.readingNotesPresenterProvider =
                com.ralrato.student.user.presenter.ReadingNotesPresenter_Factory.create(
                        MembersInjectors.noOp());
        this.myNotesActivityInjector =
                com.ralrato.student.user.activity.MyNotesActivityInjector.create(
                        readingNotesPresenterProvider);
        this.feedbackPresenterProvider =
                FeedbackPresenterFactory.create(MembersInjectors.noOp());
        this.suggestionActivityInjector =
                com.ralrato.student.user.activity.SuggestionActivity_MembersInjector.create(
                        feedbackPresenterProvider);
        this.personalInfoPresenterProvider =
                com.ralrato.student.user.presenter.PersonalInfoPresenter_Factory.create(
                        MembersInjectors.noOp());
        this.personalInfoActivityInjector =
                com.ralrato.student.user.activity.PersonalInfoActivityInjector.create(
                        personalInfoPresenterProvider);
        this.verifyAuthCodePresenterProvider =
                com.ralrato.student.user.presenter.VerifyAuthCodePresenterFactory.create(
                        MembersInjectors.noOp());
        this.joinActivityInjector =
                com.ralrato.student.user.activity.JoinActivityInjector.create(
                        verifyAuthCodePresenterProvider);
        this.personalPresenterProvider =
                com.ralrato.student.user.presenter.PersonalPresenterFactory.create(
                        MembersInjectors.noOp());
        this.joinSetpTwoActivityInjector =
                com.ralrato.student.user.activity.JoinSetpTwoActivityInjector.create(
                        personalPresenterProvider);
        // AccountPresenter_Factory fills albumCollectionPresenterProvider, which MyVoiceActivity's
        // injector reads on the next step.
        this.albumCollectionPresenterProvider =
                com.ralrato.student.user.presenter.AccountPresenter_Factory.create(
                        MembersInjectors.noOp());
        this.myVoiceActivityInjector =
                com.ralrato.student.user.activity.MyVoiceActivityInjector.create(
                        albumCollectionPresenterProvider);
        // Last step of this phase, and the only provider whose injector is not built in the same
        // method; initializeSecond picks it up on its first line.
        this.modifyNamePresenterProvider =
                com.ralrato.student.community.presenter.ModifyNamePresenterFactory.create(
                        MembersInjectors.noOp());
    }

    /**
     * Assigns the remaining provider and injector pairs, keeping the same provider-before-injector
     * order. It relies on initializeFirst having run, because its first assignment reads a field
     * that phase sets.
     */
    @SuppressWarnings("unchecked")
    private void initializeSecond(final Builder builder) {
        // modifyNamePresenterProvider was set at the end of initializeFirst; this is the one pair
        // split across the two phases.
        this.modifyNameActivityInjector =
                com.ralrato.student.community.activity.ModifyNameActivity_MembersInjector.create(
                        modifyNamePresenterProvider);
        this.poemDetailPresenterProvider =
                com.ralrato.student.community.presenter.PoemDetailPresenterFactory.create(
                        MembersInjectors.noOp());
        this.poemRecordActivityInjector =
                com.ralrato.student.community.activity.PoemRecordActivity_MembersInjector.create(
                        poemDetailPresenterProvider);
        this.socialDetailPresenterProvider =
                com.ralrato.student.community.presenter.SocialDetailPresenterFactory.create(
                        MembersInjectors.noOp());
        this.bookFriendCommentDetailActivityInjector =
                com.ralrato.student.community.activity
                        .BookFriendCommentDetailActivity_MembersInjector
                        .create(socialDetailPresenterProvider);
        // The factory comes from the homework entity.response package, matching where
        // AloudShowPresenter itself is imported from.
        this.aloudShowPresenterProvider =
                com.ralrato.student.homework.entity.response.AloudShowPresenter_Factory.create(
                        MembersInjectors.noOp());
        this.aloudShowActivityInjector =
                com.ralrato.student.homework.activity.AloudShowActivity_MembersInjector.create(
                        aloudShowPresenterProvider);
        this.categoryPresenterProvider =
                com.ralrato.student.read.presenter.CategoryPresenterFactory.create(
                        MembersInjectors.noOp());
        this.allCategoryActivityInjector =
                com.ralrato.student.read.activity.AllCategoryActivityMembersInjector.create(
                        categoryPresenterProvider);
        this.bookCommentPresenterProvider =
                com.ralrato.student.read.presenter.BookCommentPresenterFactory.create(
                        MembersInjectors.noOp());
        this.releaseCommentActivityInjector =
                com.ralrato.student.read.activity.ReleaseCommentActivityMembersInjector.create(
                        bookCommentPresenterProvider);
        this.searchWordPresenterProvider =
                com.ralrato.student.read.presenter.SearchWordPresenterFactory.create(
                        MembersInjectors.noOp());
        this.searchActivityInjector =
                com.ralrato.student.read.activity.SearchActivityMembersInjector.create(
                        searchWordPresenterProvider);
        this.searchBookPresenterProvider =
                com.ralrato.student.read.presenter.SearchBookPresenterFactory.create(
                        MembersInjectors.noOp());
        this.searchDetailActivityInjector =
                com.ralrato.student.read.activity.SearchDetailActivity_MembersInjector.create(
                        searchBookPresenterProvider);
        this.registerPresenterProvider =
                RegisterPresenter_Factory.create(MembersInjectors.noOp());
        this.perfectInfoActivityInjector =
                com.ralrato.student.user.activity.PerfectInfoActivityInjector.create(
                        registerPresenterProvider);
        this.scorePresenterProvider =
                com.ralrato.student.school.presenter.ScorePresenterFactory.create(
                        MembersInjectors.noOp());
        this.readExerciseActivityInjector =
                com.ralrato.student.school.activity.ReadExerciseActivityInjector.create(
                        scorePresenterProvider);
        this.paperPresenterProvider =
                com.ralrato.student.school.presenter.PaperPresenterFactory.create(
                        MembersInjectors.noOp());
        this.readTestActivityInjector =
                com.ralrato.student.school.activity.ReadTestActivityInjector.create(
                        paperPresenterProvider);
        this.passwordPresenterProvider =
                com.ralrato.student.user.presenter.PasswordPresenter_Factory.create(
                        MembersInjectors.noOp());
        this.modifyPasswordActivityInjector =
                com.ralrato.student.user.activity.ModifyPasswordActivityInjector.create(
                        passwordPresenterProvider);
        this.readGuidePresenterProvider =
                com.ralrato.student.homework.presenter.ReadGuidePresenterFactory.create(
                        MembersInjectors.noOp());
        this.workReadGuideActivityInjector =
                com.ralrato.student.homework.activity.WorkReadGuideActivity_MembersInjector
                        .create(readGuidePresenterProvider);
        this.bookChapterPresenterProvider =
                com.ralrato.student.homework.presenter.BookChapterPresenterFactory.create(
                        MembersInjectors.noOp());
        this.workClockActivityInjector =
                com.ralrato.student.homework.activity.WorkClockActivity_MembersInjector.create(
                        bookChapterPresenterProvider);
        this.bulletinDetailPresenterProvider =
                com.ralrato.student.user.presenter.BulletinDetailPresenterFactory.create(
                        MembersInjectors.noOp());
        this.bulletinDetailActivityInjector =
                com.ralrato.student.user.activity.BulletinDetailActivityInjector.create(
                        bulletinDetailPresenterProvider);
        // Fills loginPresenter2Provider from LoginPresenterFactory2, which is distinct from the
        // LoginPresenterFactory provider built for LoginActivity.
        this.loginPresenter2Provider =
                LoginPresenterFactory2.create(MembersInjectors.noOp());
        this.setPwdActivityInjector =
                com.ralrato.student.user.activity.SetPwdActivity_MembersInjector.create(
                        loginPresenter2Provider);
        this.bookCommentPresenter2Provider =
                com.ralrato.student.read.presenter.BookCommentPresenterFactory2.create(
                        MembersInjectors.noOp());
        this.bookCommentDetailActivityInjector =
                com.ralrato.student.read.activity.BookCommentDetailActivityMembersInjector
                        .create(bookCommentPresenter2Provider);
        this.commentPresenterProvider =
                com.ralrato.student.read.presenter.CommentPresenterFactory.create(
                        MembersInjectors.noOp());
        this.newsCommentDetailActivityInjector =
                com.ralrato.student.read.activity.NewsCommentDetailActivityMembersInjector
                        .create(commentPresenterProvider);
        this.searchRecitePresenterProvider =
                com.ralrato.student.community.presenter.SearchRecitePresenterFactory.create(
                        MembersInjectors.noOp());
        this.reciteResourcesSearchActivityInjector =
                com.ralrato.student.community.activity
                        .ReciteResourcesSearchActivity_MembersInjector
                        .create(searchRecitePresenterProvider);
        this.topicListPresenter2Provider =
                com.ralrato.student.homework.presenter.TopicListPresenterFactory2.create(
                        MembersInjectors.noOp());
        this.topicListActivityInjector =
                com.ralrato.student.homework.activity.TopicListActivity_MembersInjector.create(
                        topicListPresenter2Provider);
        this.splashPresenterProvider =
                SplashPresenter_Factory.create(MembersInjectors.noOp());
        this.splashActivityInjector =
                SplashActivityMembersInjector.create(splashPresenterProvider);
        // TopicPresenterFactory fills topicDiscussionPresenterProvider, which is typed as
        // TopicDiscussionPresenter.
        this.topicDiscussionPresenterProvider =
                TopicPresenterFactory.create(MembersInjectors.noOp());
        this.topicDiscussionsActivityInjector =
                com.ralrato.student.homework.activity.TopicDiscussionsActivity_MembersInjector
                        .create(topicDiscussionPresenterProvider);
        this.clearancePresenterProvider =
                ClearancePresenterFactory.create(MembersInjectors.noOp());
        this.readingClearanceActivityInjector =
                com.ralrato.student.school.activity.ReadingClearanceActivityInjector
                        .create(clearancePresenterProvider);
        this.questionPresenterProvider =
                com.ralrato.student.school.presenter.QuestionPresenterFactory.create(
                        MembersInjectors.noOp());
        this.clearanceTestActivityInjector =
                com.ralrato.student.school.activity.ClearanceTestActivityInjector.create(
                        questionPresenterProvider);
        this.articleListPresenterProvider =
                com.ralrato.student.school.presenter.ArticleListPresenterFactory.create(
                        MembersInjectors.noOp());
        this.articleListActivityInjector =
                com.ralrato.student.school.activity.ArticleListActivity_MembersInjector.create(
                        articleListPresenterProvider);
        // TopicCommentPresenter_Factory (with underscore) fills topicCommentPresenter2Provider.
        // TopicCommentPresenterFactory (no underscore), a few lines down, fills
        // topicCommentPresenterProvider.
        this.topicCommentPresenter2Provider =
                com.ralrato.student.homework.presenter.TopicCommentPresenter_Factory.create(
                        MembersInjectors.noOp());
        this.topicCommentDetailActivityInjector =
                com.ralrato.student.homework.activity.TopicCommentDetailActivity_MembersInjector
                        .create(topicCommentPresenter2Provider);
        this.homeworkDetailPresenterProvider =
                com.ralrato.student.homework.presenter.HomeworkDetailPresenterFactory.create(
                        MembersInjectors.noOp());
        this.courseDetailActivityInjector =
                com.ralrato.student.homework.activity.CourseDetailActivity_MembersInjector.create(
                        homeworkDetailPresenterProvider);
        this.topicCommentPresenterProvider =
                com.ralrato.student.homework.presenter.TopicCommentPresenterFactory.create(
                        MembersInjectors.noOp());
        this.courseTopicDiscussionsActivityInjector =
                com.ralrato.student.homework.activity
                        .CourseTopicDiscussionsActivity_MembersInjector
                        .create(topicCommentPresenterProvider);
        this.questionAnswerPresenterProvider =
                com.ralrato.student.homework.presenter.QuestionAnswerPresenterFactory.create(
                        MembersInjectors.noOp());
        this.courseTestActivityInjector =
                com.ralrato.student.homework.activity.CourseTestActivity_MembersInjector.create(
                        questionAnswerPresenterProvider);
        // TopicListPresenterFactory (unnumbered) serves CourseTopicActivity, while
        // TopicListPresenterFactory2 above serves TopicListActivity.
        this.topicListPresenterProvider =
                com.ralrato.student.homework.presenter.TopicListPresenterFactory.create(
                        MembersInjectors.noOp());
        this.courseTopicActivityInjector =
                com.ralrato.student.homework.activity.CourseTopicActivity_MembersInjector.create(
                        topicListPresenterProvider);
        // trackListPresenterProvider and its injector are assigned here, late, even though their
        // fields are declared first. Nothing reads them before inject(XmDownLoadListActivity).
        this.trackListPresenterProvider =
                com.ralrato.student.read.presenter.TrackListPresenterFactory.create(
                        MembersInjectors.noOp());
        this.xmDownLoadListActivityInjector =
                com.ralrato.student.read.listenbook.activity
                        .XmDownLoadListActivity_MembersInjector
                        .create(trackListPresenterProvider);
        // The provider for lessonCommentEditPresenterProvider is created in this second phase,
        // although its field is declared among the first-phase fields.
        this.lessonCommentEditPresenterProvider =
                com.ralrato.student.homework.presenter.LessonCommentEditPresenterFactory.create(
                        MembersInjectors.noOp());
        this.courseEvaluationReleaseAndDetailActivityInjector =
                com.ralrato.student.homework.activity
                        .CourseEvaluationReleaseAndDetailActivity_MembersInjector
                        .create(lessonCommentEditPresenterProvider);
        this.xmPayPresenterProvider =
                com.ralrato.student.read.listenbook.presenter.XmPayPresenter_Factory.create(
                        MembersInjectors.noOp());
        // The injector class is spelled BuyAlbumActivity_MembersInjector while the screen type is
        // BuyALbumActivity, so a search by either spelling alone misses the other.
        this.buyALbumActivityInjector =
                com.ralrato.student.read.listenbook.activity.BuyAlbumActivity_MembersInjector
                        .create(xmPayPresenterProvider);
        this.bookshelfPresenterProvider =
                com.ralrato.student.read.presenter.BookshelfPresenterFactory.create(
                        MembersInjectors.noOp());
        // Final assignment of construction. After this every injector field has been assigned and
        // inject calls can run.
        this.singleShelfGroupActivityInjector =
                com.ralrato.student.read.activity.SingleShelfGroupActivity_MembersInjector
                        .create(bookshelfPresenterProvider);
    }

    /**
     * Reads through the DoubleCheck wrapper, so the first call on this component produces the
     * Activity from the module-backed factory and later calls return that same stored object.
     */
    @Override
    public android.app.Activity getActivity() {
        return activityProvider.get();
    }

    /**
     * Each inject overload is chosen at compile time from the argument's declared type, so a
     * screen must be passed as its own class. A reference typed as a supertype would not compile,
     * or would select a different overload.
     */
    @Override
    public void inject(MainActivity activity) {
        // Any exception thrown by injectMembers reaches the caller unchanged; none of the inject
        // methods catches anything.
        mainActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ReadingComprehensionActivity activity) {
        readingComprehensionActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(FootStepActivity activity) {
        footStepActivityInjector.injectMembers(activity);
    }

    /**
     * WorkReadListActivity is filled by the injector built from readRankPresenterProvider.
     */
    @Override
    public void inject(WorkReadListActivity activity) {
        workReadListActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ReadingAloudListActivity activity) {
        readingAloudListActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ReadingAloudRankActivity activity) {
        readingAloudRankActivityInjector.injectMembers(activity);
    }

    /**
     * The injector used here was built from readingAloudLikePresenterProvider.
     */
    @Override
    public void inject(PersonalAloudDetailActivity activity) {
        personalAloudDetailActivityInjector.injectMembers(activity);
    }

    /**
     * ExerciseActivity's injector was created from shortEssayPresenterProvider.
     */
    @Override
    public void inject(ExerciseActivity activity) {
        exerciseActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(FreeReciteActivity activity) {
        freeReciteActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ReciteResourcesActivity activity) {
        reciteResourcesActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(LemonRecommendActivity activity) {
        lemonRecommendActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(BookDetailActivity activity) {
        bookDetailActivityInjector.injectMembers(activity);
    }

    /**
     * BookListActivity receives its injection from the BookDanPresenter2 provider, not the
     * unnumbered BookDanPresenter one.
     */
    @Override
    public void inject(BookListActivity activity) {
        bookListActivityInjector.injectMembers(activity);
    }

    /**
     * BookDanDetailListActivity's injector was created from the unnumbered BookDanPresenter
     * provider.
     */
    @Override
    public void inject(BookDanDetailListActivity activity) {
        bookDanDetailListActivityInjector.injectMembers(activity);
    }

    /**
     * PersonalCenterActivity is filled by the injector built on socialCirclePresenterProvider.
     */
    @Override
    public void inject(PersonalCenterActivity activity) {
        personalCenterActivityInjector.injectMembers(activity);
    }

    /**
     * MoreChosenNoteActivity's injector was created from communityPresenterProvider.
     */
    @Override
    public void inject(MoreChosenNoteActivity activity) {
        moreChosenNoteActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(SocialMessageActivity activity) {
        socialMessageActivityInjector.injectMembers(activity);
    }

    /**
     * IdeaActivity is filled by the injector built on socialRecordPresenterProvider.
     */
    @Override
    public void inject(IdeaActivity activity) {
        ideaActivityInjector.injectMembers(activity);
    }

    /**
     * FreedomAloudDetailActivity's injector comes from reciteDetailPresenterProvider.
     */
    @Override
    public void inject(FreedomAloudDetailActivity activity) {
        freedomAloudDetailActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ReleaseRecitationRecordActivity activity) {
        releaseRecitationRecordActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(FreeRecitationMessageActivity activity) {
        freeRecitationMessageActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(BookFriendActivity activity) {
        bookFriendActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(BookFriendMessageActivity activity) {
        bookFriendMessageActivityInjector.injectMembers(activity);
    }

    /**
     * CommentDetailActivity's injector was built from communityDetailPresenterProvider.
     */
    @Override
    public void inject(CommentDetailActivity activity) {
        commentDetailActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(RechargeRecordActivity activity) {
        rechargeRecordActivityInjector.injectMembers(activity);
    }

    /**
     * AloudMarkingActivity's injector wraps the provider created by HomeworkPresenterFactory.
     */
    @Override
    public void inject(AloudMarkingActivity activity) {
        aloudMarkingActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(NewsDetailActivity activity) {
        newsDetailActivityInjector.injectMembers(activity);
    }

    /**
     * NewsCommentsListActivity's injector wraps the provider created by BookListPresenterFactory.
     */
    @Override
    public void inject(NewsCommentsListActivity activity) {
        newsCommentsListActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(LemonTreeActivity activity) {
        lemonTreeActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(TaskReceiveListActivity activity) {
        taskReceiveListActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(LemonExchangeRecordActivity activity) {
        lemonExchangeRecordActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(UserLemonFruitExchangeActivity activity) {
        userLemonFruitExchangeActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(LemonTreeLogActivity activity) {
        lemonTreeLogActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(LemonTreeReportActivity activity) {
        lemonTreeReportActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ListenBookActivity activity) {
        listenBookActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ListenBookAlbumActivity activity) {
        listenBookAlbumActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(AlbumSearchDetailActivity activity) {
        albumSearchDetailActivityInjector.injectMembers(activity);
    }

    /**
     * LoginActivity's injector uses loginPresenterProvider, not the LoginPresenter2 provider.
     */
    @Override
    public void inject(LoginActivity activity) {
        loginActivityInjector.injectMembers(activity);
    }

    /**
     * BindPublicActivity is filled by the injector built on wechatPresenterProvider.
     */
    @Override
    public void inject(BindPublicActivity activity) {
        bindPublicActivityInjector.injectMembers(activity);
    }

    /**
     * BindStudentAppActivity is filled by the injector built on userCenterPresenterProvider.
     */
    @Override
    public void inject(BindStudentAppActivity activity) {
        bindStudentAppActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(BookNoteDetailNewActivity activity) {
        bookNoteDetailNewActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(BulletinActivity activity) {
        bulletinActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyExperienceActivity activity) {
        myExperienceActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyNotesActivity activity) {
        myNotesActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(SuggestionActivity activity) {
        suggestionActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(PersonalInfoActivity activity) {
        personalInfoActivityInjector.injectMembers(activity);
    }

    /**
     * JoinActivity's injector was created from verifyAuthCodePresenterProvider.
     */
    @Override
    public void inject(JoinActivity activity) {
        joinActivityInjector.injectMembers(activity);
    }

    /**
     * JoinSetpTwoActivity's injector was created from personalPresenterProvider.
     */
    @Override
    public void inject(JoinSetpTwoActivity activity) {
        joinSetpTwoActivityInjector.injectMembers(activity);
    }

    /**
     * MyVoiceActivity's injector wraps the provider from AccountPresenter_Factory.
     */
    @Override
    public void inject(MyVoiceActivity activity) {
        myVoiceActivityInjector.injectMembers(activity);
    }

    /**
     * This injector is the one assigned at the start of initializeSecond from a provider set in
     * initializeFirst.
     */
    @Override
    public void inject(ModifyNameActivity activity) {
        modifyNameActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(PoemRecordActivity activity) {
        poemRecordActivityInjector.injectMembers(activity);
    }

    /**
     * BookFriendCommentDetailActivity's injector was built on socialDetailPresenterProvider.
     */
    @Override
    public void inject(BookFriendCommentDetailActivity activity) {
        bookFriendCommentDetailActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(AloudShowActivity activity) {
        aloudShowActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(AllCategoryActivity activity) {
        allCategoryActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ReleaseCommentActivity activity) {
        releaseCommentActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(SearchActivity activity) {
        searchActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(SearchDetailActivity activity) {
        searchDetailActivityInjector.injectMembers(activity);
    }

    /**
     * PerfectInfoActivity's injector was created from registerPresenterProvider.
     */
    @Override
    public void inject(PerfectInfoActivity activity) {
        perfectInfoActivityInjector.injectMembers(activity);
    }

    /**
     * ReadExerciseActivity's injector was created from scorePresenterProvider.
     */
    @Override
    public void inject(ReadExerciseActivity activity) {
        readExerciseActivityInjector.injectMembers(activity);
    }

    /**
     * ReadTestActivity's injector was created from paperPresenterProvider.
     */
    @Override
    public void inject(ReadTestActivity activity) {
        readTestActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ModifyPasswordActivity activity) {
        modifyPasswordActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(WorkReadGuideActivity activity) {
        workReadGuideActivityInjector.injectMembers(activity);
    }

    /**
     * WorkClockActivity's injector was created from bookChapterPresenterProvider.
     */
    @Override
    public void inject(WorkClockActivity activity) {
        workClockActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(BulletinDetailActivity activity) {
        bulletinDetailActivityInjector.injectMembers(activity);
    }

    /**
     * SetPwdActivity's injector was created from loginPresenter2Provider.
     */
    @Override
    public void inject(SetPwdActivity activity) {
        setPwdActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(BookCommentDetailActivity activity) {
        bookCommentDetailActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(NewsCommentDetailActivity activity) {
        newsCommentDetailActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ReciteResourcesSearchActivity activity) {
        reciteResourcesSearchActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(TopicListActivity activity) {
        topicListActivityInjector.injectMembers(activity);
    }

    /**
     * SplashActivity's injector is assigned in initializeSecond like the others, so it is ready
     * once construction finishes; nothing is created lazily here.
     */
    @Override
    public void inject(SplashActivity activity) {
        splashActivityInjector.injectMembers(activity);
    }

    /**
     * TopicDiscussionsActivity's injector wraps the provider made by TopicPresenterFactory.
     */
    @Override
    public void inject(TopicDiscussionsActivity activity) {
        topicDiscussionsActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ReadingClearanceActivity activity) {
        readingClearanceActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ClearanceTestActivity activity) {
        clearanceTestActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(ArticleListActivity activity) {
        articleListActivityInjector.injectMembers(activity);
    }

    /**
     * Uses the TopicCommentPresenter2 provider; CourseTopicDiscussionsActivity below uses the
     * unnumbered one.
     */
    @Override
    public void inject(TopicCommentDetailActivity activity) {
        topicCommentDetailActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(CourseDetailActivity activity) {
        courseDetailActivityInjector.injectMembers(activity);
    }

    /**
     * CourseTopicDiscussionsActivity's injector was built on topicCommentPresenterProvider.
     */
    @Override
    public void inject(CourseTopicDiscussionsActivity activity) {
        courseTopicDiscussionsActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(CourseTestActivity activity) {
        courseTestActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(CourseTopicActivity activity) {
        courseTopicActivityInjector.injectMembers(activity);
    }

    /**
     * XmDownLoadListActivity's injector wraps trackListPresenterProvider, both assigned late in
     * initializeSecond.
     */
    @Override
    public void inject(XmDownLoadListActivity activity) {
        xmDownLoadListActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(CourseEvaluationReleaseAndDetailActivity activity) {
        courseEvaluationReleaseAndDetailActivityInjector.injectMembers(activity);
    }

    /**
     * The argument type is BuyALbumActivity, matched to the injector created from
     * BuyAlbumActivity_MembersInjector and xmPayPresenterProvider.
     */
    @Override
    public void inject(BuyALbumActivity activity) {
        buyALbumActivityInjector.injectMembers(activity);
    }

    /**
     * SingleShelfGroupActivity's injector was built on bookshelfPresenterProvider in the last step
     * of construction.
     */
    @Override
    public void inject(SingleShelfGroupActivity activity) {
        singleShelfGroupActivityInjector.injectMembers(activity);
    }

    /**
     * These screens have no injector of their own: the shared base injection hands each a new
     * presenter.
     */
    @Override
    public void inject(RedEnvelopeRewardActivity activity) {
        // RedEnvelopeRewardPresenter::new is a constructor reference, so each time
        // BaseMvpActivityInjector invokes it a new presenter is built. No provider field or
        // factory from this class is involved, and the presenter needs a constructor that matches
        // the functional type that method expects.
        BaseMvpActivityInjector.injectMvpActivity(activity, RedEnvelopeRewardPresenter::new);
    }

    /**
     * BatchBuyAlbumActivity and BuyThisTrackActivity both pass ListenBookPresenter::new. Each
     * invocation constructs a separate object, so the two screens do not share a presenter
     * instance through this component.
     */
    @Override
    public void inject(BatchBuyAlbumActivity activity) {
        BaseMvpActivityInjector.injectMvpActivity(activity, ListenBookPresenter::new);
    }

    /**
     * Of the three Buy-named screens in this class, only BuyALbumActivity goes through
     * xmPayPresenterProvider; this one and the batch screen use ListenBookPresenter.
     */
    @Override
    public void inject(BuyThisTrackActivity activity) {
        BaseMvpActivityInjector.injectMvpActivity(activity, ListenBookPresenter::new);
    }

    /**
     * LevelDetailPresenter appears nowhere else in this class; this constructor reference is its
     * only wiring.
     */
    @Override
    public void inject(LevelDetailActivity activity) {
        BaseMvpActivityInjector.injectMvpActivity(activity, LevelDetailPresenter::new);
    }

    /**
     * Built the same way. MyVoiceActivity, not this screen, receives the provider from
     * AccountPresenter_Factory.
     */
    @Override
    public void inject(MyAccountActivity activity) {
        BaseMvpActivityInjector.injectMvpActivity(activity, MyAccountPresenter::new);
    }

    /**
     * Collects the one module the component needs. It is static so it can be created through
     * AppComponentImpl.builder() without an existing component, and build() does not clear its
     * state.
     */
    public static final class Builder {
        /**
         * Stays null until appModule(...) is called. build() checks it, and initializeFirst passes
         * it to the activity factory.
         */
        private com.ralrato.injection.module.ActivityModule appModule;

        /**
         * Private so instances come only from AppComponentImpl.builder().
         */
        private Builder() {
        }

        /**
         * Returns the AppComponent interface rather than the implementation type. Each call builds
         * a new component with its own DoubleCheck cache, and every such component shares the same
         * module object.
         */
        public com.ralrato.component.AppComponent build() {
            // Fails fast with an IllegalStateException whose message is ActivityModule's canonical
            // class name followed by " must be set". A missing appModule(...) call is caught here
            // rather than later inside the activity factory.
            if (appModule == null) {
                throw new IllegalStateException(
                        com.ralrato.injection.module.ActivityModule.class.getCanonicalName()
                                + " must be set");
            }
            // Passes the builder itself, so the constructor reads appModule directly. The builder
            // can be reused afterwards to build another component.
            return new AppComponentImpl(this);
        }

        /**
         * Returns this so calls chain into build(). A second call replaces the module set earlier.
         */
        public Builder appModule(com.ralrato.injection.module.ActivityModule appModule) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a null module is
            // rejected here and the field either holds a module or stays unset.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
