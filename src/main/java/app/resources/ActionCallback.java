package app.resources;

/** Dialog close/dismiss callback; callers override onAction, or run for the same moment. */
public interface ActionCallback {
    default void onAction() {
        run();
    }

    default void run() {}

    default void onDismiss() {}
}
