/*
 * Stores three point amounts, each starting at 0. getAmount returns only the normal-win value,
 * while the secret-melds and tonk values are read through their own getters.
 */
package rallelin.UtilityPlaying;

public class UserPoints {

    private long NormalWin =0 ;
    private long SecretMelds = 0;
    private long Tonk = 0;


    private long getNormalWin() {
        return NormalWin;
    }

    public long getAmount() {
        return getNormalWin();
    }

    public long getSecretMelds() {
        return SecretMelds;
    }

    public long getTonk() {
        return Tonk;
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
