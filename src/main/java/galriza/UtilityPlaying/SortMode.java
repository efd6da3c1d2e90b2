/*
 * Names the two sort modes, RANK and COLOR.
 */
package galriza.UtilityPlaying;

public enum SortMode {
    RANK,
    COLOR
}
