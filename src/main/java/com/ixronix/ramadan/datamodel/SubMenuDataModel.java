/*
 * Holds one submenu entry: its parent menu id, its own id, name, status and image, all as strings.
 * An entry is built from five arguments or from a five-element array. Setters for every field
 * allow later edits.
 */
package com.ixronix.ramadan.datamodel;

/**
 * <h1>Show sub menu list data model</h1>
 */
public class SubMenuDataModel {
    private String menuId;
    private String subMenuId;
    private String subMenuName;
    private String status;
    private String image;

    public SubMenuDataModel(String menuId, String subMenuId, String subMenuName, String status, String image) {
        this.menuId = menuId;
        this.subMenuId = subMenuId;
        this.subMenuName = subMenuName;
        this.status = status;
        this.image = image;
    }

    /**
     * Needs exactly five entries, in the order menuId, subMenuId, subMenuName, status, image. A
     * null array throws NullPointerException at data.length. Any other length, such as a
     * six-element sub2 row, falls to default and leaves all fields null without an error.
     */
    public SubMenuDataModel(String[] data) {
        switch (data.length) {
            case 5:
                this.menuId = data[0];
                this.subMenuId = data[1];
                this.subMenuName = data[2];
                this.status = data[3];
                this.image = data[4];
                break;
            default:
                break;
        }
    }

    public String getImage() {
        return image;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getStatus() {
        return status;
    }

    public String getSubMenuId() {
        return subMenuId;
    }

    public String getSubMenuName() {
        return subMenuName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubMenuId(String subMenuId) {
        this.subMenuId = subMenuId;
    }

    public void setSubMenuName(String subMenuName) {
        this.subMenuName = subMenuName;
    }

    @Override
    public String toString() {
        // Output order matches the array order, so a logged entry can be checked against its
        // source row field by field.
        return "SubMenuDataModel{" +
                "menuId='" + menuId + '\'' +
                ", subMenuId='" + subMenuId + '\'' +
                ", subMenuName='" + subMenuName + '\'' +
                ", status='" + status + '\'' +
                ", image='" + image + '\'' +
                '}';
    }

}
