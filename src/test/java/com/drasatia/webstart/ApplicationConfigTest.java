/*
 * Pins down ApplicationConfig's collection rules, with a fresh config for each test because JUnit
 * builds a new test object per method. Re-adding a key replaces its value in all three maps.
 * Properties reject null keys and values, while arch mappings accept both. The shortcut icon map
 * and the arguments array are the stored objects themselves, so writes through them show up in the
 * config.
 */
package com.drasatia.webstart;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class ApplicationConfigTest {
    private final ApplicationConfig config = new ApplicationConfig();

    @Test
    public void propertiesReplaceSnapshotAndRejectNull() {
        config.addProperty("user.language", "en");
        config.addProperty("user.language", "de");
        assertEquals("de", config.getProperty("user.language"));
        // Names taken before "user.country" is added must still hold only "user.language", so
        // getPropertyNames has to return a copy rather than a live view.
        Set<String> names = config.getPropertyNames();
        config.addProperty("user.country", "AT");
        assertEquals(Collections.singleton("user.language"), names);
        try {
            config.addProperty(null, "x");
            fail("null key accepted");
        } catch (NullPointerException expected) {
        }
        try {
            config.addProperty("x", null);
            fail("null value accepted");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void archMappingsReplaceAndAcceptNull() {
        config.addArchMapping("x86", "i386");
        config.addArchMapping("x86", "i386 i686");
        config.addArchMapping(null, "any");
        // A null value is stored without error; "arm" is never read back, so only the absence of
        // an exception is checked here.
        config.addArchMapping("arm", null);
        assertEquals("i386 i686", config.getArchMapping("x86"));
        assertEquals("any", config.getArchMapping(null));
        assertNull(config.getArchMapping("sparc"));
    }

    @Test
    public void shortcutIconsReplaceAndMapIsLive() {
        config.addShortcutIcon("linux", "a.png");
        config.addShortcutIcon("linux", "b.png");
        assertEquals("b.png", config.getShortcutIcon("linux"));
        Map<String, String> icons = config.getShortcutIcons();
        icons.put("windows", "c.ico");
        assertEquals("c.ico", config.getShortcutIcon("windows"));
    }

    @Test
    public void argumentsArrayIsShared() {
        String[] args = { "a" };
        config.setArguments(args);
        args[0] = "b";
        assertEquals("b", config.getArguments()[0]);
    }
}
