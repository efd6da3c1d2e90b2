/*
 * Animates a coin figure in a TextView step by step, from TotalCoin minus or plus an amount back
 * to TotalCoin, formatting each value with GameData.getCoinsFormat. StartValueAnimator works out
 * the start, end and step and hands off to one of two self-rescheduling methods. Each step is
 * posted through a Handler, and once the target is reached or passed, the exact target is shown
 * and the listener's onEnd is called.
 */
package com.dorlario.tonk.utility;

import android.os.Handler;
import android.widget.TextView;

public class TextValueAnimator {
    long TotalCoin;
    TextView view ;
    public TextValueAnimator(long TotalCoin, TextView view){
       this.TotalCoin= TotalCoin;
        this.view=view;

    }

    /**
     * Each call either finishes or adds one step and reposts itself 400 / viewTime ms later. new
     * Handler() binds to the calling thread's Looper, so this must run on a thread with a Looper,
     * such as the UI thread.
     */
    private void recursiveCallFunctionAdd(long add, int viewTime, long newAmount, long amountToGetValue, EventListener eventListener) {
        if ((newAmount >= amountToGetValue)) {
            view.setText(GameData.getCoinsFormat(false, Long.parseLong(String.valueOf(amountToGetValue))));
            if (eventListener != null)
                eventListener.onEnd();
            return;
        }
        newAmount = newAmount + add;
        view.setText(GameData.getCoinsFormat(false, Long.parseLong(String.valueOf(newAmount))));
        long finalStartTime = newAmount;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recursiveCallFunctionAdd(add,viewTime,finalStartTime, amountToGetValue,eventListener);
            }
        }, (400 / viewTime));
    }


    /**
     * This mirrors the add path, counting down and stopping once the value is at or below the
     * target.
     */
    private void recursiveCallFunctionMinus(long minus, int viewTime, long newAmount, long amountToGetValue, EventListener eventListener) {
        if ((newAmount <= amountToGetValue)) {
            view.setText(GameData.getCoinsFormat(false, Long.parseLong(String.valueOf(amountToGetValue))));
            if (eventListener != null)
                eventListener.onEnd();
            return;
        }
        newAmount = newAmount - minus;
        view.setText(GameData.getCoinsFormat(false, Long.parseLong(String.valueOf(newAmount))));
        long finalStartTime = newAmount;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recursiveCallFunctionMinus(minus,viewTime,finalStartTime, amountToGetValue,eventListener);
            }
        }, (400 / viewTime));
    }

    public void StartValueAnimator(long Amount, boolean add, EventListener eventListener) {
        long sourceCoins;
        long finalCoins;
        if (add) {
            sourceCoins = TotalCoin - Math.abs(Amount);
            finalCoins = TotalCoin;
        } else {
            sourceCoins = TotalCoin + Math.abs(Amount);
            finalCoins = TotalCoin;
        }
        // The step is a tenth of the amount, at least 1. For example, with TotalCoin 1000, Amount
        // 250 and add true, the count starts at 750 with a step of 25, takes ten 40 ms steps to
        // 1000, and then a final call sets 1000 and fires onEnd.
        long minus = Math.abs(Amount) / 10;
        if (minus == 0) {
            minus = 1;
        }
        int viewTime = 10;
        long finalStartTime = sourceCoins;

        if (add) {
            recursiveCallFunctionAdd(minus,viewTime,finalStartTime, finalCoins,eventListener);
        } else {
            recursiveCallFunctionMinus(minus,viewTime,finalStartTime, finalCoins,eventListener);
        }
    }

}
