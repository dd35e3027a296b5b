/*
 * Bottom sheet with a row of color swatches and two seek bars, for opacity and size, that forwards
 * every change to a PropertiesListener. onViewCreated wires both seek bars to this fragment and
 * fills the list with a horizontal ColorPickerAdapter. onProgressChanged routes progress by the
 * seek bar's id. Seek bar changes leave the sheet open, while picking a color closes it.
 */
package app.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PropertiesDialog extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    public PropertiesListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mapper_fragment_bottom_properties_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView colorList = view.findViewById(R.id.rvColors);
        SeekBar opacitySeekBar = view.findViewById(R.id.sbOpacity);
        SeekBar sizeSeekBar = view.findViewById(R.id.sbSize);
        
        // Both bars share this fragment as their listener; onProgressChanged tells them apart by
        // view id.
        opacitySeekBar.setOnSeekBarChangeListener(this);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        colorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The list's own size does not depend on its items, which lets RecyclerView skip relayout
        // of the list when items change.
        colorList.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());
        colorPickerAdapter.listener = new ColorPickerAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // With no listener a tap neither reports nor closes the sheet; with one, dismiss
                // runs before the color is delivered.
                if (listener != null) {
                    dismiss();
                    listener.onColorChanged(color);
                }
            }
        };
        colorList.setAdapter(colorPickerAdapter);
    }


    public interface PropertiesListener {
        void onOpacityChanged(int opacity);
        void onColorChanged(int colorCode);
        void onSizeChanged(int size);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sbOpacity:
                if (listener != null) {
                    listener.onOpacityChanged(progress);
                }
                return;
            case R.id.sbSize:
                if (listener != null) {
                    listener.onSizeChanged(progress);
                }
                return;
            // Any other seek bar is ignored.
            default:
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
