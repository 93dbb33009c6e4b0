/*
 * Carries a phone number, a validation code and a bind flag as a serializable bean.
 */
package com.alnora.model;

import java.io.Serializable;

public class UserBind implements Serializable{
	private static final long serialVersionUID = 7521660527761943510L;
	
	private String phone;
	private String validaCode;
	/**
	 * Defaults to true, so an instance from the no-arg constructor reports bound until
	 * setBind(false) is called; the two-argument constructor leaves phone null.
	 */
	private boolean isBind = true;
	
	public UserBind(){}

	public UserBind(String validaCode, boolean isBind) {
		this.validaCode = validaCode;
		this.isBind = isBind;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getValidaCode() {
		return validaCode;
	}

	public void setValidaCode(String validaCode) {
		this.validaCode = validaCode;
	}

	public boolean isBind() {
		return isBind;
	}

	public void setBind(boolean isBind) {
		this.isBind = isBind;
	}

}
