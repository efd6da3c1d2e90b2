/*
 * Keeps one seated player's state in a multiplayer game (seat, name, coins, image string, robot
 * flag, bubble count and hand of cards), copied from a ClientConnectionDataModel and later tied to
 * a UserLayoutDataMultiPlayer through setLayoutData. Coin changes are saved to GamePreferences
 * when the seat is the local player's, and bubble changes are clamped, redrawn through the layout
 * and, for local changes, sent out via PlayingWifiMultiPlayerActivity.SendData_Bubble. ResetData
 * detaches the layout, so setLayoutData must be called again before views update.
 */
package com.dorlario.tonk.galriza.Models;

import LorriNix.DataHelpers.MyImageConverter;
import LorriNix.Models.ClientConnectionDataModel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;
import com.dorlario.tonk.R;
import com.dorlario.tonk.galriza.PlayingStaticDataFieldsMultiPlayer;
import com.dorlario.tonk.galriza.UtilityPlaying.CardImageMultiPlayer;
import com.dorlario.tonk.utility.GamePreferences;

import java.util.ArrayList;

public class UserPlayingDataMultiPlayer {

    private int serverSeat;
    private String uName;
    private int finalBubbleCount;
    private UserLayoutDataMultiPlayer layoutData;
    private long uCoins;
    private String uImageDataString;
    private boolean isRobot;

    private ArrayList<CardImageMultiPlayer> mCards;
    private Activity activity;

    public UserPlayingDataMultiPlayer(Activity activity, ClientConnectionDataModel clientConnectionDataModel) {
        this.activity = activity;
        this.serverSeat = clientConnectionDataModel.getSeat();
        this.uCoins = clientConnectionDataModel.getuCoins();
        this.uName = clientConnectionDataModel.getuName();
        this.uImageDataString = clientConnectionDataModel.getuImageDataString();
        this.finalBubbleCount = 0;
        this.layoutData = null;
        this.isRobot = clientConnectionDataModel.isRobot();
        this.mCards = new ArrayList<>();
    }

    public String getName() {
        return uName;
    }

    public String getuImageDataString() {
        return uImageDataString;
    }

    public boolean isRobot() {
        return isRobot;
    }

    public UserLayoutDataMultiPlayer getLayoutData() {
        return layoutData;
    }

    public long getCoins() {
        return uCoins;
    }

    public int getFinalBubbleCount() {
        return finalBubbleCount;
    }

    public int getServerSeat() {
        return serverSeat;
    }

    public void setLayoutData(UserLayoutDataMultiPlayer layoutData) {
        this.layoutData = layoutData;
    }

    /**
     * The coin view is refreshed only when setOnGp is true and a layout is attached; the stored
     * total and, for the local seat, the saved chips are updated either way.
     */
    public void setCoins(long uCoins, boolean setOnGp) {
        this.uCoins = uCoins;
        if (getServerSeat() == PlayingWifiMultiPlayerActivity.MySeatIndexInServer) {
            GamePreferences.setChips(uCoins);
        }
        if (layoutData != null && setOnGp) {
            layoutData.setCoinsOnView(this.uCoins);
        }
    }

    /**
     * Passes false, so with 100 coins, addCoins(50) stores 150 and saves it for the local seat but
     * leaves the coin text unchanged until setCoins is called with true.
     */
    public void addCoins(long uCoins) {
        this.uCoins += uCoins;
        setCoins(this.uCoins, false);

    }

    public void deductCoins(long uCoins) {
        this.uCoins -= uCoins;
        setCoins(this.uCoins, false);

    }

    public void setuImageDataString(String uImageDataString) {
        this.uImageDataString = uImageDataString;
    }

    public Bitmap getBitMapImage() {
        if (uImageDataString != null) {
            return MyImageConverter.getBitmapFrom(uImageDataString);
        }
        return null;
    }

    public void setName(String uName) {
        this.uName = uName;
    }

    /**
     * Clamps and redraws through setFinalBubbleCountByResponse, then always calls SendData_Bubble;
     * setFinalBubbleCountByResponse alone does the same without sending.
     */
    public void setFinalBubbleCount(int finalBubbleCount) {
        setFinalBubbleCountByResponse(finalBubbleCount);
        PlayingWifiMultiPlayerActivity.SendData_Bubble();
    }

    /**
     * Adds before clamping, so 4 plus 3 becomes 7, is clamped to 5, sent, and 5 is returned.
     */
    public int addFinalBubbleCount(int finalBubbleCount) {
        this.finalBubbleCount += finalBubbleCount;
        setFinalBubbleCount(this.finalBubbleCount);
        return this.finalBubbleCount;
    }

    /**
     * Values below 0 become 0 and above 5 become 5, e.g. -2 gives 0, before the count text and
     * bubbles are redrawn.
     */
    public void setFinalBubbleCountByResponse(int finalBubbleCount) {
        this.finalBubbleCount = finalBubbleCount;
        if (this.finalBubbleCount < 0) {
            this.finalBubbleCount = 0;
        }
        if (this.finalBubbleCount > 5) {
            this.finalBubbleCount = 5;
        }
        setBubbleText();
    }

    public ArrayList<CardImageMultiPlayer> getCards() {
        return mCards;
    }

    public void setCards(ArrayList<CardImageMultiPlayer> mCards) {
        this.mCards = mCards;
    }

    public void addCards(CardImageMultiPlayer card) {
        this.mCards.add(card);
    }

    public void addCards(ArrayList<CardImageMultiPlayer> cards) {
        this.mCards.addAll(cards);
    }

    /**
     * Index -1, or one at or past the end, returns null without removing anything.
     */
    public CardImageMultiPlayer removeCards(int index) {
        if (index != -1 && index < mCards.size()) {
            return this.mCards.remove(index);
        }
        return null;
    }

    public void removeCards(CardImageMultiPlayer card) {
        this.mCards.remove(card);
    }

    public void removeCards(ArrayList<CardImageMultiPlayer> cards) {
        this.mCards.removeAll(cards);
    }

    /**
     * Card images are removed from the playing layout before the list is cleared.
     */
    public void ClearAndRemoveCardsFromLayout() {

        if (mCards != null)
            PlayingStaticDataFieldsMultiPlayer.RemoveImagesFromPlaying(mCards);
        mCards.clear();
    }

    /**
     * showBubble(-1) deselects all bubbles, then setFinalBubbleCount(0) resets the count text and
     * sends the zero count.
     */
    public void ClearDataForNewGame() {
        if (layoutData != null) {
            layoutData.showBubble(-1);
        }
        setFinalBubbleCount(0);
        ClearAndRemoveCardsFromLayout();
    }

    /**
     * Needs an attached layout, since each step goes through getLayoutData(); shows "ROBOT", "-"
     * for coins and the robot drawable, and hides the coin icon, while the image string is only
     * stored.
     */
    public void setRobot(String uImageDataString) {
        this.isRobot = true;
        getLayoutData().setNameOnView("ROBOT");
        getLayoutData().setCoinsOnView("-");
        getLayoutData().getIvCoinImage().setVisibility(View.GONE);
        getLayoutData().setProfileImageOnView(activity.getResources().getDrawable(R.drawable.robot));
        setuImageDataString(uImageDataString);
    }

    private void setBubbleText() {
        if (layoutData != null) {
            if (layoutData.getTvBubbleCount() != null) {
                layoutData.getTvBubbleCount().setText(String.valueOf(finalBubbleCount));
            }
            layoutData.showBubble(finalBubbleCount);
        }
    }


    @Override
    public String toString() {
        return "UserPlayingDataMultiPlayer{" +
                "serverSeat=" + serverSeat +
                ", uName='" + uName + '\'' +
                ", uCoins=" + uCoins +
                ", isRobot=" + isRobot +
                '}';
    }

    /**
     * Same assignments as the constructor, so the card list is replaced rather than cleared and
     * the old card images are not removed by this call.
     */
    public void ResetData(Activity activity, ClientConnectionDataModel clientConnectionDataModel) {
        this.activity = activity;
        this.serverSeat = clientConnectionDataModel.getSeat();
        this.uCoins = clientConnectionDataModel.getuCoins();
        this.uName = clientConnectionDataModel.getuName();
        this.uImageDataString = clientConnectionDataModel.getuImageDataString();
        this.finalBubbleCount = 0;
        this.layoutData = null;
        this.isRobot = clientConnectionDataModel.isRobot();
        this.mCards = new ArrayList<>();

    }

    /**
     * Returns 0 when the card list is null.
     */
    public int TotalCards() {

        int totalCards = 0;
        if (mCards != null) {
            totalCards = mCards.size();
        }
        return totalCards;

    }
}
