/*
 * Carries one list entry's title, image, audio and video links with their sizes, a video photo and
 * a YouTube link, all as strings. It implements Serializable, and every field is a String, so Java
 * serialization can write whole instances. Three constructors fill it: two take separate arguments
 * and differ only in whether imgThmd is given, and one reads an eleven-element array. There are no
 * setters, so values are fixed after construction.
 */
package com.ixronix.ramadan.datamodel;

import java.io.Serializable;

/**
 * <h1>Show image,video and audio list</h1>
 */
public class ContentFileListSawabDataModel implements Serializable{
    //Content details
    private String id;
    private String title;
    private String imgLink;
    private String imgThmd;
    private String imgSize;
    private String audioLink;
    private String audioSize;
    private String videoPhoto;
    private String videoLink;
    private String videoSize;
    private String youtubeLink;


    /**
     * This ten-argument form never sets imgThmd, so getImgThmd returns null on objects built this
     * way and callers have to handle that.
     */
    public ContentFileListSawabDataModel(String id, String title, String imgLink, String imgSize, String audioLink, String audioSize, String videoPhoto, String videoLink, String videoSize, String youtubeLink) {
        this.id = id;
        this.title = title;
        this.imgLink = imgLink;
        this.imgSize = imgSize;
        this.audioLink = audioLink;
        this.audioSize = audioSize;
        this.videoPhoto = videoPhoto;
        this.videoLink = videoLink;
        this.videoSize = videoSize;
        this.youtubeLink = youtubeLink;
    }

    /**
     * The eleven-argument form fills every field, in the same order the array constructor uses.
     */
    public ContentFileListSawabDataModel(String id, String title, String imgLink, String imgThmd, String imgSize, String audioLink, String audioSize, String videoPhoto, String videoLink, String videoSize, String youtubeLink) {
        this.id = id;
        this.title = title;
        this.imgLink = imgLink;
        this.imgThmd = imgThmd;
        this.imgSize = imgSize;
        this.audioLink = audioLink;
        this.audioSize = audioSize;
        this.videoPhoto = videoPhoto;
        this.videoLink = videoLink;
        this.videoSize = videoSize;
        this.youtubeLink = youtubeLink;
    }

    /**
     * Expects exactly 11 entries, with imgThmd at index 3 between imgLink and imgSize. A null
     * array or any other length leaves every field null without an error.
     */
    public ContentFileListSawabDataModel(String[] data) {
        if (data != null && data.length == 11) {
            this.id = data[0];
            this.title = data[1];
            this.imgLink = data[2];
            this.imgThmd = data[3];
            this.imgSize = data[4];
            this.audioLink = data[5];
            this.audioSize = data[6];
            this.videoPhoto = data[7];
            this.videoLink = data[8];
            this.videoSize = data[9];
            this.youtubeLink = data[10];
        }
    }

    public String getAudioLink() {
        return audioLink;
    }

    public String getAudioSize() {
        return audioSize;
    }

    public String getId() {
        return id;
    }

    public String getImgLink() {
        return imgLink;
    }

    public String getImgSize() {
        return imgSize;
    }

    public String getImgThmd() {
        return imgThmd;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getVideoPhoto() {
        return videoPhoto;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    @Override
    public String toString() {
        // Prints all eleven fields, including imgThmd when it was never set, in which case it
        // shows as 'null'.
        return "ContentFileListSawabDataModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", imgLink='" + imgLink + '\'' +
                ", imgThmd='" + imgThmd + '\'' +
                ", imgSize='" + imgSize + '\'' +
                ", audioLink='" + audioLink + '\'' +
                ", audioSize='" + audioSize + '\'' +
                ", videoPhoto='" + videoPhoto + '\'' +
                ", videoLink='" + videoLink + '\'' +
                ", videoSize='" + videoSize + '\'' +
                ", youtubeLink='" + youtubeLink + '\'' +
                '}';
    }
}
