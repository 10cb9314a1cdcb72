/*
 * Replacement for CircleDialog (com.mylhyl.circledialog, not served by the registry): the builder
 * members the app calls, over a plain AlertDialog. Each button closes the dialog and then calls its
 * listener, if any, with the button's view.
 */
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class CircleDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setText(String text) {
            builder.setMessage(text);
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            builder.setNegativeButton(text, forward(listener));
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            builder.setPositiveButton(text, forward(listener));
            return this;
        }

        private static DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                }
            };
        }

        /**
         * Returns a platform AlertDialog in this stub, with the platform's look; the library's
         * builder shows a DialogFragment made from its own layout.
         */
        public AlertDialog show() {
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }
    }
}
