/*
 * Describes a second-level submenu entry: its parent menu id, submenu id and its own sub2 id, plus
 * name, status and image. It is built from six arguments or from a six-element array in the same
 * order. There are no setters, so values are fixed after construction.
 */
package com.ixronix.ramadan.datamodel;

/**
 * <h1>Show sub menu and sub2 menu</h1>
 */
public class Sub2MenuDataModel {
    private String menuId;
    private String subMenuId;
    private String sub2MenuId;
    private String subMenuName;
    private String status;
    private String image;

    public Sub2MenuDataModel(String menuId, String subMenuId, String sub2MenuId, String subMenuName, String status, String image) {
        this.menuId = menuId;
        this.subMenuId = subMenuId;
        this.sub2MenuId = sub2MenuId;
        this.subMenuName = subMenuName;
        this.status = status;
        this.image = image;
    }

    /**
     * There is no null check, so a null array throws NullPointerException at data.length. Any
     * length other than 6 keeps every field null. Passing a five-element submenu row here, for
     * example, gives an empty object rather than a partly filled one.
     */
    public Sub2MenuDataModel(String[] data) {
        switch (data.length) {
            case 6:
                this.menuId = data[0];
                this.subMenuId = data[1];
                this.sub2MenuId = data[2];
                this.subMenuName = data[3];
                this.status = data[4];
                this.image = data[5];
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

    public String getSub2MenuId() {
        return sub2MenuId;
    }

    public String getSubMenuId() {
        return subMenuId;
    }

    public String getSubMenuName() {
        return subMenuName;
    }

    @Override
    public String toString() {
        // Fields print in the same order as the array constructor reads them, so logged output can
        // be compared directly with the source rows.
        return "Sub2MenuDataModel{" +
                "menuId='" + menuId + '\'' +
                ", subMenuId='" + subMenuId + '\'' +
                ", sub2MenuId='" + sub2MenuId + '\'' +
                ", subMenuName='" + subMenuName + '\'' +
                ", status='" + status + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
