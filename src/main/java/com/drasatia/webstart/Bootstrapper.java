/*
 * Prepares a Java Web Start launch, then hands control to the real application. Whitelisted
 * "jnlp."-prefixed system properties are copied without the prefix, and the default locale and
 * time zone are set from them. The codebase URL is published as a property, and finally the main
 * method of the class named by the first argument is invoked reflectively. Time zone setup runs
 * after prefix stripping so that a "jnlp.user.timezone" value is seen as user.timezone.
 */
package com.drasatia.webstart;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;

public class Bootstrapper {
    private static final String JNLP_PREFIX = "jnlp.";
    private static final String USER_TIME_ZONE = "user.timezone";


    private static String[] readWhitelistedProperties() throws IOException {
        Properties whitelistprops = new Properties();
        try (InputStream in = Bootstrapper.class.getClassLoader().getResourceAsStream("com/drasatia/webstart/WhiteListedProperties.properties")) {
            whitelistprops.load(in);
        }
        // The whitelist is a comma-separated "whitelist" entry, and the regex also trims spaces
        // around commas, so "user., foo" yields ["user.", "foo"].
        return whitelistprops.getProperty("whitelist").split("\\s*,\\s*");
    }

    private static boolean keyInWhitelist(String whitelist[], String key) {
        for (String w : whitelist) {
            // Matching is by prefix, so an entry "user." admits both user.language and
            // user.country.
            if (key.startsWith(w))
                return true;
        }
        return false;
    }
    
    private static void removeJnlpPropertyPrefix() throws IOException {
        String whitelist[] = readWhitelistedProperties();
        // Copy the jnlp properties to a new map
        Map<String, String> properties = new HashMap<String, String>();
        // Matches are collected into a map first, so system properties are not changed while their
        // entry set is being iterated.
        for (Map.Entry<Object,Object> e : System.getProperties().entrySet()) {
            String key = (String) e.getKey();
            if (key.startsWith(JNLP_PREFIX)) {
                // For example, "jnlp.user.language" becomes "user.language" before the whitelist
                // check.
                key = key.substring(JNLP_PREFIX.length());
                if (keyInWhitelist(whitelist, key))
                    properties.put(key, (String) e.getValue());
            }
        }

        // Set default locale based on new properties
        if (properties.get("user.language") != null) {
            Locale locale;
            if (properties.get("user.country") != null) {
                locale = new Locale(properties.get("user.language"), properties.get("user.country"));
            } else {
                locale = new Locale(properties.get("user.language"));
            }
            Locale.setDefault(locale);
        }

        // Set the new properties (with jnlp prefix stripped)
        for (Map.Entry<String, String> e : properties.entrySet()) {
            System.setProperty(e.getKey(), e.getValue());
            // Remove references to jnlp properties
            System.clearProperty(JNLP_PREFIX + e.getKey());
        }
    }
    
    private static void setUserTimeZone() {
        String tz = System.getProperty(USER_TIME_ZONE);
        // An absent or empty value leaves the JVM's default time zone in place.
        if (null == tz || "".equals(tz))
            return;
        
        TimeZone timeZone = TimeZone.getTimeZone(tz);
        TimeZone.setDefault(timeZone);
    }
    
    private static void resolveWebStartBaseURL() {
        try {
            // Outside Web Start this lookup throws, and the exception is swallowed so a plain
            // launch still proceeds.
            BasicService basicService = (BasicService)ServiceManager.lookup("javax.jnlp.BasicService");
            URL webstartURL = basicService.getCodeBase();
            System.setProperty("com.drasatia.studio.webstart.url", webstartURL.toString());
        } catch (Exception ignore) {}
    }
    
    /**
     * Munge SOME jnlp properties, then run the main method of the class
     * named by the first argument with an empty argument list
     */
    @SuppressWarnings("unchecked")
	public static void main(String[] args) {
        try {
            removeJnlpPropertyPrefix();
            setUserTimeZone();
            resolveWebStartBaseURL();
            Class mainClass = Class.forName(args[0]);
            @SuppressWarnings("rawtypes")
			Class[] argTypes = new Class[] { args.getClass() };
            Method mainMethod = mainClass.getMethod("main", argTypes);
            // The target main receives an empty array, not the remaining arguments.
            Object[] passedArgv = new Object[] { new String[0] };
            mainMethod.invoke(null, passedArgv);
        } catch (Throwable t) {
            // Any failure, including a missing args[0], is only printed and never rethrown.
            t.printStackTrace();
        }
    }
}
