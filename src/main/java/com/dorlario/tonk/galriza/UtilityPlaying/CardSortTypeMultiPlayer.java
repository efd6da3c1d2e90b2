/*
 * Names the two card sort orders on offer: by rank and by color.
 */
package com.dorlario.tonk.galriza.UtilityPlaying;

public enum CardSortTypeMultiPlayer {
    RANK,
    COLOR,
}
