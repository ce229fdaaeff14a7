package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

/**
 * Stand-in for the slidedatetimepicker library's SlideDateTimeListener: receives the picked
 * date/time; overriding onDateTimeCancel() is optional.
 */
public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);

    public void onDateTimeCancel() {
    }
}
