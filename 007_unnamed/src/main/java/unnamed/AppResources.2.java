package unnamed;

// Resource identifier constants.
public final class AppResources
{
    /**
     * Each field's value equals the digits in its name, so a name is only a label for its own
     * number. Names must stay unique within the class, and that makes the values unique too.
     */
    public static final class ResourceSetA {

        /**
         * These fields are static but not final, so they are not compile-time constants. The
         * compiler cannot inline them, and they cannot be used as switch case labels. Every read
         * fetches the current value when it runs, and any code can reassign a field.
         */
        public static int res2131558774 = 2131558774;

        public static int res2131558811 = 2131558811;

        public static int res2131558775 = 2131558775;

        public static int res2131558531 = 2131558531;

        public static int res2131558532 = 2131558532;

        public static int res2131558717 = 2131558717;

        public static int res2131558718 = 2131558718;

        public static int res2131558719 = 2131558719;

        public static int res2131558720 = 2131558720;

        public static int res2131558721 = 2131558721;

        public static int res2131558722 = 2131558722;

        public static int res2131558723 = 2131558723;

        public static int res2131558724 = 2131558724;

        public static int res2131558725 = 2131558725;

        public static int res2131558533 = 2131558533;

        public static int res2131558534 = 2131558534;

        public static int res2131558711 = 2131558711;

        public static int res2131558400 = 2131558400;

        /**
         * This value is much smaller than its neighbours. Anything that groups these identifiers
         * by numeric range or prefix must allow for both sizes.
         */
        public static int res873136128 = 873136128;

        public static int res2131558535 = 2131558535;

        public static int res2131558536 = 2131558536;

        public static int res2131558537 = 2131558537;

        public static int res2131558538 = 2131558538;

        public static int res2131558540 = 2131558540;

        public static int res2131558539 = 2131558539;

        public static int res2131558454 = 2131558454;

        public static int res2131558455 = 2131558455;

        public static int res2131558456 = 2131558456;

        public static int res2131558433 = 2131558433;

        public static int res2131558457 = 2131558457;

        public static int res2131558458 = 2131558458;

        public static int res2131558459 = 2131558459;

        public static int res2131558460 = 2131558460;

        public static int res2131558461 = 2131558461;

        public static int res2131558462 = 2131558462;

        public static int res2131558412 = 2131558412;

        public static int res2131558463 = 2131558463;

        public static int res2131558413 = 2131558413;

        public static int res2131558464 = 2131558464;

        public static int res2131558465 = 2131558465;

        public static int res2131558466 = 2131558466;

        public static int res2131558414 = 2131558414;

        public static int res2131558467 = 2131558467;

        public static int res2131558541 = 2131558541;

        public static int res2131558468 = 2131558468;

        public static int res2131558469 = 2131558469;

        public static int res2131558470 = 2131558470;

        public static int res2131558415 = 2131558415;

        public static int res2131558471 = 2131558471;

        public static int res2131558416 = 2131558416;

        public static int res2131558472 = 2131558472;

        public static int res2131558417 = 2131558417;

        public static int res2131558473 = 2131558473;

        public static int res2131558474 = 2131558474;

        public static int res2131558475 = 2131558475;

        public static int res2131558476 = 2131558476;

        public static int res2131558477 = 2131558477;

        public static int res2131558478 = 2131558478;

        public static int res2131558479 = 2131558479;

        public static int res2131558480 = 2131558480;

        public static int res2131558527 = 2131558527;

        public static int res2131558542 = 2131558542;

        public static int res2131558481 = 2131558481;

        public static int res2131558482 = 2131558482;

        public static int res2131558483 = 2131558483;

        public static int res2131558484 = 2131558484;

        public static int res2131558543 = 2131558543;

        public static int res2131558485 = 2131558485;

        public static int res2131558486 = 2131558486;

        public static int res2131558552 = 2131558552;

        public static int res2131558553 = 2131558553;

        public static int res2131558554 = 2131558554;

        public static int res2131558555 = 2131558555;

        public static int res2131558556 = 2131558556;

        public static int res2131558487 = 2131558487;

        public static int res2131558544 = 2131558544;

        public static int res2131558418 = 2131558418;

        public static int res2131558410 = 2131558410;

        public static int res2131558545 = 2131558545;

        public static int res2131558546 = 2131558546;

        public static int res2131558547 = 2131558547;

        public static int res2131558488 = 2131558488;

        public static int res2131558548 = 2131558548;

        public static int res2131558419 = 2131558419;

        public static int res2131558411 = 2131558411;

        public static int res2131558549 = 2131558549;

        public static int res2131558550 = 2131558550;

        public static int res2131558551 = 2131558551;

        public static int res2131558420 = 2131558420;

        public static int res2131558421 = 2131558421;

        public static int res2131558429 = 2131558429;

        public static int res2131558430 = 2131558430;

        public static int res2131558489 = 2131558489;

        public static int res2131558490 = 2131558490;

        public static int res2131558491 = 2131558491;

        public static int res2131558492 = 2131558492;

        public static int res2131558525 = 2131558525;

        public static int res2131558526 = 2131558526;

        public static int res2131558528 = 2131558528;

        public static int res2131558529 = 2131558529;

        public static int res2131558557 = 2131558557;

        public static int res2131558558 = 2131558558;

        public static int res2131558559 = 2131558559;

        public static int res2131558560 = 2131558560;

        public static int res2131558561 = 2131558561;

        public static int res2131558562 = 2131558562;

        public static int res2131558563 = 2131558563;

        public static int res2131558564 = 2131558564;

        public static int res2131558565 = 2131558565;

        public static int res2131558493 = 2131558493;

        public static int res2131558494 = 2131558494;

        public static int res2131558495 = 2131558495;

        public static int res2131558496 = 2131558496;

        public static int res2131558497 = 2131558497;

        public static int res2131558566 = 2131558566;

        public static int res2131558567 = 2131558567;

        public static int res2131558431 = 2131558431;

        public static int res2131558498 = 2131558498;

        public static int res2131558502 = 2131558502;

        public static int res2131558569 = 2131558569;

        public static int res2131558499 = 2131558499;

        public static int res2131558500 = 2131558500;

        public static int res2131558568 = 2131558568;

        public static int res2131558530 = 2131558530;

        public static int res2131558501 = 2131558501;

        public static int res2131558503 = 2131558503;

        public static int res2131558504 = 2131558504;

        public static int res2131558570 = 2131558570;

        public static int res2131558409 = 2131558409;

        public static int res2131558571 = 2131558571;

        public static int res2131558505 = 2131558505;

        public static int res2131558432 = 2131558432;

        public static int res2131558572 = 2131558572;

        public static int res2131558573 = 2131558573;

        public static int res2131558574 = 2131558574;

        public static int res2131558506 = 2131558506;

        public static int res2131558507 = 2131558507;

        public static int res2131558508 = 2131558508;

        public static int res2131558509 = 2131558509;

        public static int res2131558510 = 2131558510;

        public static int res2131558511 = 2131558511;

        public static int res2131558512 = 2131558512;

        public static int res2131558513 = 2131558513;

        public static int res2131558514 = 2131558514;

        public static int res2131558515 = 2131558515;

        public static int res2131558516 = 2131558516;

        public static int res2131558575 = 2131558575;

        public static int res2131558422 = 2131558422;

        public static int res2131558423 = 2131558423;

        public static int res2131558517 = 2131558517;

        public static int res2131558576 = 2131558576;

        public static int res2131558577 = 2131558577;

        public static int res2131558518 = 2131558518;

        public static int res2131558519 = 2131558519;

        public static int res2131558520 = 2131558520;

        public static int res2131558578 = 2131558578;

        public static int res2131558521 = 2131558521;

        public static int res2131558776 = 2131558776;

        public static int res2131558777 = 2131558777;

        public static int res2131558406 = 2131558406;

        public static int res2131558407 = 2131558407;

        public static int res2131558408 = 2131558408;

        public static int res2131558778 = 2131558778;

        public static int res2131558773 = 2131558773;

        public static int res2131558779 = 2131558779;

        public static int res2131558780 = 2131558780;

        public static int res2131558781 = 2131558781;

        public static int res2131558783 = 2131558783;

        public static int res2131558782 = 2131558782;

        public static int res2131558786 = 2131558786;

        public static int res2131558784 = 2131558784;

        public static int res2131558785 = 2131558785;

        public static int res2131558814 = 2131558814;

        public static int res2131558787 = 2131558787;

        public static int res2131558424 = 2131558424;

        public static int res2131558425 = 2131558425;

        public static int res2131558522 = 2131558522;

        public static int res2131558523 = 2131558523;

        public static int res2131558524 = 2131558524;

        public static int res2131558426 = 2131558426;

        public static int res2131558427 = 2131558427;

        public static int res2131558434 = 2131558434;

        public static int res2131558435 = 2131558435;

        public static int res2131558428 = 2131558428;

        public static int res2131558441 = 2131558441;

        public static int res2131558442 = 2131558442;

        public static int res2131558443 = 2131558443;

        public static int res2131558444 = 2131558444;

        public static int res2131558445 = 2131558445;

        public static int res2131558446 = 2131558446;

        public static int res2131558447 = 2131558447;

        public static int res2131558453 = 2131558453;

        public static int res2131558448 = 2131558448;

        public static int res2131558449 = 2131558449;

        public static int res2131558450 = 2131558450;

        public static int res2131558451 = 2131558451;

        public static int res2131558452 = 2131558452;

        /**
         * This is another field from the smaller range. Its placement among larger values shows
         * the declaration order is not numeric order.
         */
        public static int res873136129 = 873136129;

        public static int res2131558815 = 2131558815;

        public static int res2131558788 = 2131558788;

        public static int res2131558579 = 2131558579;

        public static int res2131558580 = 2131558580;

        public static int res2131558581 = 2131558581;

        public static int res2131558582 = 2131558582;

        public static int res2131558583 = 2131558583;

        public static int res2131558584 = 2131558584;

        public static int res2131558585 = 2131558585;

        public static int res2131558586 = 2131558586;

        public static int res2131558587 = 2131558587;

        public static int res2131558588 = 2131558588;

        public static int res2131558589 = 2131558589;

        public static int res2131558590 = 2131558590;

        public static int res2131558591 = 2131558591;

        public static int res2131558592 = 2131558592;

        public static int res2131558593 = 2131558593;

        public static int res2131558594 = 2131558594;

        public static int res2131558595 = 2131558595;

        public static int res2131558596 = 2131558596;

        public static int res2131558597 = 2131558597;

        public static int res2131558598 = 2131558598;

        public static int res2131558599 = 2131558599;

        public static int res2131558600 = 2131558600;

        public static int res2131558601 = 2131558601;

        public static int res2131558602 = 2131558602;

        public static int res2131558603 = 2131558603;

        public static int res2131558604 = 2131558604;

        public static int res2131558605 = 2131558605;

        public static int res2131558606 = 2131558606;

        public static int res2131558607 = 2131558607;

        public static int res2131558608 = 2131558608;

        public static int res2131558609 = 2131558609;

        public static int res2131558610 = 2131558610;

        public static int res2131558611 = 2131558611;

        public static int res2131558612 = 2131558612;

        public static int res2131558613 = 2131558613;

        public static int res2131558614 = 2131558614;

        public static int res2131558615 = 2131558615;

        public static int res2131558616 = 2131558616;

        public static int res2131558617 = 2131558617;

        public static int res2131558618 = 2131558618;

        public static int res2131558619 = 2131558619;

        public static int res2131558620 = 2131558620;

        public static int res2131558621 = 2131558621;

        public static int res2131558622 = 2131558622;

        public static int res2131558436 = 2131558436;

        public static int res2131558437 = 2131558437;

        public static int res2131558438 = 2131558438;

        public static int res2131558439 = 2131558439;

        public static int res2131558440 = 2131558440;

        public static int res2131558623 = 2131558623;

        public static int res2131558624 = 2131558624;

        public static int res2131558625 = 2131558625;

        public static int res2131558712 = 2131558712;

        public static int res2131558640 = 2131558640;

        public static int res2131558641 = 2131558641;

        public static int res2131558642 = 2131558642;

        public static int res2131558643 = 2131558643;

        public static int res2131558644 = 2131558644;

        public static int res2131558626 = 2131558626;

        public static int res2131558627 = 2131558627;

        public static int res2131558628 = 2131558628;

        public static int res2131558631 = 2131558631;

        public static int res2131558629 = 2131558629;

        public static int res2131558630 = 2131558630;

        public static int res2131558632 = 2131558632;

        public static int res2131558633 = 2131558633;

        public static int res2131558634 = 2131558634;

        public static int res2131558637 = 2131558637;

        public static int res2131558635 = 2131558635;

        public static int res2131558636 = 2131558636;

        public static int res2131558638 = 2131558638;

        public static int res2131558639 = 2131558639;

        public static int res2131558789 = 2131558789;

        public static int res2131558713 = 2131558713;

        public static int res2131558714 = 2131558714;

        public static int res2131558816 = 2131558816;

        public static int res2131558715 = 2131558715;

        public static int res2131558716 = 2131558716;

        public static int res2131558790 = 2131558790;

        public static int res2131558791 = 2131558791;

        public static int res873136130 = 873136130;

        public static int res2131558792 = 2131558792;

        public static int res2131558645 = 2131558645;

        public static int res2131558646 = 2131558646;

        public static int res2131558647 = 2131558647;

        public static int res2131558648 = 2131558648;

        public static int res2131558649 = 2131558649;

        public static int res2131558650 = 2131558650;

        public static int res2131558651 = 2131558651;

        public static int res2131558652 = 2131558652;

        public static int res2131558653 = 2131558653;

        public static int res2131558654 = 2131558654;

        public static int res2131558655 = 2131558655;

        public static int res2131558656 = 2131558656;

        public static int res2131558662 = 2131558662;

        public static int res2131558663 = 2131558663;

        public static int res2131558657 = 2131558657;

        public static int res2131558658 = 2131558658;

        public static int res2131558659 = 2131558659;

        public static int res2131558660 = 2131558660;

        public static int res2131558661 = 2131558661;

        public static int res2131558664 = 2131558664;

        public static int res2131558665 = 2131558665;

        public static int res2131558666 = 2131558666;

        public static int res2131558667 = 2131558667;

        public static int res2131558668 = 2131558668;

        public static int res2131558669 = 2131558669;

        public static int res2131558670 = 2131558670;

        public static int res2131558671 = 2131558671;

        public static int res2131558672 = 2131558672;

        public static int res2131558673 = 2131558673;

        public static int res2131558674 = 2131558674;

        public static int res2131558675 = 2131558675;

        public static int res2131558676 = 2131558676;

        public static int res2131558677 = 2131558677;

        public static int res2131558678 = 2131558678;

        public static int res2131558679 = 2131558679;

        public static int res2131558680 = 2131558680;

        public static int res2131558681 = 2131558681;

        public static int res2131558682 = 2131558682;

        public static int res2131558683 = 2131558683;

        public static int res2131558684 = 2131558684;

        public static int res2131558685 = 2131558685;

        public static int res2131558686 = 2131558686;

        public static int res2131558687 = 2131558687;

        public static int res2131558688 = 2131558688;

        public static int res2131558689 = 2131558689;

        public static int res2131558690 = 2131558690;

        public static int res2131558691 = 2131558691;

        public static int res2131558692 = 2131558692;

        public static int res2131558693 = 2131558693;

        public static int res2131558694 = 2131558694;

        public static int res2131558695 = 2131558695;

        public static int res2131558696 = 2131558696;

        public static int res2131558697 = 2131558697;

        public static int res2131558698 = 2131558698;

        public static int res2131558699 = 2131558699;

        public static int res2131558700 = 2131558700;

        public static int res2131558701 = 2131558701;

        public static int res2131558702 = 2131558702;

        public static int res2131558703 = 2131558703;

        public static int res2131558704 = 2131558704;

        public static int res2131558705 = 2131558705;

        public static int res2131558706 = 2131558706;

        public static int res2131558707 = 2131558707;

        public static int res2131558708 = 2131558708;

        public static int res2131558709 = 2131558709;

        public static int res2131558710 = 2131558710;

        public static int res2131558817 = 2131558817;

        public static int res2131558818 = 2131558818;

        public static int res2131558819 = 2131558819;

        public static int res2131558820 = 2131558820;

        public static int res873136131 = 873136131;

        public static int res2131558812 = 2131558812;

        public static int res2131558813 = 2131558813;

        public static int res2131558726 = 2131558726;

        public static int res2131558727 = 2131558727;

        public static int res2131558728 = 2131558728;

        public static int res2131558729 = 2131558729;

        public static int res2131558730 = 2131558730;

        public static int res2131558731 = 2131558731;

        public static int res2131558732 = 2131558732;

        public static int res2131558733 = 2131558733;

        public static int res2131558734 = 2131558734;

        public static int res2131558735 = 2131558735;

        public static int res2131558736 = 2131558736;

        public static int res2131558737 = 2131558737;

        public static int res2131558738 = 2131558738;

        public static int res2131558739 = 2131558739;

        public static int res2131558740 = 2131558740;

        public static int res2131558741 = 2131558741;

        public static int res2131558742 = 2131558742;

        public static int res2131558743 = 2131558743;

        public static int res2131558744 = 2131558744;

        public static int res2131558745 = 2131558745;

        public static int res2131558746 = 2131558746;

        public static int res2131558747 = 2131558747;

        public static int res2131558748 = 2131558748;

        public static int res2131558749 = 2131558749;

        public static int res2131558750 = 2131558750;

        public static int res2131558751 = 2131558751;

        public static int res2131558752 = 2131558752;

        public static int res2131558753 = 2131558753;

        public static int res2131558754 = 2131558754;

        public static int res2131558755 = 2131558755;

        public static int res2131558756 = 2131558756;

        public static int res2131558757 = 2131558757;

        public static int res2131558758 = 2131558758;

        public static int res2131558759 = 2131558759;

        public static int res2131558760 = 2131558760;

        public static int res2131558761 = 2131558761;

        public static int res2131558762 = 2131558762;

        public static int res2131558763 = 2131558763;

        public static int res2131558764 = 2131558764;

        public static int res2131558765 = 2131558765;

        public static int res2131558766 = 2131558766;

        public static int res2131558767 = 2131558767;

        public static int res2131558794 = 2131558794;

        public static int res873136132 = 873136132;

        public static int res2131558796 = 2131558796;

        public static int res873136133 = 873136133;

        public static int res873136134 = 873136134;

        public static int res2131558821 = 2131558821;

        public static int res2131558822 = 2131558822;

        public static int res2131558823 = 2131558823;

        public static int res873136135 = 873136135;

        public static int res2131558768 = 2131558768;

        public static int res873136136 = 873136136;

        public static int res2131558402 = 2131558402;

        public static int res2131558403 = 2131558403;

        public static int res2131558824 = 2131558824;

        public static int res2131558825 = 2131558825;

        public static int res2131558826 = 2131558826;

        public static int res2131558404 = 2131558404;

        public static int res2131558769 = 2131558769;

        public static int res2131558770 = 2131558770;

        public static int res2131558771 = 2131558771;

        public static int res2131558827 = 2131558827;

        public static int res2131558828 = 2131558828;

        public static int res2131558405 = 2131558405;

        public static int res2131558829 = 2131558829;

        public static int res2131558799 = 2131558799;

        public static int res873136137 = 873136137;

        public static int res873136138 = 873136138;

        public static int res873136139 = 873136139;

        public static int res873136140 = 873136140;

        public static int res873136141 = 873136141;

        public static int res873136142 = 873136142;

        public static int res873136143 = 873136143;

        public static int res873136144 = 873136144;

        public static int res873136145 = 873136145;

        public static int res2131558830 = 2131558830;

        public static int res2131558831 = 2131558831;

        public static int res2131558832 = 2131558832;

        public static int res2131558833 = 2131558833;

        public static int res2131558834 = 2131558834;

        public static int res2131558835 = 2131558835;

        public static int res2131558836 = 2131558836;

        public static int res2131558837 = 2131558837;

        public static int res2131558838 = 2131558838;

        public static int res2131558839 = 2131558839;

        public static int res2131558840 = 2131558840;

        public static int res2131558841 = 2131558841;

        public static int res2131558842 = 2131558842;

        public static int res2131558843 = 2131558843;

        public static int res2131558844 = 2131558844;

        public static int res2131558845 = 2131558845;

        public static int res2131558846 = 2131558846;

        public static int res2131558847 = 2131558847;

        public static int res2131558848 = 2131558848;

        public static int res2131558849 = 2131558849;

        public static int res2131558850 = 2131558850;

        public static int res2131558851 = 2131558851;

        public static int res2131558852 = 2131558852;

        public static int res2131558853 = 2131558853;

        public static int res2131558854 = 2131558854;

        public static int res2131558855 = 2131558855;

        public static int res2131558856 = 2131558856;

        public static int res2131558857 = 2131558857;

        public static int res2131558858 = 2131558858;

        public static int res2131558859 = 2131558859;

        public static int res2131558860 = 2131558860;

        public static int res2131558861 = 2131558861;

        public static int res2131558862 = 2131558862;

        public static int res2131558863 = 2131558863;

        public static int res2131558864 = 2131558864;

        public static int res2131558865 = 2131558865;

        public static int res2131558866 = 2131558866;

        public static int res2131558867 = 2131558867;

        public static int res2131558868 = 2131558868;

        public static int res2131558869 = 2131558869;

        public static int res2131558870 = 2131558870;

        public static int res2131558871 = 2131558871;

        public static int res2131558872 = 2131558872;

        public static int res2131558873 = 2131558873;

        public static int res2131558874 = 2131558874;

        public static int res2131558875 = 2131558875;

        public static int res2131558876 = 2131558876;

        public static int res2131558877 = 2131558877;

        public static int res2131558878 = 2131558878;

        public static int res2131558879 = 2131558879;

        public static int res2131558880 = 2131558880;

        public static int res2131558881 = 2131558881;

        public static int res2131558882 = 2131558882;

        public static int res2131558883 = 2131558883;

        public static int res2131558884 = 2131558884;

        public static int res2131558885 = 2131558885;

        public static int res2131558886 = 2131558886;

        public static int res2131558887 = 2131558887;

        public static int res2131558888 = 2131558888;

        public static int res2131558889 = 2131558889;

        public static int res2131558890 = 2131558890;

        public static int res2131558891 = 2131558891;

        public static int res2131558892 = 2131558892;

        public static int res2131558893 = 2131558893;

        public static int res2131558894 = 2131558894;

        public static int res2131558895 = 2131558895;

        public static int res2131558896 = 2131558896;

        public static int res2131558897 = 2131558897;

        /**
         * Declaration order has no effect here. Moving or sorting these lines changes no value,
         * because each initializer is a literal and does not depend on any other field.
         */
        public static int res2131558772 = 2131558772;

        public static int res2131558800 = 2131558800;

        public static int res2131558801 = 2131558801;

        public static int res2131558802 = 2131558802;

        public static int res2131558803 = 2131558803;

        public static int res2131558804 = 2131558804;

        public static int res2131558805 = 2131558805;

        public static int res2131558806 = 2131558806;

        public static int res2131558807 = 2131558807;

        public static int res2131558808 = 2131558808;

        public static int res2131558809 = 2131558809;

        public static int res2131558810 = 2131558810;
    }

    /**
     * The values in this class have a different leading block of digits from those in the first
     * class. Code that mixes identifiers from the two classes should compare them by exact value,
     * not by range.
     */
    public static final class ResourceSetB {

        /**
         * The first values here run one by one from the same starting block and then jump further
         * on. A missing number between two fields does not mean an entry has been lost.
         */
        public static int res2131492954 = 2131492954;

        public static int res2131492955 = 2131492955;

        public static int res2131492956 = 2131492956;

        public static int res2131492957 = 2131492957;

        public static int res2131492958 = 2131492958;

        public static int res2131492959 = 2131492959;

        public static int res2131492960 = 2131492960;

        public static int res2131492961 = 2131492961;

        public static int res2131492962 = 2131492962;

        public static int res2131492963 = 2131492963;

        public static int res2131492964 = 2131492964;

        public static int res2131492965 = 2131492965;

        public static int res2131492966 = 2131492966;

        public static int res2131492967 = 2131492967;

        public static int res2131492968 = 2131492968;

        public static int res2131492969 = 2131492969;

        public static int res2131492970 = 2131492970;

        public static int res2131493474 = 2131493474;

        public static int res2131493475 = 2131493475;

        public static int res2131493476 = 2131493476;

        public static int res2131492951 = 2131492951;

        public static int res2131493231 = 2131493231;

        public static int res2131493232 = 2131493232;

        public static int res2131493233 = 2131493233;

        public static int res2131493234 = 2131493234;

        public static int res2131493235 = 2131493235;

        public static int res2131493236 = 2131493236;

        public static int res2131493237 = 2131493237;

        public static int res2131493238 = 2131493238;

        public static int res2131493239 = 2131493239;

        public static int res2131493240 = 2131493240;

        public static int res2131493241 = 2131493241;

        public static int res2131493242 = 2131493242;

        /**
         * This is one of the smaller values in this class. It sits inside an otherwise consecutive
         * run where the larger value one step along would fit its position.
         */
        public static int res872939521 = 872939521;

        public static int res2131493244 = 2131493244;

        public static int res2131493245 = 2131493245;

        public static int res2131493246 = 2131493246;

        public static int res2131493247 = 2131493247;

        public static int res2131493248 = 2131493248;

        public static int res2131493249 = 2131493249;

        public static int res2131493250 = 2131493250;

        public static int res2131493251 = 2131493251;

        public static int res2131493252 = 2131493252;

        public static int res2131493253 = 2131493253;

        public static int res2131493254 = 2131493254;

        public static int res2131493255 = 2131493255;

        public static int res2131493256 = 2131493256;

        public static int res2131493257 = 2131493257;

        public static int res2131493258 = 2131493258;

        public static int res2131493259 = 2131493259;

        public static int res2131493260 = 2131493260;

        public static int res2131493261 = 2131493261;

        public static int res2131493262 = 2131493262;

        public static int res2131493263 = 2131493263;

        public static int res2131493264 = 2131493264;

        public static int res2131493265 = 2131493265;

        public static int res2131493266 = 2131493266;

        public static int res2131493267 = 2131493267;

        public static int res2131493268 = 2131493268;

        public static int res2131493269 = 2131493269;

        public static int res2131493270 = 2131493270;

        public static int res2131493271 = 2131493271;

        public static int res2131493272 = 2131493272;

        public static int res2131493273 = 2131493273;

        public static int res2131493274 = 2131493274;

        public static int res2131493275 = 2131493275;

        public static int res2131493276 = 2131493276;

        public static int res2131493277 = 2131493277;

        public static int res2131493278 = 2131493278;

        public static int res2131493279 = 2131493279;

        public static int res2131493280 = 2131493280;

        public static int res2131493281 = 2131493281;

        public static int res2131493282 = 2131493282;

        public static int res2131493283 = 2131493283;

        public static int res2131493284 = 2131493284;

        public static int res2131493285 = 2131493285;

        public static int res2131493286 = 2131493286;

        public static int res2131493287 = 2131493287;

        public static int res2131493288 = 2131493288;

        public static int res2131493289 = 2131493289;

        public static int res2131493290 = 2131493290;

        public static int res2131493291 = 2131493291;

        public static int res2131493292 = 2131493292;

        public static int res2131493293 = 2131493293;

        public static int res2131493294 = 2131493294;

        public static int res2131493295 = 2131493295;

        public static int res2131493296 = 2131493296;

        public static int res2131493297 = 2131493297;

        public static int res2131493298 = 2131493298;

        public static int res2131493299 = 2131493299;

        public static int res2131493300 = 2131493300;

        public static int res2131493301 = 2131493301;

        public static int res2131493302 = 2131493302;

        public static int res2131493303 = 2131493303;

        public static int res2131493304 = 2131493304;

        public static int res2131493305 = 2131493305;

        public static int res2131493306 = 2131493306;

        public static int res2131493307 = 2131493307;

        public static int res2131493308 = 2131493308;

        public static int res2131493309 = 2131493309;

        public static int res2131493310 = 2131493310;

        public static int res2131493311 = 2131493311;

        /**
         * This is another of the smaller values, placed inside the consecutive run in the same
         * way. Code that derives an identifier by adding an offset to a neighbour would not
         * produce this field's value.
         */
        public static int res872939522 = 872939522;

        public static int res2131493313 = 2131493313;

        public static int res2131493314 = 2131493314;

        public static int res2131493315 = 2131493315;

        public static int res2131493316 = 2131493316;

        public static int res872939523 = 872939523;

        public static int res2131493318 = 2131493318;

        public static int res2131493319 = 2131493319;

        public static int res2131493320 = 2131493320;

        public static int res2131493321 = 2131493321;

        public static int res2131493322 = 2131493322;

        public static int res2131493323 = 2131493323;

        public static int res2131493324 = 2131493324;

        public static int res2131493325 = 2131493325;

        public static int res2131493326 = 2131493326;

        public static int res2131493327 = 2131493327;

        public static int res2131493328 = 2131493328;

        public static int res2131493329 = 2131493329;

        public static int res2131493330 = 2131493330;

        public static int res2131493331 = 2131493331;

        public static int res2131493332 = 2131493332;

        public static int res2131493333 = 2131493333;

        public static int res2131493334 = 2131493334;

        public static int res2131493335 = 2131493335;

        public static int res2131493336 = 2131493336;

        public static int res2131493337 = 2131493337;

        public static int res2131493338 = 2131493338;

        public static int res2131493339 = 2131493339;

        public static int res2131493340 = 2131493340;

        public static int res2131493341 = 2131493341;

        public static int res2131493342 = 2131493342;

        public static int res2131493343 = 2131493343;

        public static int res2131493344 = 2131493344;

        public static int res2131493345 = 2131493345;

        public static int res2131493346 = 2131493346;

        public static int res2131493347 = 2131493347;

        public static int res2131493348 = 2131493348;

        public static int res2131493349 = 2131493349;

        public static int res2131493350 = 2131493350;

        public static int res2131493351 = 2131493351;

        public static int res2131493352 = 2131493352;

        public static int res2131493353 = 2131493353;

        public static int res2131493354 = 2131493354;

        /**
         * The values jump forward here after the run above and stay consecutive to the end of the
         * class. Since the fields are not final, a reassignment anywhere would break that pattern
         * without any compile error.
         */
        public static int res2131493477 = 2131493477;

        public static int res2131493478 = 2131493478;

        public static int res2131493479 = 2131493479;

        public static int res2131493480 = 2131493480;

        public static int res2131493481 = 2131493481;

        public static int res2131493482 = 2131493482;

        public static int res2131493483 = 2131493483;

        public static int res2131493484 = 2131493484;

        public static int res2131493485 = 2131493485;

        public static int res2131493486 = 2131493486;

        public static int res2131493487 = 2131493487;

        public static int res2131493488 = 2131493488;

        public static int res2131493489 = 2131493489;

        public static int res2131493490 = 2131493490;
    }
}
