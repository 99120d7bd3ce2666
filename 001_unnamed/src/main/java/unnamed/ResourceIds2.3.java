package unnamed;

// Nested classes of resource id constants; each constant is named after its id in hex.
public final class ResourceIds2 {
	/**
	 * Each field here holds the int whose hex spelling is its own name, so the name and the value
	 * must always change together. For example, res7f0c0061 is 0x7f0c0061: 0x7f0c × 65536 =
	 * 2131492864, plus 0x61 (97) gives 2131492961.
	 */
	public static final class Ids2 {

	    /**
	     * These fields are static but not final, so they are not compile-time constants. Java
	     * therefore reads each one at run time instead of copying its value into the calling
	     * class. It also cannot use them as switch case labels, and any code can reassign them.
	     */
	    public static int res7f0c0061 = 2131492961;

	    public static int res7f0c02e3 = 2131493603;

	    public static int res7f0c02e4 = 2131493604;

	    public static int res7f0c02e5 = 2131493605;

	    public static int res7f0c006b = 2131492971;

	    public static int res7f0c02e6 = 2131493606;

	    public static int res7f0c02e7 = 2131493607;

	    public static int res7f0c02e8 = 2131493608;

	    public static int res7f0c02e9 = 2131493609;

	    /**
	     * Ids with a leading 0x3808 sit in the same class as 0x7f0c ones. The name still matches
	     * the value: 0x3808 × 65536 = 940048384, and adding 0x53 (83) gives 940048467.
	     */
	    public static int res38080053 = 940048467;

	    public static int res38080054 = 940048468;

	    public static int res38080055 = 940048469;

	    public static int res38080056 = 940048470;

	    public static int res38080057 = 940048471;

	    public static int res38080058 = 940048472;

	    public static int res38080059 = 940048473;

	    public static int res3808005a = 940048474;

	    public static int res3808005b = 940048475;

	    public static int res3808005c = 940048476;

	    public static int res3808005d = 940048477;

	    public static int res3808005e = 940048478;

	    public static int res3808005f = 940048479;

	    public static int res38080060 = 940048480;

	    public static int res38080061 = 940048481;

	    public static int res38080062 = 940048482;

	    public static int res38080063 = 940048483;

	    public static int res38080064 = 940048484;

	    public static int res38080065 = 940048485;

	    public static int res38080066 = 940048486;

	    public static int res38080067 = 940048487;

	    public static int res38080068 = 940048488;

	    public static int res38080069 = 940048489;

	    public static int res3808006a = 940048490;

	    public static int res3808006b = 940048491;

	    public static int res3808006c = 940048492;

	    public static int res3808006d = 940048493;

	    public static int res3808006e = 940048494;

	    public static int res3808006f = 940048495;

	    public static int res38080070 = 940048496;

	    public static int res38080071 = 940048497;

	    public static int res38080072 = 940048498;

	    public static int res38080073 = 940048499;

	    public static int res38080074 = 940048500;

	    public static int res38080075 = 940048501;

	    public static int res38080076 = 940048502;

	    public static int res38080077 = 940048503;

	    public static int res38080078 = 940048504;

	    public static int res38080079 = 940048505;

	    public static int res3808007a = 940048506;

	    public static int res3808007b = 940048507;

	    public static int res3808007c = 940048508;

	    public static int res3808007d = 940048509;

	    public static int res3808007e = 940048510;

	    public static int res3808007f = 940048511;

	    public static int res38080080 = 940048512;

	    public static int res38080081 = 940048513;

	    public static int res38080082 = 940048514;

	    public static int res38080083 = 940048515;

	    public static int res38080084 = 940048516;

	    public static int res38080085 = 940048517;

	    public static int res38080086 = 940048518;

	    public static int res38080087 = 940048519;

	    public static int res38080088 = 940048520;

	    public static int res38080089 = 940048521;

	    public static int res3808008a = 940048522;

	    public static int res3808008b = 940048523;

	    public static int res3808008c = 940048524;

	    public static int res3808008d = 940048525;

	    public static int res3808008e = 940048526;

	    public static int res3808008f = 940048527;

	    public static int res38080090 = 940048528;

	    public static int res38080091 = 940048529;

	    public static int res38080092 = 940048530;

	    public static int res38080093 = 940048531;

	    public static int res38080094 = 940048532;

	    public static int res38080095 = 940048533;

	    public static int res38080096 = 940048534;

	    public static int res38080097 = 940048535;

	    public static int res38080098 = 940048536;

	    public static int res38080099 = 940048537;

	    /**
	     * The fields are not kept in numeric order, and this 0x7f0c value sits among the 0x3808
	     * run. Nothing in this class depends on declaration order, so a new entry may go anywhere,
	     * as long as its name and value agree.
	     */
	    public static int res7f0c02ea = 2131493610;

	    public static int res3808009a = 940048538;

	    public static int res3808009b = 940048539;

	    public static int res3808009c = 940048540;

	    public static int res3808009d = 940048541;

	    public static int res3808009e = 940048542;

	    public static int res3808009f = 940048543;

	    public static int res380800a0 = 940048544;

	    public static int res380800a1 = 940048545;

	    public static int res380800a2 = 940048546;

	    public static int res380800a3 = 940048547;

	    public static int res380800a4 = 940048548;

	    public static int res380800a5 = 940048549;

	    public static int res380800a6 = 940048550;

	    public static int res380800a7 = 940048551;

	    public static int res380800a8 = 940048552;

	    public static int res380800a9 = 940048553;

	    public static int res380800aa = 940048554;

	    public static int res380800ab = 940048555;

	    public static int res380800ac = 940048556;

	    public static int res380800ad = 940048557;

	    public static int res380800ae = 940048558;

	    public static int res380800af = 940048559;

	    public static int res380800b0 = 940048560;

	    public static int res380800b1 = 940048561;

	    public static int res380800b2 = 940048562;

	    public static int res380800b3 = 940048563;

	    public static int res380800b4 = 940048564;

	    public static int res380800b5 = 940048565;

	    public static int res380800b6 = 940048566;

	    public static int res380800b7 = 940048567;

	    public static int res380800b8 = 940048568;

	    public static int res380800b9 = 940048569;

	    public static int res380800ba = 940048570;

	    public static int res380800bb = 940048571;

	    public static int res380800bc = 940048572;

	    public static int res380800bd = 940048573;

	    public static int res380800be = 940048574;

	    public static int res380800bf = 940048575;

	    public static int res380800c0 = 940048576;

	    public static int res380800c1 = 940048577;

	    public static int res380800c2 = 940048578;

	    public static int res380800c3 = 940048579;

	    public static int res380800c4 = 940048580;

	    public static int res380800c5 = 940048581;

	    public static int res380800c6 = 940048582;

	    public static int res380800c7 = 940048583;

	    public static int res380800c8 = 940048584;

	    /**
	     * The 0x7f0c0221 to 0x7f0c025c run starts here, before the 0x7f0c0162 block that follows.
	     * Lookups go by field name, so this order has no effect on the values.
	     */
	    public static int res7f0c021f = 2131493407;

	    public static int res380800c9 = 940048585;

	    public static int res380800ca = 940048586;

	    public static int res380800cb = 940048587;

	    public static int res380800cc = 940048588;

	    public static int res380800cd = 940048589;

	    public static int res380800ce = 940048590;

	    public static int res380800cf = 940048591;

	    public static int res380800d0 = 940048592;

	    public static int res380800d1 = 940048593;

	    public static int res380800d2 = 940048594;

	    public static int res380800d3 = 940048595;

	    public static int res380800d4 = 940048596;

	    public static int res380800d5 = 940048597;

	    public static int res380800d6 = 940048598;

	    public static int res380800d7 = 940048599;

	    public static int res380800d8 = 940048600;

	    public static int res380800d9 = 940048601;

	    public static int res380800da = 940048602;

	    public static int res380800db = 940048603;

	    public static int res380800dc = 940048604;

	    public static int res380800dd = 940048605;

	    public static int res380800de = 940048606;

	    public static int res7f0c0220 = 2131493408;

	    public static int res7f0c0221 = 2131493409;

	    public static int res7f0c0162 = 2131493218;

	    public static int res7f0c0163 = 2131493219;

	    public static int res7f0c0164 = 2131493220;

	    public static int res7f0c0165 = 2131493221;

	    public static int res7f0c0166 = 2131493222;

	    public static int res7f0c0167 = 2131493223;

	    public static int res7f0c0168 = 2131493224;

	    public static int res7f0c0169 = 2131493225;

	    public static int res7f0c016a = 2131493226;

	    public static int res7f0c016b = 2131493227;

	    public static int res7f0c016c = 2131493228;

	    public static int res7f0c016d = 2131493229;

	    public static int res7f0c016e = 2131493230;

	    public static int res7f0c0222 = 2131493410;

	    public static int res7f0c0223 = 2131493411;

	    public static int res7f0c0224 = 2131493412;

	    public static int res7f0c0225 = 2131493413;

	    public static int res7f0c0226 = 2131493414;

	    public static int res7f0c0227 = 2131493415;

	    public static int res7f0c0228 = 2131493416;

	    public static int res7f0c0229 = 2131493417;

	    public static int res7f0c022a = 2131493418;

	    public static int res7f0c022b = 2131493419;

	    public static int res7f0c022c = 2131493420;

	    public static int res7f0c022d = 2131493421;

	    public static int res7f0c022e = 2131493422;

	    public static int res7f0c022f = 2131493423;

	    public static int res7f0c0230 = 2131493424;

	    public static int res7f0c0231 = 2131493425;

	    public static int res7f0c0232 = 2131493426;

	    public static int res7f0c0233 = 2131493427;

	    public static int res7f0c0234 = 2131493428;

	    public static int res7f0c0235 = 2131493429;

	    public static int res7f0c0236 = 2131493430;

	    public static int res7f0c0237 = 2131493431;

	    public static int res7f0c0238 = 2131493432;

	    public static int res7f0c0239 = 2131493433;

	    public static int res7f0c023a = 2131493434;

	    public static int res7f0c023b = 2131493435;

	    public static int res7f0c023c = 2131493436;

	    public static int res7f0c023d = 2131493437;

	    public static int res7f0c023e = 2131493438;

	    public static int res7f0c023f = 2131493439;

	    public static int res7f0c0240 = 2131493440;

	    public static int res7f0c0241 = 2131493441;

	    public static int res7f0c0242 = 2131493442;

	    public static int res7f0c0243 = 2131493443;

	    public static int res7f0c0244 = 2131493444;

	    public static int res7f0c0245 = 2131493445;

	    public static int res7f0c0246 = 2131493446;

	    public static int res7f0c0247 = 2131493447;

	    public static int res7f0c0248 = 2131493448;

	    public static int res7f0c0249 = 2131493449;

	    public static int res7f0c024a = 2131493450;

	    public static int res7f0c024b = 2131493451;

	    public static int res7f0c024c = 2131493452;

	    public static int res7f0c024d = 2131493453;

	    public static int res7f0c024e = 2131493454;

	    public static int res7f0c024f = 2131493455;

	    public static int res7f0c0250 = 2131493456;

	    public static int res7f0c0251 = 2131493457;

	    public static int res7f0c0252 = 2131493458;

	    public static int res7f0c0253 = 2131493459;

	    public static int res7f0c0254 = 2131493460;

	    public static int res7f0c0255 = 2131493461;

	    public static int res7f0c0256 = 2131493462;

	    public static int res7f0c0257 = 2131493463;

	    public static int res7f0c0258 = 2131493464;

	    public static int res7f0c0259 = 2131493465;

	    /**
	     * The low 16 bits climb by one per field in this block, from 0x4d (77) up to 0x56 (86). So
	     * 2131492864 + 77 = 2131492941.
	     */
	    public static int res7f0c004d = 2131492941;

	    public static int res7f0c004e = 2131492942;

	    public static int res7f0c004f = 2131492943;

	    public static int res7f0c0050 = 2131492944;

	    public static int res7f0c0051 = 2131492945;

	    public static int res7f0c0052 = 2131492946;

	    public static int res7f0c0053 = 2131492947;

	    public static int res7f0c0054 = 2131492948;

	    public static int res7f0c0055 = 2131492949;

	    public static int res7f0c0056 = 2131492950;

	    /**
	     * Several fields from the 0x02e9 to 0x02ed run and the 0x025a to 0x025c run are
	     * interleaved here. Each value still equals its own name read as hex, not its neighbour's
	     * plus one.
	     */
	    public static int res7f0c02eb = 2131493611;

	    public static int res7f0c025a = 2131493466;

	    public static int res7f0c02ec = 2131493612;

	    public static int res7f0c025b = 2131493467;

	    public static int res7f0c025c = 2131493468;

	    public static int res7f0c02ed = 2131493613;

	}

	/**
	 * This class uses the same naming rule as Ids2, but for another id range. The lowest entry is
	 * 0x7f040000, which is 32516 × 65536 = 2130968576. An id present here must not be reused with
	 * a different value in another nested class under the same name, or the two would disagree.
	 */
	public static final class LayoutIds {

	    /**
	     * Each following 0x7f04 field adds exactly one to the low half. For example, res7f040018
	     * is 2130968576 + 24 = 2130968600.
	     */
	    public static int res7f040000 = 2130968576;

	    public static int res7f040001 = 2130968577;

	    public static int res7f040002 = 2130968578;

	    public static int res7f040003 = 2130968579;

	    public static int res7f040004 = 2130968580;

	    public static int res7f040005 = 2130968581;

	    public static int res7f040006 = 2130968582;

	    public static int res7f040007 = 2130968583;

	    public static int res7f040008 = 2130968584;

	    public static int res7f040009 = 2130968585;

	    public static int res7f04000a = 2130968586;

	    public static int res7f04000b = 2130968587;

	    public static int res7f04000c = 2130968588;

	    public static int res7f04000d = 2130968589;

	    public static int res7f04000e = 2130968590;

	    public static int res7f04000f = 2130968591;

	    public static int res7f040010 = 2130968592;

	    public static int res7f040011 = 2130968593;

	    public static int res7f040012 = 2130968594;

	    public static int res7f040013 = 2130968595;

	    public static int res7f040014 = 2130968596;

	    public static int res7f040015 = 2130968597;

	    public static int res7f040016 = 2130968598;

	    public static int res7f040017 = 2130968599;

	    public static int res7f040018 = 2130968600;

	    /**
	     * The 0x3803 run uses the same rule: 0x3803 × 65536 = 939720704, and the low half 0x0000
	     * adds nothing.
	     */
	    public static int res38030000 = 939720704;

	    public static int res38030001 = 939720705;

	    public static int res38030002 = 939720706;

	    public static int res38030003 = 939720707;

	    /**
	     * The 0x7f04 sequence resumes at 0x19 (25) after the four 0x3803 fields above, giving
	     * 2130968576 + 25 = 2130968601. Each prefix keeps its own count, so interleaving does not
	     * shift either one.
	     */
	    public static int res7f040019 = 2130968601;

	    public static int res7f04001a = 2130968602;

	    public static int res38030004 = 939720708;

	    public static int res38030005 = 939720709;

	    public static int res38030006 = 939720710;

	    public static int res38030007 = 939720711;

	    public static int res38030008 = 939720712;

	    public static int res38030009 = 939720713;

	    public static int res3803000a = 939720714;

	    public static int res3803000b = 939720715;

	    public static int res3803000c = 939720716;

	    public static int res3803000d = 939720717;

	    public static int res7f04001b = 2130968603;

	    public static int res7f04001c = 2130968604;

	    public static int res7f04001d = 2130968605;

	    public static int res7f04001e = 2130968606;

	    public static int res7f04001f = 2130968607;

	    public static int res7f040020 = 2130968608;

	    public static int res7f040021 = 2130968609;

	    public static int res7f040022 = 2130968610;

	    public static int res7f040023 = 2130968611;

	    public static int res7f040024 = 2130968612;

	    public static int res7f040025 = 2130968613;

	    public static int res7f040026 = 2130968614;

	    public static int res7f040027 = 2130968615;

	    public static int res7f040028 = 2130968616;

	    public static int res7f040029 = 2130968617;

	    public static int res7f04002a = 2130968618;

	    public static int res7f04002b = 2130968619;

	    public static int res7f04002c = 2130968620;

	    public static int res7f04002d = 2130968621;

	    public static int res7f04002e = 2130968622;

	    public static int res7f04002f = 2130968623;

	    public static int res7f040030 = 2130968624;

	    public static int res7f040031 = 2130968625;

	    public static int res7f040032 = 2130968626;

	    public static int res7f040033 = 2130968627;

	    public static int res7f040034 = 2130968628;

	    public static int res7f040035 = 2130968629;

	    public static int res7f040036 = 2130968630;

	    public static int res7f040037 = 2130968631;

	    public static int res7f040038 = 2130968632;

	    public static int res7f040039 = 2130968633;

	    public static int res7f04003a = 2130968634;

	    public static int res7f04003b = 2130968635;

	    public static int res7f04003c = 2130968636;

	    public static int res7f04003d = 2130968637;

	    public static int res7f04003e = 2130968638;

	    public static int res7f04003f = 2130968639;

	    public static int res7f040040 = 2130968640;

	    public static int res7f040041 = 2130968641;

	    public static int res7f040042 = 2130968642;

	    public static int res7f040043 = 2130968643;

	    public static int res7f040044 = 2130968644;

	    public static int res7f040045 = 2130968645;

	    public static int res7f040046 = 2130968646;

	    public static int res7f040047 = 2130968647;

	    public static int res7f040048 = 2130968648;

	    public static int res7f040049 = 2130968649;

	    public static int res7f04004a = 2130968650;

	    public static int res7f04004b = 2130968651;

	    public static int res7f04004c = 2130968652;

	    public static int res7f04004d = 2130968653;

	    public static int res7f04004e = 2130968654;

	    public static int res7f04004f = 2130968655;

	    public static int res7f040050 = 2130968656;

	    public static int res7f040051 = 2130968657;

	    public static int res7f040052 = 2130968658;

	    public static int res7f040053 = 2130968659;

	    public static int res7f040054 = 2130968660;

	    public static int res7f040055 = 2130968661;

	    public static int res7f040056 = 2130968662;

	    public static int res7f040057 = 2130968663;

	    public static int res7f040058 = 2130968664;

	    public static int res7f040059 = 2130968665;

	    public static int res7f04005a = 2130968666;

	    public static int res7f04005b = 2130968667;

	    public static int res7f04005c = 2130968668;

	    public static int res7f04005d = 2130968669;

	    public static int res7f04005e = 2130968670;

	    public static int res7f04005f = 2130968671;

	    public static int res7f040060 = 2130968672;

	    public static int res7f040061 = 2130968673;

	    public static int res7f040062 = 2130968674;

	    public static int res7f040063 = 2130968675;

	    public static int res7f040064 = 2130968676;

	    public static int res7f040065 = 2130968677;

	    public static int res7f040066 = 2130968678;

	    public static int res7f040067 = 2130968679;

	    public static int res7f040068 = 2130968680;

	    public static int res7f040069 = 2130968681;

	    public static int res7f04006a = 2130968682;

	    public static int res7f04006b = 2130968683;

	    public static int res7f04006c = 2130968684;

	    public static int res7f04006d = 2130968685;

	    public static int res7f04006e = 2130968686;

	    public static int res7f04006f = 2130968687;

	    public static int res7f040070 = 2130968688;

	    public static int res7f040071 = 2130968689;

	    public static int res7f040072 = 2130968690;

	    public static int res7f040073 = 2130968691;

	    public static int res7f040074 = 2130968692;

	    public static int res7f040075 = 2130968693;

	    public static int res7f040076 = 2130968694;

	    public static int res7f040077 = 2130968695;

	    public static int res7f040078 = 2130968696;

	    public static int res7f040079 = 2130968697;

	    public static int res7f04007a = 2130968698;

	    public static int res7f04007b = 2130968699;

	    public static int res7f04007c = 2130968700;

	    public static int res7f04007d = 2130968701;

	    public static int res7f04007e = 2130968702;

	    public static int res7f04007f = 2130968703;

	    public static int res7f040080 = 2130968704;

	    public static int res7f040081 = 2130968705;

	    public static int res7f040082 = 2130968706;

	    public static int res7f040083 = 2130968707;

	    public static int res7f040084 = 2130968708;

	    public static int res7f040085 = 2130968709;

	    public static int res7f040086 = 2130968710;

	    public static int res7f040087 = 2130968711;

	    public static int res7f040088 = 2130968712;

	    public static int res7f040089 = 2130968713;

	    public static int res7f04008a = 2130968714;

	    public static int res7f04008b = 2130968715;

	    public static int res7f04008c = 2130968716;

	    public static int res7f04008d = 2130968717;

	    public static int res7f04008e = 2130968718;

	    public static int res7f04008f = 2130968719;

	    public static int res7f040090 = 2130968720;

	    public static int res7f040091 = 2130968721;

	    public static int res7f040092 = 2130968722;

	    public static int res7f040093 = 2130968723;

	    public static int res7f040094 = 2130968724;

	    public static int res7f040095 = 2130968725;

	    public static int res7f040096 = 2130968726;

	    public static int res7f040097 = 2130968727;

	    public static int res7f040098 = 2130968728;

	    public static int res7f040099 = 2130968729;

	    public static int res7f04009a = 2130968730;

	    public static int res7f04009b = 2130968731;

	    public static int res7f04009c = 2130968732;

	    /**
	     * This 0x3803 entry continues that run's count from 0x0d to 0x0e, not from the 0x7f04
	     * neighbours. Its value is 939720704 + 14 = 939720718.
	     */
	    public static int res3803000e = 939720718;

	    public static int res7f04009d = 2130968733;

	    public static int res7f04009e = 2130968734;

	    public static int res3803000f = 939720719;

	    public static int res38030010 = 939720720;

	    public static int res7f04009f = 2130968735;

	    public static int res7f0400a0 = 2130968736;

	    public static int res7f0400a1 = 2130968737;

	    public static int res7f0400a2 = 2130968738;

	    public static int res7f0400a3 = 2130968739;

	    public static int res7f0400a4 = 2130968740;

	    public static int res7f0400a5 = 2130968741;

	    public static int res7f0400a6 = 2130968742;

	    public static int res7f0400a7 = 2130968743;

	    public static int res7f0400a8 = 2130968744;

	    public static int res7f0400a9 = 2130968745;

	    public static int res7f0400aa = 2130968746;

	    public static int res7f0400ab = 2130968747;

	    public static int res7f0400ac = 2130968748;

	    public static int res7f0400ad = 2130968749;

	    public static int res7f0400ae = 2130968750;

	    public static int res7f0400af = 2130968751;

	    public static int res7f0400b0 = 2130968752;

	    public static int res38030011 = 939720721;

	    public static int res38030012 = 939720722;

	    public static int res38030013 = 939720723;

	    public static int res38030014 = 939720724;

	    public static int res38030015 = 939720725;

	    public static int res38030016 = 939720726;

	    public static int res7f0400b1 = 2130968753;

	    public static int res7f0400b2 = 2130968754;

	    public static int res7f0400b3 = 2130968755;

	    public static int res7f0400b4 = 2130968756;

	    public static int res7f0400b5 = 2130968757;

	    public static int res7f0400b6 = 2130968758;

	    public static int res7f0400b7 = 2130968759;

	    public static int res7f0400b8 = 2130968760;

	    public static int res7f0400b9 = 2130968761;

	    public static int res7f0400ba = 2130968762;

	    public static int res7f0400bb = 2130968763;

	    public static int res7f0400bc = 2130968764;

	    public static int res7f0400bd = 2130968765;

	    public static int res7f0400be = 2130968766;

	    public static int res7f0400bf = 2130968767;

	    public static int res7f0400c0 = 2130968768;

	    public static int res7f0400c1 = 2130968769;

	    public static int res7f0400c2 = 2130968770;

	    public static int res7f0400c3 = 2130968771;

	    public static int res7f0400c4 = 2130968772;

	    public static int res7f0400c5 = 2130968773;

	    public static int res7f0400c6 = 2130968774;

	    public static int res7f0400c7 = 2130968775;

	    public static int res7f0400c8 = 2130968776;

	    public static int res7f0400c9 = 2130968777;

	    public static int res7f0400ca = 2130968778;

	    public static int res7f0400cb = 2130968779;

	    public static int res7f0400cc = 2130968780;

	    public static int res7f0400cd = 2130968781;

	    public static int res7f0400ce = 2130968782;

	    public static int res7f0400cf = 2130968783;

	    public static int res7f0400d0 = 2130968784;

	    public static int res7f0400d1 = 2130968785;

	    public static int res7f0400d2 = 2130968786;

	    public static int res7f0400d3 = 2130968787;

	    public static int res7f0400d4 = 2130968788;

	    public static int res7f0400d5 = 2130968789;

	    public static int res7f0400d6 = 2130968790;

	    public static int res7f0400d7 = 2130968791;

	    public static int res7f0400d8 = 2130968792;

	    public static int res7f0400d9 = 2130968793;

	    public static int res7f0400da = 2130968794;

	    public static int res7f0400db = 2130968795;

	    public static int res7f0400dc = 2130968796;

	    public static int res7f0400dd = 2130968797;

	    public static int res7f0400de = 2130968798;

	    public static int res7f0400df = 2130968799;

	    public static int res7f0400e0 = 2130968800;

	    public static int res7f0400e1 = 2130968801;

	    public static int res38030017 = 939720727;

	    public static int res38030018 = 939720728;

	    public static int res7f0400e2 = 2130968802;

	    public static int res7f0400e3 = 2130968803;

	    public static int res7f0400e4 = 2130968804;

	    public static int res7f0400e5 = 2130968805;

	    public static int res7f0400e6 = 2130968806;

	    public static int res7f0400e7 = 2130968807;

	    public static int res7f0400e8 = 2130968808;

	    public static int res7f0400e9 = 2130968809;

	    public static int res7f0400ea = 2130968810;

	    public static int res7f0400eb = 2130968811;

	    public static int res7f0400ec = 2130968812;

	    public static int res7f0400ed = 2130968813;

	    public static int res7f0400ee = 2130968814;

	    public static int res7f0400ef = 2130968815;

	    public static int res7f0400f0 = 2130968816;

	    public static int res7f0400f1 = 2130968817;

	    public static int res7f0400f2 = 2130968818;

	    public static int res7f0400f3 = 2130968819;

	    public static int res7f0400f4 = 2130968820;

	    public static int res7f0400f5 = 2130968821;

	    /**
	     * The 0x3803 fields from 0x19 to 0x4f form one unbroken stretch. The last one, 0x4f (79),
	     * gives 939720704 + 79 = 939720783.
	     */
	    public static int res38030019 = 939720729;

	    public static int res3803001a = 939720730;

	    public static int res3803001b = 939720731;

	    public static int res3803001c = 939720732;

	    public static int res3803001d = 939720733;

	    public static int res3803001e = 939720734;

	    public static int res3803001f = 939720735;

	    public static int res38030020 = 939720736;

	    public static int res38030021 = 939720737;

	    public static int res38030022 = 939720738;

	    public static int res38030023 = 939720739;

	    public static int res38030024 = 939720740;

	    public static int res38030025 = 939720741;

	    public static int res38030026 = 939720742;

	    public static int res38030027 = 939720743;

	    public static int res38030028 = 939720744;

	    public static int res38030029 = 939720745;

	    public static int res3803002a = 939720746;

	    public static int res3803002b = 939720747;

	    public static int res3803002c = 939720748;

	    public static int res3803002d = 939720749;

	    public static int res3803002e = 939720750;

	    public static int res3803002f = 939720751;

	    public static int res38030030 = 939720752;

	    public static int res38030031 = 939720753;

	    public static int res38030032 = 939720754;

	    public static int res38030033 = 939720755;

	    public static int res38030034 = 939720756;

	    public static int res38030035 = 939720757;

	    public static int res38030036 = 939720758;

	    public static int res38030037 = 939720759;

	    public static int res38030038 = 939720760;

	    public static int res38030039 = 939720761;

	    public static int res3803003a = 939720762;

	    public static int res3803003b = 939720763;

	    public static int res3803003c = 939720764;

	    public static int res3803003d = 939720765;

	    public static int res3803003e = 939720766;

	    public static int res3803003f = 939720767;

	    public static int res38030040 = 939720768;

	    public static int res38030041 = 939720769;

	    public static int res38030042 = 939720770;

	    public static int res38030043 = 939720771;

	    public static int res38030044 = 939720772;

	    public static int res38030045 = 939720773;

	    public static int res38030046 = 939720774;

	    public static int res38030047 = 939720775;

	    public static int res38030048 = 939720776;

	    public static int res38030049 = 939720777;

	    public static int res3803004a = 939720778;

	    public static int res3803004b = 939720779;

	    public static int res3803004c = 939720780;

	    public static int res3803004d = 939720781;

	    public static int res3803004e = 939720782;

	    public static int res3803004f = 939720783;

	    public static int res7f0400f6 = 2130968822;

	    public static int res7f0400f7 = 2130968823;

	    public static int res7f0400f8 = 2130968824;

	    public static int res7f0400f9 = 2130968825;

	    /**
	     * A single 0x3803 field splits the 0x7f04 run here. The 0x7f04 count carries on from 0xf9
	     * to 0xfa on the next line.
	     */
	    public static int res38030050 = 939720784;

	    public static int res7f0400fa = 2130968826;

	    public static int res7f0400fb = 2130968827;

	    public static int res7f0400fc = 2130968828;

	    public static int res7f0400fd = 2130968829;

	    public static int res7f0400fe = 2130968830;

	    public static int res7f0400ff = 2130968831;

	    public static int res7f040100 = 2130968832;

	    public static int res7f040101 = 2130968833;

	    public static int res7f040102 = 2130968834;

	    public static int res7f040103 = 2130968835;

	    public static int res7f040104 = 2130968836;

	    public static int res7f040105 = 2130968837;

	    public static int res7f040106 = 2130968838;

	    public static int res7f040107 = 2130968839;

	    /**
	     * From 0x51 to 0x58 these fields close the class. The last one is 939720704 + 88 =
	     * 939720792.
	     */
	    public static int res38030051 = 939720785;

	    public static int res38030052 = 939720786;

	    public static int res38030053 = 939720787;

	    public static int res38030054 = 939720788;

	    public static int res38030055 = 939720789;

	    public static int res38030056 = 939720790;

	    public static int res38030057 = 939720791;

	    public static int res38030058 = 939720792;

	}

	/**
	 * The same naming rule holds here with the 0x7f09 prefix: 0x7f09 × 65536 = 2131296256. Unlike
	 * the classes above, the entries here are far from sequential. Neighbouring fields may differ
	 * by hundreds or even go down, so no value can be worked out from the one before it.
	 */
	public static final class Ids {

	    /**
	     * 0x0b is 11, so this field is 2131296256 + 11 = 2131296267.
	     */
	    public static int res7f09000b = 2131296267;

	    public static int res7f09000c = 2131296268;

	    /**
	     * The low half jumps from 0x000c to 0x0326 (806), giving 2131296256 + 806 = 2131297062.
	     * Gaps like this are normal in this class.
	     */
	    public static int res7f090326 = 2131297062;

	    /**
	     * Here the count falls: 0x0235 comes before 0x0234 and 0x0233. Any check that assumes the
	     * fields rise in order would fail on this class.
	     */
	    public static int res7f090235 = 2131296821;

	    public static int res7f090234 = 2131296820;

	    public static int res7f09037e = 2131297150;

	    public static int res7f090233 = 2131296819;

	    public static int res7f090236 = 2131296822;

	    public static int res7f090364 = 2131297124;

	    public static int res7f090068 = 2131296360;

	    public static int res7f090002 = 2131296258;

	    public static int res7f090067 = 2131296359;

	    public static int res7f090063 = 2131296355;

	    public static int res7f090003 = 2131296259;

	    public static int res7f09004e = 2131296334;

	    public static int res7f09004d = 2131296333;

	    public static int res7f090069 = 2131296361;

	    public static int res7f090368 = 2131297128;

	    public static int res7f090004 = 2131296260;

	    public static int res7f090005 = 2131296261;

	    public static int res7f090065 = 2131296357;

	    public static int res7f090064 = 2131296356;

	    public static int res7f09004f = 2131296335;

	    public static int res7f090050 = 2131296336;

	    public static int res7f0902fd = 2131297021;

	    public static int res7f0902fc = 2131297020;

	    public static int res7f0902e7 = 2131296999;

	    public static int res7f0902fe = 2131297022;

	    public static int res7f0902d4 = 2131296980;

	    public static int res7f090397 = 2131297175;

	    public static int res7f090398 = 2131297176;

	    public static int res7f090038 = 2131296312;

	    public static int res7f090039 = 2131296313;

	    /**
	     * The 0x01a0 to 0x01a4 group is listed as a2, a0, a3, a4, a1. Each value is still
	     * 2131296256 plus its own low half, for example 0x1a0 (416) gives 2131296672.
	     */
	    public static int res7f0901a2 = 2131296674;

	    public static int res7f0901a0 = 2131296672;

	    public static int res7f0901a3 = 2131296675;

	    public static int res7f0901a4 = 2131296676;

	    public static int res7f0901a1 = 2131296673;

	    public static int res7f090059 = 2131296345;

	}
}
