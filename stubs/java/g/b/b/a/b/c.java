// Stand-in for InstantSearch's HighlightedString: the text without tags (toString()) and the ranges
// {start, end} of its highlighted parts. parse() reads Algolia's tagged value (<em>...</em>).
package g.b.b.a.b;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the tag-free text and its own copy of the {start, end} ranges of the highlighted parts.
 * parse removes the pre and post tags, which default to <em> and </em>, so "<em>Nor</em>thwind"
 * gives "Northwind" with range {0, 3}. An opening tag with no closing tag leaves the rest as plain
 * text.
 */
public final class c {

    private final String original;
    private final List<int[]> ranges;

    public c(String original, List<int[]> ranges) {
        this.original = original == null ? "" : original;
        List<int[]> copy = new ArrayList<>();
        if (ranges != null) {
            for (int[] range : ranges) {
                copy.add(new int[] {range[0], range[1]});
            }
        }
        this.ranges = Collections.unmodifiableList(copy);
    }

    /** A tagged value (e.g. "<em>Nor</em>thwind") as a highlighted string. */
    public static c parse(String tagged, String preTag, String postTag) {
        String pre = preTag == null ? "<em>" : preTag;
        String post = postTag == null ? "</em>" : postTag;
        StringBuilder text = new StringBuilder();
        List<int[]> ranges = new ArrayList<>();
        int position = 0;
        String source = tagged == null ? "" : tagged;
        while (position < source.length()) {
            int open = source.indexOf(pre, position);
            if (open < 0) {
                text.append(source.substring(position));
                break;
            }
            text.append(source, position, open);
            int close = source.indexOf(post, open + pre.length());
            if (close < 0) {
                text.append(source.substring(open + pre.length()));
                break;
            }
            int start = text.length();
            text.append(source, open + pre.length(), close);
            ranges.add(new int[] {start, text.length()});
            position = close + post.length();
        }
        return new c(text.toString(), ranges);
    }

    public String getOriginal() {
        return original;
    }

    /** The highlighted ranges {start, end} in the original text. */
    public List<int[]> getRanges() {
        return ranges;
    }

    /** The text with the style applied to every highlighted range. */
    public SpannableString toSpannedString(CharacterStyle style) {
        SpannableString spanned = new SpannableString(original);
        for (int[] range : ranges) {
            spanned.setSpan(CharacterStyle.wrap(style), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanned;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof c) || !((c) other).original.equals(original)
                || ((c) other).ranges.size() != ranges.size()) {
            return false;
        }
        for (int index = 0; index < ranges.size(); index++) {
            int[] mine = ranges.get(index);
            int[] theirs = ((c) other).ranges.get(index);
            if (mine[0] != theirs[0] || mine[1] != theirs[1]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return original.hashCode() * 31 + ranges.size();
    }

    @Override
    public String toString() {
        return original;
    }
}
