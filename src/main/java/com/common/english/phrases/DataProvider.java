package com.common.english.phrases;

/**
 * One phrase book entry: the English word or phrase and its Bangla meaning.
 */
public class DataProvider {
	private String word;
	private String meaning;
	private String uccharon;

	/**
	 * Either argument may be null; nothing here checks or trims it.
	 */
	public DataProvider(String word, String meaning) {
		this.word = word;
		this.meaning = meaning;
	}

	public String getWord() {
		return word;
	}

	public String getMeaning() {
		return meaning;
	}

	public String getUccharon() {
		return uccharon;
	}
}
