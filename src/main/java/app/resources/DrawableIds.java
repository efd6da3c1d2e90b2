package app.resources;

/**
 * Raw resource identifiers.
 */
public abstract class DrawableIds {

  /**
   * The 524 fields follow one naming cycle: drawableLowerA to drawableLowerZ, then drawableA to
   * drawableZ. The same 52 names then repeat with suffix 0, 1 and so on. Ten full rounds (no
   * suffix, then 0 to 8) give 520 fields, and the suffix-9 round adds four more, ending at
   * drawableLowerD9. Values rise strictly in declaration order, from 2131230760 to 2131232030.
   * That span holds 1271 numbers and only 524 are taken, so neighbouring names are not always
   * neighbouring numbers. The fields are not final, so javac copies no value into callers. Every
   * read fetches the current field, and an assignment anywhere changes what every later reader
   * sees. None of them can serve as a switch case label.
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
   * drawableLowerZ is 2131230785 and drawableA is 2131230786. The stretch from drawableLowerA to
   * drawableV has no breaks: 48 fields over 48 consecutive numbers.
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

  /**
   * The steps widen from here. drawableV is 2131230807 and drawableW is 2131230905, a jump of 98.
   */
  public static int drawableW = 2131230905;

  public static int drawableX = 2131230910;

  public static int drawableY = 2131230966;

  public static int drawableZ = 2131230984;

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
   * drawableK0 is 102 above drawableJ0 (2131231171 to 2131231273). This is one of the larger steps
   * inside a suffix round.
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

  public static int drawableV3 = 2131231605;

  public static int drawableW3 = 2131231606;

  public static int drawableX3 = 2131231607;

  public static int drawableY3 = 2131231608;

  public static int drawableZ3 = 2131231609;

  /**
   * drawableLowerA4 is 60 above drawableZ3 (2131231609 to 2131231669), so the suffix-4 round does
   * not continue directly from the suffix-3 round.
   */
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

  public static int drawableH5 = 2131231836;

  public static int drawableI5 = 2131231841;

  public static int drawableJ5 = 2131231844;

  public static int drawableK5 = 2131231850;

  /**
   * From drawableL5 (2131231856) to drawableLowerD9 (2131232030), each value is exactly one above
   * the one before: 175 fields over 175 numbers. No unused number lies between any two neighbours
   * in this stretch.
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

  /**
   * The suffix-9 round holds only drawableLowerA9 to drawableLowerD9, which are 2131232027 to
   * 2131232030.
   */
  public static int drawableLowerA9 = 2131232027;

  public static int drawableLowerB9 = 2131232028;

  public static int drawableLowerC9 = 2131232029;

  public static int drawableLowerD9 = 2131232030;
}
