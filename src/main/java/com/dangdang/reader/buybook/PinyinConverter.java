/*
 * Turns Chinese text into lowercase pinyin with pinyin4j, one character at a time. The constructor
 * sets the output format once. toPinyin(char) looks up a single character's readings, and
 * toPinyin(String) joins the result for each character, keeping unconverted characters unchanged.
 */
package com.dangdang.reader.buybook;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinConverter
{
    private HanyuPinyinOutputFormat format = null;
    /**
     * Holds the readings from the latest lookup; it is shared across calls instead of being local.
     */
    private String[] pinyinResult;

    public PinyinConverter()
    {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        pinyinResult = null;
    }

    public String toPinyin(char hanzi)
    {
        try
        {
            // pinyin4j returns null for characters with no pinyin reading, such as Latin letters
            // or digits, which the check below turns into "".
            pinyinResult = PinyinHelper.toHanyuPinyinStringArray(hanzi, format);
        }
        catch (BadHanyuPinyinOutputFormatCombination e)
        {
            ThrowableExtension.printStackTrace(e);
        }

        if (pinyinResult == null)
        {
            return "";
        }
        // A character with several readings contributes only the first one the library lists.
        return pinyinResult[0];
    }

    public String toPinyin(String hanzi)
    {
        StringBuilder sb = new StringBuilder();
        // For "A中", 'A' has no reading and is appended as is, and 中 is replaced by its first
        // reading, so the output starts with "a" only if the input did.
        for (int i = 0; i < hanzi.length(); i++)
        {
            String pinyin = toPinyin(hanzi.charAt(i));
            // characters without a pinyin reading are kept as they are
            if (pinyin == null || pinyin.length() == 0)
            {
                sb.append(hanzi.charAt(i));
            }
            else
            {
                sb.append(pinyin);
            }
        }
        return sb.toString();
    }
}
