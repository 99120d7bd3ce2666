package unnamed;

/**
 * Outer container for the identifier table. It declares no constructor, so Java gives it an
 * implicit public one. Its only member is the static nested class below.
 */
public final class AppResources {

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
}
