/*
 * Keeps the emulator fragment's share count and invested value in step with the share count field.
 * After each edit it parses the text, stores the count, derives the value from the buying price
 * and, unless the field is tagged "auto", tags it "manual" and refreshes the results. The field's
 * tag carries this state from one edit to the next.
 */
package app.ui.emulator.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.drametor.dorravex.MainActivity;
import com.drametor.dorravex.R;
import com.drametor.dorravex.ui.emulator.EmulatorFragment;

/**
 * A watcher instance tracking any change in the
 * number of stocks entered by the user.
 */
public class SharesCountWatcher implements TextWatcher {

    public final EmulatorFragment fragment;

    public SharesCountWatcher(EmulatorFragment fragment) {

        this.fragment = fragment;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @SuppressWarnings("NullableProblems")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {

        if(s != null) {

            String text = s.toString();
            try {

                AppCompatActivity activity = (MainActivity) this.fragment.getActivity();
                if(activity != null) {

                    EditText countInput = (EditText) activity.findViewById(R.id.emulator_invested_shares_count);
                    if(countInput != null) {

                        // A missing tag becomes "idle" so that the equals check below never calls
                        // a method on null.
                        if(countInput.getTag() == null) {
                            countInput.setTag("idle");
                        }

                        // Empty text counts as zero shares, while text that is not a number
                        // throws, leaving count and value unchanged and skipping the refresh.
                        // Example: "4" with a buying price of 12.5 gives a count of 4 and a value
                        // of 50.
                        this.fragment.sharesValue = (this.fragment.sharesCount = Float.parseFloat(
                                (text == null || text.isEmpty() ? "0" : text).trim())) * this.fragment.buyingPrice;

                        // a tag of "auto" marks a change that needs no update of the results
                        if(countInput.getTag().equals("auto")) {
                            // Going back to "idle" means only the one tagged change is skipped;
                            // the next edit is treated as manual.
                            countInput.setTag("idle");
                        }
                        else {
                            countInput.setTag("manual");
                            this.fragment.updateResults();
                        }
                    }
                }
            }
            catch (Exception ignored) {}
        }
    }
}
