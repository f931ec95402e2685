/*
 * Part of the stand-in for the app's backend (see BackendStandIn): reporting a user or a room and
 * blocking a user. A report is kept with its photos (StandInState.reports); a blocked user
 * is kept on the blocker's blacklist by SettingsPaths (message/addBlack), which the blacklist screen reads.
 */
package com.teldavex.yuyin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class ReportPaths {

    /** The kinds of report the server offers: id and text. */
    private static final String[][] TYPES = {{"1", "色情低俗"}, {"2", "政治敏感"}, {"3", "诈骗广告"}, {"4", "辱骂骚扰"}, {"5", "其他"}};

    private ReportPaths() {
    }

    static void register(Map<String, BackendStandIn.Path> paths) {
        paths.put("index/reportList", ReportPaths::types);
        paths.put("index/addReport", ReportPaths::report);
    }

    /** H_FastCategoryListInfo: the kinds of report. */
    private static JsonObject types(BackendStandIn server, StandInForm form) {
        JsonArray list = new JsonArray();
        for (String[] t : TYPES) {
            JsonObject o = new JsonObject();
            o.addProperty("id", t[0]);
            o.addProperty("name", t[1]);
            o.addProperty("content", t[1]);
            list.add(o);
        }
        JsonObject o = BackendStandIn.ok("");
        o.add("result", list);
        return o;
    }

    /** H_UserEntity (status and text): a report needs a known kind, a reason and at least one photo. */
    private static JsonObject report(BackendStandIn server, StandInForm form) {
        StandInState st = server.state();
        if (st.user(form.get("user_id")) == null) {
            return BackendStandIn.refuse("用户不存在");
        }
        boolean known = false;
        for (String[] t : TYPES) {
            known |= t[0].equals(form.get("type"));
        }
        if (!known) {
            return BackendStandIn.refuse("请选择举报类型");
        }
        if (form.get("content").trim().isEmpty() || form.files().isEmpty()) {
            return BackendStandIn.refuse("请填写举报理由并上传图片凭证");
        }
        StandInState.Report r = new StandInState.Report();
        r.user_id = form.get("user_id");
        r.report_uid = form.get("report_uid");
        r.type = form.get("type");
        r.type_id = form.get("type_id");
        r.content = form.get("content");
        for (StandInForm.FilePart f : form.files()) {
            r.images.add(st.addUpload(f.fileName, f.contentType, f.bytes));
        }
        st.reports().add(r);
        return BackendStandIn.ok("举报成功，我们会尽快处理");
    }
}
