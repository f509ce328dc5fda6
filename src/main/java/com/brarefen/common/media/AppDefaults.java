/*
 * Holds process-wide default values: empty strings for the title, message, text, label, tag and
 * key, zero for the code and level, and true for the flag. None is final, so reassigning one
 * changes it for every later reader.
 */
package com.brarefen.common.media;

public class AppDefaults {
    /**
     * 默认空字符串
     */
    public static String defaultTitle = "";

    /**
     * 默认空消息
     */
    public static String defaultMessage = "";

    /**
     * 默认布尔值（true）
     */
    public static Boolean defaultFlag = true;

    /**
     * 默认空文本
     */
    public static String defaultText = "";

    /**
     * 默认空标签
     */
    public static String defaultLabel = "";

    /**
     * 默认整数代码（0）
     */
    public static int defaultCode = 0;

    /**
     * 默认空标签
     */
    public static String defaultTag = "";

    /**
     * 默认级别（0）
     */
    public static int defaultLevel = 0;

    /**
     * 默认空键
     */
    public static String defaultKey = "";
}
