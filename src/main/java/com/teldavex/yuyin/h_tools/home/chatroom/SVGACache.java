/*
 * Parses a list of SVGA URLs one after another with the SVGA parser, logging each success or
 * failure. initSVGAPlayer stores the list and starts the chain, and each completion removes the
 * head and parses the next. closeSVGAAnima drops the parser, which makes any further step return
 * early.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class SVGACache {
    private SVGAParser parser;
    /**
     * The caller's list is kept by reference and emptied as entries are handled, so it must allow
     * removal and will be consumed.
     */
    private List<String> stringList;
    public  void initSVGAPlayer(List<String> stringList) {
        this.stringList=stringList;
        parser = new SVGAParser(MyApplication.getContext());
        parseSVGA();
    }

    /**
     * Does nothing on an empty list, and returns without touching the list once the parser is
     * gone.
     */
    private void parseSVGA(){
        if (stringList.size()>0) {
            try {
                if (parser == null) {
                    return;
                }
                // The next parse starts only from this callback, so one runs at a time. Success
                // and failure both drop the head. A malformed URL is dropped too and the next one
                // is parsed.
                parser.parse(new URL(stringList.get(0)), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity SVGAVideoEntity) {
                        H_LogUtil.I("缓存SVGA成功"+stringList.get(0));
                        if (stringList.size()>0) {
                            stringList.remove(0);
                            parseSVGA();
                        }
                    }

                    @Override
                    public void onError() {
                        H_LogUtil.I("缓存SVGA失败"+stringList.get(0));
                        if (stringList.size()>0) {
                            stringList.remove(0);
                            parseSVGA();
                        }
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
                stringList.remove(0);
                parseSVGA();
            }
        }
    }

    /**
     * Any parse still running will call back into parseSVGA, which then stops at the null parser.
     */
    public void closeSVGAAnima() {
        if (parser != null) {
            parser = null;
        }
    }
}
