package shiva.joshi.common.logger;

import android.util.Log;

/**
 * The app's logger: AppLogger.Logger.error(tag, message[, throwable]) writes to the Android log.
 */
public class AppLogger {

    public static class Logger {

        public static void error(String tag, String message) {
            Log.e(tag, String.valueOf(message));
        }

        public static void error(String tag, String message, Throwable throwable) {
            Log.e(tag, String.valueOf(message), throwable);
        }
    }
}
