package app.ui.emulator.listeners;

import com.drametor.dorravex.ui.emulator.EmulatorFragment;
import com.innovattic.rangeseekbar.RangeSeekBar;

/**
 * A listener of a range seek bar of the {@link EmulatorFragment}.
 */
public class RangeSeekBarListener implements RangeSeekBar.a {

    /**
     * This field is final, so the listener stays bound to the one fragment it was built with.
     */
    public final EmulatorFragment fragment;

    public RangeSeekBarListener(EmulatorFragment fragment) {

        this.fragment = fragment;
    }
}
