/*
 * Keeps the emulator fragment's invested value and share count in step with the invested value
 * field. After each edit it parses the text as the value, derives the count by dividing by the
 * buying price and, unless the field is tagged "auto", tags it "manual" and refreshes the results.
 * The field's tag carries this state between edits.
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
 * value of the invested shares entered by the user.
 */
public class SharesValueWatcher implements TextWatcher {

    public final EmulatorFragment fragment;

    public SharesValueWatcher(EmulatorFragment fragment) {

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

                    EditText valueInput = (EditText) activity.findViewById(R.id.emulator_invested_shares_value);
                    if(valueInput != null) {

                        // A missing tag becomes "idle" so that the equals check below never calls
                        // a method on null.
                        if(valueInput.getTag() == null) {
                            valueInput.setTag("idle");
                        }

                        // Empty text counts as zero, while non-numeric text throws and changes
                        // nothing. Example: "100" at a buying price of 25 gives a count of 4. A
                        // buying price of 0 yields an infinite count, or NaN for a value of 0,
                        // rather than an exception.
                        this.fragment.sharesCount = (this.fragment.sharesValue = Float.parseFloat(
                                text == null || text.isEmpty() ? "0" : text)) / this.fragment.buyingPrice;

                        // a tag of "auto" marks a change that needs no update of the results
                        if(valueInput.getTag().equals("auto")) {
                            // Only the one tagged change skips the refresh; the next edit is
                            // treated as manual.
                            valueInput.setTag("idle");
                        }
                        else {
                            valueInput.setTag("manual");
                            this.fragment.updateResults();
                        }
                    }
                }
            }
            catch (Exception ignored) {}
        }
    }
}
