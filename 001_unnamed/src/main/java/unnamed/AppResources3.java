/*
 * Holds integer resource identifiers as static fields in nested holder classes, so other code can
 * refer to them by field name instead of by literal. Styleable pairs int arrays of attribute
 * identifiers with int fields whose values are positions inside those arrays. The other holders
 * copy identifiers from the generated R class for views, animations, strings, layouts and one
 * color. There are no methods and no instance state: every value is set once, when its nested
 * class is first loaded. Every field is public, static and not final, so any caller can reassign
 * it, and later readers then see the new value.
 */
package unnamed;

/**
 * The outer class only nests holder classes and declares no members of its own, so it is never
 * instantiated for its data.
 */
public final class AppResources3 {
    /**
     * The arrays list attribute identifiers, and the plain int fields are indexes into them. An
     * index field does not always sit right after its array: j=0 indexes the one-entry array i,
     * while k through K, declared after i, take the values 0 to 26 and fit the 27-entry array h.
     */
    public static final class Styleable {
        /**
         * a has two entries, reached through b=0 and c=1, so a[c] is 2130772253.
         */
        public static int[] a = {2130772252, 2130772253};
        public static int b = 0;
        public static int c = 1;
        /**
         * d has three entries; e=0, g=1 and f=2 each cover one position, but they are not declared
         * in position order. For example, d[f] is 2130772256.
         */
        public static int[] d = {2130772254, 2130772255, 2130772256};
        public static int e = 0;
        public static int f = 2;
        public static int g = 1;
        /**
         * h has 27 entries at positions 0 to 26. x=26 picks its last entry, 2130772134, which also
         * appears in ei, at a different position.
         */
        public static int[] h = {2130772012, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772134};
        /**
         * i holds a single identifier, so j=0 is the only valid index.
         */
        public static int[] i = {16842931};
        public static int j = 0;
        /**
         * k through K take each value from 0 to 26 once, in mixed order. Any index used on h must
         * stay below 27, or the access throws ArrayIndexOutOfBoundsException. For example, h[v]
         * with v=0 reads 2130772012.
         */
        public static int k = 10;
        public static int l = 12;
        public static int m = 11;
        public static int n = 21;
        public static int o = 22;
        public static int p = 23;
        public static int q = 20;
        public static int r = 13;
        public static int s = 3;
        public static int t = 9;
        public static int u = 24;
        public static int v = 0;
        public static int w = 19;
        public static int x = 26;
        public static int y = 14;
        public static int z = 7;
        public static int A = 16;
        public static int B = 18;
        public static int C = 8;
        public static int D = 2;
        public static int E = 25;
        public static int F = 17;
        public static int G = 15;
        public static int H = 4;
        public static int I = 6;
        public static int J = 1;
        public static int K = 5;
        /**
         * L holds one identifier, reached through M=0.
         */
        public static int[] L = {16843071};
        public static int M = 0;
        /**
         * N is empty, so no index is valid on it: N[0] throws, and a loop over it runs zero times.
         */
        public static int[] N = new int[0];
        /**
         * O has six entries, indexed by P through U (values 0 to 5). It shares identifiers with h
         * at different positions: 2130772018 is O[1] but h[5]. An index field therefore only means
         * something for its own array.
         */
        public static int[] O = {2130772012, 2130772018, 2130772019, 2130772023, 2130772025, 2130772039};
        public static int P = 3;
        public static int Q = 4;
        public static int R = 5;
        public static int S = 0;
        public static int T = 2;
        public static int U = 1;
        /**
         * V has two entries, reached through X=0 and W=1.
         */
        public static int[] V = {2130772040, 2130772041};
        public static int W = 1;
        public static int X = 0;
        /**
         * Y has six entries, indexed by Z=0, aa=1, ac=2, ad=3, ae=4 and ab=5, so Y[ab] reads
         * 2130772046.
         */
        public static int[] Y = {16842994, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046};
        public static int Z = 0;
        public static int aa = 1;
        public static int ab = 5;
        public static int ac = 2;
        public static int ad = 3;
        public static int ae = 4;
        /**
         * af has two entries, ag=0 and ah=1. Its second value, 2130772047, is also the last entry
         * of ec.
         */
        public static int[] af = {16842804, 2130772047};
        public static int ag = 0;
        public static int ah = 1;
        /**
         * ai has two entries, reached through ak=0 and aj=1.
         */
        public static int[] ai = {2130772249, 2130772250};
        public static int aj = 1;
        public static int ak = 0;
        /**
         * al has eleven entries, indexed by am through aw. at=10 is the last valid position, and
         * al[at] is 2130772010.
         */
        public static int[] al = {2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010};
        public static int am = 0;
        public static int an = 1;
        public static int ao = 2;
        public static int ap = 3;
        public static int aq = 5;
        public static int ar = 4;
        public static int as = 6;
        public static int at = 10;
        public static int au = 7;
        public static int av = 8;
        public static int aw = 9;
        /**
         * ax has three entries, reached through aA=0, ay=1 and az=2.
         */
        public static int[] ax = {2130772281, 2130772282, 2130772283};
        public static int ay = 1;
        public static int az = 2;
        public static int aA = 0;
        /**
         * aB has three entries, indexed in declaration order by aC=0, aD=1 and aE=2.
         */
        public static int[] aB = {16843015, 2130772048, 2130772049};
        public static int aC = 0;
        public static int aD = 1;
        public static int aE = 2;
        /**
         * aF has eight entries, indexed by aG through aN. aJ=0 reads 2130772050 and aN=7 reads
         * 2130772057.
         */
        public static int[] aF = {2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057};
        public static int aG = 4;
        public static int aH = 5;
        public static int aI = 6;
        public static int aJ = 0;
        public static int aK = 2;
        public static int aL = 3;
        public static int aM = 1;
        public static int aN = 7;
        /**
         * aO holds one identifier, reached through aP=0.
         */
        public static int[] aO = {16842828};
        public static int aP = 0;
        /**
         * aQ has 24 entries at positions 0 to 23, indexed by the 24 fields aR through bo. aT=0
         * reads 2130771972 and bm=23 reads 2130771995; each entry is 2130771972 plus its position.
         */
        public static int[] aQ = {2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995};
        public static int aR = 11;
        public static int aS = 12;
        public static int aT = 0;
        public static int aU = 6;
        public static int aV = 7;
        public static int aW = 13;
        public static int aX = 2;
        public static int aY = 3;
        public static int aZ = 14;
        public static int ba = 10;
        public static int bb = 8;
        public static int bc = 9;
        public static int bd = 4;
        public static int be = 5;
        public static int bf = 15;
        public static int bg = 20;
        public static int bh = 19;
        public static int bi = 17;
        public static int bj = 18;
        public static int bk = 21;
        public static int bl = 16;
        public static int bm = 23;
        public static int bn = 22;
        public static int bo = 1;
        /**
         * bp has nine entries and no index field directly after it. The fields bv through bD,
         * declared after bq's four indexes, cover 0 to 8, which fits bp's length but not bq's.
         */
        public static int[] bp = {16842927, 16842948, 16843046, 16843047, 16843048, 2130772022, 2130772058, 2130772059, 2130772060};
        /**
         * bq has four entries, reached through br=0, bu=1, bs=2 and bt=3.
         */
        public static int[] bq = {16842931, 16842996, 16842997, 16843137};
        public static int br = 0;
        public static int bs = 2;
        public static int bt = 3;
        public static int bu = 1;
        public static int bv = 2;
        public static int bw = 3;
        public static int bx = 0;
        public static int by = 1;
        public static int bz = 4;
        public static int bA = 5;
        public static int bB = 8;
        public static int bC = 6;
        public static int bD = 7;
        /**
         * bE has two entries, indexed by bF=0 and bG=1.
         */
        public static int[] bE = {16843436, 16843437};
        public static int bF = 0;
        public static int bG = 1;
        /**
         * bH has three entries, reached through bK=0, bJ=1 and bI=2.
         */
        public static int[] bH = {2130772215, 2130772216, 2130772217};
        public static int bI = 2;
        public static int bJ = 1;
        public static int bK = 0;
        /**
         * bL has six entries, indexed by bM through bR (0 to 5). Several of its identifiers, such
         * as 16842766 and 16842960, also appear in bS at other positions.
         */
        public static int[] bL = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static int bM = 5;
        public static int bN = 0;
        public static int bO = 1;
        public static int bP = 3;
        public static int bQ = 4;
        public static int bR = 2;
        /**
         * bS has 17 entries, indexed by the 17 fields bT through cj (0 to 16). For example, bS[ca]
         * with ca=0 reads 16842754, and bS[bU] with bU=16 reads 2130772064.
         */
        public static int[] bS = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130772061, 2130772062, 2130772063, 2130772064};
        public static int bT = 14;
        public static int bU = 16;
        public static int bV = 15;
        public static int bW = 9;
        public static int bX = 11;
        public static int bY = 3;
        public static int bZ = 1;
        public static int ca = 0;
        public static int cb = 2;
        public static int cc = 5;
        public static int cd = 10;
        public static int ce = 12;
        public static int cf = 6;
        public static int cg = 7;
        public static int ch = 8;
        public static int ci = 4;
        public static int cj = 13;
        /**
         * ck has eight entries, indexed by cl through cs, which take each value from 0 to 7 once.
         */
        public static int[] ck = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130772065};
        public static int cl = 4;
        public static int cm = 2;
        public static int cn = 5;
        public static int co = 6;
        public static int cp = 1;
        public static int cq = 3;
        public static int cr = 0;
        public static int cs = 7;
        /**
         * No index field follows ct directly. cu, declared next, has one entry and cv=0 is its
         * only valid position, while cw=0 and cx=1 cover a two-entry array such as ct.
         */
        public static int[] ct = {16843126, 2130772066};
        public static int[] cu = {2130772067};
        public static int cv = 0;
        public static int cw = 0;
        public static int cx = 1;
        /**
         * cy has three entries, indexed in order by cz=0, cA=1 and cB=2.
         */
        public static int[] cy = {2130771969, 2130771970, 2130771971};
        public static int cz = 0;
        public static int cA = 1;
        public static int cB = 2;
        /**
         * cC holds one identifier, reached through cD=0.
         */
        public static int[] cC = {2130772248};
        public static int cD = 0;
        /**
         * cE, cJ and dZ hold values from a different numeric range than the other arrays. cE has
         * four entries, reached through cF=0, cG=1, cI=2 and cH=3.
         */
        public static int[] cE = {939589632, 939589633, 939589634, 939589635};
        public static int cF = 0;
        public static int cG = 1;
        public static int cH = 3;
        public static int cI = 2;
        /**
         * cJ has three entries, indexed in order by cK, cL and cM.
         */
        public static int[] cJ = {939589636, 939589637, 939589638};
        public static int cK = 0;
        public static int cL = 1;
        public static int cM = 2;
        /**
         * cN has five entries, indexed by cO through cS, so cN[cS] with cS=4 reads 2130771999.
         */
        public static int[] cN = {16842948, 2130771996, 2130771997, 2130771998, 2130771999};
        public static int cO = 0;
        public static int cP = 1;
        public static int cQ = 3;
        public static int cR = 2;
        public static int cS = 4;
        /**
         * cT has 17 entries, indexed by cU through dk, which cover 0 to 16. cT[di] with di=16
         * reads the last entry, 2130772080.
         */
        public static int[] cT = {16842970, 16843039, 16843296, 16843364, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080};
        public static int cU = 0;
        public static int cV = 3;
        public static int cW = 2;
        public static int cX = 1;
        public static int cY = 8;
        public static int cZ = 13;
        public static int da = 7;
        public static int db = 9;
        public static int dc = 5;
        public static int dd = 4;
        public static int de = 15;
        public static int df = 6;
        public static int dg = 11;
        public static int dh = 10;
        public static int di = 16;
        public static int dj = 14;
        public static int dk = 12;
        /**
         * dl holds one identifier, reached through dm=0.
         */
        public static int[] dl = {2130772251};
        public static int dm = 0;
        /**
         * dn has four entries, indexed by dp=0, dq=1, doValue=2 and dr=3, so dn[doValue] reads
         * 16843362.
         */
        public static int[] dn = {16843126, 16843131, 16843362, 2130772038};
        public static int doValue = 2;
        public static int dp = 0;
        public static int dq = 1;
        public static int dr = 3;
        /**
         * ds has 21 entries, indexed by the 21 fields dt through dN (0 to 20). du=20 reads the
         * last entry, 2130772277, and dC=0 reads the first, 2130772257.
         */
        public static int[] ds = {2130772257, 2130772258, 2130772259, 2130772260, 2130772261, 2130772262, 2130772263, 2130772264, 2130772265, 2130772266, 2130772267, 2130772268, 2130772269, 2130772270, 2130772271, 2130772272, 2130772273, 2130772274, 2130772275, 2130772276, 2130772277};
        public static int dt = 14;
        public static int du = 20;
        public static int dv = 17;
        public static int dw = 18;
        public static int dx = 19;
        public static int dy = 16;
        public static int dz = 11;
        public static int dA = 1;
        public static int dB = 10;
        public static int dC = 0;
        public static int dD = 15;
        public static int dE = 12;
        public static int dF = 2;
        public static int dG = 13;
        public static int dH = 9;
        public static int dI = 3;
        public static int dJ = 5;
        public static int dK = 6;
        public static int dL = 7;
        public static int dM = 4;
        public static int dN = 8;
        /**
         * dO has ten entries, indexed by dP through dY, which cover 0 to 9. dO[dS] with dS=9 reads
         * 2130772087.
         */
        public static int[] dO = {16843044, 16843045, 16843074, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087};
        public static int dP = 1;
        public static int dQ = 0;
        public static int dR = 2;
        public static int dS = 9;
        public static int dT = 8;
        public static int dU = 6;
        public static int dV = 7;
        public static int dW = 5;
        public static int dX = 4;
        public static int dY = 3;
        /**
         * dZ has two entries, reached through eb=0 and ea=1.
         */
        public static int[] dZ = {939589639, 939589640};
        public static int ea = 1;
        public static int eb = 0;
        /**
         * ec has five entries, indexed by ed through eh (0 to 4). Its first four values are
         * lower-range identifiers, and ec[eh] reads 2130772047.
         */
        public static int[] ec = {16842901, 16842902, 16842903, 16842904, 2130772047};
        public static int ed = 3;
        public static int ee = 0;
        public static int ef = 2;
        public static int eg = 1;
        public static int eh = 4;
        /**
         * ei is the largest array, with 108 entries at positions 0 to 107, indexed by ej through
         * gm. Past position 1, each entry equals 2130772086 plus its position: fS=107 reads
         * 2130772193, and fx=48 reads 2130772134, the same value that h holds at x=26.
         */
        public static int[] ei = {16842839, 16842926, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151, 2130772152, 2130772153, 2130772154, 2130772155, 2130772156, 2130772157, 2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163, 2130772164, 2130772165, 2130772166, 2130772167, 2130772168, 2130772169, 2130772170, 2130772171, 2130772172, 2130772173, 2130772174, 2130772175, 2130772176, 2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772184, 2130772185, 2130772186, 2130772187, 2130772188, 2130772189, 2130772190, 2130772191, 2130772192, 2130772193};
        public static int ej = 23;
        public static int ek = 24;
        public static int el = 17;
        public static int em = 22;
        public static int en = 19;
        public static int eo = 18;
        public static int ep = 13;
        public static int eq = 12;
        public static int er = 14;
        public static int es = 20;
        public static int et = 21;
        public static int eu = 49;
        public static int ev = 45;
        public static int ew = 25;
        public static int ex = 26;
        public static int ey = 29;
        public static int ez = 28;
        public static int eA = 31;
        public static int eB = 33;
        public static int eC = 32;
        public static int eD = 37;
        public static int eE = 34;
        public static int eF = 39;
        public static int eG = 35;
        public static int eH = 36;
        public static int eI = 30;
        public static int eJ = 27;
        public static int eK = 38;
        public static int eL = 15;
        public static int eM = 16;
        public static int eN = 57;
        public static int eO = 91;
        public static int eP = 92;
        public static int eQ = 90;
        public static int eR = 93;
        /**
         * eT=0 and eS=1 select the two leading lower-range identifiers, 16842839 and 16842926.
         */
        public static int eS = 1;
        public static int eT = 0;
        public static int eU = 98;
        public static int eV = 54;
        public static int eW = 51;
        public static int eX = 96;
        public static int eY = 97;
        public static int eZ = 95;
        public static int fa = 50;
        public static int fb = 99;
        public static int fc = 100;
        public static int fd = 101;
        public static int fe = 102;
        public static int ff = 83;
        public static int fg = 87;
        public static int fh = 85;
        public static int fi = 86;
        public static int fj = 84;
        public static int fk = 81;
        public static int fl = 82;
        public static int fm = 88;
        public static int fn = 89;
        public static int fo = 43;
        public static int fp = 42;
        public static int fq = 56;
        public static int fr = 55;
        public static int fs = 73;
        public static int ft = 46;
        public static int fu = 63;
        public static int fv = 62;
        public static int fw = 103;
        public static int fx = 48;
        public static int fy = 80;
        public static int fz = 44;
        public static int fA = 74;
        public static int fB = 68;
        public static int fC = 70;
        public static int fD = 69;
        public static int fE = 71;
        public static int fF = 72;
        public static int fG = 77;
        public static int fH = 79;
        public static int fI = 78;
        public static int fJ = 60;
        public static int fK = 61;
        public static int fL = 104;
        public static int fM = 105;
        public static int fN = 67;
        public static int fO = 52;
        public static int fP = 53;
        public static int fQ = 47;
        public static int fR = 106;
        public static int fS = 107;
        public static int fT = 40;
        public static int fU = 75;
        public static int fV = 76;
        public static int fW = 65;
        public static int fX = 64;
        public static int fY = 41;
        public static int fZ = 94;
        public static int ga = 66;
        public static int gb = 59;
        public static int gc = 58;
        /**
         * gd through gm hold small values, 2 to 11, that are still positions in ei. For example,
         * ei[gm] with gm=3 reads 2130772089.
         */
        public static int gd = 2;
        public static int ge = 4;
        public static int gf = 5;
        public static int gg = 9;
        public static int gh = 7;
        public static int gi = 6;
        public static int gj = 8;
        public static int gk = 10;
        public static int gl = 11;
        public static int gm = 3;
        /**
         * gn has 25 entries, indexed by the 25 fields go through gM (0 to 24). gE=24 reads its
         * last entry, 2130772208.
         */
        public static int[] gn = {16842927, 16843072, 2130772014, 2130772017, 2130772021, 2130772033, 2130772034, 2130772035, 2130772036, 2130772038, 2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772202, 2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208};
        public static int go = 0;
        public static int gp = 1;
        public static int gq = 19;
        public static int gr = 18;
        public static int gs = 6;
        public static int gt = 7;
        public static int gu = 8;
        public static int gv = 5;
        public static int gw = 4;
        public static int gx = 22;
        public static int gy = 17;
        public static int gz = 21;
        public static int gA = 20;
        public static int gB = 9;
        public static int gC = 3;
        public static int gD = 11;
        public static int gE = 24;
        public static int gF = 2;
        public static int gG = 16;
        public static int gH = 14;
        public static int gI = 13;
        public static int gJ = 15;
        public static int gK = 12;
        public static int gL = 10;
        public static int gM = 23;
        /**
         * gN has five entries and no index fields directly after it.
         */
        public static int[] gN = {16842752, 16842970, 2130772209, 2130772210, 2130772211};
        /**
         * gO has three entries, indexed in order by gP, gQ and gR.
         */
        public static int[] gO = {16842964, 2130772212, 2130772213};
        public static int gP = 0;
        public static int gQ = 1;
        public static int gR = 2;
        /**
         * gS has three entries, reached through gT=0, gV=1 and gU=2.
         */
        public static int[] gS = {16842960, 16842994, 16842995};
        public static int gT = 0;
        public static int gU = 2;
        public static int gV = 1;
        /**
         * gW through ha cover 0 to 4, five positions. That is more than gS holds and fits the
         * five-entry gN.
         */
        public static int gW = 1;
        public static int gX = 0;
        public static int gY = 3;
        public static int gZ = 2;
        public static int ha = 4;
        /**
         * hb has six entries, indexed by hc through hh, which cover 0 to 5.
         */
        public static int[] hb = {2130772284, 2130772285, 2130772286, 2130772287, 2130772288, 2130772289};
        public static int hc = 2;
        public static int hd = 3;
        public static int he = 4;
        public static int hf = 1;
        public static int hg = 0;
        public static int hh = 5;
        /**
         * hi has four entries, reached through hm=0, hl=1, hj=2 and hk=3.
         */
        public static int[] hi = {2130772290, 2130772291, 2130772292, 2130772293};
        public static int hj = 2;
        public static int hk = 3;
        public static int hl = 1;
        public static int hm = 0;
        /**
         * hn holds one identifier, reached through ho=0.
         */
        public static int[] hn = {2130772294};
        public static int ho = 0;
        /**
         * hp has three entries, reached through hs=0, hr=1 and hq=2.
         */
        public static int[] hp = {2130772278, 2130772279, 2130772280};
        public static int hq = 2;
        public static int hr = 1;
        public static int hs = 0;
        /**
         * ht has 17 entries, indexed by hu through hK (0 to 16). hB=16 reads 2130772311, and hz=0
         * reads 2130772295.
         */
        public static int[] ht = {2130772295, 2130772296, 2130772297, 2130772298, 2130772299, 2130772300, 2130772301, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306, 2130772307, 2130772308, 2130772309, 2130772310, 2130772311};
        public static int hu = 15;
        public static int hv = 14;
        public static int hw = 5;
        public static int hx = 4;
        public static int hy = 6;
        public static int hz = 0;
        public static int hA = 1;
        public static int hB = 16;
        public static int hC = 3;
        public static int hD = 2;
        public static int hE = 10;
        public static int hF = 11;
        public static int hG = 8;
        public static int hH = 13;
        public static int hI = 7;
        public static int hJ = 12;
        public static int hK = 9;
        /**
         * hL has 17 entries, indexed by hM through ic (0 to 16). Each entry is 2130772312 plus its
         * position, so hN=16 reads 2130772328.
         */
        public static int[] hL = {2130772312, 2130772313, 2130772314, 2130772315, 2130772316, 2130772317, 2130772318, 2130772319, 2130772320, 2130772321, 2130772322, 2130772323, 2130772324, 2130772325, 2130772326, 2130772327, 2130772328};
        public static int hM = 5;
        public static int hN = 16;
        public static int hO = 9;
        public static int hP = 11;
        public static int hQ = 10;
        public static int hR = 12;
        public static int hS = 6;
        public static int hT = 7;
        public static int hU = 8;
        public static int hV = 14;
        public static int hW = 13;
        public static int hX = 3;
        public static int hY = 2;
        public static int hZ = 15;
        public static int ia = 4;
        public static int ib = 1;
        public static int ic = 0;
        /**
         * id has twelve entries, indexed by ie through ip (0 to 11). ifValue=1 reads 2130772330.
         */
        public static int[] id = {2130772329, 2130772330, 2130772331, 2130772332, 2130772333, 2130772334, 2130772335, 2130772336, 2130772337, 2130772338, 2130772339, 2130772340};
        public static int ie = 2;
        public static int ifValue = 1;
        public static int ig = 10;
        public static int ih = 4;
        public static int ii = 3;
        public static int ij = 6;
        public static int ik = 5;
        public static int il = 9;
        public static int im = 11;
        public static int in = 8;
        public static int io = 7;
        public static int ip = 0;
        /**
         * iq holds one identifier, reached through ir=0.
         */
        public static int[] iq = {2130772214};
        public static int ir = 0;
    }

    // The names below have no numbers in this table: they point at the generated R for the
    // resources that the speaker's thomas pages use.
    public static final class Ids {
        /**
         * The fields here are not final, so javac does not inline them into callers. Each use
         * reads the value copied from R.id when this holder loads.
         */
        public static int channelButton = R.id.textview_soundbox_thomas_collection_channel_add;
        public static int logo = R.id.imageview_soundbox_thomas_mychannel;
        public static int providerText = R.id.textview_soundbox_thomas_mychannel_info;
        public static int collectionNameText = R.id.textview_soundbox_tomas_mychannel_title;
        public static int sa = R.id.textview_atopbar_title;
        /**
         * ju reads the same R.id entry as logo, tH the same as providerText, and tP the same as
         * collectionNameText. Each pair starts equal, but reassigning one name leaves the other
         * unchanged.
         */
        public static int ju = R.id.imageview_soundbox_thomas_mychannel;
        public static int tH = R.id.textview_soundbox_thomas_mychannel_info;
        public static int tP = R.id.textview_soundbox_tomas_mychannel_title;
        /**
         * contentSourceList holds the id of the content source list, a RecyclerView, as its R name
         * shows.
         */
        public static int contentSourceList = R.id.recyclerview_tomas_content_source;
        /**
         * prevButton through playEntryButton hold the ids of the playback controls. playEntryView
         * and playEntryButton are different ids, one an image view and one a linear layout, so
         * they cannot be swapped in a lookup.
         */
        public static int prevButton = R.id.icontextview_soundbox_play_previous;
        public static int nextButton = R.id.icontextview_soundbox_play_next;
        public static int playPauseButton = R.id.icontextview_soundbox_play_pause;
        public static int loveButton = R.id.icontextview_douglas_love;
        public static int playModeButton = R.id.icontextview_douglas_play_model;
        public static int playEntryView = R.id.imageview_soundbox_play_album;
        public static int playEntryButton = R.id.linearlayout_soundbox_bottom_panel;
    }

    /**
     * Holds animation resource ids; playEnterAnim and playExitAnim each copy a separate R.anim
     * entry.
     */
    public static final class ResourceSetA {
        public static int playEnterAnim = R.anim.slide_up_in;
        public static int playExitAnim = R.anim.container_hold;
    }

    /**
     * Holds string resource ids from R.string, not view ids. Its field ie is separate from
     * Styleable.ie, which holds 2, so refer to it as Ids2.ie.
     */
    public static final class Ids2 {
        public static int categoryArrowIcon = R.string.icon_arrow_down;
        public static int channelAddedLabel = R.string.thomas_collection_channel_added;
        public static int addChannelLabel = R.string.thomas_collection_add_channel;
        public static int ie = R.string.network_error_retry;
    }

    /**
     * Holds layout resource ids from R.layout. Its fb is separate from Styleable.fb, which holds
     * 99, so qualify it with the holder name.
     */
    public static final class LayoutIds {
        public static int collectionTopBar = R.layout.soundbox_thomas_collection_topbar;
        public static int collectionChannelItem = R.layout.soundbox_tomas_listview_collection_channel;
        public static int fb = R.layout.soundbox_tomas_listview_collection;
        public static int contentSourceView = R.layout.soundbox_tomas_listview_content_source;
    }

    /**
     * Holds one color resource id, copied from R.color when this holder loads.
     */
    public static final class ResourceSetC {
        public static int categoryArrowColor = R.color.color_00c7b2;
    }
}
