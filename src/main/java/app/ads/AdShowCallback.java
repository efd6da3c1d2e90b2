package app.ads;

/**
 * Hears how a shown ad ended: onAdClosed for interstitials (true when it closed normally, false
 * when it could not be shown), onRewardEarned or onRewardNotEarned for rewarded ads.
 */
interface AdShowCallback {

    void onAdClosed(boolean shown);

    void onRewardEarned();

    void onRewardNotEarned();
}
