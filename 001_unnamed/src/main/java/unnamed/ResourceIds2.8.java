package unnamed;

/**
 * Holds three nested sets of int fields. Every field is public, static and not final, so any code
 * can reassign one and all later readers see the new value. Because they are not compile-time
 * constants, none can be used as a switch case label, and the compiler does not inline them into
 * callers.
 */
public final class ResourceIds2 {
	
	/**
	 * Field numbers here do not follow value order. id10 is 2131362107 while id13 is 2131361821,
	 * so code must never compute one field's value from another's position or name. The values
	 * fall into two separate bands: most lie between 2131361792 and 2131362127, and a smaller
	 * group runs from 939851776 to 939851807.
	 */
	public static final class ResourceSetC {
		 
		/**
		 * The first nine fields form one consecutive run. id1 through id9 are 2131361804 through
		 * 2131361812, one apart.
		 */
		public static int id1 = 2131361804;
        public static int id2 = 2131361805;
        public static int id3 = 2131361806;
        public static int id4 = 2131361807;
        public static int id5 = 2131361808;
        public static int id6 = 2131361809;
        public static int id7 = 2131361810;
        public static int id8 = 2131361811;
        public static int id9 = 2131361812;
        /**
         * This is the first jump out of the opening run: id10 is 2131362107, not 2131361813.
         * Inserting or reordering fields by name therefore says nothing about their values.
         */
        public static int id10 = 2131362107;
        public static int id11 = 2131362108;
        public static int id12 = 2131362109;
        public static int id13 = 2131361821;
        public static int id14 = 2131362110;
        public static int id15 = 2131362111;
        public static int id16 = 2131362112;
        public static int id17 = 2131362113;
        public static int id18 = 2131362114;
        public static int id19 = 2131361822;
        public static int id20 = 2131361823;
        public static int id21 = 2131361824;
        public static int id22 = 2131362115;
        public static int id23 = 2131362116;
        public static int id24 = 2131361825;
        public static int id25 = 2131361826;
        public static int id26 = 2131362117;
        public static int id27 = 2131361891;
        public static int id28 = 2131361892;
        public static int id29 = 2131361893;
        public static int id30 = 2131361894;
        public static int id31 = 2131361895;
        public static int id32 = 2131361896;
        public static int id33 = 2131361897;
        public static int id34 = 2131361898;
        public static int id35 = 2131361899;
        public static int id36 = 2131361900;
        public static int id37 = 2131361901;
        public static int id38 = 2131361902;
        public static int id39 = 2131361903;
        public static int id40 = 2131361904;
        public static int id41 = 2131361905;
        public static int id42 = 2131361906;
        public static int id43 = 2131361907;
        public static int id44 = 2131361908;
        public static int id45 = 2131361909;
        public static int id46 = 2131361910;
        public static int id47 = 2131361911;
        public static int id48 = 2131361912;
        public static int id49 = 2131361913;
        public static int id50 = 2131361914;
        public static int id51 = 2131361915;
        public static int id52 = 2131361916;
        public static int id53 = 2131361917;
        public static int id54 = 2131361918;
        public static int id55 = 2131361919;
        public static int id56 = 2131361920;
        public static int id57 = 2131361921;
        public static int id58 = 2131361922;
        public static int id59 = 2131361923;
        public static int id60 = 2131361924;
        public static int id61 = 2131361925;
        public static int id62 = 2131361926;
        public static int id63 = 2131361927;
        public static int id64 = 2131361928;
        public static int id65 = 2131361929;
        public static int id66 = 2131361930;
        public static int id67 = 2131361931;
        public static int id68 = 2131361932;
        public static int id69 = 2131361933;
        public static int id70 = 2131361934;
        public static int id71 = 2131361935;
        public static int id72 = 2131361936;
        public static int id73 = 2131361937;
        public static int id74 = 2131361938;
        public static int id75 = 2131361939;
        public static int id76 = 2131361940;
        public static int id77 = 2131361941;
        public static int id78 = 2131361942;
        public static int id79 = 2131361943;
        public static int id80 = 2131361944;
        public static int id81 = 2131361945;
        public static int id82 = 2131361946;
        public static int id83 = 2131362118;
        public static int id84 = 2131361947;
        public static int id85 = 2131361948;
        public static int id86 = 2131361949;
        public static int id87 = 2131361950;
        public static int id88 = 2131361951;
        public static int id89 = 2131361952;
        public static int id90 = 2131361953;
        public static int id91 = 2131361954;
        public static int id92 = 2131361955;
        public static int id93 = 2131361956;
        public static int id94 = 2131361957;
        public static int id95 = 2131361958;
        public static int id96 = 2131361959;
        public static int id97 = 2131361960;
        public static int id98 = 2131361961;
        public static int id99 = 2131361962;
        public static int id100 = 2131361963;
        public static int id101 = 2131361964;
        public static int id102 = 2131361965;
        public static int id103 = 2131361966;
        public static int id104 = 2131361967;
        /**
         * This block mixes both bands. Values like 2131362064 sit among smaller ones such as
         * 2131361792 at id111, so no field's value can be assumed from its neighbours.
         */
        public static int id105 = 2131362064;
        public static int id106 = 2131362065;
        public static int id107 = 2131361827;
        public static int id108 = 2131361828;
        public static int id109 = 2131361829;
        public static int id110 = 2131361830;
        public static int id111 = 2131361792;
        public static int id112 = 2131362066;
        public static int id113 = 2131361831;
        public static int id114 = 2131361832;
        public static int id115 = 2131361833;
        public static int id116 = 2131361834;
        public static int id117 = 2131361835;
        public static int id118 = 2131361836;
        public static int id119 = 2131361837;
        public static int id120 = 2131361838;
        public static int id121 = 2131361817;
        public static int id122 = 2131361818;
        public static int id123 = 2131361819;
        public static int id124 = 2131361820;
        public static int id125 = 2131361880;
        public static int id126 = 2131361979;
        public static int id127 = 2131362067;
        public static int id128 = 2131362068;
        public static int id129 = 2131362069;
        public static int id130 = 2131362070;
        public static int id131 = 2131362071;
        public static int id132 = 2131362072;
        public static int id133 = 2131362073;
        public static int id134 = 2131362074;
        public static int id135 = 2131362075;
        public static int id136 = 2131362076;
        public static int id137 = 2131362077;
        public static int id138 = 2131361980;
        public static int id139 = 2131361981;
        public static int id140 = 2131362078;
        public static int id141 = 2131362079;
        public static int id142 = 2131362080;
        public static int id143 = 2131362081;
        /**
         * This is the first value from the lower band. From here on, 939851776-based values
         * alternate with 2131361xxx ones. The lower band increases by one in field order: id144 is
         * 939851776, id146 is 939851777, id147 is 939851778, and so on. The exceptions are
         * 939851804, which appears later at id251, and 939851805, which is at id225.
         */
        public static int id144 = 939851776;
        public static int id145 = 2131361977;
        public static int id146 = 939851777;
        public static int id147 = 939851778;
        public static int id148 = 2131361970;
        public static int id149 = 2131361971;
        public static int id150 = 2131361983;
        public static int id151 = 2131361984;
        public static int id152 = 2131361985;
        public static int id153 = 2131361986;
        public static int id154 = 939851779;
        public static int id155 = 2131361988;
        public static int id156 = 2131361989;
        public static int id157 = 2131361990;
        public static int id158 = 2131361991;
        public static int id159 = 939851780;
        public static int id160 = 939851781;
        public static int id161 = 2131361994;
        public static int id162 = 2131361995;
        public static int id163 = 2131361996;
        public static int id164 = 2131361879;
        public static int id165 = 2131361997;
        public static int id166 = 2131361998;
        public static int id167 = 2131361999;
        public static int id168 = 939851782;
        public static int id169 = 2131362001;
        public static int id170 = 2131362002;
        public static int id171 = 2131362003;
        public static int id172 = 939851783;
        public static int id173 = 2131362005;
        public static int id174 = 939851784;
        public static int id175 = 2131362007;
        public static int id176 = 2131362008;
        public static int id177 = 2131362009;
        public static int id178 = 2131362010;
        public static int id179 = 2131362011;
        public static int id180 = 2131362012;
        public static int id181 = 2131362013;
        public static int id182 = 939851785;
        public static int id183 = 2131362015;
        public static int id184 = 2131362016;
        public static int id185 = 2131362017;
        public static int id186 = 2131362018;
        public static int id187 = 2131362019;
        public static int id188 = 2131362020;
        public static int id189 = 939851786;
        public static int id190 = 939851787;
        public static int id191 = 2131362023;
        public static int id192 = 2131362024;
        public static int id193 = 2131362025;
        public static int id194 = 2131362026;
        public static int id195 = 939851788;
        public static int id196 = 939851789;
        public static int id197 = 2131362029;
        public static int id198 = 939851790;
        public static int id199 = 2131362031;
        public static int id200 = 939851791;
        public static int id201 = 2131362033;
        public static int id202 = 939851792;
        public static int id203 = 2131362034;
        public static int id204 = 939851793;
        public static int id205 = 939851794;
        public static int id206 = 2131362036;
        public static int id207 = 2131362037;
        public static int id208 = 2131362038;
        public static int id209 = 2131362039;
        public static int id210 = 2131362040;
        public static int id211 = 939851795;
        public static int id212 = 939851796;
        public static int id213 = 939851797;
        public static int id214 = 939851798;
        public static int id215 = 939851799;
        public static int id216 = 2131362045;
        public static int id217 = 939851800;
        public static int id218 = 2131361978;
        public static int id219 = 2131362082;
        public static int id220 = 939851801;
        public static int id221 = 939851802;
        public static int id222 = 939851803;
        public static int id223 = 2131362048;
        public static int id224 = 2131362049;
        /**
         * In the lower band, 939851804 is skipped here; it is assigned to id251. Keep this in mind
         * when checking the lower band for gaps or reuse.
         */
        public static int id225 = 939851805;
        public static int id226 = 939851806;
        public static int id227 = 939851807;
        public static int id228 = 2131362083;
        /**
         * These ten fields cover 2131361881 through 2131361890 but not in field order. For
         * example, id229 is 2131361890 and id230 is 2131361881.
         */
        public static int id229 = 2131361890;
        public static int id230 = 2131361881;
        public static int id231 = 2131361883;
        public static int id232 = 2131361884;
        public static int id233 = 2131361882;
        public static int id234 = 2131361889;
        public static int id235 = 2131361885;
        public static int id236 = 2131361887;
        public static int id237 = 2131361888;
        public static int id238 = 2131361886;
        public static int id239 = 2131362119;
        public static int id240 = 2131362120;
        public static int id241 = 2131361816;
        public static int id242 = 2131362084;
        public static int id243 = 2131361839;
        public static int id244 = 2131361840;
        public static int id245 = 2131361841;
        public static int id246 = 2131361842;
        public static int id247 = 2131362085;
        public static int id248 = 2131362086;
        public static int id249 = 2131361843;
        public static int id250 = 2131361844;
        /**
         * This lower-band value breaks the numeric order of the lower band, which otherwise rises
         * with the field number.
         */
        public static int id251 = 939851804;
        public static int id252 = 2131361845;
        public static int id253 = 2131361846;
        public static int id254 = 2131361847;
        public static int id255 = 2131361848;
        public static int id256 = 2131362121;
        public static int id257 = 2131362122;
        public static int id258 = 2131361793;
        public static int id259 = 2131361794;
        public static int id260 = 2131361795;
        public static int id261 = 2131361796;
        public static int id262 = 2131361797;
        public static int id263 = 2131361798;
        public static int id264 = 2131361799;
        public static int id265 = 2131361800;
        public static int id266 = 2131361801;
        public static int id267 = 2131361802;
        public static int id268 = 2131361803;
        public static int id269 = 2131362087;
        public static int id270 = 2131362088;
        public static int id271 = 2131362089;
        public static int id272 = 2131362090;
        public static int id273 = 2131362091;
        public static int id274 = 2131362092;
        public static int id275 = 2131362123;
        public static int id276 = 2131361849;
        public static int id277 = 2131361850;
        public static int id278 = 2131361851;
        public static int id279 = 2131361852;
        public static int id280 = 2131361853;
        public static int id281 = 2131361854;
        public static int id282 = 2131361855;
        public static int id283 = 2131361856;
        public static int id284 = 2131361857;
        public static int id285 = 2131361858;
        public static int id286 = 2131361859;
        public static int id287 = 2131361860;
        public static int id288 = 2131362093;
        public static int id289 = 2131362094;
        public static int id290 = 2131361813;
        public static int id291 = 2131361975;
        public static int id292 = 2131361976;
        public static int id293 = 2131361861;
        public static int id294 = 2131361862;
        public static int id295 = 2131361863;
        public static int id296 = 2131361864;
        public static int id297 = 2131361865;
        public static int id298 = 2131361866;
        public static int id299 = 2131361867;
        public static int id300 = 2131361868;
        public static int id301 = 2131362095;
        public static int id302 = 2131362096;
        public static int id303 = 2131362097;
        public static int id304 = 2131361869;
        public static int id305 = 2131361870;
        public static int id306 = 2131361871;
        public static int id307 = 2131361872;
        public static int id308 = 2131361873;
        public static int id309 = 2131361874;
        public static int id310 = 2131361875;
        public static int id311 = 2131361876;
        public static int id312 = 2131362124;
        public static int id313 = 2131362125;
        public static int id314 = 2131361877;
        public static int id315 = 2131361878;
        public static int id316 = 2131362126;
        public static int id317 = 2131362098;
        public static int id318 = 2131362099;
        public static int id319 = 2131362100;
        public static int id320 = 2131362101;
        public static int id321 = 2131362102;
        public static int id322 = 2131362103;
        public static int id323 = 2131362104;
        public static int id324 = 2131361814;
        public static int id325 = 2131362127;
        public static int id326 = 2131362050;
        public static int id327 = 2131361815;
        public static int id328 = 2131362105;
        public static int id329 = 2131362051;
        public static int id330 = 2131362052;
        public static int id331 = 2131362053;
        public static int id332 = 2131362054;
        public static int id333 = 2131362055;
        public static int id334 = 2131362056;
        public static int id335 = 2131362057;
        public static int id336 = 2131362058;
        public static int id337 = 2131362059;
        public static int id338 = 2131362060;
        public static int id339 = 2131362061;
        public static int id340 = 2131362062;
        public static int id341 = 2131362063;
        public static int id342 = 2131362106;
	}
	
	/**
	 * Two runs, each consecutive in field order. id1 through id13 equal 2131099648 + (n - 1), so
	 * id13 is 2131099648 + 12 = 2131099660. id14 through id20 equal 939786240 + (n - 14), so id20
	 * is 939786240 + 6 = 939786246.
	 */
	public static final class ResourceSetB {
		
		public static int id1 = 2131099648;
		public static int id2 = 2131099649;
		public static int id3 = 2131099650;
		public static int id4 = 2131099651;
		public static int id5 = 2131099652;
		public static int id6 = 2131099653;
		public static int id7 = 2131099654;
		public static int id8 = 2131099655;
		public static int id9 = 2131099656;
		public static int id10 = 2131099657;
		public static int id11 = 2131099658;
		public static int id12 = 2131099659;
		public static int id13 = 2131099660;
		/**
		 * This is where the second run starts. The value does not continue from id13 plus one.
		 */
		public static int id14 = 939786240;
		public static int id15 = 939786241;
		public static int id16 = 939786242;
		public static int id17 = 939786243;
		public static int id18 = 939786244;
		public static int id19 = 939786245;
		public static int id20 = 939786246;
	}
	
	/**
	 * A single consecutive run: idN equals 2131034112 + (N - 1). For example, id51 is 2131034112 +
	 * 50 = 2131034162. A field added at the end keeps the run only if it takes the next value,
	 * 2131034163.
	 */
	public static final class ResourceSetA {

		public static int id1 = 2131034112;
		public static int id2 = 2131034113;
		public static int id3 = 2131034114;
		public static int id4 = 2131034115;
		public static int id5 = 2131034116;
		public static int id6 = 2131034117;
		public static int id7 = 2131034118;
		public static int id8 = 2131034119;
		public static int id9 = 2131034120;
		public static int id10 = 2131034121;
		public static int id11 = 2131034122;
		public static int id12 = 2131034123;
		public static int id13 = 2131034124;
		public static int id14 = 2131034125;
		public static int id15 = 2131034126;
		public static int id16 = 2131034127;
		public static int id17 = 2131034128;
		public static int id18 = 2131034129;
		public static int id19 = 2131034130;
		public static int id20 = 2131034131;
		public static int id21 = 2131034132;
		public static int id22 = 2131034133;
		public static int id23 = 2131034134;
		public static int id24 = 2131034135;
		public static int id25 = 2131034136;
		public static int id26 = 2131034137;
		public static int id27 = 2131034138;
		public static int id28 = 2131034139;
		public static int id29 = 2131034140;
		public static int id30 = 2131034141;
		public static int id31 = 2131034142;
		public static int id32 = 2131034143;
		public static int id33 = 2131034144;
		public static int id34 = 2131034145;
		public static int id35 = 2131034146;
		public static int id36 = 2131034147;
		public static int id37 = 2131034148;
		public static int id38 = 2131034149;
		public static int id39 = 2131034150;
		public static int id40 = 2131034151;
		public static int id41 = 2131034152;
		public static int id42 = 2131034153;
		public static int id43 = 2131034154;
		public static int id44 = 2131034155;
		public static int id45 = 2131034156;
		public static int id46 = 2131034157;
		public static int id47 = 2131034158;
		public static int id48 = 2131034159;
		public static int id49 = 2131034160;
		public static int id50 = 2131034161;
		public static int id51 = 2131034162;
	}

}
