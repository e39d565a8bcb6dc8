/*
 * Describes one row of a content list: its id, title, entry and last-updated values, all as
 * strings. A row is built from arguments or from a four-element array. Unlike the content detail
 * model it has a setter for every field, so a row can be changed after creation.
 */
package com.ixronix.ramadan.datamodel;

/**
 * <h1>Show related data list</h1>
 */
public class ContentListDataModel {
    private String contentId;
    private String title;
    private String entry;
    private String lastUpdated;

    public ContentListDataModel(String contentId, String title, String entry, String lastUpdated) {
        this.contentId = contentId;
        this.title = title;
        this.entry = entry;
        this.lastUpdated = lastUpdated;
    }

    /**
     * Needs exactly four entries, in the order id, title, entry, lastUpdated. A null array or any
     * other length leaves every field null.
     */
    public ContentListDataModel(String[] data) {
        if (data != null && data.length == 4) {
            this.contentId = data[0];
            this.title = data[1];
            this.entry = data[2];
            this.lastUpdated = data[3];
        }
    }

    public String getContentId() {
        return contentId;
    }

    public String getEntry() {
        return entry;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getTitle() {
        return title;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ContentListDataModel{" +
                "contentId='" + contentId + '\'' +
                ", title='" + title + '\'' +
                ", entry='" + entry + '\'' +
                ", lastUpdated='" + lastUpdated + '\'' +
                '}';
    }
}
