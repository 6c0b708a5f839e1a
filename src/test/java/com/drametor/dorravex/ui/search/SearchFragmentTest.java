/*
 * Tests of the search screen on the seed index. open() calls signInAnonymously, starts the main
 * activity and opens search from the drawer. type() sets the query without submitting it and
 * settles. After each test the logo storage property is cleared and reset is called on g.b.a.b.b.
 * The tests cover highlighted matches, logo visibility, SPAC target fields, hidden rows, a
 * reopened screen that ignores its old views, and the help dialog.
 */
package com.drametor.dorravex.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.algolia.search.model.IndexName;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.google.firebase.auth.FirebaseAuth;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import kotlinx.serialization.json.JsonObject;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The search screen on the seed index (stubs/data/algolia.json: ten stocks, one SPAC). */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * Set by open(), which every test calls before using it.
     */
    private MainActivity activity;

    @After
    public void forgetIndex() {
        // Only the first test sets this property; clearing it keeps its temporary logo directory
        // out of later tests.
        System.clearProperty("firebase.storage.dir");
        g.b.a.b.b.reset();
    }

    private void open() {
        FirebaseAuth.getInstance().signInAnonymously();
        activity = Screens.startMain(null);
        Screens.tapDrawer(activity, R.id.nav_search);
    }

    private View type(String query) {
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(query, false);
        // settle lets the filtered hits be bound before the list is returned.
        Screens.settle();
        return activity.findViewById(R.id.hits);
    }

    private View row(int position) {
        // The position must be laid out, because a null view holder makes .itemView throw.
        return ((RecyclerView) activity.findViewById(R.id.hits)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The green ranges of a highlighted text, as "start-end" pairs. */
    private static String green(TextView view) {
        // Casts the text to Spanned and requires every CharacterStyle span to wrap a green
        // ForegroundColorSpan. Ranges are joined by spaces in getSpans order; a match on the first
        // three characters gives "0-3". Plain text with no spans gives "".
        Spanned text = (Spanned) view.getText();
        StringBuilder out = new StringBuilder();
        for (CharacterStyle span : text.getSpans(0, text.length(), CharacterStyle.class)) {
            assertEquals(Color.GREEN, ((ForegroundColorSpan) span.getUnderlying()).getForegroundColor());
            out.append(text.getSpanStart(span)).append('-').append(text.getSpanEnd(span)).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void typingShowsTheMatchingStocksHighlighted() throws Exception {
        // Builds a temporary storage folder holding only logos/NWRB.png, a blank 4x4 bitmap. The
        // path is set as a system property before open() so the screen can load that one logo.
        File storage = Files.createTempDirectory("storage").toFile();
        new File(storage, "logos").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(storage, "logos/NWRB.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("firebase.storage.dir", storage.getPath());
        open();
        String all = Screens.text(activity.findViewById(R.id.hits));
        // With no query typed, the list holds every stock; two of them are checked.
        assertTrue(all, all.contains("Northwind Robotics Inc.\nNWRB\n") && all.contains("Granite Logistics Corp.\nGRLC\n"));
        String found = Screens.text(type("nor"));
        // Double newlines are collapsed before comparing, so empty lines in the text dump are
        // ignored.
        assertEquals("Northwind Robotics Inc.\nNWRB\n", found.replace("\n\n", "\n"));
        // "nor" matches the first three characters of the company name, giving 0-3.
        assertEquals("0-3", green(row(0).findViewById(R.id.company_name)));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.stock_logo).getVisibility());
        type("bftx");
        assertEquals("Bluefin Therapeutics", ((TextView) row(0).findViewById(R.id.company_name)).getText().toString());
        // "bftx" matches the whole four-character symbol, so the highlight falls on the symbol as
        // 0-4.
        assertEquals("0-4", green(row(0).findViewById(R.id.stock_symbol)));
        // No logo file for BFTX: the failed load hides the logo.
        assertEquals(View.GONE, row(0).findViewById(R.id.stock_logo).getVisibility());
    }

    /** SPAC target shown unless the name holds it; a hit without a name stays hidden. */
    @Test
    public void targetAndHiddenRowRules() throws Exception {
        // Builds a g.b.a.b.b from the app id and index name string resources. It then saves a
        // record with objectID 2001 and symbol ZZNO but no name, which the last step searches for.
        g.b.a.b.b index = g.b.a.b.b.of(
                org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.algolia_app_id),
                new IndexName(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.algolia_index_name)));
        index.saveObject((JsonObject) g.b.a.b.b.toJson(new JSONObject("{\"objectID\":\"2001\",\"symbol\":\"ZZNO\"}")));
        open();
        type("lumen");
        TextView target = row(0).findViewById(R.id.spac_target_name);
        assertEquals(View.VISIBLE, target.getVisibility());
        assertEquals("Lumen Grid Technologies (LGT)", target.getText().toString());
        // "lumen" is the first five characters of the target text, so the highlight is 0-5.
        assertEquals("0-5", green(target));
        // CRAQU holds the target symbol CRAQ, so the target symbol stays hidden.
        assertEquals(View.GONE, row(0).findViewById(R.id.spac_target_symbol).getVisibility());
        type("zzno");
        // The nameless hit stays in the list as a row whose own visibility is GONE.
        assertEquals(View.GONE, row(0).getVisibility());
    }

    /** Leaving and reopening search: the old screen's list and search box follow no more queries. */
    @Test
    public void reopenedSearchLeavesTheOldListAndSearchBoxAlone() {
        open();
        // References to the first screen's list and search box, kept to check them after the
        // screen is reopened.
        RecyclerView oldHits = activity.findViewById(R.id.hits);
        SearchView oldBox = activity.findViewById(R.id.searchView);
        int all = oldHits.getAdapter().getItemCount();
        Screens.tapDrawer(activity, R.id.nav_home);
        Screens.tapDrawer(activity, R.id.nav_search);
        // The new screen filters down to a single hit. The old adapter keeps its unfiltered count
        // and the old box stays empty, so the query reached only the new screen.
        assertEquals(1, ((RecyclerView) type("nor")).getAdapter().getItemCount());
        assertEquals(all, oldHits.getAdapter().getItemCount());
        assertEquals("", oldBox.getQuery().toString());
    }

    @Test
    public void helpDialogClosesOnItsButton() {
        open();
        // clickMenuItem returns true only when the menu item was found and handled.
        assertTrue(Shadows.shadowOf(activity).clickMenuItem(R.id.action_search_help));
        Screens.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Close is the dialog's negative button; clicking it must dismiss the dialog.
        Button close = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        Screens.settle();
        assertFalse(dialog.isShowing());
    }
}
