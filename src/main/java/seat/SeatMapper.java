/*
 * Converts between server seat indexes and local seat indexes by rotating the table so that this
 * device's server index becomes local 0. Init stores that index and the player count in static
 * fields that every call reads, so it must run before any mapping. -1 passes through both
 * directions unchanged.
 */
package seat;

import android.util.Log;

public class SeatMapper {
    private static final String TAG = "ServerSeatHelperMultiPl";
    private static int MyServerIndex;
    private static int TotalUsers;

    /**
     * Subtracts this device's server index and adds the player count once if the result is
     * negative. With 4 users and MyServerIndex 2, server 0 gives -2 + 4 = 2.
     */
    public static int slotToSeat(int ServerSeat) {
        if (ServerSeat == -1) {
            return -1;
        } else {
            int LocalIndex = ServerSeat - MyServerIndex;
            if (LocalIndex < 0) {
                LocalIndex = LocalIndex + TotalUsers;
            }
            Log.d(TAG, "getServerIndexOfUser: ServerSeat" + LocalIndex);
            return LocalIndex;
        }
    }

    public static int seatToSlot(int LocalIndex) {
        if (LocalIndex == -1) {
            return -1;
        } else {
            // Inverse of slotToSeat. Example: 4 users, MyServerIndex 2, local 3 gives 5 -
            // 4 = 1. It wraps only once, so inputs are expected in 0..TotalUsers-1.
            int ServerSeat = LocalIndex + MyServerIndex;
            if (ServerSeat >= TotalUsers) {
                ServerSeat = ServerSeat - TotalUsers;
            }
            Log.d(TAG, "getServerIndexOfUser: ServerSeat" + ServerSeat);
            return ServerSeat;
        }
    }

    /**
     * Overwrites the shared state for all later calls. Before the first call both fields are 0, so
     * every non-negative input maps to itself.
     */
    public static void Init(int myServerIndex, int totalUsers) {
        MyServerIndex = myServerIndex;
        TotalUsers = totalUsers;
        Log.d(TAG, "ServerSeatHelperMultiPlayer: totalUsers :" + totalUsers);
        Log.d(TAG, "ServerSeatHelperMultiPlayer: MyServerIndex : " + MyServerIndex);
    }

    /** The same mappings under the names the chat and table code use. */
    public static int toSeat(int ServerSeat) {
        return slotToSeat(ServerSeat);
    }

    public static int toPlayerIndex(int LocalIndex) {
        return seatToSlot(LocalIndex);
    }
}
