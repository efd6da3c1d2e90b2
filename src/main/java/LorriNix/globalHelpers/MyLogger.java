/*
 * A static wrapper over android.util.Log that writes every message under one global tag, prefixed
 * by the caller's tag as tag=>msg. Null messages are dropped.
 */
package LorriNix.globalHelpers;

import android.util.Log;

public class MyLogger {
    private static String globalTAG = "**TONK**" ;
    private static boolean print = true ;
    private static boolean printError = true ;

    public static void d (String tag, String msg){
        if (msg == null) return;
        if (print)
        Log.d(globalTAG,tag + "=>" + msg);
    }
    public static void e (String tag, String msg){
        if (msg == null) return;
        if (print)
        Log.e(globalTAG,tag + "=>" + msg);
    }
    /**
     * The Throwable is not passed on, so only the message text is logged, and only while print is
     * true.
     */
    public static void d (String tag, String msg, Throwable tr){
        if (msg == null) return;
        if (print)
        Log.d(globalTAG,tag + "=>" + msg );
    }
    public static void e (String tag, String msg, Throwable tr){
        if (msg == null) return;
        if (print)
        Log.e(globalTAG,tag + "=>" + msg );
    }
}
