/*
 * Enumerates translation directions, each with a display name, a short direction code and its
 * source and target Language. getLanguageConvert maps a Language pair back to a direction.
 */
package com.youdao.localtransengine;

import com.youdao.sdk.app.Language;

public enum LanguageConvert {
	
	/**
	 * AUTO carries Chinese to English as its from/to, but its code is "auto" rather than a real
	 * direction.
	 */
	AUTO("自动","auto",
			Language.CHINESE,Language.ENGLISH),

	EN2CH("英文转中文","e2c",
			Language.ENGLISH,Language.CHINESE),   
	CH2EN("中文转英文","c2e",
			Language.CHINESE,Language.ENGLISH), 

	JA2CH("日文转中文", "j2c",
			Language.JAPANESE,Language.CHINESE),
	CH2JA("中文转日文", "c2j",
			Language.CHINESE,Language.JAPANESE),
	
	KO2CH("韩文转中文", "k2c",
			Language.KOREAN,Language.CHINESE),
	CH2KO("中文转韩文", "c2k",
			Language.CHINESE,Language.KOREAN);
	
	
	private final String name;
	private final String code;

	private final Language from;
	private final Language to;
	
	LanguageConvert(String name, String code,Language from,Language to) {
		this.name = name;
		this.code = code;
		this.from = from;
		this.to = to;
	}
	
	public String getName() {
		return name;
	}
	
	public String getCode() {
		return code;
	}
	public Language getFrom() {
		return from;
	}
	public Language getTo() {
		return to;
	}
	
	/**
	 * Covers only pairs with Chinese on exactly one side, so (JAPANESE, CHINESE) gives JA2CH,
	 * while Chinese to Chinese, pairs without Chinese and any unlisted language give null; AUTO is
	 * never returned.
	 */
	public static LanguageConvert getLanguageConvert(Language from , Language to){
		if(from == Language.CHINESE){
			if(to == Language.ENGLISH){
				return CH2EN;
			}else if(to == Language.JAPANESE){
				return CH2JA;
			}else if(to == Language.KOREAN){
				return CH2KO;
			}
		}else if(to == Language.CHINESE){
			if(from == Language.ENGLISH){
				return EN2CH;
			}else if(from == Language.JAPANESE){
				return JA2CH;
			}else if(from == Language.KOREAN){
				return KO2CH;
			}
		}
		return null;
	}
}
