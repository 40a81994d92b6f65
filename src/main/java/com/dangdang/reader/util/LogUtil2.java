/*
 * Static Android logging helper. Each public method passes a tag (default "log"), the message and
 * a level to print. When enabled, print prefixes the message with the caller's class, method, file
 * and line, taken from the current stack trace. It then writes the message with the matching
 * android.util.Log call. infoWithStack also adds the caller's caller on its own line, and
 * markStart and logElapsed share the static startTime to log elapsed milliseconds.
 */
package com.dangdang.reader.util;

import android.util.Log;

/** 
* 日志工具类,方便进行打印LOG,同时进行定位LOG信息,当enabled设置为false后则不再打印
*/
public class LogUtil2  
{  
    final static String TAG                         ="log";  
      
    static boolean      enabled                     =true;  
      
    /**
     * Copied from enabled once when the class loads; changing enabled later does not change this
     * flag.
     */
    static boolean      stackTraceEnabled           =enabled;  
      
    /**
     * Zero until markStart runs, so calling logElapsed before any markStart reports the time since
     * the epoch.
     */
    static long         startTime                   =0l;  
      
    /** 
    * @description 打印警告错误信息 
    * @param logStr 日志将要输出的字符串 
    */  
    public static void warn(String logStr)  
    {  
        print(TAG,logStr,Log.WARN,false);  
    }  
      
    /** 
    * @description 打印警告级别错误信息 
    * @param tag 日志TAG标示 
    * @param logStr 日志将要输出的字符串 
    */  
    public static void warn(String tag,String logStr)  
    {  
        print(tag, logStr, Log.WARN,false);  
    }  
      
    /** 
    * @description 打印INFO级别信息 
    * @param tag 日志TAG标示 
    * @param logStr 日志将要输出的字符串 
    */  
    public static void info(String tag,String logStr)   
    {  
        print(tag, logStr,Log.INFO,false);  
    }  
      
    /** 
    * @description 打印INFO级别信息 
    * @param logStr 日志将要输出的字符串 
    */  
    public static void info(String logStr)  
    {  
        print(TAG,logStr, Log.INFO,false);  
    }  
      
    /** 
    * @description 打印INFO级别信息,比普通INFO多了调用堆栈信息 
    * @param logStr 日志将要输出的字符串 
    */  
    public static void infoWithStack(String logStr)  
    {  
        print(TAG,logStr, Log.INFO,true);  
    }  
      
    /** 
    * @description 打印DEBUG级别信息 
    * @param tag 日志TAG标示 
    * @param logStr 日志将要输出的字符串 
    */  
    public static void debug( String tag, String logStr)  
    {  
        print(tag,logStr,Log.DEBUG,false);  
    }  
      
    /** 
    * @description 打印DEBUG级别信息 
    * @param logStr 日志将要输出的字符串 
    */  
    public static void debug(String logStr)  
    {  
        print(TAG, logStr, Log.DEBUG,false);  
    }  
      
    /** 
    * @description 打印ERROR级别信息 
    * @param tag 日志TAG标示 
    * @param logStr 日志将要输出的字符串 
    */  
    public static void error( String tag ,String logStr)  
    {  
        print(tag,logStr,Log.ERROR,false);  
    }  
      
    /** 
    * @description 打印ERROR级别信息 
    * @param logStr 日志将要输出的字符串 
    */  
    public static void error(String logStr)  
    {  
        print(TAG,logStr,Log.ERROR,false);  
    }  
      
    /** 
    * @description 内部打印方法,附带调用堆栈处理和达到定位效果 
    * @param tg 日志TAG标示 
    * @param msg 日志将要输出的字符串 
    * @param level 日志级别 
    * @param showStack 是否显示调用堆栈 
    */  
    private static void print( String tg, String msg, int level,boolean showStack)  
    {  
        if(enabled)  
        {  
            // 插入调用堆栈,定位用
            if(stackTraceEnabled)   
            {  
                // Frame 0 is print and frame 1 the public method that called it, so frame 2 is the
                // code that called the logger and frame 3 is that code's caller. This holds only
                // while each public method calls print directly.
                StackTraceElement[] stackTrace= new Throwable().getStackTrace();   
                StackTraceElement ste = null;  
                if(2<stackTrace.length)   
                {  
                    ste = stackTrace[2];  
                    if(showStack)  
                    {  
                        if(3<stackTrace.length)   
                        {  
                            StringBuilder sb=new StringBuilder();  
                            StackTraceElement ste2=stackTrace[3];  
                            if(ste2!=null&&ste2.getFileName()!=null)   
                            {  
                                // Strips the extension from the file name to form a class label,
                                // e.g. LogUtil2.java becomes LogUtil2.
                                String outter=ste2.getFileName().substring(0,ste2.getFileName().lastIndexOf("."));  
                                String inner=ste.getFileName().substring(0,ste.getFileName().lastIndexOf("."));  
                                // Produces two lines, e.g. "[Outer.run() (Outer.java:40)]", then
                                // an indented "[Inner.load() (Inner.java:12)]message".
                                sb.append(String.format("[%s.%s() (%s:%d)]",outter,ste2.getMethodName(), ste2.getFileName(), ste2.getLineNumber()))  
                                .append("\n")  
                                .append("    ")  
                                .append(String.format("[%s.%s() (%s:%d)]%s",inner,ste.getMethodName(), ste.getFileName(), ste.getLineNumber(), msg));  
                                msg=sb.toString();  
                            }   
                        }  
                    }   
                    else   {  
                        if(ste!=null&&ste.getFileName()!=null)   
                        {  
                            // Single-frame prefix, e.g. "[Foo.bar() (Foo.java:25)]message"; a
                            // frame without a file name leaves the message unchanged.
                            msg = String.format("[%s.%s() (%s:%d)]%s",ste.getFileName().substring(0,ste.getFileName().lastIndexOf(".")), ste.getMethodName(), ste.getFileName(), ste.getLineNumber(), msg);  
                        }  
                    }  
                }  
            }  
            // Only DEBUG, ERROR, INFO and WARN are written; any other level is dropped silently.
            switch(level)  
            {  
                case Log.DEBUG:  
                {  
                    Log.d(tg,msg);  
                    break;  
                }  
                case Log.ERROR:  
                {  
                    Log.e(tg,msg);  
                    break;  
                }  
                case Log.INFO:  
                {  
                    Log.i(tg,msg);  
                    break;  
                }  
                case Log.WARN:  
                {  
                    Log.w(tg,msg);  
                    break;  
                }  
            }  
        }  
    }  
      
    public static void markStart()  
    {  
        startTime = System.currentTimeMillis();  
    }  
      
    public static void logElapsed(String str)  
    {  
        // Reports the time since the last markStart or logElapsed, then restarts the clock, so
        // consecutive calls give lap times: markStart at 1000 and logElapsed("load") at 1250 logs
        // "load: 250ms". Because this goes through infoWithStack, frame 2 is logElapsed itself and
        // frame 3 is the code being timed.
        infoWithStack(str+": "+ (System.currentTimeMillis()-startTime)+"ms");  
        startTime = System.currentTimeMillis();  
    }  
}
