/*
 * Checks MusicUtils' time and progress conversions with worked values.
 */
package com.ralteza;

import static org.junit.Assert.assertEquals;

import com.ralteza.utils.MusicUtils;

import org.junit.Test;

public class MusicUtilsTest {
    private final MusicUtils utils = new MusicUtils();

    @Test
    public void timerText() {
        // 3725000 ms is 1 h 2 min 5 s, giving "1:2:05". 270000 ms is 4 min 30 s, with no hour
        // part.
        assertEquals("1:2:05", utils.milliSecondsToTimer(3725000));
        assertEquals("4:30", utils.milliSecondsToTimer(270000));
    }

    @Test
    public void progressAndTimerConvert() {
        // 30000 of 120000 ms is a quarter, given as 2500. Converting back, the extra 500 ms in
        // 120500 still gives 30000.
        assertEquals(2500, utils.getProgressSeekBar(30000, 120000));
        assertEquals(30000, utils.progressToTimer(2500, 120500));
    }
}
