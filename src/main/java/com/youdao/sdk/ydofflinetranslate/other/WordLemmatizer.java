/*
 * Finds the base forms of an inflected English word for five kinds of inflection: plural noun,
 * third-person verb, past, past participle and -ing. One lazily created instance loads the
 * IrregularWords table from dictDir, from appContext's assets when that is set or else from the
 * file system, and reloads it after setDictDir clears the initialized flag. For each kind, a
 * collect method strips a candidate ending and rebuilds that candidate's inflections with the
 * matching forms method. It accepts the candidate only if one rebuilt form equals the input and
 * phraseLoader gives the candidate an allowed part-of-speech tag. Whether to double a final
 * consonant is decided from the spelling plus phraseLoader's phonetic transcriptions.
 */
package com.youdao.sdk.ydofflinetranslate.other;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;


public class WordLemmatizer
{
	/**
	 * Shared zero-length result meaning "no forms". It is also the type hint passed to toArray in
	 * loadIrregularWords.
	 */
	private final String[] emptyArray = new String[0];
  
  
  //POS tags of the inflected word forms
  	private final int nounTag = 0, //NNS
  					  verbTag = 1, //VBZ
  					  pastTag = 2, //VBD
		  			  pastParticipleTag = 3, //VBN
		                ingTag = 4; //VBG
  	private final int tagCount = 5;
    /**
     * The order must match the tag constants 0 to 4, because loadIrregularWords turns a line's tag
     * into an index by its position here.
     */
    private final String[] posTags = new String[] { "NNS.", "VBZ.", "VBD.", "VBN.", "VBG." };
    
  //dictionary POS tags accepted for each inflected form
    private final String[][] allowedPosTags = new String[][] { { "n." }, { "v.", "vt.", "vi.", "vbl."}, { "v.", "vt.", "vi.", "vbl."}, { "v.", "vt.", "vi.", "vbl."}, { "v.", "vt.", "vi.", "vbl." }};
    
    
  // Words excluded from the rules of each inflected form
  private Set<String>[] exceptionWords = new HashSet[tagCount];
  // Irregular inflected forms keyed by base word
  private Map<String, String[]>[] irregularForms = new HashMap[tagCount];
  // Irregular inflected endings keyed by base word ending
  private Map<String, String[]>[] irregularSuffixForms = new HashMap[tagCount];
  
  // Base words keyed by irregular inflected form
  private Map<String, String>[] baseForms = new HashMap[tagCount];
  // Base word endings keyed by irregular inflected ending
  private Map<String, String>[] suffixBaseForms = new HashMap[tagCount];
  /**
   * Maps each six-character entity or two-symbol pair to a small integer code. Filled by init and
   * read by matchesPhonemeRule.
   */
  private Map<String, Integer> phonemeCodes = new HashMap<String, Integer>();

  private List<String> extraWords = new ArrayList<String>();
  
  private static Context appContext;
  /**
   * In the assets branch of loadIrregularWords, this same string is used as an asset path rather
   * than a file path.
   */
  private static String dictDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Youdao/localdict/";
  /**
   * setDictDir writes this without the class lock while getInstance reads it under the lock;
   * volatile makes the cleared flag visible across threads.
   */
  private static volatile boolean initialized = false;
  
  /**
   * Supplies the part-of-speech tags and phonetic transcriptions that every rule check depends on.
   */
  private PhraseInfoLoader phraseLoader = new PhraseInfoLoader();

  /**
   * Get the application context used to read the data from assets.
   * @return context
   */
  public static Context getContext() {
	  return appContext;
  }
  
  /**
   * Get the directory of data which contains the IrregularWords file.
   */
  public static String getDictDir() {
	  return dictDir;
  }
  
  /**
   * Set the directory of data which contains the IrregularWords file.
   */
  public static void setDictDir(String path) {
	  dictDir = path;
	  // The existing instance keeps its old tables until the next getInstance call reloads them
	  // from the new path.
	  initialized = false;
  }
  
  private static WordLemmatizer instance = null;
  
  private WordLemmatizer()
  {

  }
  
  /**
   * Get instance of this lemmatizer.
   * Get the data and make sure they have been initialized before returning the instance.
   * @return the instance of lemmatizer
   */
  public static synchronized WordLemmatizer getInstance() {
	  // Synchronized, so concurrent first callers share one instance and one load. If loading
	  // throws IOException, initialized stays false and each later call runs init again.
	  if (instance == null)
		  instance = new WordLemmatizer();
	  if (initialized == false)
		  instance.init();
	  
	  return instance;
		  
  }
  
  /**
   * Lookup lemmas of the word 
   * @param word the inflected word
   * @return list of lemmas of the word
   */
  public List<String> lookupLemmas(String word)
  {
    // The collectors fill one list in this fixed order, and addUnique drops repeats. For example,
    // "stopped" yields "stop" from both the past and the past-participle rules, but it is kept
    // once. The list is empty when nothing matches.
    List<String> localList = new ArrayList<String>();
    collectNounLemmas(word, localList, 0);
    collectVerbLemmas(word, localList, 0);
    collectPastLemmas(word, localList, 0);
    collectPastParticipleLemmas(word, localList, 0);
    collectIngLemmas(word, localList, 0);
    return localList;
  }
  
  /**
   * Appends value unless it already occurs at or after index start. Every caller passes 0, so the
   * whole list is checked.
   */
  private void addUnique(List<String> list, String value, int start)
  {
    for (int i = start; ; ++i)
    {
      if (i >= list.size())
      {
        list.add(value);
        return;
      }
      if (list.get(i).equals(value))
        break;
    }
  }
  
  /**
   * The irregular table is consulted before the noun-tag check, so listed words get their forms
   * even without a noun tag. Examples of the rules below: "leaf" gives "leaves", "knife" gives
   * "knives", "city" gives "cities", "box" gives "boxes", "hero" gives "heroes" and "cat" gives
   * "cats". A word ending in "ff", such as "cliff", falls through to "cliffs".
   */
  private String[] pluralForms(String word) {
    String[] irregular = lookupIrregular(irregularForms[nounTag], irregularSuffixForms[nounTag], word);
    if (irregular != null)
      return irregular;
    if (!hasPosTag(word, nounTag))
      return emptyArray;
    if ((word.endsWith("f")) && (!word.endsWith("ff")))
      return new String[] { word.substring(0, -1 + word.length()) + "ves" };
    if (word.endsWith("fe"))
      return new String[] { word.substring(0, -2 + word.length()) + "ves" };
    // A vowel before the y skips this rule, so "day" reaches the final rule and becomes "days".
    if ((word.length() >= 2) && (word.endsWith("y")) && (!isVowel(word.charAt(-2 + word.length()))))
      return new String[] { word.substring(0, -1 + word.length()) + "ies" };
    if ((word.endsWith("s")) || (word.endsWith("x")) || (word.endsWith("sh")) || (word.endsWith("ch")) || (word.endsWith("z")) || ((word.length() >= 2) && (word.endsWith("o")) && (!isVowel(word.charAt(-2 + word.length())))))
      return new String[] { word + "es" };

    return new String[] { word + "s" };
  }

  // true for words of two or more characters made only of capitals, dots and hyphens
  private boolean isAbbreviation(String word) {
	  boolean ret = false;
	  if (word.length() > 1) {
		  for (int loop = 0; loop < word.length(); loop++)
			  if ( (word.charAt(loop) < 'A' || word.charAt(loop) > 'Z') && word.charAt(loop) != '.' && word.charAt(loop) != '-')
				  return ret;
		  ret = true;
	  }
	  
	  return ret;
  }
  
  private void collectNounLemmas(String word, List<String> lemmas, int k) {
	// A word made only of capitals, dots and hyphens, such as "CDS", is never reduced as a noun.
	if (exceptionWords[nounTag].contains(word) || isAbbreviation(word) )
		return;

	// An irregular base does not stop the regular rules, so one word can yield both kinds of base.
	String base = lookupIrregularBase(baseForms[nounTag], suffixBaseForms[nounTag], word);
	if (base != null)
		addUnique(lemmas, base, k);

	// Several endings can match one word, and each candidate is checked on its own. For "leaves",
	// the "ves" step tries "leaf" and "leafe", the "es" step tries "leav" and the "s" step tries
	// "leave". Each is kept only if pluralForms gives "leaves" back and the candidate has a noun
	// tag.
	if (word.endsWith("ies")) {
	  String str = word.substring(0, -3 + word.length()) + "y";
	  if ((containsString(pluralForms(str), word)) && (hasPosTag(str, nounTag)))
		  addUnique(lemmas, str, k);
	}
	if (word.endsWith("ves")) {
	  String str = word.substring(0, -3 + word.length()) + "f";
	  if ((containsString(pluralForms(str), word)) && (hasPosTag(str, nounTag)))
		  addUnique(lemmas, str, k);

	  String alternative = str + "e";
	  if ((containsString(pluralForms(alternative), word)) && (hasPosTag(alternative, nounTag)))
		  addUnique(lemmas, alternative, k);
	}

	if (word.endsWith("es")) {
	  String str = word.substring(0, -2 + word.length());
	  if ((containsString(pluralForms(str), word)) && (hasPosTag(str, nounTag))) {
		  addUnique(lemmas, str, k);
	  }
	}

	if (word.endsWith("s")) {
	  String str = word.substring(0, -1 + word.length());
	  // The tag check is what rejects spelling-only candidates. For example, "boxe" would
	  // regenerate "boxes" under the final rule of pluralForms, yet it is accepted only if tagged
	  // as a noun.
	  if ((containsString(pluralForms(str), word)) && (hasPosTag(str, nounTag))) {
		  addUnique(lemmas, str, k);
	  }
	}
  }
  
  /**
   * These are the plural rules without the f and fe cases. For example, "try" gives "tries", "go"
   * gives "goes" and "watch" gives "watches".
   */
  private String[] thirdPersonForms(String word) {
    String[] irregular = lookupIrregular(irregularForms[verbTag], irregularSuffixForms[verbTag], word);
    if (irregular != null)
      return irregular;
    if (!hasPosTag(word, verbTag))
      return emptyArray;
    if ((word.length() >= 2) && (word.endsWith("y")) && (!isVowel(word.charAt(-2 + word.length()))))
      return new String[] { word.substring(0, -1 + word.length()) + "ies" };
    if ((word.endsWith("s")) || (word.endsWith("x")) || (word.endsWith("sh")) || (word.endsWith("ch")) || (word.endsWith("z")) || ((word.length() >= 2) && (word.endsWith("o")) && (!isVowel(word.charAt(-2 + word.length())))))
      return new String[] { word + "es" };
    return new String[] { word + "s" };
  }
  

  private void collectVerbLemmas(String word, List<String> lemmas, int k) {
    // Unlike nouns, verbs get no abbreviation check.
    if (exceptionWords[verbTag].contains(word))
      return;

    String base = lookupIrregularBase(baseForms[verbTag], suffixBaseForms[verbTag], word);
    if (base != null)
      addUnique(lemmas, base, k);

    if (word.endsWith("ies")) {
      String str = word.substring(0, -3 + word.length()) + "y";
      if ((containsString(thirdPersonForms(str), word)) && (hasPosTag(str, verbTag)))
        addUnique(lemmas, str, k);
    }
    if (word.endsWith("es")) {
      String str = word.substring(0, -2 + word.length());
      if ((containsString(thirdPersonForms(str), word)) && (hasPosTag(str, verbTag)))
        addUnique(lemmas, str, k);
    }
    if (word.endsWith("s")) {
      String str = word.substring(0, -1 + word.length());
      if ((containsString(thirdPersonForms(str), word)) && (hasPosTag(str, verbTag)))
          addUnique(lemmas, str, k);
    }
  }
  
  /**
   * For example, "carry" gives "carried", "stop" gives "stopped" when endsWithCvc holds, "bake"
   * gives "baked" and "play" gives "played".
   */
  private String[] pastForms(String word) {
    String[] irregular = lookupIrregular(irregularForms[pastTag], irregularSuffixForms[pastTag], word);
    if (irregular != null)
      return irregular;
    if (!hasPosTag(word, pastTag))
      return emptyArray;
    if ((word.endsWith("y")) && (!isVowel(word.charAt(-2 + word.length()))))
      return new String[] { word.substring(0, -1 + word.length()) + "ied" };
    // Repeats the last letter before "ed".
    if (endsWithCvc(word))
      return new String[] { word + word.substring(-1 + word.length()) + "ed" };
    if (word.endsWith("e")) {
      return new String[] { word + "d" };
    }
    return new String[] { word + "ed" };
  }

  private void collectPastLemmas(String word, List<String> lemmas, int k)
  {
    if (exceptionWords[pastTag].contains(word))
      return;
    String base = lookupIrregularBase(baseForms[pastTag], suffixBaseForms[pastTag], word);
    if (base != null)
      addUnique(lemmas, base, k);
    if (word.endsWith("ied")) {
      String str = word.substring(0, -3 + word.length()) + "y";
      if ((containsString(pastForms(str), word)) && (hasPosTag(str, pastTag)))
        addUnique(lemmas, str, k);
    }
    // Here the "ed" is stripped and then the repeated letter. For example, "stopped" has stem
    // "stopp", which passes isDoubledCvc, so "stop" is the candidate.
    if ((word.endsWith("ed")) && (isDoubledCvc(word.substring(0, -2 + word.length())))) {
      String str = word.substring(0, -3 + word.length());
      if ((containsString(pastForms(str), word)) && (hasPosTag(str, pastTag)))
        addUnique(lemmas, str, k);
    }
    // Stripping "ed" covers "played" → "play". Stripping only "d" covers "baked" → "bake", because
    // the "ed" step's candidate "bak" fails.
    if (word.endsWith("ed")) {
      String str = word.substring(0, -2 + word.length());
      if ((containsString(pastForms(str), word)) && (hasPosTag(str, pastTag)))
        addUnique(lemmas, str, k);
      String alternative = word.substring(0, -1 + word.length());
      if ((containsString(pastForms(alternative), word)) && (hasPosTag(alternative, pastTag)))
        addUnique(lemmas, alternative, k);
    }
  }
  
  
  /**
   * These rules are the same as pastForms and differ only in the irregular tables and the tag
   * index used.
   */
  private String[] pastParticipleForms(String word) {
    String[] irregular = lookupIrregular(irregularForms[pastParticipleTag], irregularSuffixForms[pastParticipleTag], word);
    if (irregular != null)
      return irregular;
    if (!hasPosTag(word, pastParticipleTag))
      return emptyArray;
    if ((word.endsWith("y")) && (!isVowel(word.charAt(-2 + word.length()))))
      return new String[] { word.substring(0, -1 + word.length()) + "ied" };
    if (endsWithCvc(word))
      return new String[] { word + word.substring(-1 + word.length()) + "ed" };
    if (word.endsWith("e")) {
      return new String[] { word + "d" };
    }
    return new String[] { word + "ed" };
  }

  private void collectPastParticipleLemmas(String word, List<String> lemmas, int k) {
    if (exceptionWords[pastParticipleTag].contains(word))
      return;
    String base = lookupIrregularBase(baseForms[pastParticipleTag], 
      suffixBaseForms[pastParticipleTag], word);
    if (base != null)
      addUnique(lemmas, base, k);
    if (word.endsWith("ied")) {
      String str = word.substring(0, -3 + word.length()) + "y";
      if ((containsString(pastParticipleForms(str), word)) && (hasPosTag(str, pastParticipleTag)))
        addUnique(lemmas, str, k);
    }
    if ((word.endsWith("ed")) && 
      (isDoubledCvc(word.substring(0, -2 + word.length())))) {
      String str = word.substring(0, -3 + word.length());
      if ((containsString(pastParticipleForms(str), word)) && (hasPosTag(str, pastParticipleTag)))
        addUnique(lemmas, str, k);
    }
    if (word.endsWith("ed")) {
      String str = word.substring(0, -2 + word.length());
      if ((containsString(pastParticipleForms(str), word)) && (hasPosTag(str, pastParticipleTag)))
        addUnique(lemmas, str, k);
      String alternative = word.substring(0, -1 + word.length());
      if ((containsString(pastParticipleForms(alternative), word)) && (hasPosTag(alternative, pastParticipleTag)))
        addUnique(lemmas, alternative, k);
    }
  }
  
  /**
   * For example, "run" gives "running" through endsWithCvc, "make" gives "making" and "argue"
   * gives "arguing" (the 'u' case). "see" keeps its e and becomes "seeing", and "go" becomes
   * "going".
   */
  private String[] ingForms(String word) {
    String[] irregular = lookupIrregular(irregularForms[ingTag], irregularSuffixForms[ingTag], word);
    if (irregular != null)
      return irregular;
    if (!hasPosTag(word, ingTag))
      return emptyArray;
    if (endsWithCvc(word))
      return new String[] { word + word.substring(-1 + word.length()) + "ing" };
    if ((word.length() >= 2) && (word.endsWith("e")) && ((!isVowel(word.charAt(-2 + word.length()))) || (word.charAt(-2 + word.length()) == 'u')))
      return new String[] { word.substring(0, -1 + word.length()) + "ing" };
    return new String[] { word + "ing" };
  }
  
  private void collectIngLemmas(String word, List<String> lemmas, int k) {
    if (exceptionWords[ingTag].contains(word))
      return;
    String base = lookupIrregularBase(baseForms[ingTag], suffixBaseForms[ingTag], word);
    if (base != null)
      addUnique(lemmas, base, k);
    // "running" has stem "runn", which passes isDoubledCvc, so "run" is the candidate.
    if ((word.endsWith("ing")) && 
      (isDoubledCvc(word.substring(0, -3 + word.length())))) {
      String str = word.substring(0, -4 + word.length());
      if ((containsString(ingForms(str), word)) && (hasPosTag(str, ingTag)))
        addUnique(lemmas, str, k);
    }
    if (word.endsWith("ing")) {
      String str = word.substring(0, -3 + word.length());
      if ((containsString(ingForms(str), word)) && (hasPosTag(str, ingTag)))
        addUnique(lemmas, str, k);
      // "making" tries "mak" first, which fails, and then "make", which regenerates "making".
      String alternative = str + "e";
      if ((containsString(ingForms(alternative), word)) && (hasPosTag(alternative, ingTag)))
        addUnique(lemmas, alternative, k);
    }
  }

  // Looks the word up as a whole first, then by its endings of at least three characters
  private String[] lookupIrregular(Map<String, String[]> forms, Map<String, String[]> suffixForms, String word)
  {
    // The scan starts at k = 0, so the longest ending is tried first; a 7-letter word tries
    // endings of 7, 6, 5, 4 and 3 letters. The matched ending is replaced by each stored ending
    // while the prefix is kept. It returns null rather than an empty array, and callers read null
    // as a signal to fall back to the regular rules.
    if (!forms.containsKey(word))
    {
      for (int k = 0; k < -2 + word.length(); ++k)
      {
        String str = word.substring(k);
        if (suffixForms.containsKey(str))
        {
          String[] suffixResults = suffixForms.get(str);
          String[] results = new String[suffixResults.length];
          for (int i = 0; i < results.length; ++i)
            results[i] = word.substring(0, k) + suffixResults[i];
          return results;
        }
      }
      return null;
    }

    return forms.get(word);
  }
  
  /**
   * This is the same longest-first scan over endings of at least three letters, but it yields one
   * base. It returns null when neither the whole word nor any ending is listed.
   */
  private String lookupIrregularBase(Map<String, String> bases, Map<String, String> suffixBases, String word)
  {
    if (!bases.containsKey(word))
    {
      for (int k = 0; k < -2 + word.length(); ++k)
      {
        String str = word.substring(k);
        if (suffixBases.containsKey(str))
          return word.substring(0, k) + suffixBases.get(str);
      }
      return null;
    }
    return bases.get(word);
  }
  
  private boolean containsString(String[] strings, String target)
  {
    boolean found = false;
    for (int j = 0; j < strings.length; ++j)
    {
      if (strings[j].equals(target))
      {
        found = true;
        break;
      }
    }
    return found;
  }
  
  /**
   * Returns true when any tag from phraseLoader equals any tag allowed for this kind. Nouns accept
   * only "n.", while the four verb kinds accept "v.", "vt.", "vi." and "vbl.".
   */
  private boolean hasPosTag(String word, int tag)
  {
    boolean found = false;
    String[] poses = phraseLoader.getPosInfo(word);
    for (int i = 0; i < poses.length; i++)
    {
      for (int j = 0; j < allowedPosTags[tag].length; j++)
      	if (poses[i].equals(allowedPosTags[tag][j]))
          return true;
    }
    return found;
  }
  
  private boolean isVowel(char ch) {
    // Only lowercase a, e, i, o and u count as vowels; 'y' and capitals count as consonants.
    return "aeiou".indexOf(ch) != -1;
  }

  // Encodes the phonetic transcription into phoneme codes and checks how its last phonemes end
  private boolean matchesPhonemeRule(String word, String phonetic)
  {
    boolean matches = false;
    // Sized to the transcription length, because each symbol yields at most one code.
    int[] phonemes = new int[phonetic.length()];
    int i = 0;
    int count = 0;
    while (i < phonetic.length())
    {
      char c = phonetic.charAt(i);
      // Commas separate transcription symbols and produce no code.
      if (c == ',')
      {
        i += 1;
        continue;
      }
      int code;
      if (c == '&')
      {
        // An entity is taken as exactly six characters starting at '&'. An entity not in
        // phonemeCodes makes the whole check false.
        String entity = phonetic.substring(i, i + 6);
        if (!phonemeCodes.containsKey(entity))
        	return matches;
        code = phonemeCodes.get(entity);
        i += 6;
      }
      else
      {
        i += 1;
        code = c;
      }
      
      // Each new symbol is first tried as a pair with the previous code. The previous code is
      // written as a digit if below 10 and as its character otherwise, and the new symbol is
      // written the same way. For example, 't' then 'r' gives "tr", which becomes code 24 in place
      // of 't'. Code 0 followed by ':' gives "0:", which becomes 11. The continue skips the plain
      // append below.
      if (count > 0)
      {
    	  String previous;
        if (phonemes[(count - 1)] < 10)
          previous = Integer.toString(phonemes[(count - 1)]);
        else
          previous = Character.toString((char)phonemes[(count - 1)]);
        String pair;
        if (code < 10)
          pair = previous + Integer.toString(code);
        else
          pair = previous + Character.toString((char)code);
        // two symbols that together form one phoneme are merged
        if (phonemeCodes.containsKey(pair))
          phonemes[(count - 1)] = phonemeCodes.get(pair);
        else
        {
          phonemes[count] = code;
          count++;
        }
        continue;
      }
      phonemes[count] = code;
      count++;
    }

    // Looks for consonant, vowel, consonant as the last three codes. Three codes alone pass; for
    // example, "sit" parses to s, i, t. With more codes, the check passes if the preceding code is
    // the apostrophe. Otherwise it passes only if no nucleus code occurs before the final three,
    // which means a single syllable.
    if ((count >= 3) && (isConsonantPhoneme(phonemes[(count - 1)])) && (isVowelPhoneme(phonemes[(count - 2)])) && (isConsonantPhoneme(phonemes[(count - 3)])))
    {
      if (count == 3)
        matches = true;
      else
      {
        // 39 is the apostrophe character
        if (phonemes[(count - 4)] != 39)
        {
          for (int k = 0; k < count - 3; ++k)
          {
            if (isNucleusPhoneme(phonemes[k]))
              return matches;
          }
          return true;
        }
        matches = true;
      }
    }
    else if ((count >= 2) && (word.endsWith("r")) && (isConsonantPhoneme(phonemes[(count - 2)])) && (phonemes[(count - 1)] >= 11) && (phonemes[(count - 1)] <= 15))
    {
      if (count == 2)
        matches = true;
      else if (phonemes[(count - 3)] == 39)
        matches = true;
      else if ((count == 3) && isConsonantPhoneme(phonemes[(count - 3)]))
        matches = true;
    }
    return matches;
  }

  private boolean isConsonantPhoneme(int code)
  {
    // Codes 6 to 10 and 24 to 29 come from entities and merged pairs. Plain symbols are tested as
    // characters against the letter list.
    return ((code >= 6) && (code <= 10)) || ((code >= 24) && (code <= 29)) || ("ptkfsbdgvzmnhrlwj".indexOf(code) != -1);
  }

  private boolean isVowelPhoneme(int code)
  {
    return ((code >= 1) && (code <= 4)) || ((code >= 16) && (code <= 23)) || (("ieu".indexOf(code) != -1));
  }

  private boolean isNucleusPhoneme(int code)
  {
    // Same set as isVowelPhoneme, plus codes 11 to 15.
    return ((code >= 1) && (code <= 4)) || ((code >= 11) && (code <= 23)) || ("ieu".indexOf(code) != -1);
  }
  
  private boolean hasMatchingPhonemes(String word)
  {
	boolean found = false;
	// One match among the word's transcriptions is enough.
	String[] transcriptions = this.phraseLoader.getPhoInfo(word);
	for (int i = 0; i < transcriptions.length; i++) {
      if (matchesPhonemeRule(word, transcriptions[i])) {
    	  found = true;
    	  break;
      }
    }
    return found;
  }

  private boolean endsWithCvc(String word)
  {
    // Spelling alone must be consonant, vowel, consonant in its last three letters, as in "stop".
    // The phonetic check then has the final say on doubling.
    return (word.length() >= 3) && (!isVowel(word.charAt(-3 + word.length()))) && (isVowel(word.charAt(-2 + word.length()))) && ((!isVowel(word.charAt(-1 + word.length()))) && (hasMatchingPhonemes(word)));
  }

  private boolean isDoubledCvc(String word) {
    // For example, "stopp" passes: its last two letters are equal, and "stop" passes endsWithCvc.
    return (word.length() >= 4) && (word.charAt(-1 + word.length()) == word.charAt(-2 + word.length())) && (endsWithCvc(word.substring(0, -1 + word.length())));
  }

  // An entry is the base word followed by its space separated inflected forms
  private void parseIrregularEntry(String entry, Map<String, Set<String>> formsByBase, Map<String, String> baseByForm)
  {
    // The text before the first space is the base. Forms from repeated lines for the same base are
    // merged into one set. In baseByForm, the last line naming a given form wins.
    int space = entry.indexOf(' ');
    String str = entry.substring(0, space);
    Set<String> forms;
    if (formsByBase.containsKey(str))
      forms = formsByBase.get(str);
    else
      forms = new HashSet<String>();
    String[] words = entry.substring(space + 1).split(" ");
    for (int i = 0; i < words.length; i++)
    {
      forms.add(words[i]);
      baseByForm.put(words[i], str);
    }
    formsByBase.put(str, forms);
  }

  private void loadIrregularWords() throws IOException
  {
    // Temporary sets remove duplicate forms before they become arrays.
    Map<String, Set<String>>[] formSets = new HashMap[tagCount];
    Map<String, Set<String>>[] suffixFormSets = new HashMap[tagCount];
    // Every per-kind table is rebuilt here, so a reload after setDictDir replaces the old data
    // instead of adding to it.
    for (int k = 0; k < tagCount; ++k)
    {
      exceptionWords[k] = new HashSet<String>();
      irregularForms[k] = new HashMap<String, String[]>();
      irregularSuffixForms[k] = new HashMap<String, String[]>();
      baseForms[k] = new HashMap<String, String>();
      suffixBaseForms[k] = new HashMap<String, String>();
      formSets[k] = new HashMap<String, Set<String>>();
      suffixFormSets[k] = new HashMap<String, Set<String>>();
    }

    String str = new File(dictDir + "/IrregularWords").getAbsolutePath();
    BufferedReader reader = null;
    String head, line;
    // The joined path in str is used only in the file-system branch.
    if (appContext != null) {
    	reader = new BufferedReader(new InputStreamReader(appContext
                .getAssets().open(dictDir + "/IrregularWords")));
    }
    else {
    	reader = new BufferedReader(new InputStreamReader(new FileInputStream(str)));        	
    }

    while ((line = reader.readLine()) != null)
    {
      // A line is an optional "SUF" flag, an optional "NON" flag, a tag and then words, all
      // separated by single spaces. The flags are checked in that order.
      int i = line.indexOf(' ');
      head = line.substring(0, i);
      int suffixFlag = 0;
      if (head.equals("SUF")) {
    	suffixFlag = 1;
        line = line.substring(i + 1);
        i = line.indexOf(' ');
        head = line.substring(0, i);
      }
      int exceptionFlag;
      if (head.equals("NON")) {
        exceptionFlag = 1;
        line = line.substring(i + 1);
        i = line.indexOf(' ');
        head = line.substring(0, i);
      } else {
        exceptionFlag = 0;
      }
      
      int tag = 0;
      // The tag plus "." is matched against posTags; for example, "VBD" gives index 2. Lines with
      // an unknown tag are ignored.
      while ((tag < posTags.length) && (!(posTags[tag].equals(head + ".")))) {
    	  
    	  tag++;
        
      }
      if (tag == posTags.length) {
    	  tag = -1;
      }
      if (tag != -1)
      {
        // A NON line goes to the exception set even when SUF is also present.
        if (exceptionFlag != 0)
        {
          String[] words = line.substring(i + 1).split(" ");
          for (int j = 0; j < words.length; ++j)
            exceptionWords[tag].add(words[j]);
        }
        else if (suffixFlag == 0)
        {
          parseIrregularEntry(line.substring(i + 1), formSets[tag], baseForms[tag]);
        }
        else
        {
          parseIrregularEntry(line.substring(i + 1), suffixFormSets[tag], suffixBaseForms[tag]);
        }
      }
    }
    reader.close();

    // Array order follows HashSet iteration, not file order.
    for (int i = 0; i < tagCount; ++i) {
      for (Iterator<String> iterator = formSets[i].keySet().iterator(); iterator.hasNext(); ) {
        String key = iterator.next();
        irregularForms[i].put(key, formSets[i].get(key).toArray(emptyArray));
      }
      for (Iterator<String> iterator = suffixFormSets[i].keySet().iterator(); iterator.hasNext(); ) {
        String key = iterator.next();
        irregularSuffixForms[i].put(key, suffixFormSets[i].get(key).toArray(emptyArray));
      }
    }
  }

  private void init() {
    // Codes 0 to 10 belong to six-character entities, and codes 11 to 29 to two-symbol pairs
    // merged in matchesPhonemeRule. The consonant and vowel tests rely on these exact numbers.
    phonemeCodes.put("&#593;", Integer.valueOf(0));
    phonemeCodes.put("&#230;", Integer.valueOf(1));
    phonemeCodes.put("&#596;", Integer.valueOf(2));
    phonemeCodes.put("&#652;", Integer.valueOf(3));
    phonemeCodes.put("&#601;", Integer.valueOf(4));
    phonemeCodes.put("&#603;", Integer.valueOf(5));
    phonemeCodes.put("&#643;", Integer.valueOf(6));
    phonemeCodes.put("&#240;", Integer.valueOf(7));
    phonemeCodes.put("&#658;", Integer.valueOf(8));
    phonemeCodes.put("&#952;", Integer.valueOf(9));
    phonemeCodes.put("&#331;", Integer.valueOf(10));
    phonemeCodes.put("0:", Integer.valueOf(11));
    phonemeCodes.put("i:", Integer.valueOf(12));
    phonemeCodes.put("2:", Integer.valueOf(13));
    phonemeCodes.put("u:", Integer.valueOf(14));
    phonemeCodes.put("4:", Integer.valueOf(15));
    phonemeCodes.put("0i", Integer.valueOf(16));
    phonemeCodes.put("ei", Integer.valueOf(17));
    phonemeCodes.put("2i", Integer.valueOf(18));
    phonemeCodes.put("i4", Integer.valueOf(19));
    phonemeCodes.put("u4", Integer.valueOf(20));
    phonemeCodes.put("4u", Integer.valueOf(21));
    phonemeCodes.put("0u", Integer.valueOf(22));
    phonemeCodes.put("54", Integer.valueOf(23));
    phonemeCodes.put("tr", Integer.valueOf(24));
    phonemeCodes.put("ts", Integer.valueOf(25));
    phonemeCodes.put("t6", Integer.valueOf(26));
    phonemeCodes.put("dr", Integer.valueOf(27));
    phonemeCodes.put("dz", Integer.valueOf(28));
    phonemeCodes.put("d8", Integer.valueOf(29));

    //Load irregular words from the file specified by the path
    try {
		loadIrregularWords();
		// The flag is set only after a successful load. On IOException it stays false, so
		// getInstance retries, and the puts above simply repeat the same values.
		initialized = true;
	} catch (IOException e1) {
		com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e1);
	}
  }
}
