/* Stand-in for TinkerPatch (hot-patch service): keeps its settings, never fetches or applies a patch. */
package com.tinkerpatch.sdk;

import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;

public class TinkerPatch {
    private static final TinkerPatch instance = new TinkerPatch();

    private boolean rollbackOnScreenOff;
    private boolean restartOnScreenOff;
    private int fetchIntervalHours;

    /**
     * The delegate is ignored here; TinkerPatch's init builds its patch client from it.
     */
    public static TinkerPatch init(TinkerPatchApplicationLike applicationLike) {
        return instance;
    }

    public static TinkerPatch with() {
        return instance;
    }

    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    public TinkerPatch setPatchRollbackOnScreenOff(boolean enable) {
        rollbackOnScreenOff = enable;
        return this;
    }

    public TinkerPatch setPatchRestartOnSrceenOff(boolean enable) {
        restartOnScreenOff = enable;
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        fetchIntervalHours = hours;
        return this;
    }

    public void fetchPatchUpdateAndPollWithInterval() {
    }
}
