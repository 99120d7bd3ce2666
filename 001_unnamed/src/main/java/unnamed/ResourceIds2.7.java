package unnamed;

/** Resource IDs. */
public final class ResourceIds2 {
  /**
   * Each value follows the Android resource ID layout 0xPPTTEEEE: the top byte is the package, the
   * next byte the type and the low 16 bits the entry. Every ID in this class has type byte 0x02,
   * while the IDs in StringIds use 0x0a or 0x06.
   */
  public static final class Drawable2 {
    /**
     * Each field name ends in the decimal form of its own hex value. Here 0x7f020004 is
     * 2130837508, so the name and value must be changed together or the name stops matching the
     * value.
     */
    public static int drawableId2130837508 = 0x7f020004;

    /**
     * The declaration order does not follow the numeric order, and the entries have gaps: this ID
     * jumps from entry 0x0004 to entry 0x0267. Code should look IDs up by field name and never by
     * position or by adding an offset to a neighbour.
     */
    public static int drawableId2130838119 = 0x7f020267;

    public static int drawableId2130838120 = 0x7f020268;

    public static int drawableId2130838121 = 0x7f020269;

    public static int drawableId2130838122 = 0x7f02026a;

    public static int drawableId2130838123 = 0x7f02026b;

    public static int drawableId2130838124 = 0x7f02026c;

    public static int drawableId2130838125 = 0x7f02026d;

    public static int drawableId2130838126 = 0x7f02026e;

    public static int drawableId2130838127 = 0x7f02026f;

    public static int drawableId2130838128 = 0x7f020270;

    public static int drawableId2130838129 = 0x7f020271;

    public static int drawableId2130838130 = 0x7f020272;

    public static int drawableId2130838131 = 0x7f020273;

    public static int drawableId2130838132 = 0x7f020274;

    public static int drawableId2130838133 = 0x7f020275;

    public static int drawableId2130838134 = 0x7f020276;

    public static int drawableId2130838135 = 0x7f020277;

    public static int drawableId2130838136 = 0x7f020278;

    public static int drawableId2130838137 = 0x7f020279;

    public static int drawableId2130838138 = 0x7f02027a;

    public static int drawableId2130838139 = 0x7f02027b;

    public static int drawableId2130838140 = 0x7f02027c;

    public static int drawableId2130838141 = 0x7f02027d;

    public static int drawableId2130838142 = 0x7f02027e;

    public static int drawableId2130838143 = 0x7f02027f;

    public static int drawableId2130838144 = 0x7f020280;

    public static int drawableId2130838145 = 0x7f020281;

    public static int drawableId2130838146 = 0x7f020282;

    public static int drawableId2130838147 = 0x7f020283;

    public static int drawableId2130838148 = 0x7f020284;

    public static int drawableId2130838149 = 0x7f020285;

    public static int drawableId2130838150 = 0x7f020286;

    public static int drawableId2130838151 = 0x7f020287;

    public static int drawableId2130838152 = 0x7f020288;

    public static int drawableId2130838153 = 0x7f020289;

    public static int drawableId2130838154 = 0x7f02028a;

    public static int drawableId2130838155 = 0x7f02028b;

    public static int drawableId2130838156 = 0x7f02028c;

    public static int drawableId2130838157 = 0x7f02028d;

    public static int drawableId2130838158 = 0x7f02028e;

    public static int drawableId2130838159 = 0x7f02028f;

    public static int drawableId2130838160 = 0x7f020290;

    public static int drawableId2130838161 = 0x7f020291;

    public static int drawableId2130838162 = 0x7f020292;

    public static int drawableId2130838163 = 0x7f020293;

    public static int drawableId2130838164 = 0x7f020294;

    public static int drawableId2130838165 = 0x7f020295;

    public static int drawableId2130838166 = 0x7f020296;

    public static int drawableId2130838167 = 0x7f020297;

    public static int drawableId2130838168 = 0x7f020298;

    public static int drawableId2130838169 = 0x7f020299;

    public static int drawableId2130838170 = 0x7f02029a;

    public static int drawableId2130838171 = 0x7f02029b;

    public static int drawableId2130838172 = 0x7f02029c;

    public static int drawableId2130838173 = 0x7f02029d;

    public static int drawableId2130838174 = 0x7f02029e;

    public static int drawableId2130838175 = 0x7f02029f;

    public static int drawableId2130838176 = 0x7f0202a0;

    public static int drawableId2130838177 = 0x7f0202a1;

    public static int drawableId2130838178 = 0x7f0202a2;

    public static int drawableId2130838179 = 0x7f0202a3;

    public static int drawableId2130838180 = 0x7f0202a4;

    public static int drawableId2130838181 = 0x7f0202a5;

    public static int drawableId2130838182 = 0x7f0202a6;

    public static int drawableId2130838183 = 0x7f0202a7;

    public static int drawableId2130838184 = 0x7f0202a8;

    public static int drawableId2130838185 = 0x7f0202a9;

    public static int drawableId2130838186 = 0x7f0202aa;

    public static int drawableId2130838187 = 0x7f0202ab;

    public static int drawableId2130838188 = 0x7f0202ac;

    public static int drawableId2130838189 = 0x7f0202ad;

    public static int drawableId2130838190 = 0x7f0202ae;

    public static int drawableId2130838191 = 0x7f0202af;

    public static int drawableId2130838192 = 0x7f0202b0;

    public static int drawableId2130838193 = 0x7f0202b1;

    public static int drawableId2130838194 = 0x7f0202b2;

    public static int drawableId2130838195 = 0x7f0202b3;

    public static int drawableId2130838196 = 0x7f0202b4;

    public static int drawableId2130838197 = 0x7f0202b5;

    public static int drawableId2130838198 = 0x7f0202b6;

    public static int drawableId2130838199 = 0x7f0202b7;

    public static int drawableId2130838200 = 0x7f0202b8;

    public static int drawableId2130838201 = 0x7f0202b9;

    public static int drawableId2130838202 = 0x7f0202ba;

    public static int drawableId2130838203 = 0x7f0202bb;

    public static int drawableId2130838204 = 0x7f0202bc;

    public static int drawableId2130838205 = 0x7f0202bd;

    public static int drawableId2130838206 = 0x7f0202be;

    public static int drawableId2130838207 = 0x7f0202bf;

    public static int drawableId2130838208 = 0x7f0202c0;

    public static int drawableId2130838209 = 0x7f0202c1;

    public static int drawableId2130838210 = 0x7f0202c2;

    public static int drawableId2130838211 = 0x7f0202c3;

    public static int drawableId2130838212 = 0x7f0202c4;

    public static int drawableId2130838213 = 0x7f0202c5;

    public static int drawableId2130838214 = 0x7f0202c6;

    public static int drawableId2130838215 = 0x7f0202c7;

    public static int drawableId2130838216 = 0x7f0202c8;

    public static int drawableId2130838217 = 0x7f0202c9;

    public static int drawableId2130838218 = 0x7f0202ca;

    public static int drawableId2130838219 = 0x7f0202cb;

    public static int drawableId2130838220 = 0x7f0202cc;

    /**
     * This ID has the package byte 0x38 instead of 0x7f. The decimal suffix still matches the
     * value: 0x38020019 is 939655193. The 0x38 IDs are mixed in among the 0x7f IDs, so the package
     * byte cannot be inferred from where a field sits.
     */
    public static int drawableId939655193 = 0x38020019;

    public static int drawableId939655194 = 0x3802001a;

    public static int drawableId2130838221 = 0x7f0202cd;

    public static int drawableId2130838222 = 0x7f0202ce;

    public static int drawableId2130838223 = 0x7f0202cf;

    public static int drawableId2130838224 = 0x7f0202d0;

    public static int drawableId2130838225 = 0x7f0202d1;

    public static int drawableId2130838226 = 0x7f0202d2;

    public static int drawableId2130838227 = 0x7f0202d3;

    public static int drawableId2130838228 = 0x7f0202d4;

    public static int drawableId939655195 = 0x3802001b;

    public static int drawableId939655196 = 0x3802001c;

    public static int drawableId939655197 = 0x3802001d;

    /**
     * This ID's entry is 0x0353, but it sits between 0x3802001d and 0x3802001e. It is out of
     * sequence with the 0x7f IDs around it, which is another reason not to rely on declaration
     * order.
     */
    public static int drawableId2130838355 = 0x7f020353;

    public static int drawableId939655198 = 0x3802001e;

    public static int drawableId939655199 = 0x3802001f;

    public static int drawableId939655200 = 0x38020020;

    public static int drawableId2130838229 = 0x7f0202d5;

    public static int drawableId2130838230 = 0x7f0202d6;

    public static int drawableId2130838231 = 0x7f0202d7;

    public static int drawableId2130838232 = 0x7f0202d8;

    public static int drawableId2130838233 = 0x7f0202d9;

    public static int drawableId2130838234 = 0x7f0202da;

    public static int drawableId2130838235 = 0x7f0202db;

    public static int drawableId2130838236 = 0x7f0202dc;

    public static int drawableId2130838237 = 0x7f0202dd;

    public static int drawableId2130838238 = 0x7f0202de;

    public static int drawableId2130838239 = 0x7f0202df;

    public static int drawableId2130838240 = 0x7f0202e0;

    public static int drawableId2130838241 = 0x7f0202e1;

    public static int drawableId2130838242 = 0x7f0202e2;

    public static int drawableId2130838243 = 0x7f0202e3;

    public static int drawableId2130838244 = 0x7f0202e4;

    public static int drawableId2130838245 = 0x7f0202e5;

    public static int drawableId2130838246 = 0x7f0202e6;

    public static int drawableId2130838247 = 0x7f0202e7;

    public static int drawableId2130838248 = 0x7f0202e8;

    public static int drawableId2130838249 = 0x7f0202e9;

    public static int drawableId2130838250 = 0x7f0202ea;

    public static int drawableId2130838251 = 0x7f0202eb;

    public static int drawableId2130838252 = 0x7f0202ec;

    public static int drawableId2130838253 = 0x7f0202ed;

    public static int drawableId2130838254 = 0x7f0202ee;

    public static int drawableId2130838255 = 0x7f0202ef;

    public static int drawableId2130838256 = 0x7f0202f0;

    public static int drawableId2130838257 = 0x7f0202f1;

    public static int drawableId2130838258 = 0x7f0202f2;

    public static int drawableId2130838259 = 0x7f0202f3;

    public static int drawableId2130838260 = 0x7f0202f4;

    public static int drawableId2130838261 = 0x7f0202f5;

    public static int drawableId2130838262 = 0x7f0202f6;

    public static int drawableId2130838263 = 0x7f0202f7;

    public static int drawableId2130838264 = 0x7f0202f8;

    public static int drawableId2130838265 = 0x7f0202f9;

    public static int drawableId2130838266 = 0x7f0202fa;

    public static int drawableId2130838267 = 0x7f0202fb;

    public static int drawableId2130838268 = 0x7f0202fc;

    public static int drawableId2130838269 = 0x7f0202fd;

    public static int drawableId2130838270 = 0x7f0202fe;

    public static int drawableId2130838271 = 0x7f0202ff;

    public static int drawableId2130838272 = 0x7f020300;

    public static int drawableId2130838273 = 0x7f020301;

    public static int drawableId2130838274 = 0x7f020302;

    public static int drawableId2130838275 = 0x7f020303;

    public static int drawableId2130838276 = 0x7f020304;

    public static int drawableId2130838277 = 0x7f020305;

    public static int drawableId2130838278 = 0x7f020306;

    public static int drawableId2130838279 = 0x7f020307;

    public static int drawableId2130838280 = 0x7f020308;

    public static int drawableId2130838281 = 0x7f020309;

    public static int drawableId2130838282 = 0x7f02030a;

    public static int drawableId2130838283 = 0x7f02030b;

    public static int drawableId2130838284 = 0x7f02030c;

    public static int drawableId2130838285 = 0x7f02030d;

    public static int drawableId2130838286 = 0x7f02030e;

    public static int drawableId2130838287 = 0x7f02030f;

    public static int drawableId2130838288 = 0x7f020310;

    public static int drawableId2130838289 = 0x7f020311;

    public static int drawableId2130838290 = 0x7f020312;

    public static int drawableId2130838291 = 0x7f020313;

    public static int drawableId2130838292 = 0x7f020314;

    public static int drawableId2130838293 = 0x7f020315;

    public static int drawableId2130838294 = 0x7f020316;

    public static int drawableId2130838295 = 0x7f020317;

    public static int drawableId2130838296 = 0x7f020318;

    public static int drawableId2130838297 = 0x7f020319;

    public static int drawableId2130838298 = 0x7f02031a;

    /**
     * This run of 0x38 IDs covers entries 0x0021 to 0x0043 and breaks into the 0x7f run. The 0x7f
     * run resumes after it at entry 0x031b.
     */
    public static int drawableId939655201 = 0x38020021;

    public static int drawableId939655202 = 0x38020022;

    public static int drawableId939655203 = 0x38020023;

    public static int drawableId939655204 = 0x38020024;

    public static int drawableId939655205 = 0x38020025;

    public static int drawableId939655206 = 0x38020026;

    public static int drawableId939655207 = 0x38020027;

    public static int drawableId939655208 = 0x38020028;

    public static int drawableId939655209 = 0x38020029;

    public static int drawableId939655210 = 0x3802002a;

    public static int drawableId939655211 = 0x3802002b;

    public static int drawableId939655212 = 0x3802002c;

    public static int drawableId939655213 = 0x3802002d;

    public static int drawableId939655214 = 0x3802002e;

    public static int drawableId939655215 = 0x3802002f;

    public static int drawableId939655216 = 0x38020030;

    public static int drawableId939655217 = 0x38020031;

    public static int drawableId939655218 = 0x38020032;

    public static int drawableId939655219 = 0x38020033;

    public static int drawableId939655220 = 0x38020034;

    public static int drawableId939655221 = 0x38020035;

    public static int drawableId939655222 = 0x38020036;

    public static int drawableId939655223 = 0x38020037;

    public static int drawableId939655224 = 0x38020038;

    public static int drawableId939655225 = 0x38020039;

    public static int drawableId939655226 = 0x3802003a;

    public static int drawableId939655227 = 0x3802003b;

    public static int drawableId939655228 = 0x3802003c;

    public static int drawableId939655229 = 0x3802003d;

    public static int drawableId939655230 = 0x3802003e;

    public static int drawableId939655231 = 0x3802003f;

    public static int drawableId939655232 = 0x38020040;

    public static int drawableId939655233 = 0x38020041;

    public static int drawableId939655234 = 0x38020042;

    public static int drawableId939655235 = 0x38020043;

    public static int drawableId2130838299 = 0x7f02031b;

    public static int drawableId2130838300 = 0x7f02031c;

    public static int drawableId2130838301 = 0x7f02031d;

    public static int drawableId2130838302 = 0x7f02031e;

    public static int drawableId2130838303 = 0x7f02031f;

    public static int drawableId2130838304 = 0x7f020320;

    public static int drawableId939655236 = 0x38020044;

    public static int drawableId939655237 = 0x38020045;

    public static int drawableId939655238 = 0x38020046;

    public static int drawableId939655239 = 0x38020047;

    public static int drawableId939655240 = 0x38020048;

    public static int drawableId939655241 = 0x38020049;

    public static int drawableId939655242 = 0x3802004a;

    public static int drawableId939655243 = 0x3802004b;

    public static int drawableId939655244 = 0x3802004c;

    public static int drawableId939655245 = 0x3802004d;

    public static int drawableId939655246 = 0x3802004e;

    public static int drawableId939655247 = 0x3802004f;

    public static int drawableId939655248 = 0x38020050;

    public static int drawableId939655249 = 0x38020051;

    public static int drawableId939655250 = 0x38020052;

    public static int drawableId939655251 = 0x38020053;

    public static int drawableId2130838305 = 0x7f020321;

    public static int drawableId2130838306 = 0x7f020322;

    public static int drawableId2130838307 = 0x7f020323;

    public static int drawableId2130838308 = 0x7f020324;

    public static int drawableId2130838309 = 0x7f020325;

    public static int drawableId2130838310 = 0x7f020326;

    public static int drawableId2130838311 = 0x7f020327;

    public static int drawableId2130838312 = 0x7f020328;

    public static int drawableId2130838313 = 0x7f020329;

    public static int drawableId2130838314 = 0x7f02032a;

    public static int drawableId2130838315 = 0x7f02032b;

    public static int drawableId2130838316 = 0x7f02032c;

    public static int drawableId2130838317 = 0x7f02032d;

    public static int drawableId2130838318 = 0x7f02032e;

    public static int drawableId2130838319 = 0x7f02032f;

    public static int drawableId2130838320 = 0x7f020330;

    public static int drawableId2130838321 = 0x7f020331;

    public static int drawableId2130838322 = 0x7f020332;

    public static int drawableId2130838323 = 0x7f020333;

    public static int drawableId2130838324 = 0x7f020334;

    public static int drawableId2130838325 = 0x7f020335;

    public static int drawableId2130838326 = 0x7f020336;

    public static int drawableId2130838327 = 0x7f020337;

    public static int drawableId2130838328 = 0x7f020338;

    public static int drawableId2130838329 = 0x7f020339;

    public static int drawableId2130838330 = 0x7f02033a;

    public static int drawableId2130838331 = 0x7f02033b;

    public static int drawableId2130838332 = 0x7f02033c;

    public static int drawableId2130838333 = 0x7f02033d;

    public static int drawableId2130838334 = 0x7f02033e;

    public static int drawableId2130838335 = 0x7f02033f;

    public static int drawableId2130838336 = 0x7f020340;

    public static int drawableId2130838337 = 0x7f020341;

    public static int drawableId2130838338 = 0x7f020342;

    public static int drawableId2130838339 = 0x7f020343;

    public static int drawableId2130838340 = 0x7f020344;

    public static int drawableId2130838341 = 0x7f020345;

    public static int drawableId2130838342 = 0x7f020346;

    public static int drawableId2130838343 = 0x7f020347;

    public static int drawableId2130838344 = 0x7f020348;

    public static int drawableId2130838345 = 0x7f020349;

    public static int drawableId2130838346 = 0x7f02034a;

    public static int drawableId2130838347 = 0x7f02034b;

    public static int drawableId2130838348 = 0x7f02034c;

    public static int drawableId2130838349 = 0x7f02034d;

    public static int drawableId2130838350 = 0x7f02034e;

    public static int drawableId2130838351 = 0x7f02034f;

    public static int drawableId2130838352 = 0x7f020350;

    public static int drawableId2130838353 = 0x7f020351;

    /**
     * The highest 0x7f drawable entry in this class is 0x0353, which is declared earlier, not this
     * final field. A new ID added here must not reuse any existing value.
     */
    public static int drawableId2130838354 = 0x7f020352;
  }

  /**
   * These string IDs use type byte 0x0a under package 0x7f and type byte 0x06 under package 0x38.
   * The fields are public static but not final, so they are not compile-time constants. They
   * cannot serve as switch case labels, and any code may reassign them at run time.
   */
  public static final class StringIds {
    /**
     * The decimal suffix again equals the value: 0x7f0a0024 is 2131427364. Entries 0x0024 and then
     * 0x001a show that this class is also out of numeric order.
     */
    public static int stringId2131427364 = 0x7f0a0024;

    public static int stringId2131427354 = 0x7f0a001a;

    public static int stringId2131427365 = 0x7f0a0025;

    public static int stringId2131427366 = 0x7f0a0026;

    public static int stringId2131427368 = 0x7f0a0028;

    public static int stringId2131427369 = 0x7f0a0029;

    public static int stringId2131427370 = 0x7f0a002a;

    public static int stringId2131427355 = 0x7f0a001b;

    public static int stringId2131427371 = 0x7f0a002b;

    public static int stringId2131427372 = 0x7f0a002c;

    public static int stringId2131427373 = 0x7f0a002d;

    public static int stringId2131427374 = 0x7f0a002e;

    public static int stringId2131427375 = 0x7f0a002f;

    public static int stringId2131427376 = 0x7f0a0030;

    public static int stringId2131427377 = 0x7f0a0031;

    public static int stringId2131427353 = 0x7f0a0019;

    public static int stringId2131427378 = 0x7f0a0032;

    public static int stringId2131427379 = 0x7f0a0033;

    public static int stringId2131427380 = 0x7f0a0034;

    public static int stringId2131427381 = 0x7f0a0035;

    public static int stringId2131427358 = 0x7f0a001e;

    public static int stringId2131427382 = 0x7f0a0036;

    public static int stringId2131427383 = 0x7f0a0037;

    public static int stringId2131427384 = 0x7f0a0038;

    public static int stringId2131427385 = 0x7f0a0039;

    public static int stringId2131427386 = 0x7f0a003a;

    public static int stringId2131427387 = 0x7f0a003b;

    public static int stringId2131427388 = 0x7f0a003c;

    public static int stringId2131427389 = 0x7f0a003d;

    public static int stringId2131427390 = 0x7f0a003e;

    public static int stringId2131427391 = 0x7f0a003f;

    public static int stringId2131427392 = 0x7f0a0040;

    public static int stringId2131427393 = 0x7f0a0041;

    public static int stringId2131427394 = 0x7f0a0042;

    public static int stringId2131427395 = 0x7f0a0043;

    public static int stringId2131427396 = 0x7f0a0044;

    public static int stringId2131427397 = 0x7f0a0045;

    public static int stringId2131427398 = 0x7f0a0046;

    public static int stringId2131427399 = 0x7f0a0047;

    public static int stringId2131427400 = 0x7f0a0048;

    public static int stringId2131427401 = 0x7f0a0049;

    public static int stringId2131427359 = 0x7f0a001f;

    public static int stringId2131427367 = 0x7f0a0027;

    public static int stringId2131427402 = 0x7f0a004a;

    public static int stringId2131427403 = 0x7f0a004b;

    public static int stringId2131427404 = 0x7f0a004c;

    public static int stringId2131427405 = 0x7f0a004d;

    public static int stringId2131427406 = 0x7f0a004e;

    public static int stringId2131427407 = 0x7f0a004f;

    public static int stringId2131427408 = 0x7f0a0050;

    public static int stringId2131427409 = 0x7f0a0051;

    public static int stringId2131427410 = 0x7f0a0052;

    public static int stringId2131427411 = 0x7f0a0053;

    public static int stringId2131427412 = 0x7f0a0054;

    public static int stringId2131427413 = 0x7f0a0055;

    public static int stringId2131427414 = 0x7f0a0056;

    public static int stringId2131427415 = 0x7f0a0057;

    public static int stringId2131427356 = 0x7f0a001c;

    public static int stringId2131427416 = 0x7f0a0058;

    public static int stringId2131427357 = 0x7f0a001d;

    public static int stringId2131427346 = 0x7f0a0012;

    /**
     * Entry 0x012e appears here among much lower entries. The largest 0x7f string entry in this
     * class is 0x0139, declared near the end.
     */
    public static int stringId2131427630 = 0x7f0a012e;

    public static int stringId2131427425 = 0x7f0a0061;

    public static int stringId2131427426 = 0x7f0a0062;

    public static int stringId2131427427 = 0x7f0a0063;

    public static int stringId2131427428 = 0x7f0a0064;

    public static int stringId2131427429 = 0x7f0a0065;

    public static int stringId2131427430 = 0x7f0a0066;

    public static int stringId2131427431 = 0x7f0a0067;

    public static int stringId2131427432 = 0x7f0a0068;

    public static int stringId2131427433 = 0x7f0a0069;

    public static int stringId2131427434 = 0x7f0a006a;

    public static int stringId2131427435 = 0x7f0a006b;

    public static int stringId2131427436 = 0x7f0a006c;

    public static int stringId2131427437 = 0x7f0a006d;

    public static int stringId2131427438 = 0x7f0a006e;

    public static int stringId2131427439 = 0x7f0a006f;

    public static int stringId2131427440 = 0x7f0a0070;

    public static int stringId2131427441 = 0x7f0a0071;

    public static int stringId2131427442 = 0x7f0a0072;

    public static int stringId2131427443 = 0x7f0a0073;

    public static int stringId2131427444 = 0x7f0a0074;

    public static int stringId2131427445 = 0x7f0a0075;

    public static int stringId2131427446 = 0x7f0a0076;

    public static int stringId2131427447 = 0x7f0a0077;

    public static int stringId2131427448 = 0x7f0a0078;

    public static int stringId2131427449 = 0x7f0a0079;

    public static int stringId2131427450 = 0x7f0a007a;

    public static int stringId2131427451 = 0x7f0a007b;

    public static int stringId2131427452 = 0x7f0a007c;

    public static int stringId2131427453 = 0x7f0a007d;

    public static int stringId2131427454 = 0x7f0a007e;

    public static int stringId2131427455 = 0x7f0a007f;

    public static int stringId2131427456 = 0x7f0a0080;

    public static int stringId2131427457 = 0x7f0a0081;

    public static int stringId2131427458 = 0x7f0a0082;

    public static int stringId2131427459 = 0x7f0a0083;

    public static int stringId2131427460 = 0x7f0a0084;

    public static int stringId2131427461 = 0x7f0a0085;

    public static int stringId2131427462 = 0x7f0a0086;

    public static int stringId2131427463 = 0x7f0a0087;

    public static int stringId2131427464 = 0x7f0a0088;

    public static int stringId2131427465 = 0x7f0a0089;

    public static int stringId2131427466 = 0x7f0a008a;

    public static int stringId2131427467 = 0x7f0a008b;

    public static int stringId2131427468 = 0x7f0a008c;

    public static int stringId2131427469 = 0x7f0a008d;

    public static int stringId2131427470 = 0x7f0a008e;

    public static int stringId2131427471 = 0x7f0a008f;

    public static int stringId2131427472 = 0x7f0a0090;

    public static int stringId2131427473 = 0x7f0a0091;

    public static int stringId2131427474 = 0x7f0a0092;

    public static int stringId2131427475 = 0x7f0a0093;

    public static int stringId2131427476 = 0x7f0a0094;

    public static int stringId2131427477 = 0x7f0a0095;

    public static int stringId2131427478 = 0x7f0a0096;

    public static int stringId2131427479 = 0x7f0a0097;

    public static int stringId2131427480 = 0x7f0a0098;

    public static int stringId2131427481 = 0x7f0a0099;

    public static int stringId2131427482 = 0x7f0a009a;

    public static int stringId2131427483 = 0x7f0a009b;

    public static int stringId2131427484 = 0x7f0a009c;

    public static int stringId2131427485 = 0x7f0a009d;

    public static int stringId2131427486 = 0x7f0a009e;

    public static int stringId2131427487 = 0x7f0a009f;

    public static int stringId2131427488 = 0x7f0a00a0;

    public static int stringId2131427489 = 0x7f0a00a1;

    public static int stringId2131427490 = 0x7f0a00a2;

    public static int stringId2131427491 = 0x7f0a00a3;

    public static int stringId2131427492 = 0x7f0a00a4;

    public static int stringId2131427493 = 0x7f0a00a5;

    public static int stringId2131427494 = 0x7f0a00a6;

    public static int stringId2131427495 = 0x7f0a00a7;

    public static int stringId2131427496 = 0x7f0a00a8;

    public static int stringId2131427497 = 0x7f0a00a9;

    public static int stringId2131427498 = 0x7f0a00aa;

    public static int stringId2131427499 = 0x7f0a00ab;

    public static int stringId2131427500 = 0x7f0a00ac;

    public static int stringId2131427501 = 0x7f0a00ad;

    public static int stringId2131427502 = 0x7f0a00ae;

    public static int stringId2131427503 = 0x7f0a00af;

    public static int stringId2131427504 = 0x7f0a00b0;

    public static int stringId2131427505 = 0x7f0a00b1;

    public static int stringId2131427506 = 0x7f0a00b2;

    public static int stringId2131427507 = 0x7f0a00b3;

    public static int stringId2131427508 = 0x7f0a00b4;

    public static int stringId2131427509 = 0x7f0a00b5;

    public static int stringId2131427510 = 0x7f0a00b6;

    public static int stringId2131427511 = 0x7f0a00b7;

    public static int stringId2131427512 = 0x7f0a00b8;

    public static int stringId2131427513 = 0x7f0a00b9;

    public static int stringId2131427514 = 0x7f0a00ba;

    public static int stringId2131427515 = 0x7f0a00bb;

    public static int stringId2131427516 = 0x7f0a00bc;

    public static int stringId2131427517 = 0x7f0a00bd;

    public static int stringId2131427518 = 0x7f0a00be;

    public static int stringId2131427519 = 0x7f0a00bf;

    public static int stringId2131427520 = 0x7f0a00c0;

    public static int stringId2131427521 = 0x7f0a00c1;

    public static int stringId2131427522 = 0x7f0a00c2;

    public static int stringId2131427523 = 0x7f0a00c3;

    public static int stringId2131427524 = 0x7f0a00c4;

    public static int stringId2131427525 = 0x7f0a00c5;

    public static int stringId2131427526 = 0x7f0a00c6;

    public static int stringId2131427527 = 0x7f0a00c7;

    public static int stringId2131427528 = 0x7f0a00c8;

    public static int stringId2131427529 = 0x7f0a00c9;

    public static int stringId2131427530 = 0x7f0a00ca;

    public static int stringId2131427531 = 0x7f0a00cb;

    public static int stringId2131427532 = 0x7f0a00cc;

    public static int stringId2131427533 = 0x7f0a00cd;

    public static int stringId2131427534 = 0x7f0a00ce;

    public static int stringId2131427535 = 0x7f0a00cf;

    public static int stringId2131427536 = 0x7f0a00d0;

    public static int stringId2131427537 = 0x7f0a00d1;

    public static int stringId2131427538 = 0x7f0a00d2;

    public static int stringId2131427539 = 0x7f0a00d3;

    public static int stringId2131427540 = 0x7f0a00d4;

    public static int stringId2131427541 = 0x7f0a00d5;

    public static int stringId2131427542 = 0x7f0a00d6;

    public static int stringId2131427543 = 0x7f0a00d7;

    public static int stringId2131427544 = 0x7f0a00d8;

    public static int stringId2131427545 = 0x7f0a00d9;

    public static int stringId2131427546 = 0x7f0a00da;

    public static int stringId2131427547 = 0x7f0a00db;

    public static int stringId2131427548 = 0x7f0a00dc;

    public static int stringId2131427549 = 0x7f0a00dd;

    public static int stringId2131427550 = 0x7f0a00de;

    public static int stringId2131427551 = 0x7f0a00df;

    public static int stringId2131427552 = 0x7f0a00e0;

    public static int stringId2131427553 = 0x7f0a00e1;

    public static int stringId2131427554 = 0x7f0a00e2;

    public static int stringId2131427555 = 0x7f0a00e3;

    public static int stringId2131427556 = 0x7f0a00e4;

    public static int stringId2131427557 = 0x7f0a00e5;

    public static int stringId2131427558 = 0x7f0a00e6;

    public static int stringId2131427559 = 0x7f0a00e7;

    public static int stringId2131427560 = 0x7f0a00e8;

    public static int stringId2131427561 = 0x7f0a00e9;

    public static int stringId2131427562 = 0x7f0a00ea;

    public static int stringId2131427563 = 0x7f0a00eb;

    public static int stringId2131427564 = 0x7f0a00ec;

    public static int stringId2131427565 = 0x7f0a00ed;

    public static int stringId2131427566 = 0x7f0a00ee;

    public static int stringId2131427567 = 0x7f0a00ef;

    public static int stringId2131427568 = 0x7f0a00f0;

    public static int stringId2131427569 = 0x7f0a00f1;

    public static int stringId2131427570 = 0x7f0a00f2;

    public static int stringId2131427571 = 0x7f0a00f3;

    public static int stringId2131427572 = 0x7f0a00f4;

    public static int stringId2131427573 = 0x7f0a00f5;

    public static int stringId2131427574 = 0x7f0a00f6;

    public static int stringId2131427575 = 0x7f0a00f7;

    public static int stringId2131427576 = 0x7f0a00f8;

    public static int stringId2131427577 = 0x7f0a00f9;

    public static int stringId2131427578 = 0x7f0a00fa;

    public static int stringId2131427579 = 0x7f0a00fb;

    public static int stringId2131427580 = 0x7f0a00fc;

    public static int stringId2131427581 = 0x7f0a00fd;

    public static int stringId2131427582 = 0x7f0a00fe;

    public static int stringId2131427583 = 0x7f0a00ff;

    public static int stringId2131427584 = 0x7f0a0100;

    public static int stringId2131427585 = 0x7f0a0101;

    public static int stringId2131427586 = 0x7f0a0102;

    public static int stringId2131427587 = 0x7f0a0103;

    public static int stringId2131427588 = 0x7f0a0104;

    public static int stringId2131427589 = 0x7f0a0105;

    public static int stringId2131427590 = 0x7f0a0106;

    public static int stringId2131427591 = 0x7f0a0107;

    public static int stringId2131427592 = 0x7f0a0108;

    public static int stringId2131427593 = 0x7f0a0109;

    public static int stringId2131427594 = 0x7f0a010a;

    public static int stringId2131427595 = 0x7f0a010b;

    public static int stringId2131427596 = 0x7f0a010c;

    public static int stringId2131427597 = 0x7f0a010d;

    public static int stringId2131427598 = 0x7f0a010e;

    public static int stringId2131427599 = 0x7f0a010f;

    public static int stringId2131427600 = 0x7f0a0110;

    public static int stringId2131427601 = 0x7f0a0111;

    public static int stringId2131427602 = 0x7f0a0112;

    public static int stringId2131427603 = 0x7f0a0113;

    public static int stringId2131427604 = 0x7f0a0114;

    public static int stringId2131427605 = 0x7f0a0115;

    public static int stringId2131427606 = 0x7f0a0116;

    public static int stringId2131427607 = 0x7f0a0117;

    public static int stringId2131427608 = 0x7f0a0118;

    public static int stringId2131427609 = 0x7f0a0119;

    public static int stringId2131427610 = 0x7f0a011a;

    public static int stringId2131427611 = 0x7f0a011b;

    public static int stringId2131427612 = 0x7f0a011c;

    public static int stringId2131427613 = 0x7f0a011d;

    public static int stringId2131427614 = 0x7f0a011e;

    public static int stringId2131427615 = 0x7f0a011f;

    public static int stringId2131427616 = 0x7f0a0120;

    public static int stringId2131427617 = 0x7f0a0121;

    public static int stringId2131427618 = 0x7f0a0122;

    public static int stringId2131427619 = 0x7f0a0123;

    public static int stringId2131427627 = 0x7f0a012b;

    /**
     * This is entry 0x0000, the lowest string entry in this class, even though it is declared far
     * down the list.
     */
    public static int stringId2131427328 = 0x7f0a0000;

    public static int stringId2131427350 = 0x7f0a0016;

    public static int stringId2131427351 = 0x7f0a0017;

    public static int stringId2131427352 = 0x7f0a0018;

    public static int stringId2131427620 = 0x7f0a0124;

    public static int stringId2131427329 = 0x7f0a0001;

    public static int stringId2131427631 = 0x7f0a012f;

    public static int stringId2131427632 = 0x7f0a0130;

    public static int stringId2131427633 = 0x7f0a0131;

    public static int stringId2131427360 = 0x7f0a0020;

    public static int stringId2131427361 = 0x7f0a0021;

    public static int stringId2131427362 = 0x7f0a0022;

    public static int stringId2131427363 = 0x7f0a0023;

    public static int stringId2131427330 = 0x7f0a0002;

    public static int stringId2131427331 = 0x7f0a0003;

    public static int stringId2131427332 = 0x7f0a0004;

    public static int stringId2131427333 = 0x7f0a0005;

    public static int stringId2131427334 = 0x7f0a0006;

    public static int stringId2131427417 = 0x7f0a0059;

    public static int stringId2131427418 = 0x7f0a005a;

    public static int stringId2131427419 = 0x7f0a005b;

    public static int stringId2131427420 = 0x7f0a005c;

    public static int stringId2131427421 = 0x7f0a005d;

    /**
     * This is the first string ID with package byte 0x38. Its value is 0x38060000, which is
     * 939917312, and its type byte is 0x06 rather than 0x0a.
     */
    public static int stringId939917312 = 0x38060000;

    public static int stringId2131427623 = 0x7f0a0127;

    public static int stringId2131427634 = 0x7f0a0132;

    public static int stringId2131427635 = 0x7f0a0133;

    public static int stringId2131427347 = 0x7f0a0013;

    public static int stringId2131427348 = 0x7f0a0014;

    public static int stringId2131427349 = 0x7f0a0015;

    public static int stringId2131427335 = 0x7f0a0007;

    public static int stringId2131427336 = 0x7f0a0008;

    public static int stringId2131427337 = 0x7f0a0009;

    public static int stringId2131427338 = 0x7f0a000a;

    public static int stringId2131427339 = 0x7f0a000b;

    public static int stringId2131427340 = 0x7f0a000c;

    public static int stringId2131427341 = 0x7f0a000d;

    public static int stringId2131427636 = 0x7f0a0134;

    public static int stringId2131427637 = 0x7f0a0135;

    public static int stringId2131427422 = 0x7f0a005e;

    public static int stringId2131427423 = 0x7f0a005f;

    public static int stringId2131427424 = 0x7f0a0060;

    public static int stringId2131427624 = 0x7f0a0128;

    public static int stringId2131427625 = 0x7f0a0129;

    public static int stringId2131427621 = 0x7f0a0125;

    public static int stringId2131427622 = 0x7f0a0126;

    public static int stringId2131427626 = 0x7f0a012a;

    public static int stringId2131427342 = 0x7f0a000e;

    public static int stringId2131427343 = 0x7f0a000f;

    public static int stringId2131427344 = 0x7f0a0010;

    public static int stringId2131427345 = 0x7f0a0011;

    /**
     * These 0x38 string IDs run from entry 0x0001 to 0x0005 and continue on from the one declared
     * earlier with entry 0x0000.
     */
    public static int stringId939917313 = 0x38060001;

    public static int stringId939917314 = 0x38060002;

    public static int stringId939917315 = 0x38060003;

    public static int stringId939917316 = 0x38060004;

    public static int stringId939917317 = 0x38060005;

    public static int stringId2131427638 = 0x7f0a0136;

    public static int stringId2131427639 = 0x7f0a0137;

    public static int stringId2131427640 = 0x7f0a0138;

    public static int stringId2131427641 = 0x7f0a0139;

    public static int stringId2131427628 = 0x7f0a012c;

    public static int stringId2131427629 = 0x7f0a012d;
  }
}
