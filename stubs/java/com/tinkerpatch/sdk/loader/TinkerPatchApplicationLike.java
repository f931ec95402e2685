/* Stand-in for TinkerPatch's application delegate: there is no patch loader here. */
package com.tinkerpatch.sdk.loader;

public class TinkerPatchApplicationLike {
    private static final TinkerPatchApplicationLike instance = new TinkerPatchApplicationLike();

    public static TinkerPatchApplicationLike getTinkerPatchApplicationLike() {
        return instance;
    }
}
