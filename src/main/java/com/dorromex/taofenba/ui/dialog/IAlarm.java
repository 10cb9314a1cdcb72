/*
 * Contract for a showable, cancellable, dismissable alarm UI, with a listener notified on show,
 * cancel and dismiss.
 */
package com.dorromex.taofenba.ui.dialog;

import android.content.Context;

public interface IAlarm {

    void setAlarmListener(AlarmListener alarmListener);

    void show(long delayMillis);

    void show();

    void cancel();

    void dismiss();

    Context getContext();

    interface AlarmListener {
        void onShow(IAlarm alarm);

        void onCancel(IAlarm alarm);

        void onDismiss(IAlarm alarm);
    }
}
