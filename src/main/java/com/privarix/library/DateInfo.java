package com.privarix.library;

/**
 * A countdown split into days, hours, minutes and seconds, each as two-digit text.
 */
public class DateInfo {
    private String days;
    private String hours;
    private String minutes;
    private String second;

    public DateInfo(String days, String hours, String minutes, String second) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.second = second;
    }

    public String getDays() {
        return days;
    }

    public String getHours() {
        return hours;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getSecond() {
        return second;
    }
}
