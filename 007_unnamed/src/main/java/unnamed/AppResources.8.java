package unnamed;

/**
 * Holds integer identifiers grouped by kind, with Ids as the only group. The class is final and
 * only carries static fields, so nothing needs to create or extend it.
 */
public final class AppResources {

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
