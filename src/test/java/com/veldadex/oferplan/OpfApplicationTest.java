package com.veldadex.oferplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpfApplicationTest {

    @Test
    public void manifestStartsTheApplicationWithItsSettingResources() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OpfApplication);
        assertEquals("http://127.0.0.1:18089", OpfApplication.getBaseUrl());
    }

    @Test
    public void pricesUseTheSpanishDecimalComma() {
        assertEquals("12,50", OpfApplication.formatDecimal(12.5));
        assertEquals(12.5, OpfApplication.parseLocalizedDecimal("12,50"), 0.0);
        assertEquals(0.0, OpfApplication.parseLocalizedDecimal("abc"), 0.0);
    }
}
