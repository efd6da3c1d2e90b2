package callbacks;

/** Completion callback: onComplete() runs once the step it was handed to has finished. */
public interface ActionData {
    void onComplete();
}
