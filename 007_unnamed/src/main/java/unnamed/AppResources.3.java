package unnamed;

/**
 * Holder class with no members of its own. Everything is reached through the static nested table,
 * so no instance is ever needed.
 */
public final class AppResources {
    /**
     * Every field is public, static and not final, so it is read at run time rather than copied
     * into callers at compile time. Any code can reassign it, and it cannot serve as a switch case
     * label or annotation value. Each name spells out its own value, so if a value ever changes,
     * rename the field too, or name and number will disagree.
     */
    public static final class ResourceIds {
        /**
         * Fields are not declared in numeric order. Nothing should assume that a field's neighbour
         * in this list holds the next number.
         */
        public static int resId2131492959 = 2131492959;
        public static int resId2131493491 = 2131493491;
        public static int resId2131493492 = 2131493492;
        public static int resId2131493493 = 2131493493;
        public static int resId2131493494 = 2131493494;
        public static int resId2131493495 = 2131493495;
        public static int resId2131493496 = 2131493496;
        public static int resId2131493497 = 2131493497;
        public static int resId2131493498 = 2131493498;
        /**
         * The run breaks here with three values below the surrounding ones. Consecutive lines are
         * not always consecutive numbers.
         */
        public static int resId2131493355 = 2131493355;
        public static int resId2131493356 = 2131493356;
        public static int resId2131493357 = 2131493357;
        public static int resId2131493499 = 2131493499;
        public static int resId2131493500 = 2131493500;
        public static int resId2131493501 = 2131493501;
        public static int resId2131493502 = 2131493502;
        public static int resId2131493503 = 2131493503;
        public static int resId2131493504 = 2131493504;
        public static int resId2131493505 = 2131493505;
        public static int resId2131493506 = 2131493506;
        public static int resId2131493507 = 2131493507;
        public static int resId2131493508 = 2131493508;
        public static int resId2131493509 = 2131493509;
        public static int resId2131493510 = 2131493510;
        public static int resId2131493511 = 2131493511;
        public static int resId2131493512 = 2131493512;
        public static int resId2131493513 = 2131493513;
        public static int resId2131493514 = 2131493514;
        public static int resId2131493515 = 2131493515;
        public static int resId2131493516 = 2131493516;
        public static int resId2131493517 = 2131493517;
        public static int resId2131493518 = 2131493518;
        public static int resId2131493519 = 2131493519;
        public static int resId2131493520 = 2131493520;
        public static int resId2131493521 = 2131493521;
        public static int resId2131493522 = 2131493522;
        public static int resId2131493523 = 2131493523;
        public static int resId2131493524 = 2131493524;
        public static int resId2131493525 = 2131493525;
        public static int resId2131493526 = 2131493526;
        /**
         * Values 2131493026 through 2131493197 follow without gaps, 172 in all. A loop over that
         * numeric span meets only values declared here.
         */
        public static int resId2131493026 = 2131493026;
        public static int resId2131493027 = 2131493027;
        public static int resId2131493028 = 2131493028;
        public static int resId2131493029 = 2131493029;
        public static int resId2131493030 = 2131493030;
        public static int resId2131493031 = 2131493031;
        public static int resId2131493032 = 2131493032;
        public static int resId2131493033 = 2131493033;
        public static int resId2131493034 = 2131493034;
        public static int resId2131493035 = 2131493035;
        public static int resId2131493036 = 2131493036;
        public static int resId2131493037 = 2131493037;
        public static int resId2131493038 = 2131493038;
        public static int resId2131493039 = 2131493039;
        public static int resId2131493040 = 2131493040;
        public static int resId2131493041 = 2131493041;
        public static int resId2131493042 = 2131493042;
        public static int resId2131493043 = 2131493043;
        public static int resId2131493044 = 2131493044;
        public static int resId2131493045 = 2131493045;
        public static int resId2131493046 = 2131493046;
        public static int resId2131493047 = 2131493047;
        public static int resId2131493048 = 2131493048;
        public static int resId2131493049 = 2131493049;
        public static int resId2131493050 = 2131493050;
        public static int resId2131493051 = 2131493051;
        public static int resId2131493052 = 2131493052;
        public static int resId2131493053 = 2131493053;
        public static int resId2131493054 = 2131493054;
        public static int resId2131493055 = 2131493055;
        public static int resId2131493056 = 2131493056;
        public static int resId2131493057 = 2131493057;
        public static int resId2131493058 = 2131493058;
        public static int resId2131493059 = 2131493059;
        public static int resId2131493060 = 2131493060;
        public static int resId2131493061 = 2131493061;
        public static int resId2131493062 = 2131493062;
        public static int resId2131493063 = 2131493063;
        public static int resId2131493064 = 2131493064;
        public static int resId2131493065 = 2131493065;
        public static int resId2131493066 = 2131493066;
        public static int resId2131493067 = 2131493067;
        public static int resId2131493068 = 2131493068;
        public static int resId2131493069 = 2131493069;
        public static int resId2131493070 = 2131493070;
        public static int resId2131493071 = 2131493071;
        public static int resId2131493072 = 2131493072;
        public static int resId2131493073 = 2131493073;
        public static int resId2131493074 = 2131493074;
        public static int resId2131493075 = 2131493075;
        public static int resId2131493076 = 2131493076;
        public static int resId2131493077 = 2131493077;
        public static int resId2131493078 = 2131493078;
        public static int resId2131493079 = 2131493079;
        public static int resId2131493080 = 2131493080;
        public static int resId2131493081 = 2131493081;
        public static int resId2131493082 = 2131493082;
        public static int resId2131493083 = 2131493083;
        public static int resId2131493084 = 2131493084;
        public static int resId2131493085 = 2131493085;
        public static int resId2131493086 = 2131493086;
        public static int resId2131493087 = 2131493087;
        public static int resId2131493088 = 2131493088;
        public static int resId2131493089 = 2131493089;
        public static int resId2131493090 = 2131493090;
        public static int resId2131493091 = 2131493091;
        public static int resId2131493092 = 2131493092;
        public static int resId2131493093 = 2131493093;
        public static int resId2131493094 = 2131493094;
        public static int resId2131493095 = 2131493095;
        public static int resId2131493096 = 2131493096;
        public static int resId2131493097 = 2131493097;
        public static int resId2131493098 = 2131493098;
        public static int resId2131493099 = 2131493099;
        public static int resId2131493100 = 2131493100;
        public static int resId2131493101 = 2131493101;
        public static int resId2131493102 = 2131493102;
        public static int resId2131493103 = 2131493103;
        public static int resId2131493104 = 2131493104;
        public static int resId2131493105 = 2131493105;
        public static int resId2131493106 = 2131493106;
        public static int resId2131493107 = 2131493107;
        public static int resId2131493108 = 2131493108;
        public static int resId2131493109 = 2131493109;
        public static int resId2131493110 = 2131493110;
        public static int resId2131493111 = 2131493111;
        public static int resId2131493112 = 2131493112;
        public static int resId2131493113 = 2131493113;
        public static int resId2131493114 = 2131493114;
        public static int resId2131493115 = 2131493115;
        public static int resId2131493116 = 2131493116;
        public static int resId2131493117 = 2131493117;
        public static int resId2131493118 = 2131493118;
        public static int resId2131493119 = 2131493119;
        public static int resId2131493120 = 2131493120;
        public static int resId2131493121 = 2131493121;
        public static int resId2131493122 = 2131493122;
        public static int resId2131493123 = 2131493123;
        public static int resId2131493124 = 2131493124;
        public static int resId2131493125 = 2131493125;
        public static int resId2131493126 = 2131493126;
        public static int resId2131493127 = 2131493127;
        public static int resId2131493128 = 2131493128;
        public static int resId2131493129 = 2131493129;
        public static int resId2131493130 = 2131493130;
        public static int resId2131493131 = 2131493131;
        public static int resId2131493132 = 2131493132;
        public static int resId2131493133 = 2131493133;
        public static int resId2131493134 = 2131493134;
        public static int resId2131493135 = 2131493135;
        public static int resId2131493136 = 2131493136;
        public static int resId2131493137 = 2131493137;
        public static int resId2131493138 = 2131493138;
        public static int resId2131493139 = 2131493139;
        public static int resId2131493140 = 2131493140;
        public static int resId2131493141 = 2131493141;
        public static int resId2131493142 = 2131493142;
        public static int resId2131493143 = 2131493143;
        public static int resId2131493144 = 2131493144;
        public static int resId2131493145 = 2131493145;
        public static int resId2131493146 = 2131493146;
        public static int resId2131493147 = 2131493147;
        public static int resId2131493148 = 2131493148;
        public static int resId2131493149 = 2131493149;
        public static int resId2131493150 = 2131493150;
        public static int resId2131493151 = 2131493151;
        public static int resId2131493152 = 2131493152;
        public static int resId2131493153 = 2131493153;
        public static int resId2131493154 = 2131493154;
        public static int resId2131493155 = 2131493155;
        public static int resId2131493156 = 2131493156;
        public static int resId2131493157 = 2131493157;
        public static int resId2131493158 = 2131493158;
        public static int resId2131493159 = 2131493159;
        public static int resId2131493160 = 2131493160;
        public static int resId2131493161 = 2131493161;
        public static int resId2131493162 = 2131493162;
        public static int resId2131493163 = 2131493163;
        public static int resId2131493164 = 2131493164;
        public static int resId2131493165 = 2131493165;
        public static int resId2131493166 = 2131493166;
        public static int resId2131493167 = 2131493167;
        public static int resId2131493168 = 2131493168;
        public static int resId2131493169 = 2131493169;
        public static int resId2131493170 = 2131493170;
        public static int resId2131493171 = 2131493171;
        public static int resId2131493172 = 2131493172;
        public static int resId2131493173 = 2131493173;
        public static int resId2131493174 = 2131493174;
        public static int resId2131493175 = 2131493175;
        public static int resId2131493176 = 2131493176;
        public static int resId2131493177 = 2131493177;
        public static int resId2131493178 = 2131493178;
        public static int resId2131493179 = 2131493179;
        public static int resId2131493180 = 2131493180;
        public static int resId2131493181 = 2131493181;
        public static int resId2131493182 = 2131493182;
        public static int resId2131493183 = 2131493183;
        public static int resId2131493184 = 2131493184;
        public static int resId2131493185 = 2131493185;
        public static int resId2131493186 = 2131493186;
        public static int resId2131493187 = 2131493187;
        public static int resId2131493188 = 2131493188;
        public static int resId2131493189 = 2131493189;
        public static int resId2131493190 = 2131493190;
        public static int resId2131493191 = 2131493191;
        public static int resId2131493192 = 2131493192;
        public static int resId2131493193 = 2131493193;
        public static int resId2131493194 = 2131493194;
        public static int resId2131493195 = 2131493195;
        public static int resId2131493196 = 2131493196;
        public static int resId2131493197 = 2131493197;
        /**
         * A second, much smaller range of values begins here and is interleaved with the larger
         * one further down. Both share a single table, so no field's range can be inferred from
         * its position.
         */
        public static int resId872939524 = 872939524;
        public static int resId872939525 = 872939525;
        public static int resId872939526 = 872939526;
        public static int resId2131493358 = 2131493358;
        public static int resId872939520 = 872939520;
        public static int resId2131493359 = 2131493359;
        public static int resId2131493360 = 2131493360;
        public static int resId2131493361 = 2131493361;
        /**
         * Lone values from the larger range sit between the smaller-range entries. Their order
         * here follows no sort.
         */
        public static int resId2131492921 = 2131492921;
        public static int resId2131493362 = 2131493362;
        public static int resId2131492993 = 2131492993;
        public static int resId2131492992 = 2131492992;
        public static int resId2131493527 = 2131493527;
        public static int resId2131493528 = 2131493528;
        public static int resId2131493529 = 2131493529;
        public static int resId2131493530 = 2131493530;
        public static int resId2131493472 = 2131493472;
        /**
         * This group mixes two interleaved sequences, 2131492972–2131492979 and
         * 2131492980–2131492991. Sorting the block would separate them.
         */
        public static int resId2131492972 = 2131492972;
        public static int resId2131492980 = 2131492980;
        public static int resId2131492973 = 2131492973;
        public static int resId2131492981 = 2131492981;
        public static int resId2131492982 = 2131492982;
        public static int resId2131492983 = 2131492983;
        public static int resId2131492974 = 2131492974;
        public static int resId2131492975 = 2131492975;
        public static int resId2131492976 = 2131492976;
        public static int resId2131492984 = 2131492984;
        public static int resId2131492985 = 2131492985;
        public static int resId2131492986 = 2131492986;
        public static int resId2131492987 = 2131492987;
        public static int resId2131492977 = 2131492977;
        public static int resId2131492988 = 2131492988;
        public static int resId2131492989 = 2131492989;
        public static int resId2131492978 = 2131492978;
        public static int resId2131492979 = 2131492979;
        public static int resId2131492990 = 2131492990;
        public static int resId2131492991 = 2131492991;
        public static int resId2131493363 = 2131493363;
        public static int resId2131493531 = 2131493531;
        public static int resId2131493532 = 2131493532;
        public static int resId2131493533 = 2131493533;
        public static int resId2131493364 = 2131493364;
        public static int resId2131493365 = 2131493365;
        public static int resId2131493534 = 2131493534;
        /**
         * These values from 2131492994 to 2131493025 appear in scattered order. Each is still
         * unique, because the name embeds the value and Java forbids duplicate field names in one
         * class.
         */
        public static int resId2131492996 = 2131492996;
        public static int resId2131493009 = 2131493009;
        public static int resId2131493007 = 2131493007;
        public static int resId2131493023 = 2131493023;
        public static int resId2131493005 = 2131493005;
        public static int resId2131493004 = 2131493004;
        public static int resId2131493003 = 2131493003;
        public static int resId2131492998 = 2131492998;
        public static int resId2131493002 = 2131493002;
        public static int resId2131493000 = 2131493000;
        public static int resId2131493001 = 2131493001;
        public static int resId2131492999 = 2131492999;
        public static int resId2131493015 = 2131493015;
        public static int resId2131493014 = 2131493014;
        public static int resId2131492997 = 2131492997;
        public static int resId2131493013 = 2131493013;
        public static int resId2131493012 = 2131493012;
        public static int resId2131492995 = 2131492995;
        public static int resId2131492994 = 2131492994;
        public static int resId2131493025 = 2131493025;
        public static int resId2131493024 = 2131493024;
        public static int resId2131493016 = 2131493016;
        public static int resId2131493018 = 2131493018;
        public static int resId2131493017 = 2131493017;
        public static int resId2131493019 = 2131493019;
        public static int resId2131493008 = 2131493008;
        public static int resId2131493006 = 2131493006;
        public static int resId2131493011 = 2131493011;
        public static int resId2131493010 = 2131493010;
        public static int resId2131493022 = 2131493022;
        public static int resId2131493020 = 2131493020;
        public static int resId2131493021 = 2131493021;
        public static int resId872939527 = 872939527;
        public static int resId2131493535 = 2131493535;
        public static int resId2131493536 = 2131493536;
        public static int resId2131492922 = 2131492922;
        public static int resId2131492923 = 2131492923;
        public static int resId2131492924 = 2131492924;
        public static int resId2131492925 = 2131492925;
        public static int resId2131493537 = 2131493537;
        public static int resId2131493538 = 2131493538;
        public static int resId2131493539 = 2131493539;
        public static int resId2131493201 = 2131493201;
        /**
         * The smaller range runs unbroken from 872939528 to 872939616 in this block.
         */
        public static int resId872939528 = 872939528;
        public static int resId872939529 = 872939529;
        public static int resId872939530 = 872939530;
        public static int resId872939531 = 872939531;
        public static int resId872939532 = 872939532;
        public static int resId872939533 = 872939533;
        public static int resId872939534 = 872939534;
        public static int resId872939535 = 872939535;
        public static int resId872939536 = 872939536;
        public static int resId872939537 = 872939537;
        public static int resId872939538 = 872939538;
        public static int resId872939539 = 872939539;
        public static int resId872939540 = 872939540;
        public static int resId872939541 = 872939541;
        public static int resId872939542 = 872939542;
        public static int resId872939543 = 872939543;
        public static int resId872939544 = 872939544;
        public static int resId872939545 = 872939545;
        public static int resId872939546 = 872939546;
        public static int resId872939547 = 872939547;
        public static int resId872939548 = 872939548;
        public static int resId872939549 = 872939549;
        public static int resId872939550 = 872939550;
        public static int resId872939551 = 872939551;
        public static int resId872939552 = 872939552;
        public static int resId872939553 = 872939553;
        public static int resId872939554 = 872939554;
        public static int resId872939555 = 872939555;
        public static int resId872939556 = 872939556;
        public static int resId872939557 = 872939557;
        public static int resId872939558 = 872939558;
        public static int resId872939559 = 872939559;
        public static int resId872939560 = 872939560;
        public static int resId872939561 = 872939561;
        public static int resId872939562 = 872939562;
        public static int resId872939563 = 872939563;
        public static int resId872939564 = 872939564;
        public static int resId872939565 = 872939565;
        public static int resId872939566 = 872939566;
        public static int resId872939567 = 872939567;
        public static int resId872939568 = 872939568;
        public static int resId872939569 = 872939569;
        public static int resId872939570 = 872939570;
        public static int resId872939571 = 872939571;
        public static int resId872939572 = 872939572;
        public static int resId872939573 = 872939573;
        public static int resId872939574 = 872939574;
        public static int resId872939575 = 872939575;
        public static int resId872939576 = 872939576;
        public static int resId872939577 = 872939577;
        public static int resId872939578 = 872939578;
        public static int resId872939579 = 872939579;
        public static int resId872939580 = 872939580;
        public static int resId872939581 = 872939581;
        public static int resId872939582 = 872939582;
        public static int resId872939583 = 872939583;
        public static int resId872939584 = 872939584;
        public static int resId872939585 = 872939585;
        public static int resId872939586 = 872939586;
        public static int resId872939587 = 872939587;
        public static int resId872939588 = 872939588;
        public static int resId872939589 = 872939589;
        public static int resId872939590 = 872939590;
        public static int resId872939591 = 872939591;
        public static int resId872939592 = 872939592;
        public static int resId872939593 = 872939593;
        public static int resId872939594 = 872939594;
        public static int resId872939595 = 872939595;
        public static int resId872939596 = 872939596;
        public static int resId872939597 = 872939597;
        public static int resId872939598 = 872939598;
        public static int resId872939599 = 872939599;
        public static int resId872939600 = 872939600;
        public static int resId872939601 = 872939601;
        public static int resId872939602 = 872939602;
        public static int resId872939603 = 872939603;
        public static int resId872939604 = 872939604;
        public static int resId872939605 = 872939605;
        public static int resId872939606 = 872939606;
        public static int resId872939607 = 872939607;
        public static int resId872939608 = 872939608;
        public static int resId872939609 = 872939609;
        public static int resId872939610 = 872939610;
        public static int resId872939611 = 872939611;
        public static int resId872939612 = 872939612;
        public static int resId872939613 = 872939613;
        public static int resId872939614 = 872939614;
        public static int resId872939615 = 872939615;
        public static int resId872939616 = 872939616;
        public static int resId2131493369 = 2131493369;
        public static int resId2131493540 = 2131493540;
        public static int resId2131493541 = 2131493541;
        public static int resId2131492926 = 2131492926;
        public static int resId2131493370 = 2131493370;
        public static int resId2131492927 = 2131492927;
        public static int resId2131493542 = 2131493542;
        public static int resId2131493371 = 2131493371;
        public static int resId2131493372 = 2131493372;
        public static int resId2131492928 = 2131492928;
        public static int resId2131493543 = 2131493543;
        public static int resId2131493544 = 2131493544;
        public static int resId2131493545 = 2131493545;
        public static int resId2131493546 = 2131493546;
        public static int resId2131493547 = 2131493547;
        public static int resId2131493373 = 2131493373;
        public static int resId2131493374 = 2131493374;
        public static int resId2131493375 = 2131493375;
        public static int resId2131493376 = 2131493376;
        public static int resId2131493548 = 2131493548;
        public static int resId2131493549 = 2131493549;
        public static int resId2131493377 = 2131493377;
        public static int resId2131493378 = 2131493378;
        /**
         * The smaller range continues from 872939617 to 872939664, directly after the last value
         * in the earlier block.
         */
        public static int resId872939617 = 872939617;
        public static int resId872939618 = 872939618;
        public static int resId872939619 = 872939619;
        public static int resId872939620 = 872939620;
        public static int resId872939621 = 872939621;
        public static int resId872939622 = 872939622;
        public static int resId872939623 = 872939623;
        public static int resId872939624 = 872939624;
        public static int resId872939625 = 872939625;
        public static int resId872939626 = 872939626;
        public static int resId872939627 = 872939627;
        public static int resId872939628 = 872939628;
        public static int resId872939629 = 872939629;
        public static int resId872939630 = 872939630;
        public static int resId872939631 = 872939631;
        public static int resId872939632 = 872939632;
        public static int resId872939633 = 872939633;
        public static int resId872939634 = 872939634;
        public static int resId872939635 = 872939635;
        public static int resId872939636 = 872939636;
        public static int resId872939637 = 872939637;
        public static int resId872939638 = 872939638;
        public static int resId872939639 = 872939639;
        public static int resId872939640 = 872939640;
        public static int resId872939641 = 872939641;
        public static int resId872939642 = 872939642;
        public static int resId872939643 = 872939643;
        public static int resId872939644 = 872939644;
        public static int resId872939645 = 872939645;
        public static int resId872939646 = 872939646;
        public static int resId872939647 = 872939647;
        public static int resId872939648 = 872939648;
        public static int resId872939649 = 872939649;
        public static int resId872939650 = 872939650;
        public static int resId872939651 = 872939651;
        public static int resId872939652 = 872939652;
        public static int resId872939653 = 872939653;
        public static int resId872939654 = 872939654;
        public static int resId872939655 = 872939655;
        public static int resId872939656 = 872939656;
        public static int resId872939657 = 872939657;
        public static int resId872939658 = 872939658;
        public static int resId872939659 = 872939659;
        public static int resId872939660 = 872939660;
        public static int resId872939661 = 872939661;
        public static int resId872939662 = 872939662;
        public static int resId872939663 = 872939663;
        public static int resId872939664 = 872939664;
        public static int resId2131493379 = 2131493379;
        public static int resId872939665 = 872939665;
        public static int resId872939666 = 872939666;
        public static int resId872939667 = 872939667;
        public static int resId872939668 = 872939668;
        /**
         * Larger-range values 2131493384 and 2131493385 appear among smaller-range ones. No
         * 2131493380–2131493383 is declared anywhere in the table.
         */
        public static int resId2131493384 = 2131493384;
        public static int resId2131493385 = 2131493385;
        public static int resId872939669 = 872939669;
        public static int resId2131493198 = 2131493198;
        public static int resId2131493199 = 2131493199;
        public static int resId2131493550 = 2131493550;
        public static int resId2131493551 = 2131493551;
        public static int resId2131493552 = 2131493552;
        public static int resId2131493553 = 2131493553;
        public static int resId2131492929 = 2131492929;
        /**
         * The smaller range runs unbroken from 872939670 to 872939728 here.
         */
        public static int resId872939670 = 872939670;
        public static int resId872939671 = 872939671;
        public static int resId872939672 = 872939672;
        public static int resId872939673 = 872939673;
        public static int resId872939674 = 872939674;
        public static int resId872939675 = 872939675;
        public static int resId872939676 = 872939676;
        public static int resId872939677 = 872939677;
        public static int resId872939678 = 872939678;
        public static int resId872939679 = 872939679;
        public static int resId872939680 = 872939680;
        public static int resId872939681 = 872939681;
        public static int resId872939682 = 872939682;
        public static int resId872939683 = 872939683;
        public static int resId872939684 = 872939684;
        public static int resId872939685 = 872939685;
        public static int resId872939686 = 872939686;
        public static int resId872939687 = 872939687;
        public static int resId872939688 = 872939688;
        public static int resId872939689 = 872939689;
        public static int resId872939690 = 872939690;
        public static int resId872939691 = 872939691;
        public static int resId872939692 = 872939692;
        public static int resId872939693 = 872939693;
        public static int resId872939694 = 872939694;
        public static int resId872939695 = 872939695;
        public static int resId872939696 = 872939696;
        public static int resId872939697 = 872939697;
        public static int resId872939698 = 872939698;
        public static int resId872939699 = 872939699;
        public static int resId872939700 = 872939700;
        public static int resId872939701 = 872939701;
        public static int resId872939702 = 872939702;
        public static int resId872939703 = 872939703;
        public static int resId872939704 = 872939704;
        public static int resId872939705 = 872939705;
        public static int resId872939706 = 872939706;
        public static int resId872939707 = 872939707;
        public static int resId872939708 = 872939708;
        public static int resId872939709 = 872939709;
        public static int resId872939710 = 872939710;
        public static int resId872939711 = 872939711;
        public static int resId872939712 = 872939712;
        public static int resId872939713 = 872939713;
        public static int resId872939714 = 872939714;
        public static int resId872939715 = 872939715;
        public static int resId872939716 = 872939716;
        public static int resId872939717 = 872939717;
        public static int resId872939718 = 872939718;
        public static int resId872939719 = 872939719;
        public static int resId872939720 = 872939720;
        public static int resId872939721 = 872939721;
        public static int resId872939722 = 872939722;
        public static int resId872939723 = 872939723;
        public static int resId872939724 = 872939724;
        public static int resId872939725 = 872939725;
        public static int resId872939726 = 872939726;
        public static int resId872939727 = 872939727;
        public static int resId872939728 = 872939728;
        public static int resId2131493386 = 2131493386;
        /**
         * 2131492864 is the lowest value in the larger range. The following lines count up by one
         * to 2131492920, and the table continues with 2131492921 elsewhere.
         */
        public static int resId2131492864 = 2131492864;
        public static int resId2131492865 = 2131492865;
        public static int resId2131492866 = 2131492866;
        public static int resId2131492867 = 2131492867;
        public static int resId2131492868 = 2131492868;
        public static int resId2131492869 = 2131492869;
        public static int resId2131492870 = 2131492870;
        public static int resId2131492871 = 2131492871;
        public static int resId2131492872 = 2131492872;
        public static int resId2131492873 = 2131492873;
        public static int resId2131492874 = 2131492874;
        public static int resId2131492875 = 2131492875;
        public static int resId2131492876 = 2131492876;
        public static int resId2131492877 = 2131492877;
        public static int resId2131492878 = 2131492878;
        public static int resId2131492879 = 2131492879;
        public static int resId2131492880 = 2131492880;
        public static int resId2131492881 = 2131492881;
        public static int resId2131492882 = 2131492882;
        public static int resId2131492883 = 2131492883;
        public static int resId2131492884 = 2131492884;
        public static int resId2131492885 = 2131492885;
        public static int resId2131492886 = 2131492886;
        public static int resId2131492887 = 2131492887;
        public static int resId2131492888 = 2131492888;
        public static int resId2131492889 = 2131492889;
        public static int resId2131492890 = 2131492890;
        public static int resId2131492891 = 2131492891;
        public static int resId2131492892 = 2131492892;
        public static int resId2131492893 = 2131492893;
        public static int resId2131492894 = 2131492894;
        public static int resId2131492895 = 2131492895;
        public static int resId2131492896 = 2131492896;
        public static int resId2131492897 = 2131492897;
        public static int resId2131492898 = 2131492898;
        public static int resId2131492899 = 2131492899;
        public static int resId2131492900 = 2131492900;
        public static int resId2131492901 = 2131492901;
        public static int resId2131492902 = 2131492902;
        public static int resId2131492903 = 2131492903;
        public static int resId2131492904 = 2131492904;
        public static int resId2131492905 = 2131492905;
        public static int resId2131492906 = 2131492906;
        public static int resId2131492907 = 2131492907;
        public static int resId2131492908 = 2131492908;
        public static int resId2131492909 = 2131492909;
        public static int resId2131492910 = 2131492910;
        public static int resId2131492911 = 2131492911;
        public static int resId2131492912 = 2131492912;
        public static int resId2131492913 = 2131492913;
        public static int resId2131492914 = 2131492914;
        public static int resId2131492915 = 2131492915;
        public static int resId2131492916 = 2131492916;
        public static int resId2131492917 = 2131492917;
        public static int resId2131492918 = 2131492918;
        public static int resId2131492919 = 2131492919;
        public static int resId2131492920 = 2131492920;
        public static int resId2131493387 = 2131493387;
        public static int resId2131493388 = 2131493388;
        public static int resId2131493554 = 2131493554;
        public static int resId2131493555 = 2131493555;
        public static int resId2131493556 = 2131493556;
        public static int resId2131492953 = 2131492953;
        public static int resId2131493557 = 2131493557;
        public static int resId2131493558 = 2131493558;
        public static int resId2131493389 = 2131493389;
        public static int resId2131493390 = 2131493390;
        public static int resId2131493559 = 2131493559;
        public static int resId2131493560 = 2131493560;
        public static int resId2131493391 = 2131493391;
        public static int resId2131493561 = 2131493561;
        public static int resId2131493562 = 2131493562;
        public static int resId2131493563 = 2131493563;
        public static int resId2131493564 = 2131493564;
        public static int resId2131493565 = 2131493565;
        public static int resId2131493566 = 2131493566;
        public static int resId2131493567 = 2131493567;
        /**
         * The smaller range continues from 872939729 to 872939737.
         */
        public static int resId872939729 = 872939729;
        public static int resId872939730 = 872939730;
        public static int resId872939731 = 872939731;
        public static int resId872939732 = 872939732;
        public static int resId872939733 = 872939733;
        public static int resId872939734 = 872939734;
        public static int resId872939735 = 872939735;
        public static int resId872939736 = 872939736;
        public static int resId872939737 = 872939737;
        /**
         * Larger-range values 2131492930–2131492940 are consecutive here.
         */
        public static int resId2131492930 = 2131492930;
        public static int resId2131492931 = 2131492931;
        public static int resId2131492932 = 2131492932;
        public static int resId2131492933 = 2131492933;
        public static int resId2131492934 = 2131492934;
        public static int resId2131492935 = 2131492935;
        public static int resId2131492936 = 2131492936;
        public static int resId2131492937 = 2131492937;
        public static int resId2131492938 = 2131492938;
        public static int resId2131492939 = 2131492939;
        public static int resId2131492940 = 2131492940;
        public static int resId2131493473 = 2131493473;
        /**
         * The smaller range runs from 872939738 to 872939778, its highest value in the table.
         */
        public static int resId872939738 = 872939738;
        public static int resId872939739 = 872939739;
        public static int resId872939740 = 872939740;
        public static int resId872939741 = 872939741;
        public static int resId872939742 = 872939742;
        public static int resId872939743 = 872939743;
        public static int resId872939744 = 872939744;
        public static int resId872939745 = 872939745;
        public static int resId872939746 = 872939746;
        public static int resId872939747 = 872939747;
        public static int resId872939748 = 872939748;
        public static int resId872939749 = 872939749;
        public static int resId872939750 = 872939750;
        public static int resId872939751 = 872939751;
        public static int resId872939752 = 872939752;
        public static int resId872939753 = 872939753;
        public static int resId872939754 = 872939754;
        public static int resId872939755 = 872939755;
        public static int resId872939756 = 872939756;
        public static int resId872939757 = 872939757;
        public static int resId872939758 = 872939758;
        public static int resId872939759 = 872939759;
        public static int resId872939760 = 872939760;
        public static int resId872939761 = 872939761;
        public static int resId872939762 = 872939762;
        public static int resId872939763 = 872939763;
        public static int resId872939764 = 872939764;
        public static int resId872939765 = 872939765;
        public static int resId872939766 = 872939766;
        public static int resId872939767 = 872939767;
        public static int resId872939768 = 872939768;
        public static int resId872939769 = 872939769;
        public static int resId872939770 = 872939770;
        public static int resId872939771 = 872939771;
        public static int resId872939772 = 872939772;
        public static int resId872939773 = 872939773;
        public static int resId872939774 = 872939774;
        public static int resId872939775 = 872939775;
        public static int resId872939776 = 872939776;
        public static int resId872939777 = 872939777;
        public static int resId872939778 = 872939778;
        /**
         * The final block returns to the larger range. 2131493573 is its highest value.
         */
        public static int resId2131493568 = 2131493568;
        public static int resId2131493392 = 2131493392;
        public static int resId2131493569 = 2131493569;
        public static int resId2131493570 = 2131493570;
        public static int resId2131493571 = 2131493571;
        public static int resId2131493572 = 2131493572;
        public static int resId2131493573 = 2131493573;
    }
}
