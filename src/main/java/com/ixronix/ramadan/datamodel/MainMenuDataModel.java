/*
 * Holds one main menu entry's id, name, status and image as strings. It is Serializable, and all
 * its fields are Strings. An entry is built from arguments or from a four-element array, and
 * setters allow later changes.
 */
package com.ixronix.ramadan.datamodel;

import java.io.Serializable;

/**
 * <h1>Main menu entry data model</h1>
 */
public class MainMenuDataModel implements Serializable {
    private String menuId;
    private String menuName;
    private String menuSatus;
    private String menuImage;

    public MainMenuDataModel(String menuId, String menuName, String menuSatus, String menuImage) {
        this.menuId = menuId;
        this.menuName = menuName;
        this.menuSatus = menuSatus;
        this.menuImage = menuImage;
    }

    /**
     * Unlike the content models, this constructor has no null check, so a null array throws
     * NullPointerException at data.length. Any length other than 4 falls to default and leaves all
     * fields null; a three-element array, for example, gives an empty model.
     */
    public MainMenuDataModel(String[] data) {
        switch (data.length) {
            case 4:
                this.menuId = data[0];
                this.menuName = data[1];
                this.menuSatus = data[2];
                this.menuImage = data[3];
                break;
            default:
                break;
        }
    }

    public String getMenuId() {
        return menuId;
    }

    public String getMenuImage() {
        return menuImage;
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * The field and its getter and setter keep the spelling menuSatus, so callers must use that
     * exact spelling.
     */
    public String getMenuSatus() {
        return menuSatus;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setMenuImage(String menuImage) {
        this.menuImage = menuImage;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuSatus(String menuSatus) {
        this.menuSatus = menuSatus;
    }

    @Override
    public String toString() {
        return "MainMenuDataModel{" +
                "menuId='" + menuId + '\'' +
                ", menuName='" + menuName + '\'' +
                ", menuSatus='" + menuSatus + '\'' +
                ", menuImage='" + menuImage + '\'' +
                '}';
    }

}
