// Stand-in for Kotlin's string helpers (c = contains with its default-arguments mask), under the minified name.
package o.b0;

public final class j_2 {
    private j_2() {
    }

    /** contains$default: whether text contains other; bit 1 of mask means ignoreCase takes its default, false. */
    public static boolean c(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        if (text == null || other == null) {
            throw new NullPointerException(text == null ? "<this>" : "other");
        }
        boolean ignore = (mask & 2) == 0 && ignoreCase;
        if (!ignore) {
            return text.toString().contains(other.toString());
        }
        String haystack = text.toString();
        String needle = other.toString();
        for (int i = 0; i + needle.length() <= haystack.length(); i++) {
            if (haystack.regionMatches(true, i, needle, 0, needle.length())) {
                return true;
            }
        }
        return false;
    }
}
