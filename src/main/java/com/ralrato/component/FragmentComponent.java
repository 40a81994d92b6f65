/*
 * Lists one injection method per fragment class of the student app, plus access to an Activity.
 * Each inject overload takes one concrete fragment type, and Java picks the overload from the
 * argument's static type at compile time. So a fragment must be passed as its own class, and a
 * fragment with no overload here cannot be injected through this interface.
 */
package com.ralrato.component;

import android.app.Activity;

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

/**
 * Injects the fragments of the student app; a fragment builds it through its base class
 * (BaseMvpFragment.getFragmentComponent()) and passes itself under its own type.
 */
public interface FragmentComponent {
    /**
     * Exposes an Activity to code that holds only the component, alongside the inject methods.
     */
    Activity getActivity();

    /**
     * The overloads are not grouped by package. Their order does not matter, since each is found
     * by its parameter type.
     */
    void inject(ReadingComprehensionFragment fragment);

    void inject(CommunityFragment fragment);

    void inject(PersonalFragment fragment);

    void inject(ClassRankFragment fragment);

    void inject(ServerRankFragment fragment);

    void inject(WorkReadFragment fragment);

    void inject(WorkAloudFragment fragment);

    void inject(WorkNoticeFragment fragment);

    void inject(AudioWorkFragment fragment);

    void inject(AudioFreedomFragment fragment);

    void inject(BookStoreFragment fragment);

    void inject(OrderFragment fragment);

    /**
     * Parameter names vary between fragment and target, with no effect on which overload is
     * chosen.
     */
    void inject(FragmentNoviceTask target);

    void inject(FragmentTodayTask target);

    void inject(NewsFragment target);

    void inject(FragmentWeekTask target);

    void inject(AlbumVoiceListFragment fragment);

    void inject(MedalLeftFragment target);

    void inject(MedalRightFragment target);

    void inject(UserBookSelfFragment fragment);

    void inject(BookShelfFragment fragment);

    void inject(ReadFragment fragment);

    void inject(BookDetailCommentFragment fragment);

    void inject(WorkReadTestHandFragment fragment);

    void inject(SchoolFragment fragment);

    void inject(PayOnlineFragment target);

    void inject(RechargeExchangeFragment target);

    void inject(ChefdoeuvreFragment fragment);

    void inject(TeachingMaterialsFragment fragment);

    void inject(CourseEvaluationFragment fragment);

    void inject(CategoryFragment fragment);

    void inject(SchoolbagFragment fragment);

    void inject(ExerciseFragment fragment);

    /**
     * A new fragment needs its own overload here, typed to its exact class.
     */
    void inject(LemonVoucherPayListFragment fragment);
}
