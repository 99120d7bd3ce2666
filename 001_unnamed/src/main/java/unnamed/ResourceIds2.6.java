package unnamed;

/**
 * Holds integer identifiers grouped by kind, with Drawable2 as the only group here. Each field is
 * named after its own value, so a field's name and value must change together or lookups by name
 * will point at the wrong number.
 */
public final class ResourceIds2
{
    /**
     * The fields are public, static and not final, so any code can reassign them at runtime.
     * Because they are not final they are not compile-time constants: callers read the current
     * value instead of copying it in when they are built, and the fields cannot be used as switch
     * case labels.
     */
    public static final class Drawable2
    {
        /**
         * The main run of values starts here. 2130837508 is 0x7F020004, which is 0x7F020000 plus
         * 4. This entry is followed by a jump to 2130837530, so the values 2130837509 to
         * 2130837529 are not declared in this class.
         */
        public static int drawableId2130837508 = 2130837508;

        /**
         * From here the values rise by one per field, for example 2130837530, 2130837531,
         * 2130837532. A new entry should not reuse a value that is already declared, because two
         * names with one value cannot be told apart by value.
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
         * 2130837671 is the last value before the sequence switches to the second range. The next
         * value in this run is 2130837675, so 2130837672 to 2130837674 do not appear.
         */
        public static int drawableId2130837671 = 2130837671;

        /**
         * This field opens a second range. 939655168 is 0x38020000, so its top byte differs from
         * the 0x7F02xxxx values while its next byte, 0x02, is the same. Code that checks or masks
         * the top byte will treat these fields differently from the rest.
         */
        public static int drawableId939655168 = 939655168;

        public static int drawableId939655169 = 939655169;

        public static int drawableId939655170 = 939655170;

        /**
         * The main run resumes at 2130837675. Fields are therefore ordered by declaration and not
         * sorted by value, so a search that assumes ascending values across the whole class would
         * fail at each switch between ranges.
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

        public static int drawableId2130837988 = 2130837988;

        /**
         * 939655171 is 0x38020003 and continues the second range from 939655170. Unlike the
         * earlier switch, the main run leaves no gap around it, going from 2130837988 straight to
         * 2130837989.
         */
        public static int drawableId939655171 = 939655171;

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

        public static int drawableId2130838029 = 2130838029;

        /**
         * A block of four second-range values, 939655172 to 939655175, that is 0x38020004 to
         * 0x38020007. The main run continues after them at 2130838030 with no missing value.
         */
        public static int drawableId939655172 = 939655172;

        public static int drawableId939655173 = 939655173;

        public static int drawableId939655174 = 939655174;

        public static int drawableId939655175 = 939655175;

        public static int drawableId2130838030 = 2130838030;

        public static int drawableId2130838031 = 2130838031;

        public static int drawableId2130838032 = 2130838032;

        public static int drawableId2130838033 = 2130838033;

        public static int drawableId2130838034 = 2130838034;

        /**
         * Two more second-range values, 939655176 and 939655177, placed between 2130838034 and
         * 2130838035.
         */
        public static int drawableId939655176 = 939655176;

        public static int drawableId939655177 = 939655177;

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
         * Second-range values 939655178 to 939655181. A single main-range field follows, and then
         * the second range continues.
         */
        public static int drawableId939655178 = 939655178;

        public static int drawableId939655179 = 939655179;

        public static int drawableId939655180 = 939655180;

        public static int drawableId939655181 = 939655181;

        public static int drawableId2130838062 = 2130838062;

        /**
         * 939655182 sits between 2130838062 and 2130838063, so neighbouring fields here alternate
         * between the two ranges.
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
         * Second-range values 939655183 to 939655185, that is 0x3802000F to 0x38020011.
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
         * The last second-range block, 939655186 to 939655192. Across the class the second range
         * runs without gaps from 939655168 to 939655192, which is 25 values, 0x38020000 to
         * 0x38020018.
         */
        public static int drawableId939655186 = 939655186;

        public static int drawableId939655187 = 939655187;

        public static int drawableId939655188 = 939655188;

        public static int drawableId939655189 = 939655189;

        public static int drawableId939655190 = 939655190;

        public static int drawableId939655191 = 939655191;

        public static int drawableId939655192 = 939655192;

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
         * 2130838118 is the highest value in the class. It is 0x7F020166, which is 0x7F020000 plus
         * 358.
         */
        public static int drawableId2130838118 = 2130838118;
    }
}
