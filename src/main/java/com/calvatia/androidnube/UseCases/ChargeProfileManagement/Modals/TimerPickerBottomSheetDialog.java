/*
 * Bottom sheet dialog that lets the user pick a duration in hours and minutes, capped at a maximum
 * number of seconds. The constructor records the starting and maximum seconds, and show builds a
 * 24-hour TimePicker from them and wires its listener. The confirm button hands the chosen seconds
 * to the TimerCallback, and the setters return the dialog so they can be chained before show.
 */
package com.calvatia.androidnube.UseCases.ChargeProfileManagement.Modals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calvatia.androidnube.Activities.NBApplication;
import com.calvatia.androidnube.Interfaces.Callbacks.BooleanCallback;
import com.calvatia.androidnube.R;

public class TimerPickerBottomSheetDialog extends BottomSheetDialog {

    private MutableLiveData<Integer> secondsMutableLiveData;
    private TimerCallback callback;
    private BooleanCallback cancelCallback;
    private int seconds = 0;
    /**
     * Cap used when no maximum is passed: 65535, the largest unsigned 16-bit value.
     */
    private int maxSeconds = 65535;

    @FunctionalInterface
    public interface TimerCallback {
        void timerCallback(int seconds);
    }

    public TimerPickerBottomSheetDialog(Context context, Integer secondsProp, Integer maxSecondsProp) {
        super(context, R.style.CustomBottomSheetDialogTheme);

        View view = getLayoutInflater().inflate(R.layout.dialog_timer_picker, null);
        view.setBackgroundResource(R.drawable.rounded_corner);

        if(secondsProp != null) seconds = secondsProp;
        if(maxSecondsProp != null) maxSeconds = maxSecondsProp;

        secondsMutableLiveData = new MutableLiveData<>(seconds);

    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if(cancelCallback != null){
            cancelCallback.callback(true);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if(cancelCallback != null){
            cancelCallback.callback(true);
        }
    }

    @Override
    public void show() {

        // The layout is set again on each show, so the views that setTitle and setMessage look up
        // exist only once this has run.
        setContentView(R.layout.dialog_timer_picker);
        TimePicker timePicker = findViewById(R.id.dialog_timer_timePicker);
        timePicker.setIs24HourView(true);

        // Seconds below a whole minute are dropped: 5430 seconds is 90 minutes, shown as hour 1
        // and minute 30.
        int minutes = secondsMutableLiveData.getValue() / 60;
        int mins = minutes % 60;
        timePicker.setHour(minutes / 60);
        timePicker.setMinute(mins);

        timePicker.setOnTimeChangedListener((picker, h, min) -> {

            // For example, 19:00 gives 68400, which is above the default cap. The button is then
            // hidden and the message gets 18 and 12 (65535 / 3600 and 65535 / 60 % 60).
            secondsMutableLiveData.setValue(h * 60 * 60 + min * 60);

            seconds = secondsMutableLiveData.getValue();
            if (seconds > maxSeconds) {
                String maxTimeText = NBApplication.getAppContext().getResources().getString(R.string.maxChargingTime,maxSeconds / 3600, (maxSeconds / 60) % 60);

                ((TextView) findViewById(R.id.dialog_timerPicker_message)).setText(maxTimeText);
            }

            findViewById(R.id.dialog_timerPicker_button).setVisibility(seconds > maxSeconds ? View.INVISIBLE : View.VISIBLE);
            findViewById(R.id.dialog_timerPicker_message).setVisibility(seconds > maxSeconds ? View.VISIBLE : View.INVISIBLE);

        });


        findViewById(R.id.dialog_timerPicker_button).setOnClickListener(view -> {
            // Without a callback, the click does nothing and the sheet stays open.
            if(callback != null){
                callback.timerCallback(secondsMutableLiveData.getValue());
                hide();
            }
        });


        super.show();
    }



    public TimerPickerBottomSheetDialog setCallback(TimerCallback callback) {
        this.callback = callback;

        return this;
    }

    public TimerPickerBottomSheetDialog setCancelCallback(BooleanCallback callback) {
        this.cancelCallback = callback;

        return this;
    }

    @Override
    public void setTitle(int titleId) {
        ((TextView)findViewById(R.id.dialog_timerPicker_title)).setText(titleId);
    }


    public void setMessage(String message) {
        ((TextView)findViewById(R.id.dialog_timerPicker_message)).setText(message);
    }

}
