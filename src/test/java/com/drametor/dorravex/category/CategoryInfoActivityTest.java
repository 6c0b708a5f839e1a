/*
 * Opens CategoryInfoActivity for a named sector or country and checks the index texts for each
 * period, the stock rows, the sign-in gate on opening a stock, and the interstitial counter in the
 * IPO_TRACKER preferences. open passes name and type as extras and settles the screen. row and
 * find locate a stock row by its visible company name, then climb to the nearest clickable parent.
 */
package com.drametor.dorravex.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import com.drametor.dorravex.stocks.StockInfoActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryInfoActivityTest {

    private static CategoryInfoActivity open(String name, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryInfoActivity.class)
                .putExtra("name", name).putExtra("type", type);
        CategoryInfoActivity activity = Robolectric.buildActivity(CategoryInfoActivity.class, intent).setup().get();
        Screens.settle();
        return activity;
    }

    private static String text(CategoryInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheIndexDescriptionAndStocksAndSwitchesPeriod() {
        // The default period is three years, and the seed data for this sector includes the stock
        // that the row tests click.
        CategoryInfoActivity activity = open("Energy", "sectors");
        String screen = Screens.text(activity.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Halden Energy Partners"));
        assertEquals("3 years index", text(activity, R.id.textView_index_title));
        // Six entries in the series; the last one carries the count (9 for three years).
        assertTrue(text(activity, R.id.textView_index_description_line1).contains("6"));
        assertTrue(text(activity, R.id.textView_index_description_line2).contains("9"));
        assertTrue(text(activity, R.id.textView_index_description_line2).contains("Energy sector"));

        // Switching to one week changes the title, and the count in the second line drops to 2.
        activity.findViewById(R.id.button_one_week).performClick();
        Screens.settle();
        assertEquals("1 week index", text(activity, R.id.textView_index_title));
        assertTrue(text(activity, R.id.textView_index_description_line2).contains("2"));

        // With the countries type, the second line names the country with "listed in" instead of
        // naming a sector.
        CategoryInfoActivity country = open("United States", "countries");
        assertTrue(text(country, R.id.textView_index_description_line2).contains("listed in United States"));
    }

    @Test
    public void stockRowOpensDetailsOnlyForSignedInUsers() {
        CategoryInfoActivity guest = open("Energy", "sectors");
        row(guest).performClick();
        Screens.settle();
        // A guest's tap starts no activity and shows the sign-in prompt instead.
        assertNull(shadowOf(guest).getNextStartedActivity());
        assertTrue(Screens.text(guest.getWindow().getDecorView()).contains("Sign in to access IPO details"));

        // d is called with a credential before the screen is reopened; after that, the same tap
        // starts StockInfoActivity with the row's name, symbol and status.
        FirebaseAuth.getInstance().d(new GoogleAuthCredential("{\"sub\":\"demo-user\"}", null));
        Screens.settle();
        CategoryInfoActivity user = open("Energy", "sectors");
        row(user).performClick();
        Intent started = shadowOf(user).getNextStartedActivity();
        assertEquals(StockInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Halden Energy Partners", started.getStringExtra("name"));
        assertEquals("HLDN", started.getStringExtra("symbol"));
        assertEquals("priced", started.getStringExtra("status"));
    }

    @Test
    public void everyFifthStartRequestsAnInterstitialAndResetsTheCount() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("IPO_TRACKER", Context.MODE_PRIVATE);
        open("Energy", "sectors");
        // The first open stores 1 in the counter.
        assertEquals(1, prefs.getInt("CATEGOIES_ADS_COUNT", -1));
        // Setting the counter to 4 makes the next open the fifth, which requests an interstitial
        // and resets the counter to 0.
        prefs.edit().putInt("CATEGOIES_ADS_COUNT", 4).apply();
        CategoryInfoActivity activity = open("Energy", "sectors");
        assertEquals(0, prefs.getInt("CATEGOIES_ADS_COUNT", -1));
        // The ad stand-in never fills: the listener clears the ad.
        assertNull(activity.interstitialAd);
    }

    private static View row(CategoryInfoActivity activity) {
        // Climbs from the text view that shows the company name to the nearest ancestor with a
        // click listener; the name must be on screen, or find returns null and the loop fails.
        View view = find(activity.getWindow().getDecorView(), "Halden Energy Partners");
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // Searches depth-first and returns the first TextView whose text equals the string
        // exactly, or null when none matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
