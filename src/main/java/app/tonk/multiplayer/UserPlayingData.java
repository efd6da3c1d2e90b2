/*
 * Tracks one seated player during a multiplayer round (seat, name, coins, avatar path, held cards
 * and a point total clamped to 0 through 5) and mirrors changes onto that seat's PlayerViewHolder
 * once one is attached. Point changes flow through applyPoints, which clamps, refreshes the level
 * text and enabled buttons, then calls PlayingWifiMultiPlayerActivity.sendBubbleData. Coin changes
 * go through updateCoins, which also saves the chips to GamePreferences when this seat matches the
 * activity's currentPlayerIndex.
 */
package app.tonk.multiplayer;

import app.resources.DrawableIds;
import app.multiplayer.JsonArrayUtils;
import client.connection.ClientConnectionDataModel;
import imageutils.DrawableLoader;
import galriza.UtilityPlaying.Card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;

import java.util.ArrayList;

import utility.GamePreferences;

public class UserPlayingData {

    private int seatIndex; //serverSeat
    private String name; //name
    private long coins; //coins
    private String avatarPath; //avatarPath
    private PlayerViewHolder viewHolder; //playerViewHolder
    private ArrayList items; //items
    private boolean robot; //isRobot
    private int points;
    private Activity activity; //to get drawables in function: makeRobot

    /**
     * Copies the fields from the connection model; points start at zero, and no view holder is
     * attached until setViewHolder is called.
     */
    public UserPlayingData(Activity activity, ClientConnectionDataModel dataModel) {
        this.activity = activity;
        this.seatIndex = dataModel.getSeat();
        this.coins = dataModel.getChips();
        this.name = dataModel.getUserName();
        this.avatarPath = dataModel.getImage();
        this.points = 0;
        this.viewHolder = null;
        this.robot = dataModel.isRobot();
        this.items = new ArrayList();
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    /**
     * JsonArrayUtils.removeViews receives the cards before they are dropped from the list, so the
     * removal has to come first.
     */
    public void clearItems() {

        if (items != null) {
            JsonArrayUtils.removeViews(items);
        }

        items.clear();
    }

    /**
     * Disables all buttons, sets points to zero (which also sends the bubble data) and clears the
     * cards.
     */
    public void reset() {

        if(viewHolder != null){

            viewHolder.setActiveButtons(-1);
        }

        applyPoints(0);

        clearItems();
    }

    public int getItemCount() {

        return items != null ? items.size() : 0;
    }

    public void addItem(Card item) {

        items.add(item);
    }

    public void addItems(ArrayList items) {

        this.items.addAll(items);
    }

    /**
     * addCoins and subtractCoins pass false to updateCoins, so the coin label is not refreshed;
     * only a call with true updates the view.
     */
    public void addCoins(long coins) {
        updateCoins(this.getCoins() + coins, false);
    }

    /**
     * Adds to the stored total and returns the value after clamping: from 4, adding 3 gives 7,
     * which is stored and returned as 5; from 1, adding -3 returns 0.
     */
    public int addPoints(int points) {
        this.points = this.points + points;
        applyPoints(this.points);
        return this.points;
    }

    public void subtractCoins(long coins) {
        updateCoins(this.getCoins() - coins, false);
    }

    public Bitmap getAvatarBitmap() {

        if (this.avatarPath != null) {

            return DrawableLoader.loadBitmap(this.avatarPath);
        }

        return null;
    }

    public ArrayList getItems() {
        return items;
    }

    public long getCoins() {
        return coins;
    }

    public int getPoints() {
        return points;
    }

    public PlayerViewHolder getViewHolder() {
        return this.viewHolder;
    }

    public String getName() {
        return this.name;
    }

    public int getSeatIndex() {
        return this.seatIndex;
    }

    public String getAvatarPath() {
        return this.avatarPath;
    }

    public boolean isRobot() {
        return this.robot;
    }

    public void removeItem(Card item) {

        items.remove(item);
    }

    public void removeItems(ArrayList cardArrayList) {

        items.removeAll(cardArrayList);
    }

    @Override
    public String toString() {
        return "UserPlayingDataMultiPlayer{" +
                "serverSeat=" + seatIndex +
                ", uName='" + name + '\'' +
                ", uCoins=" + coins +
                ", isRobot=" + robot +
                '}';
    }

    /**
     * The boolean controls only the view update. Saving to GamePreferences depends only on whether
     * this seat equals the static currentPlayerIndex.
     */
    public void updateCoins(long coins, boolean updateInPreferences) {

        this.coins = coins;

        if(this.getSeatIndex() == PlayingWifiMultiPlayerActivity.currentPlayerIndex){

            GamePreferences.saveChips(coins);
        }

        if (this.viewHolder != null && updateInPreferences) {

            this.viewHolder.setCoins(this.coins);
        }
    }

    public void applyPoints(int points) {

        clampAndSetPoints(points);

        PlayingWifiMultiPlayerActivity.sendBubbleData();
    }

    /**
     * Keeps points within 0 to 5, which also bounds how many buttons refreshView enables; unlike
     * applyPoints, it does not send bubble data.
     */
    public void clampAndSetPoints(int points) {

        this.points = points;

        if (this.points < 0) {
            this.points = 0;
        }

        if (this.points > 5) {
            this.points = 5;
        }

        refreshView();
    }

    public void setViewHolder(PlayerViewHolder viewHolder) {

        this.viewHolder = viewHolder;
    }

    private void refreshView() {

        if (this.viewHolder != null) {

            if (viewHolder.getLevelText() != null) {

                viewHolder.getLevelText()
                        .setText(String.valueOf(this.points));
            }

            viewHolder.setActiveButtons(this.points);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * setViewHolder must have run first, since every display step goes through the holder. The
     * avatar shown comes from DrawableIds.robotAvatar, while the given path is only stored.
     */
    public void makeRobot(String avatarPath) {

        this.robot = true;

        this.getViewHolder().setStatusText("ROBOT");
        this.getViewHolder().setCoinsText("-");
        this.getViewHolder().getStatusIcon().setVisibility(View.GONE);
        this.getViewHolder().setAvatarDrawable(activity.getResources().getDrawable(DrawableIds.robotAvatar));
        this.setAvatarPath(avatarPath);
    }
}
