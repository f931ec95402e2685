/*
 * Adds tap handling to the image spans of text parsed by Html.fromHtml. Html passes unknown tags
 * to this handler. On the closing html tag, when the images inside are already spans, each
 * ImageSpan gets a ClickableSpan over the same range. That span reports the image's index to the
 * H_FaceListener.
 */
package com.teldavex.yuyin.h_tools.common.face;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.teldavex.yuyin.h_interfaces.H_FaceListener;

import org.xml.sax.XMLReader;

/**
 * Html.fromHtml 的 TagHandler：解析结束（html 结束标签）时给每个表情图片加上点击，
 * 点击回调 H_FaceListener.Listener(图片序号)；listener 为 null 时不处理
 */
public class H_MTagHandler implements Html.TagHandler {
    /**
     * A null listener disables the whole handler: handleTag returns before adding any spans.
     */
    private final H_FaceListener listener;

    public H_MTagHandler(Context context, H_FaceListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the closing html tag starts the pass. Opening tags and any other unknown tag are
        // ignored.
        if (opening || listener == null || !"html".equalsIgnoreCase(tag)) {
            return;
        }
        // Collects every image span in the whole output, from index 0 to its length.
        ImageSpan[] imageSpans = output.getSpans(0, output.length(), ImageSpan.class);
        for (int i = 0; i < imageSpans.length; i++) {
            // This is the zero-based index in the array that getSpans returned, so the second
            // entry reports 1.
            final int position = i;
            int start = output.getSpanStart(imageSpans[i]);
            int end = output.getSpanEnd(imageSpans[i]);
            output.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.Listener(position);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
