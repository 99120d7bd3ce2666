/*
 * Supplies integer resource ids as public static int fields grouped into nested tables. There are
 * no methods: other code reads a value by naming the table and the field, for example
 * ResourceIds2.Ids3.id1. Every value is a positive int whose top byte is 0x7f or 0x38. Within one
 * table each top byte goes with one fixed second byte, so the low 16 bits are what tell entries
 * apart. No field is final, so none is a compile-time constant: reads happen at run time, any code
 * may reassign a field, and no field can be a switch case label. Each nested class's static
 * initializer sets its own fields when that class is first initialized, and no initializer reads
 * another field.
 */
package unnamed;

// Nested tables of resource ids.
public final class ResourceIds2 {

    /**
     * Reading any field here, such as Ids3.id1, initializes Ids3 alone; the outer class and the
     * sibling tables are initialized only when one of their own fields is first read. The fields
     * are numbered id1 to id509 by position, not by value: id1 holds 2131558774, while id18 holds
     * the smallest, 2131558400. To get the low 16 bits of a 0x7f entry, subtract 2131558400, which
     * is 0x7f0d0000. For the eleven 0x38 entries, subtract 940113920, which is 0x38090000.
     */
    public static final class Ids3 {
        /**
         * Worked conversion: 2131558774 − 2131558400 = 374 = 0x176, so this value is 0x7f0d0176.
         * The value just above it, 0x177, is id3. The value just below it, 0x175 (2131558773), is
         * id164, much further down, so numerically adjacent ids can sit far apart in this list.
         */
        public static int id1 = 2131558774;
        /**
         * 2131558811 − 2131558400 = 411 = 0x19b, giving 0x7f0d019b. The next lower value,
         * 2131558810 (0x19a), is held by id509, the last field of the class, so a scan looking for
         * neighbours by value has to cover the whole table.
         */
        public static int id2 = 2131558811;
        /**
         * 0x7f0d0177, one above id1. It is one of the few places where two consecutive field
         * numbers hold values that differ by exactly one from a third field not between them.
         */
        public static int id3 = 2131558775;
        /**
         * id4 and id5 hold 0x7f0d0083 and 0x7f0d0084, that is 131 and 132 above the base. The run
         * resumes at id15 and id16 with 0x85 and 0x86, after the id6 to id14 block that lies
         * elsewhere in the number space.
         */
        public static int id4 = 2131558531;
        public static int id5 = 2131558532;
        /**
         * id6 through id14 are nine consecutive values, 2131558717 to 2131558725, which is 0x13d
         * to 0x145. Inside this run idN equals 2131558711 + N; for example id10 = 2131558711 + 10
         * = 2131558721, matching the literal below.
         */
        public static int id6 = 2131558717;
        public static int id7 = 2131558718;
        public static int id8 = 2131558719;
        public static int id9 = 2131558720;
        public static int id10 = 2131558721;
        public static int id11 = 2131558722;
        public static int id12 = 2131558723;
        public static int id13 = 2131558724;
        public static int id14 = 2131558725;
        /**
         * id15 (0x85) and id16 (0x86) continue the id4/id5 pair, so 0x83 through 0x86 are held by
         * id4, id5, id15 and id16 in that order.
         */
        public static int id15 = 2131558533;
        public static int id16 = 2131558534;
        /**
         * id17 is 0x7f0d0137, since 2131558711 − 2131558400 = 311. The values 0x138 to 0x13c that
         * follow it numerically belong to id252 (0x138) and to id273, id274, id276 and id277
         * (0x139 to 0x13c).
         */
        public static int id17 = 2131558711;
        /**
         * id18 holds 2131558400, which is exactly 0x7f0d0000, the lowest value in Ids3. Its low 16
         * bits are zero, so any check that reads a zero low half as "no entry" would match this
         * field. id19 follows with 0x7f0d0001.
         */
        public static int id18 = 2131558400;
        public static int id19 = 2131558401;
        /**
         * id20 to id23 run 2131558535 to 2131558538 (0x87 to 0x8a). Then id24 holds 2131558540 and
         * id25 holds 2131558539, so the field numbers and the value order swap for these two.
         */
        public static int id20 = 2131558535;
        public static int id21 = 2131558536;
        public static int id22 = 2131558537;
        public static int id23 = 2131558538;
        public static int id24 = 2131558540;
        public static int id25 = 2131558539;
        /**
         * From id26 the values move to 2131558454 − 2131558400 = 54 = 0x36. id26 to id35 step up
         * by one from 0x36 to 0x3e, with one exception: id29 drops to 0x21 (2131558433) and is
         * skipped by the step.
         */
        public static int id26 = 2131558454;
        public static int id27 = 2131558455;
        public static int id28 = 2131558456;
        /**
         * id29 = 0x7f0d0021. It sits one above id132 (0x20), which is declared more than a hundred
         * fields later.
         */
        public static int id29 = 2131558433;
        public static int id30 = 2131558457;
        public static int id31 = 2131558458;
        public static int id32 = 2131558459;
        public static int id33 = 2131558460;
        public static int id34 = 2131558461;
        public static int id35 = 2131558462;
        /**
         * id36 = 2131558412 = 0x7f0d000c. It opens a thin run of six values, 0x0c to 0x11, spread
         * over id36, id38, id42, id48, id50 and id52, while the fields between them continue the
         * 0x3f-and-up run.
         */
        public static int id36 = 2131558412;
        /**
         * id37 = 2131558463 = 0x3f. From here the odd-looking alternation starts: id37, id39,
         * id40, id41, id43 and the following fields carry 0x3f upward, and the interleaved fields
         * carry 0x0d upward.
         */
        public static int id37 = 2131558463;
        public static int id38 = 2131558413;
        public static int id39 = 2131558464;
        public static int id40 = 2131558465;
        public static int id41 = 2131558466;
        public static int id42 = 2131558414;
        public static int id43 = 2131558467;
        /**
         * id44 = 2131558541 = 0x7f0d008d (141 above the base). It extends the 0x87 to 0x8c run of
         * id20 to id25, not the 0x40s run around it. id62 (0x8e) and id67 (0x8f) extend it
         * further.
         */
        public static int id44 = 2131558541;
        public static int id45 = 2131558468;
        public static int id46 = 2131558469;
        public static int id47 = 2131558470;
        /**
         * id48 = 2131558415 = 0x0f, the fourth member of the 0x0c to 0x11 thin run. Reading the
         * list in order therefore alternates between two unrelated value ranges.
         */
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
        /**
         * id61 = 2131558527 = 0x7f0d007f, low half 127. id97, id98, id99 and id100 hold 0x7d,
         * 0x7e, 0x80 and 0x81, so id61 is the value between id98 and id99.
         */
        public static int id61 = 2131558527;
        /**
         * id62 = 2131558542 = 0x8e, one above id44's 0x8d.
         */
        public static int id62 = 2131558542;
        public static int id63 = 2131558481;
        public static int id64 = 2131558482;
        public static int id65 = 2131558483;
        public static int id66 = 2131558484;
        public static int id67 = 2131558543;
        public static int id68 = 2131558485;
        public static int id69 = 2131558486;
        /**
         * id70 to id74 run 2131558552 to 2131558556 (0x98 to 0x9c). id101 to id109 pick the run up
         * at 0x9d (2131558557) and carry it to 0xa5 (2131558565).
         */
        public static int id70 = 2131558552;
        public static int id71 = 2131558553;
        public static int id72 = 2131558554;
        public static int id73 = 2131558555;
        public static int id74 = 2131558556;
        public static int id75 = 2131558487;
        public static int id76 = 2131558544;
        /**
         * id77 = 2131558418 (0x12) and id78 = 2131558410 (0x0a). These low values are scattered
         * among higher ones; id84 holds 0x13 (2131558419) and id85 holds 0x0b (2131558411).
         */
        public static int id77 = 2131558418;
        public static int id78 = 2131558410;
        public static int id79 = 2131558545;
        public static int id80 = 2131558546;
        public static int id81 = 2131558547;
        /**
         * id82 = 2131558488 = 0x58. It continues the 0x4f to 0x57 run of id63 to id69 and id75,
         * and is followed numerically by id93.
         */
        public static int id82 = 2131558488;
        public static int id83 = 2131558548;
        public static int id84 = 2131558419;
        public static int id85 = 2131558411;
        public static int id86 = 2131558549;
        public static int id87 = 2131558550;
        public static int id88 = 2131558551;
        /**
         * id89 and id90 continue the low run with 0x14 and 0x15. id91 and id92 jump to 0x1d and
         * 0x1e (2131558429 and 2131558430).
         */
        public static int id89 = 2131558420;
        public static int id90 = 2131558421;
        public static int id91 = 2131558429;
        public static int id92 = 2131558430;
        /**
         * id93 to id96 hold 2131558489 to 2131558492, that is 0x59 to 0x5c, one step after id82's
         * 0x58.
         */
        public static int id93 = 2131558489;
        public static int id94 = 2131558490;
        public static int id95 = 2131558491;
        public static int id96 = 2131558492;
        /**
         * id97 = 2131558525 = 0x7d and id98 = 0x7e. The run then skips 0x7f, which is held by
         * id61, and continues with id99 at 0x80.
         */
        public static int id97 = 2131558525;
        public static int id98 = 2131558526;
        public static int id99 = 2131558528;
        public static int id100 = 2131558529;
        /**
         * id101 = 2131558557 = 0x9d. With id70 to id74 before it, the ids 0x98 through 0xa5 form
         * one continuous stretch of values split across two places in the list.
         */
        public static int id101 = 2131558557;
        public static int id102 = 2131558558;
        public static int id103 = 2131558559;
        public static int id104 = 2131558560;
        public static int id105 = 2131558561;
        public static int id106 = 2131558562;
        public static int id107 = 2131558563;
        public static int id108 = 2131558564;
        public static int id109 = 2131558565;
        /**
         * id110 to id114 hold 2131558493 to 2131558497, i.e. 0x5d to 0x61, carrying on from id96's
         * 0x5c.
         */
        public static int id110 = 2131558493;
        public static int id111 = 2131558494;
        public static int id112 = 2131558495;
        public static int id113 = 2131558496;
        public static int id114 = 2131558497;
        public static int id115 = 2131558566;
        public static int id116 = 2131558567;
        public static int id117 = 2131558431;
        public static int id118 = 2131558498;
        /**
         * id119 = 2131558502 = 0x66 sits inside the id118 to id125 block, whose other members step
         * through 0x62 to 0x65. So 0x66 appears before 0x63 in file order.
         */
        public static int id119 = 2131558502;
        public static int id120 = 2131558569;
        public static int id121 = 2131558499;
        public static int id122 = 2131558500;
        public static int id123 = 2131558568;
        /**
         * id124 = 2131558530 = 0x82. It falls between id100 (0x81) and id4 (0x83).
         */
        public static int id124 = 2131558530;
        public static int id125 = 2131558501;
        public static int id126 = 2131558503;
        public static int id127 = 2131558504;
        public static int id128 = 2131558570;
        /**
         * id129 = 2131558409 = 0x09. Together with id160 to id162 (0x06 to 0x08) and id78 (0x0a),
         * it fills the values 0x06 through 0x0a.
         */
        public static int id129 = 2131558409;
        public static int id130 = 2131558571;
        public static int id131 = 2131558505;
        /**
         * id132 = 2131558432 = 0x20, one below id29 (0x21). The low values of Ids3 are spread
         * across the whole list rather than gathered at the front.
         */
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
        /**
         * id148 and id149 hold 0x16 and 0x17 (2131558422 and 2131558423), continuing the thin run
         * that id89 and id90 left at 0x15.
         */
        public static int id148 = 2131558422;
        public static int id149 = 2131558423;
        public static int id150 = 2131558517;
        /**
         * id151, id152 and id156 hold 0xb0, 0xb1 and 0xb2. id200 starts at 0xb3, so these three
         * lead into the long id200 run even though they are declared earlier.
         */
        public static int id151 = 2131558576;
        public static int id152 = 2131558577;
        public static int id153 = 2131558518;
        public static int id154 = 2131558519;
        public static int id155 = 2131558520;
        public static int id156 = 2131558578;
        public static int id157 = 2131558521;
        /**
         * id158 = 2131558776 = 0x178. id1 (0x176) and id3 (0x177) precede it, and id159 (0x179)
         * and id163 (0x17a) follow.
         */
        public static int id158 = 2131558776;
        public static int id159 = 2131558777;
        /**
         * id160 to id162 are 2131558406 to 2131558408, i.e. 0x06 to 0x08. They meet id129's 0x09
         * described above.
         */
        public static int id160 = 2131558406;
        public static int id161 = 2131558407;
        public static int id162 = 2131558408;
        public static int id163 = 2131558778;
        /**
         * id164 = 2131558773 = 0x175, one below id1. Field order here runs 0x17a, 0x175, 0x17b.
         */
        public static int id164 = 2131558773;
        public static int id165 = 2131558779;
        public static int id166 = 2131558780;
        public static int id167 = 2131558781;
        /**
         * id168 holds 0x17f (2131558783) and id169 holds 0x17e (2131558782), another swapped pair
         * like id24 and id25.
         */
        public static int id168 = 2131558783;
        public static int id169 = 2131558782;
        /**
         * id170 = 2131558786 = 0x182, declared before id171 (0x180) and id172 (0x181).
         */
        public static int id170 = 2131558786;
        public static int id171 = 2131558784;
        public static int id172 = 2131558785;
        /**
         * id173 = 2131558814 = 0x19e. id353 (0x19c) and id354 (0x19d) come below it, and id198
         * (0x19f) above it.
         */
        public static int id173 = 2131558814;
        public static int id174 = 2131558787;
        /**
         * id175 and id176 hold 0x18 and 0x19. id180 and id181 hold 0x1a and 0x1b, and id184 holds
         * 0x1c, just before id91's 0x1d.
         */
        public static int id175 = 2131558424;
        public static int id176 = 2131558425;
        /**
         * id177 to id179 hold 2131558522 to 2131558524 (0x7a to 0x7c), leading up to id97's 0x7d.
         */
        public static int id177 = 2131558522;
        public static int id178 = 2131558523;
        public static int id179 = 2131558524;
        public static int id180 = 2131558426;
        public static int id181 = 2131558427;
        /**
         * id182 and id183 hold 0x22 and 0x23 (2131558434 and 2131558435). They sit right after
         * id29's 0x21 in value.
         */
        public static int id182 = 2131558434;
        public static int id183 = 2131558435;
        public static int id184 = 2131558428;
        /**
         * id185 to id191 run 0x29 to 0x2f. id193 to id197 run 0x30 to 0x34. id192, declared
         * between them, holds 0x35, so the values skip ahead by six and then come back.
         */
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
        /**
         * id199 = 2131558788 = 0x184. It follows id174's 0x183 (2131558787) in value.
         */
        public static int id199 = 2131558788;
        /**
         * Start of a run: id200 to id243 hold 2131558579 through 2131558622 without gaps. Inside
         * it idN = 2131558379 + N; for example id220 = 2131558379 + 220 = 2131558599, and id243 =
         * 2131558622 = 0x7f0d00de.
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
        /**
         * id223 = 2131558602 = 0xca, the midpoint area of the id200 run. The formula 2131558379 +
         * 223 gives the same number.
         */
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
        /**
         * id244 to id248 hold 0x24 to 0x28 (2131558436 to 2131558440). They close the gap between
         * id183's 0x23 and id185's 0x29.
         */
        public static int id244 = 2131558436;
        public static int id245 = 2131558437;
        public static int id246 = 2131558438;
        public static int id247 = 2131558439;
        public static int id248 = 2131558440;
        /**
         * id249 to id251 return to the high run, 2131558623 to 2131558625 (0xdf to 0xe1), one step
         * after id243.
         */
        public static int id249 = 2131558623;
        public static int id250 = 2131558624;
        public static int id251 = 2131558625;
        /**
         * id252 = 2131558712 = 0x7f0d0138, one above id17's 0x137.
         */
        public static int id252 = 2131558712;
        /**
         * id253 to id257 hold 2131558640 to 2131558644, i.e. 0xf0 to 0xf4. 2131558640 − 2131558400
         * = 240 = 0xf0.
         */
        public static int id253 = 2131558640;
        public static int id254 = 2131558641;
        public static int id255 = 2131558642;
        public static int id256 = 2131558643;
        public static int id257 = 2131558644;
        /**
         * The fourteen fields id258 to id271 cover every value from 2131558626 to 2131558639 (0xe2
         * to 0xef) exactly once, but in a slightly shuffled order: 0xe5 is placed before 0xe3 and
         * 0xe4, and 0xe9 before 0xe7 and 0xe8.
         */
        public static int id258 = 2131558626;
        public static int id259 = 2131558627;
        public static int id260 = 2131558628;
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
        /**
         * id272 = 2131558789 = 0x185, following id199's 0x184.
         */
        public static int id272 = 2131558789;
        /**
         * id273 = 2131558713 = 0x139 and id274 = 0x13a. id276 and id277 supply 0x13b and 0x13c, so
         * id275 between them is the odd one out.
         */
        public static int id273 = 2131558713;
        public static int id274 = 2131558714;
        /**
         * id275 = 2131558816 = 0x1a0, since 416 − 256 = 160 = 0xa0.
         */
        public static int id275 = 2131558816;
        public static int id276 = 2131558715;
        public static int id277 = 2131558716;
        /**
         * id278 and id279 hold 0x186 and 0x187, and id281 holds 0x188. id280 between them is the
         * first 0x38 value of Ids3.
         */
        public static int id278 = 2131558790;
        public static int id279 = 2131558791;
        /**
         * id280 = 940113920. Subtracting 0x38000000 (939524096) leaves 589824 = 0x90000, so the
         * value is 0x38090000. Ids3's ten other 0x38 values are 940113921 to 940113930, on id405,
         * id406, id418, id422 and id424 to id429. Every 0x38 value is below every 0x7f value, so
         * numeric sorting puts them first.
         */
        public static int id280 = 940113920;
        public static int id281 = 2131558792;
        /**
         * id282 to id293 hold 2131558645 to 2131558656, i.e. 0xf5 to 0x100. The low half crosses
         * from 0xff to 0x100 at id293: 2131558656 − 2131558400 = 256.
         */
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
        /**
         * id294 and id295 hold 0x106 and 0x107. id296 to id300, declared after them, hold 0x101 to
         * 0x105, so this block is out of order by two.
         */
        public static int id294 = 2131558662;
        public static int id295 = 2131558663;
        public static int id296 = 2131558657;
        public static int id297 = 2131558658;
        public static int id298 = 2131558659;
        public static int id299 = 2131558660;
        public static int id300 = 2131558661;
        /**
         * Start of a run: id301 to id347 hold 2131558664 to 2131558710 without gaps, so idN =
         * 2131558363 + N here. Check: id330 = 2131558363 + 330 = 2131558693, as declared below,
         * which is 0x7f0d0125.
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
        /**
         * id348 to id351 hold 2131558817 to 2131558820, i.e. 0x1a1 to 0x1a4, one above id275's
         * 0x1a0.
         */
        public static int id348 = 2131558817;
        public static int id349 = 2131558818;
        public static int id350 = 2131558819;
        public static int id351 = 2131558820;
        /**
         * id352 = 2131558793 = 0x189. id397 to id401 continue it with 0x18a to 0x18e (2131558794
         * to 2131558798).
         */
        public static int id352 = 2131558793;
        /**
         * id353 and id354 hold 0x19c and 0x19d (2131558812 and 2131558813), one step below id173's
         * 0x19e.
         */
        public static int id353 = 2131558812;
        public static int id354 = 2131558813;
        /**
         * Start of a run: id355 to id396 hold 2131558726 to 2131558767 without gaps, so idN =
         * 2131558371 + N. For example, id380 = 2131558751 = 0x7f0d015f.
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
        /**
         * id397 = 2131558794 = 0x18a, picking up from id352. id401 ends this stretch at 0x18e.
         */
        public static int id397 = 2131558794;
        public static int id398 = 2131558795;
        public static int id399 = 2131558796;
        public static int id400 = 2131558797;
        public static int id401 = 2131558798;
        /**
         * id402 to id404 hold 0x1a5 to 0x1a7, continuing id351's 0x1a4. id410 to id412 carry on
         * with 0x1a8 to 0x1aa.
         */
        public static int id402 = 2131558821;
        public static int id403 = 2131558822;
        public static int id404 = 2131558823;
        /**
         * id405 and id406 are 940113921 and 940113922, i.e. 0x38090001 and 0x38090002, the next
         * 0x38 values after id280.
         */
        public static int id405 = 940113921;
        public static int id406 = 940113922;
        /**
         * id407 = 2131558768 = 0x170, one step after id396 ended the previous run at 0x16f.
         */
        public static int id407 = 2131558768;
        /**
         * id408 and id409 hold 0x02 and 0x03. id413 holds 0x04 and id420 holds 0x05, so the very
         * lowest values are tucked into this late part of the list.
         */
        public static int id408 = 2131558402;
        public static int id409 = 2131558403;
        /**
         * id410 to id412 hold 2131558824 to 2131558826 (0x1a8 to 0x1aa).
         */
        public static int id410 = 2131558824;
        public static int id411 = 2131558825;
        public static int id412 = 2131558826;
        public static int id413 = 2131558404;
        /**
         * id414 to id416 hold 0x171 to 0x173, and id498 supplies 0x174, joining up with id164's
         * 0x175.
         */
        public static int id414 = 2131558769;
        public static int id415 = 2131558770;
        public static int id416 = 2131558771;
        /**
         * id417 = 2131558827 = 0x1ab. id419 and id421 add 0x1ac and 0x1ad, and id430 starts its
         * run at 0x1ae.
         */
        public static int id417 = 2131558827;
        /**
         * id418 = 940113923 = 0x38090003. The 0x38 values appear in ascending order in this class.
         */
        public static int id418 = 940113923;
        public static int id419 = 2131558828;
        public static int id420 = 2131558405;
        public static int id421 = 2131558829;
        /**
         * id422 = 940113924 = 0x38090004.
         */
        public static int id422 = 940113924;
        public static int id423 = 2131558799;
        /**
         * id424 to id429 hold 940113925 to 940113930, i.e. 0x38090005 to 0x3809000a. That ends the
         * 0x38 part of Ids3.
         */
        public static int id424 = 940113925;
        public static int id425 = 940113926;
        public static int id426 = 940113927;
        public static int id427 = 940113928;
        public static int id428 = 940113929;
        public static int id429 = 940113930;
        /**
         * Start of the longest run: id430 to id497 hold 2131558830 to 2131558897. Here the field
         * number equals the low half in decimal: idN = 2131558400 + N. For example, id430 =
         * 0x7f0d01ae, since 430 = 0x1ae, and id497 = 0x7f0d01f1, the highest value in Ids3.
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
         * id498 = 2131558772 = 0x174. It slots between id416 (0x173) and id164 (0x175).
         */
        public static int id498 = 2131558772;
        /**
         * id499 to id509 hold 2131558800 to 2131558810, i.e. 0x190 to 0x19a, so idN = 2131558301 +
         * N in this last run.
         */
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
        /**
         * id509 = 2131558810 = 0x19a ends the class. id2 holds the next value, 0x19b.
         */
        public static int id509 = 2131558810;
    }

    /**
     * The 0x7f values here are offset from 2131492864, which is 0x7f0c0000, and the 0x38 values
     * from 940048384, which is 0x38080000. Three naming styles share the class: idN by position,
     * resId followed by the decimal value, and res followed by the eight hex digits of the value.
     * The 0x38 values appear in ascending order in file order, from 0x38080000 to 0x380800de.
     */
    public static final class Ids2 {
        /**
         * id1 to id17 hold 2131492954 through 2131492970 without gaps. That is 0x5a to 0x6a, and
         * idN = 2131492953 + N.
         */
        public static int id1 = 2131492954;
        public static int id2 = 2131492955;
        public static int id3 = 2131492956;
        public static int id4 = 2131492957;
        public static int id5 = 2131492958;
        public static int id6 = 2131492959;
        public static int id7 = 2131492960;
        /**
         * id8 = 2131492961 = 0x7f0c0061. resId2131492961 and res7f0c0061 further down start with
         * the same value. Because none of the three is final, assigning one does not change the
         * others.
         */
        public static int id8 = 2131492961;
        public static int id9 = 2131492962;
        public static int id10 = 2131492963;
        public static int id11 = 2131492964;
        public static int id12 = 2131492965;
        public static int id13 = 2131492966;
        public static int id14 = 2131492967;
        public static int id15 = 2131492968;
        public static int id16 = 2131492969;
        /**
         * id17 = 2131492970 = 0x6a. The next value, 0x6b (2131492971), is on res7f0c006b near the
         * end of the class.
         */
        public static int id17 = 2131492970;
        /**
         * id18 to id20 hold 2131493474 to 2131493476. Subtracting 2131492864 gives 610 to 612,
         * i.e. 0x262 to 0x264.
         */
        public static int id18 = 2131493474;
        public static int id19 = 2131493475;
        public static int id20 = 2131493476;
        /**
         * id21 = 2131492951 = 0x57, three below id1's 0x5a. res7f0c0056 holds 0x56.
         */
        public static int id21 = 2131492951;
        /**
         * Start of a run: id22 to id107 hold 2131493231 to 2131493316 without gaps. So idN =
         * 2131493209 + N, and the low halves go from 0x16f to 0x1c4.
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
        /**
         * id61 = 2131493270 = 0x196 (406 above the base). The formula 2131493209 + 61 gives the
         * same value.
         */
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
        /**
         * id107 = 2131493316 = 0x1c4, the end of the run. resId2131493317, declared two lines
         * down, holds the next value.
         */
        public static int id107 = 2131493316;

        /**
         * Same value as id8 and res7f0c0061. Here the decimal in the name matches the value, which
         * is true for the resId-named fields.
         */
        public static int resId2131492961 = 2131492961;
        /**
         * resId2131493317 to resId2131493354 run without gaps: 453 to 490 above the base, i.e.
         * 0x1c5 to 0x1ea. This continues straight on from id107.
         */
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
         * resId2131493477 to resId2131493498 cover 0x265 to 0x27a, continuing from id20's 0x264.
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
         * These three hold 0x1eb to 0x1ed (2131493355 to 2131493357), the next values after
         * resId2131493354's 0x1ea.
         */
        public static int resId2131493355 = 2131493355;
        public static int resId2131493356 = 2131493356;
        public static int resId2131493357 = 2131493357;
        /**
         * resId2131493499 to resId2131493526 hold 0x27b to 0x296, the next values after
         * resId2131493498's 0x27a. This shows values split across several blocks.
         */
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
         * Start of the largest block: resId2131493026 to resId2131493197 run without gaps. Those
         * are 162 to 333 above the base, i.e. 0xa2 to 0x14d, over 172 lines.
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
        /**
         * resId2131493066 = 0x7f0c00ca; 2131493066 − 2131492864 = 202 = 0xca.
         */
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
        /**
         * resId2131493106 = 0x7f0c00f2 (242 above the base).
         */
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
        /**
         * resId2131493146 = 0x7f0c011a; 282 − 256 = 26 = 0x1a.
         */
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
        /**
         * resId2131493197 = 0x14d ends the large block. resId2131493199 (0x14f), resId2131493200
         * (0x150) and resId2131493201 (0x151) are declared further on.
         */
        public static int resId2131493197 = 2131493197;
        /**
         * These three hold 0x25d to 0x25f. resId2131493472 and resId2131493473 (0x260 and 0x261)
         * continue them, and id18 continues at 0x262.
         */
        public static int resId2131493469 = 2131493469;
        public static int resId2131493470 = 2131493470;
        public static int resId2131493471 = 2131493471;
        /**
         * resId2131493358 = 0x1ee, one above the 0x1ed held three lines before resId2131493499.
         */
        public static int resId2131493358 = 2131493358;
        /**
         * resId940048384 = 0x38080000, the first 0x38 value in Ids2. 940048384 − 939524096 =
         * 524288 = 0x80000.
         */
        public static int resId940048384 = 940048384;
        public static int resId2131493359 = 2131493359;
        public static int resId2131493360 = 2131493360;
        public static int resId2131493361 = 2131493361;
        /**
         * resId2131492921 = 0x39, the value right after resId2131492920 (0x38), the last of the
         * 2131492864-based run declared later.
         */
        public static int resId2131492921 = 2131492921;
        public static int resId2131493362 = 2131493362;
        /**
         * These two hold 0x81 (2131492993) and 0x80 (2131492992), in reverse order. The values
         * then continue at 0x82 with the shuffled block that starts at resId2131492996.
         */
        public static int resId2131492993 = 2131492993;
        public static int resId2131492992 = 2131492992;
        /**
         * resId2131493527 to resId2131493530 hold 0x297 to 0x29a, continuing from
         * resId2131493526's 0x296.
         */
        public static int resId2131493527 = 2131493527;
        public static int resId2131493528 = 2131493528;
        public static int resId2131493529 = 2131493529;
        public static int resId2131493530 = 2131493530;
        /**
         * resId940048385 to resId940048387 are 0x38080001 to 0x38080003, in ascending order after
         * resId940048384.
         */
        public static int resId940048385 = 940048385;
        public static int resId940048386 = 940048386;
        public static int resId940048387 = 940048387;
        /**
         * resId2131493472 = 0x260, one above resId2131493471's 0x25f.
         */
        public static int resId2131493472 = 2131493472;
        /**
         * The twenty lines from here to resId2131492991 cover every value from 2131492972 to
         * 2131492991 exactly once, in shuffled order. That is 0x6c to 0x7f, following
         * res7f0c006b's 0x6b.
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
        /**
         * resId2131493363 = 0x1f3 (499 above the base). resId2131493362 two lines above is 0x1f2.
         */
        public static int resId2131493363 = 2131493363;
        public static int resId2131493531 = 2131493531;
        public static int resId2131493532 = 2131493532;
        public static int resId2131493533 = 2131493533;
        public static int resId2131493364 = 2131493364;
        public static int resId2131493365 = 2131493365;
        public static int resId2131493534 = 2131493534;
        /**
         * The 32 lines from here to resId2131493021 cover every value from 2131492994 to
         * 2131493025 exactly once, in shuffled order: 0x82 to 0xa1. The block at resId2131493026
         * (0xa2) continues from there.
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
        /**
         * resId2131493535 and resId2131493536 hold 0x29f and 0x2a0. The 0x29b to 0x29e values sit
         * around resId2131493531, three lines below resId2131493363.
         */
        public static int resId2131493535 = 2131493535;
        public static int resId2131493536 = 2131493536;
        /**
         * resId2131492922 to resId2131492925 hold 0x3a to 0x3d. resId2131492926, resId2131492927
         * and resId2131492928 supply 0x3e to 0x40 a few lines on.
         */
        public static int resId2131492922 = 2131492922;
        public static int resId2131492923 = 2131492923;
        public static int resId2131492924 = 2131492924;
        public static int resId2131492925 = 2131492925;
        public static int resId2131493537 = 2131493537;
        public static int resId2131493538 = 2131493538;
        public static int resId2131493539 = 2131493539;
        /**
         * resId2131493201 = 0x151. 2131493201 − 2131492864 = 337, and 337 − 256 = 81 = 0x51.
         */
        public static int resId2131493201 = 2131493201;
        public static int resId2131493366 = 2131493366;
        public static int resId2131493367 = 2131493367;
        public static int resId2131493368 = 2131493368;
        public static int resId2131493369 = 2131493369;
        public static int resId2131493540 = 2131493540;
        public static int resId2131493541 = 2131493541;
        /**
         * resId940048388 = 0x38080004, continuing the ascending 0x38 sequence.
         */
        public static int resId940048388 = 940048388;
        public static int resId2131492926 = 2131492926;
        public static int resId2131493370 = 2131493370;
        public static int resId2131492927 = 2131492927;
        public static int resId2131493542 = 2131493542;
        public static int resId2131493371 = 2131493371;
        public static int resId2131493372 = 2131493372;
        /**
         * resId940048389 = 0x38080005. resId940048390 (0x06) follows after the block of 0x7f
         * values below.
         */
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
        /**
         * resId940048390 = 0x38080006.
         */
        public static int resId940048390 = 940048390;
        public static int resId2131493379 = 2131493379;
        public static int resId2131493380 = 2131493380;
        public static int resId2131493381 = 2131493381;
        public static int resId2131493382 = 2131493382;
        public static int resId2131493383 = 2131493383;
        public static int resId2131493384 = 2131493384;
        public static int resId2131493385 = 2131493385;
        /**
         * resId940048391 to resId940048406 run without gaps: 0x38080007 to 0x38080016 (22 = 0x16).
         */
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
        /**
         * resId2131493199 = 0x14f, two above the 0x14d that ends the large block.
         */
        public static int resId2131493199 = 2131493199;
        /**
         * resId940048407 to resId940048410 are 0x38080017 to 0x3808001a.
         */
        public static int resId940048407 = 940048407;
        public static int resId940048408 = 940048408;
        public static int resId940048409 = 940048409;
        public static int resId940048410 = 940048410;
        public static int resId2131493550 = 2131493550;
        public static int resId2131493551 = 2131493551;
        public static int resId2131493552 = 2131493552;
        public static int resId2131493553 = 2131493553;
        /**
         * resId2131492929 = 0x41. The 0x42 to 0x4c values come later on resId2131492930 to
         * resId2131492940.
         */
        public static int resId2131492929 = 2131492929;
        public static int resId2131493386 = 2131493386;
        /**
         * resId2131492864 = 0x7f0c0000, the lowest value in Ids2, with a zero low half. From here
         * to resId2131492920 the values run without gaps, 0x00 to 0x38.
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
        /**
         * resId2131492890 = 0x1a, 26 above the base.
         */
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
        /**
         * resId2131492920 = 0x38, the end of the lowest run. resId2131492921 (0x39), declared
         * earlier, holds the next value.
         */
        public static int resId2131492920 = 2131492920;
        public static int resId2131493387 = 2131493387;
        public static int resId2131493388 = 2131493388;
        public static int resId2131493554 = 2131493554;
        public static int resId2131493555 = 2131493555;
        public static int resId2131493556 = 2131493556;
        /**
         * resId2131492953 = 0x59, one below id1's 0x5a.
         */
        public static int resId2131492953 = 2131492953;
        public static int resId2131493557 = 2131493557;
        public static int resId2131493558 = 2131493558;
        public static int resId2131493389 = 2131493389;
        public static int resId2131493390 = 2131493390;
        public static int resId2131493559 = 2131493559;
        /**
         * resId940048411 and resId940048412 are 0x3808001b and 0x3808001c.
         */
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
        /**
         * resId940048413 and resId940048414 are 0x3808001d and 0x3808001e.
         */
        public static int resId940048413 = 940048413;
        public static int resId940048414 = 940048414;
        /**
         * resId2131493200 = 0x150, between resId2131493199 (0x14f) and resId2131493201 (0x151).
         */
        public static int resId2131493200 = 2131493200;
        /**
         * resId940048415 to resId940048420 are 0x3808001f to 0x38080024.
         */
        public static int resId940048415 = 940048415;
        public static int resId940048416 = 940048416;
        public static int resId940048417 = 940048417;
        public static int resId940048418 = 940048418;
        public static int resId940048419 = 940048419;
        public static int resId940048420 = 940048420;
        /**
         * resId2131492930 to resId2131492940 hold 0x42 to 0x4c; resId940048421 (0x38080025) is
         * placed among them. res7f0c004d near the end of the class holds 0x4d.
         */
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
        /**
         * resId2131493473 = 0x261, one above resId2131493472.
         */
        public static int resId2131493473 = 2131493473;
        /**
         * resId940048422 to resId940048462 run without gaps over 41 lines: 0x38080026 to
         * 0x3808004e.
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
        /**
         * resId940048442 = 0x3808003a, since 940048442 − 940048384 = 58 = 0x3a.
         */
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
        /**
         * resId2131493568 = 0x2c0; 704 − 512 = 192 = 0xc0.
         */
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
        /**
         * resId2131493393 to resId2131493397 hold 0x211 to 0x215 (529 to 533 above the base).
         */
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
         * resId940048463 to resId940048466 are 0x3808004f to 0x38080052. res38080053 continues the
         * sequence further down.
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
         * resId2131493216 and resId2131493217 hold 0x160 and 0x161. res7f0c0162, declared later,
         * carries the run on.
         */
        public static int resId2131493216 = 2131493216;
        public static int resId2131493217 = 2131493217;
        /**
         * resId2131493406 = 0x21e; 542 − 512 = 30 = 0x1e. res7f0c021f holds the next value.
         */
        public static int resId2131493406 = 2131493406;


	    /**
	     * From here the names spell the value in hex. 0x7f0c0061 = 2131492864 + 0x61 = 2131492864
	     * + 97 = 2131492961, the same value as id8 and resId2131492961.
	     */
	    public static int res7f0c0061 = 2131492961;

	    /**
	     * 0x2e3 = 739, so 2131492864 + 739 = 2131493603. resId2131493602 (0x2e2) is the value just
	     * before it.
	     */
	    public static int res7f0c02e3 = 2131493603;

	    public static int res7f0c02e4 = 2131493604;

	    public static int res7f0c02e5 = 2131493605;

	    /**
	     * 2131492864 + 0x6b = 2131492864 + 107 = 2131492971. This is the one value between id17
	     * (0x6a) and the shuffled block starting at 0x6c.
	     */
	    public static int res7f0c006b = 2131492971;

	    public static int res7f0c02e6 = 2131493606;

	    public static int res7f0c02e7 = 2131493607;

	    public static int res7f0c02e8 = 2131493608;

	    public static int res7f0c02e9 = 2131493609;

	    /**
	     * res38080053 = 940048384 + 0x53 = 940048384 + 83 = 940048467. The ascending 0x38 run
	     * continues from here to res380800de, with two 0x7f fields placed inside it.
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

	    /**
	     * res38080066 = 940048384 + 102 = 940048486.
	     */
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

	    /**
	     * res3808007f = 940048384 + 127 = 940048511.
	     */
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
	     * res7f0c02ea = 2131492864 + 746 = 2131493610. It is a 0x7f field placed between
	     * res38080099 and res3808009a of the 0x38 run.
	     */
	    public static int res7f0c02ea = 2131493610;

	    /**
	     * res3808009a = 940048384 + 154 = 940048538. The 0x38 run resumes here.
	     */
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

	    /**
	     * res380800b0 = 940048384 + 176 = 940048560.
	     */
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
	     * res7f0c021f = 2131492864 + 543 = 2131493407. Like res7f0c02ea, it is a 0x7f value placed
	     * inside the 0x38 run.
	     */
	    public static int res7f0c021f = 2131493407;

	    /**
	     * res380800c9 = 940048384 + 201 = 940048585.
	     */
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

	    /**
	     * res380800de = 940048384 + 222 = 940048606, the last and highest 0x38 value in Ids2.
	     */
	    public static int res380800de = 940048606;

	    /**
	     * res7f0c0220 and res7f0c0221 (2131493408 and 2131493409) follow res7f0c021f's 0x21f.
	     */
	    public static int res7f0c0220 = 2131493408;

	    public static int res7f0c0221 = 2131493409;

	    /**
	     * res7f0c0162 to res7f0c016e run 2131493218 to 2131493230. 0x162 = 354 and 2131492864 +
	     * 354 = 2131493218.
	     */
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

	    /**
	     * res7f0c0222 to res7f0c0259 run without gaps, 2131493410 to 2131493465, continuing
	     * res7f0c0221.
	     */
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

	    /**
	     * res7f0c0238 = 2131492864 + 568 = 2131493432.
	     */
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

	    /**
	     * res7f0c024c = 2131492864 + 588 = 2131493452.
	     */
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
	     * res7f0c004d to res7f0c0056 hold 2131492941 to 2131492950, i.e. 0x4d = 77 above the base.
	     * They bridge resId2131492940 (0x4c) and id21 (0x57).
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
	     * res7f0c02eb = 2131493611, continuing res7f0c02ea.
	     */
	    public static int res7f0c02eb = 2131493611;

	    /**
	     * res7f0c025a, res7f0c025b and res7f0c025c continue res7f0c0259. 0x25a = 602 and
	     * 2131492864 + 602 = 2131493466.
	     */
	    public static int res7f0c025a = 2131493466;

	    public static int res7f0c02ec = 2131493612;

	    public static int res7f0c025b = 2131493467;

	    public static int res7f0c025c = 2131493468;

	    /**
	     * res7f0c02ed = 2131492864 + 749 = 2131493613, the highest value in Ids2 and its last
	     * field.
	     */
	    public static int res7f0c02ed = 2131493613;
}


	/**
	 * The 353 fields here are named res plus the eight hex digits of their value, in ascending hex
	 * order within each top byte. They run 0x7f040000 to 0x7f040107 (264 names) and 0x38030000 to
	 * 0x38030058 (89 names), with the two groups interleaved. The bases are 2130968576 for 0x7f04
	 * and 939720704 for 0x3803.
	 */
	public static final class LayoutIds {

	    /**
	     * 0x7f040000 = 2130706432 + 4 × 65536 = 2130968576, the lowest 0x7f value here, with a
	     * zero low half.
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

	    /**
	     * res7f040012 = 2130968576 + 18 = 2130968594.
	     */
	    public static int res7f040012 = 2130968594;

	    public static int res7f040013 = 2130968595;

	    public static int res7f040014 = 2130968596;

	    public static int res7f040015 = 2130968597;

	    public static int res7f040016 = 2130968598;

	    public static int res7f040017 = 2130968599;

	    /**
	     * res7f040018 = 2130968576 + 24 = 2130968600. The 0x7f run pauses here for four 0x38
	     * names.
	     */
	    public static int res7f040018 = 2130968600;

	    /**
	     * res38030000 = 939524096 + 3 × 65536 = 939720704, the first 0x3803 value.
	     */
	    public static int res38030000 = 939720704;

	    public static int res38030001 = 939720705;

	    public static int res38030002 = 939720706;

	    public static int res38030003 = 939720707;

	    /**
	     * res7f040019 = 2130968576 + 25 = 2130968601, resuming the 0x7f sequence where res7f040018
	     * left off.
	     */
	    public static int res7f040019 = 2130968601;

	    public static int res7f04001a = 2130968602;

	    /**
	     * res38030004 to res3803000d continue the 0x38 sequence: 939720708 to 939720717.
	     */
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

	    /**
	     * res7f04001b = 2130968576 + 27 = 2130968603. From here the 0x7f names run without a break
	     * up to res7f04009c.
	     */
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

	    /**
	     * res7f040031 = 2130968576 + 49 = 2130968625.
	     */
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

	    /**
	     * res7f04004a = 2130968576 + 74 = 2130968650.
	     */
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

	    /**
	     * res7f040063 = 2130968576 + 99 = 2130968675.
	     */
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

	    /**
	     * res7f04007c = 2130968576 + 124 = 2130968700.
	     */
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

	    /**
	     * res7f04009c = 2130968576 + 156 = 2130968732, the end of the long unbroken 0x7f stretch.
	     */
	    public static int res7f04009c = 2130968732;

	    /**
	     * res3803000e = 939720704 + 14 = 939720718.
	     */
	    public static int res3803000e = 939720718;

	    /**
	     * res7f04009d and res7f04009e continue the 0x7f sequence (2130968733 and 2130968734).
	     */
	    public static int res7f04009d = 2130968733;

	    public static int res7f04009e = 2130968734;

	    /**
	     * res3803000f and res38030010 are 939720719 and 939720720.
	     */
	    public static int res3803000f = 939720719;

	    public static int res38030010 = 939720720;

	    /**
	     * res7f04009f to res7f0400b0 run 2130968735 to 2130968752. 0xb0 = 176, so 2130968576 + 176
	     * = 2130968752.
	     */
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

	    /**
	     * res38030011 to res38030016 are 939720721 to 939720726; 0x11 = 17.
	     */
	    public static int res38030011 = 939720721;

	    public static int res38030012 = 939720722;

	    public static int res38030013 = 939720723;

	    public static int res38030014 = 939720724;

	    public static int res38030015 = 939720725;

	    public static int res38030016 = 939720726;

	    /**
	     * res7f0400b1 = 2130968576 + 177 = 2130968753. The 0x7f run continues to res7f0400e1.
	     */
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

	    /**
	     * res7f0400c8 = 2130968576 + 200 = 2130968776.
	     */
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

	    /**
	     * res7f0400e1 = 2130968576 + 225 = 2130968801.
	     */
	    public static int res7f0400e1 = 2130968801;

	    /**
	     * res38030017 and res38030018 are 939720727 and 939720728; 0x17 = 23.
	     */
	    public static int res38030017 = 939720727;

	    public static int res38030018 = 939720728;

	    /**
	     * res7f0400e2 to res7f0400f5 run 2130968802 to 2130968821.
	     */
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
	     * res38030019 to res3803004f run without gaps, 939720729 to 939720783. 0x4f = 79 and
	     * 939720704 + 79 = 939720783.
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

	    /**
	     * res38030034 = 939720704 + 52 = 939720756.
	     */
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

	    /**
	     * res7f0400f6 to res7f0400f9 hold 2130968822 to 2130968825.
	     */
	    public static int res7f0400f6 = 2130968822;

	    public static int res7f0400f7 = 2130968823;

	    public static int res7f0400f8 = 2130968824;

	    public static int res7f0400f9 = 2130968825;

	    /**
	     * res38030050 = 939720704 + 80 = 939720784.
	     */
	    public static int res38030050 = 939720784;

	    public static int res7f0400fa = 2130968826;

	    public static int res7f0400fb = 2130968827;

	    public static int res7f0400fc = 2130968828;

	    public static int res7f0400fd = 2130968829;

	    public static int res7f0400fe = 2130968830;

	    public static int res7f0400ff = 2130968831;

	    /**
	     * res7f040100 = 2130968576 + 256 = 2130968832. The low half passes 0xff here, so the
	     * fourth hex digit from the right changes.
	     */
	    public static int res7f040100 = 2130968832;

	    public static int res7f040101 = 2130968833;

	    public static int res7f040102 = 2130968834;

	    public static int res7f040103 = 2130968835;

	    public static int res7f040104 = 2130968836;

	    public static int res7f040105 = 2130968837;

	    public static int res7f040106 = 2130968838;

	    public static int res7f040107 = 2130968839;

	    /**
	     * res38030051 to res38030058 end the class with 939720785 to 939720792.
	     */
	    public static int res38030051 = 939720785;

	    public static int res38030052 = 939720786;

	    public static int res38030053 = 939720787;

	    public static int res38030054 = 939720788;

	    public static int res38030055 = 939720789;

	    public static int res38030056 = 939720790;

	    public static int res38030057 = 939720791;

	    /**
	     * res38030058 = 939720704 + 88 = 939720792, the highest 0x38 value in LayoutIds.
	     */
	    public static int res38030058 = 939720792;

	}


	/**
	 * The 0x7f values here are offset from 2131296256 (0x7f090000) and the 0x38 values from
	 * 940179456 (0x380a0000). Class initialization publishes these values to any thread that sees
	 * Ids initialized. A later assignment to a non-volatile field carries no such guarantee.
	 * Reflection calls such as getDeclaredFields return fields in no specified order, so code must
	 * not rely on declaration order if it walks them.
	 */
	public static final class Ids {

	    /**
	     * The first 39 fields are named res plus hex: 0x7f09000b = 2131296256 + 11 = 2131296267.
	     */
	    public static int res7f09000b = 2131296267;

	    public static int res7f09000c = 2131296268;

	    /**
	     * 0x326 = 806, and 2131296256 + 806 = 2131297062.
	     */
	    public static int res7f090326 = 2131297062;

	    /**
	     * res7f090235 = 2131296256 + 565 = 2131296821. res7f090234 and res7f090233, declared next,
	     * hold the two values below it.
	     */
	    public static int res7f090235 = 2131296821;

	    public static int res7f090234 = 2131296820;

	    /**
	     * res7f09037e = 2131296256 + 894 = 2131297150. id2131297150 further down starts with the
	     * same value.
	     */
	    public static int res7f09037e = 2131297150;

	    public static int res7f090233 = 2131296819;

	    public static int res7f090236 = 2131296822;

	    public static int res7f090364 = 2131297124;

	    /**
	     * res7f090068 = 2131296256 + 104 = 2131296360.
	     */
	    public static int res7f090068 = 2131296360;

	    /**
	     * res7f090002 = 2131296258, low half 2.
	     */
	    public static int res7f090002 = 2131296258;

	    public static int res7f090067 = 2131296359;

	    public static int res7f090063 = 2131296355;

	    public static int res7f090003 = 2131296259;

	    /**
	     * res7f09004e and res7f09004d hold 2131296334 and 2131296333 in descending order.
	     */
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

	    /**
	     * res7f0902fd = 2131296256 + 765 = 2131297021.
	     */
	    public static int res7f0902fd = 2131297021;

	    public static int res7f0902fc = 2131297020;

	    public static int res7f0902e7 = 2131296999;

	    public static int res7f0902fe = 2131297022;

	    public static int res7f0902d4 = 2131296980;

	    /**
	     * res7f090397 = 2131296256 + 919 = 2131297175.
	     */
	    public static int res7f090397 = 2131297175;

	    public static int res7f090398 = 2131297176;

	    public static int res7f090038 = 2131296312;

	    public static int res7f090039 = 2131296313;

	    /**
	     * res7f0901a2 = 2131296256 + 418 = 2131296674. The five names from here cover 0x1a0 to
	     * 0x1a4.
	     */
	    public static int res7f0901a2 = 2131296674;

	    public static int res7f0901a0 = 2131296672;

	    public static int res7f0901a3 = 2131296675;

	    public static int res7f0901a4 = 2131296676;

	    public static int res7f0901a1 = 2131296673;

	    /**
	     * res7f090059 = 2131296256 + 89 = 2131296345, the last res-named field. From the next
	     * line, names are id plus the decimal value.
	     */
	    public static int res7f090059 = 2131296345;

  /**
   * id2131297150 starts with the same value as res7f09037e, 0x7f09037e.
   */
  public static int id2131297150 = 2131297150;
  public static int id2131296395 = 2131296395;
  public static int id2131296797 = 2131296797;
  public static int id2131296801 = 2131296801;
  public static int id2131296385 = 2131296385;
  public static int id2131296582 = 2131296582;
  public static int id2131296583 = 2131296583;
  public static int id2131296584 = 2131296584;
  public static int id2131296702 = 2131296702;
  public static int id2131296603 = 2131296603;
  public static int id2131296598 = 2131296598;
  public static int id2131296599 = 2131296599;
  public static int id2131296592 = 2131296592;
  public static int id2131296596 = 2131296596;
  public static int id2131296601 = 2131296601;
  public static int id2131296602 = 2131296602;
  public static int id2131296786 = 2131296786;
  public static int id2131296574 = 2131296574;
  public static int id2131296639 = 2131296639;
  public static int id2131296635 = 2131296635;
  public static int id2131296636 = 2131296636;
  public static int id2131296638 = 2131296638;
  public static int id2131296637 = 2131296637;
  public static int id2131296572 = 2131296572;
  public static int id2131296600 = 2131296600;
  public static int id2131296706 = 2131296706;
  public static int id2131296704 = 2131296704;
  public static int id2131296705 = 2131296705;
  /**
   * The nine lines from id2131296435 to id2131296431 cover 2131296428 to 2131296436 once each, in
   * shuffled order, i.e. 0xac to 0xb4.
   */
  public static int id2131296435 = 2131296435;
  public static int id2131296432 = 2131296432;
  public static int id2131296430 = 2131296430;
  public static int id2131296429 = 2131296429;
  public static int id2131296436 = 2131296436;
  public static int id2131296428 = 2131296428;
  public static int id2131296434 = 2131296434;
  public static int id2131296433 = 2131296433;
  public static int id2131296431 = 2131296431;
  public static int id2131296785 = 2131296785;
  public static int id2131296701 = 2131296701;
  public static int id2131296604 = 2131296604;
  public static int id2131296605 = 2131296605;
  public static int id2131296700 = 2131296700;
  public static int id2131296571 = 2131296571;
  public static int id2131296703 = 2131296703;
  public static int id2131296570 = 2131296570;
  public static int id2131296573 = 2131296573;
  public static int id2131296656 = 2131296656;
  public static int id2131296575 = 2131296575;
  public static int id2131296438 = 2131296438;
  public static int id2131296441 = 2131296441;
  public static int id2131296439 = 2131296439;
  public static int id2131296419 = 2131296419;
  public static int id2131296437 = 2131296437;
  public static int id2131296442 = 2131296442;
  public static int id2131296443 = 2131296443;
  public static int id2131296440 = 2131296440;
  public static int id2131296780 = 2131296780;
  public static int id2131296640 = 2131296640;
  public static int id2131296580 = 2131296580;
  public static int id2131296653 = 2131296653;
  public static int id2131296671 = 2131296671;
  public static int id2131296581 = 2131296581;
  public static int id2131296860 = 2131296860;
  public static int id2131296863 = 2131296863;
  public static int id2131296866 = 2131296866;
  public static int id2131296875 = 2131296875;
  public static int id2131296889 = 2131296889;
  public static int id2131296895 = 2131296895;
  public static int id2131296902 = 2131296902;
  public static int id2131296929 = 2131296929;
  public static int id2131296906 = 2131296906;
  public static int id2131296914 = 2131296914;
  public static int id2131296921 = 2131296921;
  public static int id2131296946 = 2131296946;
  /**
   * id940179556 = 940179456 + 100 = 0x380a0064, the first 0x38 value in the id-named part.
   */
  public static int id940179556 = 940179556;
  public static int id940179559 = 940179559;
  public static int id2131296304 = 2131296304;
  public static int id2131296972 = 2131296972;
  public static int id2131296330 = 2131296330;
  public static int id2131296331 = 2131296331;
  public static int id2131296332 = 2131296332;
  public static int id2131296469 = 2131296469;
  public static int id2131296468 = 2131296468;
  public static int id2131296784 = 2131296784;
  public static int id2131296782 = 2131296782;
  public static int id2131296418 = 2131296418;
  public static int id2131296595 = 2131296595;
  public static int id2131296646 = 2131296646;
  public static int id2131296783 = 2131296783;
  public static int id2131296781 = 2131296781;
  public static int id940179575 = 940179575;
  /**
   * id940179468 = 940179456 + 12 = 0x380a000c.
   */
  public static int id940179468 = 940179468;
  public static int id940179487 = 940179487;
  public static int id940179476 = 940179476;
  public static int id940179477 = 940179477;
  public static int id2131296950 = 2131296950;
  public static int id2131296720 = 2131296720;
  public static int id2131296444 = 2131296444;
  public static int id2131296449 = 2131296449;
  public static int id2131296512 = 2131296512;
  public static int id2131296629 = 2131296629;
  public static int id2131296768 = 2131296768;
  public static int id2131297019 = 2131297019;
  public static int id2131296983 = 2131296983;
  public static int id2131296981 = 2131296981;
  public static int id2131296982 = 2131296982;
  public static int id2131296698 = 2131296698;
  public static int id2131296699 = 2131296699;
  public static int id2131296301 = 2131296301;
  public static int id2131296683 = 2131296683;
  public static int id2131296391 = 2131296391;
  public static int id2131296563 = 2131296563;
  public static int id2131297135 = 2131297135;
  public static int id2131296323 = 2131296323;
  public static int id2131296621 = 2131296621;
  public static int id2131296677 = 2131296677;
  public static int id2131296965 = 2131296965;
  public static int id2131296806 = 2131296806;
  public static int id2131296966 = 2131296966;
  public static int id2131296751 = 2131296751;
  public static int id2131297068 = 2131297068;
  public static int id2131296742 = 2131296742;
  public static int id2131296424 = 2131296424;
  public static int id2131296426 = 2131296426;
  public static int id2131296425 = 2131296425;
  public static int id2131296752 = 2131296752;
  public static int id2131297036 = 2131297036;
  public static int id2131296350 = 2131296350;
  public static int id2131297064 = 2131297064;
  public static int id2131297075 = 2131297075;
  public static int id2131297085 = 2131297085;
  public static int id2131297086 = 2131297086;
  public static int id2131296843 = 2131296843;
  public static int id2131297092 = 2131297092;
  public static int id2131296963 = 2131296963;
  public static int id2131297214 = 2131297214;
  public static int id2131296842 = 2131296842;
  public static int id940179461 = 940179461;
  public static int id940179462 = 940179462;
  public static int id2131296852 = 2131296852;
  public static int id2131296885 = 2131296885;
  public static int id2131296886 = 2131296886;
  public static int id2131296893 = 2131296893;
  public static int id2131297105 = 2131297105;
  public static int id2131297114 = 2131297114;
  public static int id2131296912 = 2131296912;
  public static int id2131296910 = 2131296910;
  public static int id2131296919 = 2131296919;
  public static int id2131296920 = 2131296920;
  public static int id2131296944 = 2131296944;
  public static int id2131296936 = 2131296936;
  public static int id2131296935 = 2131296935;
  public static int id2131296934 = 2131296934;
  public static int id2131296828 = 2131296828;
  public static int id2131296830 = 2131296830;
  public static int id2131296832 = 2131296832;
  public static int id2131296846 = 2131296846;
  public static int id940179519 = 940179519;
  public static int id940179513 = 940179513;
  public static int id940179555 = 940179555;
  public static int id940179539 = 940179539;
  public static int id940179538 = 940179538;
  public static int id940179537 = 940179537;
  public static int id940179554 = 940179554;
  public static int id940179560 = 940179560;
  public static int id940179535 = 940179535;
  public static int id940179534 = 940179534;
  /**
   * id2131296256 = 0x7f090000, the lowest 0x7f value in Ids, with a zero low half.
   */
  public static int id2131296256 = 2131296256;
  public static int id2131297125 = 2131297125;
  public static int id2131296557 = 2131296557;
  public static int id2131297138 = 2131297138;
  public static int id2131296278 = 2131296278;
  public static int id2131296279 = 2131296279;
  public static int id2131296280 = 2131296280;
  public static int id2131296724 = 2131296724;
  public static int id2131296722 = 2131296722;
  public static int id2131296719 = 2131296719;
  public static int id2131296723 = 2131296723;
  public static int id2131296721 = 2131296721;
  public static int id2131296511 = 2131296511;
  public static int id2131296556 = 2131296556;
  /**
   * id940179565 to id940179567 are 0x380a006d to 0x380a006f. The next three lines jump to
   * 0x380a00e7, since 940179687 − 940179456 = 231 = 0xe7.
   */
  public static int id940179565 = 940179565;
  public static int id940179566 = 940179566;
  public static int id940179567 = 940179567;
  public static int id940179687 = 940179687;
  public static int id940179688 = 940179688;
  public static int id940179689 = 940179689;
  public static int id940179568 = 940179568;
  public static int id940179569 = 940179569;
  public static int id940179570 = 940179570;
  public static int id940179678 = 940179678;
  public static int id940179679 = 940179679;
  public static int id940179680 = 940179680;
  public static int id2131296415 = 2131296415;
  public static int id2131296476 = 2131296476;
  public static int id2131296482 = 2131296482;
  public static int id2131296459 = 2131296459;
  public static int id2131296477 = 2131296477;
  public static int id2131296478 = 2131296478;
  public static int id2131296416 = 2131296416;
  public static int id2131296269 = 2131296269;
  public static int id2131296499 = 2131296499;
  public static int id2131296799 = 2131296799;
  public static int id2131296404 = 2131296404;
  public static int id2131296804 = 2131296804;
  public static int id2131296800 = 2131296800;
  public static int id2131297153 = 2131297153;
  public static int id2131296798 = 2131296798;
  public static int id2131296796 = 2131296796;
  public static int id2131296803 = 2131296803;
  /**
   * The eight lines from id2131296552 to id2131296555 cover 2131296548 to 2131296555 once each
   * (0x124 to 0x12b), shuffled.
   */
  public static int id2131296552 = 2131296552;
  public static int id2131296550 = 2131296550;
  public static int id2131296554 = 2131296554;
  public static int id2131296549 = 2131296549;
  public static int id2131296551 = 2131296551;
  public static int id2131296553 = 2131296553;
  public static int id2131296548 = 2131296548;
  public static int id2131296555 = 2131296555;
  public static int id2131296352 = 2131296352;
  /**
   * The eight lines from id940179530 to id940179528 cover 940179526 to 940179533 once each
   * (0x380a0046 to 0x380a004d), shuffled.
   */
  public static int id940179530 = 940179530;
  public static int id940179526 = 940179526;
  public static int id940179533 = 940179533;
  public static int id940179531 = 940179531;
  public static int id940179532 = 940179532;
  public static int id940179529 = 940179529;
  public static int id940179527 = 940179527;
  public static int id940179528 = 940179528;
  public static int id2131296738 = 2131296738;
  public static int id2131296387 = 2131296387;
  public static int id2131297130 = 2131297130;
  public static int id2131296807 = 2131296807;
  public static int id2131296765 = 2131296765;
  public static int id2131296389 = 2131296389;
  public static int id2131296305 = 2131296305;
  public static int id2131296836 = 2131296836;
  public static int id2131297149 = 2131297149;
  public static int id2131296564 = 2131296564;
  public static int id2131296630 = 2131296630;
  public static int id2131297141 = 2131297141;
  public static int id2131297142 = 2131297142;
  public static int id2131296835 = 2131296835;
  public static int id2131296398 = 2131296398;
  public static int id2131296588 = 2131296588;
  public static int id2131297072 = 2131297072;
  public static int id2131296647 = 2131296647;
  public static int id2131296839 = 2131296839;
  public static int id2131296805 = 2131296805;
  public static int id2131296346 = 2131296346;
  public static int id2131297089 = 2131297089;
  public static int id2131296496 = 2131296496;
  public static int id2131296578 = 2131296578;
  public static int id2131296577 = 2131296577;
  /**
   * The sixteen lines from here to id2131297053 cover 2131297042 to 2131297057 once each, in four
   * groups of four that are out of order between groups. The values are 0x312 to 0x321.
   */
  public static int id2131297046 = 2131297046;
  public static int id2131297047 = 2131297047;
  public static int id2131297048 = 2131297048;
  public static int id2131297049 = 2131297049;
  public static int id2131297042 = 2131297042;
  public static int id2131297043 = 2131297043;
  public static int id2131297044 = 2131297044;
  public static int id2131297045 = 2131297045;
  public static int id2131297054 = 2131297054;
  public static int id2131297055 = 2131297055;
  public static int id2131297056 = 2131297056;
  public static int id2131297057 = 2131297057;
  public static int id2131297050 = 2131297050;
  public static int id2131297051 = 2131297051;
  public static int id2131297052 = 2131297052;
  public static int id2131297053 = 2131297053;
  public static int id2131296324 = 2131296324;
  public static int id2131296349 = 2131296349;
  public static int id2131296833 = 2131296833;
  public static int id2131296579 = 2131296579;
  public static int id2131296481 = 2131296481;
  public static int id2131297011 = 2131297011;
  public static int id2131297017 = 2131297017;
  public static int id2131296773 = 2131296773;
  public static int id2131296971 = 2131296971;
  public static int id2131296358 = 2131296358;
  public static int id2131296339 = 2131296339;
  public static int id2131296414 = 2131296414;
  public static int id2131296717 = 2131296717;
  public static int id2131296668 = 2131296668;
  public static int id2131296665 = 2131296665;
  public static int id2131296666 = 2131296666;
  public static int id2131296667 = 2131296667;
  public static int id2131296740 = 2131296740;
  public static int id2131296840 = 2131296840;
  public static int id2131297002 = 2131297002;
  public static int id2131296838 = 2131296838;
  public static int id2131296290 = 2131296290;
  public static int id2131296594 = 2131296594;
  public static int id2131296779 = 2131296779;
  public static int id2131296407 = 2131296407;
  public static int id2131297206 = 2131297206;
  public static int id2131297204 = 2131297204;
  public static int id2131297205 = 2131297205;
  public static int id2131296446 = 2131296446;
  public static int id2131296445 = 2131296445;
  public static int id2131296507 = 2131296507;
  public static int id2131296622 = 2131296622;
  public static int id2131296451 = 2131296451;
  public static int id2131296450 = 2131296450;
  public static int id2131296362 = 2131296362;
  public static int id2131296851 = 2131296851;
  public static int id2131296933 = 2131296933;
  public static int id2131296932 = 2131296932;
  public static int id2131296827 = 2131296827;
  public static int id940179578 = 940179578;
  public static int id2131296302 = 2131296302;
  public static int id2131297134 = 2131297134;
  public static int id2131296587 = 2131296587;
  public static int id2131296586 = 2131296586;
  public static int id2131296480 = 2131296480;
  public static int id2131296589 = 2131296589;
  public static int id2131296337 = 2131296337;
  public static int id2131296351 = 2131296351;
  public static int id2131296996 = 2131296996;
  public static int id2131297059 = 2131297059;
  public static int id2131297061 = 2131297061;
  public static int id2131297060 = 2131297060;
  public static int id2131296474 = 2131296474;
  public static int id2131296463 = 2131296463;
  public static int id2131296462 = 2131296462;
  public static int id2131296492 = 2131296492;
  public static int id2131296494 = 2131296494;
  public static int id2131296493 = 2131296493;
  public static int id2131296764 = 2131296764;
  public static int id2131296678 = 2131296678;
  public static int id2131296500 = 2131296500;
  /**
   * id2131296281 to id2131296284 hold 0x19 to 0x1c; 2131296281 − 2131296256 = 25.
   */
  public static int id2131296281 = 2131296281;
  public static int id2131296282 = 2131296282;
  public static int id2131296283 = 2131296283;
  public static int id2131296284 = 2131296284;
  public static int id2131296731 = 2131296731;
  public static int id2131296733 = 2131296733;
  public static int id2131296734 = 2131296734;
  public static int id2131296735 = 2131296735;
  public static int id2131296736 = 2131296736;
  public static int id2131296732 = 2131296732;
  public static int id2131296745 = 2131296745;
  public static int id2131296737 = 2131296737;
  public static int id2131296729 = 2131296729;
  public static int id2131296727 = 2131296727;
  public static int id2131296728 = 2131296728;
  public static int id2131296726 = 2131296726;
  public static int id2131296730 = 2131296730;
  public static int id2131296285 = 2131296285;
  /**
   * The fourteen lines from here to id2131296536 cover 2131296525 to 2131296538 once each, i.e.
   * 0x10d to 0x11a, shuffled.
   */
  public static int id2131296537 = 2131296537;
  public static int id2131296527 = 2131296527;
  public static int id2131296529 = 2131296529;
  public static int id2131296531 = 2131296531;
  public static int id2131296538 = 2131296538;
  public static int id2131296535 = 2131296535;
  public static int id2131296534 = 2131296534;
  public static int id2131296525 = 2131296525;
  public static int id2131296526 = 2131296526;
  public static int id2131296528 = 2131296528;
  public static int id2131296530 = 2131296530;
  public static int id2131296533 = 2131296533;
  public static int id2131296532 = 2131296532;
  public static int id2131296536 = 2131296536;
  public static int id2131296849 = 2131296849;
  public static int id2131296380 = 2131296380;
  /**
   * id940179495 = 940179456 + 39 = 0x380a0027.
   */
  public static int id940179495 = 940179495;
  public static int id940179465 = 940179465;
  public static int id2131296375 = 2131296375;
  public static int id2131296949 = 2131296949;
  public static int id940179589 = 940179589;
  public static int id940179590 = 940179590;
  public static int id940179591 = 940179591;
  public static int id940179592 = 940179592;
  public static int id940179594 = 940179594;
  public static int id940179595 = 940179595;
  public static int id940179596 = 940179596;
  public static int id940179597 = 940179597;
  public static int id940179574 = 940179574;
  public static int id940179587 = 940179587;
  public static int id940179581 = 940179581;
  public static int id940179474 = 940179474;
  public static int id940179494 = 940179494;
  public static int id940179707 = 940179707;
  public static int id940179564 = 940179564;
  public static int id940179459 = 940179459;
  public static int id2131296384 = 2131296384;
  public static int id2131296613 = 2131296613;
  public static int id2131296617 = 2131296617;
  public static int id2131296544 = 2131296544;
  public static int id2131296614 = 2131296614;
  public static int id2131296541 = 2131296541;
  public static int id2131297007 = 2131297007;
  public static int id2131296270 = 2131296270;
  public static int id2131296271 = 2131296271;
  public static int id2131296484 = 2131296484;
  public static int id2131296483 = 2131296483;
  public static int id2131296680 = 2131296680;
  public static int id2131296845 = 2131296845;
  public static int id2131297169 = 2131297169;
  public static int id2131296585 = 2131296585;
  public static int id2131296809 = 2131296809;
  public static int id2131296684 = 2131296684;
  public static int id2131296694 = 2131296694;
  public static int id2131297146 = 2131297146;
  public static int id2131296262 = 2131296262;
  public static int id2131296291 = 2131296291;
  public static int id2131296769 = 2131296769;
  public static int id2131296744 = 2131296744;
  public static int id2131296716 = 2131296716;
  public static int id2131296974 = 2131296974;
  public static int id2131296340 = 2131296340;
  public static int id2131296326 = 2131296326;
  /**
   * id940179716 = 940179456 + 260 = 0x380a0104, where the low half of a 0x38 value passes 0xff.
   */
  public static int id940179716 = 940179716;
  public static int id940179711 = 940179711;
  public static int id940179712 = 940179712;
  public static int id940179471 = 940179471;
  public static int id940179470 = 940179470;
  public static int id940179634 = 940179634;
  public static int id940179605 = 940179605;
  public static int id940179608 = 940179608;
  public static int id940179610 = 940179610;
  public static int id940179642 = 940179642;
  public static int id940179715 = 940179715;
  public static int id940179714 = 940179714;
  public static int id940179713 = 940179713;
  public static int id940179651 = 940179651;
  public static int id2131296306 = 2131296306;
  public static int id2131296338 = 2131296338;
  public static int id2131296986 = 2131296986;
  public static int id2131296985 = 2131296985;
  public static int id2131296631 = 2131296631;
  public static int id2131297077 = 2131297077;
  public static int id2131297078 = 2131297078;
  public static int id2131297026 = 2131297026;
  public static int id2131297029 = 2131297029;
  public static int id2131297041 = 2131297041;
  public static int id2131297038 = 2131297038;
  public static int id2131296984 = 2131296984;
  public static int id2131297070 = 2131297070;
  public static int id2131297015 = 2131297015;
  public static int id2131296659 = 2131296659;
  public static int id2131296618 = 2131296618;
  public static int id2131296620 = 2131296620;
  public static int id2131296619 = 2131296619;
  public static int id2131296615 = 2131296615;
  public static int id2131296623 = 2131296623;
  public static int id2131296616 = 2131296616;
  public static int id2131296682 = 2131296682;
  public static int id2131296962 = 2131296962;
  public static int id2131297212 = 2131297212;
  public static int id2131297097 = 2131297097;
  public static int id2131297099 = 2131297099;
  public static int id2131297094 = 2131297094;
  public static int id2131297095 = 2131297095;
  public static int id2131296854 = 2131296854;
  public static int id2131296855 = 2131296855;
  public static int id2131296856 = 2131296856;
  public static int id2131296868 = 2131296868;
  public static int id2131296890 = 2131296890;
  public static int id2131296897 = 2131296897;
  public static int id2131297107 = 2131297107;
  public static int id2131297103 = 2131297103;
  public static int id2131297108 = 2131297108;
  public static int id2131297110 = 2131297110;
  public static int id2131297111 = 2131297111;
  public static int id2131297113 = 2131297113;
  public static int id2131296908 = 2131296908;
  public static int id2131297102 = 2131297102;
  public static int id2131296939 = 2131296939;
  public static int id2131296941 = 2131296941;
  public static int id2131296844 = 2131296844;
  public static int id2131296847 = 2131296847;
  public static int id2131296824 = 2131296824;
  /**
   * id940179467 = 0x380a000b (11 above 940179456).
   */
  public static int id940179467 = 940179467;
  public static int id2131296376 = 2131296376;
  public static int id2131297116 = 2131297116;
  public static int id2131297118 = 2131297118;
  public static int id2131297117 = 2131297117;
  public static int id2131296378 = 2131296378;
  public static int id2131297119 = 2131297119;
  public static int id940179690 = 940179690;
  public static int id940179611 = 940179611;
  public static int id940179618 = 940179618;
  public static int id940179622 = 940179622;
  public static int id940179625 = 940179625;
  public static int id940179693 = 940179693;
  public static int id940179694 = 940179694;
  public static int id940179698 = 940179698;
  public static int id940179699 = 940179699;
  public static int id940179599 = 940179599;
  public static int id940179600 = 940179600;
  public static int id940179602 = 940179602;
  public static int id940179603 = 940179603;
  public static int id940179514 = 940179514;
  public static int id940179515 = 940179515;
  public static int id940179717 = 940179717;
  public static int id940179629 = 940179629;
  public static int id940179518 = 940179518;
  public static int id940179638 = 940179638;
  public static int id940179523 = 940179523;
  public static int id940179710 = 940179710;
  public static int id940179643 = 940179643;
  public static int id940179577 = 940179577;
  public static int id940179665 = 940179665;
  public static int id940179664 = 940179664;
  public static int id940179549 = 940179549;
  public static int id940179552 = 940179552;
  public static int id940179541 = 940179541;
  public static int id940179545 = 940179545;
  public static int id940179510 = 940179510;
  public static int id940179681 = 940179681;
  public static int id940179682 = 940179682;
  public static int id940179683 = 940179683;
  public static int id940179684 = 940179684;
  public static int id940179493 = 940179493;
  public static int id940179491 = 940179491;
  public static int id940179489 = 940179489;
  public static int id2131296681 = 2131296681;
  public static int id2131296993 = 2131296993;
  public static int id2131297023 = 2131297023;
  public static int id2131297133 = 2131297133;
  public static int id2131296714 = 2131296714;
  public static int id2131296712 = 2131296712;
  public static int id2131296713 = 2131296713;
  public static int id2131296977 = 2131296977;
  public static int id2131296978 = 2131296978;
  public static int id2131296979 = 2131296979;
  public static int id2131296257 = 2131296257;
  public static int id2131297159 = 2131297159;
  public static int id2131297058 = 2131297058;
  public static int id2131297010 = 2131297010;
  public static int id2131297081 = 2131297081;
  public static int id2131297083 = 2131297083;
  public static int id2131296998 = 2131296998;
  public static int id2131297080 = 2131297080;
  public static int id2131296991 = 2131296991;
  public static int id2131297082 = 2131297082;
  public static int id2131297087 = 2131297087;
  public static int id2131297000 = 2131297000;
  public static int id2131297084 = 2131297084;
  public static int id2131296377 = 2131296377;
  public static int id2131297066 = 2131297066;
  public static int id2131297067 = 2131297067;
  public static int id2131297065 = 2131297065;
  public static int id940179536 = 940179536;
  public static int id940179548 = 940179548;
  public static int id940179551 = 940179551;
  public static int id940179540 = 940179540;
  public static int id940179544 = 940179544;
  public static int id940179473 = 940179473;
  /**
   * id940179456 = 0x380a0000, the lowest 0x38 value in Ids, declared in the middle of the class.
   */
  public static int id940179456 = 940179456;
  public static int id2131296423 = 2131296423;
  public static int id2131296448 = 2131296448;
  public static int id2131296506 = 2131296506;
  public static int id2131296447 = 2131296447;
  public static int id2131296561 = 2131296561;
  public static int id2131296272 = 2131296272;
  public static int id2131296508 = 2131296508;
  public static int id2131296495 = 2131296495;
  public static int id2131296504 = 2131296504;
  public static int id2131296505 = 2131296505;
  public static int id2131296497 = 2131296497;
  public static int id2131296817 = 2131296817;
  public static int id2131296502 = 2131296502;
  public static int id2131296503 = 2131296503;
  public static int id2131297090 = 2131297090;
  public static int id2131296539 = 2131296539;
  public static int id2131297129 = 2131297129;
  public static int id2131297132 = 2131297132;
  public static int id2131296790 = 2131296790;
  public static int id940179635 = 940179635;
  public static int id940179636 = 940179636;
  public static int id940179579 = 940179579;
  public static int id2131297120 = 2131297120;
  public static int id2131296877 = 2131296877;
  public static int id2131296880 = 2131296880;
  public static int id2131296918 = 2131296918;
  public static int id2131296923 = 2131296923;
  public static int id2131296823 = 2131296823;
  public static int id940179469 = 940179469;
  public static int id2131296951 = 2131296951;
  public static int id2131296961 = 2131296961;
  public static int id2131296952 = 2131296952;
  public static int id940179482 = 940179482;
  public static int id940179478 = 940179478;
  public static int id940179676 = 940179676;
  public static int id940179463 = 940179463;
  public static int id940179598 = 940179598;
  public static int id940179601 = 940179601;
  public static int id940179648 = 940179648;
  public static int id940179588 = 940179588;
  public static int id940179593 = 940179593;
  public static int id940179671 = 940179671;
  /**
   * These four hold 940179729, 940179730, 940179727 and 940179728, i.e. 0x380a0111, 0x380a0112,
   * 0x380a010f and 0x380a0110.
   */
  public static int id940179729 = 940179729;
  public static int id940179730 = 940179730;
  public static int id940179727 = 940179727;
  public static int id940179728 = 940179728;
  public static int id2131296834 = 2131296834;
  public static int id2131296287 = 2131296287;
  public static int id2131296328 = 2131296328;
  public static int id2131296772 = 2131296772;
  public static int id2131296858 = 2131296858;
  public static int id2131296862 = 2131296862;
  public static int id2131296865 = 2131296865;
  public static int id2131296891 = 2131296891;
  public static int id2131296904 = 2131296904;
  public static int id2131296917 = 2131296917;
  public static int id940179571 = 940179571;
  public static int id940179558 = 940179558;
  public static int id2131297018 = 2131297018;
  public static int id2131296565 = 2131296565;
  public static int id2131296566 = 2131296566;
  public static int id940179475 = 940179475;
  public static int id2131296767 = 2131296767;
  public static int id2131296403 = 2131296403;
  public static int id2131297207 = 2131297207;
  public static int id2131297170 = 2131297170;
  public static int id2131297145 = 2131297145;
  public static int id2131296487 = 2131296487;
  public static int id2131296593 = 2131296593;
  public static int id940179464 = 940179464;
  public static int id940179672 = 940179672;

  /**
   * The blank line above separates nothing in the class: the fields before and after it belong to
   * the same Ids table.
   */
  public static int id2131297127 = 2131297127;
  public static int id2131296422 = 2131296422;
  public static int id2131296642 = 2131296642;
  public static int id2131296641 = 2131296641;
  public static int id2131296841 = 2131296841;
  public static int id940179457 = 940179457;
  public static int id2131296303 = 2131296303;
  public static int id2131296975 = 2131296975;
  public static int id2131296314 = 2131296314;
  public static int id2131296970 = 2131296970;
  public static int id2131296973 = 2131296973;
  public static int id2131296766 = 2131296766;
  public static int id2131296632 = 2131296632;
  public static int id2131296633 = 2131296633;
  public static int id2131296770 = 2131296770;
  public static int id2131296524 = 2131296524;
  public static int id2131296669 = 2131296669;
  public static int id2131296670 = 2131296670;
  public static int id2131296654 = 2131296654;
  public static int id2131296652 = 2131296652;
  public static int id2131296651 = 2131296651;
  public static int id2131296650 = 2131296650;
  public static int id2131296296 = 2131296296;
  public static int id2131296707 = 2131296707;
  public static int id2131296645 = 2131296645;
  public static int id2131296761 = 2131296761;
  public static int id2131296762 = 2131296762;
  public static int id2131296760 = 2131296760;
  public static int id2131296307 = 2131296307;
  public static int id2131297154 = 2131297154;
  public static int id2131296286 = 2131296286;
  public static int id2131296288 = 2131296288;
  public static int id2131296401 = 2131296401;
  public static int id2131297069 = 2131297069;
  public static int id2131297004 = 2131297004;
  public static int id2131296763 = 2131296763;
  public static int id2131296715 = 2131296715;
  public static int id2131297088 = 2131297088;
  public static int id2131297166 = 2131297166;
  public static int id2131296771 = 2131296771;
  public static int id2131296342 = 2131296342;
  public static int id2131296559 = 2131296559;
  public static int id2131296558 = 2131296558;
  public static int id2131297148 = 2131297148;
  public static int id2131297203 = 2131297203;
  public static int id2131296420 = 2131296420;
  public static int id2131296388 = 2131296388;
  public static int id2131296467 = 2131296467;
  public static int id2131296466 = 2131296466;
  public static int id2131296679 = 2131296679;
  public static int id940179466 = 940179466;
  public static int id940179633 = 940179633;
  public static int id940179573 = 940179573;
  public static int id940179572 = 940179572;
  public static int id2131296753 = 2131296753;
  public static int id2131296591 = 2131296591;
  public static int id2131296590 = 2131296590;
  public static int id2131296491 = 2131296491;
  public static int id2131296490 = 2131296490;
  public static int id2131296489 = 2131296489;
  public static int id2131296488 = 2131296488;
  public static int id2131296988 = 2131296988;
  public static int id2131296657 = 2131296657;
  public static int id2131297063 = 2131297063;
  public static int id2131297008 = 2131297008;
  public static int id2131297001 = 2131297001;
  public static int id2131297003 = 2131297003;
  public static int id2131297005 = 2131297005;
  public static int id2131297006 = 2131297006;
  public static int id2131296457 = 2131296457;
  public static int id2131296778 = 2131296778;
  public static int id2131296976 = 2131296976;
  public static int id2131297181 = 2131297181;
  public static int id2131296263 = 2131296263;
  public static int id2131296264 = 2131296264;
  /**
   * id940179725 = 940179456 + 269 = 0x380a010d.
   */
  public static int id940179725 = 940179725;
  public static int id2131296273 = 2131296273;
  public static int id2131296274 = 2131296274;
  public static int id2131296690 = 2131296690;
  public static int id2131296686 = 2131296686;
  public static int id2131296689 = 2131296689;
  public static int id2131296688 = 2131296688;
  public static int id2131296687 = 2131296687;
  public static int id2131297009 = 2131297009;
  public static int id2131297012 = 2131297012;
  public static int id2131297013 = 2131297013;
  public static int id2131297014 = 2131297014;
  public static int id2131296547 = 2131296547;
  public static int id2131296354 = 2131296354;
  public static int id2131296471 = 2131296471;
  public static int id2131296470 = 2131296470;
  public static int id940179627 = 940179627;
  public static int id940179641 = 940179641;
  public static int id940179647 = 940179647;
  public static int id2131296513 = 2131296513;
  public static int id2131296691 = 2131296691;
  public static int id2131296485 = 2131296485;
  public static int id2131296692 = 2131296692;
  public static int id2131296774 = 2131296774;
  public static int id2131296928 = 2131296928;
  public static int id940179685 = 940179685;
  public static int id2131296802 = 2131296802;
  public static int id2131296685 = 2131296685;
  public static int id2131297143 = 2131297143;
  public static int id2131297144 = 2131297144;
  public static int id2131296405 = 2131296405;
  public static int id2131296390 = 2131296390;
  public static int id2131296392 = 2131296392;
  public static int id2131296397 = 2131296397;
  public static int id2131296396 = 2131296396;
  public static int id2131296386 = 2131296386;
  public static int id2131297025 = 2131297025;
  public static int id2131296409 = 2131296409;
  public static int id2131296412 = 2131296412;
  public static int id940179504 = 940179504;
  public static int id940179500 = 940179500;
  public static int id940179492 = 940179492;
  public static int id940179490 = 940179490;
  public static int id940179488 = 940179488;
  public static int id2131296938 = 2131296938;
  /**
   * id2131297218 = 2131296256 + 962 = 0x7f0903c2.
   */
  public static int id2131297218 = 2131297218;
  public static int id2131297225 = 2131297225;
  public static int id2131297224 = 2131297224;
  public static int id2131296853 = 2131296853;
  public static int id2131296878 = 2131296878;
  public static int id2131296892 = 2131296892;
  public static int id2131297104 = 2131297104;
  public static int id2131296911 = 2131296911;
  public static int id2131296916 = 2131296916;
  public static int id2131296925 = 2131296925;
  public static int id2131296926 = 2131296926;
  public static int id2131296924 = 2131296924;
  public static int id2131297208 = 2131297208;
  public static int id2131297210 = 2131297210;
  public static int id2131296930 = 2131296930;
  public static int id2131296943 = 2131296943;
  public static int id940179723 = 940179723;
  public static int id940179708 = 940179708;
  public static int id940179637 = 940179637;
  public static int id2131296959 = 2131296959;
  public static int id940179604 = 940179604;
  public static int id940179576 = 940179576;
  public static int id940179607 = 940179607;
  public static int id940179609 = 940179609;
  public static int id940179709 = 940179709;
  public static int id940179580 = 940179580;
  public static int id940179692 = 940179692;
  public static int id940179509 = 940179509;
  public static int id940179496 = 940179496;
  public static int id940179507 = 940179507;
  public static int id940179719 = 940179719;
  public static int id2131296473 = 2131296473;
  public static int id2131296545 = 2131296545;
  public static int id2131296546 = 2131296546;
  public static int id2131296472 = 2131296472;
  public static int id2131296479 = 2131296479;
  public static int id2131296475 = 2131296475;
  public static int id2131296461 = 2131296461;
  public static int id2131296460 = 2131296460;
  public static int id940179458 = 940179458;
  public static int id2131296427 = 2131296427;
  public static int id2131296453 = 2131296453;
  public static int id2131296520 = 2131296520;
  public static int id2131296452 = 2131296452;
  public static int id2131296759 = 2131296759;
  public static int id2131296514 = 2131296514;
  public static int id2131296521 = 2131296521;
  public static int id2131296498 = 2131296498;
  public static int id2131296516 = 2131296516;
  public static int id2131296517 = 2131296517;
  public static int id2131296515 = 2131296515;
  public static int id2131296518 = 2131296518;
  public static int id2131296519 = 2131296519;
  public static int id2131297037 = 2131297037;
  public static int id2131297156 = 2131297156;
  public static int id2131297137 = 2131297137;
  public static int id2131297136 = 2131297136;
  public static int id2131297140 = 2131297140;
  public static int id2131297139 = 2131297139;
  public static int id2131296329 = 2131296329;
  public static int id2131296297 = 2131296297;
  public static int id2131296347 = 2131296347;
  public static int id2131296542 = 2131296542;
  public static int id940179520 = 940179520;
  /**
   * These ten plus id2131296371 further down cover 2131296363 to 2131296373, i.e. 0x6b to 0x75.
   */
  public static int id2131296364 = 2131296364;
  public static int id2131296363 = 2131296363;
  public static int id2131296365 = 2131296365;
  public static int id2131296370 = 2131296370;
  public static int id2131296366 = 2131296366;
  public static int id2131296372 = 2131296372;
  public static int id2131296367 = 2131296367;
  public static int id2131296368 = 2131296368;
  public static int id2131296369 = 2131296369;
  public static int id2131296373 = 2131296373;
  public static int id2131296989 = 2131296989;
  public static int id940179722 = 940179722;
  public static int id940179472 = 940179472;
  public static int id2131296992 = 2131296992;
  public static int id2131296990 = 2131296990;
  public static int id2131296660 = 2131296660;
  public static int id2131296374 = 2131296374;
  public static int id2131296663 = 2131296663;
  public static int id2131296655 = 2131296655;
  public static int id2131296658 = 2131296658;
  public static int id2131296664 = 2131296664;
  public static int id2131296275 = 2131296275;
  public static int id2131296609 = 2131296609;
  public static int id2131296709 = 2131296709;
  public static int id2131296708 = 2131296708;
  public static int id2131296606 = 2131296606;
  public static int id2131296612 = 2131296612;
  public static int id2131296611 = 2131296611;
  public static int id2131296607 = 2131296607;
  public static int id2131296610 = 2131296610;
  public static int id2131296608 = 2131296608;
  public static int id2131296662 = 2131296662;
  public static int id2131296661 = 2131296661;
  public static int id2131296522 = 2131296522;
  public static int id2131296523 = 2131296523;
  public static int id2131297147 = 2131297147;
  /**
   * id2131297227 = 2131296256 + 971 = 0x7f0903cb.
   */
  public static int id2131297227 = 2131297227;
  public static int id2131296748 = 2131296748;
  public static int id2131296749 = 2131296749;
  public static int id2131296739 = 2131296739;
  public static int id2131296741 = 2131296741;
  public static int id2131296750 = 2131296750;
  public static int id2131296746 = 2131296746;
  public static int id2131296353 = 2131296353;
  public static int id2131296292 = 2131296292;
  public static int id2131296293 = 2131296293;
  public static int id2131296810 = 2131296810;
  public static int id2131296294 = 2131296294;
  public static int id2131296501 = 2131296501;
  public static int id2131296718 = 2131296718;
  public static int id2131296417 = 2131296417;
  public static int id2131296465 = 2131296465;
  public static int id2131296464 = 2131296464;
  public static int id2131296543 = 2131296543;
  public static int id2131296540 = 2131296540;
  public static int id2131296795 = 2131296795;
  public static int id2131297152 = 2131297152;
  public static int id2131297151 = 2131297151;
  public static int id2131296315 = 2131296315;
  public static int id2131296808 = 2131296808;
  public static int id2131296265 = 2131296265;
  public static int id2131296298 = 2131296298;
  public static int id2131296299 = 2131296299;
  public static int id2131296300 = 2131296300;
  public static int id2131297157 = 2131297157;
  public static int id2131297163 = 2131297163;
  public static int id2131297171 = 2131297171;
  public static int id2131297172 = 2131297172;
  public static int id2131297160 = 2131297160;
  public static int id2131297161 = 2131297161;
  public static int id2131297164 = 2131297164;
  public static int id2131297162 = 2131297162;
  public static int id2131297158 = 2131297158;
  public static int id2131297155 = 2131297155;
  public static int id2131297126 = 2131297126;
  public static int id2131296371 = 2131296371;
  public static int id2131296648 = 2131296648;
  public static int id2131296927 = 2131296927;
  public static int id940179557 = 940179557;
  public static int id2131296406 = 2131296406;
  public static int id2131296815 = 2131296815;
  public static int id940179563 = 940179563;
  public static int id2131296276 = 2131296276;
  public static int id2131296509 = 2131296509;
  public static int id2131296510 = 2131296510;
  public static int id2131296289 = 2131296289;
  public static int id2131296710 = 2131296710;
  public static int id2131296711 = 2131296711;
  public static int id2131296788 = 2131296788;
  public static int id2131296787 = 2131296787;
  public static int id2131296791 = 2131296791;
  public static int id2131296792 = 2131296792;
  public static int id2131296793 = 2131296793;
  public static int id2131296794 = 2131296794;
  public static int id2131296789 = 2131296789;
  /**
   * id940179702 to id940179706 cover 0x380a00f6 to 0x380a00fa, in the order 0xf6, 0xfa, 0xf9,
   * 0xf7, 0xf8.
   */
  public static int id940179702 = 940179702;
  public static int id940179706 = 940179706;
  public static int id940179705 = 940179705;
  public static int id940179703 = 940179703;
  public static int id940179704 = 940179704;
  public static int id2131296394 = 2131296394;
  public static int id2131296393 = 2131296393;
  public static int id2131296277 = 2131296277;
  public static int id2131296327 = 2131296327;
  public static int id2131297131 = 2131297131;
  public static int id2131296318 = 2131296318;
  public static int id2131296319 = 2131296319;
  public static int id2131296320 = 2131296320;
  public static int id2131296321 = 2131296321;
  public static int id2131296348 = 2131296348;
  public static int id2131296322 = 2131296322;
  public static int id2131297040 = 2131297040;
  public static int id2131297079 = 2131297079;
  public static int id2131297032 = 2131297032;
  public static int id2131297033 = 2131297033;
  public static int id2131297034 = 2131297034;
  public static int id2131297030 = 2131297030;
  public static int id2131297027 = 2131297027;
  public static int id2131297028 = 2131297028;
  public static int id2131297074 = 2131297074;
  public static int id2131297073 = 2131297073;
  public static int id2131297071 = 2131297071;
  public static int id2131297016 = 2131297016;
  public static int id2131297076 = 2131297076;
  public static int id2131296987 = 2131296987;
  public static int id2131296837 = 2131296837;
  public static int id2131297093 = 2131297093;
  public static int id2131297091 = 2131297091;
  public static int id2131297100 = 2131297100;
  public static int id2131296873 = 2131296873;
  public static int id2131296872 = 2131296872;
  public static int id2131296874 = 2131296874;
  public static int id2131296871 = 2131296871;
  public static int id2131296869 = 2131296869;
  public static int id2131296870 = 2131296870;
  public static int id2131296900 = 2131296900;
  public static int id2131296901 = 2131296901;
  public static int id2131296898 = 2131296898;
  public static int id2131296899 = 2131296899;
  public static int id2131296953 = 2131296953;
  public static int id2131296964 = 2131296964;
  public static int id2131297213 = 2131297213;
  public static int id2131297219 = 2131297219;
  public static int id2131297220 = 2131297220;
  public static int id2131297221 = 2131297221;
  public static int id2131297222 = 2131297222;
  public static int id2131297223 = 2131297223;
  public static int id940179460 = 940179460;
  public static int id2131297098 = 2131297098;
  public static int id2131297096 = 2131297096;
  public static int id2131296859 = 2131296859;
  public static int id2131296887 = 2131296887;
  public static int id2131296883 = 2131296883;
  public static int id2131296882 = 2131296882;
  public static int id2131296881 = 2131296881;
  public static int id2131296884 = 2131296884;
  public static int id2131296888 = 2131296888;
  public static int id2131296879 = 2131296879;
  public static int id2131296894 = 2131296894;
  public static int id2131297109 = 2131297109;
  public static int id2131297112 = 2131297112;
  public static int id2131297106 = 2131297106;
  public static int id2131297115 = 2131297115;
  public static int id2131296905 = 2131296905;
  public static int id2131296909 = 2131296909;
  public static int id2131296913 = 2131296913;
  public static int id2131297101 = 2131297101;
  public static int id2131297209 = 2131297209;
  public static int id2131297211 = 2131297211;
  public static int id2131296931 = 2131296931;
  public static int id2131296937 = 2131296937;
  public static int id2131296942 = 2131296942;
  public static int id2131296945 = 2131296945;
  public static int id2131296826 = 2131296826;
  public static int id2131296848 = 2131296848;
  public static int id2131296825 = 2131296825;
  public static int id940179721 = 940179721;
  public static int id940179720 = 940179720;
  public static int id2131296948 = 2131296948;
  public static int id2131296947 = 2131296947;
  public static int id2131296954 = 2131296954;
  public static int id2131296955 = 2131296955;
  public static int id2131296957 = 2131296957;
  public static int id2131296958 = 2131296958;
  public static int id2131297123 = 2131297123;
  public static int id2131297122 = 2131297122;
  public static int id2131297121 = 2131297121;
  public static int id940179484 = 940179484;
  public static int id940179483 = 940179483;
  public static int id940179486 = 940179486;
  public static int id940179485 = 940179485;
  public static int id940179691 = 940179691;
  public static int id940179614 = 940179614;
  public static int id940179616 = 940179616;
  public static int id940179615 = 940179615;
  public static int id940179613 = 940179613;
  public static int id940179612 = 940179612;
  public static int id940179617 = 940179617;
  public static int id940179620 = 940179620;
  public static int id940179619 = 940179619;
  public static int id940179621 = 940179621;
  public static int id940179626 = 940179626;
  public static int id940179695 = 940179695;
  public static int id940179701 = 940179701;
  public static int id940179700 = 940179700;
  public static int id940179521 = 940179521;
  public static int id940179718 = 940179718;
  public static int id940179631 = 940179631;
  public static int id940179630 = 940179630;
  public static int id940179632 = 940179632;
  public static int id940179606 = 940179606;
  public static int id940179640 = 940179640;
  public static int id940179639 = 940179639;
  public static int id940179517 = 940179517;
  public static int id940179516 = 940179516;
  public static int id940179624 = 940179624;
  public static int id940179623 = 940179623;
  public static int id940179645 = 940179645;
  public static int id940179646 = 940179646;
  public static int id940179644 = 940179644;
  public static int id940179663 = 940179663;
  public static int id940179697 = 940179697;
  public static int id940179696 = 940179696;
  public static int id940179650 = 940179650;
  public static int id940179649 = 940179649;
  public static int id940179652 = 940179652;
  public static int id940179583 = 940179583;
  public static int id940179582 = 940179582;
  public static int id940179674 = 940179674;
  public static int id940179668 = 940179668;
  public static int id940179673 = 940179673;
  public static int id940179667 = 940179667;
  public static int id940179562 = 940179562;
  public static int id940179561 = 940179561;
  public static int id940179550 = 940179550;
  public static int id940179553 = 940179553;
  public static int id940179542 = 940179542;
  public static int id940179546 = 940179546;
  public static int id940179675 = 940179675;
  public static int id940179666 = 940179666;
  public static int id940179670 = 940179670;
  public static int id940179669 = 940179669;
  /**
   * These five cover 940179731 to 940179735 (0x380a0113 to 0x380a0117), with 0x116 and 0x115
   * swapped.
   */
  public static int id940179731 = 940179731;
  public static int id940179732 = 940179732;
  public static int id940179734 = 940179734;
  public static int id940179733 = 940179733;
  /**
   * id940179735 = 940179456 + 279 = 0x380a0117.
   */
  public static int id940179735 = 940179735;
  public static int id940179525 = 940179525;
  public static int id940179524 = 940179524;
  public static int id940179512 = 940179512;
  public static int id940179511 = 940179511;
  public static int id940179677 = 940179677;
  public static int id940179686 = 940179686;
  public static int id940179505 = 940179505;
  public static int id940179506 = 940179506;
  public static int id940179503 = 940179503;
  public static int id940179502 = 940179502;
  public static int id940179499 = 940179499;
  public static int id940179508 = 940179508;
  public static int id940179498 = 940179498;
  public static int id2131296644 = 2131296644;
  public static int id2131296968 = 2131296968;
  public static int id940179543 = 940179543;
  public static int id940179547 = 940179547;
  public static int id2131296341 = 2131296341;
  public static int id2131296408 = 2131296408;
  public static int id2131296411 = 2131296411;
  public static int id2131296421 = 2131296421;
  public static int id2131296567 = 2131296567;
  public static int id2131296560 = 2131296560;
  public static int id2131296818 = 2131296818;
  public static int id2131296811 = 2131296811;
  public static int id2131296814 = 2131296814;
  public static int id2131296813 = 2131296813;
  public static int id2131296755 = 2131296755;
  public static int id2131296816 = 2131296816;
  public static int id2131296486 = 2131296486;
  public static int id2131296812 = 2131296812;
  public static int id2131296568 = 2131296568;
  public static int id2131296413 = 2131296413;
  public static int id2131296597 = 2131296597;
  public static int id2131296562 = 2131296562;
  public static int id2131296344 = 2131296344;
  public static int id2131296569 = 2131296569;
  public static int id2131296399 = 2131296399;
  public static int id2131296693 = 2131296693;
  public static int id2131296696 = 2131296696;
  public static int id2131296695 = 2131296695;
  public static int id2131296697 = 2131296697;
  public static int id2131296775 = 2131296775;
  public static int id2131296777 = 2131296777;
  public static int id2131296776 = 2131296776;
  public static int id2131296325 = 2131296325;
  public static int id2131296343 = 2131296343;
  public static int id2131296850 = 2131296850;
  public static int id2131296857 = 2131296857;
  public static int id2131296861 = 2131296861;
  public static int id2131296864 = 2131296864;
  public static int id2131296867 = 2131296867;
  public static int id2131296876 = 2131296876;
  public static int id2131296896 = 2131296896;
  public static int id2131296903 = 2131296903;
  public static int id2131296915 = 2131296915;
  public static int id2131296922 = 2131296922;
  public static int id2131296316 = 2131296316;
  public static int id940179481 = 940179481;
  public static int id2131296967 = 2131296967;
  public static int id2131297202 = 2131297202;
  public static int id2131296997 = 2131296997;
  public static int id2131296994 = 2131296994;
  public static int id2131297024 = 2131297024;
  public static int id2131297178 = 2131297178;
  public static int id2131297179 = 2131297179;
  public static int id2131297185 = 2131297185;
  public static int id2131297187 = 2131297187;
  public static int id2131297188 = 2131297188;
  public static int id2131297189 = 2131297189;
  public static int id2131297184 = 2131297184;
  public static int id2131297193 = 2131297193;
  public static int id2131297186 = 2131297186;
  public static int id2131297190 = 2131297190;
  public static int id2131297192 = 2131297192;
  public static int id2131297191 = 2131297191;
  public static int id2131297182 = 2131297182;
  public static int id2131297183 = 2131297183;
  public static int id2131297194 = 2131297194;
  public static int id2131297195 = 2131297195;
  public static int id2131297196 = 2131297196;
  public static int id2131297197 = 2131297197;
  public static int id2131297200 = 2131297200;
  public static int id2131297201 = 2131297201;
  public static int id2131297198 = 2131297198;
  public static int id2131297199 = 2131297199;
  public static int id2131297177 = 2131297177;
  public static int id2131296725 = 2131296725;
  public static int id2131296995 = 2131296995;
  public static int id2131296643 = 2131296643;
  public static int id2131296266 = 2131296266;
  public static int id2131296756 = 2131296756;
  public static int id2131296757 = 2131296757;
  public static int id2131296758 = 2131296758;
  public static int id2131296295 = 2131296295;
  public static int id2131296400 = 2131296400;
  public static int id2131297168 = 2131297168;
  public static int id2131296402 = 2131296402;
  public static int id2131297173 = 2131297173;
  public static int id2131297174 = 2131297174;
  public static int id2131296317 = 2131296317;
  public static int id2131296743 = 2131296743;
  public static int id2131296747 = 2131296747;
  public static int id2131296907 = 2131296907;
  public static int id2131297165 = 2131297165;
  public static int id2131297031 = 2131297031;
  public static int id2131297035 = 2131297035;
  public static int id2131297039 = 2131297039;
  public static int id2131297226 = 2131297226;
  public static int id2131296940 = 2131296940;
  public static int id2131296829 = 2131296829;
  public static int id2131296831 = 2131296831;
  public static int id940179726 = 940179726;
  public static int id940179724 = 940179724;
  public static int id2131296956 = 2131296956;
  public static int id2131296960 = 2131296960;
  public static int id940179480 = 940179480;
  public static int id940179628 = 940179628;
  public static int id940179584 = 940179584;
  public static int id940179586 = 940179586;
  /**
   * id940179653 to id940179662 run without gaps: 0x380a00c5 to 0x380a00ce.
   */
  public static int id940179653 = 940179653;
  public static int id940179654 = 940179654;
  public static int id940179655 = 940179655;
  public static int id940179656 = 940179656;
  public static int id940179657 = 940179657;
  public static int id940179658 = 940179658;
  public static int id940179659 = 940179659;
  public static int id940179660 = 940179660;
  public static int id940179661 = 940179661;
  public static int id940179662 = 940179662;
  public static int id940179501 = 940179501;
  public static int id2131297167 = 2131297167;
  public static int id2131296379 = 2131296379;
  public static int id940179585 = 940179585;
  public static int id2131297215 = 2131297215;
  public static int id2131297216 = 2131297216;
  public static int id2131297217 = 2131297217;
  public static int id940179479 = 940179479;
  public static int id2131297180 = 2131297180;
  public static int id2131296381 = 2131296381;
  public static int id2131296382 = 2131296382;
  public static int id2131296383 = 2131296383;
  public static int id2131296410 = 2131296410;
  public static int id2131296754 = 2131296754;
  public static int id940179522 = 940179522;
  public static int id2131296458 = 2131296458;
  public static int id2131296308 = 2131296308;
  public static int id2131296309 = 2131296309;
  public static int id2131296625 = 2131296625;
  public static int id2131296455 = 2131296455;
  public static int id2131296456 = 2131296456;
  public static int id2131296454 = 2131296454;
  public static int id2131296628 = 2131296628;
  public static int id2131296576 = 2131296576;
  public static int id2131296649 = 2131296649;
  public static int id2131296626 = 2131296626;
  public static int id2131296624 = 2131296624;
  public static int id2131296627 = 2131296627;
  public static int id940179497 = 940179497;
  public static int id2131296969 = 2131296969;
  /**
   * id2131296634 = 2131296256 + 378 = 0x7f09017a, the last field of Ids.
   */
  public static int id2131296634 = 2131296634;
}

/**
 * The values are offset from 2130837504 (0x7f020000) and 939655168 (0x38020000); here both top
 * bytes share the second byte 0x02. The 0x38 values appear in ascending file order from 0x38020000
 * to 0x38020053. Values are written as hex literals in the first and last parts and as decimal
 * literals in the middle. Both forms compile to the same int, and the decimal in each name matches
 * the value.
 */
public static final class Drawable2 {
  /**
   * 0x7f020000 = 2130706432 + 2 × 65536 = 2130837504, which matches the name. This block of hex
   * literals runs to 0x7f020019.
   */
  public static int drawableId2130837504 = 0x7f020000;
  public static int drawableId2130837505 = 0x7f020001;
  public static int drawableId2130837506 = 0x7f020002;
  public static int drawableId2130837507 = 0x7f020003;
  public static int drawableId2130837508 = 0x7f020004;
  public static int drawableId2130837509 = 0x7f020005;
  public static int drawableId2130837510 = 0x7f020006;
  public static int drawableId2130837511 = 0x7f020007;
  public static int drawableId2130837512 = 0x7f020008;
  public static int drawableId2130837513 = 0x7f020009;
  public static int drawableId2130837514 = 0x7f02000a;
  public static int drawableId2130837515 = 0x7f02000b;
  public static int drawableId2130837516 = 0x7f02000c;
  public static int drawableId2130837517 = 0x7f02000d;
  public static int drawableId2130837518 = 0x7f02000e;
  public static int drawableId2130837519 = 0x7f02000f;
  public static int drawableId2130837520 = 0x7f020010;
  public static int drawableId2130837521 = 0x7f020011;
  public static int drawableId2130837522 = 0x7f020012;
  public static int drawableId2130837523 = 0x7f020013;
  public static int drawableId2130837524 = 0x7f020014;
  public static int drawableId2130837525 = 0x7f020015;
  public static int drawableId2130837526 = 0x7f020016;
  public static int drawableId2130837527 = 0x7f020017;
  public static int drawableId2130837528 = 0x7f020018;
  /**
   * 0x7f020019 = 2130837504 + 25 = 2130837529. The next field continues at 2130837530, written in
   * decimal.
   */
  public static int drawableId2130837529 = 0x7f020019;


        /**
         * From here the literals are decimal. 2130837530 − 2130837504 = 26 = 0x1a, so this is the
         * value right after 0x7f020019 above.
         */
        public static int drawableId2130837530 = 2130837530;

        public static int drawableId2130837531 = 2130837531;

        public static int drawableId2130837532 = 2130837532;

        public static int drawableId2130837533 = 2130837533;

        public static int drawableId2130837534 = 2130837534;

        public static int drawableId2130837535 = 2130837535;

        public static int drawableId2130837536 = 2130837536;

        public static int drawableId2130837537 = 2130837537;

        public static int drawableId2130837538 = 2130837538;

        public static int drawableId2130837539 = 2130837539;

        public static int drawableId2130837540 = 2130837540;

        public static int drawableId2130837541 = 2130837541;

        public static int drawableId2130837542 = 2130837542;

        public static int drawableId2130837543 = 2130837543;

        public static int drawableId2130837544 = 2130837544;

        public static int drawableId2130837545 = 2130837545;

        public static int drawableId2130837546 = 2130837546;

        public static int drawableId2130837547 = 2130837547;

        public static int drawableId2130837548 = 2130837548;

        public static int drawableId2130837549 = 2130837549;

        /**
         * drawableId2130837550 = 0x7f02002e (46 above the base).
         */
        public static int drawableId2130837550 = 2130837550;

        public static int drawableId2130837551 = 2130837551;

        public static int drawableId2130837552 = 2130837552;

        public static int drawableId2130837553 = 2130837553;

        public static int drawableId2130837554 = 2130837554;

        public static int drawableId2130837555 = 2130837555;

        public static int drawableId2130837556 = 2130837556;

        public static int drawableId2130837557 = 2130837557;

        public static int drawableId2130837558 = 2130837558;

        public static int drawableId2130837559 = 2130837559;

        public static int drawableId2130837560 = 2130837560;

        public static int drawableId2130837561 = 2130837561;

        public static int drawableId2130837562 = 2130837562;

        public static int drawableId2130837563 = 2130837563;

        public static int drawableId2130837564 = 2130837564;

        public static int drawableId2130837565 = 2130837565;

        public static int drawableId2130837566 = 2130837566;

        public static int drawableId2130837567 = 2130837567;

        public static int drawableId2130837568 = 2130837568;

        public static int drawableId2130837569 = 2130837569;

        public static int drawableId2130837570 = 2130837570;

        public static int drawableId2130837571 = 2130837571;

        public static int drawableId2130837572 = 2130837572;

        public static int drawableId2130837573 = 2130837573;

        public static int drawableId2130837574 = 2130837574;

        public static int drawableId2130837575 = 2130837575;

        public static int drawableId2130837576 = 2130837576;

        public static int drawableId2130837577 = 2130837577;

        public static int drawableId2130837578 = 2130837578;

        public static int drawableId2130837579 = 2130837579;

        public static int drawableId2130837580 = 2130837580;

        public static int drawableId2130837581 = 2130837581;

        public static int drawableId2130837582 = 2130837582;

        public static int drawableId2130837583 = 2130837583;

        public static int drawableId2130837584 = 2130837584;

        public static int drawableId2130837585 = 2130837585;

        public static int drawableId2130837586 = 2130837586;

        public static int drawableId2130837587 = 2130837587;

        public static int drawableId2130837588 = 2130837588;

        public static int drawableId2130837589 = 2130837589;

        public static int drawableId2130837590 = 2130837590;

        public static int drawableId2130837591 = 2130837591;

        public static int drawableId2130837592 = 2130837592;

        public static int drawableId2130837593 = 2130837593;

        public static int drawableId2130837594 = 2130837594;

        public static int drawableId2130837595 = 2130837595;

        public static int drawableId2130837596 = 2130837596;

        public static int drawableId2130837597 = 2130837597;

        public static int drawableId2130837598 = 2130837598;

        public static int drawableId2130837599 = 2130837599;

        public static int drawableId2130837600 = 2130837600;

        /**
         * drawableId2130837601 = 0x7f020061, since 97 = 0x61.
         */
        public static int drawableId2130837601 = 2130837601;

        public static int drawableId2130837602 = 2130837602;

        public static int drawableId2130837603 = 2130837603;

        public static int drawableId2130837604 = 2130837604;

        public static int drawableId2130837605 = 2130837605;

        public static int drawableId2130837606 = 2130837606;

        public static int drawableId2130837607 = 2130837607;

        public static int drawableId2130837608 = 2130837608;

        public static int drawableId2130837609 = 2130837609;

        public static int drawableId2130837610 = 2130837610;

        public static int drawableId2130837611 = 2130837611;

        public static int drawableId2130837612 = 2130837612;

        public static int drawableId2130837613 = 2130837613;

        public static int drawableId2130837614 = 2130837614;

        public static int drawableId2130837615 = 2130837615;

        public static int drawableId2130837616 = 2130837616;

        public static int drawableId2130837617 = 2130837617;

        public static int drawableId2130837618 = 2130837618;

        public static int drawableId2130837619 = 2130837619;

        public static int drawableId2130837620 = 2130837620;

        public static int drawableId2130837621 = 2130837621;

        public static int drawableId2130837622 = 2130837622;

        public static int drawableId2130837623 = 2130837623;

        public static int drawableId2130837624 = 2130837624;

        public static int drawableId2130837625 = 2130837625;

        public static int drawableId2130837626 = 2130837626;

        public static int drawableId2130837627 = 2130837627;

        public static int drawableId2130837628 = 2130837628;

        public static int drawableId2130837629 = 2130837629;

        public static int drawableId2130837630 = 2130837630;

        public static int drawableId2130837631 = 2130837631;

        public static int drawableId2130837632 = 2130837632;

        public static int drawableId2130837633 = 2130837633;

        public static int drawableId2130837634 = 2130837634;

        public static int drawableId2130837635 = 2130837635;

        public static int drawableId2130837636 = 2130837636;

        public static int drawableId2130837637 = 2130837637;

        public static int drawableId2130837638 = 2130837638;

        public static int drawableId2130837639 = 2130837639;

        public static int drawableId2130837640 = 2130837640;

        public static int drawableId2130837641 = 2130837641;

        public static int drawableId2130837642 = 2130837642;

        public static int drawableId2130837643 = 2130837643;

        public static int drawableId2130837644 = 2130837644;

        public static int drawableId2130837645 = 2130837645;

        public static int drawableId2130837646 = 2130837646;

        public static int drawableId2130837647 = 2130837647;

        public static int drawableId2130837648 = 2130837648;

        public static int drawableId2130837649 = 2130837649;

        public static int drawableId2130837650 = 2130837650;

        public static int drawableId2130837651 = 2130837651;

        /**
         * drawableId2130837652 = 0x7f020094 (148 above the base).
         */
        public static int drawableId2130837652 = 2130837652;

        public static int drawableId2130837653 = 2130837653;

        public static int drawableId2130837654 = 2130837654;

        public static int drawableId2130837655 = 2130837655;

        public static int drawableId2130837656 = 2130837656;

        public static int drawableId2130837657 = 2130837657;

        public static int drawableId2130837658 = 2130837658;

        public static int drawableId2130837659 = 2130837659;

        public static int drawableId2130837660 = 2130837660;

        public static int drawableId2130837661 = 2130837661;

        public static int drawableId2130837662 = 2130837662;

        public static int drawableId2130837663 = 2130837663;

        public static int drawableId2130837664 = 2130837664;

        public static int drawableId2130837665 = 2130837665;

        public static int drawableId2130837666 = 2130837666;

        public static int drawableId2130837667 = 2130837667;

        public static int drawableId2130837668 = 2130837668;

        public static int drawableId2130837669 = 2130837669;

        public static int drawableId2130837670 = 2130837670;

        /**
         * drawableId2130837671 = 0x7f0200a7 (167 = 0xa7). The next 0x7f field holds 2130837675
         * (0xab), after three 0x38 fields.
         */
        public static int drawableId2130837671 = 2130837671;

        /**
         * drawableId939655168 = 939524096 + 131072 = 0x38020000, the first 0x38 value here. It and
         * the next two cover 0x38020000 to 0x38020002.
         */
        public static int drawableId939655168 = 939655168;

        public static int drawableId939655169 = 939655169;

        public static int drawableId939655170 = 939655170;

        /**
         * drawableId2130837675 = 0x7f0200ab; 171 = 0xab.
         */
        public static int drawableId2130837675 = 2130837675;

        public static int drawableId2130837676 = 2130837676;

        public static int drawableId2130837677 = 2130837677;

        public static int drawableId2130837678 = 2130837678;

        public static int drawableId2130837679 = 2130837679;

        public static int drawableId2130837680 = 2130837680;

        public static int drawableId2130837681 = 2130837681;

        public static int drawableId2130837682 = 2130837682;

        public static int drawableId2130837683 = 2130837683;

        public static int drawableId2130837684 = 2130837684;

        public static int drawableId2130837685 = 2130837685;

        public static int drawableId2130837686 = 2130837686;

        public static int drawableId2130837687 = 2130837687;

        public static int drawableId2130837688 = 2130837688;

        public static int drawableId2130837689 = 2130837689;

        public static int drawableId2130837690 = 2130837690;

        public static int drawableId2130837691 = 2130837691;

        public static int drawableId2130837692 = 2130837692;

        public static int drawableId2130837693 = 2130837693;

        public static int drawableId2130837694 = 2130837694;

        public static int drawableId2130837695 = 2130837695;

        public static int drawableId2130837696 = 2130837696;

        public static int drawableId2130837697 = 2130837697;

        public static int drawableId2130837698 = 2130837698;

        public static int drawableId2130837699 = 2130837699;

        public static int drawableId2130837700 = 2130837700;

        public static int drawableId2130837701 = 2130837701;

        /**
         * drawableId2130837702 = 0x7f0200c6 (198 above the base).
         */
        public static int drawableId2130837702 = 2130837702;

        public static int drawableId2130837703 = 2130837703;

        public static int drawableId2130837704 = 2130837704;

        public static int drawableId2130837705 = 2130837705;

        public static int drawableId2130837706 = 2130837706;

        public static int drawableId2130837707 = 2130837707;

        public static int drawableId2130837708 = 2130837708;

        public static int drawableId2130837709 = 2130837709;

        public static int drawableId2130837710 = 2130837710;

        public static int drawableId2130837711 = 2130837711;

        public static int drawableId2130837712 = 2130837712;

        public static int drawableId2130837713 = 2130837713;

        public static int drawableId2130837714 = 2130837714;

        public static int drawableId2130837715 = 2130837715;

        public static int drawableId2130837716 = 2130837716;

        public static int drawableId2130837717 = 2130837717;

        public static int drawableId2130837718 = 2130837718;

        public static int drawableId2130837719 = 2130837719;

        public static int drawableId2130837720 = 2130837720;

        public static int drawableId2130837721 = 2130837721;

        public static int drawableId2130837722 = 2130837722;

        public static int drawableId2130837723 = 2130837723;

        public static int drawableId2130837724 = 2130837724;

        public static int drawableId2130837725 = 2130837725;

        public static int drawableId2130837726 = 2130837726;

        public static int drawableId2130837727 = 2130837727;

        public static int drawableId2130837728 = 2130837728;

        public static int drawableId2130837729 = 2130837729;

        public static int drawableId2130837730 = 2130837730;

        public static int drawableId2130837731 = 2130837731;

        public static int drawableId2130837732 = 2130837732;

        public static int drawableId2130837733 = 2130837733;

        public static int drawableId2130837734 = 2130837734;

        public static int drawableId2130837735 = 2130837735;

        public static int drawableId2130837736 = 2130837736;

        public static int drawableId2130837737 = 2130837737;

        public static int drawableId2130837738 = 2130837738;

        public static int drawableId2130837739 = 2130837739;

        public static int drawableId2130837740 = 2130837740;

        public static int drawableId2130837741 = 2130837741;

        public static int drawableId2130837742 = 2130837742;

        public static int drawableId2130837743 = 2130837743;

        public static int drawableId2130837744 = 2130837744;

        public static int drawableId2130837745 = 2130837745;

        public static int drawableId2130837746 = 2130837746;

        public static int drawableId2130837747 = 2130837747;

        public static int drawableId2130837748 = 2130837748;

        public static int drawableId2130837749 = 2130837749;

        public static int drawableId2130837750 = 2130837750;

        public static int drawableId2130837751 = 2130837751;

        /**
         * drawableId2130837752 = 0x7f0200f8 (248 above the base).
         */
        public static int drawableId2130837752 = 2130837752;

        public static int drawableId2130837753 = 2130837753;

        public static int drawableId2130837754 = 2130837754;

        public static int drawableId2130837755 = 2130837755;

        public static int drawableId2130837756 = 2130837756;

        public static int drawableId2130837757 = 2130837757;

        public static int drawableId2130837758 = 2130837758;

        public static int drawableId2130837759 = 2130837759;

        public static int drawableId2130837760 = 2130837760;

        public static int drawableId2130837761 = 2130837761;

        public static int drawableId2130837762 = 2130837762;

        public static int drawableId2130837763 = 2130837763;

        public static int drawableId2130837764 = 2130837764;

        public static int drawableId2130837765 = 2130837765;

        public static int drawableId2130837766 = 2130837766;

        public static int drawableId2130837767 = 2130837767;

        public static int drawableId2130837768 = 2130837768;

        public static int drawableId2130837769 = 2130837769;

        /**
         * drawableId2130837770 = 0x7f02010a, since 266 − 256 = 10.
         */
        public static int drawableId2130837770 = 2130837770;

        public static int drawableId2130837771 = 2130837771;

        public static int drawableId2130837772 = 2130837772;

        public static int drawableId2130837773 = 2130837773;

        public static int drawableId2130837774 = 2130837774;

        public static int drawableId2130837775 = 2130837775;

        public static int drawableId2130837776 = 2130837776;

        public static int drawableId2130837777 = 2130837777;

        public static int drawableId2130837778 = 2130837778;

        public static int drawableId2130837779 = 2130837779;

        public static int drawableId2130837780 = 2130837780;

        public static int drawableId2130837781 = 2130837781;

        public static int drawableId2130837782 = 2130837782;

        public static int drawableId2130837783 = 2130837783;

        public static int drawableId2130837784 = 2130837784;

        public static int drawableId2130837785 = 2130837785;

        public static int drawableId2130837786 = 2130837786;

        public static int drawableId2130837787 = 2130837787;

        public static int drawableId2130837788 = 2130837788;

        public static int drawableId2130837789 = 2130837789;

        public static int drawableId2130837790 = 2130837790;

        public static int drawableId2130837791 = 2130837791;

        public static int drawableId2130837792 = 2130837792;

        public static int drawableId2130837793 = 2130837793;

        public static int drawableId2130837794 = 2130837794;

        public static int drawableId2130837795 = 2130837795;

        public static int drawableId2130837796 = 2130837796;

        public static int drawableId2130837797 = 2130837797;

        public static int drawableId2130837798 = 2130837798;

        public static int drawableId2130837799 = 2130837799;

        public static int drawableId2130837800 = 2130837800;

        public static int drawableId2130837801 = 2130837801;

        /**
         * drawableId2130837802 = 0x7f02012a (298 above the base).
         */
        public static int drawableId2130837802 = 2130837802;

        public static int drawableId2130837803 = 2130837803;

        public static int drawableId2130837804 = 2130837804;

        public static int drawableId2130837805 = 2130837805;

        public static int drawableId2130837806 = 2130837806;

        public static int drawableId2130837807 = 2130837807;

        public static int drawableId2130837808 = 2130837808;

        public static int drawableId2130837809 = 2130837809;

        public static int drawableId2130837810 = 2130837810;

        public static int drawableId2130837811 = 2130837811;

        public static int drawableId2130837812 = 2130837812;

        public static int drawableId2130837813 = 2130837813;

        public static int drawableId2130837814 = 2130837814;

        public static int drawableId2130837815 = 2130837815;

        public static int drawableId2130837816 = 2130837816;

        public static int drawableId2130837817 = 2130837817;

        public static int drawableId2130837818 = 2130837818;

        public static int drawableId2130837819 = 2130837819;

        public static int drawableId2130837820 = 2130837820;

        public static int drawableId2130837821 = 2130837821;

        public static int drawableId2130837822 = 2130837822;

        public static int drawableId2130837823 = 2130837823;

        public static int drawableId2130837824 = 2130837824;

        public static int drawableId2130837825 = 2130837825;

        public static int drawableId2130837826 = 2130837826;

        public static int drawableId2130837827 = 2130837827;

        public static int drawableId2130837828 = 2130837828;

        public static int drawableId2130837829 = 2130837829;

        public static int drawableId2130837830 = 2130837830;

        public static int drawableId2130837831 = 2130837831;

        public static int drawableId2130837832 = 2130837832;

        public static int drawableId2130837833 = 2130837833;

        public static int drawableId2130837834 = 2130837834;

        public static int drawableId2130837835 = 2130837835;

        public static int drawableId2130837836 = 2130837836;

        public static int drawableId2130837837 = 2130837837;

        public static int drawableId2130837838 = 2130837838;

        public static int drawableId2130837839 = 2130837839;

        public static int drawableId2130837840 = 2130837840;

        public static int drawableId2130837841 = 2130837841;

        public static int drawableId2130837842 = 2130837842;

        public static int drawableId2130837843 = 2130837843;

        public static int drawableId2130837844 = 2130837844;

        public static int drawableId2130837845 = 2130837845;

        public static int drawableId2130837846 = 2130837846;

        public static int drawableId2130837847 = 2130837847;

        public static int drawableId2130837848 = 2130837848;

        public static int drawableId2130837849 = 2130837849;

        public static int drawableId2130837850 = 2130837850;

        /**
         * drawableId2130837851 = 0x7f02015b; 347 − 256 = 91 = 0x5b.
         */
        public static int drawableId2130837851 = 2130837851;

        public static int drawableId2130837852 = 2130837852;

        public static int drawableId2130837853 = 2130837853;

        public static int drawableId2130837854 = 2130837854;

        public static int drawableId2130837855 = 2130837855;

        public static int drawableId2130837856 = 2130837856;

        public static int drawableId2130837857 = 2130837857;

        public static int drawableId2130837858 = 2130837858;

        public static int drawableId2130837859 = 2130837859;

        public static int drawableId2130837860 = 2130837860;

        public static int drawableId2130837861 = 2130837861;

        public static int drawableId2130837862 = 2130837862;

        public static int drawableId2130837863 = 2130837863;

        public static int drawableId2130837864 = 2130837864;

        public static int drawableId2130837865 = 2130837865;

        public static int drawableId2130837866 = 2130837866;

        public static int drawableId2130837867 = 2130837867;

        public static int drawableId2130837868 = 2130837868;

        public static int drawableId2130837869 = 2130837869;

        public static int drawableId2130837870 = 2130837870;

        public static int drawableId2130837871 = 2130837871;

        public static int drawableId2130837872 = 2130837872;

        public static int drawableId2130837873 = 2130837873;

        public static int drawableId2130837874 = 2130837874;

        public static int drawableId2130837875 = 2130837875;

        public static int drawableId2130837876 = 2130837876;

        public static int drawableId2130837877 = 2130837877;

        public static int drawableId2130837878 = 2130837878;

        public static int drawableId2130837879 = 2130837879;

        public static int drawableId2130837880 = 2130837880;

        public static int drawableId2130837881 = 2130837881;

        public static int drawableId2130837882 = 2130837882;

        public static int drawableId2130837883 = 2130837883;

        public static int drawableId2130837884 = 2130837884;

        public static int drawableId2130837885 = 2130837885;

        public static int drawableId2130837886 = 2130837886;

        public static int drawableId2130837887 = 2130837887;

        public static int drawableId2130837888 = 2130837888;

        public static int drawableId2130837889 = 2130837889;

        public static int drawableId2130837890 = 2130837890;

        public static int drawableId2130837891 = 2130837891;

        public static int drawableId2130837892 = 2130837892;

        public static int drawableId2130837893 = 2130837893;

        public static int drawableId2130837894 = 2130837894;

        public static int drawableId2130837895 = 2130837895;

        public static int drawableId2130837896 = 2130837896;

        public static int drawableId2130837897 = 2130837897;

        public static int drawableId2130837898 = 2130837898;

        public static int drawableId2130837899 = 2130837899;

        public static int drawableId2130837900 = 2130837900;

        public static int drawableId2130837901 = 2130837901;

        /**
         * drawableId2130837902 = 0x7f02018e (398 above the base).
         */
        public static int drawableId2130837902 = 2130837902;

        public static int drawableId2130837903 = 2130837903;

        public static int drawableId2130837904 = 2130837904;

        public static int drawableId2130837905 = 2130837905;

        public static int drawableId2130837906 = 2130837906;

        public static int drawableId2130837907 = 2130837907;

        public static int drawableId2130837908 = 2130837908;

        public static int drawableId2130837909 = 2130837909;

        public static int drawableId2130837910 = 2130837910;

        public static int drawableId2130837911 = 2130837911;

        public static int drawableId2130837912 = 2130837912;

        public static int drawableId2130837913 = 2130837913;

        public static int drawableId2130837914 = 2130837914;

        public static int drawableId2130837915 = 2130837915;

        public static int drawableId2130837916 = 2130837916;

        public static int drawableId2130837917 = 2130837917;

        public static int drawableId2130837918 = 2130837918;

        public static int drawableId2130837919 = 2130837919;

        public static int drawableId2130837920 = 2130837920;

        public static int drawableId2130837921 = 2130837921;

        public static int drawableId2130837922 = 2130837922;

        public static int drawableId2130837923 = 2130837923;

        public static int drawableId2130837924 = 2130837924;

        public static int drawableId2130837925 = 2130837925;

        public static int drawableId2130837926 = 2130837926;

        public static int drawableId2130837927 = 2130837927;

        public static int drawableId2130837928 = 2130837928;

        public static int drawableId2130837929 = 2130837929;

        public static int drawableId2130837930 = 2130837930;

        public static int drawableId2130837931 = 2130837931;

        public static int drawableId2130837932 = 2130837932;

        public static int drawableId2130837933 = 2130837933;

        public static int drawableId2130837934 = 2130837934;

        public static int drawableId2130837935 = 2130837935;

        public static int drawableId2130837936 = 2130837936;

        public static int drawableId2130837937 = 2130837937;

        public static int drawableId2130837938 = 2130837938;

        public static int drawableId2130837939 = 2130837939;

        public static int drawableId2130837940 = 2130837940;

        public static int drawableId2130837941 = 2130837941;

        public static int drawableId2130837942 = 2130837942;

        public static int drawableId2130837943 = 2130837943;

        public static int drawableId2130837944 = 2130837944;

        public static int drawableId2130837945 = 2130837945;

        public static int drawableId2130837946 = 2130837946;

        public static int drawableId2130837947 = 2130837947;

        public static int drawableId2130837948 = 2130837948;

        public static int drawableId2130837949 = 2130837949;

        public static int drawableId2130837950 = 2130837950;

        public static int drawableId2130837951 = 2130837951;

        /**
         * drawableId2130837952 = 0x7f0201c0 (448 above the base).
         */
        public static int drawableId2130837952 = 2130837952;

        public static int drawableId2130837953 = 2130837953;

        public static int drawableId2130837954 = 2130837954;

        public static int drawableId2130837955 = 2130837955;

        public static int drawableId2130837956 = 2130837956;

        public static int drawableId2130837957 = 2130837957;

        public static int drawableId2130837958 = 2130837958;

        public static int drawableId2130837959 = 2130837959;

        public static int drawableId2130837960 = 2130837960;

        public static int drawableId2130837961 = 2130837961;

        public static int drawableId2130837962 = 2130837962;

        public static int drawableId2130837963 = 2130837963;

        public static int drawableId2130837964 = 2130837964;

        public static int drawableId2130837965 = 2130837965;

        public static int drawableId2130837966 = 2130837966;

        public static int drawableId2130837967 = 2130837967;

        public static int drawableId2130837968 = 2130837968;

        public static int drawableId2130837969 = 2130837969;

        public static int drawableId2130837970 = 2130837970;

        public static int drawableId2130837971 = 2130837971;

        public static int drawableId2130837972 = 2130837972;

        public static int drawableId2130837973 = 2130837973;

        public static int drawableId2130837974 = 2130837974;

        public static int drawableId2130837975 = 2130837975;

        public static int drawableId2130837976 = 2130837976;

        public static int drawableId2130837977 = 2130837977;

        public static int drawableId2130837978 = 2130837978;

        public static int drawableId2130837979 = 2130837979;

        public static int drawableId2130837980 = 2130837980;

        public static int drawableId2130837981 = 2130837981;

        public static int drawableId2130837982 = 2130837982;

        public static int drawableId2130837983 = 2130837983;

        public static int drawableId2130837984 = 2130837984;

        public static int drawableId2130837985 = 2130837985;

        public static int drawableId2130837986 = 2130837986;

        public static int drawableId2130837987 = 2130837987;

        /**
         * drawableId2130837988 = 0x7f0201e4 (484 above the base).
         */
        public static int drawableId2130837988 = 2130837988;

        /**
         * drawableId939655171 = 0x38020003, next in the ascending 0x38 sequence.
         */
        public static int drawableId939655171 = 939655171;

        /**
         * drawableId2130837989 = 0x7f0201e5 resumes the 0x7f sequence.
         */
        public static int drawableId2130837989 = 2130837989;

        public static int drawableId2130837990 = 2130837990;

        public static int drawableId2130837991 = 2130837991;

        public static int drawableId2130837992 = 2130837992;

        public static int drawableId2130837993 = 2130837993;

        public static int drawableId2130837994 = 2130837994;

        public static int drawableId2130837995 = 2130837995;

        public static int drawableId2130837996 = 2130837996;

        public static int drawableId2130837997 = 2130837997;

        public static int drawableId2130837998 = 2130837998;

        public static int drawableId2130837999 = 2130837999;

        public static int drawableId2130838000 = 2130838000;

        public static int drawableId2130838001 = 2130838001;

        public static int drawableId2130838002 = 2130838002;

        public static int drawableId2130838003 = 2130838003;

        public static int drawableId2130838004 = 2130838004;

        public static int drawableId2130838005 = 2130838005;

        public static int drawableId2130838006 = 2130838006;

        public static int drawableId2130838007 = 2130838007;

        public static int drawableId2130838008 = 2130838008;

        public static int drawableId2130838009 = 2130838009;

        public static int drawableId2130838010 = 2130838010;

        public static int drawableId2130838011 = 2130838011;

        public static int drawableId2130838012 = 2130838012;

        public static int drawableId2130838013 = 2130838013;

        public static int drawableId2130838014 = 2130838014;

        public static int drawableId2130838015 = 2130838015;

        public static int drawableId2130838016 = 2130838016;

        public static int drawableId2130838017 = 2130838017;

        public static int drawableId2130838018 = 2130838018;

        public static int drawableId2130838019 = 2130838019;

        public static int drawableId2130838020 = 2130838020;

        public static int drawableId2130838021 = 2130838021;

        public static int drawableId2130838022 = 2130838022;

        public static int drawableId2130838023 = 2130838023;

        public static int drawableId2130838024 = 2130838024;

        public static int drawableId2130838025 = 2130838025;

        public static int drawableId2130838026 = 2130838026;

        public static int drawableId2130838027 = 2130838027;

        public static int drawableId2130838028 = 2130838028;

        /**
         * drawableId2130838029 = 0x7f02020d; 525 − 512 = 13.
         */
        public static int drawableId2130838029 = 2130838029;

        /**
         * drawableId939655172 to drawableId939655175 are 0x38020004 to 0x38020007.
         */
        public static int drawableId939655172 = 939655172;

        public static int drawableId939655173 = 939655173;

        public static int drawableId939655174 = 939655174;

        public static int drawableId939655175 = 939655175;

        /**
         * drawableId2130838030 to drawableId2130838034 are 0x7f02020e to 0x7f020212.
         */
        public static int drawableId2130838030 = 2130838030;

        public static int drawableId2130838031 = 2130838031;

        public static int drawableId2130838032 = 2130838032;

        public static int drawableId2130838033 = 2130838033;

        public static int drawableId2130838034 = 2130838034;

        /**
         * drawableId939655176 and drawableId939655177 are 0x38020008 and 0x38020009.
         */
        public static int drawableId939655176 = 939655176;

        public static int drawableId939655177 = 939655177;

        /**
         * drawableId2130838035 = 0x7f020213 (531 above the base).
         */
        public static int drawableId2130838035 = 2130838035;

        public static int drawableId2130838036 = 2130838036;

        public static int drawableId2130838037 = 2130838037;

        public static int drawableId2130838038 = 2130838038;

        public static int drawableId2130838039 = 2130838039;

        public static int drawableId2130838040 = 2130838040;

        public static int drawableId2130838041 = 2130838041;

        public static int drawableId2130838042 = 2130838042;

        public static int drawableId2130838043 = 2130838043;

        public static int drawableId2130838044 = 2130838044;

        public static int drawableId2130838045 = 2130838045;

        public static int drawableId2130838046 = 2130838046;

        public static int drawableId2130838047 = 2130838047;

        public static int drawableId2130838048 = 2130838048;

        public static int drawableId2130838049 = 2130838049;

        public static int drawableId2130838050 = 2130838050;

        public static int drawableId2130838051 = 2130838051;

        public static int drawableId2130838052 = 2130838052;

        public static int drawableId2130838053 = 2130838053;

        public static int drawableId2130838054 = 2130838054;

        public static int drawableId2130838055 = 2130838055;

        public static int drawableId2130838056 = 2130838056;

        public static int drawableId2130838057 = 2130838057;

        public static int drawableId2130838058 = 2130838058;

        public static int drawableId2130838059 = 2130838059;

        public static int drawableId2130838060 = 2130838060;

        public static int drawableId2130838061 = 2130838061;

        /**
         * drawableId939655178 to drawableId939655181 are 0x3802000a to 0x3802000d.
         */
        public static int drawableId939655178 = 939655178;

        public static int drawableId939655179 = 939655179;

        public static int drawableId939655180 = 939655180;

        public static int drawableId939655181 = 939655181;

        /**
         * drawableId2130838062 = 0x7f02022e (558 above the base).
         */
        public static int drawableId2130838062 = 2130838062;

        /**
         * drawableId939655182 = 0x3802000e.
         */
        public static int drawableId939655182 = 939655182;

        public static int drawableId2130838063 = 2130838063;

        public static int drawableId2130838064 = 2130838064;

        public static int drawableId2130838065 = 2130838065;

        public static int drawableId2130838066 = 2130838066;

        public static int drawableId2130838067 = 2130838067;

        public static int drawableId2130838068 = 2130838068;

        public static int drawableId2130838069 = 2130838069;

        /**
         * drawableId939655183 to drawableId939655185 are 0x3802000f to 0x38020011.
         */
        public static int drawableId939655183 = 939655183;

        public static int drawableId939655184 = 939655184;

        public static int drawableId939655185 = 939655185;

        public static int drawableId2130838070 = 2130838070;

        public static int drawableId2130838071 = 2130838071;

        public static int drawableId2130838072 = 2130838072;

        public static int drawableId2130838073 = 2130838073;

        public static int drawableId2130838074 = 2130838074;

        public static int drawableId2130838075 = 2130838075;

        public static int drawableId2130838076 = 2130838076;

        public static int drawableId2130838077 = 2130838077;

        public static int drawableId2130838078 = 2130838078;

        public static int drawableId2130838079 = 2130838079;

        /**
         * drawableId939655186 to drawableId939655192 run 0x38020012 to 0x38020018.
         */
        public static int drawableId939655186 = 939655186;

        public static int drawableId939655187 = 939655187;

        public static int drawableId939655188 = 939655188;

        public static int drawableId939655189 = 939655189;

        public static int drawableId939655190 = 939655190;

        public static int drawableId939655191 = 939655191;

        public static int drawableId939655192 = 939655192;

        /**
         * drawableId2130838080 = 0x7f020240 (576 above the base).
         */
        public static int drawableId2130838080 = 2130838080;

        public static int drawableId2130838081 = 2130838081;

        public static int drawableId2130838082 = 2130838082;

        public static int drawableId2130838083 = 2130838083;

        public static int drawableId2130838084 = 2130838084;

        public static int drawableId2130838085 = 2130838085;

        public static int drawableId2130838086 = 2130838086;

        public static int drawableId2130838087 = 2130838087;

        public static int drawableId2130838088 = 2130838088;

        public static int drawableId2130838089 = 2130838089;

        public static int drawableId2130838090 = 2130838090;

        public static int drawableId2130838091 = 2130838091;

        public static int drawableId2130838092 = 2130838092;

        public static int drawableId2130838093 = 2130838093;

        public static int drawableId2130838094 = 2130838094;

        public static int drawableId2130838095 = 2130838095;

        public static int drawableId2130838096 = 2130838096;

        public static int drawableId2130838097 = 2130838097;

        public static int drawableId2130838098 = 2130838098;

        public static int drawableId2130838099 = 2130838099;

        public static int drawableId2130838100 = 2130838100;

        public static int drawableId2130838101 = 2130838101;

        public static int drawableId2130838102 = 2130838102;

        public static int drawableId2130838103 = 2130838103;

        public static int drawableId2130838104 = 2130838104;

        public static int drawableId2130838105 = 2130838105;

        public static int drawableId2130838106 = 2130838106;

        public static int drawableId2130838107 = 2130838107;

        public static int drawableId2130838108 = 2130838108;

        public static int drawableId2130838109 = 2130838109;

        public static int drawableId2130838110 = 2130838110;

        public static int drawableId2130838111 = 2130838111;

        public static int drawableId2130838112 = 2130838112;

        public static int drawableId2130838113 = 2130838113;

        public static int drawableId2130838114 = 2130838114;

        public static int drawableId2130838115 = 2130838115;

        public static int drawableId2130838116 = 2130838116;

        public static int drawableId2130838117 = 2130838117;

        /**
         * drawableId2130838118 = 0x7f020266 (614 above the base), the last decimal literal.
         */
        public static int drawableId2130838118 = 2130838118;


    /**
     * Hex literals resume: 0x7f020267 = 2130837504 + 615 = 2130838119, one above the last decimal
     * value.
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

    /**
     * 0x7f020283 = 2130837504 + 643 = 2130838147.
     */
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

    /**
     * 0x7f0202a3 = 2130837504 + 675 = 2130838179.
     */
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

    /**
     * 0x7f0202cc = 2130837504 + 716 = 2130838220.
     */
    public static int drawableId2130838220 = 0x7f0202cc;

    /**
     * 0x38020019 = 939655168 + 25 = 939655193, continuing the 0x38 sequence after
     * drawableId939655192.
     */
    public static int drawableId939655193 = 0x38020019;

    public static int drawableId939655194 = 0x3802001a;

    /**
     * 0x7f0202cd to 0x7f0202d4 continue the 0x7f sequence: 2130838221 to 2130838228.
     */
    public static int drawableId2130838221 = 0x7f0202cd;

    public static int drawableId2130838222 = 0x7f0202ce;

    public static int drawableId2130838223 = 0x7f0202cf;

    public static int drawableId2130838224 = 0x7f0202d0;

    public static int drawableId2130838225 = 0x7f0202d1;

    public static int drawableId2130838226 = 0x7f0202d2;

    public static int drawableId2130838227 = 0x7f0202d3;

    public static int drawableId2130838228 = 0x7f0202d4;

    /**
     * 0x3802001b to 0x3802001d = 939655195 to 939655197.
     */
    public static int drawableId939655195 = 0x3802001b;

    public static int drawableId939655196 = 0x3802001c;

    public static int drawableId939655197 = 0x3802001d;

    /**
     * 0x7f020353 = 2130837504 + 851 = 2130838355, the highest 0x7f value here. It is placed among
     * the 0x38 values rather than after 0x7f020352.
     */
    public static int drawableId2130838355 = 0x7f020353;

    /**
     * 0x3802001e to 0x38020020 = 939655198 to 939655200.
     */
    public static int drawableId939655198 = 0x3802001e;

    public static int drawableId939655199 = 0x3802001f;

    public static int drawableId939655200 = 0x38020020;

    /**
     * 0x7f0202d5 = 2130837504 + 725 = 2130838229, one above drawableId2130838228.
     */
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

    /**
     * 0x7f020300 = 2130837504 + 768 = 2130838272; the low half passes 0x2ff.
     */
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

    /**
     * 0x7f02031a = 2130837504 + 794 = 2130838298.
     */
    public static int drawableId2130838298 = 0x7f02031a;

    /**
     * 0x38020021 = 939655168 + 33 = 939655201. From here to 0x38020043 the 0x38 values run without
     * a break.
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

    /**
     * 0x38020036 = 939655168 + 54 = 939655222.
     */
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

    /**
     * 0x38020043 = 939655168 + 67 = 939655235.
     */
    public static int drawableId939655235 = 0x38020043;

    /**
     * 0x7f02031b to 0x7f020320 = 2130838299 to 2130838304.
     */
    public static int drawableId2130838299 = 0x7f02031b;

    public static int drawableId2130838300 = 0x7f02031c;

    public static int drawableId2130838301 = 0x7f02031d;

    public static int drawableId2130838302 = 0x7f02031e;

    public static int drawableId2130838303 = 0x7f02031f;

    public static int drawableId2130838304 = 0x7f020320;

    /**
     * 0x38020044 = 939655168 + 68 = 939655236, continuing without a gap after 0x38020043.
     */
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

    /**
     * 0x38020053 = 939655168 + 83 = 939655251, the highest 0x38 value in this class.
     */
    public static int drawableId939655251 = 0x38020053;

    /**
     * 0x7f020321 to 0x7f020352 run to the end of the class, 2130838305 to 2130838354.
     */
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

    /**
     * 0x7f020339 = 2130837504 + 825 = 2130838329.
     */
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
     * 0x7f020352 = 2130837504 + 850 = 2130838354, the last field of the class.
     */
    public static int drawableId2130838354 = 0x7f020352;
}


  /**
   * All 320 fields use hex literals with top half 0x7f0a or 0x3806. As decimal, 0x7f0a0000 is
   * 2131361792 and 0x38060000 is 939917312. Read each value from its literal. The 0x7f0a low
   * halves here range from 0x0000 to 0x0139, and the 0x3806 ones from 0x0000 to 0x0005.
   */
  public static final class StringIds {
    /**
     * 0x7f0a0024 = 2131361792 + 36 = 2131361828.
     */
    public static int stringId2131427364 = 0x7f0a0024;

    /**
     * 0x7f0a001a = 2131361792 + 26 = 2131361818.
     */
    public static int stringId2131427354 = 0x7f0a001a;

    public static int stringId2131427365 = 0x7f0a0025;

    public static int stringId2131427366 = 0x7f0a0026;

    public static int stringId2131427368 = 0x7f0a0028;

    public static int stringId2131427369 = 0x7f0a0029;

    public static int stringId2131427370 = 0x7f0a002a;

    /**
     * 0x7f0a001b = 2131361819, placed between the 0x2a and 0x2b entries.
     */
    public static int stringId2131427355 = 0x7f0a001b;

    public static int stringId2131427371 = 0x7f0a002b;

    public static int stringId2131427372 = 0x7f0a002c;

    public static int stringId2131427373 = 0x7f0a002d;

    public static int stringId2131427374 = 0x7f0a002e;

    public static int stringId2131427375 = 0x7f0a002f;

    public static int stringId2131427376 = 0x7f0a0030;

    public static int stringId2131427377 = 0x7f0a0031;

    /**
     * 0x7f0a0019 = 2131361792 + 25 = 2131361817.
     */
    public static int stringId2131427353 = 0x7f0a0019;

    public static int stringId2131427378 = 0x7f0a0032;

    public static int stringId2131427379 = 0x7f0a0033;

    public static int stringId2131427380 = 0x7f0a0034;

    public static int stringId2131427381 = 0x7f0a0035;

    /**
     * 0x7f0a001e = 2131361822.
     */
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

    /**
     * 0x7f0a001f and the next line's 0x7f0a0027 break the 0x49-to-0x4a step of the lines around
     * them.
     */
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

    /**
     * 0x7f0a001c = 2131361820; 0x1d follows two lines down.
     */
    public static int stringId2131427356 = 0x7f0a001c;

    public static int stringId2131427416 = 0x7f0a0058;

    public static int stringId2131427357 = 0x7f0a001d;

    /**
     * 0x7f0a0012 = 2131361792 + 18 = 2131361810.
     */
    public static int stringId2131427346 = 0x7f0a0012;

    /**
     * 0x7f0a012e = 2131361792 + 302 = 2131362094.
     */
    public static int stringId2131427630 = 0x7f0a012e;

    /**
     * From 0x7f0a0061 (2131361889) the literals step by one on each line up to 0x7f0a0123.
     */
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

    /**
     * 0x7f0a0080 = 2131361792 + 128 = 2131361920.
     */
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

    /**
     * 0x7f0a00c0 = 2131361792 + 192 = 2131361984.
     */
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

    /**
     * 0x7f0a00ff = 2131361792 + 255 = 2131362047.
     */
    public static int stringId2131427583 = 0x7f0a00ff;

    /**
     * 0x7f0a0100 = 2131361792 + 256 = 2131362048; the low half passes 0xff.
     */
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

    /**
     * 0x7f0a0123 = 2131361792 + 291 = 2131362083, the end of the stepping run.
     */
    public static int stringId2131427619 = 0x7f0a0123;

    /**
     * 0x7f0a012b = 2131362091.
     */
    public static int stringId2131427627 = 0x7f0a012b;

    /**
     * 0x7f0a0000 = 2131361792, the lowest 0x7f value here, with a zero low half.
     */
    public static int stringId2131427328 = 0x7f0a0000;

    /**
     * 0x7f0a0016 to 0x7f0a0018 = 2131361814 to 2131361816.
     */
    public static int stringId2131427350 = 0x7f0a0016;

    public static int stringId2131427351 = 0x7f0a0017;

    public static int stringId2131427352 = 0x7f0a0018;

    public static int stringId2131427620 = 0x7f0a0124;

    /**
     * 0x7f0a0001 = 2131361793.
     */
    public static int stringId2131427329 = 0x7f0a0001;

    /**
     * 0x7f0a012f to 0x7f0a0131 = 2131362095 to 2131362097.
     */
    public static int stringId2131427631 = 0x7f0a012f;

    public static int stringId2131427632 = 0x7f0a0130;

    public static int stringId2131427633 = 0x7f0a0131;

    /**
     * 0x7f0a0020 to 0x7f0a0023 = 2131361824 to 2131361827.
     */
    public static int stringId2131427360 = 0x7f0a0020;

    public static int stringId2131427361 = 0x7f0a0021;

    public static int stringId2131427362 = 0x7f0a0022;

    public static int stringId2131427363 = 0x7f0a0023;

    /**
     * 0x7f0a0002 to 0x7f0a0006 = 2131361794 to 2131361798.
     */
    public static int stringId2131427330 = 0x7f0a0002;

    public static int stringId2131427331 = 0x7f0a0003;

    public static int stringId2131427332 = 0x7f0a0004;

    public static int stringId2131427333 = 0x7f0a0005;

    public static int stringId2131427334 = 0x7f0a0006;

    /**
     * 0x7f0a0059 to 0x7f0a005d = 2131361881 to 2131361885.
     */
    public static int stringId2131427417 = 0x7f0a0059;

    public static int stringId2131427418 = 0x7f0a005a;

    public static int stringId2131427419 = 0x7f0a005b;

    public static int stringId2131427420 = 0x7f0a005c;

    public static int stringId2131427421 = 0x7f0a005d;

    /**
     * 0x38060000 = 939524096 + 6 × 65536 = 939917312, the first 0x38 value in StringIds.
     */
    public static int stringId939917312 = 0x38060000;

    public static int stringId2131427623 = 0x7f0a0127;

    /**
     * 0x7f0a0132 and 0x7f0a0133 = 2131362098 and 2131362099.
     */
    public static int stringId2131427634 = 0x7f0a0132;

    public static int stringId2131427635 = 0x7f0a0133;

    /**
     * 0x7f0a0013 to 0x7f0a0015 = 2131361811 to 2131361813.
     */
    public static int stringId2131427347 = 0x7f0a0013;

    public static int stringId2131427348 = 0x7f0a0014;

    public static int stringId2131427349 = 0x7f0a0015;

    /**
     * 0x7f0a0007 to 0x7f0a000d = 2131361799 to 2131361805.
     */
    public static int stringId2131427335 = 0x7f0a0007;

    public static int stringId2131427336 = 0x7f0a0008;

    public static int stringId2131427337 = 0x7f0a0009;

    public static int stringId2131427338 = 0x7f0a000a;

    public static int stringId2131427339 = 0x7f0a000b;

    public static int stringId2131427340 = 0x7f0a000c;

    public static int stringId2131427341 = 0x7f0a000d;

    public static int stringId2131427636 = 0x7f0a0134;

    public static int stringId2131427637 = 0x7f0a0135;

    /**
     * 0x7f0a005e to 0x7f0a0060 = 2131361886 to 2131361888, just below the 0x61 start of the
     * stepping run.
     */
    public static int stringId2131427422 = 0x7f0a005e;

    public static int stringId2131427423 = 0x7f0a005f;

    public static int stringId2131427424 = 0x7f0a0060;

    /**
     * 0x7f0a0128 and 0x7f0a0129 = 2131362088 and 2131362089.
     */
    public static int stringId2131427624 = 0x7f0a0128;

    public static int stringId2131427625 = 0x7f0a0129;

    /**
     * 0x7f0a0125 and 0x7f0a0126 = 2131362085 and 2131362086.
     */
    public static int stringId2131427621 = 0x7f0a0125;

    public static int stringId2131427622 = 0x7f0a0126;

    public static int stringId2131427626 = 0x7f0a012a;

    /**
     * 0x7f0a000e to 0x7f0a0011 = 2131361806 to 2131361809.
     */
    public static int stringId2131427342 = 0x7f0a000e;

    public static int stringId2131427343 = 0x7f0a000f;

    public static int stringId2131427344 = 0x7f0a0010;

    public static int stringId2131427345 = 0x7f0a0011;

    /**
     * 0x38060001 to 0x38060005 = 939917313 to 939917317, in ascending order after 0x38060000.
     */
    public static int stringId939917313 = 0x38060001;

    public static int stringId939917314 = 0x38060002;

    public static int stringId939917315 = 0x38060003;

    public static int stringId939917316 = 0x38060004;

    public static int stringId939917317 = 0x38060005;

    /**
     * 0x7f0a0136 to 0x7f0a0139 = 2131362102 to 2131362105; 0x139 = 313.
     */
    public static int stringId2131427638 = 0x7f0a0136;

    public static int stringId2131427639 = 0x7f0a0137;

    public static int stringId2131427640 = 0x7f0a0138;

    public static int stringId2131427641 = 0x7f0a0139;

    /**
     * 0x7f0a012c and 0x7f0a012d = 2131362092 and 2131362093, the last two fields.
     */
    public static int stringId2131427628 = 0x7f0a012c;

    public static int stringId2131427629 = 0x7f0a012d;
  }

	
	/**
	 * The 342 fields id1 to id342 are numbered by position. The 0x7f values are offset from
	 * 2131361792 (0x7f0a0000) and lie between 0x7f0a0000 and 0x7f0a014f. The 32 values 939851776
	 * to 939851807 (0x38050000 to 0x3805001f) are the 0x38 part. They appear in ascending order
	 * except 939851804 on id251.
	 */
	public static final class ResourceSetC {
		 
		/**
		 * id1 = 2131361804 = 0x7f0a000c. id1 to id9 run to 0x14 (2131361812), continuing id258 to
		 * id268, which hold 0x01 to 0x0b.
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
         * id10 to id12 hold 2131362107 to 2131362109; 2131362107 − 2131361792 = 315 = 0x13b.
         */
        public static int id10 = 2131362107;
        public static int id11 = 2131362108;
        public static int id12 = 2131362109;
        /**
         * id13 = 2131361821 = 0x1d. id19 to id21 carry on with 0x1e to 0x20.
         */
        public static int id13 = 2131361821;
        public static int id14 = 2131362110;
        public static int id15 = 2131362111;
        public static int id16 = 2131362112;
        public static int id17 = 2131362113;
        public static int id18 = 2131362114;
        /**
         * id19 to id21 hold 2131361822 to 2131361824 (0x1e to 0x20).
         */
        public static int id19 = 2131361822;
        public static int id20 = 2131361823;
        public static int id21 = 2131361824;
        public static int id22 = 2131362115;
        public static int id23 = 2131362116;
        /**
         * id24 and id25 hold 0x21 and 0x22; id107 continues at 0x23.
         */
        public static int id24 = 2131361825;
        public static int id25 = 2131361826;
        public static int id26 = 2131362117;
        /**
         * Start of a run: id27 to id82 hold 2131361891 to 2131361946 without gaps, so idN =
         * 2131361864 + N. For example, id50 = 2131361914 = 0x7f0a007a.
         */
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
        /**
         * id83 = 2131362118 = 0x146 (326 above the base), placed inside the run.
         */
        public static int id83 = 2131362118;
        /**
         * id84 to id104 continue the run: 2131361947 to 2131361967, so idN = 2131361863 + N here,
         * one less than before id83.
         */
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
         * id105 and id106 hold 2131362064 and 2131362065, i.e. 0x110 and 0x111.
         */
        public static int id105 = 2131362064;
        public static int id106 = 2131362065;
        /**
         * id107 to id110 hold 0x23 to 0x26 (2131361827 to 2131361830), continuing id25.
         */
        public static int id107 = 2131361827;
        public static int id108 = 2131361828;
        public static int id109 = 2131361829;
        public static int id110 = 2131361830;
        /**
         * id111 = 2131361792 = 0x7f0a0000, the lowest value in ResourceSetC, with a zero low half.
         */
        public static int id111 = 2131361792;
        public static int id112 = 2131362066;
        /**
         * id113 to id120 hold 2131361831 to 2131361838 (0x27 to 0x2e).
         */
        public static int id113 = 2131361831;
        public static int id114 = 2131361832;
        public static int id115 = 2131361833;
        public static int id116 = 2131361834;
        public static int id117 = 2131361835;
        public static int id118 = 2131361836;
        public static int id119 = 2131361837;
        public static int id120 = 2131361838;
        /**
         * id121 to id124 hold 0x19 to 0x1c (2131361817 to 2131361820), one step below id13's 0x1d.
         */
        public static int id121 = 2131361817;
        public static int id122 = 2131361818;
        public static int id123 = 2131361819;
        public static int id124 = 2131361820;
        /**
         * id125 = 2131361880 = 0x58; 2131361880 − 2131361792 = 88.
         */
        public static int id125 = 2131361880;
        /**
         * id126 = 2131361979 = 0xbb (187 above the base).
         */
        public static int id126 = 2131361979;
        /**
         * id127 to id137 hold 2131362067 to 2131362077 (0x113 to 0x11d); id140 to id143 add 0x11e
         * to 0x121.
         */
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
         * id144 = 939851776 = 939524096 + 5 × 65536 = 0x38050000, the first 0x38 value here.
         */
        public static int id144 = 939851776;
        /**
         * id145 = 2131361977 = 0xb9.
         */
        public static int id145 = 2131361977;
        public static int id146 = 939851777;
        public static int id147 = 939851778;
        /**
         * id148 and id149 hold 0xb2 and 0xb3 (2131361970 and 2131361971).
         */
        public static int id148 = 2131361970;
        public static int id149 = 2131361971;
        /**
         * id150 to id153 hold 2131361983 to 2131361986 (0xbf to 0xc2).
         */
        public static int id150 = 2131361983;
        public static int id151 = 2131361984;
        public static int id152 = 2131361985;
        public static int id153 = 2131361986;
        /**
         * id154 = 939851779 = 0x38050003, continuing id146 and id147 (0x01 and 0x02).
         */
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
        /**
         * id164 = 2131361879 = 0x57, one below id125's 0x58.
         */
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
        /**
         * id202 = 939851792 = 0x38050010 and id203 = 2131362034 = 0xf2 (242 above the base). The
         * 0x38 values resume at id204 and id205 with 0x11 and 0x12.
         */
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
        /**
         * id218 = 2131361978 = 0xba, between id145's 0xb9 and id126's 0xbb.
         */
        public static int id218 = 2131361978;
        public static int id219 = 2131362082;
        public static int id220 = 939851801;
        public static int id221 = 939851802;
        public static int id222 = 939851803;
        public static int id223 = 2131362048;
        public static int id224 = 2131362049;
        /**
         * id225 = 939851805 = 0x3805001d. The value between it and id222's 0x1b, namely 0x1c
         * (939851804), is on id251 further down.
         */
        public static int id225 = 939851805;
        public static int id226 = 939851806;
        public static int id227 = 939851807;
        public static int id228 = 2131362083;
        /**
         * The ten lines from id229 to id238 cover 2131361881 to 2131361890 once each (0x59 to
         * 0x62), in shuffled order.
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
        /**
         * id241 = 2131361816 = 0x18.
         */
        public static int id241 = 2131361816;
        public static int id242 = 2131362084;
        /**
         * id243 to id246 hold 2131361839 to 2131361842 (0x2f to 0x32), continuing id120's 0x2e.
         */
        public static int id243 = 2131361839;
        public static int id244 = 2131361840;
        public static int id245 = 2131361841;
        public static int id246 = 2131361842;
        public static int id247 = 2131362085;
        public static int id248 = 2131362086;
        public static int id249 = 2131361843;
        public static int id250 = 2131361844;
        /**
         * id251 = 939851804 = 0x3805001c, the one 0x38 value out of ascending order in this class.
         */
        public static int id251 = 939851804;
        public static int id252 = 2131361845;
        public static int id253 = 2131361846;
        public static int id254 = 2131361847;
        public static int id255 = 2131361848;
        public static int id256 = 2131362121;
        public static int id257 = 2131362122;
        /**
         * id258 to id268 hold 2131361793 to 2131361803 (0x01 to 0x0b). With id111 (0x00) and id1
         * onward, they make one stretch from 0x00 up.
         */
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
        /**
         * id269 to id274 hold 2131362087 to 2131362092 (0x127 to 0x12c).
         */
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
        /**
         * id290 = 2131361813 = 0x15.
         */
        public static int id290 = 2131361813;
        /**
         * id291 and id292 hold 0xb7 and 0xb8 (2131361975 and 2131361976), just below id145's 0xb9.
         */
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
        /**
         * id324 = 2131361814 = 0x16 and id327 = 0x17 (2131361815), next to id290's 0x15.
         */
        public static int id324 = 2131361814;
        /**
         * id325 = 2131362127 = 0x14f (335 above the base), the highest value in ResourceSetC.
         */
        public static int id325 = 2131362127;
        public static int id326 = 2131362050;
        public static int id327 = 2131361815;
        public static int id328 = 2131362105;
        /**
         * id329 to id341 hold 2131362051 to 2131362063 (0x103 to 0x10f), leading to id105's 0x110.
         */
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
        /**
         * id342 = 2131362106 = 0x13a, one below id10's 0x13b.
         */
        public static int id342 = 2131362106;
	}

	
	/**
	 * id1 to id13 hold 2131099648 to 2131099660, i.e. 0x7f060000 to 0x7f06000c, so idN =
	 * 2131099647 + N there. id14 to id20 hold 939786240 to 939786246, i.e. 0x38040000 to
	 * 0x38040006.
	 */
	public static final class ResourceSetB {
		
		/**
		 * 2131099648 = 2130706432 + 6 × 65536 = 0x7f060000.
		 */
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
		/**
		 * id13 = 2131099660 = 0x7f06000c, the last 0x7f value in this table.
		 */
		public static int id13 = 2131099660;
		/**
		 * id14 = 939786240 = 939524096 + 4 × 65536 = 0x38040000. From here idN = 939786226 + N.
		 */
		public static int id14 = 939786240;
		public static int id15 = 939786241;
		public static int id16 = 939786242;
		public static int id17 = 939786243;
		public static int id18 = 939786244;
		public static int id19 = 939786245;
		/**
		 * id20 = 939786246 = 0x38040006.
		 */
		public static int id20 = 939786246;
	}

	
	/**
	 * Every field holds a 0x7f05 value, with no 0x38 entries. The values run without gaps from
	 * 2131034112 to 2131034162, so idN = 2131034111 + N.
	 */
	public static final class ResourceSetA {

		/**
		 * 2131034112 = 2130706432 + 5 × 65536 = 0x7f050000.
		 */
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
		/**
		 * Worked check: id20 = 2131034111 + 20 = 2131034131 = 0x7f050013.
		 */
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
		/**
		 * id51 = 2131034111 + 51 = 2131034162 = 0x7f050032, the last field of the table and of the
		 * outer class.
		 */
		public static int id51 = 2131034162;
	}
}
