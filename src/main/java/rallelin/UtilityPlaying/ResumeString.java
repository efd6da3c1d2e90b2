/*
 * Collects the string keys under which resume data is stored, grouped as round state, deck and
 * discard state, resume details, per-user fields, frame fields and rule settings. A constant's
 * name and its key text often differ: r_Iswinner holds "IsWinnerBottom" and r_bottommeld holds
 * "bottommeldthrown". Data must therefore be read back through the same constant it was written
 * with, not a retyped string. Every key text here is distinct, so values placed in one flat
 * JSONObject do not overwrite each other. A new key must keep that property.
 */
package rallelin.UtilityPlaying;

public class ResumeString {

    public final static String r_roundno= "currentRoundNo";
    public final static String r_Doublepay = "Doublepay";
    public final static String r_knock = "knock";
    public final static String r_tonk = "tonk";
    public final static String r_tonkout = "tonkout";
    public final static String r_lastWinner = "lastWinner";
    /**
     * JSON keys are case-sensitive, so "Isdoublepay" and r_Doublepay's "Doublepay" are separate
     * entries.
     */
    public final static String r_ISDoublepay = "Isdoublepay";
    public final static String r_leftmeld = "leftmeld";
    /**
     * Unlike its siblings "leftmeld" and "rightmeld", this key text ends in "thrown".
     */
    public final static String r_bottommeld = "bottommeldthrown";
    public final static String r_leftbbl = "leftbbl";
    public final static String r_rightbbl = "rightbbl";
    public final static String r_bottombbl = "bottombbl";
    public final static String r_rightmeld = "rightmeld";
    public final static String r_Isalreadywon = "Isalreadywon";
    public final static String r_all = "all";
    public final static String r_01 = "01";
    public final static String r_02 = "02";
    public final static String r_12 = "12";
    public final static String r_autowin = "autowin";
    public final static String r_Iswinnerdeclare = "Iswinnerdeclare";
    public final static String r_Iswinner = "IsWinnerBottom"; //bottom

    /**
     * Unlike the other constants, the key text keeps the "r_" prefix.
     */
    public final static String r_Isallautoplay = "r_Isallautoplay";
    public final static String r_Ishitted = "IsHittedBottomUser";
    public final static String r_gamestarted = "Gamestarted";
    public final static String r_bootValue= "bootValue";
    public final static String r_getgametype = "getgametype";

    public final static String r_Totalusercardsleft = "TotalusercardsLeft";
    public final static String r_Totalusercardsright = "TotalusercardsRight";
    public final static String r_Totalusercards = "TotalUserCardsBottom";
    public final static String r_hittedindex = "hittedindex";


    public final static String r_CardTakenActionPerformed = "IsCardTakenActionPerformed";
    public final static String r_CardTakenFromDeck = "CardTakenFromDeck";
    public final static String r_CardTakenFromDiscardedCards = "CardTakenFromDiscardedCards";
    public final static String r_CardSelectedOnDiscardedDeck = "CardSelectedOnDiscardedDeck";
    public final static String r_DeckCards = "DeckCards";
    public final static String r_DiscardedCards = "DiscardedCards";


    /*
     * ================ Resume Game ===================
     * */
    public final static String r_GamePhase = "GamePhase";
    /**
     * The keys from here to r_TotalUser are the resume-game group.
     */
    public final static String r_UserDetails = "UserDetails";
    public final static String r_FirstTurn = "FirstTurn";
    public final static String r_CurrentTurn = "CurrentTurn";
    public final static String r_LastWinnerIndex = "LastWinnerIndex";
    public final static String r_winnerEvent = "winnerEvent";
    public final static String r_winnerSeat = "winnerSeat";
    public final static String r_winnerCalculationStarted = "winnerCalculationStarted";
    public final static String r_UserAction = "UserAction";
    public final static String r_FightHandler = "FightHandler";
    public final static String r_CoinsWhenStarted = "CoinsWhenStarted";
    public final static String r_CenterFrames = "CenterFrames";
    public final static String r_BottomTurn = "IsBottomTurn";
    public final static String r_DealerAtWinner = "DealerAtWinner";
    public final static String r_Dealer = "Dealer";
    public final static String r_TotalUser = "TotalUser";

    /**
     * User Related Variables
     */
    public static final String r_U_NAME = "U_NAME";
    /**
     * The per-user keys share the "U_" prefix, which keeps "U_Cards" apart from the frame key
     * "Cards".
     */
    public static final String r_U_Coins = "U_Coins";
    public static final String r_U_Image = "U_Image";
    public static final String r_U_Cards = "U_Cards";

    /**
     * Frame Item Related Variables
     */
    public static final String r_frm_cardType = "cardType";
    /**
     * The frame keys are short and generic ("Seat", "Cards"), and distinct only from the other key
     * texts in this class.
     */
    public static final String r_frm_Seat = "Seat";
    public static final String r_frm_Cards = "Cards";
    public static final String r_frm_LastHitter = "LastHitter";
    public static final String r_frm_CardsAreWhite = "CardsAreWhite";
    public static final String r_frm_CountForLastTurn = "CountForLastTurn";


    /**
     * ~~~~~~~~~ Game Rules  ~~~~~~~~~
     */
    public final static String r_GameRuleBonusCardRank = "BonusCardRank";
    /**
     * These five keys are named after the five GameRule fields.
     */
    public final static String r_GameRuleMinDroppedMelds = "MinDroppedMelds";
    public final static String r_GameRuleIncludeDroppedMelds = "IncludeDroppedMelds";
    public final static String r_GameRuleSapowIsOptional = "SapowIsOptional";
    public final static String r_GameRuleChallengeMode = "ChallengeMode";

}
