/*
 * Holds one song's name and artist, which the constructor sets, plus a mail value that stays null
 * until setMail is called.
 */
package com.renronex.colourpad;

public class SongsList {
	private String songName;
	private String songArtist;
	private String mail;
	
	public SongsList(String name , String artist) {
		this.songName = name;
		this.songArtist = artist;
	}

	public String getName() {
		return songName;
	}

	public void setName(String name) {
		this.songName = name;
	}

	public String getArtist() {
		return songArtist;
	}

	public void setArtist(String artist) {
		this.songArtist = artist;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}
}
