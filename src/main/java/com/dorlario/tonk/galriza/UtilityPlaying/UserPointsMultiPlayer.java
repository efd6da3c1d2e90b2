/*
 * Holds per-player point values by category as longs. Six categories have public setters, and
 * ToArray exports all seven in a fixed order. GetTotalPoint returns only the NormalWin value, not
 * a sum of the categories.
 */
package com.dorlario.tonk.galriza.UtilityPlaying;

public class UserPointsMultiPlayer {
    private long SecretMelds = 0;
    private long Challengers;
    private long Tonk;
    private long NormalWin;
    private long BonusCards;
    private long BurnedPoints;

    /**
     * The getters for BonusCards, BurnedPoints, HitCoins and NormalWin are private. Outside code
     * reads these values only through ToArray, or through GetTotalPoint for NormalWin.
     */
    private long getBonusCards() {
        return BonusCards;
    }

    private long getBurnedPoints() {
        return BurnedPoints;
    }



    private long getHitCoins() {
        return HitCoins;
    }

    private long   HitCoins;

    private long getNormalWin() {
        return NormalWin;
    }


    public long GetTotalPoint()
    {
        return this.getNormalWin();
    }

    /**
     * The order is fixed: index 0 NormalWin, 1 Tonk, 2 SecretMelds, 3 BonusCards, 4 BurnedPoints,
     * 5 Challengers, 6 HitCoins. Readers depend on these positions, so reordering here changes
     * what each index means.
     */
    public long[] ToArray()
    {
        return new long[]{
                this.getNormalWin(),
                this.getTonk(),
                this.getSecretMelds(),
                this.getBonusCards(),
                this.getBurnedPoints(),
                this.getChallengers(),
                this.getHitCoins()
        }
                ;
    }

    public long getChallengers() {
        return Challengers;
    }

    public long getSecretMelds() {
        return SecretMelds;
    }

    public long getTonk() {
        return Tonk;
    }

    public void setBonusCards(long bonusCards) {
        BonusCards = bonusCards;
    }

    public void setBurnedPoints(long burnedPoints) {
        BurnedPoints = burnedPoints;
    }

    public void setChallengers(long challengers) {
        Challengers = challengers;
    }

    public void setNormalWin(long normalWin) {
        NormalWin = normalWin;
    }

    public void setSecretMelds(long secretMelds) {
        SecretMelds = secretMelds;
    }

    public void setTonk(long tonk) {
        Tonk = tonk;
    }
}
