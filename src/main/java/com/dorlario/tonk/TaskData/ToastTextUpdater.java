/*
 * Fills a banner's title with the localized achievement or quest heading and its description with
 * the text after the first dash, then applies sizes 16 and 13 through
 * BaseActivityClass.SetTextViewSize.
 */
package com.dorlario.tonk.TaskData;

import android.widget.TextView;

import com.dorlario.tonk.BaseActivityClass;
import com.dorlario.tonk.R;

class ToastTextUpdater implements Runnable {
    final TextView titleView;
    final TextView descView;
    final ToastShower toastShower;


    ToastTextUpdater(ToastShower toastShower, TextView textView, TextView textView2) {
        this.toastShower = toastShower;
        this.titleView = textView;
        this.descView = textView2;
    }

    @Override
    public void run() {
        this.titleView.setText(this.toastShower.texts[0]);
        // When an entry contains more dashes, only the part between the first and second dash is
        // shown.
        this.descView.setText(this.toastShower.texts[1]);
        BaseActivityClass.SetTextViewSize(16, (TextView) this.toastShower.layout.findViewById(R.id.tn_item_tv_title));
        BaseActivityClass.SetTextViewSize(13, (TextView) this.toastShower.layout.findViewById(R.id.tn_item_tv_desc));
    }
}
