/*
 * A key/value pair with a selected flag; ShowDialog lists the keys as radio choices and keeps only
 * the chosen pair flagged.
 */
package com.dravevel.android.emergentpro.common;

public class EType {
	private String key, value;
	private boolean select;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
