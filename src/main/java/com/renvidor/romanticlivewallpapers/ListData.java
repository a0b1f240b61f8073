/*
 * Holds one wallpaper list row: the display name and the drawable resource id that MyAdp binds.
 */
package com.renvidor.romanticlivewallpapers;

public class ListData 
{
	public String fname;
	public int photo;
	public String getFname() {
	    return fname;
	}
 
	public void setFname(String fname) {
		this.fname = fname;
    }
 
	public int getPhoto() {
	    return photo;
	}
 
	public void setPhoto(int photo) {
	    this.photo = photo;
    }
}
