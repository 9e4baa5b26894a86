/*
 * Wires the Speed panel's seek bar to a factor and a label. Every change of the bar updates
 * speedValue and the label. The listener is called only when the user lets go, and it receives the
 * raw progress from 0 to 150 rather than the factor.
 */
package speed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galrono.slideshowmaker.videomaker.R;

import java.util.Locale;

/**
 * The editor's Speed panel: a bar from 0.5x to 2x, 1x in the middle. speedValue is the chosen
 * factor; the listener hears the bar's position when the user lets it go.
 */
public class SpeedController {
    public static final float MIN_SPEED = 0.5f;

    public View speedView;
    public SeekBar seekBar;
    public TextView valueText;
    public float speedValue = 1.0f;
    public SpeedListener listener;

    public interface SpeedListener {
        void onSpeedValueChange(int value);
    }

    public SpeedController(Context context, ViewGroup root, int imageCount) {
        speedView = root.findViewById(R.id.speed_view);
        seekBar = root.findViewById(R.id.speed_seek_bar);
        valueText = root.findViewById(R.id.speed_value_text);
        // With a range of 0 to 150, the starting value 50 gives 1x. setProgress runs before the
        // change listener below is attached, so speedValue keeps its initial 1.0.
        seekBar.setMax(150);
        seekBar.setProgress(50);
        showValue();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // 0 gives 0.5x, 50 gives 1x and 150 gives 2x
                speedValue = MIN_SPEED + progress / 100.0f;
                showValue();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The listener is optional and may be set after construction.
                if (listener != null) {
                    listener.onSpeedValueChange(bar.getProgress());
                }
            }
        });
    }

    public void showValue() {
        // Locale.US keeps the decimal point a dot in every locale; for example, progress 100 shows
        // 1.5x.
        valueText.setText(String.format(Locale.US, "%.1fx", speedValue));
    }
}
