/*
 * Wraps the views that show one player's seat at the multiplayer table (container, profile image,
 * progress pie, coin and name texts, bubble buttons) and updates them from player data. Every
 * setter except the Drawable image overload checks for a null view or empty input and leaves the
 * display as it is in that case, while the getters hand out the views for direct changes.
 * showBubble is package-private and is called by UserPlayingDataMultiPlayer to draw the bubble
 * count.
 */
package com.dorlario.tonk.galriza.Models;

import LorriNix.DataHelpers.MyImageConverter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.ProgressPieView;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserLayoutDataMultiPlayer {

    private FrameLayout frmWholeContainer, frmBackground;
    private RoundedImageView ivProfileImage;
    private ProgressPieView progressPieView;
    private TextView tvUserCoins;
    private LinearLayout coinsBackground;
    private ImageView ivCoinImage;
    private TextView tvCoinValue;
    private FrameLayout nameBackground;
    private TextView tvName;
    private Button[] bubbles;
    private TextView tvBubbleCount;
    private Activity activity;

    /**
     * The activity is used only to turn a bitmap into a drawable in setProfileImageOnView.
     */
    public UserLayoutDataMultiPlayer(Activity activity, FrameLayout frmWholeContainer,
                                     FrameLayout frmBackground, RoundedImageView ivProfileImage,
                                     ProgressPieView progressPieView, TextView tvUserCoins, LinearLayout coinsBackground, ImageView ivCoinImage,
                                     TextView tvCoinValue, FrameLayout nameBackground, TextView tvName, Button[] bubbles, TextView tvBubbleCount) {
        this.activity = activity;
        this.frmWholeContainer = frmWholeContainer;
        this.frmBackground = frmBackground;
        this.ivProfileImage = ivProfileImage;
        this.progressPieView = progressPieView;
        this.tvUserCoins = tvUserCoins;
        this.coinsBackground = coinsBackground;
        this.ivCoinImage = ivCoinImage;
        this.tvCoinValue = tvCoinValue;
        this.nameBackground = nameBackground;
        this.tvName = tvName;
        this.bubbles = bubbles;
        this.tvBubbleCount = tvBubbleCount;
    }

    /**
     * Formats the raw coin count with GameData.getCoinsFormat; the String overload below writes
     * its text unformatted, which setRobot uses for the "-" placeholder.
     */
    public void setCoinsOnView(long uCoins) {
        if (tvCoinValue != null) {
            tvCoinValue.setText(GameData.getCoinsFormat(uCoins));
        }
    }

    public void setCoinsOnView(String uCoins) {
        if (tvCoinValue != null) {
            tvCoinValue.setText(uCoins);
        }
    }

    public void setProfileImageOnView(Bitmap cbBitmap) {

        if (ivProfileImage != null && cbBitmap != null) {
            ivProfileImage.setImageDrawable(MyImageConverter.getDrawableFrom(activity, cbBitmap));
        }
    }

    /**
     * Unlike the Bitmap overload this does not check ivProfileImage, so it needs a layout built
     * with a profile image view.
     */
    public void setProfileImageOnView(Drawable drawable) {
        ivProfileImage.setImageDrawable(drawable);
    }

    /**
     * A null or empty name leaves the previous text in place rather than blanking it.
     */
    public void setNameOnView(String uName) {
        if (tvName != null && uName != null && !uName.isEmpty()) {
            tvName.setText(uName);
        }
    }

    public LinearLayout getCoinsBackground() {
        return coinsBackground;
    }

    public FrameLayout getFrmBackground() {
        return frmBackground;
    }

    public FrameLayout getFrmWholeContainer() {
        return frmWholeContainer;
    }

    public ImageView getIvCoinImage() {
        return ivCoinImage;
    }

    public RoundedImageView getIvProfileImage() {
        return ivProfileImage;
    }

    public FrameLayout getNameBackground() {
        return nameBackground;
    }

    public ProgressPieView getProgressPieView() {
        return progressPieView;
    }

    public TextView getTvBubbleCount() {
        return tvBubbleCount;
    }

    public TextView getTvCoinValue() {
        return tvCoinValue;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvUserCoins() {
        return tvUserCoins;
    }

    /**
     * First disables every bubble and shows the deselected drawable, then enables the first
     * finalBubbleCount bubbles with the selected drawable, capped at the array length; e.g. a
     * count of 3 with five bubbles selects indexes 0 to 2, and a negative count such as -1 leaves
     * all of them deselected.
     */
    void showBubble(int finalBubbleCount) {
        if (bubbles != null) {
            if (bubbles.length == 0)
                return;
            for (int i = 0; i < bubbles.length; i++) {
                bubbles[i].setEnabled(false);
                bubbles[i].setBackgroundResource(R.drawable.bubble_deselct);
            }

            if (finalBubbleCount >= 0) {
                for (int i = 0; i < finalBubbleCount; i++) {
                    if (i >= bubbles.length) {
                        break;
                    }
                    bubbles[i].setEnabled(true);
                    bubbles[i].setBackgroundResource(R.drawable.bubble_select);
                }
            }
        }
    }
}
