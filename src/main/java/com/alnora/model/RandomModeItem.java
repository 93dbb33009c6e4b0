/*
 * Describes one selectable group of image modes. It holds an id, a title, flags for whether it can
 * be deleted, is the last option and is user-defined, a free-text kinds value and the list of
 * RandomMode entries it contains. The shorter constructor leaves the list null, to be filled later
 * through setModes.
 */
package com.alnora.model;

import java.io.Serializable;
import java.util.List;

/**
 * 图片分类模型 
 */
public class RandomModeItem implements Serializable {
	private static final long serialVersionUID = -5570840831938669487L;
	private int id;  //当前模块id
	private boolean iscanDelete;	//是否可以删除
	private boolean isLastSelect;	//是否最后一个选项
	private String titleStr;		//标题内容 
	private boolean isDIY;	       //是否为自定义内容 
	private List<RandomMode> modes;
	
	/**
	 * 用于补充方案信息
	 */
	private String kinds;
	
	public RandomModeItem() {
		super();
	}
	
	/**
	 * Leaves modes null. Note that kinds comes last here but before the list in the longer
	 * constructor.
	 */
	public RandomModeItem(int id, boolean iscanDelete, boolean isLastSelect, String titleStr, boolean isDIY,String kinds) {
		super();
		this.id = id;
		this.iscanDelete = iscanDelete;
		this.isLastSelect = isLastSelect;
		this.titleStr = titleStr;
		this.isDIY = isDIY;
		this.kinds = kinds;
	}
	
	public RandomModeItem(int id, boolean iscanDelete, boolean isLastSelect, String titleStr, boolean isDIY,
			String kinds, List<RandomMode> modes) {
		super();
		this.id = id;
		this.iscanDelete = iscanDelete;
		this.isLastSelect = isLastSelect;
		this.titleStr = titleStr;
		this.isDIY = isDIY;
		this.kinds = kinds;
		this.modes = modes;
	}

	/**
	 * The parameter is named ikinds but simply replaces kinds. kinds is not part of toString, so
	 * it never appears in logged output.
	 */
	public void setKinds(String ikinds){
		this.kinds = ikinds;
	}
	
	public String getKinds(){
		return this.kinds;
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isIscanDelete() {
		return iscanDelete;
	}

	public void setIscanDelete(boolean iscanDelete) {
		this.iscanDelete = iscanDelete;
	}

	/**
	 * The field isLastSelect is exposed as isLastSelect and setLastSelect, so JavaBeans tools see
	 * the property as lastSelect. Likewise isDIY maps to DIY and iscanDelete stays iscanDelete.
	 */
	public boolean isLastSelect() {
		return isLastSelect;
	}

	public void setLastSelect(boolean isLastSelect) {
		this.isLastSelect = isLastSelect;
	}

	public String getTitleStr() {
		return titleStr;
	}

	public void setTitleStr(String titleStr) {
		this.titleStr = titleStr;
	}

	public boolean isDIY() {
		return isDIY;
	}

	public void setDIY(boolean isDIY) {
		this.isDIY = isDIY;
	}

	public List<RandomMode> getModes() {
		return modes;
	}

	public void setModes(List<RandomMode> modes) {
		this.modes = modes;
	}

	@Override
	public String toString() {
		return "RandomModeItem{" +
			"id=" + id +
			", iscanDelete=" + iscanDelete +
			", isLastSelect=" + isLastSelect +
			", titleStr='" + titleStr + '\'' +
			", isDIY=" + isDIY +
			", modes=" + modes +
			'}';
	}
}
