/*
 * Declares what a list item reports so a floating group header knows when to show and which group
 * it belongs to.
 */
package com.teldavex.yuyin.h_tools.news.widget.suspension;

public interface H_ISuspensionInterface {
    /**
     * 是否显示 true为显示，false为隐藏
     * @return
     */
    boolean isShowSuspension();

    /**
     * 获取悬浮条目的标记（用于比较是否是同一组）
     * @return
     */
    String getSuspensionTag();
}
