package app.cardgame;

/**
 * Card face images in the order of the card names; the same table GameBoard uses.
 */
class CardImages {
    static final int[] images = GameBoard.cardImages;
}
