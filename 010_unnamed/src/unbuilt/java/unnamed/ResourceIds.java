/*
 * Supplies integer identifiers to other code through six nested holder classes, read as plain
 * static fields; nothing here computes, checks or converts a value. Styleable pairs int arrays
 * with int fields whose values all fall within some array's bounds, so an expression such as
 * styleable_d[styleable_f] stays in range. The other holders give one int per field, laid out in
 * runs that rise by one. No field is final, so each read fetches the current value at run time
 * instead of a copy folded in by the compiler, and an assignment or array write is seen by every
 * later reader. The JVM initializes each nested class separately on first use, and no call order
 * is required.
 */
package unnamed;

/**
 * Resource ids and styleable attribute tables, grouped by resource type.
 */
public final class ResourceIds {
    /**
     * Each table is an int array, and int fields with values from zero to the table's length minus
     * one come after it. A run of such fields does not always belong to the array just above it.
     * When two arrays are declared back to back, the later array's fields can come first. For
     * example, bw to bz fit the four-entry styleable_bv, while bA to bI span 0 to 8 and fit only
     * the nine-entry styleable_bu. Values rise strictly within every table, so no table repeats a
     * value, but one value can sit at different positions in different tables.
     */
    public static final class Styleable {
        /**
         * Two-entry table whose positions, 0 and 1, are held by styleable_b and styleable_c just
         * below. Adding, removing or reordering entries here changes what those two fields read,
         * so they must be checked together with the array.
         */
        public static int[] styleable_a = new int[]{
            2130772252,
            2130772253
        };
        /**
         * 0 and 1 are the only in-range positions of a two-entry array. A value of 2 would make
         * styleable_a[2] throw ArrayIndexOutOfBoundsException.
         */
        public static int styleable_b = 0;
        public static int styleable_c = 1;
        /**
         * Three consecutive values, with the following e, f and g fields between them naming each
         * of positions 0, 1 and 2 once.
         */
        public static int[] styleable_d = new int[]{
            2130772254,
            2130772255,
            2130772256
        };
        /**
         * The field order does not follow the entry order: styleable_f is 2, so
         * styleable_d[styleable_f] reads the last value, 2130772256, and styleable_g reads the
         * middle one, 2130772255.
         */
        public static int styleable_e = 0;
        public static int styleable_f = 2;
        public static int styleable_g = 1;
        /**
         * Twenty-seven ascending values. 2130772013 is skipped, so position p holds 2130772012 + p
         * only up to p = 0; from p = 1 to 25 it holds 2130772013 + p, and position 26 jumps to
         * 2130772134. Several values reappear elsewhere at other positions. 2130772012, 018, 019,
         * 023 and 025 (the last digits of 21307720xx) are also the first five entries of
         * styleable_O. 2130772022 is styleable_bu[5]. 2130772038 is styleable_dj[3] and
         * styleable_gg[9]. 2130772134 is styleable_eb[48].
         */
        public static int[] styleable_h = new int[]{
            2130772012,
            2130772014,
            2130772015,
            2130772016,
            2130772017,
            2130772018,
            2130772019,
            2130772020,
            2130772021,
            2130772022,
            2130772023,
            2130772024,
            2130772025,
            2130772026,
            2130772027,
            2130772028,
            2130772029,
            2130772030,
            2130772031,
            2130772032,
            2130772033,
            2130772034,
            2130772035,
            2130772036,
            2130772037,
            2130772038,
            2130772134
        };
        /**
         * Single entry. The same value is also the first entry of styleable_bv.
         */
        public static int[] styleable_i = new int[]{
            16842931
        };
        /**
         * 0 is the only position a one-entry table such as styleable_i can take; it is also in
         * range for the 27-entry styleable_h above.
         */
        public static int styleable_j = 0;
        /**
         * The 27 fields from styleable_k through styleable_K hold 0 to 26 with each value exactly
         * once, matching the length of styleable_h. For example, styleable_x = 26 reads the last
         * entry, 2130772134, and styleable_v = 0 reads the first, 2130772012. A new entry in
         * styleable_h needs a new field here, or it has no name.
         */
        public static int styleable_k = 10;
        public static int styleable_l = 12;
        public static int styleable_m = 11;
        public static int styleable_n = 21;
        public static int styleable_o = 22;
        public static int styleable_p = 23;
        public static int styleable_q = 20;
        public static int styleable_r = 13;
        public static int styleable_s = 3;
        public static int styleable_t = 9;
        public static int styleable_u = 24;
        public static int styleable_v = 0;
        public static int styleable_w = 19;
        public static int styleable_x = 26;
        public static int styleable_y = 14;
        public static int styleable_z = 7;
        public static int styleable_A = 16;
        public static int styleable_B = 18;
        public static int styleable_C = 8;
        public static int styleable_D = 2;
        public static int styleable_E = 25;
        public static int styleable_F = 17;
        public static int styleable_G = 15;
        public static int styleable_H = 4;
        public static int styleable_I = 6;
        public static int styleable_J = 1;
        public static int styleable_K = 5;
        /**
         * Single entry; the next field's 0 is its only valid position.
         */
        public static int[] styleable_L = new int[]{
            16843071
        };
        /**
         * Reading styleable_L[styleable_M] returns 16843071.
         */
        public static int styleable_M = 0;
        /**
         * Zero-length table with no position field after it. A loop over it runs zero times, and
         * any indexed read throws ArrayIndexOutOfBoundsException.
         */
        public static int[] styleable_N = new int[]{};
        /**
         * Six ascending values. The first five also appear in styleable_h, but at positions 0, 5,
         * 6, 10 and 12 there, not 0 to 4. A field that is valid for one table must not be used to
         * read the other. The last value, 2130772039, appears only here.
         */
        public static int[] styleable_O = new int[]{
            2130772012,
            2130772018,
            2130772019,
            2130772023,
            2130772025,
            2130772039
        };
        /**
         * The fields from P to U hold 3, 4, 5, 0, 2 and 1, so they cover all six positions once.
         * styleable_S = 0 reads 2130772012, and styleable_R = 5 reads 2130772039.
         */
        public static int styleable_P = 3;
        public static int styleable_Q = 4;
        public static int styleable_R = 5;
        public static int styleable_S = 0;
        public static int styleable_T = 2;
        public static int styleable_U = 1;
        /**
         * Two consecutive values.
         */
        public static int[] styleable_V = new int[]{
            2130772040,
            2130772041
        };
        /**
         * The fields are declared in reverse: styleable_W = 1 reads 2130772041 and styleable_X = 0
         * reads 2130772040.
         */
        public static int styleable_W = 1;
        public static int styleable_X = 0;
        /**
         * One lower-range value followed by five consecutive ones from 2130772042 to 2130772046.
         * The first value, 16842994, is also styleable_gL[1].
         */
        public static int[] styleable_Y = new int[]{
            16842994,
            2130772042,
            2130772043,
            2130772044,
            2130772045,
            2130772046
        };
        /**
         * The fields from Z to ae hold 0, 1, 5, 2, 3 and 4, so each of the six positions is used
         * once. styleable_ab = 5 reads the last entry, 2130772046.
         */
        public static int styleable_Z = 0;
        public static int styleable_aa = 1;
        public static int styleable_ab = 5;
        public static int styleable_ac = 2;
        public static int styleable_ad = 3;
        public static int styleable_ae = 4;
        /**
         * Two entries. The second, 2130772047, is also the last entry of styleable_dV.
         */
        public static int[] styleable_af = new int[]{
            16842804,
            2130772047
        };
        /**
         * ag and ah read 16842804 and 2130772047 in that order.
         */
        public static int styleable_ag = 0;
        public static int styleable_ah = 1;
        /**
         * Two consecutive values.
         */
        public static int[] styleable_ai = new int[]{
            2130772249,
            2130772250
        };
        /**
         * Declared high position first: styleable_aj = 1 reads 2130772250, and styleable_ak = 0
         * reads 2130772249.
         */
        public static int styleable_aj = 1;
        public static int styleable_ak = 0;
        /**
         * Four consecutive values from 956366848 to 956366851. This range sits far below the
         * 2130772xxx and 168xxxxx values used by the other tables.
         */
        public static int[] styleable_al = new int[]{
            956366848,
            956366849,
            956366850,
            956366851
        };
        /**
         * The fields from am to ap hold 0, 1, 3 and 2, so styleable_ao reads 956366851 and
         * styleable_ap reads 956366850.
         */
        public static int styleable_am = 0;
        public static int styleable_an = 1;
        public static int styleable_ao = 3;
        public static int styleable_ap = 2;
        /**
         * Eleven consecutive values, so position p holds 2130772000 + p. For example, position 7
         * holds 2130772007.
         */
        public static int[] styleable_aq = new int[]{
            2130772000,
            2130772001,
            2130772002,
            2130772003,
            2130772004,
            2130772005,
            2130772006,
            2130772007,
            2130772008,
            2130772009,
            2130772010
        };
        /**
         * The fields from ar to aB cover 0 to 10 once each. styleable_av is 5 and styleable_aw is
         * 4, against their declaration order, and styleable_ay = 10 reads the last entry,
         * 2130772010.
         */
        public static int styleable_ar = 0;
        public static int styleable_as = 1;
        public static int styleable_at = 2;
        public static int styleable_au = 3;
        public static int styleable_av = 5;
        public static int styleable_aw = 4;
        public static int styleable_ax = 6;
        public static int styleable_ay = 10;
        public static int styleable_az = 7;
        public static int styleable_aA = 8;
        public static int styleable_aB = 9;
        /**
         * Three consecutive values from 2130772281 to 2130772283.
         */
        public static int[] styleable_aC = new int[]{
            2130772281,
            2130772282,
            2130772283
        };
        /**
         * aD, aE and aF hold 1, 2 and 0, so styleable_aF reads the first value, 2130772281.
         */
        public static int styleable_aD = 1;
        public static int styleable_aE = 2;
        public static int styleable_aF = 0;
        /**
         * One lower-range value followed by two consecutive values, 2130772048 and 2130772049.
         */
        public static int[] styleable_aG = new int[]{
            16843015,
            2130772048,
            2130772049
        };
        /**
         * Declared in entry order: aH reads 16843015, aI reads 2130772048, and aJ reads
         * 2130772049.
         */
        public static int styleable_aH = 0;
        public static int styleable_aI = 1;
        public static int styleable_aJ = 2;
        /**
         * Eight consecutive values, so position p holds 2130772050 + p.
         */
        public static int[] styleable_aK = new int[]{
            2130772050,
            2130772051,
            2130772052,
            2130772053,
            2130772054,
            2130772055,
            2130772056,
            2130772057
        };
        /**
         * The fields from aL to aS hold 4, 5, 6, 0, 2, 3, 1 and 7, so each position is used once.
         * styleable_aO = 0 reads 2130772050, and styleable_aS = 7 reads 2130772057.
         */
        public static int styleable_aL = 4;
        public static int styleable_aM = 5;
        public static int styleable_aN = 6;
        public static int styleable_aO = 0;
        public static int styleable_aP = 2;
        public static int styleable_aQ = 3;
        public static int styleable_aR = 1;
        public static int styleable_aS = 7;
        /**
         * Single entry.
         */
        public static int[] styleable_aT = new int[]{
            16842828
        };
        /**
         * The only valid position of the one-entry styleable_aT.
         */
        public static int styleable_aU = 0;
        /**
         * Twenty-four consecutive values, so position p holds 2130771972 + p, up to 2130771995 at
         * position 23.
         */
        public static int[] styleable_aV = new int[]{
            2130771972,
            2130771973,
            2130771974,
            2130771975,
            2130771976,
            2130771977,
            2130771978,
            2130771979,
            2130771980,
            2130771981,
            2130771982,
            2130771983,
            2130771984,
            2130771985,
            2130771986,
            2130771987,
            2130771988,
            2130771989,
            2130771990,
            2130771991,
            2130771992,
            2130771993,
            2130771994,
            2130771995
        };
        /**
         * The fields from aW to bt hold 0 to 23 with each value exactly once. styleable_aW = 11
         * reads 2130771983, and styleable_bt = 1 reads 2130771973. Reordering the array shifts
         * what every one of these fields reads.
         */
        public static int styleable_aW = 11;
        public static int styleable_aX = 12;
        public static int styleable_aY = 0;
        public static int styleable_aZ = 6;
        public static int styleable_ba = 7;
        public static int styleable_bb = 13;
        public static int styleable_bc = 2;
        public static int styleable_bd = 3;
        public static int styleable_be = 14;
        public static int styleable_bf = 10;
        public static int styleable_bg = 8;
        public static int styleable_bh = 9;
        public static int styleable_bi = 4;
        public static int styleable_bj = 5;
        public static int styleable_bk = 15;
        public static int styleable_bl = 20;
        public static int styleable_bm = 19;
        public static int styleable_bn = 17;
        public static int styleable_bo = 18;
        public static int styleable_bp = 21;
        public static int styleable_bq = 16;
        public static int styleable_br = 23;
        public static int styleable_bs = 22;
        public static int styleable_bt = 1;
        /**
         * Nine ascending values. Three are shared with other tables at other positions: 16842927
         * is also styleable_gg[0], 16842948 is also styleable_cJ[0], and 2130772022 is also
         * styleable_h[9]. The last three entries, 2130772058 to 2130772060, are consecutive.
         */
        public static int[] styleable_bu = new int[]{
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130772022,
            2130772058,
            2130772059,
            2130772060
        };
        /**
         * Four ascending values. The first also forms the single entry of styleable_i.
         */
        public static int[] styleable_bv = new int[]{
            16842931,
            16842996,
            16842997,
            16843137
        };
        /**
         * bw, bx, by and bz hold 0, 2, 3 and 1, which are exactly the four positions of
         * styleable_bv declared just above. These values would also be in range for styleable_bu.
         */
        public static int styleable_bw = 0;
        public static int styleable_bx = 2;
        public static int styleable_by = 3;
        public static int styleable_bz = 1;
        /**
         * bA to bI hold 2, 3, 0, 1, 4, 5, 8, 6 and 7, so they cover 0 to 8 once each. That range
         * fits only the nine-entry styleable_bu; values from 4 upward would overflow the
         * four-entry styleable_bv. For example, styleable_bG = 8 reads 2130772060.
         */
        public static int styleable_bA = 2;
        public static int styleable_bB = 3;
        public static int styleable_bC = 0;
        public static int styleable_bD = 1;
        public static int styleable_bE = 4;
        public static int styleable_bF = 5;
        public static int styleable_bG = 8;
        public static int styleable_bH = 6;
        public static int styleable_bI = 7;
        /**
         * Two consecutive values.
         */
        public static int[] styleable_bJ = new int[]{
            16843436,
            16843437
        };
        /**
         * bK and bL read 16843436 and 16843437 in that order.
         */
        public static int styleable_bK = 0;
        public static int styleable_bL = 1;
        /**
         * Three consecutive values from 2130772215 to 2130772217.
         */
        public static int[] styleable_bM = new int[]{
            2130772215,
            2130772216,
            2130772217
        };
        /**
         * Declared in reverse: styleable_bN = 2 reads 2130772217, and styleable_bP = 0 reads
         * 2130772215.
         */
        public static int styleable_bN = 2;
        public static int styleable_bO = 1;
        public static int styleable_bP = 0;
        /**
         * Six ascending values, five of which also appear in styleable_bX one or two positions
         * further on. For example, 16842766 is bQ[0] but bX[1], and 16843156 is bQ[2] but bX[4].
         * 16842960 is also styleable_gL[0]. Only the last value, 16843232, is unique to this
         * table.
         */
        public static int[] styleable_bQ = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
        };
        /**
         * The fields from bR to bW hold 5, 0, 1, 3, 4 and 2, so each position is used once.
         * styleable_bR = 5 reads 16843232.
         */
        public static int styleable_bR = 5;
        public static int styleable_bS = 0;
        public static int styleable_bT = 1;
        public static int styleable_bU = 3;
        public static int styleable_bV = 4;
        public static int styleable_bW = 2;
        /**
         * Seventeen ascending values: thirteen lower-range values, then four consecutive ones from
         * 2130772061 to 2130772064 at positions 13 to 16.
         */
        public static int[] styleable_bX = new int[]{
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130772061,
            2130772062,
            2130772063,
            2130772064
        };
        /**
         * The fields from bY to co hold 0 to 16 exactly once each. styleable_bY = 14 reads
         * 2130772062, and styleable_cf = 0 reads 16842754.
         */
        public static int styleable_bY = 14;
        public static int styleable_bZ = 16;
        public static int styleable_ca = 15;
        public static int styleable_cb = 9;
        public static int styleable_cc = 11;
        public static int styleable_cd = 3;
        public static int styleable_ce = 1;
        public static int styleable_cf = 0;
        public static int styleable_cg = 2;
        public static int styleable_ch = 5;
        public static int styleable_ci = 10;
        public static int styleable_cj = 12;
        public static int styleable_ck = 6;
        public static int styleable_cl = 7;
        public static int styleable_cm = 8;
        public static int styleable_cn = 4;
        public static int styleable_co = 13;
        /**
         * Eight ascending values. The first, 16842926, is also styleable_eb[1].
         */
        public static int[] styleable_cp = new int[]{
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130772065
        };
        /**
         * The fields from cq to cx hold 4, 2, 5, 6, 1, 3, 0 and 7, covering all eight positions.
         * styleable_cw = 0 reads 16842926, and styleable_cx = 7 reads 2130772065.
         */
        public static int styleable_cq = 4;
        public static int styleable_cr = 2;
        public static int styleable_cs = 5;
        public static int styleable_ct = 6;
        public static int styleable_cu = 1;
        public static int styleable_cv = 3;
        public static int styleable_cw = 0;
        public static int styleable_cx = 7;
        /**
         * Two entries. The first, 16843126, is also styleable_dj[0].
         */
        public static int[] styleable_cy = new int[]{
            16843126,
            2130772066
        };
        /**
         * Single entry, declared between styleable_cy and the three position fields that follow.
         */
        public static int[] styleable_cz = new int[]{
            2130772067
        };
        /**
         * cA, cB and cC hold 0, 0 and 1. 0 is the only valid position for the one-entry
         * styleable_cz. cC = 1 is in range only for the two-entry styleable_cy. Two fields holding
         * the same 0 is not a conflict, because each is read against its own table.
         */
        public static int styleable_cA = 0;
        public static int styleable_cB = 0;
        public static int styleable_cC = 1;
        /**
         * Three consecutive values from 2130771969 to 2130771971.
         */
        public static int[] styleable_cD = new int[]{
            2130771969,
            2130771970,
            2130771971
        };
        /**
         * Declared in entry order, so styleable_cG = 2 reads 2130771971.
         */
        public static int styleable_cE = 0;
        public static int styleable_cF = 1;
        public static int styleable_cG = 2;
        /**
         * Single entry.
         */
        public static int[] styleable_cH = new int[]{
            2130772248
        };
        /**
         * The only valid position of the one-entry styleable_cH.
         */
        public static int styleable_cI = 0;
        /**
         * Five ascending values: 16842948, which is also styleable_bu[1], then four consecutive
         * values from 2130771996 to 2130771999.
         */
        public static int[] styleable_cJ = new int[]{
            16842948,
            2130771996,
            2130771997,
            2130771998,
            2130771999
        };
        /**
         * The fields from cK to cO hold 0, 1, 3, 2 and 4. styleable_cM = 3 reads 2130771998, and
         * styleable_cN = 2 reads 2130771997.
         */
        public static int styleable_cK = 0;
        public static int styleable_cL = 1;
        public static int styleable_cM = 3;
        public static int styleable_cN = 2;
        public static int styleable_cO = 4;
        /**
         * Seventeen ascending values: four lower-range values, then thirteen consecutive ones.
         * From position 4 upward, position p holds 2130772064 + p, so position 4 holds 2130772068
         * and position 16 holds 2130772080. The first value, 16842970, is also styleable_gG[1].
         */
        public static int[] styleable_cP = new int[]{
            16842970,
            16843039,
            16843296,
            16843364,
            2130772068,
            2130772069,
            2130772070,
            2130772071,
            2130772072,
            2130772073,
            2130772074,
            2130772075,
            2130772076,
            2130772077,
            2130772078,
            2130772079,
            2130772080
        };
        /**
         * The fields from cQ to dg hold 0 to 16 once each. styleable_de = 16 reads 2130772080, and
         * styleable_cV = 13 reads 2130772064 + 13 = 2130772077.
         */
        public static int styleable_cQ = 0;
        public static int styleable_cR = 3;
        public static int styleable_cS = 2;
        public static int styleable_cT = 1;
        public static int styleable_cU = 8;
        public static int styleable_cV = 13;
        public static int styleable_cW = 7;
        public static int styleable_cX = 9;
        public static int styleable_cY = 5;
        public static int styleable_cZ = 4;
        public static int styleable_da = 15;
        public static int styleable_db = 6;
        public static int styleable_dc = 11;
        public static int styleable_dd = 10;
        public static int styleable_de = 16;
        public static int styleable_df = 14;
        public static int styleable_dg = 12;
        /**
         * Single entry.
         */
        public static int[] styleable_dh = new int[]{
            2130772251
        };
        /**
         * The only valid position of the one-entry styleable_dh.
         */
        public static int styleable_di = 0;
        /**
         * Four ascending values, with two shared at other positions. 16843126 is also
         * styleable_cy[0]. 2130772038 is also styleable_h[25] and styleable_gg[9].
         */
        public static int[] styleable_dj = new int[]{
            16843126,
            16843131,
            16843362,
            2130772038
        };
        /**
         * The fields from dk to dn hold 2, 0, 1 and 3. styleable_dn = 3 reads 2130772038.
         */
        public static int styleable_dk = 2;
        public static int styleable_dl = 0;
        public static int styleable_dm = 1;
        public static int styleable_dn = 3;
        /**
         * Twenty-one consecutive values, so position p holds 2130772257 + p, up to 2130772277 at
         * position 20.
         */
        public static int[] styleable_do = new int[]{
            2130772257,
            2130772258,
            2130772259,
            2130772260,
            2130772261,
            2130772262,
            2130772263,
            2130772264,
            2130772265,
            2130772266,
            2130772267,
            2130772268,
            2130772269,
            2130772270,
            2130772271,
            2130772272,
            2130772273,
            2130772274,
            2130772275,
            2130772276,
            2130772277
        };
        /**
         * The fields from dp to dJ hold 0 to 20 exactly once each. styleable_dq = 20 reads
         * 2130772277, and styleable_dy = 0 reads 2130772257.
         */
        public static int styleable_dp = 14;
        public static int styleable_dq = 20;
        public static int styleable_dr = 17;
        public static int styleable_ds = 18;
        public static int styleable_dt = 19;
        public static int styleable_du = 16;
        public static int styleable_dv = 11;
        public static int styleable_dw = 1;
        public static int styleable_dx = 10;
        public static int styleable_dy = 0;
        public static int styleable_dz = 15;
        public static int styleable_dA = 12;
        public static int styleable_dB = 2;
        public static int styleable_dC = 13;
        public static int styleable_dD = 9;
        public static int styleable_dE = 3;
        public static int styleable_dF = 5;
        public static int styleable_dG = 6;
        public static int styleable_dH = 7;
        public static int styleable_dI = 4;
        public static int styleable_dJ = 8;
        /**
         * Ten ascending values: three lower-range values, then seven consecutive ones from
         * 2130772081 to 2130772087 at positions 3 to 9.
         */
        public static int[] styleable_dK = new int[]{
            16843044,
            16843045,
            16843074,
            2130772081,
            2130772082,
            2130772083,
            2130772084,
            2130772085,
            2130772086,
            2130772087
        };
        /**
         * The fields from dL to dU hold 1, 0, 2, 9, 8, 6, 7, 5, 4 and 3, covering all ten
         * positions. styleable_dO = 9 reads 2130772087, and styleable_dU = 3 reads 2130772081.
         */
        public static int styleable_dL = 1;
        public static int styleable_dM = 0;
        public static int styleable_dN = 2;
        public static int styleable_dO = 9;
        public static int styleable_dP = 8;
        public static int styleable_dQ = 6;
        public static int styleable_dR = 7;
        public static int styleable_dS = 5;
        public static int styleable_dT = 4;
        public static int styleable_dU = 3;
        /**
         * Five ascending values: four consecutive values from 16842901 to 16842904, then
         * 2130772047, which is also styleable_af[1].
         */
        public static int[] styleable_dV = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            2130772047
        };
        /**
         * The fields from dW to ea hold 3, 0, 2, 1 and 4. styleable_ea = 4 reads 2130772047, and
         * styleable_dX = 0 reads 16842901.
         */
        public static int styleable_dW = 3;
        public static int styleable_dX = 0;
        public static int styleable_dY = 2;
        public static int styleable_dZ = 1;
        public static int styleable_ea = 4;
        /**
         * One hundred and eight ascending values: two lower-range values, then 106 consecutive
         * ones. From position 2 upward, position p holds 2130772086 + p, so position 2 holds
         * 2130772088 and position 107 holds 2130772193. Position 48 holds 2130772134, which is
         * also styleable_h[26]. Position 1 holds 16842926, which is also styleable_cp[0].
         */
        public static int[] styleable_eb = new int[]{
            16842839,
            16842926,
            2130772088,
            2130772089,
            2130772090,
            2130772091,
            2130772092,
            2130772093,
            2130772094,
            2130772095,
            2130772096,
            2130772097,
            2130772098,
            2130772099,
            2130772100,
            2130772101,
            2130772102,
            2130772103,
            2130772104,
            2130772105,
            2130772106,
            2130772107,
            2130772108,
            2130772109,
            2130772110,
            2130772111,
            2130772112,
            2130772113,
            2130772114,
            2130772115,
            2130772116,
            2130772117,
            2130772118,
            2130772119,
            2130772120,
            2130772121,
            2130772122,
            2130772123,
            2130772124,
            2130772125,
            2130772126,
            2130772127,
            2130772128,
            2130772129,
            2130772130,
            2130772131,
            2130772132,
            2130772133,
            2130772134,
            2130772135,
            2130772136,
            2130772137,
            2130772138,
            2130772139,
            2130772140,
            2130772141,
            2130772142,
            2130772143,
            2130772144,
            2130772145,
            2130772146,
            2130772147,
            2130772148,
            2130772149,
            2130772150,
            2130772151,
            2130772152,
            2130772153,
            2130772154,
            2130772155,
            2130772156,
            2130772157,
            2130772158,
            2130772159,
            2130772160,
            2130772161,
            2130772162,
            2130772163,
            2130772164,
            2130772165,
            2130772166,
            2130772167,
            2130772168,
            2130772169,
            2130772170,
            2130772171,
            2130772172,
            2130772173,
            2130772174,
            2130772175,
            2130772176,
            2130772177,
            2130772178,
            2130772179,
            2130772180,
            2130772181,
            2130772182,
            2130772183,
            2130772184,
            2130772185,
            2130772186,
            2130772187,
            2130772188,
            2130772189,
            2130772190,
            2130772191,
            2130772192,
            2130772193
        };
        /**
         * The 108 fields from ec to gf hold 0 to 107 exactly once each, matching the length of
         * styleable_eb. By the rule above, styleable_ec = 23 reads 2130772086 + 23 = 2130772109.
         * styleable_fL = 107 reads the last entry, 2130772193. Inserting an entry into
         * styleable_eb shifts every later position, so these fields would then read different
         * values.
         */
        public static int styleable_ec = 23;
        public static int styleable_ed = 24;
        public static int styleable_ee = 17;
        public static int styleable_ef = 22;
        public static int styleable_eg = 19;
        public static int styleable_eh = 18;
        public static int styleable_ei = 13;
        public static int styleable_ej = 12;
        public static int styleable_ek = 14;
        public static int styleable_el = 20;
        public static int styleable_em = 21;
        public static int styleable_en = 49;
        public static int styleable_eo = 45;
        public static int styleable_ep = 25;
        public static int styleable_eq = 26;
        public static int styleable_er = 29;
        public static int styleable_es = 28;
        public static int styleable_et = 31;
        public static int styleable_eu = 33;
        public static int styleable_ev = 32;
        public static int styleable_ew = 37;
        public static int styleable_ex = 34;
        public static int styleable_ey = 39;
        public static int styleable_ez = 35;
        public static int styleable_eA = 36;
        public static int styleable_eB = 30;
        public static int styleable_eC = 27;
        public static int styleable_eD = 38;
        public static int styleable_eE = 15;
        public static int styleable_eF = 16;
        public static int styleable_eG = 57;
        public static int styleable_eH = 91;
        public static int styleable_eI = 92;
        public static int styleable_eJ = 90;
        public static int styleable_eK = 93;
        /**
         * styleable_eL and styleable_eM take the two lowest positions, which hold the two
         * lower-range values 16842926 and 16842839. Every other field in this run lands in the
         * consecutive part; for example, styleable_eG = 57 above reads 2130772086 + 57 =
         * 2130772143.
         */
        public static int styleable_eL = 1;
        public static int styleable_eM = 0;
        public static int styleable_eN = 98;
        public static int styleable_eO = 54;
        public static int styleable_eP = 51;
        public static int styleable_eQ = 96;
        public static int styleable_eR = 97;
        public static int styleable_eS = 95;
        public static int styleable_eT = 50;
        public static int styleable_eU = 99;
        public static int styleable_eV = 100;
        public static int styleable_eW = 101;
        public static int styleable_eX = 102;
        public static int styleable_eY = 83;
        public static int styleable_eZ = 87;
        public static int styleable_fa = 85;
        public static int styleable_fb = 86;
        public static int styleable_fc = 84;
        public static int styleable_fd = 81;
        public static int styleable_fe = 82;
        public static int styleable_ff = 88;
        public static int styleable_fg = 89;
        public static int styleable_fh = 43;
        public static int styleable_fi = 42;
        public static int styleable_fj = 56;
        public static int styleable_fk = 55;
        public static int styleable_fl = 73;
        public static int styleable_fm = 46;
        public static int styleable_fn = 63;
        public static int styleable_fo = 62;
        public static int styleable_fp = 103;
        public static int styleable_fq = 48;
        public static int styleable_fr = 80;
        public static int styleable_fs = 44;
        public static int styleable_ft = 74;
        public static int styleable_fu = 68;
        public static int styleable_fv = 70;
        public static int styleable_fw = 69;
        public static int styleable_fx = 71;
        public static int styleable_fy = 72;
        public static int styleable_fz = 77;
        public static int styleable_fA = 79;
        public static int styleable_fB = 78;
        public static int styleable_fC = 60;
        public static int styleable_fD = 61;
        public static int styleable_fE = 104;
        public static int styleable_fF = 105;
        public static int styleable_fG = 67;
        public static int styleable_fH = 52;
        public static int styleable_fI = 53;
        public static int styleable_fJ = 47;
        /**
         * fK and fL hold 106 and 107, the two highest positions, which read 2130772192 and
         * 2130772193.
         */
        public static int styleable_fK = 106;
        public static int styleable_fL = 107;
        public static int styleable_fM = 40;
        public static int styleable_fN = 75;
        public static int styleable_fO = 76;
        public static int styleable_fP = 65;
        public static int styleable_fQ = 64;
        public static int styleable_fR = 41;
        public static int styleable_fS = 94;
        public static int styleable_fT = 66;
        public static int styleable_fU = 59;
        public static int styleable_fV = 58;
        /**
         * fW to gf hold 2, 4, 5, 9, 7, 6, 8, 10, 11 and 3, covering positions 2 to 11.
         * styleable_fW = 2 reads 2130772088, the first consecutive value, and styleable_ge = 11
         * reads 2130772097.
         */
        public static int styleable_fW = 2;
        public static int styleable_fX = 4;
        public static int styleable_fY = 5;
        public static int styleable_fZ = 9;
        public static int styleable_ga = 7;
        public static int styleable_gb = 6;
        public static int styleable_gc = 8;
        public static int styleable_gd = 10;
        public static int styleable_ge = 11;
        public static int styleable_gf = 3;
        /**
         * Twenty-five ascending values. The first is 16842927, also styleable_bu[0], followed by
         * 16843072. Positions 2 to 9 hold eight values that also appear in styleable_h at
         * positions 1, 4, 8, 20, 21, 22, 23 and 25. Positions 10 to 24 hold fifteen consecutive
         * values, so position p there holds 2130772184 + p.
         */
        public static int[] styleable_gg = new int[]{
            16842927,
            16843072,
            2130772014,
            2130772017,
            2130772021,
            2130772033,
            2130772034,
            2130772035,
            2130772036,
            2130772038,
            2130772194,
            2130772195,
            2130772196,
            2130772197,
            2130772198,
            2130772199,
            2130772200,
            2130772201,
            2130772202,
            2130772203,
            2130772204,
            2130772205,
            2130772206,
            2130772207,
            2130772208
        };
        /**
         * The fields from gh to gF hold 0 to 24 once each. styleable_gx = 24 reads 2130772208, and
         * styleable_gi = 1 reads 16843072.
         */
        public static int styleable_gh = 0;
        public static int styleable_gi = 1;
        public static int styleable_gj = 19;
        public static int styleable_gk = 18;
        public static int styleable_gl = 6;
        public static int styleable_gm = 7;
        public static int styleable_gn = 8;
        public static int styleable_go = 5;
        public static int styleable_gp = 4;
        public static int styleable_gq = 22;
        public static int styleable_gr = 17;
        public static int styleable_gs = 21;
        public static int styleable_gt = 20;
        public static int styleable_gu = 9;
        public static int styleable_gv = 3;
        public static int styleable_gw = 11;
        public static int styleable_gx = 24;
        public static int styleable_gy = 2;
        public static int styleable_gz = 16;
        public static int styleable_gA = 14;
        public static int styleable_gB = 13;
        public static int styleable_gC = 15;
        public static int styleable_gD = 12;
        public static int styleable_gE = 10;
        public static int styleable_gF = 23;
        /**
         * Five ascending values: 16842752, then 16842970 (also styleable_cP[0]), then three
         * consecutive values from 2130772209 to 2130772211. Its position fields are the gP to gT
         * run further down, not the ones directly below.
         */
        public static int[] styleable_gG = new int[]{
            16842752,
            16842970,
            2130772209,
            2130772210,
            2130772211
        };
        /**
         * Three ascending values: 16842964 and the consecutive pair 2130772212 and 2130772213.
         */
        public static int[] styleable_gH = new int[]{
            16842964,
            2130772212,
            2130772213
        };
        /**
         * gI, gJ and gK hold 0, 1 and 2 in entry order, so against styleable_gH they read
         * 16842964, 2130772212 and 2130772213.
         */
        public static int styleable_gI = 0;
        public static int styleable_gJ = 1;
        public static int styleable_gK = 2;
        /**
         * Three ascending values, two of them shared. 16842960 is also styleable_bQ[1] and
         * styleable_bX[2]. 16842994 is also styleable_Y[0].
         */
        public static int[] styleable_gL = new int[]{
            16842960,
            16842994,
            16842995
        };
        /**
         * gM, gN and gO hold 0, 2 and 1, so styleable_gN reads 16842995 and styleable_gO reads
         * 16842994.
         */
        public static int styleable_gM = 0;
        public static int styleable_gN = 2;
        public static int styleable_gO = 1;
        /**
         * gP to gT hold 1, 0, 3, 2 and 4, covering 0 to 4. Values 3 and 4 would overflow the
         * three-entry styleable_gH and styleable_gL, so of the nearby tables only the five-entry
         * styleable_gG has room for all of them. styleable_gT = 4 reads 2130772211.
         */
        public static int styleable_gP = 1;
        public static int styleable_gQ = 0;
        public static int styleable_gR = 3;
        public static int styleable_gS = 2;
        public static int styleable_gT = 4;
        /**
         * Six consecutive values, so position p holds 2130772284 + p.
         */
        public static int[] styleable_gU = new int[]{
            2130772284,
            2130772285,
            2130772286,
            2130772287,
            2130772288,
            2130772289
        };
        /**
         * The fields from gV to ha hold 2, 3, 4, 1, 0 and 5. styleable_gZ = 0 reads 2130772284,
         * and styleable_ha = 5 reads 2130772289.
         */
        public static int styleable_gV = 2;
        public static int styleable_gW = 3;
        public static int styleable_gX = 4;
        public static int styleable_gY = 1;
        public static int styleable_gZ = 0;
        public static int styleable_ha = 5;
        /**
         * Four consecutive values from 2130772290 to 2130772293.
         */
        public static int[] styleable_hb = new int[]{
            2130772290,
            2130772291,
            2130772292,
            2130772293
        };
        /**
         * The fields from hc to hf hold 2, 3, 1 and 0. styleable_hd = 3 reads 2130772293.
         */
        public static int styleable_hc = 2;
        public static int styleable_hd = 3;
        public static int styleable_he = 1;
        public static int styleable_hf = 0;
        /**
         * Single entry, 2130772294, one above the last entry of styleable_hb.
         */
        public static int[] styleable_hg = new int[]{
            2130772294
        };
        /**
         * The only valid position of the one-entry styleable_hg.
         */
        public static int styleable_hh = 0;
        /**
         * Three consecutive values from 2130772278 to 2130772280.
         */
        public static int[] styleable_hi = new int[]{
            2130772278,
            2130772279,
            2130772280
        };
        /**
         * Declared in reverse: styleable_hj = 2 reads 2130772280, and styleable_hl = 0 reads
         * 2130772278.
         */
        public static int styleable_hj = 2;
        public static int styleable_hk = 1;
        public static int styleable_hl = 0;
        /**
         * Seventeen consecutive values, so position p holds 2130772295 + p, ending at 2130772311.
         */
        public static int[] styleable_hm = new int[]{
            2130772295,
            2130772296,
            2130772297,
            2130772298,
            2130772299,
            2130772300,
            2130772301,
            2130772302,
            2130772303,
            2130772304,
            2130772305,
            2130772306,
            2130772307,
            2130772308,
            2130772309,
            2130772310,
            2130772311
        };
        /**
         * The fields from hn to hD hold 0 to 16 once each. styleable_hu = 16 reads 2130772311, and
         * styleable_hs = 0 reads 2130772295.
         */
        public static int styleable_hn = 15;
        public static int styleable_ho = 14;
        public static int styleable_hp = 5;
        public static int styleable_hq = 4;
        public static int styleable_hr = 6;
        public static int styleable_hs = 0;
        public static int styleable_ht = 1;
        public static int styleable_hu = 16;
        public static int styleable_hv = 3;
        public static int styleable_hw = 2;
        public static int styleable_hx = 10;
        public static int styleable_hy = 11;
        public static int styleable_hz = 8;
        public static int styleable_hA = 13;
        public static int styleable_hB = 7;
        public static int styleable_hC = 12;
        public static int styleable_hD = 9;
        /**
         * Seventeen consecutive values that continue straight on from styleable_hm: position p
         * holds 2130772312 + p, ending at 2130772328.
         */
        public static int[] styleable_hE = new int[]{
            2130772312,
            2130772313,
            2130772314,
            2130772315,
            2130772316,
            2130772317,
            2130772318,
            2130772319,
            2130772320,
            2130772321,
            2130772322,
            2130772323,
            2130772324,
            2130772325,
            2130772326,
            2130772327,
            2130772328
        };
        /**
         * The fields from hF to hV hold 0 to 16 once each. styleable_hG = 16 reads 2130772328, and
         * styleable_hV = 0 reads 2130772312.
         */
        public static int styleable_hF = 5;
        public static int styleable_hG = 16;
        public static int styleable_hH = 9;
        public static int styleable_hI = 11;
        public static int styleable_hJ = 10;
        public static int styleable_hK = 12;
        public static int styleable_hL = 6;
        public static int styleable_hM = 7;
        public static int styleable_hN = 8;
        public static int styleable_hO = 14;
        public static int styleable_hP = 13;
        public static int styleable_hQ = 3;
        public static int styleable_hR = 2;
        public static int styleable_hS = 15;
        public static int styleable_hT = 4;
        public static int styleable_hU = 1;
        public static int styleable_hV = 0;
        /**
         * Twelve consecutive values, so position p holds 2130772329 + p, ending at 2130772340.
         */
        public static int[] styleable_hW = new int[]{
            2130772329,
            2130772330,
            2130772331,
            2130772332,
            2130772333,
            2130772334,
            2130772335,
            2130772336,
            2130772337,
            2130772338,
            2130772339,
            2130772340
        };
        /**
         * The fields from hX to ii hold 0 to 11 once each. styleable_if = 11 reads 2130772340, and
         * styleable_ii = 0 reads 2130772329.
         */
        public static int styleable_hX = 2;
        public static int styleable_hY = 1;
        public static int styleable_hZ = 10;
        public static int styleable_ia = 4;
        public static int styleable_ib = 3;
        public static int styleable_ic = 6;
        public static int styleable_id = 5;
        public static int styleable_ie = 9;
        public static int styleable_if = 11;
        public static int styleable_ig = 8;
        public static int styleable_ih = 7;
        public static int styleable_ii = 0;
        /**
         * Single entry. Its value, 2130772214, lies between the last entry of styleable_gH and the
         * first of styleable_bM, even though it is declared far from both.
         */
        public static int[] styleable_ij = new int[]{
            2130772214
        };
        /**
         * The only valid position of the one-entry styleable_ij.
         */
        public static int styleable_ik = 0;

        /**
         * Creates an instance with no state of its own. Every member is static, so no instance is
         * needed to read the tables, and reading through an instance would still see the shared
         * class-level values.
         */
        public Styleable() {
        }
    }

    /**
     * Maps each field to one int. The values come in runs that rise by one, but the runs are
     * spread across the class out of numeric order. Some runs continue at a distant field, so a
     * gap in one place is often filled somewhere else.
     */
    public static final class StringIds {
        /**
         * string_a to string_q hold 2131492954 to 2131492970, rising by one per field.
         */
        public static int string_a = 2131492954;
        public static int string_b = 2131492955;
        public static int string_c = 2131492956;
        public static int string_d = 2131492957;
        public static int string_e = 2131492958;
        public static int string_f = 2131492959;
        public static int string_g = 2131492960;
        public static int string_h = 2131492961;
        public static int string_i = 2131492962;
        public static int string_j = 2131492963;
        public static int string_k = 2131492964;
        public static int string_l = 2131492965;
        public static int string_m = 2131492966;
        public static int string_n = 2131492967;
        public static int string_o = 2131492968;
        public static int string_p = 2131492969;
        public static int string_q = 2131492970;
        /**
         * string_r to string_t hold 2131493474 to 2131493476. The sequence goes on at string_bP
         * with 2131493477, so both runs form one stretch split across the class.
         */
        public static int string_r = 2131493474;
        public static int string_s = 2131493475;
        public static int string_t = 2131493476;
        /**
         * 2131492951 sits just below string_a's 2131492954. The two values in between belong to
         * string_gk (2131492952) and string_lf (2131492953).
         */
        public static int string_u = 2131492951;
        /**
         * string_v to string_bO hold 2131493231 to 2131493354, one apart per field. The next
         * values, 2131493355 to 2131493357, are string_cl to string_cn further down.
         */
        public static int string_v = 2131493231;
        public static int string_w = 2131493232;
        public static int string_x = 2131493233;
        public static int string_y = 2131493234;
        public static int string_z = 2131493235;
        public static int string_A = 2131493236;
        public static int string_B = 2131493237;
        public static int string_C = 2131493238;
        public static int string_D = 2131493239;
        public static int string_E = 2131493240;
        public static int string_F = 2131493241;
        public static int string_G = 2131493242;
        public static int string_H = 2131493243;
        public static int string_I = 2131493244;
        public static int string_J = 2131493245;
        public static int string_K = 2131493246;
        public static int string_L = 2131493247;
        public static int string_M = 2131493248;
        public static int string_N = 2131493249;
        public static int string_O = 2131493250;
        public static int string_P = 2131493251;
        public static int string_Q = 2131493252;
        public static int string_R = 2131493253;
        public static int string_S = 2131493254;
        public static int string_T = 2131493255;
        public static int string_U = 2131493256;
        public static int string_V = 2131493257;
        public static int string_W = 2131493258;
        public static int string_X = 2131493259;
        public static int string_Y = 2131493260;
        public static int string_Z = 2131493261;
        public static int string_aa = 2131493262;
        public static int string_ab = 2131493263;
        public static int string_ac = 2131493264;
        public static int string_ad = 2131493265;
        public static int string_ae = 2131493266;
        public static int string_af = 2131493267;
        public static int string_ag = 2131493268;
        public static int string_ah = 2131493269;
        public static int string_ai = 2131493270;
        public static int string_aj = 2131493271;
        public static int string_ak = 2131493272;
        public static int string_al = 2131493273;
        public static int string_am = 2131493274;
        public static int string_an = 2131493275;
        public static int string_ao = 2131493276;
        public static int string_ap = 2131493277;
        public static int string_aq = 2131493278;
        public static int string_ar = 2131493279;
        public static int string_as = 2131493280;
        public static int string_at = 2131493281;
        public static int string_au = 2131493282;
        public static int string_av = 2131493283;
        public static int string_aw = 2131493284;
        public static int string_ax = 2131493285;
        public static int string_ay = 2131493286;
        public static int string_az = 2131493287;
        public static int string_aA = 2131493288;
        public static int string_aB = 2131493289;
        public static int string_aC = 2131493290;
        public static int string_aD = 2131493291;
        public static int string_aE = 2131493292;
        public static int string_aF = 2131493293;
        public static int string_aG = 2131493294;
        public static int string_aH = 2131493295;
        public static int string_aI = 2131493296;
        public static int string_aJ = 2131493297;
        public static int string_aK = 2131493298;
        public static int string_aL = 2131493299;
        public static int string_aM = 2131493300;
        public static int string_aN = 2131493301;
        public static int string_aO = 2131493302;
        public static int string_aP = 2131493303;
        public static int string_aQ = 2131493304;
        public static int string_aR = 2131493305;
        public static int string_aS = 2131493306;
        public static int string_aT = 2131493307;
        public static int string_aU = 2131493308;
        public static int string_aV = 2131493309;
        public static int string_aW = 2131493310;
        public static int string_aX = 2131493311;
        public static int string_aY = 2131493312;
        public static int string_aZ = 2131493313;
        public static int string_ba = 2131493314;
        public static int string_bb = 2131493315;
        public static int string_bc = 2131493316;
        public static int string_bd = 2131493317;
        public static int string_be = 2131493318;
        public static int string_bf = 2131493319;
        public static int string_bg = 2131493320;
        public static int string_bh = 2131493321;
        public static int string_bi = 2131493322;
        public static int string_bj = 2131493323;
        public static int string_bk = 2131493324;
        public static int string_bl = 2131493325;
        public static int string_bm = 2131493326;
        public static int string_bn = 2131493327;
        public static int string_bo = 2131493328;
        public static int string_bp = 2131493329;
        public static int string_bq = 2131493330;
        public static int string_br = 2131493331;
        public static int string_bs = 2131493332;
        public static int string_bt = 2131493333;
        public static int string_bu = 2131493334;
        public static int string_bv = 2131493335;
        public static int string_bw = 2131493336;
        public static int string_bx = 2131493337;
        public static int string_by = 2131493338;
        public static int string_bz = 2131493339;
        public static int string_bA = 2131493340;
        public static int string_bB = 2131493341;
        public static int string_bC = 2131493342;
        public static int string_bD = 2131493343;
        public static int string_bE = 2131493344;
        public static int string_bF = 2131493345;
        public static int string_bG = 2131493346;
        public static int string_bH = 2131493347;
        public static int string_bI = 2131493348;
        public static int string_bJ = 2131493349;
        public static int string_bK = 2131493350;
        public static int string_bL = 2131493351;
        public static int string_bM = 2131493352;
        public static int string_bN = 2131493353;
        public static int string_bO = 2131493354;
        /**
         * string_bP to string_ck hold 2131493477 to 2131493498. string_co then resumes at
         * 2131493499 after the three fields from the other run.
         */
        public static int string_bP = 2131493477;
        public static int string_bQ = 2131493478;
        public static int string_bR = 2131493479;
        public static int string_bS = 2131493480;
        public static int string_bT = 2131493481;
        public static int string_bU = 2131493482;
        public static int string_bV = 2131493483;
        public static int string_bW = 2131493484;
        public static int string_bX = 2131493485;
        public static int string_bY = 2131493486;
        public static int string_bZ = 2131493487;
        public static int string_ca = 2131493488;
        public static int string_cb = 2131493489;
        public static int string_cc = 2131493490;
        public static int string_cd = 2131493491;
        public static int string_ce = 2131493492;
        public static int string_cf = 2131493493;
        public static int string_cg = 2131493494;
        public static int string_ch = 2131493495;
        public static int string_ci = 2131493496;
        public static int string_cj = 2131493497;
        public static int string_ck = 2131493498;
        /**
         * string_cl to string_cn continue the string_bO run with 2131493355 to 2131493357. That
         * run carries on, scattered, at string_gj (358), string_gl to string_gn (359 to 361),
         * string_gp (362), string_ij (363), and string_in and string_io (364 and 365).
         */
        public static int string_cl = 2131493355;
        public static int string_cm = 2131493356;
        public static int string_cn = 2131493357;
        /**
         * string_co to string_cP hold 2131493499 to 2131493526. The next value, 2131493527, is
         * string_gs.
         */
        public static int string_co = 2131493499;
        public static int string_cp = 2131493500;
        public static int string_cq = 2131493501;
        public static int string_cr = 2131493502;
        public static int string_cs = 2131493503;
        public static int string_ct = 2131493504;
        public static int string_cu = 2131493505;
        public static int string_cv = 2131493506;
        public static int string_cw = 2131493507;
        public static int string_cx = 2131493508;
        public static int string_cy = 2131493509;
        public static int string_cz = 2131493510;
        public static int string_cA = 2131493511;
        public static int string_cB = 2131493512;
        public static int string_cC = 2131493513;
        public static int string_cD = 2131493514;
        public static int string_cE = 2131493515;
        public static int string_cF = 2131493516;
        public static int string_cG = 2131493517;
        public static int string_cH = 2131493518;
        public static int string_cI = 2131493519;
        public static int string_cJ = 2131493520;
        public static int string_cK = 2131493521;
        public static int string_cL = 2131493522;
        public static int string_cM = 2131493523;
        public static int string_cN = 2131493524;
        public static int string_cO = 2131493525;
        public static int string_cP = 2131493526;
        /**
         * string_cQ to string_gf hold 2131493026 to 2131493197 without a break, one per field.
         */
        public static int string_cQ = 2131493026;
        public static int string_cR = 2131493027;
        public static int string_cS = 2131493028;
        public static int string_cT = 2131493029;
        public static int string_cU = 2131493030;
        public static int string_cV = 2131493031;
        public static int string_cW = 2131493032;
        public static int string_cX = 2131493033;
        public static int string_cY = 2131493034;
        public static int string_cZ = 2131493035;
        public static int string_da = 2131493036;
        public static int string_db = 2131493037;
        public static int string_dc = 2131493038;
        public static int string_dd = 2131493039;
        public static int string_de = 2131493040;
        public static int string_df = 2131493041;
        public static int string_dg = 2131493042;
        public static int string_dh = 2131493043;
        public static int string_di = 2131493044;
        public static int string_dj = 2131493045;
        public static int string_dk = 2131493046;
        public static int string_dl = 2131493047;
        public static int string_dm = 2131493048;
        public static int string_dn = 2131493049;
        public static int string_do = 2131493050;
        public static int string_dp = 2131493051;
        public static int string_dq = 2131493052;
        public static int string_dr = 2131493053;
        public static int string_ds = 2131493054;
        public static int string_dt = 2131493055;
        public static int string_du = 2131493056;
        public static int string_dv = 2131493057;
        public static int string_dw = 2131493058;
        public static int string_dx = 2131493059;
        public static int string_dy = 2131493060;
        public static int string_dz = 2131493061;
        public static int string_dA = 2131493062;
        public static int string_dB = 2131493063;
        public static int string_dC = 2131493064;
        public static int string_dD = 2131493065;
        public static int string_dE = 2131493066;
        public static int string_dF = 2131493067;
        public static int string_dG = 2131493068;
        public static int string_dH = 2131493069;
        public static int string_dI = 2131493070;
        public static int string_dJ = 2131493071;
        public static int string_dK = 2131493072;
        public static int string_dL = 2131493073;
        public static int string_dM = 2131493074;
        public static int string_dN = 2131493075;
        public static int string_dO = 2131493076;
        public static int string_dP = 2131493077;
        public static int string_dQ = 2131493078;
        public static int string_dR = 2131493079;
        public static int string_dS = 2131493080;
        public static int string_dT = 2131493081;
        public static int string_dU = 2131493082;
        public static int string_dV = 2131493083;
        public static int string_dW = 2131493084;
        public static int string_dX = 2131493085;
        public static int string_dY = 2131493086;
        public static int string_dZ = 2131493087;
        public static int string_ea = 2131493088;
        public static int string_eb = 2131493089;
        public static int string_ec = 2131493090;
        public static int string_ed = 2131493091;
        public static int string_ee = 2131493092;
        public static int string_ef = 2131493093;
        public static int string_eg = 2131493094;
        public static int string_eh = 2131493095;
        public static int string_ei = 2131493096;
        public static int string_ej = 2131493097;
        public static int string_ek = 2131493098;
        public static int string_el = 2131493099;
        public static int string_em = 2131493100;
        public static int string_en = 2131493101;
        public static int string_eo = 2131493102;
        public static int string_ep = 2131493103;
        public static int string_eq = 2131493104;
        public static int string_er = 2131493105;
        public static int string_es = 2131493106;
        public static int string_et = 2131493107;
        public static int string_eu = 2131493108;
        public static int string_ev = 2131493109;
        public static int string_ew = 2131493110;
        public static int string_ex = 2131493111;
        public static int string_ey = 2131493112;
        public static int string_ez = 2131493113;
        public static int string_eA = 2131493114;
        public static int string_eB = 2131493115;
        public static int string_eC = 2131493116;
        public static int string_eD = 2131493117;
        public static int string_eE = 2131493118;
        public static int string_eF = 2131493119;
        public static int string_eG = 2131493120;
        public static int string_eH = 2131493121;
        public static int string_eI = 2131493122;
        public static int string_eJ = 2131493123;
        public static int string_eK = 2131493124;
        public static int string_eL = 2131493125;
        public static int string_eM = 2131493126;
        public static int string_eN = 2131493127;
        public static int string_eO = 2131493128;
        public static int string_eP = 2131493129;
        public static int string_eQ = 2131493130;
        public static int string_eR = 2131493131;
        public static int string_eS = 2131493132;
        public static int string_eT = 2131493133;
        public static int string_eU = 2131493134;
        public static int string_eV = 2131493135;
        public static int string_eW = 2131493136;
        public static int string_eX = 2131493137;
        public static int string_eY = 2131493138;
        public static int string_eZ = 2131493139;
        public static int string_fa = 2131493140;
        public static int string_fb = 2131493141;
        public static int string_fc = 2131493142;
        public static int string_fd = 2131493143;
        public static int string_fe = 2131493144;
        public static int string_ff = 2131493145;
        public static int string_fg = 2131493146;
        public static int string_fh = 2131493147;
        public static int string_fi = 2131493148;
        public static int string_fj = 2131493149;
        public static int string_fk = 2131493150;
        public static int string_fl = 2131493151;
        public static int string_fm = 2131493152;
        public static int string_fn = 2131493153;
        public static int string_fo = 2131493154;
        public static int string_fp = 2131493155;
        public static int string_fq = 2131493156;
        public static int string_fr = 2131493157;
        public static int string_fs = 2131493158;
        public static int string_ft = 2131493159;
        public static int string_fu = 2131493160;
        public static int string_fv = 2131493161;
        public static int string_fw = 2131493162;
        public static int string_fx = 2131493163;
        public static int string_fy = 2131493164;
        public static int string_fz = 2131493165;
        public static int string_fA = 2131493166;
        public static int string_fB = 2131493167;
        public static int string_fC = 2131493168;
        public static int string_fD = 2131493169;
        public static int string_fE = 2131493170;
        public static int string_fF = 2131493171;
        public static int string_fG = 2131493172;
        public static int string_fH = 2131493173;
        public static int string_fI = 2131493174;
        public static int string_fJ = 2131493175;
        public static int string_fK = 2131493176;
        public static int string_fL = 2131493177;
        public static int string_fM = 2131493178;
        public static int string_fN = 2131493179;
        public static int string_fO = 2131493180;
        public static int string_fP = 2131493181;
        public static int string_fQ = 2131493182;
        public static int string_fR = 2131493183;
        public static int string_fS = 2131493184;
        public static int string_fT = 2131493185;
        public static int string_fU = 2131493186;
        public static int string_fV = 2131493187;
        public static int string_fW = 2131493188;
        public static int string_fX = 2131493189;
        public static int string_fY = 2131493190;
        public static int string_fZ = 2131493191;
        public static int string_ga = 2131493192;
        public static int string_gb = 2131493193;
        public static int string_gc = 2131493194;
        public static int string_gd = 2131493195;
        public static int string_ge = 2131493196;
        public static int string_gf = 2131493197;
        /**
         * string_gg to string_gi hold 2131493469 to 2131493471. string_gw (472) and string_lO
         * (473) fill the values up to string_r's 2131493474.
         */
        public static int string_gg = 2131493469;
        public static int string_gh = 2131493470;
        public static int string_gi = 2131493471;
        public static int string_gj = 2131493358;
        public static int string_gk = 2131492952;
        public static int string_gl = 2131493359;
        public static int string_gm = 2131493360;
        public static int string_gn = 2131493361;
        public static int string_go = 2131492921;
        public static int string_gp = 2131493362;
        public static int string_gq = 2131492993;
        public static int string_gr = 2131492992;
        public static int string_gs = 2131493527;
        public static int string_gt = 2131493528;
        public static int string_gu = 2131493529;
        public static int string_gv = 2131493530;
        public static int string_gw = 2131493472;
        /**
         * string_gx to string_gQ are not in ascending order. string_gx is 2131492972, string_gy is
         * 2131492980, and string_gz is 2131492973. Taken together, these twenty fields hold every
         * value from 2131492972 to 2131492991 exactly once.
         */
        public static int string_gx = 2131492972;
        public static int string_gy = 2131492980;
        public static int string_gz = 2131492973;
        public static int string_gA = 2131492981;
        public static int string_gB = 2131492982;
        public static int string_gC = 2131492983;
        public static int string_gD = 2131492974;
        public static int string_gE = 2131492975;
        public static int string_gF = 2131492976;
        public static int string_gG = 2131492984;
        public static int string_gH = 2131492985;
        public static int string_gI = 2131492986;
        public static int string_gJ = 2131492987;
        public static int string_gK = 2131492977;
        public static int string_gL = 2131492988;
        public static int string_gM = 2131492989;
        public static int string_gN = 2131492978;
        public static int string_gO = 2131492979;
        public static int string_gP = 2131492990;
        public static int string_gQ = 2131492991;
        /**
         * string_gR to string_ii use a separate range and hold every value from 956628992 to
         * 956629061 exactly once. The run rises by one in field order except at string_he.
         */
        public static int string_gR = 956628992;
        public static int string_gS = 956628993;
        public static int string_gT = 956628994;
        public static int string_gU = 956628995;
        public static int string_gV = 956628996;
        public static int string_gW = 956628997;
        public static int string_gX = 956628998;
        public static int string_gY = 956628999;
        public static int string_gZ = 956629000;
        public static int string_ha = 956629001;
        public static int string_hb = 956629002;
        public static int string_hc = 956629003;
        public static int string_hd = 956629004;
        /**
         * This value, 956629031, lies outside the rising order: string_hd before it holds
         * 956629004, and string_hf after it holds 956629005. The gap it leaves is between
         * string_hE (956629030) and string_hF (956629032).
         */
        public static int string_he = 956629031;
        public static int string_hf = 956629005;
        public static int string_hg = 956629006;
        public static int string_hh = 956629007;
        public static int string_hi = 956629008;
        public static int string_hj = 956629009;
        public static int string_hk = 956629010;
        public static int string_hl = 956629011;
        public static int string_hm = 956629012;
        public static int string_hn = 956629013;
        public static int string_ho = 956629014;
        public static int string_hp = 956629015;
        public static int string_hq = 956629016;
        public static int string_hr = 956629017;
        public static int string_hs = 956629018;
        public static int string_ht = 956629019;
        public static int string_hu = 956629020;
        public static int string_hv = 956629021;
        public static int string_hw = 956629022;
        public static int string_hx = 956629023;
        public static int string_hy = 956629024;
        public static int string_hz = 956629025;
        public static int string_hA = 956629026;
        public static int string_hB = 956629027;
        public static int string_hC = 956629028;
        public static int string_hD = 956629029;
        public static int string_hE = 956629030;
        public static int string_hF = 956629032;
        public static int string_hG = 956629033;
        public static int string_hH = 956629034;
        public static int string_hI = 956629035;
        public static int string_hJ = 956629036;
        public static int string_hK = 956629037;
        public static int string_hL = 956629038;
        public static int string_hM = 956629039;
        public static int string_hN = 956629040;
        public static int string_hO = 956629041;
        public static int string_hP = 956629042;
        public static int string_hQ = 956629043;
        public static int string_hR = 956629044;
        public static int string_hS = 956629045;
        public static int string_hT = 956629046;
        public static int string_hU = 956629047;
        public static int string_hV = 956629048;
        public static int string_hW = 956629049;
        public static int string_hX = 956629050;
        public static int string_hY = 956629051;
        public static int string_hZ = 956629052;
        public static int string_ia = 956629053;
        public static int string_ib = 956629054;
        public static int string_ic = 956629055;
        public static int string_id = 956629056;
        public static int string_ie = 956629057;
        public static int string_if = 956629058;
        public static int string_ig = 956629059;
        public static int string_ih = 956629060;
        public static int string_ii = 956629061;
        public static int string_ij = 2131493363;
        public static int string_ik = 2131493531;
        public static int string_il = 2131493532;
        public static int string_im = 2131493533;
        public static int string_in = 2131493364;
        public static int string_io = 2131493365;
        public static int string_ip = 2131493534;
        /**
         * string_iq to string_iV are shuffled. Together they hold every value from 2131492994 to
         * 2131493025 exactly once. string_iI has the lowest value and string_iJ the highest, and
         * string_cQ continues at 2131493026.
         */
        public static int string_iq = 2131492996;
        public static int string_ir = 2131493009;
        public static int string_is = 2131493007;
        public static int string_it = 2131493023;
        public static int string_iu = 2131493005;
        public static int string_iv = 2131493004;
        public static int string_iw = 2131493003;
        public static int string_ix = 2131492998;
        public static int string_iy = 2131493002;
        public static int string_iz = 2131493000;
        public static int string_iA = 2131493001;
        public static int string_iB = 2131492999;
        public static int string_iC = 2131493015;
        public static int string_iD = 2131493014;
        public static int string_iE = 2131492997;
        public static int string_iF = 2131493013;
        public static int string_iG = 2131493012;
        public static int string_iH = 2131492995;
        public static int string_iI = 2131492994;
        public static int string_iJ = 2131493025;
        public static int string_iK = 2131493024;
        public static int string_iL = 2131493016;
        public static int string_iM = 2131493018;
        public static int string_iN = 2131493017;
        public static int string_iO = 2131493019;
        public static int string_iP = 2131493008;
        public static int string_iQ = 2131493006;
        public static int string_iR = 2131493011;
        public static int string_iS = 2131493010;
        public static int string_iT = 2131493022;
        public static int string_iU = 2131493020;
        public static int string_iV = 2131493021;
        public static int string_iW = 2131493535;
        public static int string_iX = 2131493536;
        public static int string_iY = 2131492922;
        public static int string_iZ = 2131492923;
        public static int string_ja = 2131492924;
        public static int string_jb = 2131492925;
        public static int string_jc = 2131493537;
        public static int string_jd = 2131493538;
        public static int string_je = 2131493539;
        public static int string_jf = 2131493201;
        public static int string_jg = 2131493366;
        public static int string_jh = 2131493367;
        public static int string_ji = 2131493368;
        public static int string_jj = 2131493369;
        public static int string_jk = 2131493540;
        public static int string_jl = 2131493541;
        public static int string_jm = 2131492926;
        public static int string_jn = 2131493370;
        public static int string_jo = 2131492927;
        public static int string_jp = 2131493542;
        public static int string_jq = 2131493371;
        public static int string_jr = 2131493372;
        public static int string_js = 2131492928;
        public static int string_jt = 2131493543;
        public static int string_ju = 2131493544;
        public static int string_jv = 2131493545;
        public static int string_jw = 2131493546;
        public static int string_jx = 2131493547;
        public static int string_jy = 2131493373;
        public static int string_jz = 2131493374;
        public static int string_jA = 2131493375;
        public static int string_jB = 2131493376;
        public static int string_jC = 2131493548;
        public static int string_jD = 2131493549;
        public static int string_jE = 2131493377;
        public static int string_jF = 2131493378;
        public static int string_jG = 2131493379;
        public static int string_jH = 2131493380;
        public static int string_jI = 2131493381;
        public static int string_jJ = 2131493382;
        public static int string_jK = 2131493383;
        public static int string_jL = 2131493384;
        public static int string_jM = 2131493385;
        public static int string_jN = 2131493198;
        public static int string_jO = 2131493199;
        public static int string_jP = 2131493550;
        public static int string_jQ = 2131493551;
        public static int string_jR = 2131493552;
        public static int string_jS = 2131493553;
        public static int string_jT = 2131492929;
        public static int string_jU = 2131493386;
        /**
         * string_jV to string_kZ hold 2131492864 to 2131492920, one per field. The values after
         * them are spread out: string_go (921), string_iY to string_jb (922 to 925), string_jm,
         * string_jo and string_js (926 to 928), string_jT (929), string_lD to string_lN (930 to
         * 940), string_oy to string_oH (941 to 950) and string_u (951).
         */
        public static int string_jV = 2131492864;
        public static int string_jW = 2131492865;
        public static int string_jX = 2131492866;
        public static int string_jY = 2131492867;
        public static int string_jZ = 2131492868;
        public static int string_ka = 2131492869;
        public static int string_kb = 2131492870;
        public static int string_kc = 2131492871;
        public static int string_kd = 2131492872;
        public static int string_ke = 2131492873;
        public static int string_kf = 2131492874;
        public static int string_kg = 2131492875;
        public static int string_kh = 2131492876;
        public static int string_ki = 2131492877;
        public static int string_kj = 2131492878;
        public static int string_kk = 2131492879;
        public static int string_kl = 2131492880;
        public static int string_km = 2131492881;
        public static int string_kn = 2131492882;
        public static int string_ko = 2131492883;
        public static int string_kp = 2131492884;
        public static int string_kq = 2131492885;
        public static int string_kr = 2131492886;
        public static int string_ks = 2131492887;
        public static int string_kt = 2131492888;
        public static int string_ku = 2131492889;
        public static int string_kv = 2131492890;
        public static int string_kw = 2131492891;
        public static int string_kx = 2131492892;
        public static int string_ky = 2131492893;
        public static int string_kz = 2131492894;
        public static int string_kA = 2131492895;
        public static int string_kB = 2131492896;
        public static int string_kC = 2131492897;
        public static int string_kD = 2131492898;
        public static int string_kE = 2131492899;
        public static int string_kF = 2131492900;
        public static int string_kG = 2131492901;
        public static int string_kH = 2131492902;
        public static int string_kI = 2131492903;
        public static int string_kJ = 2131492904;
        public static int string_kK = 2131492905;
        public static int string_kL = 2131492906;
        public static int string_kM = 2131492907;
        public static int string_kN = 2131492908;
        public static int string_kO = 2131492909;
        public static int string_kP = 2131492910;
        public static int string_kQ = 2131492911;
        public static int string_kR = 2131492912;
        public static int string_kS = 2131492913;
        public static int string_kT = 2131492914;
        public static int string_kU = 2131492915;
        public static int string_kV = 2131492916;
        public static int string_kW = 2131492917;
        public static int string_kX = 2131492918;
        public static int string_kY = 2131492919;
        public static int string_kZ = 2131492920;
        public static int string_la = 2131493387;
        public static int string_lb = 2131493388;
        public static int string_lc = 2131493554;
        public static int string_ld = 2131493555;
        public static int string_le = 2131493556;
        public static int string_lf = 2131492953;
        public static int string_lg = 2131493557;
        public static int string_lh = 2131493558;
        public static int string_li = 2131493389;
        public static int string_lj = 2131493390;
        public static int string_lk = 2131493559;
        public static int string_ll = 2131493560;
        public static int string_lm = 2131493391;
        public static int string_ln = 2131493561;
        public static int string_lo = 2131493562;
        public static int string_lp = 2131493563;
        public static int string_lq = 2131493564;
        public static int string_lr = 2131493565;
        public static int string_ls = 2131493566;
        public static int string_lt = 2131493567;
        /**
         * string_lw holds 2131493200, which sits between string_jN and string_jO (2131493198 and
         * 2131493199) and string_jf (2131493201). string_lu and string_lv around it hold
         * 2131493202 and 2131493203.
         */
        public static int string_lu = 2131493202;
        public static int string_lv = 2131493203;
        public static int string_lw = 2131493200;
        public static int string_lx = 2131493204;
        public static int string_ly = 2131493205;
        public static int string_lz = 2131493206;
        public static int string_lA = 2131493207;
        public static int string_lB = 2131493208;
        public static int string_lC = 2131493209;
        public static int string_lD = 2131492930;
        public static int string_lE = 2131492931;
        public static int string_lF = 2131492932;
        public static int string_lG = 2131492933;
        public static int string_lH = 2131492934;
        public static int string_lI = 2131492935;
        public static int string_lJ = 2131492936;
        public static int string_lK = 2131492937;
        public static int string_lL = 2131492938;
        public static int string_lM = 2131492939;
        public static int string_lN = 2131492940;
        public static int string_lO = 2131493473;
        public static int string_lP = 2131493210;
        public static int string_lQ = 2131493211;
        public static int string_lR = 2131493212;
        public static int string_lS = 2131493213;
        public static int string_lT = 2131493214;
        public static int string_lU = 2131493215;
        public static int string_lV = 2131493568;
        public static int string_lW = 2131493392;
        public static int string_lX = 2131493569;
        public static int string_lY = 2131493570;
        public static int string_lZ = 2131493571;
        public static int string_ma = 2131493572;
        public static int string_mb = 2131493573;
        public static int string_mc = 2131493574;
        public static int string_md = 2131493575;
        public static int string_me = 2131493576;
        public static int string_mf = 2131493577;
        public static int string_mg = 2131493578;
        public static int string_mh = 2131493579;
        public static int string_mi = 2131493580;
        public static int string_mj = 2131493581;
        public static int string_mk = 2131493582;
        public static int string_ml = 2131493583;
        public static int string_mm = 2131493393;
        public static int string_mn = 2131493394;
        public static int string_mo = 2131493395;
        public static int string_mp = 2131493396;
        public static int string_mq = 2131493397;
        public static int string_mr = 2131493584;
        public static int string_ms = 2131493585;
        public static int string_mt = 2131493586;
        public static int string_mu = 2131493587;
        public static int string_mv = 2131493588;
        public static int string_mw = 2131493589;
        public static int string_mx = 2131493590;
        public static int string_my = 2131493591;
        public static int string_mz = 2131493592;
        public static int string_mA = 2131493398;
        public static int string_mB = 2131493399;
        public static int string_mC = 2131493400;
        public static int string_mD = 2131493401;
        public static int string_mE = 2131493402;
        public static int string_mF = 2131493403;
        public static int string_mG = 2131493593;
        public static int string_mH = 2131493594;
        public static int string_mI = 2131493595;
        public static int string_mJ = 2131493596;
        public static int string_mK = 2131493597;
        public static int string_mL = 2131493404;
        public static int string_mM = 2131493598;
        public static int string_mN = 2131493599;
        public static int string_mO = 2131493600;
        public static int string_mP = 2131493405;
        public static int string_mQ = 2131493601;
        public static int string_mR = 2131493602;
        public static int string_mS = 2131493216;
        public static int string_mT = 2131493217;
        public static int string_mU = 2131493406;
        public static int string_mV = 2131493603;
        public static int string_mW = 2131493604;
        public static int string_mX = 2131493605;
        public static int string_mY = 2131492971;
        public static int string_mZ = 2131493606;
        public static int string_na = 2131493607;
        public static int string_nb = 2131493608;
        public static int string_nc = 2131493609;
        public static int string_nd = 2131493610;
        public static int string_ne = 2131493407;
        public static int string_nf = 2131493408;
        public static int string_ng = 2131493409;
        public static int string_nh = 2131493218;
        public static int string_ni = 2131493219;
        public static int string_nj = 2131493220;
        public static int string_nk = 2131493221;
        public static int string_nl = 2131493222;
        public static int string_nm = 2131493223;
        public static int string_nn = 2131493224;
        public static int string_no = 2131493225;
        public static int string_np = 2131493226;
        public static int string_nq = 2131493227;
        public static int string_nr = 2131493228;
        public static int string_ns = 2131493229;
        public static int string_nt = 2131493230;
        /**
         * string_nu to string_ox hold 2131493410 to 2131493465, one per field, without a break.
         */
        public static int string_nu = 2131493410;
        public static int string_nv = 2131493411;
        public static int string_nw = 2131493412;
        public static int string_nx = 2131493413;
        public static int string_ny = 2131493414;
        public static int string_nz = 2131493415;
        public static int string_nA = 2131493416;
        public static int string_nB = 2131493417;
        public static int string_nC = 2131493418;
        public static int string_nD = 2131493419;
        public static int string_nE = 2131493420;
        public static int string_nF = 2131493421;
        public static int string_nG = 2131493422;
        public static int string_nH = 2131493423;
        public static int string_nI = 2131493424;
        public static int string_nJ = 2131493425;
        public static int string_nK = 2131493426;
        public static int string_nL = 2131493427;
        public static int string_nM = 2131493428;
        public static int string_nN = 2131493429;
        public static int string_nO = 2131493430;
        public static int string_nP = 2131493431;
        public static int string_nQ = 2131493432;
        public static int string_nR = 2131493433;
        public static int string_nS = 2131493434;
        public static int string_nT = 2131493435;
        public static int string_nU = 2131493436;
        public static int string_nV = 2131493437;
        public static int string_nW = 2131493438;
        public static int string_nX = 2131493439;
        public static int string_nY = 2131493440;
        public static int string_nZ = 2131493441;
        public static int string_oa = 2131493442;
        public static int string_ob = 2131493443;
        public static int string_oc = 2131493444;
        public static int string_od = 2131493445;
        public static int string_oe = 2131493446;
        public static int string_of = 2131493447;
        public static int string_og = 2131493448;
        public static int string_oh = 2131493449;
        public static int string_oi = 2131493450;
        public static int string_oj = 2131493451;
        public static int string_ok = 2131493452;
        public static int string_ol = 2131493453;
        public static int string_om = 2131493454;
        public static int string_on = 2131493455;
        public static int string_oo = 2131493456;
        public static int string_op = 2131493457;
        public static int string_oq = 2131493458;
        public static int string_or = 2131493459;
        public static int string_os = 2131493460;
        public static int string_ot = 2131493461;
        public static int string_ou = 2131493462;
        public static int string_ov = 2131493463;
        public static int string_ow = 2131493464;
        public static int string_ox = 2131493465;
        public static int string_oy = 2131492941;
        public static int string_oz = 2131492942;
        public static int string_oA = 2131492943;
        public static int string_oB = 2131492944;
        public static int string_oC = 2131492945;
        public static int string_oD = 2131492946;
        public static int string_oE = 2131492947;
        public static int string_oF = 2131492948;
        public static int string_oG = 2131492949;
        public static int string_oH = 2131492950;
        public static int string_oI = 2131493611;
        public static int string_oJ = 2131493466;
        public static int string_oK = 2131493612;
        public static int string_oL = 2131493467;
        public static int string_oM = 2131493468;
        public static int string_oN = 2131493613;

        /**
         * Creates an instance with no state of its own; all values are read from the static
         * fields.
         */
        public StringIds() {
        }
    }

    /**
     * Maps each field to one int. The values rise by one in declaration order, except for one
     * block of ten fields that use a separate range.
     */
    public static final class LayoutIds {
        /**
         * layout_a to layout_bX hold 2130968576 to 2130968729, one higher per field.
         */
        public static int layout_a = 2130968576;
        public static int layout_b = 2130968577;
        public static int layout_c = 2130968578;
        public static int layout_d = 2130968579;
        public static int layout_e = 2130968580;
        public static int layout_f = 2130968581;
        public static int layout_g = 2130968582;
        public static int layout_h = 2130968583;
        public static int layout_i = 2130968584;
        public static int layout_j = 2130968585;
        public static int layout_k = 2130968586;
        public static int layout_l = 2130968587;
        public static int layout_m = 2130968588;
        public static int layout_n = 2130968589;
        public static int layout_o = 2130968590;
        public static int layout_p = 2130968591;
        public static int layout_q = 2130968592;
        public static int layout_r = 2130968593;
        public static int layout_s = 2130968594;
        public static int layout_t = 2130968595;
        public static int layout_u = 2130968596;
        public static int layout_v = 2130968597;
        public static int layout_w = 2130968598;
        public static int layout_x = 2130968599;
        public static int layout_y = 2130968600;
        public static int layout_z = 2130968601;
        public static int layout_A = 2130968602;
        public static int layout_B = 2130968603;
        public static int layout_C = 2130968604;
        public static int layout_D = 2130968605;
        public static int layout_E = 2130968606;
        public static int layout_F = 2130968607;
        public static int layout_G = 2130968608;
        public static int layout_H = 2130968609;
        public static int layout_I = 2130968610;
        public static int layout_J = 2130968611;
        public static int layout_K = 2130968612;
        public static int layout_L = 2130968613;
        public static int layout_M = 2130968614;
        public static int layout_N = 2130968615;
        public static int layout_O = 2130968616;
        public static int layout_P = 2130968617;
        public static int layout_Q = 2130968618;
        public static int layout_R = 2130968619;
        public static int layout_S = 2130968620;
        public static int layout_T = 2130968621;
        public static int layout_U = 2130968622;
        public static int layout_V = 2130968623;
        public static int layout_W = 2130968624;
        public static int layout_X = 2130968625;
        public static int layout_Y = 2130968626;
        public static int layout_Z = 2130968627;
        public static int layout_aa = 2130968628;
        public static int layout_ab = 2130968629;
        public static int layout_ac = 2130968630;
        public static int layout_ad = 2130968631;
        public static int layout_ae = 2130968632;
        public static int layout_af = 2130968633;
        public static int layout_ag = 2130968634;
        public static int layout_ah = 2130968635;
        public static int layout_ai = 2130968636;
        public static int layout_aj = 2130968637;
        public static int layout_ak = 2130968638;
        public static int layout_al = 2130968639;
        public static int layout_am = 2130968640;
        public static int layout_an = 2130968641;
        public static int layout_ao = 2130968642;
        public static int layout_ap = 2130968643;
        public static int layout_aq = 2130968644;
        public static int layout_ar = 2130968645;
        public static int layout_as = 2130968646;
        public static int layout_at = 2130968647;
        public static int layout_au = 2130968648;
        public static int layout_av = 2130968649;
        public static int layout_aw = 2130968650;
        public static int layout_ax = 2130968651;
        public static int layout_ay = 2130968652;
        public static int layout_az = 2130968653;
        public static int layout_aA = 2130968654;
        public static int layout_aB = 2130968655;
        public static int layout_aC = 2130968656;
        public static int layout_aD = 2130968657;
        public static int layout_aE = 2130968658;
        public static int layout_aF = 2130968659;
        public static int layout_aG = 2130968660;
        public static int layout_aH = 2130968661;
        public static int layout_aI = 2130968662;
        public static int layout_aJ = 2130968663;
        public static int layout_aK = 2130968664;
        public static int layout_aL = 2130968665;
        public static int layout_aM = 2130968666;
        public static int layout_aN = 2130968667;
        public static int layout_aO = 2130968668;
        public static int layout_aP = 2130968669;
        public static int layout_aQ = 2130968670;
        public static int layout_aR = 2130968671;
        public static int layout_aS = 2130968672;
        public static int layout_aT = 2130968673;
        public static int layout_aU = 2130968674;
        public static int layout_aV = 2130968675;
        public static int layout_aW = 2130968676;
        public static int layout_aX = 2130968677;
        public static int layout_aY = 2130968678;
        public static int layout_aZ = 2130968679;
        public static int layout_ba = 2130968680;
        public static int layout_bb = 2130968681;
        public static int layout_bc = 2130968682;
        public static int layout_bd = 2130968683;
        public static int layout_be = 2130968684;
        public static int layout_bf = 2130968685;
        public static int layout_bg = 2130968686;
        public static int layout_bh = 2130968687;
        public static int layout_bi = 2130968688;
        public static int layout_bj = 2130968689;
        public static int layout_bk = 2130968690;
        public static int layout_bl = 2130968691;
        public static int layout_bm = 2130968692;
        public static int layout_bn = 2130968693;
        public static int layout_bo = 2130968694;
        public static int layout_bp = 2130968695;
        public static int layout_bq = 2130968696;
        public static int layout_br = 2130968697;
        public static int layout_bs = 2130968698;
        public static int layout_bt = 2130968699;
        public static int layout_bu = 2130968700;
        public static int layout_bv = 2130968701;
        public static int layout_bw = 2130968702;
        public static int layout_bx = 2130968703;
        public static int layout_by = 2130968704;
        public static int layout_bz = 2130968705;
        public static int layout_bA = 2130968706;
        public static int layout_bB = 2130968707;
        public static int layout_bC = 2130968708;
        public static int layout_bD = 2130968709;
        public static int layout_bE = 2130968710;
        public static int layout_bF = 2130968711;
        public static int layout_bG = 2130968712;
        public static int layout_bH = 2130968713;
        public static int layout_bI = 2130968714;
        public static int layout_bJ = 2130968715;
        public static int layout_bK = 2130968716;
        public static int layout_bL = 2130968717;
        public static int layout_bM = 2130968718;
        public static int layout_bN = 2130968719;
        public static int layout_bO = 2130968720;
        public static int layout_bP = 2130968721;
        public static int layout_bQ = 2130968722;
        public static int layout_bR = 2130968723;
        public static int layout_bS = 2130968724;
        public static int layout_bT = 2130968725;
        public static int layout_bU = 2130968726;
        public static int layout_bV = 2130968727;
        public static int layout_bW = 2130968728;
        public static int layout_bX = 2130968729;
        /**
         * layout_bY to layout_ch hold 956497920 to 956497929, a separate range placed inside the
         * main run.
         */
        public static int layout_bY = 956497920;
        public static int layout_bZ = 956497921;
        public static int layout_ca = 956497922;
        public static int layout_cb = 956497923;
        public static int layout_cc = 956497924;
        public static int layout_cd = 956497925;
        public static int layout_ce = 956497926;
        public static int layout_cf = 956497927;
        public static int layout_cg = 956497928;
        public static int layout_ch = 956497929;
        /**
         * The main run resumes here at 2130968730, exactly one past layout_bX, so skipping the
         * ten-field block above keeps the values contiguous. It continues up to layout_en at
         * 2130968839.
         */
        public static int layout_ci = 2130968730;
        public static int layout_cj = 2130968731;
        public static int layout_ck = 2130968732;
        public static int layout_cl = 2130968733;
        public static int layout_cm = 2130968734;
        public static int layout_cn = 2130968735;
        public static int layout_co = 2130968736;
        public static int layout_cp = 2130968737;
        public static int layout_cq = 2130968738;
        public static int layout_cr = 2130968739;
        public static int layout_cs = 2130968740;
        public static int layout_ct = 2130968741;
        public static int layout_cu = 2130968742;
        public static int layout_cv = 2130968743;
        public static int layout_cw = 2130968744;
        public static int layout_cx = 2130968745;
        public static int layout_cy = 2130968746;
        public static int layout_cz = 2130968747;
        public static int layout_cA = 2130968748;
        public static int layout_cB = 2130968749;
        public static int layout_cC = 2130968750;
        public static int layout_cD = 2130968751;
        public static int layout_cE = 2130968752;
        public static int layout_cF = 2130968753;
        public static int layout_cG = 2130968754;
        public static int layout_cH = 2130968755;
        public static int layout_cI = 2130968756;
        public static int layout_cJ = 2130968757;
        public static int layout_cK = 2130968758;
        public static int layout_cL = 2130968759;
        public static int layout_cM = 2130968760;
        public static int layout_cN = 2130968761;
        public static int layout_cO = 2130968762;
        public static int layout_cP = 2130968763;
        public static int layout_cQ = 2130968764;
        public static int layout_cR = 2130968765;
        public static int layout_cS = 2130968766;
        public static int layout_cT = 2130968767;
        public static int layout_cU = 2130968768;
        public static int layout_cV = 2130968769;
        public static int layout_cW = 2130968770;
        public static int layout_cX = 2130968771;
        public static int layout_cY = 2130968772;
        public static int layout_cZ = 2130968773;
        public static int layout_da = 2130968774;
        public static int layout_db = 2130968775;
        public static int layout_dc = 2130968776;
        public static int layout_dd = 2130968777;
        public static int layout_de = 2130968778;
        public static int layout_df = 2130968779;
        public static int layout_dg = 2130968780;
        public static int layout_dh = 2130968781;
        public static int layout_di = 2130968782;
        public static int layout_dj = 2130968783;
        public static int layout_dk = 2130968784;
        public static int layout_dl = 2130968785;
        public static int layout_dm = 2130968786;
        public static int layout_dn = 2130968787;
        public static int layout_do = 2130968788;
        public static int layout_dp = 2130968789;
        public static int layout_dq = 2130968790;
        public static int layout_dr = 2130968791;
        public static int layout_ds = 2130968792;
        public static int layout_dt = 2130968793;
        public static int layout_du = 2130968794;
        public static int layout_dv = 2130968795;
        public static int layout_dw = 2130968796;
        public static int layout_dx = 2130968797;
        public static int layout_dy = 2130968798;
        public static int layout_dz = 2130968799;
        public static int layout_dA = 2130968800;
        public static int layout_dB = 2130968801;
        public static int layout_dC = 2130968802;
        public static int layout_dD = 2130968803;
        public static int layout_dE = 2130968804;
        public static int layout_dF = 2130968805;
        public static int layout_dG = 2130968806;
        public static int layout_dH = 2130968807;
        public static int layout_dI = 2130968808;
        public static int layout_dJ = 2130968809;
        public static int layout_dK = 2130968810;
        public static int layout_dL = 2130968811;
        public static int layout_dM = 2130968812;
        public static int layout_dN = 2130968813;
        public static int layout_dO = 2130968814;
        public static int layout_dP = 2130968815;
        public static int layout_dQ = 2130968816;
        public static int layout_dR = 2130968817;
        public static int layout_dS = 2130968818;
        public static int layout_dT = 2130968819;
        public static int layout_dU = 2130968820;
        public static int layout_dV = 2130968821;
        public static int layout_dW = 2130968822;
        public static int layout_dX = 2130968823;
        public static int layout_dY = 2130968824;
        public static int layout_dZ = 2130968825;
        public static int layout_ea = 2130968826;
        public static int layout_eb = 2130968827;
        public static int layout_ec = 2130968828;
        public static int layout_ed = 2130968829;
        public static int layout_ee = 2130968830;
        public static int layout_ef = 2130968831;
        public static int layout_eg = 2130968832;
        public static int layout_eh = 2130968833;
        public static int layout_ei = 2130968834;
        public static int layout_ej = 2130968835;
        public static int layout_ek = 2130968836;
        public static int layout_el = 2130968837;
        public static int layout_em = 2130968838;
        public static int layout_en = 2130968839;

        /**
         * Creates an instance with no state of its own; all values are read from the static
         * fields.
         */
        public LayoutIds() {
        }
    }

    /**
     * Maps each field to one int. Unlike the other holders, declaration order follows no numeric
     * order: neighbouring fields often hold values hundreds apart. Most values lie near 2131296xxx
     * to 2131297xxx, and a smaller set uses the 9568256xx range.
     */
    public static final class ViewIds {
        /**
         * view_a and view_b hold the consecutive pair 2131296267 and 2131296268. Such pairs are
         * rare in this class.
         */
        public static int view_a = 2131296267;
        public static int view_b = 2131296268;
        public static int view_c = 2131297062;
        public static int view_d = 2131296821;
        public static int view_e = 2131296820;
        public static int view_f = 2131297150;
        public static int view_g = 2131296819;
        public static int view_h = 2131296822;
        public static int view_i = 2131297124;
        public static int view_j = 2131296360;
        public static int view_k = 2131296258;
        public static int view_l = 2131296359;
        public static int view_m = 2131296355;
        public static int view_n = 2131296259;
        public static int view_o = 2131296334;
        public static int view_p = 2131296333;
        public static int view_q = 2131296361;
        public static int view_r = 2131297128;
        public static int view_s = 2131296260;
        public static int view_t = 2131296261;
        public static int view_u = 2131296357;
        public static int view_v = 2131296356;
        public static int view_w = 2131296335;
        public static int view_x = 2131296336;
        public static int view_y = 2131297021;
        public static int view_z = 2131297020;
        public static int view_A = 2131296999;
        public static int view_B = 2131297022;
        public static int view_C = 2131296980;
        public static int view_D = 2131297175;
        public static int view_E = 2131297176;
        public static int view_F = 2131296312;
        public static int view_G = 2131296313;
        public static int view_H = 2131296674;
        public static int view_I = 2131296672;
        public static int view_J = 2131296675;
        public static int view_K = 2131296676;
        public static int view_L = 2131296673;
        public static int view_M = 2131296345;
        public static int view_N = 2131296395;
        public static int view_O = 2131296797;
        public static int view_P = 2131296801;
        public static int view_Q = 2131296385;
        public static int view_R = 2131296582;
        public static int view_S = 2131296583;
        public static int view_T = 2131296584;
        public static int view_U = 2131296702;
        public static int view_V = 2131296603;
        public static int view_W = 2131296598;
        public static int view_X = 2131296599;
        public static int view_Y = 2131296592;
        public static int view_Z = 2131296596;
        public static int view_aa = 2131296601;
        public static int view_ab = 2131296602;
        public static int view_ac = 2131296786;
        public static int view_ad = 2131296574;
        public static int view_ae = 2131296639;
        public static int view_af = 2131296635;
        public static int view_ag = 2131296636;
        public static int view_ah = 2131296638;
        public static int view_ai = 2131296637;
        public static int view_aj = 2131296572;
        public static int view_ak = 2131296600;
        public static int view_al = 2131296706;
        public static int view_am = 2131296704;
        public static int view_an = 2131296705;
        public static int view_ao = 2131296435;
        public static int view_ap = 2131296432;
        public static int view_aq = 2131296430;
        public static int view_ar = 2131296429;
        public static int view_as = 2131296436;
        public static int view_at = 2131296428;
        public static int view_au = 2131296434;
        public static int view_av = 2131296433;
        public static int view_aw = 2131296431;
        public static int view_ax = 2131296785;
        public static int view_ay = 2131296701;
        public static int view_az = 2131296604;
        public static int view_aA = 2131296605;
        public static int view_aB = 2131296700;
        public static int view_aC = 2131296571;
        public static int view_aD = 2131296703;
        public static int view_aE = 2131296570;
        public static int view_aF = 2131296573;
        public static int view_aG = 2131296656;
        public static int view_aH = 2131296575;
        public static int view_aI = 2131296438;
        public static int view_aJ = 2131296441;
        public static int view_aK = 2131296439;
        public static int view_aL = 2131296419;
        public static int view_aM = 2131296437;
        public static int view_aN = 2131296442;
        public static int view_aO = 2131296443;
        public static int view_aP = 2131296440;
        public static int view_aQ = 2131296780;
        public static int view_aR = 2131296640;
        public static int view_aS = 2131296580;
        public static int view_aT = 2131296653;
        public static int view_aU = 2131296671;
        public static int view_aV = 2131296581;
        public static int view_aW = 2131296860;
        public static int view_aX = 2131296863;
        public static int view_aY = 2131296866;
        public static int view_aZ = 2131296875;
        public static int view_ba = 2131296889;
        public static int view_bb = 2131296895;
        public static int view_bc = 2131296902;
        public static int view_bd = 2131296929;
        public static int view_be = 2131296906;
        public static int view_bf = 2131296914;
        public static int view_bg = 2131296921;
        public static int view_bh = 2131296946;
        public static int view_bi = 2131296304;
        public static int view_bj = 2131296972;
        public static int view_bk = 2131296330;
        public static int view_bl = 2131296331;
        public static int view_bm = 2131296332;
        public static int view_bn = 2131296469;
        public static int view_bo = 2131296468;
        public static int view_bp = 2131296784;
        public static int view_bq = 2131296782;
        public static int view_br = 2131296418;
        public static int view_bs = 2131296595;
        public static int view_bt = 2131296646;
        public static int view_bu = 2131296783;
        public static int view_bv = 2131296781;
        public static int view_bw = 2131296950;
        public static int view_bx = 2131296720;
        public static int view_by = 2131296444;
        public static int view_bz = 2131296449;
        public static int view_bA = 2131296512;
        public static int view_bB = 2131296629;
        public static int view_bC = 2131296768;
        public static int view_bD = 2131297019;
        public static int view_bE = 2131296983;
        public static int view_bF = 2131296981;
        public static int view_bG = 2131296982;
        public static int view_bH = 2131296698;
        public static int view_bI = 2131296699;
        public static int view_bJ = 2131296301;
        public static int view_bK = 2131296683;
        public static int view_bL = 2131296391;
        public static int view_bM = 2131296563;
        public static int view_bN = 2131297135;
        public static int view_bO = 2131296323;
        public static int view_bP = 2131296621;
        public static int view_bQ = 2131296677;
        public static int view_bR = 2131296965;
        public static int view_bS = 2131296806;
        public static int view_bT = 2131296966;
        public static int view_bU = 2131296751;
        public static int view_bV = 2131297068;
        public static int view_bW = 2131296742;
        public static int view_bX = 2131296424;
        public static int view_bY = 2131296426;
        public static int view_bZ = 2131296425;
        public static int view_ca = 2131296752;
        public static int view_cb = 2131297036;
        public static int view_cc = 2131296350;
        public static int view_cd = 2131297064;
        public static int view_ce = 2131297075;
        public static int view_cf = 2131297085;
        public static int view_cg = 2131297086;
        public static int view_ch = 2131296843;
        public static int view_ci = 2131297092;
        public static int view_cj = 2131296963;
        public static int view_ck = 2131297214;
        public static int view_cl = 2131296842;
        public static int view_cm = 2131296852;
        public static int view_cn = 2131296885;
        public static int view_co = 2131296886;
        public static int view_cp = 2131296893;
        public static int view_cq = 2131297105;
        public static int view_cr = 2131297114;
        public static int view_cs = 2131296912;
        public static int view_ct = 2131296910;
        public static int view_cu = 2131296919;
        public static int view_cv = 2131296920;
        public static int view_cw = 2131296944;
        public static int view_cx = 2131296936;
        public static int view_cy = 2131296935;
        public static int view_cz = 2131296934;
        public static int view_cA = 2131296828;
        public static int view_cB = 2131296830;
        public static int view_cC = 2131296832;
        public static int view_cD = 2131296846;
        public static int view_cE = 2131296256;
        public static int view_cF = 2131297125;
        public static int view_cG = 2131296557;
        public static int view_cH = 2131297138;
        /**
         * view_cI to view_db hold 956825601 to 956825620 in shuffled order, each value once. The
         * rest of that range is spread out: view_nW (956825600), view_qA (621), view_ik (622),
         * view_qO (623), view_ii, view_ig and view_ih (624 to 626), view_qP (627) and view_il to
         * view_ip (628 to 632).
         */
        public static int view_cI = 956825608;
        public static int view_cJ = 956825606;
        public static int view_cK = 956825603;
        public static int view_cL = 956825614;
        public static int view_cM = 956825615;
        public static int view_cN = 956825616;
        public static int view_cO = 956825612;
        public static int view_cP = 956825609;
        public static int view_cQ = 956825611;
        public static int view_cR = 956825610;
        public static int view_cS = 956825617;
        public static int view_cT = 956825601;
        public static int view_cU = 956825619;
        public static int view_cV = 956825620;
        public static int view_cW = 956825618;
        public static int view_cX = 956825607;
        public static int view_cY = 956825604;
        public static int view_cZ = 956825613;
        public static int view_da = 956825602;
        public static int view_db = 956825605;
        public static int view_dc = 2131296278;
        public static int view_dd = 2131296279;
        public static int view_de = 2131296280;
        public static int view_df = 2131296724;
        public static int view_dg = 2131296722;
        public static int view_dh = 2131296719;
        public static int view_di = 2131296723;
        public static int view_dj = 2131296721;
        public static int view_dk = 2131296511;
        public static int view_dl = 2131296556;
        public static int view_dm = 2131296415;
        public static int view_dn = 2131296476;
        public static int view_do = 2131296482;
        public static int view_dp = 2131296459;
        public static int view_dq = 2131296477;
        public static int view_dr = 2131296478;
        public static int view_ds = 2131296416;
        public static int view_dt = 2131296269;
        public static int view_du = 2131296499;
        public static int view_dv = 2131296799;
        public static int view_dw = 2131296404;
        public static int view_dx = 2131296804;
        public static int view_dy = 2131296800;
        public static int view_dz = 2131297153;
        public static int view_dA = 2131296798;
        public static int view_dB = 2131296796;
        public static int view_dC = 2131296803;
        public static int view_dD = 2131296552;
        public static int view_dE = 2131296550;
        public static int view_dF = 2131296554;
        public static int view_dG = 2131296549;
        public static int view_dH = 2131296551;
        public static int view_dI = 2131296553;
        public static int view_dJ = 2131296548;
        public static int view_dK = 2131296555;
        public static int view_dL = 2131296352;
        public static int view_dM = 2131296738;
        public static int view_dN = 2131296387;
        public static int view_dO = 2131297130;
        public static int view_dP = 2131296807;
        public static int view_dQ = 2131296765;
        public static int view_dR = 2131296389;
        public static int view_dS = 2131296305;
        public static int view_dT = 2131296836;
        public static int view_dU = 2131297149;
        public static int view_dV = 2131296564;
        public static int view_dW = 2131296630;
        public static int view_dX = 2131297141;
        public static int view_dY = 2131297142;
        public static int view_dZ = 2131296835;
        public static int view_ea = 2131296398;
        public static int view_eb = 2131296588;
        public static int view_ec = 2131297072;
        public static int view_ed = 2131296647;
        public static int view_ee = 2131296839;
        public static int view_ef = 2131296805;
        public static int view_eg = 2131296346;
        public static int view_eh = 2131297089;
        public static int view_ei = 2131296496;
        public static int view_ej = 2131296578;
        public static int view_ek = 2131296577;
        public static int view_el = 2131297046;
        public static int view_em = 2131297047;
        public static int view_en = 2131297048;
        public static int view_eo = 2131297049;
        public static int view_ep = 2131297042;
        public static int view_eq = 2131297043;
        public static int view_er = 2131297044;
        public static int view_es = 2131297045;
        public static int view_et = 2131297054;
        public static int view_eu = 2131297055;
        public static int view_ev = 2131297056;
        public static int view_ew = 2131297057;
        public static int view_ex = 2131297050;
        public static int view_ey = 2131297051;
        public static int view_ez = 2131297052;
        public static int view_eA = 2131297053;
        public static int view_eB = 2131296324;
        public static int view_eC = 2131296349;
        public static int view_eD = 2131296833;
        public static int view_eE = 2131296579;
        public static int view_eF = 2131296481;
        public static int view_eG = 2131297011;
        public static int view_eH = 2131297017;
        public static int view_eI = 2131296773;
        public static int view_eJ = 2131296971;
        public static int view_eK = 2131296358;
        public static int view_eL = 2131296339;
        public static int view_eM = 2131296414;
        public static int view_eN = 2131296717;
        public static int view_eO = 2131296668;
        public static int view_eP = 2131296665;
        public static int view_eQ = 2131296666;
        public static int view_eR = 2131296667;
        public static int view_eS = 2131296740;
        public static int view_eT = 2131296840;
        public static int view_eU = 2131297002;
        public static int view_eV = 2131296838;
        public static int view_eW = 2131296290;
        public static int view_eX = 2131296594;
        public static int view_eY = 2131296779;
        public static int view_eZ = 2131296407;
        public static int view_fa = 2131297206;
        public static int view_fb = 2131297204;
        public static int view_fc = 2131297205;
        public static int view_fd = 2131296446;
        public static int view_fe = 2131296445;
        public static int view_ff = 2131296507;
        public static int view_fg = 2131296622;
        public static int view_fh = 2131296451;
        public static int view_fi = 2131296450;
        public static int view_fj = 2131296362;
        public static int view_fk = 2131296851;
        public static int view_fl = 2131296933;
        public static int view_fm = 2131296932;
        public static int view_fn = 2131296827;
        public static int view_fo = 2131296302;
        public static int view_fp = 2131297134;
        public static int view_fq = 2131296587;
        public static int view_fr = 2131296586;
        public static int view_fs = 2131296480;
        public static int view_ft = 2131296589;
        public static int view_fu = 2131296337;
        public static int view_fv = 2131296351;
        public static int view_fw = 2131296996;
        public static int view_fx = 2131297059;
        public static int view_fy = 2131297061;
        public static int view_fz = 2131297060;
        public static int view_fA = 2131296474;
        public static int view_fB = 2131296463;
        public static int view_fC = 2131296462;
        public static int view_fD = 2131296492;
        public static int view_fE = 2131296494;
        public static int view_fF = 2131296493;
        public static int view_fG = 2131296764;
        public static int view_fH = 2131296678;
        public static int view_fI = 2131296500;
        public static int view_fJ = 2131296281;
        public static int view_fK = 2131296282;
        public static int view_fL = 2131296283;
        public static int view_fM = 2131296284;
        public static int view_fN = 2131296731;
        public static int view_fO = 2131296733;
        public static int view_fP = 2131296734;
        public static int view_fQ = 2131296735;
        public static int view_fR = 2131296736;
        public static int view_fS = 2131296732;
        public static int view_fT = 2131296745;
        public static int view_fU = 2131296737;
        public static int view_fV = 2131296729;
        public static int view_fW = 2131296727;
        public static int view_fX = 2131296728;
        public static int view_fY = 2131296726;
        public static int view_fZ = 2131296730;
        public static int view_ga = 2131296285;
        public static int view_gb = 2131296537;
        public static int view_gc = 2131296527;
        public static int view_gd = 2131296529;
        public static int view_ge = 2131296531;
        public static int view_gf = 2131296538;
        public static int view_gg = 2131296535;
        public static int view_gh = 2131296534;
        public static int view_gi = 2131296525;
        public static int view_gj = 2131296526;
        public static int view_gk = 2131296528;
        public static int view_gl = 2131296530;
        public static int view_gm = 2131296533;
        public static int view_gn = 2131296532;
        public static int view_go = 2131296536;
        public static int view_gp = 2131296849;
        public static int view_gq = 2131296380;
        public static int view_gr = 2131296375;
        public static int view_gs = 2131296949;
        public static int view_gt = 2131296384;
        public static int view_gu = 2131296613;
        public static int view_gv = 2131296617;
        public static int view_gw = 2131296544;
        public static int view_gx = 2131296614;
        public static int view_gy = 2131296541;
        public static int view_gz = 2131297007;
        public static int view_gA = 2131296270;
        public static int view_gB = 2131296271;
        public static int view_gC = 2131296484;
        public static int view_gD = 2131296483;
        public static int view_gE = 2131296680;
        public static int view_gF = 2131296845;
        public static int view_gG = 2131297169;
        public static int view_gH = 2131296585;
        public static int view_gI = 2131296809;
        public static int view_gJ = 2131296684;
        public static int view_gK = 2131296694;
        public static int view_gL = 2131297146;
        public static int view_gM = 2131296262;
        public static int view_gN = 2131296291;
        public static int view_gO = 2131296769;
        public static int view_gP = 2131296744;
        public static int view_gQ = 2131296716;
        public static int view_gR = 2131296974;
        public static int view_gS = 2131296340;
        public static int view_gT = 2131296326;
        public static int view_gU = 2131296306;
        public static int view_gV = 2131296338;
        public static int view_gW = 2131296986;
        public static int view_gX = 2131296985;
        public static int view_gY = 2131296631;
        public static int view_gZ = 2131297077;
        public static int view_ha = 2131297078;
        public static int view_hb = 2131297026;
        public static int view_hc = 2131297029;
        public static int view_hd = 2131297041;
        public static int view_he = 2131297038;
        public static int view_hf = 2131296984;
        public static int view_hg = 2131297070;
        public static int view_hh = 2131297015;
        public static int view_hi = 2131296659;
        public static int view_hj = 2131296618;
        public static int view_hk = 2131296620;
        public static int view_hl = 2131296619;
        public static int view_hm = 2131296615;
        public static int view_hn = 2131296623;
        public static int view_ho = 2131296616;
        public static int view_hp = 2131296682;
        public static int view_hq = 2131296962;
        public static int view_hr = 2131297212;
        public static int view_hs = 2131297097;
        public static int view_ht = 2131297099;
        public static int view_hu = 2131297094;
        public static int view_hv = 2131297095;
        public static int view_hw = 2131296854;
        public static int view_hx = 2131296855;
        public static int view_hy = 2131296856;
        public static int view_hz = 2131296868;
        public static int view_hA = 2131296890;
        public static int view_hB = 2131296897;
        public static int view_hC = 2131297107;
        public static int view_hD = 2131297103;
        public static int view_hE = 2131297108;
        public static int view_hF = 2131297110;
        public static int view_hG = 2131297111;
        public static int view_hH = 2131297113;
        public static int view_hI = 2131296908;
        public static int view_hJ = 2131297102;
        public static int view_hK = 2131296939;
        public static int view_hL = 2131296941;
        public static int view_hM = 2131296844;
        public static int view_hN = 2131296847;
        public static int view_hO = 2131296824;
        public static int view_hP = 2131296376;
        public static int view_hQ = 2131297116;
        public static int view_hR = 2131297118;
        public static int view_hS = 2131297117;
        public static int view_hT = 2131296378;
        public static int view_hU = 2131297119;
        public static int view_hV = 2131296681;
        public static int view_hW = 2131296993;
        public static int view_hX = 2131297023;
        public static int view_hY = 2131297133;
        public static int view_hZ = 2131296714;
        public static int view_ia = 2131296712;
        public static int view_ib = 2131296713;
        public static int view_ic = 2131296977;
        public static int view_id = 2131296978;
        public static int view_ie = 2131296979;
        public static int view_if = 2131296257;
        /**
         * view_ig to view_ii and view_ik to view_ip belong to the 9568256xx range, mixed in among
         * fields from the main range such as view_ij.
         */
        public static int view_ig = 956825625;
        public static int view_ih = 956825626;
        public static int view_ii = 956825624;
        public static int view_ij = 2131297159;
        public static int view_ik = 956825622;
        public static int view_il = 956825628;
        public static int view_im = 956825629;
        public static int view_in = 956825630;
        public static int view_io = 956825631;
        public static int view_ip = 956825632;
        public static int view_iq = 2131297058;
        public static int view_ir = 2131297010;
        public static int view_is = 2131297081;
        public static int view_it = 2131297083;
        public static int view_iu = 2131296998;
        public static int view_iv = 2131297080;
        public static int view_iw = 2131296991;
        public static int view_ix = 2131297082;
        public static int view_iy = 2131297087;
        public static int view_iz = 2131297000;
        public static int view_iA = 2131297084;
        public static int view_iB = 2131296377;
        public static int view_iC = 2131297066;
        public static int view_iD = 2131297067;
        public static int view_iE = 2131297065;
        public static int view_iF = 2131296310;
        public static int view_iG = 2131296423;
        public static int view_iH = 2131296448;
        public static int view_iI = 2131296506;
        public static int view_iJ = 2131296447;
        public static int view_iK = 2131296561;
        public static int view_iL = 2131296272;
        public static int view_iM = 2131296508;
        public static int view_iN = 2131296495;
        public static int view_iO = 2131296504;
        public static int view_iP = 2131296505;
        public static int view_iQ = 2131296497;
        public static int view_iR = 2131296817;
        public static int view_iS = 2131296502;
        public static int view_iT = 2131296503;
        public static int view_iU = 2131297090;
        public static int view_iV = 2131296539;
        public static int view_iW = 2131297129;
        public static int view_iX = 2131297132;
        public static int view_iY = 2131296790;
        public static int view_iZ = 2131297120;
        public static int view_ja = 2131296877;
        public static int view_jb = 2131296880;
        public static int view_jc = 2131296918;
        public static int view_jd = 2131296923;
        public static int view_je = 2131296823;
        public static int view_jf = 2131296951;
        public static int view_jg = 2131296961;
        public static int view_jh = 2131296952;
        public static int view_ji = 2131296834;
        public static int view_jj = 2131296287;
        public static int view_jk = 2131296328;
        public static int view_jl = 2131296772;
        public static int view_jm = 2131296858;
        public static int view_jn = 2131296862;
        public static int view_jo = 2131296865;
        public static int view_jp = 2131296891;
        public static int view_jq = 2131296904;
        public static int view_jr = 2131296917;
        public static int view_js = 2131297018;
        public static int view_jt = 2131296565;
        public static int view_ju = 2131296566;
        public static int view_jv = 2131296767;
        public static int view_jw = 2131296403;
        public static int view_jx = 2131297207;
        public static int view_jy = 2131297170;
        public static int view_jz = 2131297145;
        public static int view_jA = 2131296487;
        public static int view_jB = 2131296593;
        public static int view_jC = 2131297127;
        public static int view_jD = 2131296422;
        public static int view_jE = 2131296642;
        public static int view_jF = 2131296641;
        public static int view_jG = 2131296841;
        public static int view_jH = 2131296303;
        public static int view_jI = 2131296975;
        public static int view_jJ = 2131296314;
        public static int view_jK = 2131296970;
        public static int view_jL = 2131296973;
        public static int view_jM = 2131296766;
        public static int view_jN = 2131296632;
        public static int view_jO = 2131296633;
        public static int view_jP = 2131296770;
        public static int view_jQ = 2131296524;
        public static int view_jR = 2131296669;
        public static int view_jS = 2131296670;
        public static int view_jT = 2131296654;
        public static int view_jU = 2131296652;
        public static int view_jV = 2131296651;
        public static int view_jW = 2131296650;
        public static int view_jX = 2131296296;
        public static int view_jY = 2131296707;
        public static int view_jZ = 2131296645;
        public static int view_ka = 2131296761;
        public static int view_kb = 2131296762;
        public static int view_kc = 2131296760;
        public static int view_kd = 2131296307;
        public static int view_ke = 2131297154;
        public static int view_kf = 2131296286;
        public static int view_kg = 2131296288;
        public static int view_kh = 2131296401;
        public static int view_ki = 2131297069;
        public static int view_kj = 2131297004;
        public static int view_kk = 2131296763;
        public static int view_kl = 2131296715;
        public static int view_km = 2131297088;
        public static int view_kn = 2131297166;
        public static int view_ko = 2131296771;
        public static int view_kp = 2131296342;
        public static int view_kq = 2131296559;
        public static int view_kr = 2131296558;
        public static int view_ks = 2131297148;
        public static int view_kt = 2131297203;
        public static int view_ku = 2131296420;
        public static int view_kv = 2131296388;
        public static int view_kw = 2131296467;
        public static int view_kx = 2131296466;
        public static int view_ky = 2131296679;
        public static int view_kz = 2131296753;
        public static int view_kA = 2131296591;
        public static int view_kB = 2131296590;
        public static int view_kC = 2131296491;
        public static int view_kD = 2131296490;
        public static int view_kE = 2131296489;
        public static int view_kF = 2131296488;
        public static int view_kG = 2131296988;
        public static int view_kH = 2131296657;
        public static int view_kI = 2131297063;
        public static int view_kJ = 2131297008;
        public static int view_kK = 2131297001;
        public static int view_kL = 2131297003;
        public static int view_kM = 2131297005;
        public static int view_kN = 2131297006;
        public static int view_kO = 2131296457;
        public static int view_kP = 2131296778;
        public static int view_kQ = 2131296976;
        public static int view_kR = 2131297181;
        public static int view_kS = 2131296263;
        public static int view_kT = 2131296264;
        public static int view_kU = 2131296273;
        public static int view_kV = 2131296274;
        public static int view_kW = 2131296690;
        public static int view_kX = 2131296686;
        public static int view_kY = 2131296689;
        public static int view_kZ = 2131296688;
        public static int view_la = 2131296687;
        public static int view_lb = 2131297009;
        public static int view_lc = 2131297012;
        public static int view_ld = 2131297013;
        public static int view_le = 2131297014;
        public static int view_lf = 2131296547;
        public static int view_lg = 2131296354;
        public static int view_lh = 2131296471;
        public static int view_li = 2131296470;
        public static int view_lj = 2131296513;
        public static int view_lk = 2131296691;
        public static int view_ll = 2131296485;
        public static int view_lm = 2131296692;
        public static int view_ln = 2131296774;
        public static int view_lo = 2131296928;
        public static int view_lp = 2131296802;
        public static int view_lq = 2131296685;
        public static int view_lr = 2131297143;
        public static int view_ls = 2131297144;
        public static int view_lt = 2131296405;
        public static int view_lu = 2131296390;
        public static int view_lv = 2131296392;
        public static int view_lw = 2131296397;
        public static int view_lx = 2131296396;
        public static int view_ly = 2131296386;
        public static int view_lz = 2131297025;
        public static int view_lA = 2131296409;
        public static int view_lB = 2131296412;
        public static int view_lC = 2131296938;
        public static int view_lD = 2131297218;
        public static int view_lE = 2131297225;
        public static int view_lF = 2131297224;
        public static int view_lG = 2131296853;
        public static int view_lH = 2131296878;
        public static int view_lI = 2131296892;
        public static int view_lJ = 2131297104;
        public static int view_lK = 2131296911;
        public static int view_lL = 2131296916;
        public static int view_lM = 2131296925;
        public static int view_lN = 2131296926;
        public static int view_lO = 2131296924;
        public static int view_lP = 2131297208;
        public static int view_lQ = 2131297210;
        public static int view_lR = 2131296930;
        public static int view_lS = 2131296943;
        public static int view_lT = 2131296959;
        public static int view_lU = 2131296473;
        public static int view_lV = 2131296545;
        public static int view_lW = 2131296546;
        public static int view_lX = 2131296472;
        public static int view_lY = 2131296479;
        public static int view_lZ = 2131296475;
        public static int view_ma = 2131296461;
        public static int view_mb = 2131296460;
        public static int view_mc = 2131296311;
        public static int view_md = 2131296427;
        public static int view_me = 2131296453;
        public static int view_mf = 2131296520;
        public static int view_mg = 2131296452;
        public static int view_mh = 2131296759;
        public static int view_mi = 2131296514;
        public static int view_mj = 2131296521;
        public static int view_mk = 2131296498;
        public static int view_ml = 2131296516;
        public static int view_mm = 2131296517;
        public static int view_mn = 2131296515;
        public static int view_mo = 2131296518;
        public static int view_mp = 2131296519;
        public static int view_mq = 2131297037;
        public static int view_mr = 2131297156;
        public static int view_ms = 2131297137;
        public static int view_mt = 2131297136;
        public static int view_mu = 2131297140;
        public static int view_mv = 2131297139;
        public static int view_mw = 2131296329;
        public static int view_mx = 2131296297;
        public static int view_my = 2131296347;
        public static int view_mz = 2131296542;
        public static int view_mA = 2131296364;
        public static int view_mB = 2131296363;
        public static int view_mC = 2131296365;
        public static int view_mD = 2131296370;
        public static int view_mE = 2131296366;
        public static int view_mF = 2131296372;
        public static int view_mG = 2131296367;
        public static int view_mH = 2131296368;
        public static int view_mI = 2131296369;
        public static int view_mJ = 2131296373;
        public static int view_mK = 2131296989;
        public static int view_mL = 2131296992;
        public static int view_mM = 2131296990;
        public static int view_mN = 2131296660;
        public static int view_mO = 2131296374;
        public static int view_mP = 2131296663;
        public static int view_mQ = 2131296655;
        public static int view_mR = 2131296658;
        public static int view_mS = 2131296664;
        public static int view_mT = 2131296275;
        public static int view_mU = 2131296609;
        public static int view_mV = 2131296709;
        public static int view_mW = 2131296708;
        public static int view_mX = 2131296606;
        public static int view_mY = 2131296612;
        public static int view_mZ = 2131296611;
        public static int view_na = 2131296607;
        public static int view_nb = 2131296610;
        public static int view_nc = 2131296608;
        public static int view_nd = 2131296662;
        public static int view_ne = 2131296661;
        public static int view_nf = 2131296522;
        public static int view_ng = 2131296523;
        public static int view_nh = 2131297147;
        public static int view_ni = 2131297227;
        public static int view_nj = 2131296748;
        public static int view_nk = 2131296749;
        public static int view_nl = 2131296739;
        public static int view_nm = 2131296741;
        public static int view_nn = 2131296750;
        public static int view_no = 2131296746;
        public static int view_np = 2131296353;
        public static int view_nq = 2131296292;
        public static int view_nr = 2131296293;
        public static int view_ns = 2131296810;
        public static int view_nt = 2131296294;
        public static int view_nu = 2131296501;
        public static int view_nv = 2131296718;
        public static int view_nw = 2131296417;
        public static int view_nx = 2131296465;
        public static int view_ny = 2131296464;
        public static int view_nz = 2131296543;
        public static int view_nA = 2131296540;
        public static int view_nB = 2131296795;
        public static int view_nC = 2131297152;
        public static int view_nD = 2131297151;
        public static int view_nE = 2131296315;
        public static int view_nF = 2131296808;
        public static int view_nG = 2131296265;
        public static int view_nH = 2131296298;
        public static int view_nI = 2131296299;
        public static int view_nJ = 2131296300;
        public static int view_nK = 2131297157;
        public static int view_nL = 2131297163;
        public static int view_nM = 2131297171;
        public static int view_nN = 2131297172;
        public static int view_nO = 2131297160;
        public static int view_nP = 2131297161;
        public static int view_nQ = 2131297164;
        public static int view_nR = 2131297162;
        public static int view_nS = 2131297158;
        public static int view_nT = 2131297155;
        public static int view_nU = 2131297126;
        public static int view_nV = 2131296371;
        /**
         * view_nW holds 956825600, the lowest value of the separate range. The next one,
         * 956825601, is at view_cT.
         */
        public static int view_nW = 956825600;
        public static int view_nX = 2131296648;
        public static int view_nY = 2131296927;
        public static int view_nZ = 2131296406;
        public static int view_oa = 2131296815;
        public static int view_ob = 2131296276;
        public static int view_oc = 2131296509;
        public static int view_od = 2131296510;
        public static int view_oe = 2131296289;
        public static int view_of = 2131296710;
        public static int view_og = 2131296711;
        public static int view_oh = 2131296788;
        public static int view_oi = 2131296787;
        public static int view_oj = 2131296791;
        public static int view_ok = 2131296792;
        public static int view_ol = 2131296793;
        public static int view_om = 2131296794;
        public static int view_on = 2131296789;
        public static int view_oo = 2131296394;
        public static int view_op = 2131296393;
        public static int view_oq = 2131296277;
        public static int view_or = 2131296327;
        public static int view_os = 2131297131;
        public static int view_ot = 2131296318;
        public static int view_ou = 2131296319;
        public static int view_ov = 2131296320;
        public static int view_ow = 2131296321;
        public static int view_ox = 2131296348;
        public static int view_oy = 2131296322;
        public static int view_oz = 2131297040;
        public static int view_oA = 2131297079;
        public static int view_oB = 2131297032;
        public static int view_oC = 2131297033;
        public static int view_oD = 2131297034;
        public static int view_oE = 2131297030;
        public static int view_oF = 2131297027;
        public static int view_oG = 2131297028;
        public static int view_oH = 2131297074;
        public static int view_oI = 2131297073;
        public static int view_oJ = 2131297071;
        public static int view_oK = 2131297016;
        public static int view_oL = 2131297076;
        public static int view_oM = 2131296987;
        public static int view_oN = 2131296837;
        public static int view_oO = 2131297093;
        public static int view_oP = 2131297091;
        public static int view_oQ = 2131297100;
        public static int view_oR = 2131296873;
        public static int view_oS = 2131296872;
        public static int view_oT = 2131296874;
        public static int view_oU = 2131296871;
        public static int view_oV = 2131296869;
        public static int view_oW = 2131296870;
        public static int view_oX = 2131296900;
        public static int view_oY = 2131296901;
        public static int view_oZ = 2131296898;
        public static int view_pa = 2131296899;
        public static int view_pb = 2131296953;
        public static int view_pc = 2131296964;
        public static int view_pd = 2131297213;
        public static int view_pe = 2131297219;
        public static int view_pf = 2131297220;
        public static int view_pg = 2131297221;
        public static int view_ph = 2131297222;
        public static int view_pi = 2131297223;
        public static int view_pj = 2131297098;
        public static int view_pk = 2131297096;
        public static int view_pl = 2131296859;
        public static int view_pm = 2131296887;
        public static int view_pn = 2131296883;
        public static int view_po = 2131296882;
        public static int view_pp = 2131296881;
        public static int view_pq = 2131296884;
        public static int view_pr = 2131296888;
        public static int view_ps = 2131296879;
        public static int view_pt = 2131296894;
        public static int view_pu = 2131297109;
        public static int view_pv = 2131297112;
        public static int view_pw = 2131297106;
        public static int view_px = 2131297115;
        public static int view_py = 2131296905;
        public static int view_pz = 2131296909;
        public static int view_pA = 2131296913;
        public static int view_pB = 2131297101;
        public static int view_pC = 2131297209;
        public static int view_pD = 2131297211;
        public static int view_pE = 2131296931;
        public static int view_pF = 2131296937;
        public static int view_pG = 2131296942;
        public static int view_pH = 2131296945;
        public static int view_pI = 2131296826;
        public static int view_pJ = 2131296848;
        public static int view_pK = 2131296825;
        public static int view_pL = 2131296948;
        public static int view_pM = 2131296947;
        public static int view_pN = 2131296954;
        public static int view_pO = 2131296955;
        public static int view_pP = 2131296957;
        public static int view_pQ = 2131296958;
        public static int view_pR = 2131297123;
        public static int view_pS = 2131297122;
        public static int view_pT = 2131297121;
        public static int view_pU = 2131296644;
        public static int view_pV = 2131296968;
        public static int view_pW = 2131296341;
        public static int view_pX = 2131296408;
        public static int view_pY = 2131296411;
        public static int view_pZ = 2131296421;
        public static int view_qa = 2131296567;
        public static int view_qb = 2131296560;
        public static int view_qc = 2131296818;
        public static int view_qd = 2131296811;
        public static int view_qe = 2131296814;
        public static int view_qf = 2131296813;
        public static int view_qg = 2131296755;
        public static int view_qh = 2131296816;
        public static int view_qi = 2131296486;
        public static int view_qj = 2131296812;
        public static int view_qk = 2131296568;
        public static int view_ql = 2131296413;
        public static int view_qm = 2131296597;
        public static int view_qn = 2131296562;
        public static int view_qo = 2131296344;
        public static int view_qp = 2131296569;
        public static int view_qq = 2131296399;
        public static int view_qr = 2131296693;
        public static int view_qs = 2131296696;
        public static int view_qt = 2131296695;
        public static int view_qu = 2131296697;
        public static int view_qv = 2131296775;
        public static int view_qw = 2131296777;
        public static int view_qx = 2131296776;
        public static int view_qy = 2131296325;
        public static int view_qz = 2131296343;
        public static int view_qA = 956825621;
        public static int view_qB = 2131296850;
        public static int view_qC = 2131296857;
        public static int view_qD = 2131296861;
        public static int view_qE = 2131296864;
        public static int view_qF = 2131296867;
        public static int view_qG = 2131296876;
        public static int view_qH = 2131296896;
        public static int view_qI = 2131296903;
        public static int view_qJ = 2131296915;
        public static int view_qK = 2131296922;
        public static int view_qL = 2131296316;
        public static int view_qM = 2131296967;
        public static int view_qN = 2131297202;
        public static int view_qO = 956825623;
        public static int view_qP = 956825627;
        public static int view_qQ = 2131296997;
        public static int view_qR = 2131296994;
        public static int view_qS = 2131297024;
        public static int view_qT = 2131297178;
        public static int view_qU = 2131297179;
        public static int view_qV = 2131297185;
        public static int view_qW = 2131297187;
        public static int view_qX = 2131297188;
        public static int view_qY = 2131297189;
        public static int view_qZ = 2131297184;
        public static int view_ra = 2131297193;
        public static int view_rb = 2131297186;
        public static int view_rc = 2131297190;
        public static int view_rd = 2131297192;
        public static int view_re = 2131297191;
        public static int view_rf = 2131297182;
        public static int view_rg = 2131297183;
        public static int view_rh = 2131297194;
        public static int view_ri = 2131297195;
        public static int view_rj = 2131297196;
        public static int view_rk = 2131297197;
        public static int view_rl = 2131297200;
        public static int view_rm = 2131297201;
        public static int view_rn = 2131297198;
        public static int view_ro = 2131297199;
        public static int view_rp = 2131297177;
        public static int view_rq = 2131296725;
        public static int view_rr = 2131296995;
        public static int view_rs = 2131296643;
        public static int view_rt = 2131296266;
        public static int view_ru = 2131296756;
        public static int view_rv = 2131296757;
        public static int view_rw = 2131296758;
        public static int view_rx = 2131296295;
        public static int view_ry = 2131296400;
        public static int view_rz = 2131297168;
        public static int view_rA = 2131296402;
        public static int view_rB = 2131297173;
        public static int view_rC = 2131297174;
        public static int view_rD = 2131296317;
        public static int view_rE = 2131296743;
        public static int view_rF = 2131296747;
        public static int view_rG = 2131296907;
        public static int view_rH = 2131297165;
        public static int view_rI = 2131297031;
        public static int view_rJ = 2131297035;
        public static int view_rK = 2131297039;
        public static int view_rL = 2131297226;
        public static int view_rM = 2131296940;
        public static int view_rN = 2131296829;
        public static int view_rO = 2131296831;
        public static int view_rP = 2131296956;
        public static int view_rQ = 2131296960;
        public static int view_rR = 2131297167;
        public static int view_rS = 2131296379;
        public static int view_rT = 2131297215;
        public static int view_rU = 2131297216;
        public static int view_rV = 2131297217;
        public static int view_rW = 2131297180;
        public static int view_rX = 2131296381;
        public static int view_rY = 2131296382;
        public static int view_rZ = 2131296383;
        public static int view_sa = 2131296410;
        public static int view_sb = 2131296754;
        public static int view_sc = 2131296458;
        public static int view_sd = 2131296308;
        public static int view_se = 2131296309;
        public static int view_sf = 2131296625;
        public static int view_sg = 2131296455;
        public static int view_sh = 2131296456;
        public static int view_si = 2131296454;
        public static int view_sj = 2131296628;
        public static int view_sk = 2131296576;
        public static int view_sl = 2131296649;
        public static int view_sm = 2131296626;
        public static int view_sn = 2131296624;
        public static int view_so = 2131296627;
        public static int view_sp = 2131296969;
        public static int view_sq = 2131296634;

        /**
         * Creates an instance with no state of its own; all values are read from the static
         * fields.
         */
        public ViewIds() {
        }
    }

    /**
     * Maps each field to one int. The values rise by one in declaration order, apart from one
     * separate-range block, one field that continues that block, and one field whose value belongs
     * at the end.
     */
    public static final class DrawableIds {
        /**
         * drawable_a to drawable_iz hold 2130837504 to 2130837997, one higher per field.
         */
        public static int drawable_a = 2130837504;
        public static int drawable_b = 2130837505;
        public static int drawable_c = 2130837506;
        public static int drawable_d = 2130837507;
        public static int drawable_e = 2130837508;
        public static int drawable_f = 2130837509;
        public static int drawable_g = 2130837510;
        public static int drawable_h = 2130837511;
        public static int drawable_i = 2130837512;
        public static int drawable_j = 2130837513;
        public static int drawable_k = 2130837514;
        public static int drawable_l = 2130837515;
        public static int drawable_m = 2130837516;
        public static int drawable_n = 2130837517;
        public static int drawable_o = 2130837518;
        public static int drawable_p = 2130837519;
        public static int drawable_q = 2130837520;
        public static int drawable_r = 2130837521;
        public static int drawable_s = 2130837522;
        public static int drawable_t = 2130837523;
        public static int drawable_u = 2130837524;
        public static int drawable_v = 2130837525;
        public static int drawable_w = 2130837526;
        public static int drawable_x = 2130837527;
        public static int drawable_y = 2130837528;
        public static int drawable_z = 2130837529;
        public static int drawable_A = 2130837530;
        public static int drawable_B = 2130837531;
        public static int drawable_C = 2130837532;
        public static int drawable_D = 2130837533;
        public static int drawable_E = 2130837534;
        public static int drawable_F = 2130837535;
        public static int drawable_G = 2130837536;
        public static int drawable_H = 2130837537;
        public static int drawable_I = 2130837538;
        public static int drawable_J = 2130837539;
        public static int drawable_K = 2130837540;
        public static int drawable_L = 2130837541;
        public static int drawable_M = 2130837542;
        public static int drawable_N = 2130837543;
        public static int drawable_O = 2130837544;
        public static int drawable_P = 2130837545;
        public static int drawable_Q = 2130837546;
        public static int drawable_R = 2130837547;
        public static int drawable_S = 2130837548;
        public static int drawable_T = 2130837549;
        public static int drawable_U = 2130837550;
        public static int drawable_V = 2130837551;
        public static int drawable_W = 2130837552;
        public static int drawable_X = 2130837553;
        public static int drawable_Y = 2130837554;
        public static int drawable_Z = 2130837555;
        public static int drawable_aa = 2130837556;
        public static int drawable_ab = 2130837557;
        public static int drawable_ac = 2130837558;
        public static int drawable_ad = 2130837559;
        public static int drawable_ae = 2130837560;
        public static int drawable_af = 2130837561;
        public static int drawable_ag = 2130837562;
        public static int drawable_ah = 2130837563;
        public static int drawable_ai = 2130837564;
        public static int drawable_aj = 2130837565;
        public static int drawable_ak = 2130837566;
        public static int drawable_al = 2130837567;
        public static int drawable_am = 2130837568;
        public static int drawable_an = 2130837569;
        public static int drawable_ao = 2130837570;
        public static int drawable_ap = 2130837571;
        public static int drawable_aq = 2130837572;
        public static int drawable_ar = 2130837573;
        public static int drawable_as = 2130837574;
        public static int drawable_at = 2130837575;
        public static int drawable_au = 2130837576;
        public static int drawable_av = 2130837577;
        public static int drawable_aw = 2130837578;
        public static int drawable_ax = 2130837579;
        public static int drawable_ay = 2130837580;
        public static int drawable_az = 2130837581;
        public static int drawable_aA = 2130837582;
        public static int drawable_aB = 2130837583;
        public static int drawable_aC = 2130837584;
        public static int drawable_aD = 2130837585;
        public static int drawable_aE = 2130837586;
        public static int drawable_aF = 2130837587;
        public static int drawable_aG = 2130837588;
        public static int drawable_aH = 2130837589;
        public static int drawable_aI = 2130837590;
        public static int drawable_aJ = 2130837591;
        public static int drawable_aK = 2130837592;
        public static int drawable_aL = 2130837593;
        public static int drawable_aM = 2130837594;
        public static int drawable_aN = 2130837595;
        public static int drawable_aO = 2130837596;
        public static int drawable_aP = 2130837597;
        public static int drawable_aQ = 2130837598;
        public static int drawable_aR = 2130837599;
        public static int drawable_aS = 2130837600;
        public static int drawable_aT = 2130837601;
        public static int drawable_aU = 2130837602;
        public static int drawable_aV = 2130837603;
        public static int drawable_aW = 2130837604;
        public static int drawable_aX = 2130837605;
        public static int drawable_aY = 2130837606;
        public static int drawable_aZ = 2130837607;
        public static int drawable_ba = 2130837608;
        public static int drawable_bb = 2130837609;
        public static int drawable_bc = 2130837610;
        public static int drawable_bd = 2130837611;
        public static int drawable_be = 2130837612;
        public static int drawable_bf = 2130837613;
        public static int drawable_bg = 2130837614;
        public static int drawable_bh = 2130837615;
        public static int drawable_bi = 2130837616;
        public static int drawable_bj = 2130837617;
        public static int drawable_bk = 2130837618;
        public static int drawable_bl = 2130837619;
        public static int drawable_bm = 2130837620;
        public static int drawable_bn = 2130837621;
        public static int drawable_bo = 2130837622;
        public static int drawable_bp = 2130837623;
        public static int drawable_bq = 2130837624;
        public static int drawable_br = 2130837625;
        public static int drawable_bs = 2130837626;
        public static int drawable_bt = 2130837627;
        public static int drawable_bu = 2130837628;
        public static int drawable_bv = 2130837629;
        public static int drawable_bw = 2130837630;
        public static int drawable_bx = 2130837631;
        public static int drawable_by = 2130837632;
        public static int drawable_bz = 2130837633;
        public static int drawable_bA = 2130837634;
        public static int drawable_bB = 2130837635;
        public static int drawable_bC = 2130837636;
        public static int drawable_bD = 2130837637;
        public static int drawable_bE = 2130837638;
        public static int drawable_bF = 2130837639;
        public static int drawable_bG = 2130837640;
        public static int drawable_bH = 2130837641;
        public static int drawable_bI = 2130837642;
        public static int drawable_bJ = 2130837643;
        public static int drawable_bK = 2130837644;
        public static int drawable_bL = 2130837645;
        public static int drawable_bM = 2130837646;
        public static int drawable_bN = 2130837647;
        public static int drawable_bO = 2130837648;
        public static int drawable_bP = 2130837649;
        public static int drawable_bQ = 2130837650;
        public static int drawable_bR = 2130837651;
        public static int drawable_bS = 2130837652;
        public static int drawable_bT = 2130837653;
        public static int drawable_bU = 2130837654;
        public static int drawable_bV = 2130837655;
        public static int drawable_bW = 2130837656;
        public static int drawable_bX = 2130837657;
        public static int drawable_bY = 2130837658;
        public static int drawable_bZ = 2130837659;
        public static int drawable_ca = 2130837660;
        public static int drawable_cb = 2130837661;
        public static int drawable_cc = 2130837662;
        public static int drawable_cd = 2130837663;
        public static int drawable_ce = 2130837664;
        public static int drawable_cf = 2130837665;
        public static int drawable_cg = 2130837666;
        public static int drawable_ch = 2130837667;
        public static int drawable_ci = 2130837668;
        public static int drawable_cj = 2130837669;
        public static int drawable_ck = 2130837670;
        public static int drawable_cl = 2130837671;
        public static int drawable_cm = 2130837672;
        public static int drawable_cn = 2130837673;
        public static int drawable_co = 2130837674;
        public static int drawable_cp = 2130837675;
        public static int drawable_cq = 2130837676;
        public static int drawable_cr = 2130837677;
        public static int drawable_cs = 2130837678;
        public static int drawable_ct = 2130837679;
        public static int drawable_cu = 2130837680;
        public static int drawable_cv = 2130837681;
        public static int drawable_cw = 2130837682;
        public static int drawable_cx = 2130837683;
        public static int drawable_cy = 2130837684;
        public static int drawable_cz = 2130837685;
        public static int drawable_cA = 2130837686;
        public static int drawable_cB = 2130837687;
        public static int drawable_cC = 2130837688;
        public static int drawable_cD = 2130837689;
        public static int drawable_cE = 2130837690;
        public static int drawable_cF = 2130837691;
        public static int drawable_cG = 2130837692;
        public static int drawable_cH = 2130837693;
        public static int drawable_cI = 2130837694;
        public static int drawable_cJ = 2130837695;
        public static int drawable_cK = 2130837696;
        public static int drawable_cL = 2130837697;
        public static int drawable_cM = 2130837698;
        public static int drawable_cN = 2130837699;
        public static int drawable_cO = 2130837700;
        public static int drawable_cP = 2130837701;
        public static int drawable_cQ = 2130837702;
        public static int drawable_cR = 2130837703;
        public static int drawable_cS = 2130837704;
        public static int drawable_cT = 2130837705;
        public static int drawable_cU = 2130837706;
        public static int drawable_cV = 2130837707;
        public static int drawable_cW = 2130837708;
        public static int drawable_cX = 2130837709;
        public static int drawable_cY = 2130837710;
        public static int drawable_cZ = 2130837711;
        public static int drawable_da = 2130837712;
        public static int drawable_db = 2130837713;
        public static int drawable_dc = 2130837714;
        public static int drawable_dd = 2130837715;
        public static int drawable_de = 2130837716;
        public static int drawable_df = 2130837717;
        public static int drawable_dg = 2130837718;
        public static int drawable_dh = 2130837719;
        public static int drawable_di = 2130837720;
        public static int drawable_dj = 2130837721;
        public static int drawable_dk = 2130837722;
        public static int drawable_dl = 2130837723;
        public static int drawable_dm = 2130837724;
        public static int drawable_dn = 2130837725;
        public static int drawable_do = 2130837726;
        public static int drawable_dp = 2130837727;
        public static int drawable_dq = 2130837728;
        public static int drawable_dr = 2130837729;
        public static int drawable_ds = 2130837730;
        public static int drawable_dt = 2130837731;
        public static int drawable_du = 2130837732;
        public static int drawable_dv = 2130837733;
        public static int drawable_dw = 2130837734;
        public static int drawable_dx = 2130837735;
        public static int drawable_dy = 2130837736;
        public static int drawable_dz = 2130837737;
        public static int drawable_dA = 2130837738;
        public static int drawable_dB = 2130837739;
        public static int drawable_dC = 2130837740;
        public static int drawable_dD = 2130837741;
        public static int drawable_dE = 2130837742;
        public static int drawable_dF = 2130837743;
        public static int drawable_dG = 2130837744;
        public static int drawable_dH = 2130837745;
        public static int drawable_dI = 2130837746;
        public static int drawable_dJ = 2130837747;
        public static int drawable_dK = 2130837748;
        public static int drawable_dL = 2130837749;
        public static int drawable_dM = 2130837750;
        public static int drawable_dN = 2130837751;
        public static int drawable_dO = 2130837752;
        public static int drawable_dP = 2130837753;
        public static int drawable_dQ = 2130837754;
        public static int drawable_dR = 2130837755;
        public static int drawable_dS = 2130837756;
        public static int drawable_dT = 2130837757;
        public static int drawable_dU = 2130837758;
        public static int drawable_dV = 2130837759;
        public static int drawable_dW = 2130837760;
        public static int drawable_dX = 2130837761;
        public static int drawable_dY = 2130837762;
        public static int drawable_dZ = 2130837763;
        public static int drawable_ea = 2130837764;
        public static int drawable_eb = 2130837765;
        public static int drawable_ec = 2130837766;
        public static int drawable_ed = 2130837767;
        public static int drawable_ee = 2130837768;
        public static int drawable_ef = 2130837769;
        public static int drawable_eg = 2130837770;
        public static int drawable_eh = 2130837771;
        public static int drawable_ei = 2130837772;
        public static int drawable_ej = 2130837773;
        public static int drawable_ek = 2130837774;
        public static int drawable_el = 2130837775;
        public static int drawable_em = 2130837776;
        public static int drawable_en = 2130837777;
        public static int drawable_eo = 2130837778;
        public static int drawable_ep = 2130837779;
        public static int drawable_eq = 2130837780;
        public static int drawable_er = 2130837781;
        public static int drawable_es = 2130837782;
        public static int drawable_et = 2130837783;
        public static int drawable_eu = 2130837784;
        public static int drawable_ev = 2130837785;
        public static int drawable_ew = 2130837786;
        public static int drawable_ex = 2130837787;
        public static int drawable_ey = 2130837788;
        public static int drawable_ez = 2130837789;
        public static int drawable_eA = 2130837790;
        public static int drawable_eB = 2130837791;
        public static int drawable_eC = 2130837792;
        public static int drawable_eD = 2130837793;
        public static int drawable_eE = 2130837794;
        public static int drawable_eF = 2130837795;
        public static int drawable_eG = 2130837796;
        public static int drawable_eH = 2130837797;
        public static int drawable_eI = 2130837798;
        public static int drawable_eJ = 2130837799;
        public static int drawable_eK = 2130837800;
        public static int drawable_eL = 2130837801;
        public static int drawable_eM = 2130837802;
        public static int drawable_eN = 2130837803;
        public static int drawable_eO = 2130837804;
        public static int drawable_eP = 2130837805;
        public static int drawable_eQ = 2130837806;
        public static int drawable_eR = 2130837807;
        public static int drawable_eS = 2130837808;
        public static int drawable_eT = 2130837809;
        public static int drawable_eU = 2130837810;
        public static int drawable_eV = 2130837811;
        public static int drawable_eW = 2130837812;
        public static int drawable_eX = 2130837813;
        public static int drawable_eY = 2130837814;
        public static int drawable_eZ = 2130837815;
        public static int drawable_fa = 2130837816;
        public static int drawable_fb = 2130837817;
        public static int drawable_fc = 2130837818;
        public static int drawable_fd = 2130837819;
        public static int drawable_fe = 2130837820;
        public static int drawable_ff = 2130837821;
        public static int drawable_fg = 2130837822;
        public static int drawable_fh = 2130837823;
        public static int drawable_fi = 2130837824;
        public static int drawable_fj = 2130837825;
        public static int drawable_fk = 2130837826;
        public static int drawable_fl = 2130837827;
        public static int drawable_fm = 2130837828;
        public static int drawable_fn = 2130837829;
        public static int drawable_fo = 2130837830;
        public static int drawable_fp = 2130837831;
        public static int drawable_fq = 2130837832;
        public static int drawable_fr = 2130837833;
        public static int drawable_fs = 2130837834;
        public static int drawable_ft = 2130837835;
        public static int drawable_fu = 2130837836;
        public static int drawable_fv = 2130837837;
        public static int drawable_fw = 2130837838;
        public static int drawable_fx = 2130837839;
        public static int drawable_fy = 2130837840;
        public static int drawable_fz = 2130837841;
        public static int drawable_fA = 2130837842;
        public static int drawable_fB = 2130837843;
        public static int drawable_fC = 2130837844;
        public static int drawable_fD = 2130837845;
        public static int drawable_fE = 2130837846;
        public static int drawable_fF = 2130837847;
        public static int drawable_fG = 2130837848;
        public static int drawable_fH = 2130837849;
        public static int drawable_fI = 2130837850;
        public static int drawable_fJ = 2130837851;
        public static int drawable_fK = 2130837852;
        public static int drawable_fL = 2130837853;
        public static int drawable_fM = 2130837854;
        public static int drawable_fN = 2130837855;
        public static int drawable_fO = 2130837856;
        public static int drawable_fP = 2130837857;
        public static int drawable_fQ = 2130837858;
        public static int drawable_fR = 2130837859;
        public static int drawable_fS = 2130837860;
        public static int drawable_fT = 2130837861;
        public static int drawable_fU = 2130837862;
        public static int drawable_fV = 2130837863;
        public static int drawable_fW = 2130837864;
        public static int drawable_fX = 2130837865;
        public static int drawable_fY = 2130837866;
        public static int drawable_fZ = 2130837867;
        public static int drawable_ga = 2130837868;
        public static int drawable_gb = 2130837869;
        public static int drawable_gc = 2130837870;
        public static int drawable_gd = 2130837871;
        public static int drawable_ge = 2130837872;
        public static int drawable_gf = 2130837873;
        public static int drawable_gg = 2130837874;
        public static int drawable_gh = 2130837875;
        public static int drawable_gi = 2130837876;
        public static int drawable_gj = 2130837877;
        public static int drawable_gk = 2130837878;
        public static int drawable_gl = 2130837879;
        public static int drawable_gm = 2130837880;
        public static int drawable_gn = 2130837881;
        public static int drawable_go = 2130837882;
        public static int drawable_gp = 2130837883;
        public static int drawable_gq = 2130837884;
        public static int drawable_gr = 2130837885;
        public static int drawable_gs = 2130837886;
        public static int drawable_gt = 2130837887;
        public static int drawable_gu = 2130837888;
        public static int drawable_gv = 2130837889;
        public static int drawable_gw = 2130837890;
        public static int drawable_gx = 2130837891;
        public static int drawable_gy = 2130837892;
        public static int drawable_gz = 2130837893;
        public static int drawable_gA = 2130837894;
        public static int drawable_gB = 2130837895;
        public static int drawable_gC = 2130837896;
        public static int drawable_gD = 2130837897;
        public static int drawable_gE = 2130837898;
        public static int drawable_gF = 2130837899;
        public static int drawable_gG = 2130837900;
        public static int drawable_gH = 2130837901;
        public static int drawable_gI = 2130837902;
        public static int drawable_gJ = 2130837903;
        public static int drawable_gK = 2130837904;
        public static int drawable_gL = 2130837905;
        public static int drawable_gM = 2130837906;
        public static int drawable_gN = 2130837907;
        public static int drawable_gO = 2130837908;
        public static int drawable_gP = 2130837909;
        public static int drawable_gQ = 2130837910;
        public static int drawable_gR = 2130837911;
        public static int drawable_gS = 2130837912;
        public static int drawable_gT = 2130837913;
        public static int drawable_gU = 2130837914;
        public static int drawable_gV = 2130837915;
        public static int drawable_gW = 2130837916;
        public static int drawable_gX = 2130837917;
        public static int drawable_gY = 2130837918;
        public static int drawable_gZ = 2130837919;
        public static int drawable_ha = 2130837920;
        public static int drawable_hb = 2130837921;
        public static int drawable_hc = 2130837922;
        public static int drawable_hd = 2130837923;
        public static int drawable_he = 2130837924;
        public static int drawable_hf = 2130837925;
        public static int drawable_hg = 2130837926;
        public static int drawable_hh = 2130837927;
        public static int drawable_hi = 2130837928;
        public static int drawable_hj = 2130837929;
        public static int drawable_hk = 2130837930;
        public static int drawable_hl = 2130837931;
        public static int drawable_hm = 2130837932;
        public static int drawable_hn = 2130837933;
        public static int drawable_ho = 2130837934;
        public static int drawable_hp = 2130837935;
        public static int drawable_hq = 2130837936;
        public static int drawable_hr = 2130837937;
        public static int drawable_hs = 2130837938;
        public static int drawable_ht = 2130837939;
        public static int drawable_hu = 2130837940;
        public static int drawable_hv = 2130837941;
        public static int drawable_hw = 2130837942;
        public static int drawable_hx = 2130837943;
        public static int drawable_hy = 2130837944;
        public static int drawable_hz = 2130837945;
        public static int drawable_hA = 2130837946;
        public static int drawable_hB = 2130837947;
        public static int drawable_hC = 2130837948;
        public static int drawable_hD = 2130837949;
        public static int drawable_hE = 2130837950;
        public static int drawable_hF = 2130837951;
        public static int drawable_hG = 2130837952;
        public static int drawable_hH = 2130837953;
        public static int drawable_hI = 2130837954;
        public static int drawable_hJ = 2130837955;
        public static int drawable_hK = 2130837956;
        public static int drawable_hL = 2130837957;
        public static int drawable_hM = 2130837958;
        public static int drawable_hN = 2130837959;
        public static int drawable_hO = 2130837960;
        public static int drawable_hP = 2130837961;
        public static int drawable_hQ = 2130837962;
        public static int drawable_hR = 2130837963;
        public static int drawable_hS = 2130837964;
        public static int drawable_hT = 2130837965;
        public static int drawable_hU = 2130837966;
        public static int drawable_hV = 2130837967;
        public static int drawable_hW = 2130837968;
        public static int drawable_hX = 2130837969;
        public static int drawable_hY = 2130837970;
        public static int drawable_hZ = 2130837971;
        public static int drawable_ia = 2130837972;
        public static int drawable_ib = 2130837973;
        public static int drawable_ic = 2130837974;
        public static int drawable_id = 2130837975;
        public static int drawable_ie = 2130837976;
        public static int drawable_if = 2130837977;
        public static int drawable_ig = 2130837978;
        public static int drawable_ih = 2130837979;
        public static int drawable_ii = 2130837980;
        public static int drawable_ij = 2130837981;
        public static int drawable_ik = 2130837982;
        public static int drawable_il = 2130837983;
        public static int drawable_im = 2130837984;
        public static int drawable_in = 2130837985;
        public static int drawable_io = 2130837986;
        public static int drawable_ip = 2130837987;
        public static int drawable_iq = 2130837988;
        public static int drawable_ir = 2130837989;
        public static int drawable_is = 2130837990;
        public static int drawable_it = 2130837991;
        public static int drawable_iu = 2130837992;
        public static int drawable_iv = 2130837993;
        public static int drawable_iw = 2130837994;
        public static int drawable_ix = 2130837995;
        public static int drawable_iy = 2130837996;
        public static int drawable_iz = 2130837997;
        /**
         * drawable_iA to drawable_ji hold 956432384 to 956432418, a separate range placed inside
         * the main run.
         */
        public static int drawable_iA = 956432384;
        public static int drawable_iB = 956432385;
        public static int drawable_iC = 956432386;
        public static int drawable_iD = 956432387;
        public static int drawable_iE = 956432388;
        public static int drawable_iF = 956432389;
        public static int drawable_iG = 956432390;
        public static int drawable_iH = 956432391;
        public static int drawable_iI = 956432392;
        public static int drawable_iJ = 956432393;
        public static int drawable_iK = 956432394;
        public static int drawable_iL = 956432395;
        public static int drawable_iM = 956432396;
        public static int drawable_iN = 956432397;
        public static int drawable_iO = 956432398;
        public static int drawable_iP = 956432399;
        public static int drawable_iQ = 956432400;
        public static int drawable_iR = 956432401;
        public static int drawable_iS = 956432402;
        public static int drawable_iT = 956432403;
        public static int drawable_iU = 956432404;
        public static int drawable_iV = 956432405;
        public static int drawable_iW = 956432406;
        public static int drawable_iX = 956432407;
        public static int drawable_iY = 956432408;
        public static int drawable_iZ = 956432409;
        public static int drawable_ja = 956432410;
        public static int drawable_jb = 956432411;
        public static int drawable_jc = 956432412;
        public static int drawable_jd = 956432413;
        public static int drawable_je = 956432414;
        public static int drawable_jf = 956432415;
        public static int drawable_jg = 956432416;
        public static int drawable_jh = 956432417;
        public static int drawable_ji = 956432418;
        /**
         * The main run resumes at 2130837998, one past drawable_iz, and continues through
         * drawable_jU at 2130838035.
         */
        public static int drawable_jj = 2130837998;
        public static int drawable_jk = 2130837999;
        public static int drawable_jl = 2130838000;
        public static int drawable_jm = 2130838001;
        public static int drawable_jn = 2130838002;
        public static int drawable_jo = 2130838003;
        public static int drawable_jp = 2130838004;
        public static int drawable_jq = 2130838005;
        public static int drawable_jr = 2130838006;
        public static int drawable_js = 2130838007;
        public static int drawable_jt = 2130838008;
        public static int drawable_ju = 2130838009;
        public static int drawable_jv = 2130838010;
        public static int drawable_jw = 2130838011;
        public static int drawable_jx = 2130838012;
        public static int drawable_jy = 2130838013;
        public static int drawable_jz = 2130838014;
        public static int drawable_jA = 2130838015;
        public static int drawable_jB = 2130838016;
        public static int drawable_jC = 2130838017;
        public static int drawable_jD = 2130838018;
        public static int drawable_jE = 2130838019;
        public static int drawable_jF = 2130838020;
        public static int drawable_jG = 2130838021;
        public static int drawable_jH = 2130838022;
        public static int drawable_jI = 2130838023;
        public static int drawable_jJ = 2130838024;
        public static int drawable_jK = 2130838025;
        public static int drawable_jL = 2130838026;
        public static int drawable_jM = 2130838027;
        public static int drawable_jN = 2130838028;
        public static int drawable_jO = 2130838029;
        public static int drawable_jP = 2130838030;
        public static int drawable_jQ = 2130838031;
        public static int drawable_jR = 2130838032;
        public static int drawable_jS = 2130838033;
        public static int drawable_jT = 2130838034;
        public static int drawable_jU = 2130838035;
        /**
         * drawable_jV holds 956432419, which continues the separate range one past drawable_ji
         * even though it sits between two fields of the main run.
         */
        public static int drawable_jV = 956432419;
        /**
         * The main run resumes at 2130838036, one past drawable_jU, and continues through
         * drawable_nG at 2130838228.
         */
        public static int drawable_jW = 2130838036;
        public static int drawable_jX = 2130838037;
        public static int drawable_jY = 2130838038;
        public static int drawable_jZ = 2130838039;
        public static int drawable_ka = 2130838040;
        public static int drawable_kb = 2130838041;
        public static int drawable_kc = 2130838042;
        public static int drawable_kd = 2130838043;
        public static int drawable_ke = 2130838044;
        public static int drawable_kf = 2130838045;
        public static int drawable_kg = 2130838046;
        public static int drawable_kh = 2130838047;
        public static int drawable_ki = 2130838048;
        public static int drawable_kj = 2130838049;
        public static int drawable_kk = 2130838050;
        public static int drawable_kl = 2130838051;
        public static int drawable_km = 2130838052;
        public static int drawable_kn = 2130838053;
        public static int drawable_ko = 2130838054;
        public static int drawable_kp = 2130838055;
        public static int drawable_kq = 2130838056;
        public static int drawable_kr = 2130838057;
        public static int drawable_ks = 2130838058;
        public static int drawable_kt = 2130838059;
        public static int drawable_ku = 2130838060;
        public static int drawable_kv = 2130838061;
        public static int drawable_kw = 2130838062;
        public static int drawable_kx = 2130838063;
        public static int drawable_ky = 2130838064;
        public static int drawable_kz = 2130838065;
        public static int drawable_kA = 2130838066;
        public static int drawable_kB = 2130838067;
        public static int drawable_kC = 2130838068;
        public static int drawable_kD = 2130838069;
        public static int drawable_kE = 2130838070;
        public static int drawable_kF = 2130838071;
        public static int drawable_kG = 2130838072;
        public static int drawable_kH = 2130838073;
        public static int drawable_kI = 2130838074;
        public static int drawable_kJ = 2130838075;
        public static int drawable_kK = 2130838076;
        public static int drawable_kL = 2130838077;
        public static int drawable_kM = 2130838078;
        public static int drawable_kN = 2130838079;
        public static int drawable_kO = 2130838080;
        public static int drawable_kP = 2130838081;
        public static int drawable_kQ = 2130838082;
        public static int drawable_kR = 2130838083;
        public static int drawable_kS = 2130838084;
        public static int drawable_kT = 2130838085;
        public static int drawable_kU = 2130838086;
        public static int drawable_kV = 2130838087;
        public static int drawable_kW = 2130838088;
        public static int drawable_kX = 2130838089;
        public static int drawable_kY = 2130838090;
        public static int drawable_kZ = 2130838091;
        public static int drawable_la = 2130838092;
        public static int drawable_lb = 2130838093;
        public static int drawable_lc = 2130838094;
        public static int drawable_ld = 2130838095;
        public static int drawable_le = 2130838096;
        public static int drawable_lf = 2130838097;
        public static int drawable_lg = 2130838098;
        public static int drawable_lh = 2130838099;
        public static int drawable_li = 2130838100;
        public static int drawable_lj = 2130838101;
        public static int drawable_lk = 2130838102;
        public static int drawable_ll = 2130838103;
        public static int drawable_lm = 2130838104;
        public static int drawable_ln = 2130838105;
        public static int drawable_lo = 2130838106;
        public static int drawable_lp = 2130838107;
        public static int drawable_lq = 2130838108;
        public static int drawable_lr = 2130838109;
        public static int drawable_ls = 2130838110;
        public static int drawable_lt = 2130838111;
        public static int drawable_lu = 2130838112;
        public static int drawable_lv = 2130838113;
        public static int drawable_lw = 2130838114;
        public static int drawable_lx = 2130838115;
        public static int drawable_ly = 2130838116;
        public static int drawable_lz = 2130838117;
        public static int drawable_lA = 2130838118;
        public static int drawable_lB = 2130838119;
        public static int drawable_lC = 2130838120;
        public static int drawable_lD = 2130838121;
        public static int drawable_lE = 2130838122;
        public static int drawable_lF = 2130838123;
        public static int drawable_lG = 2130838124;
        public static int drawable_lH = 2130838125;
        public static int drawable_lI = 2130838126;
        public static int drawable_lJ = 2130838127;
        public static int drawable_lK = 2130838128;
        public static int drawable_lL = 2130838129;
        public static int drawable_lM = 2130838130;
        public static int drawable_lN = 2130838131;
        public static int drawable_lO = 2130838132;
        public static int drawable_lP = 2130838133;
        public static int drawable_lQ = 2130838134;
        public static int drawable_lR = 2130838135;
        public static int drawable_lS = 2130838136;
        public static int drawable_lT = 2130838137;
        public static int drawable_lU = 2130838138;
        public static int drawable_lV = 2130838139;
        public static int drawable_lW = 2130838140;
        public static int drawable_lX = 2130838141;
        public static int drawable_lY = 2130838142;
        public static int drawable_lZ = 2130838143;
        public static int drawable_ma = 2130838144;
        public static int drawable_mb = 2130838145;
        public static int drawable_mc = 2130838146;
        public static int drawable_md = 2130838147;
        public static int drawable_me = 2130838148;
        public static int drawable_mf = 2130838149;
        public static int drawable_mg = 2130838150;
        public static int drawable_mh = 2130838151;
        public static int drawable_mi = 2130838152;
        public static int drawable_mj = 2130838153;
        public static int drawable_mk = 2130838154;
        public static int drawable_ml = 2130838155;
        public static int drawable_mm = 2130838156;
        public static int drawable_mn = 2130838157;
        public static int drawable_mo = 2130838158;
        public static int drawable_mp = 2130838159;
        public static int drawable_mq = 2130838160;
        public static int drawable_mr = 2130838161;
        public static int drawable_ms = 2130838162;
        public static int drawable_mt = 2130838163;
        public static int drawable_mu = 2130838164;
        public static int drawable_mv = 2130838165;
        public static int drawable_mw = 2130838166;
        public static int drawable_mx = 2130838167;
        public static int drawable_my = 2130838168;
        public static int drawable_mz = 2130838169;
        public static int drawable_mA = 2130838170;
        public static int drawable_mB = 2130838171;
        public static int drawable_mC = 2130838172;
        public static int drawable_mD = 2130838173;
        public static int drawable_mE = 2130838174;
        public static int drawable_mF = 2130838175;
        public static int drawable_mG = 2130838176;
        public static int drawable_mH = 2130838177;
        public static int drawable_mI = 2130838178;
        public static int drawable_mJ = 2130838179;
        public static int drawable_mK = 2130838180;
        public static int drawable_mL = 2130838181;
        public static int drawable_mM = 2130838182;
        public static int drawable_mN = 2130838183;
        public static int drawable_mO = 2130838184;
        public static int drawable_mP = 2130838185;
        public static int drawable_mQ = 2130838186;
        public static int drawable_mR = 2130838187;
        public static int drawable_mS = 2130838188;
        public static int drawable_mT = 2130838189;
        public static int drawable_mU = 2130838190;
        public static int drawable_mV = 2130838191;
        public static int drawable_mW = 2130838192;
        public static int drawable_mX = 2130838193;
        public static int drawable_mY = 2130838194;
        public static int drawable_mZ = 2130838195;
        public static int drawable_na = 2130838196;
        public static int drawable_nb = 2130838197;
        public static int drawable_nc = 2130838198;
        public static int drawable_nd = 2130838199;
        public static int drawable_ne = 2130838200;
        public static int drawable_nf = 2130838201;
        public static int drawable_ng = 2130838202;
        public static int drawable_nh = 2130838203;
        public static int drawable_ni = 2130838204;
        public static int drawable_nj = 2130838205;
        public static int drawable_nk = 2130838206;
        public static int drawable_nl = 2130838207;
        public static int drawable_nm = 2130838208;
        public static int drawable_nn = 2130838209;
        public static int drawable_no = 2130838210;
        public static int drawable_np = 2130838211;
        public static int drawable_nq = 2130838212;
        public static int drawable_nr = 2130838213;
        public static int drawable_ns = 2130838214;
        public static int drawable_nt = 2130838215;
        public static int drawable_nu = 2130838216;
        public static int drawable_nv = 2130838217;
        public static int drawable_nw = 2130838218;
        public static int drawable_nx = 2130838219;
        public static int drawable_ny = 2130838220;
        public static int drawable_nz = 2130838221;
        public static int drawable_nA = 2130838222;
        public static int drawable_nB = 2130838223;
        public static int drawable_nC = 2130838224;
        public static int drawable_nD = 2130838225;
        public static int drawable_nE = 2130838226;
        public static int drawable_nF = 2130838227;
        public static int drawable_nG = 2130838228;
        /**
         * drawable_nH holds 2130838355, one past the last field, drawable_qd. It is therefore the
         * highest value in the main run, though it is declared in the middle.
         */
        public static int drawable_nH = 2130838355;
        /**
         * The run resumes at 2130838229, one past drawable_nG, and rises by one up to drawable_qd
         * at 2130838354.
         */
        public static int drawable_nI = 2130838229;
        public static int drawable_nJ = 2130838230;
        public static int drawable_nK = 2130838231;
        public static int drawable_nL = 2130838232;
        public static int drawable_nM = 2130838233;
        public static int drawable_nN = 2130838234;
        public static int drawable_nO = 2130838235;
        public static int drawable_nP = 2130838236;
        public static int drawable_nQ = 2130838237;
        public static int drawable_nR = 2130838238;
        public static int drawable_nS = 2130838239;
        public static int drawable_nT = 2130838240;
        public static int drawable_nU = 2130838241;
        public static int drawable_nV = 2130838242;
        public static int drawable_nW = 2130838243;
        public static int drawable_nX = 2130838244;
        public static int drawable_nY = 2130838245;
        public static int drawable_nZ = 2130838246;
        public static int drawable_oa = 2130838247;
        public static int drawable_ob = 2130838248;
        public static int drawable_oc = 2130838249;
        public static int drawable_od = 2130838250;
        public static int drawable_oe = 2130838251;
        public static int drawable_of = 2130838252;
        public static int drawable_og = 2130838253;
        public static int drawable_oh = 2130838254;
        public static int drawable_oi = 2130838255;
        public static int drawable_oj = 2130838256;
        public static int drawable_ok = 2130838257;
        public static int drawable_ol = 2130838258;
        public static int drawable_om = 2130838259;
        public static int drawable_on = 2130838260;
        public static int drawable_oo = 2130838261;
        public static int drawable_op = 2130838262;
        public static int drawable_oq = 2130838263;
        public static int drawable_or = 2130838264;
        public static int drawable_os = 2130838265;
        public static int drawable_ot = 2130838266;
        public static int drawable_ou = 2130838267;
        public static int drawable_ov = 2130838268;
        public static int drawable_ow = 2130838269;
        public static int drawable_ox = 2130838270;
        public static int drawable_oy = 2130838271;
        public static int drawable_oz = 2130838272;
        public static int drawable_oA = 2130838273;
        public static int drawable_oB = 2130838274;
        public static int drawable_oC = 2130838275;
        public static int drawable_oD = 2130838276;
        public static int drawable_oE = 2130838277;
        public static int drawable_oF = 2130838278;
        public static int drawable_oG = 2130838279;
        public static int drawable_oH = 2130838280;
        public static int drawable_oI = 2130838281;
        public static int drawable_oJ = 2130838282;
        public static int drawable_oK = 2130838283;
        public static int drawable_oL = 2130838284;
        public static int drawable_oM = 2130838285;
        public static int drawable_oN = 2130838286;
        public static int drawable_oO = 2130838287;
        public static int drawable_oP = 2130838288;
        public static int drawable_oQ = 2130838289;
        public static int drawable_oR = 2130838290;
        public static int drawable_oS = 2130838291;
        public static int drawable_oT = 2130838292;
        public static int drawable_oU = 2130838293;
        public static int drawable_oV = 2130838294;
        public static int drawable_oW = 2130838295;
        public static int drawable_oX = 2130838296;
        public static int drawable_oY = 2130838297;
        public static int drawable_oZ = 2130838298;
        public static int drawable_pa = 2130838299;
        public static int drawable_pb = 2130838300;
        public static int drawable_pc = 2130838301;
        public static int drawable_pd = 2130838302;
        public static int drawable_pe = 2130838303;
        public static int drawable_pf = 2130838304;
        public static int drawable_pg = 2130838305;
        public static int drawable_ph = 2130838306;
        public static int drawable_pi = 2130838307;
        public static int drawable_pj = 2130838308;
        public static int drawable_pk = 2130838309;
        public static int drawable_pl = 2130838310;
        public static int drawable_pm = 2130838311;
        public static int drawable_pn = 2130838312;
        public static int drawable_po = 2130838313;
        public static int drawable_pp = 2130838314;
        public static int drawable_pq = 2130838315;
        public static int drawable_pr = 2130838316;
        public static int drawable_ps = 2130838317;
        public static int drawable_pt = 2130838318;
        public static int drawable_pu = 2130838319;
        public static int drawable_pv = 2130838320;
        public static int drawable_pw = 2130838321;
        public static int drawable_px = 2130838322;
        public static int drawable_py = 2130838323;
        public static int drawable_pz = 2130838324;
        public static int drawable_pA = 2130838325;
        public static int drawable_pB = 2130838326;
        public static int drawable_pC = 2130838327;
        public static int drawable_pD = 2130838328;
        public static int drawable_pE = 2130838329;
        public static int drawable_pF = 2130838330;
        public static int drawable_pG = 2130838331;
        public static int drawable_pH = 2130838332;
        public static int drawable_pI = 2130838333;
        public static int drawable_pJ = 2130838334;
        public static int drawable_pK = 2130838335;
        public static int drawable_pL = 2130838336;
        public static int drawable_pM = 2130838337;
        public static int drawable_pN = 2130838338;
        public static int drawable_pO = 2130838339;
        public static int drawable_pP = 2130838340;
        public static int drawable_pQ = 2130838341;
        public static int drawable_pR = 2130838342;
        public static int drawable_pS = 2130838343;
        public static int drawable_pT = 2130838344;
        public static int drawable_pU = 2130838345;
        public static int drawable_pV = 2130838346;
        public static int drawable_pW = 2130838347;
        public static int drawable_pX = 2130838348;
        public static int drawable_pY = 2130838349;
        public static int drawable_pZ = 2130838350;
        public static int drawable_qa = 2130838351;
        public static int drawable_qb = 2130838352;
        public static int drawable_qc = 2130838353;
        public static int drawable_qd = 2130838354;

        /**
         * Creates an instance with no state of its own; all values are read from the static
         * fields.
         */
        public DrawableIds() {
        }
    }

    /**
     * Maps each field to one int. The values cover 2131361792 to 2131362127 in short runs spread
     * out of numeric order, plus a single value in another range.
     */
    public static final class StyleIds {
        /**
         * style_a to style_i hold 2131361804 to 2131361812. The lower values come from style_bg
         * (2131361792) and style_dS to style_ec (2131361793 to 2131361803). The higher ones go on
         * at style_ey (813), style_fg (814), style_fj (815), style_dB (816) and style_bq to
         * style_bt (817 to 820).
         */
        public static int style_a = 2131361804;
        public static int style_b = 2131361805;
        public static int style_c = 2131361806;
        public static int style_d = 2131361807;
        public static int style_e = 2131361808;
        public static int style_f = 2131361809;
        public static int style_g = 2131361810;
        public static int style_h = 2131361811;
        public static int style_i = 2131361812;
        /**
         * style_j to style_l hold 2131362107 to 2131362109. style_n to style_r continue from
         * 2131362110, after style_m breaks the run with a value from the lower range.
         */
        public static int style_j = 2131362107;
        public static int style_k = 2131362108;
        public static int style_l = 2131362109;
        public static int style_m = 2131361821;
        public static int style_n = 2131362110;
        public static int style_o = 2131362111;
        public static int style_p = 2131362112;
        public static int style_q = 2131362113;
        public static int style_r = 2131362114;
        public static int style_s = 2131361822;
        public static int style_t = 2131361823;
        public static int style_u = 2131361824;
        public static int style_v = 2131362115;
        public static int style_w = 2131362116;
        public static int style_x = 2131361825;
        public static int style_y = 2131361826;
        public static int style_z = 2131362117;
        public static int style_A = 2131361891;
        public static int style_B = 2131361892;
        public static int style_C = 2131361893;
        public static int style_D = 2131361894;
        public static int style_E = 2131361895;
        public static int style_F = 2131361896;
        public static int style_G = 2131361897;
        public static int style_H = 2131361898;
        public static int style_I = 2131361899;
        public static int style_J = 2131361900;
        public static int style_K = 2131361901;
        public static int style_L = 2131361902;
        public static int style_M = 2131361903;
        public static int style_N = 2131361904;
        public static int style_O = 2131361905;
        public static int style_P = 2131361906;
        public static int style_Q = 2131361907;
        public static int style_R = 2131361908;
        public static int style_S = 2131361909;
        public static int style_T = 2131361910;
        public static int style_U = 2131361911;
        public static int style_V = 2131361912;
        public static int style_W = 2131361913;
        public static int style_X = 2131361914;
        public static int style_Y = 2131361915;
        public static int style_Z = 2131361916;
        public static int style_aa = 2131361917;
        public static int style_ab = 2131361918;
        public static int style_ac = 2131361919;
        public static int style_ad = 2131361920;
        public static int style_ae = 2131361921;
        public static int style_af = 2131361922;
        public static int style_ag = 2131361923;
        public static int style_ah = 2131361924;
        public static int style_ai = 2131361925;
        public static int style_aj = 2131361926;
        public static int style_ak = 2131361927;
        public static int style_al = 2131361928;
        public static int style_am = 2131361929;
        public static int style_an = 2131361930;
        public static int style_ao = 2131361931;
        public static int style_ap = 2131361932;
        public static int style_aq = 2131361933;
        public static int style_ar = 2131361934;
        public static int style_as = 2131361935;
        public static int style_at = 2131361936;
        public static int style_au = 2131361937;
        public static int style_av = 2131361938;
        public static int style_aw = 2131361939;
        public static int style_ax = 2131361940;
        public static int style_ay = 2131361941;
        public static int style_az = 2131361942;
        public static int style_aA = 2131361943;
        public static int style_aB = 2131361944;
        public static int style_aC = 2131361945;
        public static int style_aD = 2131361946;
        public static int style_aE = 2131362118;
        public static int style_aF = 2131361947;
        public static int style_aG = 2131361948;
        public static int style_aH = 2131361949;
        public static int style_aI = 2131361950;
        public static int style_aJ = 2131361951;
        public static int style_aK = 2131361952;
        public static int style_aL = 2131361953;
        public static int style_aM = 2131361954;
        public static int style_aN = 2131361955;
        public static int style_aO = 2131361956;
        public static int style_aP = 2131361957;
        public static int style_aQ = 2131361958;
        public static int style_aR = 2131361959;
        public static int style_aS = 2131361960;
        public static int style_aT = 2131361961;
        public static int style_aU = 2131361962;
        public static int style_aV = 2131361963;
        public static int style_aW = 2131361964;
        public static int style_aX = 2131361965;
        public static int style_aY = 2131361966;
        public static int style_aZ = 2131361967;
        public static int style_ba = 2131362064;
        public static int style_bb = 2131362065;
        public static int style_bc = 2131361827;
        public static int style_bd = 2131361828;
        public static int style_be = 2131361829;
        public static int style_bf = 2131361830;
        /**
         * style_bg holds 2131361792, the lowest value in this class. It is followed in value by
         * style_dS.
         */
        public static int style_bg = 2131361792;
        public static int style_bh = 2131362066;
        public static int style_bi = 2131361831;
        public static int style_bj = 2131361832;
        public static int style_bk = 2131361833;
        public static int style_bl = 2131361834;
        public static int style_bm = 2131361835;
        public static int style_bn = 2131361836;
        public static int style_bo = 2131361837;
        public static int style_bp = 2131361838;
        public static int style_bq = 2131361817;
        public static int style_br = 2131361818;
        public static int style_bs = 2131361819;
        public static int style_bt = 2131361820;
        public static int style_bu = 2131361880;
        public static int style_bv = 2131361979;
        public static int style_bw = 2131362067;
        public static int style_bx = 2131362068;
        public static int style_by = 2131362069;
        public static int style_bz = 2131362070;
        public static int style_bA = 2131362071;
        public static int style_bB = 2131362072;
        public static int style_bC = 2131362073;
        public static int style_bD = 2131362074;
        public static int style_bE = 2131362075;
        public static int style_bF = 2131362076;
        public static int style_bG = 2131362077;
        public static int style_bH = 2131361980;
        public static int style_bI = 2131361981;
        public static int style_bJ = 2131362078;
        public static int style_bK = 2131362079;
        public static int style_bL = 2131362080;
        public static int style_bM = 2131362081;
        public static int style_bN = 2131361968;
        public static int style_bO = 2131361977;
        public static int style_bP = 2131361982;
        public static int style_bQ = 2131361969;
        public static int style_bR = 2131361970;
        public static int style_bS = 2131361971;
        public static int style_bT = 2131361983;
        public static int style_bU = 2131361984;
        public static int style_bV = 2131361985;
        public static int style_bW = 2131361986;
        public static int style_bX = 2131361987;
        public static int style_bY = 2131361988;
        public static int style_bZ = 2131361989;
        public static int style_ca = 2131361990;
        public static int style_cb = 2131361991;
        public static int style_cc = 2131361992;
        public static int style_cd = 2131361993;
        public static int style_ce = 2131361994;
        public static int style_cf = 2131361995;
        public static int style_cg = 2131361996;
        public static int style_ch = 2131361879;
        public static int style_ci = 2131361997;
        public static int style_cj = 2131361998;
        public static int style_ck = 2131361999;
        public static int style_cl = 2131362000;
        public static int style_cm = 2131362001;
        public static int style_cn = 2131362002;
        public static int style_co = 2131362003;
        public static int style_cp = 2131362004;
        public static int style_cq = 2131362005;
        public static int style_cr = 2131362006;
        public static int style_cs = 2131362007;
        public static int style_ct = 2131362008;
        public static int style_cu = 2131362009;
        public static int style_cv = 2131362010;
        public static int style_cw = 2131362011;
        public static int style_cx = 2131362012;
        public static int style_cy = 2131362013;
        public static int style_cz = 2131362014;
        public static int style_cA = 2131362015;
        public static int style_cB = 2131362016;
        public static int style_cC = 2131362017;
        public static int style_cD = 2131362018;
        public static int style_cE = 2131362019;
        public static int style_cF = 2131362020;
        public static int style_cG = 2131362021;
        public static int style_cH = 2131362022;
        public static int style_cI = 2131362023;
        public static int style_cJ = 2131362024;
        public static int style_cK = 2131362025;
        public static int style_cL = 2131362026;
        public static int style_cM = 2131362027;
        public static int style_cN = 2131362028;
        public static int style_cO = 2131362029;
        public static int style_cP = 2131362030;
        public static int style_cQ = 2131362031;
        public static int style_cR = 2131362032;
        public static int style_cS = 2131362033;
        public static int style_cT = 2131361972;
        public static int style_cU = 2131362034;
        public static int style_cV = 2131361973;
        public static int style_cW = 2131362035;
        public static int style_cX = 2131362036;
        public static int style_cY = 2131362037;
        public static int style_cZ = 2131362038;
        public static int style_da = 2131362039;
        public static int style_db = 2131362040;
        public static int style_dc = 2131362041;
        public static int style_dd = 2131361974;
        public static int style_de = 2131362042;
        public static int style_df = 2131362043;
        public static int style_dg = 2131362044;
        public static int style_dh = 2131362045;
        public static int style_di = 2131362046;
        public static int style_dj = 2131361978;
        public static int style_dk = 2131362082;
        public static int style_dl = 2131362047;
        public static int style_dm = 2131362048;
        public static int style_dn = 2131362049;
        public static int style_do = 2131362083;
        public static int style_dp = 2131361890;
        public static int style_dq = 2131361881;
        public static int style_dr = 2131361883;
        public static int style_ds = 2131361884;
        public static int style_dt = 2131361882;
        public static int style_du = 2131361889;
        public static int style_dv = 2131361885;
        public static int style_dw = 2131361887;
        public static int style_dx = 2131361888;
        public static int style_dy = 2131361886;
        public static int style_dz = 2131362119;
        public static int style_dA = 2131362120;
        public static int style_dB = 2131361816;
        public static int style_dC = 2131362084;
        public static int style_dD = 2131361839;
        public static int style_dE = 2131361840;
        public static int style_dF = 2131361841;
        public static int style_dG = 2131361842;
        public static int style_dH = 2131362085;
        public static int style_dI = 2131362086;
        /**
         * style_dJ is the only field here outside the 2131361792 to 2131362127 span. Its value is
         * 956760064.
         */
        public static int style_dJ = 956760064;
        public static int style_dK = 2131361843;
        public static int style_dL = 2131361844;
        public static int style_dM = 2131361845;
        public static int style_dN = 2131361846;
        public static int style_dO = 2131361847;
        public static int style_dP = 2131361848;
        public static int style_dQ = 2131362121;
        public static int style_dR = 2131362122;
        public static int style_dS = 2131361793;
        public static int style_dT = 2131361794;
        public static int style_dU = 2131361795;
        public static int style_dV = 2131361796;
        public static int style_dW = 2131361797;
        public static int style_dX = 2131361798;
        public static int style_dY = 2131361799;
        public static int style_dZ = 2131361800;
        public static int style_ea = 2131361801;
        public static int style_eb = 2131361802;
        public static int style_ec = 2131361803;
        public static int style_ed = 2131362087;
        public static int style_ee = 2131362088;
        public static int style_ef = 2131362089;
        public static int style_eg = 2131362090;
        public static int style_eh = 2131362091;
        public static int style_ei = 2131362092;
        public static int style_ej = 2131362123;
        public static int style_ek = 2131361849;
        public static int style_el = 2131361850;
        public static int style_em = 2131361851;
        public static int style_en = 2131361852;
        public static int style_eo = 2131361853;
        public static int style_ep = 2131361854;
        public static int style_eq = 2131361855;
        public static int style_er = 2131361856;
        public static int style_es = 2131361857;
        public static int style_et = 2131361858;
        public static int style_eu = 2131361859;
        public static int style_ev = 2131361860;
        public static int style_ew = 2131362093;
        public static int style_ex = 2131362094;
        public static int style_ey = 2131361813;
        public static int style_ez = 2131361975;
        public static int style_eA = 2131361976;
        public static int style_eB = 2131361861;
        public static int style_eC = 2131361862;
        public static int style_eD = 2131361863;
        public static int style_eE = 2131361864;
        public static int style_eF = 2131361865;
        public static int style_eG = 2131361866;
        public static int style_eH = 2131361867;
        public static int style_eI = 2131361868;
        public static int style_eJ = 2131362095;
        public static int style_eK = 2131362096;
        public static int style_eL = 2131362097;
        public static int style_eM = 2131361869;
        public static int style_eN = 2131361870;
        public static int style_eO = 2131361871;
        public static int style_eP = 2131361872;
        public static int style_eQ = 2131361873;
        public static int style_eR = 2131361874;
        public static int style_eS = 2131361875;
        public static int style_eT = 2131361876;
        public static int style_eU = 2131362124;
        public static int style_eV = 2131362125;
        public static int style_eW = 2131361877;
        public static int style_eX = 2131361878;
        public static int style_eY = 2131362126;
        public static int style_eZ = 2131362098;
        public static int style_fa = 2131362099;
        public static int style_fb = 2131362100;
        public static int style_fc = 2131362101;
        public static int style_fd = 2131362102;
        public static int style_fe = 2131362103;
        public static int style_ff = 2131362104;
        public static int style_fg = 2131361814;
        public static int style_fh = 2131362127;
        public static int style_fi = 2131362050;
        public static int style_fj = 2131361815;
        public static int style_fk = 2131362105;
        public static int style_fl = 2131362051;
        public static int style_fm = 2131362052;
        public static int style_fn = 2131362053;
        public static int style_fo = 2131362054;
        public static int style_fp = 2131362055;
        public static int style_fq = 2131362056;
        public static int style_fr = 2131362057;
        public static int style_fs = 2131362058;
        public static int style_ft = 2131362059;
        public static int style_fu = 2131362060;
        public static int style_fv = 2131362061;
        public static int style_fw = 2131362062;
        public static int style_fx = 2131362063;
        public static int style_fy = 2131362106;

        /**
         * Creates an instance with no state of its own; all values are read from the static
         * fields.
         */
        public StyleIds() {
        }
    }
}
