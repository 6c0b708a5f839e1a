/*
 * Robolectric tests of the secondary drawer screens: ad consent on launch, ETFs, brokers, policy
 * and learning pages, and feedback. signedIn() hands a credential to FirebaseAuth, settles, and
 * starts MainActivity. screen() flattens the nav host's text so an assertion can compare the
 * visible screen in one string. The tests check what each screen shows from the seed data, the web
 * page each one loads, the static state they leave behind, and the intents they start.
 */
package com.drametor.dorravex.ui.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import androidx.viewpager.widget.ViewPager;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.Screens;
import app.trading.ConsentHelper;
import com.github.mikephil.charting.charts.PieChart;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExtrasScreensTest {

    private static MainActivity signedIn() {
        FirebaseAuth.getInstance().d(new GoogleAuthCredential("{\"sub\":\"demo-user\",\"name\":\"Ann\"}", null));
        Screens.settle();
        return Screens.startMain(null);
    }

    private static String screen(MainActivity activity) {
        return Screens.text(activity.findViewById(R.id.nav_host_fragment));
    }

    @Test
    public void consentFormOnTheMainScreenStoresTheChoiceForTheAdRequests() {
        // Reset first, so the assertion after the click proves that the click set the flag.
        ConsentHelper.nonPersonalizedAds = false;
        MainActivity activity = Screens.startMain(null);
        // The latest dialog right after the start is the consent form.
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        // The negative button picks non-personalised ads.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.settle();
        assertTrue(ConsentHelper.nonPersonalizedAds);
        // The choice is also stored in ConsentInformation, which is what carries it to the next
        // launch.
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
        // A second launch must keep the flag true and not reset it from a new form.
        Screens.startMain(null); // the next launch keeps the stored choice
        assertTrue(ConsentHelper.nonPersonalizedAds);
    }

    @Test
    public void etfsShowOneTabPerEtfByImportanceWithPriceAndCharts() {
        MainActivity activity = signedIn();
        Screens.tapDrawer(activity, R.id.nav_etfs);
        String text = screen(activity);
        // The failure message is the whole screen text. The tab titles lead, in importance order.
        assertTrue(text, text.startsWith("IPOX\nFPX\n"));
        assertTrue(text, text.contains("Renaissance IPO ETF") && text.contains("Last price"));
        PieChart sectors = activity.findViewById(R.id.etf_sectors_chart);
        // The sector pie chart must hold at least one entry.
        assertTrue(sectors.getData().getDataSet().getEntries().size() > 0);

        ((ViewPager) activity.findViewById(R.id.view_pager_etfs)).setCurrentItem(1);
        Screens.settle();
        assertTrue(screen(activity).contains("First Trust IPO Index"));
        // Leaving the screen lets its pager go.
        Screens.tapDrawer(activity, R.id.nav_home);
        // Leaving the screen sets the static EtfsFragment.viewPager back to null.
        assertNull(EtfsFragment.viewPager);
    }

    @Test
    public void brokersShowRatingsAndTheReviewLink() {
        MainActivity activity = signedIn();
        Screens.tapDrawer(activity, R.id.nav_brokers);
        String text = screen(activity);
        // Broker tabs appear in a fixed order, and the first broker's review link appears in the
        // text.
        assertTrue(text, text.startsWith("Robinhood\nWebull\nFidelity\n"));
        assertTrue(text, text.contains("https://reviews.example/robinhood"));
        // Ratings are floats, so they are compared within 0.01.
        assertEquals(3.5f, ((RatingBar) activity.findViewById(R.id.rating_overall)).getRating(), 0.01f);
        assertEquals(4.1f, ((RatingBar) activity.findViewById(R.id.rating_commission)).getRating(), 0.01f);
        // The seed's storage logos can't load here: the failed logo is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.broker_logo).getVisibility());
    }

    @Test
    public void policyIsOpenToGuestsAndLearningLoadsItsPage() {
        // No sign-in happens before this start, so the policy screen must open for a guest.
        MainActivity guest = Screens.startMain(null);
        Screens.tapDrawer(guest, R.id.nav_policy);
        // The policy screen's tabs are conditions, privacy and disclaimer, and its web view loads
        // the conditions page first.
        assertTrue(screen(guest).startsWith("Conditions\nPrivacy\nDisclaimer\n"));
        WebView policy = guest.findViewById(R.id.policyWebview);
        assertEquals("https://policies.example/terms-and-conditions", shadowOf(policy).getLastLoadedUrl());

        // The learning screen is opened from a signed-in start, and its web view loads the
        // learning page.
        MainActivity user = signedIn();
        Screens.tapDrawer(user, R.id.nav_learning);
        WebView learning = user.findViewById(R.id.learningWebview);
        assertEquals("https://help.example/learning", shadowOf(learning).getLastLoadedUrl());
    }

    @Test
    public void feedbackRefusesAnEmptyMessageAndSendsATypedOneByMail() {
        MainActivity activity = signedIn();
        Screens.tapDrawer(activity, R.id.nav_feedback);
        // Sending with an empty message shows a notice in the window and starts no activity.
        activity.findViewById(R.id.imageView_send_button).performClick();
        Screens.settle();
        assertTrue(Screens.text(activity.getWindow().getDecorView()).contains("Your message is empty."));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.editText_message_content)).setText("Please add alerts");
        activity.findViewById(R.id.imageView_send_button).performClick();
        // A typed message opens a chooser that wraps an ACTION_SENDTO mail intent with a fixed
        // subject and the message as the body.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Please add alerts", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The mail URI holds no raw space, so every space must be encoded.
        assertFalse(mail.getData().toString().contains(" "));
    }
}
