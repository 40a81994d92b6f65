/*
 * Turns each call into one line of text and hands it to the settings' Printer method for its
 * priority. Every public call funnels into log(), which applies the NONE check, the thread-name
 * prefix and the tag joining, so a change there reaches all of them. The adapter's own tag and its
 * LogSettings are the shared state: initWithTag changes the tag in place, while
 * withTagAndMethodCount builds a separate adapter with settings of its own. json and xml reformat
 * their input before logging it at debug priority.
 */
package com.ralrato.reader.base.logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The LogAdapter that AppLog uses: writes through the settings' printer under the global tag, and
 * writes nothing while the log mode is NONE. The "Args" methods take a format string and its
 * arguments.
 */
class DefaultLogAdapter implements LogAdapter {

    /**
     * Used by the no-argument constructor, and by initWithTag when it gets a null or empty tag.
     */
    private static final String DEFAULT_TAG = "PRETTYLOGGER";
    /**
     * Spaces per nesting level when json() re-indents an object or array.
     */
    private static final int JSON_INDENT = 2;

    /**
     * The same object is returned by init and initWithTag, so callers configure this adapter by
     * changing what those return.
     */
    private final LogSettings settings;
    /**
     * Not final, because initWithTag replaces it after construction.
     */
    private String tag;

    DefaultLogAdapter() {
        this(DEFAULT_TAG, new LogSettings());
    }

    private DefaultLogAdapter(String tag, LogSettings settings) {
        this.tag = tag;
        this.settings = settings;
    }

    @Override
    public LogAdapter withTagAndMethodCount(String tag, int methodCount) {
        // Builds a fresh LogSettings with the given method count and the rest read from this
        // adapter's settings at this moment. Later changes made through init() on this adapter do
        // not reach the copy, and changes to the copy do not reach this adapter.
        LogSettings copy = new LogSettings()
                .setMethodCount(methodCount)
                .setMethodOffset(settings.getMethodOffset())
                .setLogMode(settings.getLogMode())
                .setPrinter(settings.getPrinter());
        // The thread-info choice is carried over by hiding it in the copy only when this adapter
        // hides it.
        if (!settings.isShowThreadInfo()) {
            copy.hideThreadInfo();
        }
        // A null tag keeps this adapter's tag; an empty one is taken as given, unlike in
        // initWithTag.
        return new DefaultLogAdapter(tag == null ? this.tag : tag, copy);
    }

    @Override
    public LogSettings init() {
        return settings;
    }

    @Override
    public LogSettings initWithTag(String tag) {
        // Only this adapter's tag changes; adapters made earlier by withTagAndMethodCount keep
        // theirs.
        this.tag = StringUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
        return settings;
    }

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        // Checked first, so no text is built or formatted while logging is off.
        if (settings.getLogMode() == LogMode.NONE) {
            return;
        }
        // A null message becomes empty text, so with a throwable the logged text starts with " :
        // ".
        String text = message == null ? "" : message;
        if (throwable != null) {
            text = text + " : " + StringUtils.getStackTraceString(throwable);
        }
        // The thread name is added last, so it precedes both the message and any stack trace, e.g.
        // "[main] msg : trace".
        if (settings.isShowThreadInfo()) {
            text = "[" + Thread.currentThread().getName() + "] " + text;
        }
        // An empty tag, or one equal to this adapter's tag, logs under this tag alone; any other
        // tag is appended after a hyphen. For example, PRETTYLOGGER with "Net" gives
        // "PRETTYLOGGER-Net".
        String fullTag = StringUtils.isEmpty(tag) || StringUtils.equals(this.tag, tag) ? this.tag : this.tag + "-" + tag;
        Printer printer = settings.getPrinter();
        // Priorities without a case of their own fall through to printer.debug.
        switch (priority) {
            case AppLog.ERROR_LEVEL:
                printer.error(fullTag, text);
                break;
            case AppLog.WARN_LEVEL:
                printer.warn(fullTag, text);
                break;
            case AppLog.INFO_LEVEL:
                printer.info(fullTag, text);
                break;
            case AppLog.VERBOSE_LEVEL:
                printer.verbose(fullTag, text);
                break;
            case AppLog.ASSERT_LEVEL:
                printer.wtf(fullTag, text);
                break;
            default:
                printer.debug(fullTag, text);
        }
    }

    private static String format(String message, Object... args) {
        // Without arguments the message is used as is, so a literal '%' in it needs no escaping;
        // with arguments, a malformed pattern makes String.format throw.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    @Override
    public void logObject(Object object) {
        // String.valueOf turns a null object into the text "null".
        log(AppLog.DEBUG_LEVEL, null, String.valueOf(object), null);
    }

    @Override
    public void debug(String tag, String msg) {
        log(AppLog.DEBUG_LEVEL, tag, msg, null);
    }

    @Override
    public void debugArgs(String message, Object... args) {
        log(AppLog.DEBUG_LEVEL, null, format(message, args), null);
    }

    @Override
    public void clear() {
        settings.reset();
    }

    @Override
    public void logMessage(String message) {
        log(AppLog.DEBUG_LEVEL, null, message, null);
    }

    @Override
    public void errorArgs(String message, Object... args) {
        log(AppLog.ERROR_LEVEL, null, format(message, args), null);
    }

    @Override
    public void error(String tag, String msg) {
        log(AppLog.ERROR_LEVEL, tag, msg, null);
    }

    @Override
    public void assertText(String message) {
        log(AppLog.ASSERT_LEVEL, null, message, null);
    }

    @Override
    public void warnArgs(String message, Object... args) {
        log(AppLog.WARN_LEVEL, null, format(message, args), null);
    }

    @Override
    public void warn(String tag, String msg) {
        log(AppLog.WARN_LEVEL, tag, msg, null);
    }

    @Override
    public void infoArgs(String message, Object... args) {
        log(AppLog.INFO_LEVEL, null, format(message, args), null);
    }

    @Override
    public void info(String tag, String msg) {
        log(AppLog.INFO_LEVEL, tag, msg, null);
    }

    @Override
    public void verbose(String tag, String msg) {
        log(AppLog.VERBOSE_LEVEL, tag, msg, null);
    }

    @Override
    public void verboseArgs(String message, Object... args) {
        log(AppLog.VERBOSE_LEVEL, null, format(message, args), null);
    }

    @Override
    public void wtf(String tag, String msg) {
        log(AppLog.ASSERT_LEVEL, tag, msg, null);
    }

    @Override
    public void wtfArgs(String message, Object... args) {
        log(AppLog.ASSERT_LEVEL, null, format(message, args), null);
    }

    @Override
    public void json(String tag, String json) {
        // Trimmed first so that leading whitespace does not hide the opening brace or bracket; a
        // null input logs as empty text.
        String text = json == null ? "" : json.trim();
        try {
            // Only text opening with { or [ is parsed. Anything else, such as a bare number, is
            // logged trimmed but otherwise unchanged.
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(JSON_INDENT);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // not JSON: logged as it is
        }
        // Always logged at debug priority under the caller's tag, whether or not the re-indenting
        // worked.
        log(AppLog.DEBUG_LEVEL, tag, text, null);
    }

    @Override
    public void xml(String tag, String xml) {
        String text = xml == null ? "" : xml;
        try {
            Source source = new StreamSource(new StringReader(text));
            StringWriter out = new StringWriter();
            // A transformer made without a stylesheet copies its input unchanged; the INDENT
            // property asks it to break lines and indent the output.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(source, new StreamResult(out));
            // Replaced only after a successful transform, so a failure leaves the raw input in
            // text.
            text = out.toString();
        } catch (Exception e) {
            // not well-formed: logged as it is
        }
        log(AppLog.DEBUG_LEVEL, tag, text, null);
    }
}
