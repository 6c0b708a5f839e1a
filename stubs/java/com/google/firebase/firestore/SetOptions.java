// Stand-in for Firestore's SetOptions: merge() makes set() fold fields into an existing document.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions(true);
    private final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return MERGE;
    }

    public boolean isMerge() {
        return merge;
    }
}
