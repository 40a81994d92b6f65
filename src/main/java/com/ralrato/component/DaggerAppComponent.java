/*
 * Wires fragment dependencies in Dagger's style. The nested Builder collects a required
 * FragmentModule, build creates the component, and the constructor runs initialize once to store
 * every provider and members injector in fields. initialize pairs each fragment type with a
 * presenter provider: it creates the provider first, then the MembersInjector that captures it,
 * and a few providers are shared by more than one fragment. Each inject method forwards the
 * fragment to its stored injector, except two that go through BaseMvpFragmentInjector with a
 * presenter constructor reference. getActivity reads the module's Activity through a DoubleCheck
 * wrapper, so the module is asked for it at most once per component.
 */
package com.ralrato.component;


import android.app.Activity;

import com.ralrato.injection.module.FragmentModule;
import com.ralrato.injection.module.FragmentModuleProvideActivityFactory;
import com.ralrato.student.base.BaseMvpFragmentInjector;
import com.ralrato.student.community.fragment.CommunityFragment;
import com.ralrato.student.community.fragment.UserBookSelfFragment;
import com.ralrato.student.homework.fragment.ChefdoeuvreFragment;
import com.ralrato.student.homework.fragment.CourseEvaluationFragment;
import com.ralrato.student.homework.fragment.ExerciseFragment;
import com.ralrato.student.homework.fragment.TeachingMaterialsFragment;
import com.ralrato.student.homework.fragment.WorkAloudFragment;
import com.ralrato.student.homework.fragment.WorkNoticeFragment;
import com.ralrato.student.homework.fragment.WorkReadFragment;
import com.ralrato.student.homework.fragment.WorkReadTestHandFragment;
import com.ralrato.student.read.fragment.BookDetailCommentFragment;
import com.ralrato.student.read.fragment.BookShelfFragment;
import com.ralrato.student.read.fragment.BookStoreFragment;
import com.ralrato.student.read.fragment.CategoryFragment;
import com.ralrato.student.read.fragment.LemonVoucherPayListFragment;
import com.ralrato.student.read.fragment.NewsFragment;
import com.ralrato.student.read.fragment.ReadFragment;
import com.ralrato.student.read.fragment.SchoolbagFragment;
import com.ralrato.student.read.listenbook.fragment.AlbumVoiceListFragment;
import com.ralrato.student.homework.presenter.ExercisePresenter;
import com.ralrato.student.read.presenter.LemonVoucherPayPresenter;
import com.ralrato.student.school.fragment.ReadingComprehensionFragment;
import com.ralrato.student.school.fragment.SchoolFragment;
import com.ralrato.student.user.fragment.AudioFreedomFragment;
import com.ralrato.student.user.fragment.AudioWorkFragment;
import com.ralrato.student.user.fragment.ClassRankFragment;
import com.ralrato.student.user.fragment.FragmentNoviceTask;
import com.ralrato.student.user.fragment.FragmentTodayTask;
import com.ralrato.student.user.fragment.FragmentWeekTask;
import com.ralrato.student.user.fragment.MedalLeftFragment;
import com.ralrato.student.user.fragment.MedalRightFragment;
import com.ralrato.student.user.fragment.OrderFragment;
import com.ralrato.student.user.fragment.PayOnlineFragment;
import com.ralrato.student.user.fragment.PersonalFragment;
import com.ralrato.student.user.fragment.RechargeExchangeFragment;
import com.ralrato.student.user.fragment.ServerRankFragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The unchecked suppression covers every member of the class, so generic conversions in the
 * factory and injector calls of initialize produce no warnings.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements FragmentComponent {
  /**
   * Each MembersInjector field is assigned exactly once, in initialize, and read only by the
   * matching inject method. None is final, but nothing else writes to them.
   */
  private MembersInjector<ReadingComprehensionFragment>
      readingComprehensionFragmentInjector;

  private MembersInjector<CommunityFragment> communityFragmentInjector;

  private MembersInjector<PersonalFragment> personalFragmentInjector;

  private MembersInjector<ClassRankFragment> classRankFragmentInjector;

  private MembersInjector<ServerRankFragment> serverRankFragmentInjector;

  private MembersInjector<WorkReadFragment> workReadFragmentInjector;

  private MembersInjector<WorkAloudFragment> workAloudFragmentInjector;

  private MembersInjector<WorkNoticeFragment> workNoticeFragmentInjector;

  private MembersInjector<AudioWorkFragment> audioWorkFragmentInjector;

  private MembersInjector<AudioFreedomFragment> audioFreedomFragmentInjector;

  private MembersInjector<BookStoreFragment> bookStoreFragmentInjector;

  private MembersInjector<OrderFragment> orderFragmentInjector;

  private MembersInjector<FragmentNoviceTask> fragmentNoviceTaskInjector;

  private MembersInjector<FragmentTodayTask> fragmentTodayTaskInjector;

  private MembersInjector<NewsFragment> newsFragmentInjector;

  private MembersInjector<FragmentWeekTask> fragmentWeekTaskInjector;

  private MembersInjector<AlbumVoiceListFragment> albumVoiceListFragmentInjector;

  private MembersInjector<MedalLeftFragment> medalLeftFragmentInjector;

  private MembersInjector<MedalRightFragment> medalRightFragmentInjector;

  private MembersInjector<UserBookSelfFragment> userBookSelfFragmentInjector;

  private MembersInjector<BookShelfFragment> bookShelfFragmentInjector;

  private MembersInjector<ReadFragment> readFragmentInjector;

  private MembersInjector<BookDetailCommentFragment> bookDetailCommentFragmentInjector;

  private MembersInjector<WorkReadTestHandFragment> workReadTestHandFragmentInjector;

  private MembersInjector<SchoolFragment> schoolFragmentInjector;

  private MembersInjector<PayOnlineFragment> payOnlineFragmentInjector;

  private MembersInjector<RechargeExchangeFragment> rechargeExchangeFragmentInjector;

  private MembersInjector<ChefdoeuvreFragment> chefdoeuvreFragmentInjector;

  private MembersInjector<TeachingMaterialsFragment> teachingMaterialsFragmentInjector;

  private MembersInjector<CourseEvaluationFragment> courseEvaluationFragmentInjector;

  private MembersInjector<CategoryFragment> categoryFragmentInjector;

  private MembersInjector<SchoolbagFragment> schoolbagFragmentInjector;

  /**
   * This is the only provider that initialize wraps in DoubleCheck, so it is the only field whose
   * get result the component itself caches.
   */
  private Provider<Activity> activityProvider;

  /**
   * Presenter providers are kept so initialize can hand them to injectors. None is wrapped in
   * DoubleCheck, so the component adds no caching of its own, and each get goes straight to the
   * factory.
   */
  private Provider<com.ralrato.student.community.presenter.CommunityHomePresenter> communityHomePresenterProvider;

  private Provider<com.ralrato.student.user.presenter.SignPresenter> signPresenterProvider;

  private Provider<com.ralrato.student.user.presenter.RankListPresenter> rankListPresenterProvider;

  private Provider<com.ralrato.student.user.presenter.ServerRankPresenter> serverRankPresenterProvider;

  private Provider<com.ralrato.student.homework.presenter.ReadWorkPresenter> readWorkPresenterProvider;

  private Provider<com.ralrato.student.homework.presenter.AloudWorkPresenter> aloudWorkPresenterProvider;

  private Provider<com.ralrato.student.homework.presenter.BulletinPresenter> bulletinPresenterProvider;

  private Provider<com.ralrato.student.user.presenter.ReadingPracticeAudioPresenter> readingPracticeAudioPresenterProvider;

  private Provider<com.ralrato.student.user.presenter.FreeReadingAudioPresenter> freeReadingAudioPresenterProvider;

  private Provider<com.ralrato.student.read.presenter.BookstoreHomePresenter> bookstoreHomePresenterProvider;

  private Provider<com.ralrato.student.user.presenter.OrderPresenter> orderPresenterProvider;

  /**
   * Shared by the novice, today and week task fragment injectors.
   */
  private Provider<com.ralrato.student.user.presenter.NewTaskPresenter> newTaskPresenterProvider;

  private Provider<com.ralrato.student.read.presenter.NewsListPresenter> newsListPresenterProvider;

  private Provider<com.ralrato.student.read.presenter.AlbumTracksPresenter> albumTracksPresenterProvider;

  /**
   * Shared by both medal fragment injectors.
   */
  private Provider<com.ralrato.student.user.presenter.MedalPresenter> medalPresenterProvider;

  private Provider<com.ralrato.student.community.presenter.BookrackPresenter> bookrackPresenterProvider;

  private Provider<com.ralrato.student.read.presenter.BookshelfPresenter> bookshelfPresenterProvider;

  private Provider<com.ralrato.student.read.presenter.BookstorePresenter> bookstorePresenterProvider;

  private Provider<com.ralrato.student.read.presenter.BookCommentsPresenter> bookCommentsPresenterProvider;

  private Provider<com.ralrato.student.homework.presenter.ReadTestPresenter> readTestPresenterProvider;

  private Provider<com.ralrato.student.school.presenter.PersonalInfoPresenter> personalInfoPresenterProvider;

  private Provider<com.ralrato.student.user.presenter.PayPresenter> payPresenterProvider;

  private Provider<com.ralrato.student.user.presenter.CardRechargePresenter> cardRechargePresenterProvider;

  private Provider<com.ralrato.student.homework.presenter.PlanListPresenter> planListPresenterProvider;

  private Provider<com.ralrato.student.homework.presenter.LessonReportPresenter> lessonReportPresenterProvider;

  private Provider<com.ralrato.student.homework.presenter.LessonCommentPresenter> lessonCommentPresenterProvider;

  private Provider<com.ralrato.student.read.presenter.FilterBookPresenter> filterBookPresenterProvider;

  private Provider<com.ralrato.student.read.presenter.SchoolbagFilterPresenter> schoolbagFilterPresenterProvider;

  private Provider<com.ralrato.student.school.presenter.ShortEssayListPresenter> shortEssayListPresenterProvider;

  /**
   * Private: only Builder.build reaches this constructor, and it always passes itself, so the
   * builder is never null here. Assertions are off unless the runtime enables them, so a null
   * builder would instead fail in initialize when builder.fragmentModule is read.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    // Runs before any inject or getActivity call is possible, because the object is not visible to
    // callers until the constructor returns.
    initialize(builder);
  }

  /**
   * Entry point for callers. The returned builder is empty, and build throws until fragmentModule
   * has been given.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // This is the only step that uses the builder's module. Every presenter factory below is
    // created from MembersInjectors.noOp() instead of from the module.
    this.activityProvider =
        DoubleCheck.provider(FragmentModuleProvideActivityFactory.create(builder.fragmentModule));

    // Each provider must be assigned before the injector that uses it, because create reads the
    // field's value at that moment. Swapping this step with the next one would hand the injector a
    // null provider.
    this.shortEssayListPresenterProvider =
        com.ralrato.student.school.presenter.ShortEssayListPresenterFactory.create(
            MembersInjectors.noOp());

    this.readingComprehensionFragmentInjector =
        com.ralrato.student.school.fragment.ReadingComprehensionFragment_MembersInjector.create(
            shortEssayListPresenterProvider);

    this.communityHomePresenterProvider =
        com.ralrato.student.community.presenter.CommunityHomePresenter_Factory.create(
            MembersInjectors.noOp());

    this.communityFragmentInjector =
        com.ralrato.student.community.fragment.CommunityFragment_MembersInjector.create(
            communityHomePresenterProvider);

    this.signPresenterProvider =
        com.ralrato.student.user.presenter.SignPresenter_Factory.create(MembersInjectors.noOp());

    this.personalFragmentInjector =
        com.ralrato.student.user.fragment.PersonalFragmentMembersInjector.create(
            signPresenterProvider);

    this.rankListPresenterProvider =
        com.ralrato.student.user.presenter.RankListPresenterFactory.create(MembersInjectors.noOp());

    this.classRankFragmentInjector =
        com.ralrato.student.user.fragment.ClassRankFragmentMembersInjector.create(
            rankListPresenterProvider);

    this.serverRankPresenterProvider =
        com.ralrato.student.user.presenter.ServerRankPresenterFactory.create(
            MembersInjectors.noOp());

    this.serverRankFragmentInjector =
        com.ralrato.student.user.fragment.ServerRankFragmentMembersInjector.create(
            serverRankPresenterProvider);

    this.readWorkPresenterProvider =
        com.ralrato.student.homework.presenter.ReadWorkPresenterFactory.create(
            MembersInjectors.noOp());

    this.workReadFragmentInjector =
        com.ralrato.student.homework.fragment.WorkReadFragment_MembersInjector.create(
            readWorkPresenterProvider);

    this.aloudWorkPresenterProvider =
        com.ralrato.student.homework.presenter.AloudWorkPresenterFactory.create(
            MembersInjectors.noOp());

    this.workAloudFragmentInjector =
        com.ralrato.student.homework.fragment.WorkAloudFragment_MembersInjector.create(
            aloudWorkPresenterProvider);

    this.bulletinPresenterProvider =
        com.ralrato.student.homework.presenter.BulletinPresenterFactory.create(
            MembersInjectors.noOp());

    this.workNoticeFragmentInjector =
        com.ralrato.student.homework.fragment.WorkNoticeFragment_MembersInjector.create(
            bulletinPresenterProvider);

    this.readingPracticeAudioPresenterProvider =
        com.ralrato.student.user.presenter.ReadingPracticeAudioPresenterFactory.create(
            MembersInjectors.noOp());

    this.audioWorkFragmentInjector =
        com.ralrato.student.user.fragment.AudioWorkFragmentMembersInjector.create(
            readingPracticeAudioPresenterProvider);

    this.freeReadingAudioPresenterProvider =
        com.ralrato.student.user.presenter.FreeReadingAudioPresenterFactory.create(
            MembersInjectors.noOp());

    this.audioFreedomFragmentInjector =
        com.ralrato.student.user.fragment.AudioFreedomFragmentMembersInjector.create(
            freeReadingAudioPresenterProvider);

    this.bookstoreHomePresenterProvider =
        com.ralrato.student.read.presenter.BookstoreHomePresenterFactory.create(
            MembersInjectors.noOp());

    this.bookStoreFragmentInjector =
        com.ralrato.student.read.fragment.BookStoreFragmentMembersInjector.create(
            bookstoreHomePresenterProvider);

    this.orderPresenterProvider =
        com.ralrato.student.user.presenter.OrderPresenter_Factory.create(MembersInjectors.noOp());

    this.orderFragmentInjector =
        com.ralrato.student.user.fragment.OrderFragmentMembersInjector.create(
            orderPresenterProvider);

    // Created once and passed to three injectors, for the novice, today and week tasks, so all
    // three pull presenters from this one provider object. The week-task injector is built after
    // the news steps and still receives this provider, because this assignment comes first.
    this.newTaskPresenterProvider =
        com.ralrato.student.user.presenter.NewTaskPresenterFactory.create(MembersInjectors.noOp());

    this.fragmentNoviceTaskInjector =
        com.ralrato.student.user.fragment.FragmentNoviceTaskMembersInjector.create(
            newTaskPresenterProvider);

    // Reuses the provider from the novice-task step instead of creating a second factory.
    this.fragmentTodayTaskInjector =
        com.ralrato.student.user.fragment.FragmentTodayTaskMembersInjector.create(
            newTaskPresenterProvider);

    this.newsListPresenterProvider =
        com.ralrato.student.read.presenter.NewsListPresenterFactory.create(MembersInjectors.noOp());

    this.newsFragmentInjector =
        com.ralrato.student.read.fragment.NewsFragmentMembersInjector.create(
            newsListPresenterProvider);

    // Third user of the shared task presenter provider. Moving this step above the assignment of
    // newTaskPresenterProvider would pass it null.
    this.fragmentWeekTaskInjector =
        com.ralrato.student.user.fragment.FragmentWeekTaskMembersInjector.create(
            newTaskPresenterProvider);

    this.albumTracksPresenterProvider =
        com.ralrato.student.read.presenter.AlbumTracksPresenterFactory.create(
            MembersInjectors.noOp());

    this.albumVoiceListFragmentInjector =
        com.ralrato.student.read.listenbook.fragment.AlbumVoiceListFragmentMembersInjector
            .create(albumTracksPresenterProvider);

    // One provider serves both medal fragments; the left and right injectors that follow both
    // capture it.
    this.medalPresenterProvider =
        com.ralrato.student.user.presenter.MedalPresenter_Factory.create(MembersInjectors.noOp());

    this.medalLeftFragmentInjector =
        com.ralrato.student.user.fragment.MedalLeftFragmentMembersInjector.create(
            medalPresenterProvider);

    this.medalRightFragmentInjector =
        com.ralrato.student.user.fragment.MedalRightFragmentMembersInjector.create(
            medalPresenterProvider);

    this.bookrackPresenterProvider =
        com.ralrato.student.community.presenter.BookrackPresenterFactory.create(
            MembersInjectors.noOp());

    // The community-package UserBookSelfFragment gets BookrackPresenter, which is a different
    // presenter from the read-package BookshelfPresenter wired next for BookShelfFragment.
    this.userBookSelfFragmentInjector =
        com.ralrato.student.community.fragment.UserBookSelfFragment_MembersInjector.create(
            bookrackPresenterProvider);

    this.bookshelfPresenterProvider =
        com.ralrato.student.read.presenter.BookshelfPresenterFactory.create(
            MembersInjectors.noOp());

    this.bookShelfFragmentInjector =
        com.ralrato.student.read.fragment.BookShelfFragmentMembersInjector.create(
            bookshelfPresenterProvider);

    this.bookstorePresenterProvider =
        com.ralrato.student.read.presenter.BookstorePresenterFactory.create(
            MembersInjectors.noOp());

    this.readFragmentInjector =
        com.ralrato.student.read.fragment.ReadFragmentMembersInjector.create(
            bookstorePresenterProvider);

    this.bookCommentsPresenterProvider =
        com.ralrato.student.read.presenter.BookCommentsPresenterFactory.create(
            MembersInjectors.noOp());

    this.bookDetailCommentFragmentInjector =
        com.ralrato.student.read.fragment.BookDetailCommentFragmentMembersInjector.create(
            bookCommentsPresenterProvider);

    this.readTestPresenterProvider =
        com.ralrato.student.homework.presenter.ReadTestPresenterFactory.create(
            MembersInjectors.noOp());

    this.workReadTestHandFragmentInjector =
        com.ralrato.student.homework.fragment.WorkReadTestHandFragment_MembersInjector.create(
            readTestPresenterProvider);

    this.personalInfoPresenterProvider =
        com.ralrato.student.school.presenter.PersonalInfoPresenterFactory.create(
            MembersInjectors.noOp());

    this.schoolFragmentInjector =
        com.ralrato.student.school.fragment.SchoolFragment_MembersInjector.create(
            personalInfoPresenterProvider);

    this.payPresenterProvider =
        com.ralrato.student.user.presenter.PayPresenterFactory.create(MembersInjectors.noOp());

    this.payOnlineFragmentInjector =
        com.ralrato.student.user.fragment.PayOnlineFragmentMembersInjector.create(
            payPresenterProvider);

    this.cardRechargePresenterProvider =
        com.ralrato.student.user.presenter.CardRechargePresenterFactory.create(
            MembersInjectors.noOp());

    this.rechargeExchangeFragmentInjector =
        com.ralrato.student.user.fragment.RechargeExchangeFragmentMembersInjector.create(
            cardRechargePresenterProvider);

    this.planListPresenterProvider =
        com.ralrato.student.homework.presenter.PlanListPresenter_Factory.create(
            MembersInjectors.noOp());

    this.chefdoeuvreFragmentInjector =
        com.ralrato.student.homework.fragment.ChefdoeuvreFragment_MembersInjector.create(
            planListPresenterProvider);

    this.lessonReportPresenterProvider =
        com.ralrato.student.homework.presenter.LessonReportPresenter_Factory.create(
            MembersInjectors.noOp());

    this.teachingMaterialsFragmentInjector =
        com.ralrato.student.homework.fragment.TeachingMaterialsFragment_MembersInjector.create(
            lessonReportPresenterProvider);

    this.lessonCommentPresenterProvider =
        com.ralrato.student.homework.presenter.LessonCommentPresenterFactory.create(
            MembersInjectors.noOp());

    this.courseEvaluationFragmentInjector =
        com.ralrato.student.homework.fragment.CourseEvaluationFragment_MembersInjector.create(
            lessonCommentPresenterProvider);

    this.filterBookPresenterProvider =
        com.ralrato.student.read.presenter.FilterBookPresenterFactory.create(
            MembersInjectors.noOp());

    this.categoryFragmentInjector =
        com.ralrato.student.read.fragment.CategoryFragmentMembersInjector.create(
            filterBookPresenterProvider);

    this.schoolbagFilterPresenterProvider =
        com.ralrato.student.read.presenter.SchoolbagFilterPresenterFactory.create(
            MembersInjectors.noOp());

    // Last wiring step. After it, every field declared above has been assigned.
    this.schoolbagFragmentInjector =
        com.ralrato.student.read.fragment.SchoolbagFragmentMembersInjector.create(
            schoolbagFilterPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    // The first call runs the module's Activity provision through the factory, and DoubleCheck
    // stores the result. Every later call on this component returns that same object without
    // asking the module again.
    return activityProvider.get();
  }

  @Override
  public void inject(ReadingComprehensionFragment fragment) {
    // Like every field-backed inject below, this only forwards to the injector built in
    // initialize. Which members get set depends on that injector and on the presenter provider it
    // was created with.
    readingComprehensionFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CommunityFragment fragment) {
    communityFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PersonalFragment fragment) {
    personalFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ClassRankFragment fragment) {
    classRankFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ServerRankFragment fragment) {
    serverRankFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WorkReadFragment fragment) {
    workReadFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WorkAloudFragment fragment) {
    workAloudFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WorkNoticeFragment fragment) {
    workNoticeFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AudioWorkFragment fragment) {
    audioWorkFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AudioFreedomFragment fragment) {
    audioFreedomFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BookStoreFragment fragment) {
    bookStoreFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OrderFragment fragment) {
    orderFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FragmentNoviceTask target) {
    // The parameter is named target in some overloads and fragment in others. The name has no
    // effect on dispatch, which is chosen at compile time by the argument's declared type.
    fragmentNoviceTaskInjector.injectMembers(target);
  }

  @Override
  public void inject(FragmentTodayTask target) {
    // Shares its presenter provider with the novice and week task injectors.
    fragmentTodayTaskInjector.injectMembers(target);
  }

  @Override
  public void inject(NewsFragment target) {
    newsFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(FragmentWeekTask target) {
    fragmentWeekTaskInjector.injectMembers(target);
  }

  @Override
  public void inject(AlbumVoiceListFragment fragment) {
    albumVoiceListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MedalLeftFragment target) {
    // The left and right medal fragments both get presenters from the same provider.
    medalLeftFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(MedalRightFragment target) {
    medalRightFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(UserBookSelfFragment fragment) {
    userBookSelfFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BookShelfFragment fragment) {
    bookShelfFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ReadFragment fragment) {
    readFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BookDetailCommentFragment fragment) {
    bookDetailCommentFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WorkReadTestHandFragment fragment) {
    workReadTestHandFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SchoolFragment fragment) {
    schoolFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PayOnlineFragment target) {
    payOnlineFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(RechargeExchangeFragment target) {
    rechargeExchangeFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(ChefdoeuvreFragment fragment) {
    chefdoeuvreFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TeachingMaterialsFragment fragment) {
    teachingMaterialsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CourseEvaluationFragment fragment) {
    courseEvaluationFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CategoryFragment fragment) {
    categoryFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SchoolbagFragment fragment) {
    // Last injector-backed overload; the two that follow take a different path.
    schoolbagFragmentInjector.injectMembers(fragment);
  }

  /**
   * These two fragments have no injector of their own: the shared base injection hands them a new
   * presenter each time.
   */
  @Override
  public void inject(ExerciseFragment fragment) {
    // No field or initialize step backs this overload, so it does not depend on the order of steps
    // in initialize. The constructor reference is passed without being called here, so
    // BaseMvpFragmentInjector decides when to invoke it.
    BaseMvpFragmentInjector.injectMvpFragment(fragment, ExercisePresenter::new);
  }

  @Override
  public void inject(LemonVoucherPayListFragment fragment) {
    // Same route as the exercise fragment, using LemonVoucherPayPresenter's constructor.
    BaseMvpFragmentInjector.injectMvpFragment(fragment, LemonVoucherPayPresenter::new);
  }

  /**
   * The only way to build the component, since the constructor is private. One builder can build
   * several times, and each build gives a separate component with its own providers and its own
   * cached Activity.
   */
  public static final class Builder {
    /**
     * Stays null until fragmentModule is called; build reads it to decide whether to throw or to
     * construct.
     */
    private FragmentModule fragmentModule;

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Building without calling fragmentModule first always throws IllegalStateException naming
     * FragmentModule. This check is what guarantees builder.fragmentModule is set when initialize reads
     * it.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        // getCanonicalName supplies the module's fully qualified class name for the message.
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself. initialize captures the module during construction, so
      // reassigning the builder's field afterwards does not affect this component.
      return new DaggerAppComponent(this);
    }

    /**
     * Calling this again replaces the earlier module, and the last value set is the one build
     * uses.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module fails
      // here rather than in build, and any earlier module stays set.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }
  }
}
