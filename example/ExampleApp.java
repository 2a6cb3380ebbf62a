/*
 * Builds an ApplicationConfig from the state the JVM was started with and prints it back, so one
 * run shows what the launcher set. It copies the codebase URL property, its own class name and
 * every "user." system property, and adds one shortcut icon and one arch mapping. It then prints
 * them with the default locale, the default time zone and one jnlp property.
 */
package com.drasatia.webstart.example;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

import com.drasatia.webstart.ApplicationConfig;

/**
 * The application that example/run starts through Bootstrapper: it fills an ApplicationConfig
 * with what it was started with and prints it back.
 */
public class ExampleApp {
    public static void main(String[] args) {
        ApplicationConfig config = new ApplicationConfig();
        // Null when the launcher found no BasicService, as BootstrapperTest shows for a run
        // without a service stub.
        config.setCodebase(System.getProperty("com.drasatia.studio.webstart.url"));
        config.setMainClass(ExampleApp.class.getName());
        // stringPropertyNames skips entries whose key or value is not a String, so only string
        // "user." properties are copied.
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("user."))
                config.addProperty(name, System.getProperty(name));
        }
        config.addShortcutIcon("linux", "example.png");
        config.addArchMapping("x86_64", "amd64,x86_64");

        System.out.println("codebase: " + config.getCodebase());
        System.out.println("main class: " + config.getMainClass());
        // Copying the names into a TreeSet prints the properties in sorted order whatever order
        // getPropertyNames returns.
        for (String name : new TreeSet<>(config.getPropertyNames()))
            System.out.println("property " + name + "=" + config.getProperty(name));
        for (Map.Entry<String, String> e : config.getShortcutIcons().entrySet())
            System.out.println("shortcut icon " + e.getKey() + ": " + e.getValue());
        System.out.println("arch mapping x86_64: " + config.getArchMapping("x86_64"));
        System.out.println("default locale: " + Locale.getDefault());
        System.out.println("default time zone: " + TimeZone.getDefault().getID());
        // Prints "null" when the property was not set at launch.
        System.out.println("jnlp.example.greeting: " + System.getProperty("jnlp.example.greeting"));
    }
}
