package com.ixronix.ramadan.helperclass.namazer_time;

import android.content.Context;

import com.ixronix.ramadan.appdata.preferences.AppPreference;
import com.ixronix.ramadan.appdata.preferences.PrefKey;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Prayer times from the sun's position: declination and equation of time for the date, fajr when
 * the sun is 18 degrees below the horizon, maghrib at sunset (0.833 degrees), in Bangladesh time
 * (UTC+6) at the chosen division.
 */
public class NamazTime {

    private static final double TIME_ZONE = 6;
    private static final double FAJR_ANGLE = 18;
    private static final double SUNSET_ANGLE = 0.833;

    /**
     * Latitude and longitude of each division, in the order of R.array.division_list.
     */
    private static final double[][] DIVISION_COORDINATES = {
            {23.8103, 90.4125},   // Dhaka
            {22.3569, 91.7832},   // Chattogram
            {24.3745, 88.6042},   // Rajshahi
            {22.8456, 89.5403},   // Khulna
            {22.7010, 90.3535},   // Barishal
            {24.8949, 91.8687},   // Sylhet
            {25.7439, 89.2752},   // Rangpur
            {24.7471, 90.4203}    // Mymensingh
    };

    /**
     * Returns the fajr azan, then maghrib, for the calendar's date at the division stored in
     * "currentDivisionIndex" (Dhaka when none is stored).
     */
    public ArrayList<AzanTime> getRozaTime(Context context, Calendar calendar) {
        String index = AppPreference.getInstance(context).getString(PrefKey.APP_PREF_ROJA_CURRENT_DIVISION_INDEX);
        double[] coordinates = DIVISION_COORDINATES[index == null ? 0 : Integer.parseInt(index)];

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        ArrayList<AzanTime> azanTimes = new ArrayList<>();
        azanTimes.add(toAzanTime(sunAngleTime(year, month, day, coordinates[0], coordinates[1], FAJR_ANGLE, true)));
        azanTimes.add(toAzanTime(sunAngleTime(year, month, day, coordinates[0], coordinates[1], SUNSET_ANGLE, false)));
        return azanTimes;
    }

    private AzanTime toAzanTime(double hours) {
        int minutes = (int) Math.round(hours * 60);
        return new AzanTime(String.valueOf(minutes / 60), String.valueOf(minutes % 60));
    }

    /**
     * Local time in hours when the sun is angle degrees below the horizon, before noon when
     * beforeNoon, else after it. Computed twice, the second time with the sun's position at the
     * first estimate.
     */
    private double sunAngleTime(int year, int month, int day, double lat, double lng, double angle, boolean beforeNoon) {
        double julianDate = julianDay(year, month, day) - lng / (15 * 24);
        double time = beforeNoon ? 5 : 18;
        for (int i = 0; i < 2; i++) {
            double[] sun = sunPosition(julianDate + time / 24);
            double declination = sun[0];
            double noon = fix(12 - sun[1], 24);
            double hourAngle = Math.toDegrees(Math.acos((-Math.sin(Math.toRadians(angle))
                    - Math.sin(Math.toRadians(declination)) * Math.sin(Math.toRadians(lat)))
                    / (Math.cos(Math.toRadians(declination)) * Math.cos(Math.toRadians(lat))))) / 15;
            time = beforeNoon ? noon - hourAngle : noon + hourAngle;
        }
        return time + TIME_ZONE - lng / 15;
    }

    /**
     * Declination (degrees) and equation of time (hours) of the sun at the julian date.
     */
    private double[] sunPosition(double julianDate) {
        double d = julianDate - 2451545.0;
        double g = fix(357.529 + 0.98560028 * d, 360);
        double q = fix(280.459 + 0.98564736 * d, 360);
        double l = fix(q + 1.915 * Math.sin(Math.toRadians(g)) + 0.020 * Math.sin(Math.toRadians(2 * g)), 360);
        double e = 23.439 - 0.00000036 * d;
        double rightAscension = Math.toDegrees(Math.atan2(Math.cos(Math.toRadians(e)) * Math.sin(Math.toRadians(l)),
                Math.cos(Math.toRadians(l)))) / 15;
        double equationOfTime = q / 15 - fix(rightAscension, 24);
        double declination = Math.toDegrees(Math.asin(Math.sin(Math.toRadians(e)) * Math.sin(Math.toRadians(l))));
        return new double[]{declination, equationOfTime};
    }

    private double julianDay(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        int a = year / 100;
        int b = 2 - a + a / 4;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    private double fix(double value, double range) {
        value = value - range * Math.floor(value / range);
        return value < 0 ? value + range : value;
    }
}
