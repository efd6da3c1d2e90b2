/*
 * Each constant carries a fixed numeric code, 1 to 19 in declaration order. getEventName returns
 * the constant's name, so renaming a constant changes it.
 */
package transport;

/**
 * The events sent between the host and the clients, as "eventCode"/"eventName" of each JSON
 * message.
 */
public enum EventType {
    CLIENT_INFO(1),
    CLIENT_INFO_ALL_USER(2),
    SEND_SEAT_INDEX_TO_ALL(3),
    RULES_CHANGES_ON_CONNECTED(4),
    TIMER_TO_START_PLAYING(5),
    START_PLAYING(6),
    CLIENT_LEFT_GAME(7),
    EVENT_CLOSE(8),
    ROOM_FULL(9),
    EXIT_TO_DESHBOARD(10),
    DEVICE_UPDATE(11),
    GAME_DEAL(12),
    CARD_DRAW(13),
    CARD_THROW(14),
    MELD_NEW(15),
    MELD_MERGE(16),
    SHOW_ACTION(17),
    SEAT_BUBBLE(18),
    CHAT_MESSAGE(19);

    private final int eventCode;

    EventType(int eventCode) {
        this.eventCode = eventCode;
    }

    /**
     * Codes are set by hand, not taken from ordinal(), so reordering the constants keeps them.
     */
    public int getEventCode() {
        return eventCode;
    }

    public String getEventName() {
        return name();
    }
}
