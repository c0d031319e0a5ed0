/*
 * Splits a duration in milliseconds into two whole units and puts them into a string resource
 * format.
 */
package brarivel.com.gamequiz;

import android.content.Context;

/**
 * Writes a countdown as days and hours, or as hours and minutes when less than a day is left;
 * the result fills the %s of the games status formats.
 */
public class GameDurationFormat {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private Context mContext;

    public GameDurationFormat(Context context) {
        mContext = context;
    }

    public String format(long millis) {
        if (millis >= DAY) {
            // At least a day gives whole days and the hours left over. For example, 90,000,000 ms
            // (25 h) gives 1 day and 1 hour.
            return mContext.getString(R.string.games_duration_days_format, millis / DAY, (millis % DAY) / HOUR);
        }
        // Under a day gives hours and minutes. For example, 5,400,000 ms gives 1 hour and 30
        // minutes, and integer division drops the leftover seconds.
        return mContext.getString(R.string.games_duration_hours_format, millis / HOUR, (millis % HOUR) / MINUTE);
    }
}
