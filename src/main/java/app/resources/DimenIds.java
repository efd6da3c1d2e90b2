/*
 * Exposes integer identifiers as public static fields, in three blocks: 25 uppercase-suffixed
 * literals (dimenA to dimenY), 26 lowercase-suffixed literals (dimenLowerA to dimenLowerZ), then
 * 22 fields copied from R.layout. Despite the class name, the referenced block reads R.layout, not
 * a dimension table. Callers read fields directly, since the abstract class has only statics.
 * Because the fields are not final, any code can overwrite them.
 */
package app.resources;

import com.dorlario.tonk.R;

/**
 * Raw resource identifiers.
 */
public abstract class DimenIds {

  /**
   * From dimenA (2131558493) through dimenU (2131558513), each value is one more than the
   * previous. After that, dimenV jumps to 2131558565, and dimenW, dimenX and dimenY skip further.
   */
  public static int dimenA = 2131558493;

  public static int dimenB = 2131558494;

  public static int dimenC = 2131558495;

  public static int dimenD = 2131558496;

  public static int dimenE = 2131558497;

  public static int dimenF = 2131558498;

  public static int dimenG = 2131558499;

  public static int dimenH = 2131558500;

  public static int dimenI = 2131558501;

  public static int dimenJ = 2131558502;

  public static int dimenK = 2131558503;

  public static int dimenL = 2131558504;

  public static int dimenM = 2131558505;

  public static int dimenN = 2131558506;

  public static int dimenO = 2131558507;

  public static int dimenP = 2131558508;

  public static int dimenQ = 2131558509;

  public static int dimenR = 2131558510;

  public static int dimenS = 2131558511;

  public static int dimenT = 2131558512;

  public static int dimenU = 2131558513;

  public static int dimenV = 2131558565;

  public static int dimenW = 2131558567;

  public static int dimenX = 2131558584;

  public static int dimenY = 2131558589;

  /**
   * This block is numerically below the uppercase block even though it is declared after it. It
   * starts at 2131558428, and its last field, dimenLowerZ (2131558492), is exactly one less than
   * dimenA. It has gaps of its own: dimenLowerD (2131558431) is followed by dimenLowerE
   * (2131558433), and dimenLowerK jumps to 2131558464.
   */
  public static int dimenLowerA = 2131558428;

  public static int dimenLowerB = 2131558429;

  public static int dimenLowerC = 2131558430;

  public static int dimenLowerD = 2131558431;

  public static int dimenLowerE = 2131558433;

  public static int dimenLowerF = 2131558434;

  public static int dimenLowerG = 2131558435;

  public static int dimenLowerH = 2131558436;

  public static int dimenLowerI = 2131558437;

  public static int dimenLowerJ = 2131558438;

  public static int dimenLowerK = 2131558464;

  public static int dimenLowerL = 2131558477;

  public static int dimenLowerM = 2131558478;

  public static int dimenLowerN = 2131558479;

  public static int dimenLowerO = 2131558480;

  public static int dimenLowerP = 2131558481;

  public static int dimenLowerQ = 2131558482;

  public static int dimenLowerR = 2131558483;

  public static int dimenLowerS = 2131558484;

  public static int dimenLowerT = 2131558485;

  public static int dimenLowerU = 2131558486;

  public static int dimenLowerV = 2131558487;

  public static int dimenLowerW = 2131558488;

  public static int dimenLowerX = 2131558490;

  public static int dimenLowerY = 2131558491;

  public static int dimenLowerZ = 2131558492;

  /**
   * From here on, each field holds the value of the identically named R.layout field, in
   * alphabetical order through shopItemLayout. A name missing from R.layout stops this class from
   * compiling.
   */
  public static int activityCoinMarket = R.layout.activityCoinMarket;
  public static int activityHelp = R.layout.activityHelp;
  public static int activityInstruction = R.layout.activityInstruction;
  public static int activitySpecialOffer = R.layout.activitySpecialOffer;
  public static int activitySplash = R.layout.activitySplash;
  public static int activityUserProfile = R.layout.activityUserProfile;
  public static int coinConvertLayout = R.layout.coinConvertLayout;
  public static int helpRow = R.layout.helpRow;
  public static int itemCoinMarket = R.layout.itemCoinMarket;
  public static int itemCollection = R.layout.itemCollection;
  public static int itemInstruction = R.layout.itemInstruction;
  public static int loadingDialog = R.layout.loadingDialog;
  public static int moreGamesDialog = R.layout.moreGamesDialog;
  public static int moreGamesItem = R.layout.moreGamesItem;
  public static int multiplayerBonusLayout = R.layout.multiplayerBonusLayout;
  public static int nativeAdDialog = R.layout.nativeAdDialog;
  public static int nativeAdView = R.layout.nativeAdView;
  public static int removeAdsPopup = R.layout.removeAdsPopup;
  public static int resultPopupLayout = R.layout.resultPopupLayout;
  public static int rewardDialogLayout = R.layout.rewardDialogLayout;
  public static int rewardPopup = R.layout.rewardPopup;
  public static int shopItemLayout = R.layout.shopItemLayout;
}
