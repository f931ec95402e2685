package com.teldavex.yuyin.h_tools.common;

import android.text.Html;
import android.text.Spanned;

public class H_HtmlTools {

    /**
     * @param before 文字前
     * @param colored 彩色显示
     * @param after  文字后
     * @param color  颜色
     * @Description: 单段颜色
     * @return: Spanned
     */
    public static Spanned toHtml(String before, String colored, String after, String color) {
        // Parts are joined without escaping, so markup inside them is parsed as HTML. color takes
        // a value such as "#ff0000".
        return Html.fromHtml(before + "<font color='" + color + "'>" + colored + "</font>" + after);
    }
}
