package com.cylafen.dict.model;

/**
 * One row of a words table: its _id, lang_from and lang_to.
 */
public class WordModel {
	private int id;
	private String langFrom;
	private String langTo;

	public WordModel(int id, String langFrom, String langTo) {
		this.id = id;
		this.langFrom = langFrom;
		this.langTo = langTo;
	}

	public int getId() {
		return id;
	}

	public String getLangFrom() {
		return langFrom;
	}

	public String getLangTo() {
		return langTo;
	}
}
