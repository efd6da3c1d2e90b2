/*
 * Process-wide singleton for the current round. It holds dealer and winner indexes, round number,
 * stack and discard card lists, turn counters and per-turn flags. getInstance creates it lazily,
 * and ClearData swaps in a fresh object. ClearDataForNewRound removes card images from the layout,
 * resets turn flags, bottom cards and LastWinnerIndex. It keeps DealerSeatIndex, currentRoundNo,
 * CurrentTurn and lastWinner. ClearTurnData also resets hit tracking held in static fields of
 * PlayingStaticDataFieldsMultiPlayer.
 */
package com.dorlario.tonk.galriza;

import android.annotation.SuppressLint;

import com.dorlario.tonk.galriza.HandleActions.UserCurrentStateMultiPlayer;
import com.dorlario.tonk.galriza.UtilityPlaying.CardImageMultiPlayer;

import java.util.ArrayList;

public class RoundDataMultiPlayer {

    /**
     * Suppresses the lint warning about holding this object in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static RoundDataMultiPlayer instance;

    public int DealerSeatIndex = 0;

    /**
     * -1 marks no winner; ClearDataForNewRound sets it back to -1.
     */
    public int LastWinnerIndex = -1;

    public int currentRoundNo = 0;

    public ArrayList<CardImageMultiPlayer> TotalUserCardsBottom = new ArrayList<>();

    public int TotalSizeUserCardsBottom = 0;

    public ArrayList<CardImageMultiPlayer> ListCardStack = new ArrayList<>();
    public ArrayList<CardImageMultiPlayer> ListCardDiscarded = new ArrayList<>();

    public int CurrentTurn = 0;
    public int mGameStage = 0;
    public UserCurrentStateMultiPlayer userCurrentState = UserCurrentStateMultiPlayer.NULL;

    public int lastWinner = 0;
    public boolean IsCardTakenFromStackCards = false;
    public boolean IsCardTakenFromDiscardedCards = false;
    public boolean IsCardTakenActionPerformed = false;
    public boolean IsLeftUserThrownMeld = false;
    public boolean IsRightUserThrownMeld = false;
    public boolean ISBottomUserThrownMeld = false;
    public boolean IsHittedRightUser = false;
    public boolean IsHittedLeftUser = false;
    public boolean IsBottomTurn = false;
    /**
     * IsFirstTurn starts true and no method here resets it; the right and left first-turn flags
     * also start true, but ClearTurnData sets them false.
     */
    public boolean IsFirstTurn = true;
    public boolean IsFirsTurnRight = true;
    public boolean IsFirsTurnLeft = true;

    public static RoundDataMultiPlayer getInstance() {
        if (instance == null) {
            instance = new RoundDataMultiPlayer();
        }
        return instance;
    }

    public void ClearAndRemoveCardFromParentLayout()
    {
        PlayingStaticDataFieldsMultiPlayer.RemoveImagesFromPlaying(ListCardDiscarded);
        PlayingStaticDataFieldsMultiPlayer.RemoveImagesFromPlaying(ListCardStack);
    }

    public void ClearData() {
        // Replaces the instance rather than resetting fields, so a reference taken earlier from
        // getInstance keeps the old values; fetch it again afterwards.
        instance = new RoundDataMultiPlayer();
    }

    public void ClearDataForNewRound() {

        // Card images are removed from the layout first; the two card lists are not cleared in
        // this method.
        ClearAndRemoveCardFromParentLayout();
        ClearTurnData();
        TotalUserCardsBottom.clear();
        TotalSizeUserCardsBottom = 0;
        LastWinnerIndex = -1;
    }

    public void ClearTurnData() {
        IsCardTakenFromStackCards = false;
        IsCardTakenFromDiscardedCards = false;
        IsCardTakenActionPerformed = false;
        IsLeftUserThrownMeld = false;
        IsRightUserThrownMeld = false;
        ISBottomUserThrownMeld = false;
        IsHittedRightUser = false;
        IsHittedLeftUser = false;
        // Set to false here, unlike their initial true values.
        IsFirsTurnRight = false;
        IsFirsTurnLeft = false;
        // Hit state kept in static fields is reset too, with -1 meaning no hit seat.
        PlayingStaticDataFieldsMultiPlayer.IsHittedBottomUser = false;
        PlayingStaticDataFieldsMultiPlayer.hittedInLastTurn = false;
        PlayingStaticDataFieldsMultiPlayer.hittedUserSeatIndex = -1;
    }


}
