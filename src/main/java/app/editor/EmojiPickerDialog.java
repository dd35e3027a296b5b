/*
 * Shows a bottom sheet grid of emoji, five per row, built from a string array resource, and passes
 * the tapped emoji to listener before closing. setupDialog inflates the content and registers
 * bottomSheetCallback on the sheet's BottomSheetBehavior, so dragging the sheet hidden dismisses
 * the fragment. It then clears the sheet background and attaches an EmojiAdapter. The adapter
 * converts every array entry to a string in its constructor, so the resource is read once for each
 * adapter that is built.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class EmojiPickerDialog extends BottomSheetDialogFragment {

    /**
     * May be null; a tap then only closes the sheet.
     */
    public OnEmojiSelectedListener listener;

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.mapper_fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);
        // The content view's parent is the sheet container inside a CoordinatorLayout, and its
        // layout params carry the BottomSheetBehavior that the callback is attached to.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(this.bottomSheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        RecyclerView rvEmoji = contentView.findViewById(R.id.rvEmoji);
        // Column count is fixed at five whatever the screen width.
        rvEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rvEmoji.setAdapter(new EmojiAdapter());
    }

    public class EmojiAdapter extends RecyclerView.Adapter {
        public ArrayList<String> emojis;

        public EmojiAdapter() {
            Context context = EmojiPickerDialog.this.getActivity();
            ArrayList<String> emojiList = new ArrayList<>();
            for (String code : context.getResources().getStringArray(R.array.photo_editor_emoji)) {
                // Any entry that fails the conversion, whether too short for substring, not hex,
                // or not a valid code point, leaves this empty string, so the list still holds one
                // item per array entry and positions stay aligned with the resource. For example,
                // an entry "xx41" gives 0x41 = 65, a single char; code points above 0xFFFF become
                // a two-char surrogate pair.
                String emoji = "";
                try {
                    // Skips the two-character prefix and reads the rest as a hex code point
                    emoji = new String(Character.toChars(Integer.parseInt(code.substring(2), 16)));
                } catch (Exception unused) {
                }
                emojiList.add(emoji);
            }
            this.emojis = emojiList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mapper_row_emoji, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((EmojiViewHolder) holder).emojiText.setText(this.emojis.get(position));
        }

        @Override
        public int getItemCount() {
            return this.emojis.size();
        }

        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            public TextView emojiText;

            public EmojiViewHolder(View view) {
                super(view);
                emojiText = view.findViewById(R.id.txtEmoji);
                // The listener is told first and the dialog then closes whether or not a listener
                // is set.
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onEmojiSelected(emojis.get(getAdapterPosition()));
                    }
                    EmojiPickerDialog.this.dismiss();
                });
            }
        }
    }

    public interface OnEmojiSelectedListener {
        void onEmojiSelected(String emoji);
    }


    /**
     * Attached in setupDialog; when the sheet is dragged to the hidden state, the fragment is
     * dismissed too.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                EmojiPickerDialog.this.dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

}
