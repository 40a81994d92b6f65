/*
 * Builds dictionary entries from JSON result text and from a delimited text format. parseFromJSON
 * reads the top-level "word" field in one of two ways. If it is an array, it fills phonetics,
 * translations from getTransArray and a pronunciation type taken from the speech URLs. If it is an
 * object, it fills translations only. getTransArray flattens nested translation items into lines,
 * and getTrans and getTranslations join those lines into one string. Parse failures are swallowed,
 * so callers can get an entity that holds little more than the word.
 */
package com.youdao.dict.parser;

import com.youdao.sdk.ydofflinetranslate.other.WordPinRegistry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YDLocalDictEntity implements Serializable{
	
	public String word = null;
	public String phonetic = null;
	public String phoneticUK = null;
	public String phoneticUS = null;
	
	public static final String PTYPE_TTS = "0";
	public static final String PTYPE_UK = "1";
	public static final String PTYPE_US_A = "2A";
	public static final String PTYPE_US_B = "2B";
	public static final String PTYPE_UK_US_A = "3A";
	public static final String PTYPE_UK_US_B = "3B";
	public static final String PTYPE_US = "2";
	public static final String PTYPE_UK_US = "3";
	
	/**
	 * Holds one of the PTYPE_ codes, or stays null when none of the three speech fields is
	 * non-empty.
	 */
	public String phoneticType = null;
	public int studyType;
	public Boolean pronoucer = true;
	/**
	 * Set only at the very end of the array branch of parseFromJSON, so it is non-null only when
	 * that whole branch ran without throwing.
	 */
	public JSONObject json = null;
	
	public ArrayList<String> translations = new ArrayList<String>();
	public ArrayList<String> synonyms = new ArrayList<String>(1);

	static final String beginReg = "{\"tr\":[{\"l\":{\"i\":[\"";
	static final String endReg = "\"]}}]}";
	public static final String[] WORD_FORM = new String[] { "比较级", "名词", "第三人称单数", "现在分词", "复数", "过去式", "最高级", "过去分词" };
	
	public static class WordForm {
		public int index;
		public String text;

		public WordForm(int index, String text) {
			this.index = index;
			this.text = text;
		}
	}

	public ArrayList<WordForm> wordForms = new ArrayList<WordForm>();

	/**
	 * Decides by the first character alone: a code below 256 gives "ec", for example 'a' (97) in
	 * "apple", and anything else gives "ce"; an empty key throws StringIndexOutOfBoundsException.
	 */
	public static String getType(String key) {
		return key.charAt(0) < 256 ? "ec" : "ce";
	}
	
	/**
	 * Only the word is set, so isEmpty() reports true for the returned entity.
	 */
	public static YDLocalDictEntity getEmptyEntity(String key){
		YDLocalDictEntity emptyEntity = new YDLocalDictEntity();
		emptyEntity.word = key;
		return emptyEntity;
	}
	
	/**
	 * The word is placed into the JSON text unescaped; if the formatted text does not parse, the
	 * empty string is returned in place of a JSONObject.
	 */
	private static Object getLinkedWord(String word) {
		String jsonStr = String
				.format("{\"@action\":\"link\",\"@href\":\"app:ds:%s\",\"#text\":\"%s\"}",
						word, word);
		Object obj = "";
		try {
			obj = new JSONObject(jsonStr);
		} catch (JSONException e) {
			com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
		}
		return obj;
	}

	public static YDLocalDictEntity parseFromJSON(String json,String word) {
		YDLocalDictEntity entity = new YDLocalDictEntity();
		entity.word = word;
		try {
			JSONObject jsonObj = new JSONObject(json);
			JSONObject web = null;
			try {
				JSONArray phrs;
				// A missing or non-array "word" makes phrs null, and an empty array makes
				// getJSONObject throw; either case drops into the object-shaped branch below.
				phrs = jsonObj.optJSONArray("word");
				web = phrs.getJSONObject(0);
			} catch (Exception e) {
				JSONObject sentence = jsonObj.optJSONObject("word");
				JSONObject wordHead = sentence.optJSONObject("head");
				ArrayList<String> trans = new ArrayList<String>();
				try {
					// If "simple" is absent, simple is null and the loop throws, which selects the
					// fallback: the "jmsy" of the first phrase of the first sense. If the fallback
					// throws too, the outer catch returns the entity with its initial empty
					// translations.
					JSONArray simple = wordHead.optJSONArray("simple");
					for (int i = 0; i < simple.length(); i++) {
						String tran = simple.getString(i);
						trans.add(tran);
					}
				} catch (Exception noSimple) {
					JSONArray trs = sentence.optJSONArray("sense");
					JSONObject firstSense = trs.optJSONObject(0);
					JSONArray phrList = firstSense.optJSONArray("phrList");
					JSONObject firstPhrase = phrList.optJSONObject(0);
					String jmsy = firstPhrase.optString("jmsy");
					trans.add(jmsy);
				}
				entity.translations = trans;
				// This branch returns with no phonetics, no phoneticType and no json.
				return entity;
			}
			entity.phonetic = web.optString("phone");
			entity.phoneticUK = web.optString("ukphone");
			entity.phoneticUS = web.optString("usphone");
			// Reads every element of the "word" array, not only the first one used for phonetics.
			entity.translations = getTransArray(jsonObj);
			
			entity.phoneticType = null;
			String usSpeech = web.optString("usspeech");
			String ukSpeech = web.optString("ukspeech");
			String tts = web.optString("speech");
			// A UK voice needs "&type=1" in ukspeech, and usspeech then picks the pair variant.
			// Example: ukspeech "…&type=1" with usspeech "…&type=2" gives "3A". usspeech
			// "…&type=3" alone gives "2B". usspeech without either marker gives "0", as does a
			// lone "speech".
			if (! WordPinRegistry.isEmpty(ukSpeech) && ukSpeech.contains("&type=1")) { 
				if (!WordPinRegistry.isEmpty(usSpeech)) {
					if (usSpeech.contains("&type=2")) {
						entity.phoneticType = YDLocalDictEntity.PTYPE_UK_US_A;
					} else if (usSpeech.contains("&type=3")) {
						entity.phoneticType = YDLocalDictEntity.PTYPE_UK_US_B;
					} else {
						entity.phoneticType = YDLocalDictEntity.PTYPE_UK;
					}
				} else {
					entity.phoneticType = YDLocalDictEntity.PTYPE_UK;
				}
			} else if (!WordPinRegistry.isEmpty(usSpeech)) {
				if(usSpeech.contains("&type=2")){
					entity.phoneticType = YDLocalDictEntity.PTYPE_US_A;
				}else if (usSpeech.contains("&type=3")) {
					entity.phoneticType = YDLocalDictEntity.PTYPE_US_B;
				} else {
					entity.phoneticType = YDLocalDictEntity.PTYPE_TTS;
				}
			}else if (!WordPinRegistry.isEmpty(tts)) {
				entity.phoneticType = YDLocalDictEntity.PTYPE_TTS;
			}
			
			entity.json = jsonObj;
					
		} catch (Exception e) {
		}
		return entity;
	}

	private static void parseSubTask(YDLocalDictEntity entity, String word) {
		// an optional trailing "[n]" holds the study type
		if (word.charAt(word.length() - 1) == ']') {
			int bi = word.lastIndexOf('[');
			String studyType = word.substring(bi + 1, word.length() - 1);
			word = word.substring(0, bi);

			if (studyType.length() > 0) {
				entity.studyType = Integer.parseInt(studyType);
			}
		}

		// The regex matches the literal "$#@"; only the text after the first separator is read as
		// word forms.
		String[] split = word.split("\\$#@");
		String wordForm = null;
		if (split.length > 1) {
			wordForm = split[1];
		}
		if (!WordPinRegistry.isEmpty(wordForm)) {
			// "\\\\n" is a regex for a backslash followed by 'n', not a newline character.
			String[] split2 = wordForm.split("\\\\n");
			for (String s : split2) {
				String[] split3 = s.split(":");
				// Entries whose text has another ':' split into more than two parts and are
				// skipped; a non-numeric index throws.
				if (split3.length == 2) {
					WordForm w = new WordForm(Integer.parseInt(split3[0]), split3[1]);
					entity.wordForms.add(w);
				}
			}
		}

		if (split.length > 0) {
			String[] split2 = split[0].split("\\\\n");
			// just add translations to list
			ArrayList<String> translation = new ArrayList<String>();
			
			// The first segment is dropped as the head; a head with no translations gives
			// subList(1, 1), an empty list.
			translation.addAll(Arrays.asList(split2).subList(1, split2.length));
			entity.translations = translation;
		}
	}

	/**
	 * Walks word[j].trs[i].tr[k].l.i and turns each "i" array into one line. Non-empty strings are
	 * appended as they are, and objects add their "#text", so ["n. ", {"#text":"fruit"}] gives "n.
	 * fruit". A missing key throws, and the lines collected so far are returned.
	 */
	public static ArrayList<String> getTransArray(JSONObject jsonObj) {
		ArrayList<String> trans = new ArrayList<String>();
		try {
			JSONArray webTransArr;
			webTransArr = jsonObj.getJSONArray("word");
			for (int j = 0; j < webTransArr.length(); j++) {
				JSONArray trs = webTransArr.getJSONObject(j)
						.getJSONArray("trs");
				for (int i = 0; i < trs.length(); i++) {
					JSONArray wordTrans = trs.getJSONObject(i)
							.getJSONArray("tr");
					for (int k = 0; k < wordTrans.length(); k++) {
						JSONArray t = wordTrans.getJSONObject(k)
								.getJSONObject("l").getJSONArray("i");
						StringBuffer sb = new StringBuffer();
						for (int m = 0; m < t.length(); m++) {
							Object temp = t.get(m);
							if(temp instanceof String && !WordPinRegistry.isEmpty((String) temp)){
								sb.append((String) temp);
							}else if (temp instanceof JSONObject) {
								String first = ((JSONObject) temp).getString("#text");
								sb.append(first);
							}

						}
						trans.add(sb.toString());
					}
				}
			}
		} catch (Exception e) {
		}
		return trans;
	}

	/**
	 * Each line is followed by "\n", so non-empty output ends with a newline; text that is not
	 * valid JSON gives "".
	 */
	public static String getTrans(String json) {
		JSONObject jsonObj;
		StringBuffer sb = new StringBuffer();
		try {
			jsonObj = new JSONObject(json);
			ArrayList<String> transArray = getTransArray(jsonObj);
			Iterator<String> iterator = transArray.iterator();
			while (iterator.hasNext()) {
				sb.append(iterator.next()).append("\n");
			}
		} catch (JSONException e) {
		}
		return sb.toString();
	}

	/**
	 * Lines are joined by single spaces with none trailing; a null list gives "".
	 */
	public String getTranslations() {
		StringBuilder sb = new StringBuilder();
		if (translations != null) {
			for (int i = 0; i < translations.size(); ++i) {
				String trans = translations.get(i);
				if (i == translations.size() - 1) {
					sb.append(trans);
				} else {
					sb.append(trans).append(" ");
				}
			
			}
			return sb.toString();
		}
		return "";
	}
	/**
	 * Once the array branch of parseFromJSON runs, phonetic becomes a string from optString rather
	 * than null, so such an entity is not empty even without translations.
	 */
	public boolean isEmpty(){
		return phonetic == null && translations.size()==0 && synonyms.size()==0;
	}
}
