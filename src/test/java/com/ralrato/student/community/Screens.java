/*
 * Gathers the helpers the community tests share for reading what a screen shows and moving between
 * screens. Texts come from TestSupport.shown over a view tree, and list screens are opened and
 * awaited until they show rows. Dialogs are taken from the latest one ShadowDialog recorded, and
 * started activities are created through TestSupport.next. Failures surface as AssertionError, so
 * they read as test failures.
 */
package com.ralrato.student.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.TestSupport;

import org.robolectric.shadows.ShadowDialog;

import static com.ralrato.student.TestSupport.shown;
import static org.junit.Assert.assertNotNull;

/**
 * What the community tests look at on a screen: the text it shows, the list screens they open, the
 * dialogs it opens.
 */
final class Screens {
    /**
     * Holds only static helpers, so no instance is ever made.
     */
    private Screens() {
    }

    /** The texts that a screen, or one of its views, shows. */
    static String text(Activity activity) {
        // The decor view covers the whole window, so this takes in the title bar as well as the
        // content.
        return shown(activity.getWindow().getDecorView());
    }

    static String text(Activity activity, int id) {
        return shown(activity.findViewById(id));
    }

    /** The likes that a row of a list shows. */
    static String likes(View row) {
        return ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString();
    }

    /** Starts a list screen with the given extras and waits until its list shows rows and its loads are done. */
    static <T extends Activity> T openList(Class<T> screen, Intent intent) {
        T activity = TestSupport.start(screen, intent);
        ListView list = activity.findViewById(R.id.listview);
        // An empty list never meets this wait. Settling afterwards lets the remaining loads and
        // layout finish.
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        TestSupport.settle();
        return activity;
    }

    /** The view with the given id under root that shows the given text. */
    static View find(View root, int id, String wanted) {
        // The search is depth first: a child whose subtree has no match throws, the error is
        // caught and the next child is tried. The first match in child order wins, and a tree with
        // no match at all throws.
        if (root.getId() == id && shown(root).contains(wanted)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                try {
                    return find(((ViewGroup) root).getChildAt(i), id, wanted);
                } catch (AssertionError notHere) {
                    // keep looking
                }
            }
        }
        throw new AssertionError("nothing showing " + wanted);
    }

    /** The text of the last dialog shown, or "" when none was. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This reads the latest dialog that ShadowDialog recorded and gives empty text when none
        // was recorded, so callers can poll it safely before any dialog appears.
        return dialog == null ? "" : shown(dialog.getWindow().getDecorView());
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test when no dialog was shown, instead of handing back null.
        assertNotNull(dialog);
        return dialog;
    }

    /** Writes into the comment dialog that is open and sends it. */
    static void sendComment(String comment) {
        // The dialog must already be open. The text is set directly and the send button is
        // clicked, with no wait for the result.
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.comment_edit_content)).setText(comment);
        dialog.findViewById(R.id.comment_text_send).performClick();
    }

    /** The screen that the given one opened, started as Android starts it. */
    static Activity next(Activity from) {
        // TestSupport.next declares ClassNotFoundException, which is rethrown as AssertionError so
        // callers need no throws clause. Settling lets the new screen finish its first layout.
        try {
            Activity next = TestSupport.next(from);
            assertNotNull(next);
            TestSupport.settle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
