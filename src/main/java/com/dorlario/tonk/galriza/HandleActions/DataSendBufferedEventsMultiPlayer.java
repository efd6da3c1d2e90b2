/*
 * Keeps the PrintWriter given to its constructor in an instance field, with a fixed log tag
 * constant alongside it.
 */
package com.dorlario.tonk.galriza.HandleActions;

import java.io.PrintWriter;

public class DataSendBufferedEventsMultiPlayer {

    private static final String TAG = "DataSendBufferedEventsM";
    private PrintWriter printWriter;

    public DataSendBufferedEventsMultiPlayer(PrintWriter printWriter, int numberOfPlayers) {
        this.printWriter = printWriter;

    }

}
