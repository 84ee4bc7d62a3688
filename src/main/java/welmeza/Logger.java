/*
 * Writes to android.util.Log under a fixed tag; info fills "{}" placeholders from left to right,
 * while warn and error pass their text unchanged.
 */
package welmeza;

import android.util.Log;

/**
 * A log under a tag; info takes "{}" placeholders.
 */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Logs format at info level; each "{}" in it is replaced by the next argument.
     */
    public void info(String format, Object... args) {
        StringBuilder message = new StringBuilder();
        int start = 0;
        int index = 0;
        int at;
        // Stops at whichever runs out first: format "a {} b {}" with one argument 7 gives "a 7 b
        // {}", and surplus arguments are dropped; a null argument is appended as "null".
        while (index < args.length && (at = format.indexOf("{}", start)) >= 0) {
            message.append(format, start, at).append(args[index++]);
            start = at + 2;
        }
        // Copies the tail after the last replaced placeholder, unreplaced placeholders included.
        message.append(format.substring(start));
        Log.i(this.tag, message.toString());
    }

    public void warn(String message) {
        Log.w(this.tag, message);
    }

    public void error(String message, Throwable error) {
        Log.e(this.tag, message, error);
    }
}
