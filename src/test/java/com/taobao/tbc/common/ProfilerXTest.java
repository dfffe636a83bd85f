/*
 * Checks that ProfilerX, after open and start, counts two enter/release pairs under one name, and
 * that dump reports them as "times : 2" beside the total nanoseconds and an average.
 */
package com.taobao.tbc.common;

import static org.junit.Assert.*;

import org.junit.Test;

public class ProfilerXTest {

    @Test
    public void enterReleasePairsOfOneNameAreCountedInDump() {
        ProfilerX.open();
        ProfilerX.start();
        ProfilerX.enter("profilerx-test");
        ProfilerX.release();
        ProfilerX.enter("profilerx-test");
        ProfilerX.release();
        String dump = ProfilerX.dump();
        assertTrue(dump, dump.contains("profilerx-test - nano : "));
        assertTrue(dump, dump.matches("(?s).*profilerx-test - nano : \\d+ - times : 2 - average : .*"));
    }
}
