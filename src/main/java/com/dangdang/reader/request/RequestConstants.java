/*
 * Shared constants for request handling: integer codes used as Message what values, plus action
 * names and a charset name as strings.
 */
package com.dangdang.reader.request;

public interface RequestConstants {
	
	/**
	 * Interface fields are implicitly public static final, so these compile-time constants are
	 * inlined into the classes that use them, and changing one needs those classes recompiled.
	 */
	int CODE_101 = 101;
	int CODE_102 = 102;
	int CODE_103 = 103;
	int CODE_104 = 104;
	int CODE_105 = 105;
	int CODE_106 = 106;
	int CODE_107 = 107;
	int CODE_108 = 108;
	int CODE_109 = 109;
	int CODE_110 = 110;
	int CODE_111 = 111;
	int CODE_112 = 112;
	int CODE_209 = 209;
	int CODE_210 = 210;

	int CODE_503 = 503;
	int CODE_504 = 504;
	int CODE_505 = 505;
	int CODE_506 = 506;
	int CODE_507 = 507;
	int CODE_508 = 508;
	int CODE_509 = 509;
	int CODE_510 = 510;
	int CODE_511 = 511;
	int CODE_512 = 512;
	int CODE_1000 = 1000;
	int CODE_2000 = 2000;
	int CODE_3000 = 3000;
	int CODE_4000 = 4000;
	int CODE_401 = 401;
	int CODE_402 = 402;
	int CODE_501 = 501;
	int CODE_502 = 502;

	int CODE_601 = 601;
	int CODE_602 = 602;
	int CODE_603 = 603;
	int CODE_604 = 604;
	int CODE_605 = 605;
	int CODE_606 = 606;
	int CODE_607 = 607;
	
	int CODE_7000 = 7000;

	String MULTI_ACTION = "multiAction";
	String MULTI_ACTION_V2 = "multiActionV2";

	/**
	 * Standard charset name, accepted by Java's string encoding and decoding methods.
	 */
	String CHARSET_UTF8 = "UTF-8";
	
	String NEARBY_SEARCH = "nearbySearch";
	String NEARBY_CLEAR_LOCATION = "nearbyClearLocation";
	
	String LOTTERY_RESULT_WITH_BELL = "getLotteryResultWithBell";
	String RECEIVED_OR_CANCEL_PRIZE = "recivedOrCancelPrize";
	
	String GET_CLIENT_INFO = "getClienInfo";
	
}
