/*
 * Runs GameDurationFormat under Robolectric so it can read resources, and checks both output forms
 * of format on millisecond durations.
 */
package brarivel.com.gamequiz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDurationFormatTest {

    @Test
    public void underADayGivesHoursAndMinutesOtherwiseDaysAndHours() {
        GameDurationFormat format = new GameDurationFormat(RuntimeEnvironment.getApplication());
        assertEquals("1 h 30 min", format.format(90 * 60 * 1000L));
        // 51 h 59 min is two days and three hours; the leftover minutes are dropped.
        assertEquals("2 g 3 h", format.format((51 * 60 + 59) * 60 * 1000L));
    }
}
