/*
 * Constants for one action: its name is the shared prefix plus an event suffix, paired with a key
 * for its data.
 */
package LorriNix.globalHelpers;

public class ConnectionActions {
    private static final String pack = "tonk_lib_dorlario_" ;

    static public class ACTION_ON_FILTER_DEVICE_AVAILABLE {
        static public final String action = pack + "on_filtered_device_available";
        static public final String  Data = "data";
    }
}
