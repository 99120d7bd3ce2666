package unnamed;

/**
 * Holds only static tables: a set of int arrays and the positions inside them. It has no methods
 * and is never instantiated by the code here.
 */
public final class AppResources {
	
    /**
     * Each attrsN array is followed by indexN fields that hold positions into an array declared
     * before them. An index field holds a position, not a value. Its value must stay below that
     * array's length, or an ArrayIndexOutOfBoundsException is thrown when it is used.
     */
    public static final class Styleable
    {
        /**
         * None of these fields is final, so any code can reassign them or write into the arrays.
         * Such a change is seen by every reader, because all readers share the same array objects.
         */
        public static int[] attrs1;
        public static int index1;
        public static int index2;
        public static int[] attrs2;
        public static int index3;
        public static int index4;
        public static int index5;
        /**
         * When two arrays are declared back to back, the index fields after them may point into
         * either one. The values show which: index20 is 26, which fits only the 27-entry attrs3,
         * not the one-entry attrs4.
         */
        public static int[] attrs3;
        public static int[] attrs4;
        public static int index6;
        public static int index7;
        public static int index8;
        public static int index9;
        public static int index10;
        public static int index11;
        public static int index12;
        public static int index13;
        public static int index14;
        public static int index15;
        public static int index16;
        public static int index17;
        public static int index18;
        public static int index19;
        public static int index20;
        public static int index21;
        public static int index22;
        public static int index23;
        public static int index24;
        public static int index25;
        public static int index26;
        public static int index27;
        public static int index28;
        public static int index29;
        public static int index30;
        public static int index31;
        public static int index32;
        public static int index33;
        /**
         * This one-entry array is paired with index34, which is 0.
         */
        public static int[] attrs5;
        public static int index34;
        /**
         * Declared with no index fields of its own. The static block sets it to a zero-length
         * array, so any position into it would be out of bounds.
         */
        public static int[] attrs6;
        public static int[] attrs7;
        public static int index35;
        public static int index36;
        public static int index37;
        public static int index38;
        public static int index39;
        public static int index40;
        public static int[] attrs8;
        public static int index41;
        public static int index42;
        public static int[] attrs9;
        public static int index43;
        public static int index44;
        public static int index45;
        public static int index46;
        public static int index47;
        public static int index48;
        public static int[] attrs10;
        public static int index49;
        public static int index50;
        public static int[] attrs11;
        public static int index51;
        public static int index52;
        public static int[] attrs12;
        public static int index53;
        public static int index54;
        public static int index55;
        public static int index56;
        public static int index57;
        public static int index58;
        public static int index59;
        public static int index60;
        public static int index61;
        public static int index62;
        public static int index63;
        public static int[] attrs13;
        public static int index64;
        public static int index65;
        public static int index66;
        public static int[] attrs14;
        public static int index67;
        public static int index68;
        public static int index69;
        public static int[] attrs15;
        public static int index70;
        public static int index71;
        public static int index72;
        public static int[] attrs16;
        public static int index73;
        public static int index74;
        public static int index75;
        public static int index76;
        public static int index77;
        public static int index78;
        public static int index79;
        public static int index80;
        public static int[] attrs17;
        public static int index81;
        public static int[] attrs18;
        public static int index82;
        public static int index83;
        public static int index84;
        public static int index85;
        public static int index86;
        public static int index87;
        public static int index88;
        public static int index89;
        public static int index90;
        public static int index91;
        public static int index92;
        public static int index93;
        public static int index94;
        public static int index95;
        public static int index96;
        public static int index97;
        public static int index98;
        public static int index99;
        public static int index100;
        public static int index101;
        public static int index102;
        public static int index103;
        public static int index104;
        public static int index105;
        public static int[] attrs19;
        public static int index106;
        public static int index107;
        public static int index108;
        public static int index109;
        public static int index110;
        public static int index111;
        public static int index112;
        public static int index113;
        public static int index114;
        public static int index115;
        public static int index116;
        /**
         * The index fields after attrs20 and attrs21 mix targets. index127 is 8, and index126 is
         * 5. Both fit only the nine-entry attrs20, because attrs21 has four entries (positions 0
         * to 3).
         */
        public static int[] attrs20;
        public static int[] attrs21;
        public static int index117;
        public static int index118;
        public static int index119;
        public static int index120;
        public static int index121;
        public static int index122;
        public static int index123;
        public static int index124;
        public static int index125;
        public static int index126;
        public static int index127;
        public static int index128;
        public static int index129;
        public static int[] attrs22;
        public static int index130;
        public static int index131;
        public static int[] attrs23;
        public static int index132;
        public static int index133;
        public static int index134;
        public static int[] attrs24;
        public static int index135;
        public static int index136;
        public static int index137;
        public static int index138;
        public static int index139;
        public static int index140;
        public static int[] attrs25;
        public static int index141;
        public static int index142;
        public static int index143;
        public static int index144;
        public static int index145;
        public static int index146;
        public static int index147;
        public static int index148;
        public static int index149;
        public static int index150;
        public static int index151;
        public static int index152;
        public static int index153;
        public static int index154;
        public static int index155;
        public static int index156;
        public static int index157;
        public static int[] attrs26;
        public static int index158;
        public static int index159;
        public static int index160;
        public static int index161;
        public static int index162;
        public static int index163;
        public static int index164;
        public static int index165;
        /**
         * The fields after attrs27 and attrs28 also split. index168 is 1, which exists only in the
         * two-entry attrs27, because attrs28 has one entry.
         */
        public static int[] attrs27;
        public static int[] attrs28;
        public static int index166;
        public static int index167;
        public static int index168;
        public static int[] attrs29;
        public static int index169;
        public static int index170;
        public static int index171;
        public static int[] attrs30;
        public static int index172;
        public static int[] attrs31;
        public static int index173;
        public static int index174;
        public static int index175;
        public static int index176;
        public static int[] attrs32;
        public static int index177;
        public static int index178;
        public static int index179;
        public static int[] attrs33;
        public static int index180;
        public static int index181;
        public static int index182;
        public static int index183;
        public static int index184;
        public static int[] attrs34;
        public static int index185;
        public static int index186;
        public static int index187;
        public static int index188;
        public static int index189;
        public static int index190;
        public static int index191;
        public static int index192;
        public static int index193;
        public static int index194;
        public static int index195;
        public static int index196;
        public static int index197;
        public static int index198;
        public static int index199;
        public static int index200;
        public static int index201;
        public static int[] attrs35;
        public static int index202;
        public static int[] attrs36;
        public static int index203;
        public static int[] attrs37;
        public static int index204;
        public static int[] attrs38;
        public static int index205;
        public static int[] attrs39;
        public static int index206;
        public static int index207;
        public static int[] attrs40;
        public static int index208;
        public static int[] attrs41;
        public static int index209;
        public static int index210;
        public static int index211;
        public static int index212;
        public static int[] attrs42;
        public static int index213;
        public static int index214;
        public static int[] attrs43;
        public static int index215;
        public static int index216;
        public static int index217;
        public static int index218;
        public static int index219;
        public static int index220;
        public static int index221;
        public static int index222;
        public static int index223;
        public static int index224;
        public static int index225;
        public static int index226;
        public static int index227;
        public static int index228;
        public static int index229;
        public static int index230;
        public static int index231;
        public static int index232;
        public static int index233;
        public static int index234;
        public static int index235;
        public static int[] attrs44;
        public static int index236;
        public static int index237;
        public static int index238;
        public static int index239;
        public static int index240;
        public static int index241;
        public static int index242;
        public static int index243;
        public static int index244;
        public static int index245;
        public static int[] attrs45;
        public static int index246;
        public static int index247;
        public static int index248;
        public static int index249;
        public static int index250;
        public static int[] attrs46;
        public static int index251;
        public static int index252;
        public static int index253;
        public static int index254;
        public static int index255;
        public static int index256;
        public static int index257;
        public static int index258;
        public static int index259;
        public static int index260;
        public static int index261;
        public static int index262;
        public static int index263;
        public static int index264;
        public static int index265;
        public static int index266;
        public static int index267;
        public static int index268;
        public static int index269;
        public static int index270;
        public static int index271;
        public static int index272;
        public static int index273;
        public static int index274;
        public static int index275;
        public static int index276;
        public static int index277;
        public static int index278;
        public static int index279;
        public static int index280;
        public static int index281;
        public static int index282;
        public static int index283;
        public static int index284;
        public static int index285;
        public static int index286;
        public static int index287;
        public static int index288;
        public static int index289;
        public static int index290;
        public static int index291;
        public static int index292;
        public static int index293;
        public static int index294;
        public static int index295;
        public static int index296;
        public static int index297;
        public static int index298;
        public static int index299;
        public static int index300;
        public static int index301;
        public static int index302;
        public static int index303;
        public static int index304;
        public static int index305;
        public static int index306;
        public static int index307;
        public static int index308;
        public static int index309;
        public static int index310;
        public static int index311;
        public static int index312;
        public static int index313;
        public static int index314;
        public static int index315;
        public static int index316;
        public static int index317;
        public static int index318;
        public static int index319;
        public static int index320;
        public static int index321;
        public static int index322;
        public static int index323;
        public static int index324;
        public static int index325;
        public static int index326;
        public static int index327;
        public static int index328;
        public static int index329;
        public static int index330;
        public static int index331;
        public static int index332;
        public static int index333;
        public static int index334;
        public static int index335;
        public static int index336;
        public static int index337;
        public static int index338;
        public static int index339;
        public static int index340;
        public static int index341;
        public static int index342;
        public static int index343;
        public static int index344;
        public static int index345;
        public static int index346;
        public static int index347;
        public static int index348;
        public static int index349;
        public static int index350;
        public static int index351;
        public static int index352;
        public static int index353;
        public static int index354;
        public static int index355;
        public static int index356;
        public static int index357;
        public static int index358;
        public static int[] attrs47;
        public static int index359;
        public static int index360;
        public static int index361;
        public static int index362;
        public static int index363;
        public static int index364;
        public static int index365;
        public static int index366;
        public static int index367;
        public static int index368;
        public static int index369;
        public static int index370;
        public static int index371;
        public static int index372;
        public static int index373;
        public static int index374;
        public static int index375;
        public static int index376;
        public static int index377;
        public static int index378;
        public static int index379;
        public static int index380;
        public static int index381;
        public static int index382;
        public static int index383;
        /**
         * Three arrays (attrs48, attrs49, attrs50) are declared before the next index fields.
         * index392 is 3 and index394 is 4, so they fit only the five-entry attrs48. attrs49 and
         * attrs50 each have three entries.
         */
        public static int[] attrs48;
        public static int[] attrs49;
        public static int index384;
        public static int index385;
        public static int index386;
        public static int[] attrs50;
        public static int index387;
        public static int index388;
        public static int index389;
        public static int index390;
        public static int index391;
        public static int index392;
        public static int index393;
        public static int index394;
        public static int[] attrs51;
        public static int index395;
        public static int index396;
        public static int index397;
        public static int index398;
        public static int index399;
        public static int index400;
        public static int[] attrs52;
        public static int index401;
        public static int index402;
        public static int index403;
        public static int index404;
        public static int[] attrs53;
        public static int index405;
        public static int[] attrs54;
        public static int index406;
        public static int index407;
        public static int index408;
        public static int[] attrs55;
        public static int index409;
        public static int index410;
        public static int index411;
        public static int index412;
        public static int index413;
        public static int index414;
        public static int index415;
        public static int index416;
        public static int index417;
        public static int index418;
        public static int index419;
        public static int index420;
        public static int index421;
        public static int index422;
        public static int index423;
        public static int index424;
        public static int index425;
        public static int[] attrs56;
        public static int index426;
        public static int index427;
        public static int index428;
        public static int index429;
        public static int index430;
        public static int index431;
        public static int index432;
        public static int index433;
        public static int index434;
        public static int index435;
        public static int index436;
        public static int index437;
        public static int index438;
        public static int index439;
        public static int index440;
        public static int index441;
        public static int index442;
        public static int[] attrs57;
        public static int index443;
        public static int index444;
        public static int index445;
        public static int index446;
        public static int index447;
        public static int index448;
        public static int index449;
        public static int index450;
        public static int index451;
        public static int index452;
        public static int index453;
        public static int index454;
        public static int[] attrs58;
        public static int index455;
        
        /**
         * Runs once, when the JVM initializes the class on first use. Until then every field holds
         * its default: the arrays are null and the ints are 0. In this block each array is
         * assigned before the indices that follow it.
         */
        static 
        {
            // The values in each array appear in ascending order. An array here stays valid only
            // while each position named by its index fields still holds the intended entry. So
            // inserting or removing an element shifts every later position, and the index fields
            // for that array must be renumbered to match.
            Styleable.attrs1 = new int[] { 2130772252, 2130772253 };
            Styleable.index1 = 0;
            Styleable.index2 = 1;
            // The index fields are not in array order. Here index4 is 2 and index5 is 1, so each
            // name maps to a fixed slot rather than a counter.
            Styleable.attrs2 = new int[] { 2130772254, 2130772255, 2130772256 };
            Styleable.index3 = 0;
            Styleable.index4 = 2;
            Styleable.index5 = 1;
            // 27 entries, positions 0 to 26. The index fields from index7 to index33 cover these
            // positions in no particular order.
            Styleable.attrs3 = new int[] { 2130772012, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772134 };
            // One entry, so the only valid position is 0. index6 is set to 0 next.
            Styleable.attrs4 = new int[] { 16842931 };
            Styleable.index6 = 0;
            Styleable.index7 = 10;
            Styleable.index8 = 12;
            Styleable.index9 = 11;
            Styleable.index10 = 21;
            Styleable.index11 = 22;
            Styleable.index12 = 23;
            Styleable.index13 = 20;
            Styleable.index14 = 13;
            Styleable.index15 = 3;
            Styleable.index16 = 9;
            Styleable.index17 = 24;
            // Both index6 and index18 are 0. They point at position 0 of different arrays (attrs4
            // and attrs3), so equal numbers do not mean equal entries.
            Styleable.index18 = 0;
            Styleable.index19 = 19;
            Styleable.index20 = 26;
            Styleable.index21 = 14;
            Styleable.index22 = 7;
            Styleable.index23 = 16;
            Styleable.index24 = 18;
            Styleable.index25 = 8;
            Styleable.index26 = 2;
            Styleable.index27 = 25;
            Styleable.index28 = 17;
            Styleable.index29 = 15;
            Styleable.index30 = 4;
            Styleable.index31 = 6;
            Styleable.index32 = 1;
            Styleable.index33 = 5;
            Styleable.attrs5 = new int[] { 16843071 };
            Styleable.index34 = 0;
            // Zero-length. Reading any position from it would throw, and no index field is
            // assigned for it.
            Styleable.attrs6 = new int[0];
            // Six entries, all of which also appear in attrs3. Positions differ between the two
            // arrays, so an index into one cannot be reused for the other.
            Styleable.attrs7 = new int[] { 2130772012, 2130772018, 2130772019, 2130772023, 2130772025, 2130772039 };
            Styleable.index35 = 3;
            Styleable.index36 = 4;
            Styleable.index37 = 5;
            Styleable.index38 = 0;
            Styleable.index39 = 2;
            Styleable.index40 = 1;
            Styleable.attrs8 = new int[] { 2130772040, 2130772041 };
            Styleable.index41 = 1;
            Styleable.index42 = 0;
            Styleable.attrs9 = new int[] { 16842994, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046 };
            Styleable.index43 = 0;
            Styleable.index44 = 1;
            Styleable.index45 = 5;
            Styleable.index46 = 2;
            Styleable.index47 = 3;
            Styleable.index48 = 4;
            Styleable.attrs10 = new int[] { 16842804, 2130772047 };
            Styleable.index49 = 0;
            Styleable.index50 = 1;
            Styleable.attrs11 = new int[] { 2130772249, 2130772250 };
            Styleable.index51 = 1;
            Styleable.index52 = 0;
            Styleable.attrs12 = new int[] { 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010 };
            Styleable.index53 = 0;
            Styleable.index54 = 1;
            Styleable.index55 = 2;
            Styleable.index56 = 3;
            Styleable.index57 = 5;
            Styleable.index58 = 4;
            Styleable.index59 = 6;
            Styleable.index60 = 10;
            Styleable.index61 = 7;
            Styleable.index62 = 8;
            Styleable.index63 = 9;
            Styleable.attrs13 = new int[] { 2130772281, 2130772282, 2130772283 };
            Styleable.index64 = 1;
            Styleable.index65 = 2;
            Styleable.index66 = 0;
            Styleable.attrs14 = new int[] { 16843015, 2130772048, 2130772049 };
            Styleable.index67 = 0;
            Styleable.index68 = 1;
            Styleable.index69 = 2;
            // The values in this array, and in attrs19, attrs31, attrs32, attrs35, attrs39 and
            // attrs42, belong to a separate contiguous run from most other arrays. They are still
            // in ascending order.
            Styleable.attrs15 = new int[] { 872480768, 872480769, 872480770 };
            Styleable.index70 = 1;
            Styleable.index71 = 0;
            Styleable.index72 = 2;
            Styleable.attrs16 = new int[] { 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057 };
            Styleable.index73 = 4;
            Styleable.index74 = 5;
            Styleable.index75 = 6;
            Styleable.index76 = 0;
            Styleable.index77 = 2;
            Styleable.index78 = 3;
            Styleable.index79 = 1;
            Styleable.index80 = 7;
            Styleable.attrs17 = new int[] { 16842828 };
            Styleable.index81 = 0;
            // 24 entries, positions 0 to 23. index82 through index105 each select one of these
            // positions.
            Styleable.attrs18 = new int[] { 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995 };
            Styleable.index82 = 11;
            Styleable.index83 = 12;
            Styleable.index84 = 0;
            Styleable.index85 = 6;
            Styleable.index86 = 7;
            Styleable.index87 = 13;
            Styleable.index88 = 2;
            Styleable.index89 = 3;
            Styleable.index90 = 14;
            Styleable.index91 = 10;
            Styleable.index92 = 8;
            Styleable.index93 = 9;
            Styleable.index94 = 4;
            Styleable.index95 = 5;
            Styleable.index96 = 15;
            Styleable.index97 = 20;
            Styleable.index98 = 19;
            Styleable.index99 = 17;
            Styleable.index100 = 18;
            Styleable.index101 = 21;
            Styleable.index102 = 16;
            Styleable.index103 = 23;
            Styleable.index104 = 22;
            Styleable.index105 = 1;
            Styleable.attrs19 = new int[] { 872480771, 872480772, 872480773, 872480774, 872480775, 872480776, 872480777, 872480778, 872480779, 872480780, 872480781 };
            Styleable.index106 = 7;
            Styleable.index107 = 6;
            Styleable.index108 = 10;
            Styleable.index109 = 2;
            Styleable.index110 = 3;
            Styleable.index111 = 4;
            Styleable.index112 = 5;
            Styleable.index113 = 8;
            Styleable.index114 = 9;
            Styleable.index115 = 0;
            Styleable.index116 = 1;
            // Nine entries. Its index fields come after attrs21 is assigned, below. Of those,
            // index121 to index129 reach position 8, so they index this array.
            Styleable.attrs20 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130772022, 2130772058, 2130772059, 2130772060 };
            // Four entries. Only index117 to index120 (values 0 to 3) fit here. The later fields
            // up to value 8 need attrs20.
            Styleable.attrs21 = new int[] { 16842931, 16842996, 16842997, 16843137 };
            Styleable.index117 = 0;
            Styleable.index118 = 2;
            Styleable.index119 = 3;
            Styleable.index120 = 1;
            Styleable.index121 = 2;
            Styleable.index122 = 3;
            Styleable.index123 = 0;
            Styleable.index124 = 1;
            Styleable.index125 = 4;
            Styleable.index126 = 5;
            Styleable.index127 = 8;
            Styleable.index128 = 6;
            Styleable.index129 = 7;
            Styleable.attrs22 = new int[] { 16843436, 16843437 };
            Styleable.index130 = 0;
            Styleable.index131 = 1;
            Styleable.attrs23 = new int[] { 2130772215, 2130772216, 2130772217 };
            Styleable.index132 = 2;
            Styleable.index133 = 1;
            Styleable.index134 = 0;
            Styleable.attrs24 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
            Styleable.index135 = 5;
            Styleable.index136 = 0;
            Styleable.index137 = 1;
            Styleable.index138 = 3;
            Styleable.index139 = 4;
            Styleable.index140 = 2;
            Styleable.attrs25 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130772061, 2130772062, 2130772063, 2130772064 };
            Styleable.index141 = 14;
            Styleable.index142 = 16;
            Styleable.index143 = 15;
            Styleable.index144 = 9;
            Styleable.index145 = 11;
            Styleable.index146 = 3;
            Styleable.index147 = 1;
            Styleable.index148 = 0;
            Styleable.index149 = 2;
            Styleable.index150 = 5;
            Styleable.index151 = 10;
            Styleable.index152 = 12;
            Styleable.index153 = 6;
            Styleable.index154 = 7;
            Styleable.index155 = 8;
            Styleable.index156 = 4;
            Styleable.index157 = 13;
            Styleable.attrs26 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130772065 };
            Styleable.index158 = 4;
            Styleable.index159 = 2;
            Styleable.index160 = 5;
            Styleable.index161 = 6;
            Styleable.index162 = 1;
            Styleable.index163 = 3;
            Styleable.index164 = 0;
            Styleable.index165 = 7;
            // Two entries. index168 (value 1) can only point here. index166 and index167 are both
            // 0 and fit either this array or the next one.
            Styleable.attrs27 = new int[] { 16843126, 2130772066 };
            Styleable.attrs28 = new int[] { 2130772067 };
            Styleable.index166 = 0;
            Styleable.index167 = 0;
            Styleable.index168 = 1;
            Styleable.attrs29 = new int[] { 2130771969, 2130771970, 2130771971 };
            Styleable.index169 = 0;
            Styleable.index170 = 1;
            Styleable.index171 = 2;
            Styleable.attrs30 = new int[] { 2130772248 };
            Styleable.index172 = 0;
            Styleable.attrs31 = new int[] { 872480782, 872480783, 872480784, 872480785 };
            Styleable.index173 = 0;
            Styleable.index174 = 1;
            Styleable.index175 = 3;
            Styleable.index176 = 2;
            Styleable.attrs32 = new int[] { 872480786, 872480787, 872480788 };
            Styleable.index177 = 0;
            Styleable.index178 = 1;
            Styleable.index179 = 2;
            Styleable.attrs33 = new int[] { 16842948, 2130771996, 2130771997, 2130771998, 2130771999 };
            Styleable.index180 = 0;
            Styleable.index181 = 1;
            Styleable.index182 = 3;
            Styleable.index183 = 2;
            Styleable.index184 = 4;
            Styleable.attrs34 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080 };
            Styleable.index185 = 0;
            Styleable.index186 = 3;
            Styleable.index187 = 2;
            Styleable.index188 = 1;
            Styleable.index189 = 8;
            Styleable.index190 = 13;
            Styleable.index191 = 7;
            Styleable.index192 = 9;
            Styleable.index193 = 5;
            Styleable.index194 = 4;
            Styleable.index195 = 15;
            Styleable.index196 = 6;
            Styleable.index197 = 11;
            Styleable.index198 = 10;
            Styleable.index199 = 16;
            Styleable.index200 = 14;
            Styleable.index201 = 12;
            Styleable.attrs35 = new int[] { 872480789 };
            Styleable.index202 = 0;
            // attrs36, attrs37 and attrs38 each hold the same single value. Each is still its own
            // array object with its own index field (index203, index204, index205), all 0.
            Styleable.attrs36 = new int[] { 2130772014 };
            Styleable.index203 = 0;
            Styleable.attrs37 = new int[] { 2130772014 };
            Styleable.index204 = 0;
            Styleable.attrs38 = new int[] { 2130772014 };
            Styleable.index205 = 0;
            // The shared value from attrs36 to attrs38 sits at position 1 here, selected by
            // index207. index206 selects position 0.
            Styleable.attrs39 = new int[] { 872480790, 2130772014 };
            Styleable.index206 = 0;
            Styleable.index207 = 1;
            Styleable.attrs40 = new int[] { 2130772251 };
            Styleable.index208 = 0;
            Styleable.attrs41 = new int[] { 16843126, 16843131, 16843362, 2130772038 };
            Styleable.index209 = 2;
            Styleable.index210 = 0;
            Styleable.index211 = 1;
            Styleable.index212 = 3;
            Styleable.attrs42 = new int[] { 872480791, 872480792 };
            Styleable.index213 = 1;
            Styleable.index214 = 0;
            // 21 entries, positions 0 to 20. The index fields from index215 to index235 use every
            // position once.
            Styleable.attrs43 = new int[] { 2130772257, 2130772258, 2130772259, 2130772260, 2130772261, 2130772262, 2130772263, 2130772264, 2130772265, 2130772266, 2130772267, 2130772268, 2130772269, 2130772270, 2130772271, 2130772272, 2130772273, 2130772274, 2130772275, 2130772276, 2130772277 };
            Styleable.index215 = 14;
            Styleable.index216 = 20;
            Styleable.index217 = 17;
            Styleable.index218 = 18;
            Styleable.index219 = 19;
            Styleable.index220 = 16;
            Styleable.index221 = 11;
            Styleable.index222 = 1;
            Styleable.index223 = 10;
            Styleable.index224 = 0;
            Styleable.index225 = 15;
            Styleable.index226 = 12;
            Styleable.index227 = 2;
            Styleable.index228 = 13;
            Styleable.index229 = 9;
            Styleable.index230 = 3;
            Styleable.index231 = 5;
            Styleable.index232 = 6;
            Styleable.index233 = 7;
            Styleable.index234 = 4;
            Styleable.index235 = 8;
            Styleable.attrs44 = new int[] { 16843044, 16843045, 16843074, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087 };
            Styleable.index236 = 1;
            Styleable.index237 = 0;
            Styleable.index238 = 2;
            Styleable.index239 = 9;
            Styleable.index240 = 8;
            Styleable.index241 = 6;
            Styleable.index242 = 7;
            Styleable.index243 = 5;
            Styleable.index244 = 4;
            Styleable.index245 = 3;
            Styleable.attrs45 = new int[] { 16842901, 16842902, 16842903, 16842904, 2130772047 };
            Styleable.index246 = 3;
            Styleable.index247 = 0;
            Styleable.index248 = 2;
            Styleable.index249 = 1;
            Styleable.index250 = 4;
            // The largest table, with 108 entries (positions 0 to 107). The fields from index251
            // to index358 select its positions. index338 is 107, the last valid one.
            Styleable.attrs46 = new int[] { 16842839, 16842926, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151, 2130772152, 2130772153, 2130772154, 2130772155, 2130772156, 2130772157, 2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163, 2130772164, 2130772165, 2130772166, 2130772167, 2130772168, 2130772169, 2130772170, 2130772171, 2130772172, 2130772173, 2130772174, 2130772175, 2130772176, 2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772184, 2130772185, 2130772186, 2130772187, 2130772188, 2130772189, 2130772190, 2130772191, 2130772192, 2130772193 };
            Styleable.index251 = 23;
            Styleable.index252 = 24;
            Styleable.index253 = 17;
            Styleable.index254 = 22;
            Styleable.index255 = 19;
            Styleable.index256 = 18;
            Styleable.index257 = 13;
            Styleable.index258 = 12;
            Styleable.index259 = 14;
            Styleable.index260 = 20;
            Styleable.index261 = 21;
            Styleable.index262 = 49;
            Styleable.index263 = 45;
            Styleable.index264 = 25;
            Styleable.index265 = 26;
            Styleable.index266 = 29;
            Styleable.index267 = 28;
            Styleable.index268 = 31;
            Styleable.index269 = 33;
            Styleable.index270 = 32;
            Styleable.index271 = 37;
            Styleable.index272 = 34;
            Styleable.index273 = 39;
            Styleable.index274 = 35;
            Styleable.index275 = 36;
            Styleable.index276 = 30;
            Styleable.index277 = 27;
            Styleable.index278 = 38;
            Styleable.index279 = 15;
            Styleable.index280 = 16;
            Styleable.index281 = 57;
            Styleable.index282 = 91;
            Styleable.index283 = 92;
            Styleable.index284 = 90;
            Styleable.index285 = 93;
            // Positions 0 and 1 of attrs46 come before the contiguous run of larger values that
            // fills positions 2 to 107.
            Styleable.index286 = 1;
            Styleable.index287 = 0;
            Styleable.index288 = 98;
            Styleable.index289 = 54;
            Styleable.index290 = 51;
            Styleable.index291 = 96;
            Styleable.index292 = 97;
            Styleable.index293 = 95;
            Styleable.index294 = 50;
            Styleable.index295 = 99;
            Styleable.index296 = 100;
            Styleable.index297 = 101;
            Styleable.index298 = 102;
            Styleable.index299 = 83;
            Styleable.index300 = 87;
            Styleable.index301 = 85;
            Styleable.index302 = 86;
            Styleable.index303 = 84;
            Styleable.index304 = 81;
            Styleable.index305 = 82;
            Styleable.index306 = 88;
            Styleable.index307 = 89;
            Styleable.index308 = 43;
            Styleable.index309 = 42;
            Styleable.index310 = 56;
            Styleable.index311 = 55;
            Styleable.index312 = 73;
            Styleable.index313 = 46;
            Styleable.index314 = 63;
            Styleable.index315 = 62;
            Styleable.index316 = 103;
            Styleable.index317 = 48;
            Styleable.index318 = 80;
            Styleable.index319 = 44;
            Styleable.index320 = 74;
            Styleable.index321 = 68;
            Styleable.index322 = 70;
            Styleable.index323 = 69;
            Styleable.index324 = 71;
            Styleable.index325 = 72;
            Styleable.index326 = 77;
            Styleable.index327 = 79;
            Styleable.index328 = 78;
            Styleable.index329 = 60;
            Styleable.index330 = 61;
            Styleable.index331 = 104;
            Styleable.index332 = 105;
            Styleable.index333 = 67;
            Styleable.index334 = 52;
            Styleable.index335 = 53;
            Styleable.index336 = 47;
            Styleable.index337 = 106;
            Styleable.index338 = 107;
            Styleable.index339 = 40;
            Styleable.index340 = 75;
            Styleable.index341 = 76;
            Styleable.index342 = 65;
            Styleable.index343 = 64;
            Styleable.index344 = 41;
            Styleable.index345 = 94;
            Styleable.index346 = 66;
            Styleable.index347 = 59;
            Styleable.index348 = 58;
            Styleable.index349 = 2;
            Styleable.index350 = 4;
            Styleable.index351 = 5;
            Styleable.index352 = 9;
            Styleable.index353 = 7;
            Styleable.index354 = 6;
            Styleable.index355 = 8;
            Styleable.index356 = 10;
            Styleable.index357 = 11;
            Styleable.index358 = 3;
            // 25 entries, positions 0 to 24. index375 is 24, the last valid position.
            Styleable.attrs47 = new int[] { 16842927, 16843072, 2130772014, 2130772017, 2130772021, 2130772033, 2130772034, 2130772035, 2130772036, 2130772038, 2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772202, 2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208 };
            Styleable.index359 = 0;
            Styleable.index360 = 1;
            Styleable.index361 = 19;
            Styleable.index362 = 18;
            Styleable.index363 = 6;
            Styleable.index364 = 7;
            Styleable.index365 = 8;
            Styleable.index366 = 5;
            Styleable.index367 = 4;
            Styleable.index368 = 22;
            Styleable.index369 = 17;
            Styleable.index370 = 21;
            Styleable.index371 = 20;
            Styleable.index372 = 9;
            Styleable.index373 = 3;
            Styleable.index374 = 11;
            Styleable.index375 = 24;
            Styleable.index376 = 2;
            Styleable.index377 = 16;
            Styleable.index378 = 14;
            Styleable.index379 = 13;
            Styleable.index380 = 15;
            Styleable.index381 = 12;
            Styleable.index382 = 10;
            Styleable.index383 = 23;
            // Five entries. The index fields after attrs50 that go above 2 (index392 is 3,
            // index394 is 4) can only refer to this array.
            Styleable.attrs48 = new int[] { 16842752, 16842970, 2130772209, 2130772210, 2130772211 };
            // Three entries, positions 0 to 2.
            Styleable.attrs49 = new int[] { 16842964, 2130772212, 2130772213 };
            Styleable.index384 = 0;
            Styleable.index385 = 1;
            Styleable.index386 = 2;
            // Three entries, positions 0 to 2. index387 to index389 and index390 to index394
            // repeat the values 0 to 2. So each small value is used more than once across these
            // three arrays.
            Styleable.attrs50 = new int[] { 16842960, 16842994, 16842995 };
            Styleable.index387 = 0;
            Styleable.index388 = 2;
            Styleable.index389 = 1;
            Styleable.index390 = 1;
            Styleable.index391 = 0;
            Styleable.index392 = 3;
            Styleable.index393 = 2;
            Styleable.index394 = 4;
            // Six entries. index395 to index400 use each position from 0 to 5 exactly once.
            Styleable.attrs51 = new int[] { 2130772284, 2130772285, 2130772286, 2130772287, 2130772288, 2130772289 };
            Styleable.index395 = 2;
            Styleable.index396 = 3;
            Styleable.index397 = 4;
            Styleable.index398 = 1;
            Styleable.index399 = 0;
            Styleable.index400 = 5;
            Styleable.attrs52 = new int[] { 2130772290, 2130772291, 2130772292, 2130772293 };
            Styleable.index401 = 2;
            Styleable.index402 = 3;
            Styleable.index403 = 1;
            Styleable.index404 = 0;
            Styleable.attrs53 = new int[] { 2130772294 };
            Styleable.index405 = 0;
            Styleable.attrs54 = new int[] { 2130772278, 2130772279, 2130772280 };
            Styleable.index406 = 2;
            Styleable.index407 = 1;
            Styleable.index408 = 0;
            // 17 entries, positions 0 to 16. index416 is 16, the last one.
            Styleable.attrs55 = new int[] { 2130772295, 2130772296, 2130772297, 2130772298, 2130772299, 2130772300, 2130772301, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306, 2130772307, 2130772308, 2130772309, 2130772310, 2130772311 };
            Styleable.index409 = 15;
            Styleable.index410 = 14;
            Styleable.index411 = 5;
            Styleable.index412 = 4;
            Styleable.index413 = 6;
            Styleable.index414 = 0;
            Styleable.index415 = 1;
            Styleable.index416 = 16;
            Styleable.index417 = 3;
            Styleable.index418 = 2;
            Styleable.index419 = 10;
            Styleable.index420 = 11;
            Styleable.index421 = 8;
            Styleable.index422 = 13;
            Styleable.index423 = 7;
            Styleable.index424 = 12;
            Styleable.index425 = 9;
            // 17 entries. The fields from index426 to index442 use each position from 0 to 16
            // once.
            Styleable.attrs56 = new int[] { 2130772312, 2130772313, 2130772314, 2130772315, 2130772316, 2130772317, 2130772318, 2130772319, 2130772320, 2130772321, 2130772322, 2130772323, 2130772324, 2130772325, 2130772326, 2130772327, 2130772328 };
            Styleable.index426 = 5;
            Styleable.index427 = 16;
            Styleable.index428 = 9;
            Styleable.index429 = 11;
            Styleable.index430 = 10;
            Styleable.index431 = 12;
            Styleable.index432 = 6;
            Styleable.index433 = 7;
            Styleable.index434 = 8;
            Styleable.index435 = 14;
            Styleable.index436 = 13;
            Styleable.index437 = 3;
            Styleable.index438 = 2;
            Styleable.index439 = 15;
            Styleable.index440 = 4;
            Styleable.index441 = 1;
            Styleable.index442 = 0;
            // 12 entries, positions 0 to 11. index443 to index454 use each position once, and
            // index451 takes the last one.
            Styleable.attrs57 = new int[] { 2130772329, 2130772330, 2130772331, 2130772332, 2130772333, 2130772334, 2130772335, 2130772336, 2130772337, 2130772338, 2130772339, 2130772340 };
            Styleable.index443 = 2;
            Styleable.index444 = 1;
            Styleable.index445 = 10;
            Styleable.index446 = 4;
            Styleable.index447 = 3;
            Styleable.index448 = 6;
            Styleable.index449 = 5;
            Styleable.index450 = 9;
            Styleable.index451 = 11;
            Styleable.index452 = 8;
            Styleable.index453 = 7;
            Styleable.index454 = 0;
            // One entry, so index455 can only be 0.
            Styleable.attrs58 = new int[] { 2130772214 };
            Styleable.index455 = 0;
        }
    }

    /**
     * Each field's value equals the digits in its name, so a name is only a label for its own
     * number. Names must stay unique within the class, and that makes the values unique too.
     */
    public static final class ResourceSetA {

        /**
         * These fields are static but not final, so they are not compile-time constants. The
         * compiler cannot inline them, and they cannot be used as switch case labels. Every read
         * fetches the current value when it runs, and any code can reassign a field.
         */
        public static int res2131558774 = 2131558774;

        public static int res2131558811 = 2131558811;

        public static int res2131558775 = 2131558775;

        public static int res2131558531 = 2131558531;

        public static int res2131558532 = 2131558532;

        public static int res2131558717 = 2131558717;

        public static int res2131558718 = 2131558718;

        public static int res2131558719 = 2131558719;

        public static int res2131558720 = 2131558720;

        public static int res2131558721 = 2131558721;

        public static int res2131558722 = 2131558722;

        public static int res2131558723 = 2131558723;

        public static int res2131558724 = 2131558724;

        public static int res2131558725 = 2131558725;

        public static int res2131558533 = 2131558533;

        public static int res2131558534 = 2131558534;

        public static int res2131558711 = 2131558711;

        public static int res2131558400 = 2131558400;

        /**
         * This value is much smaller than its neighbours. Anything that groups these identifiers
         * by numeric range or prefix must allow for both sizes.
         */
        public static int res873136128 = 873136128;

        public static int res2131558535 = 2131558535;

        public static int res2131558536 = 2131558536;

        public static int res2131558537 = 2131558537;

        public static int res2131558538 = 2131558538;

        public static int res2131558540 = 2131558540;

        public static int res2131558539 = 2131558539;

        public static int res2131558454 = 2131558454;

        public static int res2131558455 = 2131558455;

        public static int res2131558456 = 2131558456;

        public static int res2131558433 = 2131558433;

        public static int res2131558457 = 2131558457;

        public static int res2131558458 = 2131558458;

        public static int res2131558459 = 2131558459;

        public static int res2131558460 = 2131558460;

        public static int res2131558461 = 2131558461;

        public static int res2131558462 = 2131558462;

        public static int res2131558412 = 2131558412;

        public static int res2131558463 = 2131558463;

        public static int res2131558413 = 2131558413;

        public static int res2131558464 = 2131558464;

        public static int res2131558465 = 2131558465;

        public static int res2131558466 = 2131558466;

        public static int res2131558414 = 2131558414;

        public static int res2131558467 = 2131558467;

        public static int res2131558541 = 2131558541;

        public static int res2131558468 = 2131558468;

        public static int res2131558469 = 2131558469;

        public static int res2131558470 = 2131558470;

        public static int res2131558415 = 2131558415;

        public static int res2131558471 = 2131558471;

        public static int res2131558416 = 2131558416;

        public static int res2131558472 = 2131558472;

        public static int res2131558417 = 2131558417;

        public static int res2131558473 = 2131558473;

        public static int res2131558474 = 2131558474;

        public static int res2131558475 = 2131558475;

        public static int res2131558476 = 2131558476;

        public static int res2131558477 = 2131558477;

        public static int res2131558478 = 2131558478;

        public static int res2131558479 = 2131558479;

        public static int res2131558480 = 2131558480;

        public static int res2131558527 = 2131558527;

        public static int res2131558542 = 2131558542;

        public static int res2131558481 = 2131558481;

        public static int res2131558482 = 2131558482;

        public static int res2131558483 = 2131558483;

        public static int res2131558484 = 2131558484;

        public static int res2131558543 = 2131558543;

        public static int res2131558485 = 2131558485;

        public static int res2131558486 = 2131558486;

        public static int res2131558552 = 2131558552;

        public static int res2131558553 = 2131558553;

        public static int res2131558554 = 2131558554;

        public static int res2131558555 = 2131558555;

        public static int res2131558556 = 2131558556;

        public static int res2131558487 = 2131558487;

        public static int res2131558544 = 2131558544;

        public static int res2131558418 = 2131558418;

        public static int res2131558410 = 2131558410;

        public static int res2131558545 = 2131558545;

        public static int res2131558546 = 2131558546;

        public static int res2131558547 = 2131558547;

        public static int res2131558488 = 2131558488;

        public static int res2131558548 = 2131558548;

        public static int res2131558419 = 2131558419;

        public static int res2131558411 = 2131558411;

        public static int res2131558549 = 2131558549;

        public static int res2131558550 = 2131558550;

        public static int res2131558551 = 2131558551;

        public static int res2131558420 = 2131558420;

        public static int res2131558421 = 2131558421;

        public static int res2131558429 = 2131558429;

        public static int res2131558430 = 2131558430;

        public static int res2131558489 = 2131558489;

        public static int res2131558490 = 2131558490;

        public static int res2131558491 = 2131558491;

        public static int res2131558492 = 2131558492;

        public static int res2131558525 = 2131558525;

        public static int res2131558526 = 2131558526;

        public static int res2131558528 = 2131558528;

        public static int res2131558529 = 2131558529;

        public static int res2131558557 = 2131558557;

        public static int res2131558558 = 2131558558;

        public static int res2131558559 = 2131558559;

        public static int res2131558560 = 2131558560;

        public static int res2131558561 = 2131558561;

        public static int res2131558562 = 2131558562;

        public static int res2131558563 = 2131558563;

        public static int res2131558564 = 2131558564;

        public static int res2131558565 = 2131558565;

        public static int res2131558493 = 2131558493;

        public static int res2131558494 = 2131558494;

        public static int res2131558495 = 2131558495;

        public static int res2131558496 = 2131558496;

        public static int res2131558497 = 2131558497;

        public static int res2131558566 = 2131558566;

        public static int res2131558567 = 2131558567;

        public static int res2131558431 = 2131558431;

        public static int res2131558498 = 2131558498;

        public static int res2131558502 = 2131558502;

        public static int res2131558569 = 2131558569;

        public static int res2131558499 = 2131558499;

        public static int res2131558500 = 2131558500;

        public static int res2131558568 = 2131558568;

        public static int res2131558530 = 2131558530;

        public static int res2131558501 = 2131558501;

        public static int res2131558503 = 2131558503;

        public static int res2131558504 = 2131558504;

        public static int res2131558570 = 2131558570;

        public static int res2131558409 = 2131558409;

        public static int res2131558571 = 2131558571;

        public static int res2131558505 = 2131558505;

        public static int res2131558432 = 2131558432;

        public static int res2131558572 = 2131558572;

        public static int res2131558573 = 2131558573;

        public static int res2131558574 = 2131558574;

        public static int res2131558506 = 2131558506;

        public static int res2131558507 = 2131558507;

        public static int res2131558508 = 2131558508;

        public static int res2131558509 = 2131558509;

        public static int res2131558510 = 2131558510;

        public static int res2131558511 = 2131558511;

        public static int res2131558512 = 2131558512;

        public static int res2131558513 = 2131558513;

        public static int res2131558514 = 2131558514;

        public static int res2131558515 = 2131558515;

        public static int res2131558516 = 2131558516;

        public static int res2131558575 = 2131558575;

        public static int res2131558422 = 2131558422;

        public static int res2131558423 = 2131558423;

        public static int res2131558517 = 2131558517;

        public static int res2131558576 = 2131558576;

        public static int res2131558577 = 2131558577;

        public static int res2131558518 = 2131558518;

        public static int res2131558519 = 2131558519;

        public static int res2131558520 = 2131558520;

        public static int res2131558578 = 2131558578;

        public static int res2131558521 = 2131558521;

        public static int res2131558776 = 2131558776;

        public static int res2131558777 = 2131558777;

        public static int res2131558406 = 2131558406;

        public static int res2131558407 = 2131558407;

        public static int res2131558408 = 2131558408;

        public static int res2131558778 = 2131558778;

        public static int res2131558773 = 2131558773;

        public static int res2131558779 = 2131558779;

        public static int res2131558780 = 2131558780;

        public static int res2131558781 = 2131558781;

        public static int res2131558783 = 2131558783;

        public static int res2131558782 = 2131558782;

        public static int res2131558786 = 2131558786;

        public static int res2131558784 = 2131558784;

        public static int res2131558785 = 2131558785;

        public static int res2131558814 = 2131558814;

        public static int res2131558787 = 2131558787;

        public static int res2131558424 = 2131558424;

        public static int res2131558425 = 2131558425;

        public static int res2131558522 = 2131558522;

        public static int res2131558523 = 2131558523;

        public static int res2131558524 = 2131558524;

        public static int res2131558426 = 2131558426;

        public static int res2131558427 = 2131558427;

        public static int res2131558434 = 2131558434;

        public static int res2131558435 = 2131558435;

        public static int res2131558428 = 2131558428;

        public static int res2131558441 = 2131558441;

        public static int res2131558442 = 2131558442;

        public static int res2131558443 = 2131558443;

        public static int res2131558444 = 2131558444;

        public static int res2131558445 = 2131558445;

        public static int res2131558446 = 2131558446;

        public static int res2131558447 = 2131558447;

        public static int res2131558453 = 2131558453;

        public static int res2131558448 = 2131558448;

        public static int res2131558449 = 2131558449;

        public static int res2131558450 = 2131558450;

        public static int res2131558451 = 2131558451;

        public static int res2131558452 = 2131558452;

        /**
         * This is another field from the smaller range. Its placement among larger values shows
         * the declaration order is not numeric order.
         */
        public static int res873136129 = 873136129;

        public static int res2131558815 = 2131558815;

        public static int res2131558788 = 2131558788;

        public static int res2131558579 = 2131558579;

        public static int res2131558580 = 2131558580;

        public static int res2131558581 = 2131558581;

        public static int res2131558582 = 2131558582;

        public static int res2131558583 = 2131558583;

        public static int res2131558584 = 2131558584;

        public static int res2131558585 = 2131558585;

        public static int res2131558586 = 2131558586;

        public static int res2131558587 = 2131558587;

        public static int res2131558588 = 2131558588;

        public static int res2131558589 = 2131558589;

        public static int res2131558590 = 2131558590;

        public static int res2131558591 = 2131558591;

        public static int res2131558592 = 2131558592;

        public static int res2131558593 = 2131558593;

        public static int res2131558594 = 2131558594;

        public static int res2131558595 = 2131558595;

        public static int res2131558596 = 2131558596;

        public static int res2131558597 = 2131558597;

        public static int res2131558598 = 2131558598;

        public static int res2131558599 = 2131558599;

        public static int res2131558600 = 2131558600;

        public static int res2131558601 = 2131558601;

        public static int res2131558602 = 2131558602;

        public static int res2131558603 = 2131558603;

        public static int res2131558604 = 2131558604;

        public static int res2131558605 = 2131558605;

        public static int res2131558606 = 2131558606;

        public static int res2131558607 = 2131558607;

        public static int res2131558608 = 2131558608;

        public static int res2131558609 = 2131558609;

        public static int res2131558610 = 2131558610;

        public static int res2131558611 = 2131558611;

        public static int res2131558612 = 2131558612;

        public static int res2131558613 = 2131558613;

        public static int res2131558614 = 2131558614;

        public static int res2131558615 = 2131558615;

        public static int res2131558616 = 2131558616;

        public static int res2131558617 = 2131558617;

        public static int res2131558618 = 2131558618;

        public static int res2131558619 = 2131558619;

        public static int res2131558620 = 2131558620;

        public static int res2131558621 = 2131558621;

        public static int res2131558622 = 2131558622;

        public static int res2131558436 = 2131558436;

        public static int res2131558437 = 2131558437;

        public static int res2131558438 = 2131558438;

        public static int res2131558439 = 2131558439;

        public static int res2131558440 = 2131558440;

        public static int res2131558623 = 2131558623;

        public static int res2131558624 = 2131558624;

        public static int res2131558625 = 2131558625;

        public static int res2131558712 = 2131558712;

        public static int res2131558640 = 2131558640;

        public static int res2131558641 = 2131558641;

        public static int res2131558642 = 2131558642;

        public static int res2131558643 = 2131558643;

        public static int res2131558644 = 2131558644;

        public static int res2131558626 = 2131558626;

        public static int res2131558627 = 2131558627;

        public static int res2131558628 = 2131558628;

        public static int res2131558631 = 2131558631;

        public static int res2131558629 = 2131558629;

        public static int res2131558630 = 2131558630;

        public static int res2131558632 = 2131558632;

        public static int res2131558633 = 2131558633;

        public static int res2131558634 = 2131558634;

        public static int res2131558637 = 2131558637;

        public static int res2131558635 = 2131558635;

        public static int res2131558636 = 2131558636;

        public static int res2131558638 = 2131558638;

        public static int res2131558639 = 2131558639;

        public static int res2131558789 = 2131558789;

        public static int res2131558713 = 2131558713;

        public static int res2131558714 = 2131558714;

        public static int res2131558816 = 2131558816;

        public static int res2131558715 = 2131558715;

        public static int res2131558716 = 2131558716;

        public static int res2131558790 = 2131558790;

        public static int res2131558791 = 2131558791;

        public static int res873136130 = 873136130;

        public static int res2131558792 = 2131558792;

        public static int res2131558645 = 2131558645;

        public static int res2131558646 = 2131558646;

        public static int res2131558647 = 2131558647;

        public static int res2131558648 = 2131558648;

        public static int res2131558649 = 2131558649;

        public static int res2131558650 = 2131558650;

        public static int res2131558651 = 2131558651;

        public static int res2131558652 = 2131558652;

        public static int res2131558653 = 2131558653;

        public static int res2131558654 = 2131558654;

        public static int res2131558655 = 2131558655;

        public static int res2131558656 = 2131558656;

        public static int res2131558662 = 2131558662;

        public static int res2131558663 = 2131558663;

        public static int res2131558657 = 2131558657;

        public static int res2131558658 = 2131558658;

        public static int res2131558659 = 2131558659;

        public static int res2131558660 = 2131558660;

        public static int res2131558661 = 2131558661;

        public static int res2131558664 = 2131558664;

        public static int res2131558665 = 2131558665;

        public static int res2131558666 = 2131558666;

        public static int res2131558667 = 2131558667;

        public static int res2131558668 = 2131558668;

        public static int res2131558669 = 2131558669;

        public static int res2131558670 = 2131558670;

        public static int res2131558671 = 2131558671;

        public static int res2131558672 = 2131558672;

        public static int res2131558673 = 2131558673;

        public static int res2131558674 = 2131558674;

        public static int res2131558675 = 2131558675;

        public static int res2131558676 = 2131558676;

        public static int res2131558677 = 2131558677;

        public static int res2131558678 = 2131558678;

        public static int res2131558679 = 2131558679;

        public static int res2131558680 = 2131558680;

        public static int res2131558681 = 2131558681;

        public static int res2131558682 = 2131558682;

        public static int res2131558683 = 2131558683;

        public static int res2131558684 = 2131558684;

        public static int res2131558685 = 2131558685;

        public static int res2131558686 = 2131558686;

        public static int res2131558687 = 2131558687;

        public static int res2131558688 = 2131558688;

        public static int res2131558689 = 2131558689;

        public static int res2131558690 = 2131558690;

        public static int res2131558691 = 2131558691;

        public static int res2131558692 = 2131558692;

        public static int res2131558693 = 2131558693;

        public static int res2131558694 = 2131558694;

        public static int res2131558695 = 2131558695;

        public static int res2131558696 = 2131558696;

        public static int res2131558697 = 2131558697;

        public static int res2131558698 = 2131558698;

        public static int res2131558699 = 2131558699;

        public static int res2131558700 = 2131558700;

        public static int res2131558701 = 2131558701;

        public static int res2131558702 = 2131558702;

        public static int res2131558703 = 2131558703;

        public static int res2131558704 = 2131558704;

        public static int res2131558705 = 2131558705;

        public static int res2131558706 = 2131558706;

        public static int res2131558707 = 2131558707;

        public static int res2131558708 = 2131558708;

        public static int res2131558709 = 2131558709;

        public static int res2131558710 = 2131558710;

        public static int res2131558817 = 2131558817;

        public static int res2131558818 = 2131558818;

        public static int res2131558819 = 2131558819;

        public static int res2131558820 = 2131558820;

        public static int res873136131 = 873136131;

        public static int res2131558812 = 2131558812;

        public static int res2131558813 = 2131558813;

        public static int res2131558726 = 2131558726;

        public static int res2131558727 = 2131558727;

        public static int res2131558728 = 2131558728;

        public static int res2131558729 = 2131558729;

        public static int res2131558730 = 2131558730;

        public static int res2131558731 = 2131558731;

        public static int res2131558732 = 2131558732;

        public static int res2131558733 = 2131558733;

        public static int res2131558734 = 2131558734;

        public static int res2131558735 = 2131558735;

        public static int res2131558736 = 2131558736;

        public static int res2131558737 = 2131558737;

        public static int res2131558738 = 2131558738;

        public static int res2131558739 = 2131558739;

        public static int res2131558740 = 2131558740;

        public static int res2131558741 = 2131558741;

        public static int res2131558742 = 2131558742;

        public static int res2131558743 = 2131558743;

        public static int res2131558744 = 2131558744;

        public static int res2131558745 = 2131558745;

        public static int res2131558746 = 2131558746;

        public static int res2131558747 = 2131558747;

        public static int res2131558748 = 2131558748;

        public static int res2131558749 = 2131558749;

        public static int res2131558750 = 2131558750;

        public static int res2131558751 = 2131558751;

        public static int res2131558752 = 2131558752;

        public static int res2131558753 = 2131558753;

        public static int res2131558754 = 2131558754;

        public static int res2131558755 = 2131558755;

        public static int res2131558756 = 2131558756;

        public static int res2131558757 = 2131558757;

        public static int res2131558758 = 2131558758;

        public static int res2131558759 = 2131558759;

        public static int res2131558760 = 2131558760;

        public static int res2131558761 = 2131558761;

        public static int res2131558762 = 2131558762;

        public static int res2131558763 = 2131558763;

        public static int res2131558764 = 2131558764;

        public static int res2131558765 = 2131558765;

        public static int res2131558766 = 2131558766;

        public static int res2131558767 = 2131558767;

        public static int res2131558794 = 2131558794;

        public static int res873136132 = 873136132;

        public static int res2131558796 = 2131558796;

        public static int res873136133 = 873136133;

        public static int res873136134 = 873136134;

        public static int res2131558821 = 2131558821;

        public static int res2131558822 = 2131558822;

        public static int res2131558823 = 2131558823;

        public static int res873136135 = 873136135;

        public static int res2131558768 = 2131558768;

        public static int res873136136 = 873136136;

        public static int res2131558402 = 2131558402;

        public static int res2131558403 = 2131558403;

        public static int res2131558824 = 2131558824;

        public static int res2131558825 = 2131558825;

        public static int res2131558826 = 2131558826;

        public static int res2131558404 = 2131558404;

        public static int res2131558769 = 2131558769;

        public static int res2131558770 = 2131558770;

        public static int res2131558771 = 2131558771;

        public static int res2131558827 = 2131558827;

        public static int res2131558828 = 2131558828;

        public static int res2131558405 = 2131558405;

        public static int res2131558829 = 2131558829;

        public static int res2131558799 = 2131558799;

        public static int res873136137 = 873136137;

        public static int res873136138 = 873136138;

        public static int res873136139 = 873136139;

        public static int res873136140 = 873136140;

        public static int res873136141 = 873136141;

        public static int res873136142 = 873136142;

        public static int res873136143 = 873136143;

        public static int res873136144 = 873136144;

        public static int res873136145 = 873136145;

        public static int res2131558830 = 2131558830;

        public static int res2131558831 = 2131558831;

        public static int res2131558832 = 2131558832;

        public static int res2131558833 = 2131558833;

        public static int res2131558834 = 2131558834;

        public static int res2131558835 = 2131558835;

        public static int res2131558836 = 2131558836;

        public static int res2131558837 = 2131558837;

        public static int res2131558838 = 2131558838;

        public static int res2131558839 = 2131558839;

        public static int res2131558840 = 2131558840;

        public static int res2131558841 = 2131558841;

        public static int res2131558842 = 2131558842;

        public static int res2131558843 = 2131558843;

        public static int res2131558844 = 2131558844;

        public static int res2131558845 = 2131558845;

        public static int res2131558846 = 2131558846;

        public static int res2131558847 = 2131558847;

        public static int res2131558848 = 2131558848;

        public static int res2131558849 = 2131558849;

        public static int res2131558850 = 2131558850;

        public static int res2131558851 = 2131558851;

        public static int res2131558852 = 2131558852;

        public static int res2131558853 = 2131558853;

        public static int res2131558854 = 2131558854;

        public static int res2131558855 = 2131558855;

        public static int res2131558856 = 2131558856;

        public static int res2131558857 = 2131558857;

        public static int res2131558858 = 2131558858;

        public static int res2131558859 = 2131558859;

        public static int res2131558860 = 2131558860;

        public static int res2131558861 = 2131558861;

        public static int res2131558862 = 2131558862;

        public static int res2131558863 = 2131558863;

        public static int res2131558864 = 2131558864;

        public static int res2131558865 = 2131558865;

        public static int res2131558866 = 2131558866;

        public static int res2131558867 = 2131558867;

        public static int res2131558868 = 2131558868;

        public static int res2131558869 = 2131558869;

        public static int res2131558870 = 2131558870;

        public static int res2131558871 = 2131558871;

        public static int res2131558872 = 2131558872;

        public static int res2131558873 = 2131558873;

        public static int res2131558874 = 2131558874;

        public static int res2131558875 = 2131558875;

        public static int res2131558876 = 2131558876;

        public static int res2131558877 = 2131558877;

        public static int res2131558878 = 2131558878;

        public static int res2131558879 = 2131558879;

        public static int res2131558880 = 2131558880;

        public static int res2131558881 = 2131558881;

        public static int res2131558882 = 2131558882;

        public static int res2131558883 = 2131558883;

        public static int res2131558884 = 2131558884;

        public static int res2131558885 = 2131558885;

        public static int res2131558886 = 2131558886;

        public static int res2131558887 = 2131558887;

        public static int res2131558888 = 2131558888;

        public static int res2131558889 = 2131558889;

        public static int res2131558890 = 2131558890;

        public static int res2131558891 = 2131558891;

        public static int res2131558892 = 2131558892;

        public static int res2131558893 = 2131558893;

        public static int res2131558894 = 2131558894;

        public static int res2131558895 = 2131558895;

        public static int res2131558896 = 2131558896;

        public static int res2131558897 = 2131558897;

        /**
         * Declaration order has no effect here. Moving or sorting these lines changes no value,
         * because each initializer is a literal and does not depend on any other field.
         */
        public static int res2131558772 = 2131558772;

        public static int res2131558800 = 2131558800;

        public static int res2131558801 = 2131558801;

        public static int res2131558802 = 2131558802;

        public static int res2131558803 = 2131558803;

        public static int res2131558804 = 2131558804;

        public static int res2131558805 = 2131558805;

        public static int res2131558806 = 2131558806;

        public static int res2131558807 = 2131558807;

        public static int res2131558808 = 2131558808;

        public static int res2131558809 = 2131558809;

        public static int res2131558810 = 2131558810;
    }


    /**
     * The values in this class have a different leading block of digits from those in the first
     * class. Code that mixes identifiers from the two classes should compare them by exact value,
     * not by range.
     */
    public static final class ResourceSetB {

        /**
         * The first values here run one by one from the same starting block and then jump further
         * on. A missing number between two fields does not mean an entry has been lost.
         */
        public static int res2131492954 = 2131492954;

        public static int res2131492955 = 2131492955;

        public static int res2131492956 = 2131492956;

        public static int res2131492957 = 2131492957;

        public static int res2131492958 = 2131492958;

        public static int res2131492959 = 2131492959;

        public static int res2131492960 = 2131492960;

        public static int res2131492961 = 2131492961;

        public static int res2131492962 = 2131492962;

        public static int res2131492963 = 2131492963;

        public static int res2131492964 = 2131492964;

        public static int res2131492965 = 2131492965;

        public static int res2131492966 = 2131492966;

        public static int res2131492967 = 2131492967;

        public static int res2131492968 = 2131492968;

        public static int res2131492969 = 2131492969;

        public static int res2131492970 = 2131492970;

        public static int res2131493474 = 2131493474;

        public static int res2131493475 = 2131493475;

        public static int res2131493476 = 2131493476;

        public static int res2131492951 = 2131492951;

        public static int res2131493231 = 2131493231;

        public static int res2131493232 = 2131493232;

        public static int res2131493233 = 2131493233;

        public static int res2131493234 = 2131493234;

        public static int res2131493235 = 2131493235;

        public static int res2131493236 = 2131493236;

        public static int res2131493237 = 2131493237;

        public static int res2131493238 = 2131493238;

        public static int res2131493239 = 2131493239;

        public static int res2131493240 = 2131493240;

        public static int res2131493241 = 2131493241;

        public static int res2131493242 = 2131493242;

        /**
         * This is one of the smaller values in this class. It sits inside an otherwise consecutive
         * run where the larger value one step along would fit its position.
         */
        public static int res872939521 = 872939521;

        public static int res2131493244 = 2131493244;

        public static int res2131493245 = 2131493245;

        public static int res2131493246 = 2131493246;

        public static int res2131493247 = 2131493247;

        public static int res2131493248 = 2131493248;

        public static int res2131493249 = 2131493249;

        public static int res2131493250 = 2131493250;

        public static int res2131493251 = 2131493251;

        public static int res2131493252 = 2131493252;

        public static int res2131493253 = 2131493253;

        public static int res2131493254 = 2131493254;

        public static int res2131493255 = 2131493255;

        public static int res2131493256 = 2131493256;

        public static int res2131493257 = 2131493257;

        public static int res2131493258 = 2131493258;

        public static int res2131493259 = 2131493259;

        public static int res2131493260 = 2131493260;

        public static int res2131493261 = 2131493261;

        public static int res2131493262 = 2131493262;

        public static int res2131493263 = 2131493263;

        public static int res2131493264 = 2131493264;

        public static int res2131493265 = 2131493265;

        public static int res2131493266 = 2131493266;

        public static int res2131493267 = 2131493267;

        public static int res2131493268 = 2131493268;

        public static int res2131493269 = 2131493269;

        public static int res2131493270 = 2131493270;

        public static int res2131493271 = 2131493271;

        public static int res2131493272 = 2131493272;

        public static int res2131493273 = 2131493273;

        public static int res2131493274 = 2131493274;

        public static int res2131493275 = 2131493275;

        public static int res2131493276 = 2131493276;

        public static int res2131493277 = 2131493277;

        public static int res2131493278 = 2131493278;

        public static int res2131493279 = 2131493279;

        public static int res2131493280 = 2131493280;

        public static int res2131493281 = 2131493281;

        public static int res2131493282 = 2131493282;

        public static int res2131493283 = 2131493283;

        public static int res2131493284 = 2131493284;

        public static int res2131493285 = 2131493285;

        public static int res2131493286 = 2131493286;

        public static int res2131493287 = 2131493287;

        public static int res2131493288 = 2131493288;

        public static int res2131493289 = 2131493289;

        public static int res2131493290 = 2131493290;

        public static int res2131493291 = 2131493291;

        public static int res2131493292 = 2131493292;

        public static int res2131493293 = 2131493293;

        public static int res2131493294 = 2131493294;

        public static int res2131493295 = 2131493295;

        public static int res2131493296 = 2131493296;

        public static int res2131493297 = 2131493297;

        public static int res2131493298 = 2131493298;

        public static int res2131493299 = 2131493299;

        public static int res2131493300 = 2131493300;

        public static int res2131493301 = 2131493301;

        public static int res2131493302 = 2131493302;

        public static int res2131493303 = 2131493303;

        public static int res2131493304 = 2131493304;

        public static int res2131493305 = 2131493305;

        public static int res2131493306 = 2131493306;

        public static int res2131493307 = 2131493307;

        public static int res2131493308 = 2131493308;

        public static int res2131493309 = 2131493309;

        public static int res2131493310 = 2131493310;

        public static int res2131493311 = 2131493311;

        /**
         * This is another of the smaller values, placed inside the consecutive run in the same
         * way. Code that derives an identifier by adding an offset to a neighbour would not
         * produce this field's value.
         */
        public static int res872939522 = 872939522;

        public static int res2131493313 = 2131493313;

        public static int res2131493314 = 2131493314;

        public static int res2131493315 = 2131493315;

        public static int res2131493316 = 2131493316;

        public static int res872939523 = 872939523;

        public static int res2131493318 = 2131493318;

        public static int res2131493319 = 2131493319;

        public static int res2131493320 = 2131493320;

        public static int res2131493321 = 2131493321;

        public static int res2131493322 = 2131493322;

        public static int res2131493323 = 2131493323;

        public static int res2131493324 = 2131493324;

        public static int res2131493325 = 2131493325;

        public static int res2131493326 = 2131493326;

        public static int res2131493327 = 2131493327;

        public static int res2131493328 = 2131493328;

        public static int res2131493329 = 2131493329;

        public static int res2131493330 = 2131493330;

        public static int res2131493331 = 2131493331;

        public static int res2131493332 = 2131493332;

        public static int res2131493333 = 2131493333;

        public static int res2131493334 = 2131493334;

        public static int res2131493335 = 2131493335;

        public static int res2131493336 = 2131493336;

        public static int res2131493337 = 2131493337;

        public static int res2131493338 = 2131493338;

        public static int res2131493339 = 2131493339;

        public static int res2131493340 = 2131493340;

        public static int res2131493341 = 2131493341;

        public static int res2131493342 = 2131493342;

        public static int res2131493343 = 2131493343;

        public static int res2131493344 = 2131493344;

        public static int res2131493345 = 2131493345;

        public static int res2131493346 = 2131493346;

        public static int res2131493347 = 2131493347;

        public static int res2131493348 = 2131493348;

        public static int res2131493349 = 2131493349;

        public static int res2131493350 = 2131493350;

        public static int res2131493351 = 2131493351;

        public static int res2131493352 = 2131493352;

        public static int res2131493353 = 2131493353;

        public static int res2131493354 = 2131493354;

        /**
         * The values jump forward here after the run above and stay consecutive to the end of the
         * class. Since the fields are not final, a reassignment anywhere would break that pattern
         * without any compile error.
         */
        public static int res2131493477 = 2131493477;

        public static int res2131493478 = 2131493478;

        public static int res2131493479 = 2131493479;

        public static int res2131493480 = 2131493480;

        public static int res2131493481 = 2131493481;

        public static int res2131493482 = 2131493482;

        public static int res2131493483 = 2131493483;

        public static int res2131493484 = 2131493484;

        public static int res2131493485 = 2131493485;

        public static int res2131493486 = 2131493486;

        public static int res2131493487 = 2131493487;

        public static int res2131493488 = 2131493488;

        public static int res2131493489 = 2131493489;

        public static int res2131493490 = 2131493490;
    }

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


  /** View resource identifiers, each field named after its value. */
  public static final class Id {

    /**
     * These fields are static but not final, so they are not compile-time constants. They cannot
     * serve as case labels in a switch, and any code can reassign them at runtime. Code that reads
     * an identifier gets whatever value the field holds at that moment.
     */
    public static int idRes2131296267 = 2131296267;
    public static int idRes2131296268 = 2131296268;
    /**
     * Values come from two separate numeric ranges, one near 2131296256 and one near 873005056.
     * Entries from both ranges are mixed together in no sorted order. A lookup must match exact
     * values, not rely on position or on ranges being contiguous.
     */
    public static int idRes873005303 = 873005303;
    public static int idRes873005307 = 873005307;
    public static int idRes2131297062 = 2131297062;
    public static int idRes2131296821 = 2131296821;
    public static int idRes2131296820 = 2131296820;
    public static int idRes2131297150 = 2131297150;
    public static int idRes2131296819 = 2131296819;
    public static int idRes2131296822 = 2131296822;
    public static int idRes2131297124 = 2131297124;
    public static int idRes2131296360 = 2131296360;
    public static int idRes2131296258 = 2131296258;
    public static int idRes2131296359 = 2131296359;
    public static int idRes2131296355 = 2131296355;
    public static int idRes2131296259 = 2131296259;
    public static int idRes2131296334 = 2131296334;
    public static int idRes2131296333 = 2131296333;
    public static int idRes2131296361 = 2131296361;
    public static int idRes2131297128 = 2131297128;
    public static int idRes2131296260 = 2131296260;
    public static int idRes2131296261 = 2131296261;
    public static int idRes2131296357 = 2131296357;
    public static int idRes2131296356 = 2131296356;
    public static int idRes2131296335 = 2131296335;
    public static int idRes2131296336 = 2131296336;
    public static int idRes2131297021 = 2131297021;
    public static int idRes2131297020 = 2131297020;
    public static int idRes2131296999 = 2131296999;
    public static int idRes2131297022 = 2131297022;
    public static int idRes2131296980 = 2131296980;
    public static int idRes2131297175 = 2131297175;
    public static int idRes2131297176 = 2131297176;
    /**
     * No value here is repeated in another field, so each identifier maps back to exactly one
     * field name. Adding a field with a value already present would break that one-to-one mapping.
     */
    public static int idRes873005154 = 873005154;
    public static int idRes873005201 = 873005201;
    public static int idRes873005202 = 873005202;
    public static int idRes2131296312 = 2131296312;
    public static int idRes2131296313 = 2131296313;
    public static int idRes873005306 = 873005306;
    public static int idRes873005368 = 873005368;
    public static int idRes873005367 = 873005367;
    public static int idRes873005369 = 873005369;
    public static int idRes873005315 = 873005315;
    public static int idRes2131296674 = 2131296674;
    public static int idRes2131296672 = 2131296672;
    public static int idRes2131296675 = 2131296675;
    public static int idRes2131296676 = 2131296676;
    public static int idRes2131296673 = 2131296673;
    public static int idRes2131296345 = 2131296345;
    public static int idRes2131296395 = 2131296395;
    public static int idRes2131296797 = 2131296797;
    public static int idRes2131296801 = 2131296801;
    public static int idRes2131296385 = 2131296385;
    public static int idRes2131296582 = 2131296582;
    public static int idRes2131296583 = 2131296583;
    public static int idRes2131296584 = 2131296584;
    public static int idRes2131296702 = 2131296702;
    public static int idRes2131296603 = 2131296603;
    public static int idRes2131296598 = 2131296598;
    public static int idRes2131296599 = 2131296599;
    public static int idRes2131296592 = 2131296592;
    public static int idRes2131296596 = 2131296596;
    public static int idRes2131296601 = 2131296601;
    public static int idRes2131296602 = 2131296602;
    public static int idRes2131296786 = 2131296786;
    public static int idRes2131296574 = 2131296574;
    public static int idRes2131296639 = 2131296639;
    public static int idRes2131296635 = 2131296635;
    public static int idRes2131296636 = 2131296636;
    public static int idRes2131296638 = 2131296638;
    public static int idRes2131296637 = 2131296637;
    public static int idRes2131296572 = 2131296572;
    public static int idRes2131296600 = 2131296600;
    public static int idRes2131296706 = 2131296706;
    public static int idRes2131296704 = 2131296704;
    public static int idRes2131296705 = 2131296705;
    public static int idRes2131296435 = 2131296435;
    public static int idRes2131296432 = 2131296432;
    public static int idRes2131296430 = 2131296430;
    public static int idRes2131296429 = 2131296429;
    public static int idRes2131296436 = 2131296436;
    public static int idRes2131296428 = 2131296428;
    public static int idRes2131296434 = 2131296434;
    public static int idRes2131296433 = 2131296433;
    public static int idRes2131296431 = 2131296431;
    public static int idRes2131296785 = 2131296785;
    public static int idRes2131296701 = 2131296701;
    public static int idRes2131296604 = 2131296604;
    public static int idRes2131296605 = 2131296605;
    public static int idRes2131296700 = 2131296700;
    public static int idRes2131296571 = 2131296571;
    public static int idRes2131296703 = 2131296703;
    public static int idRes2131296570 = 2131296570;
    public static int idRes2131296573 = 2131296573;
    public static int idRes2131296656 = 2131296656;
    public static int idRes2131296575 = 2131296575;
    public static int idRes2131296438 = 2131296438;
    public static int idRes2131296441 = 2131296441;
    public static int idRes2131296439 = 2131296439;
    public static int idRes2131296419 = 2131296419;
    public static int idRes2131296437 = 2131296437;
    public static int idRes2131296442 = 2131296442;
    public static int idRes2131296443 = 2131296443;
    public static int idRes2131296440 = 2131296440;
    public static int idRes2131296780 = 2131296780;
    public static int idRes2131296640 = 2131296640;
    public static int idRes2131296580 = 2131296580;
    public static int idRes2131296653 = 2131296653;
    public static int idRes2131296671 = 2131296671;
    public static int idRes2131296581 = 2131296581;
    public static int idRes873005075 = 873005075;
    public static int idRes873005096 = 873005096;
    public static int idRes873005116 = 873005116;
    public static int idRes873005128 = 873005128;
    public static int idRes873005135 = 873005135;
    public static int idRes2131296860 = 2131296860;
    public static int idRes2131296863 = 2131296863;
    public static int idRes2131296866 = 2131296866;
    public static int idRes2131296875 = 2131296875;
    public static int idRes2131296889 = 2131296889;
    public static int idRes2131296895 = 2131296895;
    public static int idRes2131296902 = 2131296902;
    public static int idRes2131296929 = 2131296929;
    public static int idRes2131296906 = 2131296906;
    public static int idRes2131296914 = 2131296914;
    public static int idRes2131296921 = 2131296921;
    public static int idRes2131296946 = 2131296946;
    public static int idRes873005415 = 873005415;
    public static int idRes873005258 = 873005258;
    public static int idRes873005287 = 873005287;
    public static int idRes2131296304 = 2131296304;
    public static int idRes2131296972 = 2131296972;
    public static int idRes873005403 = 873005403;
    public static int idRes2131296330 = 2131296330;
    public static int idRes2131296331 = 2131296331;
    public static int idRes2131296332 = 2131296332;
    public static int idRes2131296469 = 2131296469;
    public static int idRes873005331 = 873005331;
    public static int idRes2131296468 = 2131296468;
    public static int idRes2131296784 = 2131296784;
    public static int idRes2131296782 = 2131296782;
    public static int idRes2131296418 = 2131296418;
    public static int idRes2131296595 = 2131296595;
    public static int idRes2131296646 = 2131296646;
    public static int idRes2131296783 = 2131296783;
    public static int idRes2131296781 = 2131296781;
    public static int idRes2131296950 = 2131296950;
    public static int idRes2131296720 = 2131296720;
    public static int idRes2131296444 = 2131296444;
    public static int idRes2131296449 = 2131296449;
    public static int idRes2131296512 = 2131296512;
    public static int idRes873005513 = 873005513;
    public static int idRes2131296629 = 2131296629;
    public static int idRes2131296768 = 2131296768;
    public static int idRes2131297019 = 2131297019;
    public static int idRes2131296983 = 2131296983;
    public static int idRes2131296981 = 2131296981;
    public static int idRes2131296982 = 2131296982;
    public static int idRes2131296698 = 2131296698;
    public static int idRes2131296699 = 2131296699;
    public static int idRes2131296301 = 2131296301;
    public static int idRes2131296683 = 2131296683;
    public static int idRes2131296391 = 2131296391;
    public static int idRes2131296563 = 2131296563;
    public static int idRes2131297135 = 2131297135;
    public static int idRes2131296323 = 2131296323;
    public static int idRes873005371 = 873005371;
    public static int idRes2131296621 = 2131296621;
    public static int idRes2131296677 = 2131296677;
    public static int idRes873005370 = 873005370;
    public static int idRes873005360 = 873005360;
    public static int idRes873005359 = 873005359;
    public static int idRes2131296965 = 2131296965;
    public static int idRes2131296806 = 2131296806;
    public static int idRes2131296966 = 2131296966;
    public static int idRes2131296751 = 2131296751;
    public static int idRes2131297068 = 2131297068;
    public static int idRes2131296742 = 2131296742;
    public static int idRes2131296424 = 2131296424;
    public static int idRes2131296426 = 2131296426;
    public static int idRes2131296425 = 2131296425;
    public static int idRes2131296752 = 2131296752;
    public static int idRes2131297036 = 2131297036;
    public static int idRes2131296350 = 2131296350;
    public static int idRes2131297064 = 2131297064;
    public static int idRes2131297075 = 2131297075;
    public static int idRes2131297085 = 2131297085;
    public static int idRes2131297086 = 2131297086;
    public static int idRes2131296843 = 2131296843;
    public static int idRes2131297092 = 2131297092;
    public static int idRes2131296963 = 2131296963;
    public static int idRes2131297214 = 2131297214;
    public static int idRes2131296842 = 2131296842;
    public static int idRes873005068 = 873005068;
    public static int idRes873005073 = 873005073;
    public static int idRes873005071 = 873005071;
    public static int idRes873005648 = 873005648;
    public static int idRes873005649 = 873005649;
    public static int idRes873005647 = 873005647;
    public static int idRes873005656 = 873005656;
    public static int idRes873005078 = 873005078;
    public static int idRes873005083 = 873005083;
    public static int idRes873005081 = 873005081;
    public static int idRes873005090 = 873005090;
    public static int idRes873005091 = 873005091;
    public static int idRes873005084 = 873005084;
    public static int idRes873005095 = 873005095;
    public static int idRes873005094 = 873005094;
    public static int idRes873005093 = 873005093;
    public static int idRes873005080 = 873005080;
    public static int idRes873005111 = 873005111;
    public static int idRes873005127 = 873005127;
    public static int idRes873005121 = 873005121;
    public static int idRes873005120 = 873005120;
    public static int idRes873005122 = 873005122;
    public static int idRes873005550 = 873005550;
    public static int idRes873005132 = 873005132;
    public static int idRes2131296852 = 2131296852;
    public static int idRes2131296885 = 2131296885;
    public static int idRes2131296886 = 2131296886;
    public static int idRes2131296893 = 2131296893;
    public static int idRes2131297105 = 2131297105;
    public static int idRes2131297114 = 2131297114;
    public static int idRes2131296912 = 2131296912;
    public static int idRes2131296910 = 2131296910;
    public static int idRes2131296919 = 2131296919;
    public static int idRes2131296920 = 2131296920;
    public static int idRes2131296944 = 2131296944;
    public static int idRes2131296936 = 2131296936;
    public static int idRes2131296935 = 2131296935;
    public static int idRes2131296934 = 2131296934;
    public static int idRes2131296828 = 2131296828;
    public static int idRes2131296830 = 2131296830;
    public static int idRes2131296832 = 2131296832;
    public static int idRes2131296846 = 2131296846;
    public static int idRes873005257 = 873005257;
    public static int idRes873005251 = 873005251;
    public static int idRes873005250 = 873005250;
    public static int idRes873005256 = 873005256;
    public static int idRes873005274 = 873005274;
    public static int idRes873005262 = 873005262;
    public static int idRes873005261 = 873005261;
    public static int idRes873005260 = 873005260;
    public static int idRes873005284 = 873005284;
    public static int idRes873005283 = 873005283;
    public static int idRes873005273 = 873005273;
    public static int idRes873005288 = 873005288;
    public static int idRes873005336 = 873005336;
    public static int idRes873005337 = 873005337;
    public static int idRes873005332 = 873005332;
    public static int idRes873005333 = 873005333;
    public static int idRes873005334 = 873005334;
    public static int idRes873005323 = 873005323;
    public static int idRes873005326 = 873005326;
    public static int idRes873005325 = 873005325;
    public static int idRes873005246 = 873005246;
    /**
     * 2131296256 is the lowest value shown in this range. Neighbouring values such as 2131296258
     * through 2131296262 show the numbers are dense but not gap-free. 2131296257 is absent, so no
     * range arithmetic should assume every number in between exists.
     */
    public static int idRes2131296256 = 2131296256;
    public static int idRes2131297125 = 2131297125;
    public static int idRes2131296557 = 2131296557;
    public static int idRes873005487 = 873005487;
    public static int idRes873005304 = 873005304;
    public static int idRes2131297138 = 2131297138;
    public static int idRes2131296278 = 2131296278;
    public static int idRes2131296279 = 2131296279;
    public static int idRes2131296280 = 2131296280;
    public static int idRes2131296724 = 2131296724;
    public static int idRes2131296722 = 2131296722;
    public static int idRes2131296719 = 2131296719;
    public static int idRes2131296723 = 2131296723;
    public static int idRes2131296721 = 2131296721;
    public static int idRes2131296511 = 2131296511;
    public static int idRes873005429 = 873005429;
    public static int idRes873005428 = 873005428;
    public static int idRes2131296556 = 2131296556;
    public static int idRes2131296415 = 2131296415;
    public static int idRes2131296476 = 2131296476;
    public static int idRes2131296482 = 2131296482;
    public static int idRes2131296459 = 2131296459;
    public static int idRes2131296477 = 2131296477;
    public static int idRes2131296478 = 2131296478;
    public static int idRes2131296416 = 2131296416;
    public static int idRes2131296269 = 2131296269;
    public static int idRes2131296499 = 2131296499;
    public static int idRes2131296799 = 2131296799;
    public static int idRes2131296404 = 2131296404;
    public static int idRes2131296804 = 2131296804;
    public static int idRes2131296800 = 2131296800;
    public static int idRes2131297153 = 2131297153;
    public static int idRes2131296798 = 2131296798;
    public static int idRes2131296796 = 2131296796;
    public static int idRes2131296803 = 2131296803;
    public static int idRes2131296552 = 2131296552;
    public static int idRes2131296550 = 2131296550;
    public static int idRes2131296554 = 2131296554;
    public static int idRes2131296549 = 2131296549;
    public static int idRes2131296551 = 2131296551;
    public static int idRes2131296553 = 2131296553;
    public static int idRes2131296548 = 2131296548;
    public static int idRes2131296555 = 2131296555;
    public static int idRes2131296352 = 2131296352;
    public static int idRes873005279 = 873005279;
    public static int idRes873005275 = 873005275;
    public static int idRes873005282 = 873005282;
    public static int idRes873005280 = 873005280;
    public static int idRes873005281 = 873005281;
    public static int idRes873005278 = 873005278;
    public static int idRes873005276 = 873005276;
    public static int idRes873005277 = 873005277;
    public static int idRes873005567 = 873005567;
    public static int idRes2131296738 = 2131296738;
    public static int idRes2131296387 = 2131296387;
    public static int idRes2131297130 = 2131297130;
    public static int idRes2131296807 = 2131296807;
    public static int idRes2131296765 = 2131296765;
    public static int idRes2131296389 = 2131296389;
    public static int idRes2131296305 = 2131296305;
    public static int idRes2131296836 = 2131296836;
    public static int idRes2131297149 = 2131297149;
    public static int idRes2131296564 = 2131296564;
    public static int idRes2131296630 = 2131296630;
    public static int idRes2131297141 = 2131297141;
    public static int idRes2131297142 = 2131297142;
    public static int idRes2131296835 = 2131296835;
    public static int idRes2131296398 = 2131296398;
    public static int idRes2131296588 = 2131296588;
    public static int idRes2131297072 = 2131297072;
    public static int idRes2131296647 = 2131296647;
    public static int idRes2131296839 = 2131296839;
    public static int idRes2131296805 = 2131296805;
    public static int idRes2131296346 = 2131296346;
    public static int idRes2131297089 = 2131297089;
    public static int idRes2131296496 = 2131296496;
    public static int idRes2131296578 = 2131296578;
    public static int idRes2131296577 = 2131296577;
    /**
     * 873005056 and 873005057 are the lowest values shown in the second range. As in the first
     * range, the values have gaps, so nothing should compute an identifier by adding an offset to
     * a neighbour.
     */
    public static int idRes873005056 = 873005056;
    public static int idRes873005057 = 873005057;
    /**
     * This run from 2131297042 to 2131297057 covers sixteen consecutive values, but they are
     * declared in shuffled groups of four. Order of declaration says nothing about numeric order.
     */
    public static int idRes2131297046 = 2131297046;
    public static int idRes2131297047 = 2131297047;
    public static int idRes2131297048 = 2131297048;
    public static int idRes2131297049 = 2131297049;
    public static int idRes2131297042 = 2131297042;
    public static int idRes2131297043 = 2131297043;
    public static int idRes2131297044 = 2131297044;
    public static int idRes2131297045 = 2131297045;
    public static int idRes2131297054 = 2131297054;
    public static int idRes2131297055 = 2131297055;
    public static int idRes2131297056 = 2131297056;
    public static int idRes2131297057 = 2131297057;
    public static int idRes2131297050 = 2131297050;
    public static int idRes2131297051 = 2131297051;
    public static int idRes2131297052 = 2131297052;
    public static int idRes2131297053 = 2131297053;
    public static int idRes873005486 = 873005486;
    public static int idRes2131296324 = 2131296324;
    public static int idRes2131296349 = 2131296349;
    public static int idRes2131296833 = 2131296833;
    public static int idRes2131296579 = 2131296579;
    public static int idRes2131296481 = 2131296481;
    public static int idRes2131297011 = 2131297011;
    public static int idRes2131297017 = 2131297017;
    public static int idRes2131296773 = 2131296773;
    public static int idRes2131296971 = 2131296971;
    public static int idRes2131296358 = 2131296358;
    public static int idRes2131296339 = 2131296339;
    public static int idRes2131296414 = 2131296414;
    public static int idRes873005568 = 873005568;
    public static int idRes2131296717 = 2131296717;
    public static int idRes2131296668 = 2131296668;
    public static int idRes2131296665 = 2131296665;
    public static int idRes2131296666 = 2131296666;
    public static int idRes2131296667 = 2131296667;
    public static int idRes2131296740 = 2131296740;
    public static int idRes873005580 = 873005580;
    public static int idRes873005574 = 873005574;
    public static int idRes873005577 = 873005577;
    public static int idRes873005575 = 873005575;
    public static int idRes873005576 = 873005576;
    public static int idRes873005573 = 873005573;
    public static int idRes873005581 = 873005581;
    public static int idRes873005579 = 873005579;
    public static int idRes873005572 = 873005572;
    public static int idRes873005578 = 873005578;
    public static int idRes873005196 = 873005196;
    public static int idRes873005591 = 873005591;
    public static int idRes873005596 = 873005596;
    public static int idRes873005594 = 873005594;
    public static int idRes873005593 = 873005593;
    public static int idRes873005595 = 873005595;
    public static int idRes873005587 = 873005587;
    public static int idRes873005588 = 873005588;
    public static int idRes873005589 = 873005589;
    public static int idRes873005590 = 873005590;
    public static int idRes873005592 = 873005592;
    public static int idRes873005584 = 873005584;
    public static int idRes873005585 = 873005585;
    public static int idRes873005583 = 873005583;
    public static int idRes873005586 = 873005586;
    public static int idRes873005582 = 873005582;
    public static int idRes2131296840 = 2131296840;
    public static int idRes2131297002 = 2131297002;
    public static int idRes2131296838 = 2131296838;
    public static int idRes2131296290 = 2131296290;
    public static int idRes2131296594 = 2131296594;
    public static int idRes2131296779 = 2131296779;
    public static int idRes873005074 = 873005074;
    public static int idRes873005085 = 873005085;
    public static int idRes873005114 = 873005114;
    public static int idRes873005372 = 873005372;
    public static int idRes2131296407 = 2131296407;
    public static int idRes2131297206 = 2131297206;
    public static int idRes2131297204 = 2131297204;
    public static int idRes2131297205 = 2131297205;
    public static int idRes2131296446 = 2131296446;
    public static int idRes2131296445 = 2131296445;
    public static int idRes2131296507 = 2131296507;
    public static int idRes2131296622 = 2131296622;
    public static int idRes2131296451 = 2131296451;
    public static int idRes2131296450 = 2131296450;
    public static int idRes2131296362 = 2131296362;
    public static int idRes873005131 = 873005131;
    public static int idRes2131296851 = 2131296851;
    public static int idRes2131296933 = 2131296933;
    public static int idRes2131296932 = 2131296932;
    public static int idRes2131296827 = 2131296827;
    public static int idRes2131296302 = 2131296302;
    public static int idRes2131297134 = 2131297134;
    public static int idRes2131296587 = 2131296587;
    public static int idRes2131296586 = 2131296586;
    public static int idRes2131296480 = 2131296480;
    public static int idRes2131296589 = 2131296589;
    public static int idRes2131296337 = 2131296337;
    public static int idRes2131296351 = 2131296351;
    public static int idRes2131296996 = 2131296996;
    public static int idRes2131297059 = 2131297059;
    public static int idRes2131297061 = 2131297061;
    public static int idRes2131297060 = 2131297060;
    public static int idRes2131296474 = 2131296474;
    public static int idRes2131296463 = 2131296463;
    public static int idRes2131296462 = 2131296462;
    public static int idRes2131296492 = 2131296492;
    public static int idRes2131296494 = 2131296494;
    public static int idRes2131296493 = 2131296493;
    public static int idRes2131296764 = 2131296764;
    public static int idRes2131296678 = 2131296678;
    public static int idRes2131296500 = 2131296500;
    public static int idRes2131296281 = 2131296281;
    public static int idRes2131296282 = 2131296282;
    public static int idRes2131296283 = 2131296283;
    public static int idRes2131296284 = 2131296284;
    public static int idRes873005342 = 873005342;
    public static int idRes873005343 = 873005343;
    public static int idRes2131296731 = 2131296731;
    public static int idRes2131296733 = 2131296733;
    public static int idRes2131296734 = 2131296734;
    public static int idRes2131296735 = 2131296735;
    public static int idRes2131296736 = 2131296736;
    public static int idRes2131296732 = 2131296732;
    public static int idRes2131296745 = 2131296745;
    public static int idRes2131296737 = 2131296737;
    public static int idRes2131296729 = 2131296729;
    public static int idRes2131296727 = 2131296727;
    public static int idRes2131296728 = 2131296728;
    public static int idRes2131296726 = 2131296726;
    public static int idRes2131296730 = 2131296730;
    public static int idRes2131296285 = 2131296285;
    public static int idRes2131296537 = 2131296537;
    public static int idRes2131296527 = 2131296527;
    public static int idRes2131296529 = 2131296529;
    public static int idRes2131296531 = 2131296531;
    public static int idRes2131296538 = 2131296538;
    public static int idRes2131296535 = 2131296535;
    public static int idRes2131296534 = 2131296534;
    public static int idRes2131296525 = 2131296525;
    public static int idRes2131296526 = 2131296526;
    public static int idRes2131296528 = 2131296528;
    public static int idRes2131296530 = 2131296530;
    public static int idRes2131296533 = 2131296533;
    public static int idRes2131296532 = 2131296532;
    public static int idRes2131296536 = 2131296536;
    public static int idRes2131296849 = 2131296849;
    public static int idRes2131296380 = 2131296380;
    public static int idRes2131296375 = 2131296375;
    public static int idRes2131296949 = 2131296949;
    public static int idRes873005244 = 873005244;
    public static int idRes2131296384 = 2131296384;
    public static int idRes873005318 = 873005318;
    public static int idRes2131296613 = 2131296613;
    public static int idRes2131296617 = 2131296617;
    public static int idRes2131296544 = 2131296544;
    public static int idRes2131296614 = 2131296614;
    public static int idRes2131296541 = 2131296541;
    public static int idRes2131297007 = 2131297007;
    public static int idRes2131296270 = 2131296270;
    public static int idRes2131296271 = 2131296271;
    public static int idRes2131296484 = 2131296484;
    public static int idRes2131296483 = 2131296483;
    public static int idRes2131296680 = 2131296680;
    public static int idRes2131296845 = 2131296845;
    public static int idRes873005313 = 873005313;
    public static int idRes2131297169 = 2131297169;
    public static int idRes2131296585 = 2131296585;
    public static int idRes2131296809 = 2131296809;
    public static int idRes2131296684 = 2131296684;
    public static int idRes873005436 = 873005436;
    public static int idRes2131296694 = 2131296694;
    public static int idRes2131297146 = 2131297146;
    public static int idRes2131296262 = 2131296262;
    public static int idRes873005291 = 873005291;
    public static int idRes873005292 = 873005292;
    public static int idRes873005293 = 873005293;
    public static int idRes873005295 = 873005295;
    public static int idRes873005294 = 873005294;
    public static int idRes2131296291 = 2131296291;
    public static int idRes873005248 = 873005248;
    public static int idRes873005247 = 873005247;
    public static int idRes2131296769 = 2131296769;
    public static int idRes2131296744 = 2131296744;
    public static int idRes2131296716 = 2131296716;
    public static int idRes2131296974 = 2131296974;
    public static int idRes873005373 = 873005373;
    public static int idRes2131296340 = 2131296340;
    public static int idRes2131296326 = 2131296326;
    public static int idRes2131296306 = 2131296306;
    public static int idRes2131296338 = 2131296338;
    public static int idRes2131296986 = 2131296986;
    public static int idRes2131296985 = 2131296985;
    public static int idRes2131296631 = 2131296631;
    public static int idRes2131297077 = 2131297077;
    public static int idRes2131297078 = 2131297078;
    public static int idRes2131297026 = 2131297026;
    public static int idRes2131297029 = 2131297029;
    public static int idRes2131297041 = 2131297041;
    public static int idRes2131297038 = 2131297038;
    public static int idRes2131296984 = 2131296984;
    public static int idRes2131297070 = 2131297070;
    public static int idRes2131297015 = 2131297015;
    public static int idRes2131296659 = 2131296659;
    public static int idRes2131296618 = 2131296618;
    public static int idRes2131296620 = 2131296620;
    public static int idRes2131296619 = 2131296619;
    public static int idRes2131296615 = 2131296615;
    public static int idRes2131296623 = 2131296623;
    public static int idRes2131296616 = 2131296616;
    public static int idRes2131296682 = 2131296682;
    public static int idRes2131296962 = 2131296962;
    public static int idRes873005709 = 873005709;
    public static int idRes2131297212 = 2131297212;
    public static int idRes2131297097 = 2131297097;
    public static int idRes2131297099 = 2131297099;
    public static int idRes873005066 = 873005066;
    public static int idRes873005065 = 873005065;
    public static int idRes873005638 = 873005638;
    public static int idRes873005643 = 873005643;
    public static int idRes873005644 = 873005644;
    public static int idRes873005645 = 873005645;
    public static int idRes873005646 = 873005646;
    public static int idRes873005651 = 873005651;
    public static int idRes873005653 = 873005653;
    public static int idRes873005655 = 873005655;
    public static int idRes873005654 = 873005654;
    public static int idRes873005666 = 873005666;
    public static int idRes873005670 = 873005670;
    public static int idRes873005673 = 873005673;
    public static int idRes873005677 = 873005677;
    public static int idRes873005684 = 873005684;
    public static int idRes873005685 = 873005685;
    public static int idRes873005693 = 873005693;
    public static int idRes873005694 = 873005694;
    public static int idRes873005101 = 873005101;
    public static int idRes873005104 = 873005104;
    public static int idRes873005107 = 873005107;
    public static int idRes873005542 = 873005542;
    public static int idRes873005543 = 873005543;
    public static int idRes873005539 = 873005539;
    public static int idRes873005546 = 873005546;
    public static int idRes873005547 = 873005547;
    public static int idRes873005551 = 873005551;
    public static int idRes873005553 = 873005553;
    public static int idRes873005555 = 873005555;
    public static int idRes873005557 = 873005557;
    public static int idRes873005562 = 873005562;
    public static int idRes873005563 = 873005563;
    public static int idRes873005560 = 873005560;
    public static int idRes873005534 = 873005534;
    public static int idRes873005526 = 873005526;
    public static int idRes873005530 = 873005530;
    public static int idRes873005536 = 873005536;
    public static int idRes873005527 = 873005527;
    public static int idRes873005529 = 873005529;
    public static int idRes2131297094 = 2131297094;
    public static int idRes2131297095 = 2131297095;
    public static int idRes2131296854 = 2131296854;
    public static int idRes2131296855 = 2131296855;
    public static int idRes2131296856 = 2131296856;
    public static int idRes2131296868 = 2131296868;
    public static int idRes2131296890 = 2131296890;
    public static int idRes2131296897 = 2131296897;
    public static int idRes2131297107 = 2131297107;
    public static int idRes2131297103 = 2131297103;
    public static int idRes2131297108 = 2131297108;
    public static int idRes2131297110 = 2131297110;
    public static int idRes2131297111 = 2131297111;
    public static int idRes2131297113 = 2131297113;
    public static int idRes2131296908 = 2131296908;
    public static int idRes2131297102 = 2131297102;
    public static int idRes2131296939 = 2131296939;
    public static int idRes2131296941 = 2131296941;
    public static int idRes2131296844 = 2131296844;
    public static int idRes2131296847 = 2131296847;
    public static int idRes2131296824 = 2131296824;
    public static int idRes2131296376 = 2131296376;
    public static int idRes2131297116 = 2131297116;
    public static int idRes2131297118 = 2131297118;
    public static int idRes2131297117 = 2131297117;
    public static int idRes2131296378 = 2131296378;
    public static int idRes2131297119 = 2131297119;
    public static int idRes873005271 = 873005271;
    public static int idRes873005263 = 873005263;
    public static int idRes873005267 = 873005267;
    public static int idRes2131296681 = 2131296681;
    public static int idRes2131296993 = 2131296993;
    public static int idRes2131297023 = 2131297023;
    public static int idRes2131297133 = 2131297133;
    public static int idRes2131296714 = 2131296714;
    public static int idRes2131296712 = 2131296712;
    public static int idRes2131296713 = 2131296713;
    public static int idRes873005483 = 873005483;
    public static int idRes873005456 = 873005456;
    public static int idRes873005484 = 873005484;
    public static int idRes873005433 = 873005433;
    public static int idRes873005485 = 873005485;
    public static int idRes873005471 = 873005471;
    public static int idRes873005407 = 873005407;
    public static int idRes873005296 = 873005296;
    public static int idRes873005297 = 873005297;
    public static int idRes873005299 = 873005299;
    public static int idRes873005298 = 873005298;
    public static int idRes873005445 = 873005445;
    public static int idRes873005349 = 873005349;
    public static int idRes873005350 = 873005350;
    public static int idRes873005352 = 873005352;
    public static int idRes873005351 = 873005351;
    public static int idRes873005353 = 873005353;
    public static int idRes873005356 = 873005356;
    public static int idRes873005354 = 873005354;
    public static int idRes873005355 = 873005355;
    public static int idRes873005442 = 873005442;
    public static int idRes873005324 = 873005324;
    public static int idRes873005406 = 873005406;
    public static int idRes873005474 = 873005474;
    public static int idRes873005500 = 873005500;
    public static int idRes873005499 = 873005499;
    public static int idRes873005503 = 873005503;
    public static int idRes873005502 = 873005502;
    public static int idRes873005322 = 873005322;
    public static int idRes873005319 = 873005319;
    public static int idRes873005321 = 873005321;
    public static int idRes873005320 = 873005320;
    public static int idRes873005388 = 873005388;
    public static int idRes873005389 = 873005389;
    public static int idRes873005391 = 873005391;
    public static int idRes873005390 = 873005390;
    public static int idRes873005314 = 873005314;
    public static int idRes873005419 = 873005419;
    public static int idRes873005418 = 873005418;
    public static int idRes873005430 = 873005430;
    public static int idRes873005432 = 873005432;
    public static int idRes873005443 = 873005443;
    public static int idRes873005300 = 873005300;
    public static int idRes873005310 = 873005310;
    public static int idRes873005312 = 873005312;
    public static int idRes873005472 = 873005472;
    public static int idRes873005476 = 873005476;
    public static int idRes873005308 = 873005308;
    public static int idRes873005438 = 873005438;
    public static int idRes873005440 = 873005440;
    public static int idRes873005441 = 873005441;
    public static int idRes873005439 = 873005439;
    public static int idRes873005454 = 873005454;
    public static int idRes873005505 = 873005505;
    public static int idRes873005450 = 873005450;
        /**
     * Each field is named after the value it holds, so a reader can tell the number from the name
     * alone. Keep the two in step when adding or changing an entry. Otherwise lookups by name and
     * by value stop agreeing. The fields are static but not final. That means they are not
     * compile-time constants, so code that reads them gets the current value at run time rather
     * than a copy inlined when it was compiled. It also means they cannot be used as case labels
     * in a switch statement. Any assignment to one of them changes the value seen by every caller
     * in the process, so treat them as read-only. Declaration order carries no meaning: the values
     * are neither sorted nor grouped, and nothing here depends on their position.
     */

        /**
         * Entries in this range all start with the same leading digits. Code that compares them
         * only needs exact equality, not ordering.
         */
        public static int idRes873005444 = 873005444;
        public static int idRes873005446 = 873005446;
        public static int idRes873005449 = 873005449;
        public static int idRes873005447 = 873005447;
        public static int idRes873005451 = 873005451;
        public static int idRes873005448 = 873005448;
        public static int idRes873005452 = 873005452;
        public static int idRes873005496 = 873005496;
        public static int idRes873005492 = 873005492;
        public static int idRes873005507 = 873005507;
        public static int idRes873005510 = 873005510;
        public static int idRes873005511 = 873005511;
        public static int idRes873005509 = 873005509;
        public static int idRes873005317 = 873005317;
        public static int idRes873005490 = 873005490;
        public static int idRes873005493 = 873005493;
        public static int idRes873005491 = 873005491;
        public static int idRes873005489 = 873005489;
        public static int idRes873005488 = 873005488;
        public static int idRes873005495 = 873005495;
        public static int idRes873005494 = 873005494;
        public static int idRes873005506 = 873005506;
        public static int idRes873005508 = 873005508;
        public static int idRes873005504 = 873005504;
        public static int idRes873005512 = 873005512;
        public static int idRes873005473 = 873005473;
        public static int idRes873005475 = 873005475;
        public static int idRes873005409 = 873005409;
        public static int idRes873005417 = 873005417;
        public static int idRes873005470 = 873005470;
        public static int idRes873005408 = 873005408;
        public static int idRes873005514 = 873005514;
        public static int idRes873005411 = 873005411;
        public static int idRes873005517 = 873005517;
        public static int idRes873005519 = 873005519;
        public static int idRes873005518 = 873005518;
        public static int idRes873005521 = 873005521;
        public static int idRes873005520 = 873005520;
        public static int idRes873005515 = 873005515;
        public static int idRes873005414 = 873005414;
        public static int idRes873005413 = 873005413;
        public static int idRes873005412 = 873005412;
        public static int idRes873005468 = 873005468;
        public static int idRes873005469 = 873005469;
        public static int idRes873005467 = 873005467;
        public static int idRes873005516 = 873005516;
        public static int idRes873005410 = 873005410;
        public static int idRes873005464 = 873005464;
        public static int idRes873005466 = 873005466;
        public static int idRes873005465 = 873005465;
        public static int idRes873005405 = 873005405;
        public static int idRes873005420 = 873005420;
        public static int idRes873005431 = 873005431;
        public static int idRes873005498 = 873005498;
        public static int idRes873005501 = 873005501;
        /**
         * From here on the values also come from a second, larger numeric range, interleaved with
         * the first. Both ranges fit in a signed 32-bit int, so no entry overflows the field type.
         */
        public static int idRes2131296977 = 2131296977;
        public static int idRes2131296978 = 2131296978;
        public static int idRes2131296979 = 2131296979;
        public static int idRes873005619 = 873005619;
        public static int idRes873005622 = 873005622;
        public static int idRes873005623 = 873005623;
        public static int idRes873005629 = 873005629;
        public static int idRes873005628 = 873005628;
        public static int idRes2131296257 = 2131296257;
        public static int idRes2131297159 = 2131297159;
        public static int idRes2131297058 = 2131297058;
        public static int idRes2131297010 = 2131297010;
        public static int idRes2131297081 = 2131297081;
        public static int idRes2131297083 = 2131297083;
        public static int idRes2131296998 = 2131296998;
        public static int idRes2131297080 = 2131297080;
        public static int idRes2131296991 = 2131296991;
        public static int idRes2131297082 = 2131297082;
        public static int idRes2131297087 = 2131297087;
        public static int idRes2131297000 = 2131297000;
        public static int idRes2131297084 = 2131297084;
        public static int idRes873005525 = 873005525;
        public static int idRes873005635 = 873005635;
        public static int idRes873005637 = 873005637;
        public static int idRes2131296377 = 2131296377;
        public static int idRes2131297066 = 2131297066;
        public static int idRes2131297067 = 2131297067;
        public static int idRes2131297065 = 2131297065;
        public static int idRes873005249 = 873005249;
        public static int idRes873005259 = 873005259;
        public static int idRes873005270 = 873005270;
        public static int idRes873005242 = 873005242;
        public static int idRes873005252 = 873005252;
        public static int idRes873005266 = 873005266;
        public static int idRes2131296310 = 2131296310;
        public static int idRes2131296423 = 2131296423;
        public static int idRes2131296448 = 2131296448;
        public static int idRes2131296506 = 2131296506;
        public static int idRes2131296447 = 2131296447;
        public static int idRes2131296561 = 2131296561;
        public static int idRes2131296272 = 2131296272;
        public static int idRes2131296508 = 2131296508;
        public static int idRes2131296495 = 2131296495;
        public static int idRes2131296504 = 2131296504;
        public static int idRes2131296505 = 2131296505;
        public static int idRes2131296497 = 2131296497;
        public static int idRes2131296817 = 2131296817;
        public static int idRes2131296502 = 2131296502;
        public static int idRes2131296503 = 2131296503;
        public static int idRes2131297090 = 2131297090;
        public static int idRes2131296539 = 2131296539;
        public static int idRes2131297129 = 2131297129;
        public static int idRes2131297132 = 2131297132;
        public static int idRes2131296790 = 2131296790;
        public static int idRes873005696 = 873005696;
        public static int idRes2131297120 = 2131297120;
        public static int idRes873005070 = 873005070;
        public static int idRes873005642 = 873005642;
        public static int idRes873005689 = 873005689;
        public static int idRes873005681 = 873005681;
        public static int idRes873005082 = 873005082;
        public static int idRes873005098 = 873005098;
        public static int idRes2131296877 = 2131296877;
        public static int idRes2131296880 = 2131296880;
        public static int idRes2131296918 = 2131296918;
        public static int idRes2131296923 = 2131296923;
        public static int idRes2131296823 = 2131296823;
        public static int idRes2131296951 = 2131296951;
        public static int idRes2131296961 = 2131296961;
        public static int idRes2131296952 = 2131296952;
        public static int idRes2131296834 = 2131296834;
        public static int idRes2131296287 = 2131296287;
        public static int idRes2131296328 = 2131296328;
        public static int idRes2131296772 = 2131296772;
        public static int idRes873005117 = 873005117;
        public static int idRes873005123 = 873005123;
        public static int idRes873005134 = 873005134;
        public static int idRes2131296858 = 2131296858;
        public static int idRes2131296862 = 2131296862;
        public static int idRes2131296865 = 2131296865;
        public static int idRes2131296891 = 2131296891;
        public static int idRes2131296904 = 2131296904;
        public static int idRes2131296917 = 2131296917;
        public static int idRes873005286 = 873005286;
        public static int idRes873005058 = 873005058;
        public static int idRes2131297018 = 2131297018;
        public static int idRes2131296565 = 2131296565;
        public static int idRes2131296566 = 2131296566;
        public static int idRes2131296767 = 2131296767;
        public static int idRes2131296403 = 2131296403;
        public static int idRes2131297207 = 2131297207;
        public static int idRes2131297170 = 2131297170;
        public static int idRes2131297145 = 2131297145;
        public static int idRes2131296487 = 2131296487;
        public static int idRes2131296593 = 2131296593;
        public static int idRes2131297127 = 2131297127;
        public static int idRes2131296422 = 2131296422;
        public static int idRes2131296642 = 2131296642;
        public static int idRes2131296641 = 2131296641;
        public static int idRes2131296841 = 2131296841;
        public static int idRes873005366 = 873005366;
        public static int idRes873005365 = 873005365;
        public static int idRes2131296303 = 2131296303;
        public static int idRes2131296975 = 2131296975;
        public static int idRes2131296314 = 2131296314;
        public static int idRes2131296970 = 2131296970;
        public static int idRes2131296973 = 2131296973;
        public static int idRes2131296766 = 2131296766;
        public static int idRes2131296632 = 2131296632;
        public static int idRes2131296633 = 2131296633;
        public static int idRes2131296770 = 2131296770;
        public static int idRes2131296524 = 2131296524;
        public static int idRes2131296669 = 2131296669;
        public static int idRes2131296670 = 2131296670;
        public static int idRes2131296654 = 2131296654;
        public static int idRes2131296652 = 2131296652;
        public static int idRes2131296651 = 2131296651;
        public static int idRes2131296650 = 2131296650;
        public static int idRes2131296296 = 2131296296;
        public static int idRes873005309 = 873005309;
        public static int idRes873005311 = 873005311;
        public static int idRes2131296707 = 2131296707;
        public static int idRes2131296645 = 2131296645;
        public static int idRes2131296761 = 2131296761;
        public static int idRes2131296762 = 2131296762;
        public static int idRes2131296760 = 2131296760;
        public static int idRes2131296307 = 2131296307;
        public static int idRes2131297154 = 2131297154;
        public static int idRes873005358 = 873005358;
        public static int idRes873005357 = 873005357;
        public static int idRes2131296286 = 2131296286;
        public static int idRes2131296288 = 2131296288;
        public static int idRes2131296401 = 2131296401;
        public static int idRes2131297069 = 2131297069;
        public static int idRes873005338 = 873005338;
        public static int idRes873005339 = 873005339;
        public static int idRes2131297004 = 2131297004;
        public static int idRes2131296763 = 2131296763;
        public static int idRes873005455 = 873005455;
        public static int idRes873005459 = 873005459;
        public static int idRes2131296715 = 2131296715;
        public static int idRes2131297088 = 2131297088;
        public static int idRes2131297166 = 2131297166;
        public static int idRes2131296771 = 2131296771;
        public static int idRes2131296342 = 2131296342;
        public static int idRes2131296559 = 2131296559;
        public static int idRes2131296558 = 2131296558;
        public static int idRes2131297148 = 2131297148;
        public static int idRes2131297203 = 2131297203;
        public static int idRes2131296420 = 2131296420;
        public static int idRes873005383 = 873005383;
        public static int idRes873005382 = 873005382;
        public static int idRes873005375 = 873005375;
        public static int idRes873005374 = 873005374;
        public static int idRes873005385 = 873005385;
        public static int idRes873005384 = 873005384;
        public static int idRes873005387 = 873005387;
        public static int idRes873005386 = 873005386;
        public static int idRes873005381 = 873005381;
        public static int idRes873005380 = 873005380;
        public static int idRes873005377 = 873005377;
        public static int idRes873005376 = 873005376;
        public static int idRes873005379 = 873005379;
        public static int idRes873005378 = 873005378;
        public static int idRes873005363 = 873005363;
        public static int idRes873005362 = 873005362;
        public static int idRes873005361 = 873005361;
        public static int idRes873005364 = 873005364;
        public static int idRes2131296388 = 2131296388;
        public static int idRes2131296467 = 2131296467;
        public static int idRes2131296466 = 2131296466;
        public static int idRes873005437 = 873005437;
        public static int idRes2131296679 = 2131296679;
        public static int idRes873005453 = 873005453;
        public static int idRes873005301 = 873005301;
        public static int idRes873005457 = 873005457;
        public static int idRes873005458 = 873005458;
        public static int idRes2131296753 = 2131296753;
        public static int idRes2131296591 = 2131296591;
        public static int idRes2131296590 = 2131296590;
        public static int idRes2131296491 = 2131296491;
        public static int idRes2131296490 = 2131296490;
        public static int idRes2131296489 = 2131296489;
        public static int idRes2131296488 = 2131296488;
        public static int idRes873005063 = 873005063;
        public static int idRes873005064 = 873005064;
        public static int idRes873005060 = 873005060;
        public static int idRes873005061 = 873005061;
        public static int idRes873005062 = 873005062;
        public static int idRes2131296988 = 2131296988;
        public static int idRes2131296657 = 2131296657;
        public static int idRes2131297063 = 2131297063;
        public static int idRes2131297008 = 2131297008;
        public static int idRes2131297001 = 2131297001;
        public static int idRes2131297003 = 2131297003;
        public static int idRes2131297005 = 2131297005;
        public static int idRes2131297006 = 2131297006;
        public static int idRes2131296457 = 2131296457;
        public static int idRes2131296778 = 2131296778;
        public static int idRes2131296976 = 2131296976;
        public static int idRes2131297181 = 2131297181;
        public static int idRes2131296263 = 2131296263;
        public static int idRes2131296264 = 2131296264;
        public static int idRes2131296273 = 2131296273;
        public static int idRes2131296274 = 2131296274;
        public static int idRes2131296690 = 2131296690;
        public static int idRes2131296686 = 2131296686;
        public static int idRes2131296689 = 2131296689;
        public static int idRes2131296688 = 2131296688;
        public static int idRes2131296687 = 2131296687;
        public static int idRes2131297009 = 2131297009;
        public static int idRes2131297012 = 2131297012;
        public static int idRes2131297013 = 2131297013;
        public static int idRes2131297014 = 2131297014;
        public static int idRes2131296547 = 2131296547;
        public static int idRes2131296354 = 2131296354;
        public static int idRes2131296471 = 2131296471;
        public static int idRes2131296470 = 2131296470;
        public static int idRes2131296513 = 2131296513;
        public static int idRes2131296691 = 2131296691;
        public static int idRes2131296485 = 2131296485;
        public static int idRes2131296692 = 2131296692;
        public static int idRes2131296774 = 2131296774;
        public static int idRes873005076 = 873005076;
        public static int idRes873005113 = 873005113;
        public static int idRes2131296928 = 2131296928;
        public static int idRes2131296802 = 2131296802;
        public static int idRes2131296685 = 2131296685;
        public static int idRes2131297143 = 2131297143;
        public static int idRes2131297144 = 2131297144;
        public static int idRes2131296405 = 2131296405;
        public static int idRes2131296390 = 2131296390;
        public static int idRes2131296392 = 2131296392;
        public static int idRes2131296397 = 2131296397;
        public static int idRes2131296396 = 2131296396;
        public static int idRes2131296386 = 2131296386;
        public static int idRes2131297025 = 2131297025;
        public static int idRes2131296409 = 2131296409;
        public static int idRes2131296412 = 2131296412;
        public static int idRes2131296938 = 2131296938;
        public static int idRes2131297218 = 2131297218;
        public static int idRes2131297225 = 2131297225;
        public static int idRes2131297224 = 2131297224;
        public static int idRes873005067 = 873005067;
        public static int idRes873005658 = 873005658;
        public static int idRes873005665 = 873005665;
        public static int idRes873005087 = 873005087;
        public static int idRes873005092 = 873005092;
        public static int idRes873005077 = 873005077;
        public static int idRes873005099 = 873005099;
        public static int idRes873005102 = 873005102;
        public static int idRes873005105 = 873005105;
        public static int idRes873005109 = 873005109;
        public static int idRes873005125 = 873005125;
        public static int idRes873005540 = 873005540;
        public static int idRes873005538 = 873005538;
        public static int idRes873005124 = 873005124;
        public static int idRes873005119 = 873005119;
        public static int idRes873005129 = 873005129;
        public static int idRes2131296853 = 2131296853;
        public static int idRes2131296878 = 2131296878;
        public static int idRes2131296892 = 2131296892;
        public static int idRes2131297104 = 2131297104;
        public static int idRes2131296911 = 2131296911;
        public static int idRes2131296916 = 2131296916;
        public static int idRes2131296925 = 2131296925;
        public static int idRes2131296926 = 2131296926;
        public static int idRes2131296924 = 2131296924;
        public static int idRes2131297208 = 2131297208;
        public static int idRes2131297210 = 2131297210;
        public static int idRes2131296930 = 2131296930;
        public static int idRes2131296943 = 2131296943;
        public static int idRes873005695 = 873005695;
        public static int idRes873005497 = 873005497;
        public static int idRes2131296959 = 2131296959;
        public static int idRes873005327 = 873005327;
        public static int idRes873005404 = 873005404;
        public static int idRes873005402 = 873005402;
        public static int idRes2131296473 = 2131296473;
        public static int idRes2131296545 = 2131296545;
        public static int idRes2131296546 = 2131296546;
        public static int idRes2131296472 = 2131296472;
        public static int idRes2131296479 = 2131296479;
        public static int idRes2131296475 = 2131296475;
        public static int idRes2131296461 = 2131296461;
        public static int idRes2131296460 = 2131296460;
        public static int idRes873005427 = 873005427;
        public static int idRes2131296311 = 2131296311;
        public static int idRes2131296427 = 2131296427;
        public static int idRes2131296453 = 2131296453;
        public static int idRes2131296520 = 2131296520;
        public static int idRes2131296452 = 2131296452;
        public static int idRes2131296759 = 2131296759;
        public static int idRes2131296514 = 2131296514;
        public static int idRes2131296521 = 2131296521;
        public static int idRes2131296498 = 2131296498;
        public static int idRes2131296516 = 2131296516;
        public static int idRes2131296517 = 2131296517;
        public static int idRes2131296515 = 2131296515;
        public static int idRes2131296518 = 2131296518;
        public static int idRes2131296519 = 2131296519;
        public static int idRes2131297037 = 2131297037;
        public static int idRes2131297156 = 2131297156;
        public static int idRes2131297137 = 2131297137;
        public static int idRes2131297136 = 2131297136;
        public static int idRes2131297140 = 2131297140;
        public static int idRes2131297139 = 2131297139;
        public static int idRes873005416 = 873005416;
        public static int idRes2131296329 = 2131296329;
        public static int idRes2131296297 = 2131296297;
        public static int idRes2131296347 = 2131296347;
        public static int idRes2131296542 = 2131296542;
        public static int idRes2131296364 = 2131296364;
        public static int idRes2131296363 = 2131296363;
        public static int idRes2131296365 = 2131296365;
        public static int idRes2131296370 = 2131296370;
        public static int idRes2131296366 = 2131296366;
        public static int idRes2131296372 = 2131296372;
        public static int idRes2131296367 = 2131296367;
        public static int idRes2131296368 = 2131296368;
        public static int idRes2131296369 = 2131296369;
        public static int idRes2131296373 = 2131296373;
        public static int idRes873005139 = 873005139;
        public static int idRes873005138 = 873005138;
        public static int idRes873005141 = 873005141;
        public static int idRes873005140 = 873005140;
        public static int idRes873005137 = 873005137;
        public static int idRes873005142 = 873005142;
        public static int idRes873005143 = 873005143;
        public static int idRes873005148 = 873005148;
        public static int idRes873005150 = 873005150;
        public static int idRes873005153 = 873005153;
        public static int idRes873005152 = 873005152;
        public static int idRes873005151 = 873005151;
        public static int idRes873005149 = 873005149;
        public static int idRes873005147 = 873005147;
        public static int idRes873005161 = 873005161;
        public static int idRes873005158 = 873005158;
        public static int idRes873005157 = 873005157;
        public static int idRes873005160 = 873005160;
        public static int idRes873005156 = 873005156;
        public static int idRes873005155 = 873005155;
        public static int idRes873005159 = 873005159;
        public static int idRes873005603 = 873005603;
        public static int idRes873005602 = 873005602;
        public static int idRes873005604 = 873005604;
        public static int idRes873005605 = 873005605;
        public static int idRes873005241 = 873005241;
        public static int idRes873005606 = 873005606;
        public static int idRes873005165 = 873005165;
        public static int idRes873005164 = 873005164;
        public static int idRes873005168 = 873005168;
        public static int idRes873005169 = 873005169;
        public static int idRes873005166 = 873005166;
        public static int idRes873005173 = 873005173;
        public static int idRes873005175 = 873005175;
        public static int idRes873005167 = 873005167;
        public static int idRes873005176 = 873005176;
        public static int idRes873005174 = 873005174;
        public static int idRes873005607 = 873005607;
        public static int idRes873005609 = 873005609;
        public static int idRes873005608 = 873005608;
        public static int idRes873005610 = 873005610;
        public static int idRes873005614 = 873005614;
        public static int idRes873005612 = 873005612;
        public static int idRes873005611 = 873005611;
        public static int idRes873005171 = 873005171;
        public static int idRes873005170 = 873005170;
        public static int idRes873005613 = 873005613;
        public static int idRes873005172 = 873005172;
        public static int idRes873005615 = 873005615;
        public static int idRes873005162 = 873005162;
        public static int idRes873005163 = 873005163;
        public static int idRes873005598 = 873005598;
        public static int idRes873005597 = 873005597;
        public static int idRes873005178 = 873005178;
        public static int idRes873005181 = 873005181;
        public static int idRes873005180 = 873005180;
        public static int idRes873005177 = 873005177;
        public static int idRes873005179 = 873005179;
        public static int idRes873005617 = 873005617;
        public static int idRes873005618 = 873005618;
        public static int idRes873005616 = 873005616;
        public static int idRes873005601 = 873005601;
        public static int idRes873005600 = 873005600;
        public static int idRes873005599 = 873005599;
        public static int idRes873005187 = 873005187;
        public static int idRes873005188 = 873005188;
        public static int idRes873005194 = 873005194;
        public static int idRes873005186 = 873005186;
        public static int idRes873005193 = 873005193;
        public static int idRes873005191 = 873005191;
        public static int idRes873005192 = 873005192;
        public static int idRes873005189 = 873005189;
        public static int idRes873005190 = 873005190;
        public static int idRes873005185 = 873005185;
        public static int idRes873005195 = 873005195;
        public static int idRes873005184 = 873005184;
        public static int idRes873005197 = 873005197;
        public static int idRes873005183 = 873005183;
        public static int idRes873005182 = 873005182;
        public static int idRes873005621 = 873005621;
        public static int idRes873005620 = 873005620;
        public static int idRes873005198 = 873005198;
        public static int idRes873005200 = 873005200;
        public static int idRes873005199 = 873005199;
        public static int idRes873005216 = 873005216;
        public static int idRes873005220 = 873005220;
        public static int idRes873005217 = 873005217;
        public static int idRes873005146 = 873005146;
        public static int idRes873005145 = 873005145;
        public static int idRes873005144 = 873005144;
        public static int idRes873005208 = 873005208;
        public static int idRes873005209 = 873005209;
        public static int idRes873005207 = 873005207;
        public static int idRes873005204 = 873005204;
        public static int idRes873005210 = 873005210;
        public static int idRes873005211 = 873005211;
        public static int idRes873005206 = 873005206;
        public static int idRes873005205 = 873005205;
        public static int idRes873005203 = 873005203;
        public static int idRes873005212 = 873005212;
        public static int idRes873005213 = 873005213;
        public static int idRes873005214 = 873005214;
        public static int idRes873005215 = 873005215;
        public static int idRes873005218 = 873005218;
        public static int idRes873005219 = 873005219;
        public static int idRes873005624 = 873005624;
        public static int idRes873005222 = 873005222;
        public static int idRes873005627 = 873005627;
        public static int idRes873005229 = 873005229;
        public static int idRes873005226 = 873005226;
        public static int idRes873005227 = 873005227;
        public static int idRes873005625 = 873005625;
        public static int idRes873005225 = 873005225;
        public static int idRes873005223 = 873005223;
        public static int idRes873005228 = 873005228;
        public static int idRes873005224 = 873005224;
        public static int idRes873005626 = 873005626;
        public static int idRes873005221 = 873005221;
        public static int idRes873005234 = 873005234;
        public static int idRes873005235 = 873005235;
        public static int idRes873005233 = 873005233;
        public static int idRes873005232 = 873005232;
        public static int idRes873005230 = 873005230;
        public static int idRes873005231 = 873005231;
        public static int idRes873005237 = 873005237;
        public static int idRes873005239 = 873005239;
        public static int idRes873005238 = 873005238;
        public static int idRes873005236 = 873005236;
        public static int idRes873005631 = 873005631;
        public static int idRes873005630 = 873005630;
        public static int idRes873005632 = 873005632;
        public static int idRes873005633 = 873005633;
        public static int idRes873005634 = 873005634;
        public static int idRes873005240 = 873005240;
        public static int idRes2131296989 = 2131296989;
        public static int idRes873005706 = 873005706;
        public static int idRes873005524 = 873005524;
        public static int idRes2131296992 = 2131296992;
        public static int idRes2131296990 = 2131296990;
        public static int idRes2131296660 = 2131296660;
        public static int idRes2131296374 = 2131296374;
        public static int idRes2131296663 = 2131296663;
        public static int idRes2131296655 = 2131296655;
        public static int idRes2131296658 = 2131296658;
        public static int idRes2131296664 = 2131296664;
        public static int idRes2131296275 = 2131296275;
        public static int idRes2131296609 = 2131296609;
        public static int idRes2131296709 = 2131296709;
        public static int idRes2131296708 = 2131296708;
        public static int idRes2131296606 = 2131296606;
        public static int idRes2131296612 = 2131296612;
        public static int idRes2131296611 = 2131296611;
        public static int idRes2131296607 = 2131296607;
        public static int idRes2131296610 = 2131296610;
        public static int idRes2131296608 = 2131296608;
        public static int idRes2131296662 = 2131296662;
        public static int idRes2131296661 = 2131296661;
        public static int idRes2131296522 = 2131296522;
        public static int idRes2131296523 = 2131296523;
        public static int idRes873005335 = 873005335;
        public static int idRes2131297147 = 2131297147;
        public static int idRes873005316 = 873005316;
        public static int idRes2131297227 = 2131297227;
        public static int idRes2131296748 = 2131296748;
        public static int idRes2131296749 = 2131296749;
        public static int idRes2131296739 = 2131296739;
        public static int idRes2131296741 = 2131296741;
        public static int idRes2131296750 = 2131296750;
        public static int idRes2131296746 = 2131296746;
        public static int idRes2131296353 = 2131296353;
        public static int idRes2131296292 = 2131296292;
        public static int idRes2131296293 = 2131296293;
        public static int idRes2131296810 = 2131296810;
        public static int idRes2131296294 = 2131296294;
        public static int idRes2131296501 = 2131296501;
        public static int idRes2131296718 = 2131296718;
        public static int idRes2131296417 = 2131296417;
        public static int idRes2131296465 = 2131296465;
        public static int idRes2131296464 = 2131296464;
        public static int idRes2131296543 = 2131296543;
        public static int idRes2131296540 = 2131296540;
        public static int idRes2131296795 = 2131296795;
        public static int idRes2131297152 = 2131297152;
        public static int idRes2131297151 = 2131297151;
        public static int idRes2131296315 = 2131296315;
        public static int idRes2131296808 = 2131296808;
        public static int idRes2131296265 = 2131296265;
        public static int idRes2131296298 = 2131296298;
        public static int idRes2131296299 = 2131296299;
        public static int idRes2131296300 = 2131296300;
        public static int idRes2131297157 = 2131297157;
        public static int idRes2131297163 = 2131297163;
        public static int idRes2131297171 = 2131297171;
        public static int idRes2131297172 = 2131297172;
        public static int idRes2131297160 = 2131297160;
        public static int idRes2131297161 = 2131297161;
        public static int idRes2131297164 = 2131297164;
        public static int idRes2131297162 = 2131297162;
        public static int idRes2131297158 = 2131297158;
        public static int idRes2131297155 = 2131297155;
        public static int idRes873005395 = 873005395;
        public static int idRes873005394 = 873005394;
        public static int idRes873005393 = 873005393;
        public static int idRes873005392 = 873005392;
        public static int idRes873005396 = 873005396;
        public static int idRes2131297126 = 2131297126;
        public static int idRes873005426 = 873005426;
        public static int idRes873005425 = 873005425;
        public static int idRes873005424 = 873005424;
        public static int idRes873005400 = 873005400;
        public static int idRes873005399 = 873005399;
        public static int idRes873005398 = 873005398;
        public static int idRes873005397 = 873005397;
        public static int idRes873005401 = 873005401;
        public static int idRes2131296371 = 2131296371;
        public static int idRes873005423 = 873005423;
        public static int idRes2131296648 = 2131296648;
        public static int idRes873005112 = 873005112;
        public static int idRes2131296927 = 2131296927;
        public static int idRes873005285 = 873005285;
        public static int idRes2131296406 = 2131296406;
        public static int idRes2131296815 = 2131296815;
        public static int idRes2131296276 = 2131296276;
        public static int idRes2131296509 = 2131296509;
        public static int idRes2131296510 = 2131296510;
        public static int idRes2131296289 = 2131296289;
        public static int idRes2131296710 = 2131296710;
        public static int idRes2131296711 = 2131296711;
        public static int idRes2131296788 = 2131296788;
        public static int idRes2131296787 = 2131296787;
        public static int idRes2131296791 = 2131296791;
        public static int idRes2131296792 = 2131296792;
        public static int idRes2131296793 = 2131296793;
        public static int idRes2131296794 = 2131296794;
        public static int idRes2131296789 = 2131296789;
        public static int idRes2131296394 = 2131296394;
        public static int idRes2131296393 = 2131296393;
        public static int idRes2131296277 = 2131296277;
        public static int idRes873005344 = 873005344;
        public static int idRes873005345 = 873005345;
        public static int idRes2131296327 = 2131296327;
        public static int idRes2131297131 = 2131297131;
        public static int idRes2131296318 = 2131296318;
        public static int idRes2131296319 = 2131296319;
        public static int idRes2131296320 = 2131296320;
        public static int idRes2131296321 = 2131296321;
        public static int idRes2131296348 = 2131296348;
        public static int idRes2131296322 = 2131296322;
        public static int idRes2131297040 = 2131297040;
        public static int idRes2131297079 = 2131297079;
        public static int idRes2131297032 = 2131297032;
        public static int idRes2131297033 = 2131297033;
        public static int idRes2131297034 = 2131297034;
        public static int idRes2131297030 = 2131297030;
        public static int idRes2131297027 = 2131297027;
        public static int idRes2131297028 = 2131297028;
        public static int idRes2131297074 = 2131297074;
        public static int idRes2131297073 = 2131297073;
        public static int idRes2131297071 = 2131297071;
        public static int idRes2131297016 = 2131297016;
        public static int idRes2131297076 = 2131297076;
        public static int idRes2131296987 = 2131296987;
        public static int idRes2131296837 = 2131296837;
        public static int idRes2131297093 = 2131297093;
        public static int idRes2131297091 = 2131297091;
        public static int idRes2131297100 = 2131297100;
        public static int idRes2131296873 = 2131296873;
        public static int idRes2131296872 = 2131296872;
        public static int idRes2131296874 = 2131296874;
        public static int idRes2131296871 = 2131296871;
        public static int idRes2131296869 = 2131296869;
        public static int idRes2131296870 = 2131296870;
        public static int idRes2131296900 = 2131296900;
        public static int idRes2131296901 = 2131296901;
        public static int idRes2131296898 = 2131296898;
        public static int idRes2131296899 = 2131296899;
        public static int idRes2131296953 = 2131296953;
        public static int idRes2131296964 = 2131296964;
        public static int idRes873005707 = 873005707;
        public static int idRes873005710 = 873005710;
        public static int idRes873005708 = 873005708;
        public static int idRes2131297213 = 2131297213;
        public static int idRes2131297219 = 2131297219;
        public static int idRes2131297220 = 2131297220;
        public static int idRes2131297221 = 2131297221;
        public static int idRes2131297222 = 2131297222;
        public static int idRes2131297223 = 2131297223;
        public static int idRes2131297098 = 2131297098;
        public static int idRes873005523 = 873005523;
        public static int idRes873005522 = 873005522;
        public static int idRes873005069 = 873005069;
        public static int idRes873005641 = 873005641;
        public static int idRes873005639 = 873005639;
        public static int idRes873005640 = 873005640;
        public static int idRes873005636 = 873005636;
        public static int idRes873005652 = 873005652;
        public static int idRes873005650 = 873005650;
        public static int idRes873005664 = 873005664;
        public static int idRes873005661 = 873005661;
        public static int idRes873005660 = 873005660;
        public static int idRes873005659 = 873005659;
        public static int idRes873005662 = 873005662;
        public static int idRes873005657 = 873005657;
        public static int idRes873005663 = 873005663;
        public static int idRes873005672 = 873005672;
        public static int idRes873005668 = 873005668;
        /**
     * Inner class holding ID resources.
     */

    /**
     * Every field is public, static and not final, so any class can reassign it at run time and
     * the new value is seen everywhere. Because the fields are not compile-time constants, callers
     * read the current value instead of a copy fixed at compile time. Each name ends in the same
     * digits as its starting value. If a value is changed, the name no longer matches it, and
     * lookups by name will quietly use the old number.
     */
    public static int idRes873005667 = 873005667;
    public static int idRes873005671 = 873005671;
    public static int idRes873005669 = 873005669;
    public static int idRes873005675 = 873005675;
    public static int idRes873005674 = 873005674;
    public static int idRes873005678 = 873005678;
    public static int idRes873005679 = 873005679;
    public static int idRes873005676 = 873005676;
    public static int idRes873005683 = 873005683;
    public static int idRes873005686 = 873005686;
    public static int idRes873005680 = 873005680;
    public static int idRes873005691 = 873005691;
    public static int idRes873005690 = 873005690;
    public static int idRes873005688 = 873005688;
    public static int idRes873005682 = 873005682;
    public static int idRes873005687 = 873005687;
    public static int idRes873005692 = 873005692;
    /**
     * The entries are not sorted. Here the values drop from 873005692 back to 873005088, and two
     * value ranges are mixed later on. Nothing in this class depends on the order, so any code
     * that searches the list must not assume it is sorted.
     */
    public static int idRes873005088 = 873005088;
    public static int idRes873005079 = 873005079;
    public static int idRes873005100 = 873005100;
    public static int idRes873005103 = 873005103;
    public static int idRes873005106 = 873005106;
    public static int idRes873005110 = 873005110;
    public static int idRes873005126 = 873005126;
    public static int idRes873005541 = 873005541;
    public static int idRes873005544 = 873005544;
    public static int idRes873005548 = 873005548;
    public static int idRes873005549 = 873005549;
    public static int idRes873005552 = 873005552;
    public static int idRes873005554 = 873005554;
    public static int idRes873005556 = 873005556;
    public static int idRes873005558 = 873005558;
    public static int idRes873005559 = 873005559;
    public static int idRes873005565 = 873005565;
    public static int idRes873005564 = 873005564;
    public static int idRes873005566 = 873005566;
    public static int idRes873005561 = 873005561;
    public static int idRes873005130 = 873005130;
    public static int idRes873005133 = 873005133;
    public static int idRes873005532 = 873005532;
    public static int idRes873005531 = 873005531;
    public static int idRes873005533 = 873005533;
    public static int idRes873005535 = 873005535;
    public static int idRes873005528 = 873005528;
    public static int idRes873005537 = 873005537;
    /**
     * From here on, entries from the 2131296xxx range are mixed with entries from the 873005xxx
     * range. The two ranges are far apart, so an entry's range cannot be guessed from where it
     * sits in the list.
     */
    public static int idRes2131297096 = 2131297096;
    public static int idRes2131296859 = 2131296859;
    public static int idRes2131296887 = 2131296887;
    public static int idRes2131296883 = 2131296883;
    public static int idRes2131296882 = 2131296882;
    public static int idRes2131296881 = 2131296881;
    public static int idRes2131296884 = 2131296884;
    public static int idRes2131296888 = 2131296888;
    public static int idRes2131296879 = 2131296879;
    public static int idRes2131296894 = 2131296894;
    public static int idRes2131297109 = 2131297109;
    public static int idRes2131297112 = 2131297112;
    public static int idRes2131297106 = 2131297106;
    public static int idRes2131297115 = 2131297115;
    public static int idRes2131296905 = 2131296905;
    public static int idRes2131296909 = 2131296909;
    public static int idRes2131296913 = 2131296913;
    public static int idRes2131297101 = 2131297101;
    public static int idRes2131297209 = 2131297209;
    public static int idRes2131297211 = 2131297211;
    public static int idRes2131296931 = 2131296931;
    public static int idRes2131296937 = 2131296937;
    public static int idRes2131296942 = 2131296942;
    public static int idRes2131296945 = 2131296945;
    public static int idRes2131296826 = 2131296826;
    public static int idRes2131296848 = 2131296848;
    public static int idRes2131296825 = 2131296825;
    public static int idRes2131296948 = 2131296948;
    public static int idRes2131296947 = 2131296947;
    /**
     * After a run of 2131296xxx entries, these go back to the 873005xxx range. Mixing of this kind
     * happens all through the class.
     */
    public static int idRes873005699 = 873005699;
    public static int idRes873005697 = 873005697;
    public static int idRes873005698 = 873005698;
    public static int idRes2131296954 = 2131296954;
    public static int idRes2131296955 = 2131296955;
    public static int idRes2131296957 = 2131296957;
    public static int idRes2131296958 = 2131296958;
    public static int idRes2131297123 = 2131297123;
    public static int idRes2131297122 = 2131297122;
    public static int idRes2131297121 = 2131297121;
    public static int idRes873005253 = 873005253;
    public static int idRes873005255 = 873005255;
    public static int idRes873005700 = 873005700;
    public static int idRes873005701 = 873005701;
    public static int idRes873005703 = 873005703;
    public static int idRes873005702 = 873005702;
    public static int idRes873005704 = 873005704;
    public static int idRes873005272 = 873005272;
    public static int idRes873005264 = 873005264;
    public static int idRes873005268 = 873005268;
    public static int idRes873005290 = 873005290;
    public static int idRes873005289 = 873005289;
    public static int idRes873005571 = 873005571;
    public static int idRes873005477 = 873005477;
    public static int idRes873005479 = 873005479;
    public static int idRes873005482 = 873005482;
    public static int idRes873005480 = 873005480;
    public static int idRes873005478 = 873005478;
    public static int idRes873005481 = 873005481;
    /**
     * Values in this class are not unique by rule. Nothing here prevents two fields from being
     * given the same number, so callers that compare ids must not assume a match points to only
     * one field.
     */
    public static int idRes2131296644 = 2131296644;
    public static int idRes2131296968 = 2131296968;
    public static int idRes873005254 = 873005254;
    public static int idRes873005265 = 873005265;
    public static int idRes873005269 = 873005269;
    public static int idRes873005569 = 873005569;
    public static int idRes873005570 = 873005570;
    public static int idRes2131296341 = 2131296341;
    public static int idRes2131296408 = 2131296408;
    public static int idRes2131296411 = 2131296411;
    public static int idRes2131296421 = 2131296421;
    public static int idRes2131296567 = 2131296567;
    public static int idRes2131296560 = 2131296560;
    public static int idRes2131296818 = 2131296818;
    public static int idRes2131296811 = 2131296811;
    public static int idRes2131296814 = 2131296814;
    public static int idRes2131296813 = 2131296813;
    public static int idRes2131296755 = 2131296755;
    public static int idRes2131296816 = 2131296816;
    public static int idRes2131296486 = 2131296486;
    public static int idRes2131296812 = 2131296812;
    public static int idRes2131296568 = 2131296568;
    public static int idRes873005245 = 873005245;
    public static int idRes2131296413 = 2131296413;
    public static int idRes2131296597 = 2131296597;
    public static int idRes2131296562 = 2131296562;
    public static int idRes2131296344 = 2131296344;
    public static int idRes2131296569 = 2131296569;
    public static int idRes2131296399 = 2131296399;
    public static int idRes2131296693 = 2131296693;
    public static int idRes2131296696 = 2131296696;
    public static int idRes2131296695 = 2131296695;
    public static int idRes2131296697 = 2131296697;
    public static int idRes2131296775 = 2131296775;
    public static int idRes2131296777 = 2131296777;
    public static int idRes2131296776 = 2131296776;
    public static int idRes2131296325 = 2131296325;
    public static int idRes873005348 = 873005348;
    public static int idRes2131296343 = 2131296343;
    public static int idRes873005059 = 873005059;
    public static int idRes873005136 = 873005136;
    public static int idRes873005097 = 873005097;
    public static int idRes873005118 = 873005118;
    public static int idRes2131296850 = 2131296850;
    public static int idRes2131296857 = 2131296857;
    public static int idRes2131296861 = 2131296861;
    public static int idRes2131296864 = 2131296864;
    public static int idRes2131296867 = 2131296867;
    public static int idRes2131296876 = 2131296876;
    public static int idRes2131296896 = 2131296896;
    public static int idRes2131296903 = 2131296903;
    public static int idRes2131296915 = 2131296915;
    public static int idRes2131296922 = 2131296922;
    public static int idRes873005243 = 873005243;
    public static int idRes2131296316 = 2131296316;
    public static int idRes873005461 = 873005461;
    public static int idRes873005462 = 873005462;
    public static int idRes873005463 = 873005463;
    public static int idRes873005460 = 873005460;
    public static int idRes2131296967 = 2131296967;
    public static int idRes2131297202 = 2131297202;
    public static int idRes873005346 = 873005346;
    public static int idRes873005347 = 873005347;
    public static int idRes873005340 = 873005340;
    public static int idRes873005341 = 873005341;
    public static int idRes2131296997 = 2131296997;
    public static int idRes2131296994 = 2131296994;
    public static int idRes2131297024 = 2131297024;
    public static int idRes2131297178 = 2131297178;
    public static int idRes2131297179 = 2131297179;
    public static int idRes2131297185 = 2131297185;
    public static int idRes2131297187 = 2131297187;
    public static int idRes2131297188 = 2131297188;
    public static int idRes2131297189 = 2131297189;
    public static int idRes2131297184 = 2131297184;
    public static int idRes2131297193 = 2131297193;
    public static int idRes2131297186 = 2131297186;
    public static int idRes2131297190 = 2131297190;
    public static int idRes2131297192 = 2131297192;
    public static int idRes2131297191 = 2131297191;
    public static int idRes2131297182 = 2131297182;
    public static int idRes2131297183 = 2131297183;
    public static int idRes2131297194 = 2131297194;
    public static int idRes2131297195 = 2131297195;
    public static int idRes2131297196 = 2131297196;
    public static int idRes2131297197 = 2131297197;
    public static int idRes2131297200 = 2131297200;
    public static int idRes2131297201 = 2131297201;
    public static int idRes2131297198 = 2131297198;
    public static int idRes2131297199 = 2131297199;
    public static int idRes2131297177 = 2131297177;
    public static int idRes2131296725 = 2131296725;
    public static int idRes2131296995 = 2131296995;
    public static int idRes2131296643 = 2131296643;
    public static int idRes2131296266 = 2131296266;
    public static int idRes2131296756 = 2131296756;
    public static int idRes2131296757 = 2131296757;
    public static int idRes2131296758 = 2131296758;
    public static int idRes2131296295 = 2131296295;
    public static int idRes2131296400 = 2131296400;
    public static int idRes2131297168 = 2131297168;
    public static int idRes2131296402 = 2131296402;
    public static int idRes2131297173 = 2131297173;
    public static int idRes2131297174 = 2131297174;
    public static int idRes2131296317 = 2131296317;
    public static int idRes2131296743 = 2131296743;
    public static int idRes2131296747 = 2131296747;
    public static int idRes873005434 = 873005434;
    public static int idRes873005305 = 873005305;
    public static int idRes873005421 = 873005421;
    public static int idRes873005422 = 873005422;
    public static int idRes873005705 = 873005705;
    public static int idRes2131296907 = 2131296907;
    public static int idRes2131297165 = 2131297165;
    public static int idRes2131297031 = 2131297031;
    public static int idRes2131297035 = 2131297035;
    public static int idRes2131297039 = 2131297039;
    public static int idRes2131297226 = 2131297226;
    public static int idRes873005072 = 873005072;
    public static int idRes873005086 = 873005086;
    public static int idRes873005115 = 873005115;
    public static int idRes873005108 = 873005108;
    public static int idRes873005545 = 873005545;
    public static int idRes2131296940 = 2131296940;
    public static int idRes2131296829 = 2131296829;
    public static int idRes2131296831 = 2131296831;
    public static int idRes2131296956 = 2131296956;
    public static int idRes2131296960 = 2131296960;
    public static int idRes2131297167 = 2131297167;
    public static int idRes2131296379 = 2131296379;
    public static int idRes2131297215 = 2131297215;
    public static int idRes2131297216 = 2131297216;
    public static int idRes2131297217 = 2131297217;
    public static int idRes873005328 = 873005328;
    public static int idRes873005329 = 873005329;
    public static int idRes873005330 = 873005330;
    public static int idRes873005435 = 873005435;
    public static int idRes2131297180 = 2131297180;
    public static int idRes2131296381 = 2131296381;
    public static int idRes2131296382 = 2131296382;
    public static int idRes2131296383 = 2131296383;
    public static int idRes2131296410 = 2131296410;
    public static int idRes2131296754 = 2131296754;
    public static int idRes873005089 = 873005089;
    public static int idRes2131296458 = 2131296458;
    public static int idRes873005302 = 873005302;
    public static int idRes2131296308 = 2131296308;
    public static int idRes2131296309 = 2131296309;
    public static int idRes2131296625 = 2131296625;
    public static int idRes2131296455 = 2131296455;
    public static int idRes2131296456 = 2131296456;
    public static int idRes2131296454 = 2131296454;
    public static int idRes2131296628 = 2131296628;
    public static int idRes2131296576 = 2131296576;
    public static int idRes2131296649 = 2131296649;
    public static int idRes2131296626 = 2131296626;
    public static int idRes2131296624 = 2131296624;
    public static int idRes2131296627 = 2131296627;
    public static int idRes2131296969 = 2131296969;
    public static int idRes2131296634 = 2131296634;
}


    /**
     * Inner class holding drawable resources.
     */
    public static final class DrawableConstants {
        /**
         * Like the fields in Id, these are public, static and not final, and each is named after
         * its starting value. From 2130837504 to 2130837581 the values run one by one with no
         * gaps, 78 entries in total.
         */
        public static int drawableRes2130837504 = 2130837504;
	    public static int drawableRes2130837505 = 2130837505;
	    public static int drawableRes2130837506 = 2130837506;
	    public static int drawableRes2130837507 = 2130837507;
	    public static int drawableRes2130837508 = 2130837508;
	    public static int drawableRes2130837509 = 2130837509;
	    public static int drawableRes2130837510 = 2130837510;
	    public static int drawableRes2130837511 = 2130837511;
	    public static int drawableRes2130837512 = 2130837512;
	    public static int drawableRes2130837513 = 2130837513;
	    public static int drawableRes2130837514 = 2130837514;
	    public static int drawableRes2130837515 = 2130837515;
	    public static int drawableRes2130837516 = 2130837516;
	    public static int drawableRes2130837517 = 2130837517;
	    public static int drawableRes2130837518 = 2130837518;
	    public static int drawableRes2130837519 = 2130837519;
	    public static int drawableRes2130837520 = 2130837520;
	    public static int drawableRes2130837521 = 2130837521;
	    public static int drawableRes2130837522 = 2130837522;
	    public static int drawableRes2130837523 = 2130837523;
	    public static int drawableRes2130837524 = 2130837524;
	    public static int drawableRes2130837525 = 2130837525;
	    public static int drawableRes2130837526 = 2130837526;
	    public static int drawableRes2130837527 = 2130837527;
	    public static int drawableRes2130837528 = 2130837528;
	    public static int drawableRes2130837529 = 2130837529;
	    public static int drawableRes2130837530 = 2130837530;
	    public static int drawableRes2130837531 = 2130837531;
	    public static int drawableRes2130837532 = 2130837532;
	    public static int drawableRes2130837533 = 2130837533;
	    public static int drawableRes2130837534 = 2130837534;
	    public static int drawableRes2130837535 = 2130837535;
	    public static int drawableRes2130837536 = 2130837536;
	    public static int drawableRes2130837537 = 2130837537;
	    public static int drawableRes2130837538 = 2130837538;
	    public static int drawableRes2130837539 = 2130837539;
	    public static int drawableRes2130837540 = 2130837540;
	    public static int drawableRes2130837541 = 2130837541;
	    public static int drawableRes2130837542 = 2130837542;
	    public static int drawableRes2130837543 = 2130837543;
	    public static int drawableRes2130837544 = 2130837544;
	    public static int drawableRes2130837545 = 2130837545;
	    public static int drawableRes2130837546 = 2130837546;
	    public static int drawableRes2130837547 = 2130837547;
	    public static int drawableRes2130837548 = 2130837548;
	    public static int drawableRes2130837549 = 2130837549;
	    public static int drawableRes2130837550 = 2130837550;
	    public static int drawableRes2130837551 = 2130837551;
	    public static int drawableRes2130837552 = 2130837552;
	    public static int drawableRes2130837553 = 2130837553;
	    public static int drawableRes2130837554 = 2130837554;
	    public static int drawableRes2130837555 = 2130837555;
	    public static int drawableRes2130837556 = 2130837556;
	    public static int drawableRes2130837557 = 2130837557;
	    public static int drawableRes2130837558 = 2130837558;
	    public static int drawableRes2130837559 = 2130837559;
	    public static int drawableRes2130837560 = 2130837560;
	    public static int drawableRes2130837561 = 2130837561;
	    public static int drawableRes2130837562 = 2130837562;
	    public static int drawableRes2130837563 = 2130837563;
	    public static int drawableRes2130837564 = 2130837564;
	    public static int drawableRes2130837565 = 2130837565;
	    public static int drawableRes2130837566 = 2130837566;
	    public static int drawableRes2130837567 = 2130837567;
	    public static int drawableRes2130837568 = 2130837568;
	    public static int drawableRes2130837569 = 2130837569;
	    public static int drawableRes2130837570 = 2130837570;
	    public static int drawableRes2130837571 = 2130837571;
	    public static int drawableRes2130837572 = 2130837572;
	    public static int drawableRes2130837573 = 2130837573;
	    public static int drawableRes2130837574 = 2130837574;
	    public static int drawableRes2130837575 = 2130837575;
	    public static int drawableRes2130837576 = 2130837576;
	    public static int drawableRes2130837577 = 2130837577;
	    public static int drawableRes2130837578 = 2130837578;
	    public static int drawableRes2130837579 = 2130837579;
	    public static int drawableRes2130837580 = 2130837580;
	    public static int drawableRes2130837581 = 2130837581;
	    /**
	     * These six entries break the 2130837xxx sequence with values 872546304 through 872546309.
	     * After them the sequence picks up again at 2130837587, so 2130837582 through 2130837586
	     * have no field in this class.
	     */
	    public static int drawableRes872546304 = 872546304;
	    public static int drawableRes872546305 = 872546305;
	    public static int drawableRes872546306 = 872546306;
	    public static int drawableRes872546307 = 872546307;
	    public static int drawableRes872546308 = 872546308;
	    public static int drawableRes872546309 = 872546309;
	    /**
	     * The one-by-one run starts again here and goes unbroken to 2130837903. That makes 317
	     * entries, because 2130837903 - 2130837587 + 1 = 317. With the two earlier runs, the class
	     * holds 78 + 6 + 317 = 401 drawable fields.
	     */
	    public static int drawableRes2130837587 = 2130837587;
	    public static int drawableRes2130837588 = 2130837588;
	    public static int drawableRes2130837589 = 2130837589;
	    public static int drawableRes2130837590 = 2130837590;
	    public static int drawableRes2130837591 = 2130837591;
	    public static int drawableRes2130837592 = 2130837592;
	    public static int drawableRes2130837593 = 2130837593;
	    public static int drawableRes2130837594 = 2130837594;
	    public static int drawableRes2130837595 = 2130837595;
	    public static int drawableRes2130837596 = 2130837596;
	    public static int drawableRes2130837597 = 2130837597;
	    public static int drawableRes2130837598 = 2130837598;
	    public static int drawableRes2130837599 = 2130837599;
	    public static int drawableRes2130837600 = 2130837600;
	    public static int drawableRes2130837601 = 2130837601;
	    public static int drawableRes2130837602 = 2130837602;
	    public static int drawableRes2130837603 = 2130837603;
	    public static int drawableRes2130837604 = 2130837604;
	    public static int drawableRes2130837605 = 2130837605;
	    public static int drawableRes2130837606 = 2130837606;
	    public static int drawableRes2130837607 = 2130837607;
	    public static int drawableRes2130837608 = 2130837608;
	    public static int drawableRes2130837609 = 2130837609;
	    public static int drawableRes2130837610 = 2130837610;
	    public static int drawableRes2130837611 = 2130837611;
	    public static int drawableRes2130837612 = 2130837612;
	    public static int drawableRes2130837613 = 2130837613;
	    public static int drawableRes2130837614 = 2130837614;
	    public static int drawableRes2130837615 = 2130837615;
	    public static int drawableRes2130837616 = 2130837616;
	    public static int drawableRes2130837617 = 2130837617;
	    public static int drawableRes2130837618 = 2130837618;
	    public static int drawableRes2130837619 = 2130837619;
	    public static int drawableRes2130837620 = 2130837620;
	    public static int drawableRes2130837621 = 2130837621;
	    public static int drawableRes2130837622 = 2130837622;
	    public static int drawableRes2130837623 = 2130837623;
	    public static int drawableRes2130837624 = 2130837624;
	    public static int drawableRes2130837625 = 2130837625;
	    public static int drawableRes2130837626 = 2130837626;
	    public static int drawableRes2130837627 = 2130837627;
	    public static int drawableRes2130837628 = 2130837628;
	    public static int drawableRes2130837629 = 2130837629;
	    public static int drawableRes2130837630 = 2130837630;
	    public static int drawableRes2130837631 = 2130837631;
	    public static int drawableRes2130837632 = 2130837632;
	    public static int drawableRes2130837633 = 2130837633;
	    public static int drawableRes2130837634 = 2130837634;
	    public static int drawableRes2130837635 = 2130837635;
	    public static int drawableRes2130837636 = 2130837636;
	    public static int drawableRes2130837637 = 2130837637;
	    public static int drawableRes2130837638 = 2130837638;
	    public static int drawableRes2130837639 = 2130837639;
	    public static int drawableRes2130837640 = 2130837640;
	    public static int drawableRes2130837641 = 2130837641;
	    public static int drawableRes2130837642 = 2130837642;
	    public static int drawableRes2130837643 = 2130837643;
	    public static int drawableRes2130837644 = 2130837644;
	    public static int drawableRes2130837645 = 2130837645;
	    public static int drawableRes2130837646 = 2130837646;
	    public static int drawableRes2130837647 = 2130837647;
	    public static int drawableRes2130837648 = 2130837648;
	    public static int drawableRes2130837649 = 2130837649;
	    public static int drawableRes2130837650 = 2130837650;
	    public static int drawableRes2130837651 = 2130837651;
	    public static int drawableRes2130837652 = 2130837652;
	    public static int drawableRes2130837653 = 2130837653;
	    public static int drawableRes2130837654 = 2130837654;
	    public static int drawableRes2130837655 = 2130837655;
	    public static int drawableRes2130837656 = 2130837656;
	    public static int drawableRes2130837657 = 2130837657;
	    public static int drawableRes2130837658 = 2130837658;
	    public static int drawableRes2130837659 = 2130837659;
	    public static int drawableRes2130837660 = 2130837660;
	    public static int drawableRes2130837661 = 2130837661;
	    public static int drawableRes2130837662 = 2130837662;
	    public static int drawableRes2130837663 = 2130837663;
	    public static int drawableRes2130837664 = 2130837664;
	    public static int drawableRes2130837665 = 2130837665;
	    public static int drawableRes2130837666 = 2130837666;
	    public static int drawableRes2130837667 = 2130837667;
	    public static int drawableRes2130837668 = 2130837668;
	    public static int drawableRes2130837669 = 2130837669;
	    public static int drawableRes2130837670 = 2130837670;
	    public static int drawableRes2130837671 = 2130837671;
	    public static int drawableRes2130837672 = 2130837672;
	    public static int drawableRes2130837673 = 2130837673;
	    public static int drawableRes2130837674 = 2130837674;
	    public static int drawableRes2130837675 = 2130837675;
	    public static int drawableRes2130837676 = 2130837676;
	    public static int drawableRes2130837677 = 2130837677;
	    public static int drawableRes2130837678 = 2130837678;
	    public static int drawableRes2130837679 = 2130837679;
	    public static int drawableRes2130837680 = 2130837680;
	    public static int drawableRes2130837681 = 2130837681;
	    public static int drawableRes2130837682 = 2130837682;
	    public static int drawableRes2130837683 = 2130837683;
	    public static int drawableRes2130837684 = 2130837684;
	    public static int drawableRes2130837685 = 2130837685;
	    public static int drawableRes2130837686 = 2130837686;
	    public static int drawableRes2130837687 = 2130837687;
	    public static int drawableRes2130837688 = 2130837688;
	    public static int drawableRes2130837689 = 2130837689;
	    public static int drawableRes2130837690 = 2130837690;
	    public static int drawableRes2130837691 = 2130837691;
	    public static int drawableRes2130837692 = 2130837692;
	    public static int drawableRes2130837693 = 2130837693;
	    public static int drawableRes2130837694 = 2130837694;
	    public static int drawableRes2130837695 = 2130837695;
	    public static int drawableRes2130837696 = 2130837696;
	    public static int drawableRes2130837697 = 2130837697;
	    public static int drawableRes2130837698 = 2130837698;
	    public static int drawableRes2130837699 = 2130837699;
	    public static int drawableRes2130837700 = 2130837700;
	    public static int drawableRes2130837701 = 2130837701;
	    public static int drawableRes2130837702 = 2130837702;
	    public static int drawableRes2130837703 = 2130837703;
	    public static int drawableRes2130837704 = 2130837704;
	    public static int drawableRes2130837705 = 2130837705;
	    public static int drawableRes2130837706 = 2130837706;
	    public static int drawableRes2130837707 = 2130837707;
	    public static int drawableRes2130837708 = 2130837708;
	    public static int drawableRes2130837709 = 2130837709;
	    public static int drawableRes2130837710 = 2130837710;
	    public static int drawableRes2130837711 = 2130837711;
	    public static int drawableRes2130837712 = 2130837712;
	    public static int drawableRes2130837713 = 2130837713;
	    public static int drawableRes2130837714 = 2130837714;
	    public static int drawableRes2130837715 = 2130837715;
	    public static int drawableRes2130837716 = 2130837716;
	    public static int drawableRes2130837717 = 2130837717;
	    public static int drawableRes2130837718 = 2130837718;
	    public static int drawableRes2130837719 = 2130837719;
	    public static int drawableRes2130837720 = 2130837720;
	    public static int drawableRes2130837721 = 2130837721;
	    public static int drawableRes2130837722 = 2130837722;
	    public static int drawableRes2130837723 = 2130837723;
	    public static int drawableRes2130837724 = 2130837724;
	    public static int drawableRes2130837725 = 2130837725;
	    public static int drawableRes2130837726 = 2130837726;
	    public static int drawableRes2130837727 = 2130837727;
	    public static int drawableRes2130837728 = 2130837728;
	    public static int drawableRes2130837729 = 2130837729;
	    public static int drawableRes2130837730 = 2130837730;
	    public static int drawableRes2130837731 = 2130837731;
	    public static int drawableRes2130837732 = 2130837732;
	    public static int drawableRes2130837733 = 2130837733;
	    public static int drawableRes2130837734 = 2130837734;
	    public static int drawableRes2130837735 = 2130837735;
	    public static int drawableRes2130837736 = 2130837736;
	    public static int drawableRes2130837737 = 2130837737;
	    public static int drawableRes2130837738 = 2130837738;
	    public static int drawableRes2130837739 = 2130837739;
	    public static int drawableRes2130837740 = 2130837740;
	    public static int drawableRes2130837741 = 2130837741;
	    public static int drawableRes2130837742 = 2130837742;
	    public static int drawableRes2130837743 = 2130837743;
	    public static int drawableRes2130837744 = 2130837744;
	    public static int drawableRes2130837745 = 2130837745;
	    public static int drawableRes2130837746 = 2130837746;
	    public static int drawableRes2130837747 = 2130837747;
	    public static int drawableRes2130837748 = 2130837748;
	    public static int drawableRes2130837749 = 2130837749;
	    public static int drawableRes2130837750 = 2130837750;
	    public static int drawableRes2130837751 = 2130837751;
	    public static int drawableRes2130837752 = 2130837752;
	    public static int drawableRes2130837753 = 2130837753;
	    public static int drawableRes2130837754 = 2130837754;
	    public static int drawableRes2130837755 = 2130837755;
	    public static int drawableRes2130837756 = 2130837756;
	    public static int drawableRes2130837757 = 2130837757;
	    public static int drawableRes2130837758 = 2130837758;
	    public static int drawableRes2130837759 = 2130837759;
	    public static int drawableRes2130837760 = 2130837760;
	    public static int drawableRes2130837761 = 2130837761;
	    public static int drawableRes2130837762 = 2130837762;
	    public static int drawableRes2130837763 = 2130837763;
	    public static int drawableRes2130837764 = 2130837764;
	    public static int drawableRes2130837765 = 2130837765;
	    public static int drawableRes2130837766 = 2130837766;
	    public static int drawableRes2130837767 = 2130837767;
	    public static int drawableRes2130837768 = 2130837768;
	    public static int drawableRes2130837769 = 2130837769;
	    public static int drawableRes2130837770 = 2130837770;
	    public static int drawableRes2130837771 = 2130837771;
	    public static int drawableRes2130837772 = 2130837772;
	    public static int drawableRes2130837773 = 2130837773;
	    public static int drawableRes2130837774 = 2130837774;
	    public static int drawableRes2130837775 = 2130837775;
	    public static int drawableRes2130837776 = 2130837776;
	    public static int drawableRes2130837777 = 2130837777;
	    public static int drawableRes2130837778 = 2130837778;
	    public static int drawableRes2130837779 = 2130837779;
	    public static int drawableRes2130837780 = 2130837780;
	    public static int drawableRes2130837781 = 2130837781;
	    public static int drawableRes2130837782 = 2130837782;
	    public static int drawableRes2130837783 = 2130837783;
	    public static int drawableRes2130837784 = 2130837784;
	    public static int drawableRes2130837785 = 2130837785;
	    public static int drawableRes2130837786 = 2130837786;
	    public static int drawableRes2130837787 = 2130837787;
	    public static int drawableRes2130837788 = 2130837788;
	    public static int drawableRes2130837789 = 2130837789;
	    public static int drawableRes2130837790 = 2130837790;
	    public static int drawableRes2130837791 = 2130837791;
	    public static int drawableRes2130837792 = 2130837792;
	    public static int drawableRes2130837793 = 2130837793;
	    public static int drawableRes2130837794 = 2130837794;
	    public static int drawableRes2130837795 = 2130837795;
	    public static int drawableRes2130837796 = 2130837796;
	    public static int drawableRes2130837797 = 2130837797;
	    public static int drawableRes2130837798 = 2130837798;
	    public static int drawableRes2130837799 = 2130837799;
	    public static int drawableRes2130837800 = 2130837800;
	    public static int drawableRes2130837801 = 2130837801;
	    public static int drawableRes2130837802 = 2130837802;
	    public static int drawableRes2130837803 = 2130837803;
	    public static int drawableRes2130837804 = 2130837804;
	    public static int drawableRes2130837805 = 2130837805;
	    public static int drawableRes2130837806 = 2130837806;
	    public static int drawableRes2130837807 = 2130837807;
	    public static int drawableRes2130837808 = 2130837808;
	    public static int drawableRes2130837809 = 2130837809;
	    public static int drawableRes2130837810 = 2130837810;
	    public static int drawableRes2130837811 = 2130837811;
	    public static int drawableRes2130837812 = 2130837812;
	    public static int drawableRes2130837813 = 2130837813;
	    public static int drawableRes2130837814 = 2130837814;
	    public static int drawableRes2130837815 = 2130837815;
	    public static int drawableRes2130837816 = 2130837816;
	    public static int drawableRes2130837817 = 2130837817;
	    public static int drawableRes2130837818 = 2130837818;
	    public static int drawableRes2130837819 = 2130837819;
	    public static int drawableRes2130837820 = 2130837820;
	    public static int drawableRes2130837821 = 2130837821;
	    public static int drawableRes2130837822 = 2130837822;
	    public static int drawableRes2130837823 = 2130837823;
	    public static int drawableRes2130837824 = 2130837824;
	    public static int drawableRes2130837825 = 2130837825;
	    public static int drawableRes2130837826 = 2130837826;
	    public static int drawableRes2130837827 = 2130837827;
	    public static int drawableRes2130837828 = 2130837828;
	    public static int drawableRes2130837829 = 2130837829;
	    public static int drawableRes2130837830 = 2130837830;
	    public static int drawableRes2130837831 = 2130837831;
	    public static int drawableRes2130837832 = 2130837832;
	    public static int drawableRes2130837833 = 2130837833;
	    public static int drawableRes2130837834 = 2130837834;
	    public static int drawableRes2130837835 = 2130837835;
	    public static int drawableRes2130837836 = 2130837836;
	    public static int drawableRes2130837837 = 2130837837;
	    public static int drawableRes2130837838 = 2130837838;
	    public static int drawableRes2130837839 = 2130837839;
	    public static int drawableRes2130837840 = 2130837840;
	    public static int drawableRes2130837841 = 2130837841;
	    public static int drawableRes2130837842 = 2130837842;
	    public static int drawableRes2130837843 = 2130837843;
	    public static int drawableRes2130837844 = 2130837844;
	    public static int drawableRes2130837845 = 2130837845;
	    public static int drawableRes2130837846 = 2130837846;
	    public static int drawableRes2130837847 = 2130837847;
	    public static int drawableRes2130837848 = 2130837848;
	    public static int drawableRes2130837849 = 2130837849;
	    public static int drawableRes2130837850 = 2130837850;
	    public static int drawableRes2130837851 = 2130837851;
	    public static int drawableRes2130837852 = 2130837852;
	    public static int drawableRes2130837853 = 2130837853;
	    public static int drawableRes2130837854 = 2130837854;
	    public static int drawableRes2130837855 = 2130837855;
	    public static int drawableRes2130837856 = 2130837856;
	    public static int drawableRes2130837857 = 2130837857;
	    public static int drawableRes2130837858 = 2130837858;
	    public static int drawableRes2130837859 = 2130837859;
	    public static int drawableRes2130837860 = 2130837860;
	    public static int drawableRes2130837861 = 2130837861;
	    public static int drawableRes2130837862 = 2130837862;
	    public static int drawableRes2130837863 = 2130837863;
	    public static int drawableRes2130837864 = 2130837864;
	    public static int drawableRes2130837865 = 2130837865;
	    public static int drawableRes2130837866 = 2130837866;
	    public static int drawableRes2130837867 = 2130837867;
	    public static int drawableRes2130837868 = 2130837868;
	    public static int drawableRes2130837869 = 2130837869;
	    public static int drawableRes2130837870 = 2130837870;
	    public static int drawableRes2130837871 = 2130837871;
	    public static int drawableRes2130837872 = 2130837872;
	    public static int drawableRes2130837873 = 2130837873;
	    public static int drawableRes2130837874 = 2130837874;
	    public static int drawableRes2130837875 = 2130837875;
	    public static int drawableRes2130837876 = 2130837876;
	    public static int drawableRes2130837877 = 2130837877;
	    public static int drawableRes2130837878 = 2130837878;
	    public static int drawableRes2130837879 = 2130837879;
	    public static int drawableRes2130837880 = 2130837880;
	    public static int drawableRes2130837881 = 2130837881;
	    public static int drawableRes2130837882 = 2130837882;
	    public static int drawableRes2130837883 = 2130837883;
	    public static int drawableRes2130837884 = 2130837884;
	    public static int drawableRes2130837885 = 2130837885;
	    public static int drawableRes2130837886 = 2130837886;
	    public static int drawableRes2130837887 = 2130837887;
	    public static int drawableRes2130837888 = 2130837888;
	    public static int drawableRes2130837889 = 2130837889;
	    public static int drawableRes2130837890 = 2130837890;
	    public static int drawableRes2130837891 = 2130837891;
	    public static int drawableRes2130837892 = 2130837892;
	    public static int drawableRes2130837893 = 2130837893;
	    public static int drawableRes2130837894 = 2130837894;
	    public static int drawableRes2130837895 = 2130837895;
	    public static int drawableRes2130837896 = 2130837896;
	    public static int drawableRes2130837897 = 2130837897;
	    public static int drawableRes2130837898 = 2130837898;
	    public static int drawableRes2130837899 = 2130837899;
	    public static int drawableRes2130837900 = 2130837900;
	    public static int drawableRes2130837901 = 2130837901;
	    public static int drawableRes2130837902 = 2130837902;
	    public static int drawableRes2130837903 = 2130837903;
}


    /**
     * A holder of integer identifiers only; it has no behavior. The numbers in a field's name do
     * not follow the numeric order of the values, so no code may derive a value from a field's
     * position or name index. For example, resourceId1 is 2131427364 while resourceId2 is
     * 2131427354, which is ten lower.
     */
    public static final class ResourceIdentifiers {

        /**
         * These fields are public static but not final, so they are not compile-time constants.
         * They cannot be used as switch case labels, and any code can reassign them at run time.
         * Every reader sees the current value, not the one written here.
         */
        public static int resourceId1                  = 2131427364;
        /**
         * Values in the upper band are mostly one apart, but with gaps. For example, resourceId16
         * (2131427353), resourceId2 (2131427354) and resourceId8 (2131427355) are consecutive even
         * though they are declared far apart.
         */
        public static int resourceId2                  = 2131427354;
        public static int resourceId3                  = 2131427365;
        public static int resourceId4                  = 2131427366;
        public static int resourceId5                  = 2131427368;
        public static int resourceId6                  = 2131427369;
        public static int resourceId7                  = 2131427370;
        public static int resourceId8                  = 2131427355;
        public static int resourceId9                  = 2131427371;
        public static int resourceId10                  = 2131427372;
        public static int resourceId11                  = 2131427373;
        public static int resourceId12                  = 2131427374;
        public static int resourceId13                  = 2131427375;
        public static int resourceId14                  = 2131427376;
        public static int resourceId15                  = 2131427377;
        public static int resourceId16                  = 2131427353;
        public static int resourceId17                  = 2131427378;
        public static int resourceId18                  = 2131427379;
        public static int resourceId19                  = 2131427380;
        public static int resourceId20                  = 2131427381;
        public static int resourceId21                  = 2131427358;
        public static int resourceId22                  = 2131427382;
        public static int resourceId23                  = 2131427383;
        public static int resourceId24                  = 2131427384;
        public static int resourceId25                   = 2131427385;
        public static int resourceId26                   = 2131427386;
        public static int resourceId27                  = 2131427387;
        public static int resourceId28                  = 2131427388;
        public static int resourceId29                  = 2131427389;
        public static int resourceId30                  = 2131427390;
        public static int resourceId31                  = 2131427391;
        public static int resourceId32                  = 2131427392;
        public static int resourceId33                  = 2131427393;
        public static int resourceId34                  = 2131427394;
        public static int resourceId35                   = 2131427395;
        public static int resourceId36                   = 2131427396;
        public static int resourceId37                   = 2131427397;
        public static int resourceId38                   = 2131427398;
        public static int resourceId39                   = 2131427399;
        public static int resourceId40                   = 2131427400;
        public static int resourceId41                   = 2131427401;
        public static int resourceId42                    = 2131427359;
        public static int resourceId43                   = 2131427367;
        public static int resourceId44                   = 2131427402;
        public static int resourceId45                   = 2131427403;
        public static int resourceId46                    = 2131427404;
        public static int resourceId47                    = 2131427405;
        public static int resourceId48                   = 2131427406;
        public static int resourceId49                   = 2131427407;
        public static int resourceId50                   = 2131427408;
        public static int resourceId51                   = 2131427409;
        public static int resourceId52                   = 2131427410;
        public static int resourceId53                   = 2131427411;
        public static int resourceId54                   = 2131427412;
        public static int resourceId55                    = 2131427413;
        public static int resourceId56                    = 2131427414;
        public static int resourceId57                   = 2131427415;
        public static int resourceId58                  = 2131427356;
        public static int resourceId59                  = 2131427416;
        public static int resourceId60                   = 2131427357;
        /**
         * The values fall into two separate numeric bands: one starting near 2131427328 and one
         * starting near 872873984. This field is the first in declaration order to use the lower
         * band. Code comparing or sorting these values must not assume they are contiguous.
         */
        public static int resourceId61                  = 872873986;
        /**
         * This value sits well above its neighbours in the table: 2131427630 - 2131427425 = 205.
         * Declaration order here is not a numeric range, so a loop from one field's value to
         * another's would cover unrelated numbers.
         */
        public static int resourceId62                  = 2131427630;
        public static int resourceId63                   = 2131427425;
        public static int resourceId64                   = 2131427426;
        public static int resourceId65                    = 2131427427;
        public static int resourceId66                   = 2131427428;
        public static int resourceId67                    = 2131427429;
        public static int resourceId68                   = 2131427430;
        public static int resourceId69                   = 2131427431;
        public static int resourceId70                   = 2131427432;
        public static int resourceId71                   = 2131427433;
        public static int resourceId72                   = 2131427434;
        public static int resourceId73                    = 2131427435;
        public static int resourceId74                    = 2131427436;
        public static int resourceId75                   = 2131427437;
        public static int resourceId76                   = 2131427438;
        public static int resourceId77                   = 2131427439;
        public static int resourceId78                   = 2131427440;
        public static int resourceId79                   = 2131427441;
        public static int resourceId80                   = 2131427442;
        public static int resourceId81                   = 2131427443;
        public static int resourceId82                   = 2131427444;
        public static int resourceId83                   = 2131427445;
        public static int resourceId84                   = 2131427446;
        public static int resourceId85                    = 2131427447;
        public static int resourceId86                    = 2131427448;
        public static int resourceId87                   = 2131427449;
        public static int resourceId88                    = 2131427450;
        public static int resourceId89                   = 2131427451;
        public static int resourceId90                   = 2131427452;
        public static int resourceId91                   = 2131427453;
        public static int resourceId92                    = 2131427454;
        public static int resourceId93                   = 2131427455;
        public static int resourceId94                   = 2131427456;
        public static int resourceId95                    = 2131427457;
        public static int resourceId96                    = 2131427458;
        public static int resourceId97                    = 2131427459;
        public static int resourceId98                   = 2131427460;
        public static int resourceId99                   = 2131427461;
        public static int resourceId100                    = 2131427462;
        public static int resourceId101                    = 2131427463;
        public static int resourceId102                    = 2131427464;
        public static int resourceId103                   = 2131427465;
        public static int resourceId104                   = 2131427466;
        public static int resourceId105                    = 2131427467;
        public static int resourceId106                   = 2131427468;
        public static int resourceId107                    = 2131427469;
        public static int resourceId108                    = 2131427470;
        public static int resourceId109                   = 2131427471;
        public static int resourceId110                   = 2131427472;
        public static int resourceId111                    = 2131427473;
        public static int resourceId112                   = 2131427474;
        public static int resourceId113                   = 2131427475;
        public static int resourceId114                   = 2131427476;
        public static int resourceId115                    = 2131427477;
        public static int resourceId116                   = 2131427478;
        public static int resourceId117                   = 2131427479;
        public static int resourceId118                    = 2131427480;
        public static int resourceId119                    = 2131427481;
        public static int resourceId120                    = 2131427482;
        public static int resourceId121                   = 2131427483;
        public static int resourceId122                   = 2131427484;
        public static int resourceId123                    = 2131427485;
        public static int resourceId124                   = 2131427486;
        public static int resourceId125                    = 2131427487;
        public static int resourceId126                   = 2131427488;
        public static int resourceId127                   = 2131427489;
        public static int resourceId128                    = 2131427490;
        public static int resourceId129                   = 2131427491;
        public static int resourceId130                   = 2131427492;
        public static int resourceId131                    = 2131427493;
        public static int resourceId132                   = 2131427494;
        public static int resourceId133                    = 2131427495;
        public static int resourceId134                   = 2131427496;
        public static int resourceId135                    = 2131427497;
        public static int resourceId136                   = 2131427498;
        public static int resourceId137                    = 2131427499;
        public static int resourceId138                    = 2131427500;
        public static int resourceId139                   = 2131427501;
        public static int resourceId140                   = 2131427502;
        public static int resourceId141                    = 2131427503;
        public static int resourceId142                   = 2131427504;
        public static int resourceId143                    = 2131427505;
        public static int resourceId144                   = 2131427506;
        public static int resourceId145                    = 2131427507;
        public static int resourceId146                   = 2131427508;
        public static int resourceId147                    = 2131427509;
        public static int resourceId148                   = 2131427510;
        public static int resourceId149                   = 2131427511;
        public static int resourceId150                    = 2131427512;
        public static int resourceId151                   = 2131427513;
        public static int resourceId152                   = 2131427514;
        public static int resourceId153                    = 2131427515;
        public static int resourceId154                   = 2131427516;
        public static int resourceId155                    = 2131427517;
        public static int resourceId156                   = 2131427518;
        public static int resourceId157                   = 2131427519;
        public static int resourceId158                    = 2131427520;
        public static int resourceId159                   = 2131427521;
        public static int resourceId160                   = 2131427522;
        public static int resourceId161                    = 2131427523;
        public static int resourceId162                   = 2131427524;
        public static int resourceId163                    = 2131427525;
        public static int resourceId164                   = 2131427526;
        public static int resourceId165                    = 2131427527;
        public static int resourceId166                   = 2131427528;
        public static int resourceId167                   = 2131427529;
        public static int resourceId168                    = 2131427530;
        public static int resourceId169                   = 2131427531;
        public static int resourceId170                   = 2131427532;
        public static int resourceId171                    = 2131427533;
        public static int resourceId172                   = 2131427534;
        public static int resourceId173                    = 2131427535;
        public static int resourceId174                   = 2131427536;
        public static int resourceId175                    = 2131427537;
        public static int resourceId176                   = 2131427538;
        public static int resourceId177                   = 2131427539;
        public static int resourceId178                    = 2131427540;
        public static int resourceId179                   = 2131427541;
        public static int resourceId180                   = 2131427542;
        public static int resourceId181                    = 2131427543;
        public static int resourceId182                   = 2131427544;
        public static int resourceId183                    = 2131427545;
        public static int resourceId184                   = 2131427546;
        public static int resourceId185                    = 2131427547;
        public static int resourceId186                   = 2131427548;
        public static int resourceId187                   = 2131427549;
        public static int resourceId188                    = 2131427550;
        public static int resourceId189                    = 2131427551;
        public static int resourceId190                   = 2131427552;
        public static int resourceId191                   = 2131427553;
        public static int resourceId192                    = 2131427554;
        public static int resourceId193                    = 2131427555;
        public static int resourceId194                   = 2131427556;
        public static int resourceId195                    = 2131427557;
        public static int resourceId196                   = 2131427558;
        public static int resourceId197                   = 2131427559;
        public static int resourceId198                    = 2131427560;
        public static int resourceId199                    = 2131427561;
        public static int resourceId200                   = 2131427562;
        public static int resourceId201                    = 2131427563;
        public static int resourceId202                   = 2131427564;
        public static int resourceId203                   = 2131427565;
        public static int resourceId204                    = 2131427566;
        public static int resourceId205                   = 2131427567;
        public static int resourceId206                   = 2131427568;
        public static int resourceId207                   = 2131427569;
        public static int resourceId208                    = 2131427570;
        public static int resourceId209                   = 2131427571;
        public static int resourceId210                   = 2131427572;
        public static int resourceId211                   = 2131427573;
        public static int resourceId212                   = 2131427574;
        public static int resourceId213                    = 2131427575;
        public static int resourceId214                    = 2131427576;
        public static int resourceId215                   = 2131427577;
        public static int resourceId216                    = 2131427578;
        public static int resourceId217                   = 2131427579;
        public static int resourceId218                   = 2131427580;
        public static int resourceId219                   = 2131427581;
        public static int resourceId220                    = 2131427582;
        public static int resourceId221                   = 2131427583;
        public static int resourceId222                   = 2131427584;
        public static int resourceId223                    = 2131427585;
        public static int resourceId224                   = 2131427586;
        public static int resourceId225                   = 2131427587;
        public static int resourceId226                   = 2131427588;
        public static int resourceId227                    = 2131427589;
        public static int resourceId228                   = 2131427590;
        public static int resourceId229                   = 2131427591;
        public static int resourceId230                   = 2131427592;
        public static int resourceId231                   = 2131427593;
        public static int resourceId232                   = 2131427594;
        public static int resourceId233                   = 2131427595;
        public static int resourceId234                   = 2131427596;
        public static int resourceId235                    = 2131427597;
        public static int resourceId236                   = 2131427598;
        public static int resourceId237                   = 2131427599;
        public static int resourceId238                   = 2131427600;
        public static int resourceId239                   = 2131427601;
        public static int resourceId240                    = 2131427602;
        public static int resourceId241                   = 2131427603;
        public static int resourceId242                   = 2131427604;
        public static int resourceId243                   = 2131427605;
        public static int resourceId244                   = 2131427606;
        public static int resourceId245                   = 2131427607;
        public static int resourceId246                   = 2131427608;
        public static int resourceId247                   = 2131427609;
        public static int resourceId248                    = 2131427610;
        public static int resourceId249                   = 2131427611;
        public static int resourceId250                    = 2131427612;
        public static int resourceId251                    = 2131427613;
        public static int resourceId252                   = 2131427614;
        public static int resourceId253                   = 2131427615;
        public static int resourceId254                    = 2131427616;
        public static int resourceId255                   = 2131427617;
        public static int resourceId256                    = 2131427618;
        public static int resourceId257                    = 2131427619;
        public static int resourceId258                    = 2131427627;
        /**
         * This starts a run in the lower band that climbs by one per field: 872873987 through
         * 872873999 covers resourceId259 to resourceId271, which is 13 fields for 13 values.
         */
        public static int resourceId259                    = 872873987;
        public static int resourceId260                    = 872873988;
        public static int resourceId261                   = 872873989;
        public static int resourceId262                   = 872873990;
        public static int resourceId263                    = 872873991;
        public static int resourceId264                   = 872873992;
        public static int resourceId265                   = 872873993;
        public static int resourceId266                   = 872873994;
        public static int resourceId267                   = 872873995;
        public static int resourceId268                    = 872873996;
        public static int resourceId269                    = 872873997;
        public static int resourceId270                   = 872873998;
        public static int resourceId271                   = 872873999;
        /**
         * The table returns to the upper band here. 2131427328 is the lowest value in that band
         * that this table holds; resourceId280 and resourceId288 onward continue upward from it.
         */
        public static int resourceId272                    = 2131427328;
        public static int resourceId273                   = 2131427350;
        public static int resourceId274                   = 2131427351;
        public static int resourceId275                   = 2131427352;
        public static int resourceId276                   = 2131427620;
        public static int resourceId277                    = 872874000;
        public static int resourceId278                    = 872874001;
        public static int resourceId279                   = 872874002;
        public static int resourceId280                   = 2131427329;
        public static int resourceId281                    = 2131427631;
        public static int resourceId282                   = 2131427632;
        public static int resourceId283                   = 2131427633;
        public static int resourceId284                   = 2131427360;
        public static int resourceId285                   = 2131427361;
        public static int resourceId286                    = 2131427362;
        public static int resourceId287                   = 2131427363;
        public static int resourceId288                    = 2131427330;
        public static int resourceId289                    = 2131427331;
        public static int resourceId290                    = 2131427332;
        public static int resourceId291                    = 2131427333;
        public static int resourceId292                   = 2131427334;
        public static int resourceId293                   = 2131427417;
        public static int resourceId294                   = 2131427418;
        /**
         * These two lower-band values, 872873984 and 872873985, are the lowest in that band. They
         * appear late in the declaration order, so the position of a field gives no hint of its
         * value.
         */
        public static int resourceId295                   = 872873984;
        public static int resourceId296                   = 872873985;
        public static int resourceId297                    = 2131427419;
        public static int resourceId298                   = 2131427420;
        public static int resourceId299                   = 2131427421;
        public static int resourceId300                   = 872874003;
        public static int resourceId301                   = 2131427623;
        public static int resourceId302                   = 872874004;
        public static int resourceId303                   = 872874005;
        public static int resourceId304                   = 872874006;
        public static int resourceId305                    = 872874007;
        public static int resourceId306                    = 872874008;
        public static int resourceId307                   = 872874009;
        public static int resourceId308                   = 2131427634;
        public static int resourceId309                   = 2131427635;
        public static int resourceId310                   = 2131427347;
        public static int resourceId311                   = 2131427348;
        public static int resourceId312                   = 2131427349;
        public static int resourceId313                   = 2131427335;
        public static int resourceId314                   = 2131427336;
        public static int resourceId315                   = 2131427337;
        public static int resourceId316                   = 2131427338;
        public static int resourceId317                   = 2131427339;
        public static int resourceId318                    = 2131427340;
        public static int resourceId319                    = 2131427341;
        public static int resourceId320                    = 2131427636;
        public static int resourceId321                    = 2131427637;
        public static int resourceId322                   = 872874010;
        public static int resourceId323                    = 2131427422;
        public static int resourceId324                   = 2131427423;
        public static int resourceId325                   = 2131427424;
        public static int resourceId326                   = 2131427624;
        public static int resourceId327                   = 2131427625;
        public static int resourceId328                    = 2131427621;
        public static int resourceId329                   = 2131427622;
        public static int resourceId330                   = 2131427626;
        public static int resourceId331                    = 2131427342;
        public static int resourceId332                   = 2131427343;
        public static int resourceId333                   = 2131427344;
        public static int resourceId334                   = 2131427345;
        public static int resourceId335                   = 872874011;
        public static int resourceId336                   = 872874012;
        public static int resourceId337                   = 872874013;
        public static int resourceId338                   = 2131427638;
        public static int resourceId339                   = 2131427639;
        public static int resourceId340                    = 2131427640;
        public static int resourceId341                   = 2131427641;
        /**
         * This is the highest lower-band value in the table, 872874014. From 872873984 that makes
         * 31 possible values; the lower band's fields are spread throughout the class rather than
         * grouped together.
         */
        public static int resourceId342                  = 872874014;

        /**
         * These two fields stand apart from the preceding run after a blank line. Their values,
         * 2131427628 and 2131427629, fit into the gap between resourceId258 (2131427627) and
         * resourceId62 (2131427630). Adding a field means checking the whole table for the value,
         * not only its neighbours.
         */
        public static int resourceId343                   = 2131427628;
        public static int resourceId344                   = 2131427629;
    }


	/**
	 * Every field here is public static but not final, so none of them is a compile-time constant.
	 * Other code reads the current value at run time instead of having it copied in when compiled.
	 * That also means any class can reassign a field, and every later lookup through that field
	 * follows the change. Because the values are not constants, they cannot be used as case labels
	 * in a switch; callers have to compare them with if/else. Two fields holding the same number
	 * would be indistinguishable to anything that matches on the value, so a new entry must not
	 * reuse a number already present.
	 */
	public static final class Ids {

		/**
		 * Field order is not numeric order. Decimal values jump forward and back, for example idi
		 * is 2131361812 while idj is 2131362107. Code must look values up by field name and never
		 * infer one value from its position or from a neighbour.
		 */
		public static int ida = 2131361804;
		public static int idb = 2131361805;
		public static int idc = 2131361806;
		public static int idd = 2131361807;
		public static int ide = 2131361808;
		public static int idf = 2131361809;
		public static int idg = 2131361810;
		public static int idh = 2131361811;
		public static int idi = 2131361812;
		public static int idj = 2131362107;
		public static int idk = 2131362108;
		public static int idl = 2131362109;
		public static int idm = 2131361821;
		public static int idn = 2131362110;
		public static int ido = 2131362111;
		public static int idp = 2131362112;
		public static int idq = 2131362113;
		public static int idr = 2131362114;
		public static int ids = 2131361822;
		public static int idt = 2131361823;
		public static int idu = 2131361824;
		public static int idv = 2131362115;
		public static int idw = 2131362116;
		public static int idx = 2131361825;
		public static int idy = 2131361826;
		public static int idz = 2131362117;
		public static int idA = 2131361891;
		public static int idB = 2131361892;
		public static int idC = 2131361893;
		public static int idD = 2131361894;
		public static int idE = 2131361895;
		public static int idF = 2131361896;
		public static int idG = 2131361897;
		public static int idH = 2131361898;
		public static int idI = 2131361899;
		public static int idJ = 2131361900;
		public static int idK = 2131361901;
		public static int idL = 2131361902;
		public static int idM = 2131361903;
		public static int idN = 2131361904;
		public static int idO = 2131361905;
		public static int idP = 2131361906;
		public static int idQ = 2131361907;
		public static int idR = 2131361908;
		public static int idS = 2131361909;
		public static int idT = 2131361910;
		public static int idU = 2131361911;
		public static int idV = 2131361912;
		public static int idW = 2131361913;
		public static int idX = 2131361914;
		public static int idY = 2131361915;
		public static int idZ = 2131361916;
		public static int idaa = 2131361917;
		public static int idab = 2131361918;
		public static int idac = 2131361919;
		public static int idad = 2131361920;
		public static int idae = 2131361921;
		public static int idaf = 2131361922;
		public static int idag = 2131361923;
		public static int idah = 2131361924;
		public static int idai = 2131361925;
		public static int idaj = 2131361926;
		public static int idak = 2131361927;
		public static int idal = 2131361928;
		public static int idam = 2131361929;
		public static int idan = 2131361930;
		public static int idao = 2131361931;
		public static int idap = 2131361932;
		public static int idaq = 2131361933;
		public static int idar = 2131361934;
		public static int idas = 2131361935;
		public static int idat = 2131361936;
		public static int idau = 2131361937;
		public static int idav = 2131361938;
		public static int idaw = 2131361939;
		public static int idax = 2131361940;
		public static int iday = 2131361941;
		public static int idaz = 2131361942;
		public static int idaA = 2131361943;
		public static int idaB = 2131361944;
		public static int idaC = 2131361945;
		public static int idaD = 2131361946;
		public static int idaE = 2131362118;
		public static int idaF = 2131361947;
		public static int idaG = 2131361948;
		public static int idaH = 2131361949;
		public static int idaI = 2131361950;
		public static int idaJ = 2131361951;
		public static int idaK = 2131361952;
		public static int idaL = 2131361953;
		public static int idaM = 2131361954;
		public static int idaN = 2131361955;
		public static int idaO = 2131361956;
		public static int idaP = 2131361957;
		public static int idaQ = 2131361958;
		public static int idaR = 2131361959;
		public static int idaS = 2131361960;
		public static int idaT = 2131361961;
		public static int idaU = 2131361962;
		public static int idaV = 2131361963;
		public static int idaW = 2131361964;
		public static int idaX = 2131361965;
		public static int idaY = 2131361966;
		public static int idaZ = 2131361967;
		public static int idba = 2131362064;
		public static int idbb = 2131362065;
		public static int idbc = 2131361827;
		public static int idbd = 2131361828;
		public static int idbe = 2131361829;
		public static int idbf = 2131361830;
		/**
		 * idbg holds 2131361792, the smallest decimal value in the class, even though it sits in
		 * the middle of the list. No code should treat ida as the lowest value.
		 */
		public static int idbg = 2131361792;
		public static int idbh = 2131362066;
		public static int idbi = 2131361831;
		public static int idbj = 2131361832;
		public static int idbk = 2131361833;
		public static int idbl = 2131361834;
		public static int idbm = 2131361835;
		public static int idbn = 2131361836;
		public static int idbo = 2131361837;
		public static int idbp = 2131361838;
		public static int idbq = 2131361817;
		public static int idbr = 2131361818;
		public static int idbs = 2131361819;
		public static int idbt = 2131361820;
		public static int idbu = 2131361880;
		public static int idbv = 2131361979;
		public static int idbw = 2131362067;
		public static int idbx = 2131362068;
		public static int idby = 2131362069;
		public static int idbz = 2131362070;
		public static int idbA = 2131362071;
		public static int idbB = 2131362072;
		public static int idbC = 2131362073;
		public static int idbD = 2131362074;
		public static int idbE = 2131362075;
		public static int idbF = 2131362076;
		public static int idbG = 2131362077;
		public static int idbH = 2131361980;
		public static int idbI = 2131361981;
		public static int idbJ = 2131362078;
		public static int idbK = 2131362079;
		public static int idbL = 2131362080;
		public static int idbM = 2131362081;
		/**
		 * From here on, many fields are written in hexadecimal and start at 0x34060001. That
		 * sequence is far below the decimal values: 0x34060000 is 873857024, while the decimals
		 * lie between 2131361792 and 2131362127. The two kinds of value therefore cannot collide,
		 * and the base alone is enough to tell them apart. The hex sequence counts up by one per
		 * field, but decimal entries such as idck, idcT, iddm and iddp are mixed in, so the
		 * counting resumes past them.
		 */
		public static int idbN = 0x34060001;
		public static int idbO = 0x34060002;
		public static int idbP = 0x34060003;
		public static int idbQ = 0x34060004;
		public static int idbR = 0x34060005;
		public static int idbS = 0x34060006;
		public static int idbT = 0x34060007;
		public static int idbU = 0x34060008;
		public static int idbV = 0x34060009;
		public static int idbW = 0x3406000a;
		public static int idbX = 0x3406000b;
		public static int idbY = 0x3406000c;
		public static int idbZ = 0x3406000d;
		public static int idca = 0x3406000e;
		public static int idcb = 0x3406000f;
		public static int idcc = 0x34060010;
		public static int idcd = 0x34060011;
		public static int idce = 0x34060012;
		public static int idcf = 0x34060013;
		public static int idcg = 0x34060014;
		public static int idch = 0x34060015;
		public static int idci = 0x34060016;
		public static int idcj = 0x34060017;
		/**
		 * idck interrupts the hex run with a decimal value, and the next field, idcl, continues at
		 * 0x34060018. A new hex entry added here would have to take a number not yet used rather
		 * than the next one in line.
		 */
		public static int idck = 2131361879;
		public static int idcl = 0x34060018;
		public static int idcm = 0x34060019;
		public static int idcn = 0x3406001a;
		public static int idco = 0x3406001b;
		public static int idcp = 0x3406001c;
		public static int idcq = 0x3406001d;
		public static int idcr = 0x3406001e;
		public static int idcs = 0x3406001f;
		public static int idct = 0x34060020;
		public static int idcu = 0x34060021;
		public static int idcv = 0x34060022;
		public static int idcw = 0x34060023;
		public static int idcx = 0x34060024;
		public static int idcy = 0x34060025;
		public static int idcz = 0x34060026;
		public static int idcA = 0x34060027;
		public static int idcB = 0x34060028;
		public static int idcC = 0x34060029;
		public static int idcD = 0x3406002a;
		public static int idcE = 0x3406002b;
		public static int idcF = 0x3406002c;
		public static int idcG = 0x3406002d;
		public static int idcH = 0x3406002e;
		public static int idcI = 0x3406002f;
		public static int idcJ = 0x34060030;
		public static int idcK = 0x34060031;
		public static int idcL = 0x34060032;
		public static int idcM = 0x34060033;
		public static int idcN = 0x34060034;
		public static int idcO = 0x34060035;
		public static int idcP = 0x34060036;
		public static int idcQ = 0x34060037;
		public static int idcR = 0x34060038;
		public static int idcS = 0x34060039;
		public static int idcT = 2131362029;
		public static int idcU = 0x3406003a;
		public static int idcV = 0x3406003b;
		public static int idcW = 0x3406003c;
		public static int idcX = 0x3406003d;
		public static int idcY = 0x3406003e;
		public static int idcZ = 0x3406003f;
		public static int idda = 0x34060040;
		public static int iddb = 0x34060041;
		public static int iddc = 0x34060042;
		public static int iddd = 0x34060043;
		public static int idde = 0x34060044;
		public static int iddf = 0x34060045;
		public static int iddg = 0x34060046;
		public static int iddh = 0x34060047;
		public static int iddi = 0x34060048;
		public static int iddj = 0x34060049;
		public static int iddk = 0x3406004a;
		public static int iddl = 0x3406004b;
		public static int iddm = 2131362043;
		public static int iddn = 0x3406004c;
		public static int iddo = 0x3406004d;
		public static int iddp = 2131362046;
		public static int iddq = 0x3406004e;
		public static int iddr = 2131362082;
		/**
		 * idds jumps ahead to 0x34060071, and iddt drops back to 0x3406004f. The hex numbers
		 * 0x34060071 to 0x34060074 are given out here, out of field order. The highest hex value
		 * in use is therefore 0x34060074, not idfX's 0x34060070 at the end of the list.
		 */
		public static int idds = 0x34060071;
		public static int iddt = 0x3406004f;
		public static int iddu = 0x34060050;
		public static int iddv = 0x34060051;
		public static int iddw = 0x34060072;
		public static int iddx = 0x34060073;
		public static int iddy = 0x34060074;
		public static int iddz = 2131362083;
		public static int iddA = 2131361890;
		public static int iddB = 2131361881;
		public static int iddC = 2131361883;
		public static int iddD = 2131361884;
		public static int iddE = 2131361882;
		public static int iddF = 2131361889;
		public static int iddG = 2131361885;
		public static int iddH = 2131361887;
		public static int iddI = 2131361888;
		public static int iddJ = 2131361886;
		public static int iddK = 2131362119;
		public static int iddL = 2131362120;
		public static int iddM = 0x34060052;
		public static int iddN = 2131361816;
		public static int iddO = 2131362084;
		public static int iddP = 2131361839;
		public static int iddQ = 2131361840;
		public static int iddR = 2131361841;
		public static int iddS = 2131361842;
		public static int iddT = 2131362085;
		public static int iddU = 2131362086;
		public static int iddV = 2131361843;
		public static int iddW = 2131361844;
		/**
		 * iddX holds 0x34060000, the base of the hex sequence, even though it appears long after
		 * idbN's 0x34060001. A new entry therefore cannot take 0x34060000 on the assumption that
		 * the run starts at 1.
		 */
		public static int iddX = 0x34060000;
		public static int iddY = 0x34060053;
		public static int iddZ = 0x34060054;
		public static int idea = 0x34060055;
		public static int ideb = 0x34060056;
		public static int idec = 0x34060057;
		public static int ided = 0x34060058;
		public static int idee = 0x34060059;
		public static int idef = 0x3406005a;
		public static int ideg = 0x3406005b;
		public static int ideh = 0x3406005c;
		public static int idei = 0x3406005d;
		public static int idej = 0x3406005e;
		public static int idek = 2131361845;
		public static int idel = 2131361846;
		public static int idem = 2131361847;
		public static int iden = 2131361848;
		public static int ideo = 2131362121;
		public static int idep = 2131362122;
		/**
		 * ideq and ider continue the hex count at 0x3406005f and 0x34060060, right after idej at
		 * 0x3406005e. The decimal block in between does not consume hex numbers.
		 */
		public static int ideq = 0x3406005f;
		public static int ider = 0x34060060;
		public static int ides = 2131361793;
		public static int idet = 2131361794;
		public static int ideu = 2131361795;
		public static int idev = 2131361796;
		public static int idew = 2131361797;
		public static int idex = 2131361798;
		public static int idey = 2131361799;
		public static int idez = 2131361800;
		public static int ideA = 2131361801;
		public static int ideB = 2131361802;
		public static int ideC = 2131361803;
		public static int ideD = 2131362087;
		public static int ideE = 2131362088;
		public static int ideF = 2131362089;
		public static int ideG = 2131362090;
		public static int ideH = 2131362091;
		public static int ideI = 2131362092;
		public static int ideJ = 2131362123;
		public static int ideK = 2131361849;
		public static int ideL = 2131361850;
		public static int ideM = 2131361851;
		public static int ideN = 2131361852;
		public static int ideO = 2131361853;
		public static int ideP = 2131361854;
		public static int ideQ = 2131361855;
		public static int ideR = 2131361856;
		public static int ideS = 2131361857;
		public static int ideT = 2131361858;
		public static int ideU = 2131361859;
		public static int ideV = 2131361860;
		public static int ideW = 2131362093;
		public static int ideX = 2131362094;
		public static int ideY = 2131361813;
		public static int ideZ = 0x34060061;
		public static int idfa = 0x34060062;
		public static int idfb = 0x34060063;
		public static int idfc = 0x34060064;
		public static int idfd = 2131361861;
		public static int idfe = 2131361862;
		public static int idff = 2131361863;
		public static int idfg = 2131361864;
		public static int idfh = 2131361865;
		public static int idfi = 2131361866;
		public static int idfj = 2131361867;
		public static int idfk = 2131361868;
		public static int idfl = 2131362095;
		public static int idfm = 2131362096;
		public static int idfn = 2131362097;
		public static int idfo = 2131361869;
		public static int idfp = 2131361870;
		public static int idfq = 0x34060065;
		public static int idfr = 0x34060066;
		public static int idfs = 0x34060067;
		public static int idft = 0x34060068;
		public static int idfu = 0x34060069;
		public static int idfv = 0x3406006a;
		public static int idfw = 0x3406006b;
		public static int idfx = 2131361871;
		public static int idfy = 2131361872;
		public static int idfz = 2131361873;
		public static int idfA = 2131361874;
		public static int idfB = 2131361875;
		public static int idfC = 2131361876;
		public static int idfD = 2131362124;
		public static int idfE = 2131362125;
		public static int idfF = 2131361877;
		public static int idfG = 2131361878;
		public static int idfH = 2131362126;
		public static int idfI = 2131362098;
		public static int idfJ = 0x3406006c;
		public static int idfK = 0x3406006d;
		public static int idfL = 2131362099;
		public static int idfM = 2131362100;
		public static int idfN = 2131362101;
		public static int idfO = 2131362102;
		public static int idfP = 2131362103;
		public static int idfQ = 2131362104;
		public static int idfR = 2131361814;
		public static int idfS = 2131362127;
		public static int idfT = 2131362050;
		/**
		 * idfU, idfW and idfX take 0x3406006e to 0x34060070, the last hex values in field order.
		 * Together with idds and iddw to iddy, they fill the hex range up to 0x34060074 with no
		 * gaps.
		 */
		public static int idfU = 0x3406006e;
		public static int idfV = 2131362105;
		public static int idfW = 0x3406006f;
		public static int idfX = 0x34060070;
		public static int idfY = 2131362051;
		public static int idfZ = 2131362052;
		public static int idga = 2131362053;
		public static int idgb = 2131362054;
		public static int idgc = 2131362055;
		public static int idgd = 2131362056;
		public static int idge = 2131362057;
		public static int idgf = 2131362058;
		public static int idgg = 2131362059;
		public static int idgh = 2131362060;
		public static int idgi = 2131362061;
		public static int idgj = 2131362062;
		public static int idgk = 2131362063;
		/**
		 * idgl is the last field, and 2131362106 is not the largest decimal value: idfS holds
		 * 2131362127. Any check that takes the final field as an upper bound would reject valid
		 * values.
		 */
		public static int idgl = 2131362106;
	}
}
