package unnamed;

/**
 * Holder for the Ids2 table. The outer class has no members of its own, and being final it cannot
 * be subclassed to add more.
 */
public final class ResourceIds2 {

    /**
     * Each field holds an int whose value matches the digits in its own name. Any edit that
     * changes a value without renaming the field breaks that rule, and code that finds a field by
     * its name would then get a different number than it expects.
     */
    public static final class Ids2 {
        /**
         * Large-band value. In hex it is 0x7F0C0061: 2131492961 - 2131492864 = 97 = 0x61, added to
         * the band base 0x7F0C0000.
         */
        public static int resId2131492961 = 2131492961;
        public static int resId2131493317 = 2131493317;
        public static int resId2131493318 = 2131493318;
        public static int resId2131493319 = 2131493319;
        public static int resId2131493320 = 2131493320;
        public static int resId2131493321 = 2131493321;
        public static int resId2131493322 = 2131493322;
        public static int resId2131493323 = 2131493323;
        public static int resId2131493324 = 2131493324;
        public static int resId2131493325 = 2131493325;
        public static int resId2131493326 = 2131493326;
        public static int resId2131493327 = 2131493327;
        public static int resId2131493328 = 2131493328;
        public static int resId2131493329 = 2131493329;
        public static int resId2131493330 = 2131493330;
        public static int resId2131493331 = 2131493331;
        public static int resId2131493332 = 2131493332;
        public static int resId2131493333 = 2131493333;
        public static int resId2131493334 = 2131493334;
        public static int resId2131493335 = 2131493335;
        public static int resId2131493336 = 2131493336;
        public static int resId2131493337 = 2131493337;
        public static int resId2131493338 = 2131493338;
        public static int resId2131493339 = 2131493339;
        public static int resId2131493340 = 2131493340;
        public static int resId2131493341 = 2131493341;
        public static int resId2131493342 = 2131493342;
        public static int resId2131493343 = 2131493343;
        public static int resId2131493344 = 2131493344;
        public static int resId2131493345 = 2131493345;
        public static int resId2131493346 = 2131493346;
        public static int resId2131493347 = 2131493347;
        public static int resId2131493348 = 2131493348;
        public static int resId2131493349 = 2131493349;
        public static int resId2131493350 = 2131493350;
        public static int resId2131493351 = 2131493351;
        public static int resId2131493352 = 2131493352;
        public static int resId2131493353 = 2131493353;
        public static int resId2131493354 = 2131493354;
        /**
         * The run jumps here from 2131493354 to 2131493477. The gap 2131493355..2131493357 is
         * declared further down, so the ids are not grouped by value.
         */
        public static int resId2131493477 = 2131493477;
        public static int resId2131493478 = 2131493478;
        public static int resId2131493479 = 2131493479;
        public static int resId2131493480 = 2131493480;
        public static int resId2131493481 = 2131493481;
        public static int resId2131493482 = 2131493482;
        public static int resId2131493483 = 2131493483;
        public static int resId2131493484 = 2131493484;
        public static int resId2131493485 = 2131493485;
        public static int resId2131493486 = 2131493486;
        public static int resId2131493487 = 2131493487;
        public static int resId2131493488 = 2131493488;
        public static int resId2131493489 = 2131493489;
        public static int resId2131493490 = 2131493490;
        public static int resId2131493491 = 2131493491;
        public static int resId2131493492 = 2131493492;
        public static int resId2131493493 = 2131493493;
        public static int resId2131493494 = 2131493494;
        public static int resId2131493495 = 2131493495;
        public static int resId2131493496 = 2131493496;
        public static int resId2131493497 = 2131493497;
        public static int resId2131493498 = 2131493498;
        /**
         * This value sits back between the two runs above it. Placement does not follow numeric
         * order.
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
         * Start of the longest contiguous run, 2131493026 through 2131493197. That is 172
         * consecutive values in ascending declaration order.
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
         * From here on, large-band and small-band ids are interleaved. Neighbouring lines may
         * differ in their high bits, so a range check on one field says nothing about the next.
         */
        public static int resId2131493469 = 2131493469;
        public static int resId2131493470 = 2131493470;
        public static int resId2131493471 = 2131493471;
        public static int resId2131493358 = 2131493358;
        /**
         * First small-band value. 940048384 is 0x38080000, so its top byte is 0x38, not the 0x7F
         * of the large band. Any code that masks the top byte to tell the two bands apart relies
         * on this.
         */
        public static int resId940048384 = 940048384;
        public static int resId2131493359 = 2131493359;
        public static int resId2131493360 = 2131493360;
        public static int resId2131493361 = 2131493361;
        public static int resId2131492921 = 2131492921;
        public static int resId2131493362 = 2131493362;
        public static int resId2131492993 = 2131492993;
        public static int resId2131492992 = 2131492992;
        public static int resId2131493527 = 2131493527;
        public static int resId2131493528 = 2131493528;
        public static int resId2131493529 = 2131493529;
        public static int resId2131493530 = 2131493530;
        /**
         * Small-band values rise by one, each from the last declared small-band value. For
         * example, 940048385 = 940048384 + 1, so here the offset within the band equals the count
         * of small-band ids declared before it.
         */
        public static int resId940048385 = 940048385;
        public static int resId940048386 = 940048386;
        public static int resId940048387 = 940048387;
        public static int resId2131493472 = 2131493472;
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
         * The ids in this block, 2131492994..2131493025, are listed out of numeric order.
         * Reordering these lines for readability changes nothing in the values, only their
         * reflective order.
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
        public static int resId2131493366 = 2131493366;
        public static int resId2131493367 = 2131493367;
        public static int resId2131493368 = 2131493368;
        public static int resId2131493369 = 2131493369;
        public static int resId2131493540 = 2131493540;
        public static int resId2131493541 = 2131493541;
        public static int resId940048388 = 940048388;
        public static int resId2131492926 = 2131492926;
        public static int resId2131493370 = 2131493370;
        public static int resId2131492927 = 2131492927;
        public static int resId2131493542 = 2131493542;
        public static int resId2131493371 = 2131493371;
        public static int resId2131493372 = 2131493372;
        public static int resId940048389 = 940048389;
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
        public static int resId940048390 = 940048390;
        public static int resId2131493379 = 2131493379;
        public static int resId2131493380 = 2131493380;
        /**
         * This long stretch of small-band ids, 940048391..940048410, is broken only by the
         * large-band 2131493199 below. The small band keeps its one-step increments across that
         * break.
         */
        public static int resId2131493381 = 2131493381;
        public static int resId2131493382 = 2131493382;
        public static int resId2131493383 = 2131493383;
        public static int resId2131493384 = 2131493384;
        public static int resId2131493385 = 2131493385;
        public static int resId940048391 = 940048391;
        public static int resId940048392 = 940048392;
        public static int resId940048393 = 940048393;
        public static int resId940048394 = 940048394;
        public static int resId940048395 = 940048395;
        public static int resId940048396 = 940048396;
        public static int resId940048397 = 940048397;
        public static int resId940048398 = 940048398;
        public static int resId940048399 = 940048399;
        public static int resId940048400 = 940048400;
        public static int resId940048401 = 940048401;
        public static int resId940048402 = 940048402;
        public static int resId940048403 = 940048403;
        public static int resId940048404 = 940048404;
        public static int resId940048405 = 940048405;
        public static int resId940048406 = 940048406;
        public static int resId2131493199 = 2131493199;
        public static int resId940048407 = 940048407;
        public static int resId940048408 = 940048408;
        public static int resId940048409 = 940048409;
        public static int resId940048410 = 940048410;
        public static int resId2131493550 = 2131493550;
        public static int resId2131493551 = 2131493551;
        public static int resId2131493552 = 2131493552;
        public static int resId2131493553 = 2131493553;
        public static int resId2131492929 = 2131492929;
        public static int resId2131493386 = 2131493386;
        /**
         * Lowest large-band value, 2131492864, which is exactly 0x7F0C0000 with a low half of
         * zero. The following run climbs by one to 2131492920, an offset of 56 = 0x38.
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
        public static int resId940048411 = 940048411;
        public static int resId940048412 = 940048412;
        public static int resId2131493560 = 2131493560;
        public static int resId2131493391 = 2131493391;
        public static int resId2131493561 = 2131493561;
        public static int resId2131493562 = 2131493562;
        public static int resId2131493563 = 2131493563;
        public static int resId2131493564 = 2131493564;
        public static int resId2131493565 = 2131493565;
        public static int resId2131493566 = 2131493566;
        public static int resId2131493567 = 2131493567;
        public static int resId940048413 = 940048413;
        public static int resId940048414 = 940048414;
        /**
         * 2131493200 is placed here, apart from its neighbours 2131493199 and 2131493201, which
         * are declared elsewhere. Searching by adjacency in the source will not find related ids.
         */
        public static int resId2131493200 = 2131493200;
        public static int resId940048415 = 940048415;
        public static int resId940048416 = 940048416;
        public static int resId940048417 = 940048417;
        public static int resId940048418 = 940048418;
        public static int resId940048419 = 940048419;
        public static int resId940048420 = 940048420;
        public static int resId2131492930 = 2131492930;
        public static int resId2131492931 = 2131492931;
        public static int resId940048421 = 940048421;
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
         * Longest small-band run, 940048422 through 940048462, giving 41 consecutive values.
         */
        public static int resId940048422 = 940048422;
        public static int resId940048423 = 940048423;
        public static int resId940048424 = 940048424;
        public static int resId940048425 = 940048425;
        public static int resId940048426 = 940048426;
        public static int resId940048427 = 940048427;
        public static int resId940048428 = 940048428;
        public static int resId940048429 = 940048429;
        public static int resId940048430 = 940048430;
        public static int resId940048431 = 940048431;
        public static int resId940048432 = 940048432;
        public static int resId940048433 = 940048433;
        public static int resId940048434 = 940048434;
        public static int resId940048435 = 940048435;
        public static int resId940048436 = 940048436;
        public static int resId940048437 = 940048437;
        public static int resId940048438 = 940048438;
        public static int resId940048439 = 940048439;
        public static int resId940048440 = 940048440;
        public static int resId940048441 = 940048441;
        public static int resId940048442 = 940048442;
        public static int resId940048443 = 940048443;
        public static int resId940048444 = 940048444;
        public static int resId940048445 = 940048445;
        public static int resId940048446 = 940048446;
        public static int resId940048447 = 940048447;
        public static int resId940048448 = 940048448;
        public static int resId940048449 = 940048449;
        public static int resId940048450 = 940048450;
        public static int resId940048451 = 940048451;
        public static int resId940048452 = 940048452;
        public static int resId940048453 = 940048453;
        public static int resId940048454 = 940048454;
        public static int resId940048455 = 940048455;
        public static int resId940048456 = 940048456;
        public static int resId940048457 = 940048457;
        public static int resId940048458 = 940048458;
        public static int resId940048459 = 940048459;
        public static int resId940048460 = 940048460;
        public static int resId940048461 = 940048461;
        public static int resId940048462 = 940048462;
        public static int resId2131493568 = 2131493568;
        public static int resId2131493392 = 2131493392;
        public static int resId2131493569 = 2131493569;
        public static int resId2131493570 = 2131493570;
        public static int resId2131493571 = 2131493571;
        public static int resId2131493572 = 2131493572;
        public static int resId2131493573 = 2131493573;
        public static int resId2131493574 = 2131493574;
        public static int resId2131493575 = 2131493575;
        public static int resId2131493576 = 2131493576;
        public static int resId2131493577 = 2131493577;
        public static int resId2131493578 = 2131493578;
        public static int resId2131493579 = 2131493579;
        public static int resId2131493580 = 2131493580;
        public static int resId2131493581 = 2131493581;
        public static int resId2131493582 = 2131493582;
        public static int resId2131493583 = 2131493583;
        public static int resId2131493393 = 2131493393;
        public static int resId2131493394 = 2131493394;
        public static int resId2131493395 = 2131493395;
        public static int resId2131493396 = 2131493396;
        public static int resId2131493397 = 2131493397;
        public static int resId2131493584 = 2131493584;
        public static int resId2131493585 = 2131493585;
        public static int resId2131493586 = 2131493586;
        public static int resId2131493587 = 2131493587;
        public static int resId2131493588 = 2131493588;
        public static int resId2131493589 = 2131493589;
        public static int resId2131493590 = 2131493590;
        public static int resId2131493591 = 2131493591;
        public static int resId2131493592 = 2131493592;
        public static int resId2131493398 = 2131493398;
        public static int resId2131493399 = 2131493399;
        public static int resId2131493400 = 2131493400;
        public static int resId2131493401 = 2131493401;
        public static int resId2131493402 = 2131493402;
        public static int resId2131493403 = 2131493403;
        /**
         * Last small-band entries. 940048466 is the highest small-band value, an offset of 82 from
         * 940048384.
         */
        public static int resId940048463 = 940048463;
        public static int resId940048464 = 940048464;
        public static int resId940048465 = 940048465;
        public static int resId940048466 = 940048466;
        public static int resId2131493593 = 2131493593;
        public static int resId2131493594 = 2131493594;
        public static int resId2131493595 = 2131493595;
        public static int resId2131493596 = 2131493596;
        public static int resId2131493597 = 2131493597;
        public static int resId2131493404 = 2131493404;
        public static int resId2131493598 = 2131493598;
        public static int resId2131493599 = 2131493599;
        public static int resId2131493600 = 2131493600;
        public static int resId2131493405 = 2131493405;
        public static int resId2131493601 = 2131493601;
        public static int resId2131493602 = 2131493602;
        /**
         * 2131493216 and 2131493217 lie outside every neighbouring run. The highest large-band
         * value, 2131493602, is an offset of 738 from the 0x7F0C0000 base.
         */
        public static int resId2131493216 = 2131493216;
        public static int resId2131493217 = 2131493217;
        public static int resId2131493406 = 2131493406;
    }
}
