/*
 * Holds the six text fields of one push message: id, title, link type, link, details and
 * date-time. Values are set only in the constructor and read through getters, so an instance does
 * not change after creation. toString prints every field for logging.
 */
package com.ixronix.ramadan.push_noty;

public class PushNotyData {
    private String pushID;
    private String pushTitle;
    private String pushLinkType;
    private String pushLink;
    private String pushDetails;
    private String pushDateTime;

    /**
     * Arguments are stored as given, with no null or format checks; the date-time stays plain
     * text.
     */
    public PushNotyData(String pushID, String pushTitle, String pushLinkType, String pushLink, String pushDetails, String pushDateTime) {
        this.pushID = pushID;
        this.pushTitle = pushTitle;
        this.pushLinkType = pushLinkType;
        this.pushLink = pushLink;
        this.pushDetails = pushDetails;
        this.pushDateTime = pushDateTime;
    }

    public String getPushDateTime() {
        return pushDateTime;
    }

    public String getPushDetails() {
        return pushDetails;
    }

    public String getPushID() {
        return pushID;
    }

    public String getPushLink() {
        return pushLink;
    }

    public String getPushLinkType() {
        return pushLinkType;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    @Override
    public String toString() {
        return "PushNotyData{" +
                "pushID='" + pushID + '\'' +
                ", pushTitle='" + pushTitle + '\'' +
                ", pushLinkType='" + pushLinkType + '\'' +
                ", pushLink='" + pushLink + '\'' +
                ", pushDetails='" + pushDetails + '\'' +
                ", pushDateTime='" + pushDateTime + '\'' +
                '}';
    }

}
