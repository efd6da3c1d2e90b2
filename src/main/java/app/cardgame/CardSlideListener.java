/*
 * Last stage of the _tnkg_2_990_XX_ win chain. As the slide starts, it shows the
 * _tnkg_2_990_ggggg_XX view with a card back. When the slide ends, it empties the flying view and
 * draws the new face-up card on _tnkg_2_990_ggggg_. It then asks the board to pay coinReward.
 */
package app.cardgame;

import app.resources.DrawableIds;
import app.resources.ResourceIds;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

class CardSlideListener implements Animator.AnimatorListener {
    final CardFlipListener flipListener;

    CardSlideListener(CardFlipListener flipListener1) {
        flipListener = flipListener1;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        flipListener.board.activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).setVisibility(View.VISIBLE);
        ((ImageView) flipListener.board.activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX)).setImageResource(DrawableIds.cardBack);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Image 0 clears the drawable, so only the static slot shows the card once the move is
        // over.
        flipListener.cardView.setImageResource(0);
        ((ImageView) flipListener.board.activity.findViewById(ResourceIds._tnkg_2_990_ggggg_))
                .setImageResource(GameBoard.cardImages[flipListener.board.indexOfCard(flipListener.board.userCards.get(0).toString())]);
        // false is the only difference from CardSlideWinListener.
        flipListener.board.rewardCoins(flipListener.coinReward,false);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
