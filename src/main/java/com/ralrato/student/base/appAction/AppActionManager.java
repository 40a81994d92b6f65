/*
 * Turns an action code from tasks, banners and notices into a change of screen. Every public
 * method ends in the string-coded handleAction, which switches on the code and opens a launcher,
 * posts an EventBus event, or logs the action as unhandled.
 */
package com.ralrato.student.base.appAction;

import android.content.Context;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.base.appAction.entity.ActionObject;
import com.ralrato.student.base.navigation.book.BookDetailLauncher;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.webView.WebLauncher;
import com.ralrato.student.community.provider.CommunityNavigator;
import com.ralrato.student.read.navigation2.BookDanLauncher;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs the app actions that tasks, banners and notices name by a code:
 * "1" a tab of the reading page (business id "0" the book store, "1" the shelf), "4" the
 * community, "7" a book (business id), "8" a book list (business id, title) and "9" a web page
 * (url, title, param "a,b,c" with the page's three flags). Other codes are logged.
 */
public class AppActionManager {
    /**
     * Eager and stateless, so every call shares this one instance.
     */
    private static final AppActionManager INSTANCE = new AppActionManager();

    public static AppActionManager getInstance() {
        return INSTANCE;
    }

    public void performAction(Context context, String type, String from) {
        // Without an object all fields are null: code 1 is only logged, and codes 7 and 8 throw
        // NumberFormatException.
        handleAction(context, type, new ActionObject(), from);
    }

    public void performAction(Context context, String type, ActionObject object, String from) {
        handleAction(context, type, object, from);
    }

    public void handleAction(Context context, int type, String from) {
        // The int code becomes its decimal string, so 7 and "7" take the same branch.
        handleAction(context, String.valueOf(type), new ActionObject(), from);
    }

    public void handleAction(Context context, String type, ActionObject object, String from) {
        // A null code throws NullPointerException in the string switch.
        switch (type) {
            case "1":
                // Compared from the literal, so a null id falls through to the log.
                if ("0".equals(object.getBusinessId())) {
                    EventBus.getDefault().post(new MessageEvent("51"));
                } else if ("1".equals(object.getBusinessId())) {
                    EventBus.getDefault().post(new MessageEvent("跳书架"));
                } else {
                    unhandled(type, object, from);
                }
                break;
            case "4":
                CommunityNavigator.openCommunityHome(context);
                break;
            case "7":
                // Needs a numeric id, because Integer.parseInt throws NumberFormatException
                // otherwise.
                BookDetailLauncher.start(context, Integer.parseInt(object.getBusinessId()));
                break;
            case "8":
                BookDanLauncher.openBookDanDetailList(context, Integer.parseInt(object.getBusinessId()),
                        object.getTxt());
                break;
            case "9":
                // A null param counts as empty. Example: "true, false" splits into two parts,
                // which gives the flags true and false, and false for the missing third part.
                String[] flags = (object.getParam() == null ? "" : object.getParam()).split(",");
                WebLauncher.open(context, from, object.getTxt(), object.getUrl(), flag(flags, 0),
                        flag(flags, 1), flag(flags, 2));
                break;
            default:
                unhandled(type, object, from);
                break;
        }
    }

    private static boolean flag(String[] flags, int index) {
        // Missing parts are false, and parseBoolean gives true only for "true", in any case.
        return index < flags.length && Boolean.parseBoolean(flags[index].trim());
    }

    private static void unhandled(String type, ActionObject object, String from) {
        AppLogger.warn("no app action " + type + " (" + object.getBusinessId() + ") from " + from);
    }
}
