/*
 * Holds two tables of public static int fields and no methods, so other code reads a field
 * directly, such as ResourceIds.resA or ResourceIds.btnClose. The first table gives each name a
 * fixed integer literal. The second copies each value from an entry of the imported R.id class.
 * Java sets every field once, in declaration order, when the class is initialised. None of the
 * fields is final, so any code can reassign one, and every later reader sees the new value. The
 * literals form one strictly increasing sequence if, for each name suffix, the lowercase block is
 * read before the uppercase block, so no two literal fields share a value.
 */
package app.resources;

import com.dorlario.tonk.R;

/**
 * The class is abstract although it has no abstract members. That only blocks direct construction
 * with new ResourceIds(), and no instance is needed because every member is static. Because the
 * fields are not final, they are not compile-time constants. They cannot be used as case labels in
 * a switch, and each read loads the field's current value instead of a value fixed into the
 * reader's class file.
 */
public abstract class ResourceIds {

    /* A-Z */

    public static int resA = 2131361925;
    /**
     * The uppercase block without a suffix steps by one from resA (2131361925) to resL
     * (2131361936). It then jumps by ten to resM (2131361946) and steps by one again up to resZ
     * (2131361959). resA is exactly one above resLowZ (2131361924), so the two blocks meet with no
     * value between them.
     */
    public static int resB = 2131361926;
    public static int resC = 2131361927;
    public static int resD = 2131361928;
    public static int resE = 2131361929;
    public static int resF = 2131361930;
    public static int resG = 2131361931;
    public static int resH = 2131361932;
    public static int resI = 2131361933;
    public static int resJ = 2131361934;
    public static int resK = 2131361935;
    public static int resL = 2131361936;
    public static int resM = 2131361946;
    public static int resN = 2131361947;
    public static int resO = 2131361948;
    public static int resP = 2131361949;
    public static int resQ = 2131361950;
    public static int resR = 2131361951;
    public static int resS = 2131361952;
    public static int resT = 2131361953;
    public static int resU = 2131361954;
    public static int resV = 2131361955;
    public static int resW = 2131361956;
    public static int resX = 2131361957;
    public static int resY = 2131361958;
    public static int resZ = 2131361959;

    /* a-z */

    public static int resLowA = 2131361797;
    /**
     * The lowercase block without a suffix rises strictly from 2131361797 to 2131361924, but its
     * steps are uneven. For example, resLowC (2131361807) to resLowD (2131361869) is a step of 62.
     * No value here can be worked out from its letter, so any change must copy the exact literal.
     * This block sits wholly below the uppercase block above it.
     */
    public static int resLowB = 2131361800;
    public static int resLowC = 2131361807;
    public static int resLowD = 2131361869;
    public static int resLowE = 2131361871;
    public static int resLowF = 2131361872;
    public static int resLowG = 2131361875;
    public static int resLowH = 2131361877;
    public static int resLowI = 2131361885;
    public static int resLowJ = 2131361899;
    public static int resLowK = 2131361900;
    public static int resLowL = 2131361901;
    public static int resLowM = 2131361905;
    public static int resLowN = 2131361906;
    public static int resLowO = 2131361907;
    public static int resLowP = 2131361908;
    public static int resLowQ = 2131361909;
    public static int resLowR = 2131361914;
    public static int resLowS = 2131361915;
    public static int resLowT = 2131361916;
    public static int resLowU = 2131361917;
    public static int resLowV = 2131361918;
    public static int resLowW = 2131361919;
    public static int resLowX = 2131361922;
    public static int resLowY = 2131361923;
    public static int resLowZ = 2131361924;

    /* 0-9 */

    public static int resA0 = 2131361987;
    /**
     * The uppercase suffix-0 block holds 26 consecutive values, from 2131361987 for resA0 to
     * 2131362012 for resZ0. A value is therefore resA0 plus the letter's position. For example,
     * resX0 = 2131361987 + 23 = 2131362010. resA0 starts one above resLowZ0 (2131361986).
     */
    public static int resB0 = 2131361988;
    public static int resC0 = 2131361989;
    public static int resD0 = 2131361990;
    public static int resE0 = 2131361991;
    public static int resF0 = 2131361992;
    public static int resG0 = 2131361993;
    public static int resH0 = 2131361994;
    public static int resI0 = 2131361995;
    public static int resJ0 = 2131361996;
    public static int resK0 = 2131361997;
    public static int resL0 = 2131361998;
    public static int resM0 = 2131361999;
    public static int resN0 = 2131362000;
    public static int resO0 = 2131362001;
    public static int resP0 = 2131362002;
    public static int resQ0 = 2131362003;
    public static int resR0 = 2131362004;
    public static int resS0 = 2131362005;
    public static int resT0 = 2131362006;
    public static int resU0 = 2131362007;
    public static int resV0 = 2131362008;
    public static int resW0 = 2131362009;
    public static int resX0 = 2131362010;
    public static int resY0 = 2131362011;
    public static int resZ0 = 2131362012;

    /**
     * The lowercase suffix-0 block is declared after its uppercase partner but lies numerically
     * below it, running from 2131361960 to 2131361986. It steps by one, except that 2131361979 is
     * skipped between resLowS0 and resLowT0. It starts one above resZ (2131361959), the last value
     * of the unsuffixed uppercase block.
     */
    public static int resLowA0 = 2131361960;
    public static int resLowB0 = 2131361961;
    public static int resLowC0 = 2131361962;
    public static int resLowD0 = 2131361963;
    public static int resLowE0 = 2131361964;
    public static int resLowF0 = 2131361965;
    public static int resLowG0 = 2131361966;
    public static int resLowH0 = 2131361967;
    public static int resLowI0 = 2131361968;
    public static int resLowJ0 = 2131361969;
    public static int resLowK0 = 2131361970;
    public static int resLowL0 = 2131361971;
    public static int resLowM0 = 2131361972;
    public static int resLowN0 = 2131361973;
    public static int resLowO0 = 2131361974;
    public static int resLowP0 = 2131361975;
    public static int resLowQ0 = 2131361976;
    public static int resLowR0 = 2131361977;
    public static int resLowS0 = 2131361978;
    public static int resLowT0 = 2131361980;
    public static int resLowU0 = 2131361981;
    public static int resLowV0 = 2131361982;
    public static int resLowW0 = 2131361983;
    public static int resLowX0 = 2131361984;
    public static int resLowY0 = 2131361985;
    public static int resLowZ0 = 2131361986;

    /**
     * The uppercase suffix-1 block is consecutive from resA1 (2131362042) to resT1 (2131362061).
     * It then moves in uneven steps to resU1 (…068), resX1 (…076) and resY1 (…081) before ending
     * at resZ1 (…082). resA1 is one above resLowZ1 (…041).
     */
    public static int resA1 = 2131362042;
    public static int resB1 = 2131362043;
    public static int resC1 = 2131362044;
    public static int resD1 = 2131362045;
    public static int resE1 = 2131362046;
    public static int resF1 = 2131362047;
    public static int resG1 = 2131362048;
    public static int resH1 = 2131362049;
    public static int resI1 = 2131362050;
    public static int resJ1 = 2131362051;
    public static int resK1 = 2131362052;
    public static int resL1 = 2131362053;
    public static int resM1 = 2131362054;
    public static int resN1 = 2131362055;
    public static int resO1 = 2131362056;
    public static int resP1 = 2131362057;
    public static int resQ1 = 2131362058;
    public static int resR1 = 2131362059;
    public static int resS1 = 2131362060;
    public static int resT1 = 2131362061;
    /**
     * The run of ones breaks here: resT1 is 2131362061 and resU1 is 2131362068, a step of 7.
     */
    public static int resU1 = 2131362068;
    public static int resV1 = 2131362069;
    public static int resW1 = 2131362070;
    public static int resX1 = 2131362076;
    public static int resY1 = 2131362081;
    public static int resZ1 = 2131362082;

    /**
     * The lowercase suffix-1 block runs from 2131362014 to 2131362041 in steps of one. The only
     * exception is the pair …032 and …033, which are skipped between resLowR1 and resLowS1. It
     * starts two above resZ0 (…012), which leaves …013 outside every field in the table.
     */
    public static int resLowA1 = 2131362014;
    public static int resLowB1 = 2131362015;
    public static int resLowC1 = 2131362016;
    public static int resLowD1 = 2131362017;
    public static int resLowE1 = 2131362018;
    public static int resLowF1 = 2131362019;
    public static int resLowG1 = 2131362020;
    public static int resLowH1 = 2131362021;
    public static int resLowI1 = 2131362022;
    public static int resLowJ1 = 2131362023;
    public static int resLowK1 = 2131362024;
    public static int resLowL1 = 2131362025;
    public static int resLowM1 = 2131362026;
    public static int resLowN1 = 2131362027;
    public static int resLowO1 = 2131362028;
    public static int resLowP1 = 2131362029;
    public static int resLowQ1 = 2131362030;
    public static int resLowR1 = 2131362031;
    public static int resLowS1 = 2131362034;
    public static int resLowT1 = 2131362035;
    public static int resLowU1 = 2131362036;
    public static int resLowV1 = 2131362037;
    public static int resLowW1 = 2131362038;
    public static int resLowX1 = 2131362039;
    public static int resLowY1 = 2131362040;
    public static int resLowZ1 = 2131362041;

    /**
     * In the uppercase suffix-2 block, resA2 (2131362189) is 71 below resB2 (2131362260). From
     * resB2 to resZ2 (…287) the steps are one or two. This block does not meet its lowercase
     * partner: resLowZ2 is …181, so …182 to …188 lie between them.
     */
    public static int resA2 = 2131362189;
    public static int resB2 = 2131362260;
    public static int resC2 = 2131362261;
    public static int resD2 = 2131362262;
    public static int resE2 = 2131362263;
    public static int resF2 = 2131362264;
    public static int resG2 = 2131362265;
    public static int resH2 = 2131362266;
    public static int resI2 = 2131362267;
    public static int resJ2 = 2131362268;
    public static int resK2 = 2131362270;
    public static int resL2 = 2131362271;
    public static int resM2 = 2131362272;
    public static int resN2 = 2131362273;
    public static int resO2 = 2131362275;
    public static int resP2 = 2131362276;
    public static int resQ2 = 2131362277;
    public static int resR2 = 2131362278;
    public static int resS2 = 2131362280;
    public static int resT2 = 2131362281;
    public static int resU2 = 2131362282;
    public static int resV2 = 2131362283;
    public static int resW2 = 2131362284;
    public static int resX2 = 2131362285;
    public static int resY2 = 2131362286;
    public static int resZ2 = 2131362287;

    /**
     * The lowercase suffix-2 block runs from 2131362085 to 2131362181 and has several wide steps.
     * Examples are resLowQ2 (…122) to resLowR2 (…155), a step of 33, and resLowV2 (…159) to
     * resLowW2 (…178), a step of 19. It starts three above resZ1 (…082).
     */
    public static int resLowA2 = 2131362085;
    public static int resLowB2 = 2131362086;
    public static int resLowC2 = 2131362087;
    public static int resLowD2 = 2131362088;
    public static int resLowE2 = 2131362096;
    public static int resLowF2 = 2131362097;
    public static int resLowG2 = 2131362099;
    public static int resLowH2 = 2131362100;
    public static int resLowI2 = 2131362101;
    public static int resLowJ2 = 2131362102;
    public static int resLowK2 = 2131362108;
    public static int resLowL2 = 2131362109;
    public static int resLowM2 = 2131362110;
    public static int resLowN2 = 2131362114;
    public static int resLowO2 = 2131362115;
    public static int resLowP2 = 2131362116;
    public static int resLowQ2 = 2131362122;
    public static int resLowR2 = 2131362155;
    public static int resLowS2 = 2131362156;
    public static int resLowT2 = 2131362157;
    public static int resLowU2 = 2131362158;
    public static int resLowV2 = 2131362159;
    public static int resLowW2 = 2131362178;
    public static int resLowX2 = 2131362179;
    public static int resLowY2 = 2131362180;
    public static int resLowZ2 = 2131362181;

    /**
     * The uppercase suffix-3 block runs from 2131362323 to 2131362353 and starts one above
     * resLowZ3 (…322). Single values are skipped at …330, …339, …346, …348 and …351. Apart from
     * those, the steps are one.
     */
    public static int resA3 = 2131362323;
    public static int resB3 = 2131362324;
    public static int resC3 = 2131362325;
    public static int resD3 = 2131362326;
    public static int resE3 = 2131362327;
    public static int resF3 = 2131362328;
    public static int resG3 = 2131362329;
    public static int resH3 = 2131362331;
    public static int resI3 = 2131362332;
    public static int resJ3 = 2131362333;
    public static int resK3 = 2131362334;
    public static int resL3 = 2131362335;
    public static int resM3 = 2131362336;
    public static int resN3 = 2131362337;
    public static int resO3 = 2131362338;
    public static int resP3 = 2131362340;
    public static int resQ3 = 2131362341;
    public static int resR3 = 2131362342;
    public static int resS3 = 2131362343;
    public static int resT3 = 2131362344;
    public static int resU3 = 2131362345;
    public static int resV3 = 2131362347;
    public static int resW3 = 2131362349;
    public static int resX3 = 2131362350;
    public static int resY3 = 2131362352;
    public static int resZ3 = 2131362353;

    /**
     * The lowercase suffix-3 block starts at 2131362288, one above resZ2 (…287), and ends at …322.
     * Most steps are one or two, such as resLowA3 (…288) to resLowB3 (…290). The exception is
     * resLowU3 (…314) to resLowV3 (…317), a step of 3.
     */
    public static int resLowA3 = 2131362288;
    public static int resLowB3 = 2131362290;
    public static int resLowC3 = 2131362291;
    public static int resLowD3 = 2131362292;
    public static int resLowE3 = 2131362293;
    public static int resLowF3 = 2131362294;
    public static int resLowG3 = 2131362295;
    public static int resLowH3 = 2131362296;
    public static int resLowI3 = 2131362297;
    public static int resLowJ3 = 2131362298;
    public static int resLowK3 = 2131362300;
    public static int resLowL3 = 2131362301;
    public static int resLowM3 = 2131362303;
    public static int resLowN3 = 2131362304;
    public static int resLowO3 = 2131362305;
    public static int resLowP3 = 2131362307;
    public static int resLowQ3 = 2131362309;
    public static int resLowR3 = 2131362311;
    public static int resLowS3 = 2131362312;
    public static int resLowT3 = 2131362313;
    public static int resLowU3 = 2131362314;
    public static int resLowV3 = 2131362317;
    public static int resLowW3 = 2131362318;
    public static int resLowX3 = 2131362320;
    public static int resLowY3 = 2131362321;
    public static int resLowZ3 = 2131362322;

    /**
     * The uppercase suffix-4 block is consecutive from resA4 (2131362389) to resS4 (…407). resT4
     * then jumps to …416 and resU4 to …420, and the values step by one again to resZ4 (…425).
     * resA4 is two above resLowZ4 (…387), which leaves …388 between the blocks.
     */
    public static int resA4 = 2131362389;
    public static int resB4 = 2131362390;
    public static int resC4 = 2131362391;
    public static int resD4 = 2131362392;
    public static int resE4 = 2131362393;
    public static int resF4 = 2131362394;
    public static int resG4 = 2131362395;
    public static int resH4 = 2131362396;
    public static int resI4 = 2131362397;
    public static int resJ4 = 2131362398;
    public static int resK4 = 2131362399;
    public static int resL4 = 2131362400;
    public static int resM4 = 2131362401;
    public static int resN4 = 2131362402;
    public static int resO4 = 2131362403;
    public static int resP4 = 2131362404;
    public static int resQ4 = 2131362405;
    public static int resR4 = 2131362406;
    public static int resS4 = 2131362407;
    public static int resT4 = 2131362416;
    public static int resU4 = 2131362420;
    public static int resV4 = 2131362421;
    public static int resW4 = 2131362422;
    public static int resX4 = 2131362423;
    public static int resY4 = 2131362424;
    public static int resZ4 = 2131362425;

    /**
     * The lowercase suffix-4 block runs from 2131362354, one above resZ3 (…353), to …387. It rises
     * strictly in steps of one to three, for example …362 to …365 between resLowH4 and resLowI4.
     */
    public static int resLowA4 = 2131362354;
    public static int resLowB4 = 2131362355;
    public static int resLowC4 = 2131362356;
    public static int resLowD4 = 2131362357;
    public static int resLowE4 = 2131362358;
    public static int resLowF4 = 2131362360;
    public static int resLowG4 = 2131362361;
    public static int resLowH4 = 2131362362;
    public static int resLowI4 = 2131362365;
    public static int resLowJ4 = 2131362366;
    public static int resLowK4 = 2131362367;
    public static int resLowL4 = 2131362369;
    public static int resLowM4 = 2131362371;
    public static int resLowN4 = 2131362372;
    public static int resLowO4 = 2131362373;
    public static int resLowP4 = 2131362374;
    public static int resLowQ4 = 2131362375;
    public static int resLowR4 = 2131362376;
    public static int resLowS4 = 2131362377;
    public static int resLowT4 = 2131362380;
    public static int resLowU4 = 2131362381;
    public static int resLowV4 = 2131362382;
    public static int resLowW4 = 2131362383;
    public static int resLowX4 = 2131362385;
    public static int resLowY4 = 2131362386;
    public static int resLowZ4 = 2131362387;

    /**
     * The uppercase suffix-5 block runs from 2131362452 to …478. Every step is one, except for a
     * step of two from resR5 (…469) to resS5 (…471). resZ5 (…478) is directly followed by resLowA6
     * (…479).
     */
    public static int resA5 = 2131362452;
    public static int resB5 = 2131362453;
    public static int resC5 = 2131362454;
    public static int resD5 = 2131362455;
    public static int resE5 = 2131362456;
    public static int resF5 = 2131362457;
    public static int resG5 = 2131362458;
    public static int resH5 = 2131362459;
    public static int resI5 = 2131362460;
    public static int resJ5 = 2131362461;
    public static int resK5 = 2131362462;
    public static int resL5 = 2131362463;
    public static int resM5 = 2131362464;
    public static int resN5 = 2131362465;
    public static int resO5 = 2131362466;
    public static int resP5 = 2131362467;
    public static int resQ5 = 2131362468;
    public static int resR5 = 2131362469;
    public static int resS5 = 2131362471;
    public static int resT5 = 2131362472;
    public static int resU5 = 2131362473;
    public static int resV5 = 2131362474;
    public static int resW5 = 2131362475;
    public static int resX5 = 2131362476;
    public static int resY5 = 2131362477;
    public static int resZ5 = 2131362478;

    /**
     * The lowercase suffix-5 block holds 26 consecutive values from 2131362426 to …451. It is the
     * first lowercase block, in declaration order, with no gaps. It starts one above resZ4 (…425),
     * and resA5 (…452) follows directly after resLowZ5.
     */
    public static int resLowA5 = 2131362426;
    public static int resLowB5 = 2131362427;
    public static int resLowC5 = 2131362428;
    public static int resLowD5 = 2131362429;
    public static int resLowE5 = 2131362430;
    public static int resLowF5 = 2131362431;
    public static int resLowG5 = 2131362432;
    public static int resLowH5 = 2131362433;
    public static int resLowI5 = 2131362434;
    public static int resLowJ5 = 2131362435;
    public static int resLowK5 = 2131362436;
    public static int resLowL5 = 2131362437;
    public static int resLowM5 = 2131362438;
    public static int resLowN5 = 2131362439;
    public static int resLowO5 = 2131362440;
    public static int resLowP5 = 2131362441;
    public static int resLowQ5 = 2131362442;
    public static int resLowR5 = 2131362443;
    public static int resLowS5 = 2131362444;
    public static int resLowT5 = 2131362445;
    public static int resLowU5 = 2131362446;
    public static int resLowV5 = 2131362447;
    public static int resLowW5 = 2131362448;
    public static int resLowX5 = 2131362449;
    public static int resLowY5 = 2131362450;
    public static int resLowZ5 = 2131362451;

    /**
     * The uppercase suffix-6 block holds 26 consecutive values from 2131362505 to …530. It follows
     * directly after resLowZ6 (…504), so resA6 = resLowZ6 + 1.
     */
    public static int resA6 = 2131362505;
    public static int resB6 = 2131362506;
    public static int resC6 = 2131362507;
    public static int resD6 = 2131362508;
    public static int resE6 = 2131362509;
    public static int resF6 = 2131362510;
    public static int resG6 = 2131362511;
    public static int resH6 = 2131362512;
    public static int resI6 = 2131362513;
    public static int resJ6 = 2131362514;
    public static int resK6 = 2131362515;
    public static int resL6 = 2131362516;
    public static int resM6 = 2131362517;
    public static int resN6 = 2131362518;
    public static int resO6 = 2131362519;
    public static int resP6 = 2131362520;
    public static int resQ6 = 2131362521;
    public static int resR6 = 2131362522;
    public static int resS6 = 2131362523;
    public static int resT6 = 2131362524;
    public static int resU6 = 2131362525;
    public static int resV6 = 2131362526;
    public static int resW6 = 2131362527;
    public static int resX6 = 2131362528;
    public static int resY6 = 2131362529;
    public static int resZ6 = 2131362530;

    /**
     * The lowercase suffix-6 block runs from 2131362479 to …504 with no gaps, starting one above
     * resZ5 (…478). Together with the uppercase block above, it covers 52 consecutive values. Each
     * uppercase value is therefore its lowercase twin plus 26, for example resLowA6 …479 + 26 =
     * resA6 …505.
     */
    public static int resLowA6 = 2131362479;
    public static int resLowB6 = 2131362480;
    public static int resLowC6 = 2131362481;
    public static int resLowD6 = 2131362482;
    public static int resLowE6 = 2131362483;
    public static int resLowF6 = 2131362484;
    public static int resLowG6 = 2131362485;
    public static int resLowH6 = 2131362486;
    public static int resLowI6 = 2131362487;
    public static int resLowJ6 = 2131362488;
    public static int resLowK6 = 2131362489;
    public static int resLowL6 = 2131362490;
    public static int resLowM6 = 2131362491;
    public static int resLowN6 = 2131362492;
    public static int resLowO6 = 2131362493;
    public static int resLowP6 = 2131362494;
    public static int resLowQ6 = 2131362495;
    public static int resLowR6 = 2131362496;
    public static int resLowS6 = 2131362497;
    public static int resLowT6 = 2131362498;
    public static int resLowU6 = 2131362499;
    public static int resLowV6 = 2131362500;
    public static int resLowW6 = 2131362501;
    public static int resLowX6 = 2131362502;
    public static int resLowY6 = 2131362503;
    public static int resLowZ6 = 2131362504;

    /**
     * The uppercase suffix-7 block runs from 2131362557 to …582 with no gaps. resZ7 + 1 equals
     * resLowA8 (…583).
     */
    public static int resA7 = 2131362557;
    public static int resB7 = 2131362558;
    public static int resC7 = 2131362559;
    public static int resD7 = 2131362560;
    public static int resE7 = 2131362561;
    public static int resF7 = 2131362562;
    public static int resG7 = 2131362563;
    public static int resH7 = 2131362564;
    public static int resI7 = 2131362565;
    public static int resJ7 = 2131362566;
    public static int resK7 = 2131362567;
    public static int resL7 = 2131362568;
    public static int resM7 = 2131362569;
    public static int resN7 = 2131362570;
    public static int resO7 = 2131362571;
    public static int resP7 = 2131362572;
    public static int resQ7 = 2131362573;
    public static int resR7 = 2131362574;
    public static int resS7 = 2131362575;
    public static int resT7 = 2131362576;
    public static int resU7 = 2131362577;
    public static int resV7 = 2131362578;
    public static int resW7 = 2131362579;
    public static int resX7 = 2131362580;
    public static int resY7 = 2131362581;
    public static int resZ7 = 2131362582;

    /**
     * The lowercase suffix-7 block runs from 2131362531 to …556 with no gaps. The twin rule from
     * suffix 6 holds again: resLowA7 …531 + 26 = resA7 …557.
     */
    public static int resLowA7 = 2131362531;
    public static int resLowB7 = 2131362532;
    public static int resLowC7 = 2131362533;
    public static int resLowD7 = 2131362534;
    public static int resLowE7 = 2131362535;
    public static int resLowF7 = 2131362536;
    public static int resLowG7 = 2131362537;
    public static int resLowH7 = 2131362538;
    public static int resLowI7 = 2131362539;
    public static int resLowJ7 = 2131362540;
    public static int resLowK7 = 2131362541;
    public static int resLowL7 = 2131362542;
    public static int resLowM7 = 2131362543;
    public static int resLowN7 = 2131362544;
    public static int resLowO7 = 2131362545;
    public static int resLowP7 = 2131362546;
    public static int resLowQ7 = 2131362547;
    public static int resLowR7 = 2131362548;
    public static int resLowS7 = 2131362549;
    public static int resLowT7 = 2131362550;
    public static int resLowU7 = 2131362551;
    public static int resLowV7 = 2131362552;
    public static int resLowW7 = 2131362553;
    public static int resLowX7 = 2131362554;
    public static int resLowY7 = 2131362555;
    public static int resLowZ7 = 2131362556;

    /**
     * The uppercase suffix-8 block runs from 2131362609 to …634 with no gaps. Any letter's value
     * is resA8 plus the letter's position, so resK8 = …609 + 10 = …619.
     */
    public static int resA8 = 2131362609;
    public static int resB8 = 2131362610;
    public static int resC8 = 2131362611;
    public static int resD8 = 2131362612;
    public static int resE8 = 2131362613;
    public static int resF8 = 2131362614;
    public static int resG8 = 2131362615;
    public static int resH8 = 2131362616;
    public static int resI8 = 2131362617;
    public static int resJ8 = 2131362618;
    public static int resK8 = 2131362619;
    public static int resL8 = 2131362620;
    public static int resM8 = 2131362621;
    public static int resN8 = 2131362622;
    public static int resO8 = 2131362623;
    public static int resP8 = 2131362624;
    public static int resQ8 = 2131362625;
    public static int resR8 = 2131362626;
    public static int resS8 = 2131362627;
    public static int resT8 = 2131362628;
    public static int resU8 = 2131362629;
    public static int resV8 = 2131362630;
    public static int resW8 = 2131362631;
    public static int resX8 = 2131362632;
    public static int resY8 = 2131362633;
    public static int resZ8 = 2131362634;

    /**
     * The lowercase suffix-8 block runs from 2131362583 to …608 with no gaps, so resLowK8 …593 +
     * 26 = resK8 …619.
     */
    public static int resLowA8 = 2131362583;
    public static int resLowB8 = 2131362584;
    public static int resLowC8 = 2131362585;
    public static int resLowD8 = 2131362586;
    public static int resLowE8 = 2131362587;
    public static int resLowF8 = 2131362588;
    public static int resLowG8 = 2131362589;
    public static int resLowH8 = 2131362590;
    public static int resLowI8 = 2131362591;
    public static int resLowJ8 = 2131362592;
    public static int resLowK8 = 2131362593;
    public static int resLowL8 = 2131362594;
    public static int resLowM8 = 2131362595;
    public static int resLowN8 = 2131362596;
    public static int resLowO8 = 2131362597;
    public static int resLowP8 = 2131362598;
    public static int resLowQ8 = 2131362599;
    public static int resLowR8 = 2131362600;
    public static int resLowS8 = 2131362601;
    public static int resLowT8 = 2131362602;
    public static int resLowU8 = 2131362603;
    public static int resLowV8 = 2131362604;
    public static int resLowW8 = 2131362605;
    public static int resLowX8 = 2131362606;
    public static int resLowY8 = 2131362607;
    public static int resLowZ8 = 2131362608;

    /**
     * In the uppercase suffix-9 block, resA9 is 2131362661 and resB9 is …663, so …662 is skipped.
     * From resB9 to resZ9 (…687) the steps are one. The position rule therefore holds only from B
     * onward: resK9 = …663 + 9 = …672.
     */
    public static int resA9 = 2131362661;
    public static int resB9 = 2131362663;
    public static int resC9 = 2131362664;
    public static int resD9 = 2131362665;
    public static int resE9 = 2131362666;
    public static int resF9 = 2131362667;
    public static int resG9 = 2131362668;
    public static int resH9 = 2131362669;
    public static int resI9 = 2131362670;
    public static int resJ9 = 2131362671;
    public static int resK9 = 2131362672;
    public static int resL9 = 2131362673;
    public static int resM9 = 2131362674;
    public static int resN9 = 2131362675;
    public static int resO9 = 2131362676;
    public static int resP9 = 2131362677;
    public static int resQ9 = 2131362678;
    public static int resR9 = 2131362679;
    public static int resS9 = 2131362680;
    public static int resT9 = 2131362681;
    public static int resU9 = 2131362682;
    public static int resV9 = 2131362683;
    public static int resW9 = 2131362684;
    public static int resX9 = 2131362685;
    public static int resY9 = 2131362686;
    public static int resZ9 = 2131362687;

    /**
     * The lowercase suffix-9 block runs from 2131362635 to …660 with no gaps. It sits directly
     * after resZ8 (…634) and directly before resA9 (…661).
     */
    public static int resLowA9 = 2131362635;
    public static int resLowB9 = 2131362636;
    public static int resLowC9 = 2131362637;
    public static int resLowD9 = 2131362638;
    public static int resLowE9 = 2131362639;
    public static int resLowF9 = 2131362640;
    public static int resLowG9 = 2131362641;
    public static int resLowH9 = 2131362642;
    public static int resLowI9 = 2131362643;
    public static int resLowJ9 = 2131362644;
    public static int resLowK9 = 2131362645;
    public static int resLowL9 = 2131362646;
    public static int resLowM9 = 2131362647;
    public static int resLowN9 = 2131362648;
    public static int resLowO9 = 2131362649;
    public static int resLowP9 = 2131362650;
    public static int resLowQ9 = 2131362651;
    public static int resLowR9 = 2131362652;
    public static int resLowS9 = 2131362653;
    public static int resLowT9 = 2131362654;
    public static int resLowU9 = 2131362655;
    public static int resLowV9 = 2131362656;
    public static int resLowW9 = 2131362657;
    public static int resLowX9 = 2131362658;
    public static int resLowY9 = 2131362659;
    public static int resLowZ9 = 2131362660;

    /**
     * The heading above this series reads 0-9, yet the names continue with the letter suffixes a
     * through p. The uppercase suffix-a block holds consecutive values from 2131362714 to …739.
     */
    public static int resAa = 2131362714;
    public static int resBa = 2131362715;
    public static int resCa = 2131362716;
    public static int resDa = 2131362717;
    public static int resEa = 2131362718;
    public static int resFa = 2131362719;
    public static int resGa = 2131362720;
    public static int resHa = 2131362721;
    public static int resIa = 2131362722;
    public static int resJa = 2131362723;
    public static int resKa = 2131362724;
    public static int resLa = 2131362725;
    public static int resMa = 2131362726;
    public static int resNa = 2131362727;
    public static int resOa = 2131362728;
    public static int resPa = 2131362729;
    public static int resQa = 2131362730;
    public static int resRa = 2131362731;
    public static int resSa = 2131362732;
    public static int resTa = 2131362733;
    public static int resUa = 2131362734;
    public static int resVa = 2131362735;
    public static int resWa = 2131362736;
    public static int resXa = 2131362737;
    public static int resYa = 2131362738;
    public static int resZa = 2131362739;

    /**
     * The lowercase suffix-a block runs from 2131362688 to …713 with no gaps, starting one above
     * resZ9 (…687). Each uppercase suffix-a value equals its lowercase twin plus 26, for example
     * …688 + 26 = …714.
     */
    public static int resLowAa = 2131362688;
    public static int resLowBa = 2131362689;
    public static int resLowCa = 2131362690;
    public static int resLowDa = 2131362691;
    public static int resLowEa = 2131362692;
    public static int resLowFa = 2131362693;
    public static int resLowGa = 2131362694;
    public static int resLowHa = 2131362695;
    public static int resLowIa = 2131362696;
    public static int resLowJa = 2131362697;
    public static int resLowKa = 2131362698;
    public static int resLowLa = 2131362699;
    public static int resLowMa = 2131362700;
    public static int resLowNa = 2131362701;
    public static int resLowOa = 2131362702;
    public static int resLowPa = 2131362703;
    public static int resLowQa = 2131362704;
    public static int resLowRa = 2131362705;
    public static int resLowSa = 2131362706;
    public static int resLowTa = 2131362707;
    public static int resLowUa = 2131362708;
    public static int resLowVa = 2131362709;
    public static int resLowWa = 2131362710;
    public static int resLowXa = 2131362711;
    public static int resLowYa = 2131362712;
    public static int resLowZa = 2131362713;

    /**
     * The uppercase suffix-b block holds consecutive values from 2131362766 to …791. resZb + 1
     * equals resLowAc (…792).
     */
    public static int resAb = 2131362766;
    public static int resBb = 2131362767;
    public static int resCb = 2131362768;
    public static int resDb = 2131362769;
    public static int resEb = 2131362770;
    public static int resFb = 2131362771;
    public static int resGb = 2131362772;
    public static int resHb = 2131362773;
    public static int resIb = 2131362774;
    public static int resJb = 2131362775;
    public static int resKb = 2131362776;
    public static int resLb = 2131362777;
    public static int resMb = 2131362778;
    public static int resNb = 2131362779;
    public static int resOb = 2131362780;
    public static int resPb = 2131362781;
    public static int resQb = 2131362782;
    public static int resRb = 2131362783;
    public static int resSb = 2131362784;
    public static int resTb = 2131362785;
    public static int resUb = 2131362786;
    public static int resVb = 2131362787;
    public static int resWb = 2131362788;
    public static int resXb = 2131362789;
    public static int resYb = 2131362790;
    public static int resZb = 2131362791;

    /**
     * The lowercase suffix-b block runs from 2131362740 to …765 with no gaps. resLowZb + 1 =
     * resAb, that is …765 + 1 = …766.
     */
    public static int resLowAb = 2131362740;
    public static int resLowBb = 2131362741;
    public static int resLowCb = 2131362742;
    public static int resLowDb = 2131362743;
    public static int resLowEb = 2131362744;
    public static int resLowFb = 2131362745;
    public static int resLowGb = 2131362746;
    public static int resLowHb = 2131362747;
    public static int resLowIb = 2131362748;
    public static int resLowJb = 2131362749;
    public static int resLowKb = 2131362750;
    public static int resLowLb = 2131362751;
    public static int resLowMb = 2131362752;
    public static int resLowNb = 2131362753;
    public static int resLowOb = 2131362754;
    public static int resLowPb = 2131362755;
    public static int resLowQb = 2131362756;
    public static int resLowRb = 2131362757;
    public static int resLowSb = 2131362758;
    public static int resLowTb = 2131362759;
    public static int resLowUb = 2131362760;
    public static int resLowVb = 2131362761;
    public static int resLowWb = 2131362762;
    public static int resLowXb = 2131362763;
    public static int resLowYb = 2131362764;
    public static int resLowZb = 2131362765;

    /**
     * The uppercase suffix-c block holds consecutive values from 2131362834 to …859, starting one
     * above resLowZc (…833). Its steps are regular, unlike those of its lowercase partner.
     */
    public static int resAc = 2131362834;
    public static int resBc = 2131362835;
    public static int resCc = 2131362836;
    public static int resDc = 2131362837;
    public static int resEc = 2131362838;
    public static int resFc = 2131362839;
    public static int resGc = 2131362840;
    public static int resHc = 2131362841;
    public static int resIc = 2131362842;
    public static int resJc = 2131362843;
    public static int resKc = 2131362844;
    public static int resLc = 2131362845;
    public static int resMc = 2131362846;
    public static int resNc = 2131362847;
    public static int resOc = 2131362848;
    public static int resPc = 2131362849;
    public static int resQc = 2131362850;
    public static int resRc = 2131362851;
    public static int resSc = 2131362852;
    public static int resTc = 2131362853;
    public static int resUc = 2131362854;
    public static int resVc = 2131362855;
    public static int resWc = 2131362856;
    public static int resXc = 2131362857;
    public static int resYc = 2131362858;
    public static int resZc = 2131362859;

    /**
     * The lowercase suffix-c block runs from 2131362792 to …833. It is consecutive up to resLowMc
     * (…804). It then skips …805 to …808 before resLowNc (…809), …810 to …814 before resLowOc
     * (…815), and …823 to …829 before resLowWc (…830).
     */
    public static int resLowAc = 2131362792;
    public static int resLowBc = 2131362793;
    public static int resLowCc = 2131362794;
    public static int resLowDc = 2131362795;
    public static int resLowEc = 2131362796;
    public static int resLowFc = 2131362797;
    public static int resLowGc = 2131362798;
    public static int resLowHc = 2131362799;
    public static int resLowIc = 2131362800;
    public static int resLowJc = 2131362801;
    public static int resLowKc = 2131362802;
    public static int resLowLc = 2131362803;
    public static int resLowMc = 2131362804;
    public static int resLowNc = 2131362809;
    public static int resLowOc = 2131362815;
    public static int resLowPc = 2131362816;
    public static int resLowQc = 2131362817;
    public static int resLowRc = 2131362818;
    public static int resLowSc = 2131362819;
    public static int resLowTc = 2131362820;
    public static int resLowUc = 2131362821;
    public static int resLowVc = 2131362822;
    public static int resLowWc = 2131362830;
    public static int resLowXc = 2131362831;
    public static int resLowYc = 2131362832;
    public static int resLowZc = 2131362833;

    /**
     * The uppercase suffix-d block runs from …886 to …895 for A to J. resKd then jumps to …904 and
     * resLd is …905. resMd skips …906 to land on …907, and the rest step by one to resZd (…920).
     */
    public static int resAd = 2131362886;
    public static int resBd = 2131362887;
    public static int resCd = 2131362888;
    public static int resDd = 2131362889;
    public static int resEd = 2131362890;
    public static int resFd = 2131362891;
    public static int resGd = 2131362892;
    public static int resHd = 2131362893;
    public static int resId = 2131362894;
    public static int resJd = 2131362895;
    public static int resKd = 2131362904;
    public static int resLd = 2131362905;
    public static int resMd = 2131362907;
    public static int resNd = 2131362908;
    public static int resOd = 2131362909;
    public static int resPd = 2131362910;
    public static int resQd = 2131362911;
    public static int resRd = 2131362912;
    public static int resSd = 2131362913;
    public static int resTd = 2131362914;
    public static int resUd = 2131362915;
    public static int resVd = 2131362916;
    public static int resWd = 2131362917;
    public static int resXd = 2131362918;
    public static int resYd = 2131362919;
    public static int resZd = 2131362920;

    /**
     * The lowercase suffix-d block runs from 2131362860 to …885 with no gaps, starting one above
     * resZc (…859).
     */
    public static int resLowAd = 2131362860;
    public static int resLowBd = 2131362861;
    public static int resLowCd = 2131362862;
    public static int resLowDd = 2131362863;
    public static int resLowEd = 2131362864;
    public static int resLowFd = 2131362865;
    public static int resLowGd = 2131362866;
    public static int resLowHd = 2131362867;
    public static int resLowId = 2131362868;
    public static int resLowJd = 2131362869;
    public static int resLowKd = 2131362870;
    public static int resLowLd = 2131362871;
    public static int resLowMd = 2131362872;
    public static int resLowNd = 2131362873;
    public static int resLowOd = 2131362874;
    public static int resLowPd = 2131362875;
    public static int resLowQd = 2131362876;
    public static int resLowRd = 2131362877;
    public static int resLowSd = 2131362878;
    public static int resLowTd = 2131362879;
    public static int resLowUd = 2131362880;
    public static int resLowVd = 2131362881;
    public static int resLowWd = 2131362882;
    public static int resLowXd = 2131362883;
    public static int resLowYd = 2131362884;
    public static int resLowZd = 2131362885;

    /**
     * The uppercase suffix-e block runs from 2131362947 to …973. Its one skip is …968, between
     * resUe (…967) and resVe (…969).
     */
    public static int resAe = 2131362947;
    public static int resBe = 2131362948;
    public static int resCe = 2131362949;
    public static int resDe = 2131362950;
    public static int resEe = 2131362951;
    public static int resFe = 2131362952;
    public static int resGe = 2131362953;
    public static int resHe = 2131362954;
    public static int resIe = 2131362955;
    public static int resJe = 2131362956;
    public static int resKe = 2131362957;
    public static int resLe = 2131362958;
    public static int resMe = 2131362959;
    public static int resNe = 2131362960;
    public static int resOe = 2131362961;
    public static int resPe = 2131362962;
    public static int resQe = 2131362963;
    public static int resRe = 2131362964;
    public static int resSe = 2131362965;
    public static int resTe = 2131362966;
    public static int resUe = 2131362967;
    public static int resVe = 2131362969;
    public static int resWe = 2131362970;
    public static int resXe = 2131362971;
    public static int resYe = 2131362972;
    public static int resZe = 2131362973;

    /**
     * The lowercase suffix-e block runs from 2131362921 to …946 with no gaps. It starts one above
     * resZd (…920) and ends one below resAe (…947).
     */
    public static int resLowAe = 2131362921;
    public static int resLowBe = 2131362922;
    public static int resLowCe = 2131362923;
    public static int resLowDe = 2131362924;
    public static int resLowEe = 2131362925;
    public static int resLowFe = 2131362926;
    public static int resLowGe = 2131362927;
    public static int resLowHe = 2131362928;
    public static int resLowIe = 2131362929;
    public static int resLowJe = 2131362930;
    public static int resLowKe = 2131362931;
    public static int resLowLe = 2131362932;
    public static int resLowMe = 2131362933;
    public static int resLowNe = 2131362934;
    public static int resLowOe = 2131362935;
    public static int resLowPe = 2131362936;
    public static int resLowQe = 2131362937;
    public static int resLowRe = 2131362938;
    public static int resLowSe = 2131362939;
    public static int resLowTe = 2131362940;
    public static int resLowUe = 2131362941;
    public static int resLowVe = 2131362942;
    public static int resLowWe = 2131362943;
    public static int resLowXe = 2131362944;
    public static int resLowYe = 2131362945;
    public static int resLowZe = 2131362946;

    /**
     * The uppercase suffix-f block runs from 2131363005 to …037. It skips …007 and …008, …010 and
     * …011, …025, …033 and …036, and steps by one everywhere else.
     */
    public static int resAf = 2131363005;
    public static int resBf = 2131363006;
    public static int resCf = 2131363009;
    public static int resDf = 2131363012;
    public static int resEf = 2131363013;
    public static int resFf = 2131363014;
    public static int resGf = 2131363015;
    public static int resHf = 2131363016;
    public static int resIf = 2131363017;
    public static int resJf = 2131363018;
    public static int resKf = 2131363019;
    public static int resLf = 2131363020;
    public static int resMf = 2131363021;
    public static int resNf = 2131363022;
    public static int resOf = 2131363023;
    public static int resPf = 2131363024;
    public static int resQf = 2131363026;
    public static int resRf = 2131363027;
    public static int resSf = 2131363028;
    public static int resTf = 2131363029;
    public static int resUf = 2131363030;
    public static int resVf = 2131363031;
    public static int resWf = 2131363032;
    public static int resXf = 2131363034;
    public static int resYf = 2131363035;
    public static int resZf = 2131363037;

    /**
     * The lowercase suffix-f block runs from 2131362974 to 2131363004. Its widest step is from
     * resLowWf (2131362997) to resLowXf (2131363002), a step of 5. A single skip at …990 sits
     * between resLowPf and resLowQf.
     */
    public static int resLowAf = 2131362974;
    public static int resLowBf = 2131362975;
    public static int resLowCf = 2131362976;
    public static int resLowDf = 2131362977;
    public static int resLowEf = 2131362978;
    public static int resLowFf = 2131362979;
    public static int resLowGf = 2131362980;
    public static int resLowHf = 2131362981;
    public static int resLowIf = 2131362982;
    public static int resLowJf = 2131362983;
    public static int resLowKf = 2131362984;
    public static int resLowLf = 2131362985;
    public static int resLowMf = 2131362986;
    public static int resLowNf = 2131362987;
    public static int resLowOf = 2131362988;
    public static int resLowPf = 2131362989;
    public static int resLowQf = 2131362991;
    public static int resLowRf = 2131362992;
    public static int resLowSf = 2131362993;
    public static int resLowTf = 2131362994;
    public static int resLowUf = 2131362995;
    public static int resLowVf = 2131362996;
    public static int resLowWf = 2131362997;
    public static int resLowXf = 2131363002;
    public static int resLowYf = 2131363003;
    public static int resLowZf = 2131363004;

    /**
     * The uppercase suffix-g block runs from 2131363071 to …103. It skips …079, …081, …084 and
     * …090 to …093. From resQg (…094) onward, the values step by one to resZg.
     */
    public static int resAg = 2131363071;
    public static int resBg = 2131363072;
    public static int resCg = 2131363073;
    public static int resDg = 2131363074;
    public static int resEg = 2131363075;
    public static int resFg = 2131363076;
    public static int resGg = 2131363077;
    public static int resHg = 2131363078;
    public static int resIg = 2131363080;
    public static int resJg = 2131363082;
    public static int resKg = 2131363083;
    public static int resLg = 2131363085;
    public static int resMg = 2131363086;
    public static int resNg = 2131363087;
    public static int resOg = 2131363088;
    public static int resPg = 2131363089;
    public static int resQg = 2131363094;
    public static int resRg = 2131363095;
    public static int resSg = 2131363096;
    public static int resTg = 2131363097;
    public static int resUg = 2131363098;
    public static int resVg = 2131363099;
    public static int resWg = 2131363100;
    public static int resXg = 2131363101;
    public static int resYg = 2131363102;
    public static int resZg = 2131363103;

    /**
     * The lowercase suffix-g block runs from 2131363038, one above resZf (…037), to …070. It skips
     * …039, …045, …055 and …056, and …064 to …066.
     */
    public static int resLowAg = 2131363038;
    public static int resLowBg = 2131363040;
    public static int resLowCg = 2131363041;
    public static int resLowDg = 2131363042;
    public static int resLowEg = 2131363043;
    public static int resLowFg = 2131363044;
    public static int resLowGg = 2131363046;
    public static int resLowHg = 2131363047;
    public static int resLowIg = 2131363048;
    public static int resLowJg = 2131363049;
    public static int resLowKg = 2131363050;
    public static int resLowLg = 2131363051;
    public static int resLowMg = 2131363052;
    public static int resLowNg = 2131363053;
    public static int resLowOg = 2131363054;
    public static int resLowPg = 2131363057;
    public static int resLowQg = 2131363058;
    public static int resLowRg = 2131363059;
    public static int resLowSg = 2131363060;
    public static int resLowTg = 2131363061;
    public static int resLowUg = 2131363062;
    public static int resLowVg = 2131363063;
    public static int resLowWg = 2131363067;
    public static int resLowXg = 2131363068;
    public static int resLowYg = 2131363069;
    public static int resLowZg = 2131363070;

    /**
     * The uppercase suffix-h block has two large jumps: resCh (…139) to resDh (…201) is 62, and
     * resHh (…205) to resIh (…263) is 58. After those come smaller uneven gaps up to resZh (…289).
     * resAh (…137) is one above resLowZh (…136).
     */
    public static int resAh = 2131363137;
    public static int resBh = 2131363138;
    public static int resCh = 2131363139;
    public static int resDh = 2131363201;
    public static int resEh = 2131363202;
    public static int resFh = 2131363203;
    public static int resGh = 2131363204;
    public static int resHh = 2131363205;
    public static int resIh = 2131363263;
    public static int resJh = 2131363264;
    public static int resKh = 2131363265;
    public static int resLh = 2131363266;
    public static int resMh = 2131363267;
    public static int resNh = 2131363268;
    public static int resOh = 2131363269;
    public static int resPh = 2131363270;
    public static int resQh = 2131363271;
    public static int resRh = 2131363275;
    public static int resSh = 2131363276;
    public static int resTh = 2131363277;
    public static int resUh = 2131363280;
    public static int resVh = 2131363282;
    public static int resWh = 2131363283;
    public static int resXh = 2131363285;
    public static int resYh = 2131363288;
    public static int resZh = 2131363289;

    /**
     * The lowercase suffix-h block runs from 2131363104, one above resZg (…103), to …136. It skips
     * …107 and …108, …114, …119, …132, and …134 and …135.
     */
    public static int resLowAh = 2131363104;
    public static int resLowBh = 2131363105;
    public static int resLowCh = 2131363106;
    public static int resLowDh = 2131363109;
    public static int resLowEh = 2131363110;
    public static int resLowFh = 2131363111;
    public static int resLowGh = 2131363112;
    public static int resLowHh = 2131363113;
    public static int resLowIh = 2131363115;
    public static int resLowJh = 2131363116;
    public static int resLowKh = 2131363117;
    public static int resLowLh = 2131363118;
    public static int resLowMh = 2131363120;
    public static int resLowNh = 2131363121;
    public static int resLowOh = 2131363122;
    public static int resLowPh = 2131363123;
    public static int resLowQh = 2131363124;
    public static int resLowRh = 2131363125;
    public static int resLowSh = 2131363126;
    public static int resLowTh = 2131363127;
    public static int resLowUh = 2131363128;
    public static int resLowVh = 2131363129;
    public static int resLowWh = 2131363130;
    public static int resLowXh = 2131363131;
    public static int resLowYh = 2131363133;
    public static int resLowZh = 2131363136;

    /**
     * The uppercase suffix-i block runs from 2131363319 to …354, starting one above resLowZi
     * (…318). Its gaps are …332 to …337, …342 and …343, and …345 and …346.
     */
    public static int resAi = 2131363319;
    public static int resBi = 2131363320;
    public static int resCi = 2131363321;
    public static int resDi = 2131363322;
    public static int resEi = 2131363323;
    public static int resFi = 2131363324;
    public static int resGi = 2131363325;
    public static int resHi = 2131363326;
    public static int resIi = 2131363327;
    public static int resJi = 2131363328;
    public static int resKi = 2131363329;
    public static int resLi = 2131363330;
    public static int resMi = 2131363331;
    public static int resNi = 2131363338;
    public static int resOi = 2131363339;
    public static int resPi = 2131363340;
    public static int resQi = 2131363341;
    public static int resRi = 2131363344;
    public static int resSi = 2131363347;
    public static int resTi = 2131363348;
    public static int resUi = 2131363349;
    public static int resVi = 2131363350;
    public static int resWi = 2131363351;
    public static int resXi = 2131363352;
    public static int resYi = 2131363353;
    public static int resZi = 2131363354;

    /**
     * In the lowercase suffix-i block, resLowAi is 2131363292, three above resZh (…289), and
     * resLowBi skips …293. From there the values step by one to …318.
     */
    public static int resLowAi = 2131363292;
    public static int resLowBi = 2131363294;
    public static int resLowCi = 2131363295;
    public static int resLowDi = 2131363296;
    public static int resLowEi = 2131363297;
    public static int resLowFi = 2131363298;
    public static int resLowGi = 2131363299;
    public static int resLowHi = 2131363300;
    public static int resLowIi = 2131363301;
    public static int resLowJi = 2131363302;
    public static int resLowKi = 2131363303;
    public static int resLowLi = 2131363304;
    public static int resLowMi = 2131363305;
    public static int resLowNi = 2131363306;
    public static int resLowOi = 2131363307;
    public static int resLowPi = 2131363308;
    public static int resLowQi = 2131363309;
    public static int resLowRi = 2131363310;
    public static int resLowSi = 2131363311;
    public static int resLowTi = 2131363312;
    public static int resLowUi = 2131363313;
    public static int resLowVi = 2131363314;
    public static int resLowWi = 2131363315;
    public static int resLowXi = 2131363316;
    public static int resLowYi = 2131363317;
    public static int resLowZi = 2131363318;

    /**
     * The first half of the uppercase suffix-j block is scattered. From resAj (…387) to resMj
     * (…461) the steps range from one to 24, the largest being resLj (…437) to resMj. The values
     * are then nearly consecutive to resZj (…476), with one skip at …469.
     */
    public static int resAj = 2131363387;
    public static int resBj = 2131363388;
    public static int resCj = 2131363389;
    public static int resDj = 2131363394;
    public static int resEj = 2131363396;
    public static int resFj = 2131363408;
    public static int resGj = 2131363409;
    public static int resHj = 2131363410;
    public static int resIj = 2131363414;
    public static int resJj = 2131363432;
    public static int resKj = 2131363433;
    public static int resLj = 2131363437;
    public static int resMj = 2131363461;
    public static int resNj = 2131363463;
    public static int resOj = 2131363464;
    public static int resPj = 2131363465;
    public static int resQj = 2131363466;
    public static int resRj = 2131363467;
    public static int resSj = 2131363468;
    public static int resTj = 2131363470;
    public static int resUj = 2131363471;
    public static int resVj = 2131363472;
    public static int resWj = 2131363473;
    public static int resXj = 2131363474;
    public static int resYj = 2131363475;
    public static int resZj = 2131363476;

    /**
     * The lowercase suffix-j block runs from 2131363355, one above resZi (…354), to …386. It skips
     * …358, …360 to …363, and …369.
     */
    public static int resLowAj = 2131363355;
    public static int resLowBj = 2131363356;
    public static int resLowCj = 2131363357;
    public static int resLowDj = 2131363359;
    public static int resLowEj = 2131363364;
    public static int resLowFj = 2131363365;
    public static int resLowGj = 2131363366;
    public static int resLowHj = 2131363367;
    public static int resLowIj = 2131363368;
    public static int resLowJj = 2131363370;
    public static int resLowKj = 2131363371;
    public static int resLowLj = 2131363372;
    public static int resLowMj = 2131363373;
    public static int resLowNj = 2131363374;
    public static int resLowOj = 2131363375;
    public static int resLowPj = 2131363376;
    public static int resLowQj = 2131363377;
    public static int resLowRj = 2131363378;
    public static int resLowSj = 2131363379;
    public static int resLowTj = 2131363380;
    public static int resLowUj = 2131363381;
    public static int resLowVj = 2131363382;
    public static int resLowWj = 2131363383;
    public static int resLowXj = 2131363384;
    public static int resLowYj = 2131363385;
    public static int resLowZj = 2131363386;

    /**
     * The uppercase suffix-k block runs from 2131363503 to …580, starting one above resLowZk
     * (…502). It is uneven from A to P, for example resEk (…508) to resFk (…522) and resJk (…532)
     * to resKk (…545). It is consecutive from resQk (…571) to resZk.
     */
    public static int resAk = 2131363503;
    public static int resBk = 2131363504;
    public static int resCk = 2131363505;
    public static int resDk = 2131363506;
    public static int resEk = 2131363508;
    public static int resFk = 2131363522;
    public static int resGk = 2131363523;
    public static int resHk = 2131363530;
    public static int resIk = 2131363531;
    public static int resJk = 2131363532;
    public static int resKk = 2131363545;
    public static int resLk = 2131363550;
    public static int resMk = 2131363551;
    public static int resNk = 2131363552;
    public static int resOk = 2131363553;
    public static int resPk = 2131363554;
    public static int resQk = 2131363571;
    public static int resRk = 2131363572;
    public static int resSk = 2131363573;
    public static int resTk = 2131363574;
    public static int resUk = 2131363575;
    public static int resVk = 2131363576;
    public static int resWk = 2131363577;
    public static int resXk = 2131363578;
    public static int resYk = 2131363579;
    public static int resZk = 2131363580;

    /**
     * The lowercase suffix-k block runs from 2131363477 to …502 with no gaps, starting one above
     * resZj (…476).
     */
    public static int resLowAk = 2131363477;
    public static int resLowBk = 2131363478;
    public static int resLowCk = 2131363479;
    public static int resLowDk = 2131363480;
    public static int resLowEk = 2131363481;
    public static int resLowFk = 2131363482;
    public static int resLowGk = 2131363483;
    public static int resLowHk = 2131363484;
    public static int resLowIk = 2131363485;
    public static int resLowJk = 2131363486;
    public static int resLowKk = 2131363487;
    public static int resLowLk = 2131363488;
    public static int resLowMk = 2131363489;
    public static int resLowNk = 2131363490;
    public static int resLowOk = 2131363491;
    public static int resLowPk = 2131363492;
    public static int resLowQk = 2131363493;
    public static int resLowRk = 2131363494;
    public static int resLowSk = 2131363495;
    public static int resLowTk = 2131363496;
    public static int resLowUk = 2131363497;
    public static int resLowVk = 2131363498;
    public static int resLowWk = 2131363499;
    public static int resLowXk = 2131363500;
    public static int resLowYk = 2131363501;
    public static int resLowZk = 2131363502;

    /**
     * The uppercase suffix-l block runs from 2131363607 to …632 with no gaps. Each value is its
     * lowercase twin plus 26, for example …581 + 26 = …607.
     */
    public static int resAl = 2131363607;
    public static int resBl = 2131363608;
    public static int resCl = 2131363609;
    public static int resDl = 2131363610;
    public static int resEl = 2131363611;
    public static int resFl = 2131363612;
    public static int resGl = 2131363613;
    public static int resHl = 2131363614;
    public static int resIl = 2131363615;
    public static int resJl = 2131363616;
    public static int resKl = 2131363617;
    public static int resLl = 2131363618;
    public static int resMl = 2131363619;
    public static int resNl = 2131363620;
    public static int resOl = 2131363621;
    public static int resPl = 2131363622;
    public static int resQl = 2131363623;
    public static int resRl = 2131363624;
    public static int resSl = 2131363625;
    public static int resTl = 2131363626;
    public static int resUl = 2131363627;
    public static int resVl = 2131363628;
    public static int resWl = 2131363629;
    public static int resXl = 2131363630;
    public static int resYl = 2131363631;
    public static int resZl = 2131363632;

    /**
     * The lowercase suffix-l block runs from 2131363581 to …606 with no gaps, starting one above
     * resZk (…580).
     */
    public static int resLowAl = 2131363581;
    public static int resLowBl = 2131363582;
    public static int resLowCl = 2131363583;
    public static int resLowDl = 2131363584;
    public static int resLowEl = 2131363585;
    public static int resLowFl = 2131363586;
    public static int resLowGl = 2131363587;
    public static int resLowHl = 2131363588;
    public static int resLowIl = 2131363589;
    public static int resLowJl = 2131363590;
    public static int resLowKl = 2131363591;
    public static int resLowLl = 2131363592;
    public static int resLowMl = 2131363593;
    public static int resLowNl = 2131363594;
    public static int resLowOl = 2131363595;
    public static int resLowPl = 2131363596;
    public static int resLowQl = 2131363597;
    public static int resLowRl = 2131363598;
    public static int resLowSl = 2131363599;
    public static int resLowTl = 2131363600;
    public static int resLowUl = 2131363601;
    public static int resLowVl = 2131363602;
    public static int resLowWl = 2131363603;
    public static int resLowXl = 2131363604;
    public static int resLowYl = 2131363605;
    public static int resLowZl = 2131363606;

    /**
     * The uppercase suffix-m block runs from 2131363659 to …684 with no gaps, starting one above
     * resLowZm (…658).
     */
    public static int resAm = 2131363659;
    public static int resBm = 2131363660;
    public static int resCm = 2131363661;
    public static int resDm = 2131363662;
    public static int resEm = 2131363663;
    public static int resFm = 2131363664;
    public static int resGm = 2131363665;
    public static int resHm = 2131363666;
    public static int resIm = 2131363667;
    public static int resJm = 2131363668;
    public static int resKm = 2131363669;
    public static int resLm = 2131363670;
    public static int resMm = 2131363671;
    public static int resNm = 2131363672;
    public static int resOm = 2131363673;
    public static int resPm = 2131363674;
    public static int resQm = 2131363675;
    public static int resRm = 2131363676;
    public static int resSm = 2131363677;
    public static int resTm = 2131363678;
    public static int resUm = 2131363679;
    public static int resVm = 2131363680;
    public static int resWm = 2131363681;
    public static int resXm = 2131363682;
    public static int resYm = 2131363683;
    public static int resZm = 2131363684;

    /**
     * The lowercase suffix-m block runs from 2131363633 to …658 with no gaps, starting one above
     * resZl (…632).
     */
    public static int resLowAm = 2131363633;
    public static int resLowBm = 2131363634;
    public static int resLowCm = 2131363635;
    public static int resLowDm = 2131363636;
    public static int resLowEm = 2131363637;
    public static int resLowFm = 2131363638;
    public static int resLowGm = 2131363639;
    public static int resLowHm = 2131363640;
    public static int resLowIm = 2131363641;
    public static int resLowJm = 2131363642;
    public static int resLowKm = 2131363643;
    public static int resLowLm = 2131363644;
    public static int resLowMm = 2131363645;
    public static int resLowNm = 2131363646;
    public static int resLowOm = 2131363647;
    public static int resLowPm = 2131363648;
    public static int resLowQm = 2131363649;
    public static int resLowRm = 2131363650;
    public static int resLowSm = 2131363651;
    public static int resLowTm = 2131363652;
    public static int resLowUm = 2131363653;
    public static int resLowVm = 2131363654;
    public static int resLowWm = 2131363655;
    public static int resLowXm = 2131363656;
    public static int resLowYm = 2131363657;
    public static int resLowZm = 2131363658;

    /**
     * The uppercase suffix-n block runs from 2131363711 to …736 with no gaps. A letter's value is
     * therefore resAn plus its position, for example resNn = …711 + 13 = …724.
     */
    public static int resAn = 2131363711;
    public static int resBn = 2131363712;
    public static int resCn = 2131363713;
    public static int resDn = 2131363714;
    public static int resEn = 2131363715;
    public static int resFn = 2131363716;
    public static int resGn = 2131363717;
    public static int resHn = 2131363718;
    public static int resIn = 2131363719;
    public static int resJn = 2131363720;
    public static int resKn = 2131363721;
    public static int resLn = 2131363722;
    public static int resMn = 2131363723;
    public static int resNn = 2131363724;
    public static int resOn = 2131363725;
    public static int resPn = 2131363726;
    public static int resQn = 2131363727;
    public static int resRn = 2131363728;
    public static int resSn = 2131363729;
    public static int resTn = 2131363730;
    public static int resUn = 2131363731;
    public static int resVn = 2131363732;
    public static int resWn = 2131363733;
    public static int resXn = 2131363734;
    public static int resYn = 2131363735;
    public static int resZn = 2131363736;

    /**
     * The lowercase suffix-n block runs from 2131363685 to …710 with no gaps, starting one above
     * resZm (…684).
     */
    public static int resLowAn = 2131363685;
    public static int resLowBn = 2131363686;
    public static int resLowCn = 2131363687;
    public static int resLowDn = 2131363688;
    public static int resLowEn = 2131363689;
    public static int resLowFn = 2131363690;
    public static int resLowGn = 2131363691;
    public static int resLowHn = 2131363692;
    public static int resLowIn = 2131363693;
    public static int resLowJn = 2131363694;
    public static int resLowKn = 2131363695;
    public static int resLowLn = 2131363696;
    public static int resLowMn = 2131363697;
    public static int resLowNn = 2131363698;
    public static int resLowOn = 2131363699;
    public static int resLowPn = 2131363700;
    public static int resLowQn = 2131363701;
    public static int resLowRn = 2131363702;
    public static int resLowSn = 2131363703;
    public static int resLowTn = 2131363704;
    public static int resLowUn = 2131363705;
    public static int resLowVn = 2131363706;
    public static int resLowWn = 2131363707;
    public static int resLowXn = 2131363708;
    public static int resLowYn = 2131363709;
    public static int resLowZn = 2131363710;

    /**
     * The uppercase suffix-o block is consecutive from resAo (…764) to resRo (…781). resSo then
     * jumps to …786 and resWo to …806, and the block ends at resZo (…809).
     */
    public static int resAo = 2131363764;
    public static int resBo = 2131363765;
    public static int resCo = 2131363766;
    public static int resDo = 2131363767;
    public static int resEo = 2131363768;
    public static int resFo = 2131363769;
    public static int resGo = 2131363770;
    public static int resHo = 2131363771;
    public static int resIo = 2131363772;
    public static int resJo = 2131363773;
    public static int resKo = 2131363774;
    public static int resLo = 2131363775;
    public static int resMo = 2131363776;
    public static int resNo = 2131363777;
    public static int resOo = 2131363778;
    public static int resPo = 2131363779;
    public static int resQo = 2131363780;
    public static int resRo = 2131363781;
    public static int resSo = 2131363786;
    public static int resTo = 2131363787;
    public static int resUo = 2131363788;
    public static int resVo = 2131363789;
    public static int resWo = 2131363806;
    public static int resXo = 2131363807;
    public static int resYo = 2131363808;
    public static int resZo = 2131363809;

    /**
     * The lowercase suffix-o block runs from 2131363737, one above resZn (…736), to …763. Its one
     * skip is …756, between resLowSo and resLowTo.
     */
    public static int resLowAo = 2131363737;
    public static int resLowBo = 2131363738;
    public static int resLowCo = 2131363739;
    public static int resLowDo = 2131363740;
    public static int resLowEo = 2131363741;
    public static int resLowFo = 2131363742;
    public static int resLowGo = 2131363743;
    public static int resLowHo = 2131363744;
    public static int resLowIo = 2131363745;
    public static int resLowJo = 2131363746;
    public static int resLowKo = 2131363747;
    public static int resLowLo = 2131363748;
    public static int resLowMo = 2131363749;
    public static int resLowNo = 2131363750;
    public static int resLowOo = 2131363751;
    public static int resLowPo = 2131363752;
    public static int resLowQo = 2131363753;
    public static int resLowRo = 2131363754;
    public static int resLowSo = 2131363755;
    public static int resLowTo = 2131363757;
    public static int resLowUo = 2131363758;
    public static int resLowVo = 2131363759;
    public static int resLowWo = 2131363760;
    public static int resLowXo = 2131363761;
    public static int resLowYo = 2131363762;
    public static int resLowZo = 2131363763;

    /**
     * The last literal group has only lowercase fields, resLowAp to resLowHp, and no uppercase
     * suffix-p block. Its eight values are consecutive from 2131363813, four above resZo (…809).
     * Since the whole sequence rises strictly, resLowHp (2131363820) is the largest literal in the
     * table and resLowA (2131361797) the smallest.
     */
    public static int resLowAp = 2131363813;
    public static int resLowBp = 2131363814;
    public static int resLowCp = 2131363815;
    public static int resLowDp = 2131363816;
    public static int resLowEp = 2131363817;
    public static int resLowFp = 2131363818;
    public static int resLowGp = 2131363819;
    public static int resLowHp = 2131363820;

  /**
   * From here on, each field copies an entry of the imported R.id class instead of holding a
   * literal. Java initialises these fields after all the literal fields above, in declaration
   * order. Names such as _tnkg_2_170 are used exactly as the R.id entries spell them. Renaming or
   * removing one of those entries makes this line fail to compile rather than silently change a
   * value.
   */
  public static int _tnkg_2_160_ggggg_XX_ = R.id._tnkg_2_160_ggggg_XX_;
  public static int _tnkg_2_170 = R.id._tnkg_2_170;
  public static int _tnkg_2_320_0 = R.id._tnkg_2_320_0;
  public static int _tnkg_2_330 = R.id._tnkg_2_330;
  public static int _tnkg_2_420 = R.id._tnkg_2_420;
  public static int _tnkg_2_990_XX_ = R.id._tnkg_2_990_XX_;
  public static int _tnkg_2_990_XX_XX = R.id._tnkg_2_990_XX_XX;
  public static int _tnkg_2_990_ggggg_ = R.id._tnkg_2_990_ggggg_;
  public static int _tnkg_2_990_ggggg_XX = R.id._tnkg_2_990_ggggg_XX;
  public static int _tnkg_990_mrl_music_ = R.id._tnkg_990_mrl_music_;
  /**
   * Nearly every field here has the same name as the R.id entry it copies. The four exceptions are
   * frameCollectionItem, imgCollectionItem, imgCollectionItemBadge and txtCollectionItemName, each
   * of which reads a differently named entry.
   */
  public static int actionButton = R.id.actionButton;
  public static int activeButton1 = R.id.activeButton1;
  public static int activeButton2 = R.id.activeButton2;
  public static int activeButton3 = R.id.activeButton3;
  public static int adBadge = R.id.adBadge;
  public static int adCallToAction = R.id.adCallToAction;
  public static int adContainer = R.id.adContainer;
  public static int adContent = R.id.adContent;
  public static int adHeadline = R.id.adHeadline;
  public static int adIcon = R.id.adIcon;
  public static int adPlaceholder = R.id.adPlaceholder;
  public static int adStars = R.id.adStars;
  public static int adTextLayout = R.id.adTextLayout;
  public static int amountLayout = R.id.amountLayout;
  public static int amountText = R.id.amountText;
  public static int appGrid = R.id.appGrid;
  public static int backButton = R.id.backButton;
  /**
   * Numbered sets such as badgeIcon1 to badgeIcon3, chestImage1 to chestImage3 and chipAmount1 to
   * chipAmount3 are separate scalar fields, not arrays. Code that handles a whole set must name
   * each member, and adding a fourth member means adding a new field here as well.
   */
  public static int badgeIcon1 = R.id.badgeIcon1;
  public static int badgeIcon2 = R.id.badgeIcon2;
  public static int badgeIcon3 = R.id.badgeIcon3;
  public static int balanceBox = R.id.balanceBox;
  public static int balanceCoinIcon = R.id.balanceCoinIcon;
  public static int balanceLabel = R.id.balanceLabel;
  public static int balanceValue = R.id.balanceValue;
  public static int balanceValueRow = R.id.balanceValueRow;
  public static int banner = R.id.banner;
  public static int bannerBackground = R.id.bannerBackground;
  public static int bannerImage = R.id.bannerImage;
  public static int betAmountText = R.id.betAmountText;
  public static int betBackground = R.id.betBackground;
  public static int betCoinIcon = R.id.betCoinIcon;
  public static int betLabel = R.id.betLabel;
  public static int betMinusButton = R.id.betMinusButton;
  public static int betPanel = R.id.betPanel;
  public static int betPlusButton = R.id.betPlusButton;
  /**
   * bet_selector_layout and bet_selector_panel copy two distinct R.id entries. Neither is an alias
   * of betPanel or ll_bet_amount declared nearby.
   */
  public static int bet_selector_layout = R.id.bet_selector_layout;
  public static int bet_selector_panel = R.id.bet_selector_panel;
  public static int bg = R.id.bg;
  public static int bonusButton = R.id.bonusButton;
  public static int bonusClockIcon = R.id.bonusClockIcon;
  public static int bonusIcon = R.id.bonusIcon;
  public static int bonusIndicator = R.id.bonusIndicator;
  public static int bonusLabel = R.id.bonusLabel;
  public static int bonusMessage = R.id.bonusMessage;
  public static int bonusPanel = R.id.bonusPanel;
  public static int boomCoinImage = R.id.boomCoinImage;
  public static int bottomPanel = R.id.bottomPanel;
  public static int btnBuy = R.id.btnBuy;
  public static int btnClose = R.id.btnClose;
  public static int btnLeft = R.id.btnLeft;
  public static int btnRight = R.id.btnRight;
  public static int btnShop = R.id.btnShop;
  /**
   * btnSpecialOffer and btn_special_offer read two different R.id entries. A change to one does
   * not reach code that uses the other, unless R.id itself gives both entries the same value.
   */
  public static int btnSpecialOffer = R.id.btnSpecialOffer;
  /**
   * Several btn_ fields have a tv_ field with the same tail, for example btn_achievements and
   * tv_achievements, btn_rate and tv_rate. Each of these fields reads its own R.id entry.
   */
  public static int btn_achievements = R.id.btn_achievements;
  public static int btn_bet_cancel = R.id.btn_bet_cancel;
  public static int btn_bet_play = R.id.btn_bet_play;
  public static int btn_coin_store = R.id.btn_coin_store;
  public static int btn_diamond_store = R.id.btn_diamond_store;
  public static int btn_leaderboard = R.id.btn_leaderboard;
  public static int btn_luxury_shop = R.id.btn_luxury_shop;
  public static int btn_minigames = R.id.btn_minigames;
  public static int btn_more_apps = R.id.btn_more_apps;
  public static int btn_multiplayer = R.id.btn_multiplayer;
  public static int btn_new_game = R.id.btn_new_game;
  public static int btn_play = R.id.btn_play;
  public static int btn_prize = R.id.btn_prize;
  public static int btn_quests = R.id.btn_quests;
  public static int btn_rate = R.id.btn_rate;
  public static int btn_remove_ads = R.id.btn_remove_ads;
  public static int btn_settings = R.id.btn_settings;
  public static int btn_share = R.id.btn_share;
  public static int btn_special_offer = R.id.btn_special_offer;
  public static int buttonBack = R.id.buttonBack;
  public static int buttonBar = R.id.buttonBar;
  public static int buttonLayout = R.id.buttonLayout;
  public static int buyButton = R.id.buyButton;
  public static int cCoinValue = R.id.cCoinValue;
  public static int cardContainer = R.id.cardContainer;
  public static int cardLayer = R.id.cardLayer;
  public static int cardTable = R.id.cardTable;
  public static int card_pile = R.id.card_pile;
  public static int checkIcon = R.id.checkIcon;
  public static int chestImage1 = R.id.chestImage1;
  public static int chestImage2 = R.id.chestImage2;
  public static int chestImage3 = R.id.chestImage3;
  public static int chipAmount1 = R.id.chipAmount1;
  public static int chipAmount2 = R.id.chipAmount2;
  public static int chipAmount3 = R.id.chipAmount3;
  public static int chipIcon1 = R.id.chipIcon1;
  public static int chipIcon2 = R.id.chipIcon2;
  public static int chipIcon3 = R.id.chipIcon3;
  /**
   * claimButton is separate from the numbered claimButton1 to claimButton3. The four fields read
   * four different R.id entries.
   */
  public static int claimButton = R.id.claimButton;
  public static int claimButton1 = R.id.claimButton1;
  public static int claimButton2 = R.id.claimButton2;
  public static int claimButton3 = R.id.claimButton3;
  public static int claimLabel1 = R.id.claimLabel1;
  public static int claimLabel2 = R.id.claimLabel2;
  public static int claimLabel3 = R.id.claimLabel3;
  public static int claimedText = R.id.claimedText;
  public static int clockIcon1 = R.id.clockIcon1;
  public static int clockIcon2 = R.id.clockIcon2;
  public static int clockIcon3 = R.id.clockIcon3;
  public static int closeButton = R.id.closeButton;
  public static int coin = R.id.coin;
  public static int coinAmount = R.id.coinAmount;
  public static int coinAmountText = R.id.coinAmountText;
  public static int coinConvertText = R.id.coinConvertText;
  public static int coinIcon = R.id.coinIcon;
  public static int coinStore = R.id.coinStore;
  public static int coinStoreLabel = R.id.coinStoreLabel;
  public static int coinText = R.id.coinText;
  /**
   * coinsOption, rewardOption and spinOption each have the same five-member family: the base name
   * plus BottomSpace, Button, Large and TopSpace. Adding a member to one family does not add it to
   * the others.
   */
  public static int coinsOption = R.id.coinsOption;
  public static int coinsOptionBottomSpace = R.id.coinsOptionBottomSpace;
  public static int coinsOptionButton = R.id.coinsOptionButton;
  public static int coinsOptionLarge = R.id.coinsOptionLarge;
  public static int coinsOptionTopSpace = R.id.coinsOptionTopSpace;
  public static int collectButton1 = R.id.collectButton1;
  public static int collectButton2 = R.id.collectButton2;
  public static int collectButton3 = R.id.collectButton3;
  public static int collectedText1 = R.id.collectedText1;
  public static int collectedText2 = R.id.collectedText2;
  public static int collectedText3 = R.id.collectedText3;
  public static int contentLayout = R.id.contentLayout;
  public static int contentPanel = R.id.contentPanel;
  public static int convertButton = R.id.convertButton;
  public static int currencyIcon = R.id.currencyIcon;
  public static int dayFrame = R.id.dayFrame;
  public static int dayLabel = R.id.dayLabel;
  public static int dayList = R.id.dayList;
  public static int dealingLayout = R.id.dealingLayout;
  public static int deckCard = R.id.deckCard;
  public static int deckCountText = R.id.deckCountText;
  public static int decrementButton = R.id.decrementButton;
  public static int dialogBackground = R.id.dialogBackground;
  public static int dialogButtons = R.id.dialogButtons;
  public static int dialogClose = R.id.dialogClose;
  public static int dialogFrame = R.id.dialogFrame;
  public static int dialogHeading = R.id.dialogHeading;
  public static int dialogNo = R.id.dialogNo;
  public static int dialogResume = R.id.dialogResume;
  public static int dialogTitle = R.id.dialogTitle;
  public static int dialogYes = R.id.dialogYes;
  public static int diamondAmount = R.id.diamondAmount;
  public static int diamondCoinConvertText = R.id.diamondCoinConvertText;
  public static int diamondCountLayout = R.id.diamondCountLayout;
  public static int diamondCountSelector = R.id.diamondCountSelector;
  public static int diamondCountText = R.id.diamondCountText;
  public static int diamondIcon = R.id.diamondIcon;
  public static int diamondImage = R.id.diamondImage;
  public static int diamondText = R.id.diamondText;
  public static int doneLabel1 = R.id.doneLabel1;
  public static int doneLabel2 = R.id.doneLabel2;
  public static int doneLabel3 = R.id.doneLabel3;
  public static int doubleButton = R.id.doubleButton;
  public static int equalsSign = R.id.equalsSign;
  public static int fbs = R.id.fbs;
  public static int feedbackButton = R.id.feedbackButton;
  public static int firstChoiceButton = R.id.firstChoiceButton;
  public static int fl_animation_layer = R.id.fl_animation_layer;
  public static int fl_bottom_bar = R.id.fl_bottom_bar;
  public static int fl_left_menu = R.id.fl_left_menu;
  public static int fl_level = R.id.fl_level;
  public static int fl_level_info = R.id.fl_level_info;
  public static int fl_right_menu = R.id.fl_right_menu;
  public static int fl_spinner = R.id.fl_spinner;
  public static int fl_top_bar = R.id.fl_top_bar;
  public static int footerText = R.id.footerText;
  public static int footerView = R.id.footerView;
  public static int frameAvatar = R.id.frameAvatar;
  public static int frameChips = R.id.frameChips;
  /**
   * The field name differs from the R.id entry it reads, layout_container. A search for
   * frameCollectionItem among the resource names will not find it, and renaming layout_container
   * in R.id requires editing this line.
   */
  public static int frameCollectionItem = R.id.layout_container;
  public static int frameDiamonds = R.id.frameDiamonds;
  public static int frameLevel = R.id.frameLevel;
  public static int frameUserName = R.id.frameUserName;
  public static int frontLayer = R.id.frontLayer;
  public static int gameWrapper = R.id.gameWrapper;
  public static int headerImage = R.id.headerImage;
  public static int headerLayout = R.id.headerLayout;
  public static int headerText = R.id.headerText;
  public static int helpBoard = R.id.helpBoard;
  public static int helpButton = R.id.helpButton;
  public static int helpList = R.id.helpList;
  public static int helpTitle = R.id.helpTitle;
  public static int icon = R.id.icon;
  public static int iconFrame = R.id.iconFrame;
  public static int iconImage = R.id.iconImage;
  public static int iconView = R.id.iconView;
  public static int imageBullet = R.id.imageBullet;
  public static int imageView3 = R.id.imageView3;
  public static int imageView4 = R.id.imageView4;
  public static int imgAvatar = R.id.imgAvatar;
  public static int imgAvatarBadge = R.id.imgAvatarBadge;
  public static int imgBestWinMoney = R.id.imgBestWinMoney;
  public static int imgChips = R.id.imgChips;
  /**
   * The field reads R.id.img_collection, an entry whose name differs from the field's name.
   * Renaming that entry requires editing this line.
   */
  public static int imgCollectionItem = R.id.img_collection;
  /**
   * The field reads R.id.badge, not an entry named after the field. It is also separate from
   * adBadge, itemBadge and the other badge fields in this table.
   */
  public static int imgCollectionItemBadge = R.id.badge;
  public static int imgDiamonds = R.id.imgDiamonds;
  public static int imgHouseCoinLimit = R.id.imgHouseCoinLimit;
  public static int imgLevel = R.id.imgLevel;
  public static int imgMarker = R.id.imgMarker;
  public static int imgTitle = R.id.imgTitle;
  public static int imgUserName = R.id.imgUserName;
  public static int incrementButton = R.id.incrementButton;
  public static int indicatorContainer = R.id.indicatorContainer;
  public static int infoText = R.id.infoText;
  public static int instructionHeader = R.id.instructionHeader;
  public static int instructionPanel = R.id.instructionPanel;
  public static int itemBadge = R.id.itemBadge;
  public static int itemCard = R.id.itemCard;
  public static int itemContainer = R.id.itemContainer;
  public static int itemFrame = R.id.itemFrame;
  public static int itemImage = R.id.itemImage;
  public static int itemListPanel = R.id.itemListPanel;
  public static int itemName = R.id.itemName;
  public static int itemRecycler = R.id.itemRecycler;
  public static int iv_bet_coin = R.id.iv_bet_coin;
  public static int iv_bet_title = R.id.iv_bet_title;
  public static int iv_glow = R.id.iv_glow;
  public static int iv_level_star = R.id.iv_level_star;
  public static int iv_spinner = R.id.iv_spinner;
  public static int iv_spinner_pointer = R.id.iv_spinner_pointer;
  public static int iv_user_pic = R.id.iv_user_pic;
  public static int largeOptionsEndSpace = R.id.largeOptionsEndSpace;
  public static int largeOptionsPanel = R.id.largeOptionsPanel;
  public static int largeOptionsStartSpace = R.id.largeOptionsStartSpace;
  public static int layoutBestWinMoney = R.id.layoutBestWinMoney;
  public static int layoutCollection = R.id.layoutCollection;
  public static int layoutCollectionInfo = R.id.layoutCollectionInfo;
  public static int layoutHeader = R.id.layoutHeader;
  public static int layoutHouseCoinLimit = R.id.layoutHouseCoinLimit;
  public static int layoutProfileCard = R.id.layoutProfileCard;
  public static int layoutProfileInfo = R.id.layoutProfileInfo;
  public static int layoutProfileLeft = R.id.layoutProfileLeft;
  public static int layoutStatistics = R.id.layoutStatistics;
  public static int layoutStatsBoxLeft = R.id.layoutStatsBoxLeft;
  public static int layoutStatsBoxRight = R.id.layoutStatsBoxRight;
  /**
   * Each statistics field ending in Gpm has a twin ending in Gps, such as layoutStatsColumnGpm and
   * layoutStatsColumnGps, or rowTotalGpm and rowTotalGps. Each twin reads its own R.id entry.
   */
  public static int layoutStatsColumnGpm = R.id.layoutStatsColumnGpm;
  public static int layoutStatsColumnGps = R.id.layoutStatsColumnGps;
  public static int layoutTabsPanel = R.id.layoutTabsPanel;
  public static int layoutUserDetails = R.id.layoutUserDetails;
  public static int leftButton = R.id.leftButton;
  public static int leftScoreText = R.id.leftScoreText;
  public static int limitText = R.id.limitText;
  public static int listBackground = R.id.listBackground;
  public static int listFrame = R.id.listFrame;
  public static int listInstructions = R.id.listInstructions;
  public static int llRules = R.id.llRules;
  public static int ll_bet_amount = R.id.ll_bet_amount;
  public static int ll_left_menu = R.id.ll_left_menu;
  public static int ll_profile = R.id.ll_profile;
  public static int ll_right_menu = R.id.ll_right_menu;
  public static int loadingBar = R.id.loadingBar;
  public static int loadingView = R.id.loadingView;
  public static int lockImage = R.id.lockImage;
  public static int lockOverlay1 = R.id.lockOverlay1;
  public static int lockOverlay2 = R.id.lockOverlay2;
  public static int lockOverlay3 = R.id.lockOverlay3;
  public static int lockedOverlay = R.id.lockedOverlay;
  public static int loseOverlay = R.id.loseOverlay;
  public static int mainLayout = R.id.mainLayout;
  public static int marketList = R.id.marketList;
  public static int marketPanel = R.id.marketPanel;
  public static int meldHint = R.id.meldHint;
  /**
   * meldsSeat0 to meldsSeat2, and seatZeroMelds, seatOneMelds and seatTwoMelds further down, copy
   * six differently named R.id entries. A field from one set is not an alias for any field of the
   * other.
   */
  public static int meldsSeat0 = R.id.meldsSeat0;
  public static int meldsSeat1 = R.id.meldsSeat1;
  public static int meldsSeat2 = R.id.meldsSeat2;
  /**
   * mrl_music_ and _tnkg_990_mrl_music_ near the top of this table read two separate R.id entries.
   */
  public static int mrl_music_ = R.id.mrl_music_;
  public static int msgBackground = R.id.msgBackground;
  public static int msgButtonRow = R.id.msgButtonRow;
  public static int msgCloseButton = R.id.msgCloseButton;
  public static int msgContent = R.id.msgContent;
  public static int msgPrimaryButton = R.id.msgPrimaryButton;
  public static int msgSecondaryButton = R.id.msgSecondaryButton;
  public static int msgText = R.id.msgText;
  public static int msgTitleImage = R.id.msgTitleImage;
  public static int musicCheckBox = R.id.musicCheckBox;
  public static int musicLabel = R.id.musicLabel;
  public static int mysteryBadge = R.id.mysteryBadge;
  public static int mysteryButton = R.id.mysteryButton;
  public static int mysteryPanel = R.id.mysteryPanel;
  public static int notificationCheckBox = R.id.notificationCheckBox;
  public static int notificationLabel = R.id.notificationLabel;
  public static int offerLayout = R.id.offerLayout;
  public static int offerPanel = R.id.offerPanel;
  public static int openCard = R.id.openCard;
  public static int optionsContainer = R.id.optionsContainer;
  public static int optionsList = R.id.optionsList;
  /**
   * overSeven, seven and underSeven each prefix the same six suffixes: Badge, Column, Highlight,
   * Label, Option and Payout. Each of the 18 fields reads its own R.id entry.
   */
  public static int overSevenBadge = R.id.overSevenBadge;
  public static int overSevenColumn = R.id.overSevenColumn;
  public static int overSevenHighlight = R.id.overSevenHighlight;
  public static int overSevenLabel = R.id.overSevenLabel;
  public static int overSevenOption = R.id.overSevenOption;
  public static int overSevenPayout = R.id.overSevenPayout;
  public static int plusMark = R.id.plusMark;
  public static int plusSign = R.id.plusSign;
  public static int popupActionButton = R.id.popupActionButton;
  public static int popupBackground = R.id.popupBackground;
  public static int popupCloseButton = R.id.popupCloseButton;
  public static int popupContent = R.id.popupContent;
  public static int popupFrame = R.id.popupFrame;
  public static int popupIcon = R.id.popupIcon;
  public static int popupInfoRow = R.id.popupInfoRow;
  public static int popupInfoText = R.id.popupInfoText;
  public static int popupMessage = R.id.popupMessage;
  public static int popupParent = R.id.popupParent;
  public static int popupTitle = R.id.popupTitle;
  public static int priceIcon = R.id.priceIcon;
  public static int priceRow = R.id.priceRow;
  public static int priceText = R.id.priceText;
  public static int privacyButton = R.id.privacyButton;
  public static int prizeIcon = R.id.prizeIcon;
  public static int profile_frame = R.id.profile_frame;
  public static int progressBar = R.id.progressBar;
  public static int progressBar1 = R.id.progressBar1;
  public static int progressFill = R.id.progressFill;
  public static int progressFrame = R.id.progressFrame;
  public static int progressIcon = R.id.progressIcon;
  public static int progressSection = R.id.progressSection;
  public static int promptPanel = R.id.promptPanel;
  public static int radioCollection = R.id.radioCollection;
  public static int radioGroupTabs = R.id.radioGroupTabs;
  public static int radioStatistics = R.id.radioStatistics;
  public static int rateButton = R.id.rateButton;
  public static int rb_first_option = R.id.rb_first_option;
  public static int rb_second_option = R.id.rb_second_option;
  public static int readyText1 = R.id.readyText1;
  public static int readyText2 = R.id.readyText2;
  public static int readyText3 = R.id.readyText3;
  public static int recyclerCollection = R.id.recyclerCollection;
  public static int removeAdsImage = R.id.removeAdsImage;
  public static int removeAdsTitle = R.id.removeAdsTitle;
  public static int resultBanner = R.id.resultBanner;
  public static int resultText = R.id.resultText;
  public static int revealBar = R.id.revealBar;
  public static int revealIcon = R.id.revealIcon;
  public static int rewardAmount1 = R.id.rewardAmount1;
  public static int rewardAmount2 = R.id.rewardAmount2;
  public static int rewardAmount3 = R.id.rewardAmount3;
  public static int rewardBadge = R.id.rewardBadge;
  public static int rewardBlock1 = R.id.rewardBlock1;
  public static int rewardBlock2 = R.id.rewardBlock2;
  public static int rewardBlock3 = R.id.rewardBlock3;
  public static int rewardBox = R.id.rewardBox;
  public static int rewardCoinIcon = R.id.rewardCoinIcon;
  public static int rewardDiamondIcon = R.id.rewardDiamondIcon;
  public static int rewardDiamondValue = R.id.rewardDiamondValue;
  public static int rewardDot1 = R.id.rewardDot1;
  public static int rewardDot2 = R.id.rewardDot2;
  public static int rewardDot3 = R.id.rewardDot3;
  public static int rewardIcon = R.id.rewardIcon;
  public static int rewardIcon1 = R.id.rewardIcon1;
  public static int rewardIcon2 = R.id.rewardIcon2;
  public static int rewardIcon3 = R.id.rewardIcon3;
  public static int rewardImage = R.id.rewardImage;
  public static int rewardLabel = R.id.rewardLabel;
  public static int rewardOption = R.id.rewardOption;
  public static int rewardOptionBottomSpace = R.id.rewardOptionBottomSpace;
  public static int rewardOptionButton = R.id.rewardOptionButton;
  public static int rewardOptionLarge = R.id.rewardOptionLarge;
  public static int rewardOptionTopSpace = R.id.rewardOptionTopSpace;
  public static int rewardPlusIcon = R.id.rewardPlusIcon;
  public static int rewardProgress = R.id.rewardProgress;
  public static int rewardRow = R.id.rewardRow;
  public static int rewardValue = R.id.rewardValue;
  public static int rewardValueRow = R.id.rewardValueRow;
  public static int rg_options = R.id.rg_options;
  public static int rightButton = R.id.rightButton;
  public static int rightScoreText = R.id.rightScoreText;
  public static int rootLayout = R.id.rootLayout;
  public static int rowContent = R.id.rowContent;
  public static int rowLayout = R.id.rowLayout;
  public static int rowTotalGpm = R.id.rowTotalGpm;
  public static int rowTotalGps = R.id.rowTotalGps;
  public static int rowWinPercentageGpm = R.id.rowWinPercentageGpm;
  public static int rowWinPercentageGps = R.id.rowWinPercentageGps;
  public static int rowWonGpm = R.id.rowWonGpm;
  public static int rowWonGps = R.id.rowWonGps;
  public static int sb_bet = R.id.sb_bet;
  /**
   * The five fields scratchCard1 to scratchCard5 read five separate R.id entries. Like the other
   * numbered sets, they are not collected into an array.
   */
  public static int scratchCard1 = R.id.scratchCard1;
  public static int scratchCard2 = R.id.scratchCard2;
  public static int scratchCard3 = R.id.scratchCard3;
  public static int scratchCard4 = R.id.scratchCard4;
  public static int scratchCard5 = R.id.scratchCard5;
  public static int seatOneCountText = R.id.seatOneCountText;
  public static int seatOneMelds = R.id.seatOneMelds;
  public static int seatTwoCountText = R.id.seatTwoCountText;
  public static int seatTwoMelds = R.id.seatTwoMelds;
  public static int seatZeroMelds = R.id.seatZeroMelds;
  public static int secondChoiceButton = R.id.secondChoiceButton;
  public static int settingsFrame = R.id.settingsFrame;
  public static int settingsTitle = R.id.settingsTitle;
  public static int sevenBadge = R.id.sevenBadge;
  public static int sevenColumn = R.id.sevenColumn;
  public static int sevenHighlight = R.id.sevenHighlight;
  public static int sevenLabel = R.id.sevenLabel;
  public static int sevenOption = R.id.sevenOption;
  public static int sevenPayout = R.id.sevenPayout;
  public static int shopContent = R.id.shopContent;
  public static int sideOptionsPanel = R.id.sideOptionsPanel;
  public static int slidePanel = R.id.slidePanel;
  public static int slidePanelIcon = R.id.slidePanelIcon;
  public static int slidePanelMessage = R.id.slidePanelMessage;
  public static int slidePanelTitle = R.id.slidePanelTitle;
  public static int slot1 = R.id.slot1;
  public static int slot2 = R.id.slot2;
  public static int slot3 = R.id.slot3;
  public static int slotBadge1 = R.id.slotBadge1;
  public static int slotBadge2 = R.id.slotBadge2;
  public static int slotBadge3 = R.id.slotBadge3;
  public static int slotContainer = R.id.slotContainer;
  public static int smallCoinImage = R.id.smallCoinImage;
  public static int smallIcon = R.id.smallIcon;
  public static int soundCheckBox = R.id.soundCheckBox;
  public static int soundLabel = R.id.soundLabel;
  public static int spinOption = R.id.spinOption;
  public static int spinOptionBottomSpace = R.id.spinOptionBottomSpace;
  public static int spinOptionButton = R.id.spinOptionButton;
  public static int spinOptionLarge = R.id.spinOptionLarge;
  public static int spinOptionTopSpace = R.id.spinOptionTopSpace;
  public static int stackImage = R.id.stackImage;
  public static int statusIcon = R.id.statusIcon;
  public static int statusText = R.id.statusText;
  public static int stepCheck1 = R.id.stepCheck1;
  public static int stepCheck2 = R.id.stepCheck2;
  public static int stepCheck3 = R.id.stepCheck3;
  public static int stepMarker1 = R.id.stepMarker1;
  public static int stepMarker2 = R.id.stepMarker2;
  public static int stepMarker3 = R.id.stepMarker3;
  public static int subtitleText = R.id.subtitleText;
  public static int summaryRow = R.id.summaryRow;
  public static int tabCoins = R.id.tabCoins;
  public static int tabDiamonds = R.id.tabDiamonds;
  public static int tabFour = R.id.tabFour;
  public static int tabGroup = R.id.tabGroup;
  public static int tabOne = R.id.tabOne;
  public static int tabPanel = R.id.tabPanel;
  public static int tabThree = R.id.tabThree;
  public static int tabTwo = R.id.tabTwo;
  public static int takeDeckButton = R.id.takeDeckButton;
  public static int takeDiscardButton = R.id.takeDiscardButton;
  public static int targetScoreText = R.id.targetScoreText;
  public static int textLine = R.id.textLine;
  public static int textSubtitle = R.id.textSubtitle;
  public static int textTitle = R.id.textTitle;
  public static int textView1 = R.id.textView1;
  public static int timerFrame1 = R.id.timerFrame1;
  public static int timerFrame2 = R.id.timerFrame2;
  public static int timerFrame3 = R.id.timerFrame3;
  public static int timerIcon1 = R.id.timerIcon1;
  public static int timerIcon2 = R.id.timerIcon2;
  public static int timerIcon3 = R.id.timerIcon3;
  public static int timerLabel1 = R.id.timerLabel1;
  public static int timerLabel2 = R.id.timerLabel2;
  public static int timerLabel3 = R.id.timerLabel3;
  public static int timerLabel4 = R.id.timerLabel4;
  public static int timerText1 = R.id.timerText1;
  public static int timerText2 = R.id.timerText2;
  public static int timerText3 = R.id.timerText3;
  public static int timerText4 = R.id.timerText4;
  public static int titleImage = R.id.titleImage;
  public static int titleText = R.id.titleText;
  public static int titleView = R.id.titleView;
  public static int topplay_bar = R.id.topplay_bar;
  public static int totalBox = R.id.totalBox;
  public static int totalCoinIcon = R.id.totalCoinIcon;
  public static int totalLabel = R.id.totalLabel;
  public static int totalValue = R.id.totalValue;
  public static int totalValueRow = R.id.totalValueRow;
  public static int turnButton = R.id.turnButton;
  public static int tvDescription = R.id.tvDescription;
  public static int tvMessage = R.id.tvMessage;
  public static int tvRupees = R.id.tvRupees;
  public static int tv_achievements = R.id.tv_achievements;
  public static int tv_badge_achievements = R.id.tv_badge_achievements;
  public static int tv_badge_coin_ad = R.id.tv_badge_coin_ad;
  public static int tv_badge_quests = R.id.tv_badge_quests;
  public static int tv_bet_amount = R.id.tv_bet_amount;
  public static int tv_bet_label = R.id.tv_bet_label;
  public static int tv_bet_title = R.id.tv_bet_title;
  public static int tv_coins = R.id.tv_coins;
  public static int tv_diamonds = R.id.tv_diamonds;
  public static int tv_leaderboard = R.id.tv_leaderboard;
  public static int tv_level = R.id.tv_level;
  public static int tv_level_label = R.id.tv_level_label;
  public static int tv_more_apps = R.id.tv_more_apps;
  public static int tv_prize = R.id.tv_prize;
  public static int tv_quests = R.id.tv_quests;
  public static int tv_rate = R.id.tv_rate;
  public static int tv_remove_ads = R.id.tv_remove_ads;
  public static int tv_settings = R.id.tv_settings;
  public static int tv_share = R.id.tv_share;
  public static int tv_special_offer = R.id.tv_special_offer;
  public static int tv_user_name = R.id.tv_user_name;
  public static int txtBestWinMoney = R.id.txtBestWinMoney;
  public static int txtBestWinMoneyLabel = R.id.txtBestWinMoneyLabel;
  public static int txtChips = R.id.txtChips;
  /**
   * The field reads R.id.lbl_collection, whose name differs from the field's name. Renaming that
   * entry requires editing this line.
   */
  public static int txtCollectionItemName = R.id.lbl_collection;
  public static int txtDiamonds = R.id.txtDiamonds;
  public static int txtGpmWon = R.id.txtGpmWon;
  public static int txtGpsWon = R.id.txtGpsWon;
  public static int txtHeading = R.id.txtHeading;
  public static int txtHouseCoinLimit = R.id.txtHouseCoinLimit;
  public static int txtHouseCoinLimitLabel = R.id.txtHouseCoinLimitLabel;
  public static int txtLabel = R.id.txtLabel;
  public static int txtLevel = R.id.txtLevel;
  public static int txtNoCollection = R.id.txtNoCollection;
  public static int txtStatsTitleGpm = R.id.txtStatsTitleGpm;
  public static int txtStatsTitleGps = R.id.txtStatsTitleGps;
  public static int txtSubHeading = R.id.txtSubHeading;
  public static int txtTotalGpm = R.id.txtTotalGpm;
  public static int txtTotalGps = R.id.txtTotalGps;
  public static int txtTotalLabelGpm = R.id.txtTotalLabelGpm;
  public static int txtTotalLabelGps = R.id.txtTotalLabelGps;
  public static int txtUserName = R.id.txtUserName;
  public static int txtWinPercentageGpm = R.id.txtWinPercentageGpm;
  public static int txtWinPercentageGps = R.id.txtWinPercentageGps;
  public static int txtWinPercentageLabelGpm = R.id.txtWinPercentageLabelGpm;
  public static int txtWinPercentageLabelGps = R.id.txtWinPercentageLabelGps;
  public static int txtWonLabelGpm = R.id.txtWonLabelGpm;
  public static int txtWonLabelGps = R.id.txtWonLabelGps;
  public static int underSevenBadge = R.id.underSevenBadge;
  public static int underSevenColumn = R.id.underSevenColumn;
  public static int underSevenHighlight = R.id.underSevenHighlight;
  public static int underSevenLabel = R.id.underSevenLabel;
  public static int underSevenOption = R.id.underSevenOption;
  public static int underSevenPayout = R.id.underSevenPayout;
  public static int userActionImage = R.id.userActionImage;
  public static int userCountText = R.id.userCountText;
  public static int vibrationCheckBox = R.id.vibrationCheckBox;
  public static int vibrationLabel = R.id.vibrationLabel;
  public static int videoButton1 = R.id.videoButton1;
  public static int videoButton2 = R.id.videoButton2;
  public static int videoButton3 = R.id.videoButton3;
  public static int winCongrats = R.id.winCongrats;
  /**
   * This is the last field initialiser. There is no static initializer block, so once this line
   * runs, class initialisation is complete and every field holds its starting value.
   */
  public static int winDone = R.id.winDone;
}
