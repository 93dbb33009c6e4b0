/*
 * Bundles a User with an OtherAccount and an optional toPage string into one serializable object.
 */
package com.alnora.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
	
	private static final long serialVersionUID = -2001101212266723085L;
	private User user;
	private OtherAccount otherAccount;
	private String toPage;

	/**
	 * No constructor checks its arguments, so user or otherAccount may be null. The two-argument
	 * form leaves toPage null. Serializing a UserInfo also writes the referenced User and
	 * OtherAccount, so OtherAccount must be Serializable whenever it is non-null.
	 */
	public UserInfo(User user, OtherAccount otherAccount, String toPage) {
		this.user = user;
		this.otherAccount = otherAccount;
		this.toPage = toPage;
	}

	public String getToPage() {
		return toPage;
	}

	public void setToPage(String toPage) {
		this.toPage = toPage;
	}

	public UserInfo() {}

	public UserInfo(User user, OtherAccount otherAccount) {
		this.user = user;
		this.otherAccount = otherAccount;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public OtherAccount getOtherAccount() {
		return otherAccount;
	}

	public void setOtherAccount(OtherAccount otherAccount) {
		this.otherAccount = otherAccount;
	}

}
