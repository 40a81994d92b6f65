/*
 * Turns each community screen request into an explicit Intent for one activity class, copies the
 * call's arguments into string-keyed extras, and starts that activity from the given context.
 * Every method returns without doing anything when its context or activity is null. Methods that
 * take an unread message count clamp any negative value to -1 before sending it. Some helpers only
 * fill defaults and delegate to a fuller method. The two methods that take an Activity start their
 * screen with startActivityForResult, so its result comes back to that activity.
 */
package com.ralrato.student.community.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralrato.student.community.activity.BookFriendActivity;
import com.ralrato.student.community.activity.BookFriendCommentDetailActivity;
import com.ralrato.student.community.activity.BookFriendMessageActivity;
import com.ralrato.student.community.activity.CameraActivity;
import com.ralrato.student.community.activity.CanbeSeeActivity;
import com.ralrato.student.community.activity.CommentDetailActivity;
import com.ralrato.student.community.activity.CommunitySearchActivity;
import com.ralrato.student.community.activity.FreeRecitationMessageActivity;
import com.ralrato.student.community.activity.FreeReciteActivity;
import com.ralrato.student.community.activity.FreedomAloudDetailActivity;
import com.ralrato.student.community.activity.IdeaActivity;
import com.ralrato.student.community.activity.ModifyNameActivity;
import com.ralrato.student.community.activity.MoreChosenNoteActivity;
import com.ralrato.student.community.activity.PersonalBookSelfActivity;
import com.ralrato.student.community.activity.PersonalCenterActivity;
import com.ralrato.student.community.activity.PoemRecordActivity;
import com.ralrato.student.community.activity.ReciteResourcesActivity;
import com.ralrato.student.community.activity.ReciteResourcesSearchActivity;
import com.ralrato.student.community.activity.ReleaseRecitationRecordActivity;
import com.ralrato.student.community.activity.SocialMessageActivity;

/**
 * Holds only static methods and no fields, so calls need no set order and can be made from any
 * code that has a context.
 */
public class CommunityNavigator {

    /**
     * The extra keys written here, such as unReadMessageCount, must be read back by the target
     * activity with the same spelling; a mismatched key just gives the reader its default value.
     */
    public static void openBookFriend(Context context, int unReadMessageCount) {
        if (context != null) {
            // Any negative count collapses to -1, so -7 and -1 both arrive as -1, while 0 and 5
            // pass unchanged; the receiver sees a single value for every negative input.
            if (unReadMessageCount < 0) {
                unReadMessageCount = -1;
            }
            Intent intent = new Intent(context, BookFriendActivity.class);
            intent.putExtra("unReadMessageCount", unReadMessageCount);
            context.startActivity(intent);
        }
    }

    public static void openBookFriendMessage(Context context, int unReadMessageCount) {
        if (context != null) {
            if (unReadMessageCount < 0) {
                unReadMessageCount = -1;
            }
            Intent intent = new Intent(context, BookFriendMessageActivity.class);
            intent.putExtra("unReadMessageCount", unReadMessageCount);
            context.startActivity(intent);
        }
    }

    public static void openCamera(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, CameraActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openCanBeSeen(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, CanbeSeeActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * position is forwarded untouched; openCommentDetailByPost sends -1 here when the caller has
     * no position to report.
     */
    public static void openCommentDetail(Context context, int postId, int userId, int position) {
        if (context != null) {
            Intent intent = new Intent(context, CommentDetailActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("userId", userId);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }

    /**
     * Carries the same three extras as openCommentDetail, but starts the book friend variant of
     * the comment screen.
     */
    public static void openBookFriendCommentDetail(Context context, int postId, int userId, int position) {
        if (context != null) {
            Intent intent = new Intent(context, BookFriendCommentDetailActivity.class);
            intent.putExtra("postId", postId);
            intent.putExtra("userId", userId);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }

    public static void openCommentDetailByPost(Context context, int postId, int userId) {
        // Delegates with position -1, so this path and a direct openCommentDetail call with -1
        // look the same to the comment screen.
        openCommentDetail(context, postId, userId, -1);
    }

    public static void openCommunitySearch(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, CommunitySearchActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * recitationId and position travel as int extras; openFreedomAloudDetailById supplies -1 for
     * position.
     */
    public static void openFreedomAloudDetail(Context context, int recitationId, int position) {
        if (context != null) {
            Intent intent = new Intent(context, FreedomAloudDetailActivity.class);
            intent.putExtra("recitationId", recitationId);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }

    public static void openFreedomAloudDetailById(Context context, int recitationId) {
        openFreedomAloudDetail(context, recitationId, -1);
    }

    public static void openFreeRecite(Context context, int unReadMessageCount) {
        if (context != null) {
            // Negative counts become -1 here as well, for example -3 is sent as -1.
            if (unReadMessageCount < 0) {
                unReadMessageCount = -1;
            }
            Intent intent = new Intent(context, FreeReciteActivity.class);
            intent.putExtra("unReadMessageCount", unReadMessageCount);
            context.startActivity(intent);
        }
    }

    public static void openFreeRecitationMessage(Context context, int unReadMessageCount) {
        if (context != null) {
            if (unReadMessageCount < 0) {
                unReadMessageCount = -1;
            }
            Intent intent = new Intent(context, FreeRecitationMessageActivity.class);
            intent.putExtra("unReadMessageCount", unReadMessageCount);
            context.startActivity(intent);
        }
    }

    /**
     * Takes an Activity rather than a Context because startActivityForResult belongs to Activity;
     * the result, tagged with requestCode, is delivered to that activity's onActivityResult.
     */
    public static void openModifyName(Activity activity, int userId, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, ModifyNameActivity.class);
            intent.putExtra("userId", userId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openIdea(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, IdeaActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Shares MoreChosenNoteActivity with openMoreChosenNoteList; the type extra TYPE_MOVEMENT
     * selects this mode, and only this mode also carries the clamped unread count.
     */
    public static void openClassMoments(Context context, int unReadMessageCount) {
        if (context != null) {
            if (unReadMessageCount < 0) {
                unReadMessageCount = -1;
            }
            Intent intent = new Intent(context, MoreChosenNoteActivity.class);
            intent.putExtra("type", MoreChosenNoteActivity.TYPE_MOVEMENT);
            intent.putExtra("unReadMessageCount", unReadMessageCount);
            context.startActivity(intent);
        }
    }

    public static void openMoreChosenNoteList(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MoreChosenNoteActivity.class);
            // No unReadMessageCount extra is put here, so the activity gets whatever default it
            // uses for a missing key.
            intent.putExtra("type", MoreChosenNoteActivity.TYPE_CHOSEN_NOTE);
            context.startActivity(intent);
        }
    }

    /**
     * name is sent as a String extra and may be null; Intent accepts a null value, and the reader
     * then gets null for name.
     */
    public static void openPersonalBookSelf(Context context, String name, int userId) {
        if (context != null) {
            Intent intent = new Intent(context, PersonalBookSelfActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("name", name);
            context.startActivity(intent);
        }
    }

    public static void openPersonalCenter(Context context, int userId) {
        if (context != null) {
            Intent intent = new Intent(context, PersonalCenterActivity.class);
            intent.putExtra("userId", userId);
            context.startActivity(intent);
        }
    }

    public static void openPoemRecord(Context context) {
        // Fills categoryId and resourcesId with -1 and the book name with null, so the record
        // screen always receives all three keys, even when no book is passed.
        openPoemRecordWithBook(context, -1, -1, null);
    }

    public static void openPoemRecordWithBook(Context context, int categoryId, int resourcesId, String name) {
        if (context != null) {
            Intent intent = new Intent(context, PoemRecordActivity.class);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("resourcesId", resourcesId);
            // The parameter is called name, but it is stored under the key bookName, which is the
            // key the receiving screen has to read.
            intent.putExtra("bookName", name);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the same screen as openReciteResources, but with startActivityForResult so that a
     * result returns under requestCode; openReciteResources expects no result.
     */
    public static void openReciteResourcesForResult(Activity activity, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, ReciteResourcesActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void openReciteResources(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ReciteResourcesActivity.class);
            context.startActivity(intent);
        }
    }

    public static void openReleaseRecitationRecord(Context context, int recitationId, String resourcesName) {
        if (context != null) {
            Intent intent = new Intent(context, ReleaseRecitationRecordActivity.class);
            // recitationId and resourcesName are the only extras; a null resourcesName is sent as
            // a null String extra.
            intent.putExtra("recitationId", recitationId);
            intent.putExtra("resourcesName", resourcesName);
            context.startActivity(intent);
        }
    }

    public static void openSocialMessage(Context context, int unReadMessageCount) {
        if (context != null) {
            // Same clamp as the other count-taking methods: every negative count is sent as -1.
            if (unReadMessageCount < 0) {
                unReadMessageCount = -1;
            }
            Intent intent = new Intent(context, SocialMessageActivity.class);
            intent.putExtra("unReadMessageCount", unReadMessageCount);
            context.startActivity(intent);
        }
    }

    public static void openReciteResourcesSearch(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ReciteResourcesSearchActivity.class);
            context.startActivity(intent);
        }
    }
}
