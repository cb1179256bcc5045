package com.calvatia.androidnube.Models;

/**
 * A firmware the portal offers: its name ("<prefix>_<a.b.c-d>") and the file's extension.
 */
public class Firmware {

    private final String name;
    private final String extension;

    public Firmware(String name, String extension) {
        this.name = name;
        this.extension = extension;
    }

    public String getName() {
        return name;
    }

    public String getExtension() {
        return extension;
    }
}
