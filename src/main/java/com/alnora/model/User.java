/*
 * Holds one user's account and profile values as a serializable bean, set through its constructors
 * or setters and read through getters. Besides accessors it offers toString for printing and
 * getMapParams. getMapParams reads the runtime class's declared fields and its direct superclass's
 * declared fields by reflection, and turns each non-null Integer, String, Boolean, Float or Long
 * value into a string keyed by field name. Fields a constructor does not set keep Java defaults:
 * null for strings, 0 for numbers.
 */
package com.alnora.model;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class User implements Serializable{
	/**
	 * Fixed so serialized Users stay readable after recompiling; changing it makes reading older
	 * data fail with InvalidClassException. As a static long it also shows up in the getMapParams
	 * result under its own name.
	 */
	private static final long serialVersionUID = 5890848098667088149L;
	private long id;
	private String userCode;
	private String password;
	private String userName;
	private int sex;
	private String phone;
	private String email;
	private String  personSignature;
	private String headportrait;
	private String birthday;
	private String userAddtime;
    private String userUpdatetime;
    private String lastLoginTime;
    private int count;
    private int userState;
    private long versionnumber;
    /**
     * dateVal, state and device are taken by no constructor, so they stay null until their setters
     * run.
     */
    private String dateVal;
    private String state;
    private String device;
    
	public User() {
	}
	
	/**
	 * Leaves every other field at its default, for example id 0 and userName null.
	 */
	public User(String password,String phone) {
		this.password = password;
		this.phone = phone;
	}

	/**
	 * Arguments are positional and eleven of them are Strings, so swapping two still compiles;
	 * every value is stored as given with no checks.
	 */
	public User(long id, String userCode, String password, String userName, int sex, String phone, String email,
			String personSignature, String headportrait, String birthday, String userAddtime, String userUpdatetime,
			String lastLoginTime, int count, int userState, long versionnumber) {
		this.id = id;
		this.userCode = userCode;
		this.password = password;
		this.userName = userName;
		this.sex = sex;
		this.phone = phone;
		this.email = email;
		this.personSignature = personSignature;
		this.headportrait = headportrait;
		this.birthday = birthday;
		this.userAddtime = userAddtime;
		this.userUpdatetime = userUpdatetime;
		this.lastLoginTime = lastLoginTime;
		this.count = count;
		this.userState = userState;
		this.versionnumber = versionnumber;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDateVal() {
		return dateVal;
	}

	public void setDateVal(String dateVal) {
		this.dateVal = dateVal;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPersonSignature() {
		return personSignature;
	}

	public void setPersonSignature(String personSignature) {
		this.personSignature = personSignature;
	}

	public String getHeadportrait() {
		return headportrait;
	}

	public void setHeadportrait(String headportrait) {
		this.headportrait = headportrait;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getUserAddtime() {
		return userAddtime;
	}

	public void setUserAddtime(String userAddtime) {
		this.userAddtime = userAddtime;
	}

	public String getUserUpdatetime() {
		return userUpdatetime;
	}

	public void setUserUpdatetime(String userUpdatetime) {
		this.userUpdatetime = userUpdatetime;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getUserState() {
		return userState;
	}

	public void setUserState(int userState) {
		this.userState = userState;
	}

	public long getVersionnumber() {
		return versionnumber;
	}

	public void setVersionnumber(long versionnumber) {
		this.versionnumber = versionnumber;
	}
	
	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	/**
	 * Includes device but leaves out dateVal and state; a null string prints as null inside the
	 * quotes.
	 */
	@Override
	public String toString() {
		return "User{" +
				"id=" + id +
				", userCode='" + userCode + '\'' +
				", password='" + password + '\'' +
				", userName='" + userName + '\'' +
				", sex=" + sex +
				", phone='" + phone + '\'' +
				", email='" + email + '\'' +
				", personSignature='" + personSignature + '\'' +
				", headportrait='" + headportrait + '\'' +
				", birthday='" + birthday + '\'' +
				", userAddtime='" + userAddtime + '\'' +
				", userUpdatetime='" + userUpdatetime + '\'' +
				", lastLoginTime='" + lastLoginTime + '\'' +
				", count=" + count +
				", userState=" + userState +
				", versionnumber=" + versionnumber +
				", device='" + device + '\'' +
				'}';
	}

	/**
	 * Because it starts from getClass(), a subclass instance yields its own fields plus User's.
	 * Example: with id 42, sex 1, userName "a" and phone null, the map holds id="42", sex="1" and
	 * userName="a", and phone is absent. The HashMap keeps no key order.
	 */
	public Map<String, String> getMapParams() {
		Map<String, String> map;
        Class c = this.getClass();
        /*获取该类的父类*/
        Class superC = c.getSuperclass();
        /*获取所有字段*/
        Field[] fields = c.getDeclaredFields();
        // For a plain User the superclass is Object, which declares no fields, so this array is
        // empty and the second loop adds nothing.
        Field[] superFields = superC.getDeclaredFields();
        // Only the runtime class's own fields are checked, so a class declaring none also skips
        // the superclass fields and gets the immutable Collections.emptyMap(), which rejects put.
        if (fields == null || fields.length == 0) {
            return Collections.emptyMap();
        }
        map = new HashMap<String, String>();
        try {
        	 /*遍历所有字段*/
            for (Field f : fields) {
                f.setAccessible(true); //设置某个字段可访问
                // f.get boxes primitives, so int fields arrive as Integer and long fields as Long;
                // a null String matches no branch, so its field is left out of the map.
                if (f.get(this) instanceof Integer){
                    map.put(f.getName(), "" + (Integer) f.get(this));
                }else if (f.get(this) instanceof String){
                    map.put(f.getName(), (String) f.get(this));
                }else if(f.get(this) instanceof Boolean ){
                    map.put(f.getName(), String.valueOf((Boolean) f.get(this)));
                }else if(f.get(this) instanceof Float ){
                    map.put(f.getName(), String.valueOf((Float) f.get(this)));
                }else  if(f.get(this) instanceof Long ){
                    map.put(f.getName(), String.valueOf((Long) f.get(this)));
                }
            }
            // Runs second, so a superclass field sharing a name with a subclass field overwrites
            // that entry.
            for (Field f : superFields) {
                f.setAccessible(true); //设置某个字段可访问
                if (f.get(this) instanceof Integer){
                    map.put(f.getName(), "" + (Integer) f.get(this));
                }else if (f.get(this) instanceof String){
                    map.put(f.getName(), (String) f.get(this));
                }else if(f.get(this) instanceof Boolean ){
                    map.put(f.getName(), String.valueOf((Boolean) f.get(this)));
                }else if(f.get(this) instanceof Float ){
                    map.put(f.getName(), String.valueOf((Float) f.get(this)));
                }else  if(f.get(this) instanceof Long ){
                    map.put(f.getName(), String.valueOf((Long) f.get(this)));
                }
            }
        } catch (IllegalAccessException e) {
        	// The trace is printed and the entries gathered so far are still returned, so the map
        	// may be partial.
        	e.printStackTrace();
        } catch (IllegalArgumentException e) {
        	e.printStackTrace();
        }
        return map;
	}

}
