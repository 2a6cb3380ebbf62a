/*
 * Runs Bootstrapper.main against the nested Target, whose main only records the arguments it was
 * given. Each test seeds jnlp.-prefixed system properties, launches, and checks what the launcher
 * left behind: arguments, renamed properties, default Locale and TimeZone, and the codebase URL
 * property. Since all of this is JVM-wide, save and restore wrap every test.
 */
package com.drasatia.webstart;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.ServiceManagerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BootstrapperTest {
    private static final String TARGET = Target.class.getName();

    public static class Target {
        /**
         * Reset to null before each test, so a launch that never reaches Target leaves it null.
         */
        static String[] received;

        public static void main(String[] args) {
            received = args;
        }
    }

    private Properties savedProperties;
    private Locale savedLocale;
    private TimeZone savedTimeZone;

    @Before
    public void save() {
        // Cloning gives a separate Properties, so setProperty calls during a test leave the saved
        // copy intact for restore.
        savedProperties = (Properties) System.getProperties().clone();
        savedLocale = Locale.getDefault();
        savedTimeZone = TimeZone.getDefault();
        Target.received = null;
    }

    @After
    public void restore() {
        System.setProperties(savedProperties);
        Locale.setDefault(savedLocale);
        TimeZone.setDefault(savedTimeZone);
    }

    @Test
    public void launchRunsNamedMainWithEmptyArguments() {
        // An empty argument list and an unknown class name must both return without throwing and
        // without reaching Target. The third call shows that words after the class name are
        // dropped.
        Bootstrapper.main(new String[0]);
        Bootstrapper.main(new String[] { "com.drasatia.webstart.NoSuchClass" });
        assertNull(Target.received);
        Bootstrapper.main(new String[] { TARGET, "dropped" });
        assertArrayEquals(new String[0], Target.received);
    }

    @Test
    public void onlyWhitelistedPropertiesLoseTheirPrefix() {
        // The user.timezone setting is moved off its prefixed name, but jnlp.secret.key is left as
        // it is and no secret.key appears.
        System.setProperty("jnlp.user.timezone", "Asia/Tokyo");
        System.setProperty("jnlp.secret.key", "kept");
        Bootstrapper.main(new String[] { TARGET });
        assertEquals("Asia/Tokyo", System.getProperty("user.timezone"));
        assertNull(System.getProperty("jnlp.user.timezone"));
        assertEquals("kept", System.getProperty("jnlp.secret.key"));
        assertNull(System.getProperty("secret.key"));
    }

    @Test
    public void localeFromLanguageAndCountry() {
        System.setProperty("jnlp.user.language", "de");
        System.setProperty("jnlp.user.country", "AT");
        Bootstrapper.main(new String[] { TARGET });
        assertEquals(new Locale("de", "AT"), Locale.getDefault());
        // Only the language is given this time, and the expected locale has no country, so the
        // "AT" from the first run does not carry into the new default.
        System.setProperty("jnlp.user.language", "fr");
        Bootstrapper.main(new String[] { TARGET });
        assertEquals(new Locale("fr"), Locale.getDefault());
    }

    @Test
    public void timeZoneFromUserTimeZoneUnlessEmpty() {
        System.setProperty("jnlp.user.timezone", "Asia/Tokyo");
        Bootstrapper.main(new String[] { TARGET });
        assertEquals("Asia/Tokyo", TimeZone.getDefault().getID());
        // Switching to UTC first makes it visible that an empty jnlp.user.timezone leaves the
        // default zone unchanged.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        System.setProperty("jnlp.user.timezone", "");
        Bootstrapper.main(new String[] { TARGET });
        assertEquals("UTC", TimeZone.getDefault().getID());
    }

    @Test
    public void codebaseFromBasicService() throws Exception {
        // Without a stub there is no BasicService, and the launch still happens.
        Bootstrapper.main(new String[] { TARGET });
        assertNull(System.getProperty("com.drasatia.studio.webstart.url"));
        assertNotNull(Target.received);

        // The proxy answers every BasicService call with this URL, so its codebase lookup yields
        // "file:/srv/app/".
        final URL codebase = new URL("file:/srv/app/");
        final BasicService basic = (BasicService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { BasicService.class }, (proxy, method, args) -> codebase);
        // IcedTea-Web keeps only the first stub set in a JVM.
        ServiceManager.setServiceManagerStub(new ServiceManagerStub() {
            public Object lookup(String name) {
                return "javax.jnlp.BasicService".equals(name) ? basic : null;
            }

            public String[] getServiceNames() {
                return new String[] { "javax.jnlp.BasicService" };
            }
        });
        Bootstrapper.main(new String[] { TARGET });
        assertEquals("file:/srv/app/", System.getProperty("com.drasatia.studio.webstart.url"));
    }
}
