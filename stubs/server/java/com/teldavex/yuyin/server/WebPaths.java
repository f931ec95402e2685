/*
 * Part of the stand-in for the app's backend (see BackendStandIn): what the web pages' share
 * reports. The pages themselves (noble, dress-up, privilege, help, banners) are the data's
 * config.pages; the stand-in serves none, since the host's web view renders none.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonObject;

import java.util.Map;

final class WebPaths {

    private WebPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("share/sharecallback", WebPaths::shareCallback);
    }

    /** H_PublicInfo: a share of a page done by the user, kept with the page's share type. */
    private static JsonObject shareCallback(BackendStandIn server, StandInForm form) {
        if (server.state().user(form.get("user_id")) == null) {
            return BackendStandIn.refuse("请先登录");
        }
        StandInState.Share share = new StandInState.Share();
        share.user_id = form.get("user_id");
        share.type = form.get("type");
        server.state().shares().add(share);
        return BackendStandIn.ok("分享成功");
    }
}
