package com.ixronix.ramadan.helperclass.namazer_time;

/**
 * One azan time of a day: the 24-hour hour and the minute, as text (e.g. "4" and "55").
 */
public class AzanTime {

    private String houre;
    private String minut;

    public AzanTime(String houre, String minut) {
        this.houre = houre;
        this.minut = minut;
    }

    public String getHoure() {
        return houre;
    }

    public String getMinut() {
        return minut;
    }
}
