/*
 * Enum with two card sort keys: RANK and COLOR.
 */
package com.dorlario.tonk.rallelin.UtilityPlaying;

public enum CardSortType {
    RANK,
    COLOR
}
