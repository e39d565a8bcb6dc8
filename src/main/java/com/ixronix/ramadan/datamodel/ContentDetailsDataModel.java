/*
 * Holds one content item's title, details, phone, location, media links and entry and update
 * times, all as strings. It is filled once, either argument by argument or from a twelve-element
 * array in a fixed order, and then read only through getters. There are no setters, so an instance
 * does not change after construction. toString prints every field for logging or debugging.
 */
package com.ixronix.ramadan.datamodel;

/**
 * <h1>Show content details data model</h1>
 */
public class ContentDetailsDataModel {

    //Content details
    private String id;
    private String title;
    private String details;
    private String phoneNo;
    private String latLong;
    private String imageLink;
    private String audioLink;
    private String videoLink;
    private String fileLink;
    private String youtubeLink;
    //time
    private String contentEntryTime;
    /**
     * Both time fields stay plain strings and are never parsed here, so their format is whatever
     * the source supplied.
     */
    private String contentUpdateTime;

    /**
     * Each argument is stored in its matching field as given; null arguments are kept as null.
     */
    public ContentDetailsDataModel(String id, String title, String details, String phoneNo, String latLong, String imageLink, String audioLink, String videoLink, String fileLink, String youtubeLink, String contentEntryTime, String contentUpdateTime) {
        this.id = id;
        this.title = title;
        this.details = details;
        this.phoneNo = phoneNo;
        this.latLong = latLong;
        this.imageLink = imageLink;
        this.audioLink = audioLink;
        this.videoLink = videoLink;
        this.fileLink = fileLink;
        this.youtubeLink = youtubeLink;
        this.contentEntryTime = contentEntryTime;
        this.contentUpdateTime = contentUpdateTime;
    }

    /**
     * The array order must be id, title, details, phone, latLong, image, audio, video, file,
     * YouTube, entry time, update time. If the array is null or its length is not exactly 12 (for
     * example 11 or 13), nothing is assigned. Every field then stays null and no exception is
     * thrown, so callers must be ready for null from every getter.
     */
    public ContentDetailsDataModel(String[] data) {
        if (data != null && data.length == 12) {
            this.id = data[0];
            this.title = data[1];
            this.details = data[2];
            this.phoneNo = data[3];
            this.latLong = data[4];
            this.imageLink = data[5];
            this.audioLink = data[6];
            this.videoLink = data[7];
            this.fileLink = data[8];
            this.youtubeLink = data[9];
            this.contentEntryTime = data[10];
            this.contentUpdateTime = data[11];
        }
    }

    public String getAudioLink() {
        return audioLink;
    }

    public String getContentEntryTime() {
        return contentEntryTime;
    }

    /**
     * Returns the id field under the name getContentId, so callers must use this name, not getId.
     */
    public String getContentId() {
        return id;
    }

    public String getContentUpdateTime() {
        return contentUpdateTime;
    }

    public String getDetails() {
        return details;
    }

    public String getFileLink() {
        return fileLink;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getLatLong() {
        return latLong;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null', which looks
        // the same as the literal text null.
        return "ContentDetailsDataModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", details='" + details + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", latLong='" + latLong + '\'' +
                ", imageLink='" + imageLink + '\'' +
                ", audioLink='" + audioLink + '\'' +
                ", videoLink='" + videoLink + '\'' +
                ", fileLink='" + fileLink + '\'' +
                ", youtubeLink='" + youtubeLink + '\'' +
                ", contentEntryTime='" + contentEntryTime + '\'' +
                ", contentUpdateTime='" + contentUpdateTime + '\'' +
                '}';
    }
}
