/*
 * Mutable holder that collects the launch settings for one application: plain strings such as
 * title, main class, codebase and runtime requirements, an argument array, free-form properties,
 * per-OS shortcut icons and generic-to-arch mappings. Setters and add methods fill it, and getters
 * return the stored values unchanged, with null for anything never set. No validation or call
 * order is enforced, and a repeated key in any map replaces the earlier value.
 */
package com.drasatia.webstart;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Holder for application configuration.
 */
public class ApplicationConfig {

    /**
     * Filled only through addProperty, so every entry has a String key and a String value.
     */
    private Properties properties = new Properties();
    private String vmargs;
    private String title;
    private String description;
    private String shortDescription;
    private String menuName;
    private String icon;
    private String splashIcon;
    private String jreRequirement;
    private String mJ2seURI;
    private String mJfxRequirement;
    private String mJfxJnlpURI;
    private String mainClass;
    private String codebase;
    /**
     * Held by reference: getArguments returns this same array, so a caller's edits to it change
     * this config.
     */
    private String[] arguments;
    private Map<String, String> mShortcutIcons = new HashMap<>();
    /**
     * Maps a generic name to a values string, stored as given without splitting or parsing.
     */
    private Map<String, String> archMapping = new HashMap<>();
    private File mConfigDirectory;


    /**
     * A second call with the same genericName overwrites the earlier values.
     */
    public void addArchMapping(String genericName, String values) {
        archMapping.put(genericName, values);
    }

    /**
     * Returns null when no mapping was added for genericName.
     */
    public String getArchMapping(String genericName) {
        return archMapping.get(genericName);
    }

    public final String[] getArguments() {
        return arguments;
    }
    public final void setArguments(String[] pArguments) {
        arguments = pArguments;
    }

    /**
     * Properties is a Hashtable, so a null key or value throws NullPointerException.
     */
    public void addProperty(String key, String value) {
        properties.put(key, value);
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }
    /**
     * Returns a snapshot of keys whose key and value are both Strings, which is every entry added
     * here; later additions don't appear in a set already returned.
     */
    public Set<String> getPropertyNames() {
        return properties.stringPropertyNames();
    }

    public String getVmargs() {
        return vmargs;
    }

    public void setVmargs(String vmargs) {
        this.vmargs = vmargs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSplashIcon() {
        return splashIcon;
    }

    public void setSplashIcon(String splashIcon) {
        this.splashIcon = splashIcon;
    }

    public String getJreRequirement() {
        return jreRequirement;
    }

    public void setJreRequirement(String jreRequirement) {
        this.jreRequirement = jreRequirement;
    }

    public String getJ2seURI(){
        return mJ2seURI;
    }

    public void setJ2seURI(String pJ2seURI){
        this.mJ2seURI = pJ2seURI;
    }

    public String getJfxRequirement() {
        return mJfxRequirement;
    }

    public void setJfxRequirement(String pJfxRequirement){
        this.mJfxRequirement = pJfxRequirement;
    }

    public String getJfxJnlpURI() {
        return mJfxJnlpURI;
    }

    public void setJfxJnlpURI(String pJfxJnlpURI) {
        this.mJfxJnlpURI = pJfxJnlpURI;
    }

    public String getMainClass() {
        return mainClass;
    }

    public void setMainClass(String mainClass) {
        this.mainClass = mainClass;
    }

    public String getCodebase() {
        return codebase;
    }

    public void setCodebase(String codebase) {
        this.codebase = codebase;
    }

    /**
     * Keyed by the OS string exactly as passed, so differently spelled names are separate entries.
     */
    public void addShortcutIcon(String pOS, String pIcon){
        mShortcutIcons.put(pOS,pIcon);
    }

    public String getShortcutIcon(String pOS){
        return mShortcutIcons.get(pOS);
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter this config.
     */
    public Map<String,String> getShortcutIcons(){
        return mShortcutIcons;
    }

    /**
     * Null until setConfigDirectory is called.
     */
    public File getConfigDirectory(){
        return mConfigDirectory;
    }

    public void setConfigDirectory(File pConfigDirectory){
        this.mConfigDirectory = pConfigDirectory;
    }
}
