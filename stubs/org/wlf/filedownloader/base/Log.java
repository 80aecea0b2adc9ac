package org.wlf.filedownloader.base;

/** Stand-in for FileDownloader's Log, which no registry here serves: hands on to android.util.Log. */
public final class Log {
    private Log() {
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
