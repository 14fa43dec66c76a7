package com.galtavik.happy.model;

/**
 * One beauty filter of the call screen.
 */
public class BeautyInfo {

    private final String name;

    public BeautyInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
