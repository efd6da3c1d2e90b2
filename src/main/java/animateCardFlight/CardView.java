package animateCardFlight;

/**
 * The action of the app's own local broadcast that the profile screen filters for.
 */
public class CardView {
    public static final String broadcastAction = "tonk_lib_dorlario_broadcast";
}
