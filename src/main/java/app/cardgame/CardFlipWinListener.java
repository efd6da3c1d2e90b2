/*
 * Second stage of a winning guess from the fbs branch of GameBoard.onClick, matching
 * CardFlipListener step for step. When the flip set ends, it shows the card's face on the flying
 * view and slides that view to the _tnkg_2_990_ggggg_ position. It then hands over to
 * CardSlideWinListener, which reads this object's board, cardView and coinReward fields.
 */
package app.cardgame;

import app.resources.ResourceIds;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import rallelin.UtilityPlaying.PlayingCard;

class CardFlipWinListener implements Animator.AnimatorListener {
    final ImageView cardView;
    final PlayingCard card;
    final long coinReward;
    final GameBoard board;

    CardFlipWinListener(GameBoard board1, ImageView cardView1, PlayingCard card1, long coinReward1) {
        board=board1;
        cardView = cardView1;
        card = card1;
        coinReward = coinReward1;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The card name must be one of PlayingCard.cardNames, or indexOfCard returns -1 and this
        // array read throws.
        cardView.setImageResource(GameBoard.cardImages[board.indexOfCard(card.toString())]);

        // move Card
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(cardView, View.X, board.activity.findViewById(ResourceIds._tnkg_2_990_ggggg_).getX());
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(cardView, View.Y, board.activity.findViewById(ResourceIds._tnkg_2_990_ggggg_).getY());
        AnimatorSet aniSet = new AnimatorSet();
        aniSet.setDuration(500);
        aniSet.playTogether(translateXAnimator, translateYAnimator);
        // Choosing CardSlideWinListener is what makes the later rewardCoins call pass true.
        aniSet.addListener(new CardSlideWinListener(this));
        aniSet.start();

    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
