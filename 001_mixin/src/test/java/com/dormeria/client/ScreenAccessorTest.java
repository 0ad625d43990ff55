/*
 * Runs TooltipExample through ModLoader.main with standard output captured in a buffer, then
 * checks the captured text for the tooltip line of the named item.
 */
package com.dormeria.client;

import modloader.ModLoader;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.assertTrue;

class ScreenAccessorTest {
    @Test
    void invokerReachesTheScreensTooltipRenderer() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            ModLoader.main(new String[] {"com.dormeria.client.TooltipExample", "Golden Apple"});
        } finally {
            // Restored in finally, so a main that throws cannot leave System.out pointing at the
            // buffer.
            System.setOut(stdout);
        }
        assertTrue(out.toString().contains("Tooltip 'Golden Apple' at 10, 20"), out.toString());
    }
}
