/*
 * Exposes drawable-related integer identifiers as public static fields. A long run of fixed
 * literal values uses a letter-and-suffix naming scheme. It is followed by fields that take their
 * values from R.drawable under descriptive names. Nothing is computed: callers read a field
 * directly, and the abstract class, holding only statics, is never instantiated. None of the
 * fields is final, so an assignment from any code changes the value every other reader of that
 * field sees.
 */
package app.resources;

import com.dorlario.tonk.R;

/**
 * Raw resource identifiers.
 */
public abstract class DrawableIds {

  /**
   * The literal names run lowercase a through z, then uppercase A through Z, and then repeat that
   * cycle with the suffixes 0, 1, 2 and so on up to drawableLowerD9. Following that scheme matches
   * declaration order, and the values rise strictly in that order from this first one, 2131230760.
   */
  public static int drawableLowerA = 2131230760;

  public static int drawableLowerB = 2131230761;

  public static int drawableLowerC = 2131230762;

  public static int drawableLowerD = 2131230763;

  public static int drawableLowerE = 2131230764;

  public static int drawableLowerF = 2131230765;

  public static int drawableLowerG = 2131230766;

  public static int drawableLowerH = 2131230767;

  public static int drawableLowerI = 2131230768;

  public static int drawableLowerJ = 2131230769;

  public static int drawableLowerK = 2131230770;

  public static int drawableLowerL = 2131230771;

  public static int drawableLowerM = 2131230772;

  public static int drawableLowerN = 2131230773;

  public static int drawableLowerO = 2131230774;

  public static int drawableLowerP = 2131230775;

  public static int drawableLowerQ = 2131230776;

  public static int drawableLowerR = 2131230777;

  public static int drawableLowerS = 2131230778;

  public static int drawableLowerT = 2131230779;

  public static int drawableLowerU = 2131230780;

  public static int drawableLowerV = 2131230781;

  public static int drawableLowerW = 2131230782;

  public static int drawableLowerX = 2131230783;

  public static int drawableLowerY = 2131230784;

  public static int drawableLowerZ = 2131230785;

  /**
   * From drawableLowerA through drawableV, 48 fields cover 48 consecutive values (2131230760 to
   * 2131230807). From drawableW on, the values jump (2131230905, 2131230910, 2131230966,
   * 2131230984), so a value cannot be inferred from the field's place in the scheme.
   */
  public static int drawableA = 2131230786;

  public static int drawableB = 2131230787;

  public static int drawableC = 2131230788;

  public static int drawableD = 2131230789;

  public static int drawableE = 2131230790;

  public static int drawableF = 2131230791;

  public static int drawableG = 2131230792;

  public static int drawableH = 2131230793;

  public static int drawableI = 2131230794;

  public static int drawableJ = 2131230795;

  public static int drawableK = 2131230796;

  public static int drawableL = 2131230797;

  public static int drawableM = 2131230798;

  public static int drawableN = 2131230799;

  public static int drawableO = 2131230800;

  public static int drawableP = 2131230801;

  public static int drawableQ = 2131230802;

  public static int drawableR = 2131230803;

  public static int drawableS = 2131230804;

  public static int drawableT = 2131230805;

  public static int drawableU = 2131230806;

  public static int drawableV = 2131230807;

  public static int drawableW = 2131230905;

  public static int drawableX = 2131230910;

  public static int drawableY = 2131230966;

  public static int drawableZ = 2131230984;

  /**
   * The suffix-0 cycle starts here with wide gaps; for example, drawableLowerB0 is 2131231002 and
   * drawableLowerC0 is 2131231042. Consecutive runs appear only in stretches, such as
   * drawableLowerD0 onward.
   */
  public static int drawableLowerA0 = 2131230996;

  public static int drawableLowerB0 = 2131231002;

  public static int drawableLowerC0 = 2131231042;

  public static int drawableLowerD0 = 2131231044;

  public static int drawableLowerE0 = 2131231046;

  public static int drawableLowerF0 = 2131231047;

  public static int drawableLowerG0 = 2131231048;

  public static int drawableLowerH0 = 2131231049;

  public static int drawableLowerI0 = 2131231050;

  public static int drawableLowerJ0 = 2131231051;

  public static int drawableLowerK0 = 2131231052;

  public static int drawableLowerL0 = 2131231053;

  public static int drawableLowerM0 = 2131231054;

  public static int drawableLowerN0 = 2131231055;

  public static int drawableLowerO0 = 2131231056;

  public static int drawableLowerP0 = 2131231057;

  public static int drawableLowerQ0 = 2131231058;

  public static int drawableLowerR0 = 2131231059;

  public static int drawableLowerS0 = 2131231074;

  public static int drawableLowerT0 = 2131231090;

  public static int drawableLowerU0 = 2131231091;

  public static int drawableLowerV0 = 2131231092;

  public static int drawableLowerW0 = 2131231093;

  public static int drawableLowerX0 = 2131231096;

  public static int drawableLowerY0 = 2131231098;

  public static int drawableLowerZ0 = 2131231111;

  public static int drawableA0 = 2131231112;

  public static int drawableB0 = 2131231115;

  public static int drawableC0 = 2131231120;

  public static int drawableD0 = 2131231121;

  public static int drawableE0 = 2131231123;

  public static int drawableF0 = 2131231125;

  public static int drawableG0 = 2131231158;

  public static int drawableH0 = 2131231159;

  public static int drawableI0 = 2131231170;

  public static int drawableJ0 = 2131231171;

  /**
   * drawableK0 jumps from 2131231171 to 2131231273. From here, each field is one more than the
   * previous up to drawableLowerC1 (2131231291), after which drawableLowerD1 skips to 2131231294.
   */
  public static int drawableK0 = 2131231273;

  public static int drawableL0 = 2131231274;

  public static int drawableM0 = 2131231275;

  public static int drawableN0 = 2131231276;

  public static int drawableO0 = 2131231277;

  public static int drawableP0 = 2131231278;

  public static int drawableQ0 = 2131231279;

  public static int drawableR0 = 2131231280;

  public static int drawableS0 = 2131231281;

  public static int drawableT0 = 2131231282;

  public static int drawableU0 = 2131231283;

  public static int drawableV0 = 2131231284;

  public static int drawableW0 = 2131231285;

  public static int drawableX0 = 2131231286;

  public static int drawableY0 = 2131231287;

  public static int drawableZ0 = 2131231288;

  public static int drawableLowerA1 = 2131231289;

  public static int drawableLowerB1 = 2131231290;

  public static int drawableLowerC1 = 2131231291;

  public static int drawableLowerD1 = 2131231294;

  public static int drawableLowerE1 = 2131231297;

  public static int drawableLowerF1 = 2131231298;

  public static int drawableLowerG1 = 2131231299;

  public static int drawableLowerH1 = 2131231300;

  public static int drawableLowerI1 = 2131231301;

  public static int drawableLowerJ1 = 2131231302;

  public static int drawableLowerK1 = 2131231303;

  public static int drawableLowerL1 = 2131231304;

  public static int drawableLowerM1 = 2131231305;

  public static int drawableLowerN1 = 2131231306;

  public static int drawableLowerO1 = 2131231307;

  public static int drawableLowerP1 = 2131231308;

  /**
   * drawableLowerQ1 jumps by 20, from drawableLowerP1 (2131231308) to 2131231328. This is another
   * point where neighbouring fields are not adjacent in value.
   */
  public static int drawableLowerQ1 = 2131231328;

  public static int drawableLowerR1 = 2131231333;

  public static int drawableLowerS1 = 2131231337;

  public static int drawableLowerT1 = 2131231338;

  public static int drawableLowerU1 = 2131231339;

  public static int drawableLowerV1 = 2131231340;

  public static int drawableLowerW1 = 2131231366;

  public static int drawableLowerX1 = 2131231369;

  public static int drawableLowerY1 = 2131231371;

  public static int drawableLowerZ1 = 2131231372;

  public static int drawableA1 = 2131231374;

  public static int drawableB1 = 2131231375;

  public static int drawableC1 = 2131231378;

  public static int drawableD1 = 2131231379;

  public static int drawableE1 = 2131231381;

  public static int drawableF1 = 2131231382;

  public static int drawableG1 = 2131231387;

  public static int drawableH1 = 2131231388;

  public static int drawableI1 = 2131231389;

  public static int drawableJ1 = 2131231390;

  public static int drawableK1 = 2131231392;

  public static int drawableL1 = 2131231394;

  public static int drawableM1 = 2131231395;

  public static int drawableN1 = 2131231396;

  public static int drawableO1 = 2131231400;

  public static int drawableP1 = 2131231401;

  public static int drawableQ1 = 2131231402;

  public static int drawableR1 = 2131231403;

  public static int drawableS1 = 2131231408;

  public static int drawableT1 = 2131231409;

  public static int drawableU1 = 2131231410;

  public static int drawableV1 = 2131231411;

  public static int drawableW1 = 2131231412;

  public static int drawableX1 = 2131231413;

  public static int drawableY1 = 2131231414;

  public static int drawableZ1 = 2131231415;

  public static int drawableLowerA2 = 2131231422;

  public static int drawableLowerB2 = 2131231423;

  public static int drawableLowerC2 = 2131231427;

  public static int drawableLowerD2 = 2131231430;

  public static int drawableLowerE2 = 2131231434;

  public static int drawableLowerF2 = 2131231436;

  public static int drawableLowerG2 = 2131231437;

  public static int drawableLowerH2 = 2131231438;

  public static int drawableLowerI2 = 2131231439;

  public static int drawableLowerJ2 = 2131231440;

  public static int drawableLowerK2 = 2131231442;

  public static int drawableLowerL2 = 2131231443;

  public static int drawableLowerM2 = 2131231444;

  public static int drawableLowerN2 = 2131231445;

  public static int drawableLowerO2 = 2131231446;

  public static int drawableLowerP2 = 2131231447;

  public static int drawableLowerQ2 = 2131231448;

  public static int drawableLowerR2 = 2131231449;

  public static int drawableLowerS2 = 2131231450;

  public static int drawableLowerT2 = 2131231451;

  public static int drawableLowerU2 = 2131231452;

  public static int drawableLowerV2 = 2131231453;

  public static int drawableLowerW2 = 2131231454;

  public static int drawableLowerX2 = 2131231460;

  public static int drawableLowerY2 = 2131231476;

  public static int drawableLowerZ2 = 2131231488;

  public static int drawableA2 = 2131231489;

  public static int drawableB2 = 2131231490;

  public static int drawableC2 = 2131231491;

  public static int drawableD2 = 2131231492;

  public static int drawableE2 = 2131231494;

  public static int drawableF2 = 2131231495;

  public static int drawableG2 = 2131231496;

  public static int drawableH2 = 2131231497;

  public static int drawableI2 = 2131231498;

  public static int drawableJ2 = 2131231500;

  public static int drawableK2 = 2131231502;

  public static int drawableL2 = 2131231503;

  public static int drawableM2 = 2131231504;

  public static int drawableN2 = 2131231505;

  public static int drawableO2 = 2131231506;

  public static int drawableP2 = 2131231511;

  public static int drawableQ2 = 2131231512;

  public static int drawableR2 = 2131231513;

  public static int drawableS2 = 2131231514;

  public static int drawableT2 = 2131231515;

  public static int drawableU2 = 2131231517;

  public static int drawableV2 = 2131231518;

  public static int drawableW2 = 2131231519;

  public static int drawableX2 = 2131231520;

  public static int drawableY2 = 2131231521;

  public static int drawableZ2 = 2131231523;

  public static int drawableLowerA3 = 2131231524;

  public static int drawableLowerB3 = 2131231525;

  public static int drawableLowerC3 = 2131231526;

  public static int drawableLowerD3 = 2131231527;

  public static int drawableLowerE3 = 2131231530;

  public static int drawableLowerF3 = 2131231531;

  public static int drawableLowerG3 = 2131231532;

  public static int drawableLowerH3 = 2131231533;

  public static int drawableLowerI3 = 2131231534;

  public static int drawableLowerJ3 = 2131231536;

  public static int drawableLowerK3 = 2131231537;

  public static int drawableLowerL3 = 2131231538;

  public static int drawableLowerM3 = 2131231539;

  public static int drawableLowerN3 = 2131231540;

  public static int drawableLowerO3 = 2131231543;

  public static int drawableLowerP3 = 2131231544;

  public static int drawableLowerQ3 = 2131231545;

  public static int drawableLowerR3 = 2131231546;

  public static int drawableLowerS3 = 2131231547;

  public static int drawableLowerT3 = 2131231549;

  public static int drawableLowerU3 = 2131231551;

  public static int drawableLowerV3 = 2131231552;

  public static int drawableLowerW3 = 2131231553;

  public static int drawableLowerX3 = 2131231554;

  public static int drawableLowerY3 = 2131231555;

  public static int drawableLowerZ3 = 2131231556;

  public static int drawableA3 = 2131231557;

  public static int drawableB3 = 2131231558;

  public static int drawableC3 = 2131231559;

  public static int drawableD3 = 2131231560;

  public static int drawableE3 = 2131231561;

  public static int drawableF3 = 2131231562;

  public static int drawableG3 = 2131231563;

  public static int drawableH3 = 2131231565;

  public static int drawableI3 = 2131231566;

  public static int drawableJ3 = 2131231567;

  public static int drawableK3 = 2131231568;

  public static int drawableL3 = 2131231569;

  public static int drawableM3 = 2131231570;

  public static int drawableN3 = 2131231571;

  public static int drawableO3 = 2131231572;

  public static int drawableP3 = 2131231573;

  public static int drawableQ3 = 2131231574;

  public static int drawableR3 = 2131231575;

  public static int drawableS3 = 2131231576;

  public static int drawableT3 = 2131231577;

  public static int drawableU3 = 2131231578;

  /**
   * drawableV3 jumps from 2131231578 to 2131231605, and the suffix-4 cycle that follows starts
   * even further up, at 2131231669.
   */
  public static int drawableV3 = 2131231605;

  public static int drawableW3 = 2131231606;

  public static int drawableX3 = 2131231607;

  public static int drawableY3 = 2131231608;

  public static int drawableZ3 = 2131231609;

  public static int drawableLowerA4 = 2131231669;

  public static int drawableLowerB4 = 2131231670;

  public static int drawableLowerC4 = 2131231671;

  public static int drawableLowerD4 = 2131231674;

  public static int drawableLowerE4 = 2131231675;

  public static int drawableLowerF4 = 2131231676;

  public static int drawableLowerG4 = 2131231679;

  public static int drawableLowerH4 = 2131231697;

  public static int drawableLowerI4 = 2131231698;

  public static int drawableLowerJ4 = 2131231699;

  public static int drawableLowerK4 = 2131231700;

  public static int drawableLowerL4 = 2131231701;

  public static int drawableLowerM4 = 2131231702;

  public static int drawableLowerN4 = 2131231703;

  public static int drawableLowerO4 = 2131231705;

  public static int drawableLowerP4 = 2131231706;

  public static int drawableLowerQ4 = 2131231736;

  public static int drawableLowerR4 = 2131231737;

  public static int drawableLowerS4 = 2131231738;

  public static int drawableLowerT4 = 2131231739;

  public static int drawableLowerU4 = 2131231740;

  public static int drawableLowerV4 = 2131231741;

  public static int drawableLowerW4 = 2131231747;

  public static int drawableLowerX4 = 2131231748;

  public static int drawableLowerY4 = 2131231749;

  public static int drawableLowerZ4 = 2131231750;

  public static int drawableA4 = 2131231751;

  public static int drawableB4 = 2131231752;

  public static int drawableC4 = 2131231753;

  public static int drawableD4 = 2131231754;

  public static int drawableE4 = 2131231755;

  public static int drawableF4 = 2131231756;

  public static int drawableG4 = 2131231757;

  public static int drawableH4 = 2131231758;

  public static int drawableI4 = 2131231759;

  public static int drawableJ4 = 2131231760;

  public static int drawableK4 = 2131231761;

  public static int drawableL4 = 2131231768;

  public static int drawableM4 = 2131231769;

  public static int drawableN4 = 2131231770;

  public static int drawableO4 = 2131231771;

  public static int drawableP4 = 2131231772;

  public static int drawableQ4 = 2131231774;

  public static int drawableR4 = 2131231777;

  public static int drawableS4 = 2131231778;

  public static int drawableT4 = 2131231781;

  public static int drawableU4 = 2131231782;

  public static int drawableV4 = 2131231783;

  public static int drawableW4 = 2131231785;

  public static int drawableX4 = 2131231787;

  public static int drawableY4 = 2131231791;

  public static int drawableZ4 = 2131231792;

  public static int drawableLowerA5 = 2131231793;

  public static int drawableLowerB5 = 2131231794;

  public static int drawableLowerC5 = 2131231795;

  public static int drawableLowerD5 = 2131231796;

  public static int drawableLowerE5 = 2131231797;

  public static int drawableLowerF5 = 2131231798;

  public static int drawableLowerG5 = 2131231799;

  public static int drawableLowerH5 = 2131231800;

  public static int drawableLowerI5 = 2131231801;

  public static int drawableLowerJ5 = 2131231802;

  public static int drawableLowerK5 = 2131231803;

  public static int drawableLowerL5 = 2131231804;

  public static int drawableLowerM5 = 2131231805;

  public static int drawableLowerN5 = 2131231806;

  public static int drawableLowerO5 = 2131231807;

  public static int drawableLowerP5 = 2131231808;

  public static int drawableLowerQ5 = 2131231809;

  public static int drawableLowerR5 = 2131231810;

  public static int drawableLowerS5 = 2131231811;

  public static int drawableLowerT5 = 2131231812;

  public static int drawableLowerU5 = 2131231814;

  public static int drawableLowerV5 = 2131231815;

  public static int drawableLowerW5 = 2131231816;

  public static int drawableLowerX5 = 2131231817;

  public static int drawableLowerY5 = 2131231818;

  public static int drawableLowerZ5 = 2131231819;

  public static int drawableA5 = 2131231820;

  public static int drawableB5 = 2131231821;

  public static int drawableC5 = 2131231822;

  public static int drawableD5 = 2131231823;

  public static int drawableE5 = 2131231824;

  public static int drawableF5 = 2131231825;

  public static int drawableG5 = 2131231826;

  /**
   * Between drawableG5 (2131231826) and drawableL5 (2131231856), the fields H5, I5, J5 and K5 take
   * scattered values with gaps of 10, 5, 3 and 6.
   */
  public static int drawableH5 = 2131231836;

  public static int drawableI5 = 2131231841;

  public static int drawableJ5 = 2131231844;

  public static int drawableK5 = 2131231850;

  /**
   * From drawableL5 (2131231856) through drawableLowerD9 (2131232030), 175 fields each hold
   * exactly one more than the field before. Within this stretch, declaration order and numeric
   * order coincide with no gaps.
   */
  public static int drawableL5 = 2131231856;

  public static int drawableM5 = 2131231857;

  public static int drawableN5 = 2131231858;

  public static int drawableO5 = 2131231859;

  public static int drawableP5 = 2131231860;

  public static int drawableQ5 = 2131231861;

  public static int drawableR5 = 2131231862;

  public static int drawableS5 = 2131231863;

  public static int drawableT5 = 2131231864;

  public static int drawableU5 = 2131231865;

  public static int drawableV5 = 2131231866;

  public static int drawableW5 = 2131231867;

  public static int drawableX5 = 2131231868;

  public static int drawableY5 = 2131231869;

  public static int drawableZ5 = 2131231870;

  /**
   * The suffix-6 cycle starts right after drawableZ5 (2131231870) at 2131231871, continuing the
   * unbroken run described at drawableL5.
   */
  public static int drawableLowerA6 = 2131231871;

  public static int drawableLowerB6 = 2131231872;

  public static int drawableLowerC6 = 2131231873;

  public static int drawableLowerD6 = 2131231874;

  public static int drawableLowerE6 = 2131231875;

  public static int drawableLowerF6 = 2131231876;

  public static int drawableLowerG6 = 2131231877;

  public static int drawableLowerH6 = 2131231878;

  public static int drawableLowerI6 = 2131231879;

  public static int drawableLowerJ6 = 2131231880;

  public static int drawableLowerK6 = 2131231881;

  public static int drawableLowerL6 = 2131231882;

  public static int drawableLowerM6 = 2131231883;

  public static int drawableLowerN6 = 2131231884;

  public static int drawableLowerO6 = 2131231885;

  public static int drawableLowerP6 = 2131231886;

  public static int drawableLowerQ6 = 2131231887;

  public static int drawableLowerR6 = 2131231888;

  public static int drawableLowerS6 = 2131231889;

  public static int drawableLowerT6 = 2131231890;

  public static int drawableLowerU6 = 2131231891;

  public static int drawableLowerV6 = 2131231892;

  public static int drawableLowerW6 = 2131231893;

  public static int drawableLowerX6 = 2131231894;

  public static int drawableLowerY6 = 2131231895;

  public static int drawableLowerZ6 = 2131231896;

  public static int drawableA6 = 2131231897;

  public static int drawableB6 = 2131231898;

  public static int drawableC6 = 2131231899;

  public static int drawableD6 = 2131231900;

  public static int drawableE6 = 2131231901;

  public static int drawableF6 = 2131231902;

  public static int drawableG6 = 2131231903;

  public static int drawableH6 = 2131231904;

  public static int drawableI6 = 2131231905;

  public static int drawableJ6 = 2131231906;

  public static int drawableK6 = 2131231907;

  public static int drawableL6 = 2131231908;

  public static int drawableM6 = 2131231909;

  public static int drawableN6 = 2131231910;

  public static int drawableO6 = 2131231911;

  public static int drawableP6 = 2131231912;

  public static int drawableQ6 = 2131231913;

  public static int drawableR6 = 2131231914;

  public static int drawableS6 = 2131231915;

  public static int drawableT6 = 2131231916;

  public static int drawableU6 = 2131231917;

  public static int drawableV6 = 2131231918;

  public static int drawableW6 = 2131231919;

  public static int drawableX6 = 2131231920;

  public static int drawableY6 = 2131231921;

  public static int drawableZ6 = 2131231922;

  /**
   * The suffix-7 cycle continues the unbroken run: drawableLowerA7 is 2131231923, one more than
   * drawableZ6.
   */
  public static int drawableLowerA7 = 2131231923;

  public static int drawableLowerB7 = 2131231924;

  public static int drawableLowerC7 = 2131231925;

  public static int drawableLowerD7 = 2131231926;

  public static int drawableLowerE7 = 2131231927;

  public static int drawableLowerF7 = 2131231928;

  public static int drawableLowerG7 = 2131231929;

  public static int drawableLowerH7 = 2131231930;

  public static int drawableLowerI7 = 2131231931;

  public static int drawableLowerJ7 = 2131231932;

  public static int drawableLowerK7 = 2131231933;

  public static int drawableLowerL7 = 2131231934;

  public static int drawableLowerM7 = 2131231935;

  public static int drawableLowerN7 = 2131231936;

  public static int drawableLowerO7 = 2131231937;

  public static int drawableLowerP7 = 2131231938;

  public static int drawableLowerQ7 = 2131231939;

  public static int drawableLowerR7 = 2131231940;

  public static int drawableLowerS7 = 2131231941;

  public static int drawableLowerT7 = 2131231942;

  public static int drawableLowerU7 = 2131231943;

  public static int drawableLowerV7 = 2131231944;

  public static int drawableLowerW7 = 2131231945;

  public static int drawableLowerX7 = 2131231946;

  public static int drawableLowerY7 = 2131231947;

  public static int drawableLowerZ7 = 2131231948;

  public static int drawableA7 = 2131231949;

  public static int drawableB7 = 2131231950;

  public static int drawableC7 = 2131231951;

  public static int drawableD7 = 2131231952;

  public static int drawableE7 = 2131231953;

  public static int drawableF7 = 2131231954;

  public static int drawableG7 = 2131231955;

  public static int drawableH7 = 2131231956;

  public static int drawableI7 = 2131231957;

  public static int drawableJ7 = 2131231958;

  public static int drawableK7 = 2131231959;

  public static int drawableL7 = 2131231960;

  public static int drawableM7 = 2131231961;

  public static int drawableN7 = 2131231962;

  public static int drawableO7 = 2131231963;

  public static int drawableP7 = 2131231964;

  public static int drawableQ7 = 2131231965;

  public static int drawableR7 = 2131231966;

  public static int drawableS7 = 2131231967;

  public static int drawableT7 = 2131231968;

  public static int drawableU7 = 2131231969;

  public static int drawableV7 = 2131231970;

  public static int drawableW7 = 2131231971;

  public static int drawableX7 = 2131231972;

  public static int drawableY7 = 2131231973;

  public static int drawableZ7 = 2131231974;

  /**
   * The suffix-8 cycle also continues without gaps: drawableLowerA8 is 2131231975, one more than
   * drawableZ7.
   */
  public static int drawableLowerA8 = 2131231975;

  public static int drawableLowerB8 = 2131231976;

  public static int drawableLowerC8 = 2131231977;

  public static int drawableLowerD8 = 2131231978;

  public static int drawableLowerE8 = 2131231979;

  public static int drawableLowerF8 = 2131231980;

  public static int drawableLowerG8 = 2131231981;

  public static int drawableLowerH8 = 2131231982;

  public static int drawableLowerI8 = 2131231983;

  public static int drawableLowerJ8 = 2131231984;

  public static int drawableLowerK8 = 2131231985;

  public static int drawableLowerL8 = 2131231986;

  public static int drawableLowerM8 = 2131231987;

  public static int drawableLowerN8 = 2131231988;

  public static int drawableLowerO8 = 2131231989;

  public static int drawableLowerP8 = 2131231990;

  public static int drawableLowerQ8 = 2131231991;

  public static int drawableLowerR8 = 2131231992;

  public static int drawableLowerS8 = 2131231993;

  public static int drawableLowerT8 = 2131231994;

  public static int drawableLowerU8 = 2131231995;

  public static int drawableLowerV8 = 2131231996;

  public static int drawableLowerW8 = 2131231997;

  public static int drawableLowerX8 = 2131231998;

  public static int drawableLowerY8 = 2131231999;

  public static int drawableLowerZ8 = 2131232000;

  public static int drawableA8 = 2131232001;

  public static int drawableB8 = 2131232002;

  public static int drawableC8 = 2131232003;

  public static int drawableD8 = 2131232004;

  public static int drawableE8 = 2131232005;

  public static int drawableF8 = 2131232006;

  public static int drawableG8 = 2131232007;

  public static int drawableH8 = 2131232008;

  public static int drawableI8 = 2131232009;

  public static int drawableJ8 = 2131232010;

  public static int drawableK8 = 2131232011;

  public static int drawableL8 = 2131232012;

  public static int drawableM8 = 2131232013;

  public static int drawableN8 = 2131232014;

  public static int drawableO8 = 2131232015;

  public static int drawableP8 = 2131232016;

  public static int drawableQ8 = 2131232017;

  public static int drawableR8 = 2131232018;

  public static int drawableS8 = 2131232019;

  public static int drawableT8 = 2131232020;

  public static int drawableU8 = 2131232021;

  public static int drawableV8 = 2131232022;

  public static int drawableW8 = 2131232023;

  public static int drawableX8 = 2131232024;

  public static int drawableY8 = 2131232025;

  public static int drawableZ8 = 2131232026;

  public static int drawableLowerA9 = 2131232027;

  public static int drawableLowerB9 = 2131232028;

  public static int drawableLowerC9 = 2131232029;

  /**
   * This last literal holds the highest value in the block, 2131232030, and closes the suffix-9
   * cycle after only four letters.
   */
  public static int drawableLowerD9 = 2131232030;

  /**
   * From here on, each field holds the value of the identically named R.drawable field, so every
   * right-hand name must exist in R.drawable exactly as spelled. The fields are in case-sensitive
   * character order by name, which is why uppercase letters sort before lowercase ones and
   * underscores sort after uppercase ones. The one exception is the final entry.
   */
  public static int actionDisabled = R.drawable.actionDisabled;
  public static int actionEnabled = R.drawable.actionEnabled;
  public static int adIcon = R.drawable.adIcon;
  /**
   * avatarDefault and defaultAvatar (further down) read two different R.drawable names. Code must
   * treat them as separate values rather than assume they are interchangeable.
   */
  public static int avatarDefault = R.drawable.avatarDefault;
  public static int avatarFallback = R.drawable.avatarFallback;
  public static int buttonAlternate = R.drawable.buttonAlternate;
  public static int buttonDefault = R.drawable.buttonDefault;
  public static int buttonDisabled = R.drawable.buttonDisabled;
  public static int buttonEnabled = R.drawable.buttonEnabled;
  public static int buttonIcon = R.drawable.buttonIcon;
  public static int buttonWide = R.drawable.buttonWide;
  /**
   * This snake_case name sorts after buttonWide because an underscore comes after uppercase
   * letters in character order. The right-hand side must keep the R.drawable spelling. Renaming
   * the left-hand field would require updating every caller.
   */
  public static int button_yellow = R.drawable.button_yellow;
  public static int cancelButton = R.drawable.cancelButton;
  public static int cardBack = R.drawable.cardBack;
  public static int claimItem = R.drawable.claimItem;
  public static int closeButton = R.drawable.closeButton;
  /**
   * coin, coinIcon and, further down, iconCoin each read a separate R.drawable name, so each is a
   * distinct field that callers choose explicitly.
   */
  public static int coin = R.drawable.coin;
  public static int coinIcon = R.drawable.coinIcon;
  public static int coinShopLarge = R.drawable.coinShopLarge;
  public static int coinShopSmall = R.drawable.coinShopSmall;
  public static int confirmButton = R.drawable.confirmButton;
  public static int congratulationsTitle = R.drawable.congratulationsTitle;
  public static int dayClaimed = R.drawable.dayClaimed;
  public static int dayLocked = R.drawable.dayLocked;
  /**
   * dayReward1 through dayReward7 form seven consecutively numbered fields. dayClaimed and
   * dayLocked above are separate names, not part of that numbering.
   */
  public static int dayReward1 = R.drawable.dayReward1;
  public static int dayReward2 = R.drawable.dayReward2;
  public static int dayReward3 = R.drawable.dayReward3;
  public static int dayReward4 = R.drawable.dayReward4;
  public static int dayReward5 = R.drawable.dayReward5;
  public static int dayReward6 = R.drawable.dayReward6;
  public static int dayReward7 = R.drawable.dayReward7;
  public static int defaultAvatar = R.drawable.defaultAvatar;
  public static int dialogIcon = R.drawable.dialogIcon;
  public static int diamondIcon = R.drawable.diamondIcon;
  /**
   * The large-glyph group holds the digits 0 through 9, plus B, Colon, Dot, K, M, Minus, Plus and
   * T.
   */
  public static int digitLarge0 = R.drawable.digitLarge0;
  public static int digitLarge1 = R.drawable.digitLarge1;
  public static int digitLarge2 = R.drawable.digitLarge2;
  public static int digitLarge3 = R.drawable.digitLarge3;
  public static int digitLarge4 = R.drawable.digitLarge4;
  public static int digitLarge5 = R.drawable.digitLarge5;
  public static int digitLarge6 = R.drawable.digitLarge6;
  public static int digitLarge7 = R.drawable.digitLarge7;
  public static int digitLarge8 = R.drawable.digitLarge8;
  public static int digitLarge9 = R.drawable.digitLarge9;
  public static int digitLargeB = R.drawable.digitLargeB;
  public static int digitLargeColon = R.drawable.digitLargeColon;
  public static int digitLargeDot = R.drawable.digitLargeDot;
  public static int digitLargeK = R.drawable.digitLargeK;
  public static int digitLargeM = R.drawable.digitLargeM;
  public static int digitLargeMinus = R.drawable.digitLargeMinus;
  public static int digitLargePlus = R.drawable.digitLargePlus;
  public static int digitLargeT = R.drawable.digitLargeT;
  /**
   * The small-glyph group has the same members as the large one except Colon, which has no small
   * counterpart here.
   */
  public static int digitSmall0 = R.drawable.digitSmall0;
  public static int digitSmall1 = R.drawable.digitSmall1;
  public static int digitSmall2 = R.drawable.digitSmall2;
  public static int digitSmall3 = R.drawable.digitSmall3;
  public static int digitSmall4 = R.drawable.digitSmall4;
  public static int digitSmall5 = R.drawable.digitSmall5;
  public static int digitSmall6 = R.drawable.digitSmall6;
  public static int digitSmall7 = R.drawable.digitSmall7;
  public static int digitSmall8 = R.drawable.digitSmall8;
  public static int digitSmall9 = R.drawable.digitSmall9;
  public static int digitSmallB = R.drawable.digitSmallB;
  public static int digitSmallDot = R.drawable.digitSmallDot;
  public static int digitSmallK = R.drawable.digitSmallK;
  public static int digitSmallM = R.drawable.digitSmallM;
  public static int digitSmallMinus = R.drawable.digitSmallMinus;
  public static int digitSmallPlus = R.drawable.digitSmallPlus;
  public static int digitSmallT = R.drawable.digitSmallT;
  /**
   * diamondIcon above and iconDiamond further down read different R.drawable names, just as
   * coinIcon and iconCoin do.
   */
  public static int doubleRewardIcon = R.drawable.doubleRewardIcon;
  public static int feedbackIcon = R.drawable.feedbackIcon;
  public static int freeRewardLarge = R.drawable.freeRewardLarge;
  public static int freeRewardSmall = R.drawable.freeRewardSmall;
  public static int helpIcon = R.drawable.helpIcon;
  /**
   * The ic_ names come before iconCoin because an underscore sorts before a lowercase o.
   */
  public static int ic_button_blue = R.drawable.ic_button_blue;
  public static int ic_reward = R.drawable.ic_reward;
  public static int iconCoin = R.drawable.iconCoin;
  public static int iconDiamond = R.drawable.iconDiamond;
  /**
   * iconPlaceholder and placeholder (further down) read separate R.drawable names.
   */
  public static int iconPlaceholder = R.drawable.iconPlaceholder;
  /**
   * The image fields run from image1 to image175 but are declared in string order, not numeric
   * order: image1, image10, image100 and so on, with image2 coming after image19. Search by full
   * name when adding or finding one.
   */
  public static int image1 = R.drawable.image1;
  public static int image10 = R.drawable.image10;
  public static int image100 = R.drawable.image100;
  public static int image101 = R.drawable.image101;
  public static int image102 = R.drawable.image102;
  public static int image103 = R.drawable.image103;
  public static int image104 = R.drawable.image104;
  public static int image105 = R.drawable.image105;
  public static int image106 = R.drawable.image106;
  public static int image107 = R.drawable.image107;
  public static int image108 = R.drawable.image108;
  public static int image109 = R.drawable.image109;
  public static int image11 = R.drawable.image11;
  public static int image110 = R.drawable.image110;
  public static int image111 = R.drawable.image111;
  public static int image112 = R.drawable.image112;
  public static int image113 = R.drawable.image113;
  public static int image114 = R.drawable.image114;
  public static int image115 = R.drawable.image115;
  public static int image116 = R.drawable.image116;
  public static int image117 = R.drawable.image117;
  public static int image118 = R.drawable.image118;
  public static int image119 = R.drawable.image119;
  public static int image12 = R.drawable.image12;
  public static int image120 = R.drawable.image120;
  public static int image121 = R.drawable.image121;
  public static int image122 = R.drawable.image122;
  public static int image123 = R.drawable.image123;
  public static int image124 = R.drawable.image124;
  public static int image125 = R.drawable.image125;
  public static int image126 = R.drawable.image126;
  public static int image127 = R.drawable.image127;
  public static int image128 = R.drawable.image128;
  public static int image129 = R.drawable.image129;
  public static int image13 = R.drawable.image13;
  public static int image130 = R.drawable.image130;
  public static int image131 = R.drawable.image131;
  public static int image132 = R.drawable.image132;
  public static int image133 = R.drawable.image133;
  public static int image134 = R.drawable.image134;
  public static int image135 = R.drawable.image135;
  public static int image136 = R.drawable.image136;
  public static int image137 = R.drawable.image137;
  public static int image138 = R.drawable.image138;
  public static int image139 = R.drawable.image139;
  public static int image14 = R.drawable.image14;
  public static int image140 = R.drawable.image140;
  public static int image141 = R.drawable.image141;
  public static int image142 = R.drawable.image142;
  public static int image143 = R.drawable.image143;
  public static int image144 = R.drawable.image144;
  public static int image145 = R.drawable.image145;
  public static int image146 = R.drawable.image146;
  public static int image147 = R.drawable.image147;
  public static int image148 = R.drawable.image148;
  public static int image149 = R.drawable.image149;
  public static int image15 = R.drawable.image15;
  public static int image150 = R.drawable.image150;
  public static int image151 = R.drawable.image151;
  public static int image152 = R.drawable.image152;
  public static int image153 = R.drawable.image153;
  public static int image154 = R.drawable.image154;
  public static int image155 = R.drawable.image155;
  public static int image156 = R.drawable.image156;
  public static int image157 = R.drawable.image157;
  public static int image158 = R.drawable.image158;
  public static int image159 = R.drawable.image159;
  public static int image16 = R.drawable.image16;
  public static int image160 = R.drawable.image160;
  public static int image161 = R.drawable.image161;
  public static int image162 = R.drawable.image162;
  public static int image163 = R.drawable.image163;
  public static int image164 = R.drawable.image164;
  public static int image165 = R.drawable.image165;
  public static int image166 = R.drawable.image166;
  public static int image167 = R.drawable.image167;
  public static int image168 = R.drawable.image168;
  public static int image169 = R.drawable.image169;
  public static int image17 = R.drawable.image17;
  public static int image170 = R.drawable.image170;
  public static int image171 = R.drawable.image171;
  public static int image172 = R.drawable.image172;
  public static int image173 = R.drawable.image173;
  public static int image174 = R.drawable.image174;
  public static int image175 = R.drawable.image175;
  public static int image18 = R.drawable.image18;
  public static int image19 = R.drawable.image19;
  public static int image2 = R.drawable.image2;
  public static int image20 = R.drawable.image20;
  public static int image21 = R.drawable.image21;
  public static int image22 = R.drawable.image22;
  public static int image23 = R.drawable.image23;
  public static int image24 = R.drawable.image24;
  public static int image25 = R.drawable.image25;
  public static int image26 = R.drawable.image26;
  public static int image27 = R.drawable.image27;
  public static int image28 = R.drawable.image28;
  public static int image29 = R.drawable.image29;
  public static int image3 = R.drawable.image3;
  public static int image30 = R.drawable.image30;
  public static int image31 = R.drawable.image31;
  public static int image32 = R.drawable.image32;
  public static int image33 = R.drawable.image33;
  public static int image34 = R.drawable.image34;
  public static int image35 = R.drawable.image35;
  public static int image36 = R.drawable.image36;
  public static int image37 = R.drawable.image37;
  public static int image38 = R.drawable.image38;
  public static int image39 = R.drawable.image39;
  public static int image4 = R.drawable.image4;
  public static int image40 = R.drawable.image40;
  public static int image41 = R.drawable.image41;
  public static int image42 = R.drawable.image42;
  public static int image43 = R.drawable.image43;
  public static int image44 = R.drawable.image44;
  public static int image45 = R.drawable.image45;
  public static int image46 = R.drawable.image46;
  public static int image47 = R.drawable.image47;
  public static int image48 = R.drawable.image48;
  public static int image49 = R.drawable.image49;
  public static int image5 = R.drawable.image5;
  public static int image50 = R.drawable.image50;
  public static int image51 = R.drawable.image51;
  public static int image52 = R.drawable.image52;
  public static int image53 = R.drawable.image53;
  public static int image54 = R.drawable.image54;
  public static int image55 = R.drawable.image55;
  public static int image56 = R.drawable.image56;
  public static int image57 = R.drawable.image57;
  public static int image58 = R.drawable.image58;
  public static int image59 = R.drawable.image59;
  public static int image6 = R.drawable.image6;
  public static int image60 = R.drawable.image60;
  public static int image61 = R.drawable.image61;
  public static int image62 = R.drawable.image62;
  public static int image63 = R.drawable.image63;
  public static int image64 = R.drawable.image64;
  public static int image65 = R.drawable.image65;
  public static int image66 = R.drawable.image66;
  public static int image67 = R.drawable.image67;
  public static int image68 = R.drawable.image68;
  public static int image69 = R.drawable.image69;
  public static int image7 = R.drawable.image7;
  public static int image70 = R.drawable.image70;
  public static int image71 = R.drawable.image71;
  public static int image72 = R.drawable.image72;
  public static int image73 = R.drawable.image73;
  public static int image74 = R.drawable.image74;
  public static int image75 = R.drawable.image75;
  public static int image76 = R.drawable.image76;
  public static int image77 = R.drawable.image77;
  public static int image78 = R.drawable.image78;
  public static int image79 = R.drawable.image79;
  public static int image8 = R.drawable.image8;
  public static int image80 = R.drawable.image80;
  public static int image81 = R.drawable.image81;
  public static int image82 = R.drawable.image82;
  public static int image83 = R.drawable.image83;
  public static int image84 = R.drawable.image84;
  public static int image85 = R.drawable.image85;
  public static int image86 = R.drawable.image86;
  public static int image87 = R.drawable.image87;
  public static int image88 = R.drawable.image88;
  public static int image89 = R.drawable.image89;
  public static int image9 = R.drawable.image9;
  public static int image90 = R.drawable.image90;
  public static int image91 = R.drawable.image91;
  public static int image92 = R.drawable.image92;
  public static int image93 = R.drawable.image93;
  public static int image94 = R.drawable.image94;
  public static int image95 = R.drawable.image95;
  public static int image96 = R.drawable.image96;
  public static int image97 = R.drawable.image97;
  public static int image98 = R.drawable.image98;
  public static int image99 = R.drawable.image99;
  /**
   * The item-prefixed fields are in character order by suffix, from itemBackground to itemYacht.
   */
  public static int itemBackground = R.drawable.itemBackground;
  public static int itemCamera = R.drawable.itemCamera;
  public static int itemCar = R.drawable.itemCar;
  public static int itemGolfCourse = R.drawable.itemGolfCourse;
  public static int itemIsland = R.drawable.itemIsland;
  public static int itemMansion = R.drawable.itemMansion;
  public static int itemPendant = R.drawable.itemPendant;
  public static int itemPrivateJet = R.drawable.itemPrivateJet;
  public static int itemShuttle = R.drawable.itemShuttle;
  public static int itemWatch = R.drawable.itemWatch;
  public static int itemYacht = R.drawable.itemYacht;
  public static int keepPlayingButton = R.drawable.keepPlayingButton;
  public static int laser_light2 = R.drawable.laser_light2;
  public static int leaveButtonBg = R.drawable.leaveButtonBg;
  public static int meldIndicator = R.drawable.meldIndicator;
  public static int miniGameTitle = R.drawable.miniGameTitle;
  /**
   * minigameOneLarge and its siblings use a lowercase g, while miniGameTitle uses an uppercase G.
   * Since Java names are case-sensitive, callers must match each spelling.
   */
  public static int minigameOneLarge = R.drawable.minigameOneLarge;
  public static int minigameOneSmall = R.drawable.minigameOneSmall;
  public static int minigameThreeLarge = R.drawable.minigameThreeLarge;
  public static int minigameThreeSmall = R.drawable.minigameThreeSmall;
  public static int minigameTwoLarge = R.drawable.minigameTwoLarge;
  public static int minigameTwoSmall = R.drawable.minigameTwoSmall;
  public static int ohNoTitle = R.drawable.ohNoTitle;
  public static int ownedButtonBg = R.drawable.ownedButtonBg;
  public static int placeholder = R.drawable.placeholder;
  public static int primaryButtonBg = R.drawable.primaryButtonBg;
  public static int privacyIcon = R.drawable.privacyIcon;
  /**
   * prizeCard1 through prizeCard4 are numbered, and prizeCardEmpty sorts after them because E
   * comes after the digits.
   */
  public static int prizeCard1 = R.drawable.prizeCard1;
  public static int prizeCard2 = R.drawable.prizeCard2;
  public static int prizeCard3 = R.drawable.prizeCard3;
  public static int prizeCard4 = R.drawable.prizeCard4;
  public static int prizeCardEmpty = R.drawable.prizeCardEmpty;
  public static int rateIcon = R.drawable.rateIcon;
  public static int rewardGlow = R.drawable.rewardGlow;
  public static int robotAvatar = R.drawable.robotAvatar;
  /**
   * rulesImage1 through rulesImage5 form five consecutively numbered fields.
   */
  public static int rulesImage1 = R.drawable.rulesImage1;
  public static int rulesImage2 = R.drawable.rulesImage2;
  public static int rulesImage3 = R.drawable.rulesImage3;
  public static int rulesImage4 = R.drawable.rulesImage4;
  public static int rulesImage5 = R.drawable.rulesImage5;
  public static int scratchCover = R.drawable.scratchCover;
  public static int scratchTitle = R.drawable.scratchTitle;
  public static int secondaryButtonBg = R.drawable.secondaryButtonBg;
  public static int seekThumb = R.drawable.seekThumb;
  /**
   * seekThumb and seekbar_thumb read two different R.drawable names. The uppercase T in seekThumb
   * sorts before the lowercase b.
   */
  public static int seekbar_thumb = R.drawable.seekbar_thumb;
  public static int spinWheelLarge = R.drawable.spinWheelLarge;
  public static int spinWheelSmall = R.drawable.spinWheelSmall;
  public static int startButtonBg = R.drawable.startButtonBg;
  /**
   * The suit fields cover suits 1 through 4, each with ranks 1 through 13, for 52 fields. Ranks
   * are in string order within each suit: Rank1, Rank10, Rank11, Rank12, Rank13, then Rank2 to
   * Rank9.
   */
  public static int suit1Rank1 = R.drawable.suit1Rank1;
  public static int suit1Rank10 = R.drawable.suit1Rank10;
  public static int suit1Rank11 = R.drawable.suit1Rank11;
  public static int suit1Rank12 = R.drawable.suit1Rank12;
  public static int suit1Rank13 = R.drawable.suit1Rank13;
  public static int suit1Rank2 = R.drawable.suit1Rank2;
  public static int suit1Rank3 = R.drawable.suit1Rank3;
  public static int suit1Rank4 = R.drawable.suit1Rank4;
  public static int suit1Rank5 = R.drawable.suit1Rank5;
  public static int suit1Rank6 = R.drawable.suit1Rank6;
  public static int suit1Rank7 = R.drawable.suit1Rank7;
  public static int suit1Rank8 = R.drawable.suit1Rank8;
  public static int suit1Rank9 = R.drawable.suit1Rank9;
  public static int suit2Rank1 = R.drawable.suit2Rank1;
  public static int suit2Rank10 = R.drawable.suit2Rank10;
  public static int suit2Rank11 = R.drawable.suit2Rank11;
  public static int suit2Rank12 = R.drawable.suit2Rank12;
  public static int suit2Rank13 = R.drawable.suit2Rank13;
  public static int suit2Rank2 = R.drawable.suit2Rank2;
  public static int suit2Rank3 = R.drawable.suit2Rank3;
  public static int suit2Rank4 = R.drawable.suit2Rank4;
  public static int suit2Rank5 = R.drawable.suit2Rank5;
  public static int suit2Rank6 = R.drawable.suit2Rank6;
  public static int suit2Rank7 = R.drawable.suit2Rank7;
  public static int suit2Rank8 = R.drawable.suit2Rank8;
  public static int suit2Rank9 = R.drawable.suit2Rank9;
  public static int suit3Rank1 = R.drawable.suit3Rank1;
  public static int suit3Rank10 = R.drawable.suit3Rank10;
  public static int suit3Rank11 = R.drawable.suit3Rank11;
  public static int suit3Rank12 = R.drawable.suit3Rank12;
  public static int suit3Rank13 = R.drawable.suit3Rank13;
  public static int suit3Rank2 = R.drawable.suit3Rank2;
  public static int suit3Rank3 = R.drawable.suit3Rank3;
  public static int suit3Rank4 = R.drawable.suit3Rank4;
  public static int suit3Rank5 = R.drawable.suit3Rank5;
  public static int suit3Rank6 = R.drawable.suit3Rank6;
  public static int suit3Rank7 = R.drawable.suit3Rank7;
  public static int suit3Rank8 = R.drawable.suit3Rank8;
  public static int suit3Rank9 = R.drawable.suit3Rank9;
  public static int suit4Rank1 = R.drawable.suit4Rank1;
  public static int suit4Rank10 = R.drawable.suit4Rank10;
  public static int suit4Rank11 = R.drawable.suit4Rank11;
  public static int suit4Rank12 = R.drawable.suit4Rank12;
  public static int suit4Rank13 = R.drawable.suit4Rank13;
  public static int suit4Rank2 = R.drawable.suit4Rank2;
  public static int suit4Rank3 = R.drawable.suit4Rank3;
  public static int suit4Rank4 = R.drawable.suit4Rank4;
  public static int suit4Rank5 = R.drawable.suit4Rank5;
  public static int suit4Rank6 = R.drawable.suit4Rank6;
  public static int suit4Rank7 = R.drawable.suit4Rank7;
  public static int suit4Rank8 = R.drawable.suit4Rank8;
  public static int suit4Rank9 = R.drawable.suit4Rank9;
  /**
   * The title fields are in character order by suffix, which places titleBuyOrSell after titleBuy
   * and titlePurchaseFailed after titlePurchase.
   */
  public static int titleAlert = R.drawable.titleAlert;
  public static int titleBuy = R.drawable.titleBuy;
  public static int titleBuyOrSell = R.drawable.titleBuyOrSell;
  public static int titleCongrats = R.drawable.titleCongrats;
  public static int titleEnjoy = R.drawable.titleEnjoy;
  public static int titleExit = R.drawable.titleExit;
  public static int titleInstruction = R.drawable.titleInstruction;
  public static int titleOops = R.drawable.titleOops;
  public static int titleOutOfCoins = R.drawable.titleOutOfCoins;
  public static int titlePurchase = R.drawable.titlePurchase;
  public static int titlePurchaseFailed = R.drawable.titlePurchaseFailed;
  public static int titleSell = R.drawable.titleSell;
  public static int todayFrame = R.drawable.todayFrame;
  public static int videoIcon = R.drawable.videoIcon;
  /**
   * This field comes after videoIcon, outside the character order that the rest of the block
   * follows, so find it by name rather than by position.
   */
  public static int btnBackground = R.drawable.btnBackground;
}
