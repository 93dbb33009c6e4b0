/*
 * Holds three integer counters, fansNumber, upNumber and attNumber, as a serializable bean; they
 * start at zero unless the three-argument constructor sets them.
 */
package com.alnora.model;

import java.io.Serializable;

public class UserFansCount implements Serializable{
	
	private static final long serialVersionUID = -6775839736355435923L;
	
	private int fansNumber = 0;
	private int upNumber = 0;
	private int attNumber = 0;
	
	public UserFansCount(){}
	
	/**
	 * Takes the counters in the order fans, up, att and stores them as given, negatives included.
	 */
	public UserFansCount(int fansNumber , int upNumber , int attNumber){
		this.fansNumber = fansNumber;
		this.upNumber = upNumber;
		this.attNumber = attNumber;
	}

	public int getFansNumber() {
		return fansNumber;
	}

	public void setFansNumber(int fansNumber) {
		this.fansNumber = fansNumber;
	}

	public int getUpNumber() {
		return upNumber;
	}

	public void setUpNumber(int upNumber) {
		this.upNumber = upNumber;
	}

	public int getAttNumber() {
		return attNumber;
	}

	public void setAttNumber(int attNumber) {
		this.attNumber = attNumber;
	}
	
	

}
