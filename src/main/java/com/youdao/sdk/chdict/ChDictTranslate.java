/*
 * Holds one word's entry from an offline lookup: its headword, phonetic, list of meanings and an
 * error code that decides success(). DictJsonParser creates and fills each instance. The open and
 * URL methods pass the stored query on to WordHelper.
 */
package com.youdao.sdk.chdict;

import android.content.Context;

import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.Utils;
import com.youdao.sdk.app.WordHelper;
import com.youdao.sdk.app.YouDaoApplication;

import java.io.Serializable;
import java.util.List;

public class ChDictTranslate implements Serializable {

    private static final long serialVersionUID = 1L;
    private String query;
    private String phone;
    private List<ChdictMeans> translations;
    private String speakUrl;
    /**
     * Defaults to 0, so a new instance reports success() as true until setErrorCode stores a
     * nonzero value.
     */
    private int errorCode;

    public List<ChdictMeans> getTranslations() {
        return translations;
    }

    public void setTranslations(List<ChdictMeans> translations) {
        this.translations = translations;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setErrorCode(int newErrorCode) {
        errorCode = newErrorCode;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    private String getSpeakUrl() {
        // Joins the app key and the raw query into the audio URL without encoding them.
        return "http://dict.example/dictvoice?&rate=4&le=chn&channel=" + YouDaoApplication.mAppKey + "&audio="
                + query;
    }

    public void setSpeakUrl(String url) {
        speakUrl = url;
    }

    public boolean success() {
        return errorCode == 0;
    }

    /**
     * 打开词典全文网页
     * 
     * @param context 上下文
     */
    public void openMore(Context context) {
        // Utils.isChinese(context) picks between the two page openers, and both receive the stored
        // query.
        if (Utils.isChinese(context)) {
            WordHelper.openMore(context, query, Language.ENGLISH.getVoiceCode(), Language.CHINESE, Language.CHINESE);
        } else {
            WordHelper.openMore_Foreigner(context, query, null, "zh-CN", "en", Language.ENGLISH.getVoiceCode());
        }
    }

    /**
     * 获取词典全文网页的url
     * 
     * @return 网页的url
     */
    public String getDictWebUrl() {
        // Passes the query with the English voice code and null for the two remaining arguments.
        return WordHelper.getWordDetailUrl(query, Language.ENGLISH.getVoiceCode(), null, null);
    }

    /**
     * 打开词典App
     * 
     * @param context 上下文
     * @return true表示成功打开词典App
     */
    public boolean openDict(Context context) {
        return WordHelper.openDeepLink(context, query);
    }
}
