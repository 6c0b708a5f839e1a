/*
 * Shows one policy document in a WebView tab. The tab index from "section_number" selects a
 * PolicyKind, policyLinks maps that kind to a PolicyItem, and onActivityCreated loads the item's
 * URL into the inflated layout's WebView.
 */
package app.stock.tabs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.drametor.dorravex.R;

import java.util.HashMap;
import java.util.Map;

public class PolicyTabsFragment extends Fragment {

    public enum PolicyKind {
        Conditions,
        Privacy,
        Disclaimer
    }

    /**
     * One entry per PolicyKind; the PolicyItem constructor drops the titles, so only the URLs are
     * used.
     */
    public static final Map<PolicyKind, PolicyItem> policyLinks = new HashMap<PolicyKind, PolicyItem>() {{
        put(PolicyKind.Conditions, new PolicyItem("Terms and Conditions", "https://policies.example/terms-and-conditions"));
        put(PolicyKind.Privacy,    new PolicyItem("Privacy Policy",       "https://policies.example/privacy-policy"));
        put(PolicyKind.Disclaimer, new PolicyItem("Disclaimer",           "https://policies.example/disclaimer"));
    }};

    public int  sectionNumber = 0;
    /**
     * Kept from onCreateView because onActivityCreated reads this field rather than getView().
     */
    public View view;

    public PolicyTabsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args == null) {
            Log.e(PolicyTabsFragment.class.getSimpleName(), "onCreate unable to get arguments");
            return;
        }
        // Indexes PolicyKind in declaration order, as PolicyTabsAdapter's titles do.
        sectionNumber = args.getInt("section_number");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_policy_tab, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (view==null ||
            getActivity()==null) {
            return;
        }
        // E.g. section 2 selects Disclaimer, and its URL is the one the WebView loads.
        PolicyItem policy = policyLinks.get(PolicyKind.values()[sectionNumber]);
        // A missing entry or empty URL returns before any page is loaded.
        if (policy==null ||
            policy.url==null || policy.url.isEmpty())
            return;
        WebView policyPage  = view.findViewById(R.id.policyWebview);
        // Scrollbars are drawn over the content at its edge and stay visible instead of fading
        // out.
        policyPage.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        policyPage.setScrollbarFadingEnabled(false);
        policyPage.loadUrl(policy.url);
    }
}
