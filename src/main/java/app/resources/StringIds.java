/*
 * Holds string resource IDs as public static ints in two blocks: a lettered block of fixed integer
 * literals and a named block whose values come from R.string. The fields are not final, so any
 * code can reassign them and readers get whatever value is current. PrizeDialog reads stringA,
 * stringH0, stringS0, stringU0 and stringLowerT from the lettered block.
 */
package app.resources;

import com.dorlario.tonk.R;

/**
 * Abstract, so it cannot be instantiated directly; it has no instance members and is used only
 * through its static fields.
 */
public abstract class StringIds
{
    /**
     * PrizeDialog's claim button shows this string in a short Toast when GamePreferences reports
     * no network, and in that case no claim starts.
     */
    public static int stringA = 2131886140;
    public static int stringA0 = 2131886392;
    public static int stringA1 = 2131886598;
    public static int stringB = 2131886142;
    public static int stringB0 = 2131886393;
    public static int stringB1 = 2131886599;
    public static int stringC = 2131886146;
    public static int stringC0 = 2131886394;
    public static int stringC1 = 2131886600;
    public static int stringD = 2131886150;
    public static int stringD0 = 2131886395;
    public static int stringD1 = 2131886601;
    public static int stringE = 2131886151;
    public static int stringE0 = 2131886397;
    public static int stringE1 = 2131886602;
    public static int stringF = 2131886152;
    public static int stringF0 = 2131886398;
    public static int stringF1 = 2131886603;
    public static int stringG = 2131886154;
    public static int stringG0 = 2131886399;
    public static int stringG1 = 2131886609;
    public static int stringH = 2131886157;
    /**
     * PrizeDialog.claimPrize passes this string as the third argument of
     * GameHelper.showConfirmDialog, after the built message text.
     */
    public static int stringH0 = 2131886400;
    public static int stringH1 = 2131886610;
    public static int stringI = 2131886167;
    public static int stringI0 = 2131886401;
    public static int stringI1 = 2131886611;
    public static int stringJ = 2131886171;
    public static int stringJ0 = 2131886402;
    public static int stringJ1 = 2131886612;
    public static int stringK = 2131886175;
    public static int stringK0 = 2131886403;
    public static int stringK1 = 2131886613;
    public static int stringL = 2131886181;
    public static int stringL0 = 2131886404;
    public static int stringL1 = 2131886615;
    public static int stringM = 2131886182;
    public static int stringM0 = 2131886405;
    public static int stringM1 = 2131886631;
    public static int stringN = 2131886185;
    public static int stringN0 = 2131886407;
    public static int stringN1 = 2131886634;
    public static int stringO = 2131886187;
    public static int stringO0 = 2131886408;
    public static int stringO1 = 2131886635;
    public static int stringP = 2131886190;
    public static int stringP0 = 2131886409;
    public static int stringP1 = 2131886636;
    public static int stringQ = 2131886191;
    public static int stringQ0 = 2131886410;
    public static int stringQ1 = 2131886638;
    public static int stringR = 2131886192;
    public static int stringR0 = 2131886411;
    public static int stringR1 = 2131886639;
    public static int stringS = 2131886195;
    /**
     * Start of PrizeDialog's confirm message. claimPrize joins this string, a space, the chip
     * amount, a space and stringU0, so for an amount of 300 the middle reads " 300 ".
     */
    public static int stringS0 = 2131886412;
    public static int stringS1 = 2131886640;
    public static int stringT = 2131886196;
    public static int stringT0 = 2131886413;
    public static int stringT1 = 2131886641;
    public static int stringU = 2131886198;
    /**
     * Closing part of that confirm message; changing it or stringS0 changes the text around the
     * amount, not the amount itself.
     */
    public static int stringU0 = 2131886415;
    public static int stringU1 = 2131886642;
    public static int stringV = 2131886208;
    public static int stringV0 = 2131886416;
    public static int stringV1 = 2131886643;
    public static int stringW = 2131886211;
    public static int stringW0 = 2131886417;
    public static int stringW1 = 2131886644;
    public static int stringX = 2131886213;
    public static int stringX0 = 2131886418;
    public static int stringX1 = 2131886645;
    public static int stringY = 2131886214;
    public static int stringY0 = 2131886419;
    public static int stringY1 = 2131886646;
    public static int stringZ = 2131886216;
    public static int stringZ0 = 2131886426;
    public static int stringZ1 = 2131886653;
    /**
     * The lowercase-lettered literals follow the same pattern as the uppercase ones, with the
     * extra entry stringLowerA2.
     */
    public static int stringLowerA = 2131886080;
    public static int stringLowerA0 = 2131886220;
    public static int stringLowerA1 = 2131886433;
    public static int stringLowerA2 = 2131886655;
    public static int stringLowerB = 2131886081;
    public static int stringLowerB0 = 2131886221;
    public static int stringLowerB1 = 2131886483;
    public static int stringLowerC = 2131886082;
    public static int stringLowerC0 = 2131886222;
    public static int stringLowerC1 = 2131886555;
    public static int stringLowerD = 2131886092;
    public static int stringLowerD0 = 2131886224;
    public static int stringLowerD1 = 2131886558;
    public static int stringLowerE = 2131886093;
    public static int stringLowerE0 = 2131886252;
    public static int stringLowerE1 = 2131886559;
    public static int stringLowerF = 2131886094;
    public static int stringLowerF0 = 2131886253;
    public static int stringLowerF1 = 2131886560;
    public static int stringLowerG = 2131886095;
    public static int stringLowerG0 = 2131886254;
    public static int stringLowerG1 = 2131886561;
    public static int stringLowerH = 2131886096;
    public static int stringLowerH0 = 2131886255;
    public static int stringLowerH1 = 2131886565;
    public static int stringLowerI = 2131886097;
    public static int stringLowerI0 = 2131886256;
    public static int stringLowerI1 = 2131886579;
    public static int stringLowerJ = 2131886098;
    public static int stringLowerJ0 = 2131886257;
    public static int stringLowerJ1 = 2131886580;
    public static int stringLowerK = 2131886099;
    public static int stringLowerK0 = 2131886258;
    public static int stringLowerK1 = 2131886581;
    public static int stringLowerL = 2131886100;
    public static int stringLowerL0 = 2131886259;
    public static int stringLowerL1 = 2131886582;
    public static int stringLowerM = 2131886101;
    public static int stringLowerM0 = 2131886260;
    public static int stringLowerM1 = 2131886583;
    public static int stringLowerN = 2131886102;
    public static int stringLowerN0 = 2131886261;
    public static int stringLowerN1 = 2131886584;
    public static int stringLowerO = 2131886103;
    public static int stringLowerO0 = 2131886262;
    public static int stringLowerO1 = 2131886585;
    public static int stringLowerP = 2131886105;
    public static int stringLowerP0 = 2131886266;
    public static int stringLowerP1 = 2131886586;
    public static int stringLowerQ = 2131886109;
    public static int stringLowerQ0 = 2131886274;
    public static int stringLowerQ1 = 2131886587;
    public static int stringLowerR = 2131886117;
    public static int stringLowerR0 = 2131886286;
    public static int stringLowerR1 = 2131886588;
    public static int stringLowerS = 2131886124;
    public static int stringLowerS0 = 2131886306;
    public static int stringLowerS1 = 2131886589;
    /**
     * PrizeDialog.populateItems sets this string as the claim button text on every card when
     * GamePreferences.isCoinAd() is false; those buttons are also made unclickable.
     */
    public static int stringLowerT = 2131886125;
    public static int stringLowerT0 = 2131886380;
    public static int stringLowerT1 = 2131886590;
    public static int stringLowerU = 2131886127;
    public static int stringLowerU0 = 2131886381;
    public static int stringLowerU1 = 2131886592;
    public static int stringLowerV = 2131886130;
    public static int stringLowerV0 = 2131886382;
    public static int stringLowerV1 = 2131886593;
    public static int stringLowerW = 2131886131;
    public static int stringLowerW0 = 2131886383;
    public static int stringLowerW1 = 2131886594;
    public static int stringLowerX = 2131886134;
    public static int stringLowerX0 = 2131886384;
    public static int stringLowerX1 = 2131886595;
    public static int stringLowerY = 2131886136;
    public static int stringLowerY0 = 2131886389;
    public static int stringLowerY1 = 2131886596;
    public static int stringLowerZ = 2131886137;
    public static int stringLowerZ0 = 2131886391;
    public static int stringLowerZ1 = 2131886597;

  /**
   * From here on, each value equals the matching R.string field when this class is initialized.
   * The lettered literals above are plain numbers with no reference to R.string.
   */
  public static int MsgExit = R.string.MsgExit;
  public static int about_to_refresh = R.string.about_to_refresh;
  public static int activeButtonText = R.string.activeButtonText;
  public static int adDialogMessage = R.string.adDialogMessage;
  public static int adDialogTitle = R.string.adDialogTitle;
  public static int alreadyOwned = R.string.alreadyOwned;
  public static int bonusCollect = R.string.bonusCollect;
  public static int buyCancel = R.string.buyCancel;
  public static int buyConfirm = R.string.buyConfirm;
  public static int buyQuestion = R.string.buyQuestion;
  public static int buyText = R.string.buyText;
  public static int cancel = R.string.cancel;
  public static int cancelText = R.string.cancelText;
  public static int claimButtonText = R.string.claimButtonText;
  public static int claimLabel = R.string.claimLabel;
  public static int claimPriceText = R.string.claimPriceText;
  public static int claim_prize = R.string.claim_prize;
  public static int coinClaimText = R.string.coinClaimText;
  public static int coinsCreditedMessage = R.string.coinsCreditedMessage;
  public static int collectText = R.string.collectText;
  public static int confirm_yes = R.string.confirm_yes;
  public static int congratsButton = R.string.congratsButton;
  /**
   * Named entries are keyed by the same name as their R.string field, so renaming a string
   * resource requires renaming the field read here.
   */
  public static int connect_internet_message = R.string.connect_internet_message;
  public static int continue_ad = R.string.continue_ad;
  public static int continue_in = R.string.continue_in;
  public static int continue_text = R.string.continue_text;
  public static int diamondClaimText = R.string.diamondClaimText;
  public static int doubleButtonText = R.string.doubleButtonText;
  public static int doubleRewardText = R.string.doubleRewardText;
  public static int error_message = R.string.error_message;
  public static int exitCancel = R.string.exitCancel;
  public static int exitConfirm = R.string.exitConfirm;
  public static int free_gold = R.string.free_gold;
  public static int helpSection1Line1 = R.string.helpSection1Line1;
  public static int helpSection1Line2 = R.string.helpSection1Line2;
  public static int helpSection1Line3 = R.string.helpSection1Line3;
  public static int helpSection1Title = R.string.helpSection1Title;
  public static int helpSection2Line1 = R.string.helpSection2Line1;
  public static int helpSection2Line2 = R.string.helpSection2Line2;
  public static int helpSection2Title = R.string.helpSection2Title;
  public static int helpSection3Line1 = R.string.helpSection3Line1;
  public static int helpSection3Line10 = R.string.helpSection3Line10;
  public static int helpSection3Line11 = R.string.helpSection3Line11;
  public static int helpSection3Line2 = R.string.helpSection3Line2;
  public static int helpSection3Line3 = R.string.helpSection3Line3;
  public static int helpSection3Line4 = R.string.helpSection3Line4;
  public static int helpSection3Line5 = R.string.helpSection3Line5;
  public static int helpSection3Line6 = R.string.helpSection3Line6;
  public static int helpSection3Line7 = R.string.helpSection3Line7;
  public static int helpSection3Line8 = R.string.helpSection3Line8;
  public static int helpSection3Line9 = R.string.helpSection3Line9;
  public static int helpSection3Title = R.string.helpSection3Title;
  public static int helpSection4Line1 = R.string.helpSection4Line1;
  public static int helpSection4Line10 = R.string.helpSection4Line10;
  public static int helpSection4Line11 = R.string.helpSection4Line11;
  public static int helpSection4Line2 = R.string.helpSection4Line2;
  public static int helpSection4Line3 = R.string.helpSection4Line3;
  public static int helpSection4Line4 = R.string.helpSection4Line4;
  public static int helpSection4Line5 = R.string.helpSection4Line5;
  public static int helpSection4Line6 = R.string.helpSection4Line6;
  public static int helpSection4Line7 = R.string.helpSection4Line7;
  public static int helpSection4Line8 = R.string.helpSection4Line8;
  public static int helpSection4Line9 = R.string.helpSection4Line9;
  public static int helpSection4Title = R.string.helpSection4Title;
  public static int helpSection5Line1 = R.string.helpSection5Line1;
  public static int helpSection5Line2 = R.string.helpSection5Line2;
  public static int helpSection5Line3 = R.string.helpSection5Line3;
  public static int helpSection5Line4 = R.string.helpSection5Line4;
  public static int helpSection5Line5 = R.string.helpSection5Line5;
  public static int helpSection5Line6 = R.string.helpSection5Line6;
  public static int helpSection5Line7 = R.string.helpSection5Line7;
  public static int helpSection5Title = R.string.helpSection5Title;
  public static int instruction1 = R.string.instruction1;
  public static int instruction2 = R.string.instruction2;
  public static int instruction3 = R.string.instruction3;
  public static int instruction4 = R.string.instruction4;
  public static int instructionTitle = R.string.instructionTitle;
  public static int itemUnavailable = R.string.itemUnavailable;
  public static int knock = R.string.knock;
  public static int leave = R.string.leave;
  public static int meldActionBlockedMessage = R.string.meldActionBlockedMessage;
  public static int meldActionUnavailableMessage = R.string.meldActionUnavailableMessage;
  public static int meldHitBlockedMessage = R.string.meldHitBlockedMessage;
  public static int meldHitOutOfTurnMessage = R.string.meldHitOutOfTurnMessage;
  public static int messageButtonText = R.string.messageButtonText;
  public static int minigameButtonText = R.string.minigameButtonText;
  public static int mysteryAmountText = R.string.mysteryAmountText;
  public static int no = R.string.no;
  public static int noInternet = R.string.noInternet;
  public static int noKnock = R.string.noKnock;
  public static int notificationTitle = R.string.notificationTitle;
  public static int ok = R.string.ok;
  public static int okText = R.string.okText;
  public static int ownedText = R.string.ownedText;
  public static int popupButton = R.string.popupButton;
  public static int productUnavailable = R.string.productUnavailable;
  public static int purchaseCanceled = R.string.purchaseCanceled;
  public static int purchaseConfirmText = R.string.purchaseConfirmText;
  public static int purchaseDone = R.string.purchaseDone;
  public static int purchaseDoneText = R.string.purchaseDoneText;
  public static int purchaseUnavailable = R.string.purchaseUnavailable;
  public static int randomChipsText = R.string.randomChipsText;
  public static int removeAdsPurchased = R.string.removeAdsPurchased;
  public static int resetFinished = R.string.resetFinished;
  public static int rewardAvailable = R.string.rewardAvailable;
  public static int rewardButtonText = R.string.rewardButtonText;
  public static int rewardDialogTitle = R.string.rewardDialogTitle;
  public static int rewardLockedText = R.string.rewardLockedText;
  public static int rewardMessageEnd = R.string.rewardMessageEnd;
  public static int rewardMessagePrefix = R.string.rewardMessagePrefix;
  public static int rewardMessageStart = R.string.rewardMessageStart;
  public static int rewardMessageSuffix = R.string.rewardMessageSuffix;
  public static int rewardUnavailableText = R.string.rewardUnavailableText;
  public static int rules1 = R.string.rules1;
  public static int rules2 = R.string.rules2;
  public static int rules3 = R.string.rules3;
  public static int rules4 = R.string.rules4;
  public static int rules5 = R.string.rules5;
  public static int rules6 = R.string.rules6;
  public static int specialItemText = R.string.specialItemText;
  public static int spinButtonText = R.string.spinButtonText;
  public static int start = R.string.start;
  public static int start_new_game = R.string.start_new_game;
  public static int stringCancel = R.string.stringCancel;
  public static int stringConfirm = R.string.stringConfirm;
  public static int watchVideoText = R.string.watchVideoText;
  public static int wifiRequired = R.string.wifiRequired;
  public static int yes = R.string.yes;
}
