/*
 * Runs two level calculators. Each seek bar writes its value into its EditText, and that
 * EditText's text watcher recomputes the matching result whenever the text is non-empty, so typing
 * and dragging follow the same path. updateResult1 and updateResult2 each parse the level from
 * their input with StatUtils.parseValue, apply a piecewise formula and show the result through
 * StatUtils.formatValue. Errors in setup or in a formula are logged, and out-of-memory errors are
 * dropped.
 */
package app.holder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DreamUS.ClashOfClans.StatsMaps.R;

import app.ads.AppHelper;
import app.util.StatUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class XpCalculator {

    public Context context;
    public LinearLayout xpContainer;
    public EditText level1Input;
    public EditText level2Input;
    public TextView result1View;
    public TextView result2View;
    public DiscreteSeekBar seekBar1;
    public DiscreteSeekBar seekBar2;


    /**
     * Creates a holder for the level page
     *
     * @param rootView The root view to hold everything
     */
    public XpCalculator(View rootView) {
        try {

            // The field is always null at construction, so the context comes from the root view.
            if (context == null)
                this.context = rootView.getContext();

            // get view
            xpContainer = rootView.findViewById(R.id.xpContent);
            level1Input = rootView.findViewById(R.id.txtLevel1);
            level2Input = rootView.findViewById(R.id.txtLevel2);
            result1View = rootView.findViewById(R.id.txtResult1);
            result2View = rootView.findViewById(R.id.txtResult2);
            seekBar1 = rootView.findViewById(R.id.seekBar1);
            seekBar2 = rootView.findViewById(R.id.seekBar2);

            // setup listener
            seekBar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    // Setting the text fires level1Input's watcher, which calls updateResult1.
                    level1Input.setText(value + "");
                }
            });

            seekBar2.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    // Mirrors the first bar: the text change triggers updateResult2 through
                    // level2Input's watcher.
                    level2Input.setText(value + "");
                }
            });

            level1Input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text, as when the field is cleared, skips the update and leaves the
                    // last result on screen.
                    if (s.length() != 0)
                        updateResult1();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            level2Input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() != 0)
                        updateResult2();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    /**
     * Updates the result 1 formula
     */
    public void updateResult1() {
        try {
            double level = StatUtils.parseValue(level1Input);
            double result;

            // Piecewise rate: 50 per level up to 199 (199 gives 9950), then 500 per level from 200
            // (200 gives 10450), then 1000 per level from 300 (300 gives 60000).
            if (level <= 199) {
                result = level * 50;
            } else if (level >= 200 && level <= 299) {
                result = 9950 + (level - 199) * 500;
            } else if (level >= 300) {
                result = 59000 + (level - 299) * 1000;
            } else {
                // Reached for values strictly between 199 and 200, such as 199.5, and for NaN,
                // since every comparison above is false for them.
                result = 0;
            }

            result1View.setText(StatUtils.formatValue(result));
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    /**
     * Updates the result 2 formula
     */
    public void updateResult2() {
        try {
            double level = StatUtils.parseValue(level2Input);
            double result;

            // Up to 300 the result is 25 * L * (L - 1), so L=10 gives 2250, plus 225 * |L - 199| *
            // (L - 200) once L passes 200, so L=201 gives 1005000 + 450 = 1005450.
            if (level <= 300) {
                double baseXp = 25 * level * (level - 1);
                double extraXp = 0;
                if (level - 200 > 0) {
                    extraXp = 225 * (Math.abs(level - 199)) * (level - 200);
                }

                result = baseXp + extraXp;
            } else {
                // Above 300 the result is 4456000 + 58500 * (L - 299) + 500 * (L - 299) squared,
                // so L=301 gives 4456000 + 117000 + 2000 = 4575000; L=300 takes the first branch
                // and gives 4515000.
                double baseXp = 4456000 + (58500 * (level - 299));
                double extraXp = 500 * Math.pow(level - 299, 2);

                result = baseXp + extraXp;
            }


            result2View.setText(StatUtils.formatValue(result));
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }
}
