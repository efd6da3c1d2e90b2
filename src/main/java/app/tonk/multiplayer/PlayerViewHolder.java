/*
 * Keeps the views that show one seated player and applies updates to them: coins, status text,
 * avatar image and a row of buttons enabled by count. Most setters skip the update when the target
 * view or value is absent, so a seat laid out without a coins or status view can take the same
 * calls. UserPlayingData holds one holder per player and drives setActiveButtons with its point
 * total.
 */
package app.tonk.multiplayer;

import app.resources.DrawableIds;
import app.game.GameHelper;
import imageutils.DrawableLoader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import utility.ProgressPieView;

public class PlayerViewHolder {

    private Activity activity;
    private FrameLayout flOuter, flInner;
    private RoundedImageView rivAvatar;
    private ProgressPieView timer;
    private TextView tvName;
    private LinearLayout llInfo;
    private ImageView ivStatus;
    private TextView tvCoins;
    private FrameLayout flAction;
    private TextView tvStatus;
    private Button[] buttons;
    private TextView tvLevel;

    public PlayerViewHolder(
            Activity activity,
            FrameLayout flOuter,
            FrameLayout flInner,
            RoundedImageView rivAvatar,
            ProgressPieView timer,
            TextView tvName,
            LinearLayout llInfo,
            ImageView ivStatus,
            TextView tvCoins,
            FrameLayout flAction,
            TextView tvStatus,
            Button[] buttons,
            TextView tvLevel
    ) {

        this.activity = activity;
        this.flOuter = flOuter;
        this.flInner = flInner;
        this.rivAvatar = rivAvatar;
        this.timer = timer;
        this.tvName = tvName;
        this.llInfo = llInfo;
        this.ivStatus = ivStatus;
        this.tvCoins = tvCoins;
        this.flAction = flAction;
        this.tvStatus = tvStatus;
        this.buttons = buttons;
        this.tvLevel = tvLevel;
    }

    public ImageView getStatusIcon() {

        return ivStatus;
    }

    public RoundedImageView getAvatar() {

        return rivAvatar;
    }

    public TextView getLevelText() {
        return tvLevel;
    }

    public TextView getCoinsText() {

        return tvCoins;
    }

    public TextView getNameText() {

        return tvName;
    }

    /**
     * Coins are shown in the compact form from GameHelper.formatCompact rather than as the raw
     * number.
     */
    public void setCoins(long coins) {

        if (tvCoins != null) {

            tvCoins.setText(GameHelper.formatCompact(coins));
        }
    }

    public void setCoinsText(String text) {

        if (tvCoins != null) {

            tvCoins.setText(text);
        }
    }

    /**
     * A null or empty message is ignored, so the previous status text stays on screen.
     */
    public void setStatusText(String msg) {

        if (tvStatus != null && msg != null && !msg.isEmpty()) {

            tvStatus.setText(msg);
        }
    }

    /**
     * The bitmap is wrapped by DrawableLoader.toDrawable using the stored activity before it is
     * set; a null bitmap leaves the current avatar in place.
     */
    public void setAvatarBitmap(Bitmap bm) {

        if (rivAvatar != null && bm != null) {

            Drawable drawable =
                    DrawableLoader.toDrawable(activity, bm);

            rivAvatar.setImageDrawable(drawable);
        }
    }

    public void setAvatarDrawable(Drawable drawable) {

        rivAvatar.setImageDrawable(drawable);
    }

    /**
     * Every button is first disabled with the disabled background, then the first count buttons
     * are enabled, capped at the array length. With five buttons, count 3 enables buttons 0 to 2
     * and count 9 enables all five. A count of 0 or any negative count leaves all of them
     * disabled; UserPlayingData passes -1 on reset.
     */
    void setActiveButtons(int count) {

        if (buttons == null || buttons.length == 0) return;

        int i;

        // Disable + set background for all buttons first
        for (i = 0; i < buttons.length; i++) {

            buttons[i].setEnabled(false);

            buttons[i].setBackgroundResource(DrawableIds.buttonDisabled);
        }

        if (count < 0) return;

        // Enable only first `count` buttons and change background
        for (i = 0; i < count; i++) {

            if (i >= buttons.length) {
                break;
            }

            buttons[i].setEnabled(true);

            buttons[i].setBackgroundResource(DrawableIds.buttonEnabled);
        }
    }
}
