package v5;

/** Completion callback of the multiplayer table's steps (badge, deal, meld, round end). */
public interface ActionData {
    void perform();
}
