package unnamed;

// Nested tables of resource ids.
public final class ResourceIds2 {

    /**
     * Fields in this table are public static but not final, so they are not compile-time
     * constants. javac reads each one at run time instead of copying the number into callers, and
     * any code can reassign it. Callers see whatever value is current, so a reassignment here
     * changes every later lookup.
     */
    public static final class Ids3 {
        /**
         * Every value in this table is positive and below Integer.MAX_VALUE (2147483647). A long
         * is never needed, and widening a value to long leaves it unchanged.
         */
        public static int id1 = 2131558774;
        public static int id2 = 2131558811;
        public static int id3 = 2131558775;
        public static int id4 = 2131558531;
        public static int id5 = 2131558532;
        public static int id6 = 2131558717;
        public static int id7 = 2131558718;
        public static int id8 = 2131558719;
        public static int id9 = 2131558720;
        public static int id10 = 2131558721;
        public static int id11 = 2131558722;
        public static int id12 = 2131558723;
        public static int id13 = 2131558724;
        public static int id14 = 2131558725;
        public static int id15 = 2131558533;
        public static int id16 = 2131558534;
        public static int id17 = 2131558711;
        public static int id18 = 2131558400;
        public static int id19 = 2131558401;
        public static int id20 = 2131558535;
        public static int id21 = 2131558536;
        public static int id22 = 2131558537;
        public static int id23 = 2131558538;
        /**
         * The order swaps here: id24 is 2131558540 but id25 is 2131558539. Code that assumes
         * higher field numbers hold higher values would misorder these two.
         */
        public static int id24 = 2131558540;
        public static int id25 = 2131558539;
        public static int id26 = 2131558454;
        public static int id27 = 2131558455;
        public static int id28 = 2131558456;
        /**
         * id29 (2131558433) falls far below its neighbours id28 (2131558456) and id30
         * (2131558457). Treat each field as an independent value, not as part of a run.
         */
        public static int id29 = 2131558433;
        public static int id30 = 2131558457;
        public static int id31 = 2131558458;
        public static int id32 = 2131558459;
        public static int id33 = 2131558460;
        public static int id34 = 2131558461;
        public static int id35 = 2131558462;
        public static int id36 = 2131558412;
        public static int id37 = 2131558463;
        public static int id38 = 2131558413;
        public static int id39 = 2131558464;
        public static int id40 = 2131558465;
        public static int id41 = 2131558466;
        public static int id42 = 2131558414;
        public static int id43 = 2131558467;
        public static int id44 = 2131558541;
        public static int id45 = 2131558468;
        public static int id46 = 2131558469;
        public static int id47 = 2131558470;
        public static int id48 = 2131558415;
        public static int id49 = 2131558471;
        public static int id50 = 2131558416;
        public static int id51 = 2131558472;
        public static int id52 = 2131558417;
        public static int id53 = 2131558473;
        public static int id54 = 2131558474;
        public static int id55 = 2131558475;
        public static int id56 = 2131558476;
        public static int id57 = 2131558477;
        public static int id58 = 2131558478;
        public static int id59 = 2131558479;
        public static int id60 = 2131558480;
        public static int id61 = 2131558527;
        public static int id62 = 2131558542;
        public static int id63 = 2131558481;
        public static int id64 = 2131558482;
        public static int id65 = 2131558483;
        public static int id66 = 2131558484;
        public static int id67 = 2131558543;
        public static int id68 = 2131558485;
        /**
         * id69 is 2131558486, but id70 through id74 jump to the run 2131558552 to 2131558556. The
         * run continues at id75 with 2131558487.
         */
        public static int id69 = 2131558486;
        public static int id70 = 2131558552;
        public static int id71 = 2131558553;
        public static int id72 = 2131558554;
        public static int id73 = 2131558555;
        public static int id74 = 2131558556;
        public static int id75 = 2131558487;
        public static int id76 = 2131558544;
        public static int id77 = 2131558418;
        public static int id78 = 2131558410;
        public static int id79 = 2131558545;
        public static int id80 = 2131558546;
        public static int id81 = 2131558547;
        public static int id82 = 2131558488;
        public static int id83 = 2131558548;
        public static int id84 = 2131558419;
        public static int id85 = 2131558411;
        public static int id86 = 2131558549;
        public static int id87 = 2131558550;
        public static int id88 = 2131558551;
        public static int id89 = 2131558420;
        public static int id90 = 2131558421;
        public static int id91 = 2131558429;
        public static int id92 = 2131558430;
        public static int id93 = 2131558489;
        public static int id94 = 2131558490;
        public static int id95 = 2131558491;
        public static int id96 = 2131558492;
        public static int id97 = 2131558525;
        public static int id98 = 2131558526;
        public static int id99 = 2131558528;
        public static int id100 = 2131558529;
        public static int id101 = 2131558557;
        public static int id102 = 2131558558;
        public static int id103 = 2131558559;
        public static int id104 = 2131558560;
        public static int id105 = 2131558561;
        public static int id106 = 2131558562;
        public static int id107 = 2131558563;
        public static int id108 = 2131558564;
        public static int id109 = 2131558565;
        public static int id110 = 2131558493;
        public static int id111 = 2131558494;
        public static int id112 = 2131558495;
        public static int id113 = 2131558496;
        public static int id114 = 2131558497;
        public static int id115 = 2131558566;
        public static int id116 = 2131558567;
        public static int id117 = 2131558431;
        public static int id118 = 2131558498;
        public static int id119 = 2131558502;
        public static int id120 = 2131558569;
        public static int id121 = 2131558499;
        public static int id122 = 2131558500;
        public static int id123 = 2131558568;
        public static int id124 = 2131558530;
        public static int id125 = 2131558501;
        public static int id126 = 2131558503;
        public static int id127 = 2131558504;
        public static int id128 = 2131558570;
        public static int id129 = 2131558409;
        public static int id130 = 2131558571;
        public static int id131 = 2131558505;
        public static int id132 = 2131558432;
        public static int id133 = 2131558572;
        public static int id134 = 2131558573;
        public static int id135 = 2131558574;
        public static int id136 = 2131558506;
        public static int id137 = 2131558507;
        public static int id138 = 2131558508;
        public static int id139 = 2131558509;
        public static int id140 = 2131558510;
        public static int id141 = 2131558511;
        public static int id142 = 2131558512;
        public static int id143 = 2131558513;
        public static int id144 = 2131558514;
        public static int id145 = 2131558515;
        public static int id146 = 2131558516;
        public static int id147 = 2131558575;
        public static int id148 = 2131558422;
        public static int id149 = 2131558423;
        public static int id150 = 2131558517;
        public static int id151 = 2131558576;
        public static int id152 = 2131558577;
        public static int id153 = 2131558518;
        public static int id154 = 2131558519;
        public static int id155 = 2131558520;
        public static int id156 = 2131558578;
        public static int id157 = 2131558521;
        /**
         * From id158 onward, values return to the 2131558776 range and then wander back down. For
         * example, id160 through id162 hold 2131558406 to 2131558408.
         */
        public static int id158 = 2131558776;
        public static int id159 = 2131558777;
        public static int id160 = 2131558406;
        public static int id161 = 2131558407;
        public static int id162 = 2131558408;
        public static int id163 = 2131558778;
        public static int id164 = 2131558773;
        public static int id165 = 2131558779;
        public static int id166 = 2131558780;
        public static int id167 = 2131558781;
        /**
         * id168 and id169 are swapped relative to numeric order (2131558783, then 2131558782).
         * id170 through id172 are also out of order (786, 784, 785).
         */
        public static int id168 = 2131558783;
        public static int id169 = 2131558782;
        public static int id170 = 2131558786;
        public static int id171 = 2131558784;
        public static int id172 = 2131558785;
        public static int id173 = 2131558814;
        public static int id174 = 2131558787;
        public static int id175 = 2131558424;
        public static int id176 = 2131558425;
        public static int id177 = 2131558522;
        public static int id178 = 2131558523;
        public static int id179 = 2131558524;
        public static int id180 = 2131558426;
        public static int id181 = 2131558427;
        public static int id182 = 2131558434;
        public static int id183 = 2131558435;
        public static int id184 = 2131558428;
        public static int id185 = 2131558441;
        public static int id186 = 2131558442;
        public static int id187 = 2131558443;
        public static int id188 = 2131558444;
        public static int id189 = 2131558445;
        public static int id190 = 2131558446;
        public static int id191 = 2131558447;
        public static int id192 = 2131558453;
        public static int id193 = 2131558448;
        public static int id194 = 2131558449;
        public static int id195 = 2131558450;
        public static int id196 = 2131558451;
        public static int id197 = 2131558452;
        public static int id198 = 2131558815;
        public static int id199 = 2131558788;
        /**
         * From id200 to id243, values rise by exactly one per field, from 2131558579 to
         * 2131558622. Inside this run only, idN equals 2131558579 + (N - 200); for example, id243
         * = 2131558579 + 43.
         */
        public static int id200 = 2131558579;
        public static int id201 = 2131558580;
        public static int id202 = 2131558581;
        public static int id203 = 2131558582;
        public static int id204 = 2131558583;
        public static int id205 = 2131558584;
        public static int id206 = 2131558585;
        public static int id207 = 2131558586;
        public static int id208 = 2131558587;
        public static int id209 = 2131558588;
        public static int id210 = 2131558589;
        public static int id211 = 2131558590;
        public static int id212 = 2131558591;
        public static int id213 = 2131558592;
        public static int id214 = 2131558593;
        public static int id215 = 2131558594;
        public static int id216 = 2131558595;
        public static int id217 = 2131558596;
        public static int id218 = 2131558597;
        public static int id219 = 2131558598;
        public static int id220 = 2131558599;
        public static int id221 = 2131558600;
        public static int id222 = 2131558601;
        public static int id223 = 2131558602;
        public static int id224 = 2131558603;
        public static int id225 = 2131558604;
        public static int id226 = 2131558605;
        public static int id227 = 2131558606;
        public static int id228 = 2131558607;
        public static int id229 = 2131558608;
        public static int id230 = 2131558609;
        public static int id231 = 2131558610;
        public static int id232 = 2131558611;
        public static int id233 = 2131558612;
        public static int id234 = 2131558613;
        public static int id235 = 2131558614;
        public static int id236 = 2131558615;
        public static int id237 = 2131558616;
        public static int id238 = 2131558617;
        public static int id239 = 2131558618;
        public static int id240 = 2131558619;
        public static int id241 = 2131558620;
        public static int id242 = 2131558621;
        public static int id243 = 2131558622;
        public static int id244 = 2131558436;
        public static int id245 = 2131558437;
        public static int id246 = 2131558438;
        public static int id247 = 2131558439;
        public static int id248 = 2131558440;
        public static int id249 = 2131558623;
        public static int id250 = 2131558624;
        public static int id251 = 2131558625;
        public static int id252 = 2131558712;
        public static int id253 = 2131558640;
        public static int id254 = 2131558641;
        public static int id255 = 2131558642;
        public static int id256 = 2131558643;
        public static int id257 = 2131558644;
        public static int id258 = 2131558626;
        public static int id259 = 2131558627;
        public static int id260 = 2131558628;
        /**
         * id261 (2131558631) is placed before id262 and id263 (2131558629, 2131558630). The same
         * pattern appears at id267 to id269 (637, 635, 636).
         */
        public static int id261 = 2131558631;
        public static int id262 = 2131558629;
        public static int id263 = 2131558630;
        public static int id264 = 2131558632;
        public static int id265 = 2131558633;
        public static int id266 = 2131558634;
        public static int id267 = 2131558637;
        public static int id268 = 2131558635;
        public static int id269 = 2131558636;
        public static int id270 = 2131558638;
        public static int id271 = 2131558639;
        public static int id272 = 2131558789;
        public static int id273 = 2131558713;
        public static int id274 = 2131558714;
        public static int id275 = 2131558816;
        public static int id276 = 2131558715;
        public static int id277 = 2131558716;
        public static int id278 = 2131558790;
        public static int id279 = 2131558791;
        /**
         * id280 holds 940113920, far outside the 2131558xxx range of its neighbours. Range checks
         * or bucketing that expect every value in this table near 2131558400 would reject it.
         */
        public static int id280 = 940113920;
        public static int id281 = 2131558792;
        public static int id282 = 2131558645;
        public static int id283 = 2131558646;
        public static int id284 = 2131558647;
        public static int id285 = 2131558648;
        public static int id286 = 2131558649;
        public static int id287 = 2131558650;
        public static int id288 = 2131558651;
        public static int id289 = 2131558652;
        public static int id290 = 2131558653;
        public static int id291 = 2131558654;
        public static int id292 = 2131558655;
        public static int id293 = 2131558656;
        public static int id294 = 2131558662;
        public static int id295 = 2131558663;
        public static int id296 = 2131558657;
        public static int id297 = 2131558658;
        public static int id298 = 2131558659;
        public static int id299 = 2131558660;
        public static int id300 = 2131558661;
        /**
         * From id301 to id347, values rise by one per field, from 2131558664 to 2131558710. So idN
         * equals 2131558664 + (N - 301) across that span.
         */
        public static int id301 = 2131558664;
        public static int id302 = 2131558665;
        public static int id303 = 2131558666;
        public static int id304 = 2131558667;
        public static int id305 = 2131558668;
        public static int id306 = 2131558669;
        public static int id307 = 2131558670;
        public static int id308 = 2131558671;
        public static int id309 = 2131558672;
        public static int id310 = 2131558673;
        public static int id311 = 2131558674;
        public static int id312 = 2131558675;
        public static int id313 = 2131558676;
        public static int id314 = 2131558677;
        public static int id315 = 2131558678;
        public static int id316 = 2131558679;
        public static int id317 = 2131558680;
        public static int id318 = 2131558681;
        public static int id319 = 2131558682;
        public static int id320 = 2131558683;
        public static int id321 = 2131558684;
        public static int id322 = 2131558685;
        public static int id323 = 2131558686;
        public static int id324 = 2131558687;
        public static int id325 = 2131558688;
        public static int id326 = 2131558689;
        public static int id327 = 2131558690;
        public static int id328 = 2131558691;
        public static int id329 = 2131558692;
        public static int id330 = 2131558693;
        public static int id331 = 2131558694;
        public static int id332 = 2131558695;
        public static int id333 = 2131558696;
        public static int id334 = 2131558697;
        public static int id335 = 2131558698;
        public static int id336 = 2131558699;
        public static int id337 = 2131558700;
        public static int id338 = 2131558701;
        public static int id339 = 2131558702;
        public static int id340 = 2131558703;
        public static int id341 = 2131558704;
        public static int id342 = 2131558705;
        public static int id343 = 2131558706;
        public static int id344 = 2131558707;
        public static int id345 = 2131558708;
        public static int id346 = 2131558709;
        public static int id347 = 2131558710;
        public static int id348 = 2131558817;
        public static int id349 = 2131558818;
        public static int id350 = 2131558819;
        public static int id351 = 2131558820;
        public static int id352 = 2131558793;
        public static int id353 = 2131558812;
        public static int id354 = 2131558813;
        /**
         * From id355 to id396, values rise by one per field, from 2131558726 to 2131558767.
         */
        public static int id355 = 2131558726;
        public static int id356 = 2131558727;
        public static int id357 = 2131558728;
        public static int id358 = 2131558729;
        public static int id359 = 2131558730;
        public static int id360 = 2131558731;
        public static int id361 = 2131558732;
        public static int id362 = 2131558733;
        public static int id363 = 2131558734;
        public static int id364 = 2131558735;
        public static int id365 = 2131558736;
        public static int id366 = 2131558737;
        public static int id367 = 2131558738;
        public static int id368 = 2131558739;
        public static int id369 = 2131558740;
        public static int id370 = 2131558741;
        public static int id371 = 2131558742;
        public static int id372 = 2131558743;
        public static int id373 = 2131558744;
        public static int id374 = 2131558745;
        public static int id375 = 2131558746;
        public static int id376 = 2131558747;
        public static int id377 = 2131558748;
        public static int id378 = 2131558749;
        public static int id379 = 2131558750;
        public static int id380 = 2131558751;
        public static int id381 = 2131558752;
        public static int id382 = 2131558753;
        public static int id383 = 2131558754;
        public static int id384 = 2131558755;
        public static int id385 = 2131558756;
        public static int id386 = 2131558757;
        public static int id387 = 2131558758;
        public static int id388 = 2131558759;
        public static int id389 = 2131558760;
        public static int id390 = 2131558761;
        public static int id391 = 2131558762;
        public static int id392 = 2131558763;
        public static int id393 = 2131558764;
        public static int id394 = 2131558765;
        public static int id395 = 2131558766;
        public static int id396 = 2131558767;
        public static int id397 = 2131558794;
        public static int id398 = 2131558795;
        public static int id399 = 2131558796;
        public static int id400 = 2131558797;
        public static int id401 = 2131558798;
        public static int id402 = 2131558821;
        public static int id403 = 2131558822;
        public static int id404 = 2131558823;
        /**
         * id405 and id406 continue the 940113920 sequence begun at id280 (940113921, 940113922).
         * The rest of that sequence is spread across id418, id422 and id424 to id429, ending at
         * 940113930.
         */
        public static int id405 = 940113921;
        public static int id406 = 940113922;
        public static int id407 = 2131558768;
        public static int id408 = 2131558402;
        public static int id409 = 2131558403;
        public static int id410 = 2131558824;
        public static int id411 = 2131558825;
        public static int id412 = 2131558826;
        public static int id413 = 2131558404;
        public static int id414 = 2131558769;
        public static int id415 = 2131558770;
        public static int id416 = 2131558771;
        public static int id417 = 2131558827;
        /**
         * id418 (940113923) sits between fields of the 2131558xxx range. Fields of the two ranges
         * are interleaved here, so neither range occupies a contiguous block of fields.
         */
        public static int id418 = 940113923;
        public static int id419 = 2131558828;
        public static int id420 = 2131558405;
        public static int id421 = 2131558829;
        public static int id422 = 940113924;
        public static int id423 = 2131558799;
        public static int id424 = 940113925;
        public static int id425 = 940113926;
        public static int id426 = 940113927;
        public static int id427 = 940113928;
        public static int id428 = 940113929;
        public static int id429 = 940113930;
        /**
         * From id430 to id497, values rise by one per field, from 2131558830 to 2131558897. This
         * is the longest unbroken run in the table: 68 fields.
         */
        public static int id430 = 2131558830;
        public static int id431 = 2131558831;
        public static int id432 = 2131558832;
        public static int id433 = 2131558833;
        public static int id434 = 2131558834;
        public static int id435 = 2131558835;
        public static int id436 = 2131558836;
        public static int id437 = 2131558837;
        public static int id438 = 2131558838;
        public static int id439 = 2131558839;
        public static int id440 = 2131558840;
        public static int id441 = 2131558841;
        public static int id442 = 2131558842;
        public static int id443 = 2131558843;
        public static int id444 = 2131558844;
        public static int id445 = 2131558845;
        public static int id446 = 2131558846;
        public static int id447 = 2131558847;
        public static int id448 = 2131558848;
        public static int id449 = 2131558849;
        public static int id450 = 2131558850;
        public static int id451 = 2131558851;
        public static int id452 = 2131558852;
        public static int id453 = 2131558853;
        public static int id454 = 2131558854;
        public static int id455 = 2131558855;
        public static int id456 = 2131558856;
        public static int id457 = 2131558857;
        public static int id458 = 2131558858;
        public static int id459 = 2131558859;
        public static int id460 = 2131558860;
        public static int id461 = 2131558861;
        public static int id462 = 2131558862;
        public static int id463 = 2131558863;
        public static int id464 = 2131558864;
        public static int id465 = 2131558865;
        public static int id466 = 2131558866;
        public static int id467 = 2131558867;
        public static int id468 = 2131558868;
        public static int id469 = 2131558869;
        public static int id470 = 2131558870;
        public static int id471 = 2131558871;
        public static int id472 = 2131558872;
        public static int id473 = 2131558873;
        public static int id474 = 2131558874;
        public static int id475 = 2131558875;
        public static int id476 = 2131558876;
        public static int id477 = 2131558877;
        public static int id478 = 2131558878;
        public static int id479 = 2131558879;
        public static int id480 = 2131558880;
        public static int id481 = 2131558881;
        public static int id482 = 2131558882;
        public static int id483 = 2131558883;
        public static int id484 = 2131558884;
        public static int id485 = 2131558885;
        public static int id486 = 2131558886;
        public static int id487 = 2131558887;
        public static int id488 = 2131558888;
        public static int id489 = 2131558889;
        public static int id490 = 2131558890;
        public static int id491 = 2131558891;
        public static int id492 = 2131558892;
        public static int id493 = 2131558893;
        public static int id494 = 2131558894;
        public static int id495 = 2131558895;
        public static int id496 = 2131558896;
        public static int id497 = 2131558897;
        /**
         * id498 drops back to 2131558772. The table then ends with the run id499 to id509, holding
         * 2131558800 to 2131558810.
         */
        public static int id498 = 2131558772;
        public static int id499 = 2131558800;
        public static int id500 = 2131558801;
        public static int id501 = 2131558802;
        public static int id502 = 2131558803;
        public static int id503 = 2131558804;
        public static int id504 = 2131558805;
        public static int id505 = 2131558806;
        public static int id506 = 2131558807;
        public static int id507 = 2131558808;
        public static int id508 = 2131558809;
        public static int id509 = 2131558810;
    }

    /**
     * Ids2 follows the same rules as Ids3: mutable static ints, read at run time, with values not
     * guaranteed to follow field order. All of its values are positive and fit in an int.
     */
    public static final class Ids2 {
        /**
         * From id1 to id17, values rise by one per field, from 2131492954 to 2131492970. So idN
         * equals 2131492953 + N for that span; for example, id17 = 2131492953 + 17 = 2131492970.
         */
        public static int id1 = 2131492954;
        public static int id2 = 2131492955;
        public static int id3 = 2131492956;
        public static int id4 = 2131492957;
        public static int id5 = 2131492958;
        public static int id6 = 2131492959;
        public static int id7 = 2131492960;
        public static int id8 = 2131492961;
        public static int id9 = 2131492962;
        public static int id10 = 2131492963;
        public static int id11 = 2131492964;
        public static int id12 = 2131492965;
        public static int id13 = 2131492966;
        public static int id14 = 2131492967;
        public static int id15 = 2131492968;
        public static int id16 = 2131492969;
        public static int id17 = 2131492970;
        /**
         * id18 to id20 jump to 2131493474 through 2131493476, far above the values before and
         * after them. The first run therefore does not continue here.
         */
        public static int id18 = 2131493474;
        public static int id19 = 2131493475;
        public static int id20 = 2131493476;
        /**
         * id21 (2131492951) is lower than id1. The smallest value in this table is therefore not
         * in the first field.
         */
        public static int id21 = 2131492951;
        /**
         * From id22 to id107, values rise by one per field, from 2131493231 to 2131493316. So idN
         * equals 2131493209 + N across that span; for example, id107 = 2131493209 + 107 =
         * 2131493316.
         */
        public static int id22 = 2131493231;
        public static int id23 = 2131493232;
        public static int id24 = 2131493233;
        public static int id25 = 2131493234;
        public static int id26 = 2131493235;
        public static int id27 = 2131493236;
        public static int id28 = 2131493237;
        public static int id29 = 2131493238;
        public static int id30 = 2131493239;
        public static int id31 = 2131493240;
        public static int id32 = 2131493241;
        public static int id33 = 2131493242;
        public static int id34 = 2131493243;
        public static int id35 = 2131493244;
        public static int id36 = 2131493245;
        public static int id37 = 2131493246;
        public static int id38 = 2131493247;
        public static int id39 = 2131493248;
        public static int id40 = 2131493249;
        public static int id41 = 2131493250;
        public static int id42 = 2131493251;
        public static int id43 = 2131493252;
        public static int id44 = 2131493253;
        public static int id45 = 2131493254;
        public static int id46 = 2131493255;
        public static int id47 = 2131493256;
        public static int id48 = 2131493257;
        public static int id49 = 2131493258;
        public static int id50 = 2131493259;
        public static int id51 = 2131493260;
        public static int id52 = 2131493261;
        public static int id53 = 2131493262;
        public static int id54 = 2131493263;
        public static int id55 = 2131493264;
        public static int id56 = 2131493265;
        public static int id57 = 2131493266;
        public static int id58 = 2131493267;
        public static int id59 = 2131493268;
        public static int id60 = 2131493269;
        public static int id61 = 2131493270;
        public static int id62 = 2131493271;
        public static int id63 = 2131493272;
        public static int id64 = 2131493273;
        public static int id65 = 2131493274;
        public static int id66 = 2131493275;
        public static int id67 = 2131493276;
        public static int id68 = 2131493277;
        public static int id69 = 2131493278;
        public static int id70 = 2131493279;
        public static int id71 = 2131493280;
        public static int id72 = 2131493281;
        public static int id73 = 2131493282;
        public static int id74 = 2131493283;
        public static int id75 = 2131493284;
        public static int id76 = 2131493285;
        public static int id77 = 2131493286;
        public static int id78 = 2131493287;
        public static int id79 = 2131493288;
        public static int id80 = 2131493289;
        public static int id81 = 2131493290;
        public static int id82 = 2131493291;
        public static int id83 = 2131493292;
        public static int id84 = 2131493293;
        public static int id85 = 2131493294;
        public static int id86 = 2131493295;
        public static int id87 = 2131493296;
        public static int id88 = 2131493297;
        public static int id89 = 2131493298;
        public static int id90 = 2131493299;
        public static int id91 = 2131493300;
        public static int id92 = 2131493301;
        public static int id93 = 2131493302;
        public static int id94 = 2131493303;
        public static int id95 = 2131493304;
        public static int id96 = 2131493305;
        public static int id97 = 2131493306;
        public static int id98 = 2131493307;
        public static int id99 = 2131493308;
        public static int id100 = 2131493309;
        public static int id101 = 2131493310;
        public static int id102 = 2131493311;
        public static int id103 = 2131493312;
        public static int id104 = 2131493313;
        public static int id105 = 2131493314;
        public static int id106 = 2131493315;
        public static int id107 = 2131493316;
    }
}
