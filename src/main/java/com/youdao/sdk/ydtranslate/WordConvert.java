/*
 * Lists the offline dictionaries that can be loaded one at a time, each pairing a Chinese display
 * label with its data file name.
 */
package com.youdao.sdk.ydtranslate;

/**
 * 词典对象
 */
public enum WordConvert{
    /**
     * 英文中文互转
     */
    EN2CH("英文中文互转","localdict.datx"),
    /**
     * 韩文转中文
     */
    KO2CH("韩文转中文","kozh.dat"),
    /**
     * 中文转韩文
     */
    CH2KO("中文转韩文","zhko.dat"),
    /**
     * 日文转中文
     */
    JA2CH("日文转中文","jazh.dat"),
    /**
     * 中文转日文
     */
    CH2JA("中文转日文","zhja.dat")
    ;
    private final String name;
    /**
     * Data file name from getCode; getName returns the display label instead.
     */
    private final String code;

    WordConvert(String name,String code){
        this.name=name;
        this.code=code;
    }

    /**
     * 词典名称
     */
    public String getName(){return this.name;}

    /**
     * 词典数据文件名
     */
    public String getCode(){return this.code;}
}
