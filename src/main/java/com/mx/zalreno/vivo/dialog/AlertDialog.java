/*
 * Inflates view_alert_dialog into a Dialog with no title bar. builder must come first, because it
 * creates the dialog and looks up the title, message and button views that the setters fill. Each
 * setter returns this for chaining, and show displays the box. The button listeners are set
 * exactly as the caller gives them; closing the box goes through the public dialog field.
 */
package com.mx.zalreno.vivo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mx.zalreno.vivo.R;

/**
 * A message box with a title, a message and two buttons. The buttons' listeners close it.
 */
public class AlertDialog {
    private final Context context;
    /**
     * Public, so callers can reach the Dialog, for example to dismiss it from a button listener.
     */
    public Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        txtTitle = view.findViewById(R.id.txt_title);
        txtMsg = view.findViewById(R.id.txt_msg);
        btnNeg = view.findViewById(R.id.btn_neg);
        btnPos = view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        btnPos.setText(text);
        // Replaces any earlier listener on the button, so only the last one set runs.
        btnPos.setOnClickListener(listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        btnNeg.setText(text);
        btnNeg.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
