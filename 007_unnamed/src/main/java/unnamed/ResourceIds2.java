package unnamed;

/**
 * Two nested tables of int fields, each field one identifier value. The values in the two tables
 * do not overlap, so the same short name (f appears in both) resolves to a different number
 * depending on which nested class is used.
 */
public final class ResourceIds2 {
	/**
	 * The values here fall in two bands. The larger band starts at 2130968576 (0x7F040000, field
	 * a) and climbs by one. The smaller band starts at 872611840 (0x34030000, field z) and climbs
	 * by one. The two bands are interleaved in declaration order, so a field's position in this
	 * list does not give its value.
	 */
	public static final class ResourceValues {
		/**
		 * None of these fields is final. They are therefore not compile-time constants: every
		 * reader fetches the current value at run time, and a field cannot be used as a case label
		 * in a switch. Assigning to any of them changes what every later reader sees.
		 */
		public static int a = 2130968576;
		public static int b = 2130968577;
		public static int c = 2130968578;
		public static int d = 2130968579;
		public static int e = 2130968580;
		public static int f = 2130968581;
		public static int g = 2130968582;
		public static int h = 2130968583;
		public static int i = 2130968584;
		public static int j = 2130968585;
		public static int k = 2130968586;
		public static int l = 2130968587;
		public static int m = 2130968588;
		public static int n = 2130968589;
		public static int o = 2130968590;
		public static int p = 2130968591;
		public static int q = 2130968592;
		public static int r = 2130968593;
		public static int s = 2130968594;
		public static int t = 2130968595;
		public static int u = 2130968596;
		public static int v = 2130968597;
		public static int w = 2130968598;
		public static int x = 2130968599;
		public static int y = 2130968600;
		/**
		 * First field of the smaller band. Its members run 872611840 to 872611948 across this
		 * class, with no value repeated.
		 */
		public static int z = 872611840;
		public static int A = 872611841;
		public static int B = 872611842;
		public static int C = 872611843;
		public static int D = 872611844;
		public static int E = 872611845;
		/**
		 * Back in the larger band. F (2130968601) and H (2130968602) continue the count from y
		 * (2130968600), even though entries of the other band sit between them.
		 */
		public static int F = 2130968601;
		public static int G = 872611846;
		public static int H = 2130968602;
		public static int I = 872611847;
		public static int J = 872611848;
		public static int K = 872611849;
		public static int L = 872611850;
		public static int M = 872611851;
		public static int N = 872611852;
		public static int O = 872611853;
		public static int P = 872611854;
		public static int Q = 872611855;
		public static int R = 872611856;
		public static int S = 872611857;
		public static int T = 872611858;
		public static int U = 872611859;
		public static int V = 872611860;
		public static int W = 872611861;
		public static int X = 2130968603;
		public static int Y = 2130968604;
		public static int Z = 2130968605;
		public static int aa = 2130968606;
		public static int ab = 2130968607;
		public static int ac = 2130968608;
		public static int ad = 2130968609;
		public static int ae = 2130968610;
		public static int af = 2130968611;
		public static int ag = 2130968612;
		public static int ah = 2130968613;
		public static int ai = 2130968614;
		public static int aj = 2130968615;
		public static int ak = 2130968616;
		public static int al = 2130968617;
		public static int am = 2130968618;
		public static int an = 2130968619;
		public static int ao = 2130968620;
		public static int ap = 2130968621;
		public static int aq = 2130968622;
		public static int ar = 2130968623;
		public static int as = 2130968624;
		public static int at = 2130968625;
		public static int au = 2130968626;
		public static int av = 2130968627;
		public static int aw = 2130968628;
		public static int ax = 2130968629;
		public static int ay = 2130968630;
		public static int az = 2130968631;
		public static int aA = 2130968632;
		public static int aB = 2130968633;
		public static int aC = 2130968634;
		public static int aD = 2130968635;
		public static int aE = 2130968636;
		public static int aF = 2130968637;
		public static int aG = 2130968638;
		public static int aH = 2130968639;
		public static int aI = 2130968640;
		public static int aJ = 2130968641;
		public static int aK = 2130968642;
		public static int aL = 2130968643;
		public static int aM = 2130968644;
		public static int aN = 2130968645;
		public static int aO = 2130968646;
		public static int aP = 2130968647;
		public static int aQ = 2130968648;
		public static int aR = 2130968649;
		public static int aS = 2130968650;
		public static int aT = 2130968651;
		public static int aU = 2130968652;
		public static int aV = 2130968653;
		public static int aW = 2130968654;
		public static int aX = 2130968655;
		public static int aY = 2130968656;
		public static int aZ = 2130968657;
		public static int ba = 2130968658;
		public static int bb = 2130968659;
		public static int bc = 2130968660;
		public static int bd = 2130968661;
		public static int be = 2130968662;
		public static int bf = 2130968663;
		public static int bg = 2130968664;
		public static int bh = 2130968665;
		public static int bi = 2130968666;
		public static int bj = 2130968667;
		public static int bk = 2130968668;
		public static int bl = 2130968669;
		public static int bm = 2130968670;
		public static int bn = 2130968671;
		public static int bo = 2130968672;
		public static int bp = 2130968673;
		public static int bq = 2130968674;
		public static int br = 2130968675;
		public static int bs = 2130968676;
		public static int bt = 2130968677;
		public static int bu = 2130968678;
		public static int bv = 2130968679;
		public static int bw = 2130968680;
		public static int bx = 2130968681;
		public static int by = 2130968682;
		public static int bz = 2130968683;
		public static int bA = 2130968684;
		public static int bB = 2130968685;
		public static int bC = 2130968686;
		public static int bD = 2130968687;
		public static int bE = 2130968688;
		public static int bF = 2130968689;
		public static int bG = 2130968690;
		public static int bH = 2130968691;
		public static int bI = 2130968692;
		public static int bJ = 2130968693;
		public static int bK = 2130968694;
		public static int bL = 2130968695;
		public static int bM = 2130968696;
		public static int bN = 2130968697;
		public static int bO = 2130968698;
		public static int bP = 2130968699;
		public static int bQ = 2130968700;
		public static int bR = 2130968701;
		public static int bS = 2130968702;
		public static int bT = 2130968703;
		public static int bU = 2130968704;
		public static int bV = 2130968705;
		public static int bW = 2130968706;
		public static int bX = 2130968707;
		public static int bY = 2130968708;
		public static int bZ = 2130968709;
		public static int ca = 2130968710;
		public static int cb = 2130968711;
		public static int cc = 2130968712;
		public static int cd = 2130968713;
		public static int ce = 2130968714;
		public static int cf = 2130968715;
		public static int cg = 2130968716;
		public static int ch = 2130968717;
		public static int ci = 2130968718;
		public static int cj = 2130968719;
		public static int ck = 2130968720;
		public static int cl = 2130968721;
		public static int cm = 2130968722;
		public static int cn = 2130968723;
		public static int co = 2130968724;
		public static int cp = 2130968725;
		public static int cq = 2130968726;
		public static int cr = 2130968727;
		public static int cs = 2130968728;
		/**
		 * This stretch is not contiguous in the larger band. cs is 2130968728 and cu is
		 * 2130968730, so 2130968729 belongs to no field in this class. Do not compute a
		 * neighbour's value by adding an offset to a field here; read the field itself.
		 */
		public static int ct = 872611862;
		public static int cu = 2130968730;
		public static int cv = 872611863;
		public static int cw = 2130968731;
		public static int cx = 2130968732;
		public static int cy = 2130968733;
		public static int cz = 872611864;
		public static int cA = 2130968734;
		public static int cB = 872611865;
		public static int cC = 872611866;
		public static int cD = 2130968735;
		public static int cE = 2130968736;
		public static int cF = 2130968737;
		public static int cG = 2130968738;
		public static int cH = 2130968739;
		public static int cI = 2130968740;
		public static int cJ = 2130968741;
		public static int cK = 2130968742;
		public static int cL = 2130968743;
		public static int cM = 2130968744;
		public static int cN = 2130968745;
		public static int cO = 2130968746;
		public static int cP = 2130968747;
		public static int cQ = 2130968748;
		public static int cR = 2130968749;
		public static int cS = 2130968750;
		public static int cT = 2130968751;
		public static int cU = 2130968752;
		public static int cV = 872611867;
		public static int cW = 872611868;
		public static int cX = 872611869;
		public static int cY = 872611870;
		public static int cZ = 872611871;
		public static int da = 872611872;
		public static int db = 872611873;
		public static int dc = 872611874;
		public static int dd = 2130968753;
		public static int de = 2130968754;
		public static int df = 2130968755;
		public static int dg = 2130968756;
		public static int dh = 2130968757;
		public static int di = 872611875;
		public static int dj = 2130968758;
		public static int dk = 872611876;
		public static int dl = 872611877;
		public static int dm = 872611878;
		public static int dn = 872611879;
		/**
		 * Named do_ because do is a reserved word in Java and cannot be a field name.
		 */
		public static int do_ = 872611880;
		public static int dp = 872611881;
		public static int dq = 872611882;
		public static int dr = 872611883;
		public static int ds = 872611884;
		public static int dt = 872611885;
		public static int du = 872611886;
		public static int dv = 872611887;
		public static int dw = 872611888;
		public static int dx = 872611889;
		public static int dy = 872611890;
		public static int dz = 872611891;
		public static int dA = 872611892;
		public static int dB = 872611893;
		public static int dC = 872611894;
		public static int dD = 872611895;
		public static int dE = 872611896;
		public static int dF = 872611897;
		public static int dG = 872611898;
		public static int dH = 872611899;
		public static int dI = 872611900;
		public static int dJ = 872611901;
		public static int dK = 872611902;
		public static int dL = 872611903;
		public static int dM = 872611904;
		/**
		 * The larger band resumes at 2130968759, one past dj (2130968758). The dk to dM run
		 * between them is entirely in the smaller band.
		 */
		public static int dN = 2130968759;
		public static int dO = 2130968760;
		public static int dP = 2130968761;
		public static int dQ = 2130968762;
		public static int dR = 2130968763;
		public static int dS = 2130968764;
		public static int dT = 2130968765;
		public static int dU = 2130968766;
		public static int dV = 2130968767;
		public static int dW = 2130968768;
		public static int dX = 2130968769;
		public static int dY = 2130968770;
		public static int dZ = 2130968771;
		public static int ea = 2130968772;
		public static int eb = 2130968773;
		public static int ec = 2130968774;
		public static int ed = 2130968775;
		public static int ee = 2130968776;
		public static int ef = 2130968777;
		public static int eg = 2130968778;
		public static int eh = 2130968779;
		public static int ei = 2130968780;
		public static int ej = 2130968781;
		public static int ek = 2130968782;
		public static int el = 2130968783;
		public static int em = 2130968784;
		public static int en = 2130968785;
		public static int eo = 2130968786;
		public static int ep = 2130968787;
		public static int eq = 2130968788;
		public static int er = 2130968789;
		public static int es = 2130968790;
		public static int et = 2130968791;
		public static int eu = 2130968792;
		public static int ev = 2130968793;
		public static int ew = 2130968794;
		public static int ex = 2130968795;
		public static int ey = 2130968796;
		public static int ez = 2130968797;
		public static int eA = 2130968798;
		public static int eB = 2130968799;
		public static int eC = 2130968800;
		public static int eD = 872611905;
		public static int eE = 872611906;
		public static int eF = 872611907;
		public static int eG = 872611908;
		public static int eH = 872611909;
		public static int eI = 872611910;
		public static int eJ = 872611911;
		public static int eK = 872611912;
		public static int eL = 872611913;
		public static int eM = 872611914;
		public static int eN = 872611915;
		public static int eO = 2130968801;
		public static int eP = 872611916;
		public static int eQ = 872611917;
		public static int eR = 2130968802;
		public static int eS = 2130968803;
		public static int eT = 2130968804;
		public static int eU = 2130968805;
		public static int eV = 2130968806;
		public static int eW = 2130968807;
		public static int eX = 2130968808;
		public static int eY = 2130968809;
		public static int eZ = 2130968810;
		public static int fa = 2130968811;
		public static int fb = 2130968812;
		public static int fc = 2130968813;
		public static int fd = 2130968814;
		public static int fe = 2130968815;
		public static int ff = 872611918;
		public static int fg = 872611919;
		public static int fh = 872611920;
		public static int fi = 872611921;
		public static int fj = 872611922;
		public static int fk = 872611923;
		public static int fl = 872611924;
		public static int fm = 872611925;
		public static int fn = 872611926;
		public static int fo = 872611927;
		public static int fp = 872611928;
		public static int fq = 872611929;
		public static int fr = 872611930;
		public static int fs = 872611931;
		public static int ft = 2130968816;
		public static int fu = 2130968817;
		public static int fv = 2130968818;
		public static int fw = 2130968819;
		public static int fx = 2130968820;
		public static int fy = 2130968821;
		public static int fz = 2130968822;
		public static int fA = 2130968823;
		public static int fB = 2130968824;
		public static int fC = 2130968825;
		public static int fD = 2130968826;
		public static int fE = 2130968827;
		public static int fF = 2130968828;
		public static int fG = 2130968829;
		public static int fH = 2130968830;
		public static int fI = 2130968831;
		public static int fJ = 2130968832;
		public static int fK = 2130968833;
		public static int fL = 2130968834;
		public static int fM = 2130968835;
		public static int fN = 2130968836;
		public static int fO = 2130968837;
		public static int fP = 2130968838;
		public static int fQ = 2130968839;
		public static int fR = 872611932;
		public static int fS = 872611933;
		public static int fT = 872611934;
		public static int fU = 872611935;
		public static int fV = 872611936;
		public static int fW = 872611937;
		public static int fX = 872611938;
		public static int fY = 872611939;
		public static int fZ = 872611940;
		public static int ga = 872611941;
		public static int gb = 872611942;
		public static int gc = 872611943;
		public static int gd = 872611944;
		public static int ge = 872611945;
		public static int gf = 872611946;
		public static int gg = 872611947;
		/**
		 * Last field of the smaller band in this table, 872611948. That is 108 past z, so the band
		 * holds 109 values with none skipped.
		 */
		public static int gh = 872611948;
	}

	/**
	 * Values in this table come from different bases than ResourceValues. The larger group is near
	 * 2131492959 (0x7F0C005F) and the smaller group starts at 872939779 (0x34080103). No value
	 * here equals one in ResourceValues.
	 */
	public static final class ResourceIds {
		/**
		 * Sole field outside the p to v naming run. It is also the lowest large-band value in this
		 * table apart from the uQ to uZ run.
		 */
		public static int f = 2131492959;
		public static int pg = 2131493574;
		public static int ph = 2131493575;
		public static int pi = 2131493576;
		public static int pj = 2131493577;
		public static int pk = 2131493578;
		public static int pl = 2131493579;
		public static int pm = 2131493580;
		public static int pn = 2131493581;
		public static int po = 2131493582;
		public static int pp = 2131493583;
		/**
		 * Values in this table are not ordered by field name. pq to pu (2131493393 onward) sit
		 * below pg to pp (2131493574 onward), and later runs jump backward again, for example sp
		 * at 2131493216 and uQ at 2131492941. Sort by value, not by name, when looking for ranges.
		 */
		public static int pq = 2131493393;
		public static int pr = 2131493394;
		public static int ps = 2131493395;
		public static int pt = 2131493396;
		public static int pu = 2131493397;
		/**
		 * First small-group value, 872939779. The small group continues with pR through si and sB
		 * through tv at consecutive values. It rejoins at tz (872939949), directly after tv
		 * (872939948), with the tw to ty large-group fields sitting between them.
		 */
		public static int pv = 872939779;
		public static int pw = 2131493584;
		public static int px = 2131493585;
		public static int py = 2131493586;
		public static int pz = 2131493587;
		public static int pA = 2131493588;
		public static int pB = 2131493589;
		public static int pC = 2131493590;
		public static int pD = 2131493591;
		public static int pE = 2131493592;
		public static int pF = 2131493398;
		public static int pG = 2131493399;
		public static int pH = 2131493400;
		public static int pI = 2131493401;
		public static int pJ = 2131493402;
		public static int pK = 2131493403;
		public static int pL = 2131493593;
		public static int pM = 2131493594;
		public static int pN = 2131493595;
		public static int pO = 2131493596;
		public static int pP = 2131493597;
		public static int pQ = 2131493404;
		public static int pR = 872939780;
		public static int pS = 872939781;
		public static int pT = 872939782;
		public static int pU = 872939783;
		public static int pV = 872939784;
		public static int pW = 872939785;
		public static int pX = 872939786;
		public static int pY = 872939787;
		public static int pZ = 872939788;
		public static int qa = 872939789;
		public static int qb = 872939790;
		public static int qc = 872939791;
		public static int qd = 872939792;
		public static int qe = 872939793;
		public static int qf = 872939794;
		public static int qg = 872939795;
		public static int qh = 872939796;
		public static int qi = 872939797;
		public static int qj = 872939798;
		public static int qk = 872939799;
		public static int ql = 872939800;
		public static int qm = 872939801;
		public static int qn = 872939802;
		public static int qo = 872939803;
		public static int qp = 872939804;
		public static int qq = 872939805;
		public static int qr = 872939806;
		public static int qs = 872939807;
		public static int qt = 872939808;
		public static int qu = 872939809;
		public static int qv = 872939810;
		public static int qw = 872939811;
		public static int qx = 872939812;
		public static int qy = 872939813;
		public static int qz = 872939814;
		public static int qA = 872939815;
		public static int qB = 872939816;
		public static int qC = 872939817;
		public static int qD = 872939818;
		public static int qE = 872939819;
		public static int qF = 872939820;
		public static int qG = 872939821;
		public static int qH = 872939822;
		public static int qI = 872939823;
		public static int qJ = 872939824;
		public static int qK = 872939825;
		public static int qL = 872939826;
		public static int qM = 872939827;
		public static int qN = 872939828;
		public static int qO = 872939829;
		public static int qP = 872939830;
		public static int qQ = 872939831;
		public static int qR = 872939832;
		public static int qS = 872939833;
		public static int qT = 872939834;
		public static int qU = 872939835;
		public static int qV = 872939836;
		public static int qW = 872939837;
		public static int qX = 872939838;
		public static int qY = 872939839;
		public static int qZ = 872939840;
		public static int ra = 872939841;
		public static int rb = 872939842;
		public static int rc = 872939843;
		public static int rd = 872939844;
		public static int re = 872939845;
		public static int rf = 872939846;
		public static int rg = 872939847;
		public static int rh = 872939848;
		public static int ri = 872939849;
		public static int rj = 872939850;
		public static int rk = 872939851;
		public static int rl = 872939852;
		public static int rm = 872939853;
		public static int rn = 872939854;
		public static int ro = 872939855;
		public static int rp = 872939856;
		public static int rq = 872939857;
		public static int rr = 872939858;
		public static int rs = 872939859;
		public static int rt = 872939860;
		public static int ru = 872939861;
		public static int rv = 872939862;
		public static int rw = 872939863;
		public static int rx = 872939864;
		public static int ry = 872939865;
		public static int rz = 872939866;
		public static int rA = 872939867;
		public static int rB = 872939868;
		public static int rC = 872939869;
		public static int rD = 872939870;
		public static int rE = 872939871;
		public static int rF = 872939872;
		public static int rG = 872939873;
		public static int rH = 872939874;
		public static int rI = 872939875;
		public static int rJ = 872939876;
		public static int rK = 872939877;
		public static int rL = 872939878;
		public static int rM = 872939879;
		public static int rN = 872939880;
		public static int rO = 872939881;
		public static int rP = 872939882;
		public static int rQ = 872939883;
		public static int rR = 872939884;
		public static int rS = 872939885;
		public static int rT = 872939886;
		public static int rU = 872939887;
		public static int rV = 872939888;
		public static int rW = 872939889;
		public static int rX = 872939890;
		public static int rY = 872939891;
		public static int rZ = 872939892;
		public static int sa = 872939893;
		public static int sb = 872939894;
		public static int sc = 872939895;
		public static int sd = 872939896;
		public static int se = 872939897;
		public static int sf = 872939898;
		public static int sg = 872939899;
		public static int sh = 872939900;
		public static int si = 872939901;
		/**
		 * sj to sA mix several separate large-group ranges: 2131493598 to 2131493610, the
		 * 2131493405 to 2131493406 run, 2131493216 to 2131493217 and 2131492971. Neighbouring
		 * names do not imply neighbouring values.
		 */
		public static int sj = 2131493598;
		public static int sk = 2131493599;
		public static int sl = 2131493600;
		public static int sm = 2131493405;
		public static int sn = 2131493601;
		public static int so = 2131493602;
		public static int sp = 2131493216;
		public static int sq = 2131493217;
		public static int sr = 2131493406;
		public static int ss = 2131493603;
		public static int st = 2131493604;
		public static int su = 2131493605;
		public static int sv = 2131492971;
		public static int sw = 2131493606;
		public static int sx = 2131493607;
		public static int sy = 2131493608;
		public static int sz = 2131493609;
		public static int sA = 2131493610;
		public static int sB = 872939902;
		public static int sC = 872939903;
		public static int sD = 872939904;
		public static int sE = 872939905;
		public static int sF = 872939906;
		public static int sG = 872939907;
		public static int sH = 872939908;
		public static int sI = 872939909;
		public static int sJ = 872939910;
		public static int sK = 872939911;
		public static int sL = 872939912;
		public static int sM = 872939913;
		public static int sN = 872939914;
		public static int sO = 872939915;
		public static int sP = 872939916;
		public static int sQ = 872939917;
		public static int sR = 872939918;
		public static int sS = 872939919;
		public static int sT = 872939920;
		public static int sU = 872939921;
		public static int sV = 872939922;
		public static int sW = 872939923;
		public static int sX = 872939924;
		public static int sY = 872939925;
		public static int sZ = 872939926;
		public static int ta = 872939927;
		public static int tb = 872939928;
		public static int tc = 872939929;
		public static int td = 872939930;
		public static int te = 872939931;
		public static int tf = 872939932;
		public static int tg = 872939933;
		public static int th = 872939934;
		public static int ti = 872939935;
		public static int tj = 872939936;
		public static int tk = 872939937;
		public static int tl = 872939938;
		public static int tm = 872939939;
		public static int tn = 872939940;
		public static int to = 872939941;
		public static int tp = 872939942;
		public static int tq = 872939943;
		public static int tr = 872939944;
		public static int ts = 872939945;
		public static int tt = 872939946;
		public static int tu = 872939947;
		public static int tv = 872939948;
		/**
		 * tw to ty (2131493407 to 2131493409) continue directly after sr (2131493406). tM onward
		 * (2131493410) continues after ty in turn, so that large-group run spans pq through uP
		 * with the small-group runs interleaved.
		 */
		public static int tw = 2131493407;
		public static int tx = 2131493408;
		public static int ty = 2131493409;
		public static int tz = 872939949;
		public static int tA = 872939950;
		public static int tB = 872939951;
		public static int tC = 872939952;
		public static int tD = 872939953;
		public static int tE = 872939954;
		public static int tF = 872939955;
		public static int tG = 872939956;
		public static int tH = 872939957;
		public static int tI = 872939958;
		public static int tJ = 872939959;
		public static int tK = 872939960;
		public static int tL = 872939961;
		public static int tM = 2131493410;
		public static int tN = 2131493411;
		public static int tO = 2131493412;
		public static int tP = 2131493413;
		public static int tQ = 2131493414;
		public static int tR = 2131493415;
		public static int tS = 2131493416;
		public static int tT = 2131493417;
		public static int tU = 2131493418;
		public static int tV = 2131493419;
		public static int tW = 2131493420;
		public static int tX = 2131493421;
		public static int tY = 2131493422;
		public static int tZ = 2131493423;
		public static int ua = 2131493424;
		public static int ub = 2131493425;
		public static int uc = 2131493426;
		public static int ud = 2131493427;
		public static int ue = 2131493428;
		public static int uf = 2131493429;
		public static int ug = 2131493430;
		public static int uh = 2131493431;
		public static int ui = 2131493432;
		public static int uj = 2131493433;
		public static int uk = 2131493434;
		public static int ul = 2131493435;
		public static int um = 2131493436;
		public static int un = 2131493437;
		public static int uo = 2131493438;
		public static int up = 2131493439;
		public static int uq = 2131493440;
		public static int ur = 2131493441;
		public static int us = 2131493442;
		public static int ut = 2131493443;
		public static int uu = 2131493444;
		public static int uv = 2131493445;
		public static int uw = 2131493446;
		public static int ux = 2131493447;
		public static int uy = 2131493448;
		public static int uz = 2131493449;
		public static int uA = 2131493450;
		public static int uB = 2131493451;
		public static int uC = 2131493452;
		public static int uD = 2131493453;
		public static int uE = 2131493454;
		public static int uF = 2131493455;
		public static int uG = 2131493456;
		public static int uH = 2131493457;
		public static int uI = 2131493458;
		public static int uJ = 2131493459;
		public static int uK = 2131493460;
		public static int uL = 2131493461;
		public static int uM = 2131493462;
		public static int uN = 2131493463;
		public static int uO = 2131493464;
		public static int uP = 2131493465;
		/**
		 * uQ to uZ form a separate consecutive run, 2131492941 to 2131492950, below every other
		 * large-group value in this table.
		 */
		public static int uQ = 2131492941;
		public static int uR = 2131492942;
		public static int uS = 2131492943;
		public static int uT = 2131492944;
		public static int uU = 2131492945;
		public static int uV = 2131492946;
		public static int uW = 2131492947;
		public static int uX = 2131492948;
		public static int uY = 2131492949;
		public static int uZ = 2131492950;
		/**
		 * The final fields alternate between two runs. va, vc and vf (2131493611 to 2131493613)
		 * follow sA (2131493610). vb, vd and ve (2131493466 to 2131493468) follow uP (2131493465).
		 */
		public static int va = 2131493611;
		public static int vb = 2131493466;
		public static int vc = 2131493612;
		public static int vd = 2131493467;
		public static int ve = 2131493468;
		public static int vf = 2131493613;
	}
}
