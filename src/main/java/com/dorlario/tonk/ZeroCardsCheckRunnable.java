/*
 * Runs one second after a card is added to a meld. If the player mapped from the card's seat has
 * no cards left, it sets flagF and sends a ZERO_CARDS_OF_USER event from that seat. In either case
 * it then calls onComplete.
 */
package com.dorlario.tonk;

import galriza.UtilityPlaying.WinnerEvent;

import seat.SeatMapper;

class ZeroCardsCheckRunnable implements Runnable {
    final ScheduledCardRunnable cardRunnable;

    ZeroCardsCheckRunnable(ScheduledCardRunnable cardRunnable) {
        this.cardRunnable = cardRunnable;
    }
    @Override
    public void run() {
        if (PlayingWifiMultiPlayerActivity.players.get(SeatMapper.toPlayerIndex(cardRunnable.seat)).getItemCount() == 0) {
            cardRunnable.activity.flagF = true;
            cardRunnable.activity.sendShowActionFromSeat(cardRunnable.seat, WinnerEvent.ZERO_CARDS_OF_USER, 3, true,
                    true);
        }
        cardRunnable.callback.onComplete();
    }
}
