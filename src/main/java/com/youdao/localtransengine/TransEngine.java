/*
 * Drives a native offline translation engine through one shared instance. The native library is
 * loaded when the class loads. loadLanguage checks that a language's data files exist under the
 * data directory before calling native init. translate picks a direction, loads it and runs the
 * native translator into a fixed-size byte buffer. The decoded result is returned, and a success
 * or failure statistic is recorded.
 */
package com.youdao.localtransengine;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.youdao.sdk.app.Auth;
import com.youdao.sdk.app.Stats;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TransEngine {

	static{
		System.loadLibrary("localTransEngine");
	}
	
	private native int init(byte[] initPara,byte[] datadir,int bufferSize);
	
	private native int translatorPara(byte[] para,byte[] rst);
	
	private native int destroy();
	
	/**
	 * Created under the class lock, so concurrent first calls share one instance and one lock.
	 */
	private static TransEngine instance = null;
	
	public static synchronized TransEngine getInstance() {
		if (instance == null) {
			instance = new TransEngine();
		} 
		return instance;
	}
	
	/**
	 * Read on each listing or load, so setDataDir must be called before loadLanguage or translate
	 * for a new path to take effect.
	 */
	private static String dataDir = Environment.getExternalStorageDirectory() + "/Youdao/Translator/transdata/data/";

	public static void setDataDir(String dir) {
		dataDir = dir;
	}
	
    private static Pattern chinesePattern = Pattern.compile("([\\u4e00-\\u9fa5]+)");
    
    /**
     * Passed to native init and also used to size the result array in translate, so both sides
     * share one result limit.
     */
    public static int bufferSize = 5000;
    public static int maxInputLength = 200;
    
    private boolean initialized = false;

	public boolean isInitialized() {
		return initialized;
	}

	public synchronized void release() {
		getInstance().destroy();
		initialized = false;
	}

	// returns 0 when the engine was initialised with the given language,
	// 1 when that language's data is not available, -1 on failure
	public int loadLanguage(String dictName) {
		
		byte[] datadir = getDataDirFile().getAbsolutePath().getBytes();
		List<String> langList;
		try {
			langList = listAvailableLanguages();
		}catch(Exception e) {
			return -1;
		}
		if (langList == null) {
			return -1;
		}
		boolean languageFound = false;
		for (String item : langList) {
			if (item.equals(dictName)) {
				languageFound = true;
				break;
			}
		}
		if (languageFound) {
			// Native init runs again on every call, even when the engine is already initialized.
			boolean success =  getInstance().init(dictName.getBytes(), datadir, bufferSize) == 0;
			if (success) {
				initialized = true;
				return 0;
			} else {
				return -1;
			}
		} else {
			return 1;
		}
	}

	private static File getDataDirFile() {
		return new File(dataDir);
	}

	/**
	 * Only "e2c" and "c2e" can be listed, each needing <dataDir>/<code>/<code>.ini; a missing
	 * directory gives an empty list, not null.
	 */
	public static List<String> listAvailableLanguages() {
		List<String> rst = new ArrayList<String>();
		File dir = getDataDirFile();
		if(dir.exists()) {
			if (new File(dataDir + "/e2c/e2c.ini").exists()) {
				rst.add("e2c");
			}
			if (new File(dataDir + "/c2e/c2e.ini").exists()) {
				rst.add("c2e");
			}
		}
		return rst;
	}
	
	/**
	 * True when ASCII letters are more than half the characters: "hi 你好" has 2 letters out of 5,
	 * and 2 > 2 is false; an empty string gives false.
	 */
	public static boolean isEnglishText(String sourceText) {
		int arrayLength = sourceText.length();
		int countEnglish = 0;
		for(int i = 0 ; i < arrayLength ; i++) {
			char word = sourceText.charAt(i);
			if((word >= 'a' && word <= 'z') || (word >= 'A' && word<='Z')) {
				countEnglish++;
			}
		}
		return countEnglish > arrayLength / 2;
	}
	
	/**
	 * The pattern covers U+4E00 through U+9FA5, so one such character anywhere is enough.
	 */
	public static boolean containsChinese(String sourceText) {
		Matcher matcher = chinesePattern.matcher(sourceText);
		return matcher.find();
	}
	
	/**
	 * Returns null when offline auth is missing, or when the direction is none of AUTO, EN2CH or
	 * CH2EN. It is also null when AUTO text is neither English nor Chinese, or when loading or
	 * translating fails. Input bytes and output decoding both use the platform default charset.
	 */
	public synchronized String translate(Context ctx,String strPara,LanguageConvert convertMod){
		String rst = null;
		if(!Auth.isOfflineAuth()) {
			Log.e("ChDictor", "This application may be not init or authorized,please use YouDaoApplication init");
		}else {
			int rstLd = -1;
			
			if(convertMod == LanguageConvert.AUTO){
				if (isEnglishText(strPara)) {
					rstLd = TransEngine.getInstance().loadLanguage("e2c");
				} else if (containsChinese(strPara)) {
					rstLd = TransEngine.getInstance().loadLanguage("c2e");
				} 
			}else if(convertMod == LanguageConvert.EN2CH){
				rstLd = TransEngine.getInstance().loadLanguage("e2c");
			}else if(convertMod == LanguageConvert.CH2EN){
				rstLd = TransEngine.getInstance().loadLanguage("c2e");
			}
			
			if (rstLd == 0) {  //-1:"初始化引擎失败";1:"初始化语言库失败 0:"初始化成功";
				byte[] result = new byte[TransEngine.bufferSize];
				int rs_len = TransEngine.getInstance().translatorPara(strPara.getBytes(),
						result);
				
				// The native call reports the number of bytes written; anything below 1 counts as
				// a failure, and the string is built from exactly those bytes.
				if (rs_len < 1) {
					//translateFailed
					Stats.doOtherStatistics("querysdk_translate", strPara, "failed", null, null);
				}else{
					String translated = new String(result, 0, rs_len);
					if(TextUtils.isEmpty(translated)){
						Stats.doOtherStatistics("querysdk_translate", strPara, "failed", null, null);
					}else{
						Stats.doOtherStatistics("querysdk_translate", strPara, "successed", null, null);
						rst = translated;
					}
				}
			}
		}
		
		return rst;
	}
}
