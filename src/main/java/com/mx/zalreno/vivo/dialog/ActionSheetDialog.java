/*
 * Builds a Dialog anchored to the bottom of the screen from the view_actionsheet layout and fills
 * it with items created in code. builder must run before any other call, because it creates the
 * dialog and finds the views that the setters and addSheetItem use; without it those fields are
 * null. Items appear in the order they are added, and show displays the sheet. The cancel view and
 * every item dismiss the dialog.
 */
package com.mx.zalreno.vivo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mx.zalreno.vivo.R;

/**
 * A sheet of items at the bottom of the screen, each with its icon and name. A tap on an item calls
 * its listener with the item's place in the sheet and closes the sheet.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private LinearLayout lLayoutContent;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        txtTitle = view.findViewById(R.id.txt_title);
        lLayoutContent = view.findViewById(R.id.lLayout_content);
        // The dialog field is read when the cancel view is tapped, and builder has assigned it by
        // then.
        view.findViewById(R.id.txt_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom gravity with full width and wrapped height turns the window into a strip across
        // the foot of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, int drawableRes,
                                          OnSheetItemClickListener listener) {
        // The index is the child count before this item is added. Items therefore number 0, 1, 2
        // in the order added, offset by any children the content layout already held.
        int which = lLayoutContent.getChildCount();
        float density = context.getResources().getDisplayMetrics().density;
        TextView item = new TextView(context);
        item.setText(name);
        item.setTextSize(18);
        item.setTextColor(color.color);
        item.setGravity(Gravity.CENTER);
        // Padding is given in dp: at density 2.0, the 14 dp vertical padding becomes 28 px and the
        // 8 dp icon gap becomes 16 px; the cast truncates fractions.
        item.setPadding(0, (int) (14 * density), 0, (int) (14 * density));
        item.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        item.setCompoundDrawablePadding((int) (8 * density));
        item.setOnClickListener(v -> {
            // The listener runs before the dismiss, so it still sees the dialog open.
            listener.onClick(which);
            dialog.dismiss();
        });
        lLayoutContent.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public enum SheetItemColor {
        /**
         * An ARGB int whose FF alpha makes the color fully opaque.
         */
        Blue(0xFF1E88E5);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
