package gameplay;

/**
 * Where a turn stands; NULL while no turn runs.
 */
public enum PlayState {
    NULL
}
