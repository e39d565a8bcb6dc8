package com.ixronix.ramadan.datamodel;

/**
 * <h1>One sura of the Quran list: its one-based id and its title</h1>
 */
public class QuranDataModel {
    private String id;
    private String title;

    public QuranDataModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
