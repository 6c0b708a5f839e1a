/*
 * Small static helpers, each doing one fixed sequence of appends, concatenations, arithmetic or
 * Android calls. The build* methods append to a caller's StringBuilder and return its whole text,
 * so earlier builder contents stay as a prefix. The newBuilder* and builderOf* methods start a
 * fresh builder and return it for more appends. The concat* methods use string concatenation,
 * which renders null as "null". No state is kept between calls.
 */
package app.util.format;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.dynamic.IObjectWrapper;
import g.h.b.b.h.i.wb;
import g.h.b.b.h.l.l0;
import g.n.e.a.c.o_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonObject;

import org.xmlpull.v1.XmlPullParser;

public class StringFormatter {
    public static StringBuilder builderOf2(String p1, String p2) {
        return new StringBuilder().append(p1).append(p2);
    }

    public static StringBuilder builderOf3(String p1, String p2, String p3) {
        return new StringBuilder().append(p1).append(p2).append(p3);
    }

    /**
     * Returns a raw HashMap holding exactly one entry.
     */
    public static HashMap singletonMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Only decoder is null-checked, with message as the parameter name reported on failure;
     * decoding reads from the separate jsonDecoder argument.
     */
    public static JsonObject decodeJsonObject(Decoder decoder, String message, Decoder jsonDecoder) {
        Intrinsics.checkNotNullParameter(decoder, message);
        return o_2.h1(g.b.a.a.a.a.a(jsonDecoder));
    }

    /**
     * Log.d takes message as the tag and the whole builder, including any earlier text, as the log
     * text.
     */
    public static void logDebugFragment(StringBuilder log, Fragment fragment, String message) {
        log.append(fragment);
        Log.d(message, log.toString());
    }

    public static void appendWithLong(StringBuilder log, String prefix, long value, String suffix) {
        log.append(prefix);
        log.append(value);
        log.append(suffix);
    }

    /**
     * As with the debug helper, the last argument is the tag and the full builder contents are the
     * warning text.
     */
    public static void logWarningTwo(StringBuilder log, String p1, String p2, String tag) {
        log.append(p1);
        log.append(p2);
        Log.w(tag, log.toString());
    }

    public static void appendFour(StringBuilder log, String p1, String p2, String p3, String p4) {
        log.append(p1);
        log.append(p2);
        log.append(p3);
        log.append(p4);
    }

    /**
     * Passes message and cause to v3, then returns a new RemoteException that carries neither as
     * its own message or cause.
     */
    public static RemoteException createRemoteException(String message, Throwable cause) {
        g.h.b.b.c.a.v3(message, cause);
        return new RemoteException();
    }

    public static void logWarningThree(StringBuilder log, String p1, String p2, String p3, String tag) {
        log.append(p1);
        log.append(p2);
        log.append(p3);
        Log.w(tag, log.toString());
    }

    /**
     * The binder is read and wrapped before recycle(), because a recycled parcel must not be read
     * again.
     */
    public static IObjectWrapper readInterfaceFromParcel(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.a_2.i0(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * Calls wb.y with the list's name, index and set first; the element returned is at i, which is
     * separate from index.
     */
    public static Object getListItem(l0 list, int index, List set, int i) {
        wb.y(list.name(), index, set);
        return set.get(i);
    }

    /**
     * The first int only sets the builder's initial capacity: formatIntStringInt(16, "a", 3)
     * returns "a3", and a negative capacity throws NegativeArraySizeException.
     */
    public static String formatIntStringInt(int index, String str1, int str2) {
        return new StringBuilder(index).append(str1).append(str2).toString();
    }

    /**
     * seed is only capacity, so formatMixed(32, "n=", 4, " x", 7) returns "n=4 x7".
     */
    public static String formatMixed(int seed, String count, int id, String label, int amount) {
        return new StringBuilder(seed).append(count).append(id).append(label).append(amount).toString();
    }

    public static String appendViewName(RecyclerView view, StringBuilder log) {
        log.append(view.exceptionLabel());
        return log.toString();
    }

    /**
     * scaledOffset(5, 2, 3, 1) = (5 - 2) * 3 + 1 = 10.
     */
    public static float scaledOffset(float value, float base, float scale, float offset) {
        return (value - base) * scale + offset;
    }

    /**
     * Int addition wraps silently on overflow.
     */
    public static int sumInts(int p1, int p2, int p3, int p4) {
        return p1 + p2 + p3 + p4;
    }

    /**
     * Uses value's toString(), or "null" when value is null.
     */
    public static String concatHolder(g.b.a.h.a value, String suffix) {
        return value + suffix;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatMixed4(String p1, int p2, String p3, int p4) {
        return p1 + p2 + p3 + p4;
    }

    public static String concatLong(String text, long value) {
        return text + value;
    }

    public static String concatUri(String prefix, Uri value) {
        return prefix + value;
    }

    public static String concatFragment(String text, Fragment f, String suffix) {
        return text + f + suffix;
    }

    public static String concatAny(String prefix, Object value) {
        return prefix + value;
    }

    public static String concatStrings(String p1, String p2) {
        return p1 + p2;
    }

    public static String concatThree(String p1, String p2, String p3) {
        return p1 + p2 + p3;
    }

    /**
     * Multiplying before dividing truncates only once: scaleDivide(7, 3, 2, 1) = 21 / 2 + 1 = 11.
     * A divisor of 0 throws ArithmeticException, and value * factor can overflow.
     */
    public static int scaleDivide(int value, int factor, int divisor, int offset) {
        return value * factor / divisor + offset;
    }

    /**
     * The user agent is built this way: newBuilder("Android (") plus 33 and ')' gives "Android
     * (33)".
     */
    public static String buildIntChar(StringBuilder b, int n, char c) {
        b.append(n);
        b.append(c);
        return b.toString();
    }

    public static String buildIntString(StringBuilder b, int n, String s) {
        b.append(n);
        b.append(s);
        return b.toString();
    }

    public static String buildTwo(StringBuilder b, String s1, String s2) {
        b.append(s1);
        b.append(s2);
        return b.toString();
    }

    public static String buildThree(StringBuilder b, String s1, String s2, String s3) {
        b.append(s1);
        b.append(s2);
        b.append(s3);
        return b.toString();
    }

    public static String buildFour(StringBuilder b, String s1, String s2, String s3, String s4) {
        b.append(s1);
        b.append(s2);
        b.append(s3);
        b.append(s4);
        return b.toString();
    }

    /**
     * The list is rendered through its toString(), for example "[a, b]" for standard lists.
     */
    public static String buildList(StringBuilder b, List list, String s) {
        b.append(list);
        b.append(s);
        return b.toString();
    }

    /**
     * A format that does not match args throws before b is changed; locale decides number
     * formatting.
     */
    public static String buildFormatted(Locale locale, String format, Object[] args, StringBuilder b) {
        b.append(String.format(locale, format, args));
        return b.toString();
    }

    /**
     * The parser's position description goes before s.
     */
    public static String buildWithPosition(XmlPullParser parser, StringBuilder b, String s) {
        b.append(parser.getPositionDescription());
        b.append(s);
        return b.toString();
    }

    /**
     * capacity only presizes the builder, which still grows past it.
     */
    public static StringBuilder newBuilderCapacity(int capacity, String text) {
        return new StringBuilder(capacity).append(text);
    }

    public static StringBuilder newBuilder(String p1) {
        return new StringBuilder().append(p1);
    }

    /**
     * Returns a Bundle with one string entry keyed by first.
     */
    public static Bundle bundleOf(String first, String second) {
        Bundle bundle = new Bundle();
        bundle.putString(first, second);
        return bundle;
    }

    public static StringBuilder newBuilderIntString(String text, int index, String suffix) {
        return new StringBuilder().append(text).append(index).append(suffix);
    }

    public static StringBuilder newBuilderMixed(String p1, int p2, String p3, int p4, String p5) {
        return new StringBuilder().append(p1).append(p2).append(p3).append(p4).append(p5);
    }
}
