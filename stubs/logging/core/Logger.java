/*
 * Stand-in for the logging library logging.core.Logger (installable log "trees", Timber style),
 * which no registry serves. The code only installs the default tree; that tree writes through
 * android.util.Log.
 */
package logging.core;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {
    private static final List<Tree> TREES = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    /** A log output. */
    public abstract static class Tree {
        protected abstract void log(int priority, String tag, String message, Throwable t);
    }

    /** Writes each entry to android.util.Log, with the throwable's stack trace when there is one. */
    public static class DefaultTree extends Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (t != null) message = message + '\n' + Log.getStackTraceString(t);
            Log.println(priority, tag, message);
        }
    }

    public static void install(Tree tree) {
        TREES.add(tree);
    }
}
