package transport;

/**
 * Local broadcast that carries one received socket message (a JSON string) to the screens.
 */
public class MessageKeys {
    public static final String messageAction = "tonk_lib_dorlario_on_message_received";
    public static final String messageExtra = "message";
}
