/*
 * Integer codes for stages of a game round. They are not in declaration order: card and coin
 * phases use 1 to 8, game and turn start use 9 and 10, and winner phases use 13 to 17.
 */
package com.dorlario.tonk.Reload;

public class GameStage {
    public static final int _GameStarted = 9,_TurnStarted = 10,_CardDistributionToUserStarted = 1,
            _CardDistributionToUserEnd = 2, _CoinsCollectionStart = 3, _CoinsCollectionEnded = 4,_CoinsCollectionAnimStart = 5,
            _CoinsCollectionAnimEnded = 6,_CardDistributionAnimStart = 7, _CardDistributionAnimEnd = 8,
            _DeclareWinnerStart = 13,_WinnerCoinsAddStart = 14,_WinnerCoinsAddEnd = 15,_DeclareWinnerEnd = 16,_LastWinnerSaved = 17;
}
